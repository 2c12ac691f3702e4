/*
 * Builds MainPreferenceAutoSaveSettingsManager instances for Dagger assisted injection. The five
 * injected dependencies are held as providers, and the chart controller is supplied on each call.
 * get resolves every provider at call time and passes the values, with the controller, to
 * newInstance, which calls the constructor. The static create builds the factory from the
 * providers. Each manager built this way registers its own logout observer and shutdown hook.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.swing.chart.ChartController;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.preference.PreferenceManager;
import com.cylania.tw.net.TwSession;
import com.cylania.tw.ui.manager.TwSessionManager;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MainPreferenceAutoSaveSettingsManager_Factory {
  // This provides a supplier rather than the preferences object; the manager calls the supplier
  // once, in its constructor.
  private final Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<DesktopEventBus> desktopEventBusProvider;

  private final Provider<TwSessionManager> twSessionManagerProvider;

  private final Provider<TwSession> twSessionProvider;

  public MainPreferenceAutoSaveSettingsManager_Factory(
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<TwSessionManager> twSessionManagerProvider,
      Provider<TwSession> twSessionProvider) {
    this.remoteDesktopPreferencesProvider = remoteDesktopPreferencesProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.desktopEventBusProvider = desktopEventBusProvider;
    this.twSessionManagerProvider = twSessionManagerProvider;
    this.twSessionProvider = twSessionProvider;
  }

  public MainPreferenceAutoSaveSettingsManager get(ChartController target) {
    // The argument order must match the constructor: controller, preferences supplier, preference
    // manager, event bus, session manager, session.
    return newInstance(target, remoteDesktopPreferencesProvider.get(), preferenceManagerProvider.get(), desktopEventBusProvider.get(), twSessionManagerProvider.get(), twSessionProvider.get());
  }

  public static MainPreferenceAutoSaveSettingsManager_Factory create(
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<TwSessionManager> twSessionManagerProvider,
      Provider<TwSession> twSessionProvider) {
    return new MainPreferenceAutoSaveSettingsManager_Factory(remoteDesktopPreferencesProvider, preferenceManagerProvider, desktopEventBusProvider, twSessionManagerProvider, twSessionProvider);
  }

  // Being static, it lets callers that already hold concrete instances build a manager without
  // going through providers.
  public static MainPreferenceAutoSaveSettingsManager newInstance(ChartController target,
      Supplier<RemoteDesktopPreferences> remoteDesktopPreferences,
      PreferenceManager preferenceManager, DesktopEventBus desktopEventBus,
      TwSessionManager twSessionManager, TwSession twSession) {
    return new MainPreferenceAutoSaveSettingsManager(target, remoteDesktopPreferences, preferenceManager, desktopEventBus, twSessionManager, twSession);
  }
}
