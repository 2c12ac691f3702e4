/*
 * Dagger factory that builds TwRiskCalculatorService from providers of its HTTP client and JSON
 * builder factory; the providers are read only when get() is called.
 */
package com.cylania.tw.riskcalculator;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.tw.net.TwHttpClient;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * The singleton scope is recorded as metadata for the component; get() itself makes a new service
 * on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwRiskCalculatorService_Factory implements Factory<TwRiskCalculatorService> {
  private final Provider<TwHttpClient> twHttpClientProvider;
  private final Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider;

  public TwRiskCalculatorService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public TwRiskCalculatorService get() {
    return newInstance(twHttpClientProvider.get(), jsonBuilderFactoryProvider.get());
  }

  /**
   * Wraps the two providers without reading them, so no dependency is created here.
   */
  public static TwRiskCalculatorService_Factory create(Provider<TwHttpClient> twHttpClientProvider,
      Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider) {
    return new TwRiskCalculatorService_Factory(twHttpClientProvider, jsonBuilderFactoryProvider);
  }

  /**
   * Constructs directly from ready dependencies, bypassing the providers; get() delegates to it.
   */
  public static TwRiskCalculatorService newInstance(TwHttpClient twHttpClient, JsonBuilderFactory jsonBuilderFactory) {
    return new TwRiskCalculatorService(twHttpClient, jsonBuilderFactory);
  }
}
