package com.cylania.ui.orderEntry.manager;

import com.cylania.net.AppSession;
import com.cylania.runloop.RunLoop;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the option chain state from its three dependencies.
 */
public final class OrderEntryOptionChainState_Factory implements Factory<OrderEntryOptionChainState> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<OrderEntryLoadingState> loadingStateProvider;

  private final Provider<AppSession> appSessionProvider;

  public OrderEntryOptionChainState_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<AppSession> appSessionProvider) {
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
    assert loadingStateProvider != null;
    this.loadingStateProvider = loadingStateProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public OrderEntryOptionChainState get() {
    return new OrderEntryOptionChainState(
        runLoopProvider.get(),
        loadingStateProvider.get(),
        appSessionProvider.get());
  }

  public static Factory<OrderEntryOptionChainState> create(
      Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<AppSession> appSessionProvider) {
    return new OrderEntryOptionChainState_Factory(runLoopProvider, loadingStateProvider, appSessionProvider);
  }
}
