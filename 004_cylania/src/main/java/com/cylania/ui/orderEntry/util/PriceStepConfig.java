package com.cylania.ui.orderEntry.util;

/**
 * Step sizes may depend on the current price and on whether the order is complex.
 */
public interface PriceStepConfig
{
    /**
     * The step to subtract from the current price.
     */
    double stepDownSize(double value, boolean isComplex);
    /**
     * The step to add to the current price.
     */
    double stepUpSize(double value, boolean isComplex);
    /**
     * Return the price one step above the specified value.
     */
    double increment(double value, boolean isComplex);
    /**
     * Moves by multiple steps; multiple 3 with a 0.05 step adds 0.15 before normalizing.
     */
    double increment(double value, boolean isComplex, int multiple);
    /**
     * Return the price one step below the specified value.
     */
    double decrement(double value, boolean isComplex);
    double decrement(double value, boolean isComplex, int multiple);

    double incrementForUnderlyingOnly(double value, int multiple);
    double decrementForUnderlyingOnly(double value, int multiple);

    double getStep();

    /**
     * Snaps next to a multiple of step, rounding up or down according to roundUp, and never
     * returns less than lowestPrice.
     */
    double normalizeStep(double next, double step, double lowestPrice, boolean roundUp);

    /**
     * Snaps value to a multiple of this config's step (e.g. a spot price picked on a chart).
     */
    default double normalizeStep(double value, boolean roundUp) {
        return normalizeStep(value, getStep(), 0.0, roundUp);
    }
}
