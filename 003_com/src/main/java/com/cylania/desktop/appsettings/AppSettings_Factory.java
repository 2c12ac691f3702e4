/*
 * Builds AppSettings windows for dependency injection, passing the pane provider itself to the
 * window's constructor.
 */
package com.cylania.desktop.appsettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppSettings_Factory implements Factory<AppSettings> {
  private final Provider<AppSettingsPane> appSettingsPaneProvider;

  public AppSettings_Factory(Provider<AppSettingsPane> appSettingsPaneProvider) {
    this.appSettingsPaneProvider = appSettingsPaneProvider;
  }

  @Override
  public AppSettings get() {
    // The provider is passed unresolved, so AppSettings decides when its pane is built.
    return newInstance(appSettingsPaneProvider);
  }

  public static AppSettings_Factory create(Provider<AppSettingsPane> appSettingsPaneProvider) {
    return new AppSettings_Factory(appSettingsPaneProvider);
  }

  public static AppSettings newInstance(Provider<AppSettingsPane> appSettingsPaneProvider) {
    return new AppSettings(appSettingsPaneProvider);
  }
}
