/*
 * Dagger factory for AdminLaunchWithSessionToken. On every call, get() pulls the admin session,
 * preference manager and session service from their providers. It passes them to newInstance,
 * which calls the constructor in that order. SessionScope is recorded for the component to apply;
 * get() itself always constructs a new object.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.preference.PreferenceManager;
import com.cylania.tw.service.TwSessionService;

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
public final class AdminLaunchWithSessionToken_Factory implements Factory<AdminLaunchWithSessionToken> {
  private final Provider<AdminSession> adminSessionProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<TwSessionService> sessionServiceProvider;

  // Providers are only stored here; none is called until get().
  public AdminLaunchWithSessionToken_Factory(Provider<AdminSession> adminSessionProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<TwSessionService> sessionServiceProvider) {
    this.adminSessionProvider = adminSessionProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public AdminLaunchWithSessionToken get() {
    // The order must match the constructor: admin session, preference manager, session service.
    return newInstance(adminSessionProvider.get(), preferenceManagerProvider.get(), sessionServiceProvider.get());
  }

  public static AdminLaunchWithSessionToken_Factory create(
      Provider<AdminSession> adminSessionProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<TwSessionService> sessionServiceProvider) {
    return new AdminLaunchWithSessionToken_Factory(adminSessionProvider, preferenceManagerProvider, sessionServiceProvider);
  }

  // Builds the object from dependencies already in hand, without providers.
  public static AdminLaunchWithSessionToken newInstance(AdminSession adminSession,
      PreferenceManager preferenceManager, TwSessionService sessionService) {
    return new AdminLaunchWithSessionToken(adminSession, preferenceManager, sessionService);
  }
}
