/*
 * A list cell that renders each OrderStatus through one OrderStatusView graphic and attaches a
 * shared actions context menu. The constructor binds the view's order to the cell's item, so the
 * view follows whatever order the list puts in the cell, and binds the view's visibility to the
 * cell not being empty. The cell's preferred height comes from the view. Before a context menu
 * shows, an event filter hands the menu this cell and its current order. The menu is attached only
 * while the cell holds an order.
 */
package com.cylania.desktop.orderhistory.control;

import com.cylania.desktop.control.order.OrderStatusView;
import com.cylania.trade.model.OrderStatus;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.ListCell;
import javafx.scene.input.ContextMenuEvent;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Represents a cell in the order history list view.
 *
 */
public class OrderHistoryMiniListCell extends ListCell<OrderStatus> {
    private static final String CSS_CLASS = "order-history-list-view-cell";

    /**
     * Created once per cell from the provider, so each cell has its own view.
     */
    private final OrderStatusView detailView;

    @Override
    protected double computePrefWidth(double height) {
        return -1;
    }

    @Override
    protected double computePrefHeight(double width) {
        // Helps the attached ListView size the cells
        return detailView.prefHeight(width);
    }

    @Inject
    public OrderHistoryMiniListCell(OrderStatusActionsContextMenu actionsMenu,
                                    Provider<OrderStatusView> orderStatusViewProvider) {
        this.detailView = orderStatusViewProvider.get();
        this.getStyleClass().add(CSS_CLASS);

        // When the cell is empty, the item is null and the view is bound to null as well.
        this.detailView.orderProperty().bind(itemProperty());
        // An empty cell hides the view instead of drawing one with no order in it.
        this.detailView.visibleProperty().bind(emptyProperty().not());

        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        setGraphic(detailView);

        // Make sure the order specific action menu gets updated
        addEventFilter(ContextMenuEvent.CONTEXT_MENU_REQUESTED, (event) -> {
            // The filter runs before the menu shows, so the menu's items are rebuilt for this
            // cell's order. The cell is passed as the anchor node, and the menu's complex-order
            // popup is later shown against it.
            actionsMenu.setOrderStatus(this, getItem());
        });

        // If no status, we must have no menu
        itemProperty().addListener((o, oldValue , newValue) -> {
            if (null == newValue) {
                setContextMenu(null);
            } else {
                setContextMenu(actionsMenu);
            }
        });
    }
}
