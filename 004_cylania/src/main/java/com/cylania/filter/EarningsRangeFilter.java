/*
 * Filters stock quotes by the cached number of days to their earnings, keeping those inside or
 * outside a day range clamped to 0..120. Non-stock quotes, and stocks whose earnings are missing
 * or not visible and relevant as of today, skip the range and pass only while showOnlyEarnings is
 * off. Stocks with such earnings face the range whether or not showOnlyEarnings is set.
 */
package com.cylania.filter;

import com.cylania.trade.model.Quote;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.stock.Earnings;

import java.util.Date;

public class EarningsRangeFilter extends Filter<Quote> {

    private static final int MIN = 0;
    private static final int MAX = 120;

    private boolean showOnlyEarnings = false;

    private boolean inclusive = true;

    private int lowerDays = MIN;
    private int upperDays = MAX;

    /**
     * Set at construction unless setToday replaces it; only the visibility test reads it, since
     * the day count comes from the earnings' cached value.
     */
    private Date today;

    public EarningsRangeFilter() {
        this.today = new Date();
        reset();
    }

    @Override
    public void reset() {
        showOnlyEarnings = false;
        inclusive = true;
        lowerDays = MIN;
        upperDays = MAX;
    }

    public boolean isShowOnlyEarnings() {
        return showOnlyEarnings;
    }

    public void setShowOnlyEarnings(boolean showOnlyEarnings) {
        this.showOnlyEarnings = showOnlyEarnings;
        triggerChanged();
    }

    public boolean isInclusive() {
        return inclusive;
    }

    public void setInclusive(boolean inclusive) {
        this.inclusive = inclusive;
        triggerChanged();
    }

    public void setDayRange(int lowerDays, int upperDays) {
        // Only the outer ends are clamped: -5 becomes 0 and 200 becomes 120, and a lower bound
        // above the upper one is kept as given.
        this.lowerDays = Math.max(0, lowerDays);
        this.upperDays = Math.min(MAX, upperDays);
        triggerChanged();
    }

    public void setLowerDays(int lowerDays) {
        this.lowerDays = Math.max(0, lowerDays);
        triggerChanged();
    }

    public void setUpperDays(int upperDays) {
        this.upperDays = Math.min(MAX, upperDays);
        triggerChanged();
    }

    public int getLowerDays() {
        return lowerDays;
    }

    public int getUpperDays() {
        return upperDays;
    }

    @Override
    public boolean isAcceptable(Quote quote) {
        boolean isStockQuote = quote instanceof StockQuote;
        if(!isStockQuote) { return !showOnlyEarnings; }

        final StockQuote stockQuote = (StockQuote) quote;

        final Earnings earnings = stockQuote.getEarnings();
        if(null == earnings || !earnings.areVisibleAndRelevant(today)) {
            return !showOnlyEarnings;
        }
        final Date now = new Date();
        final int days = earnings.getCachedDaysToEarningsForUiOnly();

        // With the range 5-30, inclusive keeps days 5 through 30, while exclusive keeps below 5 or
        // above 30, so the bounds themselves fail when exclusive.
        if(this.inclusive) {
            return days >= this.lowerDays && days <= this.upperDays;
        } else {
            return days < this.lowerDays || days > this.upperDays;
        }
    }

    @Override
    public String getStateDescription() {
        if (!showOnlyEarnings) {
            return null;
        }
        // E.g. "Earnings in 0-120 days" at the default range.
        return (inclusive ? "Earnings in " : "Earnings not in ") + lowerDays + "-" + upperDays + " days";
    }

    @Override
    public String toString() {
        return "EarningsRangeFilter{" +
                "showOnlyEarnings=" + showOnlyEarnings +
                ", inclusive=" + inclusive +
                '}';
    }

    public Date getToday() {
        return today;
    }

    public void setToday(Date today) {
        this.today = today;
    }
}
