/*
 * Supplies ComplexOrderStatusNode instances through Dagger's Factory contract. Each get() resolves
 * a new context menu from menuProvider but hands the CustomOrderStatusView provider itself to the
 * node, so the node obtains its custom views when it needs them. create() builds a factory from
 * the two providers, and newInstance() is the direct construction path that get() delegates to.
 */
package com.cylania.desktop.control.order;

import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComplexOrderStatusNode_Factory implements Factory<ComplexOrderStatusNode> {
  private final Provider<OrderStatusActionsContextMenu> menuProvider;

  private final Provider<ComplexOrderStatusNode.CustomOrderStatusView> customOrderStatusViewProvider;

  public ComplexOrderStatusNode_Factory(
      Provider<OrderStatusActionsContextMenu> menuProvider,
      Provider<ComplexOrderStatusNode.CustomOrderStatusView> customOrderStatusViewProvider) {
    this.menuProvider = menuProvider;
    this.customOrderStatusViewProvider = customOrderStatusViewProvider;
  }

  @Override
  public ComplexOrderStatusNode get() {
    return newInstance(menuProvider.get(), customOrderStatusViewProvider);
  }

  public static ComplexOrderStatusNode_Factory create(
      Provider<OrderStatusActionsContextMenu> menuProvider,
      Provider<ComplexOrderStatusNode.CustomOrderStatusView> customOrderStatusViewProvider) {
    return new ComplexOrderStatusNode_Factory(menuProvider, customOrderStatusViewProvider);
  }

  public static ComplexOrderStatusNode newInstance(OrderStatusActionsContextMenu menu, Provider<ComplexOrderStatusNode.CustomOrderStatusView> customOrderStatusViewProvider) {
    return new ComplexOrderStatusNode(menu, customOrderStatusViewProvider);
  }
}
