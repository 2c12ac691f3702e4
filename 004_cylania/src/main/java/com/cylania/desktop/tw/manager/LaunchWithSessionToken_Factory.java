/*
 * Builds LaunchWithSessionToken for dependency injection by taking one instance from each of four
 * providers on every get call. The static create method wraps the constructor and returns the
 * result typed as Factory.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.net.AppSession;
import com.cylania.service.UserService;
import com.cylania.tw.service.TwSessionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchWithSessionToken_Factory implements Factory<LaunchWithSessionToken> {
  private final Provider<DesktopTwSession> twSessionProvider;

  private final Provider<AppSession> doughSessionProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<TwSessionService> sessionServiceProvider;

  public LaunchWithSessionToken_Factory(
      Provider<DesktopTwSession> twSessionProvider,
      Provider<AppSession> doughSessionProvider,
      Provider<UserService> userServiceProvider,
      Provider<TwSessionService> sessionServiceProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and get throws a NullPointerException when it calls it.
    assert twSessionProvider != null;
    this.twSessionProvider = twSessionProvider;
    assert doughSessionProvider != null;
    this.doughSessionProvider = doughSessionProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert sessionServiceProvider != null;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public LaunchWithSessionToken get() {
    // Providers are queried on each call, not in the constructor, so each get returns a new
    // LaunchWithSessionToken built from whatever the providers supply at that moment.
    return new LaunchWithSessionToken(
        twSessionProvider.get(),
        doughSessionProvider.get(),
        userServiceProvider.get(),
        sessionServiceProvider.get());
  }

  public static Factory<LaunchWithSessionToken> create(
      Provider<DesktopTwSession> twSessionProvider,
      Provider<AppSession> doughSessionProvider,
      Provider<UserService> userServiceProvider,
      Provider<TwSessionService> sessionServiceProvider) {
    return new LaunchWithSessionToken_Factory(
        twSessionProvider, doughSessionProvider, userServiceProvider, sessionServiceProvider);
  }
}
