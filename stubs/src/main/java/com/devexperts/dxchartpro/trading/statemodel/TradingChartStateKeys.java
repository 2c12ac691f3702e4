// Stand-in for the dxChart library: state keys of trading charts.
package com.devexperts.dxchartpro.trading.statemodel;

public enum TradingChartStateKeys {
    /** ChartOrderType of orders started on the chart. */
    ORDER_TYPE_KEY
}
