/*
 * Table row for quotes in a watchlist. It tags itself with a style class and adds a context menu
 * item that opens the row's security in a chart. It hands its selection controller and position
 * helper to the `WatchlistTableRowSkin` it creates as its default skin.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.desktop.control.ContextMenuItemFactory;
import com.cylania.desktop.control.quote.model.PositionHelper;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.trade.model.Quote;

import javafx.scene.control.Skin;

import javax.inject.Inject;

import com.cylania.javafx.control.PaginatedTableRow;
import com.cylania.javafx.control.PaginatedTableView;

public class WatchlistTableRow extends PaginatedTableRow<Quote> {
	public static final String CSS_CLASS = "watchlist-table-view-row";
	
	private final SelectedSecurityController selectedSecurityController;
	private final PositionHelper positionHelper;
	
	/**
	 * Created through `WatchlistTableRow_Factory`, which supplies all four arguments.
	 */
	@Inject
	public WatchlistTableRow(PaginatedTableView<Quote> tableView, SelectedSecurityController selectedSecurityController, DesktopEventBus desktopEventBus, PositionHelper positionHelper) {
		super(tableView);
		this.selectedSecurityController = selectedSecurityController;
		this.positionHelper = positionHelper;
		
		getStyleClass().add(CSS_CLASS);
		
		// The supplier reads getItem() when the menu action runs, not now, so it follows whatever
		// quote the row holds at that moment.
		ContextMenuItemFactory.addViewInChartMenuToCell("View symbol in chart", () -> getItem().getSecurity(), selectedSecurityController, desktopEventBus, this);
	}
	
	/**
	 * Each row gets its own skin, which keeps the position helper updated for this row's quote.
	 */
	@Override
	protected Skin<?> createDefaultSkin() {
		return new WatchlistTableRowSkin(this, selectedSecurityController, positionHelper);
	}
}
