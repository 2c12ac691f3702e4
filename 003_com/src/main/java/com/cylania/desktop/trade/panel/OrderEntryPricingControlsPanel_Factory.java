/*
 * Dagger factory that builds the pricing panel from a controller provider, requesting the
 * controller again on each get(). create wraps a provider in a factory, and newInstance builds the
 * panel from a resolved controller.
 */
package com.cylania.desktop.trade.panel;

import com.cylania.desktop.trade.OrderEntryController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEntryPricingControlsPanel_Factory implements Factory<OrderEntryPricingControlsPanel> {
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  public OrderEntryPricingControlsPanel_Factory(
      Provider<OrderEntryController> orderEntryControllerProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
  }

  @Override
  public OrderEntryPricingControlsPanel get() {
    // Each call yields a new panel.
    return newInstance(orderEntryControllerProvider.get());
  }

  public static OrderEntryPricingControlsPanel_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider) {
    return new OrderEntryPricingControlsPanel_Factory(orderEntryControllerProvider);
  }

  public static OrderEntryPricingControlsPanel newInstance(OrderEntryController orderEntryController)
       {
    return new OrderEntryPricingControlsPanel(orderEntryController);
  }
}
