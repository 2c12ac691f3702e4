/*
 * Dagger factory for PositionDetailTableView that holds one provider per constructor dependency.
 * On get(), the controller, column meta factory and selection manager are resolved right away. The
 * context menu and account shape view providers are passed through unresolved, matching the
 * constructor's Provider parameters. create() builds the factory, and newInstance() calls the
 * constructor directly with values already in hand.
 */
package com.cylania.desktop.control.positiondetail.control;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.desktop.control.positiondetail.PositionDetailController;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.position.SelectedPositionsManager;

public final class PositionDetailTableView_Factory implements Factory<PositionDetailTableView> {
  private final Provider<PositionDetailController> positionDetailControllerProvider;

  /**
   * Never resolved here; it is passed through so table rows can request context menus from it.
   */
  private final Provider<PositionActionsContextMenu> positionActionsContextMenuProvider;

  /**
   * Never resolved here; the account column's cell factory draws shape views from it.
   */
  private final Provider<AccountShapeView> accountShapeViewProvider;

  private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  public PositionDetailTableView_Factory(
      Provider<PositionDetailController> positionDetailControllerProvider,
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider) {
    this.positionDetailControllerProvider = positionDetailControllerProvider;
    this.positionActionsContextMenuProvider = positionActionsContextMenuProvider;
    this.accountShapeViewProvider = accountShapeViewProvider;
    this.bouleColumnMetaFactoryProvider = bouleColumnMetaFactoryProvider;
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
  }

  @Override
  public PositionDetailTableView get() {
    // Each call resolves the controller, column meta factory and selection manager afresh through
    // their providers. Whether that yields shared or new objects depends on how those providers
    // are bound.
    return newInstance(positionDetailControllerProvider.get(), positionActionsContextMenuProvider, accountShapeViewProvider, bouleColumnMetaFactoryProvider.get(), selectedPositionsManagerProvider.get());
  }

  /**
   * Equivalent to calling the constructor; it offers a static entry point for building the
   * factory.
   */
  public static PositionDetailTableView_Factory create(
      Provider<PositionDetailController> positionDetailControllerProvider,
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider) {
    return new PositionDetailTableView_Factory(positionDetailControllerProvider, positionActionsContextMenuProvider, accountShapeViewProvider, bouleColumnMetaFactoryProvider, selectedPositionsManagerProvider);
  }

  /**
   * Skips provider lookup for the three plain dependencies. Callers must supply those resolved
   * instances themselves, while the two Provider arguments still pass straight through.
   */
  public static PositionDetailTableView newInstance(
      PositionDetailController positionDetailController,
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      Provider<AccountShapeView> accountShapeViewProvider,
      BouleColumnMetaFactory bouleColumnMetaFactory,
      SelectedPositionsManager selectedPositionsManager) {
    return new PositionDetailTableView(positionDetailController, positionActionsContextMenuProvider, accountShapeViewProvider, bouleColumnMetaFactory, selectedPositionsManager);
  }
}
