/*
 * Dagger factory for JournalOrderService holding one provider for the HTTP client and one for the
 * JSON builder factory. Each get() asks both providers for a value and builds a new service,
 * passing them in constructor order. The null asserts in the constructor take effect only when
 * assertions are enabled.
 */
package com.cylania.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.DoughHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JournalOrderService_Factory implements Factory<JournalOrderService> {
  private final Provider<DoughHttpClient> doughHttpClientProvider;
  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  public JournalOrderService_Factory(Provider<DoughHttpClient> doughHttpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    assert doughHttpClientProvider != null;
    this.doughHttpClientProvider = doughHttpClientProvider;
    assert jsonBuilderFactoryProvider != null;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public JournalOrderService get() {
    return new JournalOrderService(doughHttpClientProvider.get(), jsonBuilderFactoryProvider.get());
  }

  public static Factory<JournalOrderService> create(
      Provider<DoughHttpClient> doughHttpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    return new JournalOrderService_Factory(doughHttpClientProvider, jsonBuilderFactoryProvider);
  }
}
