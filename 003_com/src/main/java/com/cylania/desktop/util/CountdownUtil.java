package com.cylania.desktop.util;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Date;

import tasty.common.util.TimeZone;

public enum CountdownUtil {
	$;

	/**
	 * Possible positions:
	 * <ul>
	 *     <li>2d 5h 15m 30s</li>
	 *     <li>5h 15m 30s</li>
	 * </ul>
	 *
	 * Days are omitted when ZERO; hours, minutes and seconds are always shown.
	 * Positions are separated by the delimiter.
	 *
	 * @param lower earlier date
	 * @param upper later date
	 * @param delimiter separator placed between positions
	 * @return the diff rendered
	 * @throws IllegalArgumentException if upper is before lower
	 */
	public static String formatDiff(Date lower, Date upper, String delimiter) {

		if (upper.before(lower)) {
			throw new IllegalArgumentException();
		}

		// Fields are computed in New York wall-clock time, so a "day" is a calendar day there;
		// across a daylight-saving change a day may span 23 or 25 real hours.
		ZoneId nyZoneId = TimeZone.NEW_YORK.getZoneId();
		ZonedDateTime lowerZoned = lower.toInstant().atZone(nyZoneId);
		ZonedDateTime upperZoned = upper.toInstant().atZone(nyZoneId);

		ZonedDateTime offset = lowerZoned;
		// Each unit is taken from the remainder left by the larger ones, so 2 days 5 hours 15
		// minutes 30 seconds gives 2, 5, 15, 30, never 53 hours.
		long days = offset.until(upperZoned, ChronoUnit.DAYS);
		offset = offset.plusDays(days);

		long hours = offset.until(upperZoned, ChronoUnit.HOURS);
		offset = offset.plusHours(hours);

		long minutes = offset.until(upperZoned, ChronoUnit.MINUTES);
		offset = offset.plusMinutes(minutes);

		long seconds = offset.until(upperZoned, ChronoUnit.SECONDS);

		StringBuilder sb = new StringBuilder(16);

		// Only days are dropped when zero; "0h 0m 5s" keeps its leading zero fields.
		if (0 != days) {
			sb.append(days).append("d").append(delimiter);
		}

		sb.append(hours).append("h").append(delimiter)
			.append(minutes).append("m").append(delimiter)
			.append(seconds).append("s");

		return sb.toString();
	}
}
