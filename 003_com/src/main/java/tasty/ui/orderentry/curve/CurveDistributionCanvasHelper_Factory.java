/*
 * Supplies CurveDistributionCanvasHelper for injection. The four providers are kept until get,
 * which pulls one instance from each and builds a new helper. That helper at once subscribes to
 * its state objects and schedules its first update.
 */
package tasty.ui.orderentry.curve;

import com.cylania.runloop.RunLoop;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds CurveDistributionCanvasHelper from its providers; each get() constructs a new instance.
 */
public final class CurveDistributionCanvasHelper_Factory implements Factory<CurveDistributionCanvasHelper> {
  /**
   * Provider order matches the helper's constructor parameters: run loop, ticks state, visible
   * state and distribution state.
   */
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<CurveTicksState> ticksStateProvider;
  private final Provider<CurveVisibleState> visibleStateProvider;
  private final Provider<CurveDistributionState> distributionStateProvider;

  public CurveDistributionCanvasHelper_Factory(Provider<RunLoop> runLoopProvider, Provider<CurveTicksState> ticksStateProvider, Provider<CurveVisibleState> visibleStateProvider, Provider<CurveDistributionState> distributionStateProvider) {
    this.runLoopProvider = runLoopProvider;
    this.ticksStateProvider = ticksStateProvider;
    this.visibleStateProvider = visibleStateProvider;
    this.distributionStateProvider = distributionStateProvider;
  }

  @Override
  public CurveDistributionCanvasHelper get() {
    // Caches nothing, so every call yields a separate helper with its own observers on the states
    // it receives.
    return newInstance(runLoopProvider.get(), ticksStateProvider.get(), visibleStateProvider.get(), distributionStateProvider.get());
  }

  public static CurveDistributionCanvasHelper_Factory create(Provider<RunLoop> runLoopProvider, Provider<CurveTicksState> ticksStateProvider, Provider<CurveVisibleState> visibleStateProvider, Provider<CurveDistributionState> distributionStateProvider) {
    return new CurveDistributionCanvasHelper_Factory(runLoopProvider, ticksStateProvider, visibleStateProvider, distributionStateProvider);
  }

  /**
   * Same construction from ready instances, with no providers involved.
   */
  public static CurveDistributionCanvasHelper newInstance(RunLoop runLoop, CurveTicksState ticksState, CurveVisibleState visibleState, CurveDistributionState distributionState) {
    return new CurveDistributionCanvasHelper(runLoop, ticksState, visibleState, distributionState);
  }
}
