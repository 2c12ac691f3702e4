/*
 * Yields the SymbolSearchService by calling DoughModule.provideSymbolSearchService with an
 * Environment, a plain HttpClient, a JsonResponseConverter and an AsyncTaskService. Unlike the
 * snapshot and watchlist factories in this package, it takes the lower-level HttpClient rather
 * than a DoughHttpClient, so its dependency chain runs through the HttpClient binding instead of
 * the DoughHttpClient one.
 */
package com.cylania.runtime.config;

import com.cylania.config.Environment;
import com.cylania.net.HttpClient;
import com.cylania.net.JsonResponseConverter;
import com.cylania.service.SymbolSearchService;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoughModule_ProvideSymbolSearchServiceFactory
    implements Factory<SymbolSearchService> {
  private final DoughModule module;

  private final Provider<Environment> environmentProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<JsonResponseConverter> jsonResponseConverterProvider;

  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  public DoughModule_ProvideSymbolSearchServiceFactory(
      DoughModule module,
      Provider<Environment> environmentProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    // Each assert pairs with the assignment after it; with assertions off, nulls pass through
    // silently.
    assert module != null;
    this.module = module;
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
    // Four provider lookups happen in the listed order on each call, then the module result is
    // null-checked. A null becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideSymbolSearchService(
            environmentProvider.get(),
            httpClientProvider.get(),
            jsonResponseConverterProvider.get(),
            asyncTaskServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SymbolSearchService> create(
      DoughModule module,
      Provider<Environment> environmentProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    // Arguments are forwarded in the same order the constructor declares them.
    return new DoughModule_ProvideSymbolSearchServiceFactory(
        module,
        environmentProvider,
        httpClientProvider,
        jsonResponseConverterProvider,
        asyncTaskServiceProvider);
  }
}
