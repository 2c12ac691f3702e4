package com.cylania.desktop.appsettings;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;

/**
 * Dagger factory that builds a new ChartSettingsView on each get().
 */
public final class ChartSettingsView_Factory implements Factory<ChartSettingsView> {
  private final Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider;

  public ChartSettingsView_Factory(
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider) {
    this.desktopPreferencesProvider = desktopPreferencesProvider;
  }

  @Override
  public ChartSettingsView get() {
    // Passes the Supplier on without calling it, so the preferences are read only when the reset
    // runs.
    return newInstance(desktopPreferencesProvider.get());
  }

  public static ChartSettingsView_Factory create(
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider) {
    return new ChartSettingsView_Factory(desktopPreferencesProvider);
  }

  /**
   * Static entry point for callers that already have the preferences supplier.
   */
  public static ChartSettingsView newInstance(
      Supplier<RemoteDesktopPreferences> desktopPreferences) {
    return new ChartSettingsView(desktopPreferences);
  }
}
