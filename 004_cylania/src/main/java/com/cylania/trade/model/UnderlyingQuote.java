package com.cylania.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.trade.model.stock.IvRankInput;
import com.cylania.util.Percent;
import com.cylania.util.RequestState;

public class UnderlyingQuote extends Quote {

    public enum Property implements Key {
        beta,
        dividendYield,
        impliedVolatilityPercentile,
        impliedVolatilityIndex
    }

    private boolean isBaseCompleted = false;
    private boolean isFullyCompleted = false;

    private Percent dividendYield = Percent.NaN;
    private double beta = Double.NaN;
    private Percent tosVolatilityPercentile = Percent.NaN;
    private Percent impliedVolatilityIndex = Percent.NaN;

    private final QuoteExpirations expirations = new QuoteExpirations();

    private IvRankInput ivRankInput;
    private double impliedVolatilityIndex5DayChange = Double.NaN;
    private boolean hasWeeklyOptions = false;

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
        if (isFullyCompleted) {
            return;
        }
        if (isBaseCompleted && expirations.isCompleted()) {
            ChangeEvent event = willTrigger(RequestState.Property.isCompleted, isFullyCompleted, true);
            isFullyCompleted = true;
            onComplete();
            trigger(event);
        }
    }

    public double getImpliedVolatilityIndex5DayChange() {
        return impliedVolatilityIndex5DayChange;
    }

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
}
