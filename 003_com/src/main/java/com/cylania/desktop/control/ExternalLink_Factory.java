/*
 * Dagger factory for ExternalLink. get() takes a HostServices from the provider and builds a new
 * link on each call, while newInstance builds one from a HostServices it is given.
 */
package com.cylania.desktop.control;

import dagger.internal.Factory;

import javafx.application.HostServices;

import javax.inject.Provider;

public final class ExternalLink_Factory implements Factory<ExternalLink> {
  private final Provider<HostServices> hostServicesProvider;

  public ExternalLink_Factory(Provider<HostServices> hostServicesProvider) {
    this.hostServicesProvider = hostServicesProvider;
  }

  @Override
  public ExternalLink get() {
    return newInstance(hostServicesProvider.get());
  }

  public static ExternalLink_Factory create(Provider<HostServices> hostServicesProvider) {
    return new ExternalLink_Factory(hostServicesProvider);
  }

  public static ExternalLink newInstance(HostServices hostServices) {
    return new ExternalLink(hostServices);
  }
}
