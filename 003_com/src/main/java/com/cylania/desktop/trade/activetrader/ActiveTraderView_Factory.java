/*
 * Dagger factory for ActiveTraderView. It stores one controller provider and three child-view
 * providers. On each get it resolves only the controller and passes the three view providers on
 * unresolved; the view calls each of them once in its constructor.
 */
package com.cylania.desktop.trade.activetrader;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderInfoSidebar;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderTableView;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderVisualizerContainer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveTraderView_Factory
    implements Factory<ActiveTraderView> {
  /**
   * Called once per get; its result goes straight into the view's order entry controls.
   */
  private final Provider<ActiveTraderController> activeTraderControllerProvider;

  /**
   * Passed through unresolved; ActiveTraderView calls it in its constructor, so a table is created
   * with each view.
   */
  private final Provider<ActiveTraderTableView> tableViewProvider;

  /**
   * Passed through like the table provider; the view calls it after the visualizer provider.
   */
  private final Provider<ActiveTraderInfoSidebar> activeTraderInfoSidebarProvider;

  /**
   * Its position in newInstance comes after the sidebar provider, matching the ActiveTraderView
   * constructor, even though the view calls it before the sidebar.
   */
  private final Provider<ActiveTraderVisualizerContainer> activeTraderVisualizerContainerProvider;

  /**
   * Only stores the providers and calls none of them.
   */
  public ActiveTraderView_Factory(
      Provider<ActiveTraderController> activeTraderControllerProvider,
      Provider<ActiveTraderTableView> tableViewProvider,
      Provider<ActiveTraderInfoSidebar> activeTraderInfoSidebarProvider,
      Provider<ActiveTraderVisualizerContainer> activeTraderVisualizerContainerProvider) {
    this.activeTraderControllerProvider = activeTraderControllerProvider;
    this.tableViewProvider = tableViewProvider;
    this.activeTraderInfoSidebarProvider = activeTraderInfoSidebarProvider;
    this.activeTraderVisualizerContainerProvider = activeTraderVisualizerContainerProvider;
  }

  @Override
  public ActiveTraderView get() {
    // Each call builds a new view, resolving the controller first.
    return newInstance(activeTraderControllerProvider.get(), tableViewProvider, activeTraderInfoSidebarProvider, activeTraderVisualizerContainerProvider);
  }

  /**
   * Static entry point that wraps the providers without calling them.
   */
  public static ActiveTraderView_Factory create(
      Provider<ActiveTraderController> activeTraderControllerProvider,
      Provider<ActiveTraderTableView> tableViewProvider,
      Provider<ActiveTraderInfoSidebar> activeTraderInfoSidebarProvider,
      Provider<ActiveTraderVisualizerContainer> activeTraderVisualizerContainerProvider) {
    return new ActiveTraderView_Factory(
        activeTraderControllerProvider, tableViewProvider, activeTraderInfoSidebarProvider, activeTraderVisualizerContainerProvider);
  }

  /**
   * Direct construction for callers that already hold a controller; get goes through here too.
   */
  public static ActiveTraderView newInstance(ActiveTraderController activeTraderController,
      Provider<ActiveTraderTableView> tableViewProvider,
      Provider<ActiveTraderInfoSidebar> activeTraderInfoSidebarProvider,
      Provider<ActiveTraderVisualizerContainer> activeTraderVisualizerContainerProvider) {
    return new ActiveTraderView(activeTraderController, tableViewProvider, activeTraderInfoSidebarProvider, activeTraderVisualizerContainerProvider);
  }
}
