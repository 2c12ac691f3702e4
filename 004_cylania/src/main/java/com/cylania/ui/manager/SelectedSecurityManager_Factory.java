/*
 * Dagger factory for SelectedSecurityManager. It holds one provider per constructor argument and
 * hands their values to the constructor in that order.
 */
package com.cylania.ui.manager;

import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the manager with a fresh OrderEntryLoadingState, the quote service and the run loop from
 * their providers.
 */
public final class SelectedSecurityManager_Factory implements Factory<SelectedSecurityManager> {
  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;
  private final Provider<QuoteService> quoteServiceProvider;
  private final Provider<RunLoop> runLoopProvider;

  public SelectedSecurityManager_Factory(
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<RunLoop> runLoopProvider) {
    assert orderEntryLoadingStateProvider != null;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public SelectedSecurityManager get() {
    // Each call draws new values from all three providers and returns a new manager. This class
    // keeps no instance, so reusing one manager has to happen outside it.
    return new SelectedSecurityManager(
        orderEntryLoadingStateProvider.get(), quoteServiceProvider.get(), runLoopProvider.get());
  }

  /**
   * A static shortcut that gives the same result as calling the constructor with the three
   * providers.
   */
  public static Factory<SelectedSecurityManager> create(
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<RunLoop> runLoopProvider) {
    return new SelectedSecurityManager_Factory(
        orderEntryLoadingStateProvider, quoteServiceProvider, runLoopProvider);
  }
}
