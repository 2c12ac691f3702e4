/*
 * Holds ready-made QuoteAlert orderings as static constants on a single-constant enum: creation
 * time reversed, symbol ascending or descending via SecurityComparators, and threshold price
 * ascending or descending.
 */
package com.cylania.desktop.control.quotealert;

import com.cylania.model.QuoteAlert;
import com.cylania.trade.model.SecurityComparators;

import java.util.Comparator;

import com.cylania.util.ComparatorUtil;

enum QuoteAlertComparator {
    $;

    public static final Comparator<QuoteAlert> TIME_CREATED_SORT = ComparatorUtil.accessorNullsFirst(QuoteAlert::getCreatedAt)
                                                                                 .reversed();

    public static final Comparator<QuoteAlert> ALPHA_ASCENDING_SORT = (o1, o2) -> SecurityComparators.bySymbol(
            o1.getSecurity(),
            o2.getSecurity());

    public static final Comparator<QuoteAlert> ALPHA_DESCENDING_SORT = ALPHA_ASCENDING_SORT.reversed();

    /**
     * Compares the numeric threshold as a double, so 101.5 sorts before 102.0 here and after it in
     * the descending variant.
     */
    public static final Comparator<QuoteAlert> PRICE_ASCENDING_SORT = Comparator.comparingDouble(
            QuoteAlert::getThresholdNumeric);

    public static final Comparator<QuoteAlert> PRICE_DESCENDING_SORT = PRICE_ASCENDING_SORT.reversed();
}
