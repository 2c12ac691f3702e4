/*
 * Supplies AllStrategiesContainer instances for dependency injection. Each get() takes the current
 * value of both providers, including an advanced container from its provider, and hands them to
 * newInstance, which calls the @Inject constructor, so every call builds a new container.
 */
package com.cylania.desktop.trade.orderentrybuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AllStrategiesContainer_Factory implements Factory<AllStrategiesContainer> {
  /**
   * Whether containers share one advanced panel or get their own depends on the provider passed to
   * create.
   */
  private final Provider<AdvancedStrategyContainer> advancedStrategyContainerProvider;

  private final Provider<OrderEntryBuilderController> orderEntryBuilderControllerProvider;

  public AllStrategiesContainer_Factory(
      Provider<AdvancedStrategyContainer> advancedStrategyContainerProvider,
      Provider<OrderEntryBuilderController> orderEntryBuilderControllerProvider) {
    this.advancedStrategyContainerProvider = advancedStrategyContainerProvider;
    this.orderEntryBuilderControllerProvider = orderEntryBuilderControllerProvider;
  }

  @Override
  public AllStrategiesContainer get() {
    return newInstance(advancedStrategyContainerProvider.get(), orderEntryBuilderControllerProvider.get());
  }

  public static AllStrategiesContainer_Factory create(
      Provider<AdvancedStrategyContainer> advancedStrategyContainerProvider,
      Provider<OrderEntryBuilderController> orderEntryBuilderControllerProvider) {
    return new AllStrategiesContainer_Factory(advancedStrategyContainerProvider, orderEntryBuilderControllerProvider);
  }

  /**
   * Builds a container from arguments already in hand; get() calls this after resolving both
   * providers.
   */
  public static AllStrategiesContainer newInstance(
      AdvancedStrategyContainer advancedStrategyContainer,
      OrderEntryBuilderController orderEntryBuilderController) {
    return new AllStrategiesContainer(advancedStrategyContainer, orderEntryBuilderController);
  }
}
