/*
 * Supplies RightSidebarController to Dagger: create wraps a preferences provider, and each get
 * looks the preferences up again and builds a new controller, caching nothing.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.preferences.LocalDesktopPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RightSidebarController_Factory implements Factory<RightSidebarController> {
  private final Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  public RightSidebarController_Factory(Provider<LocalDesktopPreferences> desktopPreferencesProvider) {  
    // Checked only when the JVM runs with assertions enabled.
    assert desktopPreferencesProvider != null;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
  }

  @Override
  public RightSidebarController get() {  
    return new RightSidebarController(desktopPreferencesProvider.get());
  }

  public static Factory<RightSidebarController> create(Provider<LocalDesktopPreferences> desktopPreferencesProvider) {  
    return new RightSidebarController_Factory(desktopPreferencesProvider);
  }
}
