/*
 * Builds TwFutureOptionProductsService for Dagger from providers of the HTTP client and the
 * pagination helper.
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
public final class TwFutureOptionProductsService_Factory implements Factory<TwFutureOptionProductsService> {
  /**
   * Neither provider is read until get() runs.
   */
  private final Provider<TwHttpClient> twHttpClientProvider;
  private final Provider<TwPaginationHelper> paginationHelperProvider;

  public TwFutureOptionProductsService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<TwPaginationHelper> paginationHelperProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.paginationHelperProvider = paginationHelperProvider;
  }

  /**
   * Builds a new service on every call from fresh reads of both providers; the Singleton scope
   * named in the annotation is not kept here.
   */
  @Override
  public TwFutureOptionProductsService get() {
    return newInstance(twHttpClientProvider.get(), paginationHelperProvider.get());
  }

  /**
   * Wraps both providers without reading them.
   */
  public static TwFutureOptionProductsService_Factory create(Provider<TwHttpClient> twHttpClientProvider,
      Provider<TwPaginationHelper> paginationHelperProvider) {
    return new TwFutureOptionProductsService_Factory(twHttpClientProvider, paginationHelperProvider);
  }

  /**
   * Builds the service from objects already in hand.
   */
  public static TwFutureOptionProductsService newInstance(TwHttpClient twHttpClient, TwPaginationHelper paginationHelper) {
    return new TwFutureOptionProductsService(twHttpClient, paginationHelper);
  }
}
