/*
 * Dagger factory for PublicWatchlistService: create wraps the two providers, and each get() asks
 * both providers for a dependency and builds a new service, so any reuse of instances depends on
 * how the providers are scoped.
 */
package com.cylania.service;

import com.cylania.net.DoughHttpClient;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublicWatchlistService_Factory implements Factory<PublicWatchlistService> {
  private final Provider<DoughHttpClient> httpClientProvider;

  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  public PublicWatchlistService_Factory(
      Provider<DoughHttpClient> httpClientProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider
    // fails later, at get().
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
  }

  @Override
  public PublicWatchlistService get() {
    return new PublicWatchlistService(
        httpClientProvider.get(), asyncTaskServiceProvider.get());
  }

  public static Factory<PublicWatchlistService> create(
      Provider<DoughHttpClient> httpClientProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    return new PublicWatchlistService_Factory(httpClientProvider, asyncTaskServiceProvider);
  }
}
