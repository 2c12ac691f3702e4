/*
 * Supplies CurveQuotePriceRangeState to the injector. It stores one provider per constructor
 * dependency; get() resolves all nine at call time and passes them to newInstance in the
 * constructor's parameter order. The constructor registers its observers and schedules its first
 * update, so each object built here starts listening and calculating as soon as it exists.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.model.preference.OrderEntryPreference;
import com.cylania.net.AppSession;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.Throttle;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.QuotePriceRange;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;
import com.cylania.util.WrappedRequestState;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds CurveQuotePriceRangeState from its providers; each get() constructs a new instance.
 */
public final class CurveQuotePriceRangeState_Factory implements Factory<CurveQuotePriceRangeState> {
  /**
   * One provider per constructor parameter, in the same order. Adding, removing or reordering a
   * parameter of CurveQuotePriceRangeState means matching changes to these fields, the
   * constructor, get(), create() and newInstance().
   */
  private final Provider<RunLoop> runLoopProvider;
  /**
   * The session is used only to reach the user's order entry preference, which the built object
   * observes for the range overlay type.
   */
  private final Provider<AppSession> appSessionProvider;
  private final Provider<QuotePriceRangeState> quotePriceRangeStateProvider;
  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;
  /**
   * The built object uses the market tracker twice: as a change source and as the supplier of the
   * underlying stock quote for each calculation.
   */
  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;
  /**
   * The built object both observes this state and reads the target expiration from it during each
   * update.
   */
  private final Provider<CurveDistributionState> curveDistributionStateProvider;
  private final Provider<CurveTicksState> curveTicksStateProvider;
  private final Provider<CurveVisibleState> curveVisibleStateProvider;

  public CurveQuotePriceRangeState_Factory(Provider<RunLoop> runLoopProvider, Provider<AppSession> appSessionProvider, Provider<QuotePriceRangeState> quotePriceRangeStateProvider, Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider, Provider<MarketChangedTracker> marketChangedTrackerProvider, Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<CurveDistributionState> curveDistributionStateProvider, Provider<CurveTicksState> curveTicksStateProvider, Provider<CurveVisibleState> curveVisibleStateProvider) {
    this.runLoopProvider = runLoopProvider;
    this.appSessionProvider = appSessionProvider;
    this.quotePriceRangeStateProvider = quotePriceRangeStateProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.curveDistributionStateProvider = curveDistributionStateProvider;
    this.curveTicksStateProvider = curveTicksStateProvider;
    this.curveVisibleStateProvider = curveVisibleStateProvider;
  }

  /**
   * Each call yields a separate object, because nothing here caches it. Calling twice therefore
   * registers two sets of observers on the shared states.
   */
  @Override
  public CurveQuotePriceRangeState get() {
    return newInstance(runLoopProvider.get(), appSessionProvider.get(), quotePriceRangeStateProvider.get(), orderEntryLoadingStateProvider.get(), marketChangedTrackerProvider.get(), structureChangedTrackerProvider.get(), curveDistributionStateProvider.get(), curveTicksStateProvider.get(), curveVisibleStateProvider.get());
  }

  /**
   * Static helper that only stores the providers; no dependency is resolved until get().
   */
  public static CurveQuotePriceRangeState_Factory create(Provider<RunLoop> runLoopProvider, Provider<AppSession> appSessionProvider, Provider<QuotePriceRangeState> quotePriceRangeStateProvider, Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider, Provider<MarketChangedTracker> marketChangedTrackerProvider, Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<CurveDistributionState> curveDistributionStateProvider, Provider<CurveTicksState> curveTicksStateProvider, Provider<CurveVisibleState> curveVisibleStateProvider) {
    return new CurveQuotePriceRangeState_Factory(runLoopProvider, appSessionProvider, quotePriceRangeStateProvider, orderEntryLoadingStateProvider, marketChangedTrackerProvider, structureChangedTrackerProvider, curveDistributionStateProvider, curveTicksStateProvider, curveVisibleStateProvider);
  }

  /**
   * Lets callers with ready dependencies skip the providers. The constructor still registers every
   * observer and schedules an update.
   */
  public static CurveQuotePriceRangeState newInstance(RunLoop runLoop, AppSession appSession, QuotePriceRangeState quotePriceRangeState, OrderEntryLoadingState orderEntryLoadingState, MarketChangedTracker marketChangedTracker, StructureChangedTracker structureChangedTracker, CurveDistributionState curveDistributionState, CurveTicksState curveTicksState, CurveVisibleState curveVisibleState) {
    return new CurveQuotePriceRangeState(runLoop, appSession, quotePriceRangeState, orderEntryLoadingState, marketChangedTracker, structureChangedTracker, curveDistributionState, curveTicksState, curveVisibleState);
  }
}
