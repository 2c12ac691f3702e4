/*
 * Gives Dagger the Environment from DesktopAppModule.provideEnvironment, calling the module on
 * every get and refusing a null result with a NullPointerException.
 */
package com.cylania.desktop.config;

import com.cylania.config.Environment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DesktopAppModule_ProvideEnvironmentFactory implements Factory<Environment> {
  private final DesktopAppModule module;

  public DesktopAppModule_ProvideEnvironmentFactory(DesktopAppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Environment get() {
    return Preconditions.checkNotNull(
        module.provideEnvironment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static entry point equivalent to the constructor; callers receive the result typed as
   * Factory<Environment>.
   */
  public static Factory<Environment> create(DesktopAppModule module) {
    return new DesktopAppModule_ProvideEnvironmentFactory(module);
  }
}
