/*
 * Dagger factory for TwDxChartInstrumentService: create() returns one shared factory held lazily
 * in InstanceHolder, while get() and newInstance() build a new service on each call.
 */
package com.cylania.dxchart;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TwDxChartInstrumentService_Factory implements Factory<TwDxChartInstrumentService> {
  @Override
  public TwDxChartInstrumentService get() {
    return newInstance();
  }

  public static TwDxChartInstrumentService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TwDxChartInstrumentService newInstance() {
    return new TwDxChartInstrumentService();
  }

  private static final class InstanceHolder {
    private static final TwDxChartInstrumentService_Factory INSTANCE = new TwDxChartInstrumentService_Factory();
  }
}
