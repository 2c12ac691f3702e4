/*
 * Implements Dagger's Factory for OrderConfirmationNotesView. Each get() call asks the provider
 * for an OrderConfirmationController and passes it to the view's constructor through newInstance.
 */
package com.cylania.desktop.trade.confirmation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderConfirmationNotesView_Factory
    implements Factory<OrderConfirmationNotesView> {
  private final Provider<OrderConfirmationController> orderConfirmationControllerProvider;

  public OrderConfirmationNotesView_Factory(
      Provider<OrderConfirmationController> orderConfirmationControllerProvider) {
    this.orderConfirmationControllerProvider = orderConfirmationControllerProvider;
  }

  @Override
  public OrderConfirmationNotesView get() {
    // A new view is built on every call, and the controller is fetched from the provider each
    // time, so the provider's scoping decides whether views share one controller.
    return newInstance(orderConfirmationControllerProvider.get());
  }

  public static OrderConfirmationNotesView_Factory create(
      Provider<OrderConfirmationController> orderConfirmationControllerProvider) {
    return new OrderConfirmationNotesView_Factory(orderConfirmationControllerProvider);
  }

  /**
   * Builds a view directly from a controller that is already in hand, with no provider involved.
   */
  public static OrderConfirmationNotesView newInstance(
      OrderConfirmationController orderConfirmationController) {
    return new OrderConfirmationNotesView(orderConfirmationController);
  }
}
