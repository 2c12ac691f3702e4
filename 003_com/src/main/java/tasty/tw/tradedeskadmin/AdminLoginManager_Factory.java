/*
 * Dagger factory that builds AdminLoginManager. It holds one Provider per constructor dependency,
 * and on each get() it asks every provider for an instance and passes them, in constructor order,
 * to newInstance. The factory does no caching itself; scoping to one manager per session is left
 * to the component, which reads the ScopeMetadata annotation.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.net.AppSession;
import com.cylania.preference.PreferenceManager;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.ui.manager.UnsupportedOtpManager;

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
    "KotlinInternalInJava"
})
public final class AdminLoginManager_Factory implements Factory<AdminLoginManager> {
  // Providers are stored unresolved, so dependencies are fetched only when get() runs, not when
  // the factory is built.
  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<TwSessionService> twSessionServiceProvider;

  private final Provider<AppSession> doughSessionProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<UnsupportedOtpManager> unsupportedOtpManagerProvider;

  public AdminLoginManager_Factory(Provider<AppTwSession> appTwSessionProvider,
      Provider<TwSessionService> twSessionServiceProvider,
      Provider<AppSession> doughSessionProvider, Provider<PreferenceManager> preferenceManagerProvider,
      Provider<UnsupportedOtpManager> unsupportedOtpManagerProvider) {
    this.appTwSessionProvider = appTwSessionProvider;
    this.twSessionServiceProvider = twSessionServiceProvider;
    this.doughSessionProvider = doughSessionProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.unsupportedOtpManagerProvider = unsupportedOtpManagerProvider;
  }

  @Override
  public AdminLoginManager get() {
    // Each provider call may return a new or a shared instance, depending on that binding's own
    // scope.
    return newInstance(appTwSessionProvider.get(), twSessionServiceProvider.get(), doughSessionProvider.get(), preferenceManagerProvider.get(), unsupportedOtpManagerProvider.get());
  }

  // create wraps providers in a new factory, while newInstance skips providers and calls the
  // constructor directly with objects that are already built.
  public static AdminLoginManager_Factory create(Provider<AppTwSession> appTwSessionProvider,
      Provider<TwSessionService> twSessionServiceProvider,
      Provider<AppSession> doughSessionProvider, Provider<PreferenceManager> preferenceManagerProvider,
      Provider<UnsupportedOtpManager> unsupportedOtpManagerProvider) {
    return new AdminLoginManager_Factory(appTwSessionProvider, twSessionServiceProvider, doughSessionProvider, preferenceManagerProvider, unsupportedOtpManagerProvider);
  }

  public static AdminLoginManager newInstance(AppTwSession appTwSession,
      TwSessionService twSessionService, AppSession doughSession,
      PreferenceManager preferenceManager, UnsupportedOtpManager unsupportedOtpManager) {
    return new AdminLoginManager(appTwSession, twSessionService, doughSession, preferenceManager, unsupportedOtpManager);
  }
}
