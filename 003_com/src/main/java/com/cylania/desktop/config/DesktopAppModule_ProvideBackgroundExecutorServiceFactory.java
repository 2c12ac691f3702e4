/*
 * Supplies the background ExecutorService by calling
 * DesktopAppModule.provideBackgroundExecutorService, which creates a new fixed pool of
 * tw-desktop-background threads on each call, checked non-null. The app keeps one pool only
 * because the component scopes this binding as @Singleton.
 */
package com.cylania.desktop.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

public final class DesktopAppModule_ProvideBackgroundExecutorServiceFactory implements Factory<ExecutorService> {
  @Override
  public ExecutorService get() {
    return provideBackgroundExecutorService();
  }

  public static DesktopAppModule_ProvideBackgroundExecutorServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExecutorService provideBackgroundExecutorService() {
    return Preconditions.checkNotNullFromProvides(DesktopAppModule.provideBackgroundExecutorService());
  }

  private static final class InstanceHolder {
    private static final DesktopAppModule_ProvideBackgroundExecutorServiceFactory INSTANCE = new DesktopAppModule_ProvideBackgroundExecutorServiceFactory();
  }
}
