package com.cylania.desktop.trade.header;

import com.cylania.desktop.trade.orderentrybuilder.QuickStartStrategyContainer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for StrategyStartGroup; holds providers and builds a new group on every get call.
 */
public final class StrategyStartGroup_Factory implements Factory<StrategyStartGroup> {
  private final Provider<QuickStartStrategyContainer> quickStartStrategyContainerProvider;

  public StrategyStartGroup_Factory(
      Provider<QuickStartStrategyContainer> quickStartStrategyContainerProvider) {
    this.quickStartStrategyContainerProvider = quickStartStrategyContainerProvider;
  }

  @Override
  public StrategyStartGroup get() {
    // The container is passed as its Provider so the group can
    // fetch it later, possibly more than once.
    return newInstance(quickStartStrategyContainerProvider);
  }

  public static StrategyStartGroup_Factory create(
      Provider<QuickStartStrategyContainer> quickStartStrategyContainerProvider) {
    return new StrategyStartGroup_Factory(quickStartStrategyContainerProvider);
  }

  /**
   * Builds a group directly from the given container provider, bypassing the held providers.
   */
  public static StrategyStartGroup newInstance(
      Provider<QuickStartStrategyContainer> quickStartStrategyContainerProvider) {
    return new StrategyStartGroup(quickStartStrategyContainerProvider);
  }
}
