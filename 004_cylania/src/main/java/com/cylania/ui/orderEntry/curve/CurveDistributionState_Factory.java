/*
 * Builds CurveDistributionState instances for Dagger: get asks each provider for its dependency,
 * passes them to the constructor in its parameter order, then hands the new object to the members
 * injector. The static create method only wraps the constructor. get keeps no instance and builds
 * a new one on every call.
 */
package com.cylania.ui.orderEntry.curve;

import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.util.AsyncTaskService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CurveDistributionState_Factory implements Factory<CurveDistributionState> {
  /**
   * Runs after construction to fill any injected fields or methods of the instance.
   */
  private final MembersInjector<CurveDistributionState> curveDistributionStateMembersInjector;
  private final Provider<OrderEntryLoadingState> loadingStateProvider;
  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;
  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;

  public CurveDistributionState_Factory(
      MembersInjector<CurveDistributionState> curveDistributionStateMembersInjector,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider) {
    // Java checks these asserts only when assertions are enabled with -ea; otherwise a null
    // argument is stored as is and fails at first use in get.
    assert curveDistributionStateMembersInjector != null;
    this.curveDistributionStateMembersInjector = curveDistributionStateMembersInjector;
    assert loadingStateProvider != null;
    this.loadingStateProvider = loadingStateProvider;
    assert optionChainStateProvider != null;
    this.optionChainStateProvider = optionChainStateProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    assert structureChangedTrackerProvider != null;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    assert marketChangedTrackerProvider != null;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
  }

  @Override
  public CurveDistributionState get() {
    // Each provider is asked once per call; the constructor registers observers on the trackers,
    // so every new instance adds its own set of listeners.
    CurveDistributionState instance = new CurveDistributionState(
            loadingStateProvider.get(),
            optionChainStateProvider.get(),
            asyncTaskServiceProvider.get(),
            structureChangedTrackerProvider.get(),
            marketChangedTrackerProvider.get());
    // Injection runs after the constructor, so the constructor cannot rely on injected members.
    curveDistributionStateMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shortcut taking the same arguments as the constructor, returning the new object typed
   * as Factory.
   */
  public static Factory<CurveDistributionState> create(
      MembersInjector<CurveDistributionState> curveDistributionStateMembersInjector,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider) {
    return new CurveDistributionState_Factory(
        curveDistributionStateMembersInjector,
        loadingStateProvider,
        optionChainStateProvider,
        asyncTaskServiceProvider,
        structureChangedTrackerProvider,
        marketChangedTrackerProvider);
  }
}
