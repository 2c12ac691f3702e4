/*
 * Builds TwDeviceChallengeService for Dagger from providers of the HTTP client, the JSON response
 * converter and the HTTP exception handler.
 */
package com.cylania.tw.service;

import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.tw.net.TwHttpClient;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwDeviceChallengeService_Factory implements Factory<TwDeviceChallengeService> {
  private final Provider<TwHttpClient> twHttpClientProvider;
  /**
   * The converter and handler providers are wildcards, so providers of their subtypes fit as well.
   */
  private final Provider<? extends JsonResponseConverter> jsonResponseConverterProvider;
  private final Provider<? extends HttpExceptionHandler> httpExceptionHandlerProvider;

  public TwDeviceChallengeService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<? extends JsonResponseConverter> jsonResponseConverterProvider,
      Provider<? extends HttpExceptionHandler> httpExceptionHandlerProvider) {
    // Only stored here; no provider is read until get() runs.
    this.twHttpClientProvider = twHttpClientProvider;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
    this.httpExceptionHandlerProvider = httpExceptionHandlerProvider;
  }

  /**
   * Reads all three providers on each call and builds a new service; the Singleton scope named in
   * the annotation is not kept here.
   */
  @Override
  public TwDeviceChallengeService get() {
    return newInstance(twHttpClientProvider.get(), jsonResponseConverterProvider.get(), httpExceptionHandlerProvider.get());
  }

  /**
   * Holds the providers without reading them, so none need be ready yet.
   */
  public static TwDeviceChallengeService_Factory create(Provider<TwHttpClient> twHttpClientProvider,
      Provider<? extends JsonResponseConverter> jsonResponseConverterProvider,
      Provider<? extends HttpExceptionHandler> httpExceptionHandlerProvider) {
    return new TwDeviceChallengeService_Factory(twHttpClientProvider, jsonResponseConverterProvider, httpExceptionHandlerProvider);
  }

  /**
   * Builds the service directly from objects already in hand, skipping the providers.
   */
  public static TwDeviceChallengeService newInstance(TwHttpClient twHttpClient, JsonResponseConverter jsonResponseConverter, HttpExceptionHandler httpExceptionHandler) {
    return new TwDeviceChallengeService(twHttpClient, jsonResponseConverter, httpExceptionHandler);
  }
}
