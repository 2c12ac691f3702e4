// Stand-in for the dxChart library: a change to an order group: its master order and the orders protecting it.
package com.devexperts.dxchartpro.api.trading.modification;

import com.devexperts.dxchartpro.api.trading.dataModel.ChartOrder;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartTradeGroupType;

import java.util.Set;

public class ChartOrderGroupUpdateEvent extends ChartGroupUpdateEvent {
    private final ChartOrder master;
    private final Set<ChartOrder> protections;

    public ChartOrderGroupUpdateEvent(ChartTradeGroupType groupType, ChartOrder master, Set<ChartOrder> protections) {
        super(groupType);
        this.master = master;
        this.protections = protections;
    }

    public ChartOrder getMaster() {
        return master;
    }

    public Set<ChartOrder> getProtections() {
        return protections;
    }
}
