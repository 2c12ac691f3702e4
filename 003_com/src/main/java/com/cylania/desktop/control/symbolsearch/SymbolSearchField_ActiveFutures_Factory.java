/*
 * Supplies SymbolSearchField.ActiveFutures instances to Dagger. The constructor stores one
 * provider for each of the field's six constructor dependencies. get() resolves all six in the
 * constructor's parameter order and passes them to newInstance, which calls the ActiveFutures
 * constructor. create is the static route to a factory and is the same as calling the constructor.
 * Dependencies are resolved again on each get(), so whether fields share a manager or service
 * depends on how each provider is scoped.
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

/**
 * Dagger factory for SymbolSearchField.ActiveFutures; get() builds a new field each call from the
 * six providers.
 */
public final class SymbolSearchField_ActiveFutures_Factory implements Factory<SymbolSearchField.ActiveFutures> {
  /**
   * Providers are kept unresolved; nothing is fetched until get() runs.
   */
  private final Provider<SymbolSearchManager> symbolSearchManagerProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private final Provider<RefinitivResearchService> researchServiceProvider;

  private final Provider<HostServices> hostServicesProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  public SymbolSearchField_ActiveFutures_Factory(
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
  public SymbolSearchField.ActiveFutures get() {
    // The arguments follow the constructor's parameter order. All six types differ, so a swapped
    // pair does not compile.
    return newInstance(
        symbolSearchManagerProvider.get(),
        windowDimensionManagerProvider.get(),
        researchServiceProvider.get(),
        hostServicesProvider.get(),
        quoteServiceProvider.get(),
        runLoopProvider.get());
  }

  /**
   * Only forwards to the constructor; it exists so callers can build the factory without naming
   * the constructor.
   */
  public static SymbolSearchField_ActiveFutures_Factory create(
      Provider<SymbolSearchManager> symbolSearchManagerProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<RefinitivResearchService> researchServiceProvider,
      Provider<HostServices> hostServicesProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<RunLoop> runLoopProvider) {
    return new SymbolSearchField_ActiveFutures_Factory(
        symbolSearchManagerProvider, windowDimensionManagerProvider, researchServiceProvider,
        hostServicesProvider, quoteServiceProvider, runLoopProvider);
  }

  public static SymbolSearchField.ActiveFutures newInstance(
      SymbolSearchManager symbolSearchManager,
      WindowDimensionManager windowDimensionManager,
      RefinitivResearchService researchService,
      HostServices hostServices,
      QuoteService quoteService,
      RunLoop runLoop) {
    // Each new field registers its own weak observer on the search manager it receives. The field
    // keeps that observer alive only as long as the field itself lives.
    return new SymbolSearchField.ActiveFutures(
        symbolSearchManager, windowDimensionManager, researchService, hostServices, quoteService,
        runLoop);
  }
}
