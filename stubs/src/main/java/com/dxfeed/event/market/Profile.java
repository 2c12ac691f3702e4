// Stand-in for the dxFeed API: instrument profile (description, halt state, limits, 52-week range) of a symbol.
package com.dxfeed.event.market;

public class Profile extends MarketEvent {
    private String description;
    private String statusReason;
    private long haltStartTime;
    private long haltEndTime;
    /**
     * Halt and short-sale state are plain booleans here; dxFeed's Profile derives isTradingHalted
     * and isShortSaleRestricted from TradingStatus and ShortSaleRestriction values.
     */
    private boolean tradingHalted;
    private boolean shortSaleRestricted;
    private double highLimitPrice = Double.NaN;
    private double lowLimitPrice = Double.NaN;
    private double high52WeekPrice = Double.NaN;
    private double low52WeekPrice = Double.NaN;

    public Profile(String eventSymbol) {
        super(eventSymbol);
    }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getStatusReason() { return statusReason; }
    public void setStatusReason(String statusReason) { this.statusReason = statusReason; }
    public long getHaltStartTime() { return haltStartTime; }
    public void setHaltStartTime(long haltStartTime) { this.haltStartTime = haltStartTime; }
    public long getHaltEndTime() { return haltEndTime; }
    public void setHaltEndTime(long haltEndTime) { this.haltEndTime = haltEndTime; }
    public boolean isTradingHalted() { return tradingHalted; }
    public void setTradingHalted(boolean tradingHalted) { this.tradingHalted = tradingHalted; }
    public boolean isShortSaleRestricted() { return shortSaleRestricted; }
    public void setShortSaleRestricted(boolean shortSaleRestricted) { this.shortSaleRestricted = shortSaleRestricted; }
    public double getHighLimitPrice() { return highLimitPrice; }
    public void setHighLimitPrice(double highLimitPrice) { this.highLimitPrice = highLimitPrice; }
    public double getLowLimitPrice() { return lowLimitPrice; }
    public void setLowLimitPrice(double lowLimitPrice) { this.lowLimitPrice = lowLimitPrice; }
    public double getHigh52WeekPrice() { return high52WeekPrice; }
    public void setHigh52WeekPrice(double high52WeekPrice) { this.high52WeekPrice = high52WeekPrice; }
    public double getLow52WeekPrice() { return low52WeekPrice; }
    public void setLow52WeekPrice(double low52WeekPrice) { this.low52WeekPrice = low52WeekPrice; }
}
