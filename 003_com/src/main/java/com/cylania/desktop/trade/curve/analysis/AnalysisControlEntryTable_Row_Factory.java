/*
 * Builds AnalysisControlEntryTable.Row objects for a given paginated table. The table arrives at
 * call time, and the remaining dependencies come from five stored providers. Each get(table) call
 * resolves the selected-positions manager, the focus manager and the leg selection tracker right
 * away. It passes both context menu providers to the Row unresolved, so the row obtains a menu
 * only when it asks its provider for one. Every call produces a new Row.
 */
package com.cylania.desktop.trade.curve.analysis;

import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.desktop.trade.control.OrderLegActionsContextMenu;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisSecurityEntry;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;

import javax.inject.Provider;

import com.cylania.javafx.control.PaginatedTableView;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.position.SelectedPositionsManager;

public final class AnalysisControlEntryTable_Row_Factory {
  /**
   * This provider is kept unresolved and handed to each Row.
   */
  private final Provider<PositionActionsContextMenu> positionActionsContextMenuProvider;

  /**
   * Resolved once per created Row.
   */
  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  /**
   * Resolved once per created Row.
   */
  private final Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider;

  /**
   * Resolved once per created Row.
   */
  private final Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider;

  /**
   * Like the position menu, this provider is passed through lazily.
   */
  private final Provider<OrderLegActionsContextMenu> orderLegActionsContextMenuProvider;

  public AnalysisControlEntryTable_Row_Factory(
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider,
      Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider,
      Provider<OrderLegActionsContextMenu> orderLegActionsContextMenuProvider) {
    this.positionActionsContextMenuProvider = positionActionsContextMenuProvider;
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
    this.orderEntryFocusManagerProvider = orderEntryFocusManagerProvider;
    this.orderEntryLegSelectionTrackerProvider = orderEntryLegSelectionTrackerProvider;
    this.orderLegActionsContextMenuProvider = orderLegActionsContextMenuProvider;
  }

  /**
   * The table argument is the only dependency that is not injected, and it ties the new row to the
   * table that asked for it.
   */
  public AnalysisControlEntryTable.Row get(PaginatedTableView<CurveAnalysisSecurityEntry> table) {
    return newInstance(
        table, positionActionsContextMenuProvider, selectedPositionsManagerProvider.get(), orderEntryFocusManagerProvider.get(), orderEntryLegSelectionTrackerProvider.get(), orderLegActionsContextMenuProvider);
  }

  /**
   * Stores the five providers without resolving any of them, so no dependency is touched until get
   * is called.
   */
  public static AnalysisControlEntryTable_Row_Factory create(
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider,
      Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider,
      Provider<OrderLegActionsContextMenu> orderLegActionsContextMenuProvider) {
    return new AnalysisControlEntryTable_Row_Factory(
        positionActionsContextMenuProvider, selectedPositionsManagerProvider, orderEntryFocusManagerProvider, orderEntryLegSelectionTrackerProvider, orderLegActionsContextMenuProvider);
  }

  /**
   * Takes three services already resolved and two providers that are not, matching the Row
   * constructor's parameter order exactly.
   */
  public static AnalysisControlEntryTable.Row newInstance(
      PaginatedTableView<CurveAnalysisSecurityEntry> table,
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      SelectedPositionsManager selectedPositionsManager,
      OrderEntryFocusManager orderEntryFocusManager,
      OrderEntryLegSelectionTracker orderEntryLegSelectionTracker,
      Provider<OrderLegActionsContextMenu> orderLegActionsContextMenuProvider) {
    return new AnalysisControlEntryTable.Row(
        table, positionActionsContextMenuProvider, selectedPositionsManager, orderEntryFocusManager, orderEntryLegSelectionTracker, orderLegActionsContextMenuProvider);
  }
}
