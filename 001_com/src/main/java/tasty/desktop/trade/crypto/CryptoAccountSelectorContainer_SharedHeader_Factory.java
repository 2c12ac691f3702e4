/*
 * A Dagger Factory for CryptoAccountSelectorContainer.SharedHeader that mirrors the confirmation
 * factory but is typed to the shared-header selector. get() resolves AppTwSession and HostServices
 * on every call and forwards the selector provider unresolved, so the container obtains its
 * selector itself. create builds the factory from providers, and newInstance lets a caller that
 * already holds the instances build a container directly.
 */
package tasty.desktop.trade.crypto;

import com.cylania.tw.net.AppTwSession;

import dagger.internal.Factory;

import javafx.application.HostServices;

import javax.inject.Provider;

public final class CryptoAccountSelectorContainer_SharedHeader_Factory
    implements Factory<CryptoAccountSelectorContainer.SharedHeader> {
  private final Provider<AppTwSession> appTwSessionProvider;

  /**
   * Typed to the SharedHeader selector, which is what places the net-liquidity cell selector in
   * this container.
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
    // A fresh container per call, and each one asks the provider for its own selector.
    return newInstance(
        appTwSessionProvider.get(), cryptoAccountSelectorProvider, hostServicesProvider.get());
  }

  public static CryptoAccountSelectorContainer_SharedHeader_Factory create(
      Provider<AppTwSession> appTwSessionProvider,
      Provider<CryptoAccountSelector.SharedHeader> cryptoAccountSelectorProvider,
      Provider<HostServices> hostServicesProvider) {
    return new CryptoAccountSelectorContainer_SharedHeader_Factory(
        appTwSessionProvider, cryptoAccountSelectorProvider, hostServicesProvider);
  }

  /** Proxies {@link CryptoAccountSelectorContainer.SharedHeader#SharedHeader}. */
  public static CryptoAccountSelectorContainer.SharedHeader newInstance(
      AppTwSession appTwSession,
      Provider<CryptoAccountSelector.SharedHeader> cryptoAccountSelector,
      HostServices hostServices) {
    return new CryptoAccountSelectorContainer.SharedHeader(
        appTwSession, cryptoAccountSelector, hostServices);
  }
}
