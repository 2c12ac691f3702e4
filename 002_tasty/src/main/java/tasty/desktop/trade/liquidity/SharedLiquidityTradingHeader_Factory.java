/*
 * Dagger factory for SharedLiquidityTradingHeader, holding one provider for the accounts manager
 * and one for HostServices. get asks both providers on each call and passes their values to the
 * constructor, so each call yields a new header. create wraps the two providers, and newInstance
 * builds straight from ready values.
 */
package tasty.desktop.trade.liquidity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javafx.application.HostServices;

import javax.inject.Provider;

import tasty.ui.account.UnifiedAccountsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SharedLiquidityTradingHeader_Factory implements Factory<SharedLiquidityTradingHeader> {
  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<HostServices> hostServicesProvider;

  public SharedLiquidityTradingHeader_Factory(
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<HostServices> hostServicesProvider) {
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.hostServicesProvider = hostServicesProvider;
  }

  @Override
  public SharedLiquidityTradingHeader get() {
    // The providers are asked in constructor-argument order, accounts manager first and then host
    // services, and neither value is cached.
    return newInstance(unifiedAccountsManagerProvider.get(), hostServicesProvider.get());
  }

  public static SharedLiquidityTradingHeader_Factory create(
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<HostServices> hostServicesProvider) {
    return new SharedLiquidityTradingHeader_Factory(unifiedAccountsManagerProvider, hostServicesProvider);
  }

  // Builds without any provider, for callers already holding an accounts manager and HostServices.
  public static SharedLiquidityTradingHeader newInstance(
      UnifiedAccountsManager accountsManager, HostServices hostServices) {
    return new SharedLiquidityTradingHeader(accountsManager, hostServices);
  }
}
