package com.cylania.pricing;

import com.cylania.util.Percent;

public final class PricingUtil {
	/**
	 * Fixed annual risk-free rate as a decimal, so 0.001 means 0.1%.
	 */
	public static final double INTEREST_RATE = 0.001;
	/**
	 * The same rate as a Percent.
	 */
	public static final Percent INTEREST_RATE_PERCENT = Percent.fromDecimal(INTEREST_RATE);

	private PricingUtil() {
	}

}
