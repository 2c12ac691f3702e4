// Stand-in for the dxChart library: the user cancelled an order on a chart.
package com.devexperts.dxchartpro.api.trading.modification;

import com.devexperts.dxchartpro.api.trading.dataModel.ChartOrder;

public class ChartOrderCancelEvent {
    private final ChartOrder canceledAction;

    public ChartOrderCancelEvent(ChartOrder canceledAction) {
        this.canceledAction = canceledAction;
    }

    public ChartOrder getCanceledAction() {
        return canceledAction;
    }
}
