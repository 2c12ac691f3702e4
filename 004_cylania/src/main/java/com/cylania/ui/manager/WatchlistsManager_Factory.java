/*
 * Supplies WatchlistsManager instances to dependency injection. It holds one Provider for each
 * argument of the injected constructor. On every get call it pulls a value from each provider and
 * passes them to that constructor. create is a static shorthand for the constructor.
 */
package com.cylania.ui.manager;

import com.cylania.runloop.RunLoop;
import com.cylania.service.WatchlistService;
import com.cylania.trade.model.TradeSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchlistsManager_Factory implements Factory<WatchlistsManager> {
  private final Provider<RunLoop> runLoopProvider;
  /**
   * The wildcard allows a provider of any TradeSession subtype.
   */
  private final Provider<? extends TradeSession> tradeSessionProvider;
  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;
  private final Provider<WatchlistService> watchlistServiceProvider;

  public WatchlistsManager_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<? extends TradeSession> tradeSessionProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<WatchlistService> watchlistServiceProvider) {
    // These asserts reject null providers only when Java assertions are enabled; otherwise a null
    // is stored and fails later in get.
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    assert selectedAccountsManagerProvider != null;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    assert watchlistServiceProvider != null;
    this.watchlistServiceProvider = watchlistServiceProvider;
  }

  /**
   * Keeps no instance, so each call builds a new manager along with a new positions watchlist and
   * AsyncTaskService.
   */
  @Override
  public WatchlistsManager get() {
    return new WatchlistsManager(
        runLoopProvider.get(),
        tradeSessionProvider.get(),
        selectedAccountsManagerProvider.get(),
        watchlistServiceProvider.get());
  }

  public static Factory<WatchlistsManager> create(
      Provider<RunLoop> runLoopProvider,
      Provider<? extends TradeSession> tradeSessionProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<WatchlistService> watchlistServiceProvider) {
    return new WatchlistsManager_Factory(
        runLoopProvider,
        tradeSessionProvider,
        selectedAccountsManagerProvider,
        watchlistServiceProvider);
  }
}
