/*
 * Implements Dagger's Factory for OrderEntryConfirmationLeftDetail. get() takes an
 * OrderConfirmationController from the provider and constructs the detail through newInstance.
 * Each call creates a new region, which registers its own INVALIDATE observer on that controller.
 */
package com.cylania.desktop.trade.confirmation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEntryConfirmationLeftDetail_Factory
    implements Factory<OrderEntryConfirmationLeftDetail> {
  private final Provider<OrderConfirmationController> orderConfirmationControllerProvider;

  public OrderEntryConfirmationLeftDetail_Factory(
      Provider<OrderConfirmationController> orderConfirmationControllerProvider) {
    this.orderConfirmationControllerProvider = orderConfirmationControllerProvider;
  }

  @Override
  public OrderEntryConfirmationLeftDetail get() {
    return newInstance(orderConfirmationControllerProvider.get());
  }

  public static OrderEntryConfirmationLeftDetail_Factory create(
      Provider<OrderConfirmationController> orderConfirmationControllerProvider) {
    return new OrderEntryConfirmationLeftDetail_Factory(orderConfirmationControllerProvider);
  }

  /**
   * Constructs the left detail from a controller that is already available, bypassing the
   * provider.
   */
  public static OrderEntryConfirmationLeftDetail newInstance(
      OrderConfirmationController orderConfirmationController) {
    return new OrderEntryConfirmationLeftDetail(orderConfirmationController);
  }
}
