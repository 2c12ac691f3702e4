/*
 * Dagger factory that builds an ArtCardCarousel from providers of host services and the marketing
 * service.
 */
package com.cylania.desktop.login;

import com.cylania.tw.service.TwMarketingService;

import dagger.internal.Factory;

import javafx.application.HostServices;

import javax.inject.Provider;

public final class ArtCardCarousel_Factory implements Factory<ArtCardCarousel> {
  private final Provider<HostServices> hostServicesProvider;

  private final Provider<TwMarketingService> marketingServiceProvider;

  public ArtCardCarousel_Factory(
      Provider<HostServices> hostServicesProvider,
      Provider<TwMarketingService> marketingServiceProvider) {
    this.hostServicesProvider = hostServicesProvider;
    this.marketingServiceProvider = marketingServiceProvider;
  }

  @Override
  public ArtCardCarousel get() {
    // Both providers are asked on each get(), so each call builds a new carousel that starts its
    // own fetch.
    return newInstance(hostServicesProvider.get(), marketingServiceProvider.get());
  }

  public static ArtCardCarousel_Factory create(
      Provider<HostServices> hostServicesProvider,
      Provider<TwMarketingService> marketingServiceProvider) {
    return new ArtCardCarousel_Factory(hostServicesProvider, marketingServiceProvider);
  }

  /**
   * Calls the constructor directly with the given values, bypassing the providers.
   */
  public static ArtCardCarousel newInstance(HostServices hostServices,
      TwMarketingService marketingService) {
    return new ArtCardCarousel(hostServices, marketingService);
  }
}
