/*
 * Keeps a filtered, sorted list of quotes in step with the selected watchlist. Changes of
 * WatchlistTableState reach stateChanged. A new watchlist moves the array observer onto it and
 * schedules syncQuotes, the auto-refresh switch starts or stops a periodic Interval, and a sort
 * change schedules refresh. syncQuotes rebuilds quotes from the watchlist, reusing quotes already
 * subscribed and unsubscribing those no longer listed, then calls refresh, which hands the
 * comparator and direction to filterCollection. filterCollection reads quotes as its source and is
 * what the table and the CSV export iterate.
 */
package tasty.ui;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.filter.FilterCollection;
import com.cylania.model.SortDirection;
import com.cylania.model.Watchlist;
import com.cylania.runloop.Interval;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.util.ArrayProxy;
import com.cylania.util.CsvExportHelper;
import com.cylania.util.CsvWriter;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.BouleTableSortState;
import tasty.ui.boule.table.FixedWatchlistColumnType;
import tasty.ui.util.TitleType;

/**
 * The quotes of the selected watchlist as the watchlist table shows them: one subscribed quote
 * per security of the list (futures only for sessions with futures enabled), passed through the
 * earnings, IV rank and liquidity filters and sorted by the selected column. The list follows the
 * watchlist's changes; with auto-refresh on it is also re-filtered and re-sorted every second as
 * quotes move.
 */
public class WatchlistTableManager {

    /**
     * Period handed to the auto-refresh Interval below.
     */
    public static final long AUTO_REFRESH_INTERVAL = 1_000L;

    private final QuoteService quoteService;
    private final WatchlistPaginatedColumnsManager paginatedColumnsManager;
    private final NestedWatchlistsManager nestedWatchlistsManager;
    private final BouleColumnTextBundleFactory textBundleFactory;
    private final AppTwSession twSession;
    private final WatchlistTableState tableState = new WatchlistTableState();
    /**
     * Unfiltered quotes in watchlist order; only syncQuotes writes it, through setAll.
     */
    private final ArrayProxy<Quote> quotes = new ArrayProxy<>();
    private final FilterCollection<Quote> filterCollection = new FilterCollection<>();
    /**
     * Quotes this manager has subscribed, by security; an entry is released with unsubscribeQuote
     * when its security leaves the list. Reusing an entry avoids a second getQuote for a security
     * already shown.
     */
    private final Map<Security, Quote> subscribed = new HashMap<>();
    /**
     * Scheduled rather than run directly, so several watchlist or selection changes made before
     * the run loop gets to it end in one sync.
     */
    private final ScheduleOnce syncQuotes;
    private final ScheduleOnce refresh;
    private final Interval autoRefresh;
    /**
     * Kept in a field so removeArrayObserver gets the same instance that addArrayObserver
     * registered. Any array event of the watchlist leads to a full resync.
     */
    private final Observer<ArrayEvent> watchlistObserver;
    private final Observer<ChangeEvent> stateObserver;
    /**
     * The watchlist that watchlistObserver is registered on, tracked apart from the table state so
     * it can be detached when the selection changes.
     */
    private Watchlist observedWatchlist;

    @Inject
    public WatchlistTableManager(final RunLoop runLoop, final QuoteService quoteService,
                                 final WatchlistPaginatedColumnsManager paginatedColumnsManager,
                                 final NestedWatchlistsManager nestedWatchlistsManager,
                                 final BouleColumnTextBundleFactory textBundleFactory, final AppTwSession twSession) {
        this.quoteService = quoteService;
        this.paginatedColumnsManager = paginatedColumnsManager;
        this.nestedWatchlistsManager = nestedWatchlistsManager;
        this.textBundleFactory = textBundleFactory;
        this.twSession = twSession;
        this.syncQuotes = new ScheduleOnce(runLoop, this::syncQuotes);
        this.refresh = new ScheduleOnce(runLoop, this::refresh);
        this.autoRefresh = new Interval(runLoop, AUTO_REFRESH_INTERVAL, this::refresh);
        this.watchlistObserver = event -> syncQuotes.schedule();
        this.stateObserver = this::stateChanged;

        // The three filters belong to tableState, so the UI edits them there while this collection
        // applies them to quotes.
        filterCollection.getFilters().add(tableState.getEarningsFilter());
        filterCollection.getFilters().add(tableState.getIvRankFilter());
        filterCollection.getFilters().add(tableState.getLiquidityRatingFilter());
        filterCollection.setSource(quotes);

        // Only these four properties are observed. Nothing here syncs at construction, so the list
        // stays empty until a watchlist is first selected.
        tableState.addObserver(WatchlistTableState.Property.selectedWatchlist, stateObserver);
        tableState.addObserver(WatchlistTableState.Property.autoRefreshEnabled, stateObserver);
        tableState.addObserver(BouleTableSortState.Property.selectedColumn, stateObserver);
        tableState.addObserver(BouleTableSortState.Property.sortDirection, stateObserver);
    }

    public WatchlistTableState getTableState() {
        return tableState;
    }

    public WatchlistPaginatedColumnsManager getPaginatedColumnsManager() {
        return paginatedColumnsManager;
    }

    public NestedWatchlistsManager getNestedWatchlistsManager() {
        return nestedWatchlistsManager;
    }

    /**
     * The filters and their on/off switch; its content is the filtered, sorted quotes.
     */
    public FilterCollection<Quote> getFilterCollection() {
        return filterCollection;
    }

    /**
     * The quotes the table shows.
     */
    public BouleArray<Quote> getFilteredQuotes() {
        return filterCollection;
    }

    /**
     * Every quote of the selected watchlist, unfiltered.
     */
    public BouleArray<Quote> getQuotes() {
        return quotes;
    }

    private void stateChanged(final ChangeEvent event) {
        if (WatchlistTableState.Property.selectedWatchlist == event.getKey()) {
            // Detach from the previous list first; otherwise its edits would keep triggering syncs
            // of the newly selected one.
            if (null != observedWatchlist) {
                observedWatchlist.removeArrayObserver(watchlistObserver);
            }
            observedWatchlist = tableState.getSelectedWatchlist();
            if (null != observedWatchlist) {
                observedWatchlist.addArrayObserver(watchlistObserver);
            }
            // Scheduled even when the new selection is null; the sync then empties the list and
            // releases every subscribed quote.
            syncQuotes.schedule();
        } else if (WatchlistTableState.Property.autoRefreshEnabled == event.getKey()) {
            if (tableState.isAutoRefreshEnabled()) {
                // With auto-refresh off, quotes are only re-sorted and re-filtered on watchlist or
                // sort changes.
                autoRefresh.schedule();
            } else {
                autoRefresh.cancel();
            }
        } else {
            // Reached for selectedColumn and sortDirection, the only other keys registered.
            refresh.schedule();
        }
    }

    /**
     * Subscribes the quotes of the watchlist's securities, in its order, and releases the others.
     */
    private void syncQuotes() {
        // Reads the selection when the scheduled run happens, not when it was requested, so only
        // the latest selection counts.
        final Watchlist watchlist = tableState.getSelectedWatchlist();
        // Insertion-ordered set that keeps the watchlist's order and drops repeats. For example,
        // [A, B, A, F], with F a future and futures disabled, gives {A, B}.
        final Set<Security> securities = new LinkedHashSet<>();
        if (null != watchlist) {
            for (Security security : watchlist) {
                if (null != security && (twSession.isFuturesEnabled() || !isFutures(security))) {
                    securities.add(security);
                }
            }
        }
        final List<Quote> current = new ArrayList<>(securities.size());
        for (Security security : securities) {
            Quote quote = subscribed.get(security);
            if (null == quote) {
                // A null quote is skipped without being stored, so the next sync asks the service
                // again.
                quote = quoteService.getQuote(security);
                if (null == quote) {
                    continue;
                }
                subscribed.put(security, quote);
            }
            current.add(quote);
        }
        // Collected first and removed after the loop, because removing from subscribed while
        // iterating its keySet would throw ConcurrentModificationException. Continuing the
        // example: if subscribed held A and C, A is reused, B is fetched and C is unsubscribed,
        // leaving quotes [qA, qB].
        final List<Security> released = new ArrayList<>();
        for (Security security : subscribed.keySet()) {
            if (!securities.contains(security)) {
                released.add(security);
            }
        }
        for (Security security : released) {
            quoteService.unsubscribeQuote(subscribed.remove(security));
        }
        quotes.setAll(current);
        // Run directly so the sort settings are applied right after the list is replaced.
        refresh();
    }

    private static boolean isFutures(final Security security) {
        // A null asset type counts as not futures, so such securities are shown even with futures
        // disabled.
        return null != security.getAssetType() && (security.getAssetType().isFutures() || security.getAssetType().isFuturesOption());
    }

    /**
     * Sorts by the selected column (in the order of the watchlist while none is) and re-filters.
     */
    @SuppressWarnings("unchecked")
    private void refresh() {
        // Column and direction must both be set for a sort; if either is missing, the sorter is
        // cleared.
        final BouleColumnType<Quote> column = tableState.getSelectedColumn();
        final Comparator<Quote> comparator = null == column || null == tableState.getSortDirection()
                ? null : (Comparator<Quote>) column.getComparator();
        // Without a sorter the direction is reset to ASC rather than left at a previous value.
        filterCollection.setSortDirection(null == comparator || null == tableState.getSortDirection()
                ? SortDirection.ASC : tableState.getSortDirection());
        filterCollection.setSorter(comparator);
    }

    /**
     * E.g. "brokerapp_watchlist_Tech_2024-05-06.csv".
     */
    public String createCsvExportFilename() {
        final Watchlist watchlist = tableState.getSelectedWatchlist();
        // Runs of characters other than letters, digits, dot, underscore and hyphen become one
        // underscore, so "My Tech/Growth" becomes "My_Tech_Growth". A missing watchlist or name
        // gives "watchlist".
        final String name = null == watchlist || null == watchlist.getName() ? "watchlist"
                : watchlist.getName().replaceAll("[^A-Za-z0-9._-]+", "_");
        // ISO_DATE prints the LocalDate as year-month-day, and LocalDate.now() takes the date in
        // the system default time zone.
        return String.format("brokerapp_watchlist_%s_%s.csv", name, LocalDate.now().format(DateTimeFormatter.ISO_DATE));
    }

    /**
     * Writes the shown quotes: the symbol, then the given columns, under a row of titles.
     */
    public CsvExportHelper exportToCsv(final CsvWriter writer, final List<BouleColumnType<Quote>> columns) {
        // One column more than requested, for the leading symbol; with two columns each row has
        // three cells.
        final CsvExportHelper csv = new CsvExportHelper(writer, columns.size() + 1);
        // The symbol heading uses the normal title; the other columns use their descriptive one.
        csv.add(textBundleFactory.getTitle(FixedWatchlistColumnType.SYMBOL).getTitle(TitleType.NORMAL));
        for (BouleColumnType<Quote> column : columns) {
            csv.add(textBundleFactory.getTitle(column).getTitle(TitleType.DESCRIPTIVE));
        }
        csv.endRow();
        // Iterates filterCollection, so only the rows the table shows are written, in its sort
        // order.
        for (Quote quote : filterCollection) {
            // Missing values are written as empty cells so every row keeps the header's width.
            csv.add(null == quote.getSecurity() ? "" : quote.getSecurity().getSymbol());
            for (BouleColumnType<Quote> column : columns) {
                final String text = column.getBouleField().format(quote);
                csv.add(null == text ? "" : text);
            }
            csv.endRow();
        }
        // Flushed before returning, so the caller gets the helper back after all rows are written.
        csv.flush();
        return csv;
    }
}
