/*
 * Factory for AppSession that calls DesktopAppModule.provideAppSession() on each get(), keeping no
 * instance itself. A null result is rejected with a NullPointerException, since the provider is
 * not marked @Nullable.
 */
package com.cylania.desktop.config;

import com.cylania.net.AppSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DesktopAppModule_ProvideAppSessionFactory
  implements Factory<AppSession> {
  private final DesktopAppModule module;

  public DesktopAppModule_ProvideAppSessionFactory(DesktopAppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AppSession get() {
    return Preconditions.checkNotNull(
        module.provideAppSession(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The static create only wraps the constructor; both ways yield an equivalent factory.
   */
  public static Factory<AppSession> create(DesktopAppModule module) {
    return new DesktopAppModule_ProvideAppSessionFactory(module);
  }
}
