/*
 * Pairs an expiration with one of its strikes. It defines no equals or hashCode, so two instances
 * are equal only when they are the same object.
 */
package com.cylania.ui.orderEntry.curve;

import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;

public class StrikeTuple {
    private final OptionExpiration expiration;
    private final OptionStrike strike;

    public StrikeTuple(OptionExpiration expiration, OptionStrike strike) {
        this.expiration = expiration;
        this.strike = strike;
    }

    public OptionExpiration getExpiration() {
        return expiration;
    }

    public OptionStrike getStrike() {
        return strike;
    }

    /**
     * Reads the price through the strike on each call rather than storing a copy.
     */
    public double getStrikePrice() {
        return strike.getStrikePrice();
    }
}
