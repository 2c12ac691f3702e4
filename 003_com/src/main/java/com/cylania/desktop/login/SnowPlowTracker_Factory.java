/*
 * A Dagger Factory for SnowPlowTracker. Each get() call resolves the platform details, environment
 * and shutdown-hook providers and passes them to the constructor. Because the constructor
 * registers close() with ShutdownHooks, every instance this factory builds adds its own shutdown
 * hook. create() only wraps the three providers.
 */
package com.cylania.desktop.login;

import com.cylania.service.PlatformDetails;
import com.cylania.tw.config.TwEnvironment;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.util.ShutdownHooks;

public final class SnowPlowTracker_Factory implements Factory<SnowPlowTracker> {
  private final Provider<PlatformDetails> platformDetailsProvider;

  private final Provider<TwEnvironment> twEnvironmentProvider;

  private final Provider<ShutdownHooks> shutdownHooksProvider;

  public SnowPlowTracker_Factory(Provider<PlatformDetails> platformDetailsProvider,
      Provider<TwEnvironment> twEnvironmentProvider,
      Provider<ShutdownHooks> shutdownHooksProvider) {
    this.platformDetailsProvider = platformDetailsProvider;
    this.twEnvironmentProvider = twEnvironmentProvider;
    this.shutdownHooksProvider = shutdownHooksProvider;
  }

  @Override
  public SnowPlowTracker get() {
    // The providers are resolved in constructor-argument order, and each call builds a new
    // tracker.
    return newInstance(platformDetailsProvider.get(), twEnvironmentProvider.get(), shutdownHooksProvider.get());
  }

  public static SnowPlowTracker_Factory create(Provider<PlatformDetails> platformDetailsProvider,
      Provider<TwEnvironment> twEnvironmentProvider,
      Provider<ShutdownHooks> shutdownHooksProvider) {
    return new SnowPlowTracker_Factory(platformDetailsProvider, twEnvironmentProvider, shutdownHooksProvider);
  }

  /**
   * Building a tracker this way also registers its close() as a shutdown hook.
   */
  public static SnowPlowTracker newInstance(PlatformDetails platformDetails,
      TwEnvironment twEnvironment, ShutdownHooks shutdownHooks) {
    return new SnowPlowTracker(platformDetails, twEnvironment, shutdownHooks);
  }
}
