/*
 * Builds PositionActionsContextMenu instances for Dagger from five providers. get() resolves the
 * menu factory, the analysis item and the session on each call and passes their values in. The
 * FuturesRollMenuItem and CreateCustomPositionGroupMenuItem providers are passed through
 * unresolved, so the menu can ask them for new items on every build. create wires the providers
 * into a factory, and newInstance is where the constructor is called.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.control.position.positiongroups.CreateCustomPositionGroupMenuItem;
import com.cylania.tw.net.AppTwSession;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.trade.futuresroll.FuturesRollMenuItem;
import tasty.ui.position.ManagePositionActionMenuFactory;

public final class PositionActionsContextMenu_Factory implements Factory<PositionActionsContextMenu> {
  private final Provider<ManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider;

  private final Provider<FuturesRollMenuItem> futuresRollMenuItemProvider;

  private final Provider<PositionActionsAnalysisMenuItem> analysisItemProvider;

  private final Provider<AppTwSession> twSessionProvider;

  private final Provider<CreateCustomPositionGroupMenuItem> createCustomPositionGroupMenuItemProvider;

  public PositionActionsContextMenu_Factory(
      Provider<ManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider,
      Provider<FuturesRollMenuItem> futuresRollMenuItemProvider,
      Provider<PositionActionsAnalysisMenuItem> analysisItemProvider,
      Provider<AppTwSession> twSessionProvider,
      Provider<CreateCustomPositionGroupMenuItem> createCustomPositionGroupMenuItemProvider) {
    this.managePositionActionMenuFactoryProvider = managePositionActionMenuFactoryProvider;
    this.futuresRollMenuItemProvider = futuresRollMenuItemProvider;
    this.analysisItemProvider = analysisItemProvider;
    this.twSessionProvider = twSessionProvider;
    this.createCustomPositionGroupMenuItemProvider = createCustomPositionGroupMenuItemProvider;
  }

  /**
   * Every call makes a new menu; nothing is cached at this level, so any sharing depends on what
   * the providers return.
   */
  @Override
  public PositionActionsContextMenu get() {
    return newInstance(
        managePositionActionMenuFactoryProvider.get(),
        futuresRollMenuItemProvider,
        analysisItemProvider.get(),
        twSessionProvider.get(),
        createCustomPositionGroupMenuItemProvider);
  }

  /**
   * Stores the providers as given, without resolving any of them.
   */
  public static PositionActionsContextMenu_Factory create(
      Provider<ManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider,
      Provider<FuturesRollMenuItem> futuresRollMenuItemProvider,
      Provider<PositionActionsAnalysisMenuItem> analysisItemProvider,
      Provider<AppTwSession> twSessionProvider,
      Provider<CreateCustomPositionGroupMenuItem> createCustomPositionGroupMenuItemProvider) {
    return new PositionActionsContextMenu_Factory(
        managePositionActionMenuFactoryProvider,
        futuresRollMenuItemProvider,
        analysisItemProvider,
        twSessionProvider,
        createCustomPositionGroupMenuItemProvider);
  }

  /**
   * get() goes through here as well, so the arguments must stay in the constructor's order.
   */
  public static PositionActionsContextMenu newInstance(
      ManagePositionActionMenuFactory managePositionActionMenuFactory,
      Provider<FuturesRollMenuItem> futuresRollMenuItemProvider,
      PositionActionsAnalysisMenuItem analysisItem,
      AppTwSession twSession,
      Provider<CreateCustomPositionGroupMenuItem> createCustomPositionGroupMenuItemProvider) {
    return new PositionActionsContextMenu(
        managePositionActionMenuFactory,
        futuresRollMenuItemProvider,
        analysisItem,
        twSession,
        createCustomPositionGroupMenuItemProvider);
  }
}
