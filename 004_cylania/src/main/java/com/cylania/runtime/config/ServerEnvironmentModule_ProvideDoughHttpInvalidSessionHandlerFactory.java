/*
 * Supplies the InvalidSessionHandler binding from
 * ServerEnvironmentModule.provideDoughHttpInvalidSessionHandler. It has no providers because that
 * method takes no arguments.
 */
package com.cylania.runtime.config;

import com.cylania.net.InvalidSessionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServerEnvironmentModule_ProvideDoughHttpInvalidSessionHandlerFactory
    implements Factory<InvalidSessionHandler> {
  private final ServerEnvironmentModule module;

  public ServerEnvironmentModule_ProvideDoughHttpInvalidSessionHandlerFactory(
      ServerEnvironmentModule module) {
    // Checked only under -ea.
    assert module != null;
    this.module = module;
  }

  @Override
  public InvalidSessionHandler get() {
    // Each call creates a new DefaultInvalidSessionHandler via the module and throws
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNull(
        module.provideDoughHttpInvalidSessionHandler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InvalidSessionHandler> create(ServerEnvironmentModule module) {
    return new ServerEnvironmentModule_ProvideDoughHttpInvalidSessionHandlerFactory(module);
  }
}
