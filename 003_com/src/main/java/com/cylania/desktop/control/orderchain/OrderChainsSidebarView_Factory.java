/*
 * Builds an OrderChainsSidebarView on each get call. The table view provider is passed on
 * unchanged, while the controller is taken from its provider at that moment. create wraps the two
 * providers, and newInstance constructs a view directly from a provider and a controller.
 */
package com.cylania.desktop.control.orderchain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderChainsSidebarView_Factory implements Factory<OrderChainsSidebarView> {
  private final Provider<OrderChainsTableView> orderChainsTableViewProvider;

  private final Provider<OrderChainsController> orderChainsControllerProvider;

  public OrderChainsSidebarView_Factory(
      Provider<OrderChainsTableView> orderChainsTableViewProvider,
      Provider<OrderChainsController> orderChainsControllerProvider) {
    this.orderChainsTableViewProvider = orderChainsTableViewProvider;
    this.orderChainsControllerProvider = orderChainsControllerProvider;
  }

  @Override
  public OrderChainsSidebarView get() {
    // Only the controller is resolved here; the view's constructor calls the table view provider
    // itself.
    return newInstance(orderChainsTableViewProvider, orderChainsControllerProvider.get());
  }

  public static OrderChainsSidebarView_Factory create(
      Provider<OrderChainsTableView> orderChainsTableViewProvider,
      Provider<OrderChainsController> orderChainsControllerProvider) {
    return new OrderChainsSidebarView_Factory(orderChainsTableViewProvider, orderChainsControllerProvider);
  }

  public static OrderChainsSidebarView newInstance(
      Provider<OrderChainsTableView> orderChainsTableViewProvider,
      OrderChainsController orderChainsController) {
    return new OrderChainsSidebarView(orderChainsTableViewProvider, orderChainsController);
  }
}
