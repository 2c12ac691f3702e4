/*
 * Dagger factory for RefinitivNewsService: get() resolves the RefinitivProxyClient provider and
 * passes it to newInstance, which runs the injecting constructor; create wraps a provider in a new
 * factory.
 */
package com.cylania.tw.refinitiv;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RefinitivNewsService_Factory implements Factory<RefinitivNewsService> {
  private final Provider<RefinitivProxyClient> proxyClientProvider;

  public RefinitivNewsService_Factory(Provider<RefinitivProxyClient> proxyClientProvider) {
    this.proxyClientProvider = proxyClientProvider;
  }

  @Override
  public RefinitivNewsService get() {
    // Builds a new service on each call; the recorded singleton scope is applied outside this
    // class.
    return newInstance(proxyClientProvider.get());
  }

  public static RefinitivNewsService_Factory create(Provider<RefinitivProxyClient> proxyClientProvider) {
    return new RefinitivNewsService_Factory(proxyClientProvider);
  }

  public static RefinitivNewsService newInstance(RefinitivProxyClient proxyClient) {
    return new RefinitivNewsService(proxyClient);
  }
}
