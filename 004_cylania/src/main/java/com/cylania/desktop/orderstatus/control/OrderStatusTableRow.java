/*
 * Gives rows that have an item a context menu of order actions for that row's order status. Each
 * row builds one menu and reuses it. Before the menu shows, the request handler points it at the
 * current item's order status, and an item listener attaches or removes the menu as the row gains
 * or loses an item.
 */
package com.cylania.desktop.orderstatus.control;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.desktop.orderstatus.model.OrderStatusRow;
import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.control.SimpleTableView;

public class OrderStatusTableRow extends SimpleTableRow<OrderStatusRow> {

  private OrderStatusActionsContextMenu actionsMenu;

  public OrderStatusTableRow(final CollectionView<OrderStatusRow> tableView) {
    // The cast throws ClassCastException if the collection view is not a SimpleTableView.
    this((SimpleTableView<OrderStatusRow>) tableView);
  }

  private OrderStatusTableRow(final SimpleTableView<OrderStatusRow> tableView) {
    super(tableView);
    actionsMenu = new OrderStatusActionsContextMenu(DesktopApp.TRADING_CONFIG.getOrderEntryController());
    setOnContextMenuRequested(evt -> {
      final OrderStatusRow row = getItem();
      // Rows can be reused, so the menu is retargeted on every request, including to null when the
      // row is empty.
      if (null == row)
        actionsMenu.setOrderStatus(null);
      else
        actionsMenu.setOrderStatus(row.getOrderStatus());
    });
    itemProperty().addListener(evt -> {
      if (null == getItem())
        setContextMenu(null);
      else
        setContextMenu(actionsMenu);
    });
  }
}
