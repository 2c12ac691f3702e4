// Stand-in for the dxChart library: a candle aggregation a chart specification supports.
package com.devexperts.dxchartpro.data;

import com.dxfeed.event.candle.CandlePeriod;

public final class Aggregation {
    private final CandlePeriod candlePeriod;

    public Aggregation(CandlePeriod candlePeriod) {
        this.candlePeriod = candlePeriod;
    }

    public CandlePeriod getCandlePeriod() {
        return candlePeriod;
    }

    @Override
    public String toString() {
        return candlePeriod.toString();
    }
}
