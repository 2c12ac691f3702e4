/*
 * Handles UnderlyingYearGainSummary streamer events. It resolves the account from the message and
 * passes the account and the message data to the static year gain parser, which applies the
 * summary to that account.
 */
package com.cylania.tw.streamer;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.net.event.StreamerEvent;
import com.cylania.tw.parser.TwAccountYearGainParser;
import com.cylania.util.DoughLoggerFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A streamed year gain summary of an account ({"account-number", "total", "underlyings"}) updates
 * the realized gain, commissions and fees of the account and of each of its underlyings.
 */
@Singleton
public class UnderlyingYearGainSummaryMessageHandler extends StreamerAccountEventHandler {

    @Inject
    public UnderlyingYearGainSummaryMessageHandler(DoughLoggerFactory loggerFactory, TradeSession tradeSession) {
        // Needs no parser field, because the year gain parser is called statically.
        super(loggerFactory, tradeSession);
    }

    @Override
    public TwWebSocketStreamer.EventType getEventType() {
        // Routes UnderlyingYearGainSummary events to this handler.
        return TwWebSocketStreamer.EventType.UnderlyingYearGainSummary;
    }

    @Override
    public void observe(StreamerEvent event) {
        final SourceHelper data = event.getData();
        final Account account = getAccount(data);
        if (null == account) {
            // If no account matches the message, the summary is dropped and nothing is parsed.
            return;
        }
        // The parser receives the whole message data along with the resolved account.
        TwAccountYearGainParser.parseSummary(account, data);
    }
}
