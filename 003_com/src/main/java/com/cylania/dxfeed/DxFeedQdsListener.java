/*
 * Callback contract for dxFeed market and option events. There is one handle overload per event
 * type, plus a separate method for Trade events that carry IVR data rather than ordinary trades.
 */
package com.cylania.dxfeed;

import com.dxfeed.event.market.Profile;
import com.dxfeed.event.market.Quote;
import com.dxfeed.event.market.Summary;
import com.dxfeed.event.market.Trade;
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
	void handleIvrEvent(Trade event);
}
