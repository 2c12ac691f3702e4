/*
 * Dagger factory for the module's candle loader factory; `get` and the static method both call the
 * module provider and reject a null result.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.dxfeed.CandleLoaderFactory;
import com.dxfeed.event.candle.Candle;
import com.dxfeed.event.candle.CandleSymbol;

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
public final class DxChartModule_ProvideCandleLoaderFactoryFactory implements Factory<CandleLoaderFactory<CandleSymbol, Candle>> {
  @Override
  public CandleLoaderFactory<CandleSymbol, Candle> get() {
    return provideCandleLoaderFactory();
  }

  public static DxChartModule_ProvideCandleLoaderFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // `checkNotNullFromProvides` turns a null from the module method into an immediate failure
  // instead of injecting null.
  public static CandleLoaderFactory<CandleSymbol, Candle> provideCandleLoaderFactory() {
    return Preconditions.checkNotNullFromProvides(DxChartModule.provideCandleLoaderFactory());
  }

  // The holder class keeps the single factory instance and creates it on the first `create` call,
  // relying on class initialisation for thread safety.
  private static final class InstanceHolder {
    private static final DxChartModule_ProvideCandleLoaderFactoryFactory INSTANCE = new DxChartModule_ProvideCandleLoaderFactoryFactory();
  }
}
