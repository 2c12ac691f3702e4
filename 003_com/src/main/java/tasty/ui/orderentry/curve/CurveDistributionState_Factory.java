/*
 * Supplies CurveDistributionState for injection. The six providers are stored at construction and
 * read only in get, which takes one instance from each, in constructor order, and builds a new
 * state. The class carries @Singleton, yet get caches nothing, so any sharing of one state must
 * come from whatever holds this factory. Each new state subscribes to its loading state, chain
 * state and both trackers, and schedules its first update as it is built.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.math.util.DistributionHelper;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.Throttle;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.util.NumericFindingMode;
import dagger.internal.Factory;
import java.util.List;
import javax.inject.Provider;

/**
 * Builds CurveDistributionState from its providers; each get() constructs a new instance.
 */
public final class CurveDistributionState_Factory implements Factory<CurveDistributionState> {
  /**
   * Kept unresolved until get, so a factory can exist before any of its dependencies are built.
   */
  private final Provider<OrderEntryLoadingState> loadingStateProvider;
  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;
  /**
   * The market tracker is passed on only to be subscribed to; the state keeps no reference to it.
   */
  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;
  private final Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider;

  public CurveDistributionState_Factory(Provider<OrderEntryLoadingState> loadingStateProvider, Provider<OrderEntryOptionChainState> optionChainStateProvider, Provider<RunLoop> runLoopProvider, Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<MarketChangedTracker> marketChangedTrackerProvider, Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider) {
    this.loadingStateProvider = loadingStateProvider;
    this.optionChainStateProvider = optionChainStateProvider;
    this.runLoopProvider = runLoopProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
    this.positionEntriesMapManagerProvider = positionEntriesMapManagerProvider;
  }

  @Override
  public CurveDistributionState get() {
    // Argument order must match the constructor: loading state, chain state, run loop, structure
    // tracker, market tracker, position manager. The run loop becomes the throttle that paces
    // updates.
    return newInstance(loadingStateProvider.get(), optionChainStateProvider.get(), runLoopProvider.get(), structureChangedTrackerProvider.get(), marketChangedTrackerProvider.get(), positionEntriesMapManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static CurveDistributionState_Factory create(Provider<OrderEntryLoadingState> loadingStateProvider, Provider<OrderEntryOptionChainState> optionChainStateProvider, Provider<RunLoop> runLoopProvider, Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<MarketChangedTracker> marketChangedTrackerProvider, Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider) {
    return new CurveDistributionState_Factory(loadingStateProvider, optionChainStateProvider, runLoopProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, positionEntriesMapManagerProvider);
  }

  /**
   * Builds directly from ready instances without providers; the position manager may be null,
   * which the state treats like having no positions.
   */
  public static CurveDistributionState newInstance(OrderEntryLoadingState loadingState, OrderEntryOptionChainState optionChainState, RunLoop runLoop, StructureChangedTracker structureChangedTracker, MarketChangedTracker marketChangedTracker, UnderlyingPositionEntriesMapManager positionEntriesMapManager) {
    return new CurveDistributionState(loadingState, optionChainState, runLoop, structureChangedTracker, marketChangedTracker, positionEntriesMapManager);
  }
}
