package com.cylania.ui.manager;

import com.cylania.runloop.RunLoop;
import com.cylania.service.WatchlistService;
import com.cylania.trade.model.TradeSession;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for WatchlistsManager; the session provider may give any trade session type.
 */
public final class WatchlistsManager_Factory implements Factory<WatchlistsManager> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<? extends TradeSession> tradeSessionProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<WatchlistService> watchlistServiceProvider;

  public WatchlistsManager_Factory(Provider<RunLoop> runLoopProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<SelectedAccountsManager> selectedAccountsManagerProvider, Provider<WatchlistService> watchlistServiceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.watchlistServiceProvider = watchlistServiceProvider;
  }

  @Override
  public WatchlistsManager get() {
    return newInstance(runLoopProvider.get(), tradeSessionProvider.get(), selectedAccountsManagerProvider.get(), watchlistServiceProvider.get());
  }

  public static WatchlistsManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<SelectedAccountsManager> selectedAccountsManagerProvider, Provider<WatchlistService> watchlistServiceProvider) {
    return new WatchlistsManager_Factory(runLoopProvider, tradeSessionProvider, selectedAccountsManagerProvider, watchlistServiceProvider);
  }

  public static WatchlistsManager newInstance(RunLoop runLoop, TradeSession tradeSession, SelectedAccountsManager selectedAccountsManager, WatchlistService watchlistService) {
    return new WatchlistsManager(runLoop, tradeSession, selectedAccountsManager, watchlistService);
  }
}
