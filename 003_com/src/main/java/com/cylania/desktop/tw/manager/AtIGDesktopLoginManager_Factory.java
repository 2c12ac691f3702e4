/*
 * Builds AtIGDesktopLoginManager instances for Dagger. It holds one Provider for each constructor
 * dependency, and on each get it pulls a value from every provider and passes them in constructor
 * order to newInstance. The factory does no caching: every get builds a new manager, and the
 * session scope recorded in ScopeMetadata is left to whatever wraps this factory.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.net.AppSession;
import com.cylania.preference.PreferenceManager;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwDeviceChallengeService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.ui.ig.AtIGOAuthService;
import com.cylania.tw.ui.manager.TwDeviceChallengeDelegate;
import com.cylania.tw.ui.manager.UnsupportedOtpManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the scope annotation's class name as a string; the empty QualifierMetadata means no
 * dependency carries a qualifier.
 */
@ScopeMetadata("com.cylania.util.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class AtIGDesktopLoginManager_Factory implements Factory<AtIGDesktopLoginManager> {
  /**
   * Providers are held instead of values, so each dependency is resolved at get time rather than
   * when the factory is built.
   */
  private final Provider<LocalDesktopPreferences> localDesktopPreferencesProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<TwSessionService> twSessionServiceProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<AtIGOAuthService> atIGOAuthServiceProvider;

  private final Provider<TwEnvironment> twEnvironmentProvider;

  private final Provider<UnsupportedOtpManager> unsupportedOtpManagerProvider;

  private final Provider<TwDeviceChallengeDelegate> deviceChallengeDelegateProvider;

  private final Provider<TwDeviceChallengeService> deviceChallengeServiceProvider;

  /**
   * Only stores the ten providers; nothing is resolved and no manager is built until get is
   * called.
   */
  public AtIGDesktopLoginManager_Factory(
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<TwSessionService> twSessionServiceProvider,
      Provider<AppSession> appSessionProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<AtIGOAuthService> atIGOAuthServiceProvider,
      Provider<TwEnvironment> twEnvironmentProvider,
      Provider<UnsupportedOtpManager> unsupportedOtpManagerProvider,
      Provider<TwDeviceChallengeDelegate> deviceChallengeDelegateProvider,
      Provider<TwDeviceChallengeService> deviceChallengeServiceProvider) {
    this.localDesktopPreferencesProvider = localDesktopPreferencesProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.twSessionServiceProvider = twSessionServiceProvider;
    this.appSessionProvider = appSessionProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.atIGOAuthServiceProvider = atIGOAuthServiceProvider;
    this.twEnvironmentProvider = twEnvironmentProvider;
    this.unsupportedOtpManagerProvider = unsupportedOtpManagerProvider;
    this.deviceChallengeDelegateProvider = deviceChallengeDelegateProvider;
    this.deviceChallengeServiceProvider = deviceChallengeServiceProvider;
  }

  /**
   * Resolves all ten providers again on each call and hands the values to newInstance in the order
   * of the manager's constructor parameters.
   */
  @Override
  public AtIGDesktopLoginManager get() {
    return newInstance(localDesktopPreferencesProvider.get(), appTwSessionProvider.get(), twSessionServiceProvider.get(), appSessionProvider.get(), preferenceManagerProvider.get(), atIGOAuthServiceProvider.get(), twEnvironmentProvider.get(), unsupportedOtpManagerProvider.get(), deviceChallengeDelegateProvider.get(), deviceChallengeServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor; it takes the same providers in the same order and
   * returns a new factory.
   */
  public static AtIGDesktopLoginManager_Factory create(
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<TwSessionService> twSessionServiceProvider,
      Provider<AppSession> appSessionProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<AtIGOAuthService> atIGOAuthServiceProvider,
      Provider<TwEnvironment> twEnvironmentProvider,
      Provider<UnsupportedOtpManager> unsupportedOtpManagerProvider,
      Provider<TwDeviceChallengeDelegate> deviceChallengeDelegateProvider,
      Provider<TwDeviceChallengeService> deviceChallengeServiceProvider) {
    return new AtIGDesktopLoginManager_Factory(localDesktopPreferencesProvider, appTwSessionProvider, twSessionServiceProvider, appSessionProvider, preferenceManagerProvider, atIGOAuthServiceProvider, twEnvironmentProvider, unsupportedOtpManagerProvider, deviceChallengeDelegateProvider, deviceChallengeServiceProvider);
  }

  /**
   * Construction path for callers that already hold the dependencies. It forwards its arguments
   * unchanged to the manager's constructor, with no providers involved.
   */
  public static AtIGDesktopLoginManager newInstance(
      LocalDesktopPreferences localDesktopPreferences, AppTwSession appTwSession,
      TwSessionService twSessionService, AppSession appSession,
      PreferenceManager preferenceManager, AtIGOAuthService atIGOAuthService,
      TwEnvironment twEnvironment, UnsupportedOtpManager unsupportedOtpManager, TwDeviceChallengeDelegate deviceChallengeDelegate, TwDeviceChallengeService deviceChallengeService) {
    return new AtIGDesktopLoginManager(localDesktopPreferences, appTwSession, twSessionService, appSession, preferenceManager, atIGOAuthService, twEnvironment, unsupportedOtpManager, deviceChallengeDelegate, deviceChallengeService);
  }
}
