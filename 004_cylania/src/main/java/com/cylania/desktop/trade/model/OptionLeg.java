/*
 * Pairs an order entry leg with the option chain state so the leg's expiration can be looked up.
 */
package com.cylania.desktop.trade.model;

import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;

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

    /**
     * Looked up on every call from the leg's current security, so the result follows later changes
     * to either.
     */
    public OptionExpiration getOptionExpiration() {
        return optionChainState.findOptionExpirationBySecurity(orderLeg.getSecurity());
    }
}
