/*
 * Lets Dagger build DesktopOrderStatusManagementController. The factory keeps one provider per
 * constructor argument, get() asks all three for a value on each call and forwards them to
 * newInstance, and create builds the factory from the same providers. No values are cached here,
 * so whether instances are shared depends on the component's scoping, such as the Reusable
 * annotation on the controller.
 */
package com.cylania.desktop.trade;

import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.trade.crypto.SharedCryptoTradingController;

public final class DesktopOrderStatusManagementController_Factory implements Factory<DesktopOrderStatusManagementController> {
  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider;

  public DesktopOrderStatusManagementController_Factory(
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider) {
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.sharedCryptoTradingControllerProvider = sharedCryptoTradingControllerProvider;
  }

  @Override
  public DesktopOrderStatusManagementController get() {
    // Calls the providers in constructor order: manager, entry controller, then crypto controller;
    // if any provider throws, no controller is constructed.
    return newInstance(orderEntryManagerProvider.get(), orderEntryControllerProvider.get(), sharedCryptoTradingControllerProvider.get());
  }

  public static DesktopOrderStatusManagementController_Factory create(
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider) {
    // Static counterpart of the constructor that takes the three providers in the same order.
    return new DesktopOrderStatusManagementController_Factory(orderEntryManagerProvider, orderEntryControllerProvider, sharedCryptoTradingControllerProvider);
  }

  public static DesktopOrderStatusManagementController newInstance(
      OrderEntryManager orderEntryManager, OrderEntryController orderEntryController,
      SharedCryptoTradingController sharedCryptoTradingController) {
    // Same construction path for callers that already hold the values, so get() and direct
    // construction build the controller identically.
    return new DesktopOrderStatusManagementController(orderEntryManager, orderEntryController, sharedCryptoTradingController);
  }
}
