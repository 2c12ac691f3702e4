/*
 * Dagger factory that builds a new TwOptionChainService from the HTTP client and run loop
 * providers on each get(), with create() as a static alias for the constructor.
 */
package com.cylania.tw.service;

import com.cylania.runloop.RunLoop;
import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwOptionChainService_Factory implements Factory<TwOptionChainService> {
  private final Provider<TwHttpClient> twHttpClientProvider;
  private final Provider<RunLoop> runLoopProvider;

  public TwOptionChainService_Factory(
      Provider<TwHttpClient> twHttpClientProvider,
      Provider<RunLoop> runLoopProvider) {
    // Both providers are asserted non-null, which takes effect only when the JVM runs with
    // assertions enabled.
    assert twHttpClientProvider != null;
    this.twHttpClientProvider = twHttpClientProvider;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public TwOptionChainService get() {
    // Providers are resolved on each call, not when the factory is constructed.
    return new TwOptionChainService(
        twHttpClientProvider.get(), runLoopProvider.get());
  }

  public static Factory<TwOptionChainService> create(
      Provider<TwHttpClient> twHttpClientProvider,
      Provider<RunLoop> runLoopProvider) {
    return new TwOptionChainService_Factory(twHttpClientProvider, runLoopProvider);
  }
}
