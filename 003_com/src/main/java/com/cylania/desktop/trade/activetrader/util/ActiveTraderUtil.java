/*
 * Supplies one shared, stateless comparator for active-trader row entries. It reads only each
 * row's underlying security, row type and quantity, and keeps no state between calls.
 */
package com.cylania.desktop.trade.activetrader.util;

import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.trade.model.Security;

import java.util.Comparator;

import tasty.common.Quantity;
import com.cylania.util.ComparatorUtil;

public final class ActiveTraderUtil {
    /**
     * The constructor is private so the class is never instantiated and only the static comparator
     * is used.
     */
    private ActiveTraderUtil() {
    }

    // Compare by order:
    // underlying symbol (missing security first)
    // row type
    // quantity (descending for working long rows)
    public static final Comparator<ActiveTraderRowEntry> SORT_BY_SYMBOL = (left, right) -> {
        final Security leftSecurity = left.getUnderlyingSecurity();
        final Security rightSecurity = right.getUnderlyingSecurity();

        // Two rows that both lack a security tie at this point, so their row types and quantities
        // are never compared.
        if (null == leftSecurity && null == rightSecurity) {
            return 0;
        } else if (null == leftSecurity) {
            return -1;
        } else if (null == rightSecurity) {
            return 1;
        }

        final int securityResult = leftSecurity.getSymbol().compareTo(rightSecurity.getSymbol());
        if (securityResult != 0) {
            return securityResult;
        }

        final int rowTypeResult = left.getRowType().compareTo(right.getRowType());
        if (rowTypeResult != 0) {
            return rowTypeResult;
        }

        final Quantity leftQuantity = left.getQuantity();
        final Quantity rightQuantity = right.getQuantity();

        final int quantityResult = ComparatorUtil.nullSafeCompareTo(leftQuantity, rightQuantity);
        // This line is reached only when both row types compared equal. The row type is an enum,
        // so left's type is also right's. For working long rows the sign is flipped, so quantities
        // 10 and 5 put the 10 row first.
        switch (left.getRowType()) {
            case WORKING_LONG:
                return -1 * quantityResult;
            default:
                return quantityResult;
        }
    };
}
