// Stand-in for the dxFeed API: aggregation period of candles, a count of a candle type (e.g. 6 hours).
package com.dxfeed.event.candle;

import java.util.Objects;

public final class CandlePeriod {
    private final double value;
    private final CandleType type;

    private CandlePeriod(double value, CandleType type) {
        this.value = value;
        this.type = Objects.requireNonNull(type);
    }

    public static CandlePeriod valueOf(double value, CandleType type) {
        return new CandlePeriod(value, type);
    }

    public double getValue() {
        return value;
    }

    public CandleType getType() {
        return type;
    }

    /** Length of one candle, e.g. 6 hours gives 21,600,000. */
    public long getPeriodIntervalMillis() {
        return (long) (value * type.getPeriodIntervalMillis());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CandlePeriod)) return false;
        CandlePeriod that = (CandlePeriod) o;
        return Double.compare(that.value, value) == 0 && type == that.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, type);
    }

    @Override
    public String toString() {
        String count = value == Math.rint(value) ? Long.toString((long) value) : Double.toString(value);
        return count + " " + type.name().toLowerCase();
    }
}
