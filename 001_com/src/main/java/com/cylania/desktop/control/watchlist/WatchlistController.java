/*
 * Connects a watchlist table to the chosen watchlist. Once the selector finishes loading, its
 * value is bound into the watchlist property. That property pushes the selection into the table
 * manager's state, and the selector listener saves the watchlist's name in preferences. The table
 * shows the table manager's filtered quotes through an ObservableListAdapter, and each change to
 * that array schedules a placeholder update. Columns and sorting are kept in step with preferences
 * by a syncer. Add, remove and move calls go to NestedWatchlistsManager against the current
 * watchlist.
 */
package com.cylania.desktop.control.watchlist;

import com.cylania.desktop.control.FuturesContractSymbolView;
import com.cylania.desktop.control.watchlist.control.NestedWatchlistSelector;
import com.cylania.desktop.control.watchlist.model.DesktopWatchlistColumnType;
import com.cylania.desktop.control.watchlist.model.SymbolColumn;
import com.cylania.desktop.control.watchlist.util.ExportToCsv;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.util.CsvExporterHelper;
import com.cylania.desktop.util.SyncBouleColumnsWithPreference;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.tw.net.TwSession;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.util.RequestState;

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
import tasty.ui.boule.table.FixedWatchlistColumnType;

public class WatchlistController {
  private final QuoteService quoteService;
  private final SelectedSecurityController selectedSecurityController;
  private final NestedWatchlistsManager nestedWatchlistsManager;

  /**
   * Protected so subclasses can inspect the filtered rows, as FilteredWatchlistController does
   * when choosing its placeholder.
   */
  protected final ObservableListAdapter<Quote> quoteObservableListAdapter;

  private final ObjectProperty<Watchlist> watchlist = new SimpleObjectProperty<>(this, "watchlist");
  /**
   * Bound in the constructor to the current watchlist's isReadOnly flag and exposed only as a
   * read-only property.
   */
  private final ReadOnlyBooleanWrapper readOnly = new ReadOnlyBooleanWrapper(this, "readOnly");

  protected final WatchlistPreferences watchlistPreferences;
  private final NestedWatchlistSelector selector;
  protected final WatchlistTableManager watchlistTableManager;

  /**
   * Shows "Loading" until the first scheduled update replaces the text.
   */
  private final Label placeholderLabel = new Label("Loading");
  /**
   * Placeholder refreshes go through the JavaFX run loop instead of running inside the array
   * observer.
   */
  private final ScheduleOnce placeholderUpdater = JavaFxRunLoop.createScheduleOnce(this::updatePlaceholder);
  private final WatchlistTableView table;
  private final TwSession twSession;
  private final SyncBouleColumnsWithPreference<Quote> syncer;
  private final BouleColumnMetaFactory bouleColumnMetaFactory;

  public WatchlistController(
      WatchlistPreferences watchlistPreferences,
      QuoteService quoteService,
      SelectedSecurityController selectedSecurityController,
      NestedWatchlistsManager nestedWatchlistsManager,
      NestedWatchlistSelector nestedWatchlistSelector,
      WatchlistTableView table,
      TwSession twSession,
      Provider<FuturesContractSymbolView.WithHalted> haltedProvider,
      DesktopEventBus desktopEventBus,
      BouleColumnMetaFactory bouleColumnMetaFactory,
      WatchlistTableManager watchlistTableManager) {
    this.watchlistPreferences = watchlistPreferences;

    this.quoteService = quoteService;
    this.selectedSecurityController = selectedSecurityController;

    this.nestedWatchlistsManager = nestedWatchlistsManager;
    this.selector = nestedWatchlistSelector;
    this.table = table;
    this.twSession = twSession;
    this.bouleColumnMetaFactory = bouleColumnMetaFactory;
    this.watchlistTableManager = watchlistTableManager;

    // The table receives this controller before its items and placeholder are set.
    table.setWatchlistController(this);

    // This runs during construction, so an override of createObservableListAdapter must not rely
    // on fields of a subclass, which are not yet assigned.
    this.quoteObservableListAdapter = createObservableListAdapter();

    table.setPlaceholder(placeholderLabel);

    quoteObservableListAdapter.getBouleArray().addArrayObserver(event -> {
      // for now we only need to update the placeholder when anything about quotes change
      placeholderUpdater.schedule();
    });

    // The symbol column is always added as a fixed column. It gets this controller, the shared
    // table state and the selection controller.
    BouleColumnMeta<Quote> symbolColumnMeta = bouleColumnMetaFactory.create(FixedWatchlistColumnType.SYMBOL);
    table.getFixedColumns()
        .add(new SymbolColumn(watchlistTableManager.getTableState(), symbolColumnMeta, this, haltedProvider, selectedSecurityController, desktopEventBus));

    // Preferences
    this.syncer = new SyncBouleColumnsWithPreference<>(
        bouleColumnMetaFactory,
        watchlistPreferences.columns.getObservableList(),
        watchlistPreferences.sortColumn.fxProperty(),
        watchlistPreferences.sortAscending.fxProperty(),
        table.getColumns(), watchlistTableManager.getTableState(),
        table.getFixedColumns(), DesktopWatchlistColumnType::toFxName
    );

    // The rows are the adapter's view of the table manager's filtered quotes, so a filter hides
    // rows here and in CSV export alike.
    table.setItems(quoteObservableListAdapter.getObservableList());

    // selector
    setupSelector();

    // Null values are skipped, so the table state keeps the last non-null watchlist.
    watchlist.addListener((observable, oldValue, newValue) -> {
      if (null == newValue) return;
      watchlistTableManager.getTableState().setSelectedWatchlist(newValue);
    });

    // the listener only fires on changes, so apply an already set watchlist here
    if (null != watchlist.get()) watchlistTableManager.getTableState().setSelectedWatchlist(watchlist.get());

    readOnly.bind(BindingUtil.createObjectBinding(watchlistProperty(), Watchlist::isReadOnly));
  }

  /**
   * A null watchlist gives "Please select a watchlist". An empty read-only one gives "There are no
   * symbols in this watchlist", and an empty editable one asks the user to add symbols. A
   * non-empty watchlist clears the message.
   */
  protected void updatePlaceholder() {
    Watchlist watchlist = getWatchlist();
    if (null == watchlist) {
      setPlaceholderMessage("Please select a watchlist");
      return;
    }
    if (watchlist.isEmpty()) {
      if (watchlist.isReadOnly()) setPlaceholderMessage("There are no symbols in this watchlist");
      else setPlaceholderMessage("Please add symbols to your watchlist");
      return;
    }
    setPlaceholderMessage(null);
  }

  /**
   * Overridable factory for the row source. The default wraps the table manager's filtered quotes.
   */
  protected ObservableListAdapter<Quote> createObservableListAdapter() {
    return new ObservableListAdapter<>(watchlistTableManager.getFilteredQuotes());
  }

  protected void setupSelector() {
    // The selector starts from the last saved watchlist name. The listener and binding are
    // installed only after the returned request completes, and its state is not checked, so they
    // are installed even if loading failed.
    this.selector.setWatchlistManager(nestedWatchlistsManager, watchlistPreferences.lastWatchlistName.getValue()).addCompleteListener(rs -> {
      selector.valueProperty().addListener((ov, oldValue, newValue) -> {
        if (null == newValue) return;
        watchlistPreferences.lastWatchlistName.setValue(newValue.getKeyValue());
      });
      // After this bind, setWatchlist throws, because JavaFX rejects set() on a bound property.
      // Before it, setWatchlist can still change the watchlist.
      watchlist.bind(selector.valueProperty());
    });
  }

  public void moveSecurityByIndex(int sourceIndex, int dropIndex) {
    Watchlist watchlist = getWatchlist();
    nestedWatchlistsManager.moveSecurityInWatchlistByIndex(watchlist, sourceIndex, dropIndex);
  }

  public Watchlist getWatchlist() {
    return watchlist.get();
  }

  public ObjectProperty<Watchlist> watchlistProperty() {
    return watchlist;
  }

  public void setWatchlist(Watchlist watchlist) {
    this.watchlist.set(watchlist);
  }

  /**
   * Uses the application-wide selected security and discards the resulting RequestState.
   */
  public void removeSelectedFromWatchlist() {
    removeSecurityFromWatchlist(selectedSecurityController.getSelectedSecurity());
  }

  public RequestState removeSecurityFromWatchlist(Security security) {
    return nestedWatchlistsManager.removeSecurityFromWatchlist(security, getWatchlist());
  }

  public RequestState addSecurityToWatchlist(Security security) {
    return nestedWatchlistsManager.addSecurityToWatchlist(security, getWatchlist());
  }

  protected void setPlaceholderMessage(String message) {
    placeholderLabel.setText(message);
  }

  /**
   * Requires a non-null watchlist, because its name goes into the file name together with the
   * session.
   */
  public String createInitialExportCsvFilename() {
    return ExportToCsv.createFileName(twSession, getWatchlist().getName());
  }

  /**
   * Exports the rows held by the adapter, which are the filtered quotes, using the column list
   * saved in preferences.
   */
  public void exportToCsv(CsvExporterHelper helper) {
    ExportToCsv.export(
        helper,
        watchlistPreferences.columns.getObservableList(),
        quoteObservableListAdapter.getBouleArray(),
        bouleColumnMetaFactory
    );
  }

  public boolean isReadOnly() {
    return readOnly.get();
  }

  public ReadOnlyBooleanProperty readOnlyProperty() {
    return readOnly.getReadOnlyProperty();
  }

  public SyncBouleColumnsWithPreference<Quote> getSyncer() {
    return syncer;
  }

  public WatchlistTableView getTable() {
    return table;
  }

  public QuoteService getQuoteService() {
    return quoteService;
  }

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
