/*
 * Dagger factory that builds UnderlyingOrderStatusesManager from a provider of the selected
 * accounts manager.
 */
package com.cylania.ui.manager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnderlyingOrderStatusesManager_Factory implements Factory<UnderlyingOrderStatusesManager> {
  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  public UnderlyingOrderStatusesManager_Factory(
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider) {
    assert selectedAccountsManagerProvider != null;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
  }

  @Override
  public UnderlyingOrderStatusesManager get() {
    // Each call returns a new manager. Its constructor registers a new observer with whatever
    // selected accounts manager the provider returns.
    return new UnderlyingOrderStatusesManager(selectedAccountsManagerProvider.get());
  }

  public static Factory<UnderlyingOrderStatusesManager> create(
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider) {
    return new UnderlyingOrderStatusesManager_Factory(selectedAccountsManagerProvider);
  }
}
