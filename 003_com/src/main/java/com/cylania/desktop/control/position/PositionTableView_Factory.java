/*
 * Builds PositionTableView instances for dependency injection, holding one provider per
 * constructor argument. get() asks five of them for values and hands the other four over as
 * providers, so the table can build pill cells, symbol cells, context menus and working order row
 * views when it needs them. create wraps the providers into a factory, and newInstance calls the
 * constructor with values already resolved.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.control.position.control.PositionPillCell;
import com.cylania.desktop.control.position.control.PositionSymbolCell;
import com.cylania.desktop.control.position.control.WorkingOrderRowView;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.position.SelectedPositionsManager;
import tasty.ui.profitability.TheoAccountProfitLossManager;

/**
 * Dagger factory. The controller, preferences supplier, column meta factory, selection manager and
 * theo P/L manager are resolved on each get(), while the four Provider arguments are passed through
 * unresolved.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PositionTableView_Factory implements Factory<PositionTableView> {
  // Providers are stored as given; nothing is resolved until get() runs.
  private final Provider<PositionController> positionControllerProvider;

  // Handed through the table to the column factory for the pill column.
  private final Provider<PositionPillCell> positionPillCellProvider;

  // Handed through the table to every row it creates.
  private final Provider<PositionActionsContextMenu> positionActionsContextMenuProvider;

  // Yields a Supplier, not the preferences themselves; the table calls that supplier once in its
  // constructor to read the position preferences.
  private final Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider;

  private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  // Handed through the table to the column factory for the symbol column.
  private final Provider<PositionSymbolCell> positionSymbolCellProvider;

  private final Provider<TheoAccountProfitLossManager> theoAccountProfitLossManagerProvider;

  private final Provider<WorkingOrderRowView> workingOrderRowViewProvider;

  // Parameter order matches the table constructor, and both get() and newInstance rely on that
  // order.
  public PositionTableView_Factory(Provider<PositionController> positionControllerProvider,
      Provider<PositionPillCell> positionPillCellProvider,
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<PositionSymbolCell> positionSymbolCellProvider,
      Provider<TheoAccountProfitLossManager> theoAccountProfitLossManagerProvider,
      Provider<WorkingOrderRowView> workingOrderRowViewProvider) {
    this.positionControllerProvider = positionControllerProvider;
    this.positionPillCellProvider = positionPillCellProvider;
    this.positionActionsContextMenuProvider = positionActionsContextMenuProvider;
    this.remoteDesktopPreferencesProvider = remoteDesktopPreferencesProvider;
    this.bouleColumnMetaFactoryProvider = bouleColumnMetaFactoryProvider;
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
    this.positionSymbolCellProvider = positionSymbolCellProvider;
    this.theoAccountProfitLossManagerProvider = theoAccountProfitLossManagerProvider;
    this.workingOrderRowViewProvider = workingOrderRowViewProvider;
  }

  // Each call resolves the five providers again and builds a new table. Every table therefore gets
  // whatever instances those providers hand out at that moment, and whether the controller is
  // shared depends on the providers' bindings.
  @Override
  public PositionTableView get() {
    return newInstance(positionControllerProvider.get(), positionPillCellProvider, positionActionsContextMenuProvider, remoteDesktopPreferencesProvider.get(), bouleColumnMetaFactoryProvider.get(), selectedPositionsManagerProvider.get(), positionSymbolCellProvider, theoAccountProfitLossManagerProvider.get(), workingOrderRowViewProvider);
  }

  // Static entry point that only stores the providers; it resolves nothing and builds no table.
  public static PositionTableView_Factory create(
      javax.inject.Provider<PositionController> positionControllerProvider,
      javax.inject.Provider<PositionPillCell> positionPillCellProvider,
      javax.inject.Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      javax.inject.Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider,
      javax.inject.Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
      javax.inject.Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      javax.inject.Provider<PositionSymbolCell> positionSymbolCellProvider,
      javax.inject.Provider<TheoAccountProfitLossManager> theoAccountProfitLossManagerProvider,
      javax.inject.Provider<WorkingOrderRowView> workingOrderRowViewProvider) {
    return new PositionTableView_Factory(positionControllerProvider, positionPillCellProvider, positionActionsContextMenuProvider, remoteDesktopPreferencesProvider, bouleColumnMetaFactoryProvider, selectedPositionsManagerProvider, positionSymbolCellProvider, theoAccountProfitLossManagerProvider, workingOrderRowViewProvider);
  }

  // Builds a table directly from resolved dependencies and the four pass-through providers,
  // without touching any stored provider. get() routes through here, so both paths run the same
  // constructor call.
  public static PositionTableView newInstance(PositionController positionController,
      Provider<PositionPillCell> positionPillCellProvider,
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      Supplier<RemoteDesktopPreferences> remoteDesktopPreferences,
      BouleColumnMetaFactory bouleColumnMetaFactory, SelectedPositionsManager selectedPositionsManager,
      Provider<PositionSymbolCell> positionSymbolCellProvider,
      TheoAccountProfitLossManager theoAccountProfitLossManager,
      Provider<WorkingOrderRowView> workingOrderRowViewProvider) {
    return new PositionTableView(positionController, positionPillCellProvider, positionActionsContextMenuProvider, remoteDesktopPreferences, bouleColumnMetaFactory, selectedPositionsManager, positionSymbolCellProvider, theoAccountProfitLossManager, workingOrderRowViewProvider);
  }
}
