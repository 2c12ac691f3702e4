package com.cylania.math.util;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;

/**
 * Maps a Cost to a signed number where a gain is positive and a loss is negative.
 */
public abstract class GainCostEquation implements Equation {
    @Override
    public double apply(double x) {
        final Cost val = calcCost(x);

        // A null cost ranks below every real value.
        if (null == val) {
            return Double.NEGATIVE_INFINITY;
        }

        if (val.isGain()) {
            return val.getValue();
        }

        return -val.getValue();
    }

    public abstract Cost calcCost(double underlyingPrice);

    /**
     * The effect of a signed value as apply gives it: positive is a gain, negative a loss.
     */
    public static CostEffect toCostEffect(double value) {
        if (value > 0) {
            return CostEffect.GAIN;
        }
        if (value < 0) {
            return CostEffect.LOSS;
        }
        return CostEffect.NO_COST;
    }
}
