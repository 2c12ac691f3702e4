/*
 * A Dagger factory for CryptoAccountWithNetLiqListCell. get() resolves AppSession when it is
 * called but passes the AccountShapeView provider itself to the cell, which leaves it to the cell
 * to decide when to request views. create keeps both providers for later get() calls, and
 * newInstance builds a cell from an already-resolved session.
 */
package tasty.desktop.trade.crypto;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.net.AppSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CryptoAccountWithNetLiqListCell_Factory implements Factory<CryptoAccountWithNetLiqListCell> {
  private final Provider<AppSession> appSessionProvider;

  /**
   * This is handed to the cell still as a provider and is never resolved in this factory.
   */
  private final Provider<AccountShapeView> accountShapeViewProvider;

  public CryptoAccountWithNetLiqListCell_Factory(Provider<AppSession> appSessionProvider,
      Provider<AccountShapeView> accountShapeViewProvider) {
    this.appSessionProvider = appSessionProvider;
    this.accountShapeViewProvider = accountShapeViewProvider;
  }

  @Override
  public CryptoAccountWithNetLiqListCell get() {
    // Every call yields a separate cell, which list cells need because each one has its own place
    // in the scene graph.
    return newInstance(appSessionProvider.get(), accountShapeViewProvider);
  }

  public static CryptoAccountWithNetLiqListCell_Factory create(
      Provider<AppSession> appSessionProvider, Provider<AccountShapeView> accountShapeViewProvider) {
    return new CryptoAccountWithNetLiqListCell_Factory(appSessionProvider, accountShapeViewProvider);
  }

  public static CryptoAccountWithNetLiqListCell newInstance(AppSession appSession,
      Provider<AccountShapeView> accountShapeViewProvider) {
    return new CryptoAccountWithNetLiqListCell(appSession, accountShapeViewProvider);
  }
}
