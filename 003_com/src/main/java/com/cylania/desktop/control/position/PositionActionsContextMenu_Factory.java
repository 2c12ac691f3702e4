package com.cylania.desktop.control.position;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.trade.futuresroll.FuturesRollMenuItem;
import tasty.ui.position.ManagePositionActionMenuFactory;

/**
 * Dagger factory. The futures roll provider is passed on unresolved, so the menu can take a new
 * FuturesRollMenuItem for each roll submenu, while the other two are resolved once per menu.
 */
public final class PositionActionsContextMenu_Factory implements Factory<PositionActionsContextMenu> {
  private final Provider<ManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider;

  private final Provider<FuturesRollMenuItem> futuresRollMenuItemProvider;

  private final Provider<PositionActionsAnalysisMenuItem> analysisItemProvider;

  public PositionActionsContextMenu_Factory(
      Provider<ManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider,
      Provider<FuturesRollMenuItem> futuresRollMenuItemProvider,
      Provider<PositionActionsAnalysisMenuItem> analysisItemProvider) {
    this.managePositionActionMenuFactoryProvider = managePositionActionMenuFactoryProvider;
    this.futuresRollMenuItemProvider = futuresRollMenuItemProvider;
    this.analysisItemProvider = analysisItemProvider;
  }

  @Override
  public PositionActionsContextMenu get() {
    // Only futuresRollMenuItemProvider is passed as a Provider; the other two dependencies are
    // resolved right here.
    return newInstance(managePositionActionMenuFactoryProvider.get(), futuresRollMenuItemProvider, analysisItemProvider.get());
  }

  public static PositionActionsContextMenu_Factory create(
      Provider<ManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider,
      Provider<FuturesRollMenuItem> futuresRollMenuItemProvider,
      Provider<PositionActionsAnalysisMenuItem> analysisItemProvider) {
    return new PositionActionsContextMenu_Factory(managePositionActionMenuFactoryProvider, futuresRollMenuItemProvider, analysisItemProvider);
  }

  public static PositionActionsContextMenu newInstance(
      ManagePositionActionMenuFactory managePositionActionMenuFactory,
      Provider<FuturesRollMenuItem> futuresRollMenuItemProvider,
      PositionActionsAnalysisMenuItem analysisItem) {
    return new PositionActionsContextMenu(managePositionActionMenuFactory, futuresRollMenuItemProvider, analysisItem);
  }
}
