/*
 * Formats currency with one per-thread NumberFormat that prints negatives in parentheses, and
 * prints NaN as "--".
 */
package com.cylania.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Functions for correct decimal formatting of prices and other message use.
 */
@Deprecated
public class PriceFormatUtil {

    /**
     * Public and built by createPriceNumberFormat, so callers can use the same per-thread
     * formatter directly.
     */
    public static final ThreadLocal<NumberFormat> NUMBER_FORMAT_THREAD_LOCAL = new ThreadLocal<NumberFormat>() {
        protected NumberFormat initialValue() {
            return PriceFormatUtil.createPriceNumberFormat();
        }
    };

    public static String formatCurrency(double value) {
        if (Double.isNaN(value)) return "--";
        return NUMBER_FORMAT_THREAD_LOCAL.get().format(value);
    }

    public static NumberFormat createPriceNumberFormat() {
        final DecimalFormat df = (DecimalFormat) NumberFormat.getCurrencyInstance();
        // -1.5 prints as "($1.50)" where the locale uses two decimals.
        df.setNegativePrefix("($");
        df.setNegativeSuffix(")");
        return df;
    }

}
