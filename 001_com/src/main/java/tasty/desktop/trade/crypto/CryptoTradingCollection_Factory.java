/*
 * Dagger factory for `CryptoTradingCollection`. The cell provider is passed through unresolved,
 * because the collection's cell factory calls it each time it needs a new cell.
 */
package tasty.desktop.trade.crypto;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CryptoTradingCollection_Factory implements Factory<CryptoTradingCollection> {
    private final Provider<CryptoTradingCell> cellProvider;

    public CryptoTradingCollection_Factory(Provider<CryptoTradingCell> cellProvider) {
        this.cellProvider = cellProvider;
    }

    @Override
    public CryptoTradingCollection get() {
        // Every call builds a new collection around the same cell provider.
        return newInstance(cellProvider);
    }

    public static CryptoTradingCollection_Factory create(Provider<CryptoTradingCell> cellProvider) {
        return new CryptoTradingCollection_Factory(cellProvider);
    }

    public static CryptoTradingCollection newInstance(Provider<CryptoTradingCell> cellProvider) {
        return new CryptoTradingCollection(cellProvider);
    }
}
