/*
 * Supplies the DoughHttpClient to a Dagger object graph by delegating to
 * DoughModule.provideDoughHttpClient. The constructor stores the module and seven providers. Each
 * get() call pulls one value from every provider in parameter order, passes them to the module
 * method, and rejects a null result. The static create method is a named constructor for wiring
 * the graph.
 */
package com.cylania.runtime.config;

import com.cylania.config.Environment;
import com.cylania.net.DoughHttpClient;
import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonArrayResponseConverter;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoughModule_ProvideDoughHttpClientFactory implements Factory<DoughHttpClient> {
  private final DoughModule module;

  private final Provider<Environment> environmentProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<JsonResponseConverter> jsonResponseConverterProvider;

  private final Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<InvalidSessionHandler> invalidSessionHandlerProvider;

  private final Provider<HttpExceptionHandler> httpExceptionHandlerProvider;

  public DoughModule_ProvideDoughHttpClientFactory(
      DoughModule module,
      Provider<Environment> environmentProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider,
      Provider<Session> sessionProvider,
      Provider<InvalidSessionHandler> invalidSessionHandlerProvider,
      Provider<HttpExceptionHandler> httpExceptionHandlerProvider) {
    // The asserts fire only when the JVM runs with assertions enabled. Otherwise a null module or
    // provider is stored and surfaces later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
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
    // Java evaluates the arguments left to right, so the environment provider is asked first and
    // the exception handler provider last. If any provider throws, the module method is never
    // called. The factory keeps no cached instance, so whether repeated calls share one client
    // depends on the module method and on any scoping applied around this factory.
    return Preconditions.checkNotNull(
        module.provideDoughHttpClient(
            environmentProvider.get(),
            httpClientProvider.get(),
            jsonResponseConverterProvider.get(),
            jsonArrayResponseConverterProvider.get(),
            sessionProvider.get(),
            invalidSessionHandlerProvider.get(),
            httpExceptionHandlerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the same kind of object as the constructor, so callers holding only the Factory
   * interface can use it without naming the concrete class.
   */
  public static Factory<DoughHttpClient> create(
      DoughModule module,
      Provider<Environment> environmentProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider,
      Provider<Session> sessionProvider,
      Provider<InvalidSessionHandler> invalidSessionHandlerProvider,
      Provider<HttpExceptionHandler> httpExceptionHandlerProvider) {
    return new DoughModule_ProvideDoughHttpClientFactory(
        module,
        environmentProvider,
        httpClientProvider,
        jsonResponseConverterProvider,
        jsonArrayResponseConverterProvider,
        sessionProvider,
        invalidSessionHandlerProvider,
        httpExceptionHandlerProvider);
  }
}
