/*
 * Dagger factory for TwWatchlistService. It keeps one provider per constructor argument and, on
 * each get call, draws a TwHttpClient and a JsonBuilderFactory from them to construct a new
 * service. The static create method only wraps the two providers, and the null asserts in the
 * constructor run only when Java assertions are enabled.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final  class TwWatchlistService_Factory implements Factory<TwWatchlistService> {
  private final Provider<TwHttpClient> twHttpClientProvider;
  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  public TwWatchlistService_Factory(Provider<TwHttpClient> twHttpClientProvider, Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {  
    assert twHttpClientProvider != null;
    this.twHttpClientProvider = twHttpClientProvider;
    assert jsonBuilderFactoryProvider != null;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override 
  public TwWatchlistService get() {  
    return new TwWatchlistService(twHttpClientProvider.get(), jsonBuilderFactoryProvider.get());
  }

  public static Factory<TwWatchlistService> create(Provider<TwHttpClient> twHttpClientProvider, Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {  
    return new TwWatchlistService_Factory(twHttpClientProvider, jsonBuilderFactoryProvider);
  }
}
