/*
 * Dagger factory for TwMarketMetricsParser: get() asks its provider for a DoughLoggerFactory and
 * passes it to newInstance, which calls the injecting constructor; create wraps a provider in a
 * new factory.
 */
package com.cylania.tw.parser;

import com.cylania.util.DoughLoggerFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwMarketMetricsParser_Factory implements Factory<TwMarketMetricsParser> {
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  public TwMarketMetricsParser_Factory(Provider<DoughLoggerFactory> loggerFactoryProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public TwMarketMetricsParser get() {
    // Each call builds a fresh parser; reuse under the recorded singleton scope is left to the
    // component that wraps this factory.
    return newInstance(loggerFactoryProvider.get());
  }

  public static TwMarketMetricsParser_Factory create(Provider<DoughLoggerFactory> loggerFactoryProvider) {
    return new TwMarketMetricsParser_Factory(loggerFactoryProvider);
  }

  public static TwMarketMetricsParser newInstance(DoughLoggerFactory loggerFactory) {
    return new TwMarketMetricsParser(loggerFactory);
  }
}
