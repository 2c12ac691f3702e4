package com.cylania.desktop.orderhistory;

import com.cylania.desktop.control.order.OrderStatusView;
import com.cylania.desktop.orderhistory.control.SymbolFilterToggleText;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: the controller is resolved per view, while the other providers are passed on for
 * later use.
 */
public final class OrderHistoryMiniView_Factory implements Factory<OrderHistoryMiniView> {
  private final Provider<OrderHistoryMiniController> controllerProvider;

  private final Provider<SymbolFilterToggleText> symbolFilterToggleTextProvider;

  private final Provider<OrderStatusView> orderStatusViewProvider;

  public OrderHistoryMiniView_Factory(
      Provider<OrderHistoryMiniController> controllerProvider,
      Provider<SymbolFilterToggleText> symbolFilterToggleTextProvider,
      Provider<OrderStatusView> orderStatusViewProvider) {
    this.controllerProvider = controllerProvider;
    this.symbolFilterToggleTextProvider = symbolFilterToggleTextProvider;
    this.orderStatusViewProvider = orderStatusViewProvider;
  }

  @Override
  public OrderHistoryMiniView get() {
    // Only the controller is resolved here; the view calls the other providers itself.
    return newInstance(
        controllerProvider.get(), symbolFilterToggleTextProvider, orderStatusViewProvider);
  }

  public static OrderHistoryMiniView_Factory create(
      Provider<OrderHistoryMiniController> controllerProvider,
      Provider<SymbolFilterToggleText> symbolFilterToggleTextProvider,
      Provider<OrderStatusView> orderStatusViewProvider) {
    return new OrderHistoryMiniView_Factory(
        controllerProvider, symbolFilterToggleTextProvider, orderStatusViewProvider);
  }

  public static OrderHistoryMiniView newInstance(
      OrderHistoryMiniController orderHistoryMiniController_,
      Provider<SymbolFilterToggleText> symbolFilterToggleTextProvider,
      Provider<OrderStatusView> orderStatusViewProvider) {
    return new OrderHistoryMiniView(
        orderHistoryMiniController_, symbolFilterToggleTextProvider, orderStatusViewProvider);
  }
}
