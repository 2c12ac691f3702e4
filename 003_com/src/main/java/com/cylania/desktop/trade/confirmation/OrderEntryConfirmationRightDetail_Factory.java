/*
 * Dagger factory for OrderEntryConfirmationRightDetail. Unlike the panel factory, get resolves the
 * controller provider on every call and passes the instance itself, so each new detail registers
 * its listeners on that controller as soon as it is built.
 */
package com.cylania.desktop.trade.confirmation;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderEntryConfirmationRightDetail_Factory implements Factory<OrderEntryConfirmationRightDetail> {
  private final Provider<OrderConfirmationController> confirmationControllerProvider;

  public OrderEntryConfirmationRightDetail_Factory(
      Provider<OrderConfirmationController> confirmationControllerProvider) {
    this.confirmationControllerProvider = confirmationControllerProvider;
  }

  @Override
  public OrderEntryConfirmationRightDetail get() {
    return newInstance(confirmationControllerProvider.get());
  }

  public static OrderEntryConfirmationRightDetail_Factory create(
      Provider<OrderConfirmationController> confirmationControllerProvider) {
    return new OrderEntryConfirmationRightDetail_Factory(confirmationControllerProvider);
  }

  // Builds a detail directly from a controller the caller already holds, without going through a
  // provider.
  public static OrderEntryConfirmationRightDetail newInstance(
      OrderConfirmationController confirmationController) {
    return new OrderEntryConfirmationRightDetail(confirmationController);
  }
}
