/*
 * Builds DashboardView instances for Dagger from four providers. Unlike the popup and controller
 * factories, get wraps nothing in a Lazy. It calls every provider on each request and passes the
 * results to the constructor, so the preferences supplier, helper factory, preference manager and
 * session all exist before the view is built. create returns a factory bound to the providers, and
 * newInstance builds a view from dependencies already in hand.
 */
package tasty.desktop.dashboard;

import com.cylania.net.AppSession;
import com.cylania.preference.PreferenceManager;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.control.MicroFrontendHelper;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;

public final class DashboardView_Factory implements Factory<DashboardView> {
  private final Provider<Supplier<RemoteDesktopPreferences>> preferencesProvider;

  private final Provider<MicroFrontendHelper.Factory> microFrontendHelperFactoryProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<AppSession> appSessionProvider;

  public DashboardView_Factory(Provider<Supplier<RemoteDesktopPreferences>> preferencesProvider,
      Provider<MicroFrontendHelper.Factory> microFrontendHelperFactoryProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<AppSession> appSessionProvider) {
    this.preferencesProvider = preferencesProvider;
    this.microFrontendHelperFactoryProvider = microFrontendHelperFactoryProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public DashboardView get() {
    // Provider results are passed in the constructor's parameter order, and each call produces a
    // new view.
    return newInstance(preferencesProvider.get(), microFrontendHelperFactoryProvider.get(), preferenceManagerProvider.get(), appSessionProvider.get());
  }

  public static DashboardView_Factory create(
      Provider<Supplier<RemoteDesktopPreferences>> preferencesProvider,
      Provider<MicroFrontendHelper.Factory> microFrontendHelperFactoryProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<AppSession> appSessionProvider) {
    return new DashboardView_Factory(preferencesProvider, microFrontendHelperFactoryProvider, preferenceManagerProvider, appSessionProvider);
  }

  public static DashboardView newInstance(Supplier<RemoteDesktopPreferences> preferences,
      MicroFrontendHelper.Factory microFrontendHelperFactory, PreferenceManager preferenceManager,
      AppSession appSession) {
    return new DashboardView(preferences, microFrontendHelperFactory, preferenceManager, appSession);
  }
}
