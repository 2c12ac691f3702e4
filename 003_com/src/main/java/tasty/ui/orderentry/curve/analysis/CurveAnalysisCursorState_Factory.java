/*
 * Supplies CurveAnalysisCursorState from three providers. Its ScopeMetadata records that the state
 * is Singleton-scoped, but get() itself still builds a new instance on each call.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.ui.orderentry.curve.CurveTicksState;

/**
 * Builds CurveAnalysisCursorState from its providers.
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
public final class CurveAnalysisCursorState_Factory implements Factory<CurveAnalysisCursorState> {
  private final Provider<CurveAnalysisManager> analysisManagerProvider;

  private final Provider<OrderEntryLoadingState> loadingStateProvider;

  private final Provider<CurveTicksState> ticksStateProvider;

  public CurveAnalysisCursorState_Factory(
      Provider<CurveAnalysisManager> analysisManagerProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<CurveTicksState> ticksStateProvider) {
    this.analysisManagerProvider = analysisManagerProvider;
    this.loadingStateProvider = loadingStateProvider;
    this.ticksStateProvider = ticksStateProvider;
  }

  @Override
  public CurveAnalysisCursorState get() {
    // Each call resolves the providers and constructs a new state. That state registers its own
    // listeners on the manager and observers on the loading and ticks states.
    return newInstance(analysisManagerProvider.get(), loadingStateProvider.get(), ticksStateProvider.get());
  }

  // Static counterpart of the constructor; it keeps the providers unresolved.
  public static CurveAnalysisCursorState_Factory create(
      Provider<CurveAnalysisManager> analysisManagerProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<CurveTicksState> ticksStateProvider) {
    return new CurveAnalysisCursorState_Factory(analysisManagerProvider, loadingStateProvider, ticksStateProvider);
  }

  // Builds from resolved arguments directly. Each instance adds its own observers, so calling this
  // twice subscribes twice.
  public static CurveAnalysisCursorState newInstance(CurveAnalysisManager analysisManager, OrderEntryLoadingState loadingState, CurveTicksState ticksState) {
    return new CurveAnalysisCursorState(analysisManager, loadingState, ticksState);
  }
}
