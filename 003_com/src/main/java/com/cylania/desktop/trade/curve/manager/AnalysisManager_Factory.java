/*
 * Dagger Factory for AnalysisManager that holds thirteen providers, one for each constructor
 * dependency. The providers are only called when get() runs, not when the factory is created.
 * get() resolves each provider once per call, in parameter order, and passes the results to
 * newInstance, which calls the AnalysisManager constructor. create() and newInstance() are static
 * entry points: the first wraps the providers, and the second builds a manager from objects
 * already resolved. The same Supplier<RemoteDesktopPreferences> type also feeds
 * AnalysisGraphicsState, which reads the supplier only once when it is built.
 */
package com.cylania.desktop.trade.curve.manager;

import com.cylania.service.QuoteService;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.orderentry.curve.CurveDistributionState;

public final class AnalysisManager_Factory implements Factory<AnalysisManager> {
  /**
   * Each field keeps a Provider, not a resolved object, so how long each dependency lives is
   * decided by whatever backs the provider, not by this factory.
   */
  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<CurveDistributionState> curveDistributionStateProvider;

  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;

  private final Provider<AnalysisSecurityEntriesState> entriesStateProvider;

  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;

  private final Provider<AnalysisGraphicsState> graphicsStateProvider;

  private final Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider;

  private final Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider;

  private final Provider<OrderEntryStatisticsState> statisticsStateProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  /**
   * The constructor only stores the providers; it calls none of them and does not check them for
   * null, so a null provider fails later, inside get().
   */
  public AnalysisManager_Factory(
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<CurveDistributionState> curveDistributionStateProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<AnalysisSecurityEntriesState> entriesStateProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<AnalysisGraphicsState> graphicsStateProvider,
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider,
      Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider,
      Provider<OrderEntryStatisticsState> statisticsStateProvider,
      Provider<QuoteService> quoteServiceProvider) {
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.curveDistributionStateProvider = curveDistributionStateProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.optionChainStateProvider = optionChainStateProvider;
    this.entriesStateProvider = entriesStateProvider;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
    this.graphicsStateProvider = graphicsStateProvider;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.futuresContractHelperProvider = futuresContractHelperProvider;
    this.statisticsStateProvider = statisticsStateProvider;
    this.quoteServiceProvider = quoteServiceProvider;
  }

  /**
   * Every call to get() resolves all thirteen providers and builds a new AnalysisManager; the
   * factory itself caches nothing.
   */
  @Override
  public AnalysisManager get() {
    // Arguments are evaluated left to right, so providers are resolved in the listed order; any
    // provider that throws stops construction before the manager exists.
    return newInstance(
        orderEntryManagerProvider.get(),
        curveDistributionStateProvider.get(),
        orderEntryLoadingStateProvider.get(),
        orderEntryPricingStateProvider.get(),
        structureChangedTrackerProvider.get(),
        optionChainStateProvider.get(),
        entriesStateProvider.get(),
        marketChangedTrackerProvider.get(),
        graphicsStateProvider.get(),
        desktopPreferencesProvider.get(),
        futuresContractHelperProvider.get(),
        statisticsStateProvider.get(),
        quoteServiceProvider.get());
  }

  /**
   * This matches the constructor one to one and only exists as a static way to obtain the factory.
   */
  public static AnalysisManager_Factory create(
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<CurveDistributionState> curveDistributionStateProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<AnalysisSecurityEntriesState> entriesStateProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<AnalysisGraphicsState> graphicsStateProvider,
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider,
      Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider,
      Provider<OrderEntryStatisticsState> statisticsStateProvider,
      Provider<QuoteService> quoteServiceProvider) {
    return new AnalysisManager_Factory(
        orderEntryManagerProvider,
        curveDistributionStateProvider,
        orderEntryLoadingStateProvider,
        orderEntryPricingStateProvider,
        structureChangedTrackerProvider,
        optionChainStateProvider,
        entriesStateProvider,
        marketChangedTrackerProvider,
        graphicsStateProvider,
        desktopPreferencesProvider,
        futuresContractHelperProvider,
        statisticsStateProvider,
        quoteServiceProvider);
  }

  /**
   * This builds the manager straight from resolved dependencies without involving any provider, so
   * it is usable where the objects already exist.
   */
  public static AnalysisManager newInstance(
      OrderEntryManager orderEntryManager,
      CurveDistributionState curveDistributionState,
      OrderEntryLoadingState orderEntryLoadingState,
      OrderEntryPricingState orderEntryPricingState,
      StructureChangedTracker structureChangedTracker,
      OrderEntryOptionChainState optionChainState, AnalysisSecurityEntriesState entriesState,
      MarketChangedTracker marketChangedTracker, AnalysisGraphicsState graphicsState,
      Supplier<RemoteDesktopPreferences> desktopPreferences,
      FuturesContractHelper.Wrapped futuresContractHelper, OrderEntryStatisticsState statisticsState,
      QuoteService quoteService) {
    // The arguments are passed by position, so this list must match the order of the
    // AnalysisManager constructor's parameters exactly.
    return new AnalysisManager(orderEntryManager, curveDistributionState, orderEntryLoadingState,
        orderEntryPricingState, structureChangedTracker, optionChainState, entriesState,
        marketChangedTracker, graphicsState, desktopPreferences, futuresContractHelper, statisticsState,
        quoteService);
  }
}
