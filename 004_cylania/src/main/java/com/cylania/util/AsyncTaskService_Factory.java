/*
 * Dagger factory that builds a new AsyncTaskService on every get(), passing it the RunLoop taken
 * from the held provider at that moment.
 */
package com.cylania.util;

import com.cylania.runloop.RunLoop;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AsyncTaskService from the run loop on each get call.
 */
public final class AsyncTaskService_Factory implements Factory<AsyncTaskService> {
  private final Provider<RunLoop> runLoopProvider;

  public AsyncTaskService_Factory(Provider<RunLoop> runLoopProvider) {
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public AsyncTaskService get() {
    return new AsyncTaskService(runLoopProvider.get());
  }

  public static AsyncTaskService_Factory create(Provider<RunLoop> runLoopProvider) {
    return new AsyncTaskService_Factory(runLoopProvider);
  }
}
