/*
 * Holds fixed market constants and computes the New York trading session bounds for a date,
 * whether the market is open, and the minutes left until the close. openCloseRangeForDate builds
 * the 9:30 to 16:00 TimeRange that both isMarketOpen and minutesUntilClosing rely on.
 */
package com.cylania.trade.util;

import com.cylania.util.DateHelper;
import com.cylania.util.DateUtil;
import com.cylania.util.Percent;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Provides constants and functionality for basic trading utilities
 * such as interest rate and market hours
 */
public final class TradeUtil {

	private TradeUtil() {}
	
	static public final double TRADING_DAYS_IN_YEAR = 365D;
	/**
	 * 390 is the length of the session from 9:30 to 16:00, six and a half hours.
	 */
	static public final double MINUTES_IN_TRADING_DAY = 390D;

	static public final Percent INTEREST_RATE = Percent.fromPercent(0.5);
	
	static public final int TRADING_END_HOUR_NEW_YORK = 16;
	static public final int TRADING_END_MINUTES_NEW_YORK = 0;
	
	static public final int TRADING_START_HOUR_NEW_YORK = 9;
	static public final int TRADING_START_MINUTES_NEW_YORK = 30;
	
	static public long minutesUntilClosing() {
		Date now = new Date();
		TimeRange openClose = openCloseRangeForDate(now);
		
		DateHelper nowHelper = new DateHelper(now);
		DateHelper adjNow = new DateHelper().useEasternTimeZone().setYearMonthDay(
				nowHelper.getYear(), nowHelper.getMonth(), nowHelper.getDate())
				.setSecond(0).setMillisecond(0);
		Date close = openClose.getEnd();
		// The current time is rebuilt in the Eastern time zone with seconds and milliseconds
		// zeroed. TimeUnit truncates toward zero, so a gap of 150,000 ms gives 2 minutes, and the
		// value turns negative after the close.
		long diff = close.getTime() - adjNow.getTimeInMillis();
		long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
		return minutes;
	}

	public static class TimeRange {
		public final Date start;
		public final Date end;

		public TimeRange(Date start, Date end) {
			this.start = start;
			this.end = end;
		}

		public Date getStart() {
			return start;
		}
		public Date getEnd() {
			return end;
		}
		
		public boolean isBetween(Date date) {
			// Both bounds are exclusive, so a date exactly at start or end is not between them;
			// isEqualToStart and isEqualToEnd catch those instants to within a second.
			return date.after(start) && date.before(end);
		}
		
		public boolean isBefore(Date date) {
			return date.before(start);
		}

		public boolean isAfter(Date date) {
			return date.after(end);
		}
		
		public boolean isEqualToEnd(Date date) {
			return DateUtil.isEqualWithinTheSecond(date, getEnd());
		}
		
		public boolean isEqualToStart(Date date) {
			return DateUtil.isEqualWithinTheSecond(date, getStart());
		}
	}
	
	static public TimeRange openCloseRangeForDate(Date now) {
		DateHelper nowHelper = new DateHelper(now);
		DateHelper date = new DateHelper().setYearMonthDay(
				nowHelper.getYear(), nowHelper.getMonth(), nowHelper.getDate())
				.setSecond(0).setMillisecond(0);
		// Each bound is built on its own clone, so setting the start hour does not alter the
		// helper used for the end.
		Date start = date.clone().setHour(TRADING_START_HOUR_NEW_YORK)
				.setMinute(TRADING_START_MINUTES_NEW_YORK)
				.toDate();
		Date end = date.clone().setHour(TRADING_END_HOUR_NEW_YORK)
				.setMinute(TRADING_END_MINUTES_NEW_YORK)
				.toDate();
		return new TimeRange(start, end);
	}
	
	static public boolean isMarketOpen(Date now) {
		DateHelper dateHelper = new DateHelper(now);
		// Weekends return false before any time check. On weekdays the range is exclusive, so
		// exactly 9:30:00.000 counts as closed.
		if (dateHelper.isWeekend()) {
			return false;
		}
		TimeRange timeRange = TradeUtil.openCloseRangeForDate(now);
		return timeRange.isBetween(now);
	}
	
}
