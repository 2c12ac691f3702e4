/*
 * Builds AnalysisManager instances for Dagger. The factory holds one Provider for each constructor
 * dependency. Each get() asks every provider for a value at that moment and passes the values to
 * newInstance, which calls the AnalysisManager constructor. Nothing is resolved when the factory
 * itself is built, so the dependencies are requested lazily and again on every get(). create is a
 * static way to build the factory, and newInstance lets callers construct the manager directly
 * from values they already have.
 */
package com.cylania.desktop.trade.curve.manager;

import com.cylania.service.QuoteService;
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

@SuppressWarnings("all")
public final class AnalysisManager_Factory implements Factory<AnalysisManager> {
  /**
   * There are twelve providers, one for each AnalysisManager constructor argument, and every
   * signature below lists them in that constructor's order.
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

  /**
   * The provider yields a Supplier rather than the preferences themselves, so the manager receives
   * a way to read the preferences each time instead of a fixed value.
   */
  private final Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider;

  private final Provider<OrderEntryStatisticsState> statisticsStateProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  /**
   * This only stores the providers; none of them is called here, so creating the factory
   * constructs no dependencies.
   */
  public AnalysisManager_Factory(Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<CurveDistributionState> curveDistributionStateProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<AnalysisSecurityEntriesState> entriesStateProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<AnalysisGraphicsState> graphicsStateProvider,
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider,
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
    this.statisticsStateProvider = statisticsStateProvider;
    this.quoteServiceProvider = quoteServiceProvider;
  }

  @Override
  public AnalysisManager get() {
    // Each call constructs a new AnalysisManager. The providers are asked left to right in
    // argument order, so any side effects of creating a dependency follow that order. Whether a
    // dependency is shared between managers depends on how its provider is scoped;
    // AnalysisSecurityEntriesState, for example, is marked Reusable.
    return newInstance(orderEntryManagerProvider.get(), curveDistributionStateProvider.get(), orderEntryLoadingStateProvider.get(), orderEntryPricingStateProvider.get(), structureChangedTrackerProvider.get(), optionChainStateProvider.get(), entriesStateProvider.get(), marketChangedTrackerProvider.get(), graphicsStateProvider.get(), desktopPreferencesProvider.get(), statisticsStateProvider.get(), quoteServiceProvider.get());
  }

  /**
   * Takes the same providers as the constructor and offers a static entry point that sits
   * alongside newInstance.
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
      Provider<OrderEntryStatisticsState> statisticsStateProvider,
      Provider<QuoteService> quoteServiceProvider) {
    return new AnalysisManager_Factory(orderEntryManagerProvider, curveDistributionStateProvider, orderEntryLoadingStateProvider, orderEntryPricingStateProvider, structureChangedTrackerProvider, optionChainStateProvider, entriesStateProvider, marketChangedTrackerProvider, graphicsStateProvider, desktopPreferencesProvider, statisticsStateProvider, quoteServiceProvider);
  }

  /**
   * Skips the providers entirely: the caller supplies every dependency, and the arguments are
   * forwarded by position in the constructor's order.
   */
  public static AnalysisManager newInstance(OrderEntryManager orderEntryManager,
      CurveDistributionState curveDistributionState, OrderEntryLoadingState orderEntryLoadingState,
      OrderEntryPricingState orderEntryPricingState,
      StructureChangedTracker structureChangedTracker,
      OrderEntryOptionChainState optionChainState, AnalysisSecurityEntriesState entriesState,
      MarketChangedTracker marketChangedTracker, AnalysisGraphicsState graphicsState,
      Supplier<RemoteDesktopPreferences> desktopPreferences,
      OrderEntryStatisticsState statisticsState, QuoteService quoteService) {
    return new AnalysisManager(orderEntryManager, curveDistributionState, orderEntryLoadingState, orderEntryPricingState, structureChangedTracker, optionChainState, entriesState, marketChangedTracker, graphicsState, desktopPreferences, statisticsState, quoteService);
  }
}
