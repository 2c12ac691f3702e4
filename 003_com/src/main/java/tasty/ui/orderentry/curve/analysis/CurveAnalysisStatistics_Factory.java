/*
 * Dagger factory for CurveAnalysisStatistics. It stores one provider per constructor argument, and
 * on get() it pulls a value from each and passes them to the constructor in the same order. The
 * singleton scope recorded in the annotation is kept by the component that wraps this factory; the
 * factory itself builds a new statistics object on every get(). create() and newInstance() are the
 * static entry points, the first for the component and the second for direct construction with
 * ready instances.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.runloop.RunLoop;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityManager;
import tasty.ui.orderentry.curve.CurveDistributionState;

/**
 * Builds CurveAnalysisStatistics from its providers.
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
public final class CurveAnalysisStatistics_Factory implements Factory<CurveAnalysisStatistics> {
  // Providers are kept unresolved; none of them is called until get() runs.
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<CurveDistributionState> curveDistributionStateProvider;

  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider;

  private final Provider<CurveAnalysisState> analysisStateProvider;

  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<OrderChainsProfitabilityManager> orderChainsProfitabilityManagerProvider;

  // The parameter order must match the statistics constructor, because get() forwards the resolved
  // values by position through newInstance.
  public CurveAnalysisStatistics_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<CurveDistributionState> curveDistributionStateProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<OrderChainsProfitabilityManager> orderChainsProfitabilityManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.curveDistributionStateProvider = curveDistributionStateProvider;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.entriesStateProvider = entriesStateProvider;
    this.analysisStateProvider = analysisStateProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.orderChainsProfitabilityManagerProvider = orderChainsProfitabilityManagerProvider;
  }

  @Override
  public CurveAnalysisStatistics get() {
    // Each call resolves all eight providers once. Every object built this way registers its own
    // observers on the shared sources inside its constructor.
    return newInstance(runLoopProvider.get(), curveDistributionStateProvider.get(), marketChangedTrackerProvider.get(), structureChangedTrackerProvider.get(), entriesStateProvider.get(), analysisStateProvider.get(), orderEntryLoadingStateProvider.get(), orderChainsProfitabilityManagerProvider.get());
  }

  // Only wraps the providers, without calling any of them.
  public static CurveAnalysisStatistics_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<CurveDistributionState> curveDistributionStateProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<OrderChainsProfitabilityManager> orderChainsProfitabilityManagerProvider) {
    return new CurveAnalysisStatistics_Factory(runLoopProvider, curveDistributionStateProvider, marketChangedTrackerProvider, structureChangedTrackerProvider, entriesStateProvider, analysisStateProvider, orderEntryLoadingStateProvider, orderChainsProfitabilityManagerProvider);
  }

  // Bypasses the providers entirely; the caller passes ready instances in constructor order.
  public static CurveAnalysisStatistics newInstance(RunLoop runLoop, CurveDistributionState curveDistributionState, MarketChangedTracker marketChangedTracker, StructureChangedTracker structureChangedTracker, CurveAnalysisSecurityEntriesState entriesState, CurveAnalysisState analysisState, OrderEntryLoadingState orderEntryLoadingState, OrderChainsProfitabilityManager orderChainsProfitabilityManager) {
    return new CurveAnalysisStatistics(runLoop, curveDistributionState, marketChangedTracker, structureChangedTracker, entriesState, analysisState, orderEntryLoadingState, orderChainsProfitabilityManager);
  }
}
