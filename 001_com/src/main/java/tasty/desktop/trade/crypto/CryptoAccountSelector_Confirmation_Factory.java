/*
 * A Dagger Factory for CryptoAccountSelector.Confirmation. get() resolves the
 * UnifiedAccountsController once per call, but it hands the list cell provider through unresolved,
 * because the selector asks it for a new cell each time one is needed. create wraps the two
 * providers, and newInstance calls the constructor directly.
 */
package tasty.desktop.trade.crypto;

import com.cylania.desktop.account.control.AccountComboBoxListCell;
import com.cylania.desktop.manager.UnifiedAccountsController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CryptoAccountSelector_Confirmation_Factory
    implements Factory<CryptoAccountSelector.Confirmation> {
  /**
   * Stays a provider because the selector pulls one cell for its button and one per popup row.
   */
  private final Provider<AccountComboBoxListCell> listCellProvider;

  private final Provider<UnifiedAccountsController> unifiedAccountsManagerProvider;

  public CryptoAccountSelector_Confirmation_Factory(
      Provider<AccountComboBoxListCell> listCellProvider,
      Provider<UnifiedAccountsController> unifiedAccountsManagerProvider) {
    this.listCellProvider = listCellProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
  }

  @Override
  public CryptoAccountSelector.Confirmation get() {
    // Builds a new selector on each call.
    return newInstance(
        listCellProvider, unifiedAccountsManagerProvider.get());
  }

  public static CryptoAccountSelector_Confirmation_Factory create(
      Provider<AccountComboBoxListCell> listCellProvider,
      Provider<UnifiedAccountsController> unifiedAccountsManagerProvider) {
    return new CryptoAccountSelector_Confirmation_Factory(
        listCellProvider, unifiedAccountsManagerProvider);
  }

  /** Proxies {@link CryptoAccountSelector.Confirmation#Confirmation}. */
  public static CryptoAccountSelector.Confirmation newInstance(
      Provider<AccountComboBoxListCell> listCellProvider,
      UnifiedAccountsController unifiedAccountsManager) {
    return new CryptoAccountSelector.Confirmation(listCellProvider, unifiedAccountsManager);
  }
}
