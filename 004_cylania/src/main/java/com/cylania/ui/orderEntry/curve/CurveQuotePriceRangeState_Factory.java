/*
 * Builds CurveQuotePriceRangeState instances for Dagger from seven providers plus a members
 * injector. get pulls one value from each provider in the constructor's parameter order,
 * constructs the object, then runs member injection on it; create is a static wrapper around the
 * constructor. No instance is kept, so each get builds and wires a new one.
 */
package com.cylania.ui.orderEntry.curve;

import com.cylania.net.AppSession;
import com.cylania.runloop.RunLoop;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CurveQuotePriceRangeState_Factory implements Factory<CurveQuotePriceRangeState> {
  /**
   * Applies field and method injection to each instance after construction.
   */
  private final MembersInjector<CurveQuotePriceRangeState>
      curveQuotePriceRangeStateMembersInjector;
  /**
   * Providers are stored unresolved; dependencies are fetched only when get runs, once per call.
   */
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<QuotePriceRangeState> quotePriceRangeStateProvider;
  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;
  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;
  private final Provider<CurveDistributionState> curveDistributionStateProvider;

  public CurveQuotePriceRangeState_Factory(
      MembersInjector<CurveQuotePriceRangeState> curveQuotePriceRangeStateMembersInjector,
      Provider<RunLoop> runLoopProvider,
      Provider<AppSession> appSessionProvider,
      Provider<QuotePriceRangeState> quotePriceRangeStateProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<CurveDistributionState> curveDistributionStateProvider) {
    // The asserts run only with assertions enabled; without them a null provider is stored and
    // fails with a NullPointerException inside get.
    assert curveQuotePriceRangeStateMembersInjector != null;
    this.curveQuotePriceRangeStateMembersInjector = curveQuotePriceRangeStateMembersInjector;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    assert quotePriceRangeStateProvider != null;
    this.quotePriceRangeStateProvider = quotePriceRangeStateProvider;
    assert orderEntryLoadingStateProvider != null;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    assert marketChangedTrackerProvider != null;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
    assert structureChangedTrackerProvider != null;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    assert curveDistributionStateProvider != null;
    this.curveDistributionStateProvider = curveDistributionStateProvider;
  }

  @Override
  public CurveQuotePriceRangeState get() {
    // The arguments must match the constructor's parameters, runLoop first and
    // curveDistributionState last. Fetching curveDistributionState here yields its instance before
    // this object registers on its targetOptionExpiration property.
    CurveQuotePriceRangeState instance = new CurveQuotePriceRangeState(
            runLoopProvider.get(),
            appSessionProvider.get(),
            quotePriceRangeStateProvider.get(),
            orderEntryLoadingStateProvider.get(),
            marketChangedTrackerProvider.get(),
            structureChangedTrackerProvider.get(),
            curveDistributionStateProvider.get());
    // Injection follows construction, so observers registered in the constructor are already live
    // when injected members are set.
    curveQuotePriceRangeStateMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Same arguments as the constructor in the same order; returns the new factory typed as the
   * Factory interface.
   */
  public static Factory<CurveQuotePriceRangeState> create(
      MembersInjector<CurveQuotePriceRangeState> curveQuotePriceRangeStateMembersInjector,
      Provider<RunLoop> runLoopProvider,
      Provider<AppSession> appSessionProvider,
      Provider<QuotePriceRangeState> quotePriceRangeStateProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<CurveDistributionState> curveDistributionStateProvider) {
    return new CurveQuotePriceRangeState_Factory(
        curveQuotePriceRangeStateMembersInjector,
        runLoopProvider,
        appSessionProvider,
        quotePriceRangeStateProvider,
        orderEntryLoadingStateProvider,
        marketChangedTrackerProvider,
        structureChangedTrackerProvider,
        curveDistributionStateProvider);
  }
}
