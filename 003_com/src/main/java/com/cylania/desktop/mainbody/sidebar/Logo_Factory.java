/*
 * Supplies Logo instances to Dagger by pulling HostServices from its provider on each get and
 * passing it to the Logo constructor; the static methods build the factory or a Logo directly.
 */
package com.cylania.desktop.mainbody.sidebar;

import dagger.internal.Factory;

import javafx.application.HostServices;

import javax.inject.Provider;

/**
 * Builds Logo from providers.
 */
public final class Logo_Factory implements Factory<Logo> {
  private final Provider<HostServices> hostServicesProvider;

  public Logo_Factory(
      Provider<HostServices> hostServicesProvider) {
    this.hostServicesProvider = hostServicesProvider;
  }

  @Override
  public Logo get() {
    // Host services are resolved eagerly on each get.
    return newInstance(
        hostServicesProvider.get());
  }

  public static Logo_Factory create(
      Provider<HostServices> hostServicesProvider) {
    return new Logo_Factory(hostServicesProvider);
  }

  /**
   * Bypasses the provider, so the caller hands in HostServices itself.
   */
  public static Logo newInstance(HostServices hostServices) {
    return new Logo(hostServices);
  }
}
