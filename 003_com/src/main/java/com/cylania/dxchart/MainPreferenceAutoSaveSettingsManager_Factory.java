/*
 * Builds MainPreferenceAutoSaveSettingsManager objects for Dagger assisted injection. Six
 * dependencies come from Providers kept in fields, while the ChartController is supplied by the
 * caller on each request. get reads every provider at call time and passes the values, with the
 * target, to newInstance, which calls the constructor in a fixed argument order.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.swing.chart.ChartController;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.preference.PreferenceManager;
import com.cylania.tw.net.TwSession;
import com.cylania.tw.ui.manager.TwSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.util.ShutdownHooks;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainPreferenceAutoSaveSettingsManager_Factory {
  // The provider yields a Supplier rather than the preferences themselves, and get passes that
  // Supplier on without invoking it.
  private final Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<DesktopEventBus> desktopEventBusProvider;

  private final Provider<TwSessionManager> twSessionManagerProvider;

  private final Provider<TwSession> twSessionProvider;

  private final Provider<ShutdownHooks> shutdownHooksProvider;

  // Only stores the six providers; none is read until get runs, so building the factory resolves
  // no dependency.
  public MainPreferenceAutoSaveSettingsManager_Factory(
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<TwSessionManager> twSessionManagerProvider,
      Provider<TwSession> twSessionProvider, Provider<ShutdownHooks> shutdownHooksProvider) {
    this.remoteDesktopPreferencesProvider = remoteDesktopPreferencesProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.desktopEventBusProvider = desktopEventBusProvider;
    this.twSessionManagerProvider = twSessionManagerProvider;
    this.twSessionProvider = twSessionProvider;
    this.shutdownHooksProvider = shutdownHooksProvider;
  }

  // Each call invokes get on all six providers, so whether the manager shares or receives new
  // dependency objects depends on how each provider is bound. The argument order must match the
  // newInstance signature exactly, because several Java types differ only by position in the
  // constructor.
  public MainPreferenceAutoSaveSettingsManager get(ChartController target) {
    return newInstance(target, remoteDesktopPreferencesProvider.get(), preferenceManagerProvider.get(), desktopEventBusProvider.get(), twSessionManagerProvider.get(), twSessionProvider.get(), shutdownHooksProvider.get());
  }

  // Static entry point that wraps the given providers in a new factory; it performs the same work
  // as the constructor.
  public static MainPreferenceAutoSaveSettingsManager_Factory create(
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<TwSessionManager> twSessionManagerProvider,
      Provider<TwSession> twSessionProvider, Provider<ShutdownHooks> shutdownHooksProvider) {
    return new MainPreferenceAutoSaveSettingsManager_Factory(remoteDesktopPreferencesProvider, preferenceManagerProvider, desktopEventBusProvider, twSessionManagerProvider, twSessionProvider, shutdownHooksProvider);
  }

  // Builds the manager directly from ready values without going through any provider, which lets
  // callers supply dependencies by hand.
  public static MainPreferenceAutoSaveSettingsManager newInstance(ChartController target,
      Supplier<RemoteDesktopPreferences> remoteDesktopPreferences,
      PreferenceManager preferenceManager, DesktopEventBus desktopEventBus,
      TwSessionManager twSessionManager, TwSession twSession, ShutdownHooks shutdownHooks) {
    return new MainPreferenceAutoSaveSettingsManager(target, remoteDesktopPreferences, preferenceManager, desktopEventBus, twSessionManager, twSession, shutdownHooks);
  }
}
