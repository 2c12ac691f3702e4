package com.cylania.desktop.login;

import dagger.internal.Factory;

import javafx.application.HostServices;

import javax.inject.Provider;

/**
 * Dagger factory; each get() builds a new container view, getting a new carousel from its provider
 * and passing on the login view providers.
 */
public final class BrokerageLoginContainerView_Factory implements Factory<BrokerageLoginContainerView> {
  private final Provider<HostServices> hostServicesProvider;

  private final Provider<ArtCardCarousel> artCardCarouselProvider;

  private final Provider<TastytradeBrokerageLoginView> tastytradeLoginViewProvider;

  private final Provider<TastyIgBrokerageLoginView> tastyIgLoginViewProvider;

  public BrokerageLoginContainerView_Factory(Provider<HostServices> hostServicesProvider,
      Provider<ArtCardCarousel> artCardCarouselProvider,
      Provider<TastytradeBrokerageLoginView> tastytradeLoginViewProvider,
      Provider<TastyIgBrokerageLoginView> tastyIgLoginViewProvider) {
    this.hostServicesProvider = hostServicesProvider;
    this.artCardCarouselProvider = artCardCarouselProvider;
    this.tastytradeLoginViewProvider = tastytradeLoginViewProvider;
    this.tastyIgLoginViewProvider = tastyIgLoginViewProvider;
  }

  @Override
  public BrokerageLoginContainerView get() {
    // The host services and carousel providers are called on each get(), so unscoped bindings give
    // new instances every time.
    return newInstance(hostServicesProvider.get(), artCardCarouselProvider.get(), tastytradeLoginViewProvider, tastyIgLoginViewProvider);
  }

  public static BrokerageLoginContainerView_Factory create(
      Provider<HostServices> hostServicesProvider,
      Provider<ArtCardCarousel> artCardCarouselProvider,
      Provider<TastytradeBrokerageLoginView> tastytradeLoginViewProvider,
      Provider<TastyIgBrokerageLoginView> tastyIgLoginViewProvider) {
    return new BrokerageLoginContainerView_Factory(hostServicesProvider, artCardCarouselProvider, tastytradeLoginViewProvider, tastyIgLoginViewProvider);
  }

  /**
   * Builds the view directly, bypassing the host services and carousel providers.
   */
  public static BrokerageLoginContainerView newInstance(HostServices hostServices,
      ArtCardCarousel artCardCarousel, Provider<TastytradeBrokerageLoginView> tastytradeLoginViewProvider,
      Provider<TastyIgBrokerageLoginView> tastyIgLoginViewProvider) {
    return new BrokerageLoginContainerView(hostServices, artCardCarousel, tastytradeLoginViewProvider, tastyIgLoginViewProvider);
  }
}
