/*
 * Handles streamed complex order messages for one account: it resolves the account from the
 * message, attaches it to a new ComplexOrderStatus, and hands both to the status parser. Messages
 * whose account cannot be resolved are dropped.
 */
package com.cylania.tw.streamer;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.net.event.StreamerEvent;
import com.cylania.tw.parser.TwComplexOrderStatusParser;
import com.cylania.util.DoughLoggerFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A streamed complex order updates the account's order statuses it holds: each learns the
 * complex order it belongs to and its latest state. Orders the account does not hold yet arrive
 * as their own order events.
 */
@Singleton
public class ComplexOrderMessageHandler extends StreamerAccountEventHandler {

    /**
     * Reads the message fields into the status object. It is shared across all messages, since the
     * handler is a singleton.
     */
    private final TwComplexOrderStatusParser complexOrderStatusParser;

    @Inject
    public ComplexOrderMessageHandler(DoughLoggerFactory loggerFactory, TradeSession tradeSession,
                                      TwComplexOrderStatusParser complexOrderStatusParser) {
        super(loggerFactory, tradeSession);
        this.complexOrderStatusParser = complexOrderStatusParser;
    }

    @Override
    public TwWebSocketStreamer.EventType getEventType() {
        // Routes ComplexOrder streamer events to this handler.
        return TwWebSocketStreamer.EventType.ComplexOrder;
    }

    @Override
    public void observe(StreamerEvent event) {
        final SourceHelper data = event.getData();
        final Account account = getAccount(data);
        if (null == account) {
            // No matching account means the message is ignored, and the parser never runs.
            return;
        }
        // A new status object is made for each message, and the account is set on it before parse
        // runs. The handler keeps no reference to it, so any lasting effect comes from the parser.
        final ComplexOrderStatus complexOrderStatus = new ComplexOrderStatus();
        complexOrderStatus.setAccount(account);
        complexOrderStatusParser.parse(complexOrderStatus, data);
    }
}
