/*
 * Dagger factory for PreferenceService holding one provider for the HTTP client and one for the
 * JSON builder factory. Each get() fetches a value from both providers and builds a new service in
 * constructor order. The asserts that reject null providers run only when assertions are enabled.
 */
package com.cylania.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.DoughHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceService_Factory implements Factory<PreferenceService> {
  private final Provider<DoughHttpClient> doughHttpClientProvider;
  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  public PreferenceService_Factory(Provider<DoughHttpClient> doughHttpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    assert doughHttpClientProvider != null;
    this.doughHttpClientProvider = doughHttpClientProvider;
    assert jsonBuilderFactoryProvider != null;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public PreferenceService get() {
    return new PreferenceService(doughHttpClientProvider.get(), jsonBuilderFactoryProvider.get());
  }

  public static Factory<PreferenceService> create(
      Provider<DoughHttpClient> doughHttpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    return new PreferenceService_Factory(doughHttpClientProvider, jsonBuilderFactoryProvider);
  }
}
