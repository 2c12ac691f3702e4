/*
 * Dagger factory for AdminLoginManager, which has seven dependencies. The component supplies
 * providers through create or the constructor. get() calls each provider once and hands the
 * results to newInstance, which passes them to AdminLoginManager's constructor and on to
 * TwLoginManager. SessionScope is recorded for the component to apply, since get() never caches
 * and builds a new manager per call.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.net.AppSession;
import com.cylania.preference.PreferenceManager;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwDeviceChallengeService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.ui.manager.TwDeviceChallengeDelegate;
import com.cylania.tw.ui.manager.UnsupportedOtpManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope named here matches the SessionScope annotation on AdminLoginManager.
 */
@ScopeMetadata("com.cylania.util.SessionScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AdminLoginManager_Factory implements Factory<AdminLoginManager> {
  // Field names follow the dependency types (appTwSessionProvider, twSessionServiceProvider),
  // while newInstance's parameters follow the constructor's names (twSession, sessionService);
  // they carry the same values.
  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<TwSessionService> twSessionServiceProvider;

  private final Provider<AppSession> doughSessionProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<UnsupportedOtpManager> unsupportedOtpManagerProvider;

  private final Provider<TwDeviceChallengeDelegate> deviceChallengeDelegateProvider;

  private final Provider<TwDeviceChallengeService> deviceChallengeServiceProvider;

  // Only stores the providers; no dependency is created until get().
  public AdminLoginManager_Factory(Provider<AppTwSession> appTwSessionProvider,
      Provider<TwSessionService> twSessionServiceProvider,
      Provider<AppSession> doughSessionProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<UnsupportedOtpManager> unsupportedOtpManagerProvider,
      Provider<TwDeviceChallengeDelegate> deviceChallengeDelegateProvider,
      Provider<TwDeviceChallengeService> deviceChallengeServiceProvider) {
    this.appTwSessionProvider = appTwSessionProvider;
    this.twSessionServiceProvider = twSessionServiceProvider;
    this.doughSessionProvider = doughSessionProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.unsupportedOtpManagerProvider = unsupportedOtpManagerProvider;
    this.deviceChallengeDelegateProvider = deviceChallengeDelegateProvider;
    this.deviceChallengeServiceProvider = deviceChallengeServiceProvider;
  }

  @Override
  public AdminLoginManager get() {
    // Providers are called in the constructor's parameter order. Every call asks each provider
    // again, so whether two managers share a dependency depends on that dependency's own binding.
    return newInstance(appTwSessionProvider.get(), twSessionServiceProvider.get(), doughSessionProvider.get(), preferenceManagerProvider.get(), unsupportedOtpManagerProvider.get(), deviceChallengeDelegateProvider.get(), deviceChallengeServiceProvider.get());
  }

  public static AdminLoginManager_Factory create(Provider<AppTwSession> appTwSessionProvider,
      Provider<TwSessionService> twSessionServiceProvider,
      Provider<AppSession> doughSessionProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<UnsupportedOtpManager> unsupportedOtpManagerProvider,
      Provider<TwDeviceChallengeDelegate> deviceChallengeDelegateProvider,
      Provider<TwDeviceChallengeService> deviceChallengeServiceProvider) {
    return new AdminLoginManager_Factory(appTwSessionProvider, twSessionServiceProvider, doughSessionProvider, preferenceManagerProvider, unsupportedOtpManagerProvider, deviceChallengeDelegateProvider, deviceChallengeServiceProvider);
  }

  // Builds the manager from ready instances, bypassing providers, for callers that already hold
  // all seven.
  public static AdminLoginManager newInstance(AppTwSession twSession,
      TwSessionService sessionService, AppSession doughSession, PreferenceManager preferenceManager,
      UnsupportedOtpManager unsupportedOtpManager, TwDeviceChallengeDelegate deviceChallengeDelegate,
      TwDeviceChallengeService deviceChallengeService) {
    return new AdminLoginManager(twSession, sessionService, doughSession, preferenceManager, unsupportedOtpManager, deviceChallengeDelegate, deviceChallengeService);
  }
}
