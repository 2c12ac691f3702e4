/*
 * Builds AdminLoginManager instances for Dagger from four providers that match the manager's
 * constructor arguments. Each get pulls a value from every provider and passes them to
 * newInstance, which calls the constructor directly. The static create and newInstance methods let
 * a caller either wrap providers for later use or build the manager at once from values it already
 * holds.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.net.AppSession;
import com.cylania.preference.PreferenceManager;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwSessionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminLoginManager_Factory implements Factory<AdminLoginManager> {
  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<TwSessionService> twSessionServiceProvider;

  /**
   * Supplies the AppSession that the constructor receives as its doughSession argument.
   */
  private final Provider<AppSession> doughSessionProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public AdminLoginManager_Factory(Provider<AppTwSession> appTwSessionProvider,
      Provider<TwSessionService> twSessionServiceProvider,
      Provider<AppSession> doughSessionProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.appTwSessionProvider = appTwSessionProvider;
    this.twSessionServiceProvider = twSessionServiceProvider;
    this.doughSessionProvider = doughSessionProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public AdminLoginManager get() {
    // Arguments follow the constructor's parameter order. The four types all differ, so a
    // misordering would not compile.
    return newInstance(appTwSessionProvider.get(), twSessionServiceProvider.get(), doughSessionProvider.get(), preferenceManagerProvider.get());
  }

  public static AdminLoginManager_Factory create(Provider<AppTwSession> appTwSessionProvider,
      Provider<TwSessionService> twSessionServiceProvider,
      Provider<AppSession> doughSessionProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new AdminLoginManager_Factory(appTwSessionProvider, twSessionServiceProvider, doughSessionProvider, preferenceManagerProvider);
  }

  public static AdminLoginManager newInstance(AppTwSession appTwSession,
      TwSessionService twSessionService, AppSession doughSession,
      PreferenceManager preferenceManager) {
    return new AdminLoginManager(appTwSession, twSessionService, doughSession, preferenceManager);
  }
}
