/*
 * Holds the earnings-report data attached to one StockQuote and answers date questions about that
 * report. Every setter follows the same order: it asks the owning quote for a change event built
 * from the old and new values, then assigns the field, then fires the event through the quote, so
 * the event sees the value from before the write. The date predicates combine the expected report
 * date, the time of day and the market-open state from TradeUtil. The days-to-earnings count is
 * derived from the date that getAdjustExpectedReportingDate moves to the session open or close.
 */
package com.cylania.trade.model.stock;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.util.TradeUtil;
import com.cylania.util.DateHelper;
import com.cylania.util.DateUtil;

import java.util.Date;

public class Earnings {
	/**
	 * Keys that name the changed field in the events that each setter sends to the owning quote.
	 */
	public static enum Property implements Key {
		isEstimated,
		timeOfDay,
		lateFlag,
		quarterEndDate,
		actualEps,
		consensusEstimate,
		isVisible,
		expectedReportDate
	}

	/**
	 * Owning quote; willTrigger and trigger forward to it, so it decides what listeners receive.
	 */
	private final StockQuote bouleObject;

	public Earnings(StockQuote bouleObject) {
		this.bouleObject = bouleObject;
	}

	public ChangeEvent willTrigger(Key key, Object oldValue, Object newValue) {
		return bouleObject.willTrigger(key, oldValue, newValue);
	}

	public void trigger(ChangeEvent event) {
		bouleObject.trigger(event);
	}

	private Date expectedReportDate;

	public Date getExpectedReportDate() {
		return expectedReportDate;
	}

	public void setExpectedReportDate(Date expectedReportDate) {
		ChangeEvent e = willTrigger(Property.expectedReportDate, this.expectedReportDate,
				expectedReportDate);

		this.expectedReportDate = expectedReportDate;
		trigger(e);
	}

	private boolean isEstimated;

	public boolean isEstimated() {
		return isEstimated;
	}

	public void setEstimated(boolean isEstimated) {
		ChangeEvent e = willTrigger(Property.isEstimated, this.isEstimated, isEstimated);

		this.isEstimated = isEstimated;
		trigger(e);
	}

	/**
	 * Starts as UNKNOWN, which getAdjustExpectedReportingDate treats like AFTER and maps to the
	 * session close.
	 */
	private MarketTiming timeOfDay = MarketTiming.UNKNOWN;

	public MarketTiming getTimeOfDay() {
		return timeOfDay;
	}

	public void setTimeOfDay(MarketTiming timeOfDay) {
		ChangeEvent e = willTrigger(Property.timeOfDay, this.timeOfDay, timeOfDay);

		this.timeOfDay = timeOfDay;
		trigger(e);
	}

	private int lateFlag;

	public int getLateFlag() {
		return lateFlag;
	}

	public void setLateFlag(int lateFlag) {
		ChangeEvent e = willTrigger(Property.lateFlag, this.lateFlag, lateFlag);

		this.lateFlag = lateFlag;
		trigger(e);
	}

	private Date quarterEndDate;

	public Date getQuarterEndDate() {
		return quarterEndDate;
	}

	public void setQuarterEndDate(Date quarterEndDate) {
		ChangeEvent e = willTrigger(Property.quarterEndDate, this.quarterEndDate, quarterEndDate);

		this.quarterEndDate = quarterEndDate;
		trigger(e);
	}

	private double actualEps;

	public double getActualEps() {
		return actualEps;
	}

	public void setActualEps(double actualEps) {
		ChangeEvent e = willTrigger(Property.actualEps, this.actualEps, actualEps);

		this.actualEps = actualEps;
		trigger(e);
	}

	private double consensusEstimate;

	public double getConsensusEstimate() {
		return consensusEstimate;
	}

	public void setConsensusEstimate(double consensusEstimate) {
		ChangeEvent e = willTrigger(Property.consensusEstimate, this.consensusEstimate,
				consensusEstimate);

		this.consensusEstimate = consensusEstimate;
		trigger(e);
	}

	private boolean isVisible;

	public boolean isVisible() {
		return isVisible;
	}

	public void setVisible(boolean isVisible) {
		ChangeEvent e = willTrigger(Property.isVisible, this.isVisible, isVisible);

		this.isVisible = isVisible;
		trigger(e);
	}

	/**
	 * A report dated today can already count as passed once its stored timestamp is earlier than
	 * currentDate, so earningsAreToday is checked first to keep same-day reports relevant.
	 */
	public boolean earningsAreRelevant(Date currentDate) {
		return this.earningsAreToday(currentDate) || this.earningsHaveNotPassed(currentDate);
	}

	/**
	 * Needs a non-null expected report date, since getTime is called on it. It is true early only
	 * for a BEFORE report dated today while the market is open; otherwise the stored timestamp
	 * must be strictly earlier than currentDate.
	 */
	public boolean earningsHavePassed(Date currentDate) {
		boolean verifiedHaveOcurredForTodayPreMarket = TradeUtil.isMarketOpen(currentDate)
				&& this.earningsAreToday(currentDate) && this.getTimeOfDay() == MarketTiming.BEFORE;

		return verifiedHaveOcurredForTodayPreMarket
				|| this.getExpectedReportDate().getTime() < currentDate.getTime();
	}

	public boolean earningsAreToday(Date currentDate) {
		return new DateHelper(this.getExpectedReportDate()).isSameYearMonthDay(currentDate);
	}

	public boolean earningsAreTomorrow(Date currentDate) {
		return new DateHelper(currentDate).addDay(1).isSameYearMonthDay(getExpectedReportDate());
	}

	public boolean earningsHaveNotPassed(Date currentDate) {
		return !this.earningsHavePassed(currentDate);
	}

	public boolean areVisibleAndRelevant(Date currentDate) {
		return isVisible() && this.earningsAreRelevant(currentDate);
	}

	/**
	 * Integer.MIN_VALUE marks that no value has been cached yet.
	 */
	private int cachedDaysToEarnings = Integer.MIN_VALUE;

	/**
	 * Computes once against the clock on first use and then keeps that value until
	 * setCachedDaysToEarnings replaces it, so it can go stale.
	 */
	public int getCachedDaysToEarningsForUiOnly() {
		return cachedDaysToEarnings != Integer.MIN_VALUE ? cachedDaysToEarnings
				: (cachedDaysToEarnings = calcDaysToEarnings(new Date()));
	}

	public void setCachedDaysToEarnings(int daysToEarningsFromNow) {
		cachedDaysToEarnings = daysToEarningsFromNow;
	}

	/**
	 * Divides the millisecond gap by DateUtil.DAY and truncates toward zero. A gap of 1.5 DAY
	 * gives 1, and a gap of -1.5 DAY gives -1.
	 */
	public int calcDaysToEarnings(final Date now) {
		MarketTiming timing = getTimeOfDay();
		long now_ms = now.getTime();
		long exp_ms = getAdjustExpectedReportingDate().getTime();
		return (int) ((exp_ms - now_ms) / DateUtil.DAY);
	}

	/**
	 * move reporting date time by the morning or evening range
	 */
	public Date getAdjustExpectedReportingDate() {
		// BEFORE and DURING reports map to the start of that day's open-close range. AFTER and
		// UNKNOWN map to its end.
		TradeUtil.TimeRange openCloseRange = TradeUtil.openCloseRangeForDate(getExpectedReportDate());
		switch (getTimeOfDay()) {
			case DURING:
			case BEFORE:
				// range start
				return openCloseRange.getStart();
			default:
				// range end
				return openCloseRange.getEnd();
		}
	}

}
