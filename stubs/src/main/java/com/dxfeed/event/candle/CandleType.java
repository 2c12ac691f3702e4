// Stand-in for the dxFeed API: unit of a candle period, with its length in milliseconds.
package com.dxfeed.event.candle;

/**
 * Only four units; dxFeed's CandleType also has TICK, SECOND, MONTH, YEAR and others.
 */
public enum CandleType {
    MINUTE(60_000L),
    HOUR(3_600_000L),
    DAY(86_400_000L),
    WEEK(7 * 86_400_000L);

    private final long periodIntervalMillis;

    CandleType(long periodIntervalMillis) {
        this.periodIntervalMillis = periodIntervalMillis;
    }

    public long getPeriodIntervalMillis() {
        return periodIntervalMillis;
    }
}
