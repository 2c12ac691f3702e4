/*
 * Builds ChartSettingsView instances for dependency injection. get() resolves the session and the
 * preferences-supplier providers afresh on each call and passes both, in order, to the view's
 * constructor through newInstance.
 */
package com.cylania.desktop.appsettings;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;

public final class ChartSettingsView_Factory implements Factory<ChartSettingsView> {
  private final Provider<AppSession> appSessionProvider;

  private final Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider;

  public ChartSettingsView_Factory(Provider<AppSession> appSessionProvider,
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider) {
    this.appSessionProvider = appSessionProvider;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
  }

  @Override
  public ChartSettingsView get() {
    // The preferences are injected as a supplier, so the view reads the current preferences only
    // when reset is pressed.
    return newInstance(appSessionProvider.get(), desktopPreferencesProvider.get());
  }

  public static ChartSettingsView_Factory create(Provider<AppSession> appSessionProvider,
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider) {
    return new ChartSettingsView_Factory(appSessionProvider, desktopPreferencesProvider);
  }

  /**
   * The argument order matches the view's constructor: session first, then the preferences
   * supplier.
   */
  public static ChartSettingsView newInstance(AppSession appSession,
      Supplier<RemoteDesktopPreferences> desktopPreferences) {
    return new ChartSettingsView(appSession, desktopPreferences);
  }
}
