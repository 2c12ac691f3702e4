/*
 * Dagger Factory for OrderStatusActionsContextMenu, holding one provider per constructor
 * dependency. Each get() builds a new menu. It resolves the follow-feed menu factory and the
 * management controller on the spot. The futures roll and custom order status view providers are
 * passed on unresolved, so the menu can request fresh instances as it builds submenus and its
 * popup.
 */
package com.cylania.desktop.orderhistory.control;

import com.cylania.desktop.control.order.ComplexOrderStatusNode;
import com.cylania.desktop.trade.DesktopOrderStatusManagementController;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.trade.futuresroll.FuturesRollMenuItem;
import tasty.follow.ui.FollowFeedOrderStatusActionMenuFactory;

public final class OrderStatusActionsContextMenu_Factory implements Factory<OrderStatusActionsContextMenu> {
  private final Provider<FollowFeedOrderStatusActionMenuFactory> orderStatusActionMenuFactoryProvider;

  /**
   * Handed to the menu unresolved; the menu calls get() once for each futures-spread submenu it
   * builds.
   */
  private final Provider<FuturesRollMenuItem> futuresRollMenuItemProvider;

  /**
   * Handed to the menu unresolved; the menu passes it to ComplexOrderPopup.createForOrderStatus.
   */
  private final Provider<ComplexOrderStatusNode.CustomOrderStatusView> customOrderStatusViewProvider;

  private final Provider<DesktopOrderStatusManagementController> orderStatusManagementControllerProvider;

  public OrderStatusActionsContextMenu_Factory(
      Provider<FollowFeedOrderStatusActionMenuFactory> orderStatusActionMenuFactoryProvider,
      Provider<FuturesRollMenuItem> futuresRollMenuItemProvider,
      Provider<ComplexOrderStatusNode.CustomOrderStatusView> customOrderStatusViewProvider,
      Provider<DesktopOrderStatusManagementController> orderStatusManagementControllerProvider) {
    this.orderStatusActionMenuFactoryProvider = orderStatusActionMenuFactoryProvider;
    this.futuresRollMenuItemProvider = futuresRollMenuItemProvider;
    this.customOrderStatusViewProvider = customOrderStatusViewProvider;
    this.orderStatusManagementControllerProvider = orderStatusManagementControllerProvider;
  }

  @Override
  public OrderStatusActionsContextMenu get() {
    // Only the menu factory and the controller are resolved here. The other two providers go to
    // the constructor as they are, so get() creates no roll item or custom view itself.
    return newInstance(
        orderStatusActionMenuFactoryProvider.get(),
        futuresRollMenuItemProvider,
        customOrderStatusViewProvider,
        orderStatusManagementControllerProvider.get());
  }

  /**
   * Static entry point that builds the factory from the four providers, in the same order as the
   * constructor.
   */
  public static OrderStatusActionsContextMenu_Factory create(
      Provider<FollowFeedOrderStatusActionMenuFactory> orderStatusActionMenuFactoryProvider,
      Provider<FuturesRollMenuItem> futuresRollMenuItemProvider,
      Provider<ComplexOrderStatusNode.CustomOrderStatusView> customOrderStatusViewProvider,
      Provider<DesktopOrderStatusManagementController> orderStatusManagementControllerProvider) {
    return new OrderStatusActionsContextMenu_Factory(
        orderStatusActionMenuFactoryProvider,
        futuresRollMenuItemProvider,
        customOrderStatusViewProvider,
        orderStatusManagementControllerProvider);
  }

  /**
   * Builds a menu directly from values the caller already holds. The two providers are kept so the
   * menu can request fresh instances itself.
   */
  public static OrderStatusActionsContextMenu newInstance(
      FollowFeedOrderStatusActionMenuFactory orderStatusActionMenuFactory,
      Provider<FuturesRollMenuItem> futuresRollMenuItemProvider,
      Provider<ComplexOrderStatusNode.CustomOrderStatusView> customOrderStatusViewProvider,
      DesktopOrderStatusManagementController orderStatusManagementController) {
    return new OrderStatusActionsContextMenu(
        orderStatusActionMenuFactory,
        futuresRollMenuItemProvider,
        customOrderStatusViewProvider,
        orderStatusManagementController);
  }
}
