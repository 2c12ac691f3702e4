/*
 * Dagger-style factory for OrderStatusesManager: it keeps one Provider per constructor argument
 * and, on each get, pulls the UnderlyingOrderStatusesManager, OrderStatusService,
 * SelectedAccountsManager and OrderStatusStateFilterWrapper and passes them to the injectable
 * constructor, producing a new manager every call. Whether those dependencies are shared between
 * managers depends on the providers supplied, not on this class.
 */
package com.cylania.desktop.orderhistory.model;

import com.cylania.trade.service.OrderStatusService;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.UnderlyingOrderStatusesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderStatusesManager_Factory implements Factory<OrderStatusesManager>{
  private final Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider;
  private final Provider<OrderStatusService> orderStatusServiceProvider;
  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;
  private final Provider<OrderStatusStateFilterWrapper> stateFilterWrapperProvider;
  
  public OrderStatusesManager_Factory(Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider, Provider<OrderStatusService> orderStatusServiceProvider, Provider<SelectedAccountsManager> selectedAccountsManagerProvider, Provider<OrderStatusStateFilterWrapper> stateFilterWrapperProvider) {  
    // These null checks are Java asserts, so they run only when assertions are enabled; otherwise
    // a null provider fails later, when get calls it.
    assert orderStatusesManagerProvider != null;
    this.orderStatusesManagerProvider = orderStatusesManagerProvider;
    assert orderStatusServiceProvider != null;
    this.orderStatusServiceProvider = orderStatusServiceProvider;
    assert selectedAccountsManagerProvider != null;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    assert stateFilterWrapperProvider != null;
    this.stateFilterWrapperProvider = stateFilterWrapperProvider;
  }
  
  @Override
  public OrderStatusesManager get() {  
    // Argument order must match the constructor: underlying-statuses manager, service, selected
    // accounts, then state filter wrapper.
    return new OrderStatusesManager(orderStatusesManagerProvider.get(), orderStatusServiceProvider.get(), selectedAccountsManagerProvider.get(), stateFilterWrapperProvider.get());
  }
  
  /**
   * Static shorthand for the constructor, returning the factory typed as its Factory interface.
   */
  public static Factory<OrderStatusesManager> create(Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider, Provider<OrderStatusService> orderStatusServiceProvider, Provider<SelectedAccountsManager> selectedAccountsManagerProvider, Provider<OrderStatusStateFilterWrapper> stateFilterWrapperProvider) {
    return new OrderStatusesManager_Factory(orderStatusesManagerProvider, orderStatusServiceProvider, selectedAccountsManagerProvider, stateFilterWrapperProvider);
  }
}
