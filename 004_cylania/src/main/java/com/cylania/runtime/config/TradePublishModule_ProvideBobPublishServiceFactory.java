/*
 * Supplies a TradePublishService by fetching a DoughHttpClient, a JsonBuilderFactory and a
 * JournalOrderConverter from their providers and passing them to
 * TradePublishModule.provideBobPublishService. Each get call asks the providers again and calls
 * the module method again. No instance is cached here, so any reuse depends on what the providers
 * and the module return.
 */
package com.cylania.runtime.config;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.model.JournalOrderConverter;
import com.cylania.net.DoughHttpClient;
import com.cylania.service.TradePublishService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TradePublishModule_ProvideBobPublishServiceFactory implements Factory<TradePublishService> {
  private final TradePublishModule module;
  private final Provider<DoughHttpClient> doughHttpClientProvider;
  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;
  private final Provider<JournalOrderConverter> journalOrderConverterProvider;

  public TradePublishModule_ProvideBobPublishServiceFactory(TradePublishModule module, Provider<DoughHttpClient> doughHttpClientProvider,
                                                            Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
                                                            Provider<JournalOrderConverter> journalOrderConverterProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored as is and fails later, inside get.
    assert module != null;
    this.module = module;
    assert doughHttpClientProvider != null;
    this.doughHttpClientProvider = doughHttpClientProvider;
    assert jsonBuilderFactoryProvider != null;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
    assert journalOrderConverterProvider != null;
    this.journalOrderConverterProvider = journalOrderConverterProvider;
  }

  @Override
  public TradePublishService get() {
    // A null from the module method becomes a NullPointerException with this message, so callers
    // never receive null.
    return Preconditions.checkNotNull(
        module.provideBobPublishService(doughHttpClientProvider.get(), jsonBuilderFactoryProvider.get(), journalOrderConverterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor and returns the instance typed as a
   * Factory.
   */
  public static Factory<TradePublishService> create(TradePublishModule module, Provider<DoughHttpClient> doughHttpClientProvider,
                                                   Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
                                                   Provider<JournalOrderConverter> journalOrderConverterProvider) {
    return new TradePublishModule_ProvideBobPublishServiceFactory(module, doughHttpClientProvider, jsonBuilderFactoryProvider, journalOrderConverterProvider);
  }
}
