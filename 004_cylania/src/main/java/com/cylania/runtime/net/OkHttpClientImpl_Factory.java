/*
 * Dagger factory that constructs an OkHttpClientImpl from four providers: the OkHttp client, the
 * invalid-session handler, the run loop and the logger factory. get calls every provider and
 * returns a new instance each time, so whether instances share a client depends on the providers'
 * scopes.
 */
package com.cylania.runtime.net;

import com.cylania.net.InvalidSessionHandler;
import com.cylania.runloop.RunLoop;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds a new OkHttpClientImpl from the providers on each get call.
 */
public final class OkHttpClientImpl_Factory implements Factory<OkHttpClientImpl> {
  private final Provider<OkHttpClient> clientProvider;
  /**
   * The wildcard lets a provider of any InvalidSessionHandler subtype be passed.
   */
  private final Provider<? extends InvalidSessionHandler> invalidSessionHandlerProvider;
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<DoughLoggerFactory> doughLoggerFactoryProvider;

  public OkHttpClientImpl_Factory(Provider<OkHttpClient> clientProvider,
      Provider<? extends InvalidSessionHandler> invalidSessionHandlerProvider, Provider<RunLoop> runLoopProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    this.clientProvider = clientProvider;
    this.invalidSessionHandlerProvider = invalidSessionHandlerProvider;
    this.runLoopProvider = runLoopProvider;
    this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
  }

  @Override
  public OkHttpClientImpl get() {
    // Each call reads the providers in constructor order and builds a fresh client wrapper.
    return new OkHttpClientImpl(clientProvider.get(), invalidSessionHandlerProvider.get(), runLoopProvider.get(),
        doughLoggerFactoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same providers.
   */
  public static OkHttpClientImpl_Factory create(Provider<OkHttpClient> clientProvider,
      Provider<? extends InvalidSessionHandler> invalidSessionHandlerProvider, Provider<RunLoop> runLoopProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    return new OkHttpClientImpl_Factory(clientProvider, invalidSessionHandlerProvider, runLoopProvider,
        doughLoggerFactoryProvider);
  }
}
