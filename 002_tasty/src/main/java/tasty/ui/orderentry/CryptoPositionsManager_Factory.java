/*
 * Lets the injection graph build CryptoPositionsManager. Each get() takes one statistics update
 * manager and one trade session from the providers and passes them to the constructor, so any
 * single-instance behaviour comes from how this factory is bound.
 */
package tasty.ui.orderentry;

import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds CryptoPositionsManager from its providers; each get() constructs a new instance.
 */
public final class CryptoPositionsManager_Factory implements Factory<CryptoPositionsManager> {
  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;
  /**
   * The wildcard lets a provider of any TradeSession subtype be passed in.
   */
  private final Provider<? extends TradeSession> tradeSessionProvider;

  public CryptoPositionsManager_Factory(Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider, Provider<? extends TradeSession> tradeSessionProvider) {
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
    this.tradeSessionProvider = tradeSessionProvider;
  }

  @Override
  public CryptoPositionsManager get() {
    // Both providers are asked again on every call.
    return newInstance(accountStatisticsUpdateManagerProvider.get(), tradeSessionProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static CryptoPositionsManager_Factory create(Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider, Provider<? extends TradeSession> tradeSessionProvider) {
    return new CryptoPositionsManager_Factory(accountStatisticsUpdateManagerProvider, tradeSessionProvider);
  }

  /**
   * Builds the manager directly from dependencies the caller already has, with no providers
   * involved.
   */
  public static CryptoPositionsManager newInstance(AccountStatisticsUpdateManager accountStatisticsUpdateManager, TradeSession tradeSession) {
    return new CryptoPositionsManager(accountStatisticsUpdateManager, tradeSession);
  }
}
