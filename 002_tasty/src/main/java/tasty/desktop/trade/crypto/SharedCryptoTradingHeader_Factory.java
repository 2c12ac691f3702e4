/*
 * Dagger factory for SharedCryptoTradingHeader. get() resolves the app session to an object but
 * passes the account selector provider through unchanged, so the header decides when to obtain
 * selector instances. No scope is declared, so each get() builds a new header. create() wraps the
 * two providers, and newInstance() is the direct constructor call.
 */
package tasty.desktop.trade.crypto;

import com.cylania.net.AppSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SharedCryptoTradingHeader_Factory implements Factory<SharedCryptoTradingHeader> {
  private final Provider<AppSession> appSessionProvider;

  private final Provider<CryptoAccountSelectorContainer.SharedHeader> cryptoAccountSelectorProvider;

  public SharedCryptoTradingHeader_Factory(Provider<AppSession> appSessionProvider,
      Provider<CryptoAccountSelectorContainer.SharedHeader> cryptoAccountSelectorProvider) {
    this.appSessionProvider = appSessionProvider;
    this.cryptoAccountSelectorProvider = cryptoAccountSelectorProvider;
  }

  @Override
  public SharedCryptoTradingHeader get() {
    // Only the session provider is called here. The selector provider is not touched until the
    // header itself uses it.
    return newInstance(appSessionProvider.get(), cryptoAccountSelectorProvider);
  }

  public static SharedCryptoTradingHeader_Factory create(Provider<AppSession> appSessionProvider,
      Provider<CryptoAccountSelectorContainer.SharedHeader> cryptoAccountSelectorProvider) {
    return new SharedCryptoTradingHeader_Factory(appSessionProvider, cryptoAccountSelectorProvider);
  }

  public static SharedCryptoTradingHeader newInstance(AppSession appSession,
      Provider<CryptoAccountSelectorContainer.SharedHeader> cryptoAccountSelectorProvider) {
    return new SharedCryptoTradingHeader(appSession, cryptoAccountSelectorProvider);
  }
}
