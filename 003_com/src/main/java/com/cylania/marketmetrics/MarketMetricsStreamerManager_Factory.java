/*
 * Provider-based factory for MarketMetricsStreamerManager. Each get call builds a new manager from
 * the current values of the two providers. The new manager registers its own observers on the
 * quote service, so each instance needs its own tearDown. create is a static shortcut to the
 * constructor.
 */
package com.cylania.marketmetrics;

import com.cylania.service.QuoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new MarketMetricsStreamerManager from the providers on each get call.
 */
public final class MarketMetricsStreamerManager_Factory implements Factory<MarketMetricsStreamerManager> {
  private final Provider<? extends QuoteService> quoteServiceProvider;
  private final Provider<? extends MarketMetricsStreamer> marketMetricsStreamerProvider;

  public MarketMetricsStreamerManager_Factory(Provider<? extends QuoteService> quoteServiceProvider,
      Provider<? extends MarketMetricsStreamer> marketMetricsStreamerProvider) {
    this.quoteServiceProvider = quoteServiceProvider;
    this.marketMetricsStreamerProvider = marketMetricsStreamerProvider;
  }

  @Override
  public MarketMetricsStreamerManager get() {
    // The providers are read at each call, not when the factory is built.
    return new MarketMetricsStreamerManager(quoteServiceProvider.get(), marketMetricsStreamerProvider.get());
  }

  public static MarketMetricsStreamerManager_Factory create(Provider<? extends QuoteService> quoteServiceProvider,
      Provider<? extends MarketMetricsStreamer> marketMetricsStreamerProvider) {
    return new MarketMetricsStreamerManager_Factory(quoteServiceProvider, marketMetricsStreamerProvider);
  }
}
