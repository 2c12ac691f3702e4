/*
 * Dagger factory that builds a StompStreamerFactory by pulling one value from each of four
 * providers. get creates a new instance on every call, so any sharing comes from the providers'
 * own scopes.
 */
package com.cylania.net;

import com.cylania.runloop.RunLoop;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new StompStreamerFactory from the providers on each get call.
 */
public final class StompStreamerFactory_Factory implements Factory<StompStreamerFactory> {
  private final Provider<WebSocketClientFactory> webSocketClientFactoryProvider;
  /**
   * The wildcard lets a provider of any JsonResponseConverter subtype fit.
   */
  private final Provider<? extends JsonResponseConverter> jsonResponseConverterProvider;
  private final Provider<DoughLoggerFactory> doughLoggerFactoryProvider;
  private final Provider<RunLoop> runLoopProvider;

  public StompStreamerFactory_Factory(Provider<WebSocketClientFactory> webSocketClientFactoryProvider,
      Provider<? extends JsonResponseConverter> jsonResponseConverterProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider, Provider<RunLoop> runLoopProvider) {
    this.webSocketClientFactoryProvider = webSocketClientFactoryProvider;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
    this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public StompStreamerFactory get() {
    // Every get calls all four providers again, so unscoped providers give each
    // StompStreamerFactory its own socket factory, converter, logger factory and run loop, in
    // constructor order.
    return new StompStreamerFactory(webSocketClientFactoryProvider.get(), jsonResponseConverterProvider.get(),
        doughLoggerFactoryProvider.get(), runLoopProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same providers.
   */
  public static StompStreamerFactory_Factory create(Provider<WebSocketClientFactory> webSocketClientFactoryProvider,
      Provider<? extends JsonResponseConverter> jsonResponseConverterProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider, Provider<RunLoop> runLoopProvider) {
    return new StompStreamerFactory_Factory(webSocketClientFactoryProvider, jsonResponseConverterProvider,
        doughLoggerFactoryProvider, runLoopProvider);
  }
}
