/*
 * Creates OrderHistoryMiniListView instances for Dagger. get passes the provider itself rather
 * than a resolved view, so the list's cells can ask it for order status views later; each call
 * builds a new list view.
 */
package com.cylania.desktop.orderhistory;

import com.cylania.desktop.control.order.OrderStatusView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderHistoryMiniListView_Factory implements Factory<OrderHistoryMiniListView> {
  private final Provider<OrderStatusView> orderStatusViewProvider;

  public OrderHistoryMiniListView_Factory(Provider<OrderStatusView> orderStatusViewProvider) {
    this.orderStatusViewProvider = orderStatusViewProvider;
  }

  @Override
  public OrderHistoryMiniListView get() {
    return newInstance(orderStatusViewProvider);
  }

  public static OrderHistoryMiniListView_Factory create(
      Provider<OrderStatusView> orderStatusViewProvider) {
    return new OrderHistoryMiniListView_Factory(orderStatusViewProvider);
  }

  public static OrderHistoryMiniListView newInstance(
      Provider<OrderStatusView> orderStatusViewProvider) {
    return new OrderHistoryMiniListView(orderStatusViewProvider);
  }
}
