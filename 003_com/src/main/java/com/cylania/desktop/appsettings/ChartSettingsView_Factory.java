package com.cylania.desktop.appsettings;

import com.cylania.net.AppSession;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import java.util.function.Supplier;
import javax.inject.Provider;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChartSettingsView_Factory implements Factory<ChartSettingsView> {
  private final Provider<AppSession> appSessionProvider;

  private final Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider;

  public ChartSettingsView_Factory(Provider<AppSession> appSessionProvider, Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider) {
    this.appSessionProvider = appSessionProvider;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
  }

  @Override
  public ChartSettingsView get() {
    return newInstance(appSessionProvider.get(), desktopPreferencesProvider.get());
  }

  public static ChartSettingsView_Factory create(Provider<AppSession> appSessionProvider, Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider) {
    return new ChartSettingsView_Factory(appSessionProvider, desktopPreferencesProvider);
  }

  public static ChartSettingsView newInstance(AppSession appSession, Supplier<RemoteDesktopPreferences> desktopPreferences) {
    return new ChartSettingsView(appSession, desktopPreferences);
  }
}
