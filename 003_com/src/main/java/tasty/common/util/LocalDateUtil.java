/*
 * Converts between LocalDate and Date through an instant in a zone, and finds neighbouring
 * weekdays, skipping Saturdays and Sundays but not holidays.
 */
package tasty.common.util;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

/**
 * Conversions between {@link LocalDate} and {@link Date}, in the system time zone unless one is
 * given. Null converts to null.
 */
public enum LocalDateUtil {
    ;

    /**
     * The start of the day in the system time zone.
     */
    public static Date convertToDate(LocalDate localDate) {
        return convertToDate(localDate, ZoneId.systemDefault());
    }

    public static Date convertToDate(LocalDate localDate, ZoneId zoneId) {
        if (null == localDate)
            return null;
        // atStartOfDay applies the zone's rules, so on a day whose midnight falls in a
        // daylight-saving gap the result is the first valid time of that day.
        return Date.from(localDate.atStartOfDay(zoneId).toInstant());
    }

    public static LocalDate convertToLocalDate(Date date) {
        return convertToLocalDate(date, ZoneId.systemDefault());
    }

    public static LocalDate convertToLocalDate(Date date, ZoneId zoneId) {
        if (null == date)
            return null;
        // The same Date may fall on different local dates in different zones.
        return date.toInstant().atZone(zoneId).toLocalDate();
    }

    public static boolean isWeekend(LocalDate date) {
        // A null date throws NullPointerException.
        DayOfWeek day = date.getDayOfWeek();
        return DayOfWeek.SATURDAY == day || DayOfWeek.SUNDAY == day;
    }

    /**
     * The first Monday-to-Friday day after the date.
     */
    public static LocalDate nextWeekday(LocalDate date) {
        LocalDate next = date.plusDays(1);
        // From a Friday the loop skips Saturday and Sunday and returns Monday; from a Saturday it
        // also returns Monday.
        while (isWeekend(next))
            next = next.plusDays(1);
        return next;
    }

    /**
     * The last Monday-to-Friday day before the date.
     */
    public static LocalDate previousWeekday(LocalDate date) {
        LocalDate previous = date.minusDays(1);
        // From a Monday this steps back over Sunday and Saturday to the Friday before.
        while (isWeekend(previous))
            previous = previous.minusDays(1);
        return previous;
    }
}
