/*
 * Dagger factory that builds CurveAnalysisSecurityEntriesState from six injected dependencies. The
 * constructor only stores the providers, and nothing is resolved until get(). get() asks each
 * provider for an instance and hands them to newInstance in the order the state's constructor
 * takes them. The singleton scope metadata marks the binding for reuse of one state, but this
 * factory itself builds a new state on every get() call, so any caching happens in whatever wraps
 * it.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.runloop.RunLoop;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.ui.account.UnifiedAccountsManager;

/**
 * Builds CurveAnalysisSecurityEntriesState from its providers.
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
public final class CurveAnalysisSecurityEntriesState_Factory implements Factory<CurveAnalysisSecurityEntriesState> {
  // Providers are held instead of instances, so no dependency is obtained until get() runs.
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<CurveAnalysisState> analysisStateProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<CurveAnalysisOrderLegEntryFactory> orderLegEntryFactoryProvider;

  public CurveAnalysisSecurityEntriesState_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<CurveAnalysisOrderLegEntryFactory> orderLegEntryFactoryProvider) {
    this.runLoopProvider = runLoopProvider;
    this.analysisStateProvider = analysisStateProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.orderLegEntryFactoryProvider = orderLegEntryFactoryProvider;
  }

  @Override
  public CurveAnalysisSecurityEntriesState get() {
    // Each call obtains every dependency again from its provider. The arguments follow the
    // constructor's parameter order, and all six types differ, so a misordered argument fails to
    // compile instead of wiring the wrong dependency.
    return newInstance(runLoopProvider.get(), analysisStateProvider.get(), unifiedAccountsManagerProvider.get(), orderEntryManagerProvider.get(), structureChangedTrackerProvider.get(), orderLegEntryFactoryProvider.get());
  }

  public static CurveAnalysisSecurityEntriesState_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<CurveAnalysisOrderLegEntryFactory> orderLegEntryFactoryProvider) {
    return new CurveAnalysisSecurityEntriesState_Factory(runLoopProvider, analysisStateProvider, unifiedAccountsManagerProvider, orderEntryManagerProvider, structureChangedTrackerProvider, orderLegEntryFactoryProvider);
  }

  // Builds the state directly from instances and bypasses the providers. get() delegates here, so
  // both paths construct it the same way.
  public static CurveAnalysisSecurityEntriesState newInstance(RunLoop runLoop, CurveAnalysisState analysisState, UnifiedAccountsManager unifiedAccountsManager, OrderEntryManager orderEntryManager, StructureChangedTracker structureChangedTracker, CurveAnalysisOrderLegEntryFactory orderLegEntryFactory) {
    return new CurveAnalysisSecurityEntriesState(runLoop, analysisState, unifiedAccountsManager, orderEntryManager, structureChangedTracker, orderLegEntryFactory);
  }
}
