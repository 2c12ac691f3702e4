// Stand-in for the dxChart library: anything drawn on the trading layer of a chart (an order, a position, a collapsed group).
package com.devexperts.dxchartpro.api.trading.dataModel;

public interface Trading {
    ChartTradingType getTradingType();

    double getPrice();
}
