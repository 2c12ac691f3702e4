/*
 * Builds TwLastStateTimestampService for Dagger from providers of the HTTP client and the async
 * task service.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.AsyncTaskService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwLastStateTimestampService_Factory implements Factory<TwLastStateTimestampService> {
  /**
   * Neither provider is read until get() runs.
   */
  private final Provider<TwHttpClient> twHttpClientProvider;
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  public TwLastStateTimestampService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
  }

  /**
   * Builds a new service from fresh reads of both providers on every call; the annotation's
   * Singleton scope is not kept here.
   */
  @Override
  public TwLastStateTimestampService get() {
    return newInstance(twHttpClientProvider.get(), asyncTaskServiceProvider.get());
  }

  /**
   * Wraps both providers without reading them.
   */
  public static TwLastStateTimestampService_Factory create(Provider<TwHttpClient> twHttpClientProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    return new TwLastStateTimestampService_Factory(twHttpClientProvider, asyncTaskServiceProvider);
  }

  /**
   * Builds the service from a client and task service already in hand.
   */
  public static TwLastStateTimestampService newInstance(TwHttpClient twHttpClient, AsyncTaskService asyncTaskService) {
    return new TwLastStateTimestampService(twHttpClient, asyncTaskService);
  }
}
