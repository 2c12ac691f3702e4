/*
 * Supplies CurveAnalysisOptionExpiredHelper instances to Dagger. Each get() reads a
 * CurveAnalysisState and a RunLoop from the two providers and passes them to newInstance, which
 * calls the helper's constructor; this class caches nothing, so every call builds a new helper.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.runloop.RunLoop;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds CurveAnalysisOptionExpiredHelper from its providers.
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
public final class CurveAnalysisOptionExpiredHelper_Factory implements Factory<CurveAnalysisOptionExpiredHelper> {
  // Read on every get(), never at construction.
  private final Provider<CurveAnalysisState> analysisStateProvider;

  private final Provider<RunLoop> runLoopProvider;

  public CurveAnalysisOptionExpiredHelper_Factory(
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<RunLoop> runLoopProvider) {
    this.analysisStateProvider = analysisStateProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public CurveAnalysisOptionExpiredHelper get() {
    // Providers are read in constructor-parameter order: analysis state first, then run loop.
    return newInstance(analysisStateProvider.get(), runLoopProvider.get());
  }

  // Stores the providers only; nothing is resolved until get() is called.
  public static CurveAnalysisOptionExpiredHelper_Factory create(
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<RunLoop> runLoopProvider) {
    return new CurveAnalysisOptionExpiredHelper_Factory(analysisStateProvider, runLoopProvider);
  }

  // Builds the helper from dependencies already at hand, bypassing the providers.
  public static CurveAnalysisOptionExpiredHelper newInstance(CurveAnalysisState analysisState, RunLoop runLoop) {
    return new CurveAnalysisOptionExpiredHelper(analysisState, runLoop);
  }
}
