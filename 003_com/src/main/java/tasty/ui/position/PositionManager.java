/*
 * Every rebuild goes through one deferred ScheduleOnce that all sources feed: the list of
 * underlyings, each underlying's entries, the selection, the active sorter's groups, the table
 * state, and the Interval that fires each second. A rebuild first mirrors the per-underlying
 * entries into long-lived PositionGroup objects and the flat allEntries list. It then picks the
 * groups for the mode, keeps one PositionTableRowManager per group object (matched by identity, so
 * a group's expansion survives), fetches missing bond data, builds, filters and sorts the rows,
 * and highlights the selection. Only then does it replace sortedEntries, and only when the new
 * list differs.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.SimpleArrayObserver;
import com.cylania.desktop.control.position.model.PositionTableComparatorFactory;
import com.cylania.model.SortDirection;
import com.cylania.runloop.Interval;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.model.Security;
import com.cylania.service.QuoteService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwBondDetailsService;
import com.cylania.tw.service.TwFixedIncomeInstrumentsService;
import com.cylania.tw.service.TwSettlementPricesService;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;
import com.cylania.ui.manager.UnderlyingWorkingOrderStatusesManager;
import com.cylania.ui.manager.UniquePositionEntries;
import com.cylania.util.ArrayProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BouleColumnTitleLookup;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.BouleTableSortState;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.BondPositionTablePositionRowEntry;
import tasty.ui.position.model.FixedIncomePositionRowEntry;
import tasty.ui.position.model.PositionTableGroupHeaderRowEntry;
import tasty.ui.position.model.PositionTablePositionRowEntry;
import tasty.ui.position.model.WorkingOrderRowEntry;
import tasty.ui.position.model.WorkingOrderSummaryPositionTableRowEntry;

/**
 * Builds the rows of the position table from the positions and working orders of the selected
 * accounts: grouped as the table state says (by underlying, order chain, custom group or
 * category, or not at all), filtered by instrument kind, closed positions and working orders, and
 * sorted by the selected column. The rows are rebuilt once per turn of the run loop after any
 * change, and re-sorted every second while a column is sorted, as prices move. Bond rows get the
 * bond's details, fixed income rows also the last settlement price, from the brokerage.
 */
@Singleton
public class PositionManager {
    /**
     * Milliseconds between scheduled re-sorts; 1_000 gives the once-a-second resort.
     */
    public static final long SORT_INTERVAL = 1_000L;

    /**
     * Both the fallback order and the order inside a group. groupedRows compares a comparator to
     * this field by reference, so it must stay this one shared instance.
     */
    private static final Comparator<BasePositionRowEntry> BY_SYMBOL = PositionTableComparatorFactory.symbolComparator();

    private final UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager;
    private final UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager;
    private final PositionTableState positionTableState;
    private final PositionTableRowManagerFactory positionTableRowManagerFactory;
    private final SelectedPositionsManager selectedPositionsManager;
    private final PositionPaginatedColumnsManager paginatedColumnsManager;
    private final AppTwSession twSession;
    private final BouleColumnTextBundleFactory textBundleFactory;
    private final TwBondDetailsService bondDetailsService;
    private final TwSettlementPricesService settlementPricesService;
    /**
     * Only three modes have a sorter. For NONE and UNDERLYING, get returns null, and the table
     * falls back to the per-underlying groups.
     */
    private final Map<PositionGroupMode, PositionTableSorter> sorters = new HashMap<>();

    /**
     * Replaced only at the end of rebuild, and only when the rows differ.
     */
    private final ArrayProxy<BasePositionRowEntry> sortedEntries = new ArrayProxy<>();
    /**
     * Every position of the selected accounts; the category grouping reads it.
     */
    private final ArrayProxy<PositionEntry> allEntries = new ArrayProxy<>();
    /**
     * Keyed by Security equality. HashMap accepts a null key, so positions whose unique entries
     * have no underlying share one group with an empty id.
     */
    private final Map<Security, PositionGroup> underlyingGroups = new HashMap<>();
    /**
     * Keyed by identity, so a manager stays attached to the exact group object it was made for.
     * Its expansion state lives as long as that object keeps being returned.
     */
    private final Map<PositionGroup, PositionTableRowManager> rowManagers = new IdentityHashMap<>();
    /**
     * One observer per UniquePositionEntries object, so a change to any underlying's entries
     * schedules a rebuild. Observers are detached and dropped once their object leaves the
     * manager's list.
     */
    private final Map<UniquePositionEntries, SimpleArrayObserver<PositionEntry>> uniqueEntriesObservers = new IdentityHashMap<>();
    private final ScheduleOnce rebuild;
    private final Interval resort;
    private final SimpleArrayObserver<UniquePositionEntries> underlyingsObserver;
    private final SimpleArrayObserver<PositionEntry> selectionObserver;
    private final SimpleArrayObserver<PositionGroup> groupsObserver;
    private final Observer<ChangeEvent> stateObserver;
    /**
     * The mode whose sorter groups groupsObserver is watching. It starts null, so the first
     * rebuild always sets that source, even for NONE.
     */
    private PositionGroupMode builtMode;

    @Inject
    public PositionManager(final UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager,
                           final UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager,
                           final RunLoop runLoop,
                           final AppTwSession twSession,
                           final PositionTableSorterOrderChains positionTableSorterOrderChains,
                           final PositionTableSorterCustomPositionGroups positionTableSorterCustomPositionGroups,
                           final PositionTableState positionTableState,
                           final PositionPaginatedColumnsManager paginatedColumnsManager,
                           final TwBondDetailsService bondDetailsService,
                           final AccountStatisticsUpdateManager accountStatisticsUpdateManager,
                           final BouleColumnTextBundleFactory textBundleFactory,
                           final PositionTableRowManagerFactory positionTableRowManagerFactory,
                           final SelectedPositionsManager selectedPositionsManager,
                           final PositionTableSorterCategoryGroupsFactory positionTableSorterCategoryGroupsFactory,
                           final QuoteService quoteService,
                           final TwFixedIncomeInstrumentsService fixedIncomeInstrumentsService,
                           final TwSettlementPricesService settlementPricesService) {
        this.underlyingPositionEntriesMapManager = underlyingPositionEntriesMapManager;
        this.bondDetailsService = bondDetailsService;
        this.settlementPricesService = settlementPricesService;
        this.twSession = twSession;
        this.textBundleFactory = textBundleFactory;
        this.underlyingWorkingOrderStatusesManager = underlyingWorkingOrderStatusesManager;
        this.positionTableState = positionTableState;
        this.paginatedColumnsManager = paginatedColumnsManager;
        this.positionTableRowManagerFactory = positionTableRowManagerFactory;
        this.selectedPositionsManager = selectedPositionsManager;
        this.rebuild = new ScheduleOnce(runLoop, this::rebuild);
        // Every SORT_INTERVAL it only schedules a rebuild. Prices that moved can reorder the rows,
        // and the equality check at the end of rebuild leaves the table untouched when nothing
        // moved.
        this.resort = new Interval(runLoop, SORT_INTERVAL, rebuild::schedule);

        sorters.put(PositionGroupMode.ORDER_CHAINS, positionTableSorterOrderChains);
        sorters.put(PositionGroupMode.CUSTOM_GROUPS, positionTableSorterCustomPositionGroups);
        // The category sorter is built over allEntries, which syncUnderlyingGroups keeps filled
        // with every position, so category groups follow all accounts' positions.
        sorters.put(PositionGroupMode.CATEGORY, positionTableSorterCategoryGroupsFactory.create(allEntries));

        // All observers feed the same ScheduleOnce, so any mix of changes before the run loop
        // turns produces one rebuild.
        this.underlyingsObserver = new SimpleArrayObserver<>(rebuild);
        this.selectionObserver = new SimpleArrayObserver<>(rebuild);
        this.groupsObserver = new SimpleArrayObserver<>(rebuild);
        this.stateObserver = event -> rebuild.schedule();
        // Every table-state property is watched, plus the two sort properties the state also
        // carries, so filters, grouping and sort choices all trigger a rebuild.
        for (PositionTableState.Property key : PositionTableState.Property.values()) {
            positionTableState.addObserver(key, stateObserver);
        }
        positionTableState.addObserver(BouleTableSortState.Property.selectedColumn, stateObserver);
        positionTableState.addObserver(BouleTableSortState.Property.sortDirection, stateObserver);

        // The sources are set only after every observer exists. The first rebuild is scheduled
        // directly, so the table fills without waiting for a change.
        underlyingsObserver.setSource(underlyingPositionEntriesMapManager.getEntries());
        selectionObserver.setSource(selectedPositionsManager.getSelectedPositions());
        resort.schedule();
        rebuild.schedule();
    }

    public PositionTableState getPositionTableState() {
        return positionTableState;
    }

    /**
     * The session whose accounts' positions are shown (futures / crypto permissions, export file name).
     */
    public AppTwSession getTwSession() {
        return twSession;
    }

    /**
     * The titles of a position column (table header, CSV header).
     */
    public BouleColumnTitleLookup getColumnTitle(final BouleColumnType<?> columnType) {
        return textBundleFactory.getTitle(columnType);
    }

    public PositionPaginatedColumnsManager getPaginatedColumnsManager() {
        return paginatedColumnsManager;
    }

    /**
     * The rows as the table shows them.
     */
    public BouleArray<BasePositionRowEntry> getSortedEntries() {
        return sortedEntries;
    }

    /**
     * The shown rows, with the rows of collapsed groups after their headers, e.g. for exports.
     */
    public List<BasePositionRowEntry> getFlattenedEntriesCopy() {
        // Expanded groups already have their children in sortedEntries. Only the children of
        // collapsed groups are added, as their filtered positions in symbol order followed by
        // their working orders when those are shown.
        final List<BasePositionRowEntry> rows = new ArrayList<>();
        for (BasePositionRowEntry row : sortedEntries) {
            rows.add(row);
            if (row instanceof PositionTableGroupHeaderRowEntry) {
                final PositionTableRowManager manager = ((PositionTableGroupHeaderRowEntry) row).getRowManager();
                if (!manager.isExpanded()) {
                    rows.addAll(visibleChildren(manager, currentComparator()));
                }
            }
        }
        return rows;
    }

    public void scheduleSortUpdate() {
        rebuild.schedule();
    }

    /**
     * Collapses every group when any is expanded, else expands them all.
     */
    public void toggleExpandUnderlyings() {
        // For example, with three groups of which one is expanded, anyExpanded becomes true and
        // all three collapse. With none expanded, all expand, and with no groups nothing changes.
        boolean anyExpanded = false;
        for (PositionTableRowManager manager : rowManagers.values()) {
            anyExpanded |= manager.isExpanded();
        }
        for (PositionTableRowManager manager : rowManagers.values()) {
            manager.setExpanded(!anyExpanded);
        }
        rebuild.schedule();
    }

    // ---------------------------------------------------------------- building

    private void rebuild() {
        // Must run first: groupsFor reads underlyingGroups, and the category sorter reads
        // allEntries.
        syncUnderlyingGroups();
        final PositionGroupMode mode = positionTableState.getGroupMode();
        // The sorter's group list is rewired only when the mode changes, so later changes to that
        // list trigger rebuilds. NONE and UNDERLYING leave groupsObserver without a source.
        if (mode != builtMode) {
            builtMode = mode;
            final PositionTableSorter sorter = sorters.get(mode);
            groupsObserver.setSource(null == sorter ? null : sorter.getPositionGroups());
        }
        final List<PositionGroup> groups = groupsFor(mode);
        // Row managers are brought in line before loadBondData and the row builders, which both
        // iterate rowManagers.
        syncRowManagers(groups);
        loadBondData();

        final Comparator<BasePositionRowEntry> comparator = currentComparator();
        // In NONE mode, groupsFor returned the underlying groups, so their row managers supply the
        // flat rows.
        final List<BasePositionRowEntry> rows = PositionGroupMode.NONE == mode
                ? ungroupedRows(comparator)
                : groupedRows(groups, comparator);
        // Highlights are set on the row objects themselves, so they apply even when the list below
        // is not reset.
        updateHighlights(rows);
        // Unchanged rows are not set again: every reset rebinds the table's rows, which tore down
        // the actions menu of a working order row while it showed (the resort runs every second).
        if (!rows.equals(sortedEntries)) {
            sortedEntries.setAll(rows);
        }
    }

    /**
     * One group per underlying, whose positions mirror the underlying's merged entries of all
     * selected accounts.
     */
    private void syncUnderlyingGroups() {
        final Set<Security> current = new HashSet<>();
        final List<PositionEntry> entries = new ArrayList<>();
        // Identity-based, to match the keys of uniqueEntriesObservers when pruning below.
        final Set<UniquePositionEntries> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        for (UniquePositionEntries unique : underlyingPositionEntriesMapManager.getEntries()) {
            seen.add(unique);
            // Only a UniquePositionEntries object not seen before gets a new observer; existing
            // ones keep theirs.
            uniqueEntriesObservers.computeIfAbsent(unique, key -> {
                final SimpleArrayObserver<PositionEntry> observer = new SimpleArrayObserver<>(rebuild);
                observer.setSource(key.getEntries());
                return observer;
            });
            final Security underlying = unique.getUnderlyingSecurity();
            current.add(underlying);
            PositionGroup group = underlyingGroups.get(underlying);
            if (null == group) {
                group = new PositionGroup(null == underlying ? "" : underlying.getSymbol(), null, underlying);
                underlyingGroups.put(underlying, group);
            }
            final List<PositionEntry> uniqueEntries = new ArrayList<>(unique.getEntries());
            // The group list is compared to a copy of the unique entries and reset only when they
            // differ, so an unchanged list is not reset.
            if (!uniqueEntries.equals(group.getEntries())) {
                group.getEntries().setAll(uniqueEntries);
            }
            entries.addAll(uniqueEntries);
        }
        // Observers of objects no longer listed are detached with setSource(null) before removal,
        // so they stop scheduling rebuilds.
        uniqueEntriesObservers.keySet().removeIf(unique -> {
            if (seen.contains(unique)) {
                return false;
            }
            uniqueEntriesObservers.get(unique).setSource(null);
            return true;
        });
        // Groups of vanished underlyings drop out here. Their row managers are torn down in
        // syncRowManagers once the groups are no longer wanted.
        underlyingGroups.keySet().retainAll(current);
        // Holds the positions of all underlyings, concatenated in the manager's list order, and is
        // reset only on a change.
        if (!entries.equals(allEntries)) {
            allEntries.setAll(entries);
        }
    }

    /**
     * Underlying groups for the underlying mode and for positions no other group holds.
     */
    private List<PositionGroup> groupsFor(final PositionGroupMode mode) {
        // HashMap order is unspecified. groupedRows sorts the headers afterwards, except in the
        // case it leaves in sorter order.
        final List<PositionGroup> underlyings = new ArrayList<>(underlyingGroups.values());
        final PositionTableSorter sorter = sorters.get(mode);
        if (null == sorter) {
            return underlyings;
        }
        final List<PositionGroup> groups = new ArrayList<>(sorter.getPositionGroups());
        // Identity-based: an entry counts as grouped only if that same object sits in a sorter
        // group.
        final Set<PositionEntry> grouped = Collections.newSetFromMap(new IdentityHashMap<>());
        for (PositionGroup group : groups) {
            grouped.addAll(group.getEntries());
        }
        // Positions outside the sorter's groups stay visible under their underlying.
        for (PositionGroup underlying : underlyings) {
            for (PositionEntry entry : underlying.getEntries()) {
                if (!grouped.contains(entry)) {
                    groups.add(rest(underlying, grouped));
                    break;
                }
            }
        }
        return groups;
    }

    /**
     * Keyed by the identity of the underlying group. The same rest object is reused across
     * rebuilds, so its row manager and expansion state survive.
     */
    private final Map<PositionGroup, PositionGroup> restGroups = new IdentityHashMap<>();

    /**
     * The positions of an underlying group that no sorter group holds, kept as one group per
     * underlying.
     */
    private PositionGroup rest(final PositionGroup underlying, final Set<PositionEntry> grouped) {
        // The rest group takes the underlying group's id and underlying security, which lets
        // workingOrdersFor treat it as an underlying group.
        final PositionGroup rest = restGroups.computeIfAbsent(underlying,
                key -> new PositionGroup(key.getId(), null, key.getUnderlyingSecurity()));
        final List<PositionEntry> entries = new ArrayList<>();
        for (PositionEntry entry : underlying.getEntries()) {
            if (!grouped.contains(entry)) {
                entries.add(entry);
            }
        }
        // The rest group's list is reset only when its positions changed.
        if (!entries.equals(rest.getEntries())) {
            rest.getEntries().setAll(entries);
        }
        return rest;
    }

    private void syncRowManagers(final List<PositionGroup> groups) {
        final Set<PositionGroup> wanted = Collections.newSetFromMap(new IdentityHashMap<>());
        wanted.addAll(groups);
        // Managers of groups no longer shown are torn down before they are forgotten.
        rowManagers.entrySet().removeIf(entry -> {
            if (wanted.contains(entry.getKey())) {
                return false;
            }
            entry.getValue().tearDown();
            return true;
        });
        // Rest groups not shown this time, because all their positions are now grouped or the mode
        // has no sorter, are dropped, and a later need builds a fresh one.
        restGroups.values().removeIf(rest -> !wanted.contains(rest));
        for (PositionGroup group : groups) {
            // A new manager receives its group's working orders, or null, and the shared rebuild
            // scheduler. The working-order source is chosen only here, for the whole life of that
            // manager.
            rowManagers.computeIfAbsent(group, key -> positionTableRowManagerFactory.create(key, workingOrdersFor(key), rebuild));
        }
    }

    /**
     * Bond rows without details get them, fixed income rows without a settlement price get it;
     * both fill in when the brokerage answers.
     */
    private void loadBondData() {
        // Runs on every rebuild, so a row whose details or settlement price are still null is
        // asked for them again on the next rebuild.
        for (PositionTableRowManager manager : rowManagers.values()) {
            for (PositionTablePositionRowEntry row : manager.getPositionRowEntries()) {
                if (!(row instanceof BondPositionTablePositionRowEntry)) {
                    continue;
                }
                final BondPositionTablePositionRowEntry bondRow = (BondPositionTablePositionRowEntry) row;
                final Security security = bondRow.getPositionEntry().getSecurity();
                if (null == bondRow.getBondDetails()) {
                    bondRow.setBondDetails(bondDetailsService.fetchBondDetails(security));
                }
                if (bondRow instanceof FixedIncomePositionRowEntry && null == ((FixedIncomePositionRowEntry) bondRow).getSettlementPrice()) {
                    ((FixedIncomePositionRowEntry) bondRow).setSettlementPrice(settlementPricesService.fetchSettlementPrice(security));
                }
            }
        }
    }

    /**
     * Working orders show with the group of their underlying; groups of other kinds show none.
     */
    private BouleArray<OrderStatus> workingOrdersFor(final PositionGroup group) {
        final Security underlying = group.getUnderlyingSecurity();
        // A group counts as an underlying group when it is the current group for its underlying or
        // one of the rest groups. Order-chain, custom and category groups return null; category
        // groups already do because their underlying is null.
        final boolean underlyingGroup = underlyingGroups.get(underlying) == group || restGroups.containsValue(group);
        if (null == underlying || !underlyingGroup) {
            return null;
        }
        return underlyingWorkingOrderStatusesManager.get(underlying);
    }

    /**
     * The sorted column's order, reversed for a descending sort; without a sort, by symbol.
     */
    @SuppressWarnings("unchecked")
    private Comparator<BasePositionRowEntry> currentComparator() {
        final BouleColumnType<BasePositionRowEntry> column = positionTableState.getSelectedColumn();
        final SortDirection direction = positionTableState.getSortDirection();
        // Falls back to symbol order when there is no column, no direction, or a column without a
        // comparator.
        if (null == column || null == direction || null == column.getComparator()) {
            return BY_SYMBOL;
        }
        final Comparator<BasePositionRowEntry> comparator = (Comparator<BasePositionRowEntry>) column.getComparator();
        // reversed() yields a new object, so only the fallback is identical to BY_SYMBOL, which
        // the check in groupedRows relies on.
        return SortDirection.DESC == direction ? comparator.reversed() : comparator;
    }

    /**
     * Rows without a position, such as headers and working orders, always pass. The checks run in
     * order: a closed position is dropped first unless closed positions are shown, and a type that
     * is both futures and option-like follows the futures filter.
     */
    private boolean includes(final BasePositionRowEntry row) {
        final PositionEntry entry = row.getPositionEntry();
        if (null == entry) {
            return true;
        }
        if (!positionTableState.includesClosedPositions() && !entry.isValid()) {
            return false;
        }
        final AssetType assetType = null == entry.getSecurity() ? null : entry.getSecurity().getAssetType();
        if (null == assetType) {
            return true;
        }
        if (AssetType.CRYPTO == assetType) {
            return positionTableState.includesCrypto();
        }
        if (AssetType.BOND == assetType) {
            return positionTableState.includesBonds();
        }
        if (assetType.isFutures()) {
            return positionTableState.includesFutures();
        }
        if (assetType.isOptionLike()) {
            return positionTableState.includesOptions();
        }
        // Any asset type not matched above falls under the stocks filter.
        return positionTableState.includesStocks();
    }

    private List<BasePositionRowEntry> visibleChildren(final PositionTableRowManager manager,
                                                       final Comparator<BasePositionRowEntry> comparator) {
        final List<BasePositionRowEntry> rows = new ArrayList<>();
        for (PositionTablePositionRowEntry row : manager.getPositionRowEntries()) {
            if (includes(row)) {
                rows.add(row);
            }
        }
        // Children are always in symbol order, whichever column the table is sorted by.
        rows.sort(BY_SYMBOL);
        if (positionTableState.includesWorking()) {
            for (WorkingOrderRowEntry row : manager.getWorkingRowEntries()) {
                // Working order rows inside a group are never headers, even the summary row, which
                // becomes a header only when it stands at top level.
                row.setHeader(false);
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Headers sort by the chosen order, positions inside a group by symbol. A group whose rows are
     * all filtered out is left out; a group with only working orders shows them as top-level rows
     * without a header.
     */
    private List<BasePositionRowEntry> groupedRows(final List<PositionGroup> groups,
                                                   final Comparator<BasePositionRowEntry> comparator) {
        final List<PositionTableRowManager> managers = new ArrayList<>();
        for (PositionGroup group : groups) {
            // Every group has a manager, because syncRowManagers just ran with this same list.
            managers.add(rowManagers.get(group));
        }
        // Groups without an underlying (categories) have no symbol to sort by: they keep the sorter's order.
        if (BY_SYMBOL != comparator || groups.stream().allMatch(group -> null != group.getUnderlyingSecurity())) {
            managers.sort((left, right) -> comparator.compare(left.getHeader(), right.getHeader()));
        }

        final List<BasePositionRowEntry> rows = new ArrayList<>();
        for (PositionTableRowManager manager : managers) {
            final List<PositionEntry> visiblePositions = new ArrayList<>();
            for (PositionTablePositionRowEntry row : manager.getPositionRowEntries()) {
                if (includes(row)) {
                    visiblePositions.add(row.getPositionEntry());
                }
            }
            // Records on the manager which of its positions pass the filters.
            manager.setVisiblePositionEntries(visiblePositions);
            // A group with no visible position shows no header. Its working orders, when shown,
            // become top-level rows, with the summary row marked as a header.
            if (visiblePositions.isEmpty()) {
                if (positionTableState.includesWorking()) {
                    final List<WorkingOrderRowEntry> working = manager.getWorkingRowEntries();
                    for (WorkingOrderRowEntry row : working) {
                        row.setHeader(row instanceof WorkingOrderSummaryPositionTableRowEntry);
                        row.setBelowSeparatorNeeded(false);
                        rows.add(row);
                    }
                    // Passing working.size() means an empty list gets no separator, so the
                    // previous group's last row is not marked a second time.
                    markLast(rows, working.size());
                }
                continue;
            }
            final PositionTableGroupHeaderRowEntry header = manager.getHeader();
            header.setBelowSeparatorNeeded(false);
            rows.add(header);
            // Counts the header, so a collapsed group has a size of 1 and its header carries the
            // separator.
            int groupSize = 1;
            if (manager.isExpanded()) {
                for (BasePositionRowEntry child : visibleChildren(manager, comparator)) {
                    child.setBelowSeparatorNeeded(false);
                    rows.add(child);
                    groupSize++;
                }
            }
            markLast(rows, groupSize);
        }
        return rows;
    }

    /**
     * The last row of each group gets the separator below it.
     */
    private static void markLast(final List<BasePositionRowEntry> rows, final int groupSize) {
        // For example, rows [h1, c1, c2] with a groupSize of 3 mark c2. A size of 0 marks nothing.
        if (groupSize > 0 && !rows.isEmpty()) {
            rows.get(rows.size() - 1).setBelowSeparatorNeeded(true);
        }
    }

    /**
     * Without grouping every position is a row of its own, sorted as chosen; working orders follow
     * as top-level rows.
     */
    private List<BasePositionRowEntry> ungroupedRows(final Comparator<BasePositionRowEntry> comparator) {
        final List<BasePositionRowEntry> rows = new ArrayList<>();
        final List<WorkingOrderRowEntry> working = new ArrayList<>();
        for (PositionTableRowManager manager : rowManagers.values()) {
            // Without grouping, no manager shows a visible subset.
            manager.setVisiblePositionEntries(Collections.emptyList());
            for (PositionTablePositionRowEntry row : manager.getPositionRowEntries()) {
                if (includes(row)) {
                    row.setBelowSeparatorNeeded(false);
                    rows.add(row);
                }
            }
            if (positionTableState.includesWorking()) {
                for (WorkingOrderRowEntry row : manager.getWorkingRowEntries()) {
                    row.setHeader(row instanceof WorkingOrderSummaryPositionTableRowEntry);
                    row.setBelowSeparatorNeeded(false);
                    working.add(row);
                }
            }
        }
        // Only positions are sorted. Working orders follow unsorted, in the identity map's
        // iteration order of the managers.
        rows.sort(comparator);
        rows.addAll(working);
        return rows;
    }

    /**
     * Rows of selected positions get the primary highlight, the headers of their groups the
     * secondary one.
     */
    private void updateHighlights(final List<BasePositionRowEntry> rows) {
        // Identity-based, so a row counts as selected only when it holds the same entry object as
        // the selection.
        final Set<PositionEntry> selected = Collections.newSetFromMap(new IdentityHashMap<>());
        selected.addAll(selectedPositionsManager.getSelectedPositions());
        final Set<PositionTableRowManager> selectedGroups = new LinkedHashSet<>();
        for (BasePositionRowEntry row : rows) {
            final boolean isSelected = null != row.getPositionEntry() && selected.contains(row.getPositionEntry());
            // Every row is reset first, which clears highlights left from earlier rebuilds.
            row.setHighlightType(isSelected ? BasePositionRowEntry.HighlightType.PRIMARY : null);
            // Only position rows mark their group, so a selected working order row is highlighted
            // without highlighting a header.
            if (isSelected && row instanceof PositionTablePositionRowEntry) {
                selectedGroups.add(((PositionTablePositionRowEntry) row).getRowManager());
            }
        }
        for (BasePositionRowEntry row : rows) {
            // Runs after the first pass, so a header's secondary highlight overrides the null it
            // was just given.
            if (row instanceof PositionTableGroupHeaderRowEntry
                    && selectedGroups.contains(((PositionTableGroupHeaderRowEntry) row).getRowManager())) {
                row.setHighlightType(BasePositionRowEntry.HighlightType.SECONDARY);
            }
        }
    }
}
