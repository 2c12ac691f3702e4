// Stand-in for the dxFeed API: theoretical price of an option symbol.
package com.dxfeed.event.option;

import com.dxfeed.event.market.MarketEvent;

public class TheoPrice extends MarketEvent {
    private double price = Double.NaN;

    public TheoPrice(String eventSymbol) {
        super(eventSymbol);
    }

    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
}
