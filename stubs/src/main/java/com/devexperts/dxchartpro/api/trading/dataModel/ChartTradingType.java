// Stand-in for the dxChart library: whether a trading item is drawn as a single action or collapsed with others.
package com.devexperts.dxchartpro.api.trading.dataModel;

public enum ChartTradingType {
    ACTION,
    COLLAPSED
}
