/*
 * Dagger factory: each get takes a run loop from the provider and constructs a new tracker. Any
 * sharing of a single instance depends on whatever wraps this factory.
 */
package com.cylania.net;

import com.cylania.runloop.RunLoop;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new HttpNetworkFailureTracker from the run loop on each get call.
 */
public final class HttpNetworkFailureTracker_Factory implements Factory<HttpNetworkFailureTracker> {
  private final Provider<RunLoop> runLoopProvider;

  public HttpNetworkFailureTracker_Factory(Provider<RunLoop> runLoopProvider) {
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public HttpNetworkFailureTracker get() {
    return new HttpNetworkFailureTracker(runLoopProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same provider.
   */
  public static HttpNetworkFailureTracker_Factory create(Provider<RunLoop> runLoopProvider) {
    return new HttpNetworkFailureTracker_Factory(runLoopProvider);
  }
}
