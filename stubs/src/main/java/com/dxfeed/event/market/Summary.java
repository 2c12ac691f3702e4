// Stand-in for the dxFeed API: day summary (open, high, low, previous close, open interest) of a symbol.
package com.dxfeed.event.market;

public class Summary extends MarketEvent {
    private double dayOpenPrice = Double.NaN;
    private double dayHighPrice = Double.NaN;
    private double dayLowPrice = Double.NaN;
    private double prevDayClosePrice = Double.NaN;
    private long openInterest;

    public Summary(String eventSymbol) {
        super(eventSymbol);
    }

    public double getDayOpenPrice() { return dayOpenPrice; }
    public void setDayOpenPrice(double dayOpenPrice) { this.dayOpenPrice = dayOpenPrice; }
    public double getDayHighPrice() { return dayHighPrice; }
    public void setDayHighPrice(double dayHighPrice) { this.dayHighPrice = dayHighPrice; }
    public double getDayLowPrice() { return dayLowPrice; }
    public void setDayLowPrice(double dayLowPrice) { this.dayLowPrice = dayLowPrice; }
    public double getPrevDayClosePrice() { return prevDayClosePrice; }
    public void setPrevDayClosePrice(double prevDayClosePrice) { this.prevDayClosePrice = prevDayClosePrice; }
    public long getOpenInterest() { return openInterest; }
    public void setOpenInterest(long openInterest) { this.openInterest = openInterest; }
}
