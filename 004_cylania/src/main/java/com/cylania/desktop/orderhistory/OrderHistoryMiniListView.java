/*
 * List of order statuses whose cells all share one actions context menu, which is built from the
 * app's order entry controller.
 */
package com.cylania.desktop.orderhistory;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.orderhistory.control.OrderHistoryMiniListCell;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.trade.model.OrderStatus;

import javafx.scene.control.ListView;

public class OrderHistoryMiniListView
	extends ListView<OrderStatus> {

	private final OrderStatusActionsContextMenu actionsMenu;
	
	public OrderHistoryMiniListView() {
		// In JavaFX a value of zero or less turns off the fixed cell size, so each cell is
		// measured by its own content.
		setFixedCellSize(0);
		actionsMenu = new OrderStatusActionsContextMenu(DesktopApp.TRADING_CONFIG.getOrderEntryController());
		// Every cell gets the same menu instance.
		setCellFactory(listView -> new OrderHistoryMiniListCell(actionsMenu));
	}
	
	
}
