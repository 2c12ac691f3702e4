/*
 * Supplies WatchlistCloneView instances to the injection graph, resolving the
 * NestedWatchlistsManager from its provider each time get() is called.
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
public final class WatchlistCloneView_Factory implements Factory<WatchlistCloneView> {
  private final Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

  public WatchlistCloneView_Factory(
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider) {
    this.nestedWatchlistsManagerProvider = nestedWatchlistsManagerProvider;
  }

  @Override
  public WatchlistCloneView get() {
    // Each call builds a new view; nothing is cached here.
    return newInstance(nestedWatchlistsManagerProvider.get());
  }

  public static WatchlistCloneView_Factory create(
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider) {
    return new WatchlistCloneView_Factory(nestedWatchlistsManagerProvider);
  }

  /**
   * Constructs a view from a manager that is already resolved, without going through the provider.
   */
  public static WatchlistCloneView newInstance(NestedWatchlistsManager nestedWatchlistsManager) {
    return new WatchlistCloneView(nestedWatchlistsManager);
  }
}
