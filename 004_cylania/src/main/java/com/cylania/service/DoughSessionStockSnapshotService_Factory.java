/*
 * Dagger Factory for DoughSessionStockSnapshotService. It holds providers for the HTTP client, the
 * JSON builder factory and the async task service, and get passes one value from each to the
 * service constructor in that order. create is a static shortcut to the constructor.
 */
package com.cylania.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.DoughHttpClient;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoughSessionStockSnapshotService_Factory implements Factory<DoughSessionStockSnapshotService> {
  private final Provider<DoughHttpClient> doughHttpClientProvider;
  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  public DoughSessionStockSnapshotService_Factory(
      Provider<DoughHttpClient> doughHttpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    // These checks take effect only when Java assertions are enabled.
    assert doughHttpClientProvider != null;
    this.doughHttpClientProvider = doughHttpClientProvider;
    assert jsonBuilderFactoryProvider != null;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
  }

  /**
   * Builds a fresh service each time, with new values drawn from all three providers.
   */
  @Override
  public DoughSessionStockSnapshotService get() {
    return new DoughSessionStockSnapshotService(
        doughHttpClientProvider.get(),
        jsonBuilderFactoryProvider.get(),
        asyncTaskServiceProvider.get());
  }

  /**
   * Returns the factory under its interface type.
   */
  public static Factory<DoughSessionStockSnapshotService> create(
      Provider<DoughHttpClient> doughHttpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    return new DoughSessionStockSnapshotService_Factory(
        doughHttpClientProvider, jsonBuilderFactoryProvider, asyncTaskServiceProvider);
  }
}
