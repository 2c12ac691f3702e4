/*
 * Holds buying power before and after an order, plus the change between them, all fixed at
 * construction.
 */
package com.cylania.orderEntry.model;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;

public class BuyingPowerResult {

    private final double currentBuyingPower;
    private final double resultingBuyingPower;
    private final Cost impact;

    public BuyingPowerResult(double currentBuyingPower, double resultingBuyingPower, double impactValue, CostEffect impactEffect) {

        this.currentBuyingPower = currentBuyingPower;
        this.resultingBuyingPower = resultingBuyingPower;
        // The impact value and its effect are joined into one Cost, so getImpact returns both
        // together.
        this.impact = new Cost(impactValue, impactEffect);
    }

    public double getCurrentBuyingPower() {
        return currentBuyingPower;
    }

    public double getResultingBuyingPower() {
        return resultingBuyingPower;
    }

    public Cost getImpact() {
        return impact;
    }
}
