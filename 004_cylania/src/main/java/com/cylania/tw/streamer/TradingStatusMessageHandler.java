/*
 * Takes TradingStatus events from the web socket streamer. It looks up the account named by
 * "account-number" through the base class and drops the event when no account matches. Otherwise
 * it passes the account and the raw event data to TwTradingStatusParser, which does the parsing.
 */
package com.cylania.tw.streamer;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.net.event.StreamerEvent;
import com.cylania.tw.parser.TwTradingStatusParser;
import com.cylania.util.DoughLoggerFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TradingStatusMessageHandler extends StreamerAccountEventHandler {
    private final TwTradingStatusParser tradingStatusParser;

    @Inject
    public TradingStatusMessageHandler(final DoughLoggerFactory loggerFactory, final TradeSession tradeSession, final TwTradingStatusParser tradingStatusParser) {
        super(loggerFactory, tradeSession);

        this.tradingStatusParser = tradingStatusParser;
    }

    @Override
    public TwWebSocketStreamer.EventType getEventType() {
        // This type ties the handler to trading status events, as against the Order events of its
        // sibling handler.
        return TwWebSocketStreamer.EventType.TradingStatus;
    }

    @Override
    public void observe(StreamerEvent event) {
        final SourceHelper data = event.getData();

        final Account account = getAccount(data);
        // An unknown account was already logged as a warning by getAccount, so the parser never
        // gets a null account.
        if (null == account) {
            return;
        }

        tradingStatusParser.parse(account, data);
    }
}
