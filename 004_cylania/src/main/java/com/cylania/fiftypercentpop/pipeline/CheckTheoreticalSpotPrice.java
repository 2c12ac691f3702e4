/*
 * Computes the spot price implied for the entries by the initial cost and always saves it to the
 * result. When that price is above 0.01, it rejects the order if the price lies further from the
 * current stock price than three one-day moves. A spot price of 0.01 or less skips the check
 * entirely.
 */
package com.cylania.fiftypercentpop.pipeline;

import com.cylania.fiftypercentpop.FiftyPercentPopInput;
import com.cylania.fiftypercentpop.FiftyPercentPopResult;
import com.cylania.fiftypercentpop.RequestEntry;
import com.cylania.pricing.BlackScholes;
import com.cylania.trade.model.Cost;

import java.util.List;

public class CheckTheoreticalSpotPrice implements Stage {
    @Override
    public boolean process(Context context, FiftyPercentPopResult result) {
        FiftyPercentPopInput input = context.input;
        Cost initialCost = input.initialCost;
        List<RequestEntry> securityEntries = input.securityEntries;
        double volatility = input.volatility;
        double currentStockPrice = input.currentStockPrice;
        double theoreticalSpotPrice = BlackScholes.theoreticalSpotPriceForEntries(initialCost, securityEntries, input);
        result.setTheoreticalSpotPrice(theoreticalSpotPrice);
        if (theoreticalSpotPrice > 0.01) {
            // allow at most three one-day deviations of price movement
            double volatilityForOneDay = BlackScholes.timeAdjustedVolatilityForDays(volatility, 1);
            // Example: a price of 100 and a one-day volatility of 0.02 allow a distance of 100 ×
            // 0.02 × 3 = 6. A theoretical spot price of 93 then fails, while 95 passes.
            double priceMovementForOneDay = currentStockPrice * volatilityForOneDay * 3;
            result.setTheoreticalPriceMovementForOneDay(priceMovementForOneDay);

            double stockPriceDiff = Math.abs(currentStockPrice - theoreticalSpotPrice);

            if (stockPriceDiff > priceMovementForOneDay) {
                result.setErrorMessage("The theoretical spot price is too far from the current stock price for this to be filled in a day.");
                return false;
            }
        }
        return true;
    }
}
