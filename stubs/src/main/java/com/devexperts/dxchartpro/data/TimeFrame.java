// Stand-in for the dxChart library: a chart's candle aggregation together with the time period it spans.
package com.devexperts.dxchartpro.data;

import com.devexperts.dxchartpro.SystemTimeProvider;
import com.dxfeed.event.candle.CandlePeriod;

import java.util.Objects;

public final class TimeFrame {
    /** The most candles one time frame may hold. */
    private static final long MAX_BARS = 5000;

    public enum ValidationResult { VALID, NO_BARS, TOO_MANY_BARS }

    private final CandlePeriod aggregation;
    private final TimePeriod time;

    public TimeFrame(CandlePeriod aggregation, TimePeriod time) {
        this.aggregation = aggregation;
        this.time = time;
    }

    public CandlePeriod getAggregation() {
        return aggregation;
    }

    public TimePeriod getTime() {
        return time;
    }

    /**
     * NO_BARS when one candle is longer than the period, TOO_MANY_BARS when the period holds more
     * than {@value #MAX_BARS} candles; e.g. 1 minute over 1 year is too many.
     */
    public static ValidationResult validate(CandlePeriod aggregation, TimePeriod time, SystemTimeProvider timeProvider) {
        long candle = aggregation.getPeriodIntervalMillis();
        long span = time.lengthMillis(timeProvider.currentTimeMillis());
        if (candle <= 0 || span < candle) return ValidationResult.NO_BARS;
        if (span / candle > MAX_BARS) return ValidationResult.TOO_MANY_BARS;
        return ValidationResult.VALID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TimeFrame)) return false;
        TimeFrame that = (TimeFrame) o;
        return Objects.equals(aggregation, that.aggregation) && Objects.equals(time, that.time);
    }

    @Override
    public int hashCode() {
        return Objects.hash(aggregation, time);
    }

    @Override
    public String toString() {
        return aggregation + " over " + time;
    }
}
