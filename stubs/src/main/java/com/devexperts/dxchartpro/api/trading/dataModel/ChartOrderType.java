// Stand-in for the dxChart library: type of an order created or shown on a chart.
package com.devexperts.dxchartpro.api.trading.dataModel;

public enum ChartOrderType {
    LIMIT,
    STOP,
    STOP_LIMIT
}
