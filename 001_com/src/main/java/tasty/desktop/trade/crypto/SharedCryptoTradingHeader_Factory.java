/*
 * Supplies SharedCryptoTradingHeader instances for dependency injection from a session provider
 * and a provider of account selectors.
 */
package tasty.desktop.trade.crypto;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedCryptoTradingHeader_Factory implements Factory<SharedCryptoTradingHeader> {
  private final Provider<AppSession> appSessionProvider;

  /**
   * Passed on as a provider rather than a resolved selector.
   */
  private final Provider<CryptoAccountSelectorContainer.SharedHeader> cryptoAccountSelectorProvider;

  public SharedCryptoTradingHeader_Factory(Provider<AppSession> appSessionProvider,
                                           Provider<CryptoAccountSelectorContainer.SharedHeader> cryptoAccountSelectorProvider) {
    this.appSessionProvider = appSessionProvider;
    this.cryptoAccountSelectorProvider = cryptoAccountSelectorProvider;
  }

  @Override
  public SharedCryptoTradingHeader get() {
    // The session is resolved here, but the selector provider goes through as it is, so each
    // header calls get() on it during its own construction.
    return newInstance(appSessionProvider.get(), cryptoAccountSelectorProvider);
  }

  /**
   * Wraps both providers without resolving either.
   */
  public static SharedCryptoTradingHeader_Factory create(Provider<AppSession> appSessionProvider, Provider<CryptoAccountSelectorContainer.SharedHeader> cryptoAccountSelectorProvider) {
    return new SharedCryptoTradingHeader_Factory(appSessionProvider, cryptoAccountSelectorProvider);
  }

  /**
   * Builds the header from a resolved session and the still-unresolved selector provider.
   */
  public static SharedCryptoTradingHeader newInstance(AppSession appSession, Provider<CryptoAccountSelectorContainer.SharedHeader> cryptoAccountSelectorProvider) {
    return new SharedCryptoTradingHeader(appSession, cryptoAccountSelectorProvider);
  }
}
