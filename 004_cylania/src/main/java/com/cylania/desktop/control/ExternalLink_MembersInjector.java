/*
 * Dagger members injector that sets an ExternalLink's package-private hostServices field from a
 * provider.
 */
package com.cylania.desktop.control;

import dagger.MembersInjector;

import javafx.application.HostServices;

import javax.inject.Provider;

public final class ExternalLink_MembersInjector implements MembersInjector<ExternalLink> {
  private final Provider<HostServices> hostServicesProvider;

  public ExternalLink_MembersInjector(Provider<HostServices> hostServicesProvider) {
    // This check runs only when Java assertions are enabled.
    assert hostServicesProvider != null;
    this.hostServicesProvider = hostServicesProvider;
  }

  public static MembersInjector<ExternalLink> create(Provider<HostServices> hostServicesProvider) {
    return new ExternalLink_MembersInjector(hostServicesProvider);
  }

  @Override
  public void injectMembers(ExternalLink instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls the provider on every injection, so whether links share one HostServices instance
    // depends on the provider.
    instance.hostServices = hostServicesProvider.get();
  }

  /**
   * Unlike injectMembers, this static helper does no null check on the instance.
   */
  public static void injectHostServices(
      ExternalLink instance, Provider<HostServices> hostServicesProvider) {
    instance.hostServices = hostServicesProvider.get();
  }
}
