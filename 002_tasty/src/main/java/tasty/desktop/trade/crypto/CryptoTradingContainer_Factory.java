/*
 * Builds CryptoTradingContainer objects for Dagger from three stored providers: the cell
 * collection, HostServices and the caching content service. The constructor and create only keep
 * the providers. get() resolves each one and passes the values to newInstance, which calls the
 * container constructor. That constructor starts the disclaimer fetch, so every get() call issues
 * a new fetch request.
 */
package tasty.desktop.trade.crypto;

import com.cylania.tw.contentstack.CachingContentStackService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javafx.application.HostServices;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CryptoTradingContainer_Factory implements Factory<CryptoTradingContainer> {
  private final Provider<CryptoTradingCollection> cryptoTradingCollectionProvider;

  private final Provider<HostServices> hostServicesProvider;

  private final Provider<CachingContentStackService> contentStackServiceProvider;

  public CryptoTradingContainer_Factory(
      Provider<CryptoTradingCollection> cryptoTradingCollectionProvider,
      Provider<HostServices> hostServicesProvider,
      Provider<CachingContentStackService> contentStackServiceProvider) {
    this.cryptoTradingCollectionProvider = cryptoTradingCollectionProvider;
    this.hostServicesProvider = hostServicesProvider;
    this.contentStackServiceProvider = contentStackServiceProvider;
  }

  @Override
  public CryptoTradingContainer get() {
    // Each call resolves the collection provider again. A container gets a new collection only if
    // that provider is unscoped, and a JavaFX node can sit in just one container at a time.
    return newInstance(cryptoTradingCollectionProvider.get(), hostServicesProvider.get(), contentStackServiceProvider.get());
  }

  /**
   * Static entry point for generated component code. It resolves nothing.
   */
  public static CryptoTradingContainer_Factory create(
      Provider<CryptoTradingCollection> cryptoTradingCollectionProvider,
      Provider<HostServices> hostServicesProvider,
      Provider<CachingContentStackService> contentStackServiceProvider) {
    return new CryptoTradingContainer_Factory(cryptoTradingCollectionProvider, hostServicesProvider, contentStackServiceProvider);
  }

  /**
   * Callers holding resolved dependencies can build a container here without going through
   * providers.
   */
  public static CryptoTradingContainer newInstance(CryptoTradingCollection cryptoTradingCollection,
        HostServices hostServices, CachingContentStackService contentStackService) {
    return new CryptoTradingContainer(cryptoTradingCollection, hostServices, contentStackService);
  }
}
