/*
 * Factory that turns providers of the HTTP client and the instruments service into a
 * TwBondDetailsService.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds TwBondDetailsService from its providers; each get() constructs a new instance.
 */
public final class TwBondDetailsService_Factory implements Factory<TwBondDetailsService> {
  /**
   * Both providers are held unread until get() runs.
   */
  private final Provider<? extends TwHttpClient> twHttpClientProvider;
  private final Provider<? extends TwInstrumentsService> instrumentsServiceProvider;

  /**
   * Only stores the providers; no dependency is created at construction.
   */
  public TwBondDetailsService_Factory(Provider<? extends TwHttpClient> twHttpClientProvider, Provider<? extends TwInstrumentsService> instrumentsServiceProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.instrumentsServiceProvider = instrumentsServiceProvider;
  }

  @Override
  public TwBondDetailsService get() {
    return new TwBondDetailsService(twHttpClientProvider.get(), instrumentsServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor. There is no newInstance here, so building without
   * providers means calling the service constructor directly.
   */
  public static TwBondDetailsService_Factory create(Provider<? extends TwHttpClient> twHttpClientProvider, Provider<? extends TwInstrumentsService> instrumentsServiceProvider) {
    return new TwBondDetailsService_Factory(twHttpClientProvider, instrumentsServiceProvider);
  }
}
