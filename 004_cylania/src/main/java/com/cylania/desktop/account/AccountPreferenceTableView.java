/*
 * Paginated table of every account in the trade session, one row per account, with a description
 * column, a current-account marker, net liquidation, gain and option buying power. The constructor
 * wires things in a fixed order: it points the adapter at the session's account array, builds the
 * columns, installs a row factory that highlights focused accounts, and sets the adapter's
 * observable list as the items, so rows follow the array as it changes. Clicking a row moves that
 * account in or out of the included set held by the controller's SelectedAccountsManager.
 */
package com.cylania.desktop.account;

import com.cylania.desktop.account.control.AccountDescriptionIndicatorCell;
import com.cylania.desktop.account.control.AccountSelectableTableRow;
import com.cylania.desktop.account.control.CurrentAccountIndicator;
import com.cylania.desktop.account.control.DisplayNameHeaderCell;
import com.cylania.desktop.account.model.AccountColumnFactory;
import com.cylania.desktop.account.model.DesktopAccountColumnType;
import com.cylania.javafx.boule.MappingObservableListAdapter;
import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.control.PaginatedTableView;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.event.SimpleTableEvent;
import com.cylania.trade.model.Account;
import com.cylania.trade.position.MutableBouleableAccountStatistics;

import javafx.event.Event;

import javax.inject.Provider;

import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleTableSortState;

public class AccountPreferenceTableView extends PaginatedTableView<MutableBouleableAccountStatistics> {
    // Each Account is its own statistics row, so the mapping is identity.
    private final MappingObservableListAdapter<Account, MutableBouleableAccountStatistics> accountsAdatper = new MappingObservableListAdapter<>(null, account -> account);
    /**
     * Source of the trade session and selection manager that the columns, header and rows need.
     */
    private final AccountController accountsController;
    private final Provider<CurrentAccountIndicator> currentAccountIndicatorProvider;
    private final AccountDescriptionIndicatorCell.Factory accountDescriptionCellFactory;
    private final BouleColumnMetaFactory metaFactory;
    /**
     * One sort state shared by all the sortable columns, so they work from a single sort setting
     * for the table.
     */
    private final BouleTableSortState<MutableBouleableAccountStatistics> tableSortableState = new BouleTableSortState<>();

    public AccountPreferenceTableView(AccountController accountsPanelController,
            Provider<CurrentAccountIndicator> currentAccountIndicatorProvider,
            AccountDescriptionIndicatorCell.Factory accountDescriptionCellFactory,
            BouleColumnMetaFactory metaFactory) {
        accountsController = accountsPanelController;
        this.currentAccountIndicatorProvider = currentAccountIndicatorProvider;
        this.accountDescriptionCellFactory = accountDescriptionCellFactory;
        this.metaFactory = metaFactory;
        // The source array must be set before setItems, so that the list handed to the table is
        // already backed by the session's accounts.
        accountsAdatper.setBouleArray(accountsController.getTradeSession().getAccounts());
        setupColumns();
        // Every row gets its own AccountSelectableTableRow bound to the shared selection manager;
        // the view argument is not used.
        setCellFactory(view -> createAccountRow((CollectionView) view));
        setItems(accountsAdatper.getObservableList());
        addEventHandler(SimpleTableEvent.ITEM_CLICKED, (Event event) -> handleItemSelected((SimpleTableEvent) event));
    }

    private SimpleTableRow createAccountRow(CollectionView tableView) {
        return new AccountSelectableTableRow(this, accountsController.getSelectedAccountsManager());
    }

    private void setupColumns() {
        SimpleTableColumn<MutableBouleableAccountStatistics> displayNameColumn = AccountColumnFactory.createAccountDescriptionColumn(accountDescriptionCellFactory, accountsController);
        // The header cell is built on each request from the trade session and the selection
        // manager.
        displayNameColumn.setHeaderCellFactory(column
                -> new DisplayNameHeaderCell(accountsController.getTradeSession(), accountsController.getSelectedAccountsManager()));
        // Column order here is the on-screen order, left to right.
        getColumns().addAll(
                displayNameColumn,
                AccountColumnFactory.createCurrentAccountColumn(currentAccountIndicatorProvider),
                AccountColumnFactory.createNetLiqColumn(accountsController.getAppSession(), metaFactory, tableSortableState),
                DesktopAccountColumnType.Gain.createColumn(metaFactory, tableSortableState),
                AccountColumnFactory.createOptionBuyingPowerColumn(metaFactory, tableSortableState));
    }

    /**
     * An event without an item is ignored; otherwise the clicked account flips in or out of the
     * included set.
     */
    protected void handleItemSelected(SimpleTableEvent event) {
        Account account = (Account) event.getItem();
        if (null != account) {
            accountsController.getSelectedAccountsManager().toggleIncluded(account);
        }
    }
}
