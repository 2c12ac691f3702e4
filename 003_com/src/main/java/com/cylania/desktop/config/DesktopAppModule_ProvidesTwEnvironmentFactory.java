/*
 * Supplies TwEnvironment from the namedParams map. Unlike the other factories here it carries a
 * Provider for that map, so create builds a new factory each call instead of returning a shared
 * one. Each get re-runs the choice between admin, development, staging and production
 * environments.
 */
package com.cylania.desktop.config;

import com.cylania.tw.config.TwEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DesktopAppModule_ProvidesTwEnvironmentFactory implements Factory<TwEnvironment> {
  private final Provider<Map<String, String>> namedParamsProvider;

  public DesktopAppModule_ProvidesTwEnvironmentFactory(
      Provider<Map<String, String>> namedParamsProvider) {
    this.namedParamsProvider = namedParamsProvider;
  }

  @Override
  public TwEnvironment get() {
    // Reads the map afresh on each call; reuse of one environment comes only from the component's
    // @Singleton scope.
    return providesTwEnvironment(namedParamsProvider.get());
  }

  public static DesktopAppModule_ProvidesTwEnvironmentFactory create(
      Provider<Map<String, String>> namedParamsProvider) {
    return new DesktopAppModule_ProvidesTwEnvironmentFactory(namedParamsProvider);
  }

  public static TwEnvironment providesTwEnvironment(Map<String, String> namedParams) {
    return Preconditions.checkNotNullFromProvides(DesktopAppModule.providesTwEnvironment(namedParams));
  }
}
