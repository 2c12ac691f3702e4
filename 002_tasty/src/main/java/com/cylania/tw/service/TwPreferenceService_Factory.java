/*
 * Supplies TwPreferenceService to dependency injection, reading the TwHttpClient and the
 * JsonBuilderFactory from their providers on every get() and passing them to newInstance.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.tw.net.TwHttpClient;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwPreferenceService_Factory implements Factory<TwPreferenceService> {
  private final Provider<TwHttpClient> twHttpClientProvider;
  /**
   * Declared with a wildcard, so a provider typed for any JsonBuilderFactory subtype fits; the
   * client provider has to be typed Provider<TwHttpClient>.
   */
  private final Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider;

  public TwPreferenceService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public TwPreferenceService get() {
    // A new service per call; the Singleton scope in the annotation is not enforced here.
    return newInstance(twHttpClientProvider.get(), jsonBuilderFactoryProvider.get());
  }

  public static TwPreferenceService_Factory create(Provider<TwHttpClient> twHttpClientProvider,
      Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider) {
    return new TwPreferenceService_Factory(twHttpClientProvider, jsonBuilderFactoryProvider);
  }

  /**
   * Argument order follows the constructor: client, then builder factory.
   */
  public static TwPreferenceService newInstance(TwHttpClient twHttpClient, JsonBuilderFactory jsonBuilderFactory) {
    return new TwPreferenceService(twHttpClient, jsonBuilderFactory);
  }
}
