/*
 * Chooses option price steps by price level. A step down at or below the threshold, or a step up
 * below it, uses the small step; otherwise the large step applies, and complex orders always use
 * complexStep. Single-step increment and decrement are overridden to keep results at or above
 * lowestPrice, while the multi-step overloads and normalizeStep come from SimplePriceStepConfig.
 * With a threshold of 3, a small step of 0.01 and a large step of 0.05, a price of exactly 3.00
 * moves up by 0.05 and down by 0.01.
 */
package com.cylania.ui.orderEntry.util;

import com.cylania.util.NumberUtil;

/**
 * Uses the small step at or below the threshold price and the
 * large step above it. Complex orders always use the complex step.
 */
public class EquityOptionPriceStepConfig
    extends SimplePriceStepConfig
{
    final private double threshold, largeStep, complexStep, lowestPrice;

    public EquityOptionPriceStepConfig(final double step,
                                       final double threshold, /* small price-sensitive threshold */
                                       final double largeStep,
                                       final double complexStep, /* complex uses a consistent step */
                                       final double lowestPrice)
    {
        super(step);
        this.threshold = threshold;
        this.largeStep = largeStep;
        this.complexStep = complexStep;
        this.lowestPrice = lowestPrice;
    }

    boolean isGreaterThanOrEqualToThreshold(double value)
    {
        return NumberUtil.isEqual(threshold, value) || value > threshold;
    }

    boolean isLessThanOrEqualToThreshold(double value)
    {
        return NumberUtil.isEqual(threshold, value) || value < threshold;
    }

    @Override
    public double stepDownSize(double value, boolean isComplex)
    {
        if (isComplex) return complexStep;
        if (isLessThanOrEqualToThreshold(value)) return step;
        return largeStep;
    }

    @Override
    public double stepUpSize(double value, boolean isComplex)
    {
        if (isComplex) return complexStep;
        if (isGreaterThanOrEqualToThreshold(value)) return largeStep;
        return step;
    }

    public double getLowestPrice()
    {
        return lowestPrice;
    }

    @Override
    public double increment(double value, boolean isComplex)
    {
        final double step = stepUpSize(value, isComplex);
        final double next = value + step;
        // Passing the small lowestPrice lets the parent snap onto the step's grid when the step
        // exceeds it: 3.02 plus 0.05 gives 3.07, which snaps down to 3.05.
        return normalizeStep(next, step, lowestPrice, false);
    }

    @Override
    public double decrement(double value, boolean isComplex)
    {
        final double step = stepDownSize(value, isComplex);
        final double next = value - step;
        // A result under the floor returns the floor directly, so 0.01 minus 0.01 gives 0.01.
        if (next < getLowestPrice()) {
            return getLowestPrice();
        }
        // Rounds up onto the step grid: 3.07 minus 0.05 gives 3.02, which snaps up to 3.05.
        return normalizeStep(next, step, lowestPrice, true);
    }
}
