/*
 * Supplies DesktopTwLoginManager instances for Dagger from eight providers, one per constructor
 * argument. create() wraps the providers in a factory; get() resolves every provider and passes
 * the results to newInstance, which calls the constructor. The annotation only records the session
 * scope: nothing in this class caches a manager, so each get() call on the factory itself yields a
 * new one.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.net.AppSession;
import com.cylania.preference.PreferenceManager;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwDeviceChallengeService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.ui.manager.TwDeviceChallengeDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.cylania.util.SessionScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DesktopTwLoginManager_Factory implements Factory<DesktopTwLoginManager> {
  // All eight providers are stored as given and resolved only inside get(), so creating the
  // factory builds none of the dependencies.
  private final Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<TwSessionService> twSessionServiceProvider;

  private final Provider<AppSession> doughSessionProvider;

  // Feeds the constructor parameter named interval; providers are matched to parameters by
  // position, not by name.
  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<DesktopOtpManager> desktopOtpManagerProvider;

  private final Provider<TwDeviceChallengeDelegate> deviceChallengeDelegateProvider;

  private final Provider<TwDeviceChallengeService> deviceChallengeServiceProvider;

  public DesktopTwLoginManager_Factory(
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<TwSessionService> twSessionServiceProvider,
      Provider<AppSession> doughSessionProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<DesktopOtpManager> desktopOtpManagerProvider,
      Provider<TwDeviceChallengeDelegate> deviceChallengeDelegateProvider,
      Provider<TwDeviceChallengeService> deviceChallengeServiceProvider) {
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.twSessionServiceProvider = twSessionServiceProvider;
    this.doughSessionProvider = doughSessionProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.desktopOtpManagerProvider = desktopOtpManagerProvider;
    this.deviceChallengeDelegateProvider = deviceChallengeDelegateProvider;
    this.deviceChallengeServiceProvider = deviceChallengeServiceProvider;
  }

  @Override
  public DesktopTwLoginManager get() {
    // Each call resolves all eight providers afresh, in the constructor's parameter order, and
    // builds a new manager from the results; neither the resolved values nor the manager are kept
    // here.
    return newInstance(desktopPreferencesProvider.get(), appTwSessionProvider.get(), twSessionServiceProvider.get(), doughSessionProvider.get(), preferenceManagerProvider.get(), desktopOtpManagerProvider.get(), deviceChallengeDelegateProvider.get(), deviceChallengeServiceProvider.get());
  }

  public static DesktopTwLoginManager_Factory create(
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<TwSessionService> twSessionServiceProvider,
      Provider<AppSession> doughSessionProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<DesktopOtpManager> desktopOtpManagerProvider,
      Provider<TwDeviceChallengeDelegate> deviceChallengeDelegateProvider,
      Provider<TwDeviceChallengeService> deviceChallengeServiceProvider) {
    return new DesktopTwLoginManager_Factory(desktopPreferencesProvider, appTwSessionProvider, twSessionServiceProvider, doughSessionProvider, preferenceManagerProvider, desktopOtpManagerProvider, deviceChallengeDelegateProvider, deviceChallengeServiceProvider);
  }

  // Takes already resolved values instead of providers, so a caller holding the dependencies can
  // build the manager without a factory; the parameter names mirror the constructor, including
  // interval for the PreferenceManager.
  public static DesktopTwLoginManager newInstance(LocalDesktopPreferences desktopPreferences,
      AppTwSession appTwSession, TwSessionService twSessionService, AppSession doughSession,
      PreferenceManager interval, DesktopOtpManager otpManager, TwDeviceChallengeDelegate tdcDelegate,
      TwDeviceChallengeService tdcService) {
    return new DesktopTwLoginManager(desktopPreferences, appTwSession, twSessionService, doughSession, interval, otpManager, tdcDelegate, tdcService);
  }
}
