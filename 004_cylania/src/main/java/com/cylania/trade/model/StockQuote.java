/*
 * Observable quote for stock-like underlyings. It adds fundamentals, dividends, earnings, yearly
 * range, liquidity, market cap, lendability and company classification to UnderlyingQuote. Most
 * setters follow one pattern. willTrigger records the old and new value under a Property key, then
 * the field is assigned, then trigger fires the event so observers read the new value. Numbers
 * start at NaN, or 0 for the rating, to mean no data yet. The three-month correlation is not
 * stored here but read from the ResearchTeam that each quote creates for itself.
 */
package com.cylania.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.model.stock.Earnings;
import com.cylania.trade.model.stock.Notability;
import com.cylania.trade.model.stock.ResearchTeam;
import com.cylania.util.ArrayProxy;
import com.cylania.util.Percent;

import java.util.Date;

public class StockQuote extends UnderlyingQuote {

    /**
     * One change-event key for each observable field; liquidityRank has no key.
     */
    public enum Property implements Key {
        peRatio,
        earningsPerShare,
        dividendAmount,
        dividendDate,
        earnings,
        isNotable,
        yearHigh,
        yearLow,
        liquidityValue,
        liquidityRating,
        marketCap,
        lendability,
        sector,
        industry,
        corrSpy3Month;
    }

    /**
     * NaN means no data for each double here; test with Double.isNaN, since NaN never equals
     * itself.
     */
    private double peRatio = Double.NaN;
    private double earningsPerShare = Double.NaN;
    private double dividendAmount = Double.NaN;
    private Date dividendDate;

    /**
     * Final and never replaced; callers change its contents through the returned proxy.
     */
    private final ArrayProxy<Notability> notabilities = new ArrayProxy<>(3);
    private boolean isNotable;

    private Earnings earnings;
    private double yearHigh = Double.NaN;
    private double yearLow = Double.NaN;

    /**
     * Percent.NaN is the no-data starting value for the rank.
     */
    private Percent liquidityRank = Percent.NaN;
    /**
     * 0 is the starting rating before any update.
     */
    private int liquidityRating = 0;
    private double liquidityValue = Double.NaN;

    /**
     * Created with this quote as its argument while fields are initialized, which is before the
     * constructor body runs its type check.
     */
    private final ResearchTeam researchTeam = new ResearchTeam(this);

    /**
     * The type check can only run after super, so a rejected security has already passed through
     * UnderlyingQuote's constructor. STOCK, INDEX, CRYPTO and LIQUIDITY_POOL are accepted.
     */
    public StockQuote(Security security) {
        super(security);
        if (security.getAssetType() != AssetType.STOCK
                && security.getAssetType() != AssetType.INDEX
                && security.getAssetType() != AssetType.CRYPTO
                && security.getAssetType() != AssetType.LIQUIDITY_POOL)
            throw new IllegalArgumentException("Invalid Security for StockQuote: security = " + security + ", assetType = " + security.getAssetType());
    }

    public double getPeRatio() {
        return peRatio;
    }

    public void setPeRatio(double peRatio) {
        // The event is built before the assignment so it captures the old value. Moving from NaN
        // to 15 builds the event with NaN and 15, and trigger fires it once the field holds 15.
        final ChangeEvent event = willTrigger(Property.peRatio, this.peRatio, peRatio);
        this.peRatio = peRatio;
        trigger(event);
    }

    public double getEarningsPerShare() {
        return earningsPerShare;
    }

    public void setEarningsPerShare(double earningsPerShare) {
        final ChangeEvent event = willTrigger(Property.earningsPerShare, this.earningsPerShare, earningsPerShare);
        this.earningsPerShare = earningsPerShare;
        trigger(event);
    }

    public double getDividendAmount() {
        return dividendAmount;
    }

    public void setDividendAmount(double dividendAmount) {
        final ChangeEvent event = willTrigger(Property.dividendAmount, this.dividendAmount, dividendAmount);
        this.dividendAmount = dividendAmount;
        trigger(event);
    }

    public Date getDividendDate() {
        return dividendDate;
    }

    public void setDividendDate(Date dividendDate) {
        final ChangeEvent event = willTrigger(Property.dividendDate, this.dividendDate, dividendDate);
        this.dividendDate = dividendDate;
        trigger(event);
    }

    public ArrayProxy<Notability> getNotabilities() {
        return notabilities;
    }

    public boolean isNotable() {
        return isNotable;
    }

    public void setNotable(boolean isNotable) {
        final ChangeEvent event = willTrigger(Property.isNotable, this.isNotable, isNotable);
        this.isNotable = isNotable;
        trigger(event);
    }

    public Earnings getEarnings() {
        return earnings;
    }

    public void setEarnings(Earnings earnings) {
        // The Earnings object is swapped as a whole; changes made inside it fire no
        // Property.earnings event from this class.
        final ChangeEvent event = willTrigger(Property.earnings, this.earnings, earnings);
        this.earnings = earnings;
        trigger(event);
    }

    public double getYearHigh() {
        return yearHigh;
    }

    public void setYearHigh(double yearHigh) {
        final ChangeEvent event = willTrigger(Property.yearHigh, this.yearHigh, yearHigh);
        this.yearHigh = yearHigh;
        trigger(event);
    }

    public double getYearLow() {
        return yearLow;
    }

    public void setYearLow(double yearLow) {
        final ChangeEvent event = willTrigger(Property.yearLow, this.yearLow, yearLow);
        this.yearLow = yearLow;
        trigger(event);
    }

    public double getLiquidityValue() {
        return liquidityValue;
    }

    public void setLiquidityValue(double liquidityValue) {
        final ChangeEvent event = willTrigger(Property.liquidityValue, this.liquidityValue, liquidityValue);
        this.liquidityValue = liquidityValue;
        trigger(event);
    }

    public Percent getLiquidityRank() {
        return liquidityRank;
    }

    /**
     * Assigns without willTrigger or trigger, so observers get no event when the rank changes.
     */
    public void setLiquidityRank(Percent liquidityRank) {
        this.liquidityRank = liquidityRank;
    }

    public int getLiquidityRating() {
        return liquidityRating;
    }

    public void setLiquidityRating(int liquidityRating) {
        final ChangeEvent event = willTrigger(Property.liquidityRating, this.liquidityRating, liquidityRating);
        this.liquidityRating = liquidityRating;
        trigger(event);
    }

    public ResearchTeam getResearchTeam() {
        return researchTeam;
    }

    /**
     * Read from researchTeam on each call; this class keeps no copy.
     */
    public double getCorrSpy3Month() {
        return researchTeam.getCorrSpy3Month();
    }

    // Market capitalization and how easily the stock can be borrowed; each setter fires its
    // Property key.
    private double marketCap = Double.NaN;
    private String lendability;

    public double getMarketCap() {
        return marketCap;
    }

    public void setMarketCap(double marketCap) {
        ChangeEvent event = willTrigger(Property.marketCap, this.marketCap, marketCap);
        this.marketCap = marketCap;
        trigger(event);
    }

    public String getLendability() {
        return lendability;
    }

    public void setLendability(String lendability) {
        ChangeEvent event = willTrigger(Property.lendability, this.lendability, lendability);
        this.lendability = lendability;
        trigger(event);
    }

    // Classification of the company; each setter fires its Property key.
    private String sector;
    private String industry;

    public String getSector() {
        return sector;
    }

    public void setSector(String sector) {
        ChangeEvent event = willTrigger(Property.sector, this.sector, sector);
        this.sector = sector;
        trigger(event);
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        ChangeEvent event = willTrigger(Property.industry, this.industry, industry);
        this.industry = industry;
        trigger(event);
    }
}
