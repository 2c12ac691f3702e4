/*
 * A Dagger factory for the SharedHeader account selector, with CryptoAccountWithNetLiqListCell as
 * the cell type. get() resolves the accounts manager on each call but forwards the cell provider,
 * which the selector calls for its button cell and for each cell in its list. create keeps the
 * providers, and newInstance takes an already-resolved manager.
 */
package tasty.desktop.trade.crypto;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.account.UnifiedAccountsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CryptoAccountSelector_SharedHeader_Factory implements Factory<CryptoAccountSelector.SharedHeader> {
  /**
   * The provider is forwarded unresolved so that the selector can request as many cells as it
   * needs.
   */
  private final Provider<CryptoAccountWithNetLiqListCell> listCellProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  public CryptoAccountSelector_SharedHeader_Factory(
      Provider<CryptoAccountWithNetLiqListCell> listCellProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider) {
    this.listCellProvider = listCellProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
  }

  @Override
  public CryptoAccountSelector.SharedHeader get() {
    // Each call gives a new selector; the manager comes from its provider at call time.
    return newInstance(listCellProvider, unifiedAccountsManagerProvider.get());
  }

  public static CryptoAccountSelector_SharedHeader_Factory create(
      Provider<CryptoAccountWithNetLiqListCell> listCellProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider) {
    return new CryptoAccountSelector_SharedHeader_Factory(listCellProvider, unifiedAccountsManagerProvider);
  }

  public static CryptoAccountSelector.SharedHeader newInstance(Provider<CryptoAccountWithNetLiqListCell> listCellProvider,
      UnifiedAccountsManager unifiedAccountsManager) {
    return new CryptoAccountSelector.SharedHeader(listCellProvider, unifiedAccountsManager);
  }
}
