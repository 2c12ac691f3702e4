/*
 * Builds AtIGOAuthService objects for Dagger from an HTTP client provider and a JSON response
 * converter provider. get reads both providers in constructor order and passes the values to
 * newInstance, which calls the service constructor.
 */
package com.cylania.tw.ui.ig;

import com.cylania.net.JsonResponseConverter;
import com.cylania.tw.net.TwHttpClient;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Only records the singleton scope. get itself builds a new service each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AtIGOAuthService_Factory implements Factory<AtIGOAuthService> {
  private final Provider<TwHttpClient> twHttpClientProvider;
  /**
   * Any JsonResponseConverter subtype provider is accepted.
   */
  private final Provider<? extends JsonResponseConverter> jsonResponseConverterProvider;

  public AtIGOAuthService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<? extends JsonResponseConverter> jsonResponseConverterProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
  }

  @Override
  public AtIGOAuthService get() {
    // Both providers are asked again on every call.
    return newInstance(twHttpClientProvider.get(), jsonResponseConverterProvider.get());
  }

  public static AtIGOAuthService_Factory create(Provider<TwHttpClient> twHttpClientProvider,
      Provider<? extends JsonResponseConverter> jsonResponseConverterProvider) {
    return new AtIGOAuthService_Factory(twHttpClientProvider, jsonResponseConverterProvider);
  }

  /**
   * Builds the service from objects the caller already holds, without providers.
   */
  public static AtIGOAuthService newInstance(TwHttpClient twHttpClient, JsonResponseConverter jsonResponseConverter) {
    return new AtIGOAuthService(twHttpClient, jsonResponseConverter);
  }
}
