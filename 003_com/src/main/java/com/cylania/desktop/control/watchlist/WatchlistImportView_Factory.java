/*
 * Creates WatchlistImportView instances for Dagger injection: get pulls a NestedWatchlistsManager
 * from the held Provider on every call and passes it to newInstance, which calls the view's
 * constructor, so each get builds a new view. The static create wraps a Provider in a new factory,
 * and newInstance builds a view from a manager the caller already has.
 */
package com.cylania.desktop.control.watchlist;

import com.cylania.ui.manager.NestedWatchlistsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WatchlistImportView_Factory implements Factory<WatchlistImportView> {
  private final Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

  public WatchlistImportView_Factory(Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider) {
    this.nestedWatchlistsManagerProvider = nestedWatchlistsManagerProvider;
  }

  @Override
  public WatchlistImportView get() {
    return newInstance(nestedWatchlistsManagerProvider.get());
  }

  public static WatchlistImportView_Factory create(
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider) {
    return new WatchlistImportView_Factory(nestedWatchlistsManagerProvider);
  }

  public static WatchlistImportView newInstance(NestedWatchlistsManager nestedWatchlistsManager) {
    return new WatchlistImportView(nestedWatchlistsManager);
  }
}
