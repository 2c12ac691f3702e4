/*
 * Dagger factory for RefinitivProxyClient. It keeps providers for the HTTP client and the quote
 * service, resolves both on every get() and passes them in constructor order to newInstance;
 * create wraps the two providers in a new factory.
 */
package com.cylania.tw.refinitiv;

import com.cylania.service.QuoteService;
import com.cylania.tw.net.TwHttpClient;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RefinitivProxyClient_Factory implements Factory<RefinitivProxyClient> {
  /**
   * Providers are held so the dependencies are resolved only when a client is built.
   */
  private final Provider<TwHttpClient> vastHttpClientProvider;
  private final Provider<QuoteService> quoteServiceProvider;

  public RefinitivProxyClient_Factory(Provider<TwHttpClient> vastHttpClientProvider,
      Provider<QuoteService> quoteServiceProvider) {
    this.vastHttpClientProvider = vastHttpClientProvider;
    this.quoteServiceProvider = quoteServiceProvider;
  }

  @Override
  public RefinitivProxyClient get() {
    // Each call makes a new client; reuse under the recorded singleton scope is left to the
    // wrapping component.
    return newInstance(vastHttpClientProvider.get(), quoteServiceProvider.get());
  }

  public static RefinitivProxyClient_Factory create(Provider<TwHttpClient> vastHttpClientProvider,
      Provider<QuoteService> quoteServiceProvider) {
    return new RefinitivProxyClient_Factory(vastHttpClientProvider, quoteServiceProvider);
  }

  /**
   * Static entry point taking dependencies already in hand.
   */
  public static RefinitivProxyClient newInstance(TwHttpClient vastHttpClient, QuoteService quoteService) {
    return new RefinitivProxyClient(vastHttpClient, quoteService);
  }
}
