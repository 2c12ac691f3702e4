/*
 * Builds TwInstrumentsService for Dagger from providers of the HTTP client, the futures option
 * products service, the equities service and the pagination helper.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.util.TwPaginationHelper;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwInstrumentsService_Factory implements Factory<TwInstrumentsService> {
  /**
   * All four providers stay unread until get() runs, so the factory can be built before its
   * dependencies exist.
   */
  private final Provider<TwHttpClient> twHttpClientProvider;
  private final Provider<TwFutureOptionProductsService> futureOptionProductsServiceProvider;
  private final Provider<TwEquitiesService> equitiesServiceProvider;
  private final Provider<TwPaginationHelper> paginationHelperProvider;

  public TwInstrumentsService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<TwFutureOptionProductsService> futureOptionProductsServiceProvider,
      Provider<TwEquitiesService> equitiesServiceProvider,
      Provider<TwPaginationHelper> paginationHelperProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.futureOptionProductsServiceProvider = futureOptionProductsServiceProvider;
    this.equitiesServiceProvider = equitiesServiceProvider;
    this.paginationHelperProvider = paginationHelperProvider;
  }

  /**
   * Reads each provider once per call, in constructor order, and builds a new service; the
   * Singleton scope in the annotation is not kept here.
   */
  @Override
  public TwInstrumentsService get() {
    return newInstance(twHttpClientProvider.get(), futureOptionProductsServiceProvider.get(), equitiesServiceProvider.get(), paginationHelperProvider.get());
  }

  /**
   * Wraps the four providers without reading them.
   */
  public static TwInstrumentsService_Factory create(Provider<TwHttpClient> twHttpClientProvider,
      Provider<TwFutureOptionProductsService> futureOptionProductsServiceProvider,
      Provider<TwEquitiesService> equitiesServiceProvider,
      Provider<TwPaginationHelper> paginationHelperProvider) {
    return new TwInstrumentsService_Factory(twHttpClientProvider, futureOptionProductsServiceProvider, equitiesServiceProvider, paginationHelperProvider);
  }

  /**
   * Builds the service from objects already in hand; arguments follow the constructor's order:
   * HTTP client, futures option products service, equities service, pagination helper.
   */
  public static TwInstrumentsService newInstance(TwHttpClient twHttpClient, TwFutureOptionProductsService futureOptionProductsService, TwEquitiesService equitiesService, TwPaginationHelper paginationHelper) {
    return new TwInstrumentsService(twHttpClient, futureOptionProductsService, equitiesService, paginationHelper);
  }
}
