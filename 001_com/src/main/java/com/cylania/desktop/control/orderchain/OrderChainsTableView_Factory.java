/*
 * Builds OrderChainsTableView instances for dependency injection from six providers. get()
 * resolves four of the providers to instances at call time. It passes the description-cell and
 * context-menu providers through unresolved, matching the view's constructor. create wraps a set
 * of providers in a factory, and newInstance builds the view directly from values that are already
 * resolved.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.trade.model.TradeSession;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderchains.OrderChainsTableManager;
import tasty.ui.position.SelectedPositionsManager;

public final class OrderChainsTableView_Factory implements Factory<OrderChainsTableView> {
  /**
   * There is one provider for each constructor argument of the view, stored as given.
   */
  private final Provider<OrderChainsTableManager> orderChainsManagerProvider;

  private final Provider<DescriptionCell> descriptionCellProvider;

  private final Provider<PositionActionsContextMenu> positionActionsContextMenuProvider;

  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<OrderChainsSnapshotStage> orderChainsSnapshotStageProvider;

  public OrderChainsTableView_Factory(Provider<OrderChainsTableManager> orderChainsManagerProvider,
      Provider<DescriptionCell> descriptionCellProvider,
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<OrderChainsSnapshotStage> orderChainsSnapshotStageProvider) {
    this.orderChainsManagerProvider = orderChainsManagerProvider;
    this.descriptionCellProvider = descriptionCellProvider;
    this.positionActionsContextMenuProvider = positionActionsContextMenuProvider;
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.orderChainsSnapshotStageProvider = orderChainsSnapshotStageProvider;
  }

  @Override
  public OrderChainsTableView get() {
    // Each call queries the providers again and builds a new view. Whether the manager, selection
    // manager, session and snapshot stage are shared between views depends on what their providers
    // return.
    return newInstance(orderChainsManagerProvider.get(), descriptionCellProvider,
        positionActionsContextMenuProvider, selectedPositionsManagerProvider.get(),
        tradeSessionProvider.get(), orderChainsSnapshotStageProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static OrderChainsTableView_Factory create(
      Provider<OrderChainsTableManager> orderChainsManagerProvider,
      Provider<DescriptionCell> descriptionCellProvider,
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<OrderChainsSnapshotStage> orderChainsSnapshotStageProvider) {
    return new OrderChainsTableView_Factory(orderChainsManagerProvider, descriptionCellProvider,
        positionActionsContextMenuProvider, selectedPositionsManagerProvider, tradeSessionProvider,
        orderChainsSnapshotStageProvider);
  }

  /**
   * Lets callers that already hold the resolved dependencies build a view without going through
   * providers. get() also routes through here.
   */
  public static OrderChainsTableView newInstance(OrderChainsTableManager orderChainsManager,
      Provider<DescriptionCell> descriptionCellProvider,
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      SelectedPositionsManager selectedPositionsManager, TradeSession tradeSession,
      OrderChainsSnapshotStage orderChainsSnapshotStage) {
    return new OrderChainsTableView(orderChainsManager, descriptionCellProvider,
        positionActionsContextMenuProvider, selectedPositionsManager, tradeSession,
        orderChainsSnapshotStage);
  }
}
