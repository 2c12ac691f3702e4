// Stand-in for the dxChart library: the user closed a position on a chart.
package com.devexperts.dxchartpro.api.trading.modification;

import com.devexperts.dxchartpro.api.trading.dataModel.ChartPosition;

public class ChartPositionCancelEvent {
    private final ChartPosition canceledAction;

    public ChartPositionCancelEvent(ChartPosition canceledAction) {
        this.canceledAction = canceledAction;
    }

    public ChartPosition getCanceledAction() {
        return canceledAction;
    }
}
