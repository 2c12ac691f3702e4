package com.cylania.desktop.control.watchlist;

import com.cylania.desktop.control.symbolsearch.SymbolSearchField;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for WatchlistView.Factory; each get() returns a new Factory instance.
 */
public final class WatchlistView_Factory_Factory implements Factory<WatchlistView.Factory> {
  private final Provider<WatchlistControllerFactory> watchlistControllerFactoryProvider;

  private final Provider<SymbolSearchField> symbolSearchFieldProvider;

  private final Provider<WatchlistTableView> watchlistTableViewProvider;

  public WatchlistView_Factory_Factory(Provider<WatchlistControllerFactory> watchlistControllerFactoryProvider, Provider<SymbolSearchField> symbolSearchFieldProvider, Provider<WatchlistTableView> watchlistTableViewProvider) {
    this.watchlistControllerFactoryProvider = watchlistControllerFactoryProvider;
    this.symbolSearchFieldProvider = symbolSearchFieldProvider;
    this.watchlistTableViewProvider = watchlistTableViewProvider;
  }

  @Override
  public WatchlistView.Factory get() {
    // The controller factory is resolved once; the search field and table providers are passed
    // through so every created WatchlistView draws fresh instances.
    return newInstance(watchlistControllerFactoryProvider.get(), symbolSearchFieldProvider, watchlistTableViewProvider);
  }

  public static WatchlistView_Factory_Factory create(Provider<WatchlistControllerFactory> watchlistControllerFactoryProvider, Provider<SymbolSearchField> symbolSearchFieldProvider, Provider<WatchlistTableView> watchlistTableViewProvider) {
    return new WatchlistView_Factory_Factory(watchlistControllerFactoryProvider, symbolSearchFieldProvider, watchlistTableViewProvider);
  }

  /**
   * Builds the Factory directly, without going through the providers.
   */
  public static WatchlistView.Factory newInstance(WatchlistControllerFactory watchlistControllerFactory, Provider<SymbolSearchField> symbolSearchFieldProvider, Provider<WatchlistTableView> watchlistTableViewProvider) {
    return new WatchlistView.Factory(watchlistControllerFactory, symbolSearchFieldProvider, watchlistTableViewProvider);
  }
}
