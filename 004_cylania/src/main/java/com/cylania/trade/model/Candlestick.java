/*
 * A mutable bean for one price bar: the start time and four prices of the period, set field by
 * field and read back through getters. Nothing here ties the prices together, so low ≤ open, close
 * ≤ high is not enforced. toString prints all five values.
 */
package com.cylania.trade.model;

import java.util.Date;

/**
 * One open/high/low/close bar of a price series, stamped with the start of its period.
 */
public class Candlestick {
    /**
     * The Date is stored and returned as the same object, so changing it elsewhere also changes
     * this bar.
     */
    private Date timestamp;
    private double open;
    private double high;
    private double low;
    private double close;

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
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

    public void setClose(double close) {
        this.close = close;
    }

    @Override
    public String toString() {
        return "Candlestick{" + timestamp + " o=" + open + " h=" + high + " l=" + low + " c=" + close + '}';
    }
}
