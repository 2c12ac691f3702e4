package com.cylania.desktop.control.symbolsearch;

import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.service.SymbolSearchService;
import com.cylania.trade.model.FuturesContractHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SymbolSearchField.ActiveFutures; get() builds a new field each call from the
 * three providers.
 */
public final class SymbolSearchField_ActiveFutures_Factory implements Factory<SymbolSearchField.ActiveFutures> {
  private final Provider<SymbolSearchService> symbolSearchServiceProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private final Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider;

  public SymbolSearchField_ActiveFutures_Factory(
      Provider<SymbolSearchService> symbolSearchServiceProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider) {
    this.symbolSearchServiceProvider = symbolSearchServiceProvider;
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    this.futuresContractHelperProvider = futuresContractHelperProvider;
  }

  @Override
  public SymbolSearchField.ActiveFutures get() {
    // Each provider is asked at this point, so every field gets whatever instances the providers
    // hand out now.
    return newInstance(
        symbolSearchServiceProvider.get(),
        windowDimensionManagerProvider.get(),
        futuresContractHelperProvider.get());
  }

  public static SymbolSearchField_ActiveFutures_Factory create(
      Provider<SymbolSearchService> symbolSearchServiceProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider) {
    return new SymbolSearchField_ActiveFutures_Factory(
        symbolSearchServiceProvider, windowDimensionManagerProvider, futuresContractHelperProvider);
  }

  public static SymbolSearchField.ActiveFutures newInstance(
      SymbolSearchService symbolSearchService,
      WindowDimensionManager windowDimensionManager,
      FuturesContractHelper.Wrapped futuresContractHelper) {
    return new SymbolSearchField.ActiveFutures(
        symbolSearchService, windowDimensionManager, futuresContractHelper);
  }
}
