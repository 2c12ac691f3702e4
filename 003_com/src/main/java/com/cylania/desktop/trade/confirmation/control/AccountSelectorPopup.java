/*
 * A popup that lists the included accounts from UnifiedAccountsManager in a ListView, with one
 * AccountItemWithDetailView per cell. Each time the popup is shown, the selection moves to the
 * trade session's current account. A click in the list makes the selected item the current
 * account. A change of the current account from any source reaches a weakly registered observer
 * that hides the popup. resize fixes the list width and caps its height.
 */
package com.cylania.desktop.trade.confirmation.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.javafx.boule.ObservableListAdapter;
import tasty.ui.account.UnifiedAccountsManager;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;

import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.input.MouseEvent;
import javafx.stage.Popup;
import javafx.stage.WindowEvent;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;

public class AccountSelectorPopup extends Popup {
	/**
	 * Height cap in pixels. With the fixed cell size of 30, it fits four rows (120) plus one
	 * pixel.
	 */
	private static final double MAX_HEIGHT = 121;

	/**
	 * The cell factory only calls createItemView later, when the list builds its cells, so the
	 * provider field is set by then.
	 */
	private final ListView<Account> accountsView = NodeUtil.build(new ListView<Account>(), accountsView -> {
		accountsView.setCellFactory(listView -> createItemView(listView));
		// A fixed cell size makes every row 30 pixels high, which MAX_HEIGHT relies on.
		accountsView.setFixedCellSize(30);
		accountsView.getStyleClass().add("order-entry-confirmation-account-selector-popup");
	});

	private final Provider<AccountItemView> accountItemViewProvider;
	/**
	 * Exposes the included-accounts boule array as an observable list for the ListView.
	 */
	private final ObservableListAdapter<Account> includedAccounts = new ObservableListAdapter<>();

	@Inject
	public AccountSelectorPopup(
			TradeSession tradeSession, UnifiedAccountsManager unifiedAccountsManager,
			WindowDimensionManager windowDimensionManager,
			Provider<AccountItemView> accountItemViewProvider) {
		this.accountItemViewProvider = accountItemViewProvider;

		includedAccounts.setBouleArray(unifiedAccountsManager.getIncludedAccounts());
		accountsView.setItems(includedAccounts.getObservableList());
		// The wrapped lambda field is set before this line runs, because field initializers come
		// before the constructor body.
		tradeSession.addObserver(TradeSession.Property.currentAccount, new WeakObserver(currentAccountObserver));
		addEventHandler(WindowEvent.WINDOW_SHOWN,
				(WindowEvent event) -> accountsView.getSelectionModel().select(tradeSession.getCurrentAccount()));
		accountsView.setOnMouseClicked((MouseEvent event) -> {
			// Uses whatever item is selected at the moment of the click. When this changes the
			// current account, the observer hides the popup.
			tradeSession.setCurrentAccount(accountsView.getSelectionModel().getSelectedItem());
		});

		setHideOnEscape(true);
		// Auto-hide closes the popup when the user clicks outside it.
		setAutoHide(true);

		// Setup zoomability
		windowDimensionManager.setupZoomablePopup(this, accountsView);
	}

	/*
	 * Observers
	 */
	private final Observer<ChangeEvent> currentAccountObserver = event -> currentAccountObserver(event);
	protected void currentAccountObserver(@SuppressWarnings("unused") ChangeEvent change) {
		// Hides on every current-account change, whether it came from a click in this list or from
		// somewhere else.
		hide();
	}

	/*
	 * Components
	 */
	protected ListCell<Account> createItemView(@SuppressWarnings("unused") ListView<Account> listView) {
		// Passing the ListView as the width reference makes each column a quarter of the list
		// width.
		AccountItemWithDetailView accountItemView = new AccountItemWithDetailView(accountsView, accountItemViewProvider);
		accountItemView.getStyleClass().add("order-entry-confirmation-account-selector-popup-item");

		ListCell<Account> listCell = new ListCell<>();
		listCell.getStyleClass().add("order-entry-confirmation-account-selector-popup-cell");

		// When the list reuses a cell for a different item, the row follows the cell's item
		// property.
		accountItemView.accountProperty().bind(listCell.itemProperty());
		listCell.setGraphic(accountItemView);
		return listCell;
	}

	/*
	 * Resizing
	 */
	public void resize(double viewWidth, double newHeight) {
		LayoutUtil.setFixedWidth(accountsView, viewWidth);

		// Cap the popup height
		newHeight = Math.min(newHeight, MAX_HEIGHT);
		LayoutUtil.setFixedHeight(accountsView, newHeight);
	}

}
