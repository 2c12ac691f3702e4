/*
 * Keeps two live row lists for one group of unique position entries: position rows built from the
 * group's entries, and working-order rows built from an order-status array. Two array observers
 * copy additions and removals from those sources into ArrayProxyMap lists. The lists are keyed by
 * the entry or status each row wraps, so a removal finds the row built earlier. Any change to
 * either list, or to the expanded flag, schedules the supplied rawEntriesUpdater. Position-row
 * changes also schedule a debounced recount of distinct accounts, and the header row shares the
 * statistics updater's summary statistics.
 */
package com.cylania.desktop.control.position.manager;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.desktop.control.position.model.BasePositionRowEntry;
import com.cylania.desktop.control.position.model.PositionRowEntryUtil;
import com.cylania.desktop.control.position.model.PositionTablePositionRowEntry;
import com.cylania.desktop.control.position.model.PositionTableRowEntry;
import com.cylania.desktop.control.position.model.PositionTableUniqueRowEntry;
import com.cylania.desktop.control.position.model.WorkingOrderPositionTableRowEntry;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Debounce;
import com.cylania.runloop.LoopRunnable;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.UniquePositionEntries;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;

import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;

public class PositionTableRowManager implements TearDownable {

    /**
     * Lets positionRowEntries look a row up by the PositionEntry it wraps, which is how
     * removedItems finds the rows to drop; set throws UnsupportedOperationException, so the map
     * can read keys but never rewrite them.
     */
    public static final KeyAccessor<PositionEntry,PositionTableRowEntry> POSITION_KEY_ACCESSOR = new KeyAccessor<PositionEntry, PositionTableRowEntry>() {
        @Override
        public PositionEntry get(PositionTableRowEntry object) {
            return object.getPositionEntry();
        }

        @Override
        public void set(PositionTableRowEntry object, PositionEntry value) {
            throw new UnsupportedOperationException();
        }
    };

    /**
     * Same role for working-order rows, keyed by the OrderStatus each row was built from.
     */
    public static final KeyAccessor<OrderStatus,WorkingOrderPositionTableRowEntry> WORKING_KEY_ACCESSOR = new KeyAccessor<OrderStatus, WorkingOrderPositionTableRowEntry>() {
        @Override
        public OrderStatus get(WorkingOrderPositionTableRowEntry object) {
            return object.getOrderStatus();
        }

        @Override
        public void set(WorkingOrderPositionTableRowEntry object, OrderStatus value) {
            throw new UnsupportedOperationException();
        }
    };

    private final UniquePositionEntries uniquePositionEntries;
    private final QuoteService quoteService;
    private final AccountStatisticsUpdateManager accountStatisticsUpdateManager;
    private final BouleArray<OrderStatus> workingOrderStatuses;
    /**
     * Whether the group's child rows are shown; the constructor's listener reschedules the table
     * rebuild on every change.
     */
    private final BooleanProperty expanded = new SimpleBooleanProperty(this, "expanded");

    /**
     * One row per entry of uniquePositionEntries, seeded in the constructor and then kept in step
     * by positionEntriesArrayObserver.
     */
    private final ArrayProxyMap<PositionEntry,PositionTablePositionRowEntry> positionRowEntries = new ArrayProxyMap<>(
            PositionTablePositionRowEntry.class,
            POSITION_KEY_ACCESSOR
    );

    private final ArrayProxyMap<OrderStatus,WorkingOrderPositionTableRowEntry> workingRowEntries = new ArrayProxyMap<>(
            WorkingOrderPositionTableRowEntry.class,
            WORKING_KEY_ACCESSOR
    );
    private final PositionRowEntryStatsUpdater statisticsUpdater;
    /**
     * Written only by the updateHasMoreThanOneAccount debounce; callers get the read-only view.
     */
    private final ReadOnlyBooleanWrapper hasMoreThanOneAccount = new ReadOnlyBooleanWrapper(this, "hasMoreThanOneAccount");
    private final PositionTableUniqueRowEntry header;

    /**
     * Mirrors the source entry array. Removals drop the rows whose key equals a removed entry, and
     * additions build rows through PositionRowEntryUtil with this manager passed in. The index
     * arguments are not used: new rows are appended through addAll wherever they sit in the
     * source.
     */
    private final BouleArrayObserver<PositionEntry> positionEntriesArrayObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<PositionEntry>() {
        @Override
        public void removedItems(List<PositionEntry> items, int startIndex, int endIndex) {
            positionRowEntries.removeByKeys(items);
        }

        @Override
        public void addedItems(List<PositionEntry> items, int startIndex, int endIndex) {
            List<PositionTablePositionRowEntry> mapped = items.stream()
                    .map(entry -> PositionRowEntryUtil.buildPositionRowEntry(quoteService, PositionTableRowManager.this, entry))
                    .collect(Collectors.toList());
            positionRowEntries.addAll(mapped);
        }
    });

    /**
     * Same mirroring for order statuses; working rows are built from the quote service and status
     * alone, without a reference to this manager.
     */
    private final BouleArrayObserver<OrderStatus> orderStatusArrayObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<OrderStatus>() {
        @Override
        public void removedItems(List<OrderStatus> items, int startIndex, int endIndex) {
            workingRowEntries.removeByKeys(items);
        }

        @Override
        public void addedItems(List<OrderStatus> items, int startIndex, int endIndex) {
            List<WorkingOrderPositionTableRowEntry> mapped = items.stream()
                    .map(entry->PositionRowEntryUtil.buildOrderStatusRowEntry(quoteService, entry)).collect(Collectors.toList());
            workingRowEntries.addAll(mapped);
        }
    });

    private final Debounce updateHasMoreThanOneAccount;

    public PositionTableRowManager(UniquePositionEntries uniquePositionEntries,
                                   QuoteService quoteService,
                                   AccountStatisticsUpdateManager accountStatisticsUpdateManager,
                                   BouleArray<OrderStatus> workingOrderStatuses,
                                   LoopRunnable rawEntriesUpdater) {

        // Counts distinct accounts across position rows: rows for accounts A, A and B give 2, so
        // the flag is true; an empty list or a single account gives false. Debouncing lets a burst
        // of array events cause one recount.
        this.updateHasMoreThanOneAccount = JavaFxRunLoop.createDebounce(33L, ()->{
            boolean result = getPositionRowEntries().stream()
                    .map(BasePositionRowEntry::getAccount)
                    .distinct()
                    .count() > 1L;
            hasMoreThanOneAccount.set(result);
        });

        this.uniquePositionEntries = uniquePositionEntries;
        this.quoteService = quoteService;
        this.accountStatisticsUpdateManager = accountStatisticsUpdateManager;
        this.workingOrderStatuses = workingOrderStatuses;
        // Must come before the header is built, because the header takes this updater's summary
        // statistics.
        this.statisticsUpdater = new PositionRowEntryStatsUpdater(accountStatisticsUpdateManager, uniquePositionEntries.getUnderlyingSecurity());

        this.header = PositionRowEntryUtil.buildHeader(quoteService, this, uniquePositionEntries, statisticsUpdater.getSummaryPositionStatistics());

        // Seeds rows from the entries present now, collecting straight into the existing proxy map
        // through the toCollection supplier. This happens before any array observer is attached,
        // so the seeding does not schedule rawEntriesUpdater.
        uniquePositionEntries.getEntries()
                .stream()
                .map(entry->PositionRowEntryUtil.buildPositionRowEntry(quoteService, this, entry))
                .collect(Collectors.toCollection(()->this.positionRowEntries));

        positionEntriesArrayObserver.setSource(uniquePositionEntries.getEntries());
        // Shared by both row lists, so a change to either one triggers the same rebuild.
        Observer<ArrayEvent> arrayChangeTriggersUpdaterObserver = event -> rawEntriesUpdater.schedule();
        this.positionRowEntries.addArrayObserver(arrayChangeTriggersUpdaterObserver);

        workingOrderStatuses.stream()
                .map(orderStatus-> PositionRowEntryUtil.buildOrderStatusRowEntry(quoteService, orderStatus))
                .collect(Collectors.toCollection(() -> this.workingRowEntries));
        this.orderStatusArrayObserver.setSource(workingOrderStatuses);
        this.workingRowEntries.addArrayObserver(arrayChangeTriggersUpdaterObserver);

        this.expanded.addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> rawEntriesUpdater.schedule());

        this.positionRowEntries.addArrayObserver(event -> updateHasMoreThanOneAccount.schedule());
        // Needed once by hand, because the seeded rows were added before the recount observer
        // above was attached.
        this.updateHasMoreThanOneAccount.schedule();
    }

    public PositionTableUniqueRowEntry getHeader() {
        return header;
    }

    /**
     * Receives the entries the sort manager decided are shown, so the summary statistics cover
     * only visible positions.
     */
    public void setVisiblePositionEntries(List<PositionEntry> positionEntries) {
        statisticsUpdater.setPositionEntries(positionEntries);
    }

    public List<PositionTablePositionRowEntry> getPositionRowEntries() {
        return positionRowEntries;
    }

    public List<WorkingOrderPositionTableRowEntry> getWorkingRowEntries() {
        return workingRowEntries;
    }

    @Override
    public void tearDown() {
        // Stops the statistics updater and detaches both source observers by giving them a null
        // source, so later source changes no longer reach the row lists.
        statisticsUpdater.tearDown();
        positionEntriesArrayObserver.setSource(null);
        orderStatusArrayObserver.setSource(null);
    }

    public BooleanProperty expandedProperty() {
        return expanded;
    }

    public boolean isExpanded() {
        return expanded.get();
    }

    public void setExpanded(boolean expanded) {
        this.expanded.set(expanded);
    }

    public ReadOnlyBooleanProperty hasMoreThanOneAccount() {
        return hasMoreThanOneAccount.getReadOnlyProperty();
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }
}
