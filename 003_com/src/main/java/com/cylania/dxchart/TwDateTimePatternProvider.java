/*
 * Holder with final fields that gives the chart library the date, time and date-time patterns and
 * the time zone exactly as passed to the constructor. Nothing is validated or defaulted, so a null
 * argument comes back as null.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.DateTimePatternProvider;

import java.util.TimeZone;

public class TwDateTimePatternProvider implements DateTimePatternProvider {
    private final String datePattern;
    private final String timePattern;
    private final String dateTimePattern;
    private final TimeZone timeZone;

    public TwDateTimePatternProvider(String datePattern, String timePattern, String dateTimePattern, TimeZone timeZone) {
        this.datePattern = datePattern;
        this.timePattern = timePattern;
        this.dateTimePattern = dateTimePattern;
        this.timeZone = timeZone;
    }

    public String getDatePattern() { return datePattern; }
    public String getTimePattern() { return timePattern; }
    public String getDateTimePattern() { return dateTimePattern; }
    public TimeZone getTimeZone() { return timeZone; }
}
