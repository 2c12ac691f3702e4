/*
 * Header bar with a show-working-only toggle, a cogwheel that opens the trade settings group, and
 * a watchlist combo box, plus a symbol search field and a "+" button while the watchlist is
 * editable. The combo is filled once the watchlists report loaded, with the initial watchlist
 * preselected by name. The controller's selected watchlist is bound to the combo's selection. A
 * read-only listener adds or removes the two add-symbol controls. layoutChildren relies on child
 * order to tell whether they are present and lays out the right-hand controls from right to left.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.appsettings.AppSettings;
import com.cylania.desktop.appsettings.SettingsGroup;
import com.cylania.desktop.control.IconButton;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.control.watchlist.control.WatchlistComboBox;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.activetrader.ActiveTraderWatchlistController;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.util.ListUtil;

import javafx.event.Event;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.Region;

import javax.inject.Provider;

public class ActiveTraderHeaderControls extends Region {

	private final ActiveTraderWatchlistController activeTraderWatchlistController;
	private final ActiveTraderShowWorkingOnlyToggleText showWorkingOnlyToggleButton;
	private final IconButton activeTraderSettingsButton = new IconButton(GlyphIcon.COGWHEEL);
	
	private final WatchlistComboBox watchlistComboBox = new WatchlistComboBox();
	
	private final SymbolSearchField activeTraderSymbolSearchField;
	private final IconButton activeTraderAddSymbolToWatchlist = NodeUtil.addStyleClass(new IconButton(GlyphHalflingIcon.PLUS), "watchlist-sidebar-add-symbol-button");
	
	public ActiveTraderHeaderControls(ActiveTraderController activeTraderController, Provider<SymbolSearchField> symbolSearchFieldProvider) {
		this.activeTraderWatchlistController = activeTraderController.getActiveTraderWatchlistController();
		this.activeTraderSymbolSearchField = symbolSearchFieldProvider.get();

		activeTraderSettingsButton.setOnMouseClicked(event -> AppSettings.openToGroup(SettingsGroup.TRADE));
		
		Watchlists watchlists = activeTraderWatchlistController.getNestedWatchlistsManager().getWatchlists();
		// Acts only when the load result reports loaded; the combo gets the whole Watchlists
		// object and then selects the entry whose key matches the controller's initial watchlist
		// name.
		watchlists.addCompleteListener(rs -> {
			if (rs.isLoaded()) {
				watchlistComboBox.setWatchlists(watchlists);
				Watchlist initialWatchlist = watchlists.findByKey(activeTraderWatchlistController.getInitialWatchlistName());
				watchlistComboBox.getSelectionModel().select(initialWatchlist);
			}
		});
		// A one-way binding: the controller's property follows the combo, and while bound it
		// cannot be set directly.
		activeTraderWatchlistController.selectedWatchlistProperty().bind(watchlistComboBox.getSelectionModel().selectedItemProperty());
		
		setupWatchlistMutators();
		
		// Children are added in the order toggle, settings, combo, and then optionally search
		// field and "+", which layoutChildren depends on.
		showWorkingOnlyToggleButton = new ActiveTraderShowWorkingOnlyToggleText(activeTraderController);
		
		getStyleClass().add("active-trader-header-controls");
		getChildren().addAll(showWorkingOnlyToggleButton, activeTraderSettingsButton, watchlistComboBox);
		
		// A change listener does not fire for the initial value, so a watchlist that starts
		// editable needs its mutation views added here.
		if (!activeTraderWatchlistController.isReadOnly())
			addWatchlistMutationViews();
	}
	
	private void setupWatchlistMutators() {
		// show the add-symbol controls only while the watchlist is editable
		activeTraderWatchlistController.readOnlyProperty().addListener((observable, oldValue, newValue) -> {
			// The listener runs only on an actual change, so each switch to editable adds the two
			// views once, and each switch to read-only removes them.
			if (newValue)
				getChildren().removeAll(activeTraderSymbolSearchField, activeTraderAddSymbolToWatchlist);
			else
				addWatchlistMutationViews();
		});
		
		activeTraderSymbolSearchField.setPromptText("Add Symbol");
		// Enter on key release runs the same handler as the "+" button.
		activeTraderSymbolSearchField.setOnKeyReleased(event -> {
			if (event.getCode() == KeyCode.ENTER)
				handleAddSymbolToWatchlist(event);
		});
		activeTraderAddSymbolToWatchlist.setOnAction(event -> handleAddSymbolToWatchlist(event));
	}

	/**
	 * If determineSecurity finds no security, nothing is added, but the field is still cleared and
	 * the event consumed.
	 */
	private void handleAddSymbolToWatchlist(Event event) {
		activeTraderSymbolSearchField
			.determineSecurity()
			.ifPresent(activeTraderWatchlistController::addSecurityToWatchlist);
		activeTraderSymbolSearchField.clear();
		event.consume();
	}

	/**
	 * Appends after the combo, so the "+" button becomes the last child.
	 */
	private boolean addWatchlistMutationViews() {
		return getChildren().addAll(activeTraderSymbolSearchField, activeTraderAddSymbolToWatchlist);
	}

	@Override
	protected void layoutChildren() {
		InsetsHelper insetsHelper = InsetsHelper.create(this);
		
		// The toggle is placed at the left content edge and centered vertically; everything else
		// is placed from the right.
		showWorkingOnlyToggleButton.setLayoutX(insetsHelper.contentX);
		showWorkingOnlyToggleButton.autosize();
		LayoutUtil.verticalCenter(insetsHelper, showWorkingOnlyToggleButton);
		
		double padding = 5;
		double y = insetsHelper.contentY;
		double contentHeight = insetsHelper.contentHeight;
		
		/* Order: searchfield / +, watchlist, settings */
		double x = insetsHelper.contentX + insetsHelper.contentWidth;
		// The "+" button is the last child only while the mutation views are present. Example with
		// contentX 0, width 600, search pref 150, combo pref 120, settings pref 30: "+" at 570,
		// search at 415, combo at 290, settings at 255, leaving 5-pixel gaps between neighbours.
		if (ListUtil.getLast(getChildren()) == activeTraderAddSymbolToWatchlist) {
			double addSymbolWidth = 30;
			double symbolSearchWidth;
			
			x -= addSymbolWidth;
			activeTraderAddSymbolToWatchlist.resizeRelocate(x, y, addSymbolWidth, contentHeight);
			symbolSearchWidth = activeTraderSymbolSearchField.prefWidth(contentHeight);
			x -= symbolSearchWidth + padding;
			activeTraderSymbolSearchField.resizeRelocate(x, y, symbolSearchWidth, contentHeight);
			x -= padding;
		}
		
		double watchlistWidth = watchlistComboBox.prefWidth(contentHeight);
		x -= watchlistWidth;
		watchlistComboBox.resizeRelocate(x, y, watchlistWidth, contentHeight);
		
		double settingsWidth = activeTraderSettingsButton.prefWidth(contentHeight);
		x -= settingsWidth + padding;
		activeTraderSettingsButton.resizeRelocate(x, y, settingsWidth, contentHeight);
	}
}
