/*
 * A watchlist controller whose placeholder tells an empty watchlist apart from one whose quotes
 * are all hidden by a filter. It also owns a QuoteFilterAdapter built from the same preferences
 * and table manager that the base controller uses.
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

  public FilteredWatchlistController(
      WatchlistPreferences watchlistPreferences,
      QuoteService quoteService,
      SelectedSecurityController selectedSecurityController,
      NestedWatchlistsManager nestedWatchlistsManager,
      NestedWatchlistSelector watchlistMenuButton,
      WatchlistTableView table,
      TwSession twSession,
      Provider<FuturesContractSymbolView.WithHalted> haltedProvider,
      DesktopEventBus desktopEventBus,
      BouleColumnMetaFactory bouleColumnMetaFactory,
      WatchlistTableManager watchlistTableManager
  ) {
    super(
        watchlistPreferences,
        quoteService,
        selectedSecurityController,
        nestedWatchlistsManager,
        watchlistMenuButton,
        table,
        twSession,
        haltedProvider,
        desktopEventBus,
        bouleColumnMetaFactory,
        watchlistTableManager
    );
    // The adapter is created after super() returns, so it is still null during the base
    // constructor, which already sets up the table and the placeholder updates.
    quoteFilterAdapter = new QuoteFilterAdapter(watchlistPreferences, watchlistTableManager);
  }

  /**
   * Runs through the base controller's scheduled placeholder update. A null or empty watchlist
   * falls back to the base messages. For a watchlist with five symbols and a filter matching none,
   * the filtered quote adapter is empty, so the message reports the filter instead.
   */
  @Override protected void updatePlaceholder() {
    Watchlist watchlist = getWatchlist();
    if (null == watchlist || watchlist.isEmpty()) {
      super.updatePlaceholder();
      return;
    }

    // watchlist isn't empty, but filter is showing no results
    if (quoteObservableListAdapter.isEmpty()) {
      setPlaceholderMessage("No quotes match your filter");
    } else {
      setPlaceholderMessage(null);
    }
  }

  public QuoteFilterAdapter getQuoteFilterAdapter() {
    return quoteFilterAdapter;
  }
}
