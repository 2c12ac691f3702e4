/*
 * Builds DoughStreamer instances for Dagger: the constructor keeps four providers, and each get()
 * call asks every provider for a value and passes the four results, in constructor order, to a new
 * DoughStreamer.
 */
package com.cylania.net;

import com.cylania.config.Environment;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoughStreamer_Factory implements Factory<DoughStreamer> {
  private final Provider<Environment> environmentProvider;

  private final Provider<WebSocketClientFactory> factoryProvider;

  private final Provider<JsonResponseConverter> jsonResponseConverterProvider;

  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  public DoughStreamer_Factory(Provider<Environment> environmentProvider,
      Provider<WebSocketClientFactory> factoryProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and only fails later, inside get().
    assert environmentProvider != null;
    this.environmentProvider = environmentProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
    assert jsonResponseConverterProvider != null;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
    assert loggerFactoryProvider != null;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public DoughStreamer get() {
    // Nothing is cached here: each call builds a new DoughStreamer and calls get() on each
    // provider again, so whether dependencies are shared depends on what the providers return.
    return new DoughStreamer(
        environmentProvider.get(), factoryProvider.get(), jsonResponseConverterProvider.get(), loggerFactoryProvider.get());
  }

  public static Factory<DoughStreamer> create(Provider<Environment> environmentProvider,
      Provider<WebSocketClientFactory> factoryProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    return new DoughStreamer_Factory(environmentProvider, factoryProvider, jsonResponseConverterProvider, loggerFactoryProvider);
  }
}
