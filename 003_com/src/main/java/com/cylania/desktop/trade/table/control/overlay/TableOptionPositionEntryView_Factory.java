/*
 * Builds TableOptionPositionEntryView instances for Dagger. Each get call resolves the account
 * controller, the accounts manager and the selection manager, then passes them to the constructor.
 * The context-menu and account-shape providers are handed over unresolved, so the view can draw
 * new instances whenever a menu is opened.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.desktop.manager.UnifiedAccountsController;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.position.SelectedPositionsManager;

public final class TableOptionPositionEntryView_Factory implements Factory<TableOptionPositionEntryView> {
  /**
   * Providers are stored as given; nothing is resolved until get is called.
   */
  private final Provider<UnifiedAccountsController> unifiedAccountsControllerProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<PositionActionsContextMenu> positionActionsContextMenuProvider;

  private final Provider<AccountShapeView> accountShapeViewProvider;

  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  public TableOptionPositionEntryView_Factory(
      Provider<UnifiedAccountsController> unifiedAccountsControllerProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider) {
    this.unifiedAccountsControllerProvider = unifiedAccountsControllerProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.positionActionsContextMenuProvider = positionActionsContextMenuProvider;
    this.accountShapeViewProvider = accountShapeViewProvider;
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
  }

  /**
   * Each call builds a new view; whether the resolved dependencies are shared across views depends
   * on how their providers are scoped.
   */
  @Override
  public TableOptionPositionEntryView get() {
    return newInstance(
        unifiedAccountsControllerProvider.get(),
        unifiedAccountsManagerProvider.get(),
        positionActionsContextMenuProvider,
        accountShapeViewProvider,
        selectedPositionsManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static TableOptionPositionEntryView_Factory create(
      Provider<UnifiedAccountsController> unifiedAccountsControllerProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider) {
    return new TableOptionPositionEntryView_Factory(
        unifiedAccountsControllerProvider,
        unifiedAccountsManagerProvider,
        positionActionsContextMenuProvider,
        accountShapeViewProvider,
        selectedPositionsManagerProvider);
  }

  /**
   * Builds a view from dependencies that are already resolved, bypassing this factory's providers;
   * the two Provider arguments still pass through unresolved.
   */
  public static TableOptionPositionEntryView newInstance(
      UnifiedAccountsController unifiedAccountsController,
      UnifiedAccountsManager unifiedAccountsManager,
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      Provider<AccountShapeView> accountShapeViewProvider,
      SelectedPositionsManager selectedPositionsManager) {
    return new TableOptionPositionEntryView(
        unifiedAccountsController,
        unifiedAccountsManager,
        positionActionsContextMenuProvider,
        accountShapeViewProvider,
        selectedPositionsManager);
  }
}
