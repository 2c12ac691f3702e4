/*
 * Builds RightSidebarBody instances for the dagger dependency graph from ten stored providers.
 * get() resolves the window dimension manager, the controller and the watchlist view factory at
 * once. It passes the other seven providers to the body unresolved, so the body can ask them for
 * views later. create wraps a set of providers in a new factory, and newInstance calls the body's
 * constructor directly.
 */
package com.cylania.desktop.mainbody.sidebar;

import com.cylania.desktop.control.orderchain.OrderChainsSidebarView;
import com.cylania.desktop.control.quotealert.QuoteAlertsTab;
import com.cylania.desktop.control.watchlist.WatchlistSidebarView;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.news.ExternalNewsView;
import com.cylania.desktop.orderhistory.OrderHistoryMiniView;
import com.cylania.desktop.tastylive.TastyLiveRightSidebar;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlPanelContainerView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RightSidebarBody_Factory implements Factory<RightSidebarBody> {
  /**
   * Resolved on every get() call, like the controller provider and the watchlist factory provider.
   */
  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private final Provider<RightSidebarController> rightSidebarControllerProvider;

  /**
   * Handed to the body as is; the body asks it for a view whenever a tab needs default-branch
   * content.
   */
  private final Provider<SymbolOverviewTab> symbolOverviewTabProvider;

  private final Provider<QuoteAlertsTab> quoteAlertsTabProvider;

  private final Provider<AnalysisControlPanelContainerView> analysisControlPanelContainerViewProvider;

  private final Provider<TastyLiveRightSidebar> tastyliveRightSidebarProvider;

  private final Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider;

  /**
   * Supplies the watchlist factory rather than a view; get() resolves it once per body, and the
   * body then calls create on it for WATCHLIST tabs.
   */
  private final Provider<WatchlistSidebarView.Factory> watchlistSidebarViewFactoryProvider;

  private final Provider<OrderChainsSidebarView> orderChainsSidebarViewProvider;

  private final Provider<ExternalNewsView> externalNewsViewProvider;

  /**
   * Only stores the references; no provider is called until get() runs.
   */
  public RightSidebarBody_Factory(Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<RightSidebarController> rightSidebarControllerProvider,
      Provider<SymbolOverviewTab> symbolOverviewTabProvider,
      Provider<QuoteAlertsTab> quoteAlertsTabProvider,
      Provider<AnalysisControlPanelContainerView> analysisControlPanelContainerViewProvider,
      Provider<TastyLiveRightSidebar> tastyliveRightSidebarProvider,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider,
      Provider<WatchlistSidebarView.Factory> watchlistSidebarViewFactoryProvider,
      Provider<OrderChainsSidebarView> orderChainsSidebarViewProvider,
      Provider<ExternalNewsView> externalNewsViewProvider) {
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    this.rightSidebarControllerProvider = rightSidebarControllerProvider;
    this.symbolOverviewTabProvider = symbolOverviewTabProvider;
    this.quoteAlertsTabProvider = quoteAlertsTabProvider;
    this.analysisControlPanelContainerViewProvider = analysisControlPanelContainerViewProvider;
    this.tastyliveRightSidebarProvider = tastyliveRightSidebarProvider;
    this.orderHistoryMiniViewProvider = orderHistoryMiniViewProvider;
    this.watchlistSidebarViewFactoryProvider = watchlistSidebarViewFactoryProvider;
    this.orderChainsSidebarViewProvider = orderChainsSidebarViewProvider;
    this.externalNewsViewProvider = externalNewsViewProvider;
  }

  @Override
  public RightSidebarBody get() {
    // Each call builds a new body and asks the three directly needed providers again. The
    // arguments follow newInstance's parameter order, which mirrors the body constructor, so any
    // change to that constructor must be made here, in newInstance and in create.
    return newInstance(windowDimensionManagerProvider.get(), rightSidebarControllerProvider.get(), symbolOverviewTabProvider, quoteAlertsTabProvider, analysisControlPanelContainerViewProvider, tastyliveRightSidebarProvider, orderHistoryMiniViewProvider, watchlistSidebarViewFactoryProvider.get(), orderChainsSidebarViewProvider, externalNewsViewProvider);
  }

  /**
   * Static entry point that wraps the ten providers without resolving any of them, so building the
   * factory has no side effects on the dependency graph.
   */
  public static RightSidebarBody_Factory create(
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<RightSidebarController> rightSidebarControllerProvider,
      Provider<SymbolOverviewTab> symbolOverviewTabProvider,
      Provider<QuoteAlertsTab> quoteAlertsTabProvider,
      Provider<AnalysisControlPanelContainerView> analysisControlPanelContainerViewProvider,
      Provider<TastyLiveRightSidebar> tastyliveRightSidebarProvider,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider,
      Provider<WatchlistSidebarView.Factory> watchlistSidebarViewFactoryProvider,
      Provider<OrderChainsSidebarView> orderChainsSidebarViewProvider,
      Provider<ExternalNewsView> externalNewsViewProvider) {
    return new RightSidebarBody_Factory(windowDimensionManagerProvider, rightSidebarControllerProvider, symbolOverviewTabProvider, quoteAlertsTabProvider, analysisControlPanelContainerViewProvider, tastyliveRightSidebarProvider, orderHistoryMiniViewProvider, watchlistSidebarViewFactoryProvider, orderChainsSidebarViewProvider, externalNewsViewProvider);
  }

  /**
   * Takes the window dimension manager, the controller and the watchlist factory already resolved,
   * while the remaining seven stay providers. It can therefore build a body without a factory
   * object, for example when a caller already holds those three objects.
   */
  public static RightSidebarBody newInstance(WindowDimensionManager windowDimensionManager,
      RightSidebarController rightSidebarController,
      Provider<SymbolOverviewTab> symbolOverviewTabProvider,
      Provider<QuoteAlertsTab> quoteAlertsTab,
      Provider<AnalysisControlPanelContainerView> analysisControlPanelContainerViewProvider,
      Provider<TastyLiveRightSidebar> tastyliveRightSidebarProvider,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider,
      WatchlistSidebarView.Factory watchlistSidebarViewFactory,
      Provider<OrderChainsSidebarView> orderChainsSidebarViewProvider,
      Provider<ExternalNewsView> externalNewsViewProvider) {
    // Argument order matches the body constructor one to one, including the quoteAlertsTab
    // provider, whose name lacks the Provider suffix.
    return new RightSidebarBody(windowDimensionManager, rightSidebarController, symbolOverviewTabProvider, quoteAlertsTab, analysisControlPanelContainerViewProvider, tastyliveRightSidebarProvider, orderHistoryMiniViewProvider, watchlistSidebarViewFactory, orderChainsSidebarViewProvider, externalNewsViewProvider);
  }
}
