/*
 * Builds TwHistoricCorporateEventsService for Dagger from providers of the HTTP client and a
 * RefinitivProxyClient.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.refinitiv.RefinitivProxyClient;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwHistoricCorporateEventsService_Factory implements Factory<TwHistoricCorporateEventsService> {
  /**
   * Both providers are kept unread until get() runs, so the factory can exist before either
   * dependency does.
   */
  private final Provider<TwHttpClient> twHttpClientProvider;
  private final Provider<RefinitivProxyClient> refinitivProxyClientProvider;

  public TwHistoricCorporateEventsService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<RefinitivProxyClient> refinitivProxyClientProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.refinitivProxyClientProvider = refinitivProxyClientProvider;
  }

  /**
   * Reads both providers and builds a new service on every call; the Singleton scope in the
   * annotation is not kept here.
   */
  @Override
  public TwHistoricCorporateEventsService get() {
    return newInstance(twHttpClientProvider.get(), refinitivProxyClientProvider.get());
  }

  /**
   * Wraps the providers without reading them.
   */
  public static TwHistoricCorporateEventsService_Factory create(Provider<TwHttpClient> twHttpClientProvider,
      Provider<RefinitivProxyClient> refinitivProxyClientProvider) {
    return new TwHistoricCorporateEventsService_Factory(twHttpClientProvider, refinitivProxyClientProvider);
  }

  /**
   * Builds the service from a client and proxy client already in hand, with no providers.
   */
  public static TwHistoricCorporateEventsService newInstance(TwHttpClient twHttpClient, RefinitivProxyClient refinitivProxyClient) {
    return new TwHistoricCorporateEventsService(twHttpClient, refinitivProxyClient);
  }
}
