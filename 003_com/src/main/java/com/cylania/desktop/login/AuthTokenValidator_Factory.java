/*
 * Dagger factory that builds AuthTokenValidator from four providers, given in the same order as
 * its constructor arguments. create wraps the providers. get pulls one value from each provider
 * and calls newInstance, which calls the constructor directly.
 */
package com.cylania.desktop.login;

import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.tw.config.TwEnvironment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the Singleton scope and the Named qualifier taken from AuthTokenValidator. The factory
 * itself keeps no instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AuthTokenValidator_Factory implements Factory<AuthTokenValidator> {
  private final Provider<HttpClient> httpClientProvider;

  private final Provider<TwEnvironment> environmentProvider;

  private final Provider<JsonResponseConverter> jsonResponseConverterProvider;

  private final Provider<HttpExceptionHandler> exceptionHandlerProvider;

  public AuthTokenValidator_Factory(Provider<HttpClient> httpClientProvider,
      Provider<TwEnvironment> environmentProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<HttpExceptionHandler> exceptionHandlerProvider) {
    this.httpClientProvider = httpClientProvider;
    this.environmentProvider = environmentProvider;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
  }

  @Override
  public AuthTokenValidator get() {
    // Each call fetches fresh dependencies and builds a new validator, so single-instance behavior
    // must come from whatever wraps this factory.
    return newInstance(httpClientProvider.get(), environmentProvider.get(), jsonResponseConverterProvider.get(), exceptionHandlerProvider.get());
  }

  public static AuthTokenValidator_Factory create(Provider<HttpClient> httpClientProvider,
      Provider<TwEnvironment> environmentProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<HttpExceptionHandler> exceptionHandlerProvider) {
    return new AuthTokenValidator_Factory(httpClientProvider, environmentProvider, jsonResponseConverterProvider, exceptionHandlerProvider);
  }

  /**
   * Bypasses the providers for callers that already hold the dependencies. The HttpClient passed
   * here is not checked against the noInvalidSessionHandler qualifier.
   */
  public static AuthTokenValidator newInstance(HttpClient httpClient, TwEnvironment environment,
      JsonResponseConverter jsonResponseConverter, HttpExceptionHandler exceptionHandler) {
    return new AuthTokenValidator(httpClient, environment, jsonResponseConverter, exceptionHandler);
  }
}
