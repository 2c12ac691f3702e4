/*
 * Builds NestedWatchlistsManager instances for Dagger from providers of its five dependencies. get
 * pulls one value from each provider in constructor order and hands them to newInstance, so every
 * call yields a new manager. create only wraps the providers.
 */
package com.cylania.ui.manager;

import com.cylania.runloop.RunLoop;
import com.cylania.service.WatchlistService;
import com.cylania.trade.model.TradeSession;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for NestedWatchlistsManager; the session and the two watchlist services may be
 * given as any of their subtypes.
 */
public final class NestedWatchlistsManager_Factory implements Factory<NestedWatchlistsManager> {
  private final Provider<? extends TradeSession> tradeSessionProvider;

  /**
   * Two providers of the same service type. Their order alone decides which one serves public
   * lists, the second constructor argument, and which one serves personal lists.
   */
  private final Provider<? extends WatchlistService> publicWatchlistServiceProvider;

  private final Provider<? extends WatchlistService> watchlistServiceProvider;

  /**
   * The accounts manager only reaches the inner WatchlistsManager that NestedWatchlistsManager
   * builds.
   */
  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public NestedWatchlistsManager_Factory(Provider<? extends TradeSession> tradeSessionProvider, Provider<? extends WatchlistService> publicWatchlistServiceProvider, Provider<? extends WatchlistService> watchlistServiceProvider, Provider<SelectedAccountsManager> selectedAccountsManagerProvider, Provider<RunLoop> runLoopProvider) {
    this.tradeSessionProvider = tradeSessionProvider;
    this.publicWatchlistServiceProvider = publicWatchlistServiceProvider;
    this.watchlistServiceProvider = watchlistServiceProvider;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public NestedWatchlistsManager get() {
    // Every provider's get runs on each call, so a provider that makes new objects gives each
    // manager its own session or services.
    return newInstance(tradeSessionProvider.get(), publicWatchlistServiceProvider.get(), watchlistServiceProvider.get(), selectedAccountsManagerProvider.get(), runLoopProvider.get());
  }

  public static NestedWatchlistsManager_Factory create(Provider<? extends TradeSession> tradeSessionProvider, Provider<? extends WatchlistService> publicWatchlistServiceProvider, Provider<? extends WatchlistService> watchlistServiceProvider, Provider<SelectedAccountsManager> selectedAccountsManagerProvider, Provider<RunLoop> runLoopProvider) {
    return new NestedWatchlistsManager_Factory(tradeSessionProvider, publicWatchlistServiceProvider, watchlistServiceProvider, selectedAccountsManagerProvider, runLoopProvider);
  }

  public static NestedWatchlistsManager newInstance(TradeSession tradeSession, WatchlistService publicWatchlistService, WatchlistService watchlistService, SelectedAccountsManager selectedAccountsManager, RunLoop runLoop) {
    return new NestedWatchlistsManager(tradeSession, publicWatchlistService, watchlistService, selectedAccountsManager, runLoop);
  }
}
