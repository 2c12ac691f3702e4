/*
 * Builds FollowTradeDetailView instances for dependency injection through Dagger's Factory
 * interface. It holds one Provider per constructor argument. get asks each provider for a value
 * and passes them to newInstance, which calls the constructor. create wraps a set of providers in
 * a factory, and newInstance can be called directly when the arguments are already at hand.
 */
package com.cylania.desktop.follow;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.net.AppSession;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;

public final class FollowTradeDetailView_Factory implements Factory<FollowTradeDetailView> {
  /**
   * Providers are stored, not resolved, so no dependency is obtained until get is called.
   */
  private final Provider<FollowController> followControllerProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public FollowTradeDetailView_Factory(Provider<FollowController> followControllerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<AppSession> appSessionProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.followControllerProvider = followControllerProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.appSessionProvider = appSessionProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Each call resolves all five providers in constructor order and returns a new view, so two
   * calls give two separate views, each running its own FXML load in the constructor.
   */
  @Override
  public FollowTradeDetailView get() {
    return newInstance(followControllerProvider.get(), orderEntryManagerProvider.get(), orderEntryControllerProvider.get(), appSessionProvider.get(), analyticsManagerProvider.get());
  }

  /**
   * Static entry that only stores the providers, the same as calling the public constructor.
   */
  public static FollowTradeDetailView_Factory create(
      Provider<FollowController> followControllerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<AppSession> appSessionProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new FollowTradeDetailView_Factory(followControllerProvider, orderEntryManagerProvider, orderEntryControllerProvider, appSessionProvider, analyticsManagerProvider);
  }

  /**
   * Bypasses the providers and constructs the view from the given arguments.
   */
  public static FollowTradeDetailView newInstance(FollowController followController,
      OrderEntryManager orderEntryManager, OrderEntryController orderEntryController,
      AppSession appSession, AnalyticsManager analyticsManager) {
    return new FollowTradeDetailView(followController, orderEntryManager, orderEntryController, appSession, analyticsManager);
  }
}
