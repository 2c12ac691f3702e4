/*
 * Supplies TwRegionalBehaviorService to the injection component from a TwHttpClient provider:
 * get() reads the provider and delegates to newInstance, which calls the constructor.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Records the service's Singleton scope for the component; the factory caches nothing itself, so
 * every get() builds a new service.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwRegionalBehaviorService_Factory implements Factory<TwRegionalBehaviorService> {
  private final Provider<TwHttpClient> twHttpClientProvider;

  public TwRegionalBehaviorService_Factory(Provider<TwHttpClient> twHttpClientProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
  }

  @Override
  public TwRegionalBehaviorService get() {
    return newInstance(twHttpClientProvider.get());
  }

  public static TwRegionalBehaviorService_Factory create(Provider<TwHttpClient> twHttpClientProvider) {
    return new TwRegionalBehaviorService_Factory(twHttpClientProvider);
  }

  public static TwRegionalBehaviorService newInstance(TwHttpClient twHttpClient) {
    return new TwRegionalBehaviorService(twHttpClient);
  }
}
