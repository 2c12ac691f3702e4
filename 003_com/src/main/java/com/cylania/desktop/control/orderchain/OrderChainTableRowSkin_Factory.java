/*
 * Dagger Factory that builds an OrderChainTableRowSkin from a row and a snapshot stage taken from
 * their providers. Each call to get asks both providers again and returns a new skin. create wraps
 * the providers, and newInstance calls the constructor directly when both values are already at
 * hand.
 */
package com.cylania.desktop.control.orderchain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderChainTableRowSkin_Factory implements Factory<OrderChainTableRowSkin> {
  private final Provider<OrderChainTableRow> controlProvider;

  private final Provider<OrderChainsSnapshotStage> orderChainsSnapshotStageProvider;

  public OrderChainTableRowSkin_Factory(Provider<OrderChainTableRow> controlProvider,
      Provider<OrderChainsSnapshotStage> orderChainsSnapshotStageProvider) {
    this.controlProvider = controlProvider;
    this.orderChainsSnapshotStageProvider = orderChainsSnapshotStageProvider;
  }

  @Override
  public OrderChainTableRowSkin get() {
    // Nothing is cached, so each get yields a separate skin.
    return newInstance(controlProvider.get(), orderChainsSnapshotStageProvider.get());
  }

  public static OrderChainTableRowSkin_Factory create(
      Provider<OrderChainTableRow> controlProvider,
      Provider<OrderChainsSnapshotStage> orderChainsSnapshotStageProvider) {
    return new OrderChainTableRowSkin_Factory(controlProvider, orderChainsSnapshotStageProvider);
  }

  public static OrderChainTableRowSkin newInstance(OrderChainTableRow control,
      OrderChainsSnapshotStage orderChainsSnapshotStage) {
    return new OrderChainTableRowSkin(control, orderChainsSnapshotStage);
  }
}
