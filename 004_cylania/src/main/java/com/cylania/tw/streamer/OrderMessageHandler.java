/*
 * Takes Order events from the web socket streamer and applies them to the account they name. The
 * inherited getAccount looks up the "account-number" field of the event data in the trade session.
 * When no account matches, the event is dropped. Otherwise the account and the raw data go on to
 * TwOrderUpdateHelper.
 */
package com.cylania.tw.streamer;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.net.event.StreamerEvent;
import com.cylania.tw.service.TwOrderUpdateHelper;
import com.cylania.util.DoughLoggerFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OrderMessageHandler extends StreamerAccountEventHandler {
    private final TwOrderUpdateHelper orderUpdateHelper;

    @Inject
    public OrderMessageHandler(final DoughLoggerFactory loggerFactory, final TradeSession tradeSession, final TwOrderUpdateHelper orderUpdateHelper) {
        super(loggerFactory, tradeSession);
        this.orderUpdateHelper = orderUpdateHelper;
    }

    @Override
    public TwWebSocketStreamer.EventType getEventType() {
        // This value marks the event type this handler answers to, so returning another type would
        // send it other payloads.
        return TwWebSocketStreamer.EventType.Order;
    }

    @Override
    public void observe(final StreamerEvent event) {
        final SourceHelper data = event.getData();

        final Account account = getAccount(data);
        // getAccount has already logged a warning with the body, so an unknown account ends here
        // without a second message.
        if (null == account) {
            return;
        }

        // The helper creates or updates the order status by its "id", keeps the transactions in
        // step and tells the order statuses monitor of new fills.
        orderUpdateHelper.handleOrderUpdate(account, data);
    }
}
