/*
 * Dagger factory for SymbolSearchField.ActiveFutures. Each get() pulls one SymbolSearchService and
 * one WindowDimensionManager from the stored providers and hands them to newInstance, which calls
 * the injected constructor. create only wraps the two providers in a new factory.
 */
package com.cylania.desktop.control.symbolsearch;

import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.service.SymbolSearchService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SymbolSearchField_ActiveFutures_Factory implements Factory<SymbolSearchField.ActiveFutures> {
  private final Provider<SymbolSearchService> symbolSearchServiceProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  public SymbolSearchField_ActiveFutures_Factory(
      Provider<SymbolSearchService> symbolSearchServiceProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    this.symbolSearchServiceProvider = symbolSearchServiceProvider;
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
  }

  @Override
  public SymbolSearchField.ActiveFutures get() {
    // Providers are read on every call, so each get() builds a new field, with whatever instances
    // the providers return at that moment.
    return newInstance(
        symbolSearchServiceProvider.get(), windowDimensionManagerProvider.get());
  }

  public static SymbolSearchField_ActiveFutures_Factory create(
      Provider<SymbolSearchService> symbolSearchServiceProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    return new SymbolSearchField_ActiveFutures_Factory(
        symbolSearchServiceProvider, windowDimensionManagerProvider);
  }

  /**
   * Builds the field directly from ready dependencies, so callers can construct one without going
   * through the providers.
   */
  public static SymbolSearchField.ActiveFutures newInstance(
      SymbolSearchService symbolSearchService,
      WindowDimensionManager windowDimensionManager) {
    return new SymbolSearchField.ActiveFutures(
        symbolSearchService, windowDimensionManager);
  }
}
