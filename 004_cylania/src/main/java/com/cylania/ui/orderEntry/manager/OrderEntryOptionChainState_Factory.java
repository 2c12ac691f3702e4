/*
 * Supplies OrderEntryOptionChainState objects for the Dagger graph. Each get() pulls a run loop,
 * loading state and session from the stored providers and calls the constructor.
 */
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
    // These asserts only run when assertions are enabled; otherwise a null provider first fails
    // inside get().
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
    assert loadingStateProvider != null;
    this.loadingStateProvider = loadingStateProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public OrderEntryOptionChainState get() {
    // get() keeps no instance of its own. Each call builds a new object, and each new object
    // registers another observer on the loading state.
    return new OrderEntryOptionChainState(
        runLoopProvider.get(), loadingStateProvider.get(), appSessionProvider.get());
  }

  /**
   * Static entry point that only wraps the given providers in a new factory.
   */
  public static Factory<OrderEntryOptionChainState> create(
      Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<AppSession> appSessionProvider) {
    return new OrderEntryOptionChainState_Factory(
        runLoopProvider,
        loadingStateProvider,
        appSessionProvider);
  }
}
