/*
 * Extends the watchlist controller so its table shows only the quotes that pass a QuoteFilter. It
 * replaces the list-adapter factory so quotes built from the watchlist's securities go through the
 * filter first. It also adds a placeholder message for a non-empty watchlist with no matching
 * quotes. The filter and the unfiltered quote list are exposed to other controls.
 */
package com.cylania.desktop.control.watchlist;

import com.cylania.boule.BouleArray;
import com.cylania.desktop.control.watchlist.control.WatchlistComboBox;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.desktop.preferences.WatchlistPreferences;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.model.Watchlist;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.util.SecuritiesToQuotesList;
import com.cylania.tw.net.TwSession;
import com.cylania.ui.manager.WatchlistsManager;
import com.cylania.util.AsyncTaskService;

public class FilteredWatchlistController extends WatchlistController {

  private QuoteFilter quoteFilter;

  public FilteredWatchlistController(WatchlistPreferences watchlistPreferences, QuoteService quoteService, SelectedSecurityManager selectedSecurityManager, WatchlistsManager watchlistsManager, WatchlistComboBox selector, WatchlistTableView table, AsyncTaskService asyncTaskService, TwSession twSession) {
    super(watchlistPreferences, quoteService, selectedSecurityManager, watchlistsManager, selector, table, asyncTaskService,
            twSession
    );
  }

  @Override
  protected ObservableListAdapter<Quote> createObservableListAdapter() {
    // quoteFilter is assigned only here, so getQuoteFilter returns null until the superclass asks
    // for the adapter.
    quoteFilter = new QuoteFilter(watchlistPreferences);
    quoteFilter.setSource((BouleArray) securitiesToQuotesList);
    return new ObservableListAdapter<>(quoteFilter.getFiltered());
  }

  @Override
  protected void updatePlaceholder() {
    Watchlist watchlist = getWatchlist();
    if (null != watchlist && !watchlist.isEmpty()) {
      // A non-empty watchlist whose filtered list is empty gets the filter message. A null message
      // clears the placeholder once quotes are shown, and a missing or empty watchlist keeps the
      // superclass placeholder.
      if (quoteObservableListAdapter.isEmpty()) {
        setPlaceholderMessage("No quotes match your filter");
      } else {
        setPlaceholderMessage(null);
      }
      return;
    }
    super.updatePlaceholder();
  }

  public QuoteFilter getQuoteFilter() {
    return quoteFilter;
  }

  public SecuritiesToQuotesList getSecuritiesToQuotesList() {
    return securitiesToQuotesList;
  }
}
