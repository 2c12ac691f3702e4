// Stand-in for the dxChart library: the user's settings of a price axis, foremost its manual extremes.
package com.devexperts.dxchartpro.subgraph.priceaxis;

import com.devexperts.dxchartpro.base.ModelListener;
import com.devexperts.dxchartpro.base.ModelSupport;

/**
 * A minimum above the maximum (e.g. +infinity and -infinity) means no manual extremes: the axis
 * scales itself.
 */
public class PriceAxisConfiguration {
    private final ModelSupport listeners = new ModelSupport();
    private double min = Double.POSITIVE_INFINITY;
    private double max = Double.NEGATIVE_INFINITY;

    public void setExtremes(double min, double max) {
        this.min = min;
        this.max = max;
        listeners.fire(this);
    }

    public boolean hasExtremes() {
        return min < max;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    public void addModelListener(ModelListener<?> listener) {
        listeners.add(listener);
    }

    public void removeModelListener(ModelListener<?> listener) {
        listeners.remove(listener);
    }
}
