/*
 * Dagger factory that builds a new BackgroundExecutionService on every get() from three providers:
 * the executor, the run loop and the error listener.
 */
package com.cylania.util;

import com.cylania.runloop.RunLoop;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * Builds a new BackgroundExecutionService from the providers on each get call.
 */
public final class BackgroundExecutionService_Factory implements Factory<BackgroundExecutionService> {
  private final Provider<ExecutorService> executorServiceProvider;
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<AsyncTaskService.ErrorListener> errorListenerProvider;

  public BackgroundExecutionService_Factory(Provider<ExecutorService> executorServiceProvider,
      Provider<RunLoop> runLoopProvider, Provider<AsyncTaskService.ErrorListener> errorListenerProvider) {
    this.executorServiceProvider = executorServiceProvider;
    this.runLoopProvider = runLoopProvider;
    this.errorListenerProvider = errorListenerProvider;
  }

  @Override
  public BackgroundExecutionService get() {
    // Each provider is asked again on each call, in the constructor's parameter order: executor,
    // run loop, listener.
    return new BackgroundExecutionService(executorServiceProvider.get(), runLoopProvider.get(), errorListenerProvider.get());
  }

  /**
   * Wraps the three providers in a new factory without taking any value from them; nothing is
   * fetched until get() is called.
   */
  public static BackgroundExecutionService_Factory create(Provider<ExecutorService> executorServiceProvider,
      Provider<RunLoop> runLoopProvider, Provider<AsyncTaskService.ErrorListener> errorListenerProvider) {
    return new BackgroundExecutionService_Factory(executorServiceProvider, runLoopProvider, errorListenerProvider);
  }
}
