/*
 * Supplies OrderStatusesMonitor instances for injection through one shared factory, created on the
 * first create call.
 */
package com.cylania.desktop.tw.config;

import com.cylania.ui.manager.OrderStatusesMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TwCommonModule_ProvideOrderStatusesMonitorFactory implements Factory<OrderStatusesMonitor> {
  @Override
  public OrderStatusesMonitor get() {
    return provideOrderStatusesMonitor();
  }

  public static TwCommonModule_ProvideOrderStatusesMonitorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Returns a new monitor on each call and keeps none; the null check throws if the module ever
   * returns null.
   */
  public static OrderStatusesMonitor provideOrderStatusesMonitor() {
    return Preconditions.checkNotNullFromProvides(TwCommonModule.provideOrderStatusesMonitor());
  }

  private static final class InstanceHolder {
    private static final TwCommonModule_ProvideOrderStatusesMonitorFactory INSTANCE = new TwCommonModule_ProvideOrderStatusesMonitorFactory();
  }
}
