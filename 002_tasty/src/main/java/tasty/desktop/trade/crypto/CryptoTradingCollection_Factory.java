/*
 * Builds CryptoTradingCollection objects for Dagger. The collection receives the cell provider
 * itself rather than a resolved cell, so it can ask for as many cells as it needs. Neither create
 * nor get() resolves the provider.
 */
package tasty.desktop.trade.crypto;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CryptoTradingCollection_Factory implements Factory<CryptoTradingCollection> {
  private final Provider<CryptoTradingCell> cellProvider;

  public CryptoTradingCollection_Factory(Provider<CryptoTradingCell> cellProvider) {
    this.cellProvider = cellProvider;
  }

  @Override
  public CryptoTradingCollection get() {
    // The provider is passed unresolved, so building a collection creates no cells by itself.
    return newInstance(cellProvider);
  }

  public static CryptoTradingCollection_Factory create(Provider<CryptoTradingCell> cellProvider) {
    return new CryptoTradingCollection_Factory(cellProvider);
  }

  public static CryptoTradingCollection newInstance(Provider<CryptoTradingCell> cellProvider) {
    return new CryptoTradingCollection(cellProvider);
  }
}
