/*
 * Supplies DashboardView instances to Dagger. Each get resolves the preferences supplier, the
 * MicroFrontendHelperFactory and the WebHandoff, then calls the constructor. That constructor
 * immediately asks for a dashboard helper, so every get starts a new web-view load. DashboardPopup
 * calls this through its provider each time it reopens after a close. create only stores the
 * providers, and newInstance builds a view from already resolved values.
 */
package tasty.desktop.dashboard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.control.MicroFrontendHelperFactory;
import tasty.desktop.handoff.WebHandoff;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DashboardView_Factory implements Factory<DashboardView> {
  // This resolves to the Supplier, not to the preferences; the view calls the supplier itself.
  private final Provider<Supplier<RemoteDesktopPreferences>> preferencesProvider;

  private final Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider;

  private final Provider<WebHandoff> webHandoffProvider;

  public DashboardView_Factory(
      Provider<Supplier<RemoteDesktopPreferences>> preferencesProvider,
      Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider,
      Provider<WebHandoff> webHandoffProvider) {
    this.preferencesProvider = preferencesProvider;
    this.microFrontendHelperFactoryProvider = microFrontendHelperFactoryProvider;
    this.webHandoffProvider = webHandoffProvider;
  }

  @Override
  public DashboardView get() {
    // No scope is declared, so every call builds a new, separately loading view.
    return newInstance(preferencesProvider.get(), microFrontendHelperFactoryProvider.get(), webHandoffProvider.get());
  }

  public static DashboardView_Factory create(
      Provider<Supplier<RemoteDesktopPreferences>> preferencesProvider,
      Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider,
      Provider<WebHandoff> webHandoffProvider) {
    return new DashboardView_Factory(preferencesProvider, microFrontendHelperFactoryProvider, webHandoffProvider);
  }

  public static DashboardView newInstance(Supplier<RemoteDesktopPreferences> preferences,
      MicroFrontendHelperFactory microFrontendHelperFactory, WebHandoff webHandoff) {
    return new DashboardView(preferences, microFrontendHelperFactory, webHandoff);
  }
}
