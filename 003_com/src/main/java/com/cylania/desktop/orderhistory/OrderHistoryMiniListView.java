/*
 * Shows order statuses in a vertical list whose cells all share one actions context menu and the
 * order status view provider given at construction.
 */
package com.cylania.desktop.orderhistory;

import com.cylania.desktop.control.order.OrderStatusView;
import com.cylania.desktop.orderhistory.control.OrderHistoryMiniListCell;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.trade.model.OrderStatus;

import javafx.geometry.Orientation;
import javafx.scene.control.ListView;

import javax.inject.Inject;
import javax.inject.Provider;

public class OrderHistoryMiniListView extends ListView<OrderStatus>
{
	private final OrderStatusActionsContextMenu actionsMenu;
	private final Provider<OrderStatusView> orderStatusViewProvider;

	@Inject
	public OrderHistoryMiniListView(final Provider<OrderStatusView> orderStatusViewProvider)
	{
		actionsMenu = OrderStatusActionsContextMenu.create();
		this.orderStatusViewProvider = orderStatusViewProvider;
		
		// In JavaFX a fixed cell size of zero or less turns fixed sizing off, so each cell takes
		// its own height.
		setFixedCellSize(0.0d);
		setOrientation(Orientation.VERTICAL);
		setCellFactory(listView -> new OrderHistoryMiniListCell(actionsMenu, orderStatusViewProvider));
	}
}
