/*
 * Wires DesktopTwLoginManager for Dagger from five providers that match the constructor's
 * parameters. Each get() draws one value from each provider and hands them to newInstance in
 * constructor order. create and the public constructor are interchangeable ways to build the
 * factory, while newInstance skips providers for callers that already hold the dependencies. The
 * factory itself creates a new manager on every get().
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.net.AppSession;
import com.cylania.preference.PreferenceManager;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwSessionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DesktopTwLoginManager_Factory implements Factory<DesktopTwLoginManager> {
  private final Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<TwSessionService> twSessionServiceProvider;

  /**
   * Supplies the AppSession that the manager forwards to its superclass as doughSession.
   */
  private final Provider<AppSession> doughSessionProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public DesktopTwLoginManager_Factory(Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<TwSessionService> twSessionServiceProvider,
      Provider<AppSession> doughSessionProvider, Provider<PreferenceManager> preferenceManagerProvider) {
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.twSessionServiceProvider = twSessionServiceProvider;
    this.doughSessionProvider = doughSessionProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public DesktopTwLoginManager get() {
    // Each provider is queried on every call. The five parameter types all differ, so passing them
    // in the wrong order fails to compile.
    return newInstance(desktopPreferencesProvider.get(), appTwSessionProvider.get(), twSessionServiceProvider.get(), doughSessionProvider.get(), preferenceManagerProvider.get());
  }

  public static DesktopTwLoginManager_Factory create(
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<TwSessionService> twSessionServiceProvider,
      Provider<AppSession> doughSessionProvider, Provider<PreferenceManager> preferenceManagerProvider) {
    return new DesktopTwLoginManager_Factory(desktopPreferencesProvider, appTwSessionProvider, twSessionServiceProvider, doughSessionProvider, preferenceManagerProvider);
  }

  public static DesktopTwLoginManager newInstance(LocalDesktopPreferences desktopPreferences,
      AppTwSession appTwSession, TwSessionService twSessionService, AppSession doughSession,
      PreferenceManager preferenceManager) {
    return new DesktopTwLoginManager(desktopPreferences, appTwSession, twSessionService, doughSession, preferenceManager);
  }
}
