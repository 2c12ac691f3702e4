// Stand-in for the dxChart library: a candle aggregation choice of the time aggregation selector, e.g. "5m".
package com.devexperts.dxchartpro.api.data;

import com.dxfeed.event.candle.CandlePeriod;
import com.dxfeed.event.candle.CandleType;

import java.util.Objects;

public final class Aggregation {
    private final CandlePeriod candlePeriod;

    private Aggregation(CandlePeriod candlePeriod) {
        this.candlePeriod = candlePeriod;
    }

    public static Aggregation valueOf(double value, CandleType type) {
        return new Aggregation(CandlePeriod.valueOf(value, type));
    }

    public CandlePeriod getCandlePeriod() {
        return candlePeriod;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Aggregation && candlePeriod.equals(((Aggregation) o).candlePeriod);
    }

    @Override
    public int hashCode() {
        return Objects.hash(candlePeriod);
    }

    /** e.g. "5m", "1h", "1d", "1w". */
    @Override
    public String toString() {
        double value = candlePeriod.getValue();
        String count = value == Math.rint(value) ? Long.toString((long) value) : Double.toString(value);
        return count + candlePeriod.getType().name().substring(0, 1).toLowerCase();
    }
}
