/*
 * Supplies TwPublicWatchlistService to dependency injection, fetching the TwHttpClient and
 * JsonBuilderFactory from their providers on every get() and passing them to newInstance.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.tw.net.TwHttpClient;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwPublicWatchlistService_Factory implements Factory<TwPublicWatchlistService> {
  private final Provider<TwHttpClient> twHttpClientProvider;
  /**
   * Wildcard typed, so a provider declared for a JsonBuilderFactory subtype is accepted.
   */
  private final Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider;

  public TwPublicWatchlistService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public TwPublicWatchlistService get() {
    // Builds a new service, and with it a new read-only DAO, on every call; the Singleton scope in
    // the annotation is not applied here.
    return newInstance(twHttpClientProvider.get(), jsonBuilderFactoryProvider.get());
  }

  public static TwPublicWatchlistService_Factory create(Provider<TwHttpClient> twHttpClientProvider,
      Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider) {
    return new TwPublicWatchlistService_Factory(twHttpClientProvider, jsonBuilderFactoryProvider);
  }

  /**
   * Argument order matches the service constructor: client, then builder factory.
   */
  public static TwPublicWatchlistService newInstance(TwHttpClient twHttpClient, JsonBuilderFactory jsonBuilderFactory) {
    return new TwPublicWatchlistService(twHttpClient, jsonBuilderFactory);
  }
}
