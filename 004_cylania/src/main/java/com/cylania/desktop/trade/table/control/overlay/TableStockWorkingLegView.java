/*
 * Stock marker for a working order leg. Its order-status menu is detached whenever there is no
 * item. On each request, the menu is pointed at the current leg's order status, or cleared when
 * there is no leg.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.desktop.trade.model.OrderStatusLegAdapter;
import com.cylania.trade.model.OrderStatusLeg;

import javafx.beans.InvalidationListener;

public class TableStockWorkingLegView
		extends TableStockIndicatorView<OrderStatusLeg> {
	private final OrderStatusActionsContextMenu contextMenu;

	public TableStockWorkingLegView() {
		super(OrderStatusLegAdapter::new);
		this.contextMenu = new OrderStatusActionsContextMenu();

		this.getStyleClass().add("order-entry-table-stock-working");

		this.setContextMenu(this.contextMenu);
		this.setOnContextMenuRequested(event -> {
			final OrderStatusLeg item = getItem();
			if (null == item) {
				this.contextMenu.setOrderStatus(null);
			} else {
				this.contextMenu.setOrderStatus(item.getOrderStatus());
			}
		});
		// Remove context menu if no item
		this.itemProperty().addListener((InvalidationListener) event -> {
			if (null == getItem()) {
				this.setContextMenu(null);
			} else {
				this.setContextMenu(this.contextMenu);
			}
		});
	}
}
