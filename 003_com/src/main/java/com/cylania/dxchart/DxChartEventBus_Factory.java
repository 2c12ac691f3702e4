/*
 * Dagger factory whose get builds a new DxChartEventBus on every call through newInstance, while
 * create hands back one shared factory that InstanceHolder creates on first use.
 */
package com.cylania.dxchart;

import dagger.internal.Factory;

public final class DxChartEventBus_Factory implements Factory<DxChartEventBus> {
  @Override
  public DxChartEventBus get() {
    return newInstance();
  }

  public static DxChartEventBus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DxChartEventBus newInstance() {
    return new DxChartEventBus();
  }

  private static final class InstanceHolder {
    private static final DxChartEventBus_Factory INSTANCE = new DxChartEventBus_Factory();
  }
}
