// Stand-in for the dxChart library: a change the user made on a chart to a trade group.
package com.devexperts.dxchartpro.api.trading.modification;

import com.devexperts.dxchartpro.api.trading.dataModel.ChartTradeGroupType;

public abstract class ChartGroupUpdateEvent {
    private final ChartTradeGroupType groupType;

    protected ChartGroupUpdateEvent(ChartTradeGroupType groupType) {
        this.groupType = groupType;
    }

    public ChartTradeGroupType getGroupType() {
        return groupType;
    }
}
