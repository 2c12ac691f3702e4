/*
 * Dagger factory for SharedCryptoTradingController. get() resolves the event bus, positions
 * manager and accounts manager from their providers and calls the controller constructor through
 * newInstance(). This factory builds a new controller on every get(). The Reusable scope recorded
 * in the metadata allows the component to cache and share one instance. Registrations live in each
 * controller's own list, so code that registers managers and code that starts orders only see each
 * other through the same controller instance.
 */
package tasty.desktop.trade.crypto;

import com.cylania.desktop.eventbus.DesktopEventBus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.orderentry.CryptoPositionsManager;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class SharedCryptoTradingController_Factory implements Factory<SharedCryptoTradingController> {
  private final Provider<DesktopEventBus> desktopEventBusProvider;

  private final Provider<CryptoPositionsManager> cryptoPositionsManagerProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  public SharedCryptoTradingController_Factory(Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<CryptoPositionsManager> cryptoPositionsManagerProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider) {
    this.desktopEventBusProvider = desktopEventBusProvider;
    this.cryptoPositionsManagerProvider = cryptoPositionsManagerProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
  }

  @Override
  public SharedCryptoTradingController get() {
    // Providers are resolved in constructor order, and an exception from any of them aborts
    // construction.
    return newInstance(desktopEventBusProvider.get(), cryptoPositionsManagerProvider.get(), unifiedAccountsManagerProvider.get());
  }

  public static SharedCryptoTradingController_Factory create(
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<CryptoPositionsManager> cryptoPositionsManagerProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider) {
    return new SharedCryptoTradingController_Factory(desktopEventBusProvider, cryptoPositionsManagerProvider, unifiedAccountsManagerProvider);
  }

  public static SharedCryptoTradingController newInstance(DesktopEventBus desktopEventBus,
      CryptoPositionsManager cryptoPositionsManager,
      UnifiedAccountsManager unifiedAccountsManager) {
    return new SharedCryptoTradingController(desktopEventBus, cryptoPositionsManager, unifiedAccountsManager);
  }
}
