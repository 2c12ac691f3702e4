package com.cylania.ui.orderEntry.manager;

import com.cylania.net.AppSession;
import com.cylania.util.AsyncTaskService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds the option chain state from its three dependencies, then runs the members injector on the
 * new instance.
 */
public final class OrderEntryOptionChainState_Factory implements Factory<OrderEntryOptionChainState> {
  private final MembersInjector<OrderEntryOptionChainState> orderEntryOptionChainStateMembersInjector;
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;
  private final Provider<OrderEntryLoadingState> loadingStateProvider;
  private final Provider<AppSession> appSessionProvider;

  public OrderEntryOptionChainState_Factory(
      MembersInjector<OrderEntryOptionChainState> orderEntryOptionChainStateMembersInjector,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<AppSession> appSessionProvider) {
    // Each provider is checked only when assertions are enabled; with them off, null providers
    // fail later in get().
    assert orderEntryOptionChainStateMembersInjector != null;
    this.orderEntryOptionChainStateMembersInjector = orderEntryOptionChainStateMembersInjector;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    assert loadingStateProvider != null;
    this.loadingStateProvider = loadingStateProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public OrderEntryOptionChainState get() {
    // A new instance is made on each call; singleton scope must come from the caller.
    return MembersInjectors.injectMembers(
        orderEntryOptionChainStateMembersInjector,
        new OrderEntryOptionChainState(
            asyncTaskServiceProvider.get(), loadingStateProvider.get(), appSessionProvider.get()));
  }

  /**
   * Static entry point that only wraps the given injector and providers in a new factory.
   */
  public static Factory<OrderEntryOptionChainState> create(
      MembersInjector<OrderEntryOptionChainState> orderEntryOptionChainStateMembersInjector,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<AppSession> appSessionProvider) {
    return new OrderEntryOptionChainState_Factory(
        orderEntryOptionChainStateMembersInjector,
        asyncTaskServiceProvider,
        loadingStateProvider,
        appSessionProvider);
  }
}
