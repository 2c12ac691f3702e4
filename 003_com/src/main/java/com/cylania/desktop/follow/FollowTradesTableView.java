/*
 * Builds the table of public orders for the follow screen. The constructor adds the style class,
 * then ten columns in display order, then uses the controller's trade list as the table's items,
 * so the rows show whatever that list holds.
 */
package com.cylania.desktop.follow;

import com.cylania.desktop.follow.control.FollowQuoteLastTickCell;
import com.cylania.desktop.follow.model.FollowColumnFactory;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.follow.model.PublicOrder;
import com.cylania.javafx.control.SimpleTableView;

public class FollowTradesTableView extends SimpleTableView<PublicOrder> {

	public static final String CSS_CLASS = "follow-view-table";

	/**
	 * Kept so code holding only the table can reach the controller that supplies its rows and
	 * trader image cache.
	 */
	private final FollowController followController;

	/**
	 * The cell provider is not used here; it is handed to the live quote column, which obtains its
	 * cells from it.
	 */
	@Inject
	public FollowTradesTableView(
			FollowController followController,
			Provider<FollowQuoteLastTickCell> followQuoteLastTickCellProvider) {

		this.followController = followController;

		// Style
		getStyleClass().add(CSS_CLASS);

		// Columns
		getColumns().addAll(
				FollowColumnFactory.traderImageColumn(followController.getTraderImageCache()),
				FollowColumnFactory.symbolColumn(),
				FollowColumnFactory.timeColumn(),
				FollowColumnFactory.nowColumn(followQuoteLastTickCellProvider),
				FollowColumnFactory.origColumn(),
				FollowColumnFactory.ivRankColumn(),
				FollowColumnFactory.descriptionColumn(),
				FollowColumnFactory.actionColumn(),
				FollowColumnFactory.playColumn(),
				FollowColumnFactory.priceColumn()
		);

		// Ready
		setItems(followController.getTrades());
	}

	public FollowController getFollowController() {
		return followController;
	}

}
