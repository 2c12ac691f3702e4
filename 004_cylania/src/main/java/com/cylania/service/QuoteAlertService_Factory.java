/*
 * Dagger factory for QuoteAlertService: create stores the HTTP client and JSON builder providers,
 * and each get() pulls one of each and constructs a new service; this class caches nothing itself,
 * so single-instance behaviour comes from scoping elsewhere.
 */
package com.cylania.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.DoughHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuoteAlertService_Factory implements Factory<QuoteAlertService> {
  private final Provider<DoughHttpClient> doughHttpClientProvider;

  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  public QuoteAlertService_Factory(
      Provider<DoughHttpClient> doughHttpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    // Enforced only with assertions enabled; without them a null provider surfaces as an exception
    // in get().
    assert doughHttpClientProvider != null;
    this.doughHttpClientProvider = doughHttpClientProvider;
    assert jsonBuilderFactoryProvider != null;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public QuoteAlertService get() {
    return new QuoteAlertService(doughHttpClientProvider.get(), jsonBuilderFactoryProvider.get());
  }

  public static Factory<QuoteAlertService> create(
      Provider<DoughHttpClient> doughHttpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    return new QuoteAlertService_Factory(doughHttpClientProvider, jsonBuilderFactoryProvider);
  }
}
