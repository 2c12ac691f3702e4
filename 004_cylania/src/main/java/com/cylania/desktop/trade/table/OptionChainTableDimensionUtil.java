/*
 * Holds one shared width constant, 16.0, written as 8.0 + 8.0.
 */
package com.cylania.desktop.trade.table;

public final class OptionChainTableDimensionUtil {

   private OptionChainTableDimensionUtil() {
      // utility
   }

   public static final double TICK_MARK_WIDTH = 8.0 + 8.0;

}
