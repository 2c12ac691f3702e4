/*
 * Labels a date as today, yesterday or a full date, each followed by its 12-hour time. It decides
 * by comparing calendar days in the default time zone, and one shared instance serves all callers.
 */
package com.cylania.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Formats a moment relative to today in the device's time zone: "Today 3:45 PM",
 * "Yesterday 3:45 PM", otherwise "03/21/2026 3:45 PM". Null gives an empty string.
 */
public class RelativeDateTimeFormatter {

    private static final RelativeDateTimeFormatter INSTANCE = new RelativeDateTimeFormatter();

    public static RelativeDateTimeFormatter getInstance() {
        return INSTANCE;
    }

    public String format(Date date) {
        return format(date, new Date());
    }

    public String format(Date date, Date now) {
        if (null == date)
            return "";
        // A new SimpleDateFormat is created on each call because that class keeps mutable state
        // and this instance is shared.
        String time = new SimpleDateFormat("h:mm a").format(date);
        Calendar day = Calendar.getInstance();
        day.setTime(now);
        if (isSameDay(date, day))
            return "Today " + time;
        // DAY_OF_MONTH arithmetic rolls over the ends of months and years, so on the first day of
        // a year one step back reaches the last day of the previous year.
        day.add(Calendar.DAY_OF_MONTH, -1);
        if (isSameDay(date, day))
            return "Yesterday " + time;
        return new SimpleDateFormat("MM/dd/yyyy").format(date) + " " + time;
    }

    private static boolean isSameDay(Date date, Calendar day) {
        Calendar other = Calendar.getInstance();
        other.setTime(date);
        // Comparing YEAR together with DAY_OF_YEAR keeps the same day number in different years
        // apart.
        return other.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && other.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }
}
