/*
 * Turns a strategy play and market data into an OrderEntry. It wraps the inputs in a Context,
 * looks up the StrategyBuilder registered for the play's strategy, and stamps the play onto any
 * non-null result. One builder instance per strategy is held in a static map and shared across all
 * calls. FUTURES reuses StockBuilder, which chooses between stock and futures quantities from the
 * underlying's asset type.
 */
package com.cylania.orderEntry.builder;

import com.cylania.math.util.DistributionHelper;
import com.cylania.model.Preference;
import com.cylania.strategy.model.Strategy;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.MapBuilder;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OrderEntryBuilder {

	/**
	 * build requires the play's strategy to be a key in this map, and supportsStrategyPlay tests
	 * exactly that.
	 */
	private static final Map<Strategy, StrategyBuilder> BUILDERS = MapBuilder.enumMap(Strategy.class, StrategyBuilder.class)
			.map(Strategy.STOCK, new StockBuilder())
			.map(Strategy.OPTION, new OptionBuilder())
			.map(Strategy.VERTICAL, new VerticalBuilder())
			.map(Strategy.STRADDLE, new StraddleBuilder())
			.map(Strategy.STRANGLE, new StrangleBuilder())
			.map(Strategy.BUTTERFLY, new ButterflyBuilder())
			.map(Strategy.IRON_CONDOR, new IronCondorBuilder())
			.map(Strategy.COVERED, new CoveredBuilder())
			.map(Strategy.CALENDAR, new CalendarBuilder())
			.map(Strategy.JADE_LIZARD, new JadeLizardBuilder())
			.map(Strategy.FUTURES, new StockBuilder())
			.done();

	/**
	 * The strategies offered to pick from, in the order shown; futures are started from the
	 * STOCK entry on a futures underlying.
	 */
	public static final List<Strategy> DROP_DOWN_LIST = Collections.unmodifiableList(Arrays.asList(
			Strategy.STOCK,
			Strategy.OPTION,
			Strategy.VERTICAL,
			Strategy.STRANGLE,
			Strategy.STRADDLE,
			Strategy.BUTTERFLY,
			Strategy.IRON_CONDOR,
			Strategy.COVERED,
			Strategy.CALENDAR,
			Strategy.JADE_LIZARD));

	/**
	 * The strategies that may be allocated to a liquidity pool: single securities only.
	 */
	public static final Set<Strategy> STRATEGIES_LIQUIDITY_POOLS = Collections.unmodifiableSet(EnumSet.of(
			Strategy.STOCK,
			Strategy.OPTION));
	
	@Inject
	public OrderEntryBuilder() {
		
	}
	
	/**
	 * Uses the shortest Context constructor, so the expirations come from the chain and the ideal
	 * days from the distribution helper.
	 */
	public OrderEntry build(StrategyPlay play, UnderlyingQuote underlyingQuote, OptionChain optionChain, Preference preference, DistributionHelper distributionHelper) {
		Context context = new Context(play, underlyingQuote, optionChain, preference, distributionHelper);
		return build(context);
		
	}
	
	public OrderEntry build(Context context) {
		StrategyPlay strategyPlay = context.getStrategyPlay();
		
		StrategyBuilder builder = BUILDERS.get(strategyPlay.getStrategy());
		OrderEntry output = builder.build(context);
		// Builders return null when they cannot apply, for example stock or covered on an index
		// underlying; that null is returned unchanged.
		if (null == output) {
			return null;
		}
		output.setStrategyPlay(strategyPlay);
		return output;
	}
	
	public boolean supportsStrategyPlay(StrategyPlay play) {
		return BUILDERS.containsKey(play.getStrategy());
	}
	
	public Set<Strategy> getSupportedStrategies() {
		// Returns the registry's key-set view rather than a copy.
		return BUILDERS.keySet();
	}
	
}
