/*
 * Finds the first tick priced strictly above price, otherwise the last index. For prices 10, 20,
 * 30 a price of 25 gives 2, and an empty collection gives -1.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.ui.orderEntry.curve.CurveTick;

import java.util.Collection;

public final class CurveUtil {
    public static int findIndexOfTickByPrice(double price, Collection<CurveTick> ticks) {
        int i = 0;
        for (CurveTick tick : ticks) {
            if ( tick.getPrice() > price ) {
                return i;
            }
            i++;
        }

        return i - 1;
    }
}
