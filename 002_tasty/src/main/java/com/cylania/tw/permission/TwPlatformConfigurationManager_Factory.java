/*
 * Dagger factory for TwPlatformConfigurationManager. It keeps one provider for each of the
 * constructor's two dependencies, resolves both on every get() and passes them to newInstance,
 * which calls the injecting constructor; create wraps the two providers in a new factory.
 */
package com.cylania.tw.permission;

import com.cylania.tw.service.RegionalBehaviorService;
import com.cylania.util.DoughLoggerFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwPlatformConfigurationManager_Factory implements Factory<TwPlatformConfigurationManager> {
  /**
   * Providers are kept rather than values, so each dependency is resolved only when an instance is
   * actually built.
   */
  private final Provider<RegionalBehaviorService> regionalBehaviorServiceProvider;
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  public TwPlatformConfigurationManager_Factory(Provider<RegionalBehaviorService> regionalBehaviorServiceProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    this.regionalBehaviorServiceProvider = regionalBehaviorServiceProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public TwPlatformConfigurationManager get() {
    // Arguments go in constructor order, the regional behavior service first and then the logger
    // factory; each call yields a new manager, and singleton reuse is left to the wrapping
    // component.
    return newInstance(regionalBehaviorServiceProvider.get(), loggerFactoryProvider.get());
  }

  public static TwPlatformConfigurationManager_Factory create(Provider<RegionalBehaviorService> regionalBehaviorServiceProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    return new TwPlatformConfigurationManager_Factory(regionalBehaviorServiceProvider, loggerFactoryProvider);
  }

  /**
   * Static entry point that skips providers and can be called with the dependencies already in
   * hand.
   */
  public static TwPlatformConfigurationManager newInstance(RegionalBehaviorService regionalBehaviorService, DoughLoggerFactory loggerFactory) {
    return new TwPlatformConfigurationManager(regionalBehaviorService, loggerFactory);
  }
}
