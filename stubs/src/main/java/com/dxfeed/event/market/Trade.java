// Stand-in for the dxFeed API: last trade of a symbol.
package com.dxfeed.event.market;

public class Trade extends TradeBase {
    public Trade(String eventSymbol) {
        super(eventSymbol);
    }
}
