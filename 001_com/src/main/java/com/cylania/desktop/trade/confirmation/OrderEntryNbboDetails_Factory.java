/*
 * Dagger factory for OrderEntryNbboDetails that holds one provider for the
 * OrderConfirmationController. get pulls a controller on every call and passes it through
 * newInstance to the constructor, so each call builds a new region bound to that controller's
 * quote. create only stores the provider.
 */
package com.cylania.desktop.trade.confirmation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEntryNbboDetails_Factory implements Factory<OrderEntryNbboDetails> {
  private final Provider<OrderConfirmationController> orderConfirmationControllerProvider;

  public OrderEntryNbboDetails_Factory(
      Provider<OrderConfirmationController> orderConfirmationControllerProvider) {
    this.orderConfirmationControllerProvider = orderConfirmationControllerProvider;
  }

  @Override
  public OrderEntryNbboDetails get() {
    return newInstance(orderConfirmationControllerProvider.get());
  }

  public static OrderEntryNbboDetails_Factory create(
      Provider<OrderConfirmationController> orderConfirmationControllerProvider) {
    return new OrderEntryNbboDetails_Factory(orderConfirmationControllerProvider);
  }

  public static OrderEntryNbboDetails newInstance(
      OrderConfirmationController orderConfirmationController) {
    return new OrderEntryNbboDetails(orderConfirmationController);
  }
}
