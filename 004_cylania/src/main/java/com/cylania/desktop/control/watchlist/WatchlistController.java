/*
 * Connects a watchlist selection to a paginated quote table: the current Watchlist feeds
 * securitiesToQuotesList, its quotes pass through quoteObservableListAdapter into the sort
 * manager, and the table's items are bound to the sort manager's row entries. When a selector is
 * given, the watchlist property is bound to the selector's value, and each non-null choice is
 * saved as lastWatchlistName so getInitialWatchlist can restore it once the watchlists finish
 * loading. Changes to the quote array schedule a placeholder update that picks the empty-table
 * message from the current watchlist. Add, remove and reorder calls go to WatchlistsManager
 * against the current watchlist.
 */
package com.cylania.desktop.control.watchlist;

import com.cylania.desktop.control.watchlist.control.WatchlistComboBox;
import com.cylania.desktop.control.watchlist.model.SymbolColumn;
import com.cylania.desktop.control.watchlist.model.WatchlistColumnType;
import com.cylania.desktop.control.watchlist.util.ExportToCsv;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.desktop.preferences.WatchlistPreferences;
import com.cylania.desktop.util.CsvExporterHelper;
import com.cylania.desktop.util.SyncColumnsWithPreference;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.control.PaginatedTableView;
import com.cylania.javafx.control.model.BouleTableSortManager;
import com.cylania.javafx.control.model.SimpleTableSortManager;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.SecuritiesToQuotesList;
import com.cylania.tw.net.TwSession;
import com.cylania.ui.manager.WatchlistsManager;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.RequestState;
import com.cylania.util.StringUtil;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Label;

public class WatchlistController {

	// Dependency Injected
	private final QuoteService quoteService;
	private final SelectedSecurityManager selectedSecurityManager;
	private final WatchlistsManager watchlistsManager;
	protected final SecuritiesToQuotesList securitiesToQuotesList;
	protected final ObservableListAdapter<Quote> quoteObservableListAdapter;
	/**
	 * Current watchlist; when a selector exists it is bound to the selector's value, and a bound
	 * JavaFX property throws on set, so setWatchlist is then unusable.
	 */
	private final ObjectProperty<Watchlist> watchlist = new SimpleObjectProperty<Watchlist>(this, "watchlist");

	protected final WatchlistPreferences watchlistPreferences;

	// UI Elements
	private final WatchlistComboBox selector;
	private final PaginatedTableView<Quote> table;
	private final SyncColumnsWithPreference<WatchlistColumnType, Quote> syncer;
	private final SimpleTableSortManager<Quote> sortManager;
	/**
	 * Shown while the table has no rows; it reads Loading until updatePlaceholder first runs.
	 */
	private final Label placeholderLabel = new Label("Loading");
	/**
	 * Runs updatePlaceholder through JavaFxRunLoop whenever the quote array observer calls
	 * schedule().
	 */
	private final ScheduleOnce placeholderUpdater = JavaFxRunLoop.createScheduleOnce(this::updatePlaceholder);
	private final TwSession twSession;

	/**
	 * A blank name and a name no watchlist has both fall back to getFirstObject, e.g. a saved name
	 * whose list is not loaded yet; the result is whatever getFirstObject returns in those cases.
	 */
	public static Watchlist findWatchlist(String watchlistName, Watchlists watchlists) {
		if (StringUtil.isPresent(watchlistName)) {
			Watchlist watchlist = watchlists.findByKey(watchlistName);

			// Watchlists might not be loaded yet, and therefore "null"
			if (null == watchlist) {
				return watchlists.getFirstObject();
			}

			// We found it!
			return watchlist;
		} else {
			// Last selected watchlist name not present
			return watchlists.getFirstObject();
		}
	}

	/**
	 * Construction order matters: securitiesToQuotesList must exist before
	 * createObservableListAdapter wraps it, the sort manager needs the adapter's list, and the
	 * symbol column and syncer need the sort manager's sortable state.
	 */
	public WatchlistController(
		WatchlistPreferences watchlistPreferences,
		QuoteService quoteService,
		SelectedSecurityManager selectedSecurityManager,
		WatchlistsManager watchlistsManager,
		WatchlistComboBox selector,
		WatchlistTableView table,
		AsyncTaskService asyncTaskService,
		TwSession twSession
	) {
		this.watchlistPreferences = watchlistPreferences;

		this.quoteService = quoteService;
		this.selectedSecurityManager = selectedSecurityManager;
		this.watchlistsManager = watchlistsManager;

		this.selector = selector;
		this.table = table;
		this.twSession = twSession;

		// Get our mark on things
		table.setWatchlistController(this);

		// Quotes for the watchlist's securities
		securitiesToQuotesList = new SecuritiesToQuotesList(quoteService);
		// Overridable hook called during construction, so an override runs before any subclass
		// fields are initialized.
		quoteObservableListAdapter = createObservableListAdapter();

		// Init table view
		table.setPlaceholder(placeholderLabel);

		// Internal use
		sortManager = new BouleTableSortManager(asyncTaskService, quoteObservableListAdapter.getObservableList());

		// Placeholder updater
		quoteObservableListAdapter.getBouleArray().addArrayObserver(event -> placeholderUpdater.schedule());

		// Fixed columns
		table.getFixedColumns().add(new SymbolColumn(sortManager.getTableSortableState(), this));

		// Columns
		syncer = new SyncColumnsWithPreference<>(
			watchlistPreferences.columns.getObservableList(),
			watchlistPreferences.sortColumn.valueProperty(),
			watchlistPreferences.sortAscending.valueProperty(),
			table.getColumns(),
			sortManager.getTableSortableState()
		);

		// Bind sortManager to table
		table.itemsProperty().bind(sortManager.rowEntriesProperty());

		// The selector
		if (null != selector) {
			// Binds the watchlist property here, before the listener below is added, so the
			// binding's first value does not reach that listener.
			setupSelector();
		}

		// Manage!
		watchlist.addListener((observable, oldValue, newValue) -> {
			// A null selection leaves the previous securities loaded instead of clearing the
			// table.
			if (null == newValue) {
				return;
			}

			securitiesToQuotesList.setSecurities(newValue);
		});

		// Lastly, set our selected value!
		if (null != selector && selector.getValue() != null) {
			// The selector's value at construction was copied by the binding before the listener
			// existed, so it is pushed to the quotes list here by hand.
			securitiesToQuotesList.setSecurities(selector.getValue());
		}
	}

	/**
	 * Picks the message from the watchlist itself rather than the row count: no watchlist, empty
	 * read-only list, empty editable list; any non-empty watchlist clears the text.
	 */
	protected void updatePlaceholder() {
		Watchlist watchlist = getWatchlist();

		if (null == watchlist) {
			setPlaceholderMessage("Please select a watchlist");
			return;
		}

		// Watchlist is selected, but it's empty. Normal stuff.
		if (watchlist.isEmpty()) {
			if (watchlist.isReadOnly()) {
				setPlaceholderMessage("There are no symbols in this watchlist");
			} else {
				setPlaceholderMessage("Please add symbols to your watchlist");
			}

			return;
		}

		setPlaceholderMessage(null);
	}

	/**
	 * Subclasses may override this to supply a different adapter over securitiesToQuotesList.
	 */
	protected ObservableListAdapter<Quote> createObservableListAdapter() {
		return new ObservableListAdapter<Quote>(securitiesToQuotesList);
	}

	/**
	 * The saved name is kept current by the selector listener on every non-null selection.
	 */
	public Watchlist getInitialWatchlist() {
		String watchlistName = watchlistPreferences.lastWatchlistName.getValue();
		Watchlists watchlists = watchlistsManager.getWatchlists();
		return findWatchlist(watchlistName, watchlists);
	}

	/**
	 * Needs a non-null selector; the constructor calls it only in that case.
	 */
	protected void setupSelector() {
		selector.valueProperty().addListener((observable, oldValue, newValue) -> {
			if (null == newValue) {
				return;
			}

			watchlistPreferences.lastWatchlistName.setValue(newValue.getKeyValue());
		});

		// This lets our listener record the data
		watchlist.bind(selector.valueProperty());

		// Set watchlists
		Watchlists watchlists = watchlistsManager.getWatchlists();
		selector.setWatchlists(watchlists);

		// This is a fun story
		// Often times we load before the watchlists are ready
		// If we load again, and they're ready, we should try to set them
		watchlists.addCompleteListener(rs -> {
			// On every successful load the selection is reset to the saved or first watchlist,
			// replacing whatever was selected before.
			if (rs.isLoaded()) {
				Watchlist initialWatchlist = getInitialWatchlist();
				selector.setValue(initialWatchlist);
			}
		});
	}

	/**
	 * Indexes are passed through unchanged; with no watchlist selected the manager receives null.
	 */
	public void moveSecurityByIndex(int sourceIndex, int dropIndex) {
		Watchlist watchlist = getWatchlist();
		watchlistsManager.moveSecurityInWatchlistByIndex(watchlist, sourceIndex, dropIndex);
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
	 * Uses the app-wide selected security, which WatchlistTableView sets on item click, not the
	 * table's own row selection.
	 */
	public void removeSelectedFromWatchlist() {
		removeSecurityFromWatchlist(selectedSecurityManager.getSelectedSecurity());
	}

	public RequestState removeSecurityFromWatchlist(Security security) {
		return watchlistsManager.removeSecurityFromWatchlist(security, getWatchlist());
	}

	public RequestState addSecurityToWatchlist(Security security) {
		return watchlistsManager.addSecurityToWatchlist(security, getWatchlist());
	}

	protected void setPlaceholderMessage(String message) {
		placeholderLabel.setText(message);
	}

	public String createInitialExportCsvFilename() {
		// Needs a selected watchlist, since getName is called on it directly.
		return ExportToCsv.createFileName(twSession, getWatchlist().getName());
	}

	public void exportToCsv(CsvExporterHelper helper) {
		// Columns come from the preferences, rows from the adapter's array rather than the table's
		// current page.
		ExportToCsv.export(helper, watchlistPreferences.columns.getObservableList(), quoteObservableListAdapter.getBouleArray());
	}
}
