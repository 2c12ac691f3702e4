// Stand-in for the dxChart library: an indicator shown in a subgraph of a chart (the price series, volume, a study).
package com.devexperts.dxchartpro.indicator;

import com.devexperts.dxchartpro.base.ModelListener;
import com.devexperts.dxchartpro.base.ModelSupport;

public abstract class IndicatorModel {
    private final transient ModelSupport listeners = new ModelSupport();

    public void addModelListener(ModelListener<?> listener) {
        listeners.add(listener);
    }

    public void removeModelListener(ModelListener<?> listener) {
        listeners.remove(listener);
    }

    protected void fireChanged(Object event) {
        listeners.fire(event);
    }
}
