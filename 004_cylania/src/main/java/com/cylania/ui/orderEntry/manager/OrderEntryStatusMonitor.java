/*
 * Waits a short delay after an order send completes and then reports the order as pending, unless
 * the order is reported as working first. orderSent registers a completion listener. Only a loaded
 * request state leads to onSendOrderComplete, which schedules a status check on the run loop and
 * stores its cancellable under the order id. The working-status observer removes and cancels that
 * stored check when the order reaches working state. If that does not happen, the check runs,
 * removes its own entry, and calls notifyOfPending when the account has a status for the id.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.Observer;
import com.cylania.runloop.LoopCancellable;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.util.RequestState;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OrderEntryStatusMonitor {

    /**
     * Delay used by the injected constructor; it is passed to runLoop.later as delayMilliseconds.
     */
    private static final int DEFAULT_DELAY = 500;

    private final OrderStatusesMonitor orderStatusesMonitor;
    private final RunLoop runLoop;

    /**
     * Pending status checks keyed by order id; both the working observer and the check itself
     * remove entries, so a finished or cancelled check does not stay in the map.
     */
    private final Map<String, LoopCancellable> pendingOrders = new HashMap<>();

    private final int delayMilliseconds;

    @Inject
    public OrderEntryStatusMonitor(OrderStatusesMonitor orderStatusesMonitor, RunLoop runLoop) {
        this(orderStatusesMonitor, runLoop, DEFAULT_DELAY);
    }

    public OrderEntryStatusMonitor(OrderStatusesMonitor orderStatusesMonitor, RunLoop runLoop, int delayMilliseconds) {
        this.orderStatusesMonitor = orderStatusesMonitor;
        this.runLoop = runLoop;
        this.delayMilliseconds = delayMilliseconds;

        // The observer field is already assigned here, because Java runs instance field
        // initializers before the rest of the constructor body.
        orderStatusesMonitor.addObserver(OrderStatusState.WORKING, orderWorkingObserver);
    }

    private final Observer<OrderStatusesMonitor.StatusEvent> orderWorkingObserver = new Observer<OrderStatusesMonitor.StatusEvent>() {
        @Override
        public void observe(OrderStatusesMonitor.StatusEvent event) {
            // The order number from the status event is used as the same key that
            // onSendOrderComplete stores, the entry's order id.
            final LoopCancellable cancellable = pendingOrders.remove(event.getOrderStatus().getOrderNumber());
            if (null != cancellable) {
                cancellable.cancel();
                cancellable.tearDown();
            }
        }
    };

    public void orderSent(final OrderEntry orderEntry, final Account account) {
        orderEntry.addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState state) {
                // Failed or unfinished sends schedule no check.
                if (state.isLoaded()) {
                    onSendOrderComplete(orderEntry, account);
                }
            }
        });
    }

    private void onSendOrderComplete(final OrderEntry orderEntry, final Account account) {
        Runnable statusChecker = new Runnable() {
            @Override
            public void run() {
                // The running check removes its own map entry, then cancels and tears down its own
                // cancellable.
                final LoopCancellable cancellable = pendingOrders.remove(orderEntry.getOrderId());
                if (null != cancellable) {
                    cancellable.cancel();
                    cancellable.tearDown();
                }

                final OrderStatus orderStatus = account.getOrderStatuses().findByKey(orderEntry.getOrderId());
                if (null != orderStatus) {
                    orderStatusesMonitor.notifyOfPending(orderStatus);
                }
            }
        };

        final LoopCancellable cancellable = runLoop.later(delayMilliseconds, statusChecker);
        // The check is stored after scheduling; if the same order id already had a pending check,
        // put replaces it, and only the newer check can then be cancelled through the map.
        pendingOrders.put(orderEntry.getOrderId(), cancellable);
    }
}
