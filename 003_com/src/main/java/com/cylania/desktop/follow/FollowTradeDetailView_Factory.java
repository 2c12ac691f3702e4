package com.cylania.desktop.follow;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.net.AppSession;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds FollowTradeDetailView from four providers; each get call creates a new view and pulls a
 * fresh value from every provider.
 */
public final class FollowTradeDetailView_Factory implements Factory<FollowTradeDetailView> {
  private final Provider<FollowController> followControllerProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<AppSession> appSessionProvider;

  public FollowTradeDetailView_Factory(Provider<FollowController> followControllerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<AppSession> appSessionProvider) {
    this.followControllerProvider = followControllerProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public FollowTradeDetailView get() {
    // Providers are resolved on every call, so scoping is left to each provider.
    return newInstance(followControllerProvider.get(), orderEntryManagerProvider.get(), orderEntryControllerProvider.get(), appSessionProvider.get());
  }

  public static FollowTradeDetailView_Factory create(
      Provider<FollowController> followControllerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<AppSession> appSessionProvider) {
    return new FollowTradeDetailView_Factory(followControllerProvider, orderEntryManagerProvider, orderEntryControllerProvider, appSessionProvider);
  }

  /**
   * Static entry point so callers that already hold the dependencies can skip the providers.
   */
  public static FollowTradeDetailView newInstance(FollowController followController,
      OrderEntryManager orderEntryManager, OrderEntryController orderEntryController,
      AppSession appSession) {
    return new FollowTradeDetailView(followController, orderEntryManager, orderEntryController, appSession);
  }
}
