/*
 * Dagger-style factory for the analysis menu item. get resolves the order-entry controller
 * provider each time and builds a new item with it. create and newInstance offer the same
 * construction from a provider or from a ready controller.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.trade.OrderEntryController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PositionActionsAnalysisMenuItem_Factory implements Factory<PositionActionsAnalysisMenuItem> {
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  public PositionActionsAnalysisMenuItem_Factory(
      Provider<OrderEntryController> orderEntryControllerProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
  }

  @Override
  public PositionActionsAnalysisMenuItem get() {
    // Each call yields a new item instance.
    return newInstance(orderEntryControllerProvider.get());
  }

  public static PositionActionsAnalysisMenuItem_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider) {
    return new PositionActionsAnalysisMenuItem_Factory(orderEntryControllerProvider);
  }

  public static PositionActionsAnalysisMenuItem newInstance(OrderEntryController orderEntryController) {
    return new PositionActionsAnalysisMenuItem(orderEntryController);
  }
}
