/*
 * Creates ActivityFilterState objects for Dagger. Each get call reads one value from each of the
 * five providers and passes them to the constructor in its parameter order. It then runs the
 * members injector on the new object.
 */
package com.cylania.filter.mobile;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderStatusService;
import com.cylania.ui.manager.mobile.OrderActivityManager;
import com.cylania.util.AsyncTaskService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ActivityFilterState_Factory implements Factory<ActivityFilterState> {
  private final MembersInjector<ActivityFilterState> activityFilterStateMembersInjector;
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;
  private final Provider<OrderActivityManager> orderActivityManagerProvider;
  private final Provider<OrderStatusService> orderStatusServiceProvider;
  private final Provider<TradeSession> tradeSessionProvider;

  public ActivityFilterState_Factory(
      MembersInjector<ActivityFilterState> activityFilterStateMembersInjector,
      Provider<RunLoop> runLoopProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<OrderActivityManager> orderActivityManagerProvider,
      Provider<OrderStatusService> orderStatusServiceProvider,
      Provider<TradeSession> tradeSessionProvider) {
    // These asserts run only when the JVM has assertions enabled; without them a null argument is
    // stored and fails later, at the first get call.
    assert activityFilterStateMembersInjector != null;
    this.activityFilterStateMembersInjector = activityFilterStateMembersInjector;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    assert orderActivityManagerProvider != null;
    this.orderActivityManagerProvider = orderActivityManagerProvider;
    assert orderStatusServiceProvider != null;
    this.orderStatusServiceProvider = orderStatusServiceProvider;
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
  }

  @Override
  public ActivityFilterState get() {
    // The providers are asked on every call, so whether the manager, service or session is shared
    // between instances depends on how those providers are scoped.
    ActivityFilterState instance = new ActivityFilterState(
            runLoopProvider.get(),
            asyncTaskServiceProvider.get(),
            orderActivityManagerProvider.get(),
            orderStatusServiceProvider.get(),
            tradeSessionProvider.get());
    // Member injection happens after the constructor has finished, so the constructor, which
    // already registers observers and sets the source, cannot use any injected field.
    activityFilterStateMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shortcut for the constructor that returns the Factory interface type.
   */
  public static Factory<ActivityFilterState> create(
      MembersInjector<ActivityFilterState> activityFilterStateMembersInjector,
      Provider<RunLoop> runLoopProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<OrderActivityManager> orderActivityManagerProvider,
      Provider<OrderStatusService> orderStatusServiceProvider,
      Provider<TradeSession> tradeSessionProvider) {
    return new ActivityFilterState_Factory(
        activityFilterStateMembersInjector,
        runLoopProvider,
        asyncTaskServiceProvider,
        orderActivityManagerProvider,
        orderStatusServiceProvider,
        tradeSessionProvider);
  }
}
