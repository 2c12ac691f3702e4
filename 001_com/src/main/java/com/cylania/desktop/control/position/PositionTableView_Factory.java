/*
 * Builds PositionTableView instances for dependency injection from eight providers held since
 * construction. get() resolves five of them at call time and passes the pill cell, context menu
 * and symbol cell providers through unresolved, so the view can ask them for fresh objects later.
 * create() wraps a set of providers in a new factory. newInstance() is the single place that calls
 * the view's constructor, so get() and any direct caller build the view the same way.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.control.position.control.PositionPillCell;
import com.cylania.desktop.control.position.control.PositionSymbolCell;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.position.SelectedPositionsManager;
import tasty.ui.profitability.TheoAccountProfitLossManager;

/**
 * Holds only providers, never resolved values, so each get() call fetches dependencies anew and
 * builds a separate PositionTableView.
 */
public final class PositionTableView_Factory implements Factory<PositionTableView> {
  private final Provider<PositionController> positionControllerProvider;

  private final Provider<PositionPillCell> positionPillCellProvider;

  private final Provider<PositionActionsContextMenu> positionActionsContextMenuProvider;

  /**
   * Resolving this provider yields a Supplier rather than the preferences, so the view reads
   * RemoteDesktopPreferences through that Supplier each time it needs them instead of getting one
   * fixed value.
   */
  private final Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider;

  private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  private final Provider<PositionSymbolCell> positionSymbolCellProvider;

  private final Provider<TheoAccountProfitLossManager> theoAccountProfitLossManagerProvider;

  public PositionTableView_Factory(
      Provider<PositionController> positionControllerProvider,
      Provider<PositionPillCell> positionPillCellProvider,
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<PositionSymbolCell> positionSymbolCellProvider,
      Provider<TheoAccountProfitLossManager> theoAccountProfitLossManagerProvider) {
    this.positionControllerProvider = positionControllerProvider;
    this.positionPillCellProvider = positionPillCellProvider;
    this.positionActionsContextMenuProvider = positionActionsContextMenuProvider;
    this.remoteDesktopPreferencesProvider = remoteDesktopPreferencesProvider;
    this.bouleColumnMetaFactoryProvider = bouleColumnMetaFactoryProvider;
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
    this.positionSymbolCellProvider = positionSymbolCellProvider;
    this.theoAccountProfitLossManagerProvider = theoAccountProfitLossManagerProvider;
  }

  /**
   * Resolves the controller, preferences supplier, column meta factory, selection manager and
   * profit/loss manager now, but hands over the pill cell, context menu and symbol cell providers
   * as they are, since the view may need several of those objects.
   */
  @Override
  public PositionTableView get() {
    return newInstance(positionControllerProvider.get(), positionPillCellProvider, positionActionsContextMenuProvider, remoteDesktopPreferencesProvider.get(), bouleColumnMetaFactoryProvider.get(), selectedPositionsManagerProvider.get(), positionSymbolCellProvider, theoAccountProfitLossManagerProvider.get());
  }

  /**
   * Static entry point that only stores the given providers; nothing is resolved until get() is
   * called.
   */
  public static PositionTableView_Factory create(
      Provider<PositionController> positionControllerProvider,
      Provider<PositionPillCell> positionPillCellProvider,
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<PositionSymbolCell> positionSymbolCellProvider,
      Provider<TheoAccountProfitLossManager> theoAccountProfitLossManagerProvider) {
    return new PositionTableView_Factory(positionControllerProvider, positionPillCellProvider, positionActionsContextMenuProvider, remoteDesktopPreferencesProvider, bouleColumnMetaFactoryProvider, selectedPositionsManagerProvider, positionSymbolCellProvider, theoAccountProfitLossManagerProvider);
  }

  /**
   * Takes already resolved values plus the three providers and passes them to the constructor in
   * the same order it declares them, so reordering parameters here must match the
   * PositionTableView constructor.
   */
  public static PositionTableView newInstance(PositionController positionController,
      Provider<PositionPillCell> positionPillCellProvider,
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      Supplier<RemoteDesktopPreferences> remoteDesktopPreferences,
      BouleColumnMetaFactory bouleColumnMetaFactory,
      SelectedPositionsManager selectedPositionsManager,
      Provider<PositionSymbolCell> positionSymbolCellProvider,
      TheoAccountProfitLossManager theoAccountProfitLossManager) {
    return new PositionTableView(positionController, positionPillCellProvider, positionActionsContextMenuProvider, remoteDesktopPreferences, bouleColumnMetaFactory, selectedPositionsManager, positionSymbolCellProvider, theoAccountProfitLossManager);
  }
}
