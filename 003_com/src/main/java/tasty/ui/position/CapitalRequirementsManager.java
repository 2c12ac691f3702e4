/*
 * Turns the selected account's margin report into table rows. setAccount moves the report observer
 * to the new account and schedules a fetch if no report is held. refresh fetches the report and,
 * once it loads, stores it on the account, which fires the observer and schedules rebuildRoot.
 * rebuildRoot builds a new row tree, carries expanded flags over, hands the report to the SPAN
 * scenarios manager, then resorts, flattening the visible rows into sortedEntries. Changes to the
 * sort state and toggle schedule only the resort. Rebuild, resort and refresh are scheduled on the
 * run loop through ScheduleOnce instead of running inline.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.model.SortDirection;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.tw.amargination.CapitalRequirementsReport;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.model.TwAccount;
import com.cylania.util.ArrayProxy;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.BouleTableSortState;

/**
 * The capital requirements report of the selected account: fetches it from the margin service,
 * keeps it on the account, and turns it into rows, the root (the account's totals) apart and the
 * rows under it flattened as the table shows them: an underlying's positions follow it while it is
 * expanded, and siblings sort by the table's sorted column.
 */
@Singleton
public class CapitalRequirementsManager {

    /**
     * Keys under which account and root changes are fired and observed.
     */
    public enum Property implements Key {
        account,
        root,
    }

    private final TwAmarginationService amarginationService;
    private final CapitalRequirementsPaginatedColumnsManager paginatedColumnsManager;
    private final SpanScenariosManager spanScenariosManager;
    private final BouleProperty<TwAccount> account = new BouleProperty<>(this, Property.account);
    private final BouleProperty<CapitalRequirementsRow> root = new BouleProperty<>(this, Property.root);
    /**
     * The sorted column and direction chosen in the table; the constructor observes both, so
     * either change schedules a resort.
     */
    private final BouleTableSortState<CapitalRequirementsRow> tableState = new BouleTableSortState<>();
    /**
     * The flattened visible rows below the root, replaced all at once by resort through setAll.
     */
    private final ArrayProxy<CapitalRequirementsRow> sortedEntries = new ArrayProxy<>();
    private final ScheduleOnce rebuildRoot;
    private final ScheduleOnce resort;
    private final ScheduleOnce refresh;
    /**
     * Held as fields so the very instance added to an account can be passed to removeObserver
     * later.
     */
    private final Observer<ChangeEvent> reportObserver;
    private final Observer<ChangeEvent> sortObserver;

    @Inject
    public CapitalRequirementsManager(final RunLoop runLoop, final TwAmarginationService amarginationService,
                                      final CapitalRequirementsPaginatedColumnsManager paginatedColumnsManager,
                                      final SpanScenariosManager spanScenariosManager) {
        this.amarginationService = amarginationService;
        this.paginatedColumnsManager = paginatedColumnsManager;
        this.spanScenariosManager = spanScenariosManager;
        this.rebuildRoot = new ScheduleOnce(runLoop, this::rebuildRoot);
        this.resort = new ScheduleOnce(runLoop, this::resort);
        this.refresh = new ScheduleOnce(runLoop, this::refresh);
        // A report change only schedules the rebuild, so no rebuilding runs inside the account's
        // change notification.
        this.reportObserver = event -> rebuildRoot.schedule();
        this.sortObserver = event -> resort.schedule();
        tableState.addObserver(BouleTableSortState.Property.selectedColumn, sortObserver);
        tableState.addObserver(BouleTableSortState.Property.sortDirection, sortObserver);
    }

    public BouleReadOnlyProperty<TwAccount> accountProperty() {
        return account.getReadOnlyProperty();
    }

    public TwAccount getAccount() {
        return account.get();
    }

    /**
     * Shows the account's report, fetching one when the account holds none yet.
     */
    public void setAccount(final TwAccount newAccount) {
        final TwAccount oldAccount = account.get();
        // The same account, including null to null, does nothing, so the observer is never added
        // twice.
        if (oldAccount == newAccount) {
            return;
        }
        if (null != oldAccount) {
            // Detaches first so the old account's later reports no longer rebuild this table.
            oldAccount.removeObserver(TwAccount.Property.capitalRequirements, reportObserver);
        }
        account.set(newAccount);
        if (null != newAccount) {
            newAccount.addObserver(TwAccount.Property.capitalRequirements, reportObserver);
            // Fetches only when the account holds no report; a held report is shown as it is, and
            // scheduleRefresh forces a new fetch.
            if (null == newAccount.getCapitalRequirements()) {
                refresh.schedule();
            }
        }
        // Rebuilds in every case; a null account clears root and the sorted rows.
        rebuildRoot.schedule();
    }

    /**
     * Fetches the report again on the next turn of the run loop.
     */
    public void scheduleRefresh() {
        refresh.schedule();
    }

    /**
     * Fetches the selected account's report; once it loads, the account holds it and the rows
     * follow. Returns the request (already complete when no account is selected).
     */
    public RequestState refresh() {
        final TwAccount current = account.get();
        if (null == current) {
            // With no account, a new request state already marked loaded is returned, so callers
            // waiting for completion go on at once.
            final RequestState none = new RequestState();
            none.setLoaded();
            return none;
        }
        final CapitalRequirementsReport report = amarginationService.fetchCapitalRequirements(current);
        // current is captured, so a report that loads after a switch still lands on the account it
        // was fetched for. That account's observer has been removed, so the table is not rebuilt.
        // A failed load leaves the account's report untouched.
        report.addCompleteListener(state -> {
            if (state.isLoaded()) {
                // Setting the report fires reportObserver on the selected account, which schedules
                // rebuildRoot.
                current.setCapitalRequirements(report);
            }
        });
        return report;
    }

    /**
     * The row of the account's totals; its children are the underlyings.
     */
    public BouleReadOnlyProperty<CapitalRequirementsRow> rootProperty() {
        return root.getReadOnlyProperty();
    }

    public CapitalRequirementsRow getRoot() {
        return root.get();
    }

    /**
     * The rows under the root as the table shows them.
     */
    public BouleArray<CapitalRequirementsRow> getSortedEntries() {
        return sortedEntries;
    }

    public BouleTableSortState<CapitalRequirementsRow> getTableState() {
        return tableState;
    }

    public CapitalRequirementsPaginatedColumnsManager getPaginatedColumnsManager() {
        return paginatedColumnsManager;
    }

    /**
     * Expands a collapsed row or collapses an expanded one.
     */
    public void toggle(final CapitalRequirementsRow row) {
        if (null == row || !row.getExpandable()) {
            return;
        }
        row.setExpanded(!row.getExpanded());
        // Only visibility changes here, so a resort is enough and the tree is kept.
        resort.schedule();
    }

    private void rebuildRoot() {
        final TwAccount current = account.get();
        final CapitalRequirementsRow oldRoot = root.get();
        // A new tree is built on every rebuild, which is why expanded state has to be copied over
        // from the old one.
        final CapitalRequirementsRow newRoot = null == current ? null : CapitalRequirementsRootRow.root(current);
        if (null != oldRoot && null != newRoot) {
            keepExpanded(oldRoot, newRoot);
        }
        // The scenarios manager receives the same report, or null with no account, before root
        // changes.
        spanScenariosManager.setReport(null == current ? null : current.getCapitalRequirements());
        root.set(newRoot);
        // Called directly rather than scheduled, so sortedEntries matches the new root in the same
        // turn.
        resort();
    }

    /**
     * Rows expanded in the old tree stay expanded in the new one (matched by description).
     */
    private static void keepExpanded(final CapitalRequirementsRow oldRow, final CapitalRequirementsRow newRow) {
        // Children are matched by class and description, each old child against every new child,
        // recursing only into matched pairs. New rows with no match keep their own state. If
        // several old rows match one new row, the last of them decides.
        for (CapitalRequirementsRow oldChild : oldRow.getChildren()) {
            for (CapitalRequirementsRow newChild : newRow.getChildren()) {
                if (oldChild.getClass() == newChild.getClass()
                        && Objects.equals(oldChild.getDescription(), newChild.getDescription())) {
                    newChild.setExpanded(oldChild.getExpanded());
                    keepExpanded(oldChild, newChild);
                }
            }
        }
    }

    private void resort() {
        final List<CapitalRequirementsRow> rows = new ArrayList<>();
        final CapitalRequirementsRow current = root.get();
        if (null != current) {
            // The root itself is not listed, only its children and their expanded descendants.
            addVisible(rows, current.getChildren(), comparator());
        }
        sortedEntries.setAll(rows);
    }

    private static void addVisible(final List<CapitalRequirementsRow> rows, final List<CapitalRequirementsRow> siblings,
                                   final Comparator<CapitalRequirementsRow> comparator) {
        // Sorts a copy so the tree's own child order is untouched. Each level is sorted on its
        // own, so children never leave their parent.
        final List<CapitalRequirementsRow> sorted = new ArrayList<>(siblings);
        if (null != comparator) {
            // With no comparator, siblings keep the tree order.
            sorted.sort(comparator);
        }
        for (CapitalRequirementsRow row : sorted) {
            rows.add(row);
            // Pre-order: an expanded row is followed by its visible descendants before its next
            // sibling. With A expanded over children a2 and a1, an ascending sort gives A, a1, a2,
            // B.
            if (row.getExpanded()) {
                addVisible(rows, row.getChildren(), comparator);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Comparator<CapitalRequirementsRow> comparator() {
        // An unsorted table, or a column without a comparator, gives null, which means tree order.
        if (!tableState.isSorted()) {
            return null;
        }
        final BouleColumnType<CapitalRequirementsRow> column = tableState.getSelectedColumn();
        // Unchecked cast: the column's comparator is taken to order rows of this type.
        final Comparator<CapitalRequirementsRow> ascending = (Comparator<CapitalRequirementsRow>) column.getComparator();
        if (null == ascending) {
            return null;
        }
        // Descending reverses the ascending comparator; any other direction keeps it ascending.
        return SortDirection.DESC == tableState.getSortDirection() ? ascending.reversed() : ascending;
    }
}
