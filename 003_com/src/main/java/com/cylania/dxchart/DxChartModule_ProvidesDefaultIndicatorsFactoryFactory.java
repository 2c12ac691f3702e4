/*
 * Dagger factory that delegates to the module method building the indicators factory with its
 * `IVR` resolver, checking that the result is not null.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.indicator.service.DefaultIndicatorsFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DxChartModule_ProvidesDefaultIndicatorsFactoryFactory implements Factory<DefaultIndicatorsFactory> {
  @Override
  public DefaultIndicatorsFactory get() {
    return providesDefaultIndicatorsFactory();
  }

  // Every call returns the same stateless factory instance, since the provider method takes no
  // dependencies.
  public static DxChartModule_ProvidesDefaultIndicatorsFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultIndicatorsFactory providesDefaultIndicatorsFactory() {
    return Preconditions.checkNotNullFromProvides(DxChartModule.providesDefaultIndicatorsFactory());
  }

  // The instance is created lazily when `InstanceHolder` is first touched by `create`.
  private static final class InstanceHolder {
    private static final DxChartModule_ProvidesDefaultIndicatorsFactoryFactory INSTANCE = new DxChartModule_ProvidesDefaultIndicatorsFactoryFactory();
  }
}
