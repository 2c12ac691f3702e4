package com.cylania.desktop.control.position;

import com.cylania.desktop.control.position.control.PositionPillCell;
import com.cylania.desktop.control.position.control.PositionSymbolCell;
import com.cylania.desktop.control.position.control.WorkingOrderRowView;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import java.util.function.Supplier;
import javax.inject.Provider;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.position.SelectedPositionsManager;
import tasty.ui.profitability.TheoAccountProfitLossManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PositionTableView_Factory implements Factory<PositionTableView> {
  private final Provider<PositionController> positionControllerProvider;

  private final Provider<PositionPillCell> positionPillCellProvider;

  private final Provider<PositionActionsContextMenu> positionActionsContextMenuProvider;

  private final Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider;

  private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  private final Provider<PositionSymbolCell> positionSymbolCellProvider;

  private final Provider<TheoAccountProfitLossManager> theoAccountProfitLossManagerProvider;

  private final Provider<WorkingOrderRowView> workingOrderRowViewProvider;

  public PositionTableView_Factory(Provider<PositionController> positionControllerProvider, Provider<PositionPillCell> positionPillCellProvider, Provider<PositionActionsContextMenu> positionActionsContextMenuProvider, Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider, Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider, Provider<SelectedPositionsManager> selectedPositionsManagerProvider, Provider<PositionSymbolCell> positionSymbolCellProvider, Provider<TheoAccountProfitLossManager> theoAccountProfitLossManagerProvider, Provider<WorkingOrderRowView> workingOrderRowViewProvider) {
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

  @Override
  public PositionTableView get() {
    return newInstance(positionControllerProvider.get(), positionPillCellProvider, positionActionsContextMenuProvider, remoteDesktopPreferencesProvider.get(), bouleColumnMetaFactoryProvider.get(), selectedPositionsManagerProvider.get(), positionSymbolCellProvider, theoAccountProfitLossManagerProvider.get(), workingOrderRowViewProvider);
  }

  public static PositionTableView_Factory create(Provider<PositionController> positionControllerProvider, Provider<PositionPillCell> positionPillCellProvider, Provider<PositionActionsContextMenu> positionActionsContextMenuProvider, Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider, Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider, Provider<SelectedPositionsManager> selectedPositionsManagerProvider, Provider<PositionSymbolCell> positionSymbolCellProvider, Provider<TheoAccountProfitLossManager> theoAccountProfitLossManagerProvider, Provider<WorkingOrderRowView> workingOrderRowViewProvider) {
    return new PositionTableView_Factory(positionControllerProvider, positionPillCellProvider, positionActionsContextMenuProvider, remoteDesktopPreferencesProvider, bouleColumnMetaFactoryProvider, selectedPositionsManagerProvider, positionSymbolCellProvider, theoAccountProfitLossManagerProvider, workingOrderRowViewProvider);
  }

  public static PositionTableView newInstance(PositionController positionController, Provider<PositionPillCell> positionPillCell, Provider<PositionActionsContextMenu> positionActionsContextMenu, Supplier<RemoteDesktopPreferences> remoteDesktopPreferences, BouleColumnMetaFactory bouleColumnMetaFactory, SelectedPositionsManager selectedPositionsManager, Provider<PositionSymbolCell> positionSymbolCell, TheoAccountProfitLossManager theoAccountProfitLossManager, Provider<WorkingOrderRowView> workingOrderRowView) {
    return new PositionTableView(positionController, positionPillCell, positionActionsContextMenu, remoteDesktopPreferences, bouleColumnMetaFactory, selectedPositionsManager, positionSymbolCell, theoAccountProfitLossManager, workingOrderRowView);
  }
}
