/*
 * Entry points that start an order entry from an existing order or from positions. Each call first
 * sets the view mode from the order's legs or the positions, then asks OrderEntryManager to do the
 * work. The three order-based actions return the option chain state's ready state for callers to
 * watch. The position-based actions return the manager's own request state instead.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;
import com.cylania.util.RequestState;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OrderEntryController {
    private final OrderEntryViewState orderEntryViewState;
    private final OrderEntryManager orderEntryManager;
    private final OrderEntryOptionChainState optionChainState;

    @Inject
    public OrderEntryController(OrderEntryViewState orderEntryViewState,
                                OrderEntryManager orderEntryManager,
                                OrderEntryOptionChainState optionChainState) {
        this.orderEntryViewState = orderEntryViewState;
        this.orderEntryManager = orderEntryManager;
        this.optionChainState = optionChainState;
    }

    public RequestState duplicateOrder(OrderStatus orderStatus) {
        // The view mode is updated from the order's legs before the manager is asked to duplicate
        // the order.
        orderEntryViewState.updateModeFor(orderStatus.getOrderStatusLegs());
        orderEntryManager.duplicateOrder(orderStatus);
        // What is returned is the chain readiness, not a result of duplicateOrder.
        return optionChainState.getReadyState();
    }

    public RequestState oppositeOrder(OrderStatus orderStatus) {
        orderEntryViewState.updateModeFor(orderStatus.getOrderStatusLegs());
        orderEntryManager.oppositeOrder(orderStatus);
        return optionChainState.getReadyState();
    }

    public RequestState editOrder(OrderStatus orderStatus) {
        orderEntryViewState.updateModeFor(orderStatus.getOrderStatusLegs());
        orderEntryManager.editOrder(orderStatus);
        return optionChainState.getReadyState();
    }

    /**
     * Unlike the order actions, the returned state comes from the manager itself.
     */
    public RequestState rollPositionEntries(List<PositionEntry> positionEntries) {
        orderEntryViewState.updateModeFor(positionEntries);
        return orderEntryManager.rollPositionEntries(positionEntries);
    }

    public RequestState closePositionEntries(List<PositionEntry> positionEntries) {
        orderEntryViewState.updateModeFor(positionEntries);
        return orderEntryManager.closePositionEntries(positionEntries);
    }
}
