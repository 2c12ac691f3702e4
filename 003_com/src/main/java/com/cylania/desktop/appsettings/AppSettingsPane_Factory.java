/*
 * Builds AppSettingsPane instances for dependency injection from a provider of the group-to-view
 * map; get() resolves the map and passes it to the pane's constructor through newInstance.
 */
package com.cylania.desktop.appsettings;

import dagger.internal.Factory;

import java.util.Map;

import javafx.scene.Node;

import javax.inject.Provider;

public final class AppSettingsPane_Factory implements Factory<AppSettingsPane> {
  private final Provider<Map<SettingsGroup, Provider<? extends Node>>> settingsViewsProvider;

  public AppSettingsPane_Factory(
      Provider<Map<SettingsGroup, Provider<? extends Node>>> settingsViewsProvider) {
    this.settingsViewsProvider = settingsViewsProvider;
  }

  @Override
  public AppSettingsPane get() {
    // The map is resolved at each call, so reuse of one map depends on how the injected provider
    // is scoped.
    return newInstance(settingsViewsProvider.get());
  }

  public static AppSettingsPane_Factory create(
      Provider<Map<SettingsGroup, Provider<? extends Node>>> settingsViewsProvider) {
    return new AppSettingsPane_Factory(settingsViewsProvider);
  }

  public static AppSettingsPane newInstance(
      Map<SettingsGroup, Provider<? extends Node>> settingsViews) {
    return new AppSettingsPane(settingsViews);
  }
}
