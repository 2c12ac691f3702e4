package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates the account service from its providers, taking a fresh client and order status service
 * on each get.
 */
public final class TwAccountService_Factory implements Factory<TwAccountService> {
  private final Provider<TwHttpClient> httpClientProvider;
  private final Provider<TwOrderStatusService> orderStatusServiceProvider;

  public TwAccountService_Factory(Provider<TwHttpClient> httpClientProvider,
      Provider<TwOrderStatusService> orderStatusServiceProvider) {
    // Checks run only when assertions are enabled; otherwise a null provider fails later in get.
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert orderStatusServiceProvider != null;
    this.orderStatusServiceProvider = orderStatusServiceProvider;
  }

  @Override
  public TwAccountService get() {
    // Uses the two-argument constructor, so closed positions are always included.
    return new TwAccountService(httpClientProvider.get(), orderStatusServiceProvider.get());
  }

  public static Factory<TwAccountService> create(
      Provider<TwHttpClient> httpClientProvider,
      Provider<TwOrderStatusService> orderStatusServiceProvider) {
    return new TwAccountService_Factory(httpClientProvider, orderStatusServiceProvider);
  }
}
