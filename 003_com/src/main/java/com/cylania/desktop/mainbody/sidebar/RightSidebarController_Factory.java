/*
 * Builds RightSidebarController instances for dependency injection from one provider per
 * constructor argument. On each get() it resolves three providers and wraps the order entry
 * provider in a memoizing Lazy, so that controller is only created when first needed. create
 * builds the factory from providers, and newInstance calls the constructor directly with resolved
 * values.
 */
package com.cylania.desktop.mainbody.sidebar;

import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.net.AppSession;

import com.cylania.permission.PlatformConfigurationManager;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RightSidebarController_Factory implements Factory<RightSidebarController> {
  private final Provider<LocalDesktopPreferences> localDesktopPreferencesProvider;

  private final Provider<AppSession> appSessionProvider;

  /**
   * Kept as a raw provider and wrapped on each get(), since the controller takes a Lazy rather
   * than an instance.
   */
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  public RightSidebarController_Factory(
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<AppSession> appSessionProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    this.localDesktopPreferencesProvider = localDesktopPreferencesProvider;
    this.appSessionProvider = appSessionProvider;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
  }

  /**
   * Each call constructs a new controller with a fresh Lazy; the factory itself caches nothing.
   */
  @Override
  public RightSidebarController get() {
    return newInstance(localDesktopPreferencesProvider.get(), appSessionProvider.get(), DoubleCheck.lazy(orderEntryControllerProvider), platformConfigurationManagerProvider.get());
  }

  public static RightSidebarController_Factory create(
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<AppSession> appSessionProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    return new RightSidebarController_Factory(localDesktopPreferencesProvider, appSessionProvider, orderEntryControllerProvider, platformConfigurationManagerProvider);
  }

  /**
   * Lets callers that already hold the dependencies skip the providers; the Lazy they pass decides
   * when the order entry controller is built.
   */
  public static RightSidebarController newInstance(
      LocalDesktopPreferences localDesktopPreferences, AppSession appSession,
      Lazy<OrderEntryController> orderEntryController, PlatformConfigurationManager platformConfigurationManager) {
    return new RightSidebarController(localDesktopPreferences, appSession, orderEntryController, platformConfigurationManager);
  }
}
