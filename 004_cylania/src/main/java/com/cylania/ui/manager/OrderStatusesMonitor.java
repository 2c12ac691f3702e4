package com.cylania.ui.manager;

import com.cylania.boule.Event;
import com.cylania.boule.Observer;
import com.cylania.boule.ObserverRegistry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;

import tasty.common.Quantity;

/**
 * An observable object that will trigger notifications to all interested parties that a particular orderStatus has
 * a particular state at this point in time. If the given state is not {@link com.cylania.trade.model.OrderStatusState#WORKING}
 * then it will only be triggered for one value.
 *
 * If it is {@link com.cylania.trade.model.OrderStatusState#WORKING}, then it will continue to fire whenever a fill has
 * changed.
 *
 * This is an non-thread safe implementation. It is expeced that all methods on this class should assumed to execute on
 * the runloop thread.
 */
public class OrderStatusesMonitor {

    private final ObserverRegistry<StatusEvent> observerRegistry = new ObserverRegistry<StatusEvent>();

    public Observer<StatusEvent> addObserver(OrderStatusState state, Observer<StatusEvent> observer) {
        // Only PENDING, WORKING and end states may be observed. A null state throws NullPointerException.
        if (state != OrderStatusState.PENDING && state != OrderStatusState.WORKING && !state.isEndState()) {
            throw new IllegalArgumentException("Only support observing of end states, pending or working");
        }

        return observerRegistry.add(state, observer);
    }

    public void removeObserver(OrderStatusState state, Observer<StatusEvent> observer) {
        observerRegistry.remove(state, observer);
    }

    /**
     * A particular event to indicate that an {@link com.cylania.trade.model.OrderStatus} has achieved the given state,
     * of that state was {@link com.cylania.trade.model.OrderStatusState#WORKING}, then the change is the change between
     * the previously observed event and now.
     */
    public static class StatusEvent extends Event {
        private final OrderStatus orderStatus;
        private final Quantity fillSizeChange;

        /**
         * The key is the order's state when the event was built, so observers registered under
         * that state receive it.
         */
        StatusEvent(Object source, OrderStatusState key, OrderStatus orderStatus, int fillSizeChange) {
            super(source, key);
            this.orderStatus = orderStatus;
            this.fillSizeChange = Quantity.of(fillSizeChange);
        }

        public OrderStatus getOrderStatus() {
            return orderStatus;
        }

        /**
         * The fill size change associated with the orderStatus, if its state change is {@link com.cylania.trade.model.OrderStatusState#WORKING}. Otherwise
         * its not guaranteed to have any meaning
         */
        public Quantity getFillSizeChange() {
            return fillSizeChange;
        }

        /**
         * The heading of a notification of this event: a working or pending order whose fill grew
         * is a partial fill.
         */
        public String getTitle() {
            final OrderStatusState state = (OrderStatusState) getKey();
            switch (state) {
                case PENDING:
                    return fillSizeChange.isGreaterThanZero() ? "Partial Fill" : "Pending";
                case WORKING:
                    return fillSizeChange.isGreaterThanZero() ? "Partial Fill" : "Working";
                case FILLED:
                    return "Filled";
                case REJECTED:
                    return "Rejected";
                case CANCELED:
                    return "UR Out";
                case EXPIRED:
                    return "Expired";
                default:
                    return state.name();
            }
        }
    }

    public void triggerEvent(OrderStatus orderStatus, int fillSizeChange) {
        // Dispatch follows orderStatus.getState() at the time of the call, not the state the
        // caller had in mind.
        observerRegistry.trigger(new StatusEvent(this, orderStatus.getState(), orderStatus, fillSizeChange));
    }

    public void notifyOfPending(OrderStatus orderStatus) {
        // Announces a pending order as PENDING with no fill change, whatever its actual state is.
        observerRegistry.trigger(new StatusEvent(this, OrderStatusState.PENDING, orderStatus, 0));
    }

}
