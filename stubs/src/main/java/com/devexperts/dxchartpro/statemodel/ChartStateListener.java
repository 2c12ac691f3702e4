// Stand-in for the dxChart library: listener of a chart's state model.
package com.devexperts.dxchartpro.statemodel;

public interface ChartStateListener {
    void modelChanged(ChartStateEvent<?> event);
}
