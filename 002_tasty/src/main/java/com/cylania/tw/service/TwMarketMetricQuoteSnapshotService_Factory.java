/*
 * Builds the market-metric quote snapshot service for dependency injection: get() pulls one
 * TwHttpClient and one TwMarketMetricsParser from the providers and passes them to the constructor
 * through newInstance.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwMarketMetricsParser;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwMarketMetricQuoteSnapshotService_Factory implements Factory<TwMarketMetricQuoteSnapshotService> {
  /**
   * Read on every get(), so each new service receives whatever client this provider yields at that
   * moment.
   */
  private final Provider<TwHttpClient> vastHttpClientProvider;
  private final Provider<TwMarketMetricsParser> parserProvider;

  public TwMarketMetricQuoteSnapshotService_Factory(Provider<TwHttpClient> vastHttpClientProvider,
      Provider<TwMarketMetricsParser> parserProvider) {
    this.vastHttpClientProvider = vastHttpClientProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public TwMarketMetricQuoteSnapshotService get() {
    // Constructs a new service on each call; the Singleton scope named in the annotation is not
    // applied by this method.
    return newInstance(vastHttpClientProvider.get(), parserProvider.get());
  }

  public static TwMarketMetricQuoteSnapshotService_Factory create(Provider<TwHttpClient> vastHttpClientProvider,
      Provider<TwMarketMetricsParser> parserProvider) {
    return new TwMarketMetricQuoteSnapshotService_Factory(vastHttpClientProvider, parserProvider);
  }

  /**
   * Argument order matches the service constructor: client first, parser second.
   */
  public static TwMarketMetricQuoteSnapshotService newInstance(TwHttpClient vastHttpClient, TwMarketMetricsParser parser) {
    return new TwMarketMetricQuoteSnapshotService(vastHttpClient, parser);
  }
}
