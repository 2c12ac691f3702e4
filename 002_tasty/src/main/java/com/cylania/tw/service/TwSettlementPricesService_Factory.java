/*
 * Builds TwSettlementPricesService for the injection component: it reads the TwHttpClient provider
 * and calls the constructor directly, with no newInstance helper.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds TwSettlementPricesService from its providers; each get() constructs a new instance.
 */
public final class TwSettlementPricesService_Factory implements Factory<TwSettlementPricesService> {
  /**
   * The wildcard accepts a provider of any TwHttpClient subclass.
   */
  private final Provider<? extends TwHttpClient> twHttpClientProvider;

  public TwSettlementPricesService_Factory(Provider<? extends TwHttpClient> twHttpClientProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
  }

  @Override
  public TwSettlementPricesService get() {
    // The provider is read on every call, so each service gets whatever client the provider
    // returns at that moment.
    return new TwSettlementPricesService(twHttpClientProvider.get());
  }

  public static TwSettlementPricesService_Factory create(Provider<? extends TwHttpClient> twHttpClientProvider) {
    return new TwSettlementPricesService_Factory(twHttpClientProvider);
  }
}
