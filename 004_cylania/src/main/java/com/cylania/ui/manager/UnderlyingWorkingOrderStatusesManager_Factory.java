/*
 * Implements Dagger's Factory for UnderlyingWorkingOrderStatusesManager. It stores the
 * order-status manager and run-loop providers and reads both each time get() builds a new
 * instance.
 */
package com.cylania.ui.manager;

import com.cylania.runloop.RunLoop;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnderlyingWorkingOrderStatusesManager_Factory implements
        Factory<UnderlyingWorkingOrderStatusesManager> {
  private final Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public UnderlyingWorkingOrderStatusesManager_Factory(
      Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    // Checked only when JVM assertions are enabled.
    assert orderStatusesManagerProvider != null;
    this.orderStatusesManagerProvider = orderStatusesManagerProvider;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public UnderlyingWorkingOrderStatusesManager get() {
    return new UnderlyingWorkingOrderStatusesManager(
        orderStatusesManagerProvider.get(),
        runLoopProvider.get());
  }

  /**
   * Static entry point that wraps the two providers without reading them.
   */
  public static Factory<UnderlyingWorkingOrderStatusesManager> create(
      Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new UnderlyingWorkingOrderStatusesManager_Factory(
        orderStatusesManagerProvider, runLoopProvider);
  }
}
