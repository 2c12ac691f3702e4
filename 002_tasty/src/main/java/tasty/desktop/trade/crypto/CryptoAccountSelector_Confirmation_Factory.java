/*
 * A Dagger factory for the Confirmation account selector. get() resolves UnifiedAccountsManager
 * and passes the AccountComboBoxListCell provider through unresolved. The selector needs the
 * provider itself because it calls it once for its button cell and again for every drop-down cell.
 * create holds the two providers, and newInstance builds the selector from a ready manager.
 */
package tasty.desktop.trade.crypto;

import com.cylania.desktop.account.control.AccountComboBoxListCell;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.account.UnifiedAccountsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CryptoAccountSelector_Confirmation_Factory implements Factory<CryptoAccountSelector.Confirmation> {
  /**
   * This provider is kept and forwarded rather than resolved, because the selector needs a new
   * cell for each use.
   */
  private final Provider<AccountComboBoxListCell> listCellProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  public CryptoAccountSelector_Confirmation_Factory(
      Provider<AccountComboBoxListCell> listCellProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider) {
    this.listCellProvider = listCellProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
  }

  @Override
  public CryptoAccountSelector.Confirmation get() {
    // Every call builds a separate selector with its own cells.
    return newInstance(listCellProvider, unifiedAccountsManagerProvider.get());
  }

  public static CryptoAccountSelector_Confirmation_Factory create(
      Provider<AccountComboBoxListCell> listCellProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider) {
    return new CryptoAccountSelector_Confirmation_Factory(listCellProvider, unifiedAccountsManagerProvider);
  }

  public static CryptoAccountSelector.Confirmation newInstance(Provider<AccountComboBoxListCell> listCellProvider,
      UnifiedAccountsManager unifiedAccountsManager) {
    return new CryptoAccountSelector.Confirmation(listCellProvider, unifiedAccountsManager);
  }
}
