/*
 * Builds a DesktopTwSession by resolving an AuthTokenValidator in get() and passing it to
 * TwDesktopTradingModule.provideDesktopTwSession, which constructs a new session each time it
 * runs. This factory caches nothing, so each get() yields a fresh session. A null result is
 * rejected by Preconditions.checkNotNullFromProvides.
 */
package com.cylania.desktop.tw.config;

import com.cylania.desktop.login.AuthTokenValidator;
import com.cylania.desktop.tw.DesktopTwSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TwDesktopTradingModule_ProvideDesktopTwSessionFactory implements Factory<DesktopTwSession> {
  private final Provider<AuthTokenValidator> authTokenValidatorProvider;

  public TwDesktopTradingModule_ProvideDesktopTwSessionFactory(
      Provider<AuthTokenValidator> authTokenValidatorProvider) {
    this.authTokenValidatorProvider = authTokenValidatorProvider;
  }

  @Override
  public DesktopTwSession get() {
    // The validator is requested on each call, immediately before the session is built.
    return provideDesktopTwSession(authTokenValidatorProvider.get());
  }

  public static TwDesktopTradingModule_ProvideDesktopTwSessionFactory create(
      Provider<AuthTokenValidator> authTokenValidatorProvider) {
    return new TwDesktopTradingModule_ProvideDesktopTwSessionFactory(authTokenValidatorProvider);
  }

  public static DesktopTwSession provideDesktopTwSession(AuthTokenValidator authTokenValidator) {
    return Preconditions.checkNotNullFromProvides(TwDesktopTradingModule.provideDesktopTwSession(authTokenValidator));
  }
}
