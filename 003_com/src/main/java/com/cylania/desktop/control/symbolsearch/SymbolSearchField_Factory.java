package com.cylania.desktop.control.symbolsearch;

import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.service.SymbolSearchService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the plain SymbolSearchField, which maps no securities; get() builds a new
 * field each call.
 */
public final class SymbolSearchField_Factory implements Factory<SymbolSearchField> {
  private final Provider<SymbolSearchService> symbolSearchServiceProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  public SymbolSearchField_Factory(
      Provider<SymbolSearchService> symbolSearchServiceProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    this.symbolSearchServiceProvider = symbolSearchServiceProvider;
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
  }

  @Override
  public SymbolSearchField get() {
    // Each provider is asked on every get(), so fields may share or not share the service
    // depending on its scope.
    return newInstance(symbolSearchServiceProvider.get(), windowDimensionManagerProvider.get());
  }

  public static SymbolSearchField_Factory create(
      Provider<SymbolSearchService> symbolSearchServiceProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    return new SymbolSearchField_Factory(symbolSearchServiceProvider, windowDimensionManagerProvider);
  }

  public static SymbolSearchField newInstance(
      SymbolSearchService symbolSearchService, WindowDimensionManager windowDimensionManager) {
    return new SymbolSearchField(symbolSearchService, windowDimensionManager);
  }
}
