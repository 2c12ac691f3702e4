/*
 * Supplies LocalDesktopPreferences by calling DesktopAppModule.desktopPreferences on each get, so
 * each call repeats the staging property change and opens preferences anew;
 * checkNotNullFromProvides fails at once on null, and create returns one holder-kept factory.
 */
package com.cylania.desktop.config;

import com.cylania.desktop.preferences.LocalDesktopPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DesktopAppModule_DesktopPreferencesFactory implements Factory<LocalDesktopPreferences> {
  @Override
  public LocalDesktopPreferences get() {
    return desktopPreferences();
  }

  public static DesktopAppModule_DesktopPreferencesFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalDesktopPreferences desktopPreferences() {
    return Preconditions.checkNotNullFromProvides(DesktopAppModule.desktopPreferences());
  }

  private static final class InstanceHolder {
    private static final DesktopAppModule_DesktopPreferencesFactory INSTANCE = new DesktopAppModule_DesktopPreferencesFactory();
  }
}
