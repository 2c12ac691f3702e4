/*
 * Builds MarketMetricHandler objects for Dagger from a quote service provider and a metrics parser
 * provider. get reads both providers in constructor order and passes the values to newInstance,
 * which calls the constructor.
 */
package com.cylania.tw.streamer;

import com.cylania.service.QuoteService;
import com.cylania.tw.parser.TwMarketMetricsParser;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Only records the singleton scope. get itself constructs a new handler on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MarketMetricHandler_Factory implements Factory<MarketMetricHandler> {
  private final Provider<QuoteService> quoteServiceProvider;
  private final Provider<TwMarketMetricsParser> parserProvider;

  public MarketMetricHandler_Factory(Provider<QuoteService> quoteServiceProvider,
      Provider<TwMarketMetricsParser> parserProvider) {
    this.quoteServiceProvider = quoteServiceProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public MarketMetricHandler get() {
    // Both providers are asked again on every get.
    return newInstance(quoteServiceProvider.get(), parserProvider.get());
  }

  public static MarketMetricHandler_Factory create(Provider<QuoteService> quoteServiceProvider,
      Provider<TwMarketMetricsParser> parserProvider) {
    return new MarketMetricHandler_Factory(quoteServiceProvider, parserProvider);
  }

  /**
   * Direct construction from ready objects, with no providers involved.
   */
  public static MarketMetricHandler newInstance(QuoteService quoteService, TwMarketMetricsParser parser) {
    return new MarketMetricHandler(quoteService, parser);
  }
}
