/*
 * Supplies TwMarketingService to dependency injection, taking its VastNoAuthHttpClient from a
 * provider each time get() runs.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.VastNoAuthHttpClient;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwMarketingService_Factory implements Factory<TwMarketingService> {
  private final Provider<VastNoAuthHttpClient> httpClientProvider;

  public TwMarketingService_Factory(Provider<VastNoAuthHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public TwMarketingService get() {
    // Builds a new service on every call; the annotation records Singleton scope, but nothing here
    // caches the instance.
    return newInstance(httpClientProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it only wraps the given provider.
   */
  public static TwMarketingService_Factory create(Provider<VastNoAuthHttpClient> httpClientProvider) {
    return new TwMarketingService_Factory(httpClientProvider);
  }

  public static TwMarketingService newInstance(VastNoAuthHttpClient httpClient) {
    return new TwMarketingService(httpClient);
  }
}
