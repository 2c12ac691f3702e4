/*
 * Loads complex orders from the brokerage and keeps the newest object per id in a concurrent map.
 * get reuses a cached entry or falls back to fetch. fetch and fetchLiveComplexOrders each register
 * a completion listener that, on success, stores results and schedules addOrdersToAccount on the
 * run loop, the only place here that changes an account's order statuses. clear empties the cache
 * but leaves in-flight requests running.
 */
package com.cylania.tw.service;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatuses;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwComplexOrderStatusParser;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.util.ArrayProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Loads the complex orders of an account: GET accounts/{account}/complex-orders/{id} and
 * GET accounts/{account}/complex-orders/live (paged items). Loaded complex orders are kept by id;
 * their orders join the account's order statuses on the run loop, and the order statuses monitor
 * hears of the ones it did not hold yet.
 */
@Singleton
public class TwComplexOrderStatusService {
    public static final String ACCOUNTS = "accounts";
    public static final String COMPLEX_ORDERS = "complex-orders";
    public static final String LIVE = "live";

    private final TwHttpClient twHttpClient;
    private final TwComplexOrderStatusParser complexOrderStatusParser;
    private final OrderStatusesMonitor orderStatusesMonitor;
    private final RunLoop runLoop;
    /**
     * Keyed by complex order id: fetch overwrites an entry, the live load adds or overwrites
     * entries, and only clear removes them.
     */
    private final Map<String, ComplexOrderStatus> complexOrderStatuses = new ConcurrentHashMap<>();

    @Inject
    public TwComplexOrderStatusService(TwHttpClient twHttpClient, TwComplexOrderStatusParser complexOrderStatusParser,
                                       OrderStatusesMonitor orderStatusesMonitor, RunLoop runLoop) {
        this.twHttpClient = twHttpClient;
        this.complexOrderStatusParser = complexOrderStatusParser;
        this.orderStatusesMonitor = orderStatusesMonitor;
        this.runLoop = runLoop;
    }

    /**
     * The complex order of the id: the one already loaded, or a new one that loads.
     */
    public ComplexOrderStatus get(Account account, String complexOrderId) {
        ComplexOrderStatus existing = complexOrderStatuses.get(complexOrderId);
        // An entry still in flight, or one that has loaded, is reused; one that completed without
        // loading, as after a failed request, is replaced by a new fetch.
        if (null != existing && (!existing.isCompleted() || existing.isLoaded())) {
            return existing;
        }
        return fetch(account, complexOrderId);
    }

    /**
     * Loads the complex order again, e.g. after one of its orders changed.
     */
    public ComplexOrderStatus fetch(Account account, String complexOrderId) {
        ComplexOrderStatus complexOrderStatus = new ComplexOrderStatus();
        complexOrderStatus.setId(complexOrderId);
        complexOrderStatus.setAccount(account);
        // Stored before the request is sent, so a get during loading returns this object instead
        // of starting a second request.
        complexOrderStatuses.put(complexOrderId, complexOrderStatus);
        complexOrderStatus.addCompleteListener(rs -> {
            if (rs.isLoaded()) {
                // Only a successful load touches the account, and only through the run loop.
                runLoop.execute(() -> addOrdersToAccount(complexOrderStatus));
            }
        });
        twHttpClient.show(complexOrderStatus, complexOrderStatusParser, ACCOUNTS, account.getAccountId(), COMPLEX_ORDERS, complexOrderId);
        return complexOrderStatus;
    }

    /**
     * Loads the account's complex orders that are still working.
     */
    public ArrayProxy<ComplexOrderStatus> fetchLiveComplexOrders(Account account) {
        ArrayProxy<ComplexOrderStatus> live = new ArrayProxy<>();
        // On failure nothing is cached and nothing reaches the account.
        live.addCompleteListener(rs -> {
            if (rs.isLoaded()) {
                for (ComplexOrderStatus complexOrderStatus : live) {
                    // Each loaded status is stored under the id parsed from the answer, replacing
                    // any entry already held for that id.
                    complexOrderStatuses.put(complexOrderStatus.getId(), complexOrderStatus);
                }
                runLoop.execute(() -> live.forEach(this::addOrdersToAccount));
            }
        });
        // The item factory gives each new status its account before parsing; the id comes from the
        // answer.
        twHttpClient.index(live, complexOrderStatusParser, source -> {
            ComplexOrderStatus complexOrderStatus = new ComplexOrderStatus();
            complexOrderStatus.setAccount(account);
            return complexOrderStatus;
        }, ACCOUNTS, account.getAccountId(), COMPLEX_ORDERS, LIVE);
        return live;
    }

    /**
     * Forgets the loaded complex orders, as when the session ends.
     */
    public void clear() {
        // Requests already in flight still finish, and their listeners still add orders to the
        // account.
        complexOrderStatuses.clear();
    }

    private void addOrdersToAccount(ComplexOrderStatus complexOrderStatus) {
        Account account = complexOrderStatus.getAccount();
        if (null == account) {
            return;
        }
        OrderStatuses orderStatuses = account.getOrderStatuses();
        List<OrderStatus> orders = new ArrayList<>();
        // The trigger order is considered first, then the orders in list order.
        if (null != complexOrderStatus.getTriggerOrder()) {
            orders.add(complexOrderStatus.getTriggerOrder());
        }
        orders.addAll(complexOrderStatus.getOrders());
        for (OrderStatus orderStatus : orders) {
            // An order number already in the account's statuses is skipped. Loading the same
            // complex order twice therefore neither duplicates nor re-announces its orders, and
            // only new ones reach the monitor.
            if (null == orderStatuses.findByKey(orderStatus.getOrderNumber())) {
                orderStatuses.add(orderStatus);
                orderStatusesMonitor.triggerEvent(orderStatus, -1);
            }
        }
    }
}
