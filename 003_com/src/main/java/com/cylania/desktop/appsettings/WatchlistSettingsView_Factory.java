/*
 * Builds WatchlistSettingsView instances for dagger dependency injection from three providers.
 * Each get() resolves the preferences supplier and the column meta factory at that moment and
 * hands over the lists-view provider itself, so every call yields a new view. create() only wraps
 * the providers in a factory, while newInstance() calls the view's constructor directly with
 * values the caller has already resolved.
 */
package com.cylania.desktop.appsettings;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.boule.table.BouleColumnMetaFactory;

public final class WatchlistSettingsView_Factory implements Factory<WatchlistSettingsView> {
  private final Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider;

  private final Provider<WatchlistListsSettingsView> watchlistListsSettingsViewProvider;

  private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

  public WatchlistSettingsView_Factory(
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider,
      Provider<WatchlistListsSettingsView> watchlistListsSettingsViewProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider) {
    this.remoteDesktopPreferencesSupplierProvider = remoteDesktopPreferencesSupplierProvider;
    this.watchlistListsSettingsViewProvider = watchlistListsSettingsViewProvider;
    this.bouleColumnMetaFactoryProvider = bouleColumnMetaFactoryProvider;
  }

  @Override
  public WatchlistSettingsView get() {
    // The lists-view provider is passed on unresolved, so the view decides when and how many
    // WatchlistListsSettingsView instances to obtain; the other two providers are queried on every
    // get().
    return newInstance(
        remoteDesktopPreferencesSupplierProvider.get(),
        watchlistListsSettingsViewProvider,
        bouleColumnMetaFactoryProvider.get());
  }

  /**
   * Only stores the providers; none of them is queried until get() runs.
   */
  public static WatchlistSettingsView_Factory create(
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider,
      Provider<WatchlistListsSettingsView> watchlistListsSettingsViewProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider) {
    return new WatchlistSettingsView_Factory(
        remoteDesktopPreferencesSupplierProvider,
        watchlistListsSettingsViewProvider,
        bouleColumnMetaFactoryProvider);
  }

  public static WatchlistSettingsView newInstance(
      Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier,
      Provider<WatchlistListsSettingsView> watchlistListsSettingsViewProvider,
      BouleColumnMetaFactory bouleColumnMetaFactory) {
    return new WatchlistSettingsView(
        remoteDesktopPreferencesSupplier,
        watchlistListsSettingsViewProvider,
        bouleColumnMetaFactory);
  }
}
