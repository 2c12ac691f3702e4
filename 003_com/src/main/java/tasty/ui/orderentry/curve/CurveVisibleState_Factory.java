/*
 * Creates CurveVisibleState for the injector, resolving its six dependencies from providers and
 * calling the public constructor. Because that constructor registers observers and schedules an
 * update, each instance made here starts listening to the loading, option-chain, structure and
 * analysis states at once.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import dagger.internal.Factory;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import javax.inject.Provider;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;

/**
 * Builds CurveVisibleState from its providers; each get() constructs a new instance.
 */
public final class CurveVisibleState_Factory implements Factory<CurveVisibleState> {
  /**
   * All six providers are resolved anew on each get().
   */
  private final Provider<OrderEntryLoadingState> loadingStateProvider;
  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;
  private final Provider<CurveDistributionState> distributionStateProvider;
  /**
   * The analysis state is passed to the constructor only so it can observe showAnalysis; the
   * instance keeps no field for it.
   */
  private final Provider<CurveAnalysisState> curveAnalysisStateProvider;

  /**
   * Stores the providers; no dependency is resolved yet.
   */
  public CurveVisibleState_Factory(Provider<OrderEntryLoadingState> loadingStateProvider, Provider<OrderEntryOptionChainState> optionChainStateProvider, Provider<RunLoop> runLoopProvider, Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<CurveDistributionState> distributionStateProvider, Provider<CurveAnalysisState> curveAnalysisStateProvider) {
    this.loadingStateProvider = loadingStateProvider;
    this.optionChainStateProvider = optionChainStateProvider;
    this.runLoopProvider = runLoopProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.distributionStateProvider = distributionStateProvider;
    this.curveAnalysisStateProvider = curveAnalysisStateProvider;
  }

  @Override
  public CurveVisibleState get() {
    // Each call adds a new set of observers to the resolved loading, option-chain, tracker and
    // analysis objects and schedules a first update on the resolved run loop.
    return newInstance(loadingStateProvider.get(), optionChainStateProvider.get(), runLoopProvider.get(), structureChangedTrackerProvider.get(), distributionStateProvider.get(), curveAnalysisStateProvider.get());
  }

  /**
   * Static form of the constructor, taking the same six providers.
   */
  public static CurveVisibleState_Factory create(Provider<OrderEntryLoadingState> loadingStateProvider, Provider<OrderEntryOptionChainState> optionChainStateProvider, Provider<RunLoop> runLoopProvider, Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<CurveDistributionState> distributionStateProvider, Provider<CurveAnalysisState> curveAnalysisStateProvider) {
    return new CurveVisibleState_Factory(loadingStateProvider, optionChainStateProvider, runLoopProvider, structureChangedTrackerProvider, distributionStateProvider, curveAnalysisStateProvider);
  }

  /**
   * Direct construction with resolved dependencies; the observers are registered just as they are
   * through get().
   */
  public static CurveVisibleState newInstance(OrderEntryLoadingState loadingState, OrderEntryOptionChainState optionChainState, RunLoop runLoop, StructureChangedTracker structureChangedTracker, CurveDistributionState distributionState, CurveAnalysisState curveAnalysisState) {
    return new CurveVisibleState(loadingState, optionChainState, runLoop, structureChangedTracker, distributionState, curveAnalysisState);
  }
}
