/*
 * Keeps the account's completed-trade count equal to the number of its order statuses that have
 * fills. It observes the account's order-status array, attaches a fill-size observer to each added
 * status, and detaches it from each removed one. Every array or fill change schedules a throttle,
 * so bursts of changes lead to fewer recounts. The recount runs in the background on a snapshot of
 * the list and writes the result back through the async service's consumer.
 */
package com.cylania.ui.manager;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.runloop.Throttle;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatuses;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class CompletedTradesCounter implements BouleArrayObserver.Callback<OrderStatus> {

    /**
     * Passed to createThrottle as its timing argument.
     */
    public static final long TIMEOUT = 33;

    private final AsyncTaskService asyncTaskService;
    private final Account account;
    private final BouleArrayObserver<OrderStatus> arrayObserver;
    private final Throttle scheduleCounter;
    private final Observer<ChangeEvent> updateObserver;

    public CompletedTradesCounter(Account account, AsyncTaskService asyncTaskService) {
        arrayObserver = new BouleArrayObserver<>(this);
        this.asyncTaskService = asyncTaskService;
        this.account = account;
        scheduleCounter = this.asyncTaskService.createThrottle(TIMEOUT, new Runnable() {
            @Override
            public void run() {
                CompletedTradesCounter.this.updateCounter();
            }
        });
        // Shared by every tracked status, so the same instance must be passed to removeObserver
        // when a status leaves the array.
        updateObserver = new Observer<ChangeEvent>() {
            @Override public void observe(ChangeEvent theEvent) {
                scheduleCounter.schedule();
            }
        };

        // updateObserver is already assigned at this point, so if setSource reports existing items
        // through addedItems, they can be observed.
        OrderStatuses statuses = account.getOrderStatuses();
        arrayObserver.setSource(statuses, true);
        // Schedules a first count for the statuses present at construction.
        scheduleCounter.schedule();
    }

    /**
     * Counts the order statuses that have fills in the background and stores the result on the account.
     */
    protected void updateCounter() {
        BouleArray<OrderStatus> orders = getOrderStatuses();
        // With no usable list the count is set to zero at once, without a background task.
        if (!ListUtil.isPresent(orders)) {
            account.setCompletedTradesCount(0);
            return;
        }
        // The snapshot is taken on the calling thread so the background loop never iterates the
        // live array while it changes.
        final List<OrderStatus> copy = new ArrayList<>(orders);
        asyncTaskService.backgroundCallable(new AsyncTaskService.DoubleSupplier() {
            @Override
            public double get() {
                // For example, three statuses of which two have fills give 2, which returns as 2.0
                // and is cast back to int 2 in the consumer.
                int localCount = 0;
                for (OrderStatus status : copy) {
                    if (status.hasFills()) {
                        localCount++;
                    }
                }
                return localCount;
            }
        }, new AsyncTaskService.DoubleConsumer() {
            @Override
            public void accept(double result) {
                account.setCompletedTradesCount((int) result);
            }
        });
    }

    // BouleArray<OrderStatus> Listener
    @Override
    public void removedItems(List<OrderStatus> items, int index, int size) {
        // Detaches the shared observer so removed statuses no longer trigger recounts, then
        // recounts to drop them.
        for (OrderStatus item : items) {
            item.removeObserver(OrderStatus.Property.fillSize, updateObserver);
        }
        scheduleCounter.schedule();
    }

    @Override
    public void addedItems(List<OrderStatus> items, int index, int size) {
        // Fill-size changes on newly added statuses will now schedule a recount.
        for (OrderStatus item : items) {
            item.addObserver(OrderStatus.Property.fillSize, updateObserver);
        }
        scheduleCounter.schedule();
    }

    public BouleArray<OrderStatus> getOrderStatuses() {
        return arrayObserver.getSource();
    }
}
