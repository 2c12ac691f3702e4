/*
 * Supplies IvIndexHistoryService instances for Dagger: each get() asks the stored provider for a
 * DoughHttpClient and builds a new service with it, so any reuse of one instance comes from the
 * Singleton scope, not from this class.
 */
package com.cylania.service;

import com.cylania.net.DoughHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IvIndexHistoryService_Factory implements Factory<IvIndexHistoryService> {
  private final Provider<DoughHttpClient> doughHttpClientProvider;

  public IvIndexHistoryService_Factory(Provider<DoughHttpClient> doughHttpClientProvider) {
    assert doughHttpClientProvider != null;
    this.doughHttpClientProvider = doughHttpClientProvider;
  }

  @Override
  public IvIndexHistoryService get() {
    return new IvIndexHistoryService(doughHttpClientProvider.get());
  }

  public static Factory<IvIndexHistoryService> create(
      Provider<DoughHttpClient> doughHttpClientProvider) {
    return new IvIndexHistoryService_Factory(doughHttpClientProvider);
  }
}
