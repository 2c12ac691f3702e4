/*
 * Merges one reported order into the account's state: handleOrderUpdate finds the order status by
 * id, creates and parses it when new or reparses it in place, works out the quantity filled by
 * this report, then refreshes any complex order, the account's transactions and the order statuses
 * monitor, in that order.
 */
package com.cylania.tw.service;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.OrderStatuses;
import com.cylania.tw.parser.TwOrderStatusParser;
import com.cylania.tw.util.TwTransactionUtil;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.util.StringUtil;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Applies an order the brokerage reports (streamed, or the answer to placing it) to the account:
 * the order status is created or updated by its "id", the account's transactions follow its
 * fills, and the order statuses monitor hears of it with the quantity filled since the last
 * report. An order of a complex order ("complex-order-id") also has that complex order reloaded.
 */
@Singleton
public class TwOrderUpdateHelper {

    private final TwOrderStatusParser orderStatusParser;
    private final OrderStatusesMonitor orderStatusesMonitor;
    private final TwComplexOrderStatusService complexOrderStatusService;

    @Inject
    public TwOrderUpdateHelper(TwOrderStatusParser orderStatusParser, OrderStatusesMonitor orderStatusesMonitor,
                               TwComplexOrderStatusService complexOrderStatusService) {
        this.orderStatusParser = orderStatusParser;
        this.orderStatusesMonitor = orderStatusesMonitor;
        this.complexOrderStatusService = complexOrderStatusService;
    }

    /**
     * Returns the created or updated status. The fill size sent to the monitor: a new order in
     * state FILLED with 10 filled gives 10, a new unfilled order gives -1, and an existing order
     * going from 3 filled to 5 gives 2.
     */
    public OrderStatus handleOrderUpdate(Account account, SourceHelper data) {
        final String orderId = data.get("id");
        final OrderStatuses orderStatuses = account.getOrderStatuses();
        OrderStatus orderStatus = orderStatuses.findByKey(orderId);
        // -1: no fill to report for a new order that is not filled yet.
        int fillSize = -1;
        if (null == orderStatus) {
            // Parsed before it is added, so the collection never holds an unparsed order.
            orderStatus = new OrderStatus(account, orderId);
            orderStatusParser.parse(orderStatus, data);
            orderStatuses.add(orderStatus);
            if (OrderStatusState.FILLED == orderStatus.getState() || orderStatus.getTotalFillQuantity() > 0) {
                fillSize = orderStatus.getTotalFillQuantity();
            }
        } else {
            // The fill total is read before parsing, which overwrites it.
            final int filledBefore = orderStatus.getTotalFillQuantity();
            orderStatusParser.parse(orderStatus, data);
            // An existing order whose fill total is unchanged gives 0, never -1; -1 is kept only
            // for a new order with no fills.
            fillSize = orderStatus.getTotalFillQuantity() - filledBefore;
        }

        // The complex order id is set on the status only when present, so an update without it
        // keeps any id already stored.
        final String complexOrderId = data.get("complex-order-id");
        if (StringUtil.isPresent(complexOrderId)) {
            orderStatus.setComplexOrderId(complexOrderId);
            // The complex order is reloaded on every update that names it, not only on the first.
            complexOrderStatusService.fetch(account, complexOrderId);
        }

        // Transactions are updated before the monitor fires, so listeners see them in step.
        TwTransactionUtil.update(account.getTransactions(), orderStatus);
        orderStatusesMonitor.triggerEvent(orderStatus, fillSize);
        return orderStatus;
    }
}
