/*
 * A Dagger factory for the login view. get resolves the host services, event bus, preferences and
 * tracker on each call. It hands the link provider over unresolved, because the view asks it for
 * its own sign-up link. create stores the providers, and newInstance builds a view straight from
 * resolved values.
 */
package com.cylania.desktop.login;

import com.cylania.desktop.control.ExternalLink;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.preferences.LocalDesktopPreferences;

import dagger.internal.Factory;

import javafx.application.HostServices;

import javax.inject.Provider;

public final class BrokerageLoginView_Factory implements Factory<BrokerageLoginView> {
  private final Provider<HostServices> hostServicesProvider;

  private final Provider<DesktopEventBus> eventBusProvider;

  private final Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  private final Provider<SnowPlowTracker> snowPlowTrackerProvider;

  private final Provider<ExternalLink> externalLinkProvider;

  public BrokerageLoginView_Factory(Provider<HostServices> hostServicesProvider,
      Provider<DesktopEventBus> eventBusProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<SnowPlowTracker> snowPlowTrackerProvider,
      Provider<ExternalLink> externalLinkProvider) {
    this.hostServicesProvider = hostServicesProvider;
    this.eventBusProvider = eventBusProvider;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.snowPlowTrackerProvider = snowPlowTrackerProvider;
    this.externalLinkProvider = externalLinkProvider;
  }

  @Override
  public BrokerageLoginView get() {
    // Each call builds a new view; whether the resolved dependencies are shared depends on their
    // providers.
    return newInstance(hostServicesProvider.get(), eventBusProvider.get(),
        desktopPreferencesProvider.get(), snowPlowTrackerProvider.get(), externalLinkProvider);
  }

  public static BrokerageLoginView_Factory create(Provider<HostServices> hostServicesProvider,
      Provider<DesktopEventBus> eventBusProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<SnowPlowTracker> snowPlowTrackerProvider,
      Provider<ExternalLink> externalLinkProvider) {
    return new BrokerageLoginView_Factory(hostServicesProvider, eventBusProvider, desktopPreferencesProvider, snowPlowTrackerProvider, externalLinkProvider);
  }

  /**
   * The static builder that get uses. It can also be called directly with dependencies that are
   * already resolved.
   */
  public static BrokerageLoginView newInstance(HostServices hostServices,
      DesktopEventBus eventBus, LocalDesktopPreferences desktopPreferences,
      SnowPlowTracker snowPlowTracker, Provider<ExternalLink> externalLinkProvider) {
    return new BrokerageLoginView(hostServices, eventBus, desktopPreferences, snowPlowTracker, externalLinkProvider);
  }
}
