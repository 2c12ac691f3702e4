package com.cylania.desktop.control.orderchain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.orderchains.OrderChainsTableManager;

/**
 * Builds OrderChainsFilter instances for injection.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderChainsFilter_Factory implements Factory<OrderChainsFilter> {
  private final Provider<OrderChainsTableManager> tableManagerProvider;

  public OrderChainsFilter_Factory(Provider<OrderChainsTableManager> tableManagerProvider) {
    this.tableManagerProvider = tableManagerProvider;
  }

  // The table manager is resolved from its provider each time a filter is created.
  @Override
  public OrderChainsFilter get() {
    return newInstance(tableManagerProvider.get());
  }

  public static OrderChainsFilter_Factory create(
      Provider<OrderChainsTableManager> tableManagerProvider) {
    return new OrderChainsFilter_Factory(tableManagerProvider);
  }

  // Static entry point that builds a filter from a table manager already in hand.
  public static OrderChainsFilter newInstance(OrderChainsTableManager tableManager) {
    return new OrderChainsFilter(tableManager);
  }
}
