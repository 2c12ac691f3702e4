/*
 * Builds CurveVisibleState instances for dependency injection. Each get call takes one value from
 * each of the five dependency providers, constructs a new instance with them and then applies the
 * members injector. create is a static shortcut that returns the constructor's result typed as a
 * Factory.
 */
package com.cylania.ui.orderEntry.curve;

import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.util.AsyncTaskService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CurveVisibleState_Factory implements Factory<CurveVisibleState> {
  /**
   * Applied after construction, so any members it injects are not yet set while the
   * CurveVisibleState constructor registers its observers.
   */
  private final MembersInjector<CurveVisibleState> curveVisibleStateMembersInjector;
  private final Provider<OrderEntryLoadingState> loadingStateProvider;
  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;
  /**
   * Provides the distribution state that CurveVisibleState uses to clear the hovered expiration
   * when it switches to LEGS mode.
   */
  private final Provider<CurveDistributionState> distributionStateProvider;

  public CurveVisibleState_Factory(
      MembersInjector<CurveVisibleState> curveVisibleStateMembersInjector,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<CurveDistributionState> distributionStateProvider) {
    // Each assert checks only when assertions are enabled; otherwise a null provider is stored and
    // throws a NullPointerException when get calls it.
    assert curveVisibleStateMembersInjector != null;
    this.curveVisibleStateMembersInjector = curveVisibleStateMembersInjector;
    assert loadingStateProvider != null;
    this.loadingStateProvider = loadingStateProvider;
    assert optionChainStateProvider != null;
    this.optionChainStateProvider = optionChainStateProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    assert structureChangedTrackerProvider != null;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    assert distributionStateProvider != null;
    this.distributionStateProvider = distributionStateProvider;
  }

  @Override
  public CurveVisibleState get() {
    // The providers are called in constructor argument order, once per get, so nothing here keeps
    // an instance across calls.
    CurveVisibleState instance = new CurveVisibleState(
            loadingStateProvider.get(),
            optionChainStateProvider.get(),
            asyncTaskServiceProvider.get(),
            structureChangedTrackerProvider.get(),
            distributionStateProvider.get());
    curveVisibleStateMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * The arguments mirror the constructor one to one, in the same order.
   */
  public static Factory<CurveVisibleState> create(
      MembersInjector<CurveVisibleState> curveVisibleStateMembersInjector,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<CurveDistributionState> distributionStateProvider) {
    return new CurveVisibleState_Factory(
        curveVisibleStateMembersInjector,
        loadingStateProvider,
        optionChainStateProvider,
        asyncTaskServiceProvider,
        structureChangedTrackerProvider,
        distributionStateProvider);
  }
}
