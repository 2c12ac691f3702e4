/*
 * Tracks each order status in a source array that is not yet in an end state, and reports its
 * fills and its finish through the inherited triggerEvent. The array observer calls
 * addStateObserver for items added and removeStateObserver for items removed, and the constructor
 * registers the items already present. The openOrders set of order numbers records which statuses
 * are being watched, and each handler checks it first, so events for unwatched orders are dropped.
 * When a watched order reaches an end state, it fires one event with a fill change of -1 and is
 * then unregistered.
 */
package com.cylania.ui.manager;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.util.ArrayProxy;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A class that will monitor all of the OrderStatuses in the given {@link UnderlyingOrderStatusesManager} and notify
 * listeners of changes to order statuses, with decorations for fills
 */
@Singleton
public class OpenOrderStatusesMonitor extends OrderStatusesMonitor {

    private final ArrayProxy<OrderStatus> allStatuses;
    /**
     * Holds the order numbers of the statuses currently observed. Membership is keyed by number,
     * so two status objects with the same number count as one order.
     */
    private final Set<String> openOrders = new HashSet<String>();

    /**
     * Forwards additions to and removals from the source array to the register and unregister
     * methods, one item at a time; the indexes are not used.
     */
    private final BouleArrayObserver<OrderStatus> arrayObserver = new BouleArrayObserver<OrderStatus>(
            new BouleArrayObserver.Callback<OrderStatus>() {
                @Override
                public void removedItems(List<OrderStatus> items, int startIndex, int endIndex) {
                    for (OrderStatus status : items) {
                        removeStateObserver(status);
                    }
                }

                @Override
                public void addedItems(List<OrderStatus> items, int startIndex, int endIndex) {
                    for (OrderStatus status : items) {
                        addStateObserver(status);
                    }
                }
            });

    private final Observer<ChangeEvent> orderStateObserver = new Observer<ChangeEvent>() {
        @Override
        public void observe(ChangeEvent event) {
            handleOrderStateChange((OrderStatus) event.getSource());
        }
    };

    /**
     * The same wrapper instance is passed to addObserver and to removeObserver, so a removal
     * matches the earlier registration.
     */
    private final WeakObserver<ChangeEvent> weakOrderStateObserver = new WeakObserver<ChangeEvent>(orderStateObserver);

    private final Observer<ChangeEvent> fillSizeObserver = new Observer<ChangeEvent>() {
        @Override
        public void observe(ChangeEvent event) {
            handleFillSizeChange(event);
        }
    };

    private final WeakObserver<ChangeEvent> weakFillSizeObserver = new WeakObserver<ChangeEvent>(fillSizeObserver);

    @Inject
    public OpenOrderStatusesMonitor(UnderlyingOrderStatusesManager orderStatusesManager) {
        this(orderStatusesManager.getAllStatuses());
    }

    public OpenOrderStatusesMonitor(ArrayProxy<OrderStatus> source) {
        allStatuses = source;

        // The array observer is attached first and the current items are walked afterwards, which
        // covers both existing and later entries. A status seen twice is skipped by the openOrders
        // check in addStateObserver.
        arrayObserver.setSource(allStatuses);

        for (OrderStatus status : allStatuses) {
            addStateObserver(status);
        }
    }

    protected void removeStateObserver(OrderStatus orderStatus) {
        String orderNumber = orderStatus.getOrderNumber();

        // If we don't know about this orderStatus, then we have not previously registered it, so just leave
        if (!openOrders.contains(orderNumber)) {
            return;
        }

        orderStatus.removeObserver(OrderStatus.Property.state, weakOrderStateObserver);
        orderStatus.removeObserver(OrderStatus.Property.fillSize, weakFillSizeObserver);
        openOrders.remove(orderNumber);
    }

    protected void addStateObserver(OrderStatus orderStatus) {
        // If this state is in an end state, then we should not listen to it since its already finished
        OrderStatusState state = orderStatus.getState();
        // A null state counts as not finished, so an order that has no state yet is still watched.
        if (null != state && state.isEndState()) {
            return;
        }

        String orderNumber = orderStatus.getOrderNumber();

        // If we already noticed this order, then we have already observed it
        if (openOrders.contains(orderNumber)) {
            return;
        }

        // We have not noticed this order before and it is not already finished, so start to listen to it
        openOrders.add(orderNumber);
        orderStatus.addObserver(OrderStatus.Property.state, weakOrderStateObserver);
        orderStatus.addObserver(OrderStatus.Property.fillSize, weakFillSizeObserver);
    }

    protected void handleFillSizeChange(ChangeEvent fillSizeEvent) {
        OrderStatus orderStatus = (OrderStatus) fillSizeEvent.getSource();

        // Events from an order that has already been unregistered are ignored.
        if (!openOrders.contains(orderStatus.getOrderNumber())) {
            return;
        }

        // No fill event is sent once the total filled equals the expected total; only a change
        // short of that reaches triggerEvent.
        if (orderStatus.getTotalFillQuantity() == orderStatus.getTotalExpectedFillQuantity()) {
            return;
        }

        int oldFillSize = (Integer) fillSizeEvent.getOldValue();
        int newFillSize = (Integer) fillSizeEvent.getNewValue();
        // The old and new values must be non-null Integers, or unboxing throws
        // NullPointerException. For example, a change from 2 to 5 sends a fill change of 3.
        int fillSizeChange = newFillSize - oldFillSize;

        triggerEvent(orderStatus, fillSizeChange);
    }

    protected void handleOrderStateChange(OrderStatus orderStatus) {
        OrderStatusState state = orderStatus.getState();
        if (null != state && state.isEndState()) {
            if (!openOrders.contains(orderStatus.getOrderNumber())) {
                return;
            }

            // -1 marks the end-state event. It fires before unregistering; after that openOrders
            // no longer holds the number, so a repeated end-state event returns early.
            triggerEvent(orderStatus, -1);
            removeStateObserver(orderStatus);
        }
    }

    public ArrayProxy<OrderStatus> getAllStatuses() {
        return allStatuses;
    }
}
