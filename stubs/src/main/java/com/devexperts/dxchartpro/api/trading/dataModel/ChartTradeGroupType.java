// Stand-in for the dxChart library: kind of a group of chart orders and positions.
package com.devexperts.dxchartpro.api.trading.dataModel;

public enum ChartTradeGroupType {
    POSITION,
    SINGLE,
    IF_THEN,
    OCO,
    IF_THEN_OCO
}
