/*
 * Dagger factory for OrderEntryTransactionCostDetail that resolves the controller provider on each
 * get call and builds a new row from it. Because the row adds a fee-calculation listener in its
 * constructor, every instance built adds one more listener to the controller it receives.
 */
package com.cylania.desktop.trade.confirmation;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderEntryTransactionCostDetail_Factory implements Factory<OrderEntryTransactionCostDetail> {
  private final Provider<OrderConfirmationController> confirmationControllerProvider;

  public OrderEntryTransactionCostDetail_Factory(
      Provider<OrderConfirmationController> confirmationControllerProvider) {
    this.confirmationControllerProvider = confirmationControllerProvider;
  }

  @Override
  public OrderEntryTransactionCostDetail get() {
    return newInstance(confirmationControllerProvider.get());
  }

  public static OrderEntryTransactionCostDetail_Factory create(
      Provider<OrderConfirmationController> confirmationControllerProvider) {
    return new OrderEntryTransactionCostDetail_Factory(confirmationControllerProvider);
  }

  public static OrderEntryTransactionCostDetail newInstance(
      OrderConfirmationController confirmationController) {
    return new OrderEntryTransactionCostDetail(confirmationController);
  }
}
