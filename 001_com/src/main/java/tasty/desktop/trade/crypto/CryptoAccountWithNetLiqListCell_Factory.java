/*
 * A Dagger Factory for CryptoAccountWithNetLiqListCell. get() resolves AppSession on every call
 * and passes the AccountShapeView provider through, so each new cell asks for its own shape view.
 * create wraps the providers, and newInstance builds a cell from a resolved session.
 */
package tasty.desktop.trade.crypto;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CryptoAccountWithNetLiqListCell_Factory
    implements Factory<CryptoAccountWithNetLiqListCell> {
  private final Provider<AppSession> appSessionProvider;

  /**
   * A provider, because each cell needs its own shape view node to use as its graphic.
   */
  private final Provider<AccountShapeView> accountShapeViewProvider;

  public CryptoAccountWithNetLiqListCell_Factory(
      Provider<AppSession> appSessionProvider,
      Provider<AccountShapeView> accountShapeViewProvider) {
    this.appSessionProvider = appSessionProvider;
    this.accountShapeViewProvider = accountShapeViewProvider;
  }

  @Override
  public CryptoAccountWithNetLiqListCell get() {
    // Each call yields a new cell, as the combo box needs one per row plus one for its button.
    return newInstance(
        appSessionProvider.get(), accountShapeViewProvider);
  }

  public static CryptoAccountWithNetLiqListCell_Factory create(
      Provider<AppSession> appSessionProvider,
      Provider<AccountShapeView> accountShapeViewProvider) {
    return new CryptoAccountWithNetLiqListCell_Factory(
        appSessionProvider, accountShapeViewProvider);
  }

  /** Proxies {@link CryptoAccountWithNetLiqListCell#CryptoAccountWithNetLiqListCell}. */
  public static CryptoAccountWithNetLiqListCell newInstance(
      AppSession appSession, Provider<AccountShapeView> accountShapeViewProvider) {
    return new CryptoAccountWithNetLiqListCell(appSession, accountShapeViewProvider);
  }
}
