/*
 * Factory that yields DesktopPreferences by calling DesktopAppModule.desktopPreferences() on every
 * get(); it keeps no instance itself. A null result becomes a NullPointerException with the given
 * message. The module null check is an assert and runs only with assertions enabled.
 */
package com.cylania.desktop.config;

import com.cylania.desktop.preferences.DesktopPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DesktopAppModule_DesktopPreferencesFactory
  implements Factory<DesktopPreferences> {
  private final DesktopAppModule module;

  public DesktopAppModule_DesktopPreferencesFactory(DesktopAppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DesktopPreferences get() {
    return Preconditions.checkNotNull(
        module.desktopPreferences(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DesktopPreferences> create(DesktopAppModule module) {
    return new DesktopAppModule_DesktopPreferencesFactory(module);
  }
}
