/*
 * Runs the Monte Carlo simulation. One geometric Brownian motion generator, seeded from the
 * context, is shared by every path, and each path is checked against the target cost. The result
 * is filled with histograms, per-path results, the share of paths reaching the target, and a
 * conditional value at risk. It needs the target cost and time path from earlier stages, and a
 * path results array holding at least numOfPaths slots.
 */
package com.cylania.fiftypercentpop.pipeline;

import com.cylania.fiftypercentpop.FiftyPercentPopInput;
import com.cylania.fiftypercentpop.FiftyPercentPopResult;
import com.cylania.fiftypercentpop.FiftyPercentPopService;
import com.cylania.fiftypercentpop.GeometricBrownianMotionPathGenerator;
import com.cylania.fiftypercentpop.Histogram;
import com.cylania.fiftypercentpop.PathResult;
import com.cylania.fiftypercentpop.RequestEntry;
import com.cylania.trade.model.Cost;
import com.cylania.trade.util.OptionUtil;
import com.cylania.util.Percent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WalkPaths implements Stage {

    @Override
    public boolean process(Context context, FiftyPercentPopResult result) {
        walkThePaths(context, result.getTargetCost(), context.input, result);
        return true;
    }

    public void walkThePaths(Context context, Cost targetCost, FiftyPercentPopInput input, FiftyPercentPopResult result) {
        // Paths start at the spot price and use the order volatility, not the time-adjusted one.
        GeometricBrownianMotionPathGenerator pricePathGenerator = new GeometricBrownianMotionPathGenerator(input.spotPrice, context.orderImpliedVolatilty, input.interestRate, context.timePath, context.getSeed());

        double daysToExpiration = input.daysToExpiration;

        double timeAdjustedVol = context.timeAdjustedtVolatility;
        Histogram priceHistogram = Histogram.buildFromVolatility(input.currentStockPrice, timeAdjustedVol, 3, 11);
        // Winning steps are bucketed over days 1 up to the days to expiration rounded up, so 4.2
        // days gives the range 1 to 5.
        Histogram winningStepsHistogram = Histogram.buildFromDiscreteRange(1, (int)Math.ceil(daysToExpiration), input.idealRangeCount);

        result.setPriceHistogram(priceHistogram);
        result.setWinningStepsHistogram(winningStepsHistogram);

        FiftyPercentPopService.WinnerDetector winnerDetector = FiftyPercentPopService.determineWinnerDetector(targetCost);

        int winnerCount = 0;
        // The entries are changed in place here, before the path loop that reads them.
        for (RequestEntry securityEntry : input.securityEntries) {
            securityEntry.setDaysInFractionOfYear(OptionUtil.daysInFractionOfYear(securityEntry.getDaysToExpiration()));
        }

        PathResult[] pathResults = result.getPathResults();
        int numOfPaths = context.numOfPaths;
        for (int pathIndex = 0; pathIndex < numOfPaths; pathIndex++) {
            PathResult tuple = FiftyPercentPopService.isWinner(targetCost, input.securityEntries, pricePathGenerator, winnerDetector, input, priceHistogram, winningStepsHistogram);
            pathResults[pathIndex] = tuple;
            if (tuple.isWinner) {
                winnerCount++;
            }
        }
        result.setProbabilityOfMakingTarget(Percent.fromDecimal((double) winnerCount / (double) numOfPaths));
        result.setWinnerCount(winnerCount);
        // Risk is measured from the adjusted initial cost when an earlier stage set one, and
        // otherwise from the raw input cost.
        result.setConditionalValueAtRisk(calcConditionalValueAtRisk(pathResults, null != result.getAdjustedInitialCost() ? result.getAdjustedInitialCost() : input.initialCost));
    }

    /**
     * The average gain or loss of the worst CVAR_TAIL share of paths (at least one), from the
     * initial cost to each path's final value.
     */
    public static Cost calcConditionalValueAtRisk(PathResult[] pathResults, Cost initialCost) {
        final List<Double> outcomes = new ArrayList<>(pathResults.length);
        for (PathResult pathResult : pathResults) {
            // Empty slots and paths without a final cost are skipped, so the tail is taken only
            // over paths that have an outcome.
            if (null != pathResult && null != pathResult.finalCost) {
                final Cost outcome = initialCost.adjust(pathResult.finalCost);
                // Debits count as negative and credits as positive, so the worst losses sort
                // first.
                outcomes.add(outcome.isDebit() ? -outcome.getValue() : outcome.getValue());
            }
        }
        if (outcomes.isEmpty()) {
            return null;
        }
        Collections.sort(outcomes);
        // Example: 200 outcomes × 0.05 means the 10 worst are averaged; 15 outcomes give 0.75,
        // which floors to 0 and is raised to 1.
        final int tail = Math.max(1, (int) Math.floor(outcomes.size() * CVAR_TAIL));
        double sum = 0;
        for (int i = 0; i < tail; i++) {
            sum += outcomes.get(i);
        }
        final double average = sum / tail;
        // The sign is turned back into an effect, so an average of -0.40 becomes a debit of 0.40.
        return average < 0 ? Cost.debit(-average) : Cost.credit(average);
    }

    /**
     * Share of worst paths averaged into the conditional value at risk (95% confidence).
     */
    public static final double CVAR_TAIL = 0.05;
}
