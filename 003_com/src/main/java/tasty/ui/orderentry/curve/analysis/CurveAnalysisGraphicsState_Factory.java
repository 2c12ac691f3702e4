/*
 * Supplies CurveAnalysisGraphicsState instances through seven providers. Each get() call pulls one
 * value from every provider and passes them, in a fixed order, to the graphics state's
 * constructor. The static create() builds the factory from those providers, and newInstance()
 * builds a state straight from ready values, so both paths end in the same constructor call. get()
 * never caches, so every call constructs a new state. Any single-instance behaviour implied by the
 * singleton scope annotation is therefore not provided by this class.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.runloop.RunLoop;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.ui.orderentry.curve.CurveDistributionState;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.CurveVisibleState;

/**
 * Builds CurveAnalysisGraphicsState from its providers.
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
public final class CurveAnalysisGraphicsState_Factory implements Factory<CurveAnalysisGraphicsState> {
  // The providers are only queried inside get() and never by the constructor, so each dependency
  // is resolved at build time and not when the factory is made.
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<CurveAnalysisState> analysisStateProvider;

  private final Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider;

  private final Provider<CurveAnalysisStatistics> statisticsProvider;

  private final Provider<CurveTicksState> ticksStateProvider;

  private final Provider<CurveDistributionState> distributionStateProvider;

  private final Provider<CurveVisibleState> visibleStateProvider;

  // Only stores the providers. Nothing is null-checked here, so a missing provider shows up only
  // when get() runs.
  public CurveAnalysisGraphicsState_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider,
      Provider<CurveAnalysisStatistics> statisticsProvider,
      Provider<CurveTicksState> ticksStateProvider,
      Provider<CurveDistributionState> distributionStateProvider,
      Provider<CurveVisibleState> visibleStateProvider) {
    this.runLoopProvider = runLoopProvider;
    this.analysisStateProvider = analysisStateProvider;
    this.entriesStateProvider = entriesStateProvider;
    this.statisticsProvider = statisticsProvider;
    this.ticksStateProvider = ticksStateProvider;
    this.distributionStateProvider = distributionStateProvider;
    this.visibleStateProvider = visibleStateProvider;
  }

  @Override
  public CurveAnalysisGraphicsState get() {
    // The argument order must match newInstance and the graphics state's constructor: run loop,
    // analysis state, entries state, statistics, ticks, distribution, visible. Swapping two
    // arguments of the same type would compile but wire the wrong state.
    return newInstance(runLoopProvider.get(), analysisStateProvider.get(), entriesStateProvider.get(), statisticsProvider.get(), ticksStateProvider.get(), distributionStateProvider.get(), visibleStateProvider.get());
  }

  public static CurveAnalysisGraphicsState_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider,
      Provider<CurveAnalysisStatistics> statisticsProvider,
      Provider<CurveTicksState> ticksStateProvider,
      Provider<CurveDistributionState> distributionStateProvider,
      Provider<CurveVisibleState> visibleStateProvider) {
    return new CurveAnalysisGraphicsState_Factory(runLoopProvider, analysisStateProvider, entriesStateProvider, statisticsProvider, ticksStateProvider, distributionStateProvider, visibleStateProvider);
  }

  // Skips the providers entirely, so the caller supplies collaborators that are already built.
  public static CurveAnalysisGraphicsState newInstance(RunLoop runLoop, CurveAnalysisState analysisState, CurveAnalysisSecurityEntriesState entriesState, CurveAnalysisStatistics statistics, CurveTicksState ticksState, CurveDistributionState distributionState, CurveVisibleState visibleState) {
    return new CurveAnalysisGraphicsState(runLoop, analysisState, entriesState, statistics, ticksState, distributionState, visibleState);
  }
}
