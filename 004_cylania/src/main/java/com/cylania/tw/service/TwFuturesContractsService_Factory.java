/*
 * Dagger factory that builds a new TwFuturesContractsService from the HTTP client provider on each
 * get(); create() is a static alias for the constructor.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwFuturesContractsService_Factory implements Factory<TwFuturesContractsService> {
  private final Provider<TwHttpClient> twHttpClientProvider;

  public TwFuturesContractsService_Factory(Provider<TwHttpClient> twHttpClientProvider) {
    // Takes effect only when the JVM runs with assertions enabled.
    assert twHttpClientProvider != null;
    this.twHttpClientProvider = twHttpClientProvider;
  }

  @Override
  public TwFuturesContractsService get() {
    return new TwFuturesContractsService(twHttpClientProvider.get());
  }

  public static Factory<TwFuturesContractsService> create(
      Provider<TwHttpClient> twHttpClientProvider) {
    return new TwFuturesContractsService_Factory(twHttpClientProvider);
  }
}
