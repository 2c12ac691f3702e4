/*
 * Dagger-style factory for DoughHttpClient. It holds one Provider for each constructor argument.
 * On each get(), it asks every provider for a value and passes the values to the injected
 * constructor in declaration order. No scoping is applied here, so each call to get() builds a new
 * client.
 */
package com.cylania.net;

import com.cylania.config.Environment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoughHttpClient_Factory implements Factory<DoughHttpClient> {
  private final Provider<Environment> environmentProvider;
  private final Provider<HttpClient> httpClientProvider;
  private final Provider<JsonResponseConverter> jsonResponseConverterProvider;
  private final Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<InvalidSessionHandler> invalidSessionHandlerProvider;
  private final Provider<HttpExceptionHandler> httpExceptionHandlerProvider;

  public DoughHttpClient_Factory(
      Provider<Environment> environmentProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider,
      Provider<Session> sessionProvider,
      Provider<InvalidSessionHandler> invalidSessionHandlerProvider,
      Provider<HttpExceptionHandler> httpExceptionHandlerProvider) {
    // These null checks run only when the JVM has assertions enabled. Otherwise a null provider
    // fails later, inside get().
    assert environmentProvider != null;
    this.environmentProvider = environmentProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert jsonResponseConverterProvider != null;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
    assert jsonArrayResponseConverterProvider != null;
    this.jsonArrayResponseConverterProvider = jsonArrayResponseConverterProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert invalidSessionHandlerProvider != null;
    this.invalidSessionHandlerProvider = invalidSessionHandlerProvider;
    assert httpExceptionHandlerProvider != null;
    this.httpExceptionHandlerProvider = httpExceptionHandlerProvider;
  }

  @Override
  public DoughHttpClient get() {
    // The providers are asked in constructor order: Environment, HttpClient, object converter,
    // array converter, Session, invalid-session handler, exception handler.
    return new DoughHttpClient(
        environmentProvider.get(),
        httpClientProvider.get(),
        jsonResponseConverterProvider.get(),
        jsonArrayResponseConverterProvider.get(),
        sessionProvider.get(),
        invalidSessionHandlerProvider.get(),
        httpExceptionHandlerProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor, but is typed as the Factory
   * interface.
   */
  public static Factory<DoughHttpClient> create(
      Provider<Environment> environmentProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider,
      Provider<Session> sessionProvider,
      Provider<InvalidSessionHandler> invalidSessionHandlerProvider,
      Provider<HttpExceptionHandler> httpExceptionHandlerProvider) {
    return new DoughHttpClient_Factory(
        environmentProvider,
        httpClientProvider,
        jsonResponseConverterProvider,
        jsonArrayResponseConverterProvider,
        sessionProvider,
        invalidSessionHandlerProvider,
        httpExceptionHandlerProvider);
  }
}
