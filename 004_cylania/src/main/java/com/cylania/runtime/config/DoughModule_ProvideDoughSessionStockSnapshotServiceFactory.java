/*
 * Builds the QuoteSnapshotService for UnderlyingQuote values on demand by calling
 * DoughModule.provideDoughSessionStockSnapshotService with a DoughHttpClient, a JsonBuilderFactory
 * and an AsyncTaskService taken from their providers. Construction only records the module and
 * providers, and the work happens in get().
 */
package com.cylania.runtime.config;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.DoughHttpClient;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoughModule_ProvideDoughSessionStockSnapshotServiceFactory
    implements Factory<QuoteSnapshotService<UnderlyingQuote>> {
  private final DoughModule module;

  private final Provider<DoughHttpClient> doughHttpClientProvider;

  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  public DoughModule_ProvideDoughSessionStockSnapshotServiceFactory(
      DoughModule module,
      Provider<DoughHttpClient> doughHttpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    // These null checks run only under -ea; without it, a null provider fails at the first get().
    assert module != null;
    this.module = module;
    assert doughHttpClientProvider != null;
    this.doughHttpClientProvider = doughHttpClientProvider;
    assert jsonBuilderFactoryProvider != null;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
  }

  @Override
  public QuoteSnapshotService<UnderlyingQuote> get() {
    // Providers are queried in argument order: HTTP client, JSON builder factory, then task
    // service. The result must be non-null, otherwise Preconditions.checkNotNull throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideDoughSessionStockSnapshotService(
            doughHttpClientProvider.get(),
            jsonBuilderFactoryProvider.get(),
            asyncTaskServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, typed as the generic Factory interface.
   */
  public static Factory<QuoteSnapshotService<UnderlyingQuote>> create(
      DoughModule module,
      Provider<DoughHttpClient> doughHttpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    return new DoughModule_ProvideDoughSessionStockSnapshotServiceFactory(
        module, doughHttpClientProvider, jsonBuilderFactoryProvider, asyncTaskServiceProvider);
  }
}
