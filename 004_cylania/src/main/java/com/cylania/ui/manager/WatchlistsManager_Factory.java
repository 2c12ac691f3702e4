package com.cylania.ui.manager;

import com.cylania.service.WatchlistService;
import com.cylania.trade.model.TradeSession;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds WatchlistsManager through its injected four-argument constructor.
 */
public final class WatchlistsManager_Factory implements Factory<WatchlistsManager> {
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;
  private final Provider<TradeSession> tradeSessionProvider;
  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;
  private final Provider<WatchlistService> watchlistServiceProvider;

  public WatchlistsManager_Factory(
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<WatchlistService> watchlistServiceProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider
    // surfaces later, in get.
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    assert selectedAccountsManagerProvider != null;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    assert watchlistServiceProvider != null;
    this.watchlistServiceProvider = watchlistServiceProvider;
  }

  @Override
  public WatchlistsManager get() {
    // Each call builds a new instance. Singleton scoping is applied by the component that wraps
    // this factory.
    return new WatchlistsManager(
        asyncTaskServiceProvider.get(),
        tradeSessionProvider.get(),
        selectedAccountsManagerProvider.get(),
        watchlistServiceProvider.get());
  }

  public static Factory<WatchlistsManager> create(
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<WatchlistService> watchlistServiceProvider) {
    return new WatchlistsManager_Factory(
        asyncTaskServiceProvider,
        tradeSessionProvider,
        selectedAccountsManagerProvider,
        watchlistServiceProvider);
  }
}
