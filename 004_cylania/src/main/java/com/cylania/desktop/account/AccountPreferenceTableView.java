package com.cylania.desktop.account;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.account.control.AccountSelectableTableRow;
import com.cylania.desktop.account.control.DisplayNameHeaderCell;
import com.cylania.desktop.account.model.AccountColumnFactory;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.control.SimpleTableView;
import com.cylania.javafx.event.SimpleTableEvent;
import com.cylania.trade.model.Account;

import javafx.event.Event;

/**
 * Lists every account in the trade session and toggles whether it is included in the selected set
 * on a single click.
 */
public class AccountPreferenceTableView extends SimpleTableView<Account> {
    private final ObservableListAdapter<Account> accountsAdatper = new ObservableListAdapter<Account>();
    private final AccountController accountsController;

    public AccountPreferenceTableView() {
        this(DesktopApp.TRADING_CONFIG.getAccountController());
    }

    public AccountPreferenceTableView(AccountController accountsPanelController) {
        accountsController = accountsPanelController;
        // Backed by all session accounts rather than only the included ones, so excluded accounts
        // stay visible and can be switched back on.
        accountsAdatper.setBouleArray(accountsController.getTradeSession().getAccounts());
        setupColumns();
        // Rows observe the selected accounts manager so their selected styling follows focus
        // changes.
        setCellFactory(view -> createAccountRow((CollectionView) view));
        setItems(accountsAdatper.getObservableList());
        addEventHandler(SimpleTableEvent.ITEM_CLICKED, (Event event) -> handleItemSelected((SimpleTableEvent) event));
    }

    private SimpleTableRow createAccountRow(CollectionView tableView) {
        return new AccountSelectableTableRow(this, accountsController.getSelectedAccountsManager());
    }

    private void setupColumns() {
        SimpleTableColumn displayNameColumn = AccountColumnFactory.createDisplayNameColumn();
        displayNameColumn.setHeaderCellFactory((SimpleTableColumn column)
                -> new DisplayNameHeaderCell(accountsController.getTradeSession(), accountsController.getSelectedAccountsManager()));
        getColumns().addAll(
                displayNameColumn,
                AccountColumnFactory.createCurrentAccountColumn(),
                AccountColumnFactory.createNetLiqColumn(),
                AccountColumnFactory.createGainColumn(),
                AccountColumnFactory.createOptionBuyingPowerColumn());
    }

    protected void handleItemSelected(SimpleTableEvent event) {
        Account account = (Account) event.getItem();
        // Clicks outside any row carry no item and are ignored.
        if (null != account) {
            accountsController.getSelectedAccountsManager().toggleIncluded(account);
        }
    }
}
