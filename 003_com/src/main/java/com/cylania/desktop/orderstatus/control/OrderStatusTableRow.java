/*
 * A table row for order status rows that attaches a shared actions context menu to non-empty rows
 * and toggles a border pseudo-class so the legs of one order appear grouped. The menu is refilled
 * with this row's order status each time a context menu is requested, before it is shown.
 */
package com.cylania.desktop.orderstatus.control;

import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;

import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.control.SimpleTableView;
import javafx.scene.input.ContextMenuEvent;
import com.cylania.desktop.orderstatus.model.OrderStatusRow;

public class OrderStatusTableRow extends SimpleTableRow<OrderStatusRow> {

    private final OrderStatusActionsContextMenu actionsMenu;

    public OrderStatusTableRow(final CollectionView<OrderStatusRow> collectionView,
                               final OrderStatusActionsContextMenu actionsMenu) {
        // The collection view must be a SimpleTableView; any other type fails this cast with a
        // ClassCastException.
        this((SimpleTableView<OrderStatusRow>) collectionView, actionsMenu);
    }

    private OrderStatusTableRow(final SimpleTableView<OrderStatusRow> tableView,
                                final OrderStatusActionsContextMenu actionsMenu) {
        super(tableView);
        this.actionsMenu = actionsMenu;
        // A filter, so the menu has its items before the control's own handler shows it (JavaFX
        // shows no menu without items).
        addEventFilter(ContextMenuEvent.CONTEXT_MENU_REQUESTED, event -> {
            final OrderStatusRow row = getItem();
            if (null == row) {
                // A request on an empty row still resets the menu, so it never holds an order from
                // an earlier row.
                actionsMenu.setOrderStatus(null, null);
            } else {
                actionsMenu.setOrderStatus(this, row.getOrderStatus());
            }
        });
    }

    @Override
    protected void updateItem(final OrderStatusRow item, final boolean empty) {
        super.updateItem(item, empty);

        if (null != item && !empty) {
            setContextMenu(actionsMenu);

            // Only show the border below the last leg of an order.
            pseudoClassStateChanged(NO_BORDER, !item.isLastLeg());
        } else {
            // Empty rows get no menu and keep their border, clearing any state a reused row
            // carried over.
            setContextMenu(null);
            pseudoClassStateChanged(NO_BORDER, false);
        }
    }

}
