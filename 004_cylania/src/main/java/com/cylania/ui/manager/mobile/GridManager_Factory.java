/*
 * Builds GridManager instances for dependency injection, holding one Provider for each constructor
 * argument plus a members injector. Each get call constructs a new manager from fresh provider
 * values, then runs the members injector on it. create wraps the constructor as a static method.
 */
package com.cylania.ui.manager.mobile;

import com.cylania.service.QuoteService;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.PreferenceManager;
import com.cylania.ui.manager.WatchlistsManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GridManager_Factory implements Factory<GridManager> {
  /**
   * Applied after the constructor has already fetched watchlists and registered with the session.
   */
  private final MembersInjector<GridManager> gridManagerMembersInjector;
  private final Provider<TradeSession> tradeSessionProvider;
  private final Provider<QuoteService> quoteServiceProvider;
  private final Provider<WatchlistsManager> watchlistsManagerProvider;
  private final Provider<PreferenceManager> preferenceManagerProvider;

  public GridManager_Factory(
      MembersInjector<GridManager> gridManagerMembersInjector,
      Provider<TradeSession> tradeSessionProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<WatchlistsManager> watchlistsManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    // These asserts reject null arguments only when Java assertions are enabled.
    assert gridManagerMembersInjector != null;
    this.gridManagerMembersInjector = gridManagerMembersInjector;
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    assert quoteServiceProvider != null;
    this.quoteServiceProvider = quoteServiceProvider;
    assert watchlistsManagerProvider != null;
    this.watchlistsManagerProvider = watchlistsManagerProvider;
    assert preferenceManagerProvider != null;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public GridManager get() {
    // Constructing the manager fetches watchlists right away if an account is current, so the
    // WatchlistsManager provider is used during construction.
    GridManager instance = new GridManager(
        tradeSessionProvider.get(), quoteServiceProvider.get(), watchlistsManagerProvider.get(), preferenceManagerProvider.get());
    // Injection comes last, so injected members are not yet set while the constructor runs.
    gridManagerMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GridManager> create(
      MembersInjector<GridManager> gridManagerMembersInjector,
      Provider<TradeSession> tradeSessionProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<WatchlistsManager> watchlistsManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new GridManager_Factory(gridManagerMembersInjector, tradeSessionProvider, quoteServiceProvider, watchlistsManagerProvider, preferenceManagerProvider);
  }
}
