/*
 * Dagger factory for IvRankHistoryService: the provider is checked with an assert, which runs only
 * when assertions are enabled, and each get() builds a new service from a DoughHttpClient fetched
 * from that provider.
 */
package com.cylania.service;

import com.cylania.net.DoughHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IvRankHistoryService_Factory implements Factory<IvRankHistoryService> {
  private final Provider<DoughHttpClient> doughHttpClientProvider;

  public IvRankHistoryService_Factory(Provider<DoughHttpClient> doughHttpClientProvider) {
    assert doughHttpClientProvider != null;
    this.doughHttpClientProvider = doughHttpClientProvider;
  }

  @Override
  public IvRankHistoryService get() {
    return new IvRankHistoryService(doughHttpClientProvider.get());
  }

  public static Factory<IvRankHistoryService> create(
      Provider<DoughHttpClient> doughHttpClientProvider) {
    return new IvRankHistoryService_Factory(doughHttpClientProvider);
  }
}
