/*
 * Supplies TwLoginManager instances for dependency injection. Each get call asks all five
 * providers for their current instance and passes them to the constructor. The static create
 * method returns a new factory over the same providers.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.net.AppSession;
import com.cylania.service.UserService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwSessionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwLoginManager_Factory implements Factory<TwLoginManager> {
  private final Provider<DesktopPreferences> desktopPreferencesProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<TwSessionService> twSessionServiceProvider;

  private final Provider<AppSession> doughSessionProvider;

  private final Provider<UserService> doughUserServiceProvider;

  public TwLoginManager_Factory(
      Provider<DesktopPreferences> desktopPreferencesProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<TwSessionService> twSessionServiceProvider,
      Provider<AppSession> doughSessionProvider,
      Provider<UserService> doughUserServiceProvider) {
    // The asserts check for null only when the JVM runs with assertions enabled; otherwise a null
    // provider is kept and a NullPointerException follows at the first get.
    assert desktopPreferencesProvider != null;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    assert appTwSessionProvider != null;
    this.appTwSessionProvider = appTwSessionProvider;
    assert twSessionServiceProvider != null;
    this.twSessionServiceProvider = twSessionServiceProvider;
    assert doughSessionProvider != null;
    this.doughSessionProvider = doughSessionProvider;
    assert doughUserServiceProvider != null;
    this.doughUserServiceProvider = doughUserServiceProvider;
  }

  @Override
  public TwLoginManager get() {
    // Each call builds a new TwLoginManager, with the arguments in the order of its constructor.
    return new TwLoginManager(
        desktopPreferencesProvider.get(),
        appTwSessionProvider.get(),
        twSessionServiceProvider.get(),
        doughSessionProvider.get(),
        doughUserServiceProvider.get());
  }

  /**
   * Returns a new factory typed as Factory, with the same null checks as the constructor.
   */
  public static Factory<TwLoginManager> create(
      Provider<DesktopPreferences> desktopPreferencesProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<TwSessionService> twSessionServiceProvider,
      Provider<AppSession> doughSessionProvider,
      Provider<UserService> doughUserServiceProvider) {
    return new TwLoginManager_Factory(
        desktopPreferencesProvider,
        appTwSessionProvider,
        twSessionServiceProvider,
        doughSessionProvider,
        doughUserServiceProvider);
  }
}
