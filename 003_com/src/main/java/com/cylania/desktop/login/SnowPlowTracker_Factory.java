package com.cylania.desktop.login;

import com.cylania.service.PlatformDetails;
import com.cylania.tw.config.TwEnvironment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnowPlowTracker_Factory implements Factory<SnowPlowTracker> {
  private final Provider<PlatformDetails> platformDetailsProvider;

  private final Provider<TwEnvironment> twEnvironmentProvider;

  public SnowPlowTracker_Factory(Provider<PlatformDetails> platformDetailsProvider,
      Provider<TwEnvironment> twEnvironmentProvider) {
    this.platformDetailsProvider = platformDetailsProvider;
    this.twEnvironmentProvider = twEnvironmentProvider;
  }

  @Override
  public SnowPlowTracker get() {
    // Arguments follow the constructor's order: platform details, then environment.
    return newInstance(platformDetailsProvider.get(), twEnvironmentProvider.get());
  }

  public static SnowPlowTracker_Factory create(Provider<PlatformDetails> platformDetailsProvider,
      Provider<TwEnvironment> twEnvironmentProvider) {
    return new SnowPlowTracker_Factory(platformDetailsProvider, twEnvironmentProvider);
  }

  public static SnowPlowTracker newInstance(PlatformDetails platformDetails,
      TwEnvironment twEnvironment) {
    return new SnowPlowTracker(platformDetails, twEnvironment);
  }
}
