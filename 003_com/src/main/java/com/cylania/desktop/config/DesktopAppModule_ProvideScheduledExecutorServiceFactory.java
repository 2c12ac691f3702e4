/*
 * Supplies the ScheduledExecutorService as JavaFxRunLoop.EXECUTOR_SERVICE via
 * DesktopAppModule.provideScheduledExecutorService, so scheduled work uses the run loop's executor
 * rather than the background pool; a null field fails in checkNotNullFromProvides, and create
 * returns one holder-kept factory.
 */
package com.cylania.desktop.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

public final class DesktopAppModule_ProvideScheduledExecutorServiceFactory implements Factory<ScheduledExecutorService> {
  @Override
  public ScheduledExecutorService get() {
    return provideScheduledExecutorService();
  }

  public static DesktopAppModule_ProvideScheduledExecutorServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScheduledExecutorService provideScheduledExecutorService() {
    return Preconditions.checkNotNullFromProvides(DesktopAppModule.provideScheduledExecutorService());
  }

  private static final class InstanceHolder {
    private static final DesktopAppModule_ProvideScheduledExecutorServiceFactory INSTANCE = new DesktopAppModule_ProvideScheduledExecutorServiceFactory();
  }
}
