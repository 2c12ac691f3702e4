/*
 * A Dagger Factory that builds CryptoAccountSelectorContainer.ConfirmationView from three
 * providers. get() resolves the session and the host services to instances on each call, but it
 * passes the selector provider itself, so the container asks for its
 * CryptoAccountSelector.Confirmation when it needs it. create wraps the providers in a new
 * factory, and the static newInstance calls the constructor directly with arguments that are
 * already resolved.
 */
package tasty.desktop.trade.crypto;

import com.cylania.tw.net.AppTwSession;

import dagger.internal.Factory;

import javafx.application.HostServices;

import javax.inject.Provider;

public final class CryptoAccountSelectorContainer_ConfirmationView_Factory
    implements Factory<CryptoAccountSelectorContainer.ConfirmationView> {
  private final Provider<AppTwSession> appTwSessionProvider;

  /**
   * Kept as a provider rather than an instance because the container's constructor takes a
   * Provider.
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
    // Each call constructs a new container, and nothing is cached between calls.
    return newInstance(
        appTwSessionProvider.get(), cryptoAccountSelectorProvider, hostServicesProvider.get());
  }

  public static CryptoAccountSelectorContainer_ConfirmationView_Factory create(
      Provider<AppTwSession> appTwSessionProvider,
      Provider<CryptoAccountSelector.Confirmation> cryptoAccountSelectorProvider,
      Provider<HostServices> hostServicesProvider) {
    return new CryptoAccountSelectorContainer_ConfirmationView_Factory(
        appTwSessionProvider, cryptoAccountSelectorProvider, hostServicesProvider);
  }

  /** Proxies {@link CryptoAccountSelectorContainer.ConfirmationView#ConfirmationView}. */
  public static CryptoAccountSelectorContainer.ConfirmationView newInstance(
      AppTwSession appTwSession,
      Provider<CryptoAccountSelector.Confirmation> cryptoAccountSelector,
      HostServices hostServices) {
    return new CryptoAccountSelectorContainer.ConfirmationView(
        appTwSession, cryptoAccountSelector, hostServices);
  }
}
