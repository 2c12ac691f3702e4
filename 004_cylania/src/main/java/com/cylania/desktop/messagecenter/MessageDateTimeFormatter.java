/*
 * Formats message timestamps relative to a reference moment, by default the start of today in the
 * system zone. Times after that moment show only the clock time. Earlier times within six whole
 * months show month, day and time. Anything older shows a date with a two-digit year.
 */
package com.cylania.desktop.messagecenter;

import com.cylania.util.MapBuilder;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.Map;

public final class MessageDateTimeFormatter {
	private MessageDateTimeFormatter() {
	}

	/**
	 * Replaces the locale's AM/PM text with a single letter, so times end in "a" or "p".
	 */
	private static final Map<Long, String> AM_PM = new MapBuilder<Long, String>().map(0L, "a").map(1L, "p").done();
	public static final int MONTHS_UNTIL_SHOWING_YEAR = 6;
	/**
	 * Clock time with seconds, for example 3:05:09p.
	 */
	public static DateTimeFormatter TIME = new DateTimeFormatterBuilder()
			.appendPattern("h:mm:ss")
			.appendText(ChronoField.AMPM_OF_DAY, AM_PM)
			.toFormatter();
	/**
	 * Month without padding and two-digit day, then hours and minutes. Month 3, day 7 at 9:15 in
	 * the morning gives 3/07 9:15a.
	 */
	public static DateTimeFormatter DATE_TIME = new DateTimeFormatterBuilder()
			.appendPattern("M/dd h:mm")
			.appendText(ChronoField.AMPM_OF_DAY, AM_PM)
			.toFormatter();
	public static DateTimeFormatter DATE_YEAR = new DateTimeFormatterBuilder()
			.appendPattern("M/dd/yy")
			.toFormatter();

	public static String format(Date date) {
		// Uses the start of today in the system default zone as the reference.
		return format(date, LocalDate.now(), ZoneId.systemDefault());
	}

	public static String format(Date date, LocalDate localDate, ZoneId zoneId) {
		return format(date, localDate.atStartOfDay(zoneId), zoneId);
	}

	public static String format(Date date, ZonedDateTime relative, ZoneId zoneId) {
		// A null date yields an empty string rather than an exception.
		if (null == date) {
			return "";
		}
		ZonedDateTime zonedDateTime = date.toInstant().atZone(zoneId);
		// A timestamp strictly after the reference, including any future time, shows only the
		// clock time. A timestamp exactly at midnight falls through to the date branches.
		if (zonedDateTime.isAfter(relative)) {
			return TIME.format(zonedDateTime);
		}
		// until counts whole months. A message 5 months and 20 days old gives 5, which is below 6
		// and keeps the date-time form. One exactly 6 months old switches to the form with the
		// year.
		if (zonedDateTime.until(relative, ChronoUnit.MONTHS) < MONTHS_UNTIL_SHOWING_YEAR) {
			return DATE_TIME.format(zonedDateTime);
		}
		return DATE_YEAR.format(zonedDateTime);
	}
}
