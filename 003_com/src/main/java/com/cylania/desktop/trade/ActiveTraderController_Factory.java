/*
 * Builds ActiveTraderController instances through Dagger's Factory interface and holds one
 * Provider for each constructor dependency. Callers get the factory from create. Each get() then
 * asks all six providers for a value and hands the results to newInstance, which calls the
 * controller's constructor with the parameters in the same order. The providers are the only state
 * kept, so two get() calls produce two controllers unless the providers themselves return shared
 * objects.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.trade.activetrader.ActiveTraderWatchlistController;
import com.cylania.net.AppSession;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;

public final class ActiveTraderController_Factory implements Factory<ActiveTraderController> {
  /**
   * The fields hold providers rather than values, so dependencies are looked up on each get()
   * call, not when the factory is built.
   */
  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<ActiveTraderWatchlistController> activeTraderWatchlistControllerProvider;

  private final Provider<ActiveTraderUnderlyingEntryManager> activeTraderUnderlyingEntryManagerProvider;

  private final Provider<UnifiedAccountsController> unifiedAccountsManagerProvider;

  private final Provider<AppSession> appSessionProvider;

  /**
   * This provider yields a Supplier, not the preferences, so no RemoteDesktopPreferences is
   * fetched here; only the Supplier is passed on to the controller.
   */
  private final Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider;

  /**
   * Stores the providers without calling any of them; nothing is looked up until get().
   */
  public ActiveTraderController_Factory(
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<ActiveTraderWatchlistController> activeTraderWatchlistControllerProvider,
      Provider<ActiveTraderUnderlyingEntryManager> activeTraderUnderlyingEntryManagerProvider,
      Provider<UnifiedAccountsController> unifiedAccountsManagerProvider,
      Provider<AppSession> appSessionProvider,
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider) {
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.activeTraderWatchlistControllerProvider = activeTraderWatchlistControllerProvider;
    this.activeTraderUnderlyingEntryManagerProvider = activeTraderUnderlyingEntryManagerProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.appSessionProvider = appSessionProvider;
    this.remoteDesktopPreferencesSupplierProvider = remoteDesktopPreferencesSupplierProvider;
  }

  @Override
  public ActiveTraderController get() {
    // The providers are called left to right in constructor order; if any provider throws, the
    // exception propagates and no controller is created.
    return newInstance(
        orderEntryManagerProvider.get(),
        activeTraderWatchlistControllerProvider.get(),
        activeTraderUnderlyingEntryManagerProvider.get(),
        unifiedAccountsManagerProvider.get(),
        appSessionProvider.get(),
        remoteDesktopPreferencesSupplierProvider.get());
  }

  /**
   * Static counterpart of the constructor; it takes the same six providers in the same order.
   */
  public static ActiveTraderController_Factory create(
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<ActiveTraderWatchlistController> activeTraderWatchlistControllerProvider,
      Provider<ActiveTraderUnderlyingEntryManager> activeTraderUnderlyingEntryManagerProvider,
      Provider<UnifiedAccountsController> unifiedAccountsManagerProvider,
      Provider<AppSession> appSessionProvider,
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider) {
    return new ActiveTraderController_Factory(orderEntryManagerProvider, activeTraderWatchlistControllerProvider, activeTraderUnderlyingEntryManagerProvider, unifiedAccountsManagerProvider, appSessionProvider, remoteDesktopPreferencesSupplierProvider);
  }

  /**
   * Builds the controller directly for callers that already hold the values; get() also goes
   * through here, so both paths construct the controller in the same way.
   */
  public static ActiveTraderController newInstance(OrderEntryManager orderEntryManager,
      ActiveTraderWatchlistController activeTraderWatchlistController,
      ActiveTraderUnderlyingEntryManager activeTraderUnderlyingEntryManager,
      UnifiedAccountsController unifiedAccountsManager, AppSession appSession,
      Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier) {
    return new ActiveTraderController(orderEntryManager, activeTraderWatchlistController, activeTraderUnderlyingEntryManager, unifiedAccountsManager, appSession, remoteDesktopPreferencesSupplier);
  }
}
