/*
 * Lets Dagger construct ActiveTraderController from eight providers. They cover order entry, the
 * watchlist, underlying entry, two session objects, a remote preferences supplier, bracket order
 * entry and analytics. The factory only stores the providers. Each get call resolves all eight in
 * constructor order and passes them to newInstance, which calls the constructor directly. The
 * dagger.Reusable scope in the metadata is not applied in this class, so the class itself never
 * keeps a controller.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.trade.activetrader.ActiveTraderWatchlistController;
import com.cylania.net.AppSession;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActiveTraderController_Factory implements Factory<ActiveTraderController> {
  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<ActiveTraderWatchlistController> activeTraderWatchlistControllerProvider;

  private final Provider<ActiveTraderUnderlyingEntryManager> activeTraderUnderlyingEntryManagerProvider;

  private final Provider<AppSession> appSessionProvider;

  // The provider yields a Supplier rather than the preferences themselves, so the controller gets
  // something it can query later instead of one fixed value.
  private final Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider;

  private final Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  // A second session type beside AppSession; each has its own provider, and both resolved objects
  // are passed straight through.
  private final Provider<AppTwSession> appTwSessionProvider;

  // Stores the providers without calling them, so no dependency is built until get runs, and none
  // is checked for null here.
  public ActiveTraderController_Factory(Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<ActiveTraderWatchlistController> activeTraderWatchlistControllerProvider,
      Provider<ActiveTraderUnderlyingEntryManager> activeTraderUnderlyingEntryManagerProvider,
      Provider<AppSession> appSessionProvider,
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider,
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppTwSession> appTwSessionProvider) {
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.activeTraderWatchlistControllerProvider = activeTraderWatchlistControllerProvider;
    this.activeTraderUnderlyingEntryManagerProvider = activeTraderUnderlyingEntryManagerProvider;
    this.appSessionProvider = appSessionProvider;
    this.remoteDesktopPreferencesSupplierProvider = remoteDesktopPreferencesSupplierProvider;
    this.bracketOrderEntryControllerProvider = bracketOrderEntryControllerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.appTwSessionProvider = appTwSessionProvider;
  }

  @Override
  public ActiveTraderController get() {
    // Every call resolves each provider afresh. Whether a provider hands back a shared or a new
    // object depends on its own binding, not on this factory.
    return newInstance(orderEntryManagerProvider.get(), activeTraderWatchlistControllerProvider.get(), activeTraderUnderlyingEntryManagerProvider.get(), appSessionProvider.get(), remoteDesktopPreferencesSupplierProvider.get(), bracketOrderEntryControllerProvider.get(), analyticsManagerProvider.get(), appTwSessionProvider.get());
  }

  // Returns a new factory on each call, holding exactly the given providers, with arguments in the
  // same order as the constructor.
  public static ActiveTraderController_Factory create(
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<ActiveTraderWatchlistController> activeTraderWatchlistControllerProvider,
      Provider<ActiveTraderUnderlyingEntryManager> activeTraderUnderlyingEntryManagerProvider,
      Provider<AppSession> appSessionProvider,
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider,
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppTwSession> appTwSessionProvider) {
    return new ActiveTraderController_Factory(orderEntryManagerProvider, activeTraderWatchlistControllerProvider, activeTraderUnderlyingEntryManagerProvider, appSessionProvider, remoteDesktopPreferencesSupplierProvider, bracketOrderEntryControllerProvider, analyticsManagerProvider, appTwSessionProvider);
  }

  // Builds a controller from objects already in hand. Because every parameter has a distinct type,
  // a reordering of the ActiveTraderController constructor shows up here as a compile error rather
  // than a silent swap.
  public static ActiveTraderController newInstance(OrderEntryManager orderEntryManager,
      ActiveTraderWatchlistController activeTraderWatchlistController,
      ActiveTraderUnderlyingEntryManager activeTraderUnderlyingEntryManager, AppSession appSession,
      Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier,
      BracketOrderEntryController bracketOrderEntryController, AnalyticsManager analyticsManager,
      AppTwSession appTwSession) {
    return new ActiveTraderController(orderEntryManager, activeTraderWatchlistController, activeTraderUnderlyingEntryManager, appSession, remoteDesktopPreferencesSupplier, bracketOrderEntryController, analyticsManager, appTwSession);
  }
}
