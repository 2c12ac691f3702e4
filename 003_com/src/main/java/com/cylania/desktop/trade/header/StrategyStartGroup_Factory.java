package com.cylania.desktop.trade.header;

import com.cylania.desktop.trade.orderentrybuilder.OrderEntryBuilderController;
import com.cylania.desktop.trade.orderentrybuilder.QuickStartStrategyContainer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for StrategyStartGroup; holds providers and builds a new group on every get call.
 */
public final class StrategyStartGroup_Factory implements Factory<StrategyStartGroup> {
  private final Provider<OrderEntryBuilderController> orderEntryBuilderControllerProvider;

  private final Provider<QuickStartStrategyContainer> quickStartStrategyContainerProvider;

  public StrategyStartGroup_Factory(
      Provider<OrderEntryBuilderController> orderEntryBuilderControllerProvider,
      Provider<QuickStartStrategyContainer> quickStartStrategyContainerProvider) {
    this.orderEntryBuilderControllerProvider = orderEntryBuilderControllerProvider;
    this.quickStartStrategyContainerProvider = quickStartStrategyContainerProvider;
  }

  @Override
  public StrategyStartGroup get() {
    // The controller is resolved now, but the container is passed as its Provider so the group can
    // fetch it later, possibly more than once.
    return newInstance(orderEntryBuilderControllerProvider.get(), quickStartStrategyContainerProvider);
  }

  public static StrategyStartGroup_Factory create(
      Provider<OrderEntryBuilderController> orderEntryBuilderControllerProvider,
      Provider<QuickStartStrategyContainer> quickStartStrategyContainerProvider) {
    return new StrategyStartGroup_Factory(orderEntryBuilderControllerProvider, quickStartStrategyContainerProvider);
  }

  /**
   * Builds a group directly from already resolved dependencies, bypassing the held providers.
   */
  public static StrategyStartGroup newInstance(
      OrderEntryBuilderController orderEntryBuilderController,
      Provider<QuickStartStrategyContainer> quickStartStrategyContainerProvider) {
    return new StrategyStartGroup(orderEntryBuilderController, quickStartStrategyContainerProvider);
  }
}
