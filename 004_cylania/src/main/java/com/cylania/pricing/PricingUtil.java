package com.cylania.pricing;

public final class PricingUtil {
	/**
	 * Fixed annual risk-free rate as a decimal, so 0.001 means 0.1%.
	 */
	public static final double INTEREST_RATE = 0.001;

	private PricingUtil() {
	}

}
