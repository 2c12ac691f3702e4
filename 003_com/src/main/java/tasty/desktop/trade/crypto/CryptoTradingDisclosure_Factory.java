/*
 * Dagger factory that supplies disclosure instances by taking host services and a caching content
 * service from its providers and passing both to the two-argument constructor. The providers are
 * stored at construction and asked again on each get, and the factory keeps no instances of its
 * own.
 */
package tasty.desktop.trade.crypto;

import com.cylania.tw.contentstack.CachingContentStackService;

import dagger.internal.Factory;

import javafx.application.HostServices;

import javax.inject.Provider;

/**
 * Every get() builds a new disclosure, and create() returns a new factory holding the given
 * providers.
 */
public final class CryptoTradingDisclosure_Factory implements Factory<CryptoTradingDisclosure> {
  private final Provider<HostServices> hostServicesProvider;

  private final Provider<CachingContentStackService> contentStackServiceProvider;

  public CryptoTradingDisclosure_Factory(Provider<HostServices> hostServicesProvider,
      Provider<CachingContentStackService> contentStackServiceProvider) {
    this.hostServicesProvider = hostServicesProvider;
    this.contentStackServiceProvider = contentStackServiceProvider;
  }

  @Override
  public CryptoTradingDisclosure get() {
    return newInstance(hostServicesProvider.get(), contentStackServiceProvider.get());
  }

  public static CryptoTradingDisclosure_Factory create(Provider<HostServices> hostServicesProvider,
      Provider<CachingContentStackService> contentStackServiceProvider) {
    return new CryptoTradingDisclosure_Factory(hostServicesProvider, contentStackServiceProvider);
  }

  /**
   * Static path for callers that already hold both dependencies, so no providers are involved.
   */
  public static CryptoTradingDisclosure newInstance(HostServices hostServices,
      CachingContentStackService contentStackService) {
    return new CryptoTradingDisclosure(hostServices, contentStackService);
  }
}
