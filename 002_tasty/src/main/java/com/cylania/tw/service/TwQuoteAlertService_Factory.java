/*
 * Supplies TwQuoteAlertService instances to the injection component: get() reads a TwHttpClient
 * and a JsonBuilderFactory from the two providers and passes them to newInstance, which calls the
 * service constructor directly.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds TwQuoteAlertService from its HTTP client and JSON builder factory; scoping is left to the component.
 */
public final class TwQuoteAlertService_Factory implements Factory<TwQuoteAlertService> {
  private final Provider<TwHttpClient> twHttpClientProvider;

  /**
   * The wildcard lets a provider of any JsonBuilderFactory subtype be passed, and get() still
   * hands the value on as a plain JsonBuilderFactory.
   */
  private final Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider;

  public TwQuoteAlertService_Factory(Provider<TwHttpClient> twHttpClientProvider, Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public TwQuoteAlertService get() {
    // Both providers are read on every call, so each get() builds a new service from whatever they
    // return at that moment.
    return newInstance(twHttpClientProvider.get(), jsonBuilderFactoryProvider.get());
  }

  public static TwQuoteAlertService_Factory create(Provider<TwHttpClient> twHttpClientProvider, Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider) {
    return new TwQuoteAlertService_Factory(twHttpClientProvider, jsonBuilderFactoryProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the service without any providers.
   */
  public static TwQuoteAlertService newInstance(TwHttpClient twHttpClient, JsonBuilderFactory jsonBuilderFactory) {
    return new TwQuoteAlertService(twHttpClient, jsonBuilderFactory);
  }
}
