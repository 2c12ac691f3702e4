/*
 * Dagger factory that builds SharedGridTradingState from an app session and the local desktop
 * preferences, both taken from providers.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.net.AppSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the Reusable scope. The factory itself caches nothing, so any reuse of instances is up
 * to the component that wraps it.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class SharedGridTradingState_Factory implements Factory<SharedGridTradingState> {
  private final Provider<AppSession> appSessionProvider;

  private final Provider<LocalDesktopPreferences> localDesktopPreferencesProvider;

  public SharedGridTradingState_Factory(Provider<AppSession> appSessionProvider,
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider) {
    this.appSessionProvider = appSessionProvider;
    this.localDesktopPreferencesProvider = localDesktopPreferencesProvider;
  }

  @Override
  public SharedGridTradingState get() {
    // Takes a fresh value from each provider and builds a new state on every call. The session
    // provider is called before the preferences provider.
    return newInstance(appSessionProvider.get(), localDesktopPreferencesProvider.get());
  }

  public static SharedGridTradingState_Factory create(Provider<AppSession> appSessionProvider,
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider) {
    return new SharedGridTradingState_Factory(appSessionProvider, localDesktopPreferencesProvider);
  }

  /**
   * Lets callers build the state directly from plain arguments, with no providers.
   */
  public static SharedGridTradingState newInstance(AppSession appSession,
      LocalDesktopPreferences localDesktopPreferences) {
    return new SharedGridTradingState(appSession, localDesktopPreferences);
  }
}
