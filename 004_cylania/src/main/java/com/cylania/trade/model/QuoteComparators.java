/*
 * Supplies reusable orderings of quotes by security, change, change percent, last price, volume
 * and implied-volatility rank. The static comparators hold no state. VolPercentile carries a
 * switchable rank source, so each of its instances may order differently.
 */
package com.cylania.trade.model;

import com.cylania.trade.model.stock.IvRankSource;
import com.cylania.util.Percent;

import java.util.Comparator;

public final class QuoteComparators {

    private QuoteComparators() {
    }

    public static final Comparator<Quote> SECURITY = new Comparator<Quote>() {
        @Override
        public int compare(Quote o1, Quote o2) {
            return SecurityComparators.DEFAULT.compare(o1.getSecurity(), o2.getSecurity());
        }
    };

    public static final Comparator<Quote> CHANGE = new Comparator<Quote>() {
        @Override
        public int compare(Quote o1, Quote o2) {
            // Double.compare places NaN above every number, so quotes whose change is NaN sort
            // after all real changes in ascending order.
            return Double.compare(o1.getChange(), o2.getChange());
        }
    };

    public static final Comparator<Quote> CHANGE_PERCENT_DECIMAL = new Comparator<Quote>() {
        @Override
        public int compare(Quote o1, Quote o2) {
            return o1.getChangePercent().compareTo(o2.getChangePercent());
        }
    };

    public static final Comparator<Quote> LAST = new Comparator<Quote>() {
        @Override
        public int compare(Quote o1, Quote o2) {
            return Double.compare(o1.getLast(), o2.getLast());
        }
    };

    public static final Comparator<Quote> VOLUME = new Comparator<Quote>() {
        @Override
        public int compare(Quote o1, Quote o2) {
            // Boxes the first volume to use Long.compareTo; the result matches a plain numeric
            // comparison of the two longs.
            return Long.valueOf(o1.getVolume()).compareTo(o2.getVolume());
        }
    };


    public static class VolPercentile implements Comparator<Quote> {

        /**
         * Defaults to TOS, and the setter replaces it for this comparator instance only.
         */
        private IvRankSource ivRankSource = IvRankSource.TOS;

        @Override
        public int compare(Quote o1, Quote o2) {
            // Only pairs of UnderlyingQuote are ranked. Any other pair, including a mixed one,
            // compares as equal.
            if (o1 instanceof UnderlyingQuote && o2 instanceof UnderlyingQuote) {
                final UnderlyingQuote sq1 = (UnderlyingQuote) o1;
                final UnderlyingQuote sq2 = (UnderlyingQuote) o2;
                final Percent ivRank1 = this.ivRankSource.calc(sq1);
                final Percent ivRank2 = this.ivRankSource.calc(sq2);
                return ivRank1.compareTo(ivRank2);
            } else {
                return 0;
            }
        }

        public IvRankSource getIvRankSource() {
            return ivRankSource;
        }

        public void setIvRankSource(IvRankSource ivRankSource) {
            // Null is rejected with NullPointerException, so compare can always call calc on the
            // field.
            if (null == ivRankSource) throw new NullPointerException();
            this.ivRankSource = ivRankSource;
        }
    }

}
