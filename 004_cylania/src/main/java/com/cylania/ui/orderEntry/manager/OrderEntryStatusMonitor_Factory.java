/*
 * Dagger factory that builds a new OrderEntryStatusMonitor on each get from two providers. It uses
 * the two-argument constructor, so the monitor always gets the default delay; create just forwards
 * the providers to the constructor.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.runloop.RunLoop;
import com.cylania.ui.manager.OrderStatusesMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEntryStatusMonitor_Factory implements Factory<OrderEntryStatusMonitor> {
  private final Provider<OrderStatusesMonitor> orderStatusesMonitorProvider;
  private final Provider<RunLoop> runLoopProvider;

  public OrderEntryStatusMonitor_Factory(
      Provider<OrderStatusesMonitor> orderStatusesMonitorProvider,
      Provider<RunLoop> runLoopProvider) {
    // These asserts take effect only with assertions enabled in the JVM.
    assert orderStatusesMonitorProvider != null;
    this.orderStatusesMonitorProvider = orderStatusesMonitorProvider;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public OrderEntryStatusMonitor get() {
    return new OrderEntryStatusMonitor(orderStatusesMonitorProvider.get(), runLoopProvider.get());
  }

  public static Factory<OrderEntryStatusMonitor> create(
      Provider<OrderStatusesMonitor> orderStatusesMonitorProvider,
      Provider<RunLoop> runLoopProvider) {
    return new OrderEntryStatusMonitor_Factory(orderStatusesMonitorProvider, runLoopProvider);
  }
}
