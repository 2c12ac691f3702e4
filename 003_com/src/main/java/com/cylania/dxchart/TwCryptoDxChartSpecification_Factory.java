/*
 * Dagger factory for TwCryptoDxChartSpecification: create() hands out one shared factory held
 * lazily in InstanceHolder, while get() and newInstance() build a new specification on each call,
 * since the constructor takes no dependencies.
 */
package com.cylania.dxchart;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TwCryptoDxChartSpecification_Factory implements Factory<TwCryptoDxChartSpecification> {
  @Override
  public TwCryptoDxChartSpecification get() {
    return newInstance();
  }

  public static TwCryptoDxChartSpecification_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TwCryptoDxChartSpecification newInstance() {
    return new TwCryptoDxChartSpecification();
  }

  private static final class InstanceHolder {
    private static final TwCryptoDxChartSpecification_Factory INSTANCE = new TwCryptoDxChartSpecification_Factory();
  }
}
