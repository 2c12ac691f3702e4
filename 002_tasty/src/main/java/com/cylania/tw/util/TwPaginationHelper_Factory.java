/*
 * Dagger factory that builds TwPaginationHelper from a logger factory provider.
 */
package com.cylania.tw.util;

import com.cylania.util.DoughLoggerFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata()
@QualifierMetadata
@DaggerGenerated
public final class TwPaginationHelper_Factory implements Factory<TwPaginationHelper> {
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  public TwPaginationHelper_Factory(Provider<DoughLoggerFactory> loggerFactoryProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public TwPaginationHelper get() {
    // Asks the provider each time and returns a new helper; the factory keeps no instance.
    return newInstance(loggerFactoryProvider.get());
  }

  public static TwPaginationHelper_Factory create(Provider<DoughLoggerFactory> loggerFactoryProvider) {
    return new TwPaginationHelper_Factory(loggerFactoryProvider);
  }

  public static TwPaginationHelper newInstance(DoughLoggerFactory loggerFactory) {
    return new TwPaginationHelper(loggerFactory);
  }
}
