// Stand-in for the dxChart library: positions on a chart's time axis; with no candles drawn, the last candle position is the right edge of the plot.
package com.devexperts.dxchartpro.subgraph.timeaxis;

import java.util.function.IntSupplier;

public class TimeAxisConverter {
    private final IntSupplier plotWidth;

    public TimeAxisConverter(IntSupplier plotWidth) {
        this.plotWidth = plotWidth;
    }

    public int getLastVisibleCandlePosition() {
        return plotWidth.getAsInt();
    }
}
