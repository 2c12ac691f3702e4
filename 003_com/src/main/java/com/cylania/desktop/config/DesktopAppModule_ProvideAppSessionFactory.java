/*
 * Supplies AppSession by calling DesktopAppModule.provideAppSession, which builds a new session on
 * each call, and fails fast on null through checkNotNullFromProvides; sharing one session comes
 * from the component's @Singleton scope.
 */
package com.cylania.desktop.config;

import com.cylania.net.AppSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DesktopAppModule_ProvideAppSessionFactory implements Factory<AppSession> {
  @Override
  public AppSession get() {
    return provideAppSession();
  }

  public static DesktopAppModule_ProvideAppSessionFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppSession provideAppSession() {
    return Preconditions.checkNotNullFromProvides(DesktopAppModule.provideAppSession());
  }

  private static final class InstanceHolder {
    private static final DesktopAppModule_ProvideAppSessionFactory INSTANCE = new DesktopAppModule_ProvideAppSessionFactory();
  }
}
