/*
 * Dagger factory for CryptoTradingWalletView. get() resolves the accounts manager and the app
 * session from their providers and passes both to the view constructor. No scope is declared, so
 * each call builds a new view. create() wraps the two providers in a new factory, and
 * newInstance() is the direct constructor call for callers that already hold both objects.
 */
package tasty.desktop.trade.crypto;

import com.cylania.net.AppSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.account.UnifiedAccountsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CryptoTradingWalletView_Factory implements Factory<CryptoTradingWalletView> {
  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<AppSession> appSessionProvider;

  public CryptoTradingWalletView_Factory(
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<AppSession> appSessionProvider) {
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public CryptoTradingWalletView get() {
    // The accounts manager is resolved before the session. An exception from either provider stops
    // construction.
    return newInstance(unifiedAccountsManagerProvider.get(), appSessionProvider.get());
  }

  public static CryptoTradingWalletView_Factory create(
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<AppSession> appSessionProvider) {
    return new CryptoTradingWalletView_Factory(unifiedAccountsManagerProvider, appSessionProvider);
  }

  public static CryptoTradingWalletView newInstance(
      UnifiedAccountsManager unifiedAccountsManager, AppSession appSession) {
    return new CryptoTradingWalletView(unifiedAccountsManager, appSession);
  }
}
