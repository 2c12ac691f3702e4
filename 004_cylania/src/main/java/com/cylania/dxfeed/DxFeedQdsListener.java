/*
 * Callback for dxFeed market events, with one handle overload for each event type: quote, trade,
 * summary, profile and option Greeks.
 */
package com.cylania.dxfeed;

import com.dxfeed.event.market.Profile;
import com.dxfeed.event.market.Quote;
import com.dxfeed.event.market.Summary;
import com.dxfeed.event.market.TradeBase;
import com.dxfeed.event.option.Greeks;

public interface DxFeedQdsListener {

    void handle(Quote quote);
    void handle(TradeBase trade);
    void handle(Summary summary);
    void handle(Profile profile);
    void handle(Greeks greeks);
}
