/*
 * Filters underlying quotes by the IV rank that the selected IvRankSource computes, keeping ranks
 * within min and max inclusive; any quote that is not an UnderlyingQuote fails. Null bounds fall
 * back to 0 and 100, and while both bounds are at those defaults, quotes with a NaN rank pass and
 * no state description is reported.
 */
package com.cylania.filter;

import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.model.stock.IvRankSource;
import com.cylania.util.Percent;

public class IvRankFilter extends Filter<Quote> {

    private static final Percent DEFAULT_MIN = Percent.ZERO;
    private static final Percent DEFAULT_MAX = Percent.ONE_HUNDRED;

    private Percent min;
    private Percent max;
    /**
     * setIvRankSource does not call triggerChanged.
     */
    private IvRankSource ivRankSource = IvRankSource.TOS;
    /**
     * When set, ranks below 0 and above 100 pass too, whatever min and max are.
     */
    private boolean lessThanZero;
    private boolean greaterThanHundred;

    public IvRankFilter() {
        reset();
    }

    public void setMinMax(Percent min, Percent max) {
        this.min = null != min ? min : DEFAULT_MIN;
        this.max = null != max ? max : DEFAULT_MAX;
        triggerChanged();
    }

    public void setMin(Percent min) {
        this.min = null != min ? min : DEFAULT_MIN;
        triggerChanged();
    }

    public void setMax(Percent max) {
        this.max = null != max ? max : DEFAULT_MAX;
        triggerChanged();
    }

    public Percent getMax() {
        return max;
    }

    public Percent getMin() {
        return min;
    }

    @Override
    public boolean isAcceptable(Quote quote) {
        if(false == quote instanceof UnderlyingQuote) {
            return false;
        }
        final UnderlyingQuote stockQuote = (UnderlyingQuote) quote;
        final Percent ivRank = this.ivRankSource.calc(stockQuote);
        if(ivRank.isNaN()) {
            // A NaN rank passes only at the default 0-100 bounds, so narrowing the range drops
            // quotes that have no rank.
            return isDefault();
        }
        // The two escapes come before the range test: with min 30 and max 50, a rank of 120 passes
        // when greaterThanHundred is set and fails otherwise, while 50 passes either way.
        if (lessThanZero && ivRank.compareTo(Percent.ZERO) < 0) {
            return true;
        }
        if (greaterThanHundred && ivRank.compareTo(Percent.ONE_HUNDRED) > 0) {
            return true;
        }
        return ivRank.compareTo(min) >= 0 && ivRank.compareTo(max) <= 0;
    }

    private boolean isDefault() {
        return this.min.equals(DEFAULT_MIN) && this.max.equals(DEFAULT_MAX);
    }

    public boolean isLessThanZero() {
        return lessThanZero;
    }

    public void setLessThanZero(boolean lessThanZero) {
        this.lessThanZero = lessThanZero;
        triggerChanged();
    }

    public boolean isGreaterThanHundred() {
        return greaterThanHundred;
    }

    public void setGreaterThanHundred(boolean greaterThanHundred) {
        this.greaterThanHundred = greaterThanHundred;
        triggerChanged();
    }

    public void setIvRankSource(IvRankSource ivRankSource) {
        this.ivRankSource = ivRankSource;
    }

    @Override
    public void reset() {
        // Only min and max are restored; the two out-of-range flags and the source keep their
        // values, and no change is triggered.
        this.min = DEFAULT_MIN;
        this.max = DEFAULT_MAX;
    }

    @Override
    public String getStateDescription() {
        // The flags are not included; both bounds appear through Percent's toString.
        return isDefault() ? null : "IV Rank " + min + " - " + max;
    }

    @Override
    public String toString() {
        return "IvRankFilter{" +
                "min=" + min +
                ", max=" + max +
                ", ivRankSource=" + ivRankSource +
                '}';
    }
}
