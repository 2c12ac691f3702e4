/*
 * Creates ActiveTraderWatchlistController instances for Dagger by pulling each constructor
 * argument from its Provider. The providers are stored once and queried on every get, in the order
 * of the constructor's parameters.
 */
package com.cylania.desktop.trade.activetrader;

import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.ui.manager.WatchlistsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveTraderWatchlistController_Factory implements Factory<ActiveTraderWatchlistController> {
  private final Provider<DesktopPreferences> desktopPreferencesProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<WatchlistsManager> watchlistsManagerProvider;

  public ActiveTraderWatchlistController_Factory(
      Provider<DesktopPreferences> desktopPreferencesProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<WatchlistsManager> watchlistsManagerProvider) {
    // These assert statements check for null providers only when the JVM runs with assertions
    // enabled; otherwise a null provider fails later, at the first get.
    assert desktopPreferencesProvider != null;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    assert selectedSecurityManagerProvider != null;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    assert watchlistsManagerProvider != null;
    this.watchlistsManagerProvider = watchlistsManagerProvider;
  }

  @Override
  public ActiveTraderWatchlistController get() {
    return new ActiveTraderWatchlistController(
        desktopPreferencesProvider.get(),
        selectedSecurityManagerProvider.get(),
        watchlistsManagerProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor and returns the factory as its
   * interface type.
   */
  public static Factory<ActiveTraderWatchlistController> create(
      Provider<DesktopPreferences> desktopPreferencesProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<WatchlistsManager> watchlistsManagerProvider) {
    return new ActiveTraderWatchlistController_Factory(
        desktopPreferencesProvider, selectedSecurityManagerProvider, watchlistsManagerProvider);
  }
}
