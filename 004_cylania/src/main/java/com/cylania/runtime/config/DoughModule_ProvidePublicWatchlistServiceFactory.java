/*
 * Produces the WatchlistService by feeding a DoughHttpClient and an AsyncTaskService from their
 * providers into DoughModule.providePublicWatchlistService, failing fast if that method returns
 * null.
 */
package com.cylania.runtime.config;

import com.cylania.net.DoughHttpClient;
import com.cylania.service.WatchlistService;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoughModule_ProvidePublicWatchlistServiceFactory
    implements Factory<WatchlistService> {
  private final DoughModule module;

  private final Provider<DoughHttpClient> doughHttpClientProvider;

  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  public DoughModule_ProvidePublicWatchlistServiceFactory(
      DoughModule module,
      Provider<DoughHttpClient> doughHttpClientProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    // Assertions guard the stored references only when enabled at JVM start.
    assert module != null;
    this.module = module;
    assert doughHttpClientProvider != null;
    this.doughHttpClientProvider = doughHttpClientProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
  }

  @Override
  public WatchlistService get() {
    // A fresh pair of provider lookups happens on every get(). This class stores no result, so
    // each call reaches the module method again.
    return Preconditions.checkNotNull(
        module.providePublicWatchlistService(
            doughHttpClientProvider.get(), asyncTaskServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WatchlistService> create(
      DoughModule module,
      Provider<DoughHttpClient> doughHttpClientProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    // create is a plain static wrapper around the constructor.
    return new DoughModule_ProvidePublicWatchlistServiceFactory(
        module, doughHttpClientProvider, asyncTaskServiceProvider);
  }
}
