/*
 * Dagger factory for TwChartContextMenuFactory: each get() call pulls a WindowDimensionManager
 * from the held provider and passes it through newInstance to the constructor. Every call
 * therefore yields a new menu factory with its own empty action list and no JavaFX window set.
 */
package com.cylania.dxchart;

import com.cylania.desktop.manager.WindowDimensionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TwChartContextMenuFactory_Factory implements Factory<TwChartContextMenuFactory> {
  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  public TwChartContextMenuFactory_Factory(
      Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
  }

  @Override
  public TwChartContextMenuFactory get() {
    // The provider is asked again on each call, so whether the manager is shared depends on how
    // its binding is scoped.
    return newInstance(windowDimensionManagerProvider.get());
  }

  public static TwChartContextMenuFactory_Factory create(
      Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    return new TwChartContextMenuFactory_Factory(windowDimensionManagerProvider);
  }

  public static TwChartContextMenuFactory newInstance(
      WindowDimensionManager windowDimensionManager) {
    return new TwChartContextMenuFactory(windowDimensionManager);
  }
}
