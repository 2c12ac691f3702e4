/*
 * Solves for the implied volatility, the one at which the Black-Scholes theoretical cost of the
 * entries equals the order's initial cost, and stores it in the context as the order volatility.
 * The equation prices all entries at a trial volatility and returns the signed gap between that
 * price and the order cost. The root finder then searches trial volatilities for the point where
 * this gap is zero.
 */
package com.cylania.fiftypercentpop.pipeline;

import com.cylania.fiftypercentpop.FiftyPercentPopInput;
import com.cylania.fiftypercentpop.FiftyPercentPopResult;
import com.cylania.fiftypercentpop.RequestEntry;
import com.cylania.math.roots.RootFinder;
import com.cylania.math.util.Equation;
import com.cylania.pricing.BlackScholes;
import com.cylania.trade.model.Cost;
import com.cylania.trade.util.SecurityEntriesUtil;

import java.util.ArrayList;
import java.util.List;

public class CalcImpliedVolatilityFromSecurityEntries implements Stage {
    /**
     * Tolerance handed to the root finder for the volatility search.
     */
    public static final double ERROR_TOLERANCE = .0001;

    @Override
    public boolean process(Context context, FiftyPercentPopResult result) {
        FiftyPercentPopInput input = context.input;
        context.orderImpliedVolatilty = calcImpliedVolatility(input.initialCost, input.currentStockPrice, input.interestRate, input.securityEntries);
        return true;
    }

    public static double calcImpliedVolatility(Cost orderEntryCost, double currentStockPrice, double interestRate, List<RequestEntry> entries) {
        List<RequestEntry> optionsOnly = new ArrayList<RequestEntry>(entries.size());
        for (RequestEntry entry : entries) {
            if (entry.getAssetType().isOption()) {
                optionsOnly.add(entry);
            }
        }
        // Every trial price uses the nearest expiration among all entries, computed once outside
        // the equation.
        int daysToExpiration = SecurityEntriesUtil.getLowestDaysToExpiration(entries);

        Equation equation = new Equation() {
            @Override
            public double apply(double sigma) {
                BlackScholes.Input input = new BlackScholes.Input();
                input.daysToExpiration = daysToExpiration;
                input.interestRate = interestRate;
                input.volatility = sigma;
                Cost theoCost = BlackScholes.theoreticalCost(currentStockPrice, entries, input);
                // flip the CostEffect so the subtraction works
                Cost adjusted = orderEntryCost.adjust(theoCost.getValue(), theoCost.getEffect().getOpposite());
                // to even out over credits, we'll apply the effect to the value (credit and debit are opposites of 0)
                double value = adjusted.getValue();
                // Because the gap keeps its sign, the function crosses zero exactly where the
                // theoretical cost meets the order cost, and that crossing is what the root finder
                // looks for.
                return adjusted.getEffect().isCredit() ? -value : value;
            }
        };
        final double lowerBound = 0;
        // The root is sought only among volatilities from 0 to 1.5.
        final double upperBound = 1.5;
        double implVol = RootFinder.DEFAULT.findRoot(equation, lowerBound, upperBound, ERROR_TOLERANCE);
        return implVol;
    }
}
