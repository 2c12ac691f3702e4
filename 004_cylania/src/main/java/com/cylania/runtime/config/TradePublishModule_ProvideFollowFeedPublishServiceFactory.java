/*
 * Supplies a TradePublishService from TradePublishModule.provideFollowFeedPublishService. It takes
 * the same three provider-supplied arguments as the sibling Bob factory but calls a different
 * module method. Every get asks each provider for a value and calls the module again. Nothing is
 * cached, so whether instances are shared is decided by the providers and the module.
 */
package com.cylania.runtime.config;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.model.JournalOrderConverter;
import com.cylania.net.DoughHttpClient;
import com.cylania.service.TradePublishService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TradePublishModule_ProvideFollowFeedPublishServiceFactory implements Factory<TradePublishService> {
  private final TradePublishModule module;
  private final Provider<DoughHttpClient> doughHttpClientProvider;
  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;
  private final Provider<JournalOrderConverter> journalOrderConverterProvider;

  public TradePublishModule_ProvideFollowFeedPublishServiceFactory(TradePublishModule module, Provider<DoughHttpClient> doughHttpClientProvider,
                                                                   Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
                                                                   Provider<JournalOrderConverter> journalOrderConverterProvider) {
    // These asserts are checked only with assertions enabled. Without them, a null provider is
    // accepted and the failure surfaces on the first get.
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
    // The module result is checked for null, which turns a null into a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(module.provideFollowFeedPublishService(doughHttpClientProvider.get(),
        jsonBuilderFactoryProvider.get(), journalOrderConverterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, returning the same object typed as a Factory.
   */
  public static Factory<TradePublishService> create(TradePublishModule module, Provider<DoughHttpClient> doughHttpClientProvider,
                                                   Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
                                                   Provider<JournalOrderConverter> journalOrderConverterProvider) {
    return new TradePublishModule_ProvideFollowFeedPublishServiceFactory(module,
        doughHttpClientProvider, jsonBuilderFactoryProvider, journalOrderConverterProvider);
  }
}
