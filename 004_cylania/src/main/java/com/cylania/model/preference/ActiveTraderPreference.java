/*
 * Keeps trading-panel preferences under the name "activeTrader": a safety-warning flag, an order
 * type defaulting to LIMIT and a time in force defaulting to DAY. Per-symbol settings live in
 * child ActiveTraderUnderlyingPreference groups, created on first request and cached in a map
 * keyed by a symbol with its dots removed. Each child is built with this group as parent, so it
 * shares the same update state and nests its path under this one.
 */
package com.cylania.model.preference;

import com.cylania.boule.Key;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;

import java.util.HashMap;
import java.util.Map;

public class ActiveTraderPreference extends BaseNestedPreference {

    public ActiveTraderPreference(NestedField parent) {
        super(parent, "activeTrader");
    }

    public enum Property implements Key {
        acceptedSafetyOffWarning,
        orderType,
        timeInForce,
    }

    /**
     * Caches one child preference per normalized symbol so repeated lookups return the same
     * instance and its already set values.
     */
    private final Map<String, ActiveTraderUnderlyingPreference> underlyingPreferenceMap
        = new HashMap<>();

    private final BooleanField acceptedSafetyOffWarning =
        new BooleanField(this, Property.acceptedSafetyOffWarning, false);
    public BooleanField acceptedSafetyOffWarningProperty() {
        return acceptedSafetyOffWarning;
    }
    public boolean hasAcceptedSafetyOffWarning() {
        return acceptedSafetyOffWarning.getValue();
    }
    public void setAcceptedSafetyOffWarning(Boolean value) {
        acceptedSafetyOffWarning.setValue(value);
    }

    private final EnumField<OrderType> orderType =
        new EnumField<>(this, Property.orderType, OrderType.LIMIT);
    public EnumField<OrderType> orderTypeProperty() {
        return orderType;
    }
    public OrderType getOrderType() {
        return orderType.getValue();
    }
    public void setOrderType(OrderType value) {
        orderType.setValue(value);
    }

    private final EnumField<TimeInForce> timeInForce =
        new EnumField<>(this, Property.timeInForce, TimeInForce.DAY);
    public EnumField<TimeInForce> getTimeInForceProperty() {
        return timeInForce;
    }
    public TimeInForce getTimeInForce() {
        return timeInForce.getValue();
    }
    public void setTimeInForce(TimeInForce value) {
        timeInForce.setValue(value);
    }

    /**
     * Removes every dot from the symbol before lookup, so "ABC.D" and "ABCD" share one entry. On a
     * miss it creates the child with this group as parent and stores it; a null security or symbol
     * throws from the replace call.
     */
    public ActiveTraderUnderlyingPreference getUnderlyingPreference(Security security) {
        String symbol = security.getSymbol().replace(".", "");
        ActiveTraderUnderlyingPreference underlyingPreference = underlyingPreferenceMap.get(symbol);
        if (null == underlyingPreference) {
            underlyingPreference = new ActiveTraderUnderlyingPreference(this, symbol);
            underlyingPreferenceMap.put(symbol, underlyingPreference);
        }
        return underlyingPreference;
    }

}
