/*
 * Passes each get on to DesktopAppModule.provideRunLoop so Dagger can inject the RunLoop; the
 * result is not cached here.
 */
package com.cylania.desktop.config;

import com.cylania.runloop.RunLoop;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DesktopAppModule_ProvideRunLoopFactory implements Factory<RunLoop> {
  private final DesktopAppModule module;

  public DesktopAppModule_ProvideRunLoopFactory(DesktopAppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RunLoop get() {
    // A null from the module is turned into a NullPointerException with this fixed message.
    return Preconditions.checkNotNull(
        module.provideRunLoop(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RunLoop> create(DesktopAppModule module) {
    return new DesktopAppModule_ProvideRunLoopFactory(module);
  }
}
