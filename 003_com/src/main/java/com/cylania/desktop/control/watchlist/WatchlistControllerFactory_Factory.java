/*
 * Dagger factory that builds a WatchlistControllerFactory from nine injected dependencies. The
 * constructor and create() only store Provider references, and nothing is resolved until get()
 * runs. get() resolves seven of the providers right away and hands the halted-symbol view and
 * WatchlistTableManager providers on unresolved, so the built factory can obtain those later.
 * newInstance() does the same construction for callers that already hold the resolved values.
 */
package com.cylania.desktop.control.watchlist;

import com.cylania.desktop.control.FuturesContractSymbolView;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.service.QuoteService;
import com.cylania.tw.net.TwSession;
import com.cylania.ui.manager.NestedWatchlistsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.WatchlistTableManager;
import tasty.ui.boule.table.BouleColumnMetaFactory;

/**
 * The dagger.Reusable scope lets Dagger hand out an already built WatchlistControllerFactory
 * instead of calling get() for every injection point.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WatchlistControllerFactory_Factory implements Factory<WatchlistControllerFactory> {
  // The injected value is itself a Supplier, so resolving this provider yields a handle, and the
  // preferences are read only when the built factory calls that Supplier.
  private final Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

  private final Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

  private final Provider<TwSession> twSessionProvider;

  // get() passes this provider on as-is rather than calling get() on it, so the halted view is
  // created only when the built factory asks for it.
  private final Provider<FuturesContractSymbolView.WithHalted> haltedProvider;

  private final Provider<DesktopEventBus> desktopEventBusProvider;

  private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

  // Like haltedProvider, this is forwarded unresolved, so each lookup of the table manager happens
  // inside the built factory.
  private final Provider<WatchlistTableManager> watchlistTableManagerProvider;

  // Stores the providers without calling them, so building this factory never triggers creation of
  // any dependency.
  public WatchlistControllerFactory_Factory(
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<TwSession> twSessionProvider, Provider<FuturesContractSymbolView.WithHalted> haltedProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
      Provider<WatchlistTableManager> watchlistTableManagerProvider) {
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.selectedSecurityControllerProvider = selectedSecurityControllerProvider;
    this.nestedWatchlistsManagerProvider = nestedWatchlistsManagerProvider;
    this.twSessionProvider = twSessionProvider;
    this.haltedProvider = haltedProvider;
    this.desktopEventBusProvider = desktopEventBusProvider;
    this.bouleColumnMetaFactoryProvider = bouleColumnMetaFactoryProvider;
    this.watchlistTableManagerProvider = watchlistTableManagerProvider;
  }

  @Override
  public WatchlistControllerFactory get() {
    // Each call builds a new WatchlistControllerFactory and re-resolves the seven eagerly used
    // providers; the argument order must match newInstance and the WatchlistControllerFactory
    // constructor.
    return newInstance(desktopPreferencesProvider.get(), quoteServiceProvider.get(), selectedSecurityControllerProvider.get(), nestedWatchlistsManagerProvider.get(), twSessionProvider.get(), haltedProvider, desktopEventBusProvider.get(), bouleColumnMetaFactoryProvider.get(), watchlistTableManagerProvider);
  }

  // Static entry point equivalent to the constructor.
  public static WatchlistControllerFactory_Factory create(
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<TwSession> twSessionProvider, Provider<FuturesContractSymbolView.WithHalted> haltedProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
      Provider<WatchlistTableManager> watchlistTableManagerProvider) {
    return new WatchlistControllerFactory_Factory(desktopPreferencesProvider, quoteServiceProvider, selectedSecurityControllerProvider, nestedWatchlistsManagerProvider, twSessionProvider, haltedProvider, desktopEventBusProvider, bouleColumnMetaFactoryProvider, watchlistTableManagerProvider);
  }

  // Builds the controller factory directly from values already in hand; the two Provider
  // parameters stay lazy here as well.
  public static WatchlistControllerFactory newInstance(
      Supplier<RemoteDesktopPreferences> desktopPreferences, QuoteService quoteService,
      SelectedSecurityController selectedSecurityController,
      NestedWatchlistsManager nestedWatchlistsManager, TwSession twSession,
      Provider<FuturesContractSymbolView.WithHalted> haltedProvider,
      DesktopEventBus desktopEventBus, BouleColumnMetaFactory bouleColumnMetaFactory,
      Provider<WatchlistTableManager> watchlistTableManagerProvider) {
    return new WatchlistControllerFactory(desktopPreferences, quoteService, selectedSecurityController, nestedWatchlistsManager, twSession, haltedProvider, desktopEventBus, bouleColumnMetaFactory, watchlistTableManagerProvider);
  }
}
