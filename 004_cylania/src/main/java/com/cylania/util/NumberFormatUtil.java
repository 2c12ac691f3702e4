/*
 * Turns numbers into display text and back: durations in hours or minutes, magnitudes with K, M, B
 * or T suffixes, percents at zero, one or two decimals, currency with negatives in parentheses,
 * grouped integers and plain decimals. Percent and currency formatting go through per-thread
 * NumberFormat instances held in ThreadLocals, because a NumberFormat keeps internal state while
 * it formats. The two magnitude split helpers build on magnitude or on the same suffix table. In
 * the percent and currency methods, null or NaN input gives a dashed placeholder instead of a
 * number.
 */
package com.cylania.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.OptionalLong;

public class NumberFormatUtil {

    /**
     * Indexed by the power of 1000 in the number: index 1 is thousands, 2 millions, and so on.
     */
    private static final String[] MAGNITUDE_SUFFIXES = new String[] { "", "K", "M", "B", "T" };
    /**
     * Natural log of 1000, so dividing ln(n) by it gives log base 1000 of n.
     */
    private static final double MAGNITUDE_LOG_BASE_DIVISOR = Math.log(1000);

    private static final int SIXTY_MINUTES = 60;
    private static final String HOURS_SUFFIX = " hours";
    private static final String HOUR_SUFFIX = " hour";
    private static final String MINUTES_SUFFIX = " minutes";
    private static final String MINUTE_SUFFIX = " minute";

    public static final String INVALID_PERCENT = "--%";

    /**
     * NumberFormat is not thread-safe, so each thread lazily gets its own percent formatter; the
     * percent instance multiplies by 100, so 0.25 prints as "25%".
     */
    private static final ThreadLocal<NumberFormat> NUMBER_PERCENT_FORMAT = new ThreadLocal<NumberFormat>() {
        protected NumberFormat initialValue() {
            final NumberFormat nf = NumberFormat.getPercentInstance();
            nf.setMinimumFractionDigits(0);
            return nf;
        }
    };

    /**
     * Raising the minimum to 1 also lifts the maximum fraction digits to 1, so 0.1234 prints as
     * "12.3%".
     */
    private static final ThreadLocal<NumberFormat> NUMBER_PERCENT_FRACTION_FORMAT = new ThreadLocal<NumberFormat>() {
        protected NumberFormat initialValue() {
            final NumberFormat nf = NumberFormat.getPercentInstance();
            nf.setMinimumFractionDigits(1);
            return nf;
        }
    };

    /**
     * Exactly two decimals in the same way: 0.1234 gives "12.34%".
     */
    private static final ThreadLocal<NumberFormat> NUMBER_PERCENT_FRACTION_2_FORMAT = new ThreadLocal<NumberFormat>() {
        protected NumberFormat initialValue() {
            final NumberFormat nf = NumberFormat.getPercentInstance();
            nf.setMinimumFractionDigits(2);
            return nf;
        }
    };

    /**
     * Default-locale currency format with the negative prefix and suffix replaced, so -1.5 prints
     * as "($1.50)" where the locale uses two decimals.
     */
    private static final ThreadLocal<NumberFormat> CURRENCY = new ThreadLocal<NumberFormat>() {
        protected NumberFormat initialValue() {
            final DecimalFormat df = (DecimalFormat) NumberFormat.getCurrencyInstance();
            df.setNegativePrefix("($");
            df.setNegativeSuffix(")");
            return df;
        }
    };

    /**
     * Shows whole hours once the value reaches 60 and drops the remaining minutes: 150 gives "2
     * hours", 60 gives "1 hour" and 45 gives "45 minutes".
     */
    public static String durationFromMinutes(int minutes) {
        String retval;
        if (minutes >= SIXTY_MINUTES) {
            int hours = minutes / SIXTY_MINUTES;
            final String hoursSuffix = hours > 1 ? HOURS_SUFFIX : HOUR_SUFFIX;
            retval = hours + hoursSuffix;
        } else {
            final String minutesSuffix = minutes > 1 ? MINUTES_SUFFIX : MINUTE_SUFFIX;
            retval = minutes + minutesSuffix;
        }
        return retval;
    }

    /**
     * Scales the number by a power of 1000 and picks 0, 1 or 2 decimals from the fractional part
     * of log base 1000, which grows with the digits before the point.
     */
    public static String magnitude(long number) {
        // Values up to and including 1000, and every negative value, print as plain integers: 1000
        // gives "1000".
        if (number <= 1000) {
            return String.format("%d", number);
        }

        final double logBase1k = Math.log(number) / MAGNITUDE_LOG_BASE_DIVISOR;
        // The floor of the log picks the suffix: 2500 has a log base 1000 of about 1.13, so index
        // 1, "K".
        final int suffixIndex = (int) Math.floor(logBase1k);
        final String suffix = MAGNITUDE_SUFFIXES[suffixIndex];

        final double truncated = number / Math.pow(1000, suffixIndex);
        // Fraction of the log: below 0.33 the scaled value is under about 10, and above 0.66 it is
        // about 95 or more.
        final double decimals = logBase1k - Math.floor(logBase1k);

        String retval;
        // Traces: 250000 (fraction 0.80) gives "250K", 25000 (0.47) gives "25.0K", 2500 (0.13)
        // gives "2.50K".
        if (decimals > 0.66) {
            retval = String.format("%d", Math.round(truncated));
        } else if (decimals > 0.33) {
            retval = String.format("%.1f", truncated);
        } else {
            retval = String.format("%.2f", truncated);
        }
        return String.format("%s%s", retval, suffix);
    }

    /**
     * Null and NaN both give INVALID_PERCENT; the public overloads take a Percent and pass its
     * decimal form to the private double formatters.
     */
    public static String percent(Percent value) {
        if (null == value) {
            return INVALID_PERCENT;
        }
        return percent(value.getDecimal());
    }

    private static String percent(double number) {
        if (Double.isNaN(number)) {
            return INVALID_PERCENT;
        }
        return NUMBER_PERCENT_FORMAT.get().format(number);
    }

    public static String percentWithFraction(Percent value) {
        if (null == value) {
            return INVALID_PERCENT;
        }
        return percentWithFraction(value.getDecimal());
    }

    private static String percentWithFraction(double number) {
        if (Double.isNaN(number)) {
            return INVALID_PERCENT;
        }
        return NUMBER_PERCENT_FRACTION_FORMAT.get().format(number);
    }

    /**
     * Checks NaN on the Percent itself rather than in a private overload, with the same result.
     */
    public static String percentWithFraction2(Percent value) {
        if (null == value || value.isNaN()) {
            return INVALID_PERCENT;
        }
        return NUMBER_PERCENT_FRACTION_2_FORMAT.get().format(value.getDecimal());
    }

    /**
     * NaN gives "--", not the percent placeholder "--%".
     */
    public static String currency(double value) {
        if (Double.isNaN(value)) {
            return "--";
        }
        return CURRENCY.get().format(value);
    }

    /**
     * Whole number with grouping, such as "1,234,567".
     */
    public static String formatInteger(long value) {
        return String.format("%,d", value);
    }

    /**
     * Reads a whole number such as "1234" or "1,234" (surrounding spaces ignored); empty for any
     * other text.
     */
    public static OptionalLong parseInteger(String text) {
        if (null == text) {
            return OptionalLong.empty();
        }
        // Commas are removed wherever they appear, so "1,2,34" also reads as 1234, and trimming
        // happens only after that; Long.parseLong accepts a leading sign.
        final String digits = text.replace(",", "").trim();
        try {
            return OptionalLong.of(Long.parseLong(digits));
        } catch (NumberFormatException e) {
            return OptionalLong.empty();
        }
    }

    /**
     * {@link #magnitude(long)} split into the number and the suffix, for negatives too: -2500000
     * gives ("-2.50", "M"), 950 gives ("950", "").
     */
    public static Tuple<String, String> magnitudeParts(long number) {
        final String sign = number < 0 ? "-" : "";
        final String text = magnitude(Math.abs(number));
        int end = text.length();
        // Walks back over the trailing suffix letters, so the sign, digits and decimal point stay
        // in the number part.
        while (end > 0 && Character.isLetter(text.charAt(end - 1))) {
            end--;
        }
        return new Tuple<>(sign + text.substring(0, end), text.substring(end));
    }

    /**
     * Like {@link #magnitudeParts(long)}, but the number is cut, never rounded up, to at most one
     * decimal: 2599 gives ("2.5", "K"), 256789 gives ("256", "K").
     */
    public static Tuple<String, String> magnitudePartsTruncated(long number) {
        final String sign = number < 0 ? "-" : "";
        final long abs = Math.abs(number);
        // Below 1000 the number is shown whole with no suffix: -950 gives ("-950", "").
        if (abs < 1000) {
            return new Tuple<>(sign + abs, "");
        }
        int suffixIndex = 0;
        double scaled = abs;
        // Divides by 1000 until the value is below 1000 or the last suffix is reached; past "T"
        // the scaled value stays at 1000 or more and is shown whole.
        while (scaled >= 1000 && suffixIndex < MAGNITUDE_SUFFIXES.length - 1) {
            scaled /= 1000;
            suffixIndex++;
        }
        final String numeric;
        // From 100 up only the whole part is kept, and the tenths are dropped.
        if (scaled >= 100) {
            numeric = Long.toString((long) Math.floor(scaled));
        } else {
            // Floors to tenths and drops a zero tenth: 2000 scales to 2.0, which is 20 tenths and
            // gives "2"; 12345678 scales to 12.345678, which is 123 tenths and gives "12.3".
            final long tenths = (long) Math.floor(scaled * 10);
            numeric = 0 == tenths % 10 ? Long.toString(tenths / 10) : String.format("%d.%d", tenths / 10, tenths % 10);
        }
        return new Tuple<>(sign + numeric, MAGNITUDE_SUFFIXES[suffixIndex]);
    }

    /**
     * The number rounded to a whole number, without grouping: 5.4 gives "5".
     */
    public static String formatDecimal0(double value) {
        return String.format("%.0f", value);
    }

    /**
     * The number with two decimals, without grouping: 5.25 gives "5.25".
     */
    public static String formatDecimal2(double value) {
        return String.format("%.2f", value);
    }
}
