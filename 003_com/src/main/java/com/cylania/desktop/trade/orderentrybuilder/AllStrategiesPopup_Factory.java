/*
 * Dagger factory that builds an AllStrategiesPopup from a window dimension manager and an
 * AllStrategiesContainer, each taken from its own provider.
 */
package com.cylania.desktop.trade.orderentrybuilder;

import com.cylania.desktop.manager.WindowDimensionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * These suppressions only silence inspection warnings and have no effect at runtime.
 */
@SuppressWarnings({"HardCodedStringLiteral", "MethodDoesntCallSuperMethod", "NullableProblems"})
public final class AllStrategiesPopup_Factory implements Factory<AllStrategiesPopup> {
  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private final Provider<AllStrategiesContainer> allStrategiesContainerProvider;

  public AllStrategiesPopup_Factory(Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<AllStrategiesContainer> allStrategiesContainerProvider) {
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    this.allStrategiesContainerProvider = allStrategiesContainerProvider;
  }

  // Resolves both providers on each call and returns a new popup, so each popup gets whatever
  // container that provider hands out at that moment.
  @Override
  public AllStrategiesPopup get() {
    return newInstance(windowDimensionManagerProvider.get(), allStrategiesContainerProvider.get());
  }

  // Only wraps the providers without resolving them, so nothing is built until get() runs.
  public static AllStrategiesPopup_Factory create(Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<AllStrategiesContainer> allStrategiesContainerProvider) {
    return new AllStrategiesPopup_Factory(windowDimensionManagerProvider, allStrategiesContainerProvider);
  }

  public static AllStrategiesPopup newInstance(WindowDimensionManager windowDimensionManager,
      AllStrategiesContainer allStrategiesContainer) {
    return new AllStrategiesPopup(windowDimensionManager, allStrategiesContainer);
  }
}
