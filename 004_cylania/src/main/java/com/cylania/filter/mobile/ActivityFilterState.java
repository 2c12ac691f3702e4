/*
 * Holds the filtered order activity list, built from a date range filter and a security filter
 * over order statuses. The source is normally the order activity manager's list. When the range
 * filter is enabled and changes, or the manager raises an event, the order status service is asked
 * for the account's statuses from the range start until now, and they become the source once
 * loaded. When the range filter is disabled, the source falls back to the manager's list.
 */
package com.cylania.filter.mobile;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Event;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.filter.Filter;
import com.cylania.filter.OrderStatusSecurityFilter;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatuses;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderStatusService;
import com.cylania.ui.manager.mobile.OrderActivityManager;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.RequestState;

import java.util.Arrays;
import java.util.Date;

import javax.inject.Inject;

public class ActivityFilterState extends FilterState<OrderStatus> {

    private final OrderActivityManager orderActivityManager;
    private final OrderStatusService orderStatusService;
    private final TradeSession tradeSession;

    private final Observer<Event> orderActivityManagerObserver = new Observer<Event>() {
        @Override
        public void observe(Event event) {
            handleRangeFilterChange();
        }
    };
    /**
     * The strong observer is kept in a field beside its weak wrapper, so it stays reachable as
     * long as this state does.
     */
    private final WeakObserver<Event> weakOrderActivityManagerObserver = new WeakObserver<Event>(
        orderActivityManagerObserver
    );

    private final Observer<ChangeEvent> rangeFilterObserver = new Observer<ChangeEvent>() {
        @Override
        public void observe(ChangeEvent event) {
            handleRangeFilterChange();
        }
    };
    private final WeakObserver<ChangeEvent> weakRangeFilterObserver = new WeakObserver<ChangeEvent>(
        rangeFilterObserver
    );

    private final OrderStatusRangeFilter rangeFilter;
    private final OrderStatusSecurityFilter securityFilter;

    /**
     * Holds the identity of the most recent service request; completions of older requests compare
     * unequal and are dropped, as is any request still pending when the range filter is turned
     * off.
     */
    private OrderStatuses pendingOrderStatuses;

    @Inject
    public ActivityFilterState(
        RunLoop runLoop,
        AsyncTaskService asyncTaskService,
        OrderActivityManager orderActivityManager,
        OrderStatusService orderStatusService,
        TradeSession tradeSession
    ){
        super(runLoop, asyncTaskService);

        this.rangeFilter = new OrderStatusRangeFilter();
        this.securityFilter = new OrderStatusSecurityFilter();

        this.orderActivityManager = orderActivityManager;
        this.orderStatusService = orderStatusService;
        this.tradeSession = tradeSession;

        this.filterCollection.getFilters().addAll(Arrays.asList(
            this.rangeFilter,
            this.securityFilter
        ));

        this.rangeFilter.addObserver(Filter.Property.changed, weakRangeFilterObserver);
        this.orderActivityManager.addObserver(weakOrderActivityManagerObserver);

        // Starts from the manager's list; a service request is made only after a later range
        // change or manager event.
        setSource(this.orderActivityManager.getOrderStatuses());
    }

    private void handleRangeFilterChange(){
        if (rangeFilter.isEnabled()){
            final OrderStatuses orderStatuses = orderStatusService.getOrderStatuses(
                tradeSession.getCurrentAccount(),
                rangeFilter.getDaysBackDate(),
                new Date()
            );
            pendingOrderStatuses = orderStatuses;

            orderStatuses.addCompleteListener(new RequestState.CompleteListener() {
                @Override
                public void onComplete(RequestState state) {
                    // Example: a 7-day request is followed by a 30-day request before the first
                    // one loads; the first completion no longer matches pendingOrderStatuses and
                    // is ignored, so the source never falls back to the shorter range.
                    if (state.isLoaded() && orderStatuses == pendingOrderStatuses){
                        setSource(orderStatuses);
                    }
                }
            });
        } else {
            pendingOrderStatuses = null;
            setSource(orderActivityManager.getOrderStatuses());
        }
    }

    public OrderStatusRangeFilter getRangeFilter() {
        return rangeFilter;
    }

    public OrderStatusSecurityFilter getSecurityFilter() {
        return securityFilter;
    }
}
