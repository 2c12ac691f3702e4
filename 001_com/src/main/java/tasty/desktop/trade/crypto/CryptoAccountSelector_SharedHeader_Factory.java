/*
 * A Dagger Factory for CryptoAccountSelector.SharedHeader. It has the same shape as the
 * confirmation factory, but its cell provider yields CryptoAccountWithNetLiqListCell. get()
 * resolves the accounts controller and passes the cell provider on, so the selector can make
 * several cells. create and newInstance offer construction from providers or from a resolved
 * controller.
 */
package tasty.desktop.trade.crypto;

import com.cylania.desktop.manager.UnifiedAccountsController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CryptoAccountSelector_SharedHeader_Factory
    implements Factory<CryptoAccountSelector.SharedHeader> {
  /**
   * Passed on as a provider so every cell the combo box needs is a separate object.
   */
  private final Provider<CryptoAccountWithNetLiqListCell> listCellProvider;

  private final Provider<UnifiedAccountsController> unifiedAccountsManagerProvider;

  public CryptoAccountSelector_SharedHeader_Factory(
      Provider<CryptoAccountWithNetLiqListCell> listCellProvider,
      Provider<UnifiedAccountsController> unifiedAccountsManagerProvider) {
    this.listCellProvider = listCellProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
  }

  @Override
  public CryptoAccountSelector.SharedHeader get() {
    // A new selector per call, bound to whichever controller instance the provider supplies.
    return newInstance(
        listCellProvider, unifiedAccountsManagerProvider.get());
  }

  public static CryptoAccountSelector_SharedHeader_Factory create(
      Provider<CryptoAccountWithNetLiqListCell> listCellProvider,
      Provider<UnifiedAccountsController> unifiedAccountsManagerProvider) {
    return new CryptoAccountSelector_SharedHeader_Factory(
        listCellProvider, unifiedAccountsManagerProvider);
  }

  /** Proxies {@link CryptoAccountSelector.SharedHeader#SharedHeader}. */
  public static CryptoAccountSelector.SharedHeader newInstance(
      Provider<CryptoAccountWithNetLiqListCell> listCellProvider,
      UnifiedAccountsController unifiedAccountsManager) {
    return new CryptoAccountSelector.SharedHeader(listCellProvider, unifiedAccountsManager);
  }
}
