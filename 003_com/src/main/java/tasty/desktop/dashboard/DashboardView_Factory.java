/*
 * Dagger Factory that builds a DashboardView from two providers. get pulls a value from each
 * provider on every call and hands them to newInstance, which only calls the injected constructor,
 * so each get yields a new view. create is the static way to wrap the two providers in a factory.
 */
package tasty.desktop.dashboard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.control.MicroFrontendHelperFactory;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DashboardView_Factory implements Factory<DashboardView> {
  /**
   * Yields the preferences supplier; the supplier's own get is called only inside the view's
   * constructor, when the checkbox is bound.
   */
  private final Provider<Supplier<RemoteDesktopPreferences>> preferencesProvider;

  private final Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider;

  public DashboardView_Factory(Provider<Supplier<RemoteDesktopPreferences>> preferencesProvider,
      Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.microFrontendHelperFactoryProvider = microFrontendHelperFactoryProvider;
  }

  @Override
  public DashboardView get() {
    // Both providers are read on each call rather than once in the constructor, so dependencies
    // are resolved when a view is built.
    return newInstance(preferencesProvider.get(), microFrontendHelperFactoryProvider.get());
  }

  public static DashboardView_Factory create(
      Provider<Supplier<RemoteDesktopPreferences>> preferencesProvider,
      Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider) {
    return new DashboardView_Factory(preferencesProvider, microFrontendHelperFactoryProvider);
  }

  public static DashboardView newInstance(Supplier<RemoteDesktopPreferences> preferences,
      MicroFrontendHelperFactory microFrontendHelperFactory) {
    return new DashboardView(preferences, microFrontendHelperFactory);
  }
}
