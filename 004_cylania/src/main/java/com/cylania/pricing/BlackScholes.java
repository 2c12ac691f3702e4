package com.cylania.pricing;

import com.cylania.math.distribution.NormalDistribution;
import com.cylania.math.roots.RootFinder;
import com.cylania.math.util.Equation;
import com.cylania.math.util.GainCostEquation;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.OptionUtil;
import com.cylania.util.NumberUtil;

import java.util.List;

public final class BlackScholes {
	public static class Input {
		// input
		public boolean isCall; // Determine call or put option
		public double spotPrice; // Stock price
		public double strikePrice; // Strike price
		public double volatility; // Annualized stock volatility
		public double daysToExpiration; // days
		public double interestRate; // risk-free interest rate
	}

	public static class DetailedResult {
		// input
		public boolean isCall;
		public double spotPrice;
		public double strikePrice;
		public double volatility;
		public double daysToExpiration;
		public double interestRate;

		// computed
		public double sigmaAdj;
		public double d1;
		public double d2;
		public double xert;
		public double a;
		public double b;
		public double time;
		public double theoreticalPrice;
	}

	private BlackScholes() {
	}

	/**
	 * Days to expiration are turned into a fraction of a year before pricing.
	 */
	public static double theoreticalPrice(Input input) {
		return theoreticalPrice(input.isCall, input.spotPrice, input.strikePrice, input.volatility,
				input.daysToExpiration, input.interestRate);
	}

	public static double theoreticalPrice(boolean isCall, // Determine call or put option
			final double spotPrice, // Stock price
			final double strikePrice, // Strike price
			final double volatility, // Annualized stock volatility
			final double daysToExpiration, // days
			final double interestRate // risk-free interest rate
	) {
		DetailedResult result = theoreticalPriceDetailed(isCall, spotPrice, strikePrice, volatility, daysToExpiration,
				interestRate);
		return result.theoreticalPrice;
	}

	public static double timeAdjustedVolatility(final double volatility, final double time) {
		return volatility * Math.sqrt(time);
	}

	public static double timeAdjustedVolatilityForDays(double volatility, double daysToExpiration) {
		return timeAdjustedVolatility(volatility, OptionUtil.daysInFractionOfYear(daysToExpiration));
	}

	public static DetailedResult theoreticalPriceDetailedWithTime(boolean isCall, // Determine call or put option
			final double spotPrice, // Stock price
			final double strikePrice, // Strike price
			final double volatility, // Annualized stock volatility
			final double time, // in years
			final double interestRate // risk-free interest rate
	) {
		final double S = spotPrice, X = strikePrice, T = time, sigma = volatility;

		DetailedResult result = new DetailedResult();

		// input
		result.isCall = isCall;
		result.spotPrice = spotPrice;
		result.strikePrice = strikePrice;
		result.volatility = volatility;
		result.interestRate = interestRate;
		result.time = time;

		// computed
		double ratio = Math.log(spotPrice / strikePrice);
		double sigma2 = sigma * sigma / 2;
		double sigmaAdj = timeAdjustedVolatility(volatility, T);
		result.sigmaAdj = sigmaAdj;

		// d1 = (ln(S/X) + (r + sigma^2/2)T) / (sigma*sqrt(T)); with T at 0 this divides by zero
		// and yields NaN or infinity.
		result.d1 = (ratio + (interestRate + sigma2) * T) / sigmaAdj;
		result.d2 = result.d1 - sigmaAdj;

		// Strike discounted to today at the risk-free rate.
		result.xert = X * Math.exp(-interestRate * T);

		final double a, b;
		if (isCall) {
			a = S * NormalDistribution.CND(result.d1);
			b = result.xert * NormalDistribution.CND(result.d2);
		} else {
			a = result.xert * NormalDistribution.CND(-result.d2);
			b = S * NormalDistribution.CND(-result.d1);
		}
		result.a = a;
		result.b = b;

		// Theoretical option price is a - b for both calls and puts.
		result.theoreticalPrice = a - b;

		return result;
	}

	public static DetailedResult theoreticalPriceDetailed(Input input) {
		return theoreticalPriceDetailed(input.isCall, input.spotPrice, input.strikePrice, input.volatility,
				input.daysToExpiration, input.interestRate);
	}

	public static DetailedResult theoreticalPriceDetailed(boolean isCall, // Determine call or put option
			final double spotPrice, // Stock price
			final double strikePrice, // Strike price
			final double volatility, // Annualized stock volatility
			final double daysToExpiration, // days
			final double interestRate // risk-free interest rate
	) {

		double time = OptionUtil.daysInFractionOfYear(daysToExpiration); // in years

		DetailedResult result = theoreticalPriceDetailedWithTime(isCall, spotPrice, strikePrice, volatility, time,
				interestRate);

		// input
		result.daysToExpiration = daysToExpiration;

		return result;
	}

	public static double theoreticalSpotPriceForSingle(final double optionPrice, Input input) {
		Equation equation = new Equation() {
			@Override
			public double apply(double x) {
				return optionPrice - theoreticalPrice(input.isCall, x, input.strikePrice, input.volatility,
						input.daysToExpiration, input.interestRate);
			}
		};
		// search within 3 std dev of spot
		double stdDev = input.spotPrice * input.volatility * 3;
		double lowerBound = Math.max(0, input.spotPrice - stdDev);
		double upperBound = input.spotPrice + stdDev;
		// Tolerance 0.01 is in price units of the root.
		double spotPrice = RootFinder.DEFAULT.findRoot(equation, lowerBound, upperBound, 0.01);
		return spotPrice;
	}

	public static Cost theoreticalCost(double stockPrice, List<? extends SecurityEntry> securityEntries, Input input) {
		if (Double.isNaN(stockPrice)) {
			return null;
		}

		Cost cost = Cost.ZERO;
		// One time value is used for all entries, so every option leg must share the same
		// expiration.
		double time = OptionUtil.daysInFractionOfYear(input.daysToExpiration); // in years

		for (SecurityEntry securityEntry : securityEntries) {
			switch (securityEntry.getAssetType()) {
			case OPTION:
				DetailedResult result = theoreticalPriceDetailedWithTime(securityEntry.isCall(), stockPrice,
						securityEntry.getStrikePrice(), input.volatility, time, input.interestRate);
				// Signed quantity times price; abs() below keeps the amount non-negative while the
				// entry's cost effect carries the direction.
				double theoPrice = result.theoreticalPrice * securityEntry.getQuantity();
				if (!NumberUtil.isReal(theoPrice)) {
					// Any non-real leg makes the whole total null rather than a partial sum.
					return null;
				}
				cost = cost.adjust(Math.abs(theoPrice), securityEntry.getCostEffect());
				break;
			case STOCK:
				// Stock value is divided by the multiplier, so it comes out per contract unit like
				// option prices.
				double gain = (stockPrice * securityEntry.getQuantity()) / securityEntry.getMultiplier();
				cost = cost.adjust(gain, securityEntry.getCostEffect());
				break;
			default:
				throw new IllegalArgumentException("Unhandled asset type: " + securityEntry.getAssetType());
			}
		}

		return cost;
	}

	/**
	 * 
	 * @param orderEntryCost the order cost
	 * @param securityEntries security entries with their traded quantity, assumes
	 *                        all option entries have the same expiration date
	 * @param input pricing inputs; its volatility, days to expiration and interest
	 *              rate apply to every entry
	 * @return the theoretical spot price at which the entries' cost offsets the order cost
	 */
	public static double theoreticalSpotPriceForEntries(Cost orderEntryCost,
			List<? extends SecurityEntry> securityEntries, Input input) {

		Equation equation = new GainCostEquation() {

			@Override
			public Cost calcCost(double x) {
				Cost theoCost = theoreticalCost(x, securityEntries, input);
				// theoreticalCost can return null, which would throw here if a NaN spot is probed.
				return orderEntryCost.adjust(theoCost.getValue(), theoCost.getEffect().getOpposite());
			}

		};

		// search within 3 std dev of spot
		double stdDev = input.spotPrice * input.volatility * 3;
		double lowerBound = Math.max(0, input.spotPrice - stdDev);
		double upperBound = input.spotPrice + stdDev;
		double spotPrice = RootFinder.DEFAULT.findRoot(equation, lowerBound, upperBound, 0.01);
		return spotPrice;
	}
}
