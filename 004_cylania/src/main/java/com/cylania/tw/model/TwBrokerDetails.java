/*
 * Describes the broker's fixed order-entry capabilities: its name and which order types it allows
 * for single-leg stock, single-leg option and multi-leg orders. The shared INSTANCE is what the
 * journal converter passes to its base class.
 */
package com.cylania.tw.model;

import com.cylania.trade.model.OrderType;
import com.cylania.trade.service.BrokerDetails;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public class TwBrokerDetails implements BrokerDetails {
    public static final String TW = "tastyworks";

    public static final TwBrokerDetails INSTANCE = new TwBrokerDetails();

    @Override
    public String getName() {
        return TW;
    }

    /**
     * Each call builds a new unmodifiable set, so callers cannot change the allowed types; stock
     * and option legs allow the same four types.
     */
    @Override
    public Set<OrderType> getSingleLegStockOrderTypes() {
        return Collections.unmodifiableSet(EnumSet.of(OrderType.LIMIT, OrderType.MARKET, OrderType.STOP_LIMIT,
                OrderType.STOP_MARKET));
    }

    @Override
    public Set<OrderType> getSingleLegOptionOrderTypes() {
        return Collections.unmodifiableSet(EnumSet.of(OrderType.LIMIT, OrderType.MARKET,
                OrderType.STOP_LIMIT, OrderType.STOP_MARKET));
    }

    /**
     * Multi-leg orders allow only net debit or net credit pricing.
     */
    @Override
    public Set<OrderType> getMultiLegOrderTypes() {
        return Collections.unmodifiableSet(EnumSet.of(OrderType.NET_DEBIT, OrderType.NET_CREDIT));
    }
}
