/*
 * Builds the left sidebar watchlist panel: a header, a watchlist selector, a pagination control,
 * the quote table and, for editable watchlists, a symbol search field with an add button. A
 * WatchlistController made for the leftSidebar preference key drives the selector and table. A
 * readOnly flag derived from the controller's current watchlist adds or removes the two add-symbol
 * controls and decides whether layoutChildren reserves room for them. Pressing Enter in the field
 * or clicking the button adds the chosen security through the controller.
 */
package com.cylania.desktop.control.watchlist;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.appsettings.SettingsGroup;
import com.cylania.desktop.control.ComponentHeader;
import com.cylania.desktop.control.IconButton;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.control.watchlist.control.DraggableWatchlistTableRow;
import com.cylania.desktop.control.watchlist.control.WatchlistComboBox;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.preferences.WatchlistsPreference;
import com.cylania.javafx.control.SimplePagination;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.model.Watchlist;
import com.cylania.trade.model.Security;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.Event;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.Region;

public class WatchlistSidebarView extends Region {
	public static final String ADD_SYMBOL_BUTTON_STYLE = "watchlist-sidebar-add-symbol-button";

	// UI Elements
	private final WatchlistComboBox selector = new WatchlistComboBox();
	private final WatchlistTableView table = NodeUtil.addStyleClass(new WatchlistTableView(), "watchlist-table-view", "watchlist-table-view-sidebar");
	/**
	 * Taken from the table, so the paging control acts on that same table.
	 */
	private final SimplePagination paginator = table.getSimplePagination();
	private final ComponentHeader header = NodeUtil.build(() -> {
		ComponentHeader header = new ComponentHeader("WATCHLISTS");
		header.setSettingsGroup(SettingsGroup.WATCHLISTS);
		return header;
	});

	// Not always used
	private final SymbolSearchField symbolSearchField = new SymbolSearchField();
	private final IconButton addSymbolButton = IconButton.with(GlyphHalflingIcon.PLUS);
	/**
	 * Bound in the constructor to Watchlist::isReadOnly of the controller's current watchlist; it
	 * changes only through that binding.
	 */
	private final BooleanProperty readOnly = new SimpleBooleanProperty(this, "readOnly");

	private final WatchlistController watchlistController;

	public WatchlistSidebarView() {
		this(DesktopApp.TRADING_CONFIG.getWatchlistControllerFactory());
	}

	public WatchlistSidebarView(WatchlistControllerFactory controllerFactory) {
		WatchlistsPreference.Key leftSidebar = WatchlistsPreference.Key.leftSidebar;

		// The controller must exist before the row factory below, which is given it.
		watchlistController = controllerFactory.create(leftSidebar, selector, table);

		// Replaces the WatchlistTableRow factory that WatchlistTableView's constructor installed.
		table.setCellFactory(parent -> new DraggableWatchlistTableRow(table, watchlistController));

		header.setSettingsSubTabName(leftSidebar.getTabName());

		// The add a symbol thing
		symbolSearchField.setPromptText("Add Symbol");
		symbolSearchField.addEventHandler(KeyEvent.KEY_RELEASED, event -> {
			if (event.getCode() == KeyCode.ENTER) {
				handleAddSymbol(event);
			}
		});


		addSymbolButton.getStyleClass().add(ADD_SYMBOL_BUTTON_STYLE);
		// determineSecurity resolves what was typed; when it yields nothing the click does nothing
		// and the text stays.
		addSymbolButton.setOnAction(event -> symbolSearchField.determineSecurity().ifPresent(security -> {
			// Set this too, just for parity
			symbolSearchField.setSelectedSecurity(security);
			handleAddSymbol(event);
		}));
		addSymbolButton.setDefaultButton(true);

		// Set readOnly
		readOnly.bind(BindingUtil.createObjectBinding(
			watchlistController.watchlistProperty(),
			Watchlist::isReadOnly
		));

		// The listener fires only on changes, so the state at construction is handled after the
		// fixed children are added below.
		readOnly.addListener((observable, oldValue, newValue) -> {
			if (newValue) {
				// Only if read only
				removeMutationViews();
			} else {
				addMutationViews();
			}
		});

		// Fixed children go in first; the two add-symbol controls are appended or removed after
		// them.
		getChildren().addAll(header, selector, paginator, table);

		// Only editable watchlists get the add symbol views
		if (!isReadOnly()) {
			addMutationViews();
		}
	}

	private void addMutationViews() {
		getChildren().addAll(symbolSearchField, addSymbolButton);
	}

	private void removeMutationViews() {
		getChildren().removeAll(symbolSearchField, addSymbolButton);
	}

	private void handleAddSymbol(Event event) {
		Security security = symbolSearchField.getSelectedSecurity();


		if (null != security) {
			watchlistController.addSecurityToWatchlist(security);
		}

		symbolSearchField.setText(null);

		event.consume();
	}

	private boolean isReadOnly() {
		return readOnly.get();
	}

	@Override
	protected void layoutChildren() {
		// Stacks 30-pixel rows for header, selector and paginator, then gives the table what is
		// left above a 30-pixel add-symbol strip, or 0 when read-only. For example, height 400
		// with top inset 0 puts the table at y=90 with height 400-30-90=280 and the strip at
		// y=370.
		double x = getInsets().getLeft();
		double width = getWidth() - x - getInsets().getRight();
		double height = getHeight();
		final double mutationViewHeight = readOnly.get() ? 0 : 30;

		double y = getInsets().getTop();

		header.resizeRelocate(x, y, width, 30);

		y += 30;

		selector.resizeRelocate(x, y, width, 30);

		y += 30;

		paginator.autosize();
		// Right-aligned by placing it at width minus its own autosized width.
		paginator.relocate(width - paginator.getWidth(), y);

		y += 30;

		double watchlistHeight = height - mutationViewHeight - y;
		table.resizeRelocate(x, y, width, watchlistHeight);

		if (!isReadOnly()) {
			final double buttonXOffset = width - 30;
			final double mutationYOffset = height - mutationViewHeight;

			// The field stops 5 pixels short of the 30-pixel button; with width 250 the button
			// sits at x=220 and the field is 215 wide.
			symbolSearchField.resizeRelocate(x, mutationYOffset, buttonXOffset - 5, mutationViewHeight);
			addSymbolButton.resizeRelocate(buttonXOffset, mutationYOffset, 30, mutationViewHeight);
		}
	}

	public WatchlistTableView getTable() {
		return table;
	}
}
