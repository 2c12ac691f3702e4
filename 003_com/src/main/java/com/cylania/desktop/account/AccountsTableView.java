/*
 * Paginated table of per-account statistics with an optional totals footer. Rows come from the
 * table manager's sorted entries through an ObservableListAdapter, and the fixed columns are built
 * by AccountColumnFactory. A syncer ties the visible columns and sort order to the account section
 * of the remote desktop preferences. Weak observers on the entry count and on the show-totals
 * preference recompute the footer and the height limits. Clicks change account focus through the
 * selected-accounts manager: a single click toggles an account, a double click focuses it alone,
 * and the totals row ignores both.
 */
package com.cylania.desktop.account;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.account.control.AccountDescriptionIndicatorCell;
import com.cylania.desktop.account.control.AccountSelectableTableRow;
import com.cylania.desktop.account.control.BalancesViewManager;
import com.cylania.desktop.account.control.CurrentAccountIndicator;
import com.cylania.desktop.account.model.AccountColumnFactory;
import com.cylania.desktop.account.model.DesktopAccountColumnType;
import com.cylania.desktop.util.SyncBouleColumnsWithPreference;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.net.AppSession;
import com.cylania.preference.account.AccountPreferences;
import com.cylania.trade.model.Account;
import com.cylania.trade.position.MutableBouleableAccountStatistics;
import com.cylania.trade.position.SummaryAccountStatistics;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;

import javafx.beans.property.Property;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Skin;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.control.PaginatedTableView;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.event.SimpleTableEvent;
import com.cylania.javafx.control.SimpleTableRow;
import tasty.ui.AccountTableManager;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleTableSortState;

public class AccountsTableView extends PaginatedTableView<MutableBouleableAccountStatistics> {
    /**
     * A single instance is handed to the balances column, so all of its cells share it.
     */
    private final BalancesViewManager balancesViewManager = new BalancesViewManager();

    private final AccountController accountsController;
    private final SyncBouleColumnsWithPreference<MutableBouleableAccountStatistics> syncer;
    private final BouleTableSortState<MutableBouleableAccountStatistics> tableSortableState;
    private final AccountTableManager tableManager;
    private final ObservableListAdapter<MutableBouleableAccountStatistics> sortedListAdapter;
    private final AccountStatisticsUpdateManager statisticsUpdateManager;

    /**
     * Strong references for the weak wrappers below. They are kept as fields so the observers stay
     * reachable as long as the table does.
     */
    private final Observer<ChangeEvent> includedAccountsSizeObserver = event -> updateHeights();
    private final WeakObserver<ChangeEvent> weakIncludedAccountsSizeObserver = new WeakObserver<>(includedAccountsSizeObserver);

    private final Observer<ChangeEvent> showTotalsObserver = event -> updateTotalsRow();
    private final WeakObserver<ChangeEvent> weakShowTotalsObserver = new WeakObserver<>(showTotalsObserver);

    @Inject
    public AccountsTableView(AccountController accountsPanelController, Provider<CurrentAccountIndicator> currentAccountIndicatorProvider, AccountDescriptionIndicatorCell.Factory accountDescriptionCellFactory, BouleColumnMetaFactory metaFactory, AccountTableManager accountTableManager, AccountStatisticsUpdateManager statisticsUpdateManager) {
        this.accountsController = accountsPanelController;
        this.tableManager = accountTableManager;
        this.statisticsUpdateManager = statisticsUpdateManager;
        tableManager.getSortedEntries().addObserver(BouleArray.Property.size, weakIncludedAccountsSizeObserver);
        accountsController.getAppSession().getAccountPreferences().addObserver(AccountPreferences.Property.showAccountTableTotals, weakShowTotalsObserver);
        // Called once here so the footer and the heights are correct before any preference change
        // fires.
        updateTotalsRow();

        // Preferred height tracks the minimum set in updateHeights, so the table asks only for its
        // compact height, while the maximum caps it. The cast adapts minHeightProperty's type to
        // the bind signature.
        prefHeightProperty().bind((ObservableValue<Number>) minHeightProperty());

        tableSortableState = tableManager.getTableSortState();

        AppSession appSession = accountsController.getAppSession();

        getFixedColumns().addAll(
                AccountColumnFactory.createAccountDescriptionColumn(accountDescriptionCellFactory, accountsPanelController),
                AccountColumnFactory.createCurrentAccountColumn(currentAccountIndicatorProvider),
                AccountColumnFactory.createBalancesColumn(balancesViewManager),
                AccountColumnFactory.createNetLiqColumn(appSession, metaFactory, tableSortableState),
                AccountColumnFactory.createDayGainColumn(metaFactory, tableSortableState),
                AccountColumnFactory.createYearGainColumn(metaFactory, tableSortableState),
                AccountColumnFactory.createOptionBuyingPowerColumn(metaFactory, tableSortableState),
                AccountColumnFactory.createStockBuyingPowerColumn(metaFactory, tableSortableState));

        // The column list, sort column and sort direction come from the account section of the
        // remote preferences. The syncer also receives the fixed columns and the shared sort
        // state.
        tasty.desktop.preference.remote.AccountPreferences account = accountsController.getTradeSession().getRemoteDesktopPreferences().account;
        this.syncer = new SyncBouleColumnsWithPreference<>(metaFactory,
                account.columns.getObservableList(), account.sortColumn.fxProperty(), account.sortAscending.fxProperty(), getColumns(), tableSortableState, getFixedColumns(), DesktopAccountColumnType::toFxName);

        // Every row is an AccountSelectableTableRow wired to the selected-accounts manager; the
        // tableView argument is not used.
        setCellFactory(tableView -> createAccountRow(tableView));
        // The adapter exposes the sorted entries as the FX list the table displays.
        sortedListAdapter = new ObservableListAdapter<>(tableManager.getSortedEntries());
        setItems(sortedListAdapter.getObservableList());
        addEventHandler(SimpleTableEvent.itemClicked(), event -> handleToggleItemSelected(event));
        addEventHandler(SimpleTableEvent.itemDoubleClicked(), event -> handleSelectOnly(event));
    }

    private SimpleTableRow<MutableBouleableAccountStatistics> createAccountRow(CollectionView<MutableBouleableAccountStatistics> tableView) {
        return new AccountSelectableTableRow(this, accountsController.getSelectedAccountsManager());
    }

    protected void handleSelectOnly(SimpleTableEvent<MutableBouleableAccountStatistics> event) {
        if (isTotalsRow(event)) {
            return;
        }

        // Casts the row item to Account, which relies on every non-totals row holding an Account.
        accountsController.getSelectedAccountsManager().focusExclusively((Account) event.getItem());
    }


    protected void handleToggleItemSelected(SimpleTableEvent<MutableBouleableAccountStatistics> event) {
        if (isTotalsRow(event)) {
            return;
        }

        Account account = (Account) event.getItem();
        // Guards against a click event that carries no item.
        if (null != account) {
            accountsController.getSelectedAccountsManager().toggleFocused(account);
        }
    }

    private boolean isShowTotals() {
        return accountsController.getAppSession().getAccountPreferences().isShowAccountTableTotals();
    }

    private boolean isTotalsRow(SimpleTableEvent<MutableBouleableAccountStatistics> event) {
        return event.getItem() instanceof SummaryAccountStatistics;
    }

    private void updateTotalsRow() {
        if (isShowTotals()) {
            setFooterItem(statisticsUpdateManager.getIncludedAccountsSummary());
        } else {
            setFooterItem(null);
        }
        updateHeights();
    }

    private void updateHeights() {
        // The header always takes one row, and the footer adds a second when totals are shown.
        int headerAndFooterRowCount = isShowTotals() ? 2 : 1;
        int rowsCount = tableManager.getSortedEntries().size() + headerAndFooterRowCount;
        // For example, 10 accounts with totals give rowsCount 12, so the max is 360 and the min is
        // min(12, 5) × 30 = 150. One account without totals gives rowsCount 2, so both min and max
        // are 60.
        setMaxHeight(rowsCount * 30.0);
        // Always show a little bit more than the header and footer
        setMinHeight(Math.min(rowsCount, 3 + headerAndFooterRowCount) * 30.0);
    }

    /**
     * Uses the skin whose footer row drops the generic row styling.
     */
    protected Skin<?> createDefaultSkin() {
        return new AccountsTableViewSkin(this);
    }
}
