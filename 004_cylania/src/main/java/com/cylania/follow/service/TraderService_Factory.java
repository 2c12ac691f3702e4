/*
 * Builds TraderService instances for dependency injection, taking the HTTP client from a provider.
 */
package com.cylania.follow.service;

import com.cylania.net.DoughHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TraderService_Factory implements Factory<TraderService> {
  private final Provider<? extends DoughHttpClient> httpClientProvider;

  public TraderService_Factory(Provider<? extends DoughHttpClient> httpClientProvider) {
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public TraderService get() {
    return new TraderService(httpClientProvider.get());
  }

  public static Factory<TraderService> create(Provider<? extends DoughHttpClient> httpClientProvider) {
    return new TraderService_Factory(httpClientProvider);
  }
}
