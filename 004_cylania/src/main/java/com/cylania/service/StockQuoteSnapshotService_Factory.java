/*
 * Dagger factory for StockQuoteSnapshotService: create stores providers for the environment, HTTP
 * client and JSON converter, and each get() pulls one of each and calls the constructor. The
 * constructor reads the URL and credentials from the environment, so the service sees whatever
 * environment the provider returns at that moment.
 */
package com.cylania.service;

import com.cylania.config.Environment;
import com.cylania.net.HttpClient;
import com.cylania.net.JsonResponseConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StockQuoteSnapshotService_Factory implements Factory<StockQuoteSnapshotService> {
  private final Provider<Environment> environmentProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<JsonResponseConverter> responseConverterProvider;

  public StockQuoteSnapshotService_Factory(
      Provider<Environment> environmentProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<JsonResponseConverter> responseConverterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails inside get().
    assert environmentProvider != null;
    this.environmentProvider = environmentProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert responseConverterProvider != null;
    this.responseConverterProvider = responseConverterProvider;
  }

  @Override
  public StockQuoteSnapshotService get() {
    // Each call builds a new instance; this factory keeps no cached service.
    return new StockQuoteSnapshotService(
        environmentProvider.get(), httpClientProvider.get(), responseConverterProvider.get());
  }

  public static Factory<StockQuoteSnapshotService> create(
      Provider<Environment> environmentProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<JsonResponseConverter> responseConverterProvider) {
    return new StockQuoteSnapshotService_Factory(
        environmentProvider, httpClientProvider, responseConverterProvider);
  }
}
