package com.cylania.desktop.config;
import com.cylania.desktop.account.AccountController;
import com.cylania.desktop.account.AccountsTableView_Factory;
import com.cylania.desktop.account.control.AccountDescriptionIndicatorCell_Factory;
import com.cylania.desktop.account.control.AccountDescriptionIndicatorCell_Factory_Impl;
import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.account.control.CurrentAccountIndicator_Factory;
import com.cylania.desktop.account.control.EditableAccountShapeView_Factory;
import com.cylania.desktop.appsettings.AccountAccountSettingsView_Factory;
import com.cylania.desktop.appsettings.AccountBetaWeightSettingsField_Factory;
import com.cylania.desktop.appsettings.AccountPreferenceTableView_Factory;
import com.cylania.desktop.appsettings.AccountSettingsView_Factory;
import com.cylania.desktop.appsettings.AccountSummaryColumnSettingsView_Factory;
import com.cylania.desktop.appsettings.CapReqPortfolioReportsColumnConfigurationView_Factory;
import com.cylania.desktop.appsettings.GeneralSettingsView_Factory;
import com.cylania.desktop.appsettings.PlatformDefaultSymbolSettingsField_Factory;
import com.cylania.desktop.appsettings.PositionReportsSettingsView_Factory;
import com.cylania.desktop.appsettings.SymbolDetailsColumnSettingsView_Factory;
import com.cylania.desktop.appsettings.TradeDisplaySettingsOrderEntryStatisticsView_Factory;
import com.cylania.desktop.appsettings.TradeDisplaySettingsTopView_Factory;
import com.cylania.desktop.appsettings.TradeDisplaySettingsView_Factory;
import com.cylania.desktop.appsettings.TradeFuturesSettingsView_Factory;
import com.cylania.desktop.appsettings.TradeOptionsSettingsView_Factory;
import com.cylania.desktop.appsettings.TradeOrderSettingsView_Factory;
import com.cylania.desktop.appsettings.TradeSettingsView_Factory;
import com.cylania.desktop.appsettings.TradeStocksSettingsView_Factory;
import com.cylania.desktop.control.SelectedSecurityText_Factory;
import com.cylania.desktop.control.order.ComplexOrderStatusNode_CustomOrderStatusView_Factory;
import com.cylania.desktop.control.order.OrderStatusView_Factory;
import com.cylania.desktop.control.orderchain.DescriptionCell_Factory;
import com.cylania.desktop.control.orderchain.OrderChainsFilter_Factory;
import com.cylania.desktop.control.orderchain.OrderChainsSidebarView_Factory;
import com.cylania.desktop.control.orderchain.OrderChainsSnapshotStage_Factory;
import com.cylania.desktop.control.orderchain.OrderChainsTableView_Factory;
import com.cylania.desktop.control.positiondetail.PositionDetailController_Factory;
import com.cylania.desktop.control.positiondetail.PositionDetailView_Factory;
import com.cylania.desktop.control.positiondetail.control.PositionDetailTableView_Factory;
import com.cylania.desktop.control.quotealert.QuoteAlertFormView_Factory;
import com.cylania.desktop.control.quotealert.QuoteAlertsTab_Factory;
import com.cylania.desktop.control.recentsymbol.RecentSymbolView_Factory;
import com.cylania.desktop.control.statusheader.StatusHeaderView_Factory;
import com.cylania.desktop.control.symboldetail.SymbolDetailView_Factory;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.control.watchlist.WatchlistSidebarView_Factory_Factory;
import com.cylania.desktop.mainbody.CenterHeader;
import com.cylania.desktop.mainbody.MainBodyContainer_Factory;
import com.cylania.desktop.mainbody.MainTradingController;
import com.cylania.desktop.mainbody.MainTradingView_Factory;
import com.cylania.desktop.mainbody.SymbolSearch;
import com.cylania.desktop.mainbody.UnfundedAccountAlert_Factory;
import com.cylania.desktop.mainbody.W8BenRecertificationAlert_Factory;
import com.cylania.desktop.mainbody.sidebar.AttachedLeftSidebar_Factory;
import com.cylania.desktop.mainbody.sidebar.AttachedRightSidebarHeader_Factory;
import com.cylania.desktop.mainbody.sidebar.AttachedRightSidebar_Factory;
import com.cylania.desktop.mainbody.sidebar.IgLogo_Factory;
import com.cylania.desktop.mainbody.sidebar.Logo_Factory;
import com.cylania.desktop.mainbody.sidebar.RightSidebarBody_Factory;
import com.cylania.desktop.mainbody.sidebar.RightSidebarController;
import com.cylania.desktop.mainbody.sidebar.SymbolOverviewTab_Factory;
import com.cylania.desktop.mainbody.sidebar.detached.DetachedRightSidebarHeader_Factory;
import com.cylania.desktop.mainbody.sidebar.detached.DetachedSidebarPopup_Factory;
import com.cylania.desktop.mainbody.sidebar.detached.DetachedSidebar_Factory;
import com.cylania.desktop.manager.DesktopSelectedPositionsManager_Factory;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.messagecenter.MessageCenterController_Factory;
import com.cylania.desktop.news.ExternalNewsStoryPopup_Factory;
import com.cylania.desktop.news.ExternalNewsStoryPopup_Factory_Impl;
import com.cylania.desktop.news.ExternalNewsView_Factory;
import com.cylania.desktop.orderhistory.OrderHistoryMiniController_Factory;
import com.cylania.desktop.orderhistory.OrderHistoryMiniView_Factory;
import com.cylania.desktop.orderhistory.control.OrderStatusMessageView_Factory;
import com.cylania.desktop.orderhistory.control.SymbolFilterToggleText_Factory;
import com.cylania.desktop.orderhistory.model.OrderStatusStateFilterWrapper_Factory;
import com.cylania.desktop.orderhistory.model.OrderStatusesManager_Factory;
import com.cylania.desktop.tastylive.TastyLiveRightSidebar_Factory;
import com.cylania.desktop.trade.DesktopOrderStatusManagementController_Factory;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlDatePicker_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlDatePicker_HighlightDateCell_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlEntryTableContainer_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlEntryTable_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlEntryTable_RowFactory_Impl;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlEntryTable_Row_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlImplVolMutator_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlPanelContainerView_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlSettingsView_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlTheoSpotPriceMutator_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisSecurityPillView_Factory;
import com.cylania.desktop.tw.manager.DesktopComplexOrderManagerCallbacks_Factory;
import com.cylania.dxchart.MiniDxChartCollapsiblePanel_Factory;
import com.cylania.dxchart.MiniDxChart_Factory;
import com.cylania.permission.EquitiesOvernightTradingSessionsManager;
import com.cylania.permission.OptionsTradingSessionsManager;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.pop.PopService;
import com.cylania.profitability.ProfitabilityService;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.service.QuoteService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.AccountService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderStatusService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwQuoteAlertStreamer;
import com.cylania.tw.orderchain.OrderChainService;
import com.cylania.tw.permission.TwPlatformConfigurationManager;
import com.cylania.tw.refinitiv.RefinitivNewsService_Factory;
import com.cylania.tw.refinitiv.RefinitivProxyClient;
import com.cylania.tw.service.TwComplexOrderEntryService;
import com.cylania.tw.service.TwComplexOrderStatusService;
import com.cylania.tw.service.TwOrderStatusService;
import com.cylania.tw.service.TwQuoteAlertService_Factory;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.service.WebViewService;
import com.cylania.tw.streamer.OrderChainMessageHandler;
import com.cylania.tw.ui.TwQuoteStreamerManager;
import com.cylania.tw.ui.status.ConnectionStatusManager_Factory;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.BrokerageStreamerManager;
import com.cylania.ui.manager.MessageToCustomerMonitor_Factory;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.ui.manager.QuoteAlertsManager_Factory;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;
import java.util.function.Supplier;

import javax.inject.Provider;
import tasty.analytics.AnalyticsManager;
import tasty.desktop.LogoutAlertHelper_Factory;
import tasty.desktop.dashboard.DashboardController;
import tasty.desktop.handoff.WebHandoff;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
import tasty.desktop.trade.crypto.SharedCryptoTradingController;
import tasty.follow.net.FollowSession_Factory;
import tasty.follow.ui.FollowFeedOrderStatusActionMenuFactory_Factory;
import tasty.follow.ui.FollowFeedTradePublishHelper_Factory;
import tasty.tw.tradedeskadmin.AdminConfig;
import tasty.tw.tradedeskadmin.AdminModule;
import tasty.tw.tradedeskadmin.AdminModule_ProvideTradePublishServiceFactory;
import tasty.ui.AccountTableManager_Factory;
import tasty.ui.CallToActionManager_Factory;
import tasty.ui.RecentSymbolsManager;
import tasty.ui.account.AccountTablePaginatedColumnsManager_Factory;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.news.NewsManager_Factory;
import tasty.ui.orderchains.OrderChainsStatisticsUpdater;
import tasty.ui.orderchains.OrderChainsTableManager_Factory;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.complex.ComplexOrderManager_Factory;
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisSecurityEntriesState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisStatistics;
import tasty.ui.orderstatus.CancelOrdersManager_Factory;
import tasty.ui.orderstatus.ComplexOrderStatusManager_Factory;
import tasty.ui.orderstatus.ManageOrderStatusActionMenuFactory_Factory;
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.position.SelectedPositionsManager;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

@DaggerGenerated
public final class DaggerDesktopAppConfig {
  private static final class AdminConfigImpl implements AdminConfig {
    private final DesktopAppConfigImpl desktopAppConfigImpl;

    private Provider<AppTwSession> provideAppTwSessionProvider;

    private Provider<TwSessionService> twSessionServiceProvider;

    private Provider<TwHttpClient> providesVastHttpClientProvider;

    private Provider<QuoteService> bindsQuoteServiceProvider;

    private Provider<JsonBuilderFactoryImpl> jsonBuilderFactoryImplProvider;

    private Provider<CurveAnalysisState> curveAnalysisStateProvider;

    private Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

    private Provider<OrderStatusesMonitor> provideOrderStatusesMonitorProvider;

    private Provider<TwOrderStatusService> twOrderStatusServiceProvider;

    private Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

    private Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

    private Provider<TwComplexOrderStatusService> twComplexOrderStatusServiceProvider;

    private Provider<AccountService> provideThrottledAccountServiceProvider;

    private Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

    private Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

    private Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider;

    private Provider<UnderlyingPositionEntriesMapManager> provideUnderlyingPositionEntriesMapManagerProvider;

    private Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

    private Provider<TwQuoteAlertStreamer> twQuoteAlertStreamerProvider;

    private Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider;

    private Provider<BrokerageStreamerManager> provideStreamerManagerProvider;

    private Provider<TwComplexOrderEntryService> twComplexOrderEntryServiceProvider;

    private Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider;

    private Provider<EquitiesOvernightTradingSessionsManager> equitiesOvernightTradingSessionsManagerProvider;

    private Provider<OrderEntryService> provideOrderEntryServiceProvider;

    private Provider<OrderEntryManager> orderEntryManagerProvider;

    private Provider<ProfitabilityService> profitabilityServiceProvider;

    private Provider<PopService> popServiceProvider;

    private Provider<Supplier<RemoteDesktopPreferences>> provideRemoteDesktopPreferencesProvider;

    private Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

    private Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

    private Provider<AccountShapeView> accountShapeViewProvider;

    private Provider<TwPlatformConfigurationManager> twPlatformConfigurationManagerProvider;

    private Provider<WebViewService> webViewServiceProvider;

    private Provider<WebHandoff> webHandoffProvider;

    private Provider<AnalyticsManager> analyticsManagerProvider;

    private Provider<OrderEntryController> orderEntryControllerProvider;

    private Provider<ConditionalOrderEntryManager> conditionalOrderEntryManagerProvider;

    private Provider<RefinitivProxyClient> refinitivProxyClientProvider;

    private Provider<SymbolSearchField> symbolSearchFieldProvider;

    private Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider;

    private Provider<TwQuoteStreamerManager> bindsTwQuoteStreamerManagerProvider;

    private Provider<RecentSymbolsManager> recentSymbolsManagerProvider;

    private Provider<SelectedSecurityController> selectedSecurityControllerProvider;

    private Provider<RightSidebarController> rightSidebarControllerProvider;

    private Provider<DashboardController> dashboardControllerProvider;

    private Provider<MainTradingController> mainTradingControllerProvider;

    private Provider<SymbolSearch> symbolSearchProvider;

    private Provider<CenterHeader> centerHeaderProvider;

    private Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

    private Provider<CurveAnalysisSecurityEntriesState> curveAnalysisSecurityEntriesStateProvider;

    private Provider<OrderChainService> orderChainServiceProvider;

    private Provider<OrderChainsStatisticsUpdater> orderChainsStatisticsUpdaterProvider;

    private Provider<CurveAnalysisStatistics> curveAnalysisStatisticsProvider;

    private Provider<CurveController> curveControllerProvider;

    private Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

    private Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

    private Provider<CurveAnalysisManager> curveAnalysisManagerProvider;

    private Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider;

    private Provider<AccountController> accountControllerProvider;

    private void initialize7(AdminModule adminModuleParam) {
      this.currentAccountIndicatorProvider = CurrentAccountIndicator_Factory.create(accountControllerProvider);
      this.editableAccountShapeViewProvider = EditableAccountShapeView_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, accountShapeViewProvider);
      this.accountDescriptionIndicatorCellProvider = AccountDescriptionIndicatorCell_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, accountShapeViewProvider, editableAccountShapeViewProvider);
      this.factoryProvider11 = AccountDescriptionIndicatorCell_Factory_Impl.create(accountDescriptionIndicatorCellProvider);
      this.accountTablePaginatedColumnsManagerProvider = SingleCheck.provider((Provider) AccountTablePaginatedColumnsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider));
      this.accountTableManagerProvider = SingleCheck.provider((Provider) AccountTableManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, selectedAccountsManagerProvider, accountStatisticsUpdateManagerProvider, accountTablePaginatedColumnsManagerProvider));
      this.accountsTableViewProvider = AccountsTableView_Factory.create(accountControllerProvider, currentAccountIndicatorProvider, factoryProvider11, bouleColumnMetaFactoryProvider, accountTableManagerProvider, accountStatisticsUpdateManagerProvider);
      this.mainBodyContainerProvider = MainBodyContainer_Factory.create(selectedAccountsManagerProvider, centerHeaderProvider, centerPanelProvider, accountsTableViewProvider);
      this.miniDxChartProvider = MiniDxChart_Factory.create(selectedSecurityControllerProvider, providesDxMiniChartFactoryProvider, unifiedAccountsManagerProvider, provideUnderlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider, orderEntryControllerProvider, provideOrderEntryServiceProvider, warningCancelOrderServiceProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider);
      this.miniDxChartCollapsiblePanelProvider = MiniDxChartCollapsiblePanel_Factory.create(miniDxChartProvider, desktopAppConfigImpl.provideAppSessionProvider);
      this.symbolDetailViewProvider = SymbolDetailView_Factory.create(selectedSecurityControllerProvider, equitiesOvernightTradingSessionsManagerProvider, optionsTradingSessionsManagerProvider);
      this.desktopSelectedPositionsManagerProvider = SingleCheck.provider(DesktopSelectedPositionsManager_Factory.create(selectedPositionsManagerProvider));
      this.positionDetailControllerProvider = SingleCheck.provider(PositionDetailController_Factory.create(provideRemoteDesktopPreferencesProvider, unifiedAccountsManagerProvider, bindsQuoteServiceProvider, accountStatisticsUpdateManagerProvider, desktopSelectedPositionsManagerProvider));
      this.positionDetailTableViewProvider = PositionDetailTableView_Factory.create(positionDetailControllerProvider, positionActionsContextMenuProvider, accountShapeViewProvider, bouleColumnMetaFactoryProvider, selectedPositionsManagerProvider);
      this.selectedSecurityTextProvider = SelectedSecurityText_Factory.create(selectedSecurityControllerProvider);
      this.positionDetailViewProvider = PositionDetailView_Factory.create(positionDetailTableViewProvider, positionDetailControllerProvider, selectedSecurityTextProvider);
      this.orderStatusStateFilterWrapperProvider = OrderStatusStateFilterWrapper_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, provideRemoteDesktopPreferencesProvider);
      this.orderStatusesManagerProvider = OrderStatusesManager_Factory.create(underlyingOrderStatusesManagerProvider, (Provider<OrderStatusService>) (Provider) twOrderStatusServiceProvider, selectedAccountsManagerProvider, orderStatusStateFilterWrapperProvider);
      this.cancelOrdersManagerProvider = SingleCheck.provider((Provider) CancelOrdersManager_Factory.create(provideOrderEntryServiceProvider, selectedAccountsManagerProvider, selectedSecurityManagerProvider));
      this.orderHistoryMiniControllerProvider = SingleCheck.provider(OrderHistoryMiniController_Factory.create(provideThrottledAccountServiceProvider, (Provider<TradeSession>) (Provider) provideAppTwSessionProvider, provideRemoteDesktopPreferencesProvider, selectedSecurityControllerProvider, orderStatusesManagerProvider, cancelOrdersManagerProvider));
      this.symbolFilterToggleTextProvider = SymbolFilterToggleText_Factory.create(selectedSecurityControllerProvider);
      this.orderStatusViewProvider = OrderStatusView_Factory.create(accountShapeViewProvider, marketOrFillPriceViewProvider);
      this.orderHistoryMiniViewProvider = OrderHistoryMiniView_Factory.create(orderHistoryMiniControllerProvider, symbolFilterToggleTextProvider, orderStatusViewProvider, analyticsManagerProvider);
      this.symbolOverviewTabProvider = SymbolOverviewTab_Factory.create(orderEntryControllerProvider, provideRemoteDesktopPreferencesProvider, miniDxChartCollapsiblePanelProvider, symbolDetailViewProvider, positionDetailViewProvider, orderHistoryMiniViewProvider);
      this.twQuoteAlertServiceProvider = SingleCheck.provider((Provider) TwQuoteAlertService_Factory.create(providesVastHttpClientProvider, jsonBuilderFactoryImplProvider));
      this.quoteAlertsManagerProvider = SingleCheck.provider((Provider) QuoteAlertsManager_Factory.create(twQuoteAlertServiceProvider, twQuoteAlertStreamerProvider, desktopAppConfigImpl.provideRunLoopProvider, selectedSecurityManagerProvider, provideAppTwSessionProvider, bindsQuoteServiceProvider));
      this.quoteAlertFormViewProvider = QuoteAlertFormView_Factory.create(selectedSecurityControllerProvider, quoteAlertsManagerProvider, symbolSearchFieldProvider);
      this.quoteAlertsTabProvider = QuoteAlertsTab_Factory.create(quoteAlertsManagerProvider, quoteAlertFormViewProvider);
      this.analysisSecurityPillViewProvider = AnalysisSecurityPillView_Factory.create(curveAnalysisManagerProvider, curveAnalysisStateProvider);
      this.rowProvider = AnalysisControlEntryTable_Row_Factory.create(positionActionsContextMenuProvider, orderLegActionsContextMenuProvider);
      this.rowFactoryProvider = AnalysisControlEntryTable_RowFactory_Impl.create(rowProvider);
      this.analysisControlEntryTableProvider = AnalysisControlEntryTable_Factory.create(curveAnalysisSecurityEntriesStateProvider, curveAnalysisStatisticsProvider, accountShapeViewProvider, analysisSecurityPillViewProvider, rowFactoryProvider);
      this.analysisControlEntryTableContainerProvider = AnalysisControlEntryTableContainer_Factory.create(curveControllerProvider, analysisControlEntryTableProvider);
      this.highlightDateCellProvider = AnalysisControlDatePicker_HighlightDateCell_Factory.create(curveAnalysisSecurityEntriesStateProvider);
      this.analysisControlDatePickerProvider = AnalysisControlDatePicker_Factory.create(curveAnalysisStateProvider, highlightDateCellProvider);
      this.analysisControlImplVolMutatorProvider = AnalysisControlImplVolMutator_Factory.create(curveAnalysisSecurityEntriesStateProvider, curveAnalysisStateProvider, curveAnalysisManagerProvider);
      this.analysisControlTheoSpotPriceMutatorProvider = AnalysisControlTheoSpotPriceMutator_Factory.create(curveAnalysisManagerProvider, curveAnalysisStateProvider, curveAnalysisStatisticsProvider, orderEntryLoadingStateProvider);
      this.analysisControlSettingsViewProvider = AnalysisControlSettingsView_Factory.create(curveAnalysisStateProvider, analysisControlDatePickerProvider, analysisControlImplVolMutatorProvider, analysisControlTheoSpotPriceMutatorProvider);
      this.analysisControlPanelContainerViewProvider = AnalysisControlPanelContainerView_Factory.create(curveAnalysisManagerProvider, analysisControlEntryTableContainerProvider, analysisControlSettingsViewProvider);
      this.tastyLiveRightSidebarProvider = TastyLiveRightSidebar_Factory.create(positionDetailViewProvider, orderHistoryMiniViewProvider, tastyLiveVideoViewProvider);
      this.factoryProvider12 = SingleCheck.provider(WatchlistSidebarView_Factory_Factory.create(watchlistControllerFactoryProvider, symbolSearchFieldProvider, watchlistTableViewProvider, selectedSecurityControllerProvider, desktopAppConfigImpl.desktopEventBusProvider, positionHelperProvider));
      this.orderChainsTableManagerProvider = SingleCheck.provider((Provider) OrderChainsTableManager_Factory.create(selectedAccountsManagerProvider, orderChainsStatisticsUpdaterProvider, orderChainServiceProvider, orderChainMessageHandlerProvider, bouleColumnTextBundleFactoryProvider, desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.descriptionCellProvider = DescriptionCell_Factory.create(accountShapeViewProvider, (Provider<TradeSession>) (Provider) provideAppTwSessionProvider);
      this.orderChainsSnapshotStageProvider = SingleCheck.provider(OrderChainsSnapshotStage_Factory.create(accountShapeViewProvider, (Provider<TradeSession>) (Provider) provideAppTwSessionProvider, desktopAppConfigImpl.windowDimensionManagerProvider));
      this.orderChainsTableViewProvider = OrderChainsTableView_Factory.create(orderChainsTableManagerProvider, descriptionCellProvider, positionActionsContextMenuProvider, selectedPositionsManagerProvider, (Provider<TradeSession>) (Provider) provideAppTwSessionProvider, orderChainsSnapshotStageProvider);
      this.orderChainsFilterProvider = OrderChainsFilter_Factory.create(orderChainsTableManagerProvider);
      this.orderChainsSidebarViewProvider = OrderChainsSidebarView_Factory.create(orderChainsTableViewProvider, orderChainsTableManagerProvider, selectedSecurityControllerProvider, orderChainsFilterProvider);
      this.refinitivNewsServiceProvider = SingleCheck.provider((Provider) RefinitivNewsService_Factory.create(refinitivProxyClientProvider));
      this.providesNewsServiceProvider = DoubleCheck.provider(refinitivNewsServiceProvider);
      this.newsManagerProvider = SingleCheck.provider((Provider) NewsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, providesNewsServiceProvider));
      this.externalNewsStoryPopupProvider = ExternalNewsStoryPopup_Factory.create(refinitivNewsServiceProvider, desktopAppConfigImpl.windowDimensionManagerProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider);
      this.factoryProvider13 = ExternalNewsStoryPopup_Factory_Impl.create(externalNewsStoryPopupProvider);
      this.externalNewsViewProvider = ExternalNewsView_Factory.create(newsManagerProvider, factoryProvider13, selectedSecurityManagerProvider);
      this.rightSidebarBodyProvider = RightSidebarBody_Factory.create(desktopAppConfigImpl.windowDimensionManagerProvider, rightSidebarControllerProvider, symbolOverviewTabProvider, quoteAlertsTabProvider, analysisControlPanelContainerViewProvider, tastyLiveRightSidebarProvider, orderHistoryMiniViewProvider, factoryProvider12, orderChainsSidebarViewProvider, externalNewsViewProvider, analyticsManagerProvider);
      this.messageToCustomerMonitorProvider = SingleCheck.provider((Provider) MessageToCustomerMonitor_Factory.create());
      this.orderStatusMessageViewProvider = OrderStatusMessageView_Factory.create(marketOrFillPriceViewProvider);
      this.messageCenterControllerProvider = SingleCheck.provider(MessageCenterController_Factory.create(provideOrderStatusesMonitorProvider, desktopAppConfigImpl.soundEffectsManagerProvider, messageCenterNotifierProvider, messageToCustomerMonitorProvider, quoteAlertsManagerProvider, orderEntryControllerProvider, orderStatusMessageViewProvider, unifiedAccountsManagerProvider));
      this.recentSymbolViewProvider = RecentSymbolView_Factory.create(provideRemoteDesktopPreferencesProvider, recentSymbolsManagerProvider, bindsQuoteServiceProvider);
      this.logoutAlertHelperProvider = SingleCheck.provider(LogoutAlertHelper_Factory.create(mainTradingControllerProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider));
      this.connectionStatusManagerProvider = SingleCheck.provider((Provider) ConnectionStatusManager_Factory.create(provideStreamerManagerProvider, bindsTwQuoteStreamerManagerProvider, provideAppTwSessionProvider, desktopAppConfigImpl.httpNetworkFailureTrackerProvider, desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.statusHeaderViewProvider = StatusHeaderView_Factory.create(logoutAlertHelperProvider, connectionStatusManagerProvider, desktopAppConfigImpl.marketTimeManagerProvider2, desktopAppConfigImpl.hostServicesProvider);
      this.logoProvider = Logo_Factory.create(desktopAppConfigImpl.hostServicesProvider);
      this.attachedLeftSidebarProvider = AttachedLeftSidebar_Factory.create(messageCenterControllerProvider, recentSymbolViewProvider, statusHeaderViewProvider, factoryProvider12, logoProvider, IgLogo_Factory.create(), dashboardControllerProvider, analyticsManagerProvider, webHandoffProvider, webViewServiceProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider);
      this.detachedRightSidebarHeaderProvider = DetachedRightSidebarHeader_Factory.create(rightSidebarControllerProvider, symbolSearchProvider, selectedSecurityControllerProvider);
      this.detachedSidebarProvider = DetachedSidebar_Factory.create(detachedRightSidebarHeaderProvider);
      this.detachedSidebarPopupProvider = DetachedSidebarPopup_Factory.create(rightSidebarControllerProvider, detachedSidebarProvider, desktopAppConfigImpl.windowDimensionManagerProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider);
      this.attachedRightSidebarHeaderProvider = AttachedRightSidebarHeader_Factory.create(rightSidebarControllerProvider, symbolSearchProvider);
      this.attachedRightSidebarProvider = AttachedRightSidebar_Factory.create(attachedRightSidebarHeaderProvider);
      this.callToActionManagerProvider = SingleCheck.provider((Provider) CallToActionManager_Factory.create(twSessionServiceProvider, provideAppTwSessionProvider, desktopAppConfigImpl.provideRunLoopProvider, provideAppTwSessionProvider));
      this.w8BenRecertificationAlertProvider = W8BenRecertificationAlert_Factory.create(webHandoffProvider, webViewServiceProvider);
      this.unfundedAccountAlertProvider = UnfundedAccountAlert_Factory.create(webHandoffProvider, webViewServiceProvider, analyticsManagerProvider, cachingContentStackServiceProvider);
      this.mainTradingViewProvider = MainTradingView_Factory.create(orderEntryControllerProvider, mainTradingControllerProvider, mainBodyContainerProvider, rightSidebarBodyProvider, attachedLeftSidebarProvider, detachedSidebarPopupProvider, attachedRightSidebarProvider, desktopAppConfigImpl.windowDimensionManagerProvider, logoutAlertHelperProvider, callToActionManagerProvider, w8BenRecertificationAlertProvider, unfundedAccountAlertProvider);
      this.complexOrderStatusManagerProvider = SingleCheck.provider((Provider) ComplexOrderStatusManager_Factory.create(twComplexOrderStatusServiceProvider));
      this.desktopComplexOrderManagerCallbacksProvider = SingleCheck.provider(DesktopComplexOrderManagerCallbacks_Factory.create(bracketOrderEntryControllerProvider, orderEntryControllerProvider, pairsTradingControllerProvider));
      this.provideComplexOrderManagerUiCallbacksProvider = DoubleCheck.provider(desktopComplexOrderManagerCallbacksProvider);
      this.complexOrderManagerProvider = SingleCheck.provider((Provider) ComplexOrderManager_Factory.create(twComplexOrderEntryServiceProvider, provideComplexOrderManagerUiCallbacksProvider, bracketOrderEntryManagerProvider, provideUnderlyingPositionEntriesMapManagerProvider));
      this.desktopOrderStatusManagementControllerProvider = SingleCheck.provider(DesktopOrderStatusManagementController_Factory.create(orderEntryManagerProvider, orderEntryControllerProvider, sharedCryptoTradingControllerProvider));
      this.manageOrderStatusActionMenuFactoryProvider = SingleCheck.provider((Provider) ManageOrderStatusActionMenuFactory_Factory.create(warningCancelOrderServiceProvider, complexOrderStatusManagerProvider, complexOrderManagerProvider, conditionalOrderEntryManagerProvider, desktopOrderStatusManagementControllerProvider));
      this.followSessionProvider = SingleCheck.provider((Provider) FollowSession_Factory.create());
      this.followFeedTradePublishHelperProvider = SingleCheck.provider((Provider) FollowFeedTradePublishHelper_Factory.create(AdminModule_ProvideTradePublishServiceFactory.create(), strategyPlayDetectionServiceProvider, profitabilityServiceProvider, popServiceProvider, bindsQuoteServiceProvider, followSessionProvider));
      this.followFeedOrderStatusActionMenuFactoryProvider = SingleCheck.provider((Provider) FollowFeedOrderStatusActionMenuFactory_Factory.create(manageOrderStatusActionMenuFactoryProvider, followFeedTradePublishHelperProvider));
      this.customOrderStatusViewProvider = ComplexOrderStatusNode_CustomOrderStatusView_Factory.create(accountShapeViewProvider, marketOrFillPriceViewProvider);
      this.platformDefaultSymbolSettingsFieldProvider = PlatformDefaultSymbolSettingsField_Factory.create(provideRemoteDesktopPreferencesProvider, symbolSearchFieldProvider);
      this.generalSettingsViewProvider = GeneralSettingsView_Factory.create(provideRemoteDesktopPreferencesProvider, desktopAppConfigImpl.provideAppSessionProvider, desktopAppConfigImpl.desktopPreferencesProvider, bindsQuoteServiceProvider, platformDefaultSymbolSettingsFieldProvider);
      this.accountPreferenceTableViewProvider = AccountPreferenceTableView_Factory.create(accountControllerProvider, currentAccountIndicatorProvider, factoryProvider11, bouleColumnMetaFactoryProvider);
      this.accountBetaWeightSettingsFieldProvider = AccountBetaWeightSettingsField_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, symbolSearchFieldProvider);
      this.accountAccountSettingsViewProvider = AccountAccountSettingsView_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, accountPreferenceTableViewProvider, accountBetaWeightSettingsFieldProvider, webHandoffProvider, desktopAppConfigImpl.providesTwEnvironmentProvider);
      this.accountSummaryColumnSettingsViewProvider = AccountSummaryColumnSettingsView_Factory.create(provideRemoteDesktopPreferencesProvider, bouleColumnMetaFactoryProvider);
      this.symbolDetailsColumnSettingsViewProvider = SymbolDetailsColumnSettingsView_Factory.create(provideRemoteDesktopPreferencesProvider, bouleColumnMetaFactoryProvider);
      this.accountSettingsViewProvider = AccountSettingsView_Factory.create(accountAccountSettingsViewProvider, provideRemoteDesktopPreferencesProvider, accountSummaryColumnSettingsViewProvider, symbolDetailsColumnSettingsViewProvider, bouleColumnMetaFactoryProvider);
      this.tradeDisplaySettingsTopViewProvider = TradeDisplaySettingsTopView_Factory.create(desktopAppConfigImpl.provideAppSessionProvider);
      this.tradeDisplaySettingsOrderEntryStatisticsViewProvider = TradeDisplaySettingsOrderEntryStatisticsView_Factory.create(provideRemoteDesktopPreferencesProvider);
      this.tradeDisplaySettingsViewProvider = TradeDisplaySettingsView_Factory.create(tradeDisplaySettingsTopViewProvider, tradeDisplaySettingsOrderEntryStatisticsViewProvider);
      this.tradeOrderSettingsViewProvider = TradeOrderSettingsView_Factory.create(desktopAppConfigImpl.provideAppSessionProvider);
      this.tradeStocksSettingsViewProvider = TradeStocksSettingsView_Factory.create(desktopAppConfigImpl.provideAppSessionProvider);
      this.tradeOptionsSettingsViewProvider = TradeOptionsSettingsView_Factory.create(desktopAppConfigImpl.provideAppSessionProvider);
      this.tradeFuturesSettingsViewProvider = TradeFuturesSettingsView_Factory.create(desktopAppConfigImpl.provideAppSessionProvider);
      this.tradeSettingsViewProvider = TradeSettingsView_Factory.create(tradeDisplaySettingsViewProvider, tradeOrderSettingsViewProvider, tradeStocksSettingsViewProvider, tradeOptionsSettingsViewProvider, tradeFuturesSettingsViewProvider);
      this.capReqPortfolioReportsColumnConfigurationViewProvider = CapReqPortfolioReportsColumnConfigurationView_Factory.create(provideRemoteDesktopPreferencesProvider, bouleColumnTextBundleFactoryProvider);
      this.positionReportsSettingsViewProvider = PositionReportsSettingsView_Factory.create(capReqPortfolioReportsColumnConfigurationViewProvider);
    }

  }
}
