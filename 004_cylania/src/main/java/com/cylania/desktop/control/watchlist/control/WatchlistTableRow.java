/*
 * Table row for watchlist quotes. It adds its style class and supplies WatchlistTableRowSkin,
 * which draws the position and working-order markers.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.javafx.control.PaginatedTableRow;
import com.cylania.javafx.control.PaginatedTableView;
import com.cylania.trade.model.Quote;

import javafx.scene.control.Skin;

public class WatchlistTableRow extends PaginatedTableRow<Quote> {
	public static final String CSS_CLASS = "watchlist-table-view-row";
	
	public WatchlistTableRow(PaginatedTableView<Quote> tableView) {
		super(tableView);
		this.getStyleClass().add(CSS_CLASS);
	}

	@Override
	protected Skin<?> createDefaultSkin() {
		return new WatchlistTableRowSkin(this);
	}
}
