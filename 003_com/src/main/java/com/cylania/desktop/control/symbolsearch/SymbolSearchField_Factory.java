/*
 * Supplies plain SymbolSearchField instances to Dagger, in the same way as the ActiveFutures
 * factory. The constructor stores six providers, and get() resolves them in constructor order and
 * builds a new field through newInstance on each call. create and newInstance are static entry
 * points: create takes providers, while newInstance takes already-resolved dependencies. Because
 * providers are resolved on every get(), sharing between fields follows the providers' scope.
 */
package com.cylania.desktop.control.symbolsearch;

import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.tw.refinitiv.RefinitivResearchService;

import dagger.internal.Factory;

import javafx.application.HostServices;

import javax.inject.Provider;

import tasty.ui.SymbolSearchManager;

public final class SymbolSearchField_Factory implements Factory<SymbolSearchField> {
  /**
   * Held unresolved until get() is called.
   */
  private final Provider<SymbolSearchManager> symbolSearchManagerProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private final Provider<RefinitivResearchService> researchServiceProvider;

  private final Provider<HostServices> hostServicesProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  public SymbolSearchField_Factory(
      Provider<SymbolSearchManager> symbolSearchManagerProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<RefinitivResearchService> researchServiceProvider,
      Provider<HostServices> hostServicesProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<RunLoop> runLoopProvider) {
    this.symbolSearchManagerProvider = symbolSearchManagerProvider;
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    this.researchServiceProvider = researchServiceProvider;
    this.hostServicesProvider = hostServicesProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public SymbolSearchField get() {
    // Each call builds a new field, and with it a new popup and a new weak observer on the
    // manager.
    return newInstance(symbolSearchManagerProvider.get(), windowDimensionManagerProvider.get(), researchServiceProvider.get(), hostServicesProvider.get(), quoteServiceProvider.get(), runLoopProvider.get());
  }

  public static SymbolSearchField_Factory create(
      Provider<SymbolSearchManager> symbolSearchManagerProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<RefinitivResearchService> researchServiceProvider,
      Provider<HostServices> hostServicesProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<RunLoop> runLoopProvider) {
    return new SymbolSearchField_Factory(symbolSearchManagerProvider, windowDimensionManagerProvider, researchServiceProvider, hostServicesProvider, quoteServiceProvider, runLoopProvider);
  }

  public static SymbolSearchField newInstance(
      SymbolSearchManager symbolSearchManager, WindowDimensionManager windowDimensionManager,
      RefinitivResearchService researchService, HostServices hostServices,
      QuoteService quoteService, RunLoop runLoop) {
    // Builds the base field, which parses typed text without the active-contract mapping that
    // ActiveFutures adds.
    return new SymbolSearchField(symbolSearchManager, windowDimensionManager, researchService, hostServices, quoteService, runLoop);
  }
}
