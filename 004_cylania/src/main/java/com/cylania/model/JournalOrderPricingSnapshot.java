/*
 * Mutable set of pricing figures for a journaled order at one moment: success probability, return
 * on capital, extrinsic value, days left, underlying price, volatility and its rank, prices for up
 * to four legs, open profit or loss and the order price. The double fields start as NaN so an
 * unset value is not mistaken for zero, while reference fields start null and the day count starts
 * at 0.
 */
package com.cylania.model;

import com.cylania.trade.model.Cost;
import com.cylania.util.Percent;

import java.util.Date;

public class JournalOrderPricingSnapshot {
    private Date snapshotAt;
    private Percent probabilityOfSuccess;
    private Percent returnOnCapital;
    private Cost extrinsicValue;
    /**
     * Whole days, unlike the fractional day counts used for distributions.
     */
    private int daysToExpiration;
    private double underlyingPrice = Double.NaN;
    private Percent impliedVolatility;
    private Percent impliedVolatilityRank;

    /**
     * Four fixed leg slots, filled by index through setLegPrice.
     */
    private Cost leg0Price;
    private Cost leg1Price;
    private Cost leg2Price;
    private Cost leg3Price;

    /**
     * NaN until recorded, as with underlyingPrice.
     */
    private double openPl = Double.NaN;
    /**
     * Order price as a Cost, which marks whether the amount is a gain.
     */
    private Cost orderPrice;
    private Percent tosIvRank;

    public Date getSnapshotAt() {
        return snapshotAt;
    }

    public void setSnapshotAt(Date snapshotAt) {
        this.snapshotAt = snapshotAt;
    }

    public Percent getProbabilityOfSuccess() {
        return probabilityOfSuccess;
    }

    public void setProbabilityOfSuccess(Percent probabilityOfSuccess) {
        this.probabilityOfSuccess = probabilityOfSuccess;
    }

    public Percent getReturnOnCapital() {
        return returnOnCapital;
    }

    public void setReturnOnCapital(Percent returnOnCapital) {
        this.returnOnCapital = returnOnCapital;
    }

    public Cost getExtrinsicValue() {
        return extrinsicValue;
    }

    public void setExtrinsicValue(Cost extrinsicValue) {
        this.extrinsicValue = extrinsicValue;
    }

    public int getDaysToExpiration() {
        return daysToExpiration;
    }

    public void setDaysToExpiration(int daysToExpiration) {
        this.daysToExpiration = daysToExpiration;
    }

    public double getUnderlyingPrice() {
        return underlyingPrice;
    }

    public void setUnderlyingPrice(double underlyingPrice) {
        this.underlyingPrice = underlyingPrice;
    }

    public Percent getImpliedVolatility() {
        return impliedVolatility;
    }

    public void setImpliedVolatility(Percent impliedVolatility) {
        this.impliedVolatility = impliedVolatility;
    }

    public Percent getImpliedVolatilityRank() {
        return impliedVolatilityRank;
    }

    public void setImpliedVolatilityRank(Percent impliedVolatilityRank) {
        this.impliedVolatilityRank = impliedVolatilityRank;
    }

    /**
     * Routes the cost to the slot for legIdx: setLegPrice(2, c) is the same as setLeg2Price(c).
     * Any index outside 0 to 3 matches no case, so the cost is dropped without an error and no
     * slot changes.
     */
    public void setLegPrice(int legIdx, Cost cost) {
        switch (legIdx) {
            case 0:
                setLeg0Price(cost);
                break;
            case 1:
                setLeg1Price(cost);
                break;
            case 2:
                setLeg2Price(cost);
                break;
            case 3:
                setLeg3Price(cost);
                break;
        }
    }

    public Cost getLeg0Price() {
        return leg0Price;
    }

    public void setLeg0Price(Cost leg0Price) {
        this.leg0Price = leg0Price;
    }

    public Cost getLeg1Price() {
        return leg1Price;
    }

    public void setLeg1Price(Cost leg1Price) {
        this.leg1Price = leg1Price;
    }

    public Cost getLeg2Price() {
        return leg2Price;
    }

    public void setLeg2Price(Cost leg2Price) {
        this.leg2Price = leg2Price;
    }

    public Cost getLeg3Price() {
        return leg3Price;
    }

    public void setLeg3Price(Cost leg3Price) {
        this.leg3Price = leg3Price;
    }

    public double getOpenPl() {
        return openPl;
    }

    public void setOpenPl(double openPl) {
        this.openPl = openPl;
    }

    public Cost getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(Cost orderPrice) {
        this.orderPrice = orderPrice;
    }

    public Percent getTosIvRank() {
        return tosIvRank;
    }

    public void setTosIvRank(Percent tosIvRank) {
        this.tosIvRank = tosIvRank;
    }
}
