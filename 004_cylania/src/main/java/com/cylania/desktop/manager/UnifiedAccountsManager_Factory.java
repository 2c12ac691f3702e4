/*
 * Builds UnifiedAccountsManager instances for a Dagger object graph by taking one value from each
 * of seven providers and passing them to the injected constructor. The providers are captured
 * once, through the constructor or the static create method. get consults them again on every
 * call, so each call constructs a new manager; keeping a single instance depends on whatever wraps
 * this factory.
 */
package com.cylania.desktop.manager;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.UnderlyingOrderStatusesManager;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnifiedAccountsManager_Factory implements Factory<UnifiedAccountsManager> {
  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<UnderlyingPositionEntriesMapManager>
      positionEntriesMapManagerProvider;

  private final Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<BrokerageAlertManager> brokerageAlertManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public UnifiedAccountsManager_Factory(
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider,
      Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<BrokerageAlertManager> brokerageAlertManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    // These asserts reject null providers only when the JVM runs with assertions enabled;
    // otherwise a null provider is accepted here and fails later when get calls it.
    assert selectedAccountsManagerProvider != null;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    assert selectedSecurityManagerProvider != null;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    assert positionEntriesMapManagerProvider != null;
    this.positionEntriesMapManagerProvider = positionEntriesMapManagerProvider;
    assert orderStatusesManagerProvider != null;
    this.orderStatusesManagerProvider = orderStatusesManagerProvider;
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    assert brokerageAlertManagerProvider != null;
    this.brokerageAlertManagerProvider = brokerageAlertManagerProvider;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public UnifiedAccountsManager get() {
    // Each provider is invoked once per call, in the order of the UnifiedAccountsManager
    // constructor parameters, so every call yields a distinct manager with freshly fetched
    // dependencies.
    return new UnifiedAccountsManager(
        selectedAccountsManagerProvider.get(),
        selectedSecurityManagerProvider.get(),
        positionEntriesMapManagerProvider.get(),
        orderStatusesManagerProvider.get(),
        tradeSessionProvider.get(),
        brokerageAlertManagerProvider.get(),
        runLoopProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as
   * Factory<UnifiedAccountsManager>.
   */
  public static Factory<UnifiedAccountsManager> create(
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider,
      Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<BrokerageAlertManager> brokerageAlertManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new UnifiedAccountsManager_Factory(
        selectedAccountsManagerProvider,
        selectedSecurityManagerProvider,
        positionEntriesMapManagerProvider,
        orderStatusesManagerProvider,
        tradeSessionProvider,
        brokerageAlertManagerProvider,
        runLoopProvider);
  }
}
