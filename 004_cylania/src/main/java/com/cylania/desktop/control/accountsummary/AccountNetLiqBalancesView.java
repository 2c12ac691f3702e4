/*
 * Shows an account's non-zero net liquidation balances as a header row above one row per balance.
 * When the account property changes, the observer moves from the old account to the new one and
 * the rows are rebuilt. Later changes to the account's netLiqBalances rebuild them again through
 * refreshItems. buildItems also sets the preferred height, which layoutChildren matches by giving
 * every row 30 pixels.
 */
package com.cylania.desktop.control.accountsummary;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.control.accountsummary.control.AccountSummaryBalanceRow;
import com.cylania.desktop.control.accountsummary.model.BalanceRowFactory;
import com.cylania.javafx.control.SimpleCollectionPane;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.NetLiqBalance;
import com.cylania.util.NetLiqBalancesUtil;

import java.util.List;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.layout.Pane;

public class AccountNetLiqBalancesView extends Pane {
	private static final String CSS_CLASS = "account-summary-balances-view";

	private final ObjectProperty<Account> account = new SimpleObjectProperty<>(this, "account");
	
	private final AccountSummaryBalanceRow headerRow;
	private final SimpleCollectionPane<NetLiqBalance, AccountSummaryBalanceRow> collectionPane;
	
	/**
	 * Kept in a field so it stays reachable as long as the view does, since only the WeakObserver
	 * wrapper is registered with the account.
	 */
	private final Observer<ChangeEvent> balancesObserver = event -> refreshItems();
	private final WeakObserver<ChangeEvent> weakObserver = new WeakObserver<>(balancesObserver);
	
	public AccountNetLiqBalancesView() {
		headerRow = BalanceRowFactory.headerRow();
		collectionPane = new SimpleCollectionPane<>();
		
		getStyleClass().add(CSS_CLASS);

		getChildren().addAll(headerRow, collectionPane);
		collectionPane.setCellFactory(BalanceRowFactory::itemRow);
		prefWidthProperty().bind(collectionPane.prefWidthProperty());
		
		accountProperty().addListener((observable, oldValue, newValue) -> {
			if (null != oldValue) {
				oldValue.removeObserver(Account.Property.netLiqBalances, weakObserver);
			}
			if (null != newValue) {
				newValue.addObserver(Account.Property.netLiqBalances, weakObserver);
			}

			collectionPane.setItems(buildItems(newValue));

			requestLayout();
		});
	}
	
	private void refreshItems() {
		collectionPane.setItems(buildItems(getAccount()));
		requestLayout();
	}
	
	private ObservableList<NetLiqBalance> buildItems(Account account) {
		if (null == account) return FXCollections.emptyObservableList();
		List<NetLiqBalance> list = NetLiqBalancesUtil.nonZeroBalances(account);
		// One row per balance plus the header row
		setPrefHeight(30.0 * (list.size() + 1));
		return FXCollections.observableList(list);
	}
	
	public Account getAccount() {
		return account.get();
	}

	public ObjectProperty<Account> accountProperty() {
		return account;
	}

	public void setAccount(Account account) {
		this.account.set(account);
	}

	
	@Override
	protected void layoutChildren() {
		double y = 0;
		double padding = 10.0;
		double x = padding;
		// Rows are inset 10 pixels on each side, so a 300-wide view gives 280-wide rows starting
		// at x = 10.
		double width = getWidth() - 2 * padding;
		double rowHeight = 30.0;

		headerRow.resizeRelocate(x, y, width, rowHeight);
		y += rowHeight;
		
		// The collection starts just below the header and is sized from the current item count,
		// matching the height set in buildItems.
		double collectionHeight = rowHeight * collectionPane.getItems().size();
		
		collectionPane.resizeRelocate(x, y, width, collectionHeight);
	}
}
