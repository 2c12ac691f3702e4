/*
 * Supplies PlatformDetails to Dagger from DesktopAppModule.providePlatformDetails, asking the
 * module on every get call.
 */
package com.cylania.desktop.config;

import com.cylania.service.PlatformDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DesktopAppModule_ProvidePlatformDetailsFactory
    implements Factory<PlatformDetails> {
  private final DesktopAppModule module;

  public DesktopAppModule_ProvidePlatformDetailsFactory(DesktopAppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PlatformDetails get() {
    // Rejecting null here means a dependent never receives a null PlatformDetails. A null from the
    // module instead shows up as a NullPointerException at this call.
    return Preconditions.checkNotNull(
        module.providePlatformDetails(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlatformDetails> create(DesktopAppModule module) {
    return new DesktopAppModule_ProvidePlatformDetailsFactory(module);
  }
}
