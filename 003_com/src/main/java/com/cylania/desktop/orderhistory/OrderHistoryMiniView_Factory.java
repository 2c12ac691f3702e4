/*
 * Creates OrderHistoryMiniView instances for Dagger from four providers. Each get call builds a
 * new view with a freshly resolved controller and analytics manager. The symbol filter provider is
 * called once inside the view's constructor. The order status view provider is handed on to the
 * list view's cells.
 */
package com.cylania.desktop.orderhistory;

import com.cylania.desktop.control.order.OrderStatusView;
import com.cylania.desktop.orderhistory.control.SymbolFilterToggleText;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;

/**
 * Dagger factory: the controller and analytics manager are resolved per view, while the other
 * providers are passed on for later use.
 */
public final class OrderHistoryMiniView_Factory implements Factory<OrderHistoryMiniView> {
  private final Provider<OrderHistoryMiniController> controllerProvider;

  private final Provider<SymbolFilterToggleText> symbolFilterToggleTextProvider;

  private final Provider<OrderStatusView> orderStatusViewProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public OrderHistoryMiniView_Factory(
      Provider<OrderHistoryMiniController> controllerProvider,
      Provider<SymbolFilterToggleText> symbolFilterToggleTextProvider,
      Provider<OrderStatusView> orderStatusViewProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.controllerProvider = controllerProvider;
    this.symbolFilterToggleTextProvider = symbolFilterToggleTextProvider;
    this.orderStatusViewProvider = orderStatusViewProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public OrderHistoryMiniView get() {
    // Only the controller and analytics manager are resolved here; the view calls the other
    // providers itself.
    return newInstance(
        controllerProvider.get(), symbolFilterToggleTextProvider, orderStatusViewProvider,
        analyticsManagerProvider.get());
  }

  /**
   * Static entry that wraps the four providers in a new factory; the argument order matches the
   * constructor's.
   */
  public static OrderHistoryMiniView_Factory create(
      Provider<OrderHistoryMiniController> controllerProvider,
      Provider<SymbolFilterToggleText> symbolFilterToggleTextProvider,
      Provider<OrderStatusView> orderStatusViewProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new OrderHistoryMiniView_Factory(
        controllerProvider, symbolFilterToggleTextProvider, orderStatusViewProvider,
        analyticsManagerProvider);
  }

  /**
   * Builds a view from a ready controller and analytics manager; the symbol filter provider must
   * work while the constructor runs, and the order status view provider must keep working for the
   * list cells.
   */
  public static OrderHistoryMiniView newInstance(
      OrderHistoryMiniController orderHistoryMiniController_,
      Provider<SymbolFilterToggleText> symbolFilterToggleTextProvider,
      Provider<OrderStatusView> orderStatusViewProvider,
      AnalyticsManager analyticsManager) {
    return new OrderHistoryMiniView(
        orderHistoryMiniController_, symbolFilterToggleTextProvider, orderStatusViewProvider,
        analyticsManager);
  }
}
