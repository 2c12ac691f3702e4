/*
 * A watchlist controller that adds quote filtering. It builds a QuoteFilterAdapter from the same
 * preferences and table manager it passes to the superclass, so the filters it edits are those of
 * the shared table state. It overrides the placeholder text so that a table emptied by filters is
 * told apart from a watchlist with no symbols.
 */
package com.cylania.desktop.control.watchlist;

import com.cylania.desktop.control.FuturesContractSymbolView;
import com.cylania.desktop.control.watchlist.control.NestedWatchlistSelector;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.model.Watchlist;
import com.cylania.service.QuoteService;
import com.cylania.tw.net.TwSession;
import com.cylania.ui.manager.NestedWatchlistsManager;

import javax.inject.Provider;

import tasty.desktop.preference.remote.WatchlistPreferences;
import tasty.ui.WatchlistTableManager;
import tasty.ui.boule.table.BouleColumnMetaFactory;

public class FilteredWatchlistController extends WatchlistController {

    private final QuoteFilterAdapter quoteFilterAdapter;

    public FilteredWatchlistController(WatchlistPreferences watchlistPreferences, QuoteService quoteService,
                                       SelectedSecurityController selectedSecurityController,
                                       NestedWatchlistsManager nestedWatchlistsManager,
                                       NestedWatchlistSelector watchlistSelector,
                                       WatchlistTableView tableView, TwSession twSession,
                                       Provider<FuturesContractSymbolView.WithHalted> futuresContractSymbolView,
                                       DesktopEventBus desktopEventBus, BouleColumnMetaFactory columnMetaFactory,
                                       WatchlistTableManager watchlistTableManager) {
        super(watchlistPreferences, quoteService, selectedSecurityController, nestedWatchlistsManager,
                watchlistSelector, tableView, twSession, futuresContractSymbolView,
                desktopEventBus, columnMetaFactory, watchlistTableManager);
        // Created after super returns. The adapter's constructor loads saved filter settings into
        // the table manager's filters and enables them, so filtering is active from the start.
        quoteFilterAdapter = new QuoteFilterAdapter(watchlistPreferences, watchlistTableManager);
    }

    @Override
    protected void updatePlaceholder() {
        // There are three cases. A missing or empty watchlist uses the superclass message. A
        // non-empty watchlist with no rows left in quoteObservableListAdapter means the filters
        // hid every quote; for example, five symbols all excluded gives "No quotes match your
        // filter". Otherwise a null message clears the placeholder.
        final Watchlist watchlist = getWatchlist();
        if (null == watchlist || watchlist.isEmpty()) {
            super.updatePlaceholder();
        } else if (quoteObservableListAdapter.isEmpty()) {
            setPlaceholderMessage("No quotes match your filter");
        } else {
            setPlaceholderMessage(null);
        }
    }

    /**
     * Gives filter controls access to the properties and filters that this controller's table
     * uses.
     */
    public QuoteFilterAdapter getQuoteFilterAdapter() {
        return quoteFilterAdapter;
    }

}
