/*
 * List cell that shows each OrderStatus item through an OrderHistoryStatusView graphic. Non-empty
 * cells get a shared actions context menu attached.
 */
package com.cylania.desktop.orderhistory.control;

import com.cylania.trade.model.OrderStatus;

import javafx.beans.binding.Bindings;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.ListCell;

public class OrderHistoryMiniListCell extends ListCell<OrderStatus> {
	private static final String CSS_CLASS = "order-history-list-view-cell";
	
	/**
	 * Returns -1 for every height instead of measuring the graphic.
	 */
	@Override protected double computePrefWidth(double height) {
		return -1;
	}
	
	private final OrderHistoryStatusView detailView = new OrderHistoryStatusView();
	
	public OrderHistoryMiniListCell(OrderStatusActionsContextMenu actionsMenu) {
		this.getStyleClass().add(CSS_CLASS);
		detailView.orderStatusProperty().bind(this.itemProperty());
		// Hides the graphic in empty cells, which a ListView creates to fill its viewport.
		detailView.visibleProperty().bind(Bindings.not(emptyProperty()));
		
		prefHeightProperty().bind(detailView.prefHeightProperty());
		setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
		setGraphic(detailView);
		
		// The single shared menu is pointed at this cell's item just before it shows, since one
		// menu instance serves every cell.
		setOnContextMenuRequested(event->{
			actionsMenu.setOrderStatus(getItem());
		});
		itemProperty().addListener((observable, oldValue, newValue)->{
			if (null==newValue)
				setContextMenu(null);
			else
				setContextMenu(actionsMenu);
		});
	}
	
}
