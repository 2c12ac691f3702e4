/*
 * Exposes the javax.validation Validator from DesktopAppModule.provideValidator to Dagger, calling
 * the module once per get.
 */
package com.cylania.desktop.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.validation.Validator;

public final class DesktopAppModule_ProvideValidatorFactory implements Factory<Validator> {
  private final DesktopAppModule module;

  public DesktopAppModule_ProvideValidatorFactory(DesktopAppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Validator get() {
    return Preconditions.checkNotNull(
        module.provideValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Used in place of the constructor when wiring; the result is typed as the Factory interface.
   */
  public static Factory<Validator> create(DesktopAppModule module) {
    return new DesktopAppModule_ProvideValidatorFactory(module);
  }
}
