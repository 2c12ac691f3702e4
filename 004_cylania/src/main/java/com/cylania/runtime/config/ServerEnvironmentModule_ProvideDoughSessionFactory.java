/*
 * Produces the Session by delegating to ServerEnvironmentModule.provideDoughSession, which returns
 * a new ServerSession on each call.
 */
package com.cylania.runtime.config;

import com.cylania.net.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServerEnvironmentModule_ProvideDoughSessionFactory
    implements Factory<Session> {
  private final ServerEnvironmentModule module;

  public ServerEnvironmentModule_ProvideDoughSessionFactory(ServerEnvironmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Session get() {
    // Nothing is cached here, so sharing one ServerSession across injections depends on scoping
    // applied outside this class.
    return Preconditions.checkNotNull(
        module.provideDoughSession(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Session> create(ServerEnvironmentModule module) {
    return new ServerEnvironmentModule_ProvideDoughSessionFactory(module);
  }
}
