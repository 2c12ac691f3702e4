// Stand-in for the dxChart library: creates empty trade groups.
package com.devexperts.dxchartpro.api.trading.dataModel;

public final class ChartTradeGroupFactory {
    private ChartTradeGroupFactory() {}

    public static ChartTradeGroup createGroup(ChartGroupKey key, ChartTradeGroupType type) {
        return new ChartTradeGroup(key, type);
    }
}
