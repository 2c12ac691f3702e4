/*
 * Supplies CryptoTradingWalletView instances for dependency injection, resolving an accounts
 * controller and a session from their providers each time one is requested.
 */
package tasty.desktop.trade.crypto;

import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CryptoTradingWalletView_Factory implements Factory<CryptoTradingWalletView> {
  private final Provider<UnifiedAccountsController> unifiedAccountsManagerProvider;

  private final Provider<AppSession> appSessionProvider;

  public CryptoTradingWalletView_Factory(
      Provider<UnifiedAccountsController> unifiedAccountsManagerProvider,
      Provider<AppSession> appSessionProvider) {
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public CryptoTradingWalletView get() {
    // Each call resolves both providers and builds a new view; this factory caches nothing.
    return newInstance(unifiedAccountsManagerProvider.get(), appSessionProvider.get());
  }

  /**
   * Wraps the two providers in a factory without resolving them yet.
   */
  public static CryptoTradingWalletView_Factory create(
      Provider<UnifiedAccountsController> unifiedAccountsManagerProvider,
      Provider<AppSession> appSessionProvider) {
    return new CryptoTradingWalletView_Factory(unifiedAccountsManagerProvider, appSessionProvider);
  }

  /**
   * Builds the view straight from dependencies that are already resolved; get() goes through here.
   */
  public static CryptoTradingWalletView newInstance(
      UnifiedAccountsController unifiedAccountsManager, AppSession appSession) {
    return new CryptoTradingWalletView(unifiedAccountsManager, appSession);
  }
}
