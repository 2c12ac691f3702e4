/*
 * Models the spread of an underlying's price by an expiration, from a center price, an implied
 * volatility and a fractional day count. The constructor scales the volatility to the time left
 * through BlackScholes, derives the one-standard-deviation price move, builds log-normal and
 * normal distributions from them and precomputes price bands at one, two and three deviations; all
 * fields are final, so an instance never changes. The static factories take the center from a
 * quote's last price, and isSimilar tells whether two instances differ little enough in their
 * three inputs.
 */
package com.cylania.math.util;

import com.cylania.math.distribution.LogNormalDistribution;
import com.cylania.math.distribution.NormalDistribution;
import com.cylania.pricing.BlackScholes;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.OptionUtil;
import com.cylania.util.Percent;

import java.util.Date;

public class DistributionHelper {
    /**
     * Default relative tolerance of 10 percent, used by the two-argument isSimilar.
     */
    public static final Percent DISTRIBUTION_TOLERANCE = Percent.fromPercent(10.0);
    private final double average;
    private final double timeAdjustedVolatility;
    private final double oneStandardDeviationMove;
    private final LogNormalDistribution logNormalDistribution;
    private final NormalDistribution normalDistribution;
    private final Bounds oneStandardDeviationBounds;
    private final Bounds twoStandardDeviationBounds;
    private final Bounds threeStandardDeviationBounds;
    private final Percent volatility;
    private final double daysToExpiration;

    public static class Bounds {
        private final double lowerBound;
        private final double upperBound;

        /**
         * The band is average plus or minus range one-deviation moves, with the lower end clamped
         * at zero: average 100, move 5 and range 2 give 90 to 110, while average 8 with the same
         * move and range gives 0 to 18.
         */
        public static Bounds createBoundsFromStandardDeviation(double average, double oneStdDevMove, double range) {
            double step = oneStdDevMove * range;
            double lowerBound = Math.max(0, average - step);
            double upperBound = average + step;

            return new Bounds(lowerBound, upperBound);
        }

        public Bounds(double lowerBound, double upperBound) {
            this.lowerBound = lowerBound;
            this.upperBound = upperBound;
        }

        public double getLowerBound() {
            return lowerBound;
        }

        public double getUpperBound() {
            return upperBound;
        }
    }

    public static boolean isSimilar(DistributionHelper prev, DistributionHelper next) {
        return isSimilar(prev, next, DISTRIBUTION_TOLERANCE);
    }

    /**
     * Compares center, volatility and days in that order, each as the absolute change divided by
     * prev's value, and returns false at the first ratio above tolerance: centers 100 and 108 pass
     * at 10 percent, 100 and 112 fail. A zero in prev makes its ratio infinite and fails, unless
     * next is also zero, where 0/0 gives NaN and the comparison passes.
     */
    public static boolean isSimilar(DistributionHelper prev, DistributionHelper next, Percent tolerance) {
        final double toleranceDecimal = tolerance.getDecimal();
        final double averageRatio = Math.abs(prev.average - next.average) / prev.average;

        if (averageRatio > toleranceDecimal) {
            return false;
        }

        final double ivRatio = Math.abs(prev.volatility.getDecimal() - next.volatility.getDecimal()) / prev.volatility.getDecimal();

        if (ivRatio > toleranceDecimal) {
            return false;
        }

        final double daysRatio = Math.abs(prev.daysToExpiration - next.daysToExpiration) / prev.daysToExpiration;

        if (daysRatio > toleranceDecimal) {
            return false;
        }

        return true;
    }

    public static DistributionHelper withStockQuoteAndOptionExpiration(UnderlyingQuote stockQuote, OptionExpiration optionExpiration) {
        final Percent implVol = OptionUtil.lookupVolatilityIndex(stockQuote, optionExpiration);
        // Days are measured from the current clock time, so the same inputs give different results
        // as time passes.
        final double daysToExpiration = OptionUtil.daysToExpirationFraction(new Date(), optionExpiration.getDate());

        return withQuotePercentAndDaysFraction(stockQuote, implVol, daysToExpiration);
    }

    public static DistributionHelper withQuotePercentAndDaysFraction(Quote quote, Percent impliedVolatility, double daysToExpiration) {
        final double average = quote.getLast();

        return new DistributionHelper(average, impliedVolatility, daysToExpiration);
    }

    public DistributionHelper(double average, Percent volatility, double daysToExpiration) {
        this.average = average;
        this.volatility = volatility;
        this.daysToExpiration = daysToExpiration;

        // The one-deviation move reads timeAdjustedVolatility and the bands read both it and
        // average, so these assignments must stay in this order.
        this.timeAdjustedVolatility = BlackScholes.timeAdjustedVolatilityForDays(this.volatility.getDecimal(), daysToExpiration);
        this.oneStandardDeviationMove = average * this.timeAdjustedVolatility;
        // The log-normal is located at the log of the price, so average must be positive for a
        // finite location.
        this.logNormalDistribution = new LogNormalDistribution(Math.log(average), timeAdjustedVolatility);
        this.normalDistribution = new NormalDistribution(average, oneStandardDeviationMove);
        this.oneStandardDeviationBounds = createBounds(1);
        this.twoStandardDeviationBounds = createBounds(2);
        this.threeStandardDeviationBounds = createBounds(3);
    }

    public Bounds createBounds(double deviations) {
        return Bounds.createBoundsFromStandardDeviation(average, oneStandardDeviationMove, deviations);
    }

    /**
     * Quantile and probability queries both use the log-normal distribution, not the normal one.
     */
    public double inverseCumulativeDistribution(double cummlativeDistribution) {
        return logNormalDistribution.inverseCumulativeProbability(cummlativeDistribution);
    }

    public double cumulativeDistribution(double value) {
        return logNormalDistribution.cumulativeProbability(value);
    }

    public double getAverage() {
        return average;
    }

    public double getTimeAdjustedVolatility() {
        return timeAdjustedVolatility;
    }

    public double getOneStandardDeviationMove() {
        return oneStandardDeviationMove;
    }

    public LogNormalDistribution getLogNormalDistribution() {
        return logNormalDistribution;
    }

    public NormalDistribution getNormalDistribution() {
        return normalDistribution;
    }

    public Bounds getOneStandardDeviationBounds() {
        return oneStandardDeviationBounds;
    }

    public Bounds getTwoStandardDeviationBounds() {
        return twoStandardDeviationBounds;
    }

    public Bounds getThreeStandardDeviationBounds() {
        return threeStandardDeviationBounds;
    }

    public Percent getVolatility() {
        return volatility;
    }

    public double getDaysToExpiration() {
        return daysToExpiration;
    }
}
