/*
 * Lets Dagger build VastNoAuthHttpClient from five providers, one per constructor parameter, each
 * asked only when get builds an instance. The static create and newInstance cover callers that
 * hold providers or plain values.
 */
package com.cylania.tw.net;

import com.cylania.net.HttpClient;
import com.cylania.net.JsonResponseConverter;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.DoughLoggerFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VastNoAuthHttpClient_Factory implements Factory<VastNoAuthHttpClient> {
  /**
   * Three providers take "? extends" types, so a provider of a TwEnvironment, HttpClient or
   * JsonResponseConverter subtype fits; the AsyncTaskService and DoughLoggerFactory providers must
   * give exactly those types.
   */
  private final Provider<? extends TwEnvironment> twEnvironmentProvider;
  private final Provider<? extends HttpClient> httpClientProvider;
  private final Provider<? extends JsonResponseConverter> jsonResponseConverterProvider;
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  public VastNoAuthHttpClient_Factory(Provider<? extends TwEnvironment> twEnvironmentProvider,
      Provider<? extends HttpClient> httpClientProvider,
      Provider<? extends JsonResponseConverter> jsonResponseConverterProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    // Stores the providers without calling them, so nothing is resolved until get.
    this.twEnvironmentProvider = twEnvironmentProvider;
    this.httpClientProvider = httpClientProvider;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public VastNoAuthHttpClient get() {
    // Builds a new client on each call, and each new client reads the service URL from the
    // environment in its constructor. Nothing here caches the instance.
    return newInstance(twEnvironmentProvider.get(), httpClientProvider.get(), jsonResponseConverterProvider.get(), asyncTaskServiceProvider.get(), loggerFactoryProvider.get());
  }

  public static VastNoAuthHttpClient_Factory create(Provider<? extends TwEnvironment> twEnvironmentProvider,
      Provider<? extends HttpClient> httpClientProvider,
      Provider<? extends JsonResponseConverter> jsonResponseConverterProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    return new VastNoAuthHttpClient_Factory(twEnvironmentProvider, httpClientProvider, jsonResponseConverterProvider, asyncTaskServiceProvider, loggerFactoryProvider);
  }

  public static VastNoAuthHttpClient newInstance(TwEnvironment twEnvironment, HttpClient httpClient, JsonResponseConverter jsonResponseConverter, AsyncTaskService asyncTaskService, DoughLoggerFactory loggerFactory) {
    // Forwards ready values in the constructor's parameter order. The constructor reads the
    // environment for its URL there and does not keep the environment itself.
    return new VastNoAuthHttpClient(twEnvironment, httpClient, jsonResponseConverter, asyncTaskService, loggerFactory);
  }
}
