package com.cylania.tw.streamer;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.OrderStatuses;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.net.event.StreamerEvent;
import com.cylania.tw.parser.TwOrderStatusParser;
import com.cylania.tw.util.TwTransactionUtil;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.util.DoughLoggerFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OrderMessageHandler extends StreamerAccountEventHandler {
    private final TwOrderStatusParser orderStatusParser;
    private final OrderStatusesMonitor orderStatusesMonitor;

    @Inject
    public OrderMessageHandler(final DoughLoggerFactory loggerFactory, final TradeSession tradeSession, final TwOrderStatusParser orderStatusParser, final OrderStatusesMonitor orderStatusesMonitor) {
        super(loggerFactory, tradeSession);
        this.orderStatusParser = orderStatusParser;
        this.orderStatusesMonitor = orderStatusesMonitor;
    }

    @Override
    public TwWebSocketStreamer.EventType getEventType() {
        return TwWebSocketStreamer.EventType.Order;
    }

    @Override
    public void observe(final StreamerEvent event) {
        // Events whose account-number matches no account of the session are dropped after
        // getAccount logs a warning.
        final SourceHelper data = event.getData();

        final Account account = getAccount(data);
        if (null == account) {
            return;
        }

        // The "id" field keys the order within the account's order statuses; a repeat id updates
        // the existing entry instead of adding another.
        final String orderId = data.get("id");

        final OrderStatuses orderStatuses = account.getOrderStatuses();
        OrderStatus orderStatus = orderStatuses.findByKey(orderId);
        // -1 means no fill is reported for a new order that is not yet FILLED; the monitor
        // receives it as is.
        int fillSize = -1;
        if (null == orderStatus) {
            // The status is parsed before it is added, so the collection never holds an unparsed
            // order.
            orderStatus = new OrderStatus(account, orderId);
            orderStatusParser.parse(orderStatus, data);
            orderStatuses.add(orderStatus);

            // handle the order filled immediately case
            if (orderStatus.getState() == OrderStatusState.FILLED) {
                // A new order arriving already FILLED reports its whole fill quantity, e.g. 100
                // shares filled at once gives fillSize 100.
                fillSize = orderStatus.getTotalFillQuantity();
            }
        } else {
            // The fill total is read before parsing because parse overwrites it; e.g. 30 before
            // and 50 after gives a fill of 20.
            final int oldFileSize = orderStatus.getTotalFillQuantity();
            orderStatusParser.parse(orderStatus, data);

            // With no new fills this difference is 0, not -1.
            fillSize = orderStatus.getTotalFillQuantity() - oldFileSize;
        }

        // Transactions are updated before the monitor fires, so listeners see them in step with
        // the order status.
        TwTransactionUtil.update(account.getTransactions(), orderStatus);

        // notify FE order status change
        orderStatusesMonitor.triggerEvent(orderStatus, fillSize);
    }
}
