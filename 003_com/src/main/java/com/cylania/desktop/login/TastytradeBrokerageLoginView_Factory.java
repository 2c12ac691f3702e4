/*
 * Builds TastytradeBrokerageLoginView instances for Dagger dependency injection. The factory holds
 * one provider per constructor dependency. get resolves four of them and passes the fifth, the
 * ExternalLink provider, through unresolved, then hands everything to newInstance, which calls the
 * view's constructor. create only stores the providers, so nothing is resolved until get runs.
 */
package com.cylania.desktop.login;

import com.cylania.desktop.control.ExternalLink;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.tw.config.TwEnvironment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javafx.application.HostServices;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TastytradeBrokerageLoginView_Factory implements Factory<TastytradeBrokerageLoginView> {
  private final Provider<HostServices> hostServicesProvider;

  private final Provider<DesktopEventBus> eventBusProvider;

  private final Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  /**
   * Kept as a provider and handed to the view as is, so the view decides when, and how often, an
   * ExternalLink is obtained.
   */
  private final Provider<ExternalLink> externalLinkProvider;

  private final Provider<TwEnvironment> environmentProvider;

  public TastytradeBrokerageLoginView_Factory(Provider<HostServices> hostServicesProvider,
      Provider<DesktopEventBus> eventBusProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<ExternalLink> externalLinkProvider, Provider<TwEnvironment> environmentProvider) {
    this.hostServicesProvider = hostServicesProvider;
    this.eventBusProvider = eventBusProvider;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.externalLinkProvider = externalLinkProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public TastytradeBrokerageLoginView get() {
    // Each call asks the four providers for values again and builds a new view, so sharing of
    // those values depends on how the providers are bound.
    return newInstance(hostServicesProvider.get(), eventBusProvider.get(), desktopPreferencesProvider.get(), externalLinkProvider, environmentProvider.get());
  }

  public static TastytradeBrokerageLoginView_Factory create(
      Provider<HostServices> hostServicesProvider, Provider<DesktopEventBus> eventBusProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<ExternalLink> externalLinkProvider, Provider<TwEnvironment> environmentProvider) {
    return new TastytradeBrokerageLoginView_Factory(hostServicesProvider, eventBusProvider, desktopPreferencesProvider, externalLinkProvider, environmentProvider);
  }

  /**
   * Static and free of factory state, so callers that already hold resolved values can build the
   * view without a factory instance.
   */
  public static TastytradeBrokerageLoginView newInstance(HostServices hostServices,
      DesktopEventBus eventBus, LocalDesktopPreferences desktopPreferences,
      Provider<ExternalLink> externalLinkProvider, TwEnvironment environment) {
    return new TastytradeBrokerageLoginView(hostServices, eventBus, desktopPreferences, externalLinkProvider, environment);
  }
}
