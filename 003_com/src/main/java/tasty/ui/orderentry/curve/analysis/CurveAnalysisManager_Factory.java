/*
 * Builds CurveAnalysisManager objects for Dagger injection: the constructor or the static create
 * method stores eighteen providers, one per dependency, and each get call asks every provider for
 * a value and hands the results to newInstance, which calls the manager's constructor. The static
 * newInstance can also be called directly with ready objects, skipping the providers. Nothing is
 * kept between calls except the stored providers.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.ui.orderentry.curve.CurveDistributionState;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.CurveVisibleState;
import tasty.ui.position.SelectedPositionsManager;

/**
 * Builds CurveAnalysisManager from its providers.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CurveAnalysisManager_Factory implements Factory<CurveAnalysisManager> {
  // Each field holds one Provider in the same position as the matching CurveAnalysisManager
  // constructor parameter; because every dependency has its own type, a provider passed in the
  // wrong slot fails to compile rather than wiring the wrong object.
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<CurveDistributionState> curveDistributionStateProvider;

  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;

  private final Provider<CurveAnalysisStatistics> statisticsProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<CurveAnalysisState> analysisStateProvider;

  private final Provider<CurveTicksState> ticksStateProvider;

  private final Provider<CurveVisibleState> visibleStateProvider;

  private final Provider<CurveAnalysisScaleYUpdater> scaleYUpdaterProvider;

  private final Provider<CurveAnalysisOptionExpiredHelper> optionExpiredHelperProvider;

  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  private final Provider<CurveAnalysisPaginatedColumnsManager> paginatedColumnsManagerProvider;

  // Stores the providers without calling them or checking for null, so a null provider only shows
  // up as a NullPointerException when get is first called.
  public CurveAnalysisManager_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<CurveDistributionState> curveDistributionStateProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<CurveAnalysisStatistics> statisticsProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<CurveTicksState> ticksStateProvider,
      Provider<CurveVisibleState> visibleStateProvider,
      Provider<CurveAnalysisScaleYUpdater> scaleYUpdaterProvider,
      Provider<CurveAnalysisOptionExpiredHelper> optionExpiredHelperProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<CurveAnalysisPaginatedColumnsManager> paginatedColumnsManagerProvider) {
    // No provider is invoked during construction, so building the factory creates none of the
    // dependencies; they are only created when get runs.
    this.runLoopProvider = runLoopProvider;
    this.curveDistributionStateProvider = curveDistributionStateProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.entriesStateProvider = entriesStateProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.optionChainStateProvider = optionChainStateProvider;
    this.statisticsProvider = statisticsProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.analysisStateProvider = analysisStateProvider;
    this.ticksStateProvider = ticksStateProvider;
    this.visibleStateProvider = visibleStateProvider;
    this.scaleYUpdaterProvider = scaleYUpdaterProvider;
    this.optionExpiredHelperProvider = optionExpiredHelperProvider;
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
    this.paginatedColumnsManagerProvider = paginatedColumnsManagerProvider;
  }

  // get keeps no instance of its own, so calling it twice yields two managers, each wired with
  // whatever every provider returns at that moment.
  @Override
  public CurveAnalysisManager get() {
    // Java evaluates arguments left to right, so the providers are asked in field order, run loop
    // first and paginated columns manager last; a provider that throws stops the build before the
    // manager is constructed and before any later provider is asked.
    return newInstance(runLoopProvider.get(), curveDistributionStateProvider.get(), orderEntryLoadingStateProvider.get(), orderEntryPricingStateProvider.get(), marketChangedTrackerProvider.get(), structureChangedTrackerProvider.get(), entriesStateProvider.get(), quoteServiceProvider.get(), optionChainStateProvider.get(), statisticsProvider.get(), orderEntryManagerProvider.get(), analysisStateProvider.get(), ticksStateProvider.get(), visibleStateProvider.get(), scaleYUpdaterProvider.get(), optionExpiredHelperProvider.get(), selectedPositionsManagerProvider.get(), paginatedColumnsManagerProvider.get());
  }

  // Static entry point equivalent to the constructor; it adds no checks or wrapping, so a factory
  // from create behaves exactly like one built with new.
  public static CurveAnalysisManager_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<CurveDistributionState> curveDistributionStateProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<CurveAnalysisStatistics> statisticsProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<CurveTicksState> ticksStateProvider,
      Provider<CurveVisibleState> visibleStateProvider,
      Provider<CurveAnalysisScaleYUpdater> scaleYUpdaterProvider,
      Provider<CurveAnalysisOptionExpiredHelper> optionExpiredHelperProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<CurveAnalysisPaginatedColumnsManager> paginatedColumnsManagerProvider) {
    return new CurveAnalysisManager_Factory(runLoopProvider, curveDistributionStateProvider, orderEntryLoadingStateProvider, orderEntryPricingStateProvider, marketChangedTrackerProvider, structureChangedTrackerProvider, entriesStateProvider, quoteServiceProvider, optionChainStateProvider, statisticsProvider, orderEntryManagerProvider, analysisStateProvider, ticksStateProvider, visibleStateProvider, scaleYUpdaterProvider, optionExpiredHelperProvider, selectedPositionsManagerProvider, paginatedColumnsManagerProvider);
  }

  // Takes already resolved dependencies, so a manager can be built without any providers; get also
  // goes through this method, so both paths construct the manager the same way, and the argument
  // order must match CurveAnalysisManager's constructor.
  public static CurveAnalysisManager newInstance(RunLoop runLoop, CurveDistributionState curveDistributionState, OrderEntryLoadingState orderEntryLoadingState, OrderEntryPricingState orderEntryPricingState, MarketChangedTracker marketChangedTracker, StructureChangedTracker structureChangedTracker, CurveAnalysisSecurityEntriesState entriesState, QuoteService quoteService, OrderEntryOptionChainState optionChainState, CurveAnalysisStatistics statistics, OrderEntryManager orderEntryManager, CurveAnalysisState analysisState, CurveTicksState ticksState, CurveVisibleState visibleState, CurveAnalysisScaleYUpdater scaleYUpdater, CurveAnalysisOptionExpiredHelper optionExpiredHelper, SelectedPositionsManager selectedPositionsManager, CurveAnalysisPaginatedColumnsManager paginatedColumnsManager) {
    // Passes its arguments straight through without null checks, so a null argument reaches the
    // manager's constructor as is.
    return new CurveAnalysisManager(runLoop, curveDistributionState, orderEntryLoadingState, orderEntryPricingState, marketChangedTracker, structureChangedTracker, entriesState, quoteService, optionChainState, statistics, orderEntryManager, analysisState, ticksState, visibleState, scaleYUpdater, optionExpiredHelper, selectedPositionsManager, paginatedColumnsManager);
  }
}
