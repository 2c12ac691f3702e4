/*
 * Supplies WatchlistView.Factory instances to the dependency graph from seven providers. get()
 * resolves the controller factory and the nested watchlists manager, and it forwards the other
 * five providers unresolved. The static create and newInstance methods build the factory and its
 * product directly, without a graph.
 */
package com.cylania.desktop.control.watchlist;

import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.ui.manager.NestedWatchlistsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new WatchlistView.Factory; whether one is shared across injections depends
 * on how this factory is bound.
 */
public final class WatchlistView_Factory_Factory implements Factory<WatchlistView.Factory> {
  private final Provider<WatchlistControllerFactory> watchlistControllerFactoryProvider;

  private final Provider<SymbolSearchField> symbolSearchFieldProvider;

  /**
   * This provider, together with the search field, clone, import and add view providers, is only
   * stored here and is called later by WatchlistView.Factory.
   */
  private final Provider<WatchlistTableView> watchlistTableViewProvider;

  private final Provider<WatchlistCloneView> watchlistCloneViewProvider;

  private final Provider<WatchlistImportView> watchlistImportViewProvider;

  private final Provider<WatchlistAddView> watchlistAddViewProvider;

  private final Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

  /**
   * Stores the providers without calling any of them, so building this factory resolves no
   * dependency.
   */
  public WatchlistView_Factory_Factory(Provider<WatchlistControllerFactory> watchlistControllerFactoryProvider, Provider<SymbolSearchField> symbolSearchFieldProvider, Provider<WatchlistTableView> watchlistTableViewProvider, Provider<WatchlistCloneView> watchlistCloneViewProvider, Provider<WatchlistImportView> watchlistImportViewProvider, Provider<WatchlistAddView> watchlistAddViewProvider, Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider) {
    this.watchlistControllerFactoryProvider = watchlistControllerFactoryProvider;
    this.symbolSearchFieldProvider = symbolSearchFieldProvider;
    this.watchlistTableViewProvider = watchlistTableViewProvider;
    this.watchlistCloneViewProvider = watchlistCloneViewProvider;
    this.watchlistImportViewProvider = watchlistImportViewProvider;
    this.watchlistAddViewProvider = watchlistAddViewProvider;
    this.nestedWatchlistsManagerProvider = nestedWatchlistsManagerProvider;
  }

  @Override
  public WatchlistView.Factory get() {
    // The controller factory and nested watchlists manager are resolved once; the search field,
    // table and view providers are passed through so every created WatchlistView draws fresh
    // instances.
    return newInstance(watchlistControllerFactoryProvider.get(), symbolSearchFieldProvider, watchlistTableViewProvider, watchlistCloneViewProvider, watchlistImportViewProvider, watchlistAddViewProvider, nestedWatchlistsManagerProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; nothing is resolved until get() is called.
   */
  public static WatchlistView_Factory_Factory create(Provider<WatchlistControllerFactory> watchlistControllerFactoryProvider, Provider<SymbolSearchField> symbolSearchFieldProvider, Provider<WatchlistTableView> watchlistTableViewProvider, Provider<WatchlistCloneView> watchlistCloneViewProvider, Provider<WatchlistImportView> watchlistImportViewProvider, Provider<WatchlistAddView> watchlistAddViewProvider, Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider) {
    return new WatchlistView_Factory_Factory(watchlistControllerFactoryProvider, symbolSearchFieldProvider, watchlistTableViewProvider, watchlistCloneViewProvider, watchlistImportViewProvider, watchlistAddViewProvider, nestedWatchlistsManagerProvider);
  }

  /**
   * Takes the controller factory and the manager already resolved, matching what get() passes, for
   * callers that hold those instances.
   */
  public static WatchlistView.Factory newInstance(WatchlistControllerFactory watchlistControllerFactory, Provider<SymbolSearchField> symbolSearchFieldProvider, Provider<WatchlistTableView> watchlistTableViewProvider, Provider<WatchlistCloneView> watchlistCloneViewProvider, Provider<WatchlistImportView> watchlistImportViewProvider, Provider<WatchlistAddView> watchlistAddViewProvider, NestedWatchlistsManager nestedWatchlistsManager) {
    return new WatchlistView.Factory(watchlistControllerFactory, symbolSearchFieldProvider, watchlistTableViewProvider, watchlistCloneViewProvider, watchlistImportViewProvider, watchlistAddViewProvider, nestedWatchlistsManager);
  }
}
