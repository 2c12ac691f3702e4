// Stand-in for the dxChart library: actions a chart's controls raise on its state model.
package com.devexperts.dxchartpro.swing.chart;

public enum ChartControlsEvent {
    SHOW_INDICATORS_POPUP
}
