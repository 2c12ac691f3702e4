/*
 * Converts between java.util.Date and ISO-8601 text using java.time, treating text without an
 * offset as DEFAULT_ZONE. parseDateTime tries its forms from the most exact to the loosest, moving
 * to the next on each DateTimeParseException, and ends in parseDate, which throws if nothing
 * matched. The formatting methods return null for null input instead of throwing.
 */
package com.cylania.util;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;

/**
 * ISO-8601 reading and writing of dates, in {@link DateHelper#DEFAULT_TIME_ZONE} where the text
 * has no offset.
 */
public enum DateTimeUtil {
    ;

    /**
     * Taken from DateHelper, so both classes read and write fields in the same zone.
     */
    public static final ZoneId DEFAULT_ZONE = DateHelper.DEFAULT_TIME_ZONE.toZoneId();

    /**
     * XXX writes an offset of zero as "Z" and other offsets as "+hh:mm".
     */
    private static final DateTimeFormatter ISO_DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

    /**
     * "yyyy-MM-dd" of the date in the default zone; null gives null.
     */
    public static String formatDate(Date date) {
        if (null == date)
            return null;
        // The day is the one in the default zone, so an instant late in the UTC evening can print
        // as the previous day.
        return DateTimeFormatter.ISO_LOCAL_DATE.format(date.toInstant().atZone(DEFAULT_ZONE));
    }

    /**
     * "yyyy-MM-dd'T'HH:mm:ss.SSSXXX" in UTC; null gives null.
     */
    public static String formatIsoDateTime(Date date) {
        if (null == date)
            return null;
        return ISO_DATE_TIME.format(date.toInstant().atOffset(ZoneOffset.UTC));
    }

    /**
     * Reads an ISO-8601 date-time, with or without offset (without: default zone), or a plain
     * date (midnight in the default zone); null or empty text gives null.
     */
    public static Date parseDateTime(String text) {
        if (null == text || text.isEmpty())
            return null;
        try {
            // First form: ISO text with an explicit offset such as "+02:00" or "Z".
            return Date.from(OffsetDateTime.parse(text).toInstant());
        } catch (DateTimeParseException ignored) {
            // try the next form
        }
        try {
            return Date.from(Instant.parse(text));
        } catch (DateTimeParseException ignored) {
            // try the next form
        }
        // A space between date and time is turned into 'T', so "yyyy-MM-dd HH:mm:ss" text reaches
        // the two parsers below.
        String normalized = text.replace(' ', 'T');
        try {
            // Optional fraction and an offset in three styles, such as "+02:00", "+0200" or "+02";
            // text with no offset fails here because OffsetDateTime needs one, and falls through
            // to the next form.
            return Date.from(OffsetDateTime.parse(normalized, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS][XXX][XX][X]")).toInstant());
        } catch (DateTimeParseException ignored) {
            // try the next form
        }
        try {
            // Date-time text without an offset is read as wall-clock time in the default zone.
            return Date.from(LocalDateTime.parse(normalized).atZone(DEFAULT_ZONE).toInstant());
        } catch (DateTimeParseException ignored) {
            // try the next form
        }
        // Last resort: an unparseable string makes LocalDate.parse throw a DateTimeParseException,
        // which reaches the caller.
        return parseDate(text);
    }

    /**
     * Reads "yyyy-MM-dd" as midnight in the default zone; null or empty text gives null.
     */
    public static Date parseDate(String text) {
        if (null == text || text.isEmpty())
            return null;
        // Only the first 10 characters are parsed, so any time part after the day is dropped.
        String day = text.length() > 10 ? text.substring(0, 10) : text;
        return Date.from(LocalDate.parse(day).atStartOfDay(DEFAULT_ZONE).toInstant());
    }

    public static final ZoneId UTC = ZoneOffset.UTC;

    /**
     * The start of the day in the given zone; null gives null.
     */
    public static Date convertToDate(LocalDate localDate, ZoneId zoneId) {
        if (null == localDate)
            return null;
        return Date.from(localDate.atStartOfDay(zoneId).toInstant());
    }

    /**
     * The instant seen in the given zone; null gives null.
     */
    public static ZonedDateTime convertToZonedDateTime(Date date, ZoneId zoneId) {
        if (null == date)
            return null;
        return date.toInstant().atZone(zoneId);
    }
}
