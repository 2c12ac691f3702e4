// Stand-in for the dxFeed API: best bid and offer of a symbol.
package com.dxfeed.event.market;

public class Quote extends MarketEvent {
    private double bidPrice = Double.NaN;
    private double askPrice = Double.NaN;
    /**
     * No bid or ask time is kept; dxFeed's Quote also has getBidTime and getAskTime.
     */
    private long bidSize;
    private long askSize;
    private char bidExchangeCode;
    private char askExchangeCode;

    public Quote(String eventSymbol) {
        super(eventSymbol);
    }

    public double getBidPrice() { return bidPrice; }
    public void setBidPrice(double bidPrice) { this.bidPrice = bidPrice; }
    public double getAskPrice() { return askPrice; }
    public void setAskPrice(double askPrice) { this.askPrice = askPrice; }
    public long getBidSize() { return bidSize; }
    public void setBidSize(long bidSize) { this.bidSize = bidSize; }
    public long getAskSize() { return askSize; }
    public void setAskSize(long askSize) { this.askSize = askSize; }
    public char getBidExchangeCode() { return bidExchangeCode; }
    public void setBidExchangeCode(char bidExchangeCode) { this.bidExchangeCode = bidExchangeCode; }
    public char getAskExchangeCode() { return askExchangeCode; }
    public void setAskExchangeCode(char askExchangeCode) { this.askExchangeCode = askExchangeCode; }
}
