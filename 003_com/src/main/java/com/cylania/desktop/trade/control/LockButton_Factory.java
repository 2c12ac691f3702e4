/*
 * Builds LockButton instances for dependency injection, resolving the OrderEntryController from
 * its Provider.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.trade.OrderEntryController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LockButton_Factory implements Factory<LockButton> {
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  public LockButton_Factory(Provider<OrderEntryController> orderEntryControllerProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
  }

  @Override
  public LockButton get() {
    // The provider is queried on every call, and each call constructs a new button.
    return newInstance(orderEntryControllerProvider.get());
  }

  public static LockButton_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider) {
    return new LockButton_Factory(orderEntryControllerProvider);
  }

  /**
   * Static path that constructs a button from an already-resolved controller, bypassing any
   * provider.
   */
  public static LockButton newInstance(OrderEntryController orderEntryController) {
    return new LockButton(orderEntryController);
  }
}
