/*
 * Adapts DxChartModule.providesDefaultIndicatorsFactory to Dagger's Factory interface: get() and
 * the static helper both call the module method, so each call yields a new
 * DefaultIndicatorsFactory, and Preconditions.checkNotNullFromProvides fails if it returns null.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.indicator.service.DefaultIndicatorsFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DxChartModule_ProvidesDefaultIndicatorsFactoryFactory implements Factory<DefaultIndicatorsFactory> {
  @Override
  public DefaultIndicatorsFactory get() {
    return providesDefaultIndicatorsFactory();
  }

  public static DxChartModule_ProvidesDefaultIndicatorsFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultIndicatorsFactory providesDefaultIndicatorsFactory() {
    return Preconditions.checkNotNullFromProvides(DxChartModule.providesDefaultIndicatorsFactory());
  }

  /**
   * Holder class keeps one shared stateless instance, created by class initialization the first
   * time create() is called.
   */
  private static final class InstanceHolder {
    private static final DxChartModule_ProvidesDefaultIndicatorsFactoryFactory INSTANCE = new DxChartModule_ProvidesDefaultIndicatorsFactoryFactory();
  }
}
