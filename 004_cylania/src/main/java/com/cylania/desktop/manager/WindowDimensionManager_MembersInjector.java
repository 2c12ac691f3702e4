/*
 * Fills the injectable field of a WindowDimensionManager from a DesktopPreferences provider,
 * either through injectMembers, which the factory uses, or through the static helper.
 */
package com.cylania.desktop.manager;

import com.cylania.desktop.preferences.DesktopPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WindowDimensionManager_MembersInjector
    implements MembersInjector<WindowDimensionManager> {
  private final Provider<DesktopPreferences> desktopPreferencesProvider;

  public WindowDimensionManager_MembersInjector(
      Provider<DesktopPreferences> desktopPreferencesProvider) {
    assert desktopPreferencesProvider != null;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
  }

  public static MembersInjector<WindowDimensionManager> create(
      Provider<DesktopPreferences> desktopPreferencesProvider) {
    return new WindowDimensionManager_MembersInjector(desktopPreferencesProvider);
  }

  @Override
  public void injectMembers(WindowDimensionManager instance) {
    // Rejects a null instance with an explicit NullPointerException whether or not assertions are
    // enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each injection, so whether managers share one
    // DesktopPreferences depends on that provider.
    instance.desktopPreferences = desktopPreferencesProvider.get();
  }

  /**
   * Unlike injectMembers, this static form has no explicit null check; a null instance fails with
   * an ordinary NullPointerException on the field write.
   */
  public static void injectDesktopPreferences(
      WindowDimensionManager instance, Provider<DesktopPreferences> desktopPreferencesProvider) {
    instance.desktopPreferences = desktopPreferencesProvider.get();
  }
}
