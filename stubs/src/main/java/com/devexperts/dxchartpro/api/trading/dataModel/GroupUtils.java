// Stand-in for the dxChart library: helpers on trade groups.
package com.devexperts.dxchartpro.api.trading.dataModel;

public final class GroupUtils {
    private GroupUtils() {}

    /** The first master that is an order or position line, or null. */
    public static ChartTradingAction getMaster(ChartTradeGroup group) {
        for (AbstractTradingAction action : group.getMasters()) {
            if (action instanceof ChartTradingAction) return (ChartTradingAction) action;
        }
        return null;
    }
}
