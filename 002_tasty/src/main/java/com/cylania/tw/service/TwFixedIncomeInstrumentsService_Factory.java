/*
 * Supplies TwFixedIncomeInstrumentsService to Dagger through a single HTTP client provider.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds TwFixedIncomeInstrumentsService from its providers; each get() constructs a new instance.
 */
public final class TwFixedIncomeInstrumentsService_Factory implements Factory<TwFixedIncomeInstrumentsService> {
  /**
   * A wildcard provider, so a provider of any TwHttpClient subtype fits.
   */
  private final Provider<? extends TwHttpClient> twHttpClientProvider;

  public TwFixedIncomeInstrumentsService_Factory(Provider<? extends TwHttpClient> twHttpClientProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
  }

  /**
   * The provider is read on each call, not when the factory is built.
   */
  @Override
  public TwFixedIncomeInstrumentsService get() {
    return new TwFixedIncomeInstrumentsService(twHttpClientProvider.get());
  }

  /**
   * Wraps the provider without reading it.
   */
  public static TwFixedIncomeInstrumentsService_Factory create(Provider<? extends TwHttpClient> twHttpClientProvider) {
    return new TwFixedIncomeInstrumentsService_Factory(twHttpClientProvider);
  }
}
