/*
 * Dagger factory that builds an OrderEntryConfirmationPanelHeader from two providers. get resolves
 * the OrderEntryController at call time but passes the account selector on as its Provider, so the
 * header decides when, or whether, a selector instance is obtained. create wraps the two providers
 * once, and newInstance lets a caller that already holds a controller build the header directly.
 */
package com.cylania.desktop.trade.confirmation;

import com.cylania.desktop.trade.OrderEntryController;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderEntryConfirmationPanelHeader_Factory implements Factory<OrderEntryConfirmationPanelHeader> {
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<OrderConfirmationAccountSelector> orderConfirmationAccountSelectorProvider;

  public OrderEntryConfirmationPanelHeader_Factory(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderConfirmationAccountSelector> orderConfirmationAccountSelectorProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.orderConfirmationAccountSelectorProvider = orderConfirmationAccountSelectorProvider;
  }

  @Override
  public OrderEntryConfirmationPanelHeader get() {
    // Each call builds a new header from whatever controller the provider returns at that moment;
    // the selector provider goes through unresolved.
    return newInstance(orderEntryControllerProvider.get(), orderConfirmationAccountSelectorProvider);
  }

  public static OrderEntryConfirmationPanelHeader_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderConfirmationAccountSelector> orderConfirmationAccountSelectorProvider) {
    return new OrderEntryConfirmationPanelHeader_Factory(orderEntryControllerProvider, orderConfirmationAccountSelectorProvider);
  }

  public static OrderEntryConfirmationPanelHeader newInstance(
      OrderEntryController orderEntryController,
      Provider<OrderConfirmationAccountSelector> orderConfirmationAccountSelectorProvider) {
    return new OrderEntryConfirmationPanelHeader(orderEntryController, orderConfirmationAccountSelectorProvider);
  }
}
