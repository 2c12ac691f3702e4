package com.cylania.desktop.mainbody.sidebar;

import com.cylania.desktop.control.orderchain.OrderChainsSidebarView;
import com.cylania.desktop.control.quotealert.QuoteAlertsTab;
import com.cylania.desktop.control.watchlist.WatchlistSidebarView;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.news.ExternalNewsView;
import com.cylania.desktop.orderhistory.OrderHistoryMiniView;
import com.cylania.desktop.tastylive.TastyLiveRightSidebar;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlPanelContainerView;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.analytics.AnalyticsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RightSidebarBody_Factory implements Factory<RightSidebarBody> {
  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private final Provider<RightSidebarController> rightSidebarControllerProvider;

  private final Provider<SymbolOverviewTab> symbolOverviewTabProvider;

  private final Provider<QuoteAlertsTab> quoteAlertsTabProvider;

  private final Provider<AnalysisControlPanelContainerView> analysisControlPanelContainerViewProvider;

  private final Provider<TastyLiveRightSidebar> tastyLiveRightSidebarProvider;

  private final Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider;

  private final Provider<WatchlistSidebarView.Factory> watchlistSidebarViewFactoryProvider;

  private final Provider<OrderChainsSidebarView> orderChainsSidebarViewProvider;

  private final Provider<ExternalNewsView> externalNewsViewProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public RightSidebarBody_Factory(Provider<WindowDimensionManager> windowDimensionManagerProvider, Provider<RightSidebarController> rightSidebarControllerProvider, Provider<SymbolOverviewTab> symbolOverviewTabProvider, Provider<QuoteAlertsTab> quoteAlertsTabProvider, Provider<AnalysisControlPanelContainerView> analysisControlPanelContainerViewProvider, Provider<TastyLiveRightSidebar> tastyLiveRightSidebarProvider, Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider, Provider<WatchlistSidebarView.Factory> watchlistSidebarViewFactoryProvider, Provider<OrderChainsSidebarView> orderChainsSidebarViewProvider, Provider<ExternalNewsView> externalNewsViewProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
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
    return newInstance(windowDimensionManagerProvider.get(), rightSidebarControllerProvider.get(), symbolOverviewTabProvider, quoteAlertsTabProvider, analysisControlPanelContainerViewProvider, tastyLiveRightSidebarProvider, orderHistoryMiniViewProvider, watchlistSidebarViewFactoryProvider.get(), orderChainsSidebarViewProvider, externalNewsViewProvider, analyticsManagerProvider.get());
  }

  public static RightSidebarBody_Factory create(Provider<WindowDimensionManager> windowDimensionManagerProvider, Provider<RightSidebarController> rightSidebarControllerProvider, Provider<SymbolOverviewTab> symbolOverviewTabProvider, Provider<QuoteAlertsTab> quoteAlertsTabProvider, Provider<AnalysisControlPanelContainerView> analysisControlPanelContainerViewProvider, Provider<TastyLiveRightSidebar> tastyLiveRightSidebarProvider, Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider, Provider<WatchlistSidebarView.Factory> watchlistSidebarViewFactoryProvider, Provider<OrderChainsSidebarView> orderChainsSidebarViewProvider, Provider<ExternalNewsView> externalNewsViewProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new RightSidebarBody_Factory(windowDimensionManagerProvider, rightSidebarControllerProvider, symbolOverviewTabProvider, quoteAlertsTabProvider, analysisControlPanelContainerViewProvider, tastyLiveRightSidebarProvider, orderHistoryMiniViewProvider, watchlistSidebarViewFactoryProvider, orderChainsSidebarViewProvider, externalNewsViewProvider, analyticsManagerProvider);
  }

  public static RightSidebarBody newInstance(WindowDimensionManager windowDimensionManager, RightSidebarController rightSidebarController, Provider<SymbolOverviewTab> symbolOverviewTab, Provider<QuoteAlertsTab> quoteAlertsTab, Provider<AnalysisControlPanelContainerView> analysisControlPanelContainerView, Provider<TastyLiveRightSidebar> tastyLiveRightSidebar, Provider<OrderHistoryMiniView> orderHistoryMiniView, WatchlistSidebarView.Factory watchlistSidebarViewFactory, Provider<OrderChainsSidebarView> orderChainsSidebarView, Provider<ExternalNewsView> externalNewsView, AnalyticsManager analyticsManager) {
    return new RightSidebarBody(windowDimensionManager, rightSidebarController, symbolOverviewTab, quoteAlertsTab, analysisControlPanelContainerView, tastyLiveRightSidebar, orderHistoryMiniView, watchlistSidebarViewFactory, orderChainsSidebarView, externalNewsView, analyticsManager);
  }
}
