/*
 * Supplies TwSymbolSearchService to the injection component: get() reads the TwHttpClient provider
 * and passes the client to newInstance, which calls the constructor.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Metadata for the component: the service has Singleton scope and the client has no qualifier; the
 * factory itself holds no instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwSymbolSearchService_Factory implements Factory<TwSymbolSearchService> {
  private final Provider<TwHttpClient> symbolSearchHttpClientProvider;

  public TwSymbolSearchService_Factory(Provider<TwHttpClient> symbolSearchHttpClientProvider) {
    this.symbolSearchHttpClientProvider = symbolSearchHttpClientProvider;
  }

  @Override
  public TwSymbolSearchService get() {
    return newInstance(symbolSearchHttpClientProvider.get());
  }

  public static TwSymbolSearchService_Factory create(Provider<TwHttpClient> symbolSearchHttpClientProvider) {
    return new TwSymbolSearchService_Factory(symbolSearchHttpClientProvider);
  }

  /**
   * Usable without providers when a client is already at hand.
   */
  public static TwSymbolSearchService newInstance(TwHttpClient symbolSearchHttpClient) {
    return new TwSymbolSearchService(symbolSearchHttpClient);
  }
}
