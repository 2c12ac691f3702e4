/*
 * Builds or refreshes a ComplexOrderStatus and reconciles its orders with the account.
 * handleComplexOrderUpdate makes a fresh ComplexOrderStatus bound to the account and hands it to
 * update. update snapshots each known order's filled quantity, lets the parser fill the complex
 * order, then walks the trigger order and the remaining orders. Only order numbers absent from the
 * snapshot are added to the account.
 */
package com.cylania.tw.service;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.OrderStatuses;
import com.cylania.tw.parser.TwComplexOrderStatusParser;
import com.cylania.ui.manager.OrderStatusesMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Applies a complex order the brokerage reports (answer to placing or replacing it, or a refetch)
 * to the account: its orders join the account's order statuses, and the order statuses monitor
 * hears of each, with the quantity filled since the last report. Runs on the run loop, as the
 * monitor expects.
 */
@Singleton
public class TwComplexOrderUpdateHelper {

    /**
     * Fills a ComplexOrderStatus from the answer's data; callers can also reach it through the
     * getter.
     */
    private final TwComplexOrderStatusParser complexOrderStatusParser;
    private final OrderStatusesMonitor orderStatusesMonitor;

    @Inject
    public TwComplexOrderUpdateHelper(TwComplexOrderStatusParser complexOrderStatusParser,
                                      OrderStatusesMonitor orderStatusesMonitor) {
        this.complexOrderStatusParser = complexOrderStatusParser;
        this.orderStatusesMonitor = orderStatusesMonitor;
    }

    public TwComplexOrderStatusParser getComplexOrderStatusParser() {
        return complexOrderStatusParser;
    }

    /**
     * The account is set before update runs, because update reads the order statuses from it.
     */
    public ComplexOrderStatus handleComplexOrderUpdate(Account account, SourceHelper data) {
        ComplexOrderStatus complexOrderStatus = new ComplexOrderStatus();
        complexOrderStatus.setAccount(account);
        update(complexOrderStatus, data);
        return complexOrderStatus;
    }

    /**
     * Parses the data into the given complex order (whose account is set), then applies its
     * orders to the account.
     */
    public void update(ComplexOrderStatus complexOrderStatus, SourceHelper data) {
        Account account = complexOrderStatus.getAccount();
        OrderStatuses orderStatuses = account.getOrderStatuses();
        // Taken before parsing, so the counts show the account as it stood even if parsing changes
        // order objects the account already holds; a repeated order number keeps the last count
        // seen.
        Map<String, Integer> filledBefore = new HashMap<>();
        for (OrderStatus orderStatus : orderStatuses) {
            filledBefore.put(orderStatus.getOrderNumber(), orderStatus.getTotalFillQuantity());
        }

        complexOrderStatusParser.parse(complexOrderStatus, data);

        List<OrderStatus> orders = new ArrayList<>();
        // The trigger order goes first, so the monitor hears of it before the other orders.
        if (null != complexOrderStatus.getTriggerOrder()) {
            orders.add(complexOrderStatus.getTriggerOrder());
        }
        orders.addAll(complexOrderStatus.getOrders());
        for (OrderStatus orderStatus : orders) {
            Integer before = filledBefore.get(orderStatus.getOrderNumber());
            int fillSize;
            if (null == before) {
                orderStatuses.add(orderStatus);
                // A new order reports its whole fill only when filled, else -1: a new filled order
                // of 10 gives 10, a new working order gives -1.
                fillSize = OrderStatusState.FILLED == orderStatus.getState() ? orderStatus.getTotalFillQuantity() : -1;
            } else {
                // A known order reports the change: 3 filled before and 5 now gives 2; no change
                // gives 0.
                fillSize = orderStatus.getTotalFillQuantity() - before;
            }
            orderStatusesMonitor.triggerEvent(orderStatus, fillSize);
        }
    }
}
