/*
 * Provides the comparator that orders Active Trader rows. It sorts by the underlying security's
 * symbol, then by row type, then by quantity, with the quantity order reversed for working-long
 * rows.
 */
package com.cylania.desktop.trade.activetrader.util;

import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.trade.model.Security;

import java.util.Comparator;

/**
 * A collection of utility methods supporting the Active Trader.
 */
public final class ActiveTraderUtil {
    private ActiveTraderUtil() {
    }

    /**
     * A Comparator to sort the rows by symbol.
     */
    public static final Comparator<ActiveTraderRowEntry> SORT_BY_SYMBOL = (ActiveTraderRowEntry left, ActiveTraderRowEntry right) -> {
        Security leftSecurity = left.getUnderlyingSecurity();
        Security rightSecurity = right.getUnderlyingSecurity();
        // Rows without an underlying security sort before all rows that have one. Two such rows
        // compare as equal.
        if (null == leftSecurity && null == rightSecurity) {
            return 0;
        } else if (null == leftSecurity) {
            return -1;
        } else if (null == rightSecurity) {
            return 1;
        }
        int result = leftSecurity.getSymbol().compareTo(rightSecurity.getSymbol());
        if (result != 0) {
            return result;
        }
        // The symbols are equal here, so row type decides next; for an enum this follows
        // declaration order.
        result = left.getRowType().compareTo(right.getRowType());
        if (result != 0) {
            return result;
        }

        // Within a row type, sort by quantity.
        double leftRowPrice = left.getQuantity();
        double rightRowPrice = right.getQuantity();
        result = Double.compare(leftRowPrice, rightRowPrice);

        // Both rows share a row type at this point, so checking only the left row is enough.
        // WORKING_LONG rows list the larger quantity first, for example 10 before 5.
        switch (left.getRowType()) {
        case WORKING_LONG:
            return -1 * result;
        default:
            break;
        }
        return result;
    };
}
