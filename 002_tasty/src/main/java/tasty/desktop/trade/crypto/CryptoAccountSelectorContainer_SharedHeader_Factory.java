/*
 * A Dagger factory for CryptoAccountSelectorContainer.SharedHeader that follows the same pattern
 * as the ConfirmationView factory, but is typed to the SharedHeader selector. get() resolves the
 * AppTwSession and HostServices providers on each call. It forwards the selector provider itself,
 * so the container obtains SharedHeader selectors on its own schedule. create stores the providers
 * for later get() calls, while newInstance skips providers and calls the SharedHeader constructor
 * with ready values.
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
public final class CryptoAccountSelectorContainer_SharedHeader_Factory implements Factory<CryptoAccountSelectorContainer.SharedHeader> {
  private final Provider<AppTwSession> appTwSessionProvider;

  /**
   * This is a provider of the SharedHeader selector rather than an instance, and it is handed to
   * the container as is.
   */
  private final Provider<CryptoAccountSelector.SharedHeader> cryptoAccountSelectorProvider;

  private final Provider<HostServices> hostServicesProvider;

  public CryptoAccountSelectorContainer_SharedHeader_Factory(
      Provider<AppTwSession> appTwSessionProvider,
      Provider<CryptoAccountSelector.SharedHeader> cryptoAccountSelectorProvider,
      Provider<HostServices> hostServicesProvider) {
    this.appTwSessionProvider = appTwSessionProvider;
    this.cryptoAccountSelectorProvider = cryptoAccountSelectorProvider;
    this.hostServicesProvider = hostServicesProvider;
  }

  @Override
  public CryptoAccountSelectorContainer.SharedHeader get() {
    // Each call returns a new container; the session and host services are fetched again every
    // time.
    return newInstance(appTwSessionProvider.get(), cryptoAccountSelectorProvider, hostServicesProvider.get());
  }

  public static CryptoAccountSelectorContainer_SharedHeader_Factory create(
      Provider<AppTwSession> appTwSessionProvider,
      Provider<CryptoAccountSelector.SharedHeader> cryptoAccountSelectorProvider,
      Provider<HostServices> hostServicesProvider) {
    return new CryptoAccountSelectorContainer_SharedHeader_Factory(appTwSessionProvider, cryptoAccountSelectorProvider, hostServicesProvider);
  }

  public static CryptoAccountSelectorContainer.SharedHeader newInstance(AppTwSession appTwSession,
      Provider<CryptoAccountSelector.SharedHeader> cryptoAccountSelector, HostServices hostServices) {
    return new CryptoAccountSelectorContainer.SharedHeader(appTwSession, cryptoAccountSelector, hostServices);
  }
}
