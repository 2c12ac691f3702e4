/*
 * Supplies comparators for sorting position-table rows by symbol, by last quote price and by each
 * statistic the rows carry. The statistic comparators share three helpers (numeric, costFunc and
 * percent) that differ only in how the extracted values are compared. All three helpers treat rows
 * holding the same statistics object as equal and put rows without statistics first. Cost values
 * use one of two orderings: debit before credit for net liquidation value, and credit before debit
 * for gains, extrinsic value and cost.
 */
package com.cylania.desktop.control.position.model;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostComparators;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityComparators;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.util.Percent;

import java.util.Comparator;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class PositionTableComparatorFactory {
	private PositionTableComparatorFactory() {
	}

	/**
	 * Orders by underlying symbol, then by the row class's simple name, then by the full security.
	 * Under one underlying, "PositionTablePositionRowEntry" sorts before
	 * "PositionTableUniqueRowEntry", which sorts before "WorkingOrderPositionTableRowEntry". Both
	 * rows must return a non-null security, since getUnderlyingSecurity is called on it directly.
	 */
	public static <T extends BasePositionRowEntry> Comparator<T> symbolComparator() {
		return ( T1, T2 ) -> {
			final Security T1Security = T1.getSecurity();
			final Security T2Security = T2.getSecurity();
			int result = SecurityComparators.RAW_SYMBOL.compare( T1Security.getUnderlyingSecurity(), T2Security.getUnderlyingSecurity() );
			if ( 0 != result ) {
				return result;
			}
			result = T1.getClass().getSimpleName().compareTo( T2.getClass().getSimpleName() );
			if ( 0 != result ) {
				return result;
			}
			return SecurityComparators.DEFAULT.compare( T1Security, T2Security );
		};
	}

	public static Comparator<BasePositionRowEntry> lastComparator() {
		// Rows without a quote compare as 0.0 through getQuoteLast.
		return Comparator.comparingDouble( BasePositionRowEntry::getQuoteLast );
	}

	public static Comparator<BasePositionRowEntry> betaWeightedNetDelta() {
		return numeric( PositionStatistics::getBetaWeightedDeltaNet );
	}

	public static Comparator<BasePositionRowEntry> netDelta() {
		return numeric( PositionStatistics::getDeltaNet );
	}

	public static Comparator<BasePositionRowEntry> netTheta() {
		return numeric( PositionStatistics::getThetaNet );
	}

	public static Comparator<BasePositionRowEntry> netGamma() {
		return numeric( PositionStatistics::getGammaNet );
	}

	public static Comparator<BasePositionRowEntry> netVega() {
		return numeric( PositionStatistics::getVegaNet );
	}

	public static Comparator<BasePositionRowEntry> netLiqComparator() {
		// Net liquidation value uses DEBIT_BEFORE_CREDIT, the opposite ordering from the gain and
		// cost comparators below.
		return costFunc( PositionStatistics::getCurrentValue, CostComparators.DEBIT_BEFORE_CREDIT::compare );
	}

	public static Comparator<BasePositionRowEntry> realizedGain() {
		return costFunc( PositionStatistics::getRealizedGain, CostComparators.CREDIT_BEFORE_DEBIT::compare );
	}

	public static Comparator<BasePositionRowEntry> yearGain() {
		return costFunc( PositionStatistics::getYearGain, CostComparators.CREDIT_BEFORE_DEBIT::compare );
	}

	public static Comparator<BasePositionRowEntry> gain() {
		return costFunc( PositionStatistics::getGain, CostComparators.CREDIT_BEFORE_DEBIT::compare );
	}

	public static Comparator<BasePositionRowEntry> gainChange() {
		// Gain change, day gain change and pop are Percent values, so they go through the percent
		// helper.
		return percent( PositionStatistics::getGainChange );
	}

	public static Comparator<BasePositionRowEntry> dayGain() {
		return costFunc( PositionStatistics::getDayGain, CostComparators.CREDIT_BEFORE_DEBIT::compare );
	}

	public static Comparator<BasePositionRowEntry> dayGainChange() {
		return percent( PositionStatistics::getDayGainChange );
	}

	public static Comparator<BasePositionRowEntry> realizedDayGain() {
		return costFunc( PositionStatistics::getRealizedDayGain, CostComparators.CREDIT_BEFORE_DEBIT::compare );
	}

	public static Comparator<BasePositionRowEntry> realizedDayGainClosed() {
		return costFunc( PositionStatistics::getRealizedDayGainClosed, CostComparators.CREDIT_BEFORE_DEBIT::compare );
	}

	public static Comparator<BasePositionRowEntry> unrealizedDayGain() {
		return costFunc( PositionStatistics::getUnrealizedDayGain, CostComparators.CREDIT_BEFORE_DEBIT::compare );
	}

	public static Comparator<BasePositionRowEntry> pop() {
		return percent( PositionStatistics::getPop );
	}

	public static Comparator<BasePositionRowEntry> ext() {
		return costFunc( PositionStatistics::getExtrinsicValue, CostComparators.CREDIT_BEFORE_DEBIT::compare );
	}

	public static Comparator<BasePositionRowEntry> cost() {
		return costFunc( PositionStatistics::getCost, CostComparators.CREDIT_BEFORE_DEBIT::compare );
	}

	/**
	 * The reference check returns 0 when both rows share the same statistics object or both have
	 * none, without calling func. Working-order rows have null statistics, so they compare equal
	 * to each other and sort before rows that have statistics.
	 */
	private static Comparator<BasePositionRowEntry> numeric( final Function<PositionStatistics,Double> func ) {
		return ( o1, o2 ) -> {
			final BouleablePositionStatistics o1PositionStats = o1.getPositionStatistics();
			final BouleablePositionStatistics o2PositionStats = o2.getPositionStatistics();
			if ( o1PositionStats == o2PositionStats ) {
				return 0;
			} else if ( null == o1PositionStats ) {
				return -1;
			} else if ( null == o2PositionStats ) {
				return 1;
			} else {
				final double o1v = func.apply( o1PositionStats );
				final double o2v = func.apply( o2PositionStats );
				// Double.compare puts NaN above every other value and -0.0 below 0.0.
				return Double.compare( o1v, o2v );
			}
		};
	}

	/**
	 * compareFunc is a method reference to one of the CostComparators; null handling matches
	 * numeric.
	 */
	private static Comparator<BasePositionRowEntry> costFunc( final Function<PositionStatistics,Cost> func, final BiFunction<Cost,Cost,Integer> compareFunc ) {
		return ( o1, o2 ) -> {
			final BouleablePositionStatistics o1PositionStats = o1.getPositionStatistics();
			final BouleablePositionStatistics o2PositionStats = o2.getPositionStatistics();
			if ( o1PositionStats == o2PositionStats ) {
				return 0;
			} else if ( null == o1PositionStats ) {
				return -1;
			} else if ( null == o2PositionStats ) {
				return 1;
			} else {
				final Cost o1v = func.apply( o1PositionStats );
				final Cost o2v = func.apply( o2PositionStats );
				return compareFunc.apply( o1v, o2v );
			}
		};
	}

	/**
	 * Same null handling as numeric, with values ordered by Percent.COMPARATOR.
	 */
	private static Comparator<BasePositionRowEntry> percent( final Function<PositionStatistics,Percent> func ) {
		return ( o1, o2 ) -> {
			final BouleablePositionStatistics o1PositionStats = o1.getPositionStatistics();
			final BouleablePositionStatistics o2PositionStats = o2.getPositionStatistics();
			if ( o1PositionStats == o2PositionStats ) {
				return 0;
			} else if ( null == o1PositionStats ) {
				return -1;
			} else if ( null == o2PositionStats ) {
				return 1;
			} else {
				final Percent o1v = func.apply( o1PositionStats );
				final Percent o2v = func.apply( o2PositionStats );
				return Percent.COMPARATOR.compare( o1v, o2v );
			}
		};
	}

}
