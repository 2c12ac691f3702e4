/*
 * Builds OrderStatusesManager instances for dependency injection from four Providers, one per
 * constructor parameter, stored when the factory is built. Each get() call pulls a value from
 * every provider in constructor order and hands them to newInstance, which calls the manager's
 * constructor. The static create method and the public constructor are two ways to build the same
 * factory.
 */
package com.cylania.desktop.orderhistory.model;

import com.cylania.trade.service.OrderStatusService;
import com.cylania.ui.manager.SelectedAccountsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.cylania.ui.manager.UnderlyingOrderStatusesManager;

public final class OrderStatusesManager_Factory implements Factory<OrderStatusesManager> {
  private final Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider;

  private final Provider<OrderStatusService> orderStatusServiceProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  /**
   * Each get() asks this provider for a wrapper, so the manager's state filter and selected states
   * come from whatever object it returns.
   */
  private final Provider<OrderStatusStateFilterWrapper> stateFilterWrapperProvider;

  public OrderStatusesManager_Factory(
      Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider,
      Provider<OrderStatusService> orderStatusServiceProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<OrderStatusStateFilterWrapper> stateFilterWrapperProvider) {
    this.orderStatusesManagerProvider = orderStatusesManagerProvider;
    this.orderStatusServiceProvider = orderStatusServiceProvider;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.stateFilterWrapperProvider = stateFilterWrapperProvider;
  }

  @Override
  public OrderStatusesManager get() {
    // Builds a new manager on each call, which runs its constructor setup again, including loading
    // the right sidebar preferences and registering its listeners.
    return newInstance(orderStatusesManagerProvider.get(), orderStatusServiceProvider.get(), selectedAccountsManagerProvider.get(), stateFilterWrapperProvider.get());
  }

  public static OrderStatusesManager_Factory create(
      Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider,
      Provider<OrderStatusService> orderStatusServiceProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<OrderStatusStateFilterWrapper> stateFilterWrapperProvider) {
    return new OrderStatusesManager_Factory(orderStatusesManagerProvider, orderStatusServiceProvider, selectedAccountsManagerProvider, stateFilterWrapperProvider);
  }

  /**
   * Lets callers that already hold all four values build a manager without going through
   * providers.
   */
  public static OrderStatusesManager newInstance(
      UnderlyingOrderStatusesManager orderStatusesManager, OrderStatusService orderStatusService,
      SelectedAccountsManager selectedAccountsManager,
      OrderStatusStateFilterWrapper stateFilterWrapper) {
    return new OrderStatusesManager(orderStatusesManager, orderStatusService, selectedAccountsManager, stateFilterWrapper);
  }
}
