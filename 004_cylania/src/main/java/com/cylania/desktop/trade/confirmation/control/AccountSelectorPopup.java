/*
 * Popup listing the accounts from UnifiedAccountsManager.getIncludedAccounts, each drawn by an
 * AccountItemWithDetailView in a fixed 30-pixel cell. When shown, the list selects the session's
 * current account. A mouse click makes the selected item the current account, and the session's
 * currentAccount observer then hides the popup. Escape and auto-hide also close it.
 */
package com.cylania.desktop.trade.confirmation.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;

import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.stage.Popup;
import javafx.stage.WindowEvent;

public class AccountSelectorPopup extends Popup {
	private static final double MAX_HEIGHT = 121;
	private final ListView<Account> accountsView = NodeUtil.build(new ListView<Account>(), (listView) -> {
		listView.setCellFactory(pane -> createItemView(pane));
		listView.setFixedCellSize(30);
		listView.getStyleClass().add("order-entry-confirmation-account-selector-popup");
	});
	private final TradeSession tradeSession;
	private final UnifiedAccountsManager unifiedAccountsManager;
	
	/**
	 * Kept in a field so the WeakObserver registered with the session wraps an instance that lives
	 * as long as the popup.
	 */
	private final Observer<ChangeEvent> currentAccountObserver = e -> {
		currentAccountObserver(e);
	};
	

	public AccountSelectorPopup(TradeSession tradeSession, UnifiedAccountsManager unifiedAccountsManager) {
		this.tradeSession = tradeSession;
		this.unifiedAccountsManager = unifiedAccountsManager;
		
		ObservableListAdapter<Account> listAdapter = new ObservableListAdapter<>(unifiedAccountsManager.getIncludedAccounts());
		accountsView.setItems(listAdapter.getObservableList());
		
		// be notified of current account changes to close the popup
		tradeSession.addObserver(TradeSession.Property.currentAccount, new WeakObserver(currentAccountObserver));
		
		// we need to select the current account as we're being shown
		this.addEventHandler(WindowEvent.WINDOW_SHOWN, (e) -> {
			accountsView.getSelectionModel().select(tradeSession.getCurrentAccount()); // force the selection on the list to be that of the current account
		});

		accountsView.setOnMouseClicked((e) -> {
			// Applies whatever the list selection is at that moment; closing happens through the
			// session notification, not here.
			tradeSession.setCurrentAccount(accountsView.getSelectionModel().getSelectedItem());
		});
		
		setHideOnEscape(true);
		setAutoHide(true);
		getContent().add(accountsView);
	}

	protected void currentAccountObserver(ChangeEvent e) {
		this.hide();
	}

	protected ListCell<Account> createItemView(ListView<Account> pane) {
		// The ListView is passed as sourceDim, so every row sizes its columns from the list's
		// width. Binding to the cell's item makes a reused cell show its new account.
		AccountItemWithDetailView accountItemWithDetailView = new AccountItemWithDetailView(accountsView, tradeSession,
				unifiedAccountsManager);
		accountItemWithDetailView.getStyleClass().add("order-entry-confirmation-account-selector-popup-item");
		ListCell<Account> listCell = new ListCell<>();
		listCell.getStyleClass().add("order-entry-confirmation-account-selector-popup-cell");
		accountItemWithDetailView.accountProperty().bind(listCell.itemProperty());
		listCell.setGraphic(accountItemWithDetailView);
		return listCell;
	}

	/**
	 * Width is taken as given, and height is capped at MAX_HEIGHT: resize(500, 300) sets 121,
	 * while resize(500, 90) keeps 90.
	 */
	public void resize(double width, double height) {
		LayoutUtil.setFixedWidth(accountsView, width);
		LayoutUtil.setFixedHeight(accountsView, Math.min(height, MAX_HEIGHT));
	}	
	
	

}
