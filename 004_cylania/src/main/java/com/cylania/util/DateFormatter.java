/*
 * Formats Dates with fixed patterns. SimpleDateFormat is not thread-safe, so each pattern lives in
 * a ThreadLocal and every thread lazily builds its own formatter on first use. Most formats use
 * DateHelper.DEFAULT_TIME_ZONE. The order-status and follow-time formats use the JVM default time
 * zone and swap the am/pm markers for single letters. Callers reach the formatters through the
 * static methods or the public Format constants, which wrap the same ThreadLocals, and
 * friendlyDate picks a relative word or falls back to the short month/day form.
 */
package com.cylania.util;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
    /**
     * Digits only, with no separators: four-digit year, two-digit month, two-digit day.
     */
    private static final String YEAR_MONTH_DAY_PATTERN = "yyyyMMdd";
    /**
     * Month without padding, day padded to two digits.
     */
    private static final String SHORT_MONTH_DAY_PATTERN = "M/dd";
    private static final String SHORT_MONTH_DAY_YEAR_PATTERN = "M/dd/yy";
    private static final String ABBREV_MONTH_DAY_PATTERN = "MMM d";
    private static final String ABBREV_MONTH_DAY_YEAR_PATTERN = "MMM d, yyyy";
    /**
     * HH is the zero-padded hour 00-23, while hh in the 12-hour pattern below is 01-12.
     */
    private static final String TIME_24_HR_PATTERN = "HH:mm:ss";
    private static final String TIME_12_HR_PATTERN = "hh:mma";
    private static final String RFC_3339_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";
    /**
     * h is the unpadded 1-12 hour; with the one-letter markers from replaceAmPmStrings this
     * yields, for example, 9:30a.
     */
    private static final String FOLLOW_TIME_PATTERN = "h:mma";
    private static final String FOLLOW_TIME_DATE_PATTERN = "h:mma MM/d";
    /**
     * Three spaces separate the date part from the time part.
     */
    private static final String ORDER_STATUS_DATE_TIME_PATTERN = "MMM d, yyyy   h:mma";
    /**
     * Built in initialValue on each thread's first get, so each thread formats with its own
     * SimpleDateFormat.
     */
    private static final ThreadLocal<DateFormat> YEAR_MONTH_DAY_DATE_FORMAT = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return createDateFormatInNewYork(YEAR_MONTH_DAY_PATTERN);
        }
    };
    private static final ThreadLocal<DateFormat> SHORT_MONTH_DAY_DATE_FORMAT = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return createDateFormatInNewYork(SHORT_MONTH_DAY_PATTERN);
        }
    };
    private static final ThreadLocal<DateFormat> SHORT_MONTH_DAY_YEAR_DATE_FORMAT = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return createDateFormatInNewYork(SHORT_MONTH_DAY_YEAR_PATTERN);
        }
    };
    private static final ThreadLocal<DateFormat> ABBREV_MONTH_DAY_DATE_FORMAT = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return createDateFormatInNewYork(ABBREV_MONTH_DAY_PATTERN);
        }
    };
    private static final ThreadLocal<DateFormat> ABBREV_MONTH_DAY_YEAR_DATE_FORMAT = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return createDateFormatInNewYork(ABBREV_MONTH_DAY_YEAR_PATTERN);
        }
    };
    private static final ThreadLocal<DateFormat> TIME_24_HR_DATE_FORMAT = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return createDateFormatInNewYork(TIME_24_HR_PATTERN);
        }
    };
    private static final ThreadLocal<DateFormat> TIME_12_HR_DATE_FORMAT = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return createDateFormatInNewYork(TIME_12_HR_PATTERN);
        }
    };
    private static final ThreadLocal<DateFormat> RFC_3339_FORMAT = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return createDateFormatInNewYork(RFC_3339_PATTERN);
        }
    };
    private static final ThreadLocal<DateFormat> ORDER_STATUS_DATE_TIME_FORMAT = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            // Formats in the JVM default time zone, unlike the formats above.
            return replaceAmPmStrings(createDateFormatInLocal(ORDER_STATUS_DATE_TIME_PATTERN));
        }
    };
    private static final ThreadLocal<DateFormat> FOLLOW_TIME_FORMAT = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return replaceAmPmStrings(createDateFormatInLocal(FOLLOW_TIME_PATTERN));
        }
    };
    private static final ThreadLocal<DateFormat> FOLLOW_TIME_DATE_FORMAT = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return replaceAmPmStrings(createDateFormatInLocal(FOLLOW_TIME_DATE_PATTERN));
        }
    };

    /**
     * A named, thread-safe date format: each thread formats with its own instance.
     */
    public static final class Format {
        private final ThreadLocal<DateFormat> dateFormat;

        private Format(ThreadLocal<DateFormat> dateFormat) {
            this.dateFormat = dateFormat;
        }

        public String format(Date date) {
            return dateFormat.get().format(date);
        }
    }

    /**
     * Public handles backed by the ThreadLocals the static methods use, so both paths format
     * identically.
     */
    public static final Format SHORT_MONTH_DAY = new Format(SHORT_MONTH_DAY_DATE_FORMAT);
    public static final Format SHORT_MONTH_DAY_YEAR = new Format(SHORT_MONTH_DAY_YEAR_DATE_FORMAT);
    public static final Format ABBREV_MONTH_DAY = new Format(ABBREV_MONTH_DAY_DATE_FORMAT);
    public static final Format ABBREV_MONTH_DAY_YEAR = new Format(ABBREV_MONTH_DAY_YEAR_DATE_FORMAT);
    public static final Format RFC_3339 = new Format(RFC_3339_FORMAT);
    public static final Format ORDER_STATUS_DATE_TIME = new Format(ORDER_STATUS_DATE_TIME_FORMAT);
    /**
     * Month and year, such as "Mar 2026", in New York time.
     */
    public static final Format ABBREV_MONTH_YEAR_DATE = new Format(ThreadLocal.withInitial(() -> createDateFormatInNewYork("MMM yyyy")));
    /**
     * Local time with a one-letter am/pm, such as "3:05p".
     */
    public static final Format TIME_COMPACT = new Format(FOLLOW_TIME_FORMAT);

    private static SimpleDateFormat replaceAmPmStrings(SimpleDateFormat dateFormat) {
        // A fresh symbol set per formatter for the default locale; only the am/pm strings change,
        // so month names stay localized.
        final DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
        symbols.setAmPmStrings(new String[]{"a", "p"});

        dateFormat.setDateFormatSymbols(symbols);
        return dateFormat;
    }

    /**
     * Eight digits with no separators, so the results sort as text in date order.
     */
    public static String formatYearMonthDay(Date date) {
        return YEAR_MONTH_DAY_DATE_FORMAT.get().format(date);
    }

    public static String formatShortMonthDay(Date date) {
        return SHORT_MONTH_DAY_DATE_FORMAT.get().format(date);
    }

    public static String formatShortMonthDayYear(Date date) {
        return SHORT_MONTH_DAY_YEAR_DATE_FORMAT.get().format(date);
    }

    public static String formatAbbrevMonthDay(Date date) {
        return ABBREV_MONTH_DAY_DATE_FORMAT.get().format(date);
    }

    public static String formatAbbrevMonthDayYear(Date date) {
        return ABBREV_MONTH_DAY_YEAR_DATE_FORMAT.get().format(date);
    }

    public static String formatTime24Hr(Date date) {
        return TIME_24_HR_DATE_FORMAT.get().format(date);
    }

    public static String formatTime12Hr(Date date) {
        return TIME_12_HR_DATE_FORMAT.get().format(date);
    }

    public static String formatRFC3339(Date date) {
        return RFC_3339_FORMAT.get().format(date);
    }

    public static String orderStatusDateTime(Date date) {
        return ORDER_STATUS_DATE_TIME_FORMAT.get().format(date);
    }

    public static String followTime(Date date) {
        return FOLLOW_TIME_FORMAT.get().format(date);
    }

    public static String followTimeDate(Date date) {
        return FOLLOW_TIME_DATE_FORMAT.get().format(date);
    }

    public static String friendlyDate(Date date) {
        // Compares against the current time, read at the moment of the call.
        return friendlyDate(date, new Date());
    }

    public static String friendlyDate(Date date, Date now) {
        // The checks run in order and the first match wins; a date matching none falls back to the
        // short form, which is the month number, a slash and a two-digit day.
        if (DateUtil.isSameDay(date, now)) {
            return "today";
        }

        final DateHelper nowHelper = new DateHelper(now);
        if (DateUtil.isSameDay(date, nowHelper.addDay(-1).toDate())) {
            return "yesterday";
        }

        if (DateUtil.isSameDay(date, nowHelper.addDay(2).toDate())) {
            return "tomorrow";
        }

        return formatShortMonthDay(date);
    }

    private static SimpleDateFormat createDateFormatInNewYork(String pattern) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        // Without this zone the formatter would use the JVM default time zone.
        simpleDateFormat.setTimeZone(DateHelper.DEFAULT_TIME_ZONE);
        return simpleDateFormat;
    }

    private static SimpleDateFormat createDateFormatInLocal(String pattern) {
        // Keeps SimpleDateFormat's defaults: the JVM default time zone and locale.
        return new SimpleDateFormat(pattern);
    }
}
