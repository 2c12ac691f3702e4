/*
 * Dagger factory that builds OrderChainsTableView. get resolves the controller, the
 * selected-positions manager, the session and the snapshot stage each time it is called. It
 * forwards the DescriptionCell and PositionActionsContextMenu providers unresolved, because the
 * view and its rows take new cells and menus from them on demand rather than sharing one instance.
 * create only stores the six providers, and newInstance is where the constructor is called, with
 * its arguments in the constructor's order.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.trade.model.TradeSession;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.position.SelectedPositionsManager;

public final class OrderChainsTableView_Factory implements Factory<OrderChainsTableView> {
  private final Provider<OrderChainsController> orderChainsControllerProvider;

  /**
   * Forwarded as a provider; the symbol-strategy column takes description cells from it.
   */
  private final Provider<DescriptionCell> descriptionCellProvider;

  /**
   * Forwarded as a provider and handed on to each row the view creates.
   */
  private final Provider<PositionActionsContextMenu> positionActionsContextMenuProvider;

  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  /**
   * Resolved on each get call; since the stage is marked reusable, several views can receive the
   * same window.
   */
  private final Provider<OrderChainsSnapshotStage> orderChainsSnapshotStageProvider;

  public OrderChainsTableView_Factory(
      Provider<OrderChainsController> orderChainsControllerProvider,
      Provider<DescriptionCell> descriptionCellProvider,
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<OrderChainsSnapshotStage> orderChainsSnapshotStageProvider) {
    this.orderChainsControllerProvider = orderChainsControllerProvider;
    this.descriptionCellProvider = descriptionCellProvider;
    this.positionActionsContextMenuProvider = positionActionsContextMenuProvider;
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.orderChainsSnapshotStageProvider = orderChainsSnapshotStageProvider;
  }

  @Override
  public OrderChainsTableView get() {
    return newInstance(
        orderChainsControllerProvider.get(),
        descriptionCellProvider,
        positionActionsContextMenuProvider,
        selectedPositionsManagerProvider.get(),
        tradeSessionProvider.get(),
        orderChainsSnapshotStageProvider.get());
  }

  public static OrderChainsTableView_Factory create(
      Provider<OrderChainsController> orderChainsControllerProvider,
      Provider<DescriptionCell> descriptionCellProvider,
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<OrderChainsSnapshotStage> orderChainsSnapshotStageProvider) {
    return new OrderChainsTableView_Factory(
        orderChainsControllerProvider,
        descriptionCellProvider,
        positionActionsContextMenuProvider,
        selectedPositionsManagerProvider,
        tradeSessionProvider,
        orderChainsSnapshotStageProvider);
  }

  public static OrderChainsTableView newInstance(
      OrderChainsController orderChainsController,
      Provider<DescriptionCell> descriptionCellProvider,
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      SelectedPositionsManager selectedPositionsManager,
      TradeSession tradeSession,
      OrderChainsSnapshotStage orderChainsSnapshotStage) {
    return new OrderChainsTableView(
        orderChainsController,
        descriptionCellProvider,
        positionActionsContextMenuProvider,
        selectedPositionsManager,
        tradeSession,
        orderChainsSnapshotStage);
  }
}
