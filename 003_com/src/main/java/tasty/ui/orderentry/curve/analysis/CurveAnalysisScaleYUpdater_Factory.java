/*
 * Supplies the scale updater to Dagger. get() reads the run loop, loading state, analysis state,
 * graphics state and entries state from their providers, in constructor order, and passes them to
 * the constructor. That constructor subscribes the new updater to the loading state, analysis
 * state and selection. The singleton scope is only recorded in the annotation; this class caches
 * nothing.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.runloop.RunLoop;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds CurveAnalysisScaleYUpdater from its providers.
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
public final class CurveAnalysisScaleYUpdater_Factory implements Factory<CurveAnalysisScaleYUpdater> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<OrderEntryLoadingState> loadingStateProvider;

  private final Provider<CurveAnalysisState> analysisStateProvider;

  private final Provider<CurveAnalysisGraphicsState> graphicsStateProvider;

  private final Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider;

  public CurveAnalysisScaleYUpdater_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<CurveAnalysisGraphicsState> graphicsStateProvider,
      Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider) {
    this.runLoopProvider = runLoopProvider;
    this.loadingStateProvider = loadingStateProvider;
    this.analysisStateProvider = analysisStateProvider;
    this.graphicsStateProvider = graphicsStateProvider;
    this.entriesStateProvider = entriesStateProvider;
  }

  @Override
  public CurveAnalysisScaleYUpdater get() {
    // All five providers are read on every call, in constructor-parameter order.
    return newInstance(runLoopProvider.get(), loadingStateProvider.get(), analysisStateProvider.get(), graphicsStateProvider.get(), entriesStateProvider.get());
  }

  public static CurveAnalysisScaleYUpdater_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<CurveAnalysisGraphicsState> graphicsStateProvider,
      Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider) {
    // Stores the five providers; none is resolved here.
    return new CurveAnalysisScaleYUpdater_Factory(runLoopProvider, loadingStateProvider, analysisStateProvider, graphicsStateProvider, entriesStateProvider);
  }

  // Builds an updater from dependencies already at hand, skipping the providers.
  public static CurveAnalysisScaleYUpdater newInstance(RunLoop runLoop, OrderEntryLoadingState loadingState, CurveAnalysisState analysisState, CurveAnalysisGraphicsState graphicsState, CurveAnalysisSecurityEntriesState entriesState) {
    return new CurveAnalysisScaleYUpdater(runLoop, loadingState, analysisState, graphicsState, entriesState);
  }
}
