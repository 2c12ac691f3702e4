/*
 * Builds the "WATCHLISTS" control group: a watchlist selector whose value drives
 * `selectedWatchlist`, plus a symbol search field and a plus button for adding securities to the
 * current list. The constructor's readOnly flag decides whether the search field and button start
 * out shown. Later changes to the readOnly property remove or re-add them. Pressing Enter in the
 * field or clicking the button resolves the typed symbol and passes it to the subclass's
 * `addSecurityToWatchlist`.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.desktop.control.TronicsControlGroup;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.javafx.layout.TronicsLayoutUtil;
import com.cylania.javafx.util.TronicsUtil;
import com.cylania.model.Watchlist;
import com.cylania.trade.model.Security;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.event.Event;
import javafx.scene.input.KeyCode;

import javax.inject.Provider;

import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.NodeUtil;

public abstract class WatchlistControlGroup extends TronicsControlGroup {
	/**
	 * Kept protected so subclasses can reach the selector, which the constructor also styles and
	 * adds as the group's first control.
	 */
	protected final NestedWatchlistSelector watchlistSelector;
	private final SymbolSearchField symbolSearchField;

	private final IconButton addSymbolToWatchlist = NodeUtil.addStyleClass(new IconButton(GlyphHalflingIcon.PLUS), "watchlist-sidebar-add-symbol-button");

	private final BooleanProperty readOnly = new SimpleBooleanProperty(this, "readOnly");
	public boolean isReadOnly() {
		return readOnly.get();
	}
	public BooleanProperty readOnlyProperty() {
		return readOnly;
	}

	/**
	 * Bound one-way to the selector's value in the constructor, so calling set on it directly
	 * would throw while the binding holds.
	 */
	private final ObjectProperty<Watchlist> selectedWatchlist = new SimpleObjectProperty<>(this, "selectedWatchlist");
	public Watchlist getSelectedWatchlist() {
		return selectedWatchlist.get();
	}
	public ObjectProperty<Watchlist> selectedWatchlistProperty() {
		return selectedWatchlist;
	}

	public WatchlistControlGroup(NestedWatchlistSelector watchlistSelector, boolean readOnly, Provider<SymbolSearchField> symbolSearchFieldProvider) {
		setText("WATCHLISTS");
		
		this.watchlistSelector = TronicsUtil.enableTronicsStyle(watchlistSelector);
		getControls().add(this.watchlistSelector);
		TronicsLayoutUtil.ControlGroup.setRightMargin(this.watchlistSelector);
		
		// The binding makes the selector the single source of the selected watchlist; callers
		// should change the selection through the selector.
		selectedWatchlistProperty().bind(this.watchlistSelector.valueProperty());

		this.symbolSearchField = NodeUtil.addStyleClass(symbolSearchFieldProvider.get(), "watchlist-control-group-symbol-search", "tronics");
		
		// Runs after the search field exists, because the listeners and the initial add below all
		// use it.
		setupWatchlistMutators(readOnly);
	}

	private void setupWatchlistMutators(boolean readOnly) {
		// Only later changes reach this listener. The constructor argument is not written into the
		// property, so the initial views come from the check at the bottom of this method.
		readOnlyProperty().addListener((observable, oldValue, newValue) -> {
			if(newValue) {
				// removeAll ignores nodes that are not present, so switching to read-only while
				// the views are already absent does nothing.
				getControls().removeAll(symbolSearchField, addSymbolToWatchlist);
			} else {
				addWatchlistMutationViews();
			}
		});

		symbolSearchField.setPromptText("Add Symbol");
		// Reacts on key release rather than press, so the handler sees the field after the last
		// keystroke has been applied.
		symbolSearchField.setOnKeyReleased(event -> {
			if(event.getCode() == KeyCode.ENTER) {
				handleAddSymbolToWatchlist(event);
			}
		});

		addSymbolToWatchlist.setOnAction(event -> handleAddSymbolToWatchlist(event));

		if(!readOnly) {
			addWatchlistMutationViews();
		}
	}
	/**
	 * If determineSecurity finds no security, nothing is added, but the field is still cleared and
	 * the event consumed.
	 */
	private void handleAddSymbolToWatchlist(Event event) {
		symbolSearchField.determineSecurity().ifPresent(this::addSecurityToWatchlist);
		symbolSearchField.clear();
		event.consume();
	}
	/**
	 * Called only with a resolved security. Subclasses decide which watchlist receives it and how
	 * it is stored.
	 */
	protected abstract void addSecurityToWatchlist(Security security);
	/**
	 * Appends both nodes after the existing controls, so the search field always sits right of the
	 * selector, followed by the button.
	 */
	private boolean addWatchlistMutationViews() {
		return getControls().addAll(symbolSearchField, addSymbolToWatchlist);
	}
}
