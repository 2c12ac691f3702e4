/*
 * Builds OrderActivityManager instances for dependency injection. get pulls a trade session and a
 * task service from their providers, passes them to the constructor, then runs member injection on
 * the new object. Each get call creates a new instance, and create is a static shorthand for the
 * constructor.
 */
package com.cylania.ui.manager.mobile;

import com.cylania.trade.model.TradeSession;
import com.cylania.util.AsyncTaskService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderActivityManager_Factory implements Factory<OrderActivityManager> {
  private final MembersInjector<OrderActivityManager> orderActivityManagerMembersInjector;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  public OrderActivityManager_Factory(
      MembersInjector<OrderActivityManager> orderActivityManagerMembersInjector,
      Provider<TradeSession> tradeSessionProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    // These null checks run only when Java assertions are enabled; otherwise null providers are
    // stored as given.
    assert orderActivityManagerMembersInjector != null;
    this.orderActivityManagerMembersInjector = orderActivityManagerMembersInjector;
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
  }

  @Override
  public OrderActivityManager get() {
    OrderActivityManager instance = new OrderActivityManager(tradeSessionProvider.get(), asyncTaskServiceProvider.get());
    // Member injection runs after construction, so the constructor's observer registration and its
    // initial setOrderStatuses call happen before any injected members are set.
    orderActivityManagerMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OrderActivityManager> create(
      MembersInjector<OrderActivityManager> orderActivityManagerMembersInjector,
      Provider<TradeSession> tradeSessionProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    return new OrderActivityManager_Factory(
        orderActivityManagerMembersInjector, tradeSessionProvider, asyncTaskServiceProvider);
  }
}
