/*
 * Time constants in milliseconds and date comparison and parsing helpers built on DateHelper and
 * SimpleDateFormat; the helpers return null or false for null or empty input instead of throwing.
 */
package com.cylania.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public enum DateUtil {
    ;

    public static final long SECOND = 1000L;
    /**
     * All durations are in milliseconds: HOUR is 3,600,000.
     */
    public static final long MINUTE = 60 * SECOND;
    public static final long HOUR = 60 * MINUTE;
    public static final long DAY = 24 * HOUR;

    /**
     * Same year, month and day in {@link DateHelper#DEFAULT_TIME_ZONE}; false when either is null.
     */
    public static boolean isSameDay(Date date, Date other) {
        if (null == date || null == other)
            return false;
        return new DateHelper(date).isSameYearMonthDay(other);
    }

    /**
     * True when both are null, or both fall in the same whole second.
     */
    public static boolean isEqualWithinTheSecond(Date date, Date other) {
        if (null == date || null == other)
            return date == other;
        // Both times are divided down to whole seconds: 1000 ms and 1999 ms compare equal, while
        // 999 ms and 1000 ms, one millisecond apart, do not.
        return date.getTime() / SECOND == other.getTime() / SECOND;
    }

    /**
     * Parses "yyyy-MM-dd" (anything after the day is ignored) as midnight UTC; null or empty text
     * gives null.
     */
    public static Date parseYearMonthDayWithoutTimeZone(String text) {
        if (null == text || text.isEmpty())
            return null;
        // A new SimpleDateFormat on each call, because the class is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Midnight UTC, not the default zone that DateTimeUtil.parseDate uses.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a yyyy-MM-dd date: " + text, e);
        }
    }
}
