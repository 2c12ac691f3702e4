package com.cylania.desktop.login;

import dagger.internal.Factory;

import javafx.application.HostServices;

import javax.inject.Provider;

/**
 * Dagger factory; each get() builds a new container view, getting a new carousel and login view
 * from their providers.
 */
public final class BrokerageLoginContainerView_Factory implements Factory<BrokerageLoginContainerView> {
  private final Provider<HostServices> hostServicesProvider;

  private final Provider<ArtCardCarousel> artCardCarouselProvider;

  private final Provider<BrokerageLoginView> loginViewProvider;

  public BrokerageLoginContainerView_Factory(Provider<HostServices> hostServicesProvider,
      Provider<ArtCardCarousel> artCardCarouselProvider,
      Provider<BrokerageLoginView> loginViewProvider) {
    this.hostServicesProvider = hostServicesProvider;
    this.artCardCarouselProvider = artCardCarouselProvider;
    this.loginViewProvider = loginViewProvider;
  }

  @Override
  public BrokerageLoginContainerView get() {
    // Every provider is called on each get(), so unscoped bindings give new instances every time.
    return newInstance(hostServicesProvider.get(), artCardCarouselProvider.get(), loginViewProvider.get());
  }

  public static BrokerageLoginContainerView_Factory create(
      Provider<HostServices> hostServicesProvider,
      Provider<ArtCardCarousel> artCardCarouselProvider,
      Provider<BrokerageLoginView> loginViewProvider) {
    return new BrokerageLoginContainerView_Factory(hostServicesProvider, artCardCarouselProvider, loginViewProvider);
  }

  /**
   * Builds the view directly, bypassing providers.
   */
  public static BrokerageLoginContainerView newInstance(HostServices hostServices,
      ArtCardCarousel artCardCarousel, BrokerageLoginView loginView) {
    return new BrokerageLoginContainerView(hostServices, artCardCarousel, loginView);
  }
}
