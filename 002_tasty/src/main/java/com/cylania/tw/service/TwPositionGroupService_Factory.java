/*
 * Supplies TwPositionGroupService to dependency injection from a TwHttpClient provider and a
 * JsonBuilderFactory provider, reading both each time get() runs.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds TwPositionGroupService from its providers; each get() constructs a new instance.
 */
public final class TwPositionGroupService_Factory implements Factory<TwPositionGroupService> {
  /**
   * The wildcard types accept providers declared for any subtype of the client or the builder
   * factory.
   */
  private final Provider<? extends TwHttpClient> twHttpClientProvider;
  private final Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider;

  public TwPositionGroupService_Factory(Provider<? extends TwHttpClient> twHttpClientProvider, Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public TwPositionGroupService get() {
    // Calls the constructor directly; this factory has no static newInstance helper and no scope
    // annotation.
    return new TwPositionGroupService(twHttpClientProvider.get(), jsonBuilderFactoryProvider.get());
  }

  public static TwPositionGroupService_Factory create(Provider<? extends TwHttpClient> twHttpClientProvider, Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider) {
    return new TwPositionGroupService_Factory(twHttpClientProvider, jsonBuilderFactoryProvider);
  }
}
