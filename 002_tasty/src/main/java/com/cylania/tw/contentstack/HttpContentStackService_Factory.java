/*
 * Builds a new HttpContentStackService on every get(). Its metadata names no scope, unlike the
 * caching wrapper's factory. The two String providers carry the values bound under the @Named keys
 * ContentStackDeliveryToken and ContentStackApiKey. They are told apart only by position, delivery
 * token first, so swapping them would still compile and send each value in the other's header.
 */
package com.cylania.tw.contentstack;

import com.cylania.net.HttpClient;
import com.cylania.net.JsonResponseConverter;
import com.cylania.tw.config.TwEnvironment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata()
@QualifierMetadata
@DaggerGenerated
public final class HttpContentStackService_Factory implements Factory<HttpContentStackService> {
  /**
   * Delivery token, the first String argument in every list here; it ends up in the access_token
   * header.
   */
  private final Provider<String> deliveryTokenProvider;
  /**
   * API key, the second String argument; it ends up in the api_key header.
   */
  private final Provider<String> apiKeyProvider;
  private final Provider<? extends TwEnvironment> twEnvironmentProvider;
  private final Provider<? extends HttpClient> httpClientProvider;
  private final Provider<? extends JsonResponseConverter> jsonResponseConverterProvider;

  public HttpContentStackService_Factory(Provider<String> deliveryTokenProvider,
      Provider<String> apiKeyProvider,
      Provider<? extends TwEnvironment> twEnvironmentProvider,
      Provider<? extends HttpClient> httpClientProvider,
      Provider<? extends JsonResponseConverter> jsonResponseConverterProvider) {
    this.deliveryTokenProvider = deliveryTokenProvider;
    this.apiKeyProvider = apiKeyProvider;
    this.twEnvironmentProvider = twEnvironmentProvider;
    this.httpClientProvider = httpClientProvider;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
  }

  @Override
  public HttpContentStackService get() {
    // All five providers are asked on each call, so every new service reads the token and key
    // again.
    return newInstance(deliveryTokenProvider.get(), apiKeyProvider.get(), twEnvironmentProvider.get(), httpClientProvider.get(), jsonResponseConverterProvider.get());
  }

  public static HttpContentStackService_Factory create(Provider<String> deliveryTokenProvider,
      Provider<String> apiKeyProvider,
      Provider<? extends TwEnvironment> twEnvironmentProvider,
      Provider<? extends HttpClient> httpClientProvider,
      Provider<? extends JsonResponseConverter> jsonResponseConverterProvider) {
    return new HttpContentStackService_Factory(deliveryTokenProvider, apiKeyProvider, twEnvironmentProvider, httpClientProvider, jsonResponseConverterProvider);
  }

  /**
   * Passes the arguments straight to the constructor in the same order, with no null check.
   */
  public static HttpContentStackService newInstance(String deliveryToken, String apiKey, TwEnvironment twEnvironment, HttpClient httpClient, JsonResponseConverter jsonResponseConverter) {
    return new HttpContentStackService(deliveryToken, apiKey, twEnvironment, httpClient, jsonResponseConverter);
  }
}
