/*
 * Dagger Factory that builds CredentialService from three providers: an Environment, an HttpClient
 * and a JsonResponseConverter. create wraps the providers, and get pulls one value from each and
 * passes them to the constructor in that order.
 */
package com.cylania.service;

import com.cylania.config.Environment;
import com.cylania.net.HttpClient;
import com.cylania.net.JsonResponseConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CredentialService_Factory implements Factory<CredentialService> {
  private final Provider<Environment> environmentProvider;
  private final Provider<HttpClient> httpClientProvider;
  private final Provider<JsonResponseConverter> jsonResponseConverterProvider;

  public CredentialService_Factory(
      Provider<Environment> environmentProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider) {
    // These null checks run only when the JVM has assertions enabled.
    assert environmentProvider != null;
    this.environmentProvider = environmentProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert jsonResponseConverterProvider != null;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
  }

  /**
   * Each call asks every provider again and constructs a new CredentialService; nothing is cached
   * in this class.
   */
  @Override
  public CredentialService get() {
    return new CredentialService(
        environmentProvider.get(), httpClientProvider.get(), jsonResponseConverterProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, typed as the Factory interface.
   */
  public static Factory<CredentialService> create(
      Provider<Environment> environmentProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider) {
    return new CredentialService_Factory(
        environmentProvider, httpClientProvider, jsonResponseConverterProvider);
  }
}
