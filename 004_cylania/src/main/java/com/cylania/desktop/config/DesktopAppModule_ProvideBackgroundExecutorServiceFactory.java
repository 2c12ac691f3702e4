/*
 * Lets Dagger obtain the background ExecutorService from a DesktopAppModule. Every get call asks
 * the module afresh, so any reuse of a single executor must come from the module itself or from
 * whatever wraps this factory.
 */
package com.cylania.desktop.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

public final class DesktopAppModule_ProvideBackgroundExecutorServiceFactory implements Factory<ExecutorService> {
  private final DesktopAppModule module;

  public DesktopAppModule_ProvideBackgroundExecutorServiceFactory(DesktopAppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    // A null from the module becomes a NullPointerException here rather than reaching the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideBackgroundExecutorService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExecutorService> create(DesktopAppModule module) {
    return new DesktopAppModule_ProvideBackgroundExecutorServiceFactory(module);
  }
}
