/*
 * Dagger factory for AdminLaunchWithSessionToken. It keeps one provider per constructor argument,
 * and on each get it pulls a value from every provider and builds a new instance through
 * newInstance. This class caches nothing, so any per-session reuse must come from whatever wraps
 * it.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.preference.PreferenceManager;
import com.cylania.tw.service.TwSessionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminLaunchWithSessionToken_Factory implements Factory<AdminLaunchWithSessionToken> {
  private final Provider<AdminSession> adminSessionProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<TwSessionService> sessionServiceProvider;

  public AdminLaunchWithSessionToken_Factory(Provider<AdminSession> adminSessionProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<TwSessionService> sessionServiceProvider) {
    this.adminSessionProvider = adminSessionProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public AdminLaunchWithSessionToken get() {
    // Providers are read in constructor order: session, then preferences, then the session
    // service.
    return newInstance(adminSessionProvider.get(), preferenceManagerProvider.get(), sessionServiceProvider.get());
  }

  /**
   * create only stores the providers; nothing is resolved until get is called.
   */
  public static AdminLaunchWithSessionToken_Factory create(
      Provider<AdminSession> adminSessionProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<TwSessionService> sessionServiceProvider) {
    return new AdminLaunchWithSessionToken_Factory(adminSessionProvider, preferenceManagerProvider, sessionServiceProvider);
  }

  public static AdminLaunchWithSessionToken newInstance(AdminSession adminSession,
      PreferenceManager preferenceManager, TwSessionService sessionService) {
    return new AdminLaunchWithSessionToken(adminSession, preferenceManager, sessionService);
  }
}
