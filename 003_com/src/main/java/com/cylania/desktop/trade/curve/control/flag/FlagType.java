package com.cylania.desktop.trade.curve.control.flag;

import java.util.Comparator;
import java.util.Date;

import com.cylania.util.ComparatorUtil;

/**
 * Declaration order is the sort priority in FLAG_SORT, so reordering constants changes flag
 * stacking.
 */
public enum FlagType {
  STOCK_POSITION, OPTION_POSITION, STOCK_WORKING, OPTION_WORKING;

  /**
   * Orders by type, then price position, then expiration date; null dates are compared through
   * nullSafeCompareTo.
   */
  public static final Comparator<FlagCellRenderer<?>> FLAG_SORT;
  static {
    FLAG_SORT = (o1, o2) -> {
      // first sort by type
      int priority = o1.getFlagType().compareTo(o2.getFlagType());
      if (0 != priority) {
        return priority;
      }
      // same type, sort by price
      int price = Double.compare(o1.pricePositionProperty().get(), o2.pricePositionProperty().get());
      if (0 != price) {
        return price;
      }
      // same type, same price, sort by expiration date
      Date expDate1 = o1.getExpirationDate();
      Date expDate2 = o2.getExpirationDate();
      return ComparatorUtil.nullSafeCompareTo(expDate1, expDate2);
    };
  }
}
