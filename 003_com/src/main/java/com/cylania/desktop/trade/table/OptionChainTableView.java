/*
 * Shows an option chain as a JavaFX table: call columns on the left, the strike column in the
 * middle and put columns on the right, all built once in the constructor from the column factory
 * and the user's order-entry preferences. Rows mirror the controller's row entries through a
 * content binding. When expiration rows are removed, their cached header and overlay are dropped,
 * and every item change schedules a scroll that centers the row nearest the selected underlying's
 * last price. Width changes, throttled by the run loop, add or remove two optional call/put column
 * pairs at fixed breakpoints. Focus events from the order-entry focus manager scroll to the
 * matching leg's row.
 */
package com.cylania.desktop.trade.table;

import com.cylania.boule.Observer;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlayFactory;
import com.cylania.desktop.trade.table.control.ProTableExpirationHeader;
import com.cylania.desktop.trade.table.control.ProTableRow;
import com.cylania.desktop.trade.table.model.ProTableColumnFactory;
import com.cylania.desktop.trade.table.model.ProTableQuoteColumn;
import com.cylania.desktop.trade.table.model.ProTableStrikeColumn;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.ui.manager.SelectedSecurityManager;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.Skin;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.common.util.LambdaUtil;
import com.cylania.util.Tuple;
import tasty.desktop.preference.remote.OrderEntryPreferences;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.control.SimpleTableView;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.ScheduleOnce;
import tasty.ui.orderentry.OrderEntryFocusEvent;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.orderentry.table.ProTableExpirationEntry;
import tasty.ui.orderentry.table.ProTableRowEntry;

public class OptionChainTableView extends SimpleTableView<ProTableRowEntry> {
    /**
     * Package-private so other classes in this package can reach the controller.
     */
    final ProTableController proTableController;
    private final SelectedSecurityManager selectedSecurityManager;

    private final ProTableStrikeColumn strikeColumn;
    private final OptionExpirationOverlayFactory optionExpirationOverlayFactory;
    private final ProTableQuoteColumn bidCallColumn;
    private final ProTableQuoteColumn askCallColumn;
    private final ProTableQuoteColumn bidPutColumn;
    private final ProTableQuoteColumn askPutColumn;

    /**
     * Width thresholds in pixels: below 1480 no optional pair is shown, from 1480 up to 1660 only
     * the first pair is shown, and from 1660 up both pairs are shown.
     */
    public static final double SMALL_BREAKPOINT = 1480.0;
    public static final double MEDIUM_BREAKPOINT = 1660.0;

    /**
     * Runs scrollToLast on the JavaFX run loop when the items listener schedules it, so the scroll
     * happens outside the change callback.
     */
    private final ScheduleOnce scrollToLastScheduler = new ScheduleOnce(JavaFxRunLoop.INSTANCE,
            this::scrollToLast);

    private final JavaFxLoopUpdater columnUpdater;

    /**
     * Keyed by expiration, so the header and overlay survive row rebuilds and are reused until
     * that expiration's row leaves the item list.
     */
    private final Map<OptionExpiration, ProTableExpirationHeader> headerCache = new HashMap<>();
    private final Map<OptionExpiration, OptionExpirationOverlay> overlayCache = new HashMap<>();

    /**
     * Kept in a field so the same observer instance stays registered with the focus manager.
     */
    private final Observer<OrderEntryFocusEvent> handleSecurityEntryFocusRequest =
            event -> handleSecurityEntryFocusRequest(event.getSecurityEntry());

    /**
     * Call/put pairs that are not in the column list at construction; updateColumnConfiguration
     * inserts or removes them as the width changes.
     */
    private final Tuple<SimpleTableColumn<ProTableRowEntry>, SimpleTableColumn<ProTableRowEntry>>
            optionalColumnTuple1;
    private final Tuple<SimpleTableColumn<ProTableRowEntry>, SimpleTableColumn<ProTableRowEntry>>
            optionalColumnTuple2;

    /**
     * Fires once; after the first call it is left registered but returns at once because firstTime
     * is true.
     */
    private final ChangeListener<ObservableList<ProTableRowEntry>> onlyFirstTimeListener;
    private boolean firstTime = false;

    @Inject
    public OptionChainTableView(final ProTableController proTableController,
                                SelectedSecurityManager selectedSecurityManager,
                                OrderEntryFocusManager orderEntryFocusManager,
                                Supplier<RemoteDesktopPreferences> desktopPreferencesSupplier,
                                Provider<ProTableColumnFactory> columnFactoryProvider,
                                OptionExpirationOverlayFactory optionExpirationOverlayFactory) {
        this.proTableController = proTableController;
        this.selectedSecurityManager = selectedSecurityManager;

        this.strikeColumn = new ProTableStrikeColumn(proTableController);
        this.optionExpirationOverlayFactory = optionExpirationOverlayFactory;

        // Runs before any column is built or the row entries are bound, so both work against an
        // initialized controller.
        proTableController.initialize(null, null);

        getStyleClass().add("trade-table-container");

        ProTableColumnFactory factory = columnFactoryProvider.get();

        OrderEntryPreferences orderEntryPrefs = desktopPreferencesSupplier.get().orderEntry;

        optionalColumnTuple1 = new Tuple<>(
                factory.createDataColumn(OptionType.CALL, orderEntryPrefs.tableModeDataColumnThree),
                factory.createDataColumn(OptionType.PUT, orderEntryPrefs.tableModeDataColumnThree));

        optionalColumnTuple2 = new Tuple<>(
                factory.createDataColumn(OptionType.CALL, orderEntryPrefs.tableModeDataColumnFour),
                factory.createDataColumn(OptionType.PUT, orderEntryPrefs.tableModeDataColumnFour));

        // The layout mirrors around the strike: graph, data one, data two, bid, ask for calls,
        // then strike, then bid, ask, data two, data one, graph for puts, eleven columns in all.
        getColumns().setAll(
                factory.createGraphColumn(OptionType.CALL),
                factory.createDataColumn(OptionType.CALL, orderEntryPrefs.tableModeDataColumnOne),
                factory.createDataColumn(OptionType.CALL, orderEntryPrefs.tableModeDataColumnTwo),

                bidCallColumn = factory.createBidColumn(OptionType.CALL),
                askCallColumn = factory.createAskColumn(OptionType.CALL),
                strikeColumn,
                bidPutColumn = factory.createBidColumn(OptionType.PUT),
                askPutColumn = factory.createAskColumn(OptionType.PUT),

                factory.createDataColumn(OptionType.PUT, orderEntryPrefs.tableModeDataColumnTwo),
                factory.createDataColumn(OptionType.PUT, orderEntryPrefs.tableModeDataColumnOne),
                factory.createGraphColumn(OptionType.PUT));

        // Width changes are batched to at most one column update per 30-frames-per-second tick,
        // not one per resize event.
        columnUpdater = JavaFxLoopUpdater.createThrottle(RunLoop.FPS_30)
                .on(widthProperty())
                .thenRun(this::updateColumnConfiguration);

        setItems(FXCollections.observableArrayList());
        itemsProperty().addListener(new ListChangeListener<ProTableRowEntry>() {
            @Override
            public void onChanged(Change<? extends ProTableRowEntry> event) {
                // A single notification can hold several sub-changes, so each is walked, and only
                // removed expiration entries are cleaned up.
                while (event.next()) {
                    if (event.wasRemoved()) {
                        event.getRemoved()
                                .stream()
                                .flatMap(LambdaUtil.equalsType(ProTableExpirationEntry.class))
                                .forEach(expirationEntry -> {
                                    OptionExpiration expiration = expirationEntry.getExpiration();
                                    OptionExpirationOverlay overlay = overlayCache.remove(expiration);
                                    if (null != overlay) {
                                        // The overlay is torn down before the cache drops it;
                                        // headers need no teardown.
                                        overlay.tearDown();
                                    }

                                    headerCache.remove(expiration);
                                });
                    }
                }
                // Runs on every notification, so the view recenters after additions as well as
                // removals.
                scrollToLastScheduler.schedule();
            }
        });

        // The items listener is registered before the binding, so the initial copy of the
        // controller's rows already schedules a scroll.
        itemsProperty().bindContent(proTableController.getRowEntries());

        orderEntryFocusManager.addObserver(handleSecurityEntryFocusRequest);

        onlyFirstTimeListener = (observable, oldValue, newValue) -> {
            if (firstTime) return;
            firstTime = true;

            // Deferred to the next run-loop turn so the focus request runs after the current
            // change has been handled.
            JavaFxRunLoop.INSTANCE.next(
                    orderEntryFocusManager::requestInterestingSecurityEntryFocus);
        };
        // Registered after the content binding, so the copy made by bindContent happens before
        // this listener is attached.
        itemsProperty().addListener(onlyFirstTimeListener);
    }

    // Optional data columns are only shown once the table is wide enough.
    private void updateColumnConfiguration() {
        // Example: at width 1500 the second pair is removed and the first is added. At 1700 both
        // are added, the first pair before the second.
        double currentWidth = getWidth();

        var columns = getColumns();

        if (currentWidth < SMALL_BREAKPOINT) {
            removeTupleFromColumnsList(columns, optionalColumnTuple1);
            removeTupleFromColumnsList(columns, optionalColumnTuple2);
        } else if (currentWidth < MEDIUM_BREAKPOINT) {
            removeTupleFromColumnsList(columns, optionalColumnTuple2);
            addTupleToColumnsList(columns, optionalColumnTuple1);
        } else {
            addTupleToColumnsList(columns, optionalColumnTuple1);
            addTupleToColumnsList(columns, optionalColumnTuple2);
        }
    }

    /**
     * Only the first column is checked, since the two columns are always added and removed
     * together. The call column goes to index 1, just inside the call graph, and the put column
     * goes just before the last column, the put graph. With eleven columns, the call column lands
     * at index 1 and the put column at index 11, ahead of the graph now at 12. Adding the second
     * pair after the first puts it outermost.
     */
    private void addTupleToColumnsList(ObservableList<SimpleTableColumn<ProTableRowEntry>> tableColumns,
                                       Tuple<SimpleTableColumn<ProTableRowEntry>,
                                               SimpleTableColumn<ProTableRowEntry>> columnsToAddTuple) {
        if (!tableColumns.contains(columnsToAddTuple.getFirst())) {
            tableColumns.add(1, columnsToAddTuple.getFirst());
            tableColumns.add(tableColumns.size() - 1, columnsToAddTuple.getSecond());
        }
    }

    private void removeTupleFromColumnsList(ObservableList<SimpleTableColumn<ProTableRowEntry>> tableColumns,
                                            Tuple<SimpleTableColumn<ProTableRowEntry>,
                                                    SimpleTableColumn<ProTableRowEntry>> columnsToRemoveTuple) {
        // Removing a column that is not in the list leaves the list unchanged, so repeated calls
        // below the breakpoint are harmless.
        tableColumns.remove(columnsToRemoveTuple.getFirst());
        tableColumns.remove(columnsToRemoveTuple.getSecond());
    }

    /**
     * Does nothing when no underlying quote is selected. Otherwise the controller picks the
     * expiration entry and the entry maps the last price to the row index to center.
     */
    private void scrollToLast() {
        Quote quote = selectedSecurityManager.getSelectedUnderlyingQuote();
        if (null == quote) return;

        ProTableExpirationEntry proTableExpirationEntry =
                proTableController.determineExpirationEntryToScrollTo();
        if (null != proTableExpirationEntry) {
            scrollToCenter(proTableExpirationEntry.indexForPrice(quote.getLast()));
        }
    }

    @Override
    public SimpleTableRow<ProTableRowEntry> createRow(CollectionView<ProTableRowEntry> tableView) {
        // Each row gets this view so it can reach the shared columns, headers and overlays.
        return new ProTableRow(this);
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new OptionChainTableViewSkin(this, proTableController);
    }

    public ProTableStrikeColumn getStrikeColumn() {
        return strikeColumn;
    }

    /**
     * Built on first request for an expiration and then reused. A later entry with the same
     * expiration gets the header that was built with the earlier entry.
     */
    public ProTableExpirationHeader getExpirationHeader(ProTableExpirationEntry expirationEntry) {
        return headerCache.computeIfAbsent(
                expirationEntry.getExpiration(),
                key -> new ProTableExpirationHeader(
                        proTableController,
                        this,
                        expirationEntry,
                        strikeColumn));
    }

    /**
     * A null leg, or a leg the controller can't find (negative index), is ignored. Scrolling
     * happens only while the controller reports the table as pannable.
     */
    protected void handleSecurityEntryFocusRequest(SecurityEntry leg) {
        if (null == leg) return;

        int index = proTableController.findIndexOf(leg);
        if (index < 0) return;

        if (proTableController.isPannable()) {
            scrollToCenter(index);
        }
    }

    /**
     * Created through the injected factory on first request, cached per expiration, and torn down
     * by the items listener once that expiration's row is removed.
     */
    OptionExpirationOverlay getExpirationOverlay(ProTableExpirationEntry expirationEntry) {
        return overlayCache.computeIfAbsent(
                expirationEntry.getExpiration(),
                key -> optionExpirationOverlayFactory.create(
                        this,
                        expirationEntry));
    }

    /**
     * These four quote columns are assigned inside the setAll call in the constructor and stay in
     * the column list for the life of the view.
     */
    public ProTableQuoteColumn getBidCallColumn() {
        return bidCallColumn;
    }

    public ProTableQuoteColumn getAskCallColumn() {
        return askCallColumn;
    }

    public ProTableQuoteColumn getBidPutColumn() {
        return bidPutColumn;
    }

    public ProTableQuoteColumn getAskPutColumn() {
        return askPutColumn;
    }
}
