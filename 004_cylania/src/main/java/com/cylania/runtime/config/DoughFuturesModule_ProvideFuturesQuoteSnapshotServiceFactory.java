/*
 * Builds the futures quote snapshot service from three providers: environment, HTTP client and
 * JSON response converter. Each get fetches them in that order, hands them to the module's provide
 * method and rejects a null result, so any scoping or reuse of the service has to come from
 * whatever wraps this provider.
 */
package com.cylania.runtime.config;

import com.cylania.config.Environment;
import com.cylania.net.HttpClient;
import com.cylania.net.JsonResponseConverter;
import com.cylania.service.FuturesQuoteSnapshotService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoughFuturesModule_ProvideFuturesQuoteSnapshotServiceFactory implements Factory<FuturesQuoteSnapshotService> {
  private final DoughFuturesModule module;
  private final Provider<Environment> environmentProvider;
  private final Provider<HttpClient> httpClientProvider;
  private final Provider<JsonResponseConverter> responseConverterProvider;

  /**
   * Every field is guarded by an assert placed just before it is stored; with assertions off,
   * nulls pass through here unchecked.
   */
  public DoughFuturesModule_ProvideFuturesQuoteSnapshotServiceFactory(DoughFuturesModule module, Provider<Environment> environmentProvider, Provider<HttpClient> httpClientProvider, Provider<JsonResponseConverter> responseConverterProvider) {
    assert module != null;
    this.module = module;
    assert environmentProvider != null;
    this.environmentProvider = environmentProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert responseConverterProvider != null;
    this.responseConverterProvider = responseConverterProvider;
  }

  /**
   * If any provider throws, the later ones are not called and no service is made, because the
   * arguments are evaluated left to right before the module call.
   */
  @Override 
  public FuturesQuoteSnapshotService get() {
    return Preconditions.checkNotNull(
        module.provideFuturesQuoteSnapshotService(environmentProvider.get(), httpClientProvider.get(), responseConverterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FuturesQuoteSnapshotService> create(DoughFuturesModule module, Provider<Environment> environmentProvider, Provider<HttpClient> httpClientProvider, Provider<JsonResponseConverter> responseConverterProvider) {
    return new DoughFuturesModule_ProvideFuturesQuoteSnapshotServiceFactory(module, environmentProvider, httpClientProvider, responseConverterProvider);
  }
}
