/*
 * Formats a message time in more or less detail depending on its age relative to a reference
 * point, which is today's midnight in the system zone by default. The two shorter overloads only
 * supply that reference point, and all the logic is in the three-argument overload.
 */
package com.cylania.desktop.messagecenter;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.Map;

import com.cylania.util.MapBuilder;

public final class MessageDateTimeFormatter {
	/**
	 * Replaces the usual AM/PM text with one lowercase letter, so 3:05:09 PM prints as "3:05:09p".
	 */
	private static final Map<Long, String> AM_PM = new MapBuilder()
		.map(Long.valueOf(0), "a")
		.map(Long.valueOf(1), "p")
		.build();
	public static final int MONTHS_UNTIL_SHOWING_YEAR = 6;
	public static DateTimeFormatter TIME = new DateTimeFormatterBuilder()
		.appendPattern("h:mm:ss")
		.appendText(ChronoField.AMPM_OF_DAY, AM_PM)
		.toFormatter();
	public static DateTimeFormatter DATE_TIME = new DateTimeFormatterBuilder()
		.appendPattern("M/dd h:mm")
		.appendText(ChronoField.AMPM_OF_DAY, AM_PM)
		.toFormatter();
	public static DateTimeFormatter DATE_YEAR = new DateTimeFormatterBuilder()
		.appendPattern("M/dd/yy")
		.toFormatter();
	
	private MessageDateTimeFormatter() {
		// DO NOT USE
	}
	
	public static String format(Date date) {
		return format(date, LocalDate.now(), ZoneId.systemDefault());
	}
	
	public static String format(Date date, LocalDate localDate, ZoneId zoneId) {
		return format(date, localDate.atStartOfDay(zoneId), zoneId);
	}
	
	public static String format(Date date, ZonedDateTime relative, ZoneId zoneId) {
		// A null date returns an empty string instead of failing.
		if(null == date) {
			return "";
		}
		ZonedDateTime temporal = date.toInstant().atZone(zoneId);
		// The comparison is strictly after, so a time of exactly midnight falls through to the
		// date branches.
		if(temporal.isAfter(relative)) {
			return TIME.format(temporal);
		}
		// until counts whole months, so a time five months and some weeks old still gives 5, which
		// is below 6, and is formatted with DATE_TIME.
		if(temporal.until(relative, ChronoUnit.MONTHS) < MONTHS_UNTIL_SHOWING_YEAR) {
			return DATE_TIME.format(temporal);
		} else {
			return DATE_YEAR.format(temporal);
		}
	}
}
