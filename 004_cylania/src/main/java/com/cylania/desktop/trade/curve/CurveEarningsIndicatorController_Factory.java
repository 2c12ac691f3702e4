/*
 * Builds a CurveEarningsIndicatorController for dependency injection. get() pulls one value from
 * each of the three providers, passes them to the controller's constructor, and then runs the
 * members injector on the new object before returning it. Each get() call asks the providers
 * again, so whether dependencies are shared depends on how those providers are scoped.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.desktop.trade.EarningsIndicatorAdapter;
import com.cylania.ui.orderEntry.curve.CurveVisibleState;
import com.cylania.util.AsyncTaskService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CurveEarningsIndicatorController_Factory implements Factory<CurveEarningsIndicatorController> {
  private final MembersInjector<CurveEarningsIndicatorController>
      curveEarningsIndicatorControllerMembersInjector;

  private final Provider<EarningsIndicatorAdapter> earningsIndicatorAdapterProvider;

  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  private final Provider<CurveVisibleState> curveVisibleStateProvider;

  public CurveEarningsIndicatorController_Factory(
      MembersInjector<CurveEarningsIndicatorController>
          curveEarningsIndicatorControllerMembersInjector,
      Provider<EarningsIndicatorAdapter> earningsIndicatorAdapterProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider) {
    // These checks run only when assertions are enabled. Otherwise a null argument is stored and
    // only fails with a NullPointerException on the first get().
    assert curveEarningsIndicatorControllerMembersInjector != null;
    this.curveEarningsIndicatorControllerMembersInjector =
        curveEarningsIndicatorControllerMembersInjector;
    assert earningsIndicatorAdapterProvider != null;
    this.earningsIndicatorAdapterProvider = earningsIndicatorAdapterProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    assert curveVisibleStateProvider != null;
    this.curveVisibleStateProvider = curveVisibleStateProvider;
  }

  @Override
  public CurveEarningsIndicatorController get() {
    CurveEarningsIndicatorController instance = new CurveEarningsIndicatorController(
            earningsIndicatorAdapterProvider.get(),
            asyncTaskServiceProvider.get(),
            curveVisibleStateProvider.get());
    // Members can only be injected once the instance exists, so anything set here is not yet
    // available inside the controller's constructor.
    curveEarningsIndicatorControllerMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that just wraps the four arguments in a new factory.
   */
  public static Factory<CurveEarningsIndicatorController> create(
      MembersInjector<CurveEarningsIndicatorController>
          curveEarningsIndicatorControllerMembersInjector,
      Provider<EarningsIndicatorAdapter> earningsIndicatorAdapterProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider) {
    return new CurveEarningsIndicatorController_Factory(
        curveEarningsIndicatorControllerMembersInjector,
        earningsIndicatorAdapterProvider,
        asyncTaskServiceProvider,
        curveVisibleStateProvider);
  }
}
