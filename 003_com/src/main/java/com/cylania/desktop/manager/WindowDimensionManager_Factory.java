/*
 * Builds WindowDimensionManager instances for Dagger: get takes the desktop preferences from the
 * single provider and passes them to newInstance, which calls the injected constructor directly.
 */
package com.cylania.desktop.manager;

import com.cylania.desktop.preferences.LocalDesktopPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WindowDimensionManager_Factory implements Factory<WindowDimensionManager> {
  private final Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  public WindowDimensionManager_Factory(
      Provider<LocalDesktopPreferences> desktopPreferencesProvider) {
    this.desktopPreferencesProvider = desktopPreferencesProvider;
  }

  @Override
  public WindowDimensionManager get() {
    // The provider is queried on every get, so each call builds a new manager that reads the zoom
    // preference from whatever preferences the provider returns.
    return newInstance(desktopPreferencesProvider.get());
  }

  public static WindowDimensionManager_Factory create(
      Provider<LocalDesktopPreferences> desktopPreferencesProvider) {
    return new WindowDimensionManager_Factory(desktopPreferencesProvider);
  }

  public static WindowDimensionManager newInstance(LocalDesktopPreferences desktopPreferences) {
    return new WindowDimensionManager(desktopPreferences);
  }
}
