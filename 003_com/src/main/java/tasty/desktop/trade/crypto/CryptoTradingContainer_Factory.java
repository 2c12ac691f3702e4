/*
 * Builds CryptoTradingContainer instances for Dagger. Each call to get pulls a collection and host
 * services from the two providers and passes them to newInstance, which runs the injected
 * constructor.
 */
package tasty.desktop.trade.crypto;

import dagger.internal.Factory;

import javafx.application.HostServices;

import javax.inject.Provider;

public final class CryptoTradingContainer_Factory implements Factory<CryptoTradingContainer> {
  private final Provider<CryptoTradingCollection> cryptoTradingCollectionProvider;

  private final Provider<HostServices> hostServicesProvider;

  public CryptoTradingContainer_Factory(
      Provider<CryptoTradingCollection> cryptoTradingCollectionProvider,
      Provider<HostServices> hostServicesProvider) {
    this.cryptoTradingCollectionProvider = cryptoTradingCollectionProvider;
    this.hostServicesProvider = hostServicesProvider;
  }

  @Override
  public CryptoTradingContainer get() {
    // Each get asks both providers again, so whether containers share one collection depends on
    // how that provider is scoped.
    return newInstance(cryptoTradingCollectionProvider.get(), hostServicesProvider.get());
  }

  /**
   * This only wraps the providers; no container is made until get is called.
   */
  public static CryptoTradingContainer_Factory create(
      Provider<CryptoTradingCollection> cryptoTradingCollectionProvider,
      Provider<HostServices> hostServicesProvider) {
    return new CryptoTradingContainer_Factory(cryptoTradingCollectionProvider, hostServicesProvider);
  }

  public static CryptoTradingContainer newInstance(
      CryptoTradingCollection cryptoTradingCollection, HostServices hostServices) {
    return new CryptoTradingContainer(cryptoTradingCollection, hostServices);
  }
}
