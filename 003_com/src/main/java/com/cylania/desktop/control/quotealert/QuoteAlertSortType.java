/*
 * Lists the sort orders offered for quote alerts; each pairs a display label with a ready-made
 * comparator from QuoteAlertComparator, which callers fetch through getComparator.
 */
package com.cylania.desktop.control.quotealert;

import com.cylania.model.QuoteAlert;

import java.util.Comparator;

public enum QuoteAlertSortType {
    TIME_CREATED("Created At", QuoteAlertComparator.TIME_CREATED_SORT),
    ALPHA_ASCENDING("A - Z", QuoteAlertComparator.ALPHA_ASCENDING_SORT),
    ALPHA_DESCENDING("Z - A", QuoteAlertComparator.ALPHA_DESCENDING_SORT),
    PRICE_ASCENDING("Trigger Price Asc", QuoteAlertComparator.PRICE_ASCENDING_SORT),
    PRICE_DESCENDING("Trigger Price Desc", QuoteAlertComparator.PRICE_DESCENDING_SORT);

    private final Comparator<QuoteAlert> comparator;
    private final String description;

    /**
     * The comparators are shared constants, so every use of a given sort type uses the same
     * instance.
     */
    QuoteAlertSortType(String description, Comparator<QuoteAlert> quoteAlertComparator) {
        this.description = description;
        this.comparator = quoteAlertComparator;
    }

    public String getDescription() {
        return description;
    }

    public Comparator<QuoteAlert> getComparator() {
        return comparator;
    }
}
