/*
 * Keeps a sorted copy of the included accounts for the account table. Observers on the
 * included-accounts array, the sort column and direction, and the sorted field of each account all
 * feed one ScheduleOnce, so a burst of changes leads to a single resort(). resort() copies the
 * accounts and sorts them with the selected column's comparator. It then moves the per-account
 * observers to that column's key and replaces the published array only when the order differs.
 */
package tasty.ui;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.model.SortDirection;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.Account;
import com.cylania.trade.position.MutableBouleableAccountStatistics;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.ArrayProxy;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.ui.account.AccountTablePaginatedColumnsManager;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.BouleTableSortState;

/**
 * The rows of the account table: the included accounts, sorted by the table's sort state. The
 * rows are sorted again, once per turn of the run loop, when the accounts, the sort or the sorted
 * value of an account change.
 */
@Singleton
public class AccountTableManager {
    private final SelectedAccountsManager selectedAccountsManager;

    private final BouleTableSortState<MutableBouleableAccountStatistics> tableSortState = new BouleTableSortState<>();
    private final ArrayProxy<MutableBouleableAccountStatistics> sortedEntries = new ArrayProxy<>();
    /**
     * Coalesces scheduleResort() calls into one resort() on the run loop.
     */
    private final ScheduleOnce resort;

    /**
     * The accounts currently observed for changes of the sorted value, and the key observed.
     */
    private final List<Account> observedAccounts = new ArrayList<>();
    /**
     * Remembered so the observers can be removed with the same key they were added with, even
     * after the sort column changes.
     */
    private Key observedKey;

    /**
     * Registered through weak wrappers; these fields keep them alive as long as the manager lives.
     */
    private final Observer<ArrayEvent> includedAccountsObserver = event -> scheduleResort();
    private final Observer<ChangeEvent> sortObserver = event -> scheduleResort();
    private final Observer<ChangeEvent> valueObserver = event -> scheduleResort();
    /**
     * One shared weak wrapper, so the very instance added to each account can be removed from it
     * later.
     */
    private final WeakObserver<ChangeEvent> weakValueObserver = new WeakObserver<>(valueObserver);

    @Inject
    public AccountTableManager(RunLoop runLoop, SelectedAccountsManager selectedAccountsManager,
                               AccountStatisticsUpdateManager statisticsUpdateManager,
                               AccountTablePaginatedColumnsManager paginatedColumnsManager) {
        this.selectedAccountsManager = selectedAccountsManager;
        this.resort = new ScheduleOnce(runLoop, this::resort);

        selectedAccountsManager.getIncludedAccounts().addArrayObserver(new WeakObserver<>(includedAccountsObserver));
        tableSortState.addObserver(BouleTableSortState.Property.selectedColumn, new WeakObserver<>(sortObserver));
        tableSortState.addObserver(BouleTableSortState.Property.sortDirection, new WeakObserver<>(sortObserver));
        // Sorts once at construction so the entries are filled before any change arrives.
        resort();
    }

    private void scheduleResort() {
        resort.schedule();
    }

    private void resort() {
        final BouleArray<Account> included = selectedAccountsManager.getIncludedAccounts();
        final List<MutableBouleableAccountStatistics> rows = new ArrayList<>(included);

        final BouleColumnType<MutableBouleableAccountStatistics> column = tableSortState.getSelectedColumn();
        // A missing column or a column without a comparator leaves the rows in included order.
        final Comparator<? super MutableBouleableAccountStatistics> comparator = null == column ? null : column.getComparator();
        if (tableSortState.isSorted() && null != comparator) {
            // Descending reverses the comparator rather than the list, and List.sort is stable, so
            // ties keep their included order in both directions.
            rows.sort(SortDirection.DESC == tableSortState.getSortDirection() ? comparator.reversed() : comparator);
        }
        // Runs on every resort, so accounts added or removed since the last one gain or lose their
        // observer. With no comparator, no account is observed.
        observeSortedValue(included, null == comparator ? null : column.getBouleField().getKey());

        // Skips setAll when the order is unchanged, so a value change that moves no row fires no
        // array event.
        if (!rows.equals(new ArrayList<>(sortedEntries))) {
            sortedEntries.setAll(rows);
        }
    }

    /**
     * Follows the sorted value of each included account, so a change of it sorts again.
     */
    private void observeSortedValue(List<Account> accounts, Key key) {
        // Removes with the previous key, before observedKey is overwritten below.
        for (Account account : observedAccounts) {
            account.removeObserver(observedKey, weakValueObserver);
        }
        observedAccounts.clear();
        observedKey = key;
        if (null != key) {
            for (Account account : accounts) {
                account.addObserver(key, weakValueObserver);
                observedAccounts.add(account);
            }
        }
    }

    public BouleArray<MutableBouleableAccountStatistics> getSortedEntries() {
        return sortedEntries;
    }

    public BouleTableSortState<MutableBouleableAccountStatistics> getTableSortState() {
        return tableSortState;
    }
}
