/*
 * Supplies TwUnderlyingQuoteSnapshotService to the injection component: get() reads the metrics
 * service provider and passes the result to newInstance, which calls the constructor.
 */
package com.cylania.tw.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Marks the service as Singleton-scoped and without qualifier for the component; any caching is up
 * to the component, since get() builds a new service each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwUnderlyingQuoteSnapshotService_Factory implements Factory<TwUnderlyingQuoteSnapshotService> {
  private final Provider<TwMarketMetricQuoteSnapshotService> marketMetricQuoteSnapshotServiceProvider;

  public TwUnderlyingQuoteSnapshotService_Factory(Provider<TwMarketMetricQuoteSnapshotService> marketMetricQuoteSnapshotServiceProvider) {
    this.marketMetricQuoteSnapshotServiceProvider = marketMetricQuoteSnapshotServiceProvider;
  }

  @Override
  public TwUnderlyingQuoteSnapshotService get() {
    return newInstance(marketMetricQuoteSnapshotServiceProvider.get());
  }

  public static TwUnderlyingQuoteSnapshotService_Factory create(Provider<TwMarketMetricQuoteSnapshotService> marketMetricQuoteSnapshotServiceProvider) {
    return new TwUnderlyingQuoteSnapshotService_Factory(marketMetricQuoteSnapshotServiceProvider);
  }

  /**
   * Builds the service from a metrics service that is already at hand, without a provider.
   */
  public static TwUnderlyingQuoteSnapshotService newInstance(TwMarketMetricQuoteSnapshotService marketMetricQuoteSnapshotService) {
    return new TwUnderlyingQuoteSnapshotService(marketMetricQuoteSnapshotService);
  }
}
