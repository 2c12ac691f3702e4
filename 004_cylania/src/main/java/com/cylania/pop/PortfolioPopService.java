/*
 * Estimates probability of profit numerically across positions that may span underlyings. One
 * calculator per position gives its profit or loss at a target price of the reference quote. Their
 * sum forms an equation. BoundsFinder scans prices within three standard deviations of the last
 * price and returns price intervals. The probability is the lognormal mass over the intervals
 * whose extreme is positive. For an account, each underlying is computed on its own, then the
 * whole account in one pass.
 */
package com.cylania.pop;

import com.cylania.math.distribution.LogNormalDistribution;
import com.cylania.math.roots.BoundsFinder;
import com.cylania.math.roots.RootFinder;
import com.cylania.math.util.Equation;
import com.cylania.math.util.GainCostEquation;
import com.cylania.pricing.BlackScholes;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.TradeUtil;
import com.cylania.util.Percent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Service for performing PoP calculations dealing with single account, single underlying and
 * multiple underlying positions at the level of underlying calculations.
 */
@Singleton
public class PortfolioPopService
{
    public static final Percent RISK_FREE_RATE = TradeUtil.INTEREST_RATE;

    public static final Percent PROB_CALC_FAIL_VALUE = Percent.NaN;

    public static final Percent STOCK_DEFAULT_POP = Percent.fromDecimal(0.5);

    @Inject
    public PortfolioPopService()
    {
    }

    public <T extends PositionEntry> Cost plForTarget(
            List<PositionEntryPopCalculator<T>> positionEntryPopService,
            double target)
    {
        // One calculator returning null makes the whole sum null instead of a partial total.
        Cost sum = Cost.ZERO;

        for (PositionEntryPopCalculator<T> popService : positionEntryPopService)
        {
            Cost cost = popService.calculatePlAtTarget(target);
            if (null == cost)
            {
                return null;
            }
            sum = sum.adjust(cost);
        }

        return sum;
    }

    public <T extends PositionEntry> List<PositionEntryPopCalculator<T>> buildPopCalculators(
            List<T> options, PopCalculationParams<T> calc)
    {
        List<PositionEntryPopCalculator<T>> calculators = new ArrayList<>(options.size());
        final Map<Security, Quote> quoteMap = calc.getQuoteMap();

        for (T positionEntry : options)
        {
            // Each entry is priced from its own underlying quote, together with the shared beta
            // quote, at the furthest expiration's day count.
            UnderlyingQuote underlyingQuote = (UnderlyingQuote) quoteMap.get(positionEntry
                    .getUnderlyingSecurity());

            final int calcDays = calc.getDaysToFurthestExpiration();
            calculators.add(new PositionEntryPopCalculator<T>(positionEntry, underlyingQuote, calc
                    .getBetaQuote(), calcDays));
        }

        return calculators;
    }

    public AccountPopResult calcPop(Account account, Map<Security, Quote> quoteMap)
    {
        Map<Security, Percent> popMap = new HashMap<Security, Percent>();

        Cost totalCostForAccountPositions = Cost.ZERO;

        for (UnderlyingPositionEntries underlyingPositionEntries : account
                .getUnderlyingPositionsMap())
        {
            // Only option costs go into these totals; the stock position's cost is not added.
            Cost totalCostForUnderlyingPositionEntries = Cost.ZERO;
            for (PositionEntry positionEntry : underlyingPositionEntries.getOptions())
            {
                totalCostForUnderlyingPositionEntries = totalCostForUnderlyingPositionEntries
                        .adjust(positionEntry.getCost());
            }
            totalCostForAccountPositions = totalCostForAccountPositions
                    .adjust(totalCostForUnderlyingPositionEntries);
            Percent popResult = calcPop(underlyingPositionEntries,
                    totalCostForUnderlyingPositionEntries, quoteMap);
            // Keyed by underlying security, so a repeated underlying keeps only its last result.
            popMap.put(underlyingPositionEntries.getUnderlyingSecurity(), popResult);
        }

        // The account-wide pass covers all options and stocks together, using the summed option
        // cost.
        PopCalculationParams<PositionEntry> calc = new AccountPopCalculationParams<>(account
                .getPosition().getOptions().values(), account.getPosition().getStocks().values(),
                totalCostForAccountPositions, quoteMap);

        Percent accountPop = calcPop(calc);

        return new AccountPopResult(accountPop, popMap);
    }

    public Percent calcPop(UnderlyingPositionEntries underlyingPositionEntries, Cost totalCost,
            Map<Security, Quote> quoteMap)
    {
        List<PositionEntry> stocks = new ArrayList<>();
        if (null != underlyingPositionEntries.getStock())
        {
            stocks.add(underlyingPositionEntries.getStock());
        }
        PopCalculationParams<PositionEntry> calculator = new PopCalculationParams<PositionEntry>(
                underlyingPositionEntries.getOptions().values(), stocks, totalCost, quoteMap);

        return calcPop(calculator);
    }

    /**
     * @param calc
     *            data from which to perform pop calculation
     * @return probability of profit
     */
    public <T extends PositionEntry> Percent calcPop(PopCalculationParams<T> calc)
    {
        List<T> options = calc.getOptions();

        // Stock alone counts as 0.5; no positions at all gives NaN.
        if (options.isEmpty())
        {
            if (null != calc.getStocks() && !calc.getStocks().isEmpty())
            {
                return STOCK_DEFAULT_POP;
            }

            return PROB_CALC_FAIL_VALUE;
        }

        // The beta quote's last price centres both the search range and the distribution. For
        // example, timeAdjVol 0.1 and last 400 give stdDev 40 and a range from 280 to 520. A
        // timeAdjVol above 1/3 puts the lower end below zero.
        UnderlyingQuote betaQuote = calc.getBetaQuote();
        if (null == betaQuote)
        {
            return PROB_CALC_FAIL_VALUE;
        }

        // we need to time adjust the vol, higher vol over longer periods typically
        double timeAdjVol = BlackScholes.timeAdjustedVolatilityForDays(calc.getBetaVol()
                .getDecimal(), calc.getDaysToFurthestExpiration());
        // calculate one standard deviation using time adjusted vol
        final double stdDev = timeAdjVol * betaQuote.getLast();

        // min found as 3 standard deviations below last
        double minPrice = betaQuote.getLast() - 3 * stdDev;
        // max found as 3 standard deviations above last
        double maxPrice = betaQuote.getLast() + 3 * stdDev;

        // The stock held with the options, as in a covered call, counts in the profit or loss too;
        // the calculators price stock positions only.
        final List<T> positions = new ArrayList<>(options);
        // Only entries whose asset type is stock are added; other entries in the stock list are
        // skipped.
        for (T stock : calc.getStocks())
        {
            if (stock.getAssetType().isStock())
            {
                positions.add(stock);
            }
        }
        final List<PositionEntryPopCalculator<T>> entryPopCalculators = buildPopCalculators(positions,
                calc);

        // The equation closes over the calculators, so each price the finder tries is valued
        // across every position.
        Equation equation = new GainCostEquation()
        {
            @Override
            public Cost calcCost(double target)
            {
                return plForTarget(entryPopCalculators, target);
            }
        };

        BoundsFinder.Result result = BoundsFinder.findBounds(new RootFinder(100), equation, minPrice,
                maxPrice, 0.05, 100);

        return findTotalProbFromBounds(result, calc, timeAdjVol);
    }

    public <T extends PositionEntry> Percent findTotalProbFromBounds(BoundsFinder.Result result,
            PopCalculationParams<T> calc, double timeAdjVol)
    {
        // The distribution is built from ln(last) and the time-adjusted volatility, matching the
        // spread used for the search range.
        LogNormalDistribution dist = new LogNormalDistribution(Math.log(calc.getBetaQuote()
                .getLast()), timeAdjVol);

        double totalProb = 0;

        for (BoundsFinder.Bound bound : result.getBounds())
        {
            // Only intervals whose extreme P/L is positive count, each adding CDF(right) −
            // CDF(left). For example, 0.70 − 0.20 adds 0.50.
            if (bound.getExtreme() > 0)
            {
                double leftDensity = dist.cumulativeProbability(bound.getLeft());
                double rightDensity = dist.cumulativeProbability(bound.getRight());
                totalProb += rightDensity - leftDensity;
            }
        }

        return Percent.fromDecimal(totalProb);
    }

    public static class AccountPopResult
    {
        private final Percent accountPop;
        private final Map<Security, Percent> underlyingProbabilities;

        AccountPopResult(Percent accountPop, Map<Security, Percent> underlyingProbabilities)
        {
            this.accountPop = accountPop;
            this.underlyingProbabilities = underlyingProbabilities;
        }

        public Percent getAccountPop()
        {
            return accountPop;
        }

        /**
         * An underlying without an entry, or a null map, gives NaN rather than 0.
         */
        public Percent getUnderlyingPop(Security underlyingSecurity)
        {
            if (null != this.underlyingProbabilities
                    && this.underlyingProbabilities.containsKey(underlyingSecurity))
            {
                return underlyingProbabilities.get(underlyingSecurity);
            }

            return Percent.NaN;
        }
    }
}
