/*
 * Dagger factory for TwGridDxChartSpecification. The context menu factory provider is handed to
 * the specification unresolved, so menu factories are built only when the specification asks,
 * while TastychartsState is resolved on each get() call.
 */
package com.cylania.dxchart;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.chart.TastychartsState;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TwGridDxChartSpecification_Factory implements Factory<TwGridDxChartSpecification> {
  private final Provider<TwChartContextMenuFactory> twChartContextMenuFactoryProvider;

  private final Provider<TastychartsState> tastychartsStateProvider;

  public TwGridDxChartSpecification_Factory(
      Provider<TwChartContextMenuFactory> twChartContextMenuFactoryProvider,
      Provider<TastychartsState> tastychartsStateProvider) {
    this.twChartContextMenuFactoryProvider = twChartContextMenuFactoryProvider;
    this.tastychartsStateProvider = tastychartsStateProvider;
  }

  @Override
  public TwGridDxChartSpecification get() {
    // Passing the Provider instead of calling get() on it defers building
    // TwChartContextMenuFactory until createChartContextMenuFactory runs.
    return newInstance(twChartContextMenuFactoryProvider, tastychartsStateProvider.get());
  }

  public static TwGridDxChartSpecification_Factory create(
      Provider<TwChartContextMenuFactory> twChartContextMenuFactoryProvider,
      Provider<TastychartsState> tastychartsStateProvider) {
    return new TwGridDxChartSpecification_Factory(twChartContextMenuFactoryProvider, tastychartsStateProvider);
  }

  public static TwGridDxChartSpecification newInstance(
      Provider<TwChartContextMenuFactory> twChartContextMenuFactoryProvider,
      TastychartsState tastychartsState) {
    return new TwGridDxChartSpecification(twChartContextMenuFactoryProvider, tastychartsState);
  }
}
