/*
 * Builds TableStockPositionEntryView instances for Dagger dependency injection. get() resolves
 * SelectedPositionsManager from its provider on every call. The PositionActionsContextMenu
 * provider is handed over unresolved, so the view decides when to obtain a menu and how many.
 * create() only wraps the providers. newInstance() builds the view directly from ready arguments
 * and is also the path get() takes.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.control.position.PositionActionsContextMenu;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.position.SelectedPositionsManager;

public final class TableStockPositionEntryView_Factory implements Factory<TableStockPositionEntryView> {
  private final Provider<PositionActionsContextMenu> positionActionsContextMenuProvider;

  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  public TableStockPositionEntryView_Factory(
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider) {
    // Both providers are stored as given and only read in get(), so the factory can be shared and
    // asked for many views.
    this.positionActionsContextMenuProvider = positionActionsContextMenuProvider;
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
  }

  @Override
  public TableStockPositionEntryView get() {
    // The selected-positions manager is fetched anew on each get(), while the context-menu
    // provider itself is passed on.
    return newInstance(positionActionsContextMenuProvider, selectedPositionsManagerProvider.get());
  }

  public static TableStockPositionEntryView_Factory create(
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider) {
    return new TableStockPositionEntryView_Factory(positionActionsContextMenuProvider, selectedPositionsManagerProvider);
  }

  public static TableStockPositionEntryView newInstance(
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      SelectedPositionsManager selectedPositionsManager) {
    return new TableStockPositionEntryView(positionActionsContextMenuProvider, selectedPositionsManager);
  }
}
