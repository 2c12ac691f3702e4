/*
 * Builds UserEventService for Dagger's Factory interface. It holds providers for the HTTP client
 * and the JSON builder factory and passes a fresh value from each to every new service it makes.
 */
package com.cylania.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.DoughHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserEventService_Factory implements Factory<UserEventService> {
  private final Provider<DoughHttpClient> doughHttpClientProvider;
  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  public UserEventService_Factory(
      Provider<DoughHttpClient> doughHttpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    // Active only when Java assertions are enabled.
    assert doughHttpClientProvider != null;
    this.doughHttpClientProvider = doughHttpClientProvider;
    assert jsonBuilderFactoryProvider != null;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public UserEventService get() {
    // Every call builds a separate service instance.
    return new UserEventService(
        doughHttpClientProvider.get(), jsonBuilderFactoryProvider.get());
  }

  /**
   * Static helper that returns a factory wrapping the given providers.
   */
  public static Factory<UserEventService> create(
      Provider<DoughHttpClient> doughHttpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    return new UserEventService_Factory(doughHttpClientProvider, jsonBuilderFactoryProvider);
  }
}
