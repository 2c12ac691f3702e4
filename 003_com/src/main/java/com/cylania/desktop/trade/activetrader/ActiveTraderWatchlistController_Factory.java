/*
 * Dagger factory for ActiveTraderWatchlistController. Each get resolves both providers and builds
 * a new controller through newInstance.
 */
package com.cylania.desktop.trade.activetrader;

import com.cylania.ui.manager.NestedWatchlistsManager;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;

public final class ActiveTraderWatchlistController_Factory
    implements Factory<ActiveTraderWatchlistController> {
  /**
   * Two levels: the Provider yields a Supplier, and the controller calls that Supplier once in its
   * constructor.
   */
  private final Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider;

  private final Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

  public ActiveTraderWatchlistController_Factory(
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider) {
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.nestedWatchlistsManagerProvider = nestedWatchlistsManagerProvider;
  }

  @Override
  public ActiveTraderWatchlistController get() {
    // The preferences provider is resolved before the watchlists manager provider.
    return newInstance(desktopPreferencesProvider.get(), nestedWatchlistsManagerProvider.get());
  }

  public static ActiveTraderWatchlistController_Factory create(
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider) {
   return new ActiveTraderWatchlistController_Factory(desktopPreferencesProvider, nestedWatchlistsManagerProvider);
  }

  /**
   * Direct construction with dependencies already in hand; get delegates here.
   */
  public static ActiveTraderWatchlistController newInstance(
      Supplier<RemoteDesktopPreferences> desktopPreferences,
      NestedWatchlistsManager nestedWatchlistsManager) {
    return new ActiveTraderWatchlistController(desktopPreferences, nestedWatchlistsManager);
  }
}
