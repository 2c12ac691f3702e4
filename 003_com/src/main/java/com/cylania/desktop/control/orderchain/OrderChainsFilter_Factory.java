package com.cylania.desktop.control.orderchain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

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
  private final Provider<OrderChainsController> orderChainsControllerProvider;

  public OrderChainsFilter_Factory(Provider<OrderChainsController> orderChainsControllerProvider) {
    this.orderChainsControllerProvider = orderChainsControllerProvider;
  }

  // The controller is resolved from its provider each time a filter is created.
  @Override
  public OrderChainsFilter get() {
    return newInstance(orderChainsControllerProvider.get());
  }

  public static OrderChainsFilter_Factory create(
      Provider<OrderChainsController> orderChainsControllerProvider) {
    return new OrderChainsFilter_Factory(orderChainsControllerProvider);
  }

  // Static entry point that builds a filter from a controller already in hand.
  public static OrderChainsFilter newInstance(OrderChainsController orderChainsController) {
    return new OrderChainsFilter(orderChainsController);
  }
}
