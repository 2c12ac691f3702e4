/*
 * Supplies SharedCryptoTradingController instances for dependency injection from three providers:
 * the desktop event bus, the crypto positions manager and the unified accounts controller.
 */
package tasty.desktop.trade.crypto;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.UnifiedAccountsController;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.CryptoPositionsManager;

public final class SharedCryptoTradingController_Factory implements Factory<SharedCryptoTradingController> {
  /**
   * Each provider is kept unresolved until get() is called.
   */
  private final Provider<DesktopEventBus> desktopEventBusProvider;

  private final Provider<CryptoPositionsManager> cryptoPositionsManagerProvider;

  private final Provider<UnifiedAccountsController> unifiedAccountsManagerProvider;

  public SharedCryptoTradingController_Factory(Provider<DesktopEventBus> desktopEventBusProvider,
                                               Provider<CryptoPositionsManager> cryptoPositionsManagerProvider,
                                               Provider<UnifiedAccountsController> unifiedAccountsManagerProvider) {
    this.desktopEventBusProvider = desktopEventBusProvider;
    this.cryptoPositionsManagerProvider = cryptoPositionsManagerProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
  }

  @Override
  public SharedCryptoTradingController get() {
    // Resolves all three providers on every call and passes them in constructor order; any reuse
    // of the controller has to come from its Reusable scope, since this factory itself builds a
    // new one each time.
    return newInstance(desktopEventBusProvider.get(), cryptoPositionsManagerProvider.get(), unifiedAccountsManagerProvider.get());
  }

  /**
   * Static entry point that wraps the three providers without resolving any of them.
   */
  public static SharedCryptoTradingController_Factory create(Provider<DesktopEventBus> desktopEventBusProvider, Provider<CryptoPositionsManager> cryptoPositionsManagerProvider, Provider<UnifiedAccountsController> unifiedAccountsManagerProvider) {
    return new SharedCryptoTradingController_Factory(desktopEventBusProvider, cryptoPositionsManagerProvider, unifiedAccountsManagerProvider);
  }

  /**
   * Constructs the controller directly from resolved dependencies; get() delegates here after
   * resolving its providers.
   */
  public static SharedCryptoTradingController newInstance(DesktopEventBus desktopEventBus, CryptoPositionsManager cryptoPositionsManager, UnifiedAccountsController unifiedAccountsManager) {
    return new SharedCryptoTradingController(desktopEventBus, cryptoPositionsManager, unifiedAccountsManager);
  }
}
