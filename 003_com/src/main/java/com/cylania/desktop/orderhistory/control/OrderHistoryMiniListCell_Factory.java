/*
 * Builds OrderHistoryMiniListCell instances for dagger from two providers. Each get() resolves the
 * actions menu right away. The view provider is passed on unresolved, so the cell takes its own
 * view from it.
 */
package com.cylania.desktop.orderhistory.control;

import com.cylania.desktop.control.order.OrderStatusView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderHistoryMiniListCell_Factory implements Factory<OrderHistoryMiniListCell> {
  private final Provider<OrderStatusActionsContextMenu> actionsMenuProvider;

  private final Provider<OrderStatusView> orderStatusViewProvider;

  public OrderHistoryMiniListCell_Factory(
      Provider<OrderStatusActionsContextMenu> actionsMenuProvider,
      Provider<OrderStatusView> orderStatusViewProvider) {
    this.actionsMenuProvider = actionsMenuProvider;
    this.orderStatusViewProvider = orderStatusViewProvider;
  }

  @Override
  public OrderHistoryMiniListCell get() {
    // The menu provider is asked once per cell built. The cell's own view comes later, inside its
    // constructor.
    return newInstance(actionsMenuProvider.get(), orderStatusViewProvider);
  }

  public static OrderHistoryMiniListCell_Factory create(
      Provider<OrderStatusActionsContextMenu> actionsMenuProvider,
      Provider<OrderStatusView> orderStatusViewProvider) {
    return new OrderHistoryMiniListCell_Factory(actionsMenuProvider, orderStatusViewProvider);
  }

  /**
   * Lets a caller that already holds a menu build a cell without going through the factory
   * instance.
   */
  public static OrderHistoryMiniListCell newInstance(
      OrderStatusActionsContextMenu actionsMenu,
      Provider<OrderStatusView> orderStatusViewProvider) {
    return new OrderHistoryMiniListCell(actionsMenu, orderStatusViewProvider);
  }
}
