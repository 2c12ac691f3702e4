/*
 * Quote for a futures security that adds exchange and contract details to UnderlyingQuote and
 * announces each change. Every setter follows the same order: willTrigger builds a change event
 * from the old and new values, the field is assigned, and then the event goes to trigger. Property
 * supplies one key per field for those events.
 */
package com.cylania.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;

public class FuturesQuote extends UnderlyingQuote {
    /**
     * One key per field, named exactly like it, to identify which value changed in an event.
     */
    public enum Property implements Key {
        securityStatus,
        mark,
        tick,
        tickAmount,
        tradingHours,
        fractionFormat,
        product,
        exchangeName
    }

    private String exchangeName;
    private String securityStatus;
    /**
     * mark and tick are held as strings, unlike the numeric tickAmount.
     */
    private String mark;
    private String tick;
    private double tickAmount;
    private String product;
    private String fractionFormat;
    private String tradingHours;

    public FuturesQuote(Security security) {
        super(security);

        // This check runs after super(security), so the base quote is already built before a
        // non-futures security is rejected.
        if (security.getAssetType() != AssetType.FUTURES) {
            throw new IllegalArgumentException("Invalid Security for FuturesQuote: security = " + security + ", assetType = " + security.getAssetType());
        }
    }

    public void setExchangeName(String exchangeName) {
        // willTrigger receives the old value before it is overwritten. trigger runs after the
        // assignment, so the event goes out once the getter already returns the new value.
        ChangeEvent event = willTrigger(Property.exchangeName, this.exchangeName, exchangeName);
        this.exchangeName = exchangeName;
        trigger(event);
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public String getSecurityStatus() {
        return securityStatus;
    }

    public void setSecurityStatus(String securityStatus) {
        ChangeEvent event = willTrigger(Property.securityStatus, this.securityStatus, securityStatus);
        this.securityStatus = securityStatus;
        trigger(event);
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        ChangeEvent event = willTrigger(Property.mark, this.mark, mark);
        this.mark = mark;
        trigger(event);
    }

    public String getTick() {
        return tick;
    }

    public void setTick(String tick) {
        ChangeEvent event = willTrigger(Property.tick, this.tick, tick);
        this.tick = tick;
        trigger(event);
    }

    public double getTickAmount() {
        return tickAmount;
    }

    public void setTickAmount(double tickAmount) {
        // tickAmount is the one numeric field; the same event order applies.
        ChangeEvent event = willTrigger(Property.tickAmount, this.tickAmount, tickAmount);
        this.tickAmount = tickAmount;
        trigger(event);
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        ChangeEvent event = willTrigger(Property.product, this.product, product);
        this.product = product;
        trigger(event);
    }

    public String getFractionFormat() {
        return fractionFormat;
    }

    public void setFractionFormat(String fractionFormat) {
        ChangeEvent event = willTrigger(Property.fractionFormat, this.fractionFormat, fractionFormat);
        this.fractionFormat = fractionFormat;
        trigger(event);
    }

    public String getTradingHours() {
        return tradingHours;
    }

    public void setTradingHours(String tradingHours) {
        ChangeEvent event = willTrigger(Property.tradingHours, this.tradingHours, tradingHours);
        this.tradingHours = tradingHours;
        trigger(event);
    }
}
