/*
 * Supplies OrderEntryNbboDetails objects to a Dagger graph by pulling an
 * OrderConfirmationController from a provider and passing it to the constructor.
 */
package com.cylania.desktop.trade.confirmation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OrderEntryNbboDetails_Factory implements Factory<OrderEntryNbboDetails> {
  /**
   * The controller is fetched from this provider only inside get(), not when the factory is built.
   */
  private final Provider<OrderConfirmationController> orderConfirmationControllerProvider;

  public OrderEntryNbboDetails_Factory(
      Provider<OrderConfirmationController> orderConfirmationControllerProvider) {
    this.orderConfirmationControllerProvider = orderConfirmationControllerProvider;
  }

  @Override
  public OrderEntryNbboDetails get() {
    // Each call builds a new OrderEntryNbboDetails.
    return newInstance((OrderConfirmationController) orderConfirmationControllerProvider.get());
  }

  /**
   * Only stores the provider and does not call it.
   */
  public static OrderEntryNbboDetails_Factory create(
      Provider<OrderConfirmationController> orderConfirmationControllerProvider) {
    return new OrderEntryNbboDetails_Factory(orderConfirmationControllerProvider);
  }

  /**
   * Builds directly from a controller the caller already holds, with no provider involved.
   */
  public static OrderEntryNbboDetails newInstance(
      OrderConfirmationController orderConfirmationController) {
    return new OrderEntryNbboDetails(orderConfirmationController);
  }
}
