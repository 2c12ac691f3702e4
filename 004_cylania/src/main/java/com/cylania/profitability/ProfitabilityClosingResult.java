package com.cylania.profitability;

import com.cylania.profitability.calculation.Context;
import com.cylania.trade.model.Cost;

/**
 * The closing result.
 */
public class ProfitabilityClosingResult {
    private Cost closingLegsCost = Cost.ZERO;
    private Cost originalPositionCost = Cost.ZERO;

    /**
     * Both costs are read from the context once, at construction; later changes to the context are
     * not reflected.
     */
    public ProfitabilityClosingResult(Context context) {
        this.originalPositionCost = context.getExistingPositionOpeningTotalCost();
        this.closingLegsCost = context.getClosingTotalOrderCost();
    }

    /**
     * The total price of the legs that close / flatten the position(s).
     */
    public Cost getClosingLegsCost() {
        return closingLegsCost;
    }

    /**
     * The original opening cost of the position(s).
     */
    public Cost getOriginalPositionsCost() {
        return originalPositionCost;
    }

    /**
     * The realized total gain or loss for the position(s):
     * the original cost adjusted by the closing legs cost.
     */
    public Cost getRealizedGainLoss() {
        // Realized result is the opening cost adjusted by the closing legs cost, so a close above
        // the opening price nets a gain.
        return getOriginalPositionsCost().adjust(getClosingLegsCost());
    }
}
