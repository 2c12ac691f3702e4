/*
 * Produces the Session binding for Dagger by turning an AppSession into a Session through
 * DesktopAppModule.provideDoughSession. The AppSession comes from its own provider on each get
 * call, so it is resolved only when a Session is requested.
 */
package com.cylania.desktop.config;

import com.cylania.net.AppSession;
import com.cylania.net.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DesktopAppModule_ProvideDoughSessionFactory implements Factory<Session> {
  private final DesktopAppModule module;
  private final Provider<AppSession> appSessionProvider;

  public DesktopAppModule_ProvideDoughSessionFactory(
      DesktopAppModule module, Provider<AppSession> appSessionProvider) {
    assert module != null;
    this.module = module;
    // This is checked only when assertions are enabled. Otherwise a null provider would fail on
    // the first get call.
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public Session get() {
    return Preconditions.checkNotNull(
        module.provideDoughSession(appSessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Session> create(
      DesktopAppModule module, Provider<AppSession> appSessionProvider) {
    return new DesktopAppModule_ProvideDoughSessionFactory(module, appSessionProvider);
  }
}
