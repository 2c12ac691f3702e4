/*
 * Creates SelectedSecurityController instances for dependency injection from four Providers, one
 * per constructor argument. create wraps the providers in a factory. get resolves each provider
 * and builds a new controller. newInstance builds one from values the caller has already resolved.
 */
package com.cylania.desktop.manager;

import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.ui.manager.SelectedSecurityManager;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.RecentSymbolsManager;

public final class SelectedSecurityController_Factory implements Factory<SelectedSecurityController> {
  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<LocalDesktopPreferences> localDesktopPreferencesProvider;

  private final Provider<RecentSymbolsManager> recentSymbolsManagerProvider;

  private final Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider;

  public SelectedSecurityController_Factory(
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<RecentSymbolsManager> recentSymbolsManagerProvider,
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider) {
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.localDesktopPreferencesProvider = localDesktopPreferencesProvider;
    this.recentSymbolsManagerProvider = recentSymbolsManagerProvider;
    this.remoteDesktopPreferencesSupplierProvider = remoteDesktopPreferencesSupplierProvider;
  }

  @Override
  public SelectedSecurityController get() {
    // All four providers are resolved on every call, in constructor order, so each get yields a
    // separate controller. The last provider yields a Supplier rather than the
    // RemoteDesktopPreferences itself, and the controller only calls it in start.
    return newInstance(selectedSecurityManagerProvider.get(), localDesktopPreferencesProvider.get(), recentSymbolsManagerProvider.get(), remoteDesktopPreferencesSupplierProvider.get());
  }

  public static SelectedSecurityController_Factory create(
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<RecentSymbolsManager> recentSymbolsManagerProvider,
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider) {
    // This only stores the providers, and nothing is resolved until get is called.
    return new SelectedSecurityController_Factory(selectedSecurityManagerProvider, localDesktopPreferencesProvider, recentSymbolsManagerProvider, remoteDesktopPreferencesSupplierProvider);
  }

  public static SelectedSecurityController newInstance(
      SelectedSecurityManager selectedSecurityManager,
      LocalDesktopPreferences localDesktopPreferences, RecentSymbolsManager recentSymbolsManager,
      Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier) {
    // Passes the values straight to the constructor in its order (security manager, local
    // preferences, recent symbols manager, remote preferences supplier) without going through any
    // provider.
    return new SelectedSecurityController(selectedSecurityManager, localDesktopPreferences, recentSymbolsManager, remoteDesktopPreferencesSupplier);
  }
}
