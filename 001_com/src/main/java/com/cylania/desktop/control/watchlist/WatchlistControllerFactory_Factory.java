/*
 * Supplies WatchlistControllerFactory instances to the Dagger object graph from a set of
 * providers, one per constructor dependency. The constructor and create only store providers, so
 * nothing is resolved when the graph is wired. get resolves most providers at call time and passes
 * the values to newInstance. newInstance is the one place the real constructor is called, so a
 * change to that constructor's parameters must be mirrored, in the same order, in the fields, the
 * constructor, create, get and newInstance.
 */
package com.cylania.desktop.control.watchlist;

import com.cylania.desktop.control.FuturesContractSymbolView;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.service.QuoteService;
import com.cylania.tw.net.TwSession;
import com.cylania.ui.manager.NestedWatchlistsManager;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.WatchlistTableManager;
import tasty.ui.boule.table.BouleColumnMetaFactory;

public final class WatchlistControllerFactory_Factory implements Factory<WatchlistControllerFactory> {
  /**
   * Yields a Supplier rather than the preferences themselves; the built factory's constructor then
   * calls that supplier, so two levels of indirection are resolved before a factory exists.
   */
  private final Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

  private final Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

  private final Provider<TwSession> twSessionProvider;

  /**
   * Stored and forwarded as is, because the target constructor takes the provider itself rather
   * than a resolved value.
   */
  private final Provider<FuturesContractSymbolView.WithHalted> haltedProvider;

  private final Provider<DesktopEventBus> desktopEventBusProvider;

  private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

  /**
   * Also forwarded unresolved; the built factory calls it once for each controller it creates.
   */
  private final Provider<WatchlistTableManager> watchlistTableManagerProvider;

  public WatchlistControllerFactory_Factory(Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider, Provider<QuoteService> quoteServiceProvider, Provider<SelectedSecurityController> selectedSecurityControllerProvider, Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider, Provider<TwSession> twSessionProvider, Provider<FuturesContractSymbolView.WithHalted> haltedProvider, Provider<DesktopEventBus> desktopEventBusProvider, Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider, Provider<WatchlistTableManager> watchlistTableManagerProvider) {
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
    return newInstance(desktopPreferencesProvider.get(), quoteServiceProvider.get(), selectedSecurityControllerProvider.get(), nestedWatchlistsManagerProvider.get(), twSessionProvider.get(), haltedProvider, desktopEventBusProvider.get(), bouleColumnMetaFactoryProvider.get(), watchlistTableManagerProvider);
  }

  /**
   * Static entry point that only stores the providers; arguments are not checked here, so a null
   * provider surfaces only when get is called.
   */
  public static WatchlistControllerFactory_Factory create(Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider, Provider<QuoteService> quoteServiceProvider, Provider<SelectedSecurityController> selectedSecurityControllerProvider, Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider, Provider<TwSession> twSessionProvider, Provider<FuturesContractSymbolView.WithHalted> haltedProvider, Provider<DesktopEventBus> desktopEventBusProvider, Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider, Provider<WatchlistTableManager> watchlistTableManagerProvider) {
    return new WatchlistControllerFactory_Factory(desktopPreferencesProvider, quoteServiceProvider, selectedSecurityControllerProvider, nestedWatchlistsManagerProvider, twSessionProvider, haltedProvider, desktopEventBusProvider, bouleColumnMetaFactoryProvider, watchlistTableManagerProvider);
  }

  /**
   * Builds a factory from already resolved values, letting callers skip providers; the preferences
   * supplier is still read inside the constructor.
   */
  public static WatchlistControllerFactory newInstance(Supplier<RemoteDesktopPreferences> desktopPreferences, QuoteService quoteService, SelectedSecurityController selectedSecurityController, NestedWatchlistsManager nestedWatchlistsManager, TwSession twSession, Provider<FuturesContractSymbolView.WithHalted> haltedProvider, DesktopEventBus desktopEventBus, BouleColumnMetaFactory bouleColumnMetaFactory, Provider<WatchlistTableManager> watchlistTableManagerProvider) {
    return new WatchlistControllerFactory(desktopPreferences, quoteService, selectedSecurityController, nestedWatchlistsManager, twSession, haltedProvider, desktopEventBus, bouleColumnMetaFactory, watchlistTableManagerProvider);
  }
}
