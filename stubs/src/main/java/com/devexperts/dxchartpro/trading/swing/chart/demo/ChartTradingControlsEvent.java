// Stand-in for the dxChart library: trading actions raised on a trading chart's state model.
package com.devexperts.dxchartpro.trading.swing.chart.demo;

public enum ChartTradingControlsEvent {
    /** Start an order of the state's order type at the next click. */
    ACTIVATE_ORDER_CREATING
}
