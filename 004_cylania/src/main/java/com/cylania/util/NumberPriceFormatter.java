/*
 * Formats and parses prices with a single DecimalFormat pattern and ignores the security argument;
 * rounding defaults to HALF_DOWN.
 */
package com.cylania.util;

import com.cylania.trade.model.Security;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

public class NumberPriceFormatter implements PriceFormatter {
    private final NumberFormat formatter;

    public NumberPriceFormatter(String pattern) {
        this(pattern, RoundingMode.HALF_DOWN);
    }

    public NumberPriceFormatter(String pattern, RoundingMode roundingMode) {
        this.formatter = new DecimalFormat(pattern);
        this.formatter.setRoundingMode(roundingMode);
    }

    public String toString(double value, Security security) {
        // A value within NumberUtil.EPS of zero is made non-negative, so a tiny negative does not
        // print with a minus sign.
        if (NumberUtil.isZero(value)) value = Math.abs(value);

        return this.formatter.format(value);
    }

    public double toDouble(String value, Security security) {
        try {
            return this.formatter.parse(value).doubleValue();
        } catch (ParseException e) {
            // Text that cannot be parsed gives NaN instead of an exception.
            return Double.NaN;
        }
    }
}
