/*
 * Holds the inputs for implied-volatility percentiles: a snapshot time, one normal-distribution
 * entry for each of four lookback windows, and a volatility index reading with its own timestamp.
 * Each percentile getter passes the stored index and one window's entry to
 * IvRankSource.calcIvPercentile, so it reads whatever index and entry are set at call time. An
 * unset window or index yields NaN rather than an exception.
 */
package com.cylania.trade.model.stock;

import com.cylania.math.distribution.NormalDistribution;
import com.cylania.util.Percent;

import java.util.Date;

/**
 * the four possible sources to calculate implied volatility index percentile
 */
public class IvRankInput {
	/**
	 * Mean and standard deviation of the index over one window, tagged with the source that the
	 * window belongs to.
	 */
	public static class Entry {
		private final IvRankSource ivRankSource;
		private final double mean;
		private final double standardDeviation;
		private final NormalDistribution normalDistribution;
		public Entry(IvRankSource ivRankSource, double mean, double standardDeviation) {
			this.ivRankSource = ivRankSource;
			this.mean = mean;
			this.standardDeviation = standardDeviation;
			// The distribution is built once here from the constructor arguments, and the final
			// fields keep it matching getMean and getStandardDeviation.
			this.normalDistribution = new NormalDistribution(mean, standardDeviation);
		}
		public IvRankSource getIvRankSource() {
			return ivRankSource;
		}
		public double getMean() {
			return mean;
		}
		public double getStandardDeviation() {
			return standardDeviation;
		}
		public NormalDistribution getNormalDistribution() {
			return normalDistribution;
		}
	}

	private Date snapshotAt;
	private Entry thirtyDays;
	private Entry sixtyDays;
	private Entry sixMonths;
	private Entry oneYear;
	
	/**
	 * This index is shared by all four percentile getters. IvRankSource.calc uses the quote's own
	 * index instead.
	 */
	private Percent volatilityIndex;
	private Date volatilityIndexAt;
	
	public IvRankInput() {
	}
	
	public Date getSnapshotAt() {
		return snapshotAt;
	}
	public void setSnapshotAt(Date snapshotAt) {
		this.snapshotAt = snapshotAt;
	}
	public Entry getThirtyDays() {
		return thirtyDays;
	}
	public void setThirtyDays(Entry thirtyDays) {
		this.thirtyDays = thirtyDays;
	}
	public Entry getSixtyDays() {
		return sixtyDays;
	}
	public void setSixtyDays(Entry sixtyDays) {
		this.sixtyDays = sixtyDays;
	}
	public Entry getSixMonths() {
		return sixMonths;
	}
	public void setSixMonths(Entry sixMonths) {
		this.sixMonths = sixMonths;
	}
	public Entry getOneYear() {
		return oneYear;
	}
	public void setOneYear(Entry oneYear) {
		this.oneYear = oneYear;
	}
	public Percent getVolatilityIndex() {
		return volatilityIndex;
	}
	public void setVolatilityIndex(Percent volatilityIndex) {
		this.volatilityIndex = volatilityIndex;
	}
	public Date getVolatilityIndexAt() {
		return volatilityIndexAt;
	}
	public void setVolatilityIndexAt(Date volatilityIndexAt) {
		this.volatilityIndexAt = volatilityIndexAt;
	}

	/**
	 * Returns NaN when the index is missing or invalid, or when the window has no entry.
	 */
	public Percent getThirtyDaysPercentile() {
		return IvRankSource.calcIvPercentile(volatilityIndex, thirtyDays);
	}

	/**
	 * Follows the same NaN rules as the thirty-day percentile.
	 */
	public Percent getSixtyDaysPercentile() {
		return IvRankSource.calcIvPercentile(volatilityIndex, sixtyDays);
	}
	
	public Percent getSixMonthsPercentile() {
		return IvRankSource.calcIvPercentile(volatilityIndex, sixMonths);
	}
	
	public Percent getOneYearPercentile() {
		return IvRankSource.calcIvPercentile(volatilityIndex, oneYear);
	}
}
