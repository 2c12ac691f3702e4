/*
 * A Dagger factory that builds CryptoAccountSelectorContainer.ConfirmationView. Each get() call
 * resolves the session and the host services from their providers at that moment and builds a new
 * view. The Confirmation selector provider is passed through without being resolved, so the view
 * decides when, and how often, to obtain a selector. create only wraps the three providers, and
 * newInstance calls the view constructor with values that are already resolved.
 */
package tasty.desktop.trade.crypto;

import com.cylania.tw.net.AppTwSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javafx.application.HostServices;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CryptoAccountSelectorContainer_ConfirmationView_Factory implements Factory<CryptoAccountSelectorContainer.ConfirmationView> {
  private final Provider<AppTwSession> appTwSessionProvider;

  /**
   * Unlike the other two dependencies, this provider is never called here and reaches the view as
   * it is.
   */
  private final Provider<CryptoAccountSelector.Confirmation> cryptoAccountSelectorProvider;

  private final Provider<HostServices> hostServicesProvider;

  public CryptoAccountSelectorContainer_ConfirmationView_Factory(
      Provider<AppTwSession> appTwSessionProvider,
      Provider<CryptoAccountSelector.Confirmation> cryptoAccountSelectorProvider,
      Provider<HostServices> hostServicesProvider) {
    this.appTwSessionProvider = appTwSessionProvider;
    this.cryptoAccountSelectorProvider = cryptoAccountSelectorProvider;
    this.hostServicesProvider = hostServicesProvider;
  }

  @Override
  public CryptoAccountSelectorContainer.ConfirmationView get() {
    return newInstance(appTwSessionProvider.get(), cryptoAccountSelectorProvider, hostServicesProvider.get());
  }

  public static CryptoAccountSelectorContainer_ConfirmationView_Factory create(
      Provider<AppTwSession> appTwSessionProvider,
      Provider<CryptoAccountSelector.Confirmation> cryptoAccountSelectorProvider,
      Provider<HostServices> hostServicesProvider) {
    return new CryptoAccountSelectorContainer_ConfirmationView_Factory(appTwSessionProvider, cryptoAccountSelectorProvider, hostServicesProvider);
  }

  /**
   * This static path needs no factory instance, but the session and host services must already be
   * in hand.
   */
  public static CryptoAccountSelectorContainer.ConfirmationView newInstance(AppTwSession appTwSession,
      Provider<CryptoAccountSelector.Confirmation> cryptoAccountSelector, HostServices hostServices) {
    return new CryptoAccountSelectorContainer.ConfirmationView(appTwSession, cryptoAccountSelector, hostServices);
  }
}
