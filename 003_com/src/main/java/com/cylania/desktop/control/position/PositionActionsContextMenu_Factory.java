package com.cylania.desktop.control.position;

import com.cylania.desktop.control.position.positiongroups.CreateCustomPositionGroupMenuItem;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.desktop.trade.futuresroll.FuturesRollMenuItem;
import tasty.ui.position.ManagePositionActionMenuFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PositionActionsContextMenu_Factory implements Factory<PositionActionsContextMenu> {
  private final Provider<ManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider;

  private final Provider<FuturesRollMenuItem> futuresRollMenuItemProvider;

  private final Provider<CreateCustomPositionGroupMenuItem> createCustomPositionGroupMenuItemProvider;

  public PositionActionsContextMenu_Factory(Provider<ManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider, Provider<FuturesRollMenuItem> futuresRollMenuItemProvider, Provider<CreateCustomPositionGroupMenuItem> createCustomPositionGroupMenuItemProvider) {
    this.managePositionActionMenuFactoryProvider = managePositionActionMenuFactoryProvider;
    this.futuresRollMenuItemProvider = futuresRollMenuItemProvider;
    this.createCustomPositionGroupMenuItemProvider = createCustomPositionGroupMenuItemProvider;
  }

  @Override
  public PositionActionsContextMenu get() {
    return newInstance(managePositionActionMenuFactoryProvider.get(), futuresRollMenuItemProvider, createCustomPositionGroupMenuItemProvider);
  }

  public static PositionActionsContextMenu_Factory create(Provider<ManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider, Provider<FuturesRollMenuItem> futuresRollMenuItemProvider, Provider<CreateCustomPositionGroupMenuItem> createCustomPositionGroupMenuItemProvider) {
    return new PositionActionsContextMenu_Factory(managePositionActionMenuFactoryProvider, futuresRollMenuItemProvider, createCustomPositionGroupMenuItemProvider);
  }

  public static PositionActionsContextMenu newInstance(ManagePositionActionMenuFactory managePositionActionMenuFactory, Provider<FuturesRollMenuItem> futuresRollMenuItem, Provider<CreateCustomPositionGroupMenuItem> createCustomPositionGroupMenuItem) {
    return new PositionActionsContextMenu(managePositionActionMenuFactory, futuresRollMenuItem, createCustomPositionGroupMenuItem);
  }
}
