/*
 * Gives Dagger the JavaFX Window returned by DesktopAppModule.provideWindow, asking the module on
 * each get call.
 */
package com.cylania.desktop.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javafx.stage.Window;

public final class DesktopAppModule_ProvideWindowFactory implements Factory<Window> {
  private final DesktopAppModule module;

  public DesktopAppModule_ProvideWindowFactory(DesktopAppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Window get() {
    // If the module returns null, this throws a NullPointerException rather than injecting a null
    // Window.
    return Preconditions.checkNotNull(
        module.provideWindow(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Window> create(DesktopAppModule module) {
    return new DesktopAppModule_ProvideWindowFactory(module);
  }
}
