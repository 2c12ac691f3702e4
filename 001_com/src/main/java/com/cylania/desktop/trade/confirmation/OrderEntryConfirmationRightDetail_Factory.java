/*
 * Dagger factory that builds an OrderEntryConfirmationRightDetail from two providers, one for the
 * order confirmation controller and one for the NBBO details region. The instance method get
 * resolves both providers and passes the results to newInstance, which calls the constructor.
 * create only stores the providers, so nothing is resolved until get runs.
 */
package com.cylania.desktop.trade.confirmation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEntryConfirmationRightDetail_Factory implements Factory<OrderEntryConfirmationRightDetail> {
  private final Provider<OrderConfirmationController> confirmationControllerProvider;

  private final Provider<OrderEntryNbboDetails> nbboDetailsProvider;

  public OrderEntryConfirmationRightDetail_Factory(
      Provider<OrderConfirmationController> confirmationControllerProvider,
      Provider<OrderEntryNbboDetails> nbboDetailsProvider) {
    this.confirmationControllerProvider = confirmationControllerProvider;
    this.nbboDetailsProvider = nbboDetailsProvider;
  }

  @Override
  public OrderEntryConfirmationRightDetail get() {
    // Both providers are resolved again on every call; whether that yields new objects depends on
    // their bindings.
    return newInstance(confirmationControllerProvider.get(), nbboDetailsProvider.get());
  }

  public static OrderEntryConfirmationRightDetail_Factory create(
      Provider<OrderConfirmationController> confirmationControllerProvider,
      Provider<OrderEntryNbboDetails> nbboDetailsProvider) {
    return new OrderEntryConfirmationRightDetail_Factory(confirmationControllerProvider, nbboDetailsProvider);
  }

  public static OrderEntryConfirmationRightDetail newInstance(
      OrderConfirmationController confirmationController, OrderEntryNbboDetails nbboDetails) {
    return new OrderEntryConfirmationRightDetail(confirmationController, nbboDetails);
  }
}
