/*
 * A builder context for orders started from the order entry screen. It is built from that screen's
 * state: the strategy, the quotes and option chain, the user's preference, the filtered
 * expirations and the starting expiration. The parent Context receives the preference and the
 * starting expiration's days to expiration instead of the helper and the expiration object.
 */
package com.cylania.orderEntry.builder;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;

import java.util.List;

/**
 * Builder inputs for an order started from the order entry screen: the user's preferences, the
 * expirations the user filtered to, and the expiration picked to start on. Builders reach the
 * picked expiration as the nearest to its own days out.
 */
public class OrderEntryContext extends Context {

	public OrderEntryContext(StrategyPlay strategyPlay, UnderlyingQuote underlyingQuote, OptionChain optionChain,
							 OrderEntryPreferenceHelper orderEntryPreferenceHelper,
							 List<OptionExpiration> selectedExpirations, OptionExpiration optionExpiration) {
		// The preference is read once here, so later preference edits do not reach this context.
		// With no starting expiration the days value is 0.
		super(strategyPlay, underlyingQuote, optionChain, orderEntryPreferenceHelper.getPreference(), null,
				selectedExpirations, null == optionExpiration ? 0 : optionExpiration.getDaysToExpiration());
	}
}
