/*
 * Factory for AsyncTaskService. Each get() first resolves the executor service and run loop from
 * their providers, then passes both to DesktopAppModule.provideAsyncTaskService. A null result is
 * rejected with a NullPointerException.
 */
package com.cylania.desktop.config;

import com.cylania.runloop.RunLoop;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class DesktopAppModule_ProvideAsyncTaskServiceFactory
  implements Factory<AsyncTaskService> {
  private final DesktopAppModule module;
  private final Provider<ExecutorService> executorServiceProvider;
  private final Provider<RunLoop> runLoopProvider;

  public DesktopAppModule_ProvideAsyncTaskServiceFactory(
      DesktopAppModule module,
      Provider<ExecutorService> executorServiceProvider,
      Provider<RunLoop> runLoopProvider) {
    // These asserts run only with assertions enabled. Without them, a null provider passes
    // construction and fails with a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public AsyncTaskService get() {
    // The providers are queried inside get(), not in the constructor, so the executor and run loop
    // are requested only when an AsyncTaskService is.
    return Preconditions.checkNotNull(
        module.provideAsyncTaskService(executorServiceProvider.get(), runLoopProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AsyncTaskService> create(
      DesktopAppModule module,
      Provider<ExecutorService> executorServiceProvider,
      Provider<RunLoop> runLoopProvider) {
    return new DesktopAppModule_ProvideAsyncTaskServiceFactory(
        module, executorServiceProvider, runLoopProvider);
  }
}
