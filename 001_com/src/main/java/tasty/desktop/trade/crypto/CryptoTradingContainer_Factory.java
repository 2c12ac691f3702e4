/*
 * Dagger factory for `CryptoTradingContainer`. `get()` resolves one collection from its provider
 * and passes it to the constructor.
 */
package tasty.desktop.trade.crypto;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CryptoTradingContainer_Factory implements Factory<CryptoTradingContainer> {
    private final Provider<CryptoTradingCollection> cryptoTradingCollectionProvider;

    public CryptoTradingContainer_Factory(Provider<CryptoTradingCollection> cryptoTradingCollectionProvider) {
        this.cryptoTradingCollectionProvider = cryptoTradingCollectionProvider;
    }

    @Override
    public CryptoTradingContainer get() {
        // Each call builds a new container; whether the collection is shared depends on the
        // provider's scope.
        return newInstance(cryptoTradingCollectionProvider.get());
    }

    public static CryptoTradingContainer_Factory create(Provider<CryptoTradingCollection> cryptoTradingCollectionProvider) {
        return new CryptoTradingContainer_Factory(cryptoTradingCollectionProvider);
    }

    public static CryptoTradingContainer newInstance(CryptoTradingCollection cryptoTradingCollection) {
        return new CryptoTradingContainer(cryptoTradingCollection);
    }
}
