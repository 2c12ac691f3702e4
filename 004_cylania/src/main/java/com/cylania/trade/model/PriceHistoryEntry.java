/*
 * An immutable value for one history bar, set entirely in the constructor and read through
 * getters. Unlike Candlestick, it also carries volume and cannot be changed after creation.
 */
package com.cylania.trade.model;

import java.util.Date;

/**
 * One interval of a price history: when it starts, its open, high, low and close prices and the
 * volume traded in it.
 */
public class PriceHistoryEntry {
    /**
     * Only the reference is final: the Date object is the caller's and is returned as is, so it
     * can still be changed from outside.
     */
    private final Date time;
    private final double open;
    private final double high;
    private final double low;
    private final double close;
    private final long volume;

    public PriceHistoryEntry(Date time, double open, double high, double low, double close, long volume) {
        this.time = time;
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
        this.volume = volume;
    }

    public Date getTime() {
        return time;
    }

    public double getOpen() {
        return open;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public double getClose() {
        return close;
    }

    public long getVolume() {
        return volume;
    }
}
