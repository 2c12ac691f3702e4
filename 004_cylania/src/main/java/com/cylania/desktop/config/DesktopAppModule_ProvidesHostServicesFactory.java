/*
 * Makes the JavaFX HostServices from DesktopAppModule.providesHostServices injectable through
 * Dagger, querying the module on every get.
 */
package com.cylania.desktop.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javafx.application.HostServices;

public final class DesktopAppModule_ProvidesHostServicesFactory implements Factory<HostServices> {
  private final DesktopAppModule module;

  public DesktopAppModule_ProvidesHostServicesFactory(DesktopAppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HostServices get() {
    // The method called is providesHostServices, with an s, unlike the provide prefix used by the
    // sibling factories. A null result throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesHostServices(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HostServices> create(DesktopAppModule module) {
    return new DesktopAppModule_ProvidesHostServicesFactory(module);
  }
}
