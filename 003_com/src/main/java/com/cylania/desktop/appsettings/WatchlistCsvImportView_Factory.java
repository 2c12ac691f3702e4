/*
 * Dagger factory for the CSV import view. Each get call resolves the watchlists manager from its
 * provider and builds a new view through newInstance. create wraps a provider in a factory, and
 * newInstance calls the injected constructor directly.
 */
package com.cylania.desktop.appsettings;

import com.cylania.ui.manager.NestedWatchlistsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchlistCsvImportView_Factory implements Factory<WatchlistCsvImportView> {
  private final Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

  public WatchlistCsvImportView_Factory(
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider) {
    this.nestedWatchlistsManagerProvider = nestedWatchlistsManagerProvider;
  }

  @Override
  public WatchlistCsvImportView get() {
    return newInstance(nestedWatchlistsManagerProvider.get());
  }

  public static WatchlistCsvImportView_Factory create(
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider) {
    return new WatchlistCsvImportView_Factory(nestedWatchlistsManagerProvider);
  }

  public static WatchlistCsvImportView newInstance(NestedWatchlistsManager nestedWatchlistsManager) {
    return new WatchlistCsvImportView(nestedWatchlistsManager);
  }
}
