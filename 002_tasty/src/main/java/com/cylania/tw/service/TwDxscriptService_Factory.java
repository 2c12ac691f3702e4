/*
 * Builds TwDxscriptService for Dagger from a provider of the HTTP client, here called
 * vastHttpClient.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwDxscriptService_Factory implements Factory<TwDxscriptService> {
  private final Provider<TwHttpClient> vastHttpClientProvider;

  public TwDxscriptService_Factory(Provider<TwHttpClient> vastHttpClientProvider) {
    this.vastHttpClientProvider = vastHttpClientProvider;
  }

  /**
   * Reads the provider and builds a new service on every call; the annotation's Singleton scope is
   * not kept here.
   */
  @Override
  public TwDxscriptService get() {
    return newInstance(vastHttpClientProvider.get());
  }

  public static TwDxscriptService_Factory create(Provider<TwHttpClient> vastHttpClientProvider) {
    return new TwDxscriptService_Factory(vastHttpClientProvider);
  }

  /**
   * Builds the service from a client already in hand.
   */
  public static TwDxscriptService newInstance(TwHttpClient vastHttpClient) {
    return new TwDxscriptService(vastHttpClient);
  }
}
