/*
 * Builds OrderChainsSidebarView instances for Dagger from four providers. get resolves the
 * manager, security controller and filter providers at call time. It passes the table-view
 * provider through unresolved, because the view's constructor takes a Provider and calls it
 * itself. The static create and newInstance methods let wiring code build the factory, or a view,
 * without going through an instance.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.desktop.manager.SelectedSecurityController;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderchains.OrderChainsTableManager;

public final class OrderChainsSidebarView_Factory implements Factory<OrderChainsSidebarView> {
  private final Provider<OrderChainsTableView> orderChainsTableViewProvider;

  private final Provider<OrderChainsTableManager> orderChainsTableManagerProvider;

  private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

  private final Provider<OrderChainsFilter> orderChainsFilterProvider;

  public OrderChainsSidebarView_Factory(
      Provider<OrderChainsTableView> orderChainsTableViewProvider,
      Provider<OrderChainsTableManager> orderChainsTableManagerProvider,
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<OrderChainsFilter> orderChainsFilterProvider) {
    this.orderChainsTableViewProvider = orderChainsTableViewProvider;
    this.orderChainsTableManagerProvider = orderChainsTableManagerProvider;
    this.selectedSecurityControllerProvider = selectedSecurityControllerProvider;
    this.orderChainsFilterProvider = orderChainsFilterProvider;
  }

  @Override
  public OrderChainsSidebarView get() {
    // Each call constructs a new view; nothing is cached here, so any sharing depends on how this
    // factory is scoped by its caller.
    return newInstance(orderChainsTableViewProvider, orderChainsTableManagerProvider.get(), selectedSecurityControllerProvider.get(), orderChainsFilterProvider.get());
  }

  public static OrderChainsSidebarView_Factory create(
      Provider<OrderChainsTableView> orderChainsTableViewProvider,
      Provider<OrderChainsTableManager> orderChainsTableManagerProvider,
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<OrderChainsFilter> orderChainsFilterProvider) {
    // Only stores the providers; none of them is called until get runs.
    return new OrderChainsSidebarView_Factory(orderChainsTableViewProvider, orderChainsTableManagerProvider, selectedSecurityControllerProvider, orderChainsFilterProvider);
  }

  public static OrderChainsSidebarView newInstance(
      Provider<OrderChainsTableView> orderChainsTableViewProvider,
      OrderChainsTableManager orderChainsTableManager,
      SelectedSecurityController selectedSecurityController, OrderChainsFilter orderChainsFilter) {
    // Takes already-resolved dependencies except the table view, matching the view constructor's
    // signature.
    return new OrderChainsSidebarView(orderChainsTableViewProvider, orderChainsTableManager, selectedSecurityController, orderChainsFilter);
  }
}
