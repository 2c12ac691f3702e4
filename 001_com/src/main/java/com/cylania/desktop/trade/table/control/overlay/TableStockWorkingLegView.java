/*
 * Shows a working stock leg through the shared stock indicator view and attaches order status
 * actions to it. The context menu is attached only while an item is present, and a right-click
 * either aims the menu at the item's order status or clears it.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.desktop.trade.model.OrderStatusLegAdapter;
import com.cylania.trade.model.OrderStatusLeg;

import javafx.beans.InvalidationListener;

public class TableStockWorkingLegView extends TableStockIndicatorView<OrderStatusLeg> {
    private final OrderStatusActionsContextMenu contextMenu = OrderStatusActionsContextMenu.create();

    public TableStockWorkingLegView() {
        super(OrderStatusLegAdapter::new);
        getStyleClass().add("order-entry-table-stock-working");
        setContextMenu(contextMenu);
        setOnContextMenuRequested(event -> {
            OrderStatusLeg item = getItem();
            if (null == item) {
                // With no item, the menu's order status is reset to null and the menu is not
                // shown.
                contextMenu.setOrderStatus(null, null);
            } else {
                contextMenu.setOrderStatus(this, item.getOrderStatus());
                contextMenu.show(this, event.getScreenX(), event.getScreenY());
            }
        });
        // Re-evaluated on every item change, so empty cells carry no context menu at all.
        itemProperty().addListener((InvalidationListener) o -> {
            if (null == getItem()) {
                setContextMenu(null);
            } else {
                setContextMenu(contextMenu);
            }
        });
    }
}
