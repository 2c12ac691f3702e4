/*
 * Finds the index of the first tick priced above the given price; if there is none, it returns the
 * last index, or -1 when the collection is empty.
 */
package com.cylania.ui.orderEntry.curve;

import java.util.Collection;

public final class CurveUtil {

  public static int findIndexOfTickByPrice(double price, Collection<CurveTick> ticks) {
    int i = 0;
    for (CurveTick tick : ticks) {
      if (tick.getPrice() > price) {
        return i;
      }
      i++;
    }
    return i - 1;
  }
}
