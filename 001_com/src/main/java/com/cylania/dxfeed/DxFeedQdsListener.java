/*
 * Callback for streamed market events, one handler per event type, plus a separate handler for
 * trade events that carry implied volatility rank.
 */
package com.cylania.dxfeed;

import com.dxfeed.event.market.Profile;
import com.dxfeed.event.market.Quote;
import com.dxfeed.event.market.Summary;
import com.dxfeed.event.market.TradeBase;
import com.dxfeed.event.option.Greeks;
import com.dxfeed.event.option.TheoPrice;

public interface DxFeedQdsListener {
    void handle(Quote event);
    void handle(TradeBase event);
    void handle(Summary event);
    void handle(Profile event);
    void handle(Greeks event);
    void handle(TheoPrice event);
    void handleIvrEvent(TradeBase event);
}
