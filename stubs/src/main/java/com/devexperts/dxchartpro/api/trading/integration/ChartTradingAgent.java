// Stand-in for the dxChart library: the link between a chart and the host's orders and positions.
package com.devexperts.dxchartpro.api.trading.integration;

import com.devexperts.dxchartpro.api.trading.dataModel.ChartTradeGroup;

import java.util.Collection;
import java.util.List;

/**
 * Holds the trade groups last handed over by the host, and the listener that gets the requests
 * made on the chart.
 */
public class ChartTradingAgent {
    private final ChartTradingListener listener;
    private volatile List<ChartTradeGroup> tradeGroups = List.of();

    public ChartTradingAgent(ChartTradingListener listener) {
        this.listener = listener;
    }

    /** Replaces all groups shown on the chart. */
    public void process(Collection<ChartTradeGroup> groups) {
        tradeGroups = List.copyOf(groups);
    }

    public List<ChartTradeGroup> getTradeGroups() {
        return tradeGroups;
    }

    public ChartTradingListener getListener() {
        return listener;
    }
}
