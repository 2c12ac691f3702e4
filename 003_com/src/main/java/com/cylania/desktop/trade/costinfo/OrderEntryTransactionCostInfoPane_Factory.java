/*
 * Dagger factory for OrderEntryTransactionCostInfoPane. Each get() pulls an
 * OrderConfirmationController from the provider and builds a new pane with it, with no caching, so
 * every call yields a separate pane that registers its own preflight listener. create wraps a
 * provider in a factory, and newInstance calls the constructor directly for callers that already
 * hold a controller.
 */
package com.cylania.desktop.trade.costinfo;

import com.cylania.desktop.trade.confirmation.OrderConfirmationController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderEntryTransactionCostInfoPane_Factory implements Factory<OrderEntryTransactionCostInfoPane> {
  // Queried once per get(), so which controller is used depends on the provider's own scoping.
  private final Provider<OrderConfirmationController> orderConfirmationControllerProvider;

  public OrderEntryTransactionCostInfoPane_Factory(Provider<OrderConfirmationController> orderConfirmationControllerProvider) {
    this.orderConfirmationControllerProvider = orderConfirmationControllerProvider;
  }

  @Override
  public OrderEntryTransactionCostInfoPane get() {
    return newInstance(orderConfirmationControllerProvider.get());
  }

  public static OrderEntryTransactionCostInfoPane_Factory create(
      Provider<OrderConfirmationController> orderConfirmationControllerProvider) {
    return new OrderEntryTransactionCostInfoPane_Factory(orderConfirmationControllerProvider);
  }

  public static OrderEntryTransactionCostInfoPane newInstance(
      OrderConfirmationController orderConfirmationController) {
    return new OrderEntryTransactionCostInfoPane(orderConfirmationController);
  }
}
