/*
 * Shows a header row above one row per non-zero net liquidating balance of the bound account. When
 * the account changes, a weak observer moves from the old account's netLiqBalances property to the
 * new one and the list is rebuilt. Later balance changes on that account trigger the same rebuild
 * through the observer. Rows are laid out by hand at a fixed 30-pixel height with a 10-pixel inset
 * on each side, and the preferred height is set to match.
 */
package com.cylania.desktop.account;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.account.control.AccountSummaryBalanceHeader;
import com.cylania.desktop.account.control.AccountSummaryBalanceRow;
import com.cylania.trade.model.Account;

import java.util.List;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.layout.Pane;

import com.cylania.javafx.control.SimpleCollectionPane;
import tasty.ui.account.NetLiqBalanceUtil;
import tasty.ui.boule.UiAccount;

public class AccountNetLiqBalancesView extends Pane {
    private static final String CSS_CLASS = "account-summary-balances-view";

    private final ObjectProperty<Account> account = new SimpleObjectProperty<>(this, "account");
    private final AccountSummaryBalanceHeader headerRow;
    private final SimpleCollectionPane<UiAccount, AccountSummaryBalanceRow> collectionPane;
    /**
     * Kept in a field as a strong reference; if only the weak wrapper held it, it could be
     * collected and updates would silently stop.
     */
    private final Observer<ChangeEvent> balancesObserver = event -> refreshItems();
    private final WeakObserver<ChangeEvent> weakObserver = new WeakObserver<>(balancesObserver);

    public AccountNetLiqBalancesView() {
        headerRow = new AccountSummaryBalanceHeader();
        collectionPane = new SimpleCollectionPane<>();
        getStyleClass().add(CSS_CLASS);
        getChildren().addAll(headerRow, collectionPane);
        // Every row binds to the same account property, so rows follow account changes without
        // being recreated.
        collectionPane.setCellFactory(view -> {
            AccountSummaryBalanceRow row = new AccountSummaryBalanceRow();
            row.sourceProperty().bind(account);
            return row;
        });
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

    private ObservableList<UiAccount> buildItems(Account account) {
        // A null account yields an empty list and leaves the preferred height at its previous
        // value.
        if (null == account) {
            return FXCollections.emptyObservableList();
        }
        List<UiAccount> list = NetLiqBalanceUtil.nonZeroBalances(account);
        // Reserves one 30-pixel slot per balance plus one for the header; for example, three
        // balances give a preferred height of 120.
        setPrefHeight(30.0 * (list.size() + 1));
        return FXCollections.observableList(list);
    }

    private void refreshItems() {
        collectionPane.setItems(buildItems(getAccount()));
        requestLayout();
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
        // The x inset is 10 and the width is reduced by 20. The header sits at y 0, and items
        // start at y 30.
        final double x = 10.0;
        double y = 0;
        final double w = getWidth() - 10.0 * 2;
        final double h = 30.0;
        headerRow.resizeRelocate(x, y, w, h);

        y += h;

        // Height follows the current item count, so two items give the pane 60 pixels below the
        // header.
        double collectionHeight = 30.0 * collectionPane.getItems().size();
        collectionPane.resizeRelocate(x, y, w, collectionHeight);
    }
}
