/*
 * Supplies WatchlistAddView instances to the injection graph. get() resolves the
 * NestedWatchlistsManager from its provider on each call. The SymbolSearchField provider itself is
 * passed through unchanged, so the view fetches its own search field.
 */
package com.cylania.desktop.control.watchlist;

import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.ui.manager.NestedWatchlistsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WatchlistAddView_Factory implements Factory<WatchlistAddView> {
  private final Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

  private final Provider<SymbolSearchField> symbolSearchFieldProvider;

  public WatchlistAddView_Factory(
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<SymbolSearchField> symbolSearchFieldProvider) {
    this.nestedWatchlistsManagerProvider = nestedWatchlistsManagerProvider;
    this.symbolSearchFieldProvider = symbolSearchFieldProvider;
  }

  @Override
  public WatchlistAddView get() {
    // Each call builds a fresh view; no instance is cached here.
    return newInstance(nestedWatchlistsManagerProvider.get(), symbolSearchFieldProvider);
  }

  public static WatchlistAddView_Factory create(
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<SymbolSearchField> symbolSearchFieldProvider) {
    return new WatchlistAddView_Factory(nestedWatchlistsManagerProvider, symbolSearchFieldProvider);
  }

  /**
   * Builds a view directly from arguments that are already resolved, bypassing the stored
   * providers.
   */
  public static WatchlistAddView newInstance(
      NestedWatchlistsManager nestedWatchlistsManager,
      Provider<SymbolSearchField> symbolSearchFieldProvider) {
    return new WatchlistAddView(nestedWatchlistsManager, symbolSearchFieldProvider);
  }
}
