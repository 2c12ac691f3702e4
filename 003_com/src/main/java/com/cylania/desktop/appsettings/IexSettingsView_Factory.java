/*
 * Creates IexSettingsView for Dagger: create stores the HostServices provider, and get takes a
 * value from it and passes it to newInstance, which calls the constructor.
 */
package com.cylania.desktop.appsettings;

import dagger.internal.Factory;

import javafx.application.HostServices;

import javax.inject.Provider;

public final class IexSettingsView_Factory implements Factory<IexSettingsView> {
  private final Provider<HostServices> hostServicesProvider;

  public IexSettingsView_Factory(Provider<HostServices> hostServicesProvider) {
    this.hostServicesProvider = hostServicesProvider;
  }

  @Override
  public IexSettingsView get() {
    // Returns a new view on each call, and each one opens links through whatever HostServices the
    // provider returns.
    return newInstance(hostServicesProvider.get());
  }

  public static IexSettingsView_Factory create(Provider<HostServices> hostServicesProvider) {
    return new IexSettingsView_Factory(hostServicesProvider);
  }

  public static IexSettingsView newInstance(HostServices hostServices) {
    return new IexSettingsView(hostServices);
  }
}
