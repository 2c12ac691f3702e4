/*
 * Builds TwEquitiesService for Dagger from a provider of the HTTP client.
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
public final class TwEquitiesService_Factory implements Factory<TwEquitiesService> {
  private final Provider<TwHttpClient> twHttpClientProvider;

  public TwEquitiesService_Factory(Provider<TwHttpClient> twHttpClientProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
  }

  /**
   * Reads the provider and builds a new service on every call, so the Singleton scope named above
   * is not kept here.
   */
  @Override
  public TwEquitiesService get() {
    return newInstance(twHttpClientProvider.get());
  }

  public static TwEquitiesService_Factory create(Provider<TwHttpClient> twHttpClientProvider) {
    return new TwEquitiesService_Factory(twHttpClientProvider);
  }

  /**
   * Builds the service from a client already in hand, with no provider.
   */
  public static TwEquitiesService newInstance(TwHttpClient twHttpClient) {
    return new TwEquitiesService(twHttpClient);
  }
}
