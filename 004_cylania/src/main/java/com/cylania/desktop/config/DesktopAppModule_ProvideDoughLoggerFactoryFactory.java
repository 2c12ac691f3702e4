/*
 * Hands Dagger the DoughLoggerFactory that DesktopAppModule.provideDoughLoggerFactory returns,
 * asking the module again on each get call.
 */
package com.cylania.desktop.config;

import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DesktopAppModule_ProvideDoughLoggerFactoryFactory
    implements Factory<DoughLoggerFactory> {
  private final DesktopAppModule module;

  public DesktopAppModule_ProvideDoughLoggerFactoryFactory(DesktopAppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DoughLoggerFactory get() {
    // Rejecting null here keeps a missing logger factory from being injected silently. The
    // NullPointerException names the non-@Nullable @Provides contract.
    return Preconditions.checkNotNull(
        module.provideDoughLoggerFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DoughLoggerFactory> create(DesktopAppModule module) {
    return new DesktopAppModule_ProvideDoughLoggerFactoryFactory(module);
  }
}
