/*
 * Dagger factory that builds an ActiveTraderController from five dependencies. It keeps one
 * Provider per constructor argument. Each call to get pulls a value from every provider and passes
 * them to the controller constructor in a fixed order. The static create method forwards its
 * providers to the constructor and returns the result typed only as Factory, so callers need not
 * depend on this class.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.desktop.trade.activetrader.ActiveTraderWatchlistController;
import com.cylania.net.AppSession;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveTraderController_Factory implements Factory<ActiveTraderController> {
  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<ActiveTraderWatchlistController> activeTraderWatchlistControllerProvider;

  private final Provider<ActiveTraderUnderlyingEntryManager> activeTraderUnderlyingEntryManagerProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<AppSession> appSessionProvider;

  public ActiveTraderController_Factory(Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<ActiveTraderWatchlistController> activeTraderWatchlistControllerProvider,
      Provider<ActiveTraderUnderlyingEntryManager> activeTraderUnderlyingEntryManagerProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<AppSession> appSessionProvider) {
    // Each assert runs only when assertions are enabled. Without them a null provider is accepted
    // here and fails later in get with a NullPointerException.
    assert orderEntryManagerProvider != null;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    assert activeTraderWatchlistControllerProvider != null;
    this.activeTraderWatchlistControllerProvider = activeTraderWatchlistControllerProvider;
    assert activeTraderUnderlyingEntryManagerProvider != null;
    this.activeTraderUnderlyingEntryManagerProvider = activeTraderUnderlyingEntryManagerProvider;
    assert unifiedAccountsManagerProvider != null;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public ActiveTraderController get() {
    // Every call builds a new controller. Whether the dependencies are shared between controllers
    // depends on the providers passed in, not on this factory. The argument order must match the
    // ActiveTraderController constructor; the five types all differ, so a mismatch would not
    // compile.
    return new ActiveTraderController(
        orderEntryManagerProvider.get(),
        activeTraderWatchlistControllerProvider.get(),
        activeTraderUnderlyingEntryManagerProvider.get(),
        unifiedAccountsManagerProvider.get(),
        appSessionProvider.get());
  }

  /**
   * Static wiring entry point; it adds nothing beyond calling the constructor.
   */
  public static Factory<ActiveTraderController> create(
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<ActiveTraderWatchlistController> activeTraderWatchlistControllerProvider,
      Provider<ActiveTraderUnderlyingEntryManager> activeTraderUnderlyingEntryManagerProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<AppSession> appSessionProvider) {
    return new ActiveTraderController_Factory(orderEntryManagerProvider, activeTraderWatchlistControllerProvider, activeTraderUnderlyingEntryManagerProvider, unifiedAccountsManagerProvider, appSessionProvider);
  }
}
