/*
 * Picks the cost the target is built from. It starts with the given initial cost, switches to the
 * theoretical cost when the two differ by more than 15%, and raises it to at least 0.02. It then
 * stores both the adjusted cost and the derived target on the result. It reads the theoretical
 * cost that an earlier stage must already have set on the result, and it stops the pipeline when
 * the chosen cost has no effect.
 */
package com.cylania.fiftypercentpop.pipeline;

import com.cylania.fiftypercentpop.FiftyPercentPopInput;
import com.cylania.fiftypercentpop.FiftyPercentPopResult;
import com.cylania.fiftypercentpop.FiftyPercentPopService;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;

public class AdjustInitialCost implements  Stage {
    @Override
    public boolean process(Context context, FiftyPercentPopResult result) {
        FiftyPercentPopInput input = context.input;
        Cost initialCost = input.initialCost;
        Cost theoreticalCost = result.getTheoreticalCost();
        double costDiff = Math.abs(initialCost.getValue() - theoreticalCost.getValue());
        // The difference is measured relative to the given cost: a given cost of 1.00 and a
        // theoretical cost of 0.80 differ by 0.20, which is above 0.15, so 0.80 is used.
        if (costDiff / Math.abs(initialCost.getValue()) > 0.15) {
            // if the given cost is too far from the theoretical cost, use the theoretical cost
            initialCost = theoreticalCost;
        }
        if (initialCost.getEffect() == CostEffect.NO_COST) {
            return false;
        }
        if (initialCost.getValue() < 0.02) {
            // keep the cost at a minimum of 0.02
            initialCost = new Cost(0.02, initialCost.getEffect());
        }
        Cost targetCost = FiftyPercentPopService.calcTargetCost(initialCost, input.targetFractionOfCost);
        result.setAdjustedInitialCost(initialCost);
        result.setTargetCost(targetCost);
        return true;
    }
}
