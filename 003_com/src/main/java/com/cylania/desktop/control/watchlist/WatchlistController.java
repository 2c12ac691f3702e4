/*
 * Drives a JavaFX watchlist table. The constructor feeds the table manager's filtered quotes into
 * the table through a list adapter, adds a fixed symbol column, and keeps the other columns and
 * the sort order in step with the watchlist preferences through a syncer. Once the nested
 * watchlist selector finishes loading, the current watchlist property is bound to it. Each
 * non-null change is pushed into the table state and saved as the last watchlist name. Add, remove
 * and move requests go to the nested watchlists manager against the current watchlist, and CSV
 * export uses the columns saved in the preferences.
 */
package com.cylania.desktop.control.watchlist;

import com.cylania.desktop.control.FuturesContractSymbolView;
import com.cylania.desktop.control.watchlist.control.NestedWatchlistSelector;
import com.cylania.desktop.control.watchlist.model.DesktopWatchlistColumnType;
import com.cylania.desktop.control.watchlist.model.SymbolColumn;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.util.SyncBouleColumnsWithPreference;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.tw.net.TwSession;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.util.CsvExportHelper;
import com.cylania.util.CsvWriter;
import com.cylania.util.RequestState;

import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Label;

import javax.inject.Provider;

import tasty.desktop.preference.remote.WatchlistPreferences;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.ScheduleOnce;
import tasty.ui.WatchlistTableManager;
import tasty.ui.boule.table.BouleColumnMeta;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.FixedWatchlistColumnType;
import tasty.ui.util.CsvExportable;

public class WatchlistController implements CsvExportable {
    private final QuoteService quoteService;
    private final SelectedSecurityController selectedSecurityController;
    private final NestedWatchlistsManager nestedWatchlistsManager;
    // down cast this to relevant implementation for subclasses
    protected final ObservableListAdapter<Quote> quoteObservableListAdapter;
    private final ObjectProperty<Watchlist> watchlist = new SimpleObjectProperty<Watchlist>(this, "watchlist");
    private final ReadOnlyBooleanWrapper readOnly = new ReadOnlyBooleanWrapper(this, "readOnly");
    protected final WatchlistPreferences watchlistPreferences;
    private final NestedWatchlistSelector selector;
    protected final WatchlistTableManager watchlistTableManager;
    private final Label placeholderLabel = new Label("Loading");
    /**
     * Array observers only schedule this task, and updatePlaceholder itself runs later through the
     * JavaFX run loop.
     */
    private final ScheduleOnce placeholderUpdater = JavaFxRunLoop.createScheduleOnce(this::updatePlaceholder);
    private final WatchlistTableView table;
    private final TwSession twSession;
    private final SyncBouleColumnsWithPreference<Quote> syncer;
    private final BouleColumnMetaFactory bouleColumnMetaFactory;

    public WatchlistController(WatchlistPreferences watchlistPreferences, QuoteService quoteService, SelectedSecurityController selectedSecurityController, NestedWatchlistsManager nestedWatchlistsManager, NestedWatchlistSelector nestedWatchlistSelector, WatchlistTableView table, TwSession twSession, Provider<FuturesContractSymbolView.WithHalted> haltedProvider, DesktopEventBus desktopEventBus, BouleColumnMetaFactory bouleColumnMetaFactory, WatchlistTableManager watchlistTableManager) {
        this.watchlistPreferences = watchlistPreferences;
        this.quoteService = quoteService;
        this.selectedSecurityController = selectedSecurityController;
        this.nestedWatchlistsManager = nestedWatchlistsManager;
        this.selector = nestedWatchlistSelector;
        this.table = table;
        this.twSession = twSession;
        this.bouleColumnMetaFactory = bouleColumnMetaFactory;
        this.watchlistTableManager = watchlistTableManager;

        // Registers the back-reference on the table before the adapter, columns and items are set
        // up.
        table.setWatchlistController(this);

        // This overridable factory is called from the constructor, so a subclass override runs
        // before the subclass's own fields are initialised and must not rely on them.
        quoteObservableListAdapter = createObservableListAdapter();

        table.setPlaceholder(placeholderLabel);
        // Any change to the backing array schedules a placeholder refresh, so the text tracks
        // whether rows are present.
        quoteObservableListAdapter.getBouleArray().addArrayObserver(event -> placeholderUpdater.schedule());
        final BouleColumnMeta<Quote> symbolColumnMeta = bouleColumnMetaFactory.create(FixedWatchlistColumnType.SYMBOL);
        // The symbol column goes into the fixed columns first, and the syncer below is given that
        // same fixed-column list.
        table.getFixedColumns().add(new SymbolColumn(watchlistTableManager.getTableState(), symbolColumnMeta, this, haltedProvider, selectedSecurityController, desktopEventBus));

        // Links the preference column list, sort column and sort direction to the table's columns,
        // and maps column types to JavaFX names with toFxName.
        syncer = new SyncBouleColumnsWithPreference<>(
                bouleColumnMetaFactory,
                watchlistPreferences.columns.getObservableList(),
                watchlistPreferences.sortColumn.fxProperty(),
                watchlistPreferences.sortAscending.fxProperty(),
                table.getColumns(),
                watchlistTableManager.getTableState(),
                table.getFixedColumns(),
                DesktopWatchlistColumnType::toFxName
        );

        table.setItems(quoteObservableListAdapter.getObservableList());

        setupSelector();

        // Null values are ignored, so clearing the watchlist leaves the previously selected
        // watchlist in the table state.
        watchlist.addListener((observable, oldValue, newValue) -> {
            if (null == newValue) return;

            watchlistTableManager.getTableState().setSelectedWatchlist(newValue);
        });

        // The listener only sees later changes, so a watchlist already present at this point, for
        // example one bound by setupSelector, is copied into the table state here.
        if (null != watchlist.get()) {
            watchlistTableManager.getTableState().setSelectedWatchlist(watchlist.get());
        }

        // isReadOnly follows the current watchlist's own read-only flag through this binding.
        readOnly.bind(BindingUtil.createObjectBinding(watchlistProperty(), Watchlist::isReadOnly));
    }

    /**
     * With no watchlist, it asks for a selection. With an empty watchlist, the message depends on
     * whether the list is read-only. Otherwise it passes null to clear the label.
     */
    protected void updatePlaceholder() {
        final Watchlist watchlist = getWatchlist();
        if (null == watchlist) {
            setPlaceholderMessage("Please select a watchlist");
        } else if (watchlist.isEmpty()) {
            if (watchlist.isReadOnly()) {
                setPlaceholderMessage("There are no symbols in this watchlist");

            } else {
                setPlaceholderMessage("Please add symbols to your watchlist");
            }
        } else {
            setPlaceholderMessage(null);
        }
    }

    protected ObservableListAdapter<Quote> createObservableListAdapter() {
        return new ObservableListAdapter<Quote>(watchlistTableManager.getFilteredQuotes());
    }

    protected void setupSelector() {
        // once the selector has loaded, remember its selection and follow it
        selector.setWatchlistManager(nestedWatchlistsManager, watchlistPreferences.lastWatchlistName.getValue()).addCompleteListener(rs -> {
            selector.valueProperty().addListener((observable, oldValue, newValue) -> {
                if (null == newValue) return;

                // The key value is stored rather than the object, so a later session can restore
                // the selection by name.
                watchlistPreferences.lastWatchlistName.setValue(newValue.getKeyValue());
            });

            // After this bind, calling set on the property throws, because JavaFX refuses to set a
            // bound property.
            watchlist.bind(selector.valueProperty());
        });
    }

    /**
     * Both indexes are handed unchanged to the manager together with the current watchlist, which
     * may be null.
     */
    public void moveSecurityByIndex(int sourceIndex, int dropIndex) {
        final Watchlist watchlist = getWatchlist();
        nestedWatchlistsManager.moveSecurityInWatchlistByIndex(watchlist, sourceIndex, dropIndex);
    }

    public Watchlist getWatchlist() {
        return watchlist.get();
    }

    public ObjectProperty<Watchlist> watchlistProperty() {
        return watchlist;
    }

    /**
     * Works only until the selector load completes and binds the property. After that, the
     * selector drives the value.
     */
    public void setWatchlist(Watchlist watchlist) {
        this.watchlist.set(watchlist);
    }

    /**
     * Whatever the selected-security controller returns is passed on, and the RequestState from
     * the removal is discarded.
     */
    public void removeSelectedFromWatchlist() {
        removeSecurityFromWatchlist(selectedSecurityController.getSelectedSecurity());
    }

    /**
     * Operates on the current watchlist and returns the manager's request state so callers can
     * follow completion.
     */
    public RequestState removeSecurityFromWatchlist(Security security) {
        return nestedWatchlistsManager.removeSecurityFromWatchlist(security, getWatchlist());
    }

    public RequestState addSecurityToWatchlist(Security security) {
        return nestedWatchlistsManager.addSecurityToWatchlist(security, getWatchlist());
    }

    protected void setPlaceholderMessage(String message) {
        placeholderLabel.setText(message);
    }

    ////////////////////////////////////////////////////
    //      CsvExportable
    ////////////////////////////////////////////////////
    @Override
    public String createCsvExportFilename() {
        return watchlistTableManager.createCsvExportFilename();
    }

    @Override
    public CsvExportHelper exportToCsv(CsvWriter writer) {
        // Columns come from the saved preference list, each mapped to its boule column type,
        // rather than from the table's current column objects.
        final List<BouleColumnType<Quote>> columns = watchlistPreferences.columns.getValueList().stream()
                .map(columnType -> columnType.getBouleColumnType())
                .collect(Collectors.toList());

        // The table manager writes the rows using the column list built above.
        return watchlistTableManager.exportToCsv(writer, columns);
    }

    ////////////////////////////////////////////
    //      Accessors
    ////////////////////////////////////////////
    public boolean isReadOnly() {
        return readOnly.get();
    }

    /**
     * Exposes only the read-only view, so callers can observe the flag but cannot set or rebind
     * it.
     */
    public ReadOnlyBooleanProperty readOnlyProperty() {
        return readOnly.getReadOnlyProperty();
    }

    /**
     * Callers get the same syncer that links the table columns to the preferences.
     */
    public SyncBouleColumnsWithPreference<Quote> getSyncer() {
        return syncer;
    }

    public WatchlistTableView getTable() {
        return table;
    }

    public QuoteService getQuoteService() {
        return quoteService;
    }

    /**
     * Delegates to the nested watchlists manager. The personal accessor below works the same way.
     */
    public Watchlists getPublicWatchlists() {
        return nestedWatchlistsManager.getPublicWatchlists();
    }

    public Watchlists getPersonalWatchlists() {
        return nestedWatchlistsManager.getPersonalWatchlists();
    }

    public WatchlistTableManager getWatchlistTableManager() {
        return watchlistTableManager;
    }
}
