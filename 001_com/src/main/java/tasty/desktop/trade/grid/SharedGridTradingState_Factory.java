/*
 * Dagger factory for SharedGridTradingState: get() resolves the app session and local desktop
 * preferences providers and passes both to the constructor, while create and newInstance offer the
 * same wiring from providers or from already-resolved arguments.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedGridTradingState_Factory implements Factory<SharedGridTradingState> {
  private final Provider<AppSession> appSessionProvider;

  private final Provider<LocalDesktopPreferences> localDesktopPreferencesProvider;

  public SharedGridTradingState_Factory(Provider<AppSession> appSessionProvider,
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider) {
    this.appSessionProvider = appSessionProvider;
    this.localDesktopPreferencesProvider = localDesktopPreferencesProvider;
  }

  /**
   * Builds a new state on every call, with no caching in this method, and each new state binds to
   * the preferences and registers its own time-in-force observer.
   */
  @Override
  public SharedGridTradingState get() {
    return newInstance(appSessionProvider.get(), localDesktopPreferencesProvider.get());
  }

  public static SharedGridTradingState_Factory create(Provider<AppSession> appSessionProvider,
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider) {
    return new SharedGridTradingState_Factory(appSessionProvider, localDesktopPreferencesProvider);
  }

  public static SharedGridTradingState newInstance(AppSession appSession,
      LocalDesktopPreferences localDesktopPreferences) {
    return new SharedGridTradingState(appSession, localDesktopPreferences);
  }
}
