package com.cylania.desktop.trade.orderentrybuilder;

import com.cylania.desktop.manager.WindowDimensionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the popup, holding one provider per constructor argument.
 */
@SuppressWarnings({"HardCodedStringLiteral", "MethodDoesntCallSuperMethod", "NullableProblems"})
public final class AllStrategiesPopup_Factory implements Factory<AllStrategiesPopup> {
  private final Provider<OrderEntryBuilderController> builderControllerProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  public AllStrategiesPopup_Factory(Provider<OrderEntryBuilderController> builderControllerProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    this.builderControllerProvider = builderControllerProvider;
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
  }

  @Override
  public AllStrategiesPopup get() {
    // Every call resolves both providers and builds a new popup; this factory keeps no instance.
    return newInstance(builderControllerProvider.get(), windowDimensionManagerProvider.get());
  }

  // Only stores the providers; nothing is resolved until get() is called.
  public static AllStrategiesPopup_Factory create(Provider<OrderEntryBuilderController> builderControllerProvider, Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    return new AllStrategiesPopup_Factory(builderControllerProvider, windowDimensionManagerProvider);
  }

  // Builds from values that are already resolved, without going through the providers.
  public static AllStrategiesPopup newInstance(OrderEntryBuilderController builderController, WindowDimensionManager windowDimensionManager) {
    return new AllStrategiesPopup(builderController, windowDimensionManager);
  }
}
