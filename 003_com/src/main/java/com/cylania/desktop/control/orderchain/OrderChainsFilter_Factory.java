package com.cylania.desktop.control.orderchain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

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

  @Override
  public OrderChainsFilter get() {
    return newInstance(orderChainsControllerProvider.get());
  }

  public static OrderChainsFilter_Factory create(Provider<OrderChainsController> orderChainsControllerProvider) {
    return new OrderChainsFilter_Factory(orderChainsControllerProvider);
  }

  public static OrderChainsFilter newInstance(OrderChainsController orderChainsController) {
    return new OrderChainsFilter(orderChainsController);
  }
}
