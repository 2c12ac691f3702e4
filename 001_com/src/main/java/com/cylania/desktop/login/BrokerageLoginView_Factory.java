/*
 * Builds BrokerageLoginView instances for Dagger. Each get() takes the host services, event bus
 * and desktop preferences from their providers at that moment. The ExternalLink provider itself is
 * handed to the view, so the view decides when to obtain an ExternalLink. The static create and
 * newInstance methods let callers build the factory, or the view, directly without going through
 * get().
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

  private final Provider<ExternalLink> externalLinkProvider;

  public BrokerageLoginView_Factory(Provider<HostServices> hostServicesProvider,
      Provider<DesktopEventBus> eventBusProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<ExternalLink> externalLinkProvider) {
    this.hostServicesProvider = hostServicesProvider;
    this.eventBusProvider = eventBusProvider;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.externalLinkProvider = externalLinkProvider;
  }

  @Override
  public BrokerageLoginView get() {
    // Three dependencies are resolved here, once per view. The fourth is passed on unresolved, so
    // this call does not request an ExternalLink.
    return newInstance(hostServicesProvider.get(), eventBusProvider.get(), desktopPreferencesProvider.get(), externalLinkProvider);
  }

  public static BrokerageLoginView_Factory create(
      Provider<HostServices> hostServicesProvider, Provider<DesktopEventBus> eventBusProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<ExternalLink> externalLinkProvider) {
    return new BrokerageLoginView_Factory(hostServicesProvider, eventBusProvider, desktopPreferencesProvider, externalLinkProvider);
  }

  /**
   * Bypasses the providers for the first three dependencies. Callers supply ready instances, and
   * only the link provider is forwarded as is.
   */
  public static BrokerageLoginView newInstance(HostServices hostServices,
      DesktopEventBus eventBus, LocalDesktopPreferences desktopPreferences,
      Provider<ExternalLink> externalLinkProvider) {
    return new BrokerageLoginView(hostServices, eventBus, desktopPreferences, externalLinkProvider);
  }
}
