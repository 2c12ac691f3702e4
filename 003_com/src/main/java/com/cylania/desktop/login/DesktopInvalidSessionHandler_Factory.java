/*
 * A Dagger Factory that builds DesktopInvalidSessionHandler from an AuthTokenValidator provider
 * and a RunLoop provider. Each get() call pulls one value from each provider and passes both to
 * newInstance, so every call returns a new handler. create() only wraps the two providers in a new
 * factory.
 */
package com.cylania.desktop.login;

import com.cylania.runloop.RunLoop;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DesktopInvalidSessionHandler_Factory implements Factory<DesktopInvalidSessionHandler> {
  /**
   * Consulted on every get(), not once at construction.
   */
  private final Provider<AuthTokenValidator> authTokenValidatorProvider;

  private final Provider<RunLoop> runLoopProvider;

  public DesktopInvalidSessionHandler_Factory(Provider<AuthTokenValidator> authTokenValidatorProvider, Provider<RunLoop> runLoopProvider) {
    this.authTokenValidatorProvider = authTokenValidatorProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public DesktopInvalidSessionHandler get() {
    // Both providers are resolved at call time, in argument order.
    return newInstance(authTokenValidatorProvider.get(), runLoopProvider.get());
  }

  public static DesktopInvalidSessionHandler_Factory create(Provider<AuthTokenValidator> authTokenValidatorProvider, Provider<RunLoop> runLoopProvider) {
    return new DesktopInvalidSessionHandler_Factory(authTokenValidatorProvider, runLoopProvider);
  }

  public static DesktopInvalidSessionHandler newInstance(AuthTokenValidator authTokenValidator, RunLoop runLoop) {
    return new DesktopInvalidSessionHandler(authTokenValidator, runLoop);
  }
}
