/*
 * Dagger factory for the order controls panel, holding one provider per constructor dependency. On
 * every call, get() requests the controller, the bracket controller and the order entry manager
 * from their providers and passes them to newInstance. create and newInstance give callers either
 * a factory or a panel directly.
 */
package com.cylania.desktop.trade.panel;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.trade.bracket.BracketOrderEntryController;

public final class OrderEntryOrderControlsPanel_Factory implements Factory<OrderEntryOrderControlsPanel> {
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  public OrderEntryOrderControlsPanel_Factory(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.bracketOrderEntryControllerProvider = bracketOrderEntryControllerProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
  }

  @Override
  public OrderEntryOrderControlsPanel get() {
    // Providers are resolved in constructor argument order, and each call yields a new panel.
    return newInstance(orderEntryControllerProvider.get(), bracketOrderEntryControllerProvider.get(), orderEntryManagerProvider.get());
  }

  public static OrderEntryOrderControlsPanel_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider) {
    return new OrderEntryOrderControlsPanel_Factory(orderEntryControllerProvider, bracketOrderEntryControllerProvider, orderEntryManagerProvider);
  }

  /**
   * Builds the panel from already resolved dependencies, bypassing the providers entirely.
   */
  public static OrderEntryOrderControlsPanel newInstance(OrderEntryController orderEntryController,
      BracketOrderEntryController bracketOrderEntryController,
      OrderEntryManager orderEntryManager) {
    return new OrderEntryOrderControlsPanel(orderEntryController, bracketOrderEntryController, orderEntryManager);
  }
}
