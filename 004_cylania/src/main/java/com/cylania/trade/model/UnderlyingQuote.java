/*
 * Quote for an underlying security that adds beta, dividend yield, volatility measures, the 52
 * week range, limit prices and trading-halt state. Each of these setters brackets its assignment
 * with willTrigger and trigger under a Property key. Completion has two stages: the base quote is
 * marked complete through setCompleted, and the owned QuoteExpirations completes on its own.
 * isCompleted turns true, and fires its change event, only after both have finished, in whichever
 * order. Error state and message also merge the quote's own with that of the expirations.
 */
package com.cylania.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.trade.model.stock.IvRankInput;
import com.cylania.util.Percent;
import com.cylania.util.RequestState;

import java.util.Date;

public class UnderlyingQuote extends Quote {

    /**
     * Keys carried by the change events of the setters below; setTosVolatilityPercentile fires
     * impliedVolatilityPercentile rather than a key named after its field.
     */
    public enum Property implements Key {
        beta,
        dividendYield,
        impliedVolatilityPercentile,
        impliedVolatilityRank,
        impliedVolatility30Day,
        historicalVolatility30Day,
        historicalVolatility60Day,
        historicalVolatility90Day,
        yearHigh,
        yearLow,
        highLimitPrice,
        lowLimitPrice,
        shortSaleRestricted,
        tradingHalted,
        tradingHaltedReason,
        tradingHaltedStartAt,
        tradingHaltedEndAt,
        impliedVolatilityIndex
    }

    /**
     * isBaseCompleted holds the last value passed to setCompleted; isFullyCompleted becomes true
     * only once both the base quote and the expirations have completed.
     */
    private boolean isBaseCompleted = false;
    private boolean isFullyCompleted = false;

    /**
     * NaN marks a value that has not been set yet, for both the Percent and the double fields.
     */
    private Percent dividendYield = Percent.NaN;
    private double beta = Double.NaN;
    private Percent tosVolatilityPercentile = Percent.NaN;
    private Percent impliedVolatilityIndex = Percent.NaN;

    private final QuoteExpirations expirations = new QuoteExpirations();

    private IvRankInput ivRankInput;
    /**
     * These three fields are set without firing any change event, unlike the Property-backed
     * fields.
     */
    private double impliedVolatilityIndex5DayChange = Double.NaN;
    private boolean hasWeeklyOptions = false;

    /**
     * When the expirations report completion, the full completion is checked again, so whichever
     * of the two stages finishes last is the one that fires the isCompleted event.
     */
    protected UnderlyingQuote(Security security) {
        super(security);
        expirations.addObserverOnce(RequestState.Property.isCompleted, new Observer<ChangeEvent>() {
            @Override
            public void observe(ChangeEvent event) {
                checkFullyComplete();
            }
        });
    }

    public Percent getDividendYield() {
        return dividendYield;
    }

    public void setDividendYield(Percent dividendYield) {
        // willTrigger is called before the assignment so the event captures the old value; trigger
        // runs after the field holds the new one.
        ChangeEvent event = willTrigger(Property.dividendYield, this.dividendYield, dividendYield);
        this.dividendYield = dividendYield;
        trigger(event);
    }

    public double getBeta() {
        return beta;
    }

    public void setBeta(double beta) {
        ChangeEvent event = willTrigger(Property.beta, this.beta, beta);
        this.beta = beta;
        trigger(event);
    }

    public Percent getTosVolatilityPercentile() {
        return tosVolatilityPercentile;
    }

    public void setTosVolatilityPercentile(Percent tosVolatilityPercentile) {
        // The field is named after a volatility percentile, but observers must listen on
        // impliedVolatilityPercentile to see it change.
        ChangeEvent event = willTrigger(Property.impliedVolatilityPercentile, this.tosVolatilityPercentile, tosVolatilityPercentile);
        this.tosVolatilityPercentile = tosVolatilityPercentile;
        trigger(event);
    }

    public Percent getImpliedVolatilityIndex() {
        return impliedVolatilityIndex;
    }

    public void setImpliedVolatilityIndex(Percent impliedVolatilityIndex) {
        ChangeEvent event = willTrigger(Property.impliedVolatilityIndex, this.impliedVolatilityIndex, impliedVolatilityIndex);
        this.impliedVolatilityIndex = impliedVolatilityIndex;
        trigger(event);
    }

    public QuoteExpirations getExpirations() {
        return expirations;
    }

    @Override
    public boolean isError() {
        return super.isError() || expirations.isError();
    }

    @Override
    public String getErrorMessage() {
        // The base message wins; the expirations message is used only when the base has none.
        String errorMessage = super.getErrorMessage();
        if (null == errorMessage) {
            errorMessage = expirations.getErrorMessage();
        }
        return errorMessage;
    }

    @Override
    public boolean isCompleted() {
        return isFullyCompleted;
    }

    @Override
    public synchronized void setCompleted(boolean isCompleted) {
        isBaseCompleted = isCompleted;
        if (!isBaseCompleted) {
            isFullyCompleted = false;
        }
        checkFullyComplete();
    }

    private void checkFullyComplete() {
        // The early return makes the completion event fire at most once until setCompleted(false)
        // clears the flag.
        if (isFullyCompleted) {
            return;
        }
        if (isBaseCompleted && expirations.isCompleted()) {
            // The event goes from false to true. onComplete runs after the flag is set but before
            // observers are notified, so it already sees isCompleted as true.
            ChangeEvent event = willTrigger(RequestState.Property.isCompleted, isFullyCompleted, true);
            isFullyCompleted = true;
            onComplete();
            trigger(event);
        }
    }

    public double getImpliedVolatilityIndex5DayChange() {
        return impliedVolatilityIndex5DayChange;
    }

    /**
     * No event is fired, so observers are not told when this value changes.
     */
    public void setImpliedVolatilityIndex5DayChange(double impliedVolatilityIndex5DayChange) {
        this.impliedVolatilityIndex5DayChange = impliedVolatilityIndex5DayChange;
    }

    public boolean hasWeeklyOptions() {
        return hasWeeklyOptions;
    }

    public void setHasWeeklyOptions(boolean hasWeeklyOptions) {
        this.hasWeeklyOptions = hasWeeklyOptions;
    }

    public IvRankInput getIvRankInput() {
        return ivRankInput;
    }

    public void setIvRankInput(IvRankInput ivRankInput) {
        this.ivRankInput = ivRankInput;
    }

    // Volatility figures, 52 week range, limit prices and trading halt of the underlying; each
    // setter fires its Property key.
    private Percent impliedVolatilityRank = Percent.NaN;
    private Percent impliedVolatility30Day = Percent.NaN;
    private Percent historicalVolatility30Day = Percent.NaN;
    private double yearHigh = Double.NaN;
    private double yearLow = Double.NaN;
    private double highLimitPrice = Double.NaN;
    private double lowLimitPrice = Double.NaN;
    /**
     * The booleans default to false and the reason and dates to null until their setters run.
     */
    private boolean shortSaleRestricted;
    private boolean tradingHalted;
    private String tradingHaltedReason;
    private Date tradingHaltedStartAt;
    private Date tradingHaltedEndAt;

    public Percent getImpliedVolatilityRank() {
        return impliedVolatilityRank;
    }

    public void setImpliedVolatilityRank(Percent impliedVolatilityRank) {
        ChangeEvent event = willTrigger(Property.impliedVolatilityRank, this.impliedVolatilityRank, impliedVolatilityRank);
        this.impliedVolatilityRank = impliedVolatilityRank;
        trigger(event);
    }

    public Percent getImpliedVolatility30Day() {
        return impliedVolatility30Day;
    }

    public void setImpliedVolatility30Day(Percent impliedVolatility30Day) {
        ChangeEvent event = willTrigger(Property.impliedVolatility30Day, this.impliedVolatility30Day, impliedVolatility30Day);
        this.impliedVolatility30Day = impliedVolatility30Day;
        trigger(event);
    }

    public Percent getHistoricalVolatility30Day() {
        return historicalVolatility30Day;
    }

    public void setHistoricalVolatility30Day(Percent historicalVolatility30Day) {
        ChangeEvent event = willTrigger(Property.historicalVolatility30Day, this.historicalVolatility30Day, historicalVolatility30Day);
        this.historicalVolatility30Day = historicalVolatility30Day;
        trigger(event);
    }

    public double getYearHigh() {
        return yearHigh;
    }

    public void setYearHigh(double yearHigh) {
        ChangeEvent event = willTrigger(Property.yearHigh, this.yearHigh, yearHigh);
        this.yearHigh = yearHigh;
        trigger(event);
    }

    public double getYearLow() {
        return yearLow;
    }

    public void setYearLow(double yearLow) {
        ChangeEvent event = willTrigger(Property.yearLow, this.yearLow, yearLow);
        this.yearLow = yearLow;
        trigger(event);
    }

    public double getHighLimitPrice() {
        return highLimitPrice;
    }

    public void setHighLimitPrice(double highLimitPrice) {
        ChangeEvent event = willTrigger(Property.highLimitPrice, this.highLimitPrice, highLimitPrice);
        this.highLimitPrice = highLimitPrice;
        trigger(event);
    }

    public double getLowLimitPrice() {
        return lowLimitPrice;
    }

    public void setLowLimitPrice(double lowLimitPrice) {
        ChangeEvent event = willTrigger(Property.lowLimitPrice, this.lowLimitPrice, lowLimitPrice);
        this.lowLimitPrice = lowLimitPrice;
        trigger(event);
    }

    public boolean isShortSaleRestricted() {
        return shortSaleRestricted;
    }

    public void setShortSaleRestricted(boolean shortSaleRestricted) {
        ChangeEvent event = willTrigger(Property.shortSaleRestricted, this.shortSaleRestricted, shortSaleRestricted);
        this.shortSaleRestricted = shortSaleRestricted;
        trigger(event);
    }

    public boolean isTradingHalted() {
        return tradingHalted;
    }

    public void setTradingHalted(boolean tradingHalted) {
        ChangeEvent event = willTrigger(Property.tradingHalted, this.tradingHalted, tradingHalted);
        this.tradingHalted = tradingHalted;
        trigger(event);
    }

    public String getTradingHaltedReason() {
        return tradingHaltedReason;
    }

    public void setTradingHaltedReason(String tradingHaltedReason) {
        ChangeEvent event = willTrigger(Property.tradingHaltedReason, this.tradingHaltedReason, tradingHaltedReason);
        this.tradingHaltedReason = tradingHaltedReason;
        trigger(event);
    }

    public Date getTradingHaltedStartAt() {
        return tradingHaltedStartAt;
    }

    public void setTradingHaltedStartAt(Date tradingHaltedStartAt) {
        ChangeEvent event = willTrigger(Property.tradingHaltedStartAt, this.tradingHaltedStartAt, tradingHaltedStartAt);
        this.tradingHaltedStartAt = tradingHaltedStartAt;
        trigger(event);
    }

    public Date getTradingHaltedEndAt() {
        return tradingHaltedEndAt;
    }

    public void setTradingHaltedEndAt(Date tradingHaltedEndAt) {
        ChangeEvent event = willTrigger(Property.tradingHaltedEndAt, this.tradingHaltedEndAt, tradingHaltedEndAt);
        this.tradingHaltedEndAt = tradingHaltedEndAt;
        trigger(event);
    }

    /**
     * Both start as NaN, like the other volatility fields, until a value arrives.
     */
    private Percent historicalVolatility60Day = Percent.NaN;
    private Percent historicalVolatility90Day = Percent.NaN;

    public Percent getHistoricalVolatility60Day() {
        return historicalVolatility60Day;
    }

    /**
     * Fires historicalVolatility60Day with the old and new values, following the same pattern as
     * the other setters.
     */
    public void setHistoricalVolatility60Day(Percent historicalVolatility60Day) {
        ChangeEvent event = willTrigger(Property.historicalVolatility60Day, this.historicalVolatility60Day, historicalVolatility60Day);
        this.historicalVolatility60Day = historicalVolatility60Day;
        trigger(event);
    }

    public Percent getHistoricalVolatility90Day() {
        return historicalVolatility90Day;
    }

    public void setHistoricalVolatility90Day(Percent historicalVolatility90Day) {
        ChangeEvent event = willTrigger(Property.historicalVolatility90Day, this.historicalVolatility90Day, historicalVolatility90Day);
        this.historicalVolatility90Day = historicalVolatility90Day;
        trigger(event);
    }
}
