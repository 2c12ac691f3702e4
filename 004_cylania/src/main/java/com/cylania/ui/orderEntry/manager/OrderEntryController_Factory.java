/*
 * Builds OrderEntryController instances for Dagger from providers of the view state, manager and
 * option chain state. Each get() constructs a new controller; nothing is cached here.
 */
package com.cylania.ui.orderEntry.manager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEntryController_Factory implements Factory<OrderEntryController> {
  private final Provider<OrderEntryViewState> orderEntryViewStateProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;

  /**
   * The asserts reject null providers only when assertions are enabled in the JVM.
   */
  public OrderEntryController_Factory(
      Provider<OrderEntryViewState> orderEntryViewStateProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider) {
    assert orderEntryViewStateProvider != null;
    this.orderEntryViewStateProvider = orderEntryViewStateProvider;
    assert orderEntryManagerProvider != null;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    assert optionChainStateProvider != null;
    this.optionChainStateProvider = optionChainStateProvider;
  }

  @Override
  public OrderEntryController get() {
    return new OrderEntryController(
        orderEntryViewStateProvider.get(),
        orderEntryManagerProvider.get(),
        optionChainStateProvider.get());
  }

  /**
   * Does the same as the constructor, returned as the Factory type.
   */
  public static Factory<OrderEntryController> create(
      Provider<OrderEntryViewState> orderEntryViewStateProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider) {
    return new OrderEntryController_Factory(
        orderEntryViewStateProvider,
        orderEntryManagerProvider,
        optionChainStateProvider);
  }
}
