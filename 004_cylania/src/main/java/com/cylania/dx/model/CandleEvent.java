/*
 * Mutable holder for one candle event from the market-data feed, filled through its setters. Every
 * field is a plain value with no checks or derived state. Prices and VWAP start as NaN and the
 * other numbers as zero, so missing price data differs from a real zero while missing counts do
 * not. Flags start at EventFlags.ZERO, and time stays null until set.
 */
package com.cylania.dx.model;

import java.util.Date;

/**
 * One candle (price bar) of a time series as the feed sends it: symbol, flags, index, open / high
 * / low / close, volumes, VWAP and bar time. Prices not sent stay NaN.
 */
public class CandleEvent {
    private String eventSymbol;
    /**
     * Non-null by default, but setEventFlags accepts null as it stands.
     */
    private EventFlags eventFlags = EventFlags.ZERO;
    /**
     * index, count, sequence and eventId default to zero, so an unset value cannot be told apart
     * from an actual zero.
     */
    private long index;
    private long count;
    /**
     * NaN marks a price the feed did not send; test with Double.isNaN, since NaN == NaN is false.
     */
    private double open = Double.NaN;
    private double high = Double.NaN;
    private double low = Double.NaN;
    private double close = Double.NaN;
    /**
     * Volumes default to zero, so a missing volume looks like zero volume.
     */
    private long volume;
    private double vwap = Double.NaN;
    private long bidVolume;
    private long askVolume;
    private long sequence;
    private long eventId;
    /**
     * Stored as the Date object passed in, so later changes to that object show through getTime.
     */
    private Date time;

    public String getEventSymbol() {
        return eventSymbol;
    }

    public void setEventSymbol(String eventSymbol) {
        this.eventSymbol = eventSymbol;
    }

    public EventFlags getEventFlags() {
        return eventFlags;
    }

    public void setEventFlags(EventFlags eventFlags) {
        this.eventFlags = eventFlags;
    }

    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getClose() {
        return close;
    }

    /**
     * Like the other price setters, it stores any value, including NaN, to mark a price as absent
     * again.
     */
    public void setClose(double close) {
        this.close = close;
    }

    public long getVolume() {
        return volume;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }

    public double getVwap() {
        return vwap;
    }

    public void setVwap(double vwap) {
        this.vwap = vwap;
    }

    public long getBidVolume() {
        return bidVolume;
    }

    public void setBidVolume(long bidVolume) {
        this.bidVolume = bidVolume;
    }

    public long getAskVolume() {
        return askVolume;
    }

    public void setAskVolume(long askVolume) {
        this.askVolume = askVolume;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public Date getTime() {
        return time;
    }

    /**
     * Passing null clears the time; nothing checks the order of bar times.
     */
    public void setTime(Date time) {
        this.time = time;
    }
}
