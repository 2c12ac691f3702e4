package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new TwOrderEntryService on every get(), pulling each dependency from its provider at
 * that moment rather than at construction time.
 */
public final class TwOrderEntryService_Factory implements Factory<TwOrderEntryService> {
  private final Provider<TwHttpClient> twHttpClientProvider;
  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;
  private final Provider<PlatformDetails> platformDetailsProvider;

  public TwOrderEntryService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<PlatformDetails> platformDetailsProvider) {
    // These asserts only run with assertions enabled, so a null provider otherwise fails later, at
    // the first get().
    assert twHttpClientProvider != null;
    this.twHttpClientProvider = twHttpClientProvider;
    assert jsonBuilderFactoryProvider != null;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
    assert platformDetailsProvider != null;
    this.platformDetailsProvider = platformDetailsProvider;
  }

  @Override
  public TwOrderEntryService get() {
    return new TwOrderEntryService(
        twHttpClientProvider.get(),
        jsonBuilderFactoryProvider.get(),
        platformDetailsProvider.get());
  }

  /**
   * Static entry point returning the factory; the providers passed here are held for the factory's
   * whole lifetime.
   */
  public static Factory<TwOrderEntryService> create(Provider<TwHttpClient> twHttpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<PlatformDetails> platformDetailsProvider) {
    return new TwOrderEntryService_Factory(
        twHttpClientProvider, jsonBuilderFactoryProvider, platformDetailsProvider);
  }
}
