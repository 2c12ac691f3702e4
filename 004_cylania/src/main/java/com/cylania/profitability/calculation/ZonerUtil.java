/*
 * Splits an equation's range into bounds with BoundsFinder and turns each bound into a zone priced
 * from its extreme gain value, returning null when no bounds are found or an extreme is NaN.
 */
package com.cylania.profitability.calculation;

import com.cylania.math.roots.BoundsFinder;
import com.cylania.math.roots.RootFinder;
import com.cylania.math.util.Equation;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.trade.model.Cost;
import com.cylania.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

class ZonerUtil
{
    public static final int MAX_STEPS = 1000;
    public static final double ERROR_TOLERANCE = 0.05;
    public static final RootFinder ROOT_FINDER = new RootFinder(100);

    public static List<ProfitabilityZone> zonesFromEquation(Equation gain, double min, double max)
    {
        BoundsFinder.Result results = BoundsFinder.findBounds(ROOT_FINDER, gain, min, max, ERROR_TOLERANCE, MAX_STEPS);
        List<BoundsFinder.Bound> bounds = results.getBounds();
        // A null result tells the caller that no zones could be built.
        if (bounds.isEmpty())
            return null;

        List<ProfitabilityZone> zones = new ArrayList<>(bounds.size());
        for (BoundsFinder.Bound bound : bounds)
        {
            ProfitabilityZone zone = new ProfitabilityZone();
            zone.setBounds(bound.getLeft(), bound.getRight());
            // One NaN extreme discards the whole list, not just that zone.
            if (Double.isNaN(bound.getExtreme()))
                return null;
            zone.setExtremeCost(costFromGainValue(bound.getExtreme()));
            zones.add(zone);
        }

        return zones;
    }

    public static Cost costFromGainValue(double gainValue)
    {
        // Zero is checked first, and the infinities map to their own constants before the sign
        // test, so -12.5 becomes a loss of 12.5 and 7 a gain of 7.
        if (NumberUtil.isZero(gainValue))
            return Cost.ZERO;
        else if (gainValue == Double.NEGATIVE_INFINITY)
            return Cost.INFINITE_LOSS;
        else if (gainValue == Double.POSITIVE_INFINITY)
            return Cost.INFINITE_GAIN;
        else if (gainValue < 0)
            return Cost.loss(-gainValue);
        else
            return Cost.gain(gainValue);
    }
}
