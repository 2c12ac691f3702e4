/*
 * Dagger factory for TwMainDxChartSpecification. create stores providers for the event bus and the
 * menu factories. get resolves the event bus once per call and passes the menu-factory provider
 * through unresolved, so menu factories are obtained later by the specification itself.
 */
package com.cylania.dxchart;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwMainDxChartSpecification_Factory implements Factory<TwMainDxChartSpecification> {
  private final Provider<DxChartEventBus> eventBusProvider;

  private final Provider<TwChartContextMenuFactory> factoryProvider;

  public TwMainDxChartSpecification_Factory(Provider<DxChartEventBus> eventBusProvider,
      Provider<TwChartContextMenuFactory> factoryProvider) {
    this.eventBusProvider = eventBusProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public TwMainDxChartSpecification get() {
    // Only eventBusProvider is resolved here; factoryProvider is passed on as is, for the
    // specification to call on demand.
    return newInstance(eventBusProvider.get(), factoryProvider);
  }

  public static TwMainDxChartSpecification_Factory create(Provider<DxChartEventBus> eventBusProvider,
      Provider<TwChartContextMenuFactory> factoryProvider) {
    return new TwMainDxChartSpecification_Factory(eventBusProvider, factoryProvider);
  }

  public static TwMainDxChartSpecification newInstance(DxChartEventBus eventBus,
      Provider<TwChartContextMenuFactory> factoryProvider) {
    return new TwMainDxChartSpecification(eventBus, factoryProvider);
  }
}
