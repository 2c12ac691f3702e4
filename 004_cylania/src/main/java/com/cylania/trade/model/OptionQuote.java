/*
 * Holds the option-specific part of a market quote on top of Quote: open interest, the greeks,
 * implied volatility, multiplier, a deliverables note and the statistics exposed through
 * MutableOptionStatistics. Strike, expiration, call or put, and days to expiration are not stored
 * here; they are read through from the security on each call. Every setter follows one sequence:
 * it builds a change event from the old and new value with willTrigger, assigns the field, then
 * hands the event to trigger. Numeric fields start as NaN and Percent fields as Percent.NaN, so an
 * unreceived value is distinguishable from a real zero.
 */
package com.cylania.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.model.option.MutableOptionStatistics;
import com.cylania.trade.model.option.OptionStatistics;
import com.cylania.util.Percent;

import java.util.Date;

public class OptionQuote extends Quote implements MutableOptionStatistics {
    /**
     * Change-event keys for the option-specific fields; the statistics setters below use
     * OptionStatistics.Property keys instead, so a listener must match on both enums to see every
     * change.
     */
    public static enum Property implements Key {
        openInterest,
        delta, gamma, theta, vega, rho,
        impliedVolatility,
        deliverablesNote,
        multiplier,
    }

    /**
     * NaN means no value has been set; the getters return it unchanged, so callers must test with
     * Double.isNaN rather than compare to zero.
     */
    private double openInterest = Double.NaN;
    private double delta = Double.NaN;
    private double gamma = Double.NaN;
    private double theta = Double.NaN;
    private double vega = Double.NaN;
    private double rho = Double.NaN;
    private Percent impliedVolatility = Percent.NaN;

    // A multiplier of 5 would result in 1 option representing 5 shares
    private double multiplier = Double.NaN;

    // "2000 shares of OPXL, due out at expiration"
    private String deliverablesNote;


    /**
     * inTheMoney is the one field with no unset marker: it defaults to false, so a quote with no
     * statistics yet reads as out of the money.
     */
    private Percent probabilityOfInTheMoney = Percent.NaN;
    private Percent probabilityOfOutTheMoney = Percent.NaN;
    private Percent probabilityOfTouching = Percent.NaN;
    private double extrinsic = Double.NaN;
    private double theoreticalPrice = Double.NaN;
    private boolean inTheMoney = false;

    /**
     * Any security whose asset type is neither OPTION nor FUTURES_OPTION is rejected with
     * IllegalArgumentException; the check follows super because the Quote constructor must run
     * first.
     */
    public OptionQuote(Security security) {
        super(security);
        if (security.getAssetType() != AssetType.OPTION &&
                security.getAssetType() != AssetType.FUTURES_OPTION)
            throw new IllegalArgumentException("Invalid Security for StockQuote: security = " + security + ", assetType = " + security.getAssetType());
    }

    /**
     * Read from the security on each call, so these follow the security rather than any value held
     * by the quote.
     */
    public double getStrikePrice() {
        return getSecurity().getStrikePrice();
    }

    public Date getExpirationDate() {
        return getSecurity().getExpirationDate();
    }

    public OptionType getCallOrPut() {
        return getSecurity().getCallOrPut();
    }

    public int getDaysToExpiration() {
        return getSecurity().getDaysToExpiration();
    }

    /**
     * An explicitly set multiplier wins; while the field is NaN and a security exists, the
     * security's multiplier is used. Example: never set and the security reports 100, the result
     * is 100; after setMultiplier(10) it is 10; setMultiplier(Double.NaN) falls back to 100 again.
     */
    public double getMultiplier() {
        if (Double.isNaN(multiplier) && null!=getSecurity())
            return getSecurity().getMultiplier();
        return multiplier;
    }

    public void setMultiplier(double multiplier) {
        // willTrigger runs before the assignment so the event captures the old value; swapping
        // these lines would record the new value as both old and new.
        ChangeEvent event = willTrigger(Property.multiplier, this.multiplier, multiplier);
        this.multiplier = multiplier;
        trigger(event);
    }


    public double getOpenInterest() {
        return openInterest;
    }

    public void setOpenInterest(double openInterest) {
        ChangeEvent event = willTrigger(Property.openInterest, this.openInterest, openInterest);
        this.openInterest = openInterest;
        trigger(event);
    }

    public double getDelta() {
        return delta;
    }

    public void setDelta(double delta) {
        ChangeEvent event = willTrigger(Property.delta, this.delta, delta);
        this.delta = delta;
        trigger(event);
    }

    public double getGamma() {
        return gamma;
    }

    public void setGamma(double gamma) {
        ChangeEvent event = willTrigger(Property.gamma, this.gamma, gamma);
        this.gamma = gamma;
        trigger(event);
    }

    public double getTheta() {
        return theta;
    }

    public void setTheta(double theta) {
        ChangeEvent event = willTrigger(Property.theta, this.theta, theta);
        this.theta = theta;
        trigger(event);
    }

    public double getVega() {
        return vega;
    }

    public void setVega(double vega) {
        ChangeEvent event = willTrigger(Property.vega, this.vega, vega);
        this.vega = vega;
        trigger(event);
    }

    public double getRho() {
        return rho;
    }

    public void setRho(double rho) {
        ChangeEvent event = willTrigger(Property.rho, this.rho, rho);
        this.rho = rho;
        trigger(event);
    }

    public Percent getImpliedVolatility() {
        return impliedVolatility;
    }

    public void setImpliedVolatility(Percent impliedVolatility) {
        ChangeEvent event = willTrigger(Property.impliedVolatility, this.impliedVolatility, impliedVolatility);
        this.impliedVolatility = impliedVolatility;
        trigger(event);
    }

    public String getDeliverablesNote() {
        return deliverablesNote;
    }

    public void setDeliverablesNote(String deliverablesNote) {
        ChangeEvent event = willTrigger(Property.deliverablesNote, this.deliverablesNote, deliverablesNote);
        this.deliverablesNote = deliverablesNote;
        trigger(event);
    }

    @Override
    public Percent getProbabilityOfInTheMoney() {
        return probabilityOfInTheMoney;
    }

    @Override
    public void setProbabilityOfInTheMoney(Percent probabilityOfInTheMoney) {
        // Statistics properties are keyed by OptionStatistics.Property, not this class's Property
        // enum.
        ChangeEvent event = willTrigger(OptionStatistics.Property.probabilityOfInTheMoney, this.probabilityOfInTheMoney, probabilityOfInTheMoney);
        this.probabilityOfInTheMoney = probabilityOfInTheMoney;
        trigger(event);
    }

    @Override
    public Percent getProbabilityOfOutTheMoney() {
        return probabilityOfOutTheMoney;
    }

    @Override
    public void setProbabilityOfOutTheMoney(Percent probabilityOfOutTheMoney) {
        ChangeEvent event = willTrigger(OptionStatistics.Property.probabilityOfOutTheMoney, this.probabilityOfOutTheMoney, probabilityOfOutTheMoney);
        this.probabilityOfOutTheMoney = probabilityOfOutTheMoney;
        trigger(event);
    }

    @Override
    public Percent getProbabilityOfTouching() {
        return probabilityOfTouching;
    }

    @Override
    public void setProbabilityOfTouching(Percent probabilityOfTouching) {
        ChangeEvent event = willTrigger(OptionStatistics.Property.probabilityOfTouching, this.probabilityOfTouching, probabilityOfTouching);
        this.probabilityOfTouching = probabilityOfTouching;
        trigger(event);
    }

    @Override
    public double getExtrinsic() {
        return extrinsic;
    }

    @Override
    public void setExtrinsic(double extrinsic) {
        ChangeEvent event = willTrigger(OptionStatistics.Property.extrinsic, this.extrinsic, extrinsic);
        this.extrinsic = extrinsic;
        trigger(event);
    }

    @Override
    public double getTheoreticalPrice() {
        return theoreticalPrice;
    }

    @Override
    public void setTheoreticalPrice(double theoreticalPrice) {
        ChangeEvent event = willTrigger(OptionStatistics.Property.theoreticalPrice, this.theoreticalPrice, theoreticalPrice);
        this.theoreticalPrice = theoreticalPrice;
        trigger(event);
    }

    @Override
    public boolean isInTheMoney() {
        return inTheMoney;
    }

    @Override
    public void setInTheMoney(boolean inTheMoney) {
        // The key here is named isInTheMoney while the field is inTheMoney.
        ChangeEvent event = willTrigger(OptionStatistics.Property.isInTheMoney, this.inTheMoney, inTheMoney);
        this.inTheMoney = inTheMoney;
        trigger(event);
    }
}
