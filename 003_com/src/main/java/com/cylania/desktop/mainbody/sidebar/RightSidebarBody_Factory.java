/*
 * Creates RightSidebarBody instances for Dagger from one provider per constructor argument, eleven
 * in all. The constructor and create only store these providers, in the same order. get resolves
 * four of them and forwards the other seven unresolved, so the body can build its pages later.
 * newInstance is the single place that calls the RightSidebarBody constructor.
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

import tasty.analytics.AnalyticsManager;

public final class RightSidebarBody_Factory implements Factory<RightSidebarBody> {
  /**
   * Resolved in get and passed on as a plain WindowDimensionManager.
   */
  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  /**
   * Resolved on each get; the body reads the controller's page and page property and, for the
   * TASTYLIVE page, its app session.
   */
  private final Provider<RightSidebarController> rightSidebarControllerProvider;

  /**
   * Forwarded as it is; the body calls it only for pages that fall to the default case, such as
   * FUNDAMENTALS.
   */
  private final Provider<SymbolOverviewTab> symbolOverviewTabProvider;

  /**
   * Forwarded unresolved and used for the ALERTS page.
   */
  private final Provider<QuoteAlertsTab> quoteAlertsTabProvider;

  /**
   * Forwarded unresolved and used for the ANALYSIS page.
   */
  private final Provider<AnalysisControlPanelContainerView>
      analysisControlPanelContainerViewProvider;

  /**
   * Reaches DisclaimerPane.createTastylive as a method-reference supplier, so its get runs later
   * still.
   */
  private final Provider<TastyLiveRightSidebar> tastyLiveRightSidebarProvider;

  /**
   * Forwarded unresolved and used for the ACTIVITY page.
   */
  private final Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider;

  /**
   * Unlike the page providers this one is resolved in get, because the body needs the factory
   * object and calls its create for the WATCHLIST page.
   */
  private final Provider<WatchlistSidebarView.Factory> watchlistSidebarViewFactoryProvider;

  /**
   * Forwarded unresolved and used for the CHAINS page.
   */
  private final Provider<OrderChainsSidebarView> orderChainsSidebarViewProvider;

  /**
   * Forwarded unresolved and used for the NEWS page.
   */
  private final Provider<ExternalNewsView> externalNewsViewProvider;

  /**
   * Resolved in get, because the body logs a screen view on every page change.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Stores the providers only; nothing is resolved until get.
   */
  public RightSidebarBody_Factory(
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<RightSidebarController> rightSidebarControllerProvider,
      Provider<SymbolOverviewTab> symbolOverviewTabProvider,
      Provider<QuoteAlertsTab> quoteAlertsTabProvider,
      Provider<AnalysisControlPanelContainerView> analysisControlPanelContainerViewProvider,
      Provider<TastyLiveRightSidebar> tastyLiveRightSidebarProvider,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider,
      Provider<WatchlistSidebarView.Factory> watchlistSidebarViewFactoryProvider,
      Provider<OrderChainsSidebarView> orderChainsSidebarViewProvider,
      Provider<ExternalNewsView> externalNewsViewProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    this.rightSidebarControllerProvider = rightSidebarControllerProvider;
    this.symbolOverviewTabProvider = symbolOverviewTabProvider;
    this.quoteAlertsTabProvider = quoteAlertsTabProvider;
    this.analysisControlPanelContainerViewProvider = analysisControlPanelContainerViewProvider;
    this.tastyLiveRightSidebarProvider = tastyLiveRightSidebarProvider;
    this.orderHistoryMiniViewProvider = orderHistoryMiniViewProvider;
    this.watchlistSidebarViewFactoryProvider = watchlistSidebarViewFactoryProvider;
    this.orderChainsSidebarViewProvider = orderChainsSidebarViewProvider;
    this.externalNewsViewProvider = externalNewsViewProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public RightSidebarBody get() {
    // Only the dimension manager, the controller, the watchlist view factory and the analytics
    // manager are resolved here; the other arguments stay providers so their views are not
    // created up front.
    return newInstance(
        windowDimensionManagerProvider.get(),
        rightSidebarControllerProvider.get(),
        symbolOverviewTabProvider,
        quoteAlertsTabProvider,
        analysisControlPanelContainerViewProvider,
        tastyLiveRightSidebarProvider,
        orderHistoryMiniViewProvider,
        watchlistSidebarViewFactoryProvider.get(),
        orderChainsSidebarViewProvider,
        externalNewsViewProvider,
        analyticsManagerProvider.get());
  }

  /**
   * Takes the same eleven providers in the same order as the constructor and simply calls it.
   */
  public static RightSidebarBody_Factory create(
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<RightSidebarController> rightSidebarControllerProvider,
      Provider<SymbolOverviewTab> symbolOverviewTabProvider,
      Provider<QuoteAlertsTab> quoteAlertsTabProvider,
      Provider<AnalysisControlPanelContainerView> analysisControlPanelContainerViewProvider,
      Provider<TastyLiveRightSidebar> tastyLiveRightSidebarProvider,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider,
      Provider<WatchlistSidebarView.Factory> watchlistSidebarViewFactoryProvider,
      Provider<OrderChainsSidebarView> orderChainsSidebarViewProvider,
      Provider<ExternalNewsView> externalNewsViewProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new RightSidebarBody_Factory(
        windowDimensionManagerProvider,
        rightSidebarControllerProvider,
        symbolOverviewTabProvider,
        quoteAlertsTabProvider,
        analysisControlPanelContainerViewProvider,
        tastyLiveRightSidebarProvider,
        orderHistoryMiniViewProvider,
        watchlistSidebarViewFactoryProvider,
        orderChainsSidebarViewProvider,
        externalNewsViewProvider,
        analyticsManagerProvider);
  }

  /**
   * Builds the body from an already resolved dimension manager, controller, watchlist factory and
   * analytics manager, with the page views still behind providers.
   */
  public static RightSidebarBody newInstance(
      WindowDimensionManager windowDimensionManager,
      RightSidebarController rightSidebarController,
      Provider<SymbolOverviewTab> symbolOverviewTabProvider,
      Provider<QuoteAlertsTab> quoteAlertsTab,
      Provider<AnalysisControlPanelContainerView> analysisControlPanelContainerViewProvider,
      Provider<TastyLiveRightSidebar> tastyLiveRightSidebarProvider,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider,
      WatchlistSidebarView.Factory watchlistSidebarViewFactory,
      Provider<OrderChainsSidebarView> orderChainsSidebarViewProvider,
      Provider<ExternalNewsView> externalNewsViewProvider,
      AnalyticsManager analyticsManager) {
    // Arguments are handed on by position, in the same order as the RightSidebarBody constructor's
    // parameters.
    return new RightSidebarBody(
        windowDimensionManager,
        rightSidebarController,
        symbolOverviewTabProvider,
        quoteAlertsTab,
        analysisControlPanelContainerViewProvider,
        tastyLiveRightSidebarProvider,
        orderHistoryMiniViewProvider,
        watchlistSidebarViewFactory,
        orderChainsSidebarViewProvider,
        externalNewsViewProvider,
        analyticsManager);
  }
}
