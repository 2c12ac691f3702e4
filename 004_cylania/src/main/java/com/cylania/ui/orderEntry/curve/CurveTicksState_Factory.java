/*
 * Builds CurveTicksState instances for dependency injection. Each get call pulls the three
 * dependencies from their providers, constructs a new instance and then runs the members injector
 * on it. create is a static shortcut to the constructor.
 */
package com.cylania.ui.orderEntry.curve;

import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.util.AsyncTaskService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CurveTicksState_Factory implements Factory<CurveTicksState> {
  private final MembersInjector<CurveTicksState> curveTicksStateMembersInjector;
  private final Provider<OrderEntryLoadingState> loadingStateProvider;
  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  public CurveTicksState_Factory(
      MembersInjector<CurveTicksState> curveTicksStateMembersInjector,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise null arguments are
    // stored as given and throw later, in get.
    assert curveTicksStateMembersInjector != null;
    this.curveTicksStateMembersInjector = curveTicksStateMembersInjector;
    assert loadingStateProvider != null;
    this.loadingStateProvider = loadingStateProvider;
    assert optionChainStateProvider != null;
    this.optionChainStateProvider = optionChainStateProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
  }

  @Override
  public CurveTicksState get() {
    // Constructor injection happens first, so the observers that CurveTicksState registers in its
    // constructor exist before any member injection runs.
    CurveTicksState instance = new CurveTicksState(
            loadingStateProvider.get(), optionChainStateProvider.get(), asyncTaskServiceProvider.get());
    curveTicksStateMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Takes the same arguments as the constructor and returns the new object typed as the Factory
   * interface.
   */
  public static Factory<CurveTicksState> create(
      MembersInjector<CurveTicksState> curveTicksStateMembersInjector,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    return new CurveTicksState_Factory(
        curveTicksStateMembersInjector,
        loadingStateProvider,
        optionChainStateProvider,
        asyncTaskServiceProvider);
  }
}
