/*
 * Builds LastAccountStateHandler objects for Dagger from a session provider. get reads the
 * provider and calls the handler constructor.
 */
package com.cylania.tw.streamer;

import com.cylania.tw.net.AppTwSession;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Empty scope: the binding is unscoped, so every injection gets its own handler.
 */
@ScopeMetadata()
@QualifierMetadata
@DaggerGenerated
public final class LastAccountStateHandler_Factory implements Factory<LastAccountStateHandler> {
  private final Provider<? extends AppTwSession> appTwSessionProvider;

  public LastAccountStateHandler_Factory(Provider<? extends AppTwSession> appTwSessionProvider) {
    this.appTwSessionProvider = appTwSessionProvider;
  }

  @Override
  public LastAccountStateHandler get() {
    // The session is fetched each time a handler is built.
    return newInstance(appTwSessionProvider.get());
  }

  public static LastAccountStateHandler_Factory create(Provider<? extends AppTwSession> appTwSessionProvider) {
    return new LastAccountStateHandler_Factory(appTwSessionProvider);
  }

  public static LastAccountStateHandler newInstance(AppTwSession appTwSession) {
    return new LastAccountStateHandler(appTwSession);
  }
}
