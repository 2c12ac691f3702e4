/*
 * Prices the input entries with Black-Scholes and records the theoretical cost on the result. It
 * stops the pipeline when pricing returns nothing, or when the cost's effect differs from that of
 * the given initial cost.
 */
package com.cylania.fiftypercentpop.pipeline;

import com.cylania.fiftypercentpop.FiftyPercentPopResult;
import com.cylania.fiftypercentpop.RequestEntry;
import com.cylania.pricing.BlackScholes;
import com.cylania.trade.model.Cost;

import java.util.List;

public class CheckTheoreticalCostEffect implements Stage {

    @Override
    public boolean process(Context context, FiftyPercentPopResult result) {
        double currentStockPrice = context.input.currentStockPrice;
        List<RequestEntry> securityEntries = context.input.securityEntries;
        // The input also serves as the pricing parameters, so fields set on it earlier, such as
        // days to expiration, shape this price.
        Cost theoreticalCost = BlackScholes.theoreticalCost(currentStockPrice, securityEntries, context.input);
        if (null == theoreticalCost) {
            result.setErrorMessage("Failed to calculate a theoretical cost");
            return false;
        }
        // The cost is stored before the effect check, so it stays on the result even when that
        // check fails.
        result.setTheoreticalCost(theoreticalCost);

        if (theoreticalCost.getEffect() != context.input.initialCost.getEffect()) {
            result.setErrorMessage("Theoretical cost effect doesn't match given cost effect");
            return false;
        }
        return true;
    }
}
