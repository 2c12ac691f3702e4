/*
 * Read-only view of an order: its type, limit and stop prices, time in force, underlying security
 * and legs.
 */
package com.cylania.trade.model;

import java.util.List;

public interface Order {
    OrderType getOrderType();
    double getLimitPrice();
    double getStopTriggerPrice();

    TimeInForce getTimeInForce();

    Security getUnderlyingSecurity();

    /**
     * The legs of the order.
     */
    List<? extends ActionSecurityEntry> getEntryLegs();
}
