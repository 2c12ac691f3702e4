/*
 * Table of the accounts currently included in the selection, with columns for balances, trade
 * counts, net delta and theta, gains and buying power, and a height that grows with the row count.
 * The adapter mirrors SelectedAccountsManager's included accounts, and both the rows and the
 * height bindings follow its size. A single click toggles an account's focus. A double click makes
 * that account the only focused one and also the trade session's current account. Rows read focus
 * state from the same manager, so the highlight follows whichever handler changes it.
 */
package com.cylania.desktop.account;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.account.control.AccountSelectableTableRow;
import com.cylania.desktop.account.control.DisplayNameHeaderCell;
import com.cylania.desktop.account.model.AccountColumnFactory;
import com.cylania.desktop.control.accountsummary.control.BalancesViewManager;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.control.SimpleTableView;
import com.cylania.javafx.event.SimpleTableEvent;
import com.cylania.trade.model.Account;
import com.cylania.ui.manager.SelectedAccountsManager;

import java.util.HashSet;
import java.util.Set;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.IntegerBinding;
import javafx.event.Event;

public class AccountsTableView extends SimpleTableView<Account> {
    private final ObservableListAdapter<Account> accountsAdatper = new ObservableListAdapter<Account>();
    private final BalancesViewManager balancesViewManager = new BalancesViewManager();
    private final AccountController accountsController;
    private SimpleTableColumn balancesColumn;

    public AccountsTableView() {
        // The no-argument form pulls the controller from the application-wide trading config.
        this(DesktopApp.TRADING_CONFIG.getAccountController());
    }

    public AccountsTableView(AccountController accountsPanelController) {
        accountsController = accountsPanelController;
        accountsAdatper.setBouleArray(accountsPanelController.getSelectedAccountsManager().getIncludedAccounts());
        // Row count plus one line for the header, with 30.0 used as the height of each line.
        IntegerBinding accountsPlusHeader = accountsAdatper.sizeProperty().add(1);
        // Example: 6 accounts give 7 lines, so the maximum height is 7 × 30 = 210.
        maxHeightProperty().bind(accountsPlusHeader.multiply(30.0));
        // The minimum is capped at 4 lines: 6 accounts give min(7, 4) × 30 = 120, while 2 accounts
        // give min(3, 4) × 30 = 90, equal to their maximum.
        minHeightProperty().bind(Bindings.min(accountsPlusHeader, 4).multiply(30.0));
        // Preferred height tracks the minimum, so the table asks for at most four lines and grows
        // toward the maximum only when its parent gives it room.
        prefHeightProperty().bind(minHeightProperty());
        setupColumns();
        setCellFactory(view -> createAccountRow((CollectionView) view));
        setItems(accountsAdatper.getObservableList());
        addEventHandler(SimpleTableEvent.ITEM_CLICKED, (Event event) -> handleToggleItemSelected((SimpleTableEvent) event));
        addEventHandler(SimpleTableEvent.ITEM_DOUBLE_CLICKED, (Event event) -> handleSelectOnly((SimpleTableEvent) event));
    }

    private SimpleTableRow createAccountRow(CollectionView tableView) {
        return new AccountSelectableTableRow(this, accountsController.getSelectedAccountsManager());
    }

    private void setupColumns() {
        SimpleTableColumn displayNameColumn = AccountColumnFactory.createDisplayNameColumn();
        displayNameColumn.setHeaderCellFactory((SimpleTableColumn column)
                -> new DisplayNameHeaderCell(accountsController.getTradeSession(), accountsController.getSelectedAccountsManager()));
        balancesColumn = AccountColumnFactory.createBalancesColumn(balancesViewManager);
        getColumns().addAll(
                displayNameColumn,
                AccountColumnFactory.createCurrentAccountColumn(),
                balancesColumn,
                AccountColumnFactory.createRoundTripCount(),
                AccountColumnFactory.createCompletedTradesCount(),
                AccountColumnFactory.createNetDeltaColumn(),
                AccountColumnFactory.createNetThetaColumn(),
                AccountColumnFactory.createNetLiqColumn(),
                AccountColumnFactory.createDayGainColumn(),
                AccountColumnFactory.createYearGainColumn(),
                AccountColumnFactory.createOptionBuyingPowerColumn(),
                AccountColumnFactory.createStockBuyingPowerColumn());
    }

    /**
     * Handles a double click. Example: with A and B focused, double-clicking B leaves only B
     * focused; double-clicking C instead unfocuses A and B and focuses C. In both cases the
     * clicked account becomes the current account.
     */
    protected void handleSelectOnly(SimpleTableEvent event) {
        Account account = (Account) event.getItem();
        if (null != account) {
            SelectedAccountsManager selectedAccountsManager = accountsController.getSelectedAccountsManager();
            // Works on a copy so the loops below walk a fixed set while unfocusAccount changes the
            // manager's own focused collection.
            Set<Account> focusedAccounts = new HashSet<>(selectedAccountsManager.getFocusedAccounts());
            if (focusedAccounts.contains(account)) {
                focusedAccounts.forEach(focused -> {
                    // Identity comparison: only the exact instance that was clicked stays focused.
                    if (focused != account) {
                        selectedAccountsManager.unfocusAccount(focused);
                    }
                });
            } else {
                focusedAccounts.forEach(selectedAccountsManager::unfocusAccount);
                selectedAccountsManager.focusAccount(account);
            }
            // Runs in both branches, so a double click always moves the current account as well.
            selectedAccountsManager.getTradeSession().setCurrentAccount(account);
        }
    }

    /**
     * A single click adds the account to the focused set or removes it; events with no item are
     * ignored.
     */
    protected void handleToggleItemSelected(SimpleTableEvent event) {
        Account account = (Account) event.getItem();
        if (null != account) {
            accountsController.getSelectedAccountsManager().toggleFocused(account);
        }
    }
}
