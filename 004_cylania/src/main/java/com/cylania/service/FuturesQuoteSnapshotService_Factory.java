/*
 * Dagger Factory for FuturesQuoteSnapshotService. It keeps providers for the Environment,
 * HttpClient and JsonResponseConverter, and get passes one value from each to the service
 * constructor, in that order. create offers the same construction as a static call.
 */
package com.cylania.service;

import com.cylania.config.Environment;
import com.cylania.net.HttpClient;
import com.cylania.net.JsonResponseConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuturesQuoteSnapshotService_Factory implements Factory<FuturesQuoteSnapshotService> {
  private final Provider<Environment> environmentProvider;
  private final Provider<HttpClient> httpClientProvider;
  private final Provider<JsonResponseConverter> responseConverterProvider;

  public FuturesQuoteSnapshotService_Factory(
      Provider<Environment> environmentProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<JsonResponseConverter> responseConverterProvider) {
    // These guards run only with assertions enabled.
    assert environmentProvider != null;
    this.environmentProvider = environmentProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert responseConverterProvider != null;
    this.responseConverterProvider = responseConverterProvider;
  }

  /**
   * Every call yields a new service built from fresh provider values.
   */
  @Override
  public FuturesQuoteSnapshotService get() {
    return new FuturesQuoteSnapshotService(
        environmentProvider.get(), httpClientProvider.get(), responseConverterProvider.get());
  }

  /**
   * Wraps the three providers and returns them as a Factory.
   */
  public static Factory<FuturesQuoteSnapshotService> create(
      Provider<Environment> environmentProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<JsonResponseConverter> responseConverterProvider) {
    return new FuturesQuoteSnapshotService_Factory(
        environmentProvider, httpClientProvider, responseConverterProvider);
  }
}
