/*
 * Builds UnifiedAccountsController instances for Dagger. get asks the preferences provider and the
 * account manager provider for fresh values and hands them, in constructor order, to newInstance,
 * which calls the injected constructor directly. create is a static shorthand for the constructor.
 */
package com.cylania.desktop.manager;

import com.cylania.desktop.preferences.LocalDesktopPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.account.UnifiedAccountsManager;

public final class UnifiedAccountsController_Factory implements Factory<UnifiedAccountsController> {
  private final Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  public UnifiedAccountsController_Factory(
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider) {
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
  }

  @Override
  public UnifiedAccountsController get() {
    // Each call builds a new controller, which wraps the manager's arrays in new adapters; the
    // caller owns the result and must tear it down.
    return newInstance(desktopPreferencesProvider.get(), unifiedAccountsManagerProvider.get());
  }

  public static UnifiedAccountsController_Factory create(
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider) {
    return new UnifiedAccountsController_Factory(desktopPreferencesProvider, unifiedAccountsManagerProvider);
  }

  public static UnifiedAccountsController newInstance(LocalDesktopPreferences desktopPreferences,
      UnifiedAccountsManager unifiedAccountsManager) {
    return new UnifiedAccountsController(desktopPreferences, unifiedAccountsManager);
  }
}
