/*
 * Checks and reads percent text. A pattern validates input as it is typed, and a parser strips
 * percent signs and commas before reading the number.
 */
package com.cylania.util;

import java.util.regex.Pattern;

public enum PercentUtil {
    ;

    /**
     * A signed percent number with at most two decimals and an optional "%", such as "-12.5%".
     * Every prefix of such text matches too, for checking input while it is typed.
     */
    public static final Pattern ALLOWED_WITH_TWO_DECIMALS = Pattern.compile("-?\\d*(\\.\\d{0,2})?%?");

    /**
     * Reads a percent number such as "12.5" or "12.5%" (spaces and grouping commas ignored);
     * null or unreadable text gives {@link Percent#NaN}.
     */
    public static Percent parse(String text) {
        if (null == text)
            return Percent.NaN;
        String number = text.replace("%", "").replace(",", "").trim();
        // Double.parseDouble would reject empty text as well, so either way the result is
        // Percent.NaN.
        if (number.isEmpty())
            return Percent.NaN;
        try {
            return Percent.fromPercent(Double.parseDouble(number));
        } catch (NumberFormatException e) {
            return Percent.NaN;
        }
    }
}
