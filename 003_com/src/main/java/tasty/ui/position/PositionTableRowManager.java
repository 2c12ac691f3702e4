/*
 * Builds and keeps the row entries of one PositionGroup for the position table: a header row,
 * position rows keyed by entry, and working-order rows keyed by order status. Two
 * BouleArrayObservers follow the group's entries and the working-order array. Each added or
 * removed item updates the matching map, and then changed schedules the account-count Debounce and
 * the caller's rowsChanged. The caller then reads getPositionRowEntries and getWorkingRowEntries
 * to lay out the table. Header statistics come from a PositionRowEntryStatsUpdater fed through
 * setVisiblePositionEntries, and tearDown stops the debounce, the updater and both observers.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.runloop.Debounce;
import com.cylania.runloop.LoopRunnable;
import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import tasty.ui.position.model.FixedIncomePositionRowEntry;
import tasty.ui.position.model.PositionTableGroupHeaderRowEntry;
import tasty.ui.position.model.PositionTablePositionRowEntry;
import tasty.ui.position.model.WorkingOrderLegPositionTableRowEntry;
import tasty.ui.position.model.WorkingOrderRowEntry;
import tasty.ui.position.model.WorkingOrderSummaryPositionTableRowEntry;

/**
 * Owns the rows of one group of the position table: a header backed by the group's summed
 * statistics, one row per position and, per working order, a summary row followed by its legs
 * when it has more than one. The rows follow the group's positions and working orders as they
 * change.
 */
public class PositionTableRowManager implements TearDownable {

    private final QuoteService quoteService;
    private final PositionTableState positionTableState;
    private final PositionGroup positionGroup;
    private final BouleArray<OrderStatus> workingOrderStatuses;
    /**
     * Supplied by the caller and scheduled on every row change and on every expand or collapse, so
     * the table can rebuild from the getters.
     */
    private final LoopRunnable rowsChanged;
    private final PositionRowEntryStatsUpdater statisticsUpdater;
    private final PositionTableGroupHeaderRowEntry header;
    /**
     * A LinkedHashMap, so getPositionRowEntries returns rows in the order their entries were
     * added; an entry that is removed and added again moves to the end.
     */
    private final Map<PositionEntry, PositionTablePositionRowEntry> positionRows = new LinkedHashMap<>();
    /**
     * Keyed by identity, so two order statuses that are equal but distinct objects each get their
     * own rows, and removal matches only the exact object that was added.
     */
    private final Map<OrderStatus, List<WorkingOrderRowEntry>> workingRows = new IdentityHashMap<>();
    private final Debounce updateRepresentsMultipleAccounts;
    /**
     * Starts expanded; only setExpanded changes it.
     */
    private boolean expanded = true;

    private final BouleArrayObserver<PositionEntry> positionEntriesObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<PositionEntry>() {
        @Override
        public void removedItems(final List<PositionEntry> items, final int startIndex, final int endIndex) {
            for (PositionEntry entry : new ArrayList<>(items)) {
                // Removal here uses key equality, unlike the identity lookup used for working
                // orders.
                positionRows.remove(entry);
            }
            // changed runs once per array event, not once per removed item.
            changed();
        }

        @Override
        public void addedItems(final List<PositionEntry> items, final int startIndex, final int endIndex) {
            for (PositionEntry entry : items) {
                // addPositionRow skips entries that are already mapped, so an entry reported again
                // keeps its first row.
                addPositionRow(entry);
            }
            changed();
        }
    });

    private final BouleArrayObserver<OrderStatus> workingOrdersObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<OrderStatus>() {
        @Override
        public void removedItems(final List<OrderStatus> items, final int startIndex, final int endIndex) {
            for (OrderStatus orderStatus : new ArrayList<>(items)) {
                workingRows.remove(orderStatus);
            }
            // Same notification as for positions, so the table also rebuilds when only the working
            // orders change.
            changed();
        }

        @Override
        public void addedItems(final List<OrderStatus> items, final int startIndex, final int endIndex) {
            for (OrderStatus orderStatus : items) {
                // addWorkingRows skips order statuses that are already mapped, so each status
                // keeps the rows first built for it.
                addWorkingRows(orderStatus);
            }
            changed();
        }
    });

    public PositionTableRowManager(final QuoteService quoteService,
                                   final RunLoop runLoop,
                                   final AccountStatisticsUpdateManager accountStatisticsUpdateManager,
                                   final PositionTableState positionTableState,
                                   final PositionGroup positionGroup,
                                   final BouleArray<OrderStatus> workingOrderStatuses,
                                   final LoopRunnable rowsChanged) {
        this.quoteService = quoteService;
        this.positionTableState = positionTableState;
        this.positionGroup = positionGroup;
        this.workingOrderStatuses = workingOrderStatuses;
        this.rowsChanged = rowsChanged;
        // This may be null; the util helpers then return null, and the header gets no quotes.
        final Security underlying = positionGroup.getUnderlyingSecurity();
        this.statisticsUpdater = new PositionRowEntryStatsUpdater(accountStatisticsUpdateManager, underlying);
        // The header holds the updater's summary object, which stays the same instance while the
        // updater refreshes it in place.
        this.header = new PositionTableGroupHeaderRowEntry(this, positionGroup, statisticsUpdater.getSummaryPositionStatistics(),
                                                           PositionRowEntryUtil.getQuote(quoteService, underlying),
                                                           PositionRowEntryUtil.getUnderlyingQuote(quoteService, underlying));
        // A burst of changes recounts the accounts once.
        this.updateRepresentsMultipleAccounts = new Debounce(runLoop, 33L, () ->
                header.updateRepresentsMultipleAccounts(positionRows.keySet().stream()
                                                                .map(PositionEntry::getAccount)
                                                                .filter(Objects::nonNull)
                                                                .distinct()
                                                                .count() > 1L));

        // Existing entries are taken first; later array events only carry changes after this.
        for (PositionEntry entry : positionGroup.getEntries()) {
            // addPositionRow ignores duplicates, so an entry listed twice in the group gets one
            // row.
            addPositionRow(entry);
        }
        positionEntriesObserver.setSource(positionGroup.getEntries());
        // A null array means no working-order rows and no observer, and getWorkingRowEntries then
        // returns an empty list.
        if (null != workingOrderStatuses) {
            for (OrderStatus orderStatus : workingOrderStatuses) {
                addWorkingRows(orderStatus);
            }
            workingOrdersObserver.setSource(workingOrderStatuses);
        }
        // The initial rows raised no array event, so the account count is scheduled here once for
        // them.
        updateRepresentsMultipleAccounts.schedule();
    }

    /**
     * Shared by both observers, so the account flag is recounted and the table told for every
     * change of either array.
     */
    private void changed() {
        updateRepresentsMultipleAccounts.schedule();
        rowsChanged.schedule();
    }

    private void addPositionRow(final PositionEntry entry) {
        // The first row built for an entry stays; repeated adds build nothing.
        if (positionRows.containsKey(entry)) {
            return;
        }
        final Security security = entry.getSecurity();
        final Quote quote = PositionRowEntryUtil.getQuote(quoteService, security);
        final UnderlyingQuote underlyingQuote = PositionRowEntryUtil.getUnderlyingQuote(quoteService, security);
        // A BOND security gets the fixed-income row subclass; any other security, or a null one,
        // gets the plain position row.
        final PositionTablePositionRowEntry row = null != security && AssetType.BOND == security.getAssetType()
                ? new FixedIncomePositionRowEntry(this, entry, quote, underlyingQuote)
                : new PositionTablePositionRowEntry(this, entry, quote, underlyingQuote);
        positionRows.put(entry, row);
    }

    /**
     * A single-leg order shows as one row; an order of several legs as a summary row followed by
     * one row per leg.
     */
    private void addWorkingRows(final OrderStatus orderStatus) {
        // Identity lookup, matching the IdentityHashMap keys, so only the very same status object
        // is skipped.
        if (workingRows.containsKey(orderStatus)) {
            return;
        }
        // The summary row and every leg row share the one underlying quote taken from the order's
        // underlying security.
        final Security underlying = orderStatus.getUnderlyingSecurity();
        final UnderlyingQuote underlyingQuote = PositionRowEntryUtil.getUnderlyingQuote(quoteService, underlying);
        final List<WorkingOrderRowEntry> rows = new ArrayList<>();
        rows.add(new WorkingOrderSummaryPositionTableRowEntry(this, orderStatus,
                                                              PositionRowEntryUtil.getQuote(quoteService, underlying), underlyingQuote));
        final List<OrderStatusLeg> legs = orderStatus.getOrderStatusLegs();
        // Example: a two-leg order yields three rows, the summary and two legs; a one-leg order,
        // or one with no legs, yields only the summary row.
        if (legs.size() > 1) {
            for (OrderStatusLeg leg : legs) {
                rows.add(new WorkingOrderLegPositionTableRowEntry(this, orderStatus, leg,
                                                                  PositionRowEntryUtil.getQuote(quoteService, leg.getSecurity()),
                                                                  underlyingQuote));
            }
        }
        workingRows.put(orderStatus, rows);
    }

    public PositionGroup getPositionGroup() {
        return positionGroup;
    }

    public PositionTableGroupHeaderRowEntry getHeader() {
        return header;
    }

    public List<PositionTablePositionRowEntry> getPositionRowEntries() {
        // A new list on each call, in the map's insertion order; changes to it do not reach the
        // manager.
        return new ArrayList<>(positionRows.values());
    }

    /**
     * The working order rows in the order of the working orders.
     */
    public List<WorkingOrderRowEntry> getWorkingRowEntries() {
        if (null == workingOrderStatuses) {
            return Collections.emptyList();
        }
        final List<WorkingOrderRowEntry> rows = new ArrayList<>();
        // The live array is walked instead of the map, which has no order. Example: orders A and
        // B, where B has a summary and two legs, give A's rows followed by B's three. A status
        // with no mapped rows is skipped.
        for (OrderStatus orderStatus : workingOrderStatuses) {
            final List<WorkingOrderRowEntry> orderRows = workingRows.get(orderStatus);
            if (null != orderRows) {
                rows.addAll(orderRows);
            }
        }
        return rows;
    }

    public PositionTableState getPositionTableState() {
        return positionTableState;
    }

    /**
     * Only these entries feed the header statistics: the table passes the positions left after
     * filtering.
     */
    public void setVisiblePositionEntries(final List<PositionEntry> positionEntries) {
        // Passing null empties the header figures until a list is set again.
        statisticsUpdater.setPositionEntries(positionEntries);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(final boolean expanded) {
        // Setting the same value schedules nothing, so rowsChanged fires only on a real toggle.
        if (this.expanded == expanded) {
            return;
        }
        this.expanded = expanded;
        rowsChanged.schedule();
    }

    /**
     * Detaching the sources stops row updates from later array events.
     */
    @Override
    public void tearDown() {
        // The debounce is cancelled first, so an account recount still pending cannot run after
        // teardown.
        updateRepresentsMultipleAccounts.cancel();
        statisticsUpdater.tearDown();
        positionEntriesObserver.setSource(null);
        workingOrdersObserver.setSource(null);
    }
}
