/*
 * Builds watchlist controllers for a given preferences key, sharing one set of injected services
 * across every controller it creates. The constructor reads the remote desktop preferences from
 * the supplier once and keeps that object. Both create and createFiltered look up per-watchlist
 * settings in it by key. Each call gets its own WatchlistTableManager from the provider, while the
 * halted-symbol view is handed on as a provider for the controller to resolve itself.
 */
package com.cylania.desktop.control.watchlist;

import com.cylania.desktop.control.FuturesContractSymbolView;
import com.cylania.desktop.control.watchlist.control.NestedWatchlistSelector;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.service.QuoteService;
import com.cylania.tw.net.TwSession;
import com.cylania.ui.manager.NestedWatchlistsManager;

import dagger.Reusable;

import java.util.function.Supplier;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.preference.remote.WatchlistPreferences;
import tasty.desktop.preference.remote.WatchlistsPreference;
import tasty.ui.WatchlistTableManager;
import tasty.ui.boule.table.BouleColumnMetaFactory;

/**
 * Dagger may hand out a cached instance, so the class keeps no per-call state and all fields are
 * fixed at construction.
 */
@Reusable
public class WatchlistControllerFactory {
  private final RemoteDesktopPreferences      desktopPreferences;
  private final QuoteService                  quoteService;
  private final SelectedSecurityController    selectedSecurityController;
  private final NestedWatchlistsManager       nestedWatchlistsManager;
  private final TwSession                     twSession;
  private final Provider<FuturesContractSymbolView.WithHalted> haltedProvider;
  private final DesktopEventBus               desktopEventBus;
  private final BouleColumnMetaFactory        bouleColumnMetaFactory;
  private final Provider<WatchlistTableManager> watchlistTableManagerProvider;

  @Inject
  public WatchlistControllerFactory(Supplier<RemoteDesktopPreferences> desktopPreferences, QuoteService quoteService, SelectedSecurityController selectedSecurityController, NestedWatchlistsManager nestedWatchlistsManager, TwSession twSession, Provider<FuturesContractSymbolView.WithHalted> haltedProvider, DesktopEventBus desktopEventBus, BouleColumnMetaFactory bouleColumnMetaFactory, Provider<WatchlistTableManager> watchlistTableManagerProvider) {
    // The supplier is read here, once; if it later yields a different preferences object,
    // controllers built by this factory still read the one captured now.
    this.desktopPreferences         = desktopPreferences.get();
    this.quoteService               = quoteService;
    this.selectedSecurityController = selectedSecurityController;
    this.nestedWatchlistsManager    = nestedWatchlistsManager;
    this.twSession                  = twSession;
    this.haltedProvider             = haltedProvider;
    this.desktopEventBus            = desktopEventBus;
    this.bouleColumnMetaFactory     = bouleColumnMetaFactory;
    this.watchlistTableManagerProvider = watchlistTableManagerProvider;
  }

  /**
   * Looks up the watchlist settings for key and passes them, the caller's selector and table, and
   * the shared services to a new WatchlistController. Each call builds a distinct controller with
   * a fresh table manager.
   */
  public WatchlistController create(WatchlistsPreference.Key key, NestedWatchlistSelector nestedWatchlistSelector, WatchlistTableView table) {
    WatchlistPreferences watchlistPreferences = desktopPreferences.watchlists.get(key);
    return new WatchlistController(watchlistPreferences, this.quoteService, this.selectedSecurityController, this.nestedWatchlistsManager, nestedWatchlistSelector, table, this.twSession, this.haltedProvider, this.desktopEventBus, this.bouleColumnMetaFactory, watchlistTableManagerProvider.get());
  }

  /**
   * Same wiring and argument order as create, but yields the filtered controller variant; keep the
   * two in step when the controller constructors change.
   */
  public FilteredWatchlistController createFiltered(WatchlistsPreference.Key key, NestedWatchlistSelector nestedWatchlistSelector, WatchlistTableView table) {
    WatchlistPreferences watchlistPreferences = desktopPreferences.watchlists.get(key);
    return new FilteredWatchlistController(watchlistPreferences,
                                           this.quoteService,
                                           this.selectedSecurityController,
                                           this.nestedWatchlistsManager,
                                           nestedWatchlistSelector,
                                           table,
                                           this.twSession,
                                           this.haltedProvider,
                                           desktopEventBus,
                                           bouleColumnMetaFactory,
                                           watchlistTableManagerProvider.get());
  }
}
