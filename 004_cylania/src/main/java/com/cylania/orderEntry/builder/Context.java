/*
 * Holds the inputs every strategy builder reads: the play, quote, chain, preference, distribution
 * helper, candidate expirations and ideal days to expiration, each set once in a final field. The
 * two shorter constructors fill in defaults: the expirations come from the chain, and the ideal
 * days from the distribution helper. Quantity getters fall back to fixed values only when no
 * preference was supplied. findNearestExpiration searches the held expiration list, which need not
 * be the chain's own list.
 */
package com.cylania.orderEntry.builder;

import com.cylania.math.util.DistributionHelper;
import com.cylania.model.Preference;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.NumericFindingMode;

import java.util.List;

public class Context {

	private final StrategyPlay strategyPlay;
	private final UnderlyingQuote underlyingQuote;
	private final OptionChain optionChain;
	private final DistributionHelper distributionHelper;
	private final Preference preference;
	/**
	 * findNearestExpiration and CalendarBuilder's expiration moves search only this list.
	 */
	private final List<OptionExpiration> expirations;
	/**
	 * Starting days to expiration for each LegBuilder constructed with this context.
	 */
	private final int idealDaysToExpiration;
	
	public Context(StrategyPlay strategyPlay, UnderlyingQuote underlyingQuote, OptionChain optionChain, Preference preference, DistributionHelper distributionHelper) {
		// optionChain must be non-null here because its expirations are read.
		this(strategyPlay, underlyingQuote, optionChain, preference, distributionHelper, optionChain.getExpirations());
	}
	
	public Context(StrategyPlay strategyPlay, UnderlyingQuote underlyingQuote, OptionChain optionChain, Preference preference, DistributionHelper distributionHelper, List<OptionExpiration> expirations) {
		// The cast drops any fraction, so a helper reporting 44.9 days gives 44;
		// distributionHelper must be non-null.
		this(strategyPlay, underlyingQuote, optionChain, preference, distributionHelper, expirations, (int)distributionHelper.getDaysToExpiration());
	}
	
	public Context(StrategyPlay strategyPlay, UnderlyingQuote underlyingQuote, OptionChain optionChain, Preference preference, DistributionHelper distributionHelper, List<OptionExpiration> expirations, int idealDaysToExpiration) {
		this.strategyPlay = strategyPlay;
		this.underlyingQuote = underlyingQuote;
		this.optionChain = optionChain;
		this.distributionHelper = distributionHelper;
		this.preference = preference;
		this.expirations = expirations;
		this.idealDaysToExpiration = idealDaysToExpiration;
	}
	
	
	public StrategyPlay getStrategyPlay() {
		return strategyPlay;
	}

	public UnderlyingQuote getUnderlyingQuote() {
		return underlyingQuote;
	}
	
	public OptionChain getOptionChain() {
		return optionChain;
	}
	
	/**
	 * Dereferences the quote, so a context built without a quote throws here.
	 */
	public Security getUnderlyingSecurity() {
		return getUnderlyingQuote().getSecurity();
	}

	public DistributionHelper getDistributionHelper() {
		return distributionHelper;
	}

	public Preference getPreference() {
		return preference;
	}

	public int idealDaysToExpiration() {
		return idealDaysToExpiration;
	}
	
	public List<OptionExpiration> getExpirations() {
		return expirations;
	}
	
	public OptionExpiration findNearestExpiration(int daysToExpiration) {
		// Picks the expiration whose days lie closest to the argument, using the chain's
		// EXPIRATION_FINDER to read each expiration's value.
		return NumericFindingMode.CLOSEST.findObject(expirations, daysToExpiration, OptionChain.EXPIRATION_FINDER);
	}

	/**
	 * Without a preference the defaults are 1 option contract, 100 shares of stock and 1 futures
	 * contract, as in the next two getters.
	 */
	public int getDefaultOptionQuantity() {
		if (null == preference) {
			return 1;
		} else {
			return preference.getDefaultOptionOrderQuantity();
		}
	}

	public int getDefaultStockQuantity() {
		if (null == preference) {
			return 100;
		} else {
			return preference.getDefaultStockOrderQuantity();
		}
	}

	public int getDefaultFuturesQuantity() {
		if (null == preference) {
			return 1;
		} else {
			return preference.getDefaultFutureOrderQuantity();
		}
	}
	
}
