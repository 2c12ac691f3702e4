// Stand-in for the dxChart library: the host's handler of trading requests made on a chart.
package com.devexperts.dxchartpro.api.trading.integration;

import com.devexperts.dxchartpro.api.trading.modification.ChartGroupUpdateEvent;
import com.devexperts.dxchartpro.api.trading.modification.ChartOrderCancelEvent;
import com.devexperts.dxchartpro.api.trading.modification.ChartPositionCancelEvent;

public interface ChartTradingListener {
    void openOrderEntryRequested(OrderEntryBlank orderEntryBlank);

    void editOrderEntryRequested(ChartGroupUpdateEvent chartGroupUpdateEvent);

    void cancelOrderRequested(ChartOrderCancelEvent chartOrderCancelEvent);

    void cancelPositionRequested(ChartPositionCancelEvent chartPositionCancelEvent);

    void startBracketOrderRequested();
}
