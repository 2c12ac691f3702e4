/*
 * Orders quotes by stock fields, currently by dividend date.
 */
package com.cylania.trade.model;

import java.util.Comparator;
import java.util.Date;

/**
 * Comparators over the stock fields of quotes. Quotes that are no stock quotes, or lack the field,
 * sort last.
 */
public final class StockQuoteComparators {

    private StockQuoteComparators() {
    }

    public static final Comparator<Quote> DIVIDEND_DATE = (q1, q2) -> {
        Date d1 = q1 instanceof StockQuote ? ((StockQuote) q1).getDividendDate() : null;
        Date d2 = q2 instanceof StockQuote ? ((StockQuote) q2).getDividendDate() : null;
        // The reference check also covers two nulls: two quotes without a date, or two that are
        // not stock quotes, compare equal.
        if (d1 == d2) {
            return 0;
        }
        if (null == d1) {
            return 1;
        }
        if (null == d2) {
            return -1;
        }
        // Earlier dividend dates sort first, and a dated quote always comes before an undated one.
        return d1.compareTo(d2);
    };
}
