/*
 * Shows one working stock order leg in the trade table overlay, using OrderStatusLegAdapter to
 * render the leg. It keeps one shared order-status context menu per view. That menu is attached
 * only while an item is present and is pointed at the current leg's order status just before it
 * opens.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.desktop.trade.model.OrderStatusLegAdapter;
import com.cylania.trade.model.OrderStatusLeg;

import javafx.scene.input.ContextMenuEvent;

public class TableStockWorkingLegView extends TableStockIndicatorView<OrderStatusLeg> {
  private final OrderStatusActionsContextMenu contextMenu = OrderStatusActionsContextMenu.create();

  public TableStockWorkingLegView() {
    super(OrderStatusLegAdapter::new);

    getStyleClass().add("order-entry-table-stock-working");

    setContextMenu(contextMenu);
    // The filter runs before the menu is shown, so the menu always acts on the leg shown at
    // request time; with no item it is cleared to nulls.
    addEventFilter(ContextMenuEvent.CONTEXT_MENU_REQUESTED, event -> {
      OrderStatusLeg orderStatusLeg = getItem();
      if (null == orderStatusLeg) {
        contextMenu.setOrderStatus(null, null);
      } else {
        contextMenu.setOrderStatus(this, orderStatusLeg.getOrderStatus());
      }
    });

    // An invalidation listener detaches the menu when the item is null, so an empty view offers no
    // menu, and reattaches it when a leg arrives.
    itemProperty().addListener(event -> {
      if (null == getItem()) {
        setContextMenu(null);
      } else {
        setContextMenu(contextMenu);
      }
    });
  }
}
