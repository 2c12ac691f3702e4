/*
 * Chooses the order types an order entry may offer by taking one of three broker-supplied sets,
 * picked by the entry's leg count and by whether it is stock-only. When the entry's trading hours
 * put it outside the regular session, that set is narrowed to the limit-like types. The hours
 * check treats stock and option entries differently: stock entries outside market hours are always
 * narrowed, and option entries only when the options session applies to them and is switched on.
 */
package com.cylania.trade.service;

import com.cylania.permission.OptionsTradingSessionsManager;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.TradingHours;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The order types an order entry may use: the broker's types for its shape (single-leg stock,
 * single-leg option, multi-leg), and outside regular hours only the priced (limit-like) ones.
 */
@Singleton
public class OrderTypesCalculator {
    private final BrokerDetails brokerDetails;
    private final OptionsTradingSessionsManager optionsTradingSessionsManager;

    @Inject
    public OrderTypesCalculator(BrokerDetails brokerDetails, OptionsTradingSessionsManager optionsTradingSessionsManager) {
        this.brokerDetails = brokerDetails;
        this.optionsTradingSessionsManager = optionsTradingSessionsManager;
    }

    /**
     * An entry with no legs offers no order types.
     */
    public Set<OrderType> orderTypesForEntry(OrderEntry orderEntry) {
        // A null entry and an entry with no legs both yield the immutable empty set, so callers
        // never receive null.
        if (null == orderEntry || orderEntry.getLegs().isEmpty()) {
            return Collections.emptySet();
        }

        final Set<OrderType> orderTypes;
        if (orderEntry.isSingleLeg()) {
            orderTypes = orderEntry.isStockOnly()
                    ? brokerDetails.getSingleLegStockOrderTypes()
                    : brokerDetails.getSingleLegOptionOrderTypes();
        } else {
            orderTypes = brokerDetails.getMultiLegOrderTypes();
        }

        // The filter copies into a fresh EnumSet, so the broker's set is never changed; for
        // example, if only one of three broker types passes isLimitLike, the result holds just
        // that one, wrapped as unmodifiable.
        if (isOutsideRegularHours(orderEntry)) {
            final Set<OrderType> priced = EnumSet.noneOf(OrderType.class);
            for (OrderType orderType : orderTypes) {
                if (OrderType.isLimitLike(orderType)) {
                    priced.add(orderType);
                }
            }
            return Collections.unmodifiableSet(priced);
        }
        // In regular hours the broker's own set is handed back as it is, not copied.
        return orderTypes;
    }

    /**
     * Stock orders work outside regular hours in the extended or 24-hour session; option orders
     * only where the options trading session is open for their underlying.
     */
    private boolean isOutsideRegularHours(OrderEntry orderEntry) {
        final TradingHours tradingHours = orderEntry.getTradingHours();
        if (null == tradingHours || TradingHours.MARKET_HOURS == tradingHours) {
            return false;
        }
        if (orderEntry.isStockOnly()) {
            return true;
        }
        // An option entry with non-market hours that fails either check counts as inside regular
        // hours, so it keeps its full broker set.
        return OptionsTradingSessionsManager.isOptionsSessionsEligible(orderEntry)
                && optionsTradingSessionsManager.isOptionsTradingSessionEnabled();
    }
}
