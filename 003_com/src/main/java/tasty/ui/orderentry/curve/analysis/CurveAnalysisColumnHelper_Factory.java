/*
 * Creates CurveAnalysisColumnHelper instances from four providers. The empty ScopeMetadata marks
 * the helper as unscoped, and get() builds a new helper on every call.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.runloop.RunLoop;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds CurveAnalysisColumnHelper from its providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CurveAnalysisColumnHelper_Factory implements Factory<CurveAnalysisColumnHelper> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<CurveAnalysisState> analysisStateProvider;

  private final Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider;

  private final Provider<CurveAnalysisManager> analysisManagerProvider;

  public CurveAnalysisColumnHelper_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider,
      Provider<CurveAnalysisManager> analysisManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.analysisStateProvider = analysisStateProvider;
    this.entriesStateProvider = entriesStateProvider;
    this.analysisManagerProvider = analysisManagerProvider;
  }

  @Override
  public CurveAnalysisColumnHelper get() {
    // Resolves all four providers on every call, in constructor order, and passes them to
    // newInstance.
    return newInstance(runLoopProvider.get(), analysisStateProvider.get(), entriesStateProvider.get(), analysisManagerProvider.get());
  }

  // Static counterpart of the constructor; it keeps the providers unresolved until get() is
  // called.
  public static CurveAnalysisColumnHelper_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider,
      Provider<CurveAnalysisManager> analysisManagerProvider) {
    return new CurveAnalysisColumnHelper_Factory(runLoopProvider, analysisStateProvider, entriesStateProvider, analysisManagerProvider);
  }

  // Builds from already resolved values, for callers that hold the dependencies themselves rather
  // than providers.
  public static CurveAnalysisColumnHelper newInstance(RunLoop runLoop, CurveAnalysisState analysisState, CurveAnalysisSecurityEntriesState entriesState, CurveAnalysisManager analysisManager) {
    return new CurveAnalysisColumnHelper(runLoop, analysisState, entriesState, analysisManager);
  }
}
