/*
 * Implements Dagger's Factory for OrderEntryConfirmationPanelFooter. get() takes an
 * OrderConfirmationController from the provider and builds a new footer with it. Each footer wires
 * its own buttons and hands its send button to that controller's order entry controller.
 */
package com.cylania.desktop.trade.confirmation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEntryConfirmationPanelFooter_Factory
    implements Factory<OrderEntryConfirmationPanelFooter> {
  private final Provider<OrderConfirmationController> confirmationControllerProvider;

  public OrderEntryConfirmationPanelFooter_Factory(
      Provider<OrderConfirmationController> confirmationControllerProvider) {
    this.confirmationControllerProvider = confirmationControllerProvider;
  }

  @Override
  public OrderEntryConfirmationPanelFooter get() {
    return newInstance(confirmationControllerProvider.get());
  }

  public static OrderEntryConfirmationPanelFooter_Factory create(
      Provider<OrderConfirmationController> confirmationControllerProvider) {
    return new OrderEntryConfirmationPanelFooter_Factory(confirmationControllerProvider);
  }

  /**
   * Builds a footer from a controller that is already in hand.
   */
  public static OrderEntryConfirmationPanelFooter newInstance(
      OrderConfirmationController confirmationController) {
    return new OrderEntryConfirmationPanelFooter(confirmationController);
  }
}
