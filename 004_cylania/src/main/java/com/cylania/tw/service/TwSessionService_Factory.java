/*
 * Dagger factory that constructs a TwSessionService from providers of its HTTP client, JSON
 * response converter and exception handler. It calls each provider once per get() and passes the
 * values in constructor order.
 */
package com.cylania.tw.service;

import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwSessionService_Factory implements Factory<TwSessionService> {
  private final Provider<TwHttpClient> twHttpClientProvider;
  private final Provider<JsonResponseConverter> jsonResponseConverterProvider;
  private final Provider<HttpExceptionHandler> httpExceptionHandlerProvider;

  public TwSessionService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<HttpExceptionHandler> httpExceptionHandlerProvider) {
    // All three providers are asserted non-null, but these checks run only when the JVM enables
    // assertions.
    assert twHttpClientProvider != null;
    this.twHttpClientProvider = twHttpClientProvider;
    assert jsonResponseConverterProvider != null;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
    assert httpExceptionHandlerProvider != null;
    this.httpExceptionHandlerProvider = httpExceptionHandlerProvider;
  }

  @Override
  public TwSessionService get() {
    // Each get() creates a separate service. The argument order must match the TwSessionService
    // constructor.
    return new TwSessionService(
        twHttpClientProvider.get(),
        jsonResponseConverterProvider.get(),
        httpExceptionHandlerProvider.get());
  }

  /**
   * Static shortcut that forwards its three providers to the constructor unchanged.
   */
  public static Factory<TwSessionService> create(Provider<TwHttpClient> twHttpClientProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<HttpExceptionHandler> httpExceptionHandlerProvider) {
    return new TwSessionService_Factory(
        twHttpClientProvider, jsonResponseConverterProvider, httpExceptionHandlerProvider);
  }
}
