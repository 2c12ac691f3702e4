/*
 * Implements Dagger's Factory for UnderlyingPositionEntriesMapManager by calling its
 * three-argument constructor. Each dependency is read from its Provider at the moment get() runs,
 * so every call builds a new manager with whatever the providers return.
 */
package com.cylania.ui.manager;

import com.cylania.trade.service.FuturesContractsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnderlyingPositionEntriesMapManager_Factory implements
        Factory<UnderlyingPositionEntriesMapManager> {
  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider;

  private final Provider<FuturesContractsService> futuresContractsServiceProvider;

  public UnderlyingPositionEntriesMapManager_Factory(
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider,
      Provider<FuturesContractsService> futuresContractsServiceProvider) {
    // These null checks take effect only when JVM assertions are enabled; otherwise a null
    // provider is stored and fails at get().
    assert selectedAccountsManagerProvider != null;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    assert underlyingOrderStatusesManagerProvider != null;
    this.underlyingOrderStatusesManagerProvider = underlyingOrderStatusesManagerProvider;
    assert futuresContractsServiceProvider != null;
    this.futuresContractsServiceProvider = futuresContractsServiceProvider;
  }

  @Override
  public UnderlyingPositionEntriesMapManager get() {
    // Passes the futures service from its provider, so that constructor path is used rather than
    // the two-argument one.
    return new UnderlyingPositionEntriesMapManager(
        selectedAccountsManagerProvider.get(),
        underlyingOrderStatusesManagerProvider.get(),
        futuresContractsServiceProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory without reading any of them
   * yet.
   */
  public static Factory<UnderlyingPositionEntriesMapManager> create(
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider,
      Provider<FuturesContractsService> futuresContractsServiceProvider) {
    return new UnderlyingPositionEntriesMapManager_Factory(
        selectedAccountsManagerProvider, underlyingOrderStatusesManagerProvider,
        futuresContractsServiceProvider);
  }
}
