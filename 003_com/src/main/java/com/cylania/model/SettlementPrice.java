/*
 * Observable settlement values for a fixed income security. Both values start as NaN rather than
 * zero, so an unloaded settlement cannot be taken for a zero price or yield. Setters announce
 * their changes by Property key, as in the other model objects.
 */
package com.cylania.model;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.util.Percent;

/**
 * The last settlement of a fixed income security: its close price and the yield to maturity at
 * that price.
 */
public class SettlementPrice extends BouleObject {

    public enum Property implements Key {
        closePrice,
        closeYieldToMaturity,
    }

    /**
     * A double, so the value is boxed when passed to willTrigger.
     */
    private double closePrice = Double.NaN;
    private Percent closeYieldToMaturity = Percent.NaN;

    public double getClosePrice() {
        return closePrice;
    }

    public void setClosePrice(final double closePrice) {
        final ChangeEvent event = willTrigger(Property.closePrice, this.closePrice, closePrice);
        this.closePrice = closePrice;
        trigger(event);
    }

    public Percent getCloseYieldToMaturity() {
        return closeYieldToMaturity;
    }

    public void setCloseYieldToMaturity(final Percent closeYieldToMaturity) {
        final ChangeEvent event = willTrigger(Property.closeYieldToMaturity, this.closeYieldToMaturity, closeYieldToMaturity);
        this.closeYieldToMaturity = closeYieldToMaturity;
        trigger(event);
    }
}
