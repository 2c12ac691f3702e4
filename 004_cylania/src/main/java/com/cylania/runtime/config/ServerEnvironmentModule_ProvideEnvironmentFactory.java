/*
 * Supplies the Environment by calling ServerEnvironmentModule.provideEnvironment, which chooses
 * the concrete type from the APP_ENV system property.
 */
package com.cylania.runtime.config;

import com.cylania.config.Environment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServerEnvironmentModule_ProvideEnvironmentFactory
    implements Factory<Environment> {
  private final ServerEnvironmentModule module;

  public ServerEnvironmentModule_ProvideEnvironmentFactory(ServerEnvironmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Environment get() {
    // An unknown APP_ENV value surfaces here as an IllegalStateException from the module, before
    // the null check is reached.
    return Preconditions.checkNotNull(
        module.provideEnvironment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Environment> create(ServerEnvironmentModule module) {
    return new ServerEnvironmentModule_ProvideEnvironmentFactory(module);
  }
}
