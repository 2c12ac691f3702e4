/*
 * Dagger factory that builds OrderChainService from four providers. get draws one value from each
 * provider and passes them to the constructor through newInstance, while create only wraps the
 * providers. Every get call builds a new service; the singleton scope named in the metadata is
 * kept by the component that uses the factory.
 */
package com.cylania.tw.orderchain;

import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.orderchain.parser.OrderChainParser;
import com.cylania.tw.util.TwPaginationHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderChainService_Factory implements Factory<OrderChainService> {
  private final Provider<TwHttpClient> vastHttpClientProvider;

  private final Provider<OrderChainParser> orderChainParserProvider;

  private final Provider<TwPaginationHelper> paginationHelperProvider;

  // The wildcard lets a provider of any AppTwSession subtype be passed.
  private final Provider<? extends AppTwSession> appTwSessionProvider;

  public OrderChainService_Factory(Provider<TwHttpClient> vastHttpClientProvider, Provider<OrderChainParser> orderChainParserProvider, Provider<TwPaginationHelper> paginationHelperProvider, Provider<? extends AppTwSession> appTwSessionProvider) {
    this.vastHttpClientProvider = vastHttpClientProvider;
    this.orderChainParserProvider = orderChainParserProvider;
    this.paginationHelperProvider = paginationHelperProvider;
    this.appTwSessionProvider = appTwSessionProvider;
  }

  @Override
  public OrderChainService get() {
    // Providers are read in constructor order: client, parser, pagination helper, session.
    return newInstance(vastHttpClientProvider.get(), orderChainParserProvider.get(), paginationHelperProvider.get(), appTwSessionProvider.get());
  }

  public static OrderChainService_Factory create(Provider<TwHttpClient> vastHttpClientProvider, Provider<OrderChainParser> orderChainParserProvider, Provider<TwPaginationHelper> paginationHelperProvider, Provider<? extends AppTwSession> appTwSessionProvider) {
    return new OrderChainService_Factory(vastHttpClientProvider, orderChainParserProvider, paginationHelperProvider, appTwSessionProvider);
  }

  // Direct construction for callers that already hold the four values.
  public static OrderChainService newInstance(TwHttpClient vastHttpClient, OrderChainParser orderChainParser, TwPaginationHelper paginationHelper, AppTwSession appTwSession) {
    return new OrderChainService(vastHttpClient, orderChainParser, paginationHelper, appTwSession);
  }
}
