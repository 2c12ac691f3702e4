package com.cylania.desktop.control.position;

import com.cylania.desktop.control.position.positiongroups.CreateCustomPositionGroupMenuItem;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.trade.futuresroll.FuturesRollMenuItem;
import tasty.ui.position.ManagePositionActionMenuFactory;

/**
 * Dagger factory. The futures roll provider is passed on unresolved, so the menu can take a new
 * FuturesRollMenuItem for each roll submenu, while the action menu factory is resolved once per menu.
 */
public final class PositionActionsContextMenu_Factory implements Factory<PositionActionsContextMenu> {
  private final Provider<ManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider;

  private final Provider<FuturesRollMenuItem> futuresRollMenuItemProvider;

  private final Provider<CreateCustomPositionGroupMenuItem> createCustomPositionGroupMenuItemProvider;

  public PositionActionsContextMenu_Factory(
      Provider<ManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider,
      Provider<FuturesRollMenuItem> futuresRollMenuItemProvider,
      Provider<CreateCustomPositionGroupMenuItem> createCustomPositionGroupMenuItemProvider) {
    this.managePositionActionMenuFactoryProvider = managePositionActionMenuFactoryProvider;
    this.futuresRollMenuItemProvider = futuresRollMenuItemProvider;
    this.createCustomPositionGroupMenuItemProvider = createCustomPositionGroupMenuItemProvider;
  }

  @Override
  public PositionActionsContextMenu get() {
    // Only the action menu factory is resolved right here; the two menu item providers are passed
    // on as Providers.
    return newInstance(managePositionActionMenuFactoryProvider.get(), futuresRollMenuItemProvider, createCustomPositionGroupMenuItemProvider);
  }

  public static PositionActionsContextMenu_Factory create(
      Provider<ManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider,
      Provider<FuturesRollMenuItem> futuresRollMenuItemProvider,
      Provider<CreateCustomPositionGroupMenuItem> createCustomPositionGroupMenuItemProvider) {
    return new PositionActionsContextMenu_Factory(managePositionActionMenuFactoryProvider, futuresRollMenuItemProvider, createCustomPositionGroupMenuItemProvider);
  }

  public static PositionActionsContextMenu newInstance(
      ManagePositionActionMenuFactory managePositionActionMenuFactory,
      Provider<FuturesRollMenuItem> futuresRollMenuItemProvider,
      Provider<CreateCustomPositionGroupMenuItem> createCustomPositionGroupMenuItemProvider) {
    return new PositionActionsContextMenu(managePositionActionMenuFactory, futuresRollMenuItemProvider, createCustomPositionGroupMenuItemProvider);
  }
}
