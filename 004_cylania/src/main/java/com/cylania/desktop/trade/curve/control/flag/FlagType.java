/*
 * Flag kinds whose declaration order sets stacking priority, plus the comparator the overlay sorts
 * flags with.
 */
package com.cylania.desktop.trade.curve.control.flag;

import java.util.Comparator;

public enum FlagType {

    STOCK_POSITION,
    OPTION_POSITION,
    STOCK_WORKING,
    OPTION_WORKING,
;

    public static final Comparator<FlagCellRenderer> FLAG_SORT = (o1, o2) -> {
        // Ordering follows the enum: stock positions, then option positions, then working stock
        // flags, then working option flags.
        int priority = o1.getFlagType().compareTo(o2.getFlagType());
        if (0 != priority)
            return priority;

        int price = Double.compare(o1.pricePositionProperty().get(), o2.pricePositionProperty().get());
        if (0 != price)
            return price;

        // fewer days to expiration goes first
        return o1.getDaysToExpiration() - o2.getDaysToExpiration();
    };

}
