/*
 * Dagger factory for SymbolSearchService: create stores four providers, for environment, HTTP
 * client, JSON converter and task service, and each get() pulls one of each and constructs a new
 * service. The constructor derives both URLs from the environment and wraps the converter for
 * arrays, so those choices are fixed per instance at get() time.
 */
package com.cylania.service;

import com.cylania.config.Environment;
import com.cylania.net.HttpClient;
import com.cylania.net.JsonResponseConverter;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SymbolSearchService_Factory implements Factory<SymbolSearchService> {
  private final Provider<Environment> environmentProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<JsonResponseConverter> jsonResponseConverterProvider;

  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  public SymbolSearchService_Factory(
      Provider<Environment> environmentProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    // These checks apply only when the JVM runs with assertions enabled; without them a null
    // provider fails later, inside get().
    assert environmentProvider != null;
    this.environmentProvider = environmentProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert jsonResponseConverterProvider != null;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
  }

  @Override
  public SymbolSearchService get() {
    // The arguments must stay in the constructor's order: environment, client, converter, task
    // service.
    return new SymbolSearchService(
        environmentProvider.get(),
        httpClientProvider.get(),
        jsonResponseConverterProvider.get(),
        asyncTaskServiceProvider.get());
  }

  /**
   * Static entry point that wraps the four providers in a new factory; it performs no lookups
   * until get() is called.
   */
  public static Factory<SymbolSearchService> create(
      Provider<Environment> environmentProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    return new SymbolSearchService_Factory(
        environmentProvider,
        httpClientProvider,
        jsonResponseConverterProvider,
        asyncTaskServiceProvider);
  }
}
