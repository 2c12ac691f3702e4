/*
 * An immutable pair of a security and its last price, both set once in the constructor.
 */
package com.cylania.tw.orderchain;

import com.cylania.trade.model.Security;

/**
 * The last price of one security at the moment a snapshot was taken.
 */
public class MarketDataSnapshot {
    private final Security security;
    private final double last;

    public MarketDataSnapshot(Security security, double last) {
        this.security = security;
        this.last = last;
    }

    public Security getSecurity() {
        return security;
    }

    public double getLast() {
        return last;
    }
}
