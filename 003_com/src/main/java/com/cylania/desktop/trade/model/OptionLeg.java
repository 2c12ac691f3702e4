/*
 * Pairs an order-entry leg with the option chain state and finds the leg's expiration when it is
 * asked for.
 */
package com.cylania.desktop.trade.model;

import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;

@Deprecated
public class OptionLeg {

	private final OrderEntryLeg orderLeg;
	private final OrderEntryOptionChainState optionChainState;
	
	public OptionLeg(OrderEntryLeg orderLeg, OrderEntryOptionChainState optionChainState) {
		this.orderLeg = orderLeg;
		this.optionChainState = optionChainState;
	}

	public OrderEntryLeg getOrderLeg() {
		return orderLeg;
	}
	
	public OptionExpiration getOptionExpiration() {
		// Looked up on every call rather than stored, so the result follows the chain state at the
		// time of the call.
		return optionChainState.findOptionExpirationBySecurity(orderLeg.getSecurity());
	}
}
