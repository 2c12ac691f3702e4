/*
 * A Dagger factory that builds a new OrderStatusPaginationManager on each get() call. It takes one
 * value from each of four providers and passes them in the constructor's parameter order.
 */
package com.cylania.desktop.orderstatus.model;

import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.trade.service.OrderStatusService;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.UnderlyingOrderStatusesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderStatusPaginationManager_Factory implements Factory<OrderStatusPaginationManager> {
  private final Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider;

  private final Provider<OrderStatusService> orderStatusServiceProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<DesktopPreferences> desktopPreferencesProvider;

  public OrderStatusPaginationManager_Factory(
      Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider,
      Provider<OrderStatusService> orderStatusServiceProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider fails later,
    // inside get().
    assert orderStatusesManagerProvider != null;
    this.orderStatusesManagerProvider = orderStatusesManagerProvider;
    assert orderStatusServiceProvider != null;
    this.orderStatusServiceProvider = orderStatusServiceProvider;
    assert selectedAccountsManagerProvider != null;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    assert desktopPreferencesProvider != null;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
  }

  @Override
  public OrderStatusPaginationManager get() {
    // Every call asks each provider again and returns a separate manager, so no instance is cached
    // here.
    return new OrderStatusPaginationManager(
        orderStatusesManagerProvider.get(),
        orderStatusServiceProvider.get(),
        selectedAccountsManagerProvider.get(),
        desktopPreferencesProvider.get());
  }

  /**
   * This static entry point does the same as the constructor, returning the factory as its Factory
   * interface.
   */
  public static Factory<OrderStatusPaginationManager> create(
      Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider,
      Provider<OrderStatusService> orderStatusServiceProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider) {
    return new OrderStatusPaginationManager_Factory(orderStatusesManagerProvider, orderStatusServiceProvider, selectedAccountsManagerProvider, desktopPreferencesProvider);
  }
}
