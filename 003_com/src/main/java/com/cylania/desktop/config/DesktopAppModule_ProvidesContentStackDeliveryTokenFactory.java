/*
 * Supplies a Named String by passing the current TwEnvironment to
 * DesktopAppModule.providesContentStackDeliveryToken, so the token depends on which environment is
 * bound. Unlike the factories that take no inputs, each instance holds a provider for that input
 * and is built by create rather than shared.
 */
package com.cylania.desktop.config;

import com.cylania.tw.config.TwEnvironment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DesktopAppModule_ProvidesContentStackDeliveryTokenFactory implements Factory<String> {
  /**
   * Resolved on every get, so each request uses whatever TwEnvironment this provider returns at
   * that moment.
   */
  private final Provider<TwEnvironment> twEnvironmentProvider;

  public DesktopAppModule_ProvidesContentStackDeliveryTokenFactory(
      Provider<TwEnvironment> twEnvironmentProvider) {
    this.twEnvironmentProvider = twEnvironmentProvider;
  }

  @Override
  public String get() {
    return providesContentStackDeliveryToken(twEnvironmentProvider.get());
  }

  public static DesktopAppModule_ProvidesContentStackDeliveryTokenFactory create(
      Provider<TwEnvironment> twEnvironmentProvider) {
    return new DesktopAppModule_ProvidesContentStackDeliveryTokenFactory(twEnvironmentProvider);
  }

  /**
   * Static entry for callers that already hold a TwEnvironment; a null result fails with
   * NullPointerException.
   */
  public static String providesContentStackDeliveryToken(TwEnvironment twEnvironment) {
    return Preconditions.checkNotNullFromProvides(DesktopAppModule.providesContentStackDeliveryToken(twEnvironment));
  }
}
