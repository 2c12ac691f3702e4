/*
 * Table of followed public orders that shows the controller's trades in ten columns built by
 * FollowColumnFactory, in the order they are listed.
 */
package com.cylania.desktop.follow;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.follow.model.FollowColumnFactory;
import com.cylania.follow.model.PublicOrder;
import com.cylania.javafx.control.SimpleTableView;

public class FollowTradesTableView extends SimpleTableView<PublicOrder> {
	public static final String CSS_CLASS = "follow-view-table";

	private final FollowController followController;

	public FollowTradesTableView() {
		this(DesktopApp.TRADING_CONFIG.getFollowController());
	}

	public FollowTradesTableView(final FollowController followController) {
		getStyleClass().add(CSS_CLASS);
		this.followController = followController;
		// The trader image column takes the controller's image cache and the now column takes the
		// controller itself; the other columns need no arguments.
		getColumns().addAll(
				FollowColumnFactory.traderImageColumn(followController.getTraderImageCache()),
				FollowColumnFactory.symbolColumn(),
				FollowColumnFactory.timeColumn(),
				FollowColumnFactory.nowColumn(followController),
				FollowColumnFactory.origColumn(),
				FollowColumnFactory.ivRankColumn(),
				FollowColumnFactory.descriptionColumn(),
				FollowColumnFactory.actionColumn(),
				FollowColumnFactory.playColumn(),
				FollowColumnFactory.priceColumn()
		);
		// Items come straight from the controller's trades, not from a copy made here.
		setItems(followController.getTrades());
	}
}
