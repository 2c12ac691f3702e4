/*
 * Steps futures prices by the tick size in a FuturesTickSizeUtil.Detail, ignoring isComplex and
 * the price level. Increment and decrement move by tick times multiple and then snap onto a grid
 * of that same amount. scaleMagnitude turns prices into whole units for the snapping, and scale is
 * used for plain rounding. The tick itself is passed as the lowest allowed price.
 */
package com.cylania.ui.orderEntry.util;

import org.apache.commons.math3.util.Precision;
import com.cylania.trade.util.FuturesTickSizeUtil;

import java.util.Objects;

/**
 * Futures orders have different tick sizes based on
 * the symbol and the scale will match the tick size.
 *
 * @see com.cylania.trade.model.Security
 */
public class FuturesPriceStepConfig
    implements PriceStepConfig
{
    protected final FuturesTickSizeUtil.Detail detail;

    public FuturesPriceStepConfig(FuturesTickSizeUtil.Detail detail)
    {
        // Rejects a null detail at construction, since every method reads it.
        this.detail = Objects.requireNonNull(detail);
    }

    @Override
    public double stepDownSize(double value, boolean isComplex)
    {
        return detail.tickSize;
    }

    @Override
    public double stepUpSize(double value, boolean isComplex)
    {
        return detail.tickSize;
    }

    @Override
    public double increment(double value, boolean isComplex)
    {
        return increment(value, isComplex, 1);
    }

    @Override
    public double increment(double value, boolean isComplex, int multiple)
    {
        final double increase = (getStep() * multiple), next = value + increase;
        // The grid is the whole move, so a multiple of 2 snaps onto multiples of two ticks.
        return normalizeStep(next, increase, getStep(), false);
    }

    @Override
    public double decrement(double value, boolean isComplex)
    {
        return decrement(value, isComplex, 1);
    }

    @Override
    public double decrement(double value, boolean isComplex, int multiple)
    {
        final double reduction = (getStep() * multiple), next = value - reduction;
        // Decrement also passes roundUp false, so both directions snap down.
        return normalizeStep(next, reduction, getStep(), false);
    }

    @Override
    public double normalizeStep(double next, double step, double lowestPrice, boolean roundUp)
    {
        if (next < lowestPrice) return lowestPrice;
        // A step smaller than the floor skips snapping and only rounds to the detail's scale.
        if (step < lowestPrice) {
            return Precision.round(next, detail.scale);
        }
        // Taking a tick of 0.25 and a scaleMagnitude of 100 as an example, 4500.30 becomes 450030
        // units and the step 25, leaving a remainder of 5 that is removed before dividing back;
        // next times scaleMagnitude must fit an int for the cast to hold.
        final int hundredsNext = (int) Math.round(next * detail.scaleMagnitude);
        final int hundredsStep = (int) Math.round(step * detail.scaleMagnitude);
        final int remainder = (hundredsNext % hundredsStep);
        // A remainder of zero means the price already sits on the grid, so it is only rounded to
        // the scale.
        if (remainder <= 0) return Precision.round(next, detail.scale);
        if (roundUp) {
            final int hundredsAdjusted = (hundredsNext + hundredsStep - remainder);
            return hundredsAdjusted / detail.scaleMagnitude;
        }
        final int hundredsAdjusted = (hundredsNext - remainder);
        final double result = hundredsAdjusted / detail.scaleMagnitude;
        return (result < lowestPrice) ? lowestPrice : result;
    }

    @Override
    public double incrementForUnderlyingOnly(double value, int multiple)
    {
        return increment(value, false, multiple);
    }

    @Override
    public double decrementForUnderlyingOnly(double value, int multiple)
    {
        return decrement(value, false, multiple);
    }

    @Override
    public double getStep()
    {
        return detail.tickSize;
    }
}
