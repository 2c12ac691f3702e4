package com.cylania.desktop.mainbody.sidebar;

import com.cylania.desktop.control.orderchain.OrderChainsSidebarView;
import com.cylania.desktop.control.quotealert.QuoteAlertsTab;
import com.cylania.desktop.control.watchlist.WatchlistSidebarView;
import com.cylania.desktop.news.ExternalNewsView;
import com.cylania.desktop.news.FundamentalsView;
import com.cylania.desktop.orderhistory.OrderHistoryMiniView;
import com.cylania.desktop.tastytrade.TastyTradeRightSidebar;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlPanelContainerView;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates RightSidebarBody for injection; most page dependencies are passed on as providers so
 * each page is built only when its mode is first shown.
 */
public final class RightSidebarBody_Factory implements Factory<RightSidebarBody> {
  private final Provider<RightSidebarController> rightSidebarControllerProvider;

  private final Provider<SymbolOverviewTab> symbolOverviewTabProvider;

  private final Provider<QuoteAlertsTab> quoteAlertsTabProvider;

  private final Provider<AnalysisControlPanelContainerView>
      analysisControlPanelContainerViewProvider;

  private final Provider<TastyTradeRightSidebar> tastyTradeRightSidebarProvider;

  private final Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider;

  private final Provider<WatchlistSidebarView.Factory> watchlistSidebarViewFactoryProvider;

  private final Provider<OrderChainsSidebarView> orderChainsSidebarViewProvider;

  private final Provider<ExternalNewsView> externalNewsViewProvider;

  private final Provider<FundamentalsView> fundamentalsViewProvider;

  public RightSidebarBody_Factory(
      Provider<RightSidebarController> rightSidebarControllerProvider,
      Provider<SymbolOverviewTab> symbolOverviewTabProvider,
      Provider<QuoteAlertsTab> quoteAlertsTabProvider,
      Provider<AnalysisControlPanelContainerView> analysisControlPanelContainerViewProvider,
      Provider<TastyTradeRightSidebar> tastyTradeRightSidebarProvider,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider,
      Provider<WatchlistSidebarView.Factory> watchlistSidebarViewFactoryProvider,
      Provider<OrderChainsSidebarView> orderChainsSidebarViewProvider,
      Provider<ExternalNewsView> externalNewsViewProvider,
      Provider<FundamentalsView> fundamentalsViewProvider) {
    this.rightSidebarControllerProvider = rightSidebarControllerProvider;
    this.symbolOverviewTabProvider = symbolOverviewTabProvider;
    this.quoteAlertsTabProvider = quoteAlertsTabProvider;
    this.analysisControlPanelContainerViewProvider = analysisControlPanelContainerViewProvider;
    this.tastyTradeRightSidebarProvider = tastyTradeRightSidebarProvider;
    this.orderHistoryMiniViewProvider = orderHistoryMiniViewProvider;
    this.watchlistSidebarViewFactoryProvider = watchlistSidebarViewFactoryProvider;
    this.orderChainsSidebarViewProvider = orderChainsSidebarViewProvider;
    this.externalNewsViewProvider = externalNewsViewProvider;
    this.fundamentalsViewProvider = fundamentalsViewProvider;
  }

  @Override
  public RightSidebarBody get() {
    // Only the controller and the watchlist view factory are resolved here; the other arguments
    // stay providers so their views are not created up front.
    return newInstance(
        rightSidebarControllerProvider.get(),
        symbolOverviewTabProvider,
        quoteAlertsTabProvider,
        analysisControlPanelContainerViewProvider,
        tastyTradeRightSidebarProvider,
        orderHistoryMiniViewProvider,
        watchlistSidebarViewFactoryProvider.get(),
        orderChainsSidebarViewProvider,
        externalNewsViewProvider,
        fundamentalsViewProvider);
  }

  /**
   * Static creation keeps construction of the factory separate from building the body.
   */
  public static RightSidebarBody_Factory create(
      Provider<RightSidebarController> rightSidebarControllerProvider,
      Provider<SymbolOverviewTab> symbolOverviewTabProvider,
      Provider<QuoteAlertsTab> quoteAlertsTabProvider,
      Provider<AnalysisControlPanelContainerView> analysisControlPanelContainerViewProvider,
      Provider<TastyTradeRightSidebar> tastyTradeRightSidebarProvider,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider,
      Provider<WatchlistSidebarView.Factory> watchlistSidebarViewFactoryProvider,
      Provider<OrderChainsSidebarView> orderChainsSidebarViewProvider,
      Provider<ExternalNewsView> externalNewsViewProvider,
      Provider<FundamentalsView> fundamentalsViewProvider) {
    return new RightSidebarBody_Factory(
        rightSidebarControllerProvider,
        symbolOverviewTabProvider,
        quoteAlertsTabProvider,
        analysisControlPanelContainerViewProvider,
        tastyTradeRightSidebarProvider,
        orderHistoryMiniViewProvider,
        watchlistSidebarViewFactoryProvider,
        orderChainsSidebarViewProvider,
        externalNewsViewProvider,
        fundamentalsViewProvider);
  }

  /**
   * Builds the body from an already resolved controller and watchlist factory, with the page views
   * still behind providers.
   */
  public static RightSidebarBody newInstance(
      RightSidebarController rightSidebarController,
      Provider<SymbolOverviewTab> symbolOverviewTabProvider,
      Provider<QuoteAlertsTab> quoteAlertsTab,
      Provider<AnalysisControlPanelContainerView> analysisControlPanelContainerViewProvider,
      Provider<TastyTradeRightSidebar> tastyTradeRightSidebarProvider,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider,
      WatchlistSidebarView.Factory watchlistSidebarViewFactory,
      Provider<OrderChainsSidebarView> orderChainsSidebarViewProvider,
      Provider<ExternalNewsView> externalNewsViewProvider,
      Provider<FundamentalsView> fundamentalsViewProvider) {
    // Argument order must match the RightSidebarBody constructor exactly; several parameters share
    // the Provider type, so a swap of same-typed providers would still compile but show the wrong
    // page.
    return new RightSidebarBody(
        rightSidebarController,
        symbolOverviewTabProvider,
        quoteAlertsTab,
        analysisControlPanelContainerViewProvider,
        tastyTradeRightSidebarProvider,
        orderHistoryMiniViewProvider,
        watchlistSidebarViewFactory,
        orderChainsSidebarViewProvider,
        externalNewsViewProvider,
        fundamentalsViewProvider);
  }
}
