/*
 * Builds CommonAppsPreferencesPlugin objects for Dagger from two providers, one for the session
 * supplier and one for the logger factory. get() takes a value from each provider and passes both
 * to newInstance. The static create and newInstance let wiring code build the factory or the
 * plugin directly.
 */
package com.cylania.preference.ui;

import com.cylania.net.AppSession;
import com.cylania.util.DoughLoggerFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import java.util.function.Supplier;
import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class CommonAppsPreferencesPlugin_Factory implements Factory<CommonAppsPreferencesPlugin> {
  private final Provider<Supplier<AppSession>> sessionSupplierProvider;
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  public CommonAppsPreferencesPlugin_Factory(Provider<Supplier<AppSession>> sessionSupplierProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    this.sessionSupplierProvider = sessionSupplierProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public CommonAppsPreferencesPlugin get() {
    // Both providers are asked again on every call, and each new plugin looks up its own logger in
    // its constructor.
    return newInstance(sessionSupplierProvider.get(), loggerFactoryProvider.get());
  }

  public static CommonAppsPreferencesPlugin_Factory create(Provider<Supplier<AppSession>> sessionSupplierProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    return new CommonAppsPreferencesPlugin_Factory(sessionSupplierProvider, loggerFactoryProvider);
  }

  /**
   * The arguments go straight to the plugin constructor in the same order, session supplier first
   * and logger factory second.
   */
  public static CommonAppsPreferencesPlugin newInstance(Supplier<AppSession> sessionSupplier, DoughLoggerFactory loggerFactory) {
    return new CommonAppsPreferencesPlugin(sessionSupplier, loggerFactory);
  }
}
