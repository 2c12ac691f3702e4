/*
 * A paginated quote table that turns user input into app-wide actions. Clicking an item sets its
 * security as the selected security in SelectedSecurityManager, and releasing Delete or Backspace
 * asks the attached WatchlistController to remove that selected security. The controller is
 * attached afterwards through setWatchlistController, which WatchlistController's constructor
 * calls.
 */
package com.cylania.desktop.control.watchlist;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.watchlist.control.WatchlistTableRow;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.javafx.control.PaginatedTableView;
import com.cylania.javafx.event.SimpleTableEvent;
import com.cylania.trade.model.Quote;

import javafx.scene.input.KeyEvent;

public class WatchlistTableView extends PaginatedTableView<Quote> {
	public static final String CSS_CLASS = "watchlist-table-view";

	/**
	 * Set by WatchlistController's constructor; handleKeyReleased dereferences it, so a controller
	 * must be attached before keys reach the table.
	 */
	private WatchlistController watchlistController;

	private final SelectedSecurityManager selectedSecurityManager;

	public WatchlistTableView() {
		this(DesktopApp.TRADING_CONFIG.getSelectedSecurityManager());
	}

	public WatchlistTableView(SelectedSecurityManager selectedSecurityManager) {
		this.selectedSecurityManager = selectedSecurityManager;

		getStyleClass().add(CSS_CLASS);

		// WatchlistSidebarView replaces this factory with its own draggable rows.
		setCellFactory(parent -> new WatchlistTableRow(this));

		setOnKeyReleased(event -> handleKeyReleased(event));

		addEventHandler(SimpleTableEvent.ITEM_CLICKED, event -> handleItemClicked(event));
	}

	private void handleItemClicked(SimpleTableEvent<Quote> event) {
		Quote quote = event.getItem();

		// A click with no item leaves the current selection unchanged.
		if (null != quote) selectedSecurityManager.setSelectedSecurity(quote.getSecurity());
	}

	/**
	 * We handle keystrokes here (other than the selection w/ navigation)
	 * @param event - The keystroke that occurred
	 */
	public void handleKeyReleased(KeyEvent event) {
		// Keys other than Delete and Backspace are ignored and the event is not consumed.
		switch (event.getCode()) {
			case DELETE:
			case BACK_SPACE:
				watchlistController.removeSelectedFromWatchlist();
				return;
		}
	}

	public void setWatchlistController(WatchlistController watchlistController) {
		this.watchlistController = watchlistController;
	}
}
