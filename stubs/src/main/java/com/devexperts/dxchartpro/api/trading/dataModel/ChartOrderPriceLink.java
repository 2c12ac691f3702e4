// Stand-in for the dxChart library: which price of a stop order a chart order line stands for.
package com.devexperts.dxchartpro.api.trading.dataModel;

public enum ChartOrderPriceLink {
    TRIGGERED_STOP,
    TRIGGERED_LIMIT
}
