// Stand-in for the dxFeed API: common part of trade events (last sale and day volume).
package com.dxfeed.event.market;

public abstract class TradeBase extends MarketEvent {
    private double price = Double.NaN;
    private long size;
    private long dayVolume;
    private char exchangeCode;

    protected TradeBase(String eventSymbol) {
        super(eventSymbol);
    }

    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public long getDayVolume() { return dayVolume; }
    public void setDayVolume(long dayVolume) { this.dayVolume = dayVolume; }
    public char getExchangeCode() { return exchangeCode; }
    public void setExchangeCode(char exchangeCode) { this.exchangeCode = exchangeCode; }
}
