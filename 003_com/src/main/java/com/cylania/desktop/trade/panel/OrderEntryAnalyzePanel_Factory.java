/*
 * Dagger factory for the analyze panel. get() resolves the controller from its provider but passes
 * the statistics-view provider on unresolved, because the panel calls get() on it in its own
 * constructor.
 */
package com.cylania.desktop.trade.panel;

import com.cylania.desktop.trade.OrderEntryController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEntryAnalyzePanel_Factory implements Factory<OrderEntryAnalyzePanel> {
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<OrderEntryStatisticsView> orderEntryStatisticsViewProvider;

  public OrderEntryAnalyzePanel_Factory(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderEntryStatisticsView> orderEntryStatisticsViewProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.orderEntryStatisticsViewProvider = orderEntryStatisticsViewProvider;
  }

  @Override
  public OrderEntryAnalyzePanel get() {
    // Each call requests the controller from its provider again and builds a new panel.
    return newInstance(orderEntryControllerProvider.get(), orderEntryStatisticsViewProvider);
  }

  public static OrderEntryAnalyzePanel_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderEntryStatisticsView> orderEntryStatisticsViewProvider) {
    return new OrderEntryAnalyzePanel_Factory(orderEntryControllerProvider, orderEntryStatisticsViewProvider);
  }

  /**
   * Builds the panel from an already resolved controller and the statistics-view provider, without
   * a factory instance.
   */
  public static OrderEntryAnalyzePanel newInstance(OrderEntryController orderEntryController,
      Provider<OrderEntryStatisticsView> orderEntryStatisticsViewProvider) {
    return new OrderEntryAnalyzePanel(orderEntryController, orderEntryStatisticsViewProvider);
  }
}
