package com.cylania.math.util;

import com.cylania.trade.model.Cost;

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
}
