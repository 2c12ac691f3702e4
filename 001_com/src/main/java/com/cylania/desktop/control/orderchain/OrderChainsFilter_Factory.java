/*
 * Dagger Factory for OrderChainsFilter: each get() takes a table manager from the provider and
 * builds a new filter, so repeated calls yield separate instances. create wraps a provider, and
 * newInstance builds a filter directly from a manager.
 */
package com.cylania.desktop.control.orderchain;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderchains.OrderChainsTableManager;

public final class OrderChainsFilter_Factory implements Factory<OrderChainsFilter> {
  private final Provider<OrderChainsTableManager> tableManagerProvider;

  public OrderChainsFilter_Factory(Provider<OrderChainsTableManager> tableManagerProvider) {
    this.tableManagerProvider = tableManagerProvider;
  }

  @Override
  public OrderChainsFilter get() {
    return newInstance(tableManagerProvider.get());
  }

  public static OrderChainsFilter_Factory create(
      Provider<OrderChainsTableManager> tableManagerProvider) {
    return new OrderChainsFilter_Factory(tableManagerProvider);
  }

  public static OrderChainsFilter newInstance(OrderChainsTableManager tableManager) {
    return new OrderChainsFilter(tableManager);
  }
}
