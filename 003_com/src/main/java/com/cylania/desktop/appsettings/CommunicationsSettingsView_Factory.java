/*
 * Builds CommunicationsSettingsView instances for Dagger from one Provider per constructor
 * argument. create stores the providers. Each get call pulls a value from both providers and
 * passes them to newInstance, which calls the view constructor directly. newInstance can also be
 * called on its own when the caller already holds the service and session.
 */
package com.cylania.desktop.appsettings;

import com.cylania.tw.net.TwSession;
import com.cylania.tw.service.TwCommunicationPreferenceService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunicationsSettingsView_Factory implements Factory<CommunicationsSettingsView> {
  private final Provider<TwCommunicationPreferenceService> communicationPreferenceServiceProvider;

  private final Provider<TwSession> twSessionProvider;

  public CommunicationsSettingsView_Factory(
      Provider<TwCommunicationPreferenceService> communicationPreferenceServiceProvider,
      Provider<TwSession> twSessionProvider) {
    this.communicationPreferenceServiceProvider = communicationPreferenceServiceProvider;
    this.twSessionProvider = twSessionProvider;
  }

  @Override
  public CommunicationsSettingsView get() {
    // Every call constructs a new view; whether the service and session are shared between views
    // depends on how their providers are scoped.
    return newInstance(
        communicationPreferenceServiceProvider.get(), twSessionProvider.get());
  }

  public static CommunicationsSettingsView_Factory create(
      Provider<TwCommunicationPreferenceService> communicationPreferenceServiceProvider,
      Provider<TwSession> twSessionProvider) {
    return new CommunicationsSettingsView_Factory(
        communicationPreferenceServiceProvider, twSessionProvider);
  }

  public static CommunicationsSettingsView newInstance(
      TwCommunicationPreferenceService communicationPreferenceService, TwSession twSession) {
    return new CommunicationsSettingsView(communicationPreferenceService, twSession);
  }
}
