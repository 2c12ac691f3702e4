/*
 * Dagger factory for TwMiniDxChartSpecification; create returns one shared factory kept in a
 * lazily loaded holder class, while get builds a new specification on every call.
 */
package com.cylania.dxchart;

import dagger.internal.Factory;

public final class TwMiniDxChartSpecification_Factory implements Factory<TwMiniDxChartSpecification> {
  @Override
  public TwMiniDxChartSpecification get() {
    return newInstance();
  }

  public static TwMiniDxChartSpecification_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TwMiniDxChartSpecification newInstance() {
    return new TwMiniDxChartSpecification();
  }

  private static final class InstanceHolder {
    private static final TwMiniDxChartSpecification_Factory INSTANCE = new TwMiniDxChartSpecification_Factory();
  }
}
