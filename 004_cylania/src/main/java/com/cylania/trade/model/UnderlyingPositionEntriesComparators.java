/*
 * Comparators that order UnderlyingPositionEntries by a single field each. They delegate to
 * SecurityComparators, CostComparators, Percent.compareTo or Double.compare.
 */
package com.cylania.trade.model;

import java.util.Comparator;

public final class UnderlyingPositionEntriesComparators {
	/**
	 * The private constructor prevents instances; only the static comparators are used.
	 */
	private UnderlyingPositionEntriesComparators(){}

	public static final Comparator<UnderlyingPositionEntries> SECURITY = new Comparator<UnderlyingPositionEntries>() {
		@Override
		public int compare(UnderlyingPositionEntries u1, UnderlyingPositionEntries u2) {
			return SecurityComparators.DEFAULT.compare(u1.getUnderlyingSecurity(), u2.getUnderlyingSecurity());
		}
	};

	public static final Comparator<UnderlyingPositionEntries> POP = new Comparator<UnderlyingPositionEntries>() {
		@Override
		public int compare(UnderlyingPositionEntries u1, UnderlyingPositionEntries u2) {
			// Calls compareTo on u1's pop, so a null pop on the first argument throws
			// NullPointerException.
			return u1.getPop().compareTo(u2.getPop());
		}
	};

	public static final Comparator<UnderlyingPositionEntries> GAIN = new Comparator<UnderlyingPositionEntries>() {
		@Override
		public int compare(UnderlyingPositionEntries u1, UnderlyingPositionEntries u2) {
			// Uses the loss-before-gain ordering on total gain; TODAY applies the same ordering to
			// day gain.
			return CostComparators.LOSS_BEFORE_GAIN.compare(u1.getGain(), u2.getGain());
		}
	};

	public static final Comparator<UnderlyingPositionEntries> TODAY = new Comparator<UnderlyingPositionEntries>() {
		@Override
		public int compare(UnderlyingPositionEntries u1, UnderlyingPositionEntries u2) {
			return CostComparators.LOSS_BEFORE_GAIN.compare(u1.getDayGain(), u2.getDayGain());
		}
	};

	public static final Comparator<UnderlyingPositionEntries> DELTA = new Comparator<UnderlyingPositionEntries>() {
		@Override
		public int compare(UnderlyingPositionEntries u1, UnderlyingPositionEntries u2) {
			// Sorts ascending by net delta, so -0.5 comes before 0.3.
			return Double.compare(u1.getDeltaNet(), u2.getDeltaNet());
		}
	};

	public static final Comparator<UnderlyingPositionEntries> COST = new Comparator<UnderlyingPositionEntries>() {
		@Override
		public int compare(UnderlyingPositionEntries u1, UnderlyingPositionEntries u2) {
			// Uses the credit-before-debit ordering on total cost.
			return CostComparators.CREDIT_BEFORE_DEBIT.compare(u1.getCost(), u2.getCost());
		}
	};
}
