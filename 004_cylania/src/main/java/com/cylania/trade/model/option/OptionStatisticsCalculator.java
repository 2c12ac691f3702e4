/*
 * Derives per-option statistics from an underlying quote and hands them back to option quotes in
 * two separate steps. compute builds a SimpleOptionStatistics per quote, collected into a map
 * keyed by Security; apply then copies each map entry onto the matching quote's setters. Splitting
 * the steps lets the statistics be computed in one place and written onto quotes later.
 */
package com.cylania.trade.model.option;

import com.cylania.pop.OptionProbability;
import com.cylania.pricing.BlackScholes;
import com.cylania.pricing.ExtrinsicValueService;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.TradeUtil;
import com.cylania.util.Percent;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class OptionStatisticsCalculator {

	/**
	 * Results are keyed by Security, so two quotes for the same security leave only the later
	 * one's statistics. Quotes whose single compute returns null are left out of the map.
	 */
	public static Map<Security, OptionStatistics> compute(final UnderlyingQuote stockQuote, final Collection<OptionQuote> optionQuotes) {
		final Map<Security, OptionStatistics> results = new HashMap<>(optionQuotes.size());
		for (final OptionQuote optionQuote : optionQuotes) {
			// @formatter:off
    	final OptionStatistics singleResult = compute(stockQuote, optionQuote);
    	// @formatter:on
			if (null != singleResult) {
				results.put(optionQuote.getSecurity(), singleResult);
			}
		}
		return results;
	}

	/**
	 * Returns null when the underlying has no usable price; otherwise fills all six statistics
	 * from the same spot price, strike, days to expiration, dividend yield, implied volatility and
	 * the fixed interest rate.
	 */
	public static OptionStatistics compute(final UnderlyingQuote stockQuote, final OptionQuote optionQuote) {
		final SimpleOptionStatistics result = new SimpleOptionStatistics();
		final double last = stockQuote.getMidOrLast();
		// An underlying that is not loaded, or whose mid-or-last is NaN, yields null rather than
		// statistics built on a missing price.
		if (!stockQuote.isLoaded() || Double.isNaN(last)) {
			return null;
		}

		final Percent dividendYield = stockQuote.getDividendYield();
		final Security security = optionQuote.getSecurity();
		final boolean call = security.isCall();
		final double strikePrice = security.getStrikePrice();
		final int daysToExpiration = security.getDaysToExpiration();
		// The same volatility feeds the three probabilities and the theoretical price, so all four
		// rest on one input.
		final Percent implVol = OptionUtil.lookupVolatilityIndex(stockQuote, optionQuote, security);

		final Percent probabilityOfInTheMoney = OptionProbability.probabilityOfInTheMoney(call, last, strikePrice, daysToExpiration,
				dividendYield, implVol, TradeUtil.INTEREST_RATE);
		result.setProbabilityOfInTheMoney(probabilityOfInTheMoney);

		final Percent probabilityOfOutTheMoney = OptionProbability.probabilityOfOutTheMoney(call, last, strikePrice, daysToExpiration,
				dividendYield, implVol, TradeUtil.INTEREST_RATE);
		result.setProbabilityOfOutTheMoney(probabilityOfOutTheMoney);

		final Percent probabilityOfTouching = OptionProbability.probabilityOfTouching(last,
				strikePrice, daysToExpiration, dividendYield, implVol, TradeUtil.INTEREST_RATE);
		result.setProbabilityOfTouching(probabilityOfTouching);

		// Extrinsic value compares the option's own mid-or-last price against the underlying
		// price.
		result.setExtrinsic(ExtrinsicValueService.extrinsicValueAtPrice(security, last, optionQuote.getMidOrLast()));

		// BlackScholes takes plain decimals, so both Percent inputs are converted with getDecimal.
		final double theoreticalPrice = BlackScholes.theoreticalPrice(call, last, strikePrice, implVol.getDecimal(),
				daysToExpiration, TradeUtil.INTEREST_RATE.getDecimal());
		result.setTheoreticalPrice(theoreticalPrice);

		result.setInTheMoney(OptionUtil.isInTheMoney(security, stockQuote));

		return result;
	}

	/**
	 * Quotes with no entry in the map are skipped and keep whatever statistics they already had.
	 */
	public static void apply(final Collection<OptionQuote> optionQuotes, final Map<Security, OptionStatistics> statsMap) {
		for (final OptionQuote optionQuote : optionQuotes) {
			final OptionStatistics result = statsMap.get(optionQuote.getSecurity());
			if (null == result) {
				continue;
			}

			optionQuote.setProbabilityOfInTheMoney(result.getProbabilityOfInTheMoney());
			optionQuote.setProbabilityOfOutTheMoney(result.getProbabilityOfOutTheMoney());
			optionQuote.setProbabilityOfTouching(result.getProbabilityOfTouching());
			optionQuote.setExtrinsic(result.getExtrinsic());
			optionQuote.setTheoreticalPrice(result.getTheoreticalPrice());
			optionQuote.setInTheMoney(result.isInTheMoney());
		}
	}
}
