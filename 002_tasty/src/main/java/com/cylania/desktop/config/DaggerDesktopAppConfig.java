package com.cylania.desktop.config;

import com.cylania.config.CommonAppsPreferencesModule_ProvidePreferenceNamespacePluginsFactory;
import com.cylania.config.OkHttpClientModule_ProvideNoOpInvalidSessionHandlerHttpClientFactory;
import com.cylania.config.OkHttpClientModule_ProvideOkHttpClientFactory;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.DesktopApp_MembersInjector;
import com.cylania.desktop.DesktopHttpExceptionHandler;
import com.cylania.desktop.DesktopHttpExceptionHandler_Factory;
import com.cylania.desktop.DesktopPlatformDetails;
import com.cylania.desktop.DesktopPlatformDetails_Factory;
import com.cylania.desktop.account.AccountController;
import com.cylania.desktop.account.AccountController_Factory;
import com.cylania.desktop.account.AccountsTableView;
import com.cylania.desktop.account.AccountsTableView_Factory;
import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.account.control.AccountComboBoxListCell;
import com.cylania.desktop.account.control.AccountComboBoxListCell_Factory;
import com.cylania.desktop.account.control.AccountComboBox_Factory;
import com.cylania.desktop.account.control.AccountDescriptionIndicatorCell;
import com.cylania.desktop.account.control.AccountDescriptionIndicatorCell_Factory;
import com.cylania.desktop.account.control.AccountDescriptionIndicatorCell_Factory_Impl;
import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.account.control.AccountShapeView_Factory;
import com.cylania.desktop.account.control.CurrentAccountIndicator;
import com.cylania.desktop.account.control.CurrentAccountIndicator_Factory;
import com.cylania.desktop.account.control.EditableAccountShapeView;
import com.cylania.desktop.account.control.EditableAccountShapeView_Factory;
import tasty.ui.account.AccountPreferenceManager;
import com.cylania.desktop.accounthistory.AccountHistoryView;
import com.cylania.desktop.accounthistory.AccountHistoryView_Factory;
import com.cylania.desktop.accounthistory.DesktopTransactionController;
import com.cylania.desktop.accounthistory.DesktopTransactionController_Factory;
import com.cylania.desktop.accounthistory.TransactionHeader;
import com.cylania.desktop.accounthistory.TransactionHeader_Factory;
import com.cylania.desktop.accounthistory.TransactionTableView;
import com.cylania.desktop.accounthistory.TransactionTableView_Factory;
import com.cylania.desktop.accounthistory.TransactionView;
import com.cylania.desktop.accounthistory.TransactionView_Factory;
import com.cylania.desktop.accounthistory.YearToDateSummaryView;
import com.cylania.desktop.accounthistory.YearToDateSummaryView_Factory;
import com.cylania.desktop.appsettings.AccountAccountSettingsView;
import com.cylania.desktop.appsettings.AccountAccountSettingsView_Factory;
import com.cylania.desktop.appsettings.AccountBetaWeightSettingsField;
import com.cylania.desktop.appsettings.AccountBetaWeightSettingsField_Factory;
import com.cylania.desktop.appsettings.AccountPreferenceTableView;
import com.cylania.desktop.appsettings.AccountPreferenceTableView_Factory;
import com.cylania.desktop.appsettings.AccountSettingsView;
import com.cylania.desktop.appsettings.AccountSettingsView_Factory;
import com.cylania.desktop.appsettings.AccountSummaryColumnSettingsView;
import com.cylania.desktop.appsettings.AccountSummaryColumnSettingsView_Factory;
import com.cylania.desktop.appsettings.AppSettings;
import com.cylania.desktop.appsettings.AppSettingsModule_ProvideSettingsViewsFactory;
import com.cylania.desktop.appsettings.AppSettingsPane;
import com.cylania.desktop.appsettings.AppSettingsPane_Factory;
import com.cylania.desktop.appsettings.AppSettings_Factory;
import com.cylania.desktop.appsettings.CapReqPortfolioReportsColumnConfigurationView;
import com.cylania.desktop.appsettings.CapReqPortfolioReportsColumnConfigurationView_Factory;
import com.cylania.desktop.appsettings.ChartSettingsView;
import com.cylania.desktop.appsettings.ChartSettingsView_Factory;
import com.cylania.desktop.appsettings.CommunicationsSettingsView;
import com.cylania.desktop.appsettings.CommunicationsSettingsView_Factory;
import com.cylania.desktop.appsettings.GeneralSettingsView;
import com.cylania.desktop.appsettings.GeneralSettingsView_Factory;
import com.cylania.desktop.appsettings.PlatformDefaultSymbolSettingsField;
import com.cylania.desktop.appsettings.PlatformDefaultSymbolSettingsField_Factory;
import com.cylania.desktop.appsettings.PositionReportsSettingsView;
import com.cylania.desktop.appsettings.PositionReportsSettingsView_Factory;
import com.cylania.desktop.appsettings.SettingsGroup;
import com.cylania.desktop.appsettings.SoundSettingsView;
import com.cylania.desktop.appsettings.SoundSettingsView_Factory;
import com.cylania.desktop.appsettings.SymbolDetailsColumnSettingsView;
import com.cylania.desktop.appsettings.SymbolDetailsColumnSettingsView_Factory;
import com.cylania.desktop.appsettings.TradeDisplaySettingsOrderEntryStatisticsView;
import com.cylania.desktop.appsettings.TradeDisplaySettingsOrderEntryStatisticsView_Factory;
import com.cylania.desktop.appsettings.TradeDisplaySettingsTopView;
import com.cylania.desktop.appsettings.TradeDisplaySettingsTopView_Factory;
import com.cylania.desktop.appsettings.TradeDisplaySettingsView;
import com.cylania.desktop.appsettings.TradeDisplaySettingsView_Factory;
import com.cylania.desktop.appsettings.TradeFuturesSettingsView;
import com.cylania.desktop.appsettings.TradeFuturesSettingsView_Factory;
import com.cylania.desktop.appsettings.TradeOptionsSettingsView;
import com.cylania.desktop.appsettings.TradeOptionsSettingsView_Factory;
import com.cylania.desktop.appsettings.TradeOrderSettingsView;
import com.cylania.desktop.appsettings.TradeOrderSettingsView_Factory;
import com.cylania.desktop.appsettings.TradeSettingsView;
import com.cylania.desktop.appsettings.TradeSettingsView_Factory;
import com.cylania.desktop.appsettings.TradeStocksSettingsView;
import com.cylania.desktop.appsettings.TradeStocksSettingsView_Factory;
import com.cylania.desktop.appsettings.WatchlistCsvImportView;
import com.cylania.desktop.appsettings.WatchlistCsvImportView_Factory;
import com.cylania.desktop.appsettings.WatchlistListsSettingsView;
import com.cylania.desktop.appsettings.WatchlistListsSettingsView_Factory;
import com.cylania.desktop.appsettings.WatchlistManagementView;
import com.cylania.desktop.appsettings.WatchlistManagementView_Factory;
import com.cylania.desktop.appsettings.WatchlistSettingsView;
import com.cylania.desktop.appsettings.WatchlistSettingsView_Factory;
import com.cylania.desktop.audio.AudioEffectsManager;
import com.cylania.desktop.audio.AudioEffectsManager_Factory;
import com.cylania.desktop.control.ExternalLink;
import com.cylania.desktop.control.ExternalLink_Factory;
import com.cylania.desktop.control.FuturesContractSymbolView;
import com.cylania.desktop.control.FuturesContractSymbolView_WithHalted_Factory;
import com.cylania.desktop.control.SelectedSecurityText;
import com.cylania.desktop.control.SelectedSecurityText_Factory;
import com.cylania.desktop.control.WebViewFactory;
import com.cylania.desktop.control.WebViewFactory_Factory;
import com.cylania.desktop.control.capitalrequirementsreport.CapitalRequirementsController;
import com.cylania.desktop.control.capitalrequirementsreport.CapitalRequirementsController_Factory;
import com.cylania.desktop.control.capitalrequirementsreport.CapitalRequirementsNetLiqView;
import com.cylania.desktop.control.capitalrequirementsreport.CapitalRequirementsNetLiqView_Factory;
import com.cylania.desktop.control.capitalrequirementsreport.CapitalRequirementsTable;
import com.cylania.desktop.control.capitalrequirementsreport.CapitalRequirementsTable_Factory;
import com.cylania.desktop.control.capitalrequirementsreport.CapitalRequirementsToolbar;
import com.cylania.desktop.control.capitalrequirementsreport.CapitalRequirementsToolbar_Factory;
import com.cylania.desktop.control.capitalrequirementsreport.PortfolioCheckboxTreeCell;
import com.cylania.desktop.control.capitalrequirementsreport.PortfolioCheckboxTreeCell_Factory;
import com.cylania.desktop.control.capitalrequirementsreport.PortfolioReportContainer;
import com.cylania.desktop.control.capitalrequirementsreport.PortfolioReportContainer_Factory;
import com.cylania.desktop.control.capitalrequirementsreport.PortfolioReportSharedState;
import com.cylania.desktop.control.capitalrequirementsreport.PortfolioReportSharedState_Factory;
import com.cylania.desktop.control.capitalrequirementsreport.PortfolioReportStage;
import com.cylania.desktop.control.capitalrequirementsreport.PortfolioReportStage_Factory;
import com.cylania.desktop.control.order.ComplexOrderStatusNode;
import com.cylania.desktop.control.order.ComplexOrderStatusNode_CustomOrderStatusView_Factory;
import com.cylania.desktop.control.order.MarketOrFillPriceView;
import com.cylania.desktop.control.order.MarketOrFillPriceView_Factory;
import com.cylania.desktop.control.order.MarketPriceView;
import com.cylania.desktop.control.order.MarketPriceView_Factory;
import com.cylania.desktop.control.order.OrderStatusView;
import com.cylania.desktop.control.order.OrderStatusView_Factory;
import com.cylania.desktop.control.orderchain.DescriptionCell_Factory;
import com.cylania.desktop.control.orderchain.OrderChainsFilter;
import com.cylania.desktop.control.orderchain.OrderChainsFilter_Factory;
import com.cylania.desktop.control.orderchain.OrderChainsSidebarView;
import com.cylania.desktop.control.orderchain.OrderChainsSidebarView_Factory;
import com.cylania.desktop.control.orderchain.OrderChainsSnapshotStage;
import com.cylania.desktop.control.orderchain.OrderChainsSnapshotStage_Factory;
import com.cylania.desktop.control.orderchain.OrderChainsTableView;
import com.cylania.desktop.control.orderchain.OrderChainsTableView_Factory;
import com.cylania.desktop.control.portfolioanalysis.PortfolioRiskAnalysisBetaWeightSymbolField;
import com.cylania.desktop.control.portfolioanalysis.PortfolioRiskAnalysisBetaWeightSymbolField_Factory;
import com.cylania.desktop.control.portfolioanalysis.PortfolioRiskAnalysisTableView;
import com.cylania.desktop.control.portfolioanalysis.PortfolioRiskAnalysisTableView_Factory;
import com.cylania.desktop.control.portfolioanalysis.PortfolioRiskAnalysisToolbar;
import com.cylania.desktop.control.portfolioanalysis.PortfolioRiskAnalysisToolbar_Factory;
import com.cylania.desktop.control.portfolioanalysis.PortfolioRiskAnalysisView;
import com.cylania.desktop.control.portfolioanalysis.PortfolioRiskAnalysisView_Factory;
import com.cylania.desktop.control.position.DesktopManagePositionActionHandler;
import com.cylania.desktop.control.position.DesktopManagePositionActionHandler_Factory;
import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.desktop.control.position.PositionActionsContextMenu_Factory;
import com.cylania.desktop.control.position.PositionController;
import com.cylania.desktop.control.position.PositionController_Factory;
import com.cylania.desktop.control.position.PositionHeader_Factory;
import com.cylania.desktop.control.position.PositionHeader_Factory_Impl;
import com.cylania.desktop.control.position.PositionTableView;
import com.cylania.desktop.control.position.PositionTableView_Factory;
import com.cylania.desktop.control.position.PositionView;
import com.cylania.desktop.control.position.PositionView_Factory;
import com.cylania.desktop.control.position.control.PositionPillCell;
import com.cylania.desktop.control.position.control.PositionPillCell_Factory;
import com.cylania.desktop.control.position.control.PositionSymbolCell;
import com.cylania.desktop.control.position.control.PositionSymbolCell_Factory;
import com.cylania.desktop.control.position.control.WorkingOrderRowView;
import com.cylania.desktop.control.position.control.WorkingOrderRowView_Factory;
import com.cylania.desktop.control.position.positiongroups.CreateCustomPositionGroupContainer;
import com.cylania.desktop.control.position.positiongroups.CreateCustomPositionGroupContainer_Factory;
import com.cylania.desktop.control.position.positiongroups.CreateCustomPositionGroupMenuItem;
import com.cylania.desktop.control.position.positiongroups.CreateCustomPositionGroupMenuItem_Factory;
import com.cylania.desktop.control.positiondetail.PositionDetailController;
import com.cylania.desktop.control.positiondetail.PositionDetailController_Factory;
import com.cylania.desktop.control.positiondetail.PositionDetailView;
import com.cylania.desktop.control.positiondetail.PositionDetailView_Factory;
import com.cylania.desktop.control.positiondetail.control.PositionDetailTableView;
import com.cylania.desktop.control.positiondetail.control.PositionDetailTableView_Factory;
import com.cylania.desktop.control.quote.QuoteLastIconText;
import com.cylania.desktop.control.quote.QuoteLastIconText_Factory;
import com.cylania.desktop.control.quote.model.PositionHelper;
import com.cylania.desktop.control.quote.model.PositionHelper_Factory;
import com.cylania.desktop.control.quotealert.QuoteAlertFormView;
import com.cylania.desktop.control.quotealert.QuoteAlertFormView_Factory;
import com.cylania.desktop.control.quotealert.QuoteAlertsTab;
import com.cylania.desktop.control.quotealert.QuoteAlertsTab_Factory;
import com.cylania.desktop.control.recentsymbol.RecentSymbolView;
import com.cylania.desktop.control.recentsymbol.RecentSymbolView_Factory;
import com.cylania.desktop.control.securitypill.QuotePillView;
import com.cylania.desktop.control.securitypill.QuotePillView_Factory;
import com.cylania.desktop.control.spanscenarios.SpanScenariosTable;
import com.cylania.desktop.control.spanscenarios.SpanScenariosTable_Factory;
import com.cylania.desktop.control.spanscenarios.SpanScenariosToolbar;
import com.cylania.desktop.control.spanscenarios.SpanScenariosToolbar_Factory;
import com.cylania.desktop.control.statusheader.StatusHeaderView;
import com.cylania.desktop.control.statusheader.StatusHeaderView_Factory;
import com.cylania.desktop.control.symboldetail.SymbolDetailView;
import com.cylania.desktop.control.symboldetail.SymbolDetailView_Factory;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField_ActiveFutures_Factory;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField_Factory;
import com.cylania.desktop.control.watchlist.WatchlistAddView;
import com.cylania.desktop.control.watchlist.WatchlistAddView_Factory;
import com.cylania.desktop.control.watchlist.WatchlistCloneView;
import com.cylania.desktop.control.watchlist.WatchlistCloneView_Factory;
import com.cylania.desktop.control.watchlist.WatchlistControllerFactory;
import com.cylania.desktop.control.watchlist.WatchlistControllerFactory_Factory;
import com.cylania.desktop.control.watchlist.WatchlistImportView;
import com.cylania.desktop.control.watchlist.WatchlistImportView_Factory;
import com.cylania.desktop.control.watchlist.WatchlistSidebarView;
import com.cylania.desktop.control.watchlist.WatchlistSidebarView_Factory_Factory;
import com.cylania.desktop.control.watchlist.WatchlistTableView;
import com.cylania.desktop.control.watchlist.WatchlistTableView_Factory;
import com.cylania.desktop.control.watchlist.WatchlistView;
import com.cylania.desktop.control.watchlist.WatchlistView_Factory_Factory;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventBus_Factory;
import com.cylania.desktop.follow.FollowController;
import com.cylania.desktop.follow.FollowController_Factory;
import com.cylania.desktop.follow.FollowTradeDetailView;
import com.cylania.desktop.follow.FollowTradeDetailView_Factory;
import com.cylania.desktop.follow.FollowTradesTableView;
import com.cylania.desktop.follow.FollowTradesTableView_Factory;
import com.cylania.desktop.follow.FollowView;
import com.cylania.desktop.follow.control.FollowQuoteLastTickCell;
import com.cylania.desktop.follow.control.FollowQuoteLastTickCell_Factory;
import com.cylania.desktop.login.ArtCardCarousel;
import com.cylania.desktop.login.ArtCardCarousel_Factory;
import com.cylania.desktop.login.AuthTokenValidator;
import com.cylania.desktop.login.AuthTokenValidator_Factory;
import com.cylania.desktop.login.BrokerageLoginConfig;
import com.cylania.desktop.login.BrokerageLoginContainerView;
import com.cylania.desktop.login.BrokerageLoginContainerView_Factory;
import com.cylania.desktop.login.BrokerageLoginHeaderView;
import com.cylania.desktop.login.BrokerageLoginStarter;
import com.cylania.desktop.login.DesktopInvalidSessionHandler;
import com.cylania.desktop.login.DesktopInvalidSessionHandler_Factory;
import com.cylania.desktop.login.DesktopInvalidSessionHandler_SessionDialogManager_MembersInjector;
import com.cylania.desktop.login.SnowPlowTracker;
import com.cylania.desktop.login.SnowPlowTracker_Factory;
import com.cylania.desktop.login.TastyIgBrokerageLoginView;
import com.cylania.desktop.login.TastyIgBrokerageLoginView_Factory;
import com.cylania.desktop.login.TastytradeBrokerageLoginView;
import com.cylania.desktop.login.TastytradeBrokerageLoginView_Factory;
import com.cylania.desktop.login.TradeSessionInitializerController;
import com.cylania.desktop.login.TradeSessionInitializerController_Factory;
import com.cylania.desktop.login.TradeSessionInitializerController_MembersInjector;
import com.cylania.desktop.login.TradingSessionStarter;
import com.cylania.desktop.login.UserTradingSessionStarter;
import com.cylania.desktop.mainbody.CenterHeader;
import com.cylania.desktop.mainbody.CenterHeader_Factory;
import com.cylania.desktop.mainbody.CenterPanel;
import com.cylania.desktop.mainbody.CenterPanel_Factory;
import com.cylania.desktop.mainbody.MainBodyContainer;
import com.cylania.desktop.mainbody.MainBodyContainer_Factory;
import com.cylania.desktop.mainbody.MainTradingController;
import com.cylania.desktop.mainbody.MainTradingController_Factory;
import com.cylania.desktop.mainbody.MainTradingView;
import com.cylania.desktop.mainbody.MainTradingView_Factory;
import com.cylania.desktop.mainbody.SymbolSearch;
import com.cylania.desktop.mainbody.SymbolSearch_Factory;
import com.cylania.desktop.mainbody.TradingHaltedIndicator;
import com.cylania.desktop.mainbody.TradingHaltedIndicator_Factory;
import com.cylania.desktop.mainbody.UnfundedAccountAlert;
import com.cylania.desktop.mainbody.UnfundedAccountAlert_Factory;
import com.cylania.desktop.mainbody.W8BenRecertificationAlert;
import com.cylania.desktop.mainbody.W8BenRecertificationAlert_Factory;
import com.cylania.desktop.mainbody.sidebar.AttachedLeftSidebar;
import com.cylania.desktop.mainbody.sidebar.AttachedLeftSidebar_Factory;
import com.cylania.desktop.mainbody.sidebar.AttachedRightSidebar;
import com.cylania.desktop.mainbody.sidebar.AttachedRightSidebarHeader;
import com.cylania.desktop.mainbody.sidebar.AttachedRightSidebarHeader_Factory;
import com.cylania.desktop.mainbody.sidebar.AttachedRightSidebar_Factory;
import com.cylania.desktop.mainbody.sidebar.IgLogo_Factory;
import com.cylania.desktop.mainbody.sidebar.Logo;
import com.cylania.desktop.mainbody.sidebar.Logo_Factory;
import com.cylania.desktop.mainbody.sidebar.RightSidebarBody;
import com.cylania.desktop.mainbody.sidebar.RightSidebarBody_Factory;
import com.cylania.desktop.mainbody.sidebar.RightSidebarController;
import com.cylania.desktop.mainbody.sidebar.RightSidebarController_Factory;
import com.cylania.desktop.mainbody.sidebar.SymbolOverviewTab;
import com.cylania.desktop.mainbody.sidebar.SymbolOverviewTab_Factory;
import com.cylania.desktop.mainbody.sidebar.detached.DetachedRightSidebarHeader;
import com.cylania.desktop.mainbody.sidebar.detached.DetachedRightSidebarHeader_Factory;
import com.cylania.desktop.mainbody.sidebar.detached.DetachedSidebar;
import com.cylania.desktop.mainbody.sidebar.detached.DetachedSidebarPopup;
import com.cylania.desktop.mainbody.sidebar.detached.DetachedSidebarPopup_Factory;
import com.cylania.desktop.mainbody.sidebar.detached.DetachedSidebar_Factory;
import com.cylania.desktop.manager.DesktopSelectedPositionsManager;
import com.cylania.desktop.manager.DesktopSelectedPositionsManager_Factory;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.manager.SelectedSecurityController_Factory;
import com.cylania.desktop.manager.SoundEffectsManager;
import com.cylania.desktop.manager.SoundEffectsManager_Factory;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.manager.WindowDimensionManager_Factory;
import com.cylania.desktop.messagecenter.MessageCenterController;
import com.cylania.desktop.messagecenter.MessageCenterController_Factory;
import com.cylania.desktop.messagecenter.MessageCenterNotifier;
import com.cylania.desktop.messagecenter.MessageCenterNotifier_Factory;
import com.cylania.desktop.news.ExternalNewsStoryPopup;
import com.cylania.desktop.news.ExternalNewsStoryPopup_Factory;
import com.cylania.desktop.news.ExternalNewsStoryPopup_Factory_Impl;
import com.cylania.desktop.news.ExternalNewsView;
import com.cylania.desktop.news.ExternalNewsView_Factory;
import com.cylania.desktop.orderhistory.OrderHistoryMiniController;
import com.cylania.desktop.orderhistory.OrderHistoryMiniController_Factory;
import com.cylania.desktop.orderhistory.OrderHistoryMiniView;
import com.cylania.desktop.orderhistory.OrderHistoryMiniView_Factory;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu_Factory;
import com.cylania.desktop.orderhistory.control.OrderStatusMessageView;
import com.cylania.desktop.orderhistory.control.OrderStatusMessageView_Factory;
import com.cylania.desktop.orderhistory.control.SymbolFilterToggleText;
import com.cylania.desktop.orderhistory.control.SymbolFilterToggleText_Factory;
import com.cylania.desktop.orderhistory.model.OrderStatusStateFilterWrapper;
import com.cylania.desktop.orderhistory.model.OrderStatusStateFilterWrapper_Factory;
import com.cylania.desktop.orderhistory.model.OrderStatusesManager;
import com.cylania.desktop.orderhistory.model.OrderStatusesManager_Factory;
import com.cylania.desktop.orderstatus.CenterPanelOrderStatusController;
import com.cylania.desktop.orderstatus.CenterPanelOrderStatusController_Factory;
import com.cylania.desktop.orderstatus.OrderStatusFilterHeader;
import com.cylania.desktop.orderstatus.OrderStatusFilterHeader_Factory;
import com.cylania.desktop.orderstatus.OrderStatusesView;
import com.cylania.desktop.orderstatus.OrderStatusesView_Factory;
import com.cylania.desktop.orderstatus.control.MarketOrFillPriceCell;
import com.cylania.desktop.orderstatus.control.MarketOrFillPriceCell_Factory;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.session.ActivitySource;
import com.cylania.desktop.session.DesktopActivityMonitor;
import com.cylania.desktop.session.DesktopActivityMonitor_Factory;
import com.cylania.desktop.session.InactiveSessionRequestGate;
import com.cylania.desktop.session.InactiveSessionRequestGate_Factory;
import com.cylania.desktop.session.SessionResumeValidator;
import com.cylania.desktop.session.SessionResumeValidator_Factory;
import com.cylania.desktop.session.WebViewSessionGate;
import com.cylania.desktop.session.WebViewSessionGate_Factory;
import com.cylania.desktop.session.WindowActivitySource;
import com.cylania.desktop.session.WindowActivitySource_Factory;
import com.cylania.desktop.tastylive.TastyLiveMediaView;
import com.cylania.desktop.tastylive.TastyLiveMediaView_Factory;
import com.cylania.desktop.tastylive.TastyLiveRightSidebar;
import com.cylania.desktop.tastylive.TastyLiveRightSidebar_Factory;
import com.cylania.desktop.tastylive.TastyLiveVideoView;
import com.cylania.desktop.tastylive.TastyLiveVideoView_Factory;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.ActiveTraderController_Factory;
import com.cylania.desktop.trade.DateIndicatorViewHelper;
import com.cylania.desktop.trade.DateIndicatorViewHelper_CurveBottom_Factory;
import com.cylania.desktop.trade.DateIndicatorViewHelper_CurveTop_Factory;
import com.cylania.desktop.trade.DesktopOrderStatusManagementController;
import com.cylania.desktop.trade.DesktopOrderStatusManagementController_Factory;
import com.cylania.desktop.trade.FuturesEnabledCallToActionFooter;
import com.cylania.desktop.trade.FuturesEnabledCallToActionFooter_Factory;
import com.cylania.desktop.trade.OptionChainVisualizer;
import com.cylania.desktop.trade.OptionChainVisualizer_Factory;
import com.cylania.desktop.trade.OptionTradingView;
import com.cylania.desktop.trade.OptionTradingView_Factory;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.OrderEntryController_Factory;
import com.cylania.desktop.trade.OrderEntryControlsPanel;
import com.cylania.desktop.trade.OrderEntryControlsPanel_Factory;
import com.cylania.desktop.trade.OrderEntryMutatorsPanel;
import com.cylania.desktop.trade.OrderEntryMutatorsPanel_Factory;
import com.cylania.desktop.trade.StartOrderHelper;
import com.cylania.desktop.trade.StartOrderHelper_Factory;
import com.cylania.desktop.trade.TradePanel;
import com.cylania.desktop.trade.TradePanelFooter;
import com.cylania.desktop.trade.TradePanelFooter_Factory;
import com.cylania.desktop.trade.TradePanelHeader;
import com.cylania.desktop.trade.TradePanelHeader_Factory;
import com.cylania.desktop.trade.TradePanel_Factory;
import com.cylania.desktop.trade.activetrader.ActiveTraderView;
import com.cylania.desktop.trade.activetrader.ActiveTraderView_Factory;
import com.cylania.desktop.trade.activetrader.ActiveTraderWatchlistController;
import com.cylania.desktop.trade.activetrader.ActiveTraderWatchlistController_Factory;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderInfoSidebar;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderInfoSidebar_Factory;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderTableView;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderTableView_Factory;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderVisualizerContainer;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderVisualizerContainer_Factory;
import com.cylania.desktop.trade.confirmation.OrderConfirmationAccountSelector;
import com.cylania.desktop.trade.confirmation.OrderConfirmationAccountSelector_Factory;
import com.cylania.desktop.trade.confirmation.OrderConfirmationController;
import com.cylania.desktop.trade.confirmation.OrderConfirmationController_Factory;
import com.cylania.desktop.trade.confirmation.OrderConfirmationNotesView;
import com.cylania.desktop.trade.confirmation.OrderConfirmationNotesView_Factory;
import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationLeftDetail;
import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationLeftDetail_Factory;
import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationPanel;
import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationPanelDetail;
import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationPanelDetail_Factory;
import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationPanelFooter;
import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationPanelFooter_Factory;
import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationPanelHeader;
import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationPanelHeader_Factory;
import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationPanel_Factory;
import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationRightDetail;
import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationRightDetail_Factory;
import com.cylania.desktop.trade.confirmation.OrderEntryNbboDetails;
import com.cylania.desktop.trade.confirmation.OrderEntryNbboDetails_Factory;
import com.cylania.desktop.trade.confirmation.OrderEntryTransactionCostDetail;
import com.cylania.desktop.trade.confirmation.OrderEntryTransactionCostDetail_Factory;
import com.cylania.desktop.trade.confirmation.control.AccountItemView;
import com.cylania.desktop.trade.confirmation.control.AccountItemView_Factory;
import com.cylania.desktop.trade.confirmation.control.AccountSelectorPopup;
import com.cylania.desktop.trade.confirmation.control.AccountSelectorPopup_Factory;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane_Factory;
import com.cylania.desktop.trade.control.LockButton;
import com.cylania.desktop.trade.control.LockButton_Factory;
import com.cylania.desktop.trade.control.OrderLegActionsContextMenu;
import com.cylania.desktop.trade.control.OrderLegActionsContextMenu_Factory;
import com.cylania.desktop.trade.control.OrderLegsSummaryView;
import com.cylania.desktop.trade.control.OrderLegsSummaryView_Factory;
import com.cylania.desktop.trade.control.StockOnlyControlsView;
import com.cylania.desktop.trade.control.StockOnlyControlsView_Factory;
import com.cylania.desktop.trade.costinfo.OrderEntryTransactionCostInfoPane;
import com.cylania.desktop.trade.costinfo.OrderEntryTransactionCostInfoPane_Factory;
import com.cylania.desktop.trade.costinfo.OrderEntryTransactionCostInfoPopup;
import com.cylania.desktop.trade.costinfo.OrderEntryTransactionCostInfoPopup_Factory;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveController_Factory;
import com.cylania.desktop.trade.curve.CurveScrollHelper;
import com.cylania.desktop.trade.curve.CurveScrollHelper_Factory;
import com.cylania.desktop.trade.curve.OptionChainCurveView;
import com.cylania.desktop.trade.curve.OptionChainCurveView_Factory;
import com.cylania.desktop.trade.curve.TickMatrixView;
import com.cylania.desktop.trade.curve.TickMatrixViewSkin;
import com.cylania.desktop.trade.curve.TickMatrixViewSkin_Factory;
import com.cylania.desktop.trade.curve.TickMatrixViewSkin_Factory_Impl;
import com.cylania.desktop.trade.curve.TickMatrixView_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlDatePicker;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlDatePicker_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlDatePicker_HighlightDateCell_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlDistributionCurveToggle;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlDistributionCurveToggle_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlEntryTable;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlEntryTableContainer;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlEntryTableContainer_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlEntryTable_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlEntryTable_RowFactory_Impl;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlEntryTable_Row_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlGraphicSettingsView;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlGraphicSettingsView_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlImplVolMutator;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlImplVolMutator_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlPanelContainerView;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlPanelContainerView_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlProfitLossLineToggle;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlProfitLossLineToggle_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlProfitLossZoneToggle;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlProfitLossZoneToggle_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlScaleYMutator;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlScaleYMutator_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlSettingsView;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlSettingsView_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlTheoSpotPriceMutator;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlTheoSpotPriceMutator_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisSecurityPillView;
import com.cylania.desktop.trade.curve.analysis.AnalysisSecurityPillView_Factory;
import com.cylania.desktop.trade.curve.control.CurveProfitabilityZonesView;
import com.cylania.desktop.trade.curve.control.CurveProfitabilityZonesView_Factory;
import com.cylania.desktop.trade.curve.control.CurveProfitabilityZonesView_Factory_Impl;
import com.cylania.desktop.trade.curve.control.InTheMoneyText;
import com.cylania.desktop.trade.curve.control.InTheMoneyText_Factory;
import com.cylania.desktop.trade.curve.control.LeftGutter;
import com.cylania.desktop.trade.curve.control.LeftGutter_Factory;
import com.cylania.desktop.trade.curve.control.OptionSlider;
import com.cylania.desktop.trade.curve.control.OptionSlider_Factory;
import com.cylania.desktop.trade.curve.control.OptionSlider_Factory_Impl;
import com.cylania.desktop.trade.curve.control.RightGutter;
import com.cylania.desktop.trade.curve.control.RightGutter_Factory;
import com.cylania.desktop.trade.curve.control.StockMiniSlider;
import com.cylania.desktop.trade.curve.control.StockMiniSlider_Factory;
import com.cylania.desktop.trade.curve.control.StockMiniSlider_Factory_Impl;
import com.cylania.desktop.trade.curve.control.StockSlider;
import com.cylania.desktop.trade.curve.control.StockSlider_Factory;
import com.cylania.desktop.trade.curve.control.StockSlider_Factory_Impl;
import com.cylania.desktop.trade.curve.control.TickColumn;
import com.cylania.desktop.trade.curve.control.TickColumnCell;
import com.cylania.desktop.trade.curve.control.TickColumnCell_Factory;
import com.cylania.desktop.trade.curve.control.TickColumn_Factory;
import com.cylania.desktop.trade.curve.manager.CurveHoverHighlightManager;
import com.cylania.desktop.trade.curve.manager.CurveHoverHighlightManager_Factory;
import com.cylania.desktop.trade.curve.manager.CurveOffscreenIndicatorsManager;
import com.cylania.desktop.trade.curve.manager.CurveOffscreenIndicatorsManager_Factory;
import com.cylania.desktop.trade.curve.shape.DistributionCurve;
import com.cylania.desktop.trade.curve.shape.DistributionCurve_Factory;
import com.cylania.desktop.trade.curve.shape.DistributionCurve_Factory_Impl;
import com.cylania.desktop.trade.header.StrategyStartGroup;
import com.cylania.desktop.trade.header.StrategyStartGroup_Factory;
import com.cylania.desktop.trade.header.TradeModesGroup;
import com.cylania.desktop.trade.header.TradeModesGroup_Factory;
import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter;
import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter_Factory;
import com.cylania.desktop.trade.orderentrybuilder.AdvancedStrategyContainer;
import com.cylania.desktop.trade.orderentrybuilder.AdvancedStrategyContainer_Factory;
import com.cylania.desktop.trade.orderentrybuilder.AllStrategiesContainer;
import com.cylania.desktop.trade.orderentrybuilder.AllStrategiesContainer_Factory;
import com.cylania.desktop.trade.orderentrybuilder.AllStrategiesPopup;
import com.cylania.desktop.trade.orderentrybuilder.AllStrategiesPopup_Factory;
import com.cylania.desktop.trade.orderentrybuilder.OrderEntryBuilderController;
import com.cylania.desktop.trade.orderentrybuilder.OrderEntryBuilderController_Factory;
import com.cylania.desktop.trade.orderentrybuilder.QuickStartStrategyContainer;
import com.cylania.desktop.trade.orderentrybuilder.QuickStartStrategyContainer_Factory;
import com.cylania.desktop.trade.panel.OrderEntryAnalyzePanel;
import com.cylania.desktop.trade.panel.OrderEntryAnalyzePanel_Factory;
import com.cylania.desktop.trade.panel.OrderEntryOrderControlsPanel;
import com.cylania.desktop.trade.panel.OrderEntryOrderControlsPanel_Factory;
import com.cylania.desktop.trade.panel.OrderEntryPricingControlsPanel;
import com.cylania.desktop.trade.panel.OrderEntryPricingControlsPanel_Factory;
import com.cylania.desktop.trade.panel.OrderEntryStatisticsView;
import com.cylania.desktop.trade.panel.OrderEntryStatisticsView_Factory;
import com.cylania.desktop.trade.table.OptionChainTableView;
import com.cylania.desktop.trade.table.OptionChainTableView_Factory;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.table.ProTableController_Factory;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlayFactory;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlayFactory_Impl;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay_Factory;
import com.cylania.desktop.trade.table.control.ProTableAddLegQuoteCell;
import com.cylania.desktop.trade.table.control.ProTableAddLegQuoteCell_Factory;
import com.cylania.desktop.trade.table.control.overlay.OptionLegView;
import com.cylania.desktop.trade.table.control.overlay.OptionLegView_Factory;
import com.cylania.desktop.trade.table.control.overlay.QuotePriceRangeOverlayFactory;
import com.cylania.desktop.trade.table.control.overlay.QuotePriceRangeOverlayFactory_Impl;
import com.cylania.desktop.trade.table.control.overlay.QuotePriceRangeOverlay_Factory;
import com.cylania.desktop.trade.table.control.overlay.TableOptionPositionEntryView;
import com.cylania.desktop.trade.table.control.overlay.TableOptionPositionEntryView_Factory;
import com.cylania.desktop.trade.table.control.overlay.TableStockPositionEntryView;
import com.cylania.desktop.trade.table.control.overlay.TableStockPositionEntryView_Factory;
import com.cylania.desktop.trade.table.model.ProTableColumnFactory;
import com.cylania.desktop.trade.table.model.ProTableColumnFactory_Factory;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.DesktopWarningOrderStatusHandler;
import com.cylania.desktop.tw.DesktopWarningOrderStatusHandler_Factory;
import com.cylania.desktop.tw.SecurityQuestionDialog;
import com.cylania.desktop.tw.SecurityQuestionDialog_Factory;
import com.cylania.desktop.tw.TwoFactorAuthenticationDialog;
import com.cylania.desktop.tw.TwoFactorAuthenticationDialog_Factory;
import com.cylania.desktop.tw.TwoFactorChallengeVerificationDialog;
import com.cylania.desktop.tw.TwoFactorChallengeVerificationDialog_Factory;
import com.cylania.desktop.tw.VerificationRequiredDialog;
import com.cylania.desktop.tw.VerificationRequiredDialog_Factory;
import com.cylania.desktop.tw.config.DesktopWebSocketModule_ProvideWebSocketFactoryFactory;
import com.cylania.desktop.tw.config.TwBouleUiModule_ProvidesPlatformWidthGetterFactory;
import com.cylania.desktop.tw.config.TwCommonModule_ProvideAppTwSessionSupplierFactory;
import com.cylania.desktop.tw.config.TwCommonModule_ProvideOrderStatusesMonitorFactory;
import com.cylania.desktop.tw.config.TwCommonModule_ProvidePreferenceNamespacePluginsFactory;
import com.cylania.desktop.tw.config.TwCommonModule_ProvideRemoteDesktopPreferencesFactory;
import com.cylania.desktop.tw.config.TwCommonModule_ProvideUnderlyingPositionEntriesMapManagerFactory;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideAppSessionSupplierFactory;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideBrokerageLoginManagerFactory;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideDesktopTwSessionFactory;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideFollowFeedEnvironmentFactory;
import com.cylania.desktop.tw.control.AdminEmployeeInfoView;
import com.cylania.desktop.tw.manager.AtIGDesktopLoginManager;
import com.cylania.desktop.tw.manager.AtIGDesktopLoginManager_Factory;
import com.cylania.desktop.tw.manager.DesktopComplexOrderManagerCallbacks;
import com.cylania.desktop.tw.manager.DesktopComplexOrderManagerCallbacks_Factory;
import com.cylania.desktop.tw.manager.DesktopConditionalOrderManagerCallbacks;
import com.cylania.desktop.tw.manager.DesktopConditionalOrderManagerCallbacks_Factory;
import com.cylania.desktop.tw.manager.DesktopDeviceChallengeManager;
import com.cylania.desktop.tw.manager.DesktopDeviceChallengeManager_Factory;
import com.cylania.desktop.tw.manager.DesktopOtpManager;
import com.cylania.desktop.tw.manager.DesktopOtpManager_Factory;
import com.cylania.desktop.tw.manager.DesktopTwLoginManager;
import com.cylania.desktop.tw.manager.DesktopTwLoginManager_Factory;
import com.cylania.desktop.tw.manager.DesktopTwSessionManager;
import com.cylania.desktop.tw.manager.DesktopTwSessionManager_Factory;
import com.cylania.desktop.tw.manager.DesktopTwStreamerManager;
import com.cylania.desktop.tw.manager.DesktopTwStreamerManager_Factory;
import com.cylania.desktop.util.MainStageNameHelper;
import com.cylania.desktop.util.MainStageNameHelper_Factory;
import com.cylania.dx.net.DxFeedNativeStreamer;
import com.cylania.dx.service.DxFeedNativeQuoteService;
import com.cylania.dx.service.DxFeedNativeQuoteService_Factory;
import com.cylania.dxchart.DxChartEventBus;
import com.cylania.dxchart.DxChartEventBus_Factory;
import com.cylania.dxchart.DxChartEventsApi;
import com.cylania.dxchart.DxChartEventsApi_Factory;
import com.cylania.dxchart.DxChartModule_ProvideCandleLoaderFactoryFactory;
import com.cylania.dxchart.DxChartModule_ProvidesDefaultIndicatorsFactoryFactory;
import com.cylania.dxchart.DxChartModule_ProvidesDxCryptoChartFactoryFactory;
import com.cylania.dxchart.DxChartModule_ProvidesDxGridChartFactoryFactory;
import com.cylania.dxchart.DxChartModule_ProvidesDxMiniChartFactoryFactory;
import com.cylania.dxchart.DxChartModule_ProvidesDxStudyChartFactoryFactory;
import com.cylania.dxchart.DxChartModule_ProvidesIndicatorsFactory;
import com.cylania.dxchart.DxChartModule_ProvidesNoStudiesIndicatorSubscriptionFactoryFactory;
import com.cylania.dxchart.MainDxChart;
import com.cylania.dxchart.MainDxChart_Factory;
import com.cylania.dxchart.MainPreferenceAutoSaveSettingsManager;
import com.cylania.dxchart.MainPreferenceAutoSaveSettingsManager_Factory;
import com.cylania.dxchart.MainPreferenceAutoSaveSettingsManager_Factory_Impl;
import com.cylania.dxchart.MiniDxChart;
import com.cylania.dxchart.MiniDxChartCollapsiblePanel;
import com.cylania.dxchart.MiniDxChartCollapsiblePanel_Factory;
import com.cylania.dxchart.MiniDxChart_Factory;
import com.cylania.dxchart.TwChartContextMenuFactory;
import com.cylania.dxchart.TwChartContextMenuFactory_Factory;
import com.cylania.dxchart.TwCryptoDxChartSpecification;
import com.cylania.dxchart.TwCryptoDxChartSpecification_Factory;
import com.cylania.dxchart.TwDxChartInstrumentService;
import com.cylania.dxchart.TwDxChartInstrumentService_Factory;
import com.cylania.dxchart.TwDxScriptManager;
import com.cylania.dxchart.TwDxScriptManager_Factory;
import com.cylania.dxchart.TwGridDxChartSpecification;
import com.cylania.dxchart.TwGridDxChartSpecification_Factory;
import com.cylania.dxchart.TwMainChartFactory;
import com.cylania.dxchart.TwMainDxChartSpecification;
import com.cylania.dxchart.TwMainDxChartSpecification_Factory;
import com.cylania.dxchart.TwMiniDxChartSpecification;
import com.cylania.dxchart.TwMiniDxChartSpecification_Factory;
import com.cylania.dxchart.TwTradingChartFactory;
import com.cylania.fiftypercentpop.BackgroundExecutionFiftyPercentPopCalculator;
import com.cylania.fiftypercentpop.BackgroundExecutionFiftyPercentPopCalculator_Factory;
import com.cylania.fiftypercentpop.FiftyPercentPopManager;
import com.cylania.fiftypercentpop.FiftyPercentPopManager_Factory;
import com.cylania.fiftypercentpop.LocalFiftyPercentPopCalculator;
import com.cylania.fiftypercentpop.LocalFiftyPercentPopCalculator_Factory;
import com.cylania.follow.service.TraderService;
import com.cylania.json.JsonBuilderFactory;
import com.cylania.marketmetrics.MarketMetricsStreamer;
import com.cylania.marketmetrics.MarketMetricsStreamerManager;
import com.cylania.marketmetrics.MarketMetricsStreamerManager_Factory;
import com.cylania.net.AppSession;
import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.HttpNetworkFailureTracker;
import com.cylania.net.HttpNetworkFailureTracker_Factory;
import com.cylania.net.JsonArrayResponseConverter;
import com.cylania.net.JsonArrayResponseConverter_Factory;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.StompStreamerFactory;
import com.cylania.net.StompStreamerFactory_Factory;
import com.cylania.net.WebSocketClientFactory;
import com.cylania.news.NewsService;
import com.cylania.orderEntry.builder.OrderEntryBuilder;
import com.cylania.orderEntry.builder.OrderEntryBuilder_Factory;
import com.cylania.orderEntry.service.OrderEntryMutatorService;
import com.cylania.orderEntry.service.OrderEntryMutatorService_Factory;
import com.cylania.permission.EquitiesOvernightTradingSessionsManager;
import com.cylania.permission.EquitiesOvernightTradingSessionsManager_Factory;
import com.cylania.permission.EquityInstrumentStore;
import com.cylania.permission.EquityInstrumentStore_Factory;
import com.cylania.permission.FeatureFlagManager;
import com.cylania.permission.FeatureFlagManager_Factory;
import com.cylania.permission.OptionsTradingSessionsManager;
import com.cylania.permission.OptionsTradingSessionsManager_Factory;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.pop.PopService;
import com.cylania.pop.PopService_Factory;
import com.cylania.pop.PortfolioPopService;
import com.cylania.pop.PortfolioPopService_Factory;
import com.cylania.preference.PreferenceManager;
import com.cylania.preference.PreferenceManager_Factory;
import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.account.AccountPreferencesPlugin;
import com.cylania.preference.account.AccountPreferencesPlugin_Factory;
import com.cylania.preference.trading.ActiveTraderPreferencesPlugin;
import com.cylania.preference.trading.ActiveTraderPreferencesPlugin_Factory;
import com.cylania.preference.trading.PairsTradingPreferencesPlugin;
import com.cylania.preference.trading.PairsTradingPreferencesPlugin_Factory;
import com.cylania.preference.trading.TradingPreferencesPlugin;
import com.cylania.preference.trading.TradingPreferencesPlugin_Factory;
import com.cylania.preference.ui.ActivityPreferencesPlugin;
import com.cylania.preference.ui.ActivityPreferencesPlugin_Factory;
import com.cylania.preference.ui.ChartSupportPreferencesPlugin;
import com.cylania.preference.ui.ChartSupportPreferencesPlugin_Factory;
import com.cylania.preference.ui.CommonAppsPreferencesPlugin;
import com.cylania.preference.ui.CommonAppsPreferencesPlugin_Factory;
import com.cylania.preference.ui.OrderEntryViewPreferencesPlugin;
import com.cylania.preference.ui.OrderEntryViewPreferencesPlugin_Factory;
import com.cylania.preference.ui.SoundPreferencesPlugin;
import com.cylania.preference.ui.SoundPreferencesPlugin_Factory;
import com.cylania.preference.ui.TastyworksPreferencesPlugin;
import com.cylania.preference.ui.TastyworksPreferencesPlugin_Factory;
import com.cylania.pricing.ExtrinsicValueService;
import com.cylania.pricing.ExtrinsicValueService_Factory;
import com.cylania.profitability.ProfitabilityService;
import com.cylania.profitability.ProfitabilityService_Factory;
import com.cylania.runloop.RunLoop;
import com.cylania.runtime.dxfeed.DxFeedNativeQuoteStreamerImpl;
import com.cylania.runtime.dxfeed.DxFeedNativeQuoteStreamerImpl_Factory;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.runtime.json.JsonBuilderFactoryImpl_Factory;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.runtime.net.JsonResponseConverterImpl_Factory;
import com.cylania.runtime.net.OkHttpClientImpl;
import com.cylania.runtime.net.OkHttpClientImpl_Factory;
import com.cylania.service.PlatformDetails;
import com.cylania.service.QuoteService;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.service.WatchlistService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService_Factory;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.position.PositionStatisticsUpdater;
import com.cylania.trade.position.PositionStatisticsUpdater_Factory;
import com.cylania.trade.service.AccountService;
import com.cylania.trade.service.BrokerDetails;
import com.cylania.trade.service.ComplexOrderEntryService;
import com.cylania.trade.service.DailyLowHighRangeCalculator;
import com.cylania.trade.service.DailyLowHighRangeCalculator_Factory;
import com.cylania.trade.service.ExpectedMoveRangeCalculator;
import com.cylania.trade.service.ExpectedMoveRangeCalculator_Factory;
import com.cylania.trade.service.OptionChainService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderStatusService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.service.OrderTypesCalculator_Factory;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.trade.service.PositionClosingService_Factory;
import com.cylania.trade.util.StopLimitOrderHelper;
import com.cylania.trade.util.StopLimitOrderHelper_Factory;
import com.cylania.tw.amargination.TwAmarginationDryRunManager;
import com.cylania.tw.amargination.TwAmarginationDryRunManager_Factory;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.amargination.TwAmarginationService_Factory;
import com.cylania.tw.config.BaseTwTradingUiModule_ProvideOptionChainServiceFactory;
import com.cylania.tw.config.BaseTwTradingUiModule_ProvideThrottledAccountServiceFactory;
import com.cylania.tw.config.BaseTwTradingUiModule_ProvideTwStreamerEventHandlersFactory;
import com.cylania.tw.config.BaseTwTradingUiModule_ProvidesUnderlyingQuoteQuoteSnapshotServiceFactory;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.config.TwTradingModule_ProvideBrokerDetailsFactory;
import com.cylania.tw.config.TwTradingModule_ProvideTwWatchlistServiceFactory;
import com.cylania.tw.config.TwVastModule_ProvidesSymbolSearchHttpClientFactory;
import com.cylania.tw.config.TwVastModule_ProvidesVastHttpClientFactory;
import com.cylania.tw.contentstack.CachingContentStackService;
import com.cylania.tw.contentstack.CachingContentStackService_Factory;
import com.cylania.tw.contentstack.HttpContentStackService;
import com.cylania.tw.contentstack.HttpContentStackService_Factory;
import com.cylania.tw.model.TwJournalOrderConverter;
import com.cylania.tw.model.TwJournalOrderConverter_Factory;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwAncillaryStreamer;
import com.cylania.tw.net.TwAncillaryStreamer_Factory;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwHttpClient_Factory;
import com.cylania.tw.net.TwQuoteAlertStreamer;
import com.cylania.tw.net.TwQuoteAlertStreamer_Factory;
import com.cylania.tw.net.TwRunLoopWebSocketStreamer;
import com.cylania.tw.net.TwRunLoopWebSocketStreamer_Factory;
import com.cylania.tw.net.TwSession;
import com.cylania.tw.net.VastNoAuthHttpClient;
import com.cylania.tw.net.VastNoAuthHttpClient_Factory;
import com.cylania.tw.orderchain.OrderChainService;
import com.cylania.tw.orderchain.OrderChainService_Factory;
import com.cylania.tw.orderchain.parser.OrderChainParser;
import com.cylania.tw.orderchain.parser.OrderChainParser_Factory;
import com.cylania.tw.parser.TwBalanceParser;
import com.cylania.tw.parser.TwBalanceParser_Factory;
import com.cylania.tw.parser.TwComplexOrderStatusParser;
import com.cylania.tw.parser.TwComplexOrderStatusParser_Factory;
import com.cylania.tw.parser.TwMarketMetricsParser;
import com.cylania.tw.parser.TwMarketMetricsParser_Factory;
import com.cylania.tw.parser.TwOrderStatusParser;
import com.cylania.tw.parser.TwOrderStatusParser_Factory;
import com.cylania.tw.parser.TwTradingStatusParser;
import com.cylania.tw.parser.TwTradingStatusParser_Factory;
import com.cylania.tw.permission.TwPlatformConfigurationManager;
import com.cylania.tw.permission.TwPlatformConfigurationManager_Factory;
import com.cylania.tw.refinitiv.CachingRefinitivResearchService;
import com.cylania.tw.refinitiv.CachingRefinitivResearchService_Factory;
import com.cylania.tw.refinitiv.HttpRefinitivResearchService;
import com.cylania.tw.refinitiv.HttpRefinitivResearchService_Factory;
import com.cylania.tw.refinitiv.RefinitivNewsService;
import com.cylania.tw.refinitiv.RefinitivNewsService_Factory;
import com.cylania.tw.refinitiv.RefinitivProxyClient;
import com.cylania.tw.refinitiv.RefinitivProxyClient_Factory;
import com.cylania.tw.refinitiv.RefinitivResearchService;
import com.cylania.tw.riskcalculator.RiskCalculatorService;
import com.cylania.tw.riskcalculator.TwRiskCalculatorService;
import com.cylania.tw.riskcalculator.TwRiskCalculatorService_Factory;
import com.cylania.tw.service.RegionalBehaviorService;
import com.cylania.tw.service.TastyFxService;
import com.cylania.tw.service.TastyFxService_Factory;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwAccountService_Factory;
import com.cylania.tw.service.TwBondDetailsService;
import com.cylania.tw.service.TwBondDetailsService_Factory;
import com.cylania.tw.service.TwCommunicationPreferenceService;
import com.cylania.tw.service.TwCommunicationPreferenceService_Factory;
import com.cylania.tw.service.TwComplexOrderEntryService;
import com.cylania.tw.service.TwComplexOrderEntryService_Factory;
import com.cylania.tw.service.TwComplexOrderStatusService;
import com.cylania.tw.service.TwComplexOrderStatusService_Factory;
import com.cylania.tw.service.TwComplexOrderUpdateHelper;
import com.cylania.tw.service.TwComplexOrderUpdateHelper_Factory;
import com.cylania.tw.service.TwDeviceChallengeService;
import com.cylania.tw.service.TwDeviceChallengeService_Factory;
import com.cylania.tw.service.TwDxscriptService;
import com.cylania.tw.service.TwDxscriptService_Factory;
import com.cylania.tw.service.TwEquitiesService;
import com.cylania.tw.service.TwEquitiesService_Factory;
import com.cylania.tw.service.TwFixedIncomeInstrumentsService;
import com.cylania.tw.service.TwFixedIncomeInstrumentsService_Factory;
import com.cylania.tw.service.TwFutureOptionProductsService;
import com.cylania.tw.service.TwFutureOptionProductsService_Factory;
import com.cylania.tw.service.TwHistoricCorporateEventsService;
import com.cylania.tw.service.TwHistoricCorporateEventsService_Factory;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.tw.service.TwInstrumentsService_Factory;
import com.cylania.tw.service.TwLastStateTimestampService;
import com.cylania.tw.service.TwLastStateTimestampService_Factory;
import com.cylania.tw.service.TwMarketMetricQuoteSnapshotService;
import com.cylania.tw.service.TwMarketMetricQuoteSnapshotService_Factory;
import com.cylania.tw.service.TwMarketingService;
import com.cylania.tw.service.TwMarketingService_Factory;
import com.cylania.tw.service.TwNbboSnapshotService;
import com.cylania.tw.service.TwNbboSnapshotService_Factory;
import com.cylania.tw.service.TwOptionChainService;
import com.cylania.tw.service.TwOptionChainService_Factory;
import com.cylania.tw.service.TwOrderEntryService;
import com.cylania.tw.service.TwOrderEntryService_Factory;
import com.cylania.tw.service.TwOrderStatusService;
import com.cylania.tw.service.TwOrderStatusService_Factory;
import com.cylania.tw.service.TwOrderUpdateHelper;
import com.cylania.tw.service.TwOrderUpdateHelper_Factory;
import com.cylania.tw.service.TwPairsWatchlistService;
import com.cylania.tw.service.TwPairsWatchlistService_Factory;
import com.cylania.tw.service.TwPositionGroupService;
import com.cylania.tw.service.TwPositionGroupService_Factory;
import com.cylania.tw.service.TwPreferenceService;
import com.cylania.tw.service.TwPreferenceService_Factory;
import com.cylania.tw.service.TwPublicWatchlistService;
import com.cylania.tw.service.TwPublicWatchlistService_Factory;
import com.cylania.tw.service.TwQuoteAlertService;
import com.cylania.tw.service.TwQuoteAlertService_Factory;
import com.cylania.tw.service.TwQuoteStreamerTokenService;
import com.cylania.tw.service.TwQuoteStreamerTokenService_Factory;
import com.cylania.tw.service.TwRegionalBehaviorService;
import com.cylania.tw.service.TwRegionalBehaviorService_Factory;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.service.TwSessionService_Factory;
import com.cylania.tw.service.TwSettlementPricesService;
import com.cylania.tw.service.TwSettlementPricesService_Factory;
import com.cylania.tw.service.TwSymbolSearchService;
import com.cylania.tw.service.TwSymbolSearchService_Factory;
import com.cylania.tw.service.TwTransactionService;
import com.cylania.tw.service.TwTransactionService_Factory;
import com.cylania.tw.service.TwUnderlyingQuoteSnapshotService;
import com.cylania.tw.service.TwUnderlyingQuoteSnapshotService_Factory;
import com.cylania.tw.service.TwWatchlistService;
import com.cylania.tw.service.TwWatchlistService_Factory;
import com.cylania.tw.service.WebViewService;
import com.cylania.tw.service.WebViewService_Factory;
import com.cylania.tw.streamer.AccountBalanceMessageHandler;
import com.cylania.tw.streamer.AccountBalanceMessageHandler_Factory;
import com.cylania.tw.streamer.ComplexOrderMessageHandler;
import com.cylania.tw.streamer.ComplexOrderMessageHandler_Factory;
import com.cylania.tw.streamer.CurrentPositionMessageHandler;
import com.cylania.tw.streamer.CurrentPositionMessageHandler_Factory;
import com.cylania.tw.streamer.LastAccountStateHandler;
import com.cylania.tw.streamer.LastAccountStateHandler_Factory;
import com.cylania.tw.streamer.MarketMetricHandler;
import com.cylania.tw.streamer.MarketMetricHandler_Factory;
import com.cylania.tw.streamer.OrderChainMessageHandler;
import com.cylania.tw.streamer.OrderChainMessageHandler_Factory;
import com.cylania.tw.streamer.MessageToAccountHandler;
import com.cylania.tw.streamer.MessageToAccountHandler_Factory;
import com.cylania.tw.streamer.MessageToGlobalHandler;
import com.cylania.tw.streamer.MessageToGlobalHandler_Factory;
import com.cylania.tw.streamer.MessageToUserHandler;
import com.cylania.tw.streamer.MessageToUserHandler_Factory;
import com.cylania.tw.streamer.OrderMessageHandler;
import com.cylania.tw.streamer.OrderMessageHandler_Factory;
import com.cylania.tw.streamer.PublicWatchlistsMessageHandler;
import com.cylania.tw.streamer.PublicWatchlistsMessageHandler_Factory;
import com.cylania.tw.streamer.TradingStatusMessageHandler;
import com.cylania.tw.streamer.TradingStatusMessageHandler_Factory;
import com.cylania.tw.streamer.TwStreamerEventHandler;
import com.cylania.tw.streamer.UnderlyingYearGainSummaryMessageHandler;
import com.cylania.tw.streamer.UnderlyingYearGainSummaryMessageHandler_Factory;
import com.cylania.tw.tracking.TrackingSessionIdManager;
import com.cylania.tw.tracking.TrackingSessionIdManager_Factory;
import com.cylania.tw.ui.TwQuoteStreamerManager;
import com.cylania.tw.ui.ig.AtIGOAuthService;
import com.cylania.tw.ui.ig.AtIGOAuthService_Factory;
import com.cylania.tw.ui.manager.DxFeedNativeQuoteStreamerManager;
import com.cylania.tw.ui.manager.DxFeedNativeQuoteStreamerManager_Factory;
import com.cylania.tw.ui.manager.TwDeviceChallengeDelegate;
import com.cylania.tw.ui.manager.TwOtpHandler;
import com.cylania.tw.ui.manager.TwSessionKeepAliveManager;
import com.cylania.tw.ui.manager.TwSessionKeepAliveManager_Factory;
import com.cylania.tw.ui.manager.TwSessionManager;
import com.cylania.tw.ui.manager.UnsupportedOtpManager_Factory;
import com.cylania.tw.ui.status.ConnectionStatusManager;
import com.cylania.tw.ui.status.ConnectionStatusManager_Factory;
import com.cylania.tw.util.TwPaginationHelper;
import com.cylania.tw.util.TwPaginationHelper_Factory;
import com.cylania.ui.bind.OrderEntryLegToQuoteAdapter;
import com.cylania.ui.bind.OrderEntryLegToQuoteAdapter_Factory;
import com.cylania.ui.bind.OrderStatusMarketPricingCalculator;
import com.cylania.ui.bind.OrderStatusMarketPricingCalculator_Factory;
import com.cylania.ui.manager.AccountOrderStatisticsManager;
import com.cylania.ui.manager.AccountOrderStatisticsManager_Factory;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.AccountStatisticsUpdateManager_Factory;
import com.cylania.ui.manager.BetaQuoteManager;
import com.cylania.ui.manager.BetaQuoteManager_Factory;
import com.cylania.ui.manager.BrokerageLoginManager;
import com.cylania.ui.manager.BrokerageSessionManager;
import com.cylania.ui.manager.BrokerageStreamerManager;
import com.cylania.ui.manager.MessageToCustomerMonitor;
import com.cylania.ui.manager.MessageToCustomerMonitor_Factory;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.ui.manager.NestedWatchlistsManager_Factory;
import com.cylania.ui.manager.OptionStatisticsManager;
import com.cylania.ui.manager.OptionStatisticsManager_Factory;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.ui.manager.QuoteAlertsManager;
import com.cylania.ui.manager.QuoteAlertsManager_Factory;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.SelectedAccountsManager_Factory;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.manager.SelectedSecurityManager_Factory;
import com.cylania.ui.manager.WatchlistsManager;
import com.cylania.ui.manager.WatchlistsManager_Factory;
import com.cylania.ui.net.UiHttpExceptionHandler;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.MarketChangedTracker_Factory;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker_Factory;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker_Factory;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntryManager;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntryManager_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryBuildHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryBuildHelper_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryManager_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryPermutator;
import com.cylania.ui.orderEntry.manager.OrderEntryPermutator_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryPriceStepHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPriceStepHelper_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryReadinessManager;
import com.cylania.ui.orderEntry.manager.OrderEntryReadinessManager_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryStatusMonitor;
import com.cylania.ui.orderEntry.manager.OrderEntryStatusMonitor_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryStrategyState;
import com.cylania.ui.orderEntry.manager.OrderEntryStrategyState_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryUndoRedoState;
import com.cylania.ui.orderEntry.manager.OrderEntryUndoRedoState_Factory;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState_Factory;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.AsyncTaskService_Factory;
import com.cylania.util.BackgroundExecutionService;
import com.cylania.util.BackgroundExecutionService_Factory;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.UuidFactory;
import com.cylania.util.WrappedRequestState;
import com.devexperts.dxchartpro.dxfeed.CandleLoaderFactory;
import com.devexperts.dxchartpro.dxfeed.events.EventsApi;
import com.devexperts.dxchartpro.indicator.api.Indicators;
import com.devexperts.dxchartpro.indicator.service.DefaultIndicatorsFactory;
import com.devexperts.dxchartpro.instrument.ChartInstrumentService;
import com.dxfeed.event.candle.Candle;
import com.dxfeed.event.candle.CandleSymbol;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.function.Supplier;
import java.util.function.ToDoubleFunction;

import javafx.application.HostServices;
import javafx.scene.Node;
import javafx.stage.Window;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import tasty.analytics.AnalyticsClient;
import tasty.analytics.AnalyticsManager;
import tasty.analytics.AnalyticsManager_Factory;
import tasty.analytics.SnowplowAnalyticsClient;
import tasty.analytics.SnowplowAnalyticsClient_Factory;
import tasty.analytics.SnowplowApplicationId;
import tasty.analytics.store.NoOpAnalyticsManagerStore;
import tasty.analytics.store.NoOpAnalyticsManagerStore_Factory;
import tasty.desktop.ActiveTraderV2View;
import tasty.desktop.ActiveTraderV2View_Factory;
import tasty.desktop.BacktestView;
import tasty.desktop.BacktestView_Factory;
import tasty.desktop.FixedIncomeView;
import tasty.desktop.FixedIncomeView_Factory;
import tasty.desktop.LogoutAlertHelper;
import tasty.desktop.LogoutAlertHelper_Factory;
import tasty.desktop.PredictDisclosureView;
import tasty.desktop.PredictDisclosureView_Factory;
import tasty.desktop.ResearchView;
import tasty.desktop.ResearchView_Factory;
import tasty.desktop.WebChartView;
import tasty.desktop.WebChartView_Factory;
import tasty.desktop.analytics.DesktopViewportProvider;
import tasty.desktop.analytics.DesktopViewportProvider_Factory;
import tasty.desktop.chart.CryptoChart;
import tasty.desktop.chart.CryptoChartContainer;
import tasty.desktop.chart.CryptoChartContainer_Factory;
import tasty.desktop.chart.CryptoChart_Factory;
import tasty.desktop.chart.GridChart;
import tasty.desktop.chart.GridChartView;
import tasty.desktop.chart.GridChartView_Factory;
import tasty.desktop.chart.GridChart_Factory;
import tasty.desktop.chart.TastychartsContainerView;
import tasty.desktop.chart.TastychartsContainerView_Factory;
import tasty.desktop.chart.TastychartsEmbeddedView;
import tasty.desktop.chart.TastychartsEmbeddedView_Factory;
import tasty.desktop.chart.TastychartsPopup;
import tasty.desktop.chart.TastychartsPopup_Factory;
import tasty.desktop.chart.TastychartsState;
import tasty.desktop.chart.TastychartsState_Factory;
import tasty.desktop.control.IgFrontendHelperFactory;
import tasty.desktop.control.IgFrontendHelperFactory_Factory;
import tasty.desktop.control.MicroFrontendHelperFactory;
import tasty.desktop.control.MicroFrontendHelperFactory_Factory;
import tasty.desktop.control.OrderStarter;
import tasty.desktop.control.OrderStarter_Factory;
import tasty.desktop.dashboard.DashboardController;
import tasty.desktop.dashboard.DashboardController_Factory;
import tasty.desktop.dashboard.DashboardPopup;
import tasty.desktop.dashboard.DashboardPopup_Factory;
import tasty.desktop.dashboard.DashboardView;
import tasty.desktop.dashboard.DashboardView_Factory;
import tasty.desktop.handoff.ExternalBrowserHandoff;
import tasty.desktop.handoff.ExternalBrowserHandoff_Factory;
import tasty.desktop.handoff.HandoffView;
import tasty.desktop.handoff.HandoffView_Factory;
import tasty.desktop.handoff.HandoffWindow;
import tasty.desktop.handoff.HandoffWindow_Factory;
import tasty.desktop.handoff.WebHandoff;
import tasty.desktop.handoff.WebHandoff_Factory;
import tasty.desktop.ig.TastyIgPopup;
import tasty.desktop.ig.TastyIgPopup_Factory;
import tasty.desktop.ig.TastyIgView;
import tasty.desktop.ig.TastyIgView_Factory;
import tasty.desktop.position.theo.TheoAccountProfitLossChart;
import tasty.desktop.position.theo.TheoAccountProfitLossChart_Factory;
import tasty.desktop.position.theo.TheoAccountProfitLossContainer;
import tasty.desktop.position.theo.TheoAccountProfitLossContainer_Factory;
import tasty.desktop.position.theo.TheoAccountProfitLossInfoGrid;
import tasty.desktop.position.theo.TheoAccountProfitLossInfoGrid_Factory;
import tasty.desktop.position.theo.TheoAccountProfitLossStage;
import tasty.desktop.position.theo.TheoAccountProfitLossStage_Factory;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.preference.remote.RemoteDesktopPreferencesPlugin;
import tasty.desktop.preference.remote.RemoteDesktopPreferencesPlugin_Factory;
import tasty.desktop.tastyfx.OnboardingIncompleteBanner;
import tasty.desktop.tastyfx.OnboardingIncompleteBanner_Factory;
import tasty.desktop.tastyfx.TastyFxNavigationPrompt;
import tasty.desktop.tastyfx.TastyFxNavigationPrompt_Factory;
import tasty.desktop.tastyfx.TastyFxView;
import tasty.desktop.tastyfx.TastyFxView_Factory;
import tasty.desktop.trade.advanced.AdvancedOrderContainer;
import tasty.desktop.trade.advanced.AdvancedOrderContainer_Factory;
import tasty.desktop.trade.advanced.AdvancedOrderEntryPopup;
import tasty.desktop.trade.advanced.AdvancedOrderEntryPopup_Factory;
import tasty.desktop.trade.advanced.bracket.BracketConfirmationContainer;
import tasty.desktop.trade.advanced.bracket.BracketConfirmationContainer_Factory;
import tasty.desktop.trade.advanced.bracket.BracketConfirmationView;
import tasty.desktop.trade.advanced.bracket.BracketConfirmationView_Factory;
import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController_Factory;
import tasty.desktop.trade.advanced.bracket.BracketOrderEntryView;
import tasty.desktop.trade.advanced.bracket.BracketOrderEntryView_Factory;
import tasty.desktop.trade.advanced.bracket.BracketStartingOrderEntryView;
import tasty.desktop.trade.advanced.bracket.BracketStartingOrderEntryView_Factory;
import tasty.desktop.trade.advanced.bracket.BracketStartingPositionView;
import tasty.desktop.trade.advanced.bracket.BracketStartingPositionView_Factory;
import tasty.desktop.trade.advanced.conditional.ConditionalClosingOrderView;
import tasty.desktop.trade.advanced.conditional.ConditionalClosingOrderView_Factory;
import tasty.desktop.trade.advanced.conditional.ConditionalConfirmationContainer;
import tasty.desktop.trade.advanced.conditional.ConditionalConfirmationContainer_Factory;
import tasty.desktop.trade.advanced.conditional.ConditionalConfirmationView;
import tasty.desktop.trade.advanced.conditional.ConditionalConfirmationView_Factory;
import tasty.desktop.trade.advanced.conditional.ConditionalOrderEntryController;
import tasty.desktop.trade.advanced.conditional.ConditionalOrderEntryController_Factory;
import tasty.desktop.trade.advanced.conditional.ConditionalOrderEntryInputFields;
import tasty.desktop.trade.advanced.conditional.ConditionalOrderEntryInputFields_Factory;
import tasty.desktop.trade.advanced.conditional.ConditionalOrderEntryView;
import tasty.desktop.trade.advanced.conditional.ConditionalOrderEntryView_Factory;
import tasty.desktop.trade.advanced.conditional.ConditionalRulesAndConditionsView;
import tasty.desktop.trade.advanced.conditional.ConditionalRulesAndConditionsView_Factory;
import tasty.desktop.trade.advanced.conditional.ConditionalStartingOrderEntryView;
import tasty.desktop.trade.advanced.conditional.ConditionalStartingOrderEntryView_Factory;
import tasty.desktop.trade.advanced.conditional.ConditionalStartingPositionView;
import tasty.desktop.trade.advanced.conditional.ConditionalStartingPositionView_Factory;
import tasty.desktop.trade.crypto.CryptoAccountSelector;
import tasty.desktop.trade.crypto.CryptoAccountSelectorContainer;
import tasty.desktop.trade.crypto.CryptoAccountSelectorContainer_ConfirmationView_Factory;
import tasty.desktop.trade.crypto.CryptoAccountSelectorContainer_SharedHeader_Factory;
import tasty.desktop.trade.crypto.CryptoAccountSelector_Confirmation_Factory;
import tasty.desktop.trade.crypto.CryptoAccountSelector_SharedHeader_Factory;
import tasty.desktop.trade.crypto.CryptoAccountWithNetLiqListCell;
import tasty.desktop.trade.crypto.CryptoAccountWithNetLiqListCell_Factory;
import tasty.desktop.trade.crypto.CryptoTradingCallToAction;
import tasty.desktop.trade.crypto.CryptoTradingCallToAction_Factory;
import tasty.desktop.trade.crypto.CryptoTradingCell;
import tasty.desktop.trade.crypto.CryptoTradingCell_Factory;
import tasty.desktop.trade.crypto.CryptoTradingCollection;
import tasty.desktop.trade.crypto.CryptoTradingCollection_Factory;
import tasty.desktop.trade.crypto.CryptoTradingContainer;
import tasty.desktop.trade.crypto.CryptoTradingContainer_Factory;
import tasty.desktop.trade.crypto.CryptoTradingDisclosure;
import tasty.desktop.trade.crypto.CryptoTradingDisclosure_Factory;
import tasty.desktop.trade.crypto.SharedCryptoTradingController;
import tasty.desktop.trade.crypto.SharedCryptoTradingController_Factory;
import tasty.desktop.trade.crypto.SharedCryptoTradingHeader;
import tasty.desktop.trade.crypto.SharedCryptoTradingHeader_Factory;
import tasty.desktop.trade.futuresroll.FuturesRollMenuItem;
import tasty.desktop.trade.futuresroll.FuturesRollMenuItem_Factory;
import tasty.desktop.trade.futuresroll.FuturesRollView;
import tasty.desktop.trade.futuresroll.FuturesRollView_Factory;
import tasty.desktop.trade.grid.CryptoWarningOverlay;
import tasty.desktop.trade.grid.CryptoWarningOverlay_Factory;
import tasty.desktop.trade.grid.GridAccountSelectorCell;
import tasty.desktop.trade.grid.GridAccountSelectorCell_Factory;
import tasty.desktop.trade.grid.GridTradingCell;
import tasty.desktop.trade.grid.GridTradingCell_Factory;
import tasty.desktop.trade.grid.GridTradingChart;
import tasty.desktop.trade.grid.GridTradingChart_Factory;
import tasty.desktop.trade.grid.GridTradingCollectionView;
import tasty.desktop.trade.grid.GridTradingCollectionView_Factory;
import tasty.desktop.trade.grid.GridTradingExpandedPopup;
import tasty.desktop.trade.grid.GridTradingExpandedPopup_Factory;
import tasty.desktop.trade.grid.GridTradingView;
import tasty.desktop.trade.grid.GridTradingView_Factory;
import tasty.desktop.trade.grid.SharedGridTradingHeader;
import tasty.desktop.trade.grid.SharedGridTradingHeader_Factory;
import tasty.desktop.trade.grid.SharedGridTradingState;
import tasty.desktop.trade.grid.SharedGridTradingState_Factory;
import tasty.desktop.trade.liquidity.FuturesEnableAlert;
import tasty.desktop.trade.liquidity.FuturesEnableAlert_Factory;
import tasty.desktop.trade.liquidity.LiquidityAllocationConfirmationPanel;
import tasty.desktop.trade.liquidity.LiquidityAllocationConfirmationPanel_Factory;
import tasty.desktop.trade.liquidity.LiquidityAllocationControlsPanel;
import tasty.desktop.trade.liquidity.LiquidityAllocationControlsPanel_Factory;
import tasty.desktop.trade.liquidity.LiquidityAllocationEntryPanel;
import tasty.desktop.trade.liquidity.LiquidityAllocationEntryPanel_Factory;
import tasty.desktop.trade.liquidity.LiquidityAllocationEntryVisibilityState;
import tasty.desktop.trade.liquidity.LiquidityAllocationEntryVisibilityState_Factory;
import tasty.desktop.trade.liquidity.LiquidityAllocationHeader;
import tasty.desktop.trade.liquidity.LiquidityAllocationHeader_Factory;
import tasty.desktop.trade.liquidity.LiquidityCapitalAllocationOverlay;
import tasty.desktop.trade.liquidity.LiquidityCapitalAllocationOverlay_Factory;
import tasty.desktop.trade.liquidity.LiquidityConfirmationNotesView;
import tasty.desktop.trade.liquidity.LiquidityConfirmationNotesView_Factory;
import tasty.desktop.trade.liquidity.LiquidityConfirmationPanelDetail;
import tasty.desktop.trade.liquidity.LiquidityConfirmationPanelDetail_Factory;
import tasty.desktop.trade.liquidity.LiquidityConfirmationPanelFooter;
import tasty.desktop.trade.liquidity.LiquidityConfirmationPanelFooter_Factory;
import tasty.desktop.trade.liquidity.LiquidityPoolsContainer;
import tasty.desktop.trade.liquidity.LiquidityPoolsContainer_Factory;
import tasty.desktop.trade.liquidity.LiquidityPositionsView;
import tasty.desktop.trade.liquidity.LiquidityPositionsView_Factory;
import tasty.desktop.trade.liquidity.LiquidityWarningOverlay;
import tasty.desktop.trade.liquidity.LiquidityWarningOverlay_Factory;
import tasty.desktop.trade.liquidity.LiquidityWorkingAllocationsView;
import tasty.desktop.trade.liquidity.LiquidityWorkingAllocationsView_Factory;
import tasty.desktop.trade.liquidity.SharedLiquidityTradingHeader;
import tasty.desktop.trade.liquidity.SharedLiquidityTradingHeader_Factory;
import tasty.desktop.trade.pairs.PairsActionButtons;
import tasty.desktop.trade.pairs.PairsActionButtons_Factory;
import tasty.desktop.trade.pairs.PairsBuilderPopup;
import tasty.desktop.trade.pairs.PairsBuilderPopup_Factory;
import tasty.desktop.trade.pairs.PairsChart;
import tasty.desktop.trade.pairs.PairsChartPopup;
import tasty.desktop.trade.pairs.PairsChartPopup_Factory;
import tasty.desktop.trade.pairs.PairsChart_Factory;
import tasty.desktop.trade.pairs.PairsEquationTablePreset;
import tasty.desktop.trade.pairs.PairsEquationTablePreset_Factory;
import tasty.desktop.trade.pairs.PairsEquationTableUser;
import tasty.desktop.trade.pairs.PairsEquationTableUser_Factory;
import tasty.desktop.trade.pairs.PairsHeader;
import tasty.desktop.trade.pairs.PairsHeader_Factory;
import tasty.desktop.trade.pairs.PairsQuoteDetails;
import tasty.desktop.trade.pairs.PairsQuoteDetails_Factory;
import tasty.desktop.trade.pairs.PairsReview;
import tasty.desktop.trade.pairs.PairsReview_Factory;
import tasty.desktop.trade.pairs.PairsSymbolSideEntry;
import tasty.desktop.trade.pairs.PairsSymbolSideEntry_Factory;
import tasty.desktop.trade.pairs.PairsTradingController;
import tasty.desktop.trade.pairs.PairsTradingController_Factory;
import tasty.desktop.trade.pairs.PairsTradingPopup;
import tasty.desktop.trade.pairs.PairsTradingPopup_Factory;
import tasty.desktop.trade.pairs.PairsTradingView;
import tasty.desktop.trade.pairs.PairsTradingView_Factory;
import tasty.desktop.trade.pairs.PairsTriggerEntry;
import tasty.desktop.trade.pairs.PairsTriggerEntry_Factory;
import tasty.desktop.util.ShutdownHooks;
import tasty.desktop.util.ShutdownHooks_Factory;
import tasty.follow.config.FollowFeedEnvironment;
import tasty.follow.config.FollowFeedModule_ProvideFollowSessionSupplierFactory;
import tasty.follow.config.TradePublishModule_ProvideFollowFeedPublishServiceFactory;
import tasty.follow.model.FollowPreferencesPlugin;
import tasty.follow.model.FollowPreferencesPlugin_Factory;
import tasty.follow.net.FollowHttpClient;
import tasty.follow.net.FollowHttpClient_Factory;
import tasty.follow.net.FollowSession;
import tasty.follow.net.FollowSession_Factory;
import tasty.follow.net.FollowStreamer;
import tasty.follow.net.FollowStreamer_Factory;
import tasty.follow.service.TradePublishService;
import com.cylania.follow.service.TraderService_Factory;
import tasty.follow.service.UserService;
import tasty.follow.service.UserService_Factory;
import tasty.follow.ui.FollowFeedOrderStatusActionMenuFactory;
import tasty.follow.ui.FollowFeedOrderStatusActionMenuFactory_Factory;
import tasty.follow.ui.FollowFeedTradePublishHelper;
import tasty.follow.ui.FollowFeedTradePublishHelper_Factory;
import tasty.follow.ui.FollowManager;
import tasty.follow.ui.FollowManager_Factory;
import tasty.follow.ui.TraderStreamerManager_Factory;
import tasty.tw.tradedeskadmin.AdminConfig;
import tasty.tw.tradedeskadmin.AdminLaunchWithSessionToken;
import tasty.tw.tradedeskadmin.AdminLaunchWithSessionToken_Factory;
import tasty.tw.tradedeskadmin.AdminLoginManager;
import tasty.tw.tradedeskadmin.AdminLoginManager_Factory;
import tasty.tw.tradedeskadmin.AdminModule;
import tasty.tw.tradedeskadmin.AdminModule_ProvideAdminSessionFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvideAppTwSessionFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvideAppTwSessionSupplierFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvideBrokerageLoginManagerFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvideBrokerageSessionManagerFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvideDesktopTwSessionFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvideTradePublishServiceFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvideTradingSessionStarterFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvideTwSessionFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvidesAppEnvFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvidesFirmNameFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvidesTwSessionManagerFactory;
import tasty.tw.tradedeskadmin.AdminSession;
import tasty.tw.tradedeskadmin.AdminSessionManager;
import tasty.tw.tradedeskadmin.AdminSessionManager_Factory;
import tasty.tw.tradedeskadmin.AdminSessionStarter;
import tasty.ui.AccountTableManager;
import tasty.ui.AccountTableManager_Factory;
import tasty.ui.CallToActionManager;
import tasty.ui.CallToActionManager_Factory;
import tasty.ui.MarketTimeManager;
import tasty.ui.MarketTimeManager_Factory;
import tasty.ui.RecentSymbolsManager;
import tasty.ui.RecentSymbolsManager_Factory;
import tasty.ui.SymbolSearchManager;
import tasty.ui.SymbolSearchManager_Factory;
import tasty.ui.WatchlistPaginatedColumnsManager;
import tasty.ui.WatchlistPaginatedColumnsManager_Factory;
import tasty.ui.WatchlistTableManager;
import tasty.ui.WatchlistTableManager_Factory;
import tasty.ui.account.AccountPreferenceManager_Factory;
import tasty.ui.account.AccountTablePaginatedColumnsManager;
import tasty.ui.account.AccountTablePaginatedColumnsManager_Factory;
import tasty.ui.account.BrokerageAlertManager;
import tasty.ui.account.BrokerageAlertManager_Factory;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.account.UnifiedAccountsManager_Factory;
import tasty.ui.accounthistory.LiveTransactionsUpdater;
import tasty.ui.accounthistory.LiveTransactionsUpdater_Factory;
import tasty.ui.accounthistory.SelectedTransactionsManager;
import tasty.ui.accounthistory.SelectedTransactionsManager_Factory;
import tasty.ui.accounthistory.SelectedYearToDateSummaryManager;
import tasty.ui.accounthistory.SelectedYearToDateSummaryManager_Factory;
import tasty.ui.accounthistory.TransactionFilterState;
import tasty.ui.accounthistory.TransactionFilterState_Factory;
import tasty.ui.accounthistory.TransactionManager;
import tasty.ui.accounthistory.TransactionManager_Factory;
import tasty.ui.accounthistory.TransactionPaginatedColumnsManager;
import tasty.ui.accounthistory.TransactionPaginatedColumnsManager_Factory;
import tasty.ui.accounthistory.YearToDatePaginatedColumnsManager;
import tasty.ui.accounthistory.YearToDatePaginatedColumnsManager_Factory;
import tasty.ui.accounthistory.YearToDateSummaryManager;
import tasty.ui.accounthistory.YearToDateSummaryManager_Factory;
import tasty.ui.accounthistory.YearToDateTableManager;
import tasty.ui.accounthistory.YearToDateTableManager_Factory;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnMetaFactory_Factory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory_Factory;
import tasty.ui.liquidity.LiquidityPoolsManager;
import tasty.ui.liquidity.LiquidityPoolsManager_Factory;
import tasty.ui.liquidity.LiquidityPoolsRowManager;
import tasty.ui.liquidity.LiquidityPoolsRowManager_Factory;
import tasty.ui.liquidity.LiquidityPoolsTableState;
import tasty.ui.liquidity.LiquidityPoolsTableState_Factory;
import tasty.ui.liquidity.LiquidityTradingState;
import tasty.ui.liquidity.LiquidityTradingState_Factory;
import tasty.ui.news.NewsManager;
import tasty.ui.news.NewsManager_Factory;
import tasty.ui.orderchains.OrderChainsPositionGroupManager;
import tasty.ui.orderchains.OrderChainsPositionGroupManager_Factory;
import tasty.ui.orderchains.OrderChainsStatisticsUpdater;
import tasty.ui.orderchains.OrderChainsStatisticsUpdater_Factory;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.manager.UnifiedAccountsController_Factory;
import com.cylania.tw.service.TwFuturesContractsService;
import com.cylania.tw.service.TwFuturesContractsService_Factory;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.trade.model.FuturesContractHelper_Wrapped_Factory;
import com.cylania.desktop.control.orderchain.OrderChainsController;
import com.cylania.desktop.control.orderchain.OrderChainsController_Factory;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityCalculator;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityCalculator_Factory;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityManager;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityManager_Factory;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityState;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityState_Factory;
import tasty.ui.orderentry.CryptoInstrumentsManager;
import tasty.ui.orderentry.CryptoInstrumentsManager_Factory;
import tasty.ui.orderentry.CryptoPositionsManager;
import tasty.ui.orderentry.CryptoPositionsManager_Factory;
import tasty.ui.orderentry.CryptoTradingManager;
import tasty.ui.orderentry.CryptoTradingManager_Factory;
import tasty.ui.orderentry.GridTradingManager;
import tasty.ui.orderentry.GridTradingManager_Factory;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.orderentry.OrderEntryFocusManager_Factory;
import tasty.ui.orderentry.StrategyBuilderManager;
import tasty.ui.orderentry.StrategyBuilderManager_Factory;
import tasty.ui.orderentry.complex.AdvancedOrderState;
import tasty.ui.orderentry.complex.AdvancedOrderState_Factory;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.complex.BracketOrderEntryManager_Factory;
import tasty.ui.orderentry.complex.ComplexOrderManager;
import tasty.ui.orderentry.complex.ComplexOrderManagerUiCallbacks;
import tasty.ui.orderentry.complex.ComplexOrderManager_Factory;
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager_Factory;
import tasty.ui.orderentry.complex.ConditionalTriggerState;
import tasty.ui.orderentry.complex.ConditionalTriggerState_Factory;
import tasty.ui.orderentry.complex.PairsTradingEntryManager;
import tasty.ui.orderentry.complex.PairsTradingEntryManager_Factory;
import tasty.ui.orderentry.complex.PairsTradingEquationListsManager;
import tasty.ui.orderentry.complex.PairsTradingEquationListsManager_Factory;
import tasty.ui.orderentry.curve.CurveCellQuoteRenderer;
import tasty.ui.orderentry.curve.CurveCellQuoteRenderer_Factory;
import tasty.ui.orderentry.curve.CurveColumnFactory;
import tasty.ui.orderentry.curve.CurveColumnFactory_Impl;
import tasty.ui.orderentry.curve.CurveColumn_Factory;
import tasty.ui.orderentry.curve.CurveDistributionCanvasHelper;
import tasty.ui.orderentry.curve.CurveDistributionCanvasHelper_Factory;
import tasty.ui.orderentry.curve.CurveDistributionState;
import tasty.ui.orderentry.curve.CurveDistributionState_Factory;
import tasty.ui.orderentry.curve.CurveLegSlidersState;
import tasty.ui.orderentry.curve.CurveLegSlidersState_Factory;
import tasty.ui.orderentry.curve.CurveOptionSliderFactory;
import tasty.ui.orderentry.curve.CurveOptionSliderFactory_Impl;
import tasty.ui.orderentry.curve.CurveOptionSlider_Factory;
import tasty.ui.orderentry.curve.CurveProfitabilityState;
import tasty.ui.orderentry.curve.CurveProfitabilityState_Factory;
import tasty.ui.orderentry.curve.CurveQuotePriceRangeState;
import tasty.ui.orderentry.curve.CurveQuotePriceRangeState_Factory;
import tasty.ui.orderentry.curve.CurveStockSlider;
import tasty.ui.orderentry.curve.CurveStockSlider_Factory;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.CurveTicksState_Factory;
import tasty.ui.orderentry.curve.CurveTradingManager;
import tasty.ui.orderentry.curve.CurveTradingManager_Factory;
import tasty.ui.orderentry.curve.CurveVisibleState;
import tasty.ui.orderentry.curve.CurveVisibleState_Factory;
import tasty.ui.orderentry.curve.MiniCurveOptionSliderFactory;
import tasty.ui.orderentry.curve.MiniCurveOptionSliderFactory_Impl;
import tasty.ui.orderentry.curve.MiniCurveOptionSlider_Factory;
import tasty.ui.orderentry.curve.MiniCurveStockSlider;
import tasty.ui.orderentry.curve.MiniCurveStockSlider_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisColumnHelper;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisColumnHelper_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisCursorState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisCursorState_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisGraphicsState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisGraphicsState_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisOptionExpiredHelper;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisOptionExpiredHelper_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisOrderLegEntryFactory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisOrderLegEntryFactory_Impl;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisOrderLegEntry_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisPaginatedColumnsManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisPaginatedColumnsManager_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisPreferencesPlugin;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisPreferencesPlugin_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisScaleYUpdater;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisScaleYUpdater_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisSecurityEntriesState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisSecurityEntriesState_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisStatistics;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisStatistics_Factory;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager_Factory;
import tasty.ui.orderentry.table.OptionExpirationDetailDataFactory;
import tasty.ui.orderentry.table.OptionExpirationDetailDataFactory_Impl;
import tasty.ui.orderentry.table.OptionExpirationDetailData_Factory;
import tasty.ui.orderentry.table.OptionLegsForExpiration;
import tasty.ui.orderentry.table.OptionLegsForExpiration_Factory;
import tasty.ui.orderentry.table.ProTableExpirationOverlayFactory;
import tasty.ui.orderentry.table.ProTableExpirationOverlayFactory_Impl;
import tasty.ui.orderentry.table.ProTableExpirationOverlay_Factory;
import tasty.ui.orderentry.table.ProTableManager;
import tasty.ui.orderentry.table.ProTableManager_Factory;
import tasty.ui.orderentry.table.ProTableOptionSideFilterState;
import tasty.ui.orderentry.table.ProTableOptionSideFilterState_Factory;
import tasty.ui.orderentry.table.TableExpirationRangeState;
import tasty.ui.orderentry.table.TableExpirationRangeState_Factory;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter_Dividends_Factory;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter_Earnings_Factory;
import tasty.ui.orderentry.util.StockLegHelper;
import tasty.ui.orderentry.util.StockLegHelper_Factory;
import tasty.ui.orderstatus.CancelOrdersManager;
import tasty.ui.orderstatus.CancelOrdersManager_Factory;
import tasty.ui.orderstatus.ComplexOrderStatusManager;
import tasty.ui.orderstatus.ComplexOrderStatusManager_Factory;
import tasty.ui.orderstatus.ManageOrderStatusActionMenuFactory;
import tasty.ui.orderstatus.ManageOrderStatusActionMenuFactory_Factory;
import tasty.ui.orderstatus.OrderStatusPaginationManager;
import tasty.ui.orderstatus.OrderStatusPaginationManager_Factory;
import com.cylania.ui.manager.UnderlyingOrderStatusesManager;
import com.cylania.ui.manager.UnderlyingOrderStatusesManager_Factory;
import com.cylania.ui.manager.UnderlyingWorkingOrderStatusesManager;
import com.cylania.ui.manager.UnderlyingWorkingOrderStatusesManager_Factory;
import tasty.ui.orderstatus.WarningCancelOrderService;
import tasty.ui.orderstatus.WarningCancelOrderService_Factory;
import tasty.ui.portfolioanalysis.PortfolioAnalysisManager;
import tasty.ui.portfolioanalysis.PortfolioAnalysisManager_Factory;
import tasty.ui.portfolioanalysis.PortfolioAnalysisPaginatedColumnsManager;
import tasty.ui.portfolioanalysis.PortfolioAnalysisPaginatedColumnsManager_Factory;
import tasty.ui.position.CapitalRequirementsManager;
import tasty.ui.position.CapitalRequirementsManager_Factory;
import tasty.ui.position.CapitalRequirementsPaginatedColumnsManager;
import tasty.ui.position.CapitalRequirementsPaginatedColumnsManager_Factory;
import tasty.ui.position.CustomPositionGroupManager_Factory;
import tasty.ui.position.DeltaEtfEquivalentColumnRender;
import tasty.ui.position.DeltaEtfEquivalentColumnRender_Factory_Factory;
import tasty.ui.position.ManagePositionActionMenuFactory;
import tasty.ui.position.ManagePositionActionMenuFactory_Factory;
import tasty.ui.position.PositionIndicatorsHelper;
import tasty.ui.position.PositionIndicatorsHelper_Factory;
import tasty.ui.position.PositionManager;
import tasty.ui.position.PositionManager_Factory;
import tasty.ui.position.PositionPaginatedColumnsManager;
import tasty.ui.position.PositionPaginatedColumnsManager_Factory;
import tasty.ui.position.PositionTableCategoryRowManagerFactory;
import tasty.ui.position.PositionTableCategoryRowManagerFactory_Impl;
import tasty.ui.position.PositionTableCategoryRowManager_Factory;
import tasty.ui.position.PositionTableRowManagerFactory;
import tasty.ui.position.PositionTableRowManagerFactory_Impl;
import tasty.ui.position.PositionTableRowManager_Factory;
import tasty.ui.position.PositionTableSorterCategoryGroupsFactory;
import tasty.ui.position.PositionTableSorterCategoryGroupsFactory_Impl;
import tasty.ui.position.PositionTableSorterCategoryGroups_Factory;
import tasty.ui.position.PositionTableSorterCustomPositionGroups;
import tasty.ui.position.PositionTableSorterCustomPositionGroups_Factory;
import tasty.ui.position.PositionTableSorterOrderChains;
import tasty.ui.position.PositionTableSorterOrderChains_Factory;
import tasty.ui.position.PositionTableState;
import tasty.ui.position.PositionTableState_Factory;
import tasty.ui.position.SelectedPositionsManager;
import tasty.ui.position.SelectedPositionsManager_Factory;
import tasty.ui.position.SimplePositionManagerFactory;
import tasty.ui.position.SimplePositionManagerFactory_Impl;
import tasty.ui.position.SimplePositionManager_Factory;
import tasty.ui.position.SpanScenariosManager;
import tasty.ui.position.SpanScenariosManager_Factory;
import tasty.ui.position.SpanScenariosPaginatedColumnsManager;
import tasty.ui.position.SpanScenariosPaginatedColumnsManager_Factory;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;
import tasty.ui.position.UnderlyingPositionOrderViewHelper;
import tasty.ui.position.UnderlyingPositionOrderViewHelper_Factory;
import tasty.ui.profitability.TheoAccountProfitLossManager;
import tasty.ui.profitability.TheoAccountProfitLossManager_Factory;
import tasty.ui.util.WidthSize;

/**
 * Generated Dagger component for the desktop app configuration.
 * Generated dependency-injection wiring for the desktop app: the builder, the provider
 * helpers and the login and TW configuration implementations.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDesktopAppConfig {
  private static final Provider ABSENT_JDK_OPTIONAL_PROVIDER = InstanceFactory.create(Optional.empty());

  private DaggerDesktopAppConfig() {
  }

  public static DesktopAppConfig.Builder builder() {
    return new Builder();
  }

  private static <T> Provider<Optional<T>> absentJdkOptionalProvider() {
    Provider<Optional<T>> provider = ABSENT_JDK_OPTIONAL_PROVIDER;
    return provider;
  }

  private static final class PresentJdkOptionalInstanceProvider<T> implements Provider<Optional<T>> {
    private final Provider<T> delegate;

    private PresentJdkOptionalInstanceProvider(Provider<T> delegate) {
      this.delegate = (Provider) Preconditions.checkNotNull(delegate);
    }

    @Override
    public Optional<T> get() {
      return Optional.of(delegate.get());
    }

    private static <T> Provider<Optional<T>> of(Provider<T> delegate) {
      return new PresentJdkOptionalInstanceProvider<>(delegate);
    }
  }

  private static final class Builder implements DesktopAppConfig.Builder {
    private HostServices hostServices;

    private Window window;

    private Map<String, String> namedParams;

    @Override
    public Builder hostServices(HostServices hostServices) {
      this.hostServices = (HostServices) Preconditions.checkNotNull(hostServices);
      return this;
    }

    @Override
    public Builder window(Window window) {
      this.window = (Window) Preconditions.checkNotNull(window);
      return this;
    }

    @Override
    public Builder namedParams(Map<String, String> namedParams) {
      this.namedParams = (Map) Preconditions.checkNotNull(namedParams);
      return this;
    }

    @Override
    public DesktopAppConfig build() {
      Preconditions.checkBuilderRequirement(hostServices, HostServices.class);
      Preconditions.checkBuilderRequirement(window, Window.class);
      Preconditions.checkBuilderRequirement(namedParams, Map.class);
      return new DesktopAppConfigImpl(hostServices, window, namedParams);
    }
  }

  private static final class BrokerageLoginConfigImpl implements BrokerageLoginConfig {
    private final DesktopAppConfigImpl desktopAppConfigImpl;

    private final BrokerageLoginConfigImpl brokerageLoginConfigImpl = this;

    private Provider<OkHttpClientImpl> okHttpClientImplProvider;

    private Provider<AsyncTaskService> asyncTaskServiceProvider;

    private Provider<VastNoAuthHttpClient> vastNoAuthHttpClientProvider;

    private Provider<TwMarketingService> twMarketingServiceProvider;

    private Provider<ArtCardCarousel> artCardCarouselProvider;

    private Provider<ExternalLink> externalLinkProvider;

    private Provider<TastytradeBrokerageLoginView> tastytradeBrokerageLoginViewProvider;

    private Provider<WebViewFactory> webViewFactoryProvider;

    private Provider<IgFrontendHelperFactory> igFrontendHelperFactoryProvider;

    private Provider<TastyIgView> tastyIgViewProvider;

    private Provider<TastyIgPopup> tastyIgPopupProvider;

    private Provider<TastyIgBrokerageLoginView> tastyIgBrokerageLoginViewProvider;

    private Provider<BrokerageLoginContainerView> brokerageLoginContainerViewProvider;

    private BrokerageLoginConfigImpl(DesktopAppConfigImpl desktopAppConfigImpl) {

      this.desktopAppConfigImpl = desktopAppConfigImpl;

      initialize();

    }

    private void initialize() {
      this.okHttpClientImplProvider = SingleCheck.provider((Provider) OkHttpClientImpl_Factory.create(desktopAppConfigImpl.provideOkHttpClientProvider, desktopAppConfigImpl.desktopInvalidSessionHandlerProvider, desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.asyncTaskServiceProvider = SingleCheck.provider((Provider) AsyncTaskService_Factory.create(desktopAppConfigImpl.provideRunLoopProvider));
      this.vastNoAuthHttpClientProvider = SingleCheck.provider((Provider) VastNoAuthHttpClient_Factory.create(desktopAppConfigImpl.providesTwEnvironmentProvider, okHttpClientImplProvider, desktopAppConfigImpl.jsonResponseConverterImplProvider, asyncTaskServiceProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.twMarketingServiceProvider = SingleCheck.provider((Provider) TwMarketingService_Factory.create(vastNoAuthHttpClientProvider));
      this.artCardCarouselProvider = ArtCardCarousel_Factory.create(desktopAppConfigImpl.hostServicesProvider, twMarketingServiceProvider);
      this.externalLinkProvider = ExternalLink_Factory.create(desktopAppConfigImpl.hostServicesProvider);
      this.tastytradeBrokerageLoginViewProvider = TastytradeBrokerageLoginView_Factory.create(desktopAppConfigImpl.hostServicesProvider, desktopAppConfigImpl.desktopEventBusProvider, desktopAppConfigImpl.desktopPreferencesProvider, externalLinkProvider, desktopAppConfigImpl.providesTwEnvironmentProvider);
      this.webViewFactoryProvider = SingleCheck.provider(WebViewFactory_Factory.create(desktopAppConfigImpl.provideBackgroundExecutorServiceProvider, (Provider<PlatformDetails>) (Provider) desktopAppConfigImpl.desktopPlatformDetailsProvider));
      this.igFrontendHelperFactoryProvider = SingleCheck.provider(IgFrontendHelperFactory_Factory.create(webViewFactoryProvider, desktopAppConfigImpl.hostServicesProvider));
      this.tastyIgViewProvider = TastyIgView_Factory.create(igFrontendHelperFactoryProvider);
      this.tastyIgPopupProvider = TastyIgPopup_Factory.create(tastyIgViewProvider, desktopAppConfigImpl.windowDimensionManagerProvider, desktopAppConfigImpl.desktopEventBusProvider, desktopAppConfigImpl.provideRunLoopProvider);
      this.tastyIgBrokerageLoginViewProvider = TastyIgBrokerageLoginView_Factory.create(tastyIgPopupProvider);
      this.brokerageLoginContainerViewProvider = BrokerageLoginContainerView_Factory.create(desktopAppConfigImpl.hostServicesProvider, artCardCarouselProvider, tastytradeBrokerageLoginViewProvider, tastyIgBrokerageLoginViewProvider);
    }

    @Override
    public BrokerageLoginStarter getBrokerageLoginStarter() {
      return new BrokerageLoginStarter(brokerageLoginContainerViewProvider);
    }

    @Override
    public void inject(BrokerageLoginHeaderView view) {
      return;
    }
  }

  private static final class TwConfigImpl implements TwConfig {
    private final DesktopAppConfigImpl desktopAppConfigImpl;

    private final TwConfigImpl twConfigImpl = this;

    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

    private Provider<OkHttpClientImpl> okHttpClientImplProvider;

    private Provider<AsyncTaskService> asyncTaskServiceProvider;

    private Provider<TwHttpClient> twHttpClientProvider;

    private Provider<TwSessionService> twSessionServiceProvider;

    private Provider<DeltaEtfEquivalentColumnRender.Factory> factoryProvider;

    private Provider<TwHttpClient> providesVastHttpClientProvider;

    private Provider<TwMarketMetricsParser> twMarketMetricsParserProvider;

    private Provider<TwMarketMetricQuoteSnapshotService> twMarketMetricQuoteSnapshotServiceProvider;

    private Provider<TwUnderlyingQuoteSnapshotService> twUnderlyingQuoteSnapshotServiceProvider;

    private Provider<QuoteSnapshotService<UnderlyingQuote>> providesUnderlyingQuoteQuoteSnapshotServiceProvider;

    private Provider<DxFeedNativeQuoteStreamerImpl> dxFeedNativeQuoteStreamerImplProvider;

    private Provider<DxFeedNativeStreamer> bindsQuoteStreamerProvider;

    private Provider<DxFeedNativeQuoteService> dxFeedNativeQuoteServiceProvider;

    private Provider<QuoteService> bindsQuoteServiceProvider;

    private Provider<JsonBuilderFactoryImpl> jsonBuilderFactoryImplProvider;

    private Provider<TwPreferenceService> twPreferenceServiceProvider;

    private Provider<Supplier<DesktopTwSession>> provideAppTwSessionSupplierProvider;

    private Provider<RemoteDesktopPreferencesPlugin> remoteDesktopPreferencesPluginProvider;

    private Provider<Supplier<AppSession>> provideAppSessionSupplierProvider;

    private Provider<SoundPreferencesPlugin> soundPreferencesPluginProvider;

    private Provider<TastyworksPreferencesPlugin> tastyworksPreferencesPluginProvider;

    private Provider<ActiveTraderPreferencesPlugin> activeTraderPreferencesPluginProvider;

    private Provider<ChartSupportPreferencesPlugin> chartSupportPreferencesPluginProvider;

    private Provider<PairsTradingPreferencesPlugin> pairsTradingPreferencesPluginProvider;

    private Provider<CurveAnalysisState> curveAnalysisStateProvider;

    private Provider<CurveAnalysisPreferencesPlugin> curveAnalysisPreferencesPluginProvider;

    private Provider<Set<PreferenceNamespacePlugin>> providePreferenceNamespacePluginsProvider;

    private Provider<CommonAppsPreferencesPlugin> commonAppsPreferencesPluginProvider;

    private Provider<ActivityPreferencesPlugin> activityPreferencesPluginProvider;

    private Provider<OrderEntryViewPreferencesPlugin> orderEntryViewPreferencesPluginProvider;

    private Provider<TradingPreferencesPlugin> tradingPreferencesPluginProvider;

    private Provider<AccountPreferencesPlugin> accountPreferencesPluginProvider;

    private Provider<Set<PreferenceNamespacePlugin>> providePreferenceNamespacePluginsProvider2;

    private Provider<FollowSession> followSessionProvider;

    private Provider<Supplier<FollowSession>> provideFollowSessionSupplierProvider;

    private Provider<FollowPreferencesPlugin> followPreferencesPluginProvider;

    private Provider<Set<PreferenceNamespacePlugin>> setOfPreferenceNamespacePluginProvider;

    private Provider<PreferenceManager> preferenceManagerProvider;

    private Provider<AtIGOAuthService> atIGOAuthServiceProvider;

    private Provider<DesktopDeviceChallengeManager> desktopDeviceChallengeManagerProvider;

    private Provider<VerificationRequiredDialog> verificationRequiredDialogProvider;

    private Provider<SecurityQuestionDialog> securityQuestionDialogProvider;

    private Provider<TwoFactorChallengeVerificationDialog> twoFactorChallengeVerificationDialogProvider;

    private Provider<TwDeviceChallengeDelegate> provideTwDeviceChallengeDelegateProvider;

    private Provider<TwDeviceChallengeService> twDeviceChallengeServiceProvider;

    private Provider<AtIGDesktopLoginManager> atIGDesktopLoginManagerProvider;

    private Provider<DesktopOtpManager> desktopOtpManagerProvider;

    private Provider<TwOtpHandler> provideTwOtpHandlerProvider;

    private Provider<TwoFactorAuthenticationDialog> twoFactorAuthenticationDialogProvider;

    private Provider<DesktopTwLoginManager> desktopTwLoginManagerProvider;

    private Provider<BrokerageLoginManager> provideBrokerageLoginManagerProvider;

    private Provider<TwNbboSnapshotService> twNbboSnapshotServiceProvider;

    private Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

    private Provider<TwOrderStatusParser> twOrderStatusParserProvider;

    private Provider<TwComplexOrderStatusParser> twComplexOrderStatusParserProvider;

    private Provider<OrderStatusesMonitor> provideOrderStatusesMonitorProvider;

    private Provider<TwComplexOrderUpdateHelper> twComplexOrderUpdateHelperProvider;

    private Provider<WebSocketClientFactory> provideWebSocketFactoryProvider;

    private Provider<TwRunLoopWebSocketStreamer> twRunLoopWebSocketStreamerProvider;

    private Provider<TwOrderStatusService> twOrderStatusServiceProvider;

    private Provider<PortfolioPopService> portfolioPopServiceProvider;

    private Provider<PositionStatisticsUpdater> positionStatisticsUpdater2Provider;

    private Provider<AccountOrderStatisticsManager> accountOrderStatisticsManagerProvider;

    private Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

    private Provider<BetaQuoteManager> betaQuoteManagerProvider;

    private Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

    private Provider<TwAmarginationService> twAmarginationServiceProvider;

    private Provider<TwComplexOrderStatusService> twComplexOrderStatusServiceProvider;

    private Provider<TwAccountService> twAccountServiceProvider;

    private Provider<AccountService> provideThrottledAccountServiceProvider;

    private Provider<TwOptionChainService> twOptionChainServiceProvider;

    private Provider<OptionChainService> provideOptionChainServiceProvider;

    private Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

    private Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

    private Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider;

    private Provider<UnderlyingPositionEntriesMapManager> provideUnderlyingPositionEntriesMapManagerProvider;

    private Provider<BrokerageAlertManager> brokerageAlertManagerProvider;

    private Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

    private Provider<TwLastStateTimestampService> twLastStateTimestampServiceProvider;

    private Provider<StompStreamerFactory> stompStreamerFactoryProvider;

    private Provider<MarketMetricHandler> marketMetricHandlerProvider;

    private Provider<TwAncillaryStreamer> twAncillaryStreamerProvider;

    private Provider<TwOrderUpdateHelper> twOrderUpdateHelperProvider;

    private Provider<OrderMessageHandler> orderMessageHandlerProvider;

    private Provider<ComplexOrderMessageHandler> complexOrderMessageHandlerProvider;

    private Provider<CurrentPositionMessageHandler> currentPositionMessageHandlerProvider;

    private Provider<TwTradingStatusParser> twTradingStatusParserProvider;

    private Provider<TradingStatusMessageHandler> tradingStatusMessageHandlerProvider;

    private Provider<TwBalanceParser> twBalanceParserProvider;

    private Provider<AccountBalanceMessageHandler> accountBalanceMessageHandlerProvider;

    private Provider<LastAccountStateHandler> lastAccountStateHandlerProvider;

    private Provider<TwPublicWatchlistService> twPublicWatchlistServiceProvider;

    private Provider<TwWatchlistService> twWatchlistServiceProvider;

    private Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

    private Provider providePublicWatchlistsManagerProvider;

    private Provider<PublicWatchlistsMessageHandler> publicWatchlistsMessageHandlerProvider;

    private Provider<TwQuoteAlertStreamer> twQuoteAlertStreamerProvider;

    private Provider<UnderlyingYearGainSummaryMessageHandler> underlyingYearGainSummaryMessageHandlerProvider;

    private Provider<OrderChainParser> orderChainParserProvider;

    private Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider;

    private Provider<MessageToAccountHandler> messageToAccountHandlerProvider;

    private Provider<MessageToUserHandler> messageToUserHandlerProvider;

    private Provider<MessageToGlobalHandler> messageToGlobalHandlerProvider;

    private Provider<Set<TwStreamerEventHandler>> provideTwStreamerEventHandlersProvider;

    private Provider<TwTransactionService> twTransactionServiceProvider;

    private Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider;

    private Provider<ToDoubleFunction<WidthSize>> providesPlatformWidthGetterProvider;

    private Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

    private Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

    private Provider<TransactionPaginatedColumnsManager> transactionPaginatedColumnsManagerProvider;

    private Provider<TwRegionalBehaviorService> twRegionalBehaviorServiceProvider;

    private Provider<RegionalBehaviorService> provideRegionalBehaviorServiceProvider;

    private Provider<TwPlatformConfigurationManager> twPlatformConfigurationManagerProvider;

    private Provider<TransactionFilterState> transactionFilterStateProvider;

    private Provider<TransactionManager> transactionManagerProvider;

    private Provider<LiveTransactionsUpdater> liveTransactionsUpdaterProvider;

    private Provider<Set<TwStreamerEventHandler>> setOfTwStreamerEventHandlerProvider;

    private Provider<DesktopTwStreamerManager> desktopTwStreamerManagerProvider;

    private Provider<BrokerageStreamerManager> provideStreamerManagerProvider;

    private Provider<TwComplexOrderEntryService> twComplexOrderEntryServiceProvider;

    private Provider<MarketChangedTracker> marketChangedTrackerProvider;

    private Provider<StructureChangedTracker> structureChangedTrackerProvider;

    private Provider<BrokerDetails> provideBrokerDetailsProvider;

    private Provider<TwEquitiesService> twEquitiesServiceProvider;

    private Provider<EquityInstrumentStore> equityInstrumentStoreProvider;

    private Provider<FeatureFlagManager> featureFlagManagerProvider;

    private Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider;

    private Provider<OrderTypesCalculator> orderTypesCalculatorProvider;

    private Provider<EquitiesOvernightTradingSessionsManager> equitiesOvernightTradingSessionsManagerProvider;

    private Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider;

    private Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;

    private Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

    private Provider<OrderEntryUndoRedoState> orderEntryUndoRedoStateProvider;

    private Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

    private Provider<OrderEntryPriceStepHelper> orderEntryPriceStepHelperProvider;

    private Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider;

    private Provider<TwOrderEntryService> twOrderEntryServiceProvider;

    private Provider<OrderEntryService> provideOrderEntryServiceProvider;

    private Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider;

    private Provider<PositionClosingService> positionClosingServiceProvider;

    private Provider<OrderEntryBuilder> orderEntryBuilderProvider;

    private Provider<OrderEntryBuildHelper> orderEntryBuildHelperProvider;

    private Provider<OrderEntryStatusMonitor> orderEntryStatusMonitorProvider;

    private Provider<OrderEntryReadinessManager> orderEntryReadinessManagerProvider;

    private Provider<OrderEntryManager> orderEntryManagerProvider;

    private Provider<OrderEntryStrategyState> orderEntryStrategyStateProvider;

    private Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider;

    private Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

    private Provider<ProfitabilityService> profitabilityServiceProvider;

    private Provider<PopService> popServiceProvider;

    private Provider<ExtrinsicValueService> extrinsicValueServiceProvider;

    private Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider;

    private Provider<OptionStatisticsManager> optionStatisticsManagerProvider;

    private Provider<OrderEntryPermutator> orderEntryPermutatorProvider;

    private Provider<OrderEntryPreferenceAdapter> orderEntryPreferenceAdapterProvider;

    private Provider<Supplier<RemoteDesktopPreferences>> provideRemoteDesktopPreferencesProvider;

    private Provider<ActiveTraderWatchlistController> activeTraderWatchlistControllerProvider;

    private Provider<ActiveTraderUnderlyingEntryManager> activeTraderUnderlyingEntryManagerProvider;

    private Provider<StopLimitOrderHelper> stopLimitOrderHelperProvider;

    private Provider<AdvancedOrderState> advancedOrderStateProvider;

    private Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

    private Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

    private Provider<AccountShapeView> accountShapeViewProvider;

    private Provider<AccountComboBoxListCell> accountComboBoxListCellProvider;

    private Provider<AccountComboBox> accountComboBoxProvider;

    private Provider<UuidFactory> providesUuidFactoryProvider;

    private Provider<TrackingSessionIdManager> trackingSessionIdManagerProvider;

    private Provider<WebViewService> webViewServiceProvider;

    private Provider<WebViewFactory> webViewFactoryProvider;

    private Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider;

    private Provider<ExternalBrowserHandoff> externalBrowserHandoffProvider;

    private Provider<HandoffView> handoffViewProvider;

    private Provider<HandoffWindow> handoffWindowProvider;

    private Provider<WebHandoff> webHandoffProvider;

    private Provider<DesktopViewportProvider> desktopViewportProvider;

    private Provider<SnowplowAnalyticsClient> snowplowAnalyticsClientProvider;

    private Provider<NoOpAnalyticsManagerStore> providesAnalyticsManagerStoreProvider;

    private Provider<AnalyticsManager> analyticsManagerProvider;

    private Provider<ConfirmationNotesPane> confirmationNotesPaneProvider;

    private Provider<BracketConfirmationView> bracketConfirmationViewProvider;

    private Provider<BracketConfirmationContainer> bracketConfirmationContainerProvider;

    private Provider<OrderEntryController> orderEntryControllerProvider;

    private Provider<LockButton> lockButtonProvider;

    private Provider<TwAmarginationDryRunManager> twAmarginationDryRunManagerProvider;

    private Provider<BracketStartingOrderEntryView> bracketStartingOrderEntryViewProvider;

    private Provider<BracketStartingPositionView> bracketStartingPositionViewProvider;

    private Provider<BracketOrderEntryView> bracketOrderEntryViewProvider;

    private Provider<ConditionalTriggerState> conditionalTriggerStateProvider;

    private Provider<ConditionalOrderEntryController> conditionalOrderEntryControllerProvider;

    private Provider<DesktopConditionalOrderManagerCallbacks> desktopConditionalOrderManagerCallbacksProvider;

    private Provider provideConditionalOrderManagerUiCallbacksProvider;

    private Provider<ConditionalOrderEntryManager> conditionalOrderEntryManagerProvider;

    private Provider<AdvancedOrderEntryPopup> advancedOrderEntryPopupProvider;

    private Provider<ConditionalOrderEntryInputFields> conditionalOrderEntryInputFieldsProvider;

    private Provider<ConditionalStartingOrderEntryView> conditionalStartingOrderEntryViewProvider;

    private Provider<ConditionalStartingPositionView> conditionalStartingPositionViewProvider;

    private Provider providesSymbolSearchHttpClientProvider;

    private Provider<TwSymbolSearchService> twSymbolSearchServiceProvider;

    private Provider<RefinitivProxyClient> refinitivProxyClientProvider;

    private Provider<HttpRefinitivResearchService> httpRefinitivResearchServiceProvider;

    private Provider<CachingRefinitivResearchService> cachingRefinitivResearchServiceProvider;

    private Provider<SymbolSearchManager> symbolSearchManagerProvider;

    private Provider<SymbolSearchField> symbolSearchFieldProvider;

    private Provider<ConditionalRulesAndConditionsView> conditionalRulesAndConditionsViewProvider;

    private Provider<ConditionalClosingOrderView> conditionalClosingOrderViewProvider;

    private Provider<ConditionalConfirmationView> conditionalConfirmationViewProvider;

    private Provider<ConditionalConfirmationContainer> conditionalConfirmationContainerProvider;

    private Provider<ConditionalOrderEntryView> conditionalOrderEntryViewProvider;

    private Provider<AdvancedOrderContainer> advancedOrderContainerProvider;

    private Provider<ActiveTraderController> activeTraderControllerProvider;

    private Provider<CryptoPositionsManager> cryptoPositionsManagerProvider;

    private Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider;

    private Provider<StockLegHelper> stockLegHelperProvider;

    private Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider;

    private Provider<TwQuoteStreamerTokenService> twQuoteStreamerTokenServiceProvider;

    private Provider<TwPaginationHelper> twPaginationHelperProvider;

    private Provider<TwFutureOptionProductsService> twFutureOptionProductsServiceProvider;

    private Provider<TwInstrumentsService> twInstrumentsServiceProvider;

    private Provider<DxFeedNativeQuoteStreamerManager> dxFeedNativeQuoteStreamerManagerProvider;

    private Provider<TwSessionKeepAliveManager> twSessionKeepAliveManagerProvider;

    private Provider<AccountPreferenceManager> accountPreferenceManagerProvider;

    private Provider<FollowFeedEnvironment> provideFollowFeedEnvironmentProvider;

    private Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider;

    private Provider<FollowHttpClient> followHttpClientProvider;

    private Provider<TraderService> traderServiceProvider;

    private Provider<FollowStreamer> followStreamerProvider;

    private Provider traderStreamerManagerProvider;

    private Provider<UserService> userServiceProvider;

    private Provider<FollowManager> followManagerProvider;

    private Provider<RecentSymbolsManager> recentSymbolsManagerProvider;

    private Provider<SelectedSecurityController> selectedSecurityControllerProvider;

    private Provider<DesktopTwSessionManager> desktopTwSessionManagerProvider;

    private Provider<MarketMetricsStreamerManager> marketMetricsStreamerManagerProvider;

    private Provider<WatchlistService> provideTwWatchlistServiceProvider;

    private Provider<WatchlistsManager> watchlistsManagerProvider;

    private Provider<RightSidebarController> rightSidebarControllerProvider;

    private Provider<TwDxscriptService> twDxscriptServiceProvider;

    private Provider<DefaultIndicatorsFactory> providesDefaultIndicatorsFactoryProvider;

    private Provider<TwDxScriptManager> twDxScriptManagerProvider;

    private Provider<WrappedRequestState<Indicators>> providesIndicatorsProvider;

    private Provider<DashboardView> dashboardViewProvider;

    private Provider<DashboardPopup> dashboardPopupProvider;

    private Provider<DashboardController> dashboardControllerProvider;

    private Provider<MainTradingController> mainTradingControllerProvider;

    private Provider<TastyFxService> tastyFxServiceProvider;

    private Provider<TastyFxNavigationPrompt> tastyFxNavigationPromptProvider;

    private Provider<StartOrderHelper> startOrderHelperProvider;

    private Provider<SymbolSearchField.ActiveFutures> activeFuturesProvider;

    private Provider<TradingHaltedIndicator> tradingHaltedIndicatorProvider;

    private Provider<SymbolSearch> symbolSearchProvider;

    private Provider<CenterHeader> centerHeaderProvider;

    private Provider<TableExpirationRangeState> tableExpirationRangeStateProvider;

    private Provider<DailyLowHighRangeCalculator> dailyLowHighRangeCalculatorProvider;

    private Provider<ExpectedMoveRangeCalculator> expectedMoveRangeCalculatorProvider;

    private Provider<QuotePriceRangeState> quotePriceRangeStateProvider;

    private Provider<ProTableManager> proTableManagerProvider;

    private ProTableExpirationOverlay_Factory proTableExpirationOverlayProvider;

    private Provider<ProTableExpirationOverlayFactory> proTableExpirationOverlayFactoryProvider;

    private Provider<DateIndicatorModelAdapter.Earnings> earningsProvider;

    private Provider<DateIndicatorModelAdapter.Dividends> dividendsProvider;

    private Provider<OptionLegsForExpiration> optionLegsForExpirationProvider;

    private OptionExpirationDetailData_Factory optionExpirationDetailDataProvider;

    private Provider<OptionExpirationDetailDataFactory> optionExpirationDetailDataFactoryProvider;

    private Provider<ProTableOptionSideFilterState> proTableOptionSideFilterStateProvider;

    private Provider<ProTableController> proTableControllerProvider;

    private Provider<CurveDistributionState> curveDistributionStateProvider;

    private Provider<CurveVisibleState> curveVisibleStateProvider;

    private Provider<CurveTradingManager> curveTradingManagerProvider;

    private CurveColumn_Factory curveColumnProvider;

    private Provider<CurveColumnFactory> curveColumnFactoryProvider;

    private Provider<CurveTicksState> curveTicksStateProvider;

    private Provider<CurveCellQuoteRenderer> curveCellQuoteRendererProvider;











    private Provider<CurveQuotePriceRangeState> curveQuotePriceRangeStateProvider;


    private Provider<OrderEntryLegToQuoteAdapter> orderEntryLegToQuoteAdapterProvider;


    private CurveOptionSlider_Factory curveOptionSliderProvider;

    private Provider<CurveOptionSliderFactory> curveOptionSliderFactoryProvider;

    private MiniCurveOptionSlider_Factory miniCurveOptionSliderProvider;

    private Provider<MiniCurveOptionSliderFactory> miniCurveOptionSliderFactoryProvider;

    private Provider<CurveStockSlider> curveStockSliderProvider;

    private Provider<MiniCurveStockSlider> miniCurveStockSliderProvider;

    private Provider<CurveLegSlidersState> curveLegSlidersStateProvider;

    private Provider<CurveProfitabilityState> curveProfitabilityStateProvider;




    private Provider<CurveScrollHelper> curveScrollHelperProvider;

    private Provider<CurveHoverHighlightManager> curveHoverHighlightManagerProvider;

    private Provider<BackgroundExecutionService> backgroundExecutionServiceProvider;

    private Provider<CurveOffscreenIndicatorsManager> curveOffscreenIndicatorsManagerProvider;

    private CurveAnalysisOrderLegEntry_Factory curveAnalysisOrderLegEntryProvider;

    private Provider<CurveAnalysisOrderLegEntryFactory> curveAnalysisOrderLegEntryFactoryProvider;

    private Provider<CurveAnalysisSecurityEntriesState> curveAnalysisSecurityEntriesStateProvider;

    private Provider<OrderChainService> orderChainServiceProvider;

    private Provider<OrderChainsStatisticsUpdater> orderChainsStatisticsUpdaterProvider;

    private Provider<OrderChainsPositionGroupManager> orderChainsPositionGroupManagerProvider;

    private Provider<OrderChainsProfitabilityCalculator> orderChainsProfitabilityCalculatorProvider;

    private Provider<OrderChainsProfitabilityState> orderChainsProfitabilityStateProvider;

    private Provider<OrderChainsProfitabilityManager> orderChainsProfitabilityManagerProvider;

    private Provider<CurveAnalysisStatistics> curveAnalysisStatisticsProvider;

    private Provider<CurveAnalysisGraphicsState> curveAnalysisGraphicsStateProvider;

    private Provider<InTheMoneyText> inTheMoneyTextProvider;

    private Provider<UnifiedAccountsController> unifiedAccountsControllerProvider;
    private Provider<TwFuturesContractsService> twFuturesContractsServiceProvider;
    private Provider<FuturesContractHelper.Wrapped> futuresContractHelperWrappedProvider;

    private Provider<CurveController> curveControllerProvider;

    private Provider<LocalFiftyPercentPopCalculator> localFiftyPercentPopCalculatorProvider;

    private Provider<BackgroundExecutionFiftyPercentPopCalculator> backgroundExecutionFiftyPercentPopCalculatorProvider;

    private Provider<FiftyPercentPopManager> fiftyPercentPopManagerProvider;

    private Provider<OrderEntryStatisticsView> orderEntryStatisticsViewProvider;

    private Provider<OrderEntryAnalyzePanel> orderEntryAnalyzePanelProvider;

    private Provider<OrderLegsSummaryView> orderLegsSummaryViewProvider;

    private Provider<OrderEntryOrderControlsPanel> orderEntryOrderControlsPanelProvider;

    private Provider<OrderEntryPricingControlsPanel> orderEntryPricingControlsPanelProvider;

    private Provider<StockOnlyControlsView> stockOnlyControlsViewProvider;

    private Provider<OrderEntryControlsPanel> orderEntryControlsPanelProvider;

    private Provider<OrderEntryMutatorsPanel> orderEntryMutatorsPanelProvider;

    private Provider<OrderConfirmationController> orderConfirmationControllerProvider;

    private Provider<OrderConfirmationNotesView> orderConfirmationNotesViewProvider;

    private Provider<OrderEntryConfirmationPanelFooter> orderEntryConfirmationPanelFooterProvider;

    private Provider<AccountItemView> accountItemViewProvider;

    private Provider<AccountSelectorPopup> accountSelectorPopupProvider;

    private Provider<OrderConfirmationAccountSelector> orderConfirmationAccountSelectorProvider;

    private Provider<OrderEntryConfirmationPanelHeader> orderEntryConfirmationPanelHeaderProvider;

    private Provider<OrderEntryConfirmationLeftDetail> orderEntryConfirmationLeftDetailProvider;

    private Provider<OrderEntryNbboDetails> orderEntryNbboDetailsProvider;

    private Provider<OrderEntryTransactionCostInfoPane> orderEntryTransactionCostInfoPaneProvider;

    private Provider<OrderEntryTransactionCostInfoPopup> orderEntryTransactionCostInfoPopupProvider;

    private Provider<OrderEntryTransactionCostDetail> orderEntryTransactionCostDetailProvider;

    private Provider<OrderEntryConfirmationRightDetail> orderEntryConfirmationRightDetailProvider;

    private Provider<OrderEntryConfirmationPanelDetail> orderEntryConfirmationPanelDetailProvider;

    private Provider<OrderEntryConfirmationPanel> orderEntryConfirmationPanelProvider;

    private Provider<TradePanelFooter> tradePanelFooterProvider;

    private Provider<DateIndicatorViewHelper.CurveTop> curveTopProvider;

    private Provider<DateIndicatorViewHelper.CurveBottom> curveBottomProvider;

    private Provider<CurveAnalysisScaleYUpdater> curveAnalysisScaleYUpdaterProvider;

    private Provider<CurveAnalysisOptionExpiredHelper> curveAnalysisOptionExpiredHelperProvider;

    private Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

    private Provider<CurveAnalysisPaginatedColumnsManager> curveAnalysisPaginatedColumnsManagerProvider;

    private Provider<CurveAnalysisManager> curveAnalysisManagerProvider;

    private Provider<CurveAnalysisColumnHelper> curveAnalysisColumnHelperProvider;

    private Provider<TickColumn> tickColumnProvider;

    private Provider<TickColumnCell> tickColumnCellProvider;

    private Provider<DesktopManagePositionActionHandler> desktopManagePositionActionHandlerProvider;

    private Provider setOfManagePositionActionHandlerProvider;

    private Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider;

    private Provider<PositionTableState> positionTableStateProvider;

    private Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider;

    private Provider<PositionTableSorterOrderChains> positionTableSorterOrderChainsProvider;

    private Provider customPositionGroupManagerProvider;

    private Provider<PositionTableSorterCustomPositionGroups> positionTableSorterCustomPositionGroupsProvider;

    private Provider<PositionPaginatedColumnsManager> positionPaginatedColumnsManagerProvider;

    private Provider<TwBondDetailsService> twBondDetailsServiceProvider;

    private PositionTableRowManager_Factory positionTableRowManagerProvider;

    private Provider<PositionTableRowManagerFactory> positionTableRowManagerFactoryProvider;

    private PositionTableCategoryRowManager_Factory positionTableCategoryRowManagerProvider;

    private Provider<PositionTableCategoryRowManagerFactory> positionTableCategoryRowManagerFactoryProvider;

    private PositionTableSorterCategoryGroups_Factory positionTableSorterCategoryGroupsProvider;

    private Provider<PositionTableSorterCategoryGroupsFactory> positionTableSorterCategoryGroupsFactoryProvider;

    private Provider<TwFixedIncomeInstrumentsService> twFixedIncomeInstrumentsServiceProvider;

    private Provider<TwSettlementPricesService> twSettlementPricesServiceProvider;

    private Provider<PositionManager> positionManagerProvider;

    private Provider<TwPositionGroupService> twPositionGroupServiceProvider;

    private Provider<ManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider;

    private Provider<FuturesRollView> futuresRollViewProvider;

    private Provider<FuturesRollMenuItem> futuresRollMenuItemProvider;

    private Provider<CreateCustomPositionGroupContainer> createCustomPositionGroupContainerProvider;

    private Provider<CreateCustomPositionGroupMenuItem> createCustomPositionGroupMenuItemProvider;

    private Provider<PositionActionsContextMenu> positionActionsContextMenuProvider;

    private Provider<OrderLegActionsContextMenu> orderLegActionsContextMenuProvider;

    private OptionSlider_Factory optionSliderProvider;

    private Provider<OptionSlider.Factory> factoryProvider2;

    private StockSlider_Factory stockSliderProvider;

    private Provider<StockSlider.Factory> factoryProvider3;

    private StockMiniSlider_Factory stockMiniSliderProvider;

    private Provider<StockMiniSlider.Factory> factoryProvider4;

    private Provider<CurveDistributionCanvasHelper> curveDistributionCanvasHelperProvider;

    private DistributionCurve_Factory distributionCurveProvider;

    private Provider<DistributionCurve.Factory> factoryProvider5;

    private CurveProfitabilityZonesView_Factory curveProfitabilityZonesViewProvider;

    private Provider<CurveProfitabilityZonesView.Factory> factoryProvider6;

    private Provider<CurveAnalysisCursorState> curveAnalysisCursorStateProvider;

    private TickMatrixViewSkin_Factory tickMatrixViewSkinProvider;

    private Provider<TickMatrixViewSkin.Factory> factoryProvider7;

    private Provider<TickMatrixView> tickMatrixViewProvider;

    private Provider<LeftGutter> leftGutterProvider;

    private Provider<RightGutter> rightGutterProvider;

    private Provider<OptionChainCurveView> optionChainCurveViewProvider;

    private Provider<ProTableAddLegQuoteCell> proTableAddLegQuoteCellProvider;

    private Provider<ProTableColumnFactory> proTableColumnFactoryProvider;

    private Provider<TableOptionPositionEntryView> tableOptionPositionEntryViewProvider;

    private Provider<TableStockPositionEntryView> tableStockPositionEntryViewProvider;

    private Provider<OptionLegView> optionLegViewProvider;

    private QuotePriceRangeOverlay_Factory quotePriceRangeOverlayProvider;

    private Provider<QuotePriceRangeOverlayFactory> quotePriceRangeOverlayFactoryProvider;

    private OptionExpirationOverlay_Factory optionExpirationOverlayProvider;

    private Provider<OptionExpirationOverlayFactory> optionExpirationOverlayFactoryProvider;

    private Provider<OptionChainTableView> optionChainTableViewProvider;

    private Provider<OptionChainVisualizer> optionChainVisualizerProvider;

    private Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider;

    private Provider<FuturesEnabledCallToActionFooter> futuresEnabledCallToActionFooterProvider;

    private Provider<OptionTradingView> optionTradingViewProvider;

    private Provider<FuturesContractSymbolView.WithHalted> withHaltedProvider;

    private Provider<ActiveTraderTableView> activeTraderTableViewProvider;

    private Provider<ActiveTraderInfoSidebar> activeTraderInfoSidebarProvider;

    private Provider<ActiveTraderVisualizerContainer> activeTraderVisualizerContainerProvider;

    private Provider<ActiveTraderView> activeTraderViewProvider;

    private Provider<OrderStarter> orderStarterProvider;

    private Provider<ActiveTraderV2View> activeTraderV2ViewProvider;

    private Provider<SharedGridTradingState> sharedGridTradingStateProvider;

    private Provider<UnderlyingPositionOrderViewHelper> underlyingPositionOrderViewHelperProvider;

    private Provider<GridTradingManager> gridTradingManagerProvider;

    private Provider<PositionIndicatorsHelper> positionIndicatorsHelperProvider;

    private Provider<PositionHelper> positionHelperProvider;

    private Provider<QuotePillView> quotePillViewProvider;

    private Provider<TwChartContextMenuFactory> twChartContextMenuFactoryProvider;

    private Provider<TastychartsState> tastychartsStateProvider;

    private Provider<TwGridDxChartSpecification> twGridDxChartSpecificationProvider;

    private Provider<CandleLoaderFactory<CandleSymbol, Candle>> provideCandleLoaderFactoryProvider;

    private Provider<TwDxChartInstrumentService> twDxChartInstrumentServiceProvider;

    private Provider<TwHistoricCorporateEventsService> twHistoricCorporateEventsServiceProvider;

    private Provider<DxChartEventsApi> dxChartEventsApiProvider;

    private Provider<WrappedRequestState<TwTradingChartFactory>> providesDxGridChartFactoryProvider;

    private Provider<DesktopWarningOrderStatusHandler> desktopWarningOrderStatusHandlerProvider;

    private Provider<WarningCancelOrderService> warningCancelOrderServiceProvider;

    private Provider<GridTradingChart> gridTradingChartProvider;

    private Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider;

    private Provider<GridTradingCell> gridTradingCellProvider;

    private Provider<GridTradingView> gridTradingViewProvider;

    private Provider<GridTradingExpandedPopup> gridTradingExpandedPopupProvider;

    private Provider<GridTradingCollectionView> gridTradingCollectionViewProvider;

    private Provider<CryptoInstrumentsManager> cryptoInstrumentsManagerProvider;

    private Provider<CryptoTradingManager> cryptoTradingManagerProvider;

    private Provider<TwCryptoDxChartSpecification> twCryptoDxChartSpecificationProvider;

    private Provider<WrappedRequestState<TwTradingChartFactory>> providesDxCryptoChartFactoryProvider;

    private Provider<CryptoChart> cryptoChartProvider;

    private Provider<CryptoChartContainer> cryptoChartContainerProvider;

    private Provider<CryptoAccountSelector.Confirmation> confirmationProvider;

    private Provider<CryptoAccountSelectorContainer.ConfirmationView> confirmationViewProvider;

    private Provider<HttpContentStackService> httpContentStackServiceProvider;

    private Provider<CachingContentStackService> cachingContentStackServiceProvider;

    private Provider<CryptoTradingDisclosure> cryptoTradingDisclosureProvider;

    private Provider<CryptoTradingCallToAction> cryptoTradingCallToActionProvider;

    private Provider<CryptoTradingCell> cryptoTradingCellProvider;

    private Provider<CryptoTradingCollection> cryptoTradingCollectionProvider;

    private Provider<CryptoTradingContainer> cryptoTradingContainerProvider;

    private Provider<LiquidityTradingState> liquidityTradingStateProvider;

    private Provider<LiquidityPoolsTableState> liquidityPoolsTableStateProvider;

    private SimplePositionManager_Factory simplePositionManagerProvider;

    private Provider<SimplePositionManagerFactory> simplePositionManagerFactoryProvider;

    private Provider<LiquidityPoolsRowManager> liquidityPoolsRowManagerProvider;

    private Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider;

    private Provider<LiquidityWorkingAllocationsView> liquidityWorkingAllocationsViewProvider;

    private Provider<PositionController> positionControllerProvider;

    private Provider<PositionPillCell> positionPillCellProvider;

    private Provider<PositionSymbolCell> positionSymbolCellProvider;

    private Provider<TheoAccountProfitLossManager> theoAccountProfitLossManagerProvider;

    private Provider<OrderStatusMarketPricingCalculator> orderStatusMarketPricingCalculatorProvider;

    private Provider<MarketPriceView> marketPriceViewProvider;

    private Provider<WorkingOrderRowView> workingOrderRowViewProvider;

    private Provider<PositionTableView> positionTableViewProvider;

    private Provider<LiquidityPositionsView> liquidityPositionsViewProvider;

    private Provider<LiquidityAllocationEntryVisibilityState> liquidityAllocationEntryVisibilityStateProvider;

    private Provider<TwPairsWatchlistService> twPairsWatchlistServiceProvider;

    private Provider<PairsTradingEquationListsManager> pairsTradingEquationListsManagerProvider;

    private Provider<PairsTradingEntryManager> pairsTradingEntryManagerProvider;

    private Provider<PairsTradingController> pairsTradingControllerProvider;

    private Provider<PairsHeader> pairsHeaderProvider;

    private Provider<PairsSymbolSideEntry> pairsSymbolSideEntryProvider;

    private Provider<PairsQuoteDetails> pairsQuoteDetailsProvider;

    private Provider<PairsTriggerEntry> pairsTriggerEntryProvider;

    private Provider<TwMiniDxChartSpecification> twMiniDxChartSpecificationProvider;

    private Provider<WrappedRequestState<Indicators>> providesNoStudiesIndicatorSubscriptionFactoryProvider;

    private Provider<WrappedRequestState<TwTradingChartFactory>> providesDxMiniChartFactoryProvider;

    private Provider<PairsChart> pairsChartProvider;

    private Provider<PairsReview> pairsReviewProvider;

    private Provider<PairsEquationTableUser> pairsEquationTableUserProvider;

    private Provider<PairsActionButtons> pairsActionButtonsProvider;

    private Provider<LiquidityWarningOverlay> liquidityWarningOverlayProvider;

    private Provider<PairsTradingView> pairsTradingViewProvider;

    private Provider<PairsChartPopup> pairsChartPopupProvider;

    private Provider<PairsEquationTablePreset> pairsEquationTablePresetProvider;

    private Provider<PairsBuilderPopup> pairsBuilderPopupProvider;

    private Provider<PairsTradingPopup> pairsTradingPopupProvider;

    private Provider<FuturesEnableAlert> futuresEnableAlertProvider;

    private Provider<TradeModesGroup> tradeModesGroupProvider;

    private Provider<LiquidityAllocationHeader> liquidityAllocationHeaderProvider;

    private Provider<LiquidityAllocationControlsPanel> liquidityAllocationControlsPanelProvider;

    private Provider<LiquidityConfirmationNotesView> liquidityConfirmationNotesViewProvider;

    private Provider<LiquidityConfirmationPanelDetail> liquidityConfirmationPanelDetailProvider;

    private Provider<LiquidityConfirmationPanelFooter> liquidityConfirmationPanelFooterProvider;

    private Provider<LiquidityAllocationConfirmationPanel> liquidityAllocationConfirmationPanelProvider;

    private Provider<LiquidityAllocationEntryPanel> liquidityAllocationEntryPanelProvider;

    private Provider<LiquidityCapitalAllocationOverlay> liquidityCapitalAllocationOverlayProvider;

    private Provider<LiquidityPoolsContainer> liquidityPoolsContainerProvider;

    private Provider<StrategyBuilderManager> strategyBuilderManagerProvider;

    private Provider<OrderEntryBuilderController> orderEntryBuilderControllerProvider;

    private Provider<AdvancedStrategyContainer> advancedStrategyContainerProvider;

    private Provider<AllStrategiesContainer> allStrategiesContainerProvider;

    private Provider<AllStrategiesPopup> allStrategiesPopupProvider;

    private Provider<QuickStartStrategyContainer> quickStartStrategyContainerProvider;

    private Provider<StrategyStartGroup> strategyStartGroupProvider;

    private Provider<SharedGridTradingHeader> sharedGridTradingHeaderProvider;

    private Provider<CryptoAccountWithNetLiqListCell> cryptoAccountWithNetLiqListCellProvider;

    private Provider<CryptoAccountSelector.SharedHeader> sharedHeaderProvider;

    private Provider<CryptoAccountSelectorContainer.SharedHeader> sharedHeaderProvider2;

    private Provider<SharedCryptoTradingHeader> sharedCryptoTradingHeaderProvider;

    private Provider<SharedLiquidityTradingHeader> sharedLiquidityTradingHeaderProvider;

    private Provider<TradePanelHeader> tradePanelHeaderProvider;

    private Provider<AnalysisControlProfitLossLineToggle> analysisControlProfitLossLineToggleProvider;

    private Provider<AnalysisControlDistributionCurveToggle> analysisControlDistributionCurveToggleProvider;

    private Provider<AnalysisControlProfitLossZoneToggle> analysisControlProfitLossZoneToggleProvider;

    private Provider<AnalysisControlScaleYMutator> analysisControlScaleYMutatorProvider;

    private Provider<AnalysisControlGraphicSettingsView> analysisControlGraphicSettingsViewProvider;

    private Provider<TradePanel> tradePanelProvider;

    private Provider<CapitalRequirementsPaginatedColumnsManager> capitalRequirementsPaginatedColumnsManagerProvider;

    private Provider<SpanScenariosPaginatedColumnsManager> spanScenariosPaginatedColumnsManagerProvider;

    private Provider<SpanScenariosManager> spanScenariosManagerProvider;

    private Provider<CapitalRequirementsManager> capitalRequirementsManagerProvider;

    private Provider<PortfolioAnalysisPaginatedColumnsManager> portfolioAnalysisPaginatedColumnsManagerProvider;

    private Provider<TwRiskCalculatorService> twRiskCalculatorServiceProvider;

    private Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider;

    private Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider;

    private Provider<PortfolioCheckboxTreeCell> portfolioCheckboxTreeCellProvider;

    private Provider<CapitalRequirementsTable> capitalRequirementsTableProvider;

    private Provider<CapitalRequirementsController> capitalRequirementsControllerProvider;

    private Provider<CapitalRequirementsNetLiqView> capitalRequirementsNetLiqViewProvider;

    private Provider<CapitalRequirementsToolbar> capitalRequirementsToolbarProvider;

    private Provider<PortfolioRiskAnalysisTableView> portfolioRiskAnalysisTableViewProvider;

    private Provider<PortfolioRiskAnalysisView> portfolioRiskAnalysisViewProvider;

    private Provider<PortfolioRiskAnalysisBetaWeightSymbolField> portfolioRiskAnalysisBetaWeightSymbolFieldProvider;

    private Provider<PortfolioRiskAnalysisToolbar> portfolioRiskAnalysisToolbarProvider;

    private Provider<SpanScenariosTable> spanScenariosTableProvider;

    private Provider<SpanScenariosToolbar> spanScenariosToolbarProvider;

    private Provider<PortfolioReportContainer> portfolioReportContainerProvider;

    private Provider<PortfolioReportStage> portfolioReportStageProvider;

    private Provider<TheoAccountProfitLossChart> theoAccountProfitLossChartProvider;

    private Provider<TheoAccountProfitLossInfoGrid> theoAccountProfitLossInfoGridProvider;

    private Provider<TheoAccountProfitLossContainer> theoAccountProfitLossContainerProvider;

    private Provider<TheoAccountProfitLossStage> theoAccountProfitLossStageProvider;

    private PositionHeader_Factory positionHeaderProvider;

    private Provider factoryProvider8;

    private Provider<PositionView> positionViewProvider;

    private Provider<OrderStatusPaginationManager> orderStatusPaginationManagerProvider;

    private Provider<CenterPanelOrderStatusController> centerPanelOrderStatusControllerProvider;

    private Provider<OrderStatusFilterHeader> orderStatusFilterHeaderProvider;

    private Provider<MarketOrFillPriceView> marketOrFillPriceViewProvider;

    private Provider<MarketOrFillPriceCell> marketOrFillPriceCellProvider;

    private Provider<OrderStatusesView> orderStatusesViewProvider;

    private Provider<TwMainDxChartSpecification> twMainDxChartSpecificationProvider;

    private Provider<WrappedRequestState<TwMainChartFactory>> providesDxStudyChartFactoryProvider;

    private Provider<MessageCenterNotifier> messageCenterNotifierProvider;

    private MainPreferenceAutoSaveSettingsManager_Factory mainPreferenceAutoSaveSettingsManagerProvider;

    private Provider<MainPreferenceAutoSaveSettingsManager.Factory> factoryProvider9;

    private Provider<MainDxChart> mainDxChartProvider;

    private Provider<DesktopTransactionController> desktopTransactionControllerProvider;

    private Provider<TransactionTableView> transactionTableViewProvider;

    private Provider<TransactionHeader> transactionHeaderProvider;

    private Provider<TransactionView> transactionViewProvider;

    private Provider<SelectedYearToDateSummaryManager> selectedYearToDateSummaryManagerProvider;

    private Provider<YearToDateSummaryManager> yearToDateSummaryManagerProvider;

    private Provider<YearToDatePaginatedColumnsManager> yearToDatePaginatedColumnsManagerProvider;

    private Provider<YearToDateTableManager> yearToDateTableManagerProvider;

    private Provider<YearToDateSummaryView> yearToDateSummaryViewProvider;

    private Provider<AccountHistoryView> accountHistoryViewProvider;

    private Provider<WatchlistPaginatedColumnsManager> watchlistPaginatedColumnsManagerProvider;

    private Provider<WatchlistTableManager> watchlistTableManagerProvider;

    private Provider<WatchlistControllerFactory> watchlistControllerFactoryProvider;

    private Provider<WatchlistTableView> watchlistTableViewProvider;

    private Provider<WatchlistCloneView> watchlistCloneViewProvider;

    private Provider<WatchlistImportView> watchlistImportViewProvider;

    private Provider<WatchlistAddView> watchlistAddViewProvider;

    private Provider<WatchlistView.Factory> factoryProvider10;

    private Provider<GridChart> gridChartProvider;

    private Provider<GridChartView> gridChartViewProvider;

    private Provider<TastychartsContainerView> tastychartsContainerViewProvider;

    private Provider<TastychartsPopup> tastychartsPopupProvider;

    private Provider<TastychartsEmbeddedView> tastychartsEmbeddedViewProvider;

    private Provider<TastyLiveVideoView> tastyLiveVideoViewProvider;

    private Provider<TastyLiveMediaView> tastyLiveMediaViewProvider;

    private Provider<ResearchView> researchViewProvider;

    private Provider<BacktestView> backtestViewProvider;

    private Provider<FixedIncomeView> fixedIncomeViewProvider;

    private Provider<WebChartView> webChartViewProvider;

    private Provider<OnboardingIncompleteBanner> onboardingIncompleteBannerProvider;

    private Provider<TastyFxView> tastyFxViewProvider;

    private Provider<PredictDisclosureView> predictDisclosureViewProvider;

    private Provider<CenterPanel> centerPanelProvider;

    private Provider<AccountController> accountControllerProvider;

    private Provider<CurrentAccountIndicator> currentAccountIndicatorProvider;

    private Provider<EditableAccountShapeView> editableAccountShapeViewProvider;

    private AccountDescriptionIndicatorCell_Factory accountDescriptionIndicatorCellProvider;

    private Provider<AccountDescriptionIndicatorCell.Factory> factoryProvider11;

    private Provider<AccountTablePaginatedColumnsManager> accountTablePaginatedColumnsManagerProvider;

    private Provider<AccountTableManager> accountTableManagerProvider;

    private Provider<AccountsTableView> accountsTableViewProvider;

    private Provider<MainBodyContainer> mainBodyContainerProvider;

    private Provider<MiniDxChart> miniDxChartProvider;

    private Provider<MiniDxChartCollapsiblePanel> miniDxChartCollapsiblePanelProvider;

    private Provider<SymbolDetailView> symbolDetailViewProvider;

    private Provider<DesktopSelectedPositionsManager> desktopSelectedPositionsManagerProvider;

    private Provider<PositionDetailController> positionDetailControllerProvider;

    private Provider<PositionDetailTableView> positionDetailTableViewProvider;

    private Provider<SelectedSecurityText> selectedSecurityTextProvider;

    private Provider<PositionDetailView> positionDetailViewProvider;

    private Provider<OrderStatusStateFilterWrapper> orderStatusStateFilterWrapperProvider;

    private Provider<OrderStatusesManager> orderStatusesManagerProvider;

    private Provider<CancelOrdersManager> cancelOrdersManagerProvider;

    private Provider<OrderHistoryMiniController> orderHistoryMiniControllerProvider;

    private Provider<SymbolFilterToggleText> symbolFilterToggleTextProvider;

    private Provider<OrderStatusView> orderStatusViewProvider;

    private Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider;

    private Provider<SymbolOverviewTab> symbolOverviewTabProvider;

    private Provider<TwQuoteAlertService> twQuoteAlertServiceProvider;

    private Provider<QuoteAlertsManager> quoteAlertsManagerProvider;

    private Provider<QuoteAlertFormView> quoteAlertFormViewProvider;

    private Provider<QuoteAlertsTab> quoteAlertsTabProvider;

    private Provider<AnalysisSecurityPillView> analysisSecurityPillViewProvider;

    private AnalysisControlEntryTable_Row_Factory rowProvider;

    private Provider rowFactoryProvider;

    private Provider<AnalysisControlEntryTable> analysisControlEntryTableProvider;

    private Provider<AnalysisControlEntryTableContainer> analysisControlEntryTableContainerProvider;

    private Provider<AnalysisControlDatePicker.HighlightDateCell> highlightDateCellProvider;

    private Provider<AnalysisControlDatePicker> analysisControlDatePickerProvider;

    private Provider<AnalysisControlImplVolMutator> analysisControlImplVolMutatorProvider;

    private Provider<AnalysisControlTheoSpotPriceMutator> analysisControlTheoSpotPriceMutatorProvider;

    private Provider<AnalysisControlSettingsView> analysisControlSettingsViewProvider;

    private Provider<AnalysisControlPanelContainerView> analysisControlPanelContainerViewProvider;

    private Provider<TastyLiveRightSidebar> tastyLiveRightSidebarProvider;

    private Provider<WatchlistSidebarView.Factory> factoryProvider12;

    private Provider<OrderChainsController> orderChainsControllerProvider;

    private Provider descriptionCellProvider;

    private Provider<OrderChainsSnapshotStage> orderChainsSnapshotStageProvider;

    private Provider<OrderChainsTableView> orderChainsTableViewProvider;

    private Provider<OrderChainsFilter> orderChainsFilterProvider;

    private Provider<OrderChainsSidebarView> orderChainsSidebarViewProvider;

    private Provider<RefinitivNewsService> refinitivNewsServiceProvider;

    private Provider<NewsService> providesNewsServiceProvider;

    private Provider<NewsManager> newsManagerProvider;

    private ExternalNewsStoryPopup_Factory externalNewsStoryPopupProvider;

    private Provider<ExternalNewsStoryPopup.Factory> factoryProvider13;

    private Provider<ExternalNewsView> externalNewsViewProvider;

    private Provider<RightSidebarBody> rightSidebarBodyProvider;

    private Provider<MessageToCustomerMonitor> messageToCustomerMonitorProvider;

    private Provider<OrderStatusMessageView> orderStatusMessageViewProvider;

    private Provider<MessageCenterController> messageCenterControllerProvider;

    private Provider<RecentSymbolView> recentSymbolViewProvider;

    private Provider<LogoutAlertHelper> logoutAlertHelperProvider;

    private Provider<TwQuoteStreamerManager> bindsTwQuoteStreamerManagerProvider;

    private Provider<ConnectionStatusManager> connectionStatusManagerProvider;

    private Provider<StatusHeaderView> statusHeaderViewProvider;

    private Provider<Logo> logoProvider;

    private Provider<AttachedLeftSidebar> attachedLeftSidebarProvider;

    private Provider<DetachedRightSidebarHeader> detachedRightSidebarHeaderProvider;

    private Provider<DetachedSidebar> detachedSidebarProvider;

    private Provider<DetachedSidebarPopup> detachedSidebarPopupProvider;

    private Provider<AttachedRightSidebarHeader> attachedRightSidebarHeaderProvider;

    private Provider<AttachedRightSidebar> attachedRightSidebarProvider;

    private Provider<CallToActionManager> callToActionManagerProvider;

    private Provider<W8BenRecertificationAlert> w8BenRecertificationAlertProvider;

    private Provider<UnfundedAccountAlert> unfundedAccountAlertProvider;

    private Provider<MainTradingView> mainTradingViewProvider;

    private Provider<MainStageNameHelper> mainStageNameHelperProvider;

    private Provider<ComplexOrderStatusManager> complexOrderStatusManagerProvider;

    private Provider<DesktopComplexOrderManagerCallbacks> desktopComplexOrderManagerCallbacksProvider;

    private Provider<ComplexOrderManagerUiCallbacks> provideComplexOrderManagerUiCallbacksProvider;

    private Provider<ComplexOrderManager> complexOrderManagerProvider;

    private Provider<DesktopOrderStatusManagementController> desktopOrderStatusManagementControllerProvider;

    private Provider<ManageOrderStatusActionMenuFactory> manageOrderStatusActionMenuFactoryProvider;

    private Provider<TwJournalOrderConverter> twJournalOrderConverterProvider;

    private Provider<TradePublishService> provideFollowFeedPublishServiceProvider;

    private Provider<FollowFeedTradePublishHelper> followFeedTradePublishHelperProvider;

    private Provider<FollowFeedOrderStatusActionMenuFactory> followFeedOrderStatusActionMenuFactoryProvider;

    private Provider<ComplexOrderStatusNode.CustomOrderStatusView> customOrderStatusViewProvider;

    private Provider<PlatformDefaultSymbolSettingsField> platformDefaultSymbolSettingsFieldProvider;

    private Provider<GeneralSettingsView> generalSettingsViewProvider;

    private Provider<AccountPreferenceTableView> accountPreferenceTableViewProvider;

    private Provider<AccountBetaWeightSettingsField> accountBetaWeightSettingsFieldProvider;

    private Provider<AccountAccountSettingsView> accountAccountSettingsViewProvider;

    private Provider<AccountSummaryColumnSettingsView> accountSummaryColumnSettingsViewProvider;

    private Provider<SymbolDetailsColumnSettingsView> symbolDetailsColumnSettingsViewProvider;

    private Provider<AccountSettingsView> accountSettingsViewProvider;

    private Provider<TradeDisplaySettingsTopView> tradeDisplaySettingsTopViewProvider;

    private Provider<TradeDisplaySettingsOrderEntryStatisticsView> tradeDisplaySettingsOrderEntryStatisticsViewProvider;

    private Provider<TradeDisplaySettingsView> tradeDisplaySettingsViewProvider;

    private Provider<TradeOrderSettingsView> tradeOrderSettingsViewProvider;

    private Provider<TradeStocksSettingsView> tradeStocksSettingsViewProvider;

    private Provider<TradeOptionsSettingsView> tradeOptionsSettingsViewProvider;

    private Provider<TradeFuturesSettingsView> tradeFuturesSettingsViewProvider;

    private Provider<TradeSettingsView> tradeSettingsViewProvider;

    private Provider<CapReqPortfolioReportsColumnConfigurationView> capReqPortfolioReportsColumnConfigurationViewProvider;

    private Provider<PositionReportsSettingsView> positionReportsSettingsViewProvider;

    private Provider<WatchlistManagementView> watchlistManagementViewProvider;

    private Provider<WatchlistCsvImportView> watchlistCsvImportViewProvider;

    private Provider<WatchlistListsSettingsView> watchlistListsSettingsViewProvider;

    private Provider<WatchlistSettingsView> watchlistSettingsViewProvider;

    private Provider<ChartSettingsView> chartSettingsViewProvider;

    private Provider<TwCommunicationPreferenceService> twCommunicationPreferenceServiceProvider;

    private Provider<CommunicationsSettingsView> communicationsSettingsViewProvider;

    private Provider<SoundSettingsView> soundSettingsViewProvider;

    private Provider<Map<SettingsGroup, Provider<? extends Node>>> provideSettingsViewsProvider;

    private Provider<AppSettingsPane> appSettingsPaneProvider;

    private Provider<FollowController> followControllerProvider;

    private Provider<QuoteLastIconText> quoteLastIconTextProvider;

    private Provider<FollowQuoteLastTickCell> followQuoteLastTickCellProvider;

    private Provider<FollowTradesTableView> followTradesTableViewProvider;

    private Provider<FollowTradeDetailView> followTradeDetailViewProvider;

    private TwConfigImpl(DesktopAppConfigImpl desktopAppConfigImpl) {
      this.desktopAppConfigImpl = desktopAppConfigImpl;

      initialize();
      initialize2();
      initialize3();
      initialize4();
      initialize5();
      initialize6();
      initialize7();
      initialize8();

    }

    private TradeSessionInitializerController tradeSessionInitializerController() {
      return injectTradeSessionInitializerController(TradeSessionInitializerController_Factory.newInstance());
    }

    private UserTradingSessionStarter userTradingSessionStarter() {
      return new UserTradingSessionStarter(desktopAppConfigImpl.windowDimensionManager(), tradeSessionInitializerController(), mainTradingViewProvider, (DesktopEventBus) desktopAppConfigImpl.desktopEventBusProvider.get(), provideDesktopTwSessionProvider.get(), mainStageNameHelperProvider.get(), (PlatformConfigurationManager) twPlatformConfigurationManagerProvider.get());
    }

    private TastyFxService tastyFxService() {
      return new TastyFxService((AppTwSession) provideDesktopTwSessionProvider.get());
    }

    private TastyFxNavigationPrompt tastyFxNavigationPrompt() {
      return new TastyFxNavigationPrompt((DesktopEventBus) desktopAppConfigImpl.desktopEventBusProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideDesktopTwSessionProvider = DoubleCheck.provider(TwDesktopTradingModule_ProvideDesktopTwSessionFactory.create(desktopAppConfigImpl.authTokenValidatorProvider));
      this.okHttpClientImplProvider = SingleCheck.provider(OkHttpClientImpl_Factory.create(desktopAppConfigImpl.provideOkHttpClientProvider, desktopAppConfigImpl.desktopInvalidSessionHandlerProvider, desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.asyncTaskServiceProvider = SingleCheck.provider(AsyncTaskService_Factory.create(desktopAppConfigImpl.provideRunLoopProvider));
      this.twHttpClientProvider = SingleCheck.provider(TwHttpClient_Factory.create(desktopAppConfigImpl.providesTwEnvironmentProvider, okHttpClientImplProvider, provideDesktopTwSessionProvider, desktopAppConfigImpl.jsonResponseConverterImplProvider, desktopAppConfigImpl.desktopInvalidSessionHandlerProvider, desktopAppConfigImpl.desktopHttpExceptionHandlerProvider, asyncTaskServiceProvider, desktopAppConfigImpl.desktopPlatformDetailsProvider));
      this.twSessionServiceProvider = SingleCheck.provider(TwSessionService_Factory.create(twHttpClientProvider, (Provider) desktopAppConfigImpl.jsonResponseConverterImplProvider, (Provider) desktopAppConfigImpl.desktopHttpExceptionHandlerProvider));
      this.factoryProvider = SingleCheck.provider(DeltaEtfEquivalentColumnRender_Factory_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideAppSessionProvider));
      this.providesVastHttpClientProvider = SingleCheck.provider(TwVastModule_ProvidesVastHttpClientFactory.create(desktopAppConfigImpl.providesTwEnvironmentProvider, desktopAppConfigImpl.provideNoOpInvalidSessionHandlerHttpClientProvider, provideDesktopTwSessionProvider, desktopAppConfigImpl.jsonResponseConverterImplProvider, desktopAppConfigImpl.desktopHttpExceptionHandlerProvider, asyncTaskServiceProvider, desktopAppConfigImpl.desktopPlatformDetailsProvider));
      this.twMarketMetricsParserProvider = SingleCheck.provider(TwMarketMetricsParser_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.twMarketMetricQuoteSnapshotServiceProvider = SingleCheck.provider(TwMarketMetricQuoteSnapshotService_Factory.create(providesVastHttpClientProvider, twMarketMetricsParserProvider));
      this.twUnderlyingQuoteSnapshotServiceProvider = SingleCheck.provider(TwUnderlyingQuoteSnapshotService_Factory.create(twMarketMetricQuoteSnapshotServiceProvider));
      this.providesUnderlyingQuoteQuoteSnapshotServiceProvider = SingleCheck.provider(BaseTwTradingUiModule_ProvidesUnderlyingQuoteQuoteSnapshotServiceFactory.create(desktopAppConfigImpl.provideRunLoopProvider, twUnderlyingQuoteSnapshotServiceProvider));
      this.dxFeedNativeQuoteStreamerImplProvider = SingleCheck.provider(DxFeedNativeQuoteStreamerImpl_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.bindsQuoteStreamerProvider = DoubleCheck.provider((Provider) dxFeedNativeQuoteStreamerImplProvider);
      this.dxFeedNativeQuoteServiceProvider = SingleCheck.provider(DxFeedNativeQuoteService_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, providesUnderlyingQuoteQuoteSnapshotServiceProvider, bindsQuoteStreamerProvider));
      this.bindsQuoteServiceProvider = DoubleCheck.provider((Provider) dxFeedNativeQuoteServiceProvider);
      this.jsonBuilderFactoryImplProvider = SingleCheck.provider(JsonBuilderFactoryImpl_Factory.create());
      this.twPreferenceServiceProvider = SingleCheck.provider(TwPreferenceService_Factory.create(twHttpClientProvider, (Provider) jsonBuilderFactoryImplProvider));
      this.provideAppTwSessionSupplierProvider = DoubleCheck.provider(TwCommonModule_ProvideAppTwSessionSupplierFactory.create(provideDesktopTwSessionProvider));
      this.remoteDesktopPreferencesPluginProvider = SingleCheck.provider(RemoteDesktopPreferencesPlugin_Factory.create(provideAppTwSessionSupplierProvider));
      this.provideAppSessionSupplierProvider = DoubleCheck.provider(TwDesktopTradingModule_ProvideAppSessionSupplierFactory.create(desktopAppConfigImpl.provideAppSessionProvider));
      this.soundPreferencesPluginProvider = SingleCheck.provider(SoundPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.tastyworksPreferencesPluginProvider = SingleCheck.provider(TastyworksPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.activeTraderPreferencesPluginProvider = SingleCheck.provider(ActiveTraderPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.chartSupportPreferencesPluginProvider = SingleCheck.provider(ChartSupportPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.pairsTradingPreferencesPluginProvider = SingleCheck.provider(PairsTradingPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider, (Provider) desktopAppConfigImpl.jsonResponseConverterImplProvider, jsonBuilderFactoryImplProvider));
      this.curveAnalysisStateProvider = SingleCheck.provider(CurveAnalysisState_Factory.create());
      this.curveAnalysisPreferencesPluginProvider = SingleCheck.provider(CurveAnalysisPreferencesPlugin_Factory.create(curveAnalysisStateProvider));
      this.providePreferenceNamespacePluginsProvider = SingleCheck.provider(TwCommonModule_ProvidePreferenceNamespacePluginsFactory.create(remoteDesktopPreferencesPluginProvider, soundPreferencesPluginProvider, tastyworksPreferencesPluginProvider, activeTraderPreferencesPluginProvider, chartSupportPreferencesPluginProvider, pairsTradingPreferencesPluginProvider, curveAnalysisPreferencesPluginProvider));
      this.commonAppsPreferencesPluginProvider = SingleCheck.provider(CommonAppsPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.activityPreferencesPluginProvider = SingleCheck.provider(ActivityPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.orderEntryViewPreferencesPluginProvider = SingleCheck.provider(OrderEntryViewPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.tradingPreferencesPluginProvider = SingleCheck.provider(TradingPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.accountPreferencesPluginProvider = SingleCheck.provider(AccountPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.providePreferenceNamespacePluginsProvider2 = SingleCheck.provider(CommonAppsPreferencesModule_ProvidePreferenceNamespacePluginsFactory.create(commonAppsPreferencesPluginProvider, activityPreferencesPluginProvider, orderEntryViewPreferencesPluginProvider, tradingPreferencesPluginProvider, accountPreferencesPluginProvider));
      this.followSessionProvider = SingleCheck.provider(FollowSession_Factory.create());
      this.provideFollowSessionSupplierProvider = SingleCheck.provider(FollowFeedModule_ProvideFollowSessionSupplierFactory.create(followSessionProvider));
      this.followPreferencesPluginProvider = SingleCheck.provider(FollowPreferencesPlugin_Factory.create(provideFollowSessionSupplierProvider));
      this.setOfPreferenceNamespacePluginProvider = SetFactory.<PreferenceNamespacePlugin>builder(1, 2).addCollectionProvider(providePreferenceNamespacePluginsProvider).addCollectionProvider(providePreferenceNamespacePluginsProvider2).addProvider(followPreferencesPluginProvider).build();
      this.preferenceManagerProvider = SingleCheck.provider(PreferenceManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, asyncTaskServiceProvider, twPreferenceServiceProvider, setOfPreferenceNamespacePluginProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider, (Provider) desktopAppConfigImpl.jsonResponseConverterImplProvider));
      this.atIGOAuthServiceProvider = SingleCheck.provider(AtIGOAuthService_Factory.create(twHttpClientProvider, (Provider) desktopAppConfigImpl.jsonResponseConverterImplProvider));
      // The dialogs and the challenge manager depend on each other; the delegate is filled in once the dialogs exist.
      this.desktopDeviceChallengeManagerProvider = new DelegateFactory<>();
      this.verificationRequiredDialogProvider = VerificationRequiredDialog_Factory.create(desktopAppConfigImpl.hostServicesProvider, desktopDeviceChallengeManagerProvider);
      this.securityQuestionDialogProvider = SecurityQuestionDialog_Factory.create(desktopAppConfigImpl.hostServicesProvider, desktopDeviceChallengeManagerProvider);
      this.twoFactorChallengeVerificationDialogProvider = TwoFactorChallengeVerificationDialog_Factory.create(desktopAppConfigImpl.hostServicesProvider, desktopDeviceChallengeManagerProvider);
      DelegateFactory.setDelegate(desktopDeviceChallengeManagerProvider, SingleCheck.provider(DesktopDeviceChallengeManager_Factory.create(verificationRequiredDialogProvider, securityQuestionDialogProvider, twoFactorChallengeVerificationDialogProvider)));
      this.provideTwDeviceChallengeDelegateProvider = DoubleCheck.provider((Provider) desktopDeviceChallengeManagerProvider);
      this.twDeviceChallengeServiceProvider = SingleCheck.provider(TwDeviceChallengeService_Factory.create(twHttpClientProvider, (Provider) desktopAppConfigImpl.jsonResponseConverterImplProvider, (Provider) desktopAppConfigImpl.desktopHttpExceptionHandlerProvider));
      this.atIGDesktopLoginManagerProvider = DoubleCheck.provider(AtIGDesktopLoginManager_Factory.create(desktopAppConfigImpl.desktopPreferencesProvider, (Provider<AppTwSession>) (Provider) provideDesktopTwSessionProvider, twSessionServiceProvider, desktopAppConfigImpl.provideAppSessionProvider, preferenceManagerProvider, atIGOAuthServiceProvider, desktopAppConfigImpl.providesTwEnvironmentProvider, (Provider) UnsupportedOtpManager_Factory.create(), provideTwDeviceChallengeDelegateProvider, twDeviceChallengeServiceProvider));
      this.desktopOtpManagerProvider = new DelegateFactory<>();
      this.provideTwOtpHandlerProvider = DoubleCheck.provider((Provider) desktopOtpManagerProvider);
      this.twoFactorAuthenticationDialogProvider = TwoFactorAuthenticationDialog_Factory.create(desktopAppConfigImpl.hostServicesProvider, provideTwOtpHandlerProvider);
      DelegateFactory.setDelegate(desktopOtpManagerProvider, SingleCheck.provider(DesktopOtpManager_Factory.create(twoFactorAuthenticationDialogProvider)));
      this.desktopTwLoginManagerProvider = DoubleCheck.provider(DesktopTwLoginManager_Factory.create(desktopAppConfigImpl.desktopPreferencesProvider, (Provider<AppTwSession>) (Provider) provideDesktopTwSessionProvider, twSessionServiceProvider, desktopAppConfigImpl.provideAppSessionProvider, preferenceManagerProvider, desktopOtpManagerProvider, provideTwDeviceChallengeDelegateProvider, twDeviceChallengeServiceProvider));
      this.provideBrokerageLoginManagerProvider = DoubleCheck.provider(TwDesktopTradingModule_ProvideBrokerageLoginManagerFactory.create(atIGDesktopLoginManagerProvider, desktopTwLoginManagerProvider));
      this.twNbboSnapshotServiceProvider = SingleCheck.provider(TwNbboSnapshotService_Factory.create(providesVastHttpClientProvider));
      this.strategyPlayDetectionServiceProvider = SingleCheck.provider(StrategyPlayDetectionService_Factory.create());
      this.twOrderStatusParserProvider = SingleCheck.provider(TwOrderStatusParser_Factory.create(strategyPlayDetectionServiceProvider));
      this.twComplexOrderStatusParserProvider = SingleCheck.provider(TwComplexOrderStatusParser_Factory.create(twOrderStatusParserProvider));
      this.provideOrderStatusesMonitorProvider = DoubleCheck.provider(TwCommonModule_ProvideOrderStatusesMonitorFactory.create());
      this.twComplexOrderUpdateHelperProvider = SingleCheck.provider(TwComplexOrderUpdateHelper_Factory.create(twComplexOrderStatusParserProvider, provideOrderStatusesMonitorProvider));
      this.provideWebSocketFactoryProvider = SingleCheck.provider(DesktopWebSocketModule_ProvideWebSocketFactoryFactory.create(desktopAppConfigImpl.provideBackgroundExecutorServiceProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.twRunLoopWebSocketStreamerProvider = SingleCheck.provider(TwRunLoopWebSocketStreamer_Factory.create(provideWebSocketFactoryProvider, (Provider) jsonBuilderFactoryImplProvider, desktopAppConfigImpl.jsonResponseConverterImplProvider, desktopAppConfigImpl.providesTwEnvironmentProvider, provideDesktopTwSessionProvider, desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.desktopPlatformDetailsProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider, asyncTaskServiceProvider));
      this.twOrderStatusServiceProvider = SingleCheck.provider(TwOrderStatusService_Factory.create(twHttpClientProvider, twOrderStatusParserProvider, provideOrderStatusesMonitorProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.portfolioPopServiceProvider = SingleCheck.provider(PortfolioPopService_Factory.create());
      this.extrinsicValueServiceProvider = SingleCheck.provider((Provider) ExtrinsicValueService_Factory.create());
      this.positionStatisticsUpdater2Provider = SingleCheck.provider(PositionStatisticsUpdater_Factory.create(portfolioPopServiceProvider, extrinsicValueServiceProvider, asyncTaskServiceProvider));
      this.accountOrderStatisticsManagerProvider = SingleCheck.provider(AccountOrderStatisticsManager_Factory.create(provideDesktopTwSessionProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.selectedAccountsManagerProvider = SingleCheck.provider(SelectedAccountsManager_Factory.create(provideDesktopTwSessionProvider, desktopAppConfigImpl.provideAppSessionProvider));
      this.betaQuoteManagerProvider = SingleCheck.provider(BetaQuoteManager_Factory.create(bindsQuoteServiceProvider, desktopAppConfigImpl.provideAppSessionProvider));
      this.accountStatisticsUpdateManagerProvider = SingleCheck.provider(AccountStatisticsUpdateManager_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, positionStatisticsUpdater2Provider, accountOrderStatisticsManagerProvider, desktopAppConfigImpl.provideAppSessionProvider, bindsQuoteServiceProvider, provideDesktopTwSessionProvider, selectedAccountsManagerProvider, desktopAppConfigImpl.provideRunLoopProvider, betaQuoteManagerProvider));
      this.twAmarginationServiceProvider = SingleCheck.provider(TwAmarginationService_Factory.create(twHttpClientProvider, asyncTaskServiceProvider, (Provider) jsonBuilderFactoryImplProvider));
      this.twComplexOrderStatusServiceProvider = SingleCheck.provider(TwComplexOrderStatusService_Factory.create(twHttpClientProvider, twComplexOrderStatusParserProvider, provideOrderStatusesMonitorProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.twAccountServiceProvider = SingleCheck.provider(TwAccountService_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, twHttpClientProvider, twOrderStatusServiceProvider, accountStatisticsUpdateManagerProvider, twAmarginationServiceProvider, twComplexOrderStatusServiceProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.provideThrottledAccountServiceProvider = SingleCheck.provider(BaseTwTradingUiModule_ProvideThrottledAccountServiceFactory.create(desktopAppConfigImpl.provideRunLoopProvider, twAccountServiceProvider));
      this.twOptionChainServiceProvider = SingleCheck.provider(TwOptionChainService_Factory.create(twHttpClientProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.provideOptionChainServiceProvider = SingleCheck.provider(BaseTwTradingUiModule_ProvideOptionChainServiceFactory.create(twOptionChainServiceProvider));
      this.orderEntryLoadingStateProvider = SingleCheck.provider(OrderEntryLoadingState_Factory.create(bindsQuoteServiceProvider, provideOptionChainServiceProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.selectedSecurityManagerProvider = SingleCheck.provider(SelectedSecurityManager_Factory.create(orderEntryLoadingStateProvider, bindsQuoteServiceProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.underlyingOrderStatusesManagerProvider = SingleCheck.provider(UnderlyingOrderStatusesManager_Factory.create(selectedAccountsManagerProvider));
      this.provideUnderlyingPositionEntriesMapManagerProvider = DoubleCheck.provider(TwCommonModule_ProvideUnderlyingPositionEntriesMapManagerFactory.create(selectedAccountsManagerProvider, underlyingOrderStatusesManagerProvider));
      this.brokerageAlertManagerProvider = SingleCheck.provider(BrokerageAlertManager_Factory.create());
      this.unifiedAccountsManagerProvider = SingleCheck.provider(UnifiedAccountsManager_Factory.create(selectedAccountsManagerProvider, selectedSecurityManagerProvider, provideUnderlyingPositionEntriesMapManagerProvider, underlyingOrderStatusesManagerProvider, brokerageAlertManagerProvider, desktopAppConfigImpl.provideAppSessionProvider, (Provider) provideDesktopTwSessionProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.twLastStateTimestampServiceProvider = SingleCheck.provider(TwLastStateTimestampService_Factory.create(twHttpClientProvider, asyncTaskServiceProvider));
      this.stompStreamerFactoryProvider = SingleCheck.provider(StompStreamerFactory_Factory.create(provideWebSocketFactoryProvider, desktopAppConfigImpl.jsonResponseConverterImplProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.marketMetricHandlerProvider = SingleCheck.provider(MarketMetricHandler_Factory.create(bindsQuoteServiceProvider, twMarketMetricsParserProvider));
      this.twAncillaryStreamerProvider = SingleCheck.provider(TwAncillaryStreamer_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, stompStreamerFactoryProvider, desktopAppConfigImpl.providesTwEnvironmentProvider, marketMetricHandlerProvider, desktopAppConfigImpl.provideRunLoopProvider, twMarketMetricQuoteSnapshotServiceProvider));
      this.twOrderUpdateHelperProvider = SingleCheck.provider(TwOrderUpdateHelper_Factory.create(twOrderStatusParserProvider, provideOrderStatusesMonitorProvider, twComplexOrderStatusServiceProvider));
      this.orderMessageHandlerProvider = SingleCheck.provider(OrderMessageHandler_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, provideDesktopTwSessionProvider, twOrderUpdateHelperProvider));
      this.complexOrderMessageHandlerProvider = SingleCheck.provider(ComplexOrderMessageHandler_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, provideDesktopTwSessionProvider, twComplexOrderStatusParserProvider));
      this.currentPositionMessageHandlerProvider = SingleCheck.provider(CurrentPositionMessageHandler_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, provideDesktopTwSessionProvider, accountStatisticsUpdateManagerProvider));
      this.twTradingStatusParserProvider = SingleCheck.provider(TwTradingStatusParser_Factory.create());
      this.tradingStatusMessageHandlerProvider = SingleCheck.provider(TradingStatusMessageHandler_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, provideDesktopTwSessionProvider, twTradingStatusParserProvider));
      this.twBalanceParserProvider = SingleCheck.provider(TwBalanceParser_Factory.create());
      this.accountBalanceMessageHandlerProvider = SingleCheck.provider(AccountBalanceMessageHandler_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, provideDesktopTwSessionProvider, twBalanceParserProvider));
      this.lastAccountStateHandlerProvider = SingleCheck.provider(LastAccountStateHandler_Factory.create((Provider) provideDesktopTwSessionProvider));
      this.twPublicWatchlistServiceProvider = SingleCheck.provider(TwPublicWatchlistService_Factory.create(twHttpClientProvider, jsonBuilderFactoryImplProvider));
      this.twWatchlistServiceProvider = SingleCheck.provider(TwWatchlistService_Factory.create(twHttpClientProvider, (Provider) jsonBuilderFactoryImplProvider));
      this.nestedWatchlistsManagerProvider = SingleCheck.provider(NestedWatchlistsManager_Factory.create(provideDesktopTwSessionProvider, twPublicWatchlistServiceProvider, twWatchlistServiceProvider, selectedAccountsManagerProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.providePublicWatchlistsManagerProvider = DoubleCheck.provider((Provider) nestedWatchlistsManagerProvider);
      this.publicWatchlistsMessageHandlerProvider = SingleCheck.provider(PublicWatchlistsMessageHandler_Factory.create(providePublicWatchlistsManagerProvider));
      this.twQuoteAlertStreamerProvider = SingleCheck.provider(TwQuoteAlertStreamer_Factory.create());
    }

    private void initialize2() {
      this.underlyingYearGainSummaryMessageHandlerProvider = SingleCheck.provider((Provider) UnderlyingYearGainSummaryMessageHandler_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, provideDesktopTwSessionProvider));
      this.orderChainParserProvider = SingleCheck.provider((Provider) OrderChainParser_Factory.create(provideDesktopTwSessionProvider));
      this.orderChainMessageHandlerProvider = SingleCheck.provider((Provider) OrderChainMessageHandler_Factory.create(orderChainParserProvider));
      this.messageToCustomerMonitorProvider = SingleCheck.provider((Provider) MessageToCustomerMonitor_Factory.create());
      this.messageToAccountHandlerProvider = SingleCheck.provider(MessageToAccountHandler_Factory.create(MembersInjectors.<MessageToAccountHandler>noOp(), messageToCustomerMonitorProvider));
      this.messageToUserHandlerProvider = SingleCheck.provider(MessageToUserHandler_Factory.create(MembersInjectors.<MessageToUserHandler>noOp(), messageToCustomerMonitorProvider));
      this.messageToGlobalHandlerProvider = SingleCheck.provider(MessageToGlobalHandler_Factory.create(MembersInjectors.<MessageToGlobalHandler>noOp(), messageToCustomerMonitorProvider));
      this.provideTwStreamerEventHandlersProvider = SingleCheck.provider((Provider) BaseTwTradingUiModule_ProvideTwStreamerEventHandlersFactory.create(orderMessageHandlerProvider, complexOrderMessageHandlerProvider, currentPositionMessageHandlerProvider, tradingStatusMessageHandlerProvider, accountBalanceMessageHandlerProvider, lastAccountStateHandlerProvider, publicWatchlistsMessageHandlerProvider, twQuoteAlertStreamerProvider, underlyingYearGainSummaryMessageHandlerProvider, orderChainMessageHandlerProvider, messageToAccountHandlerProvider, messageToUserHandlerProvider, messageToGlobalHandlerProvider));
      this.twTransactionServiceProvider = SingleCheck.provider((Provider) TwTransactionService_Factory.create(twHttpClientProvider));
      this.selectedTransactionsManagerProvider = SingleCheck.provider((Provider) SelectedTransactionsManager_Factory.create());
      this.providesPlatformWidthGetterProvider = SingleCheck.provider(TwBouleUiModule_ProvidesPlatformWidthGetterFactory.create());
      this.bouleColumnTextBundleFactoryProvider = SingleCheck.provider((Provider) BouleColumnTextBundleFactory_Factory.create());
      this.bouleColumnMetaFactoryProvider = SingleCheck.provider((Provider) BouleColumnMetaFactory_Factory.create(providesPlatformWidthGetterProvider, bouleColumnTextBundleFactoryProvider));
      this.transactionPaginatedColumnsManagerProvider = SingleCheck.provider((Provider) TransactionPaginatedColumnsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider));
      this.twRegionalBehaviorServiceProvider = (Provider) TwRegionalBehaviorService_Factory.create(twHttpClientProvider);
      this.provideRegionalBehaviorServiceProvider = SingleCheck.provider((Provider) twRegionalBehaviorServiceProvider);
      this.twPlatformConfigurationManagerProvider = SingleCheck.provider((Provider) TwPlatformConfigurationManager_Factory.create(provideRegionalBehaviorServiceProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.transactionFilterStateProvider = (Provider) TransactionFilterState_Factory.create(provideDesktopTwSessionProvider, twPlatformConfigurationManagerProvider);
      this.transactionManagerProvider = SingleCheck.provider((Provider) TransactionManager_Factory.create(twTransactionServiceProvider, desktopAppConfigImpl.provideRunLoopProvider, provideDesktopTwSessionProvider, selectedTransactionsManagerProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider, transactionPaginatedColumnsManagerProvider, provideDesktopTwSessionProvider, bouleColumnTextBundleFactoryProvider, transactionFilterStateProvider));
      this.liveTransactionsUpdaterProvider = SingleCheck.provider((Provider) LiveTransactionsUpdater_Factory.create(transactionManagerProvider));
      this.setOfTwStreamerEventHandlerProvider = (Provider) SetFactory.builder(1, 1).addCollectionProvider(provideTwStreamerEventHandlersProvider).addProvider(liveTransactionsUpdaterProvider).build();
      this.desktopTwStreamerManagerProvider = SingleCheck.provider(DesktopTwStreamerManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider, twRunLoopWebSocketStreamerProvider, (Provider<AppTwSession>) (Provider) provideDesktopTwSessionProvider, provideThrottledAccountServiceProvider, unifiedAccountsManagerProvider, twLastStateTimestampServiceProvider, twAncillaryStreamerProvider, twSessionServiceProvider, setOfTwStreamerEventHandlerProvider));
      this.provideStreamerManagerProvider = DoubleCheck.provider((Provider) desktopTwStreamerManagerProvider);
      this.twComplexOrderEntryServiceProvider = SingleCheck.provider((Provider) TwComplexOrderEntryService_Factory.create(twHttpClientProvider, jsonBuilderFactoryImplProvider, desktopAppConfigImpl.desktopPlatformDetailsProvider, twNbboSnapshotServiceProvider, twComplexOrderUpdateHelperProvider, provideStreamerManagerProvider));
      this.marketChangedTrackerProvider = SingleCheck.provider((Provider) MarketChangedTracker_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, bindsQuoteServiceProvider, orderEntryLoadingStateProvider));
      this.structureChangedTrackerProvider = SingleCheck.provider((Provider) StructureChangedTracker_Factory.create(desktopAppConfigImpl.provideRunLoopProvider));
      this.provideBrokerDetailsProvider = SingleCheck.provider((Provider) TwTradingModule_ProvideBrokerDetailsFactory.create());
      this.twEquitiesServiceProvider = SingleCheck.provider((Provider) TwEquitiesService_Factory.create(twHttpClientProvider));
      this.equityInstrumentStoreProvider = SingleCheck.provider((Provider) EquityInstrumentStore_Factory.create(twEquitiesServiceProvider));
      this.featureFlagManagerProvider = SingleCheck.provider((Provider) FeatureFlagManager_Factory.create());
      this.optionsTradingSessionsManagerProvider = SingleCheck.provider((Provider) OptionsTradingSessionsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, equityInstrumentStoreProvider, selectedSecurityManagerProvider, featureFlagManagerProvider));
      this.orderTypesCalculatorProvider = SingleCheck.provider((Provider) OrderTypesCalculator_Factory.create(provideBrokerDetailsProvider, optionsTradingSessionsManagerProvider));
      this.equitiesOvernightTradingSessionsManagerProvider = SingleCheck.provider((Provider) EquitiesOvernightTradingSessionsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, equityInstrumentStoreProvider, selectedSecurityManagerProvider));
      this.orderEntryTimeInForceStateProvider = SingleCheck.provider((Provider) OrderEntryTimeInForceState_Factory.create(structureChangedTrackerProvider, desktopAppConfigImpl.provideRunLoopProvider, orderTypesCalculatorProvider, equitiesOvernightTradingSessionsManagerProvider, optionsTradingSessionsManagerProvider));
      this.orderEntryPreferenceHelperProvider = SingleCheck.provider((Provider) OrderEntryPreferenceHelper_Factory.create(desktopAppConfigImpl.provideAppSessionProvider));
      this.orderEntryPricingStateProvider = SingleCheck.provider((Provider) OrderEntryPricingState_Factory.create(marketChangedTrackerProvider, structureChangedTrackerProvider, desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideAppSessionProvider, orderEntryTimeInForceStateProvider, orderEntryPreferenceHelperProvider, featureFlagManagerProvider));
      this.orderEntryUndoRedoStateProvider = SingleCheck.provider((Provider) OrderEntryUndoRedoState_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, structureChangedTrackerProvider, featureFlagManagerProvider));
      this.orderEntryLegHelperProvider = SingleCheck.provider((Provider) OrderEntryLegHelper_Factory.create(desktopAppConfigImpl.provideAppSessionProvider));
      this.orderEntryPriceStepHelperProvider = SingleCheck.provider((Provider) OrderEntryPriceStepHelper_Factory.create(orderEntryPricingStateProvider, structureChangedTrackerProvider));
      this.orderEntryOptionChainStateProvider = SingleCheck.provider((Provider) OrderEntryOptionChainState_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, orderEntryLoadingStateProvider, desktopAppConfigImpl.provideAppSessionProvider));
      this.twOrderEntryServiceProvider = SingleCheck.provider((Provider) TwOrderEntryService_Factory.create(twHttpClientProvider, jsonBuilderFactoryImplProvider, desktopAppConfigImpl.desktopPlatformDetailsProvider, provideThrottledAccountServiceProvider, twNbboSnapshotServiceProvider, twRunLoopWebSocketStreamerProvider, twOrderUpdateHelperProvider, provideStreamerManagerProvider, provideOrderStatusesMonitorProvider, twOrderStatusServiceProvider));
      this.provideOrderEntryServiceProvider = DoubleCheck.provider((Provider) twOrderEntryServiceProvider);
      this.orderEntryMutatorServiceProvider = SingleCheck.provider((Provider) OrderEntryMutatorService_Factory.create());
      this.positionClosingServiceProvider = SingleCheck.provider((Provider) PositionClosingService_Factory.create(orderEntryMutatorServiceProvider, orderEntryPreferenceHelperProvider, orderEntryLegHelperProvider, desktopAppConfigImpl.provideAppSessionProvider));
      this.orderEntryBuilderProvider = SingleCheck.provider((Provider) OrderEntryBuilder_Factory.create());
      this.orderEntryBuildHelperProvider = SingleCheck.provider((Provider) OrderEntryBuildHelper_Factory.create(orderEntryLoadingStateProvider, orderEntryPreferenceHelperProvider, orderEntryBuilderProvider, orderEntryOptionChainStateProvider));
      this.orderEntryStatusMonitorProvider = SingleCheck.provider((Provider) OrderEntryStatusMonitor_Factory.create(provideOrderStatusesMonitorProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.orderEntryReadinessManagerProvider = SingleCheck.provider((Provider) OrderEntryReadinessManager_Factory.create(orderEntryLoadingStateProvider, equitiesOvernightTradingSessionsManagerProvider, optionsTradingSessionsManagerProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.orderEntryManagerProvider = SingleCheck.provider((Provider) OrderEntryManager_Factory.create(orderEntryPricingStateProvider, marketChangedTrackerProvider, structureChangedTrackerProvider, orderEntryLoadingStateProvider, orderEntryUndoRedoStateProvider, orderEntryLegHelperProvider, orderEntryTimeInForceStateProvider, orderEntryPriceStepHelperProvider, orderEntryPreferenceHelperProvider, orderEntryOptionChainStateProvider, provideOrderEntryServiceProvider, positionClosingServiceProvider, provideDesktopTwSessionProvider, desktopAppConfigImpl.provideAppSessionProvider, desktopAppConfigImpl.provideRunLoopProvider, orderEntryBuildHelperProvider, orderEntryStatusMonitorProvider, provideOrderStatusesMonitorProvider, featureFlagManagerProvider, orderEntryReadinessManagerProvider, optionsTradingSessionsManagerProvider));
      this.orderEntryStrategyStateProvider = SingleCheck.provider((Provider) OrderEntryStrategyState_Factory.create(structureChangedTrackerProvider, strategyPlayDetectionServiceProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.orderEntryLegSelectionTrackerProvider = SingleCheck.provider((Provider) OrderEntryLegSelectionTracker_Factory.create(structureChangedTrackerProvider));
      this.orderEntryMutationHelperProvider = SingleCheck.provider((Provider) OrderEntryMutationHelper_Factory.create(orderEntryOptionChainStateProvider, orderEntryMutatorServiceProvider, orderEntryManagerProvider, orderEntryUndoRedoStateProvider, structureChangedTrackerProvider, orderEntryPriceStepHelperProvider, orderEntryPricingStateProvider, orderEntryTimeInForceStateProvider, orderEntryLegSelectionTrackerProvider, provideDesktopTwSessionProvider, orderEntryLegHelperProvider));
      this.profitabilityServiceProvider = SingleCheck.provider((Provider) ProfitabilityService_Factory.create());
      this.popServiceProvider = SingleCheck.provider((Provider) PopService_Factory.create());
      this.orderEntryStatisticsStateProvider = SingleCheck.provider((Provider) OrderEntryStatisticsState_Factory.create(structureChangedTrackerProvider, marketChangedTrackerProvider, provideDesktopTwSessionProvider, desktopAppConfigImpl.provideRunLoopProvider, profitabilityServiceProvider, popServiceProvider, extrinsicValueServiceProvider, betaQuoteManagerProvider, orderEntryManagerProvider));
      this.optionStatisticsManagerProvider = SingleCheck.provider((Provider) OptionStatisticsManager_Factory.create(bindsQuoteServiceProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.orderEntryPermutatorProvider = SingleCheck.provider((Provider) OrderEntryPermutator_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, bindsQuoteServiceProvider, positionClosingServiceProvider, provideOptionChainServiceProvider, orderEntryLegHelperProvider));
      this.orderEntryPreferenceAdapterProvider = SingleCheck.provider(OrderEntryPreferenceAdapter_Factory.create(desktopAppConfigImpl.provideAppSessionProvider));
      this.provideRemoteDesktopPreferencesProvider = DoubleCheck.provider(TwCommonModule_ProvideRemoteDesktopPreferencesFactory.create(provideDesktopTwSessionProvider));
      this.activeTraderWatchlistControllerProvider = SingleCheck.provider(ActiveTraderWatchlistController_Factory.create(provideRemoteDesktopPreferencesProvider, nestedWatchlistsManagerProvider));
      this.activeTraderUnderlyingEntryManagerProvider = SingleCheck.provider((Provider) ActiveTraderUnderlyingEntryManager_Factory.create(bindsQuoteServiceProvider, selectedSecurityManagerProvider, provideDesktopTwSessionProvider, desktopAppConfigImpl.provideAppSessionProvider, provideOrderEntryServiceProvider, desktopAppConfigImpl.provideRunLoopProvider, orderEntryLegHelperProvider));
      this.stopLimitOrderHelperProvider = (Provider) StopLimitOrderHelper_Factory.create(bindsQuoteServiceProvider);
      this.advancedOrderStateProvider = SingleCheck.provider((Provider) AdvancedOrderState_Factory.create(desktopAppConfigImpl.provideRunLoopProvider));
      this.bracketOrderEntryManagerProvider = SingleCheck.provider((Provider) BracketOrderEntryManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, orderEntryManagerProvider, orderEntryPricingStateProvider, structureChangedTrackerProvider, twComplexOrderEntryServiceProvider, orderEntryPreferenceHelperProvider, provideDesktopTwSessionProvider, orderTypesCalculatorProvider, stopLimitOrderHelperProvider, orderEntryLegHelperProvider, desktopAppConfigImpl.provideAppSessionProvider, orderEntryMutationHelperProvider, advancedOrderStateProvider));
      this.bracketOrderEntryControllerProvider = (Provider) new DelegateFactory<>();
      this.accountShapeViewProvider = AccountShapeView_Factory.create((Provider<TradeSession>) (Provider) provideDesktopTwSessionProvider);
      this.accountComboBoxListCellProvider = AccountComboBoxListCell_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, accountShapeViewProvider);
      this.accountComboBoxProvider = AccountComboBox_Factory.create((Provider<TradeSession>) (Provider) provideDesktopTwSessionProvider, selectedAccountsManagerProvider, accountComboBoxListCellProvider);
      this.providesUuidFactoryProvider = SingleCheck.provider(DesktopAppModule_ProvidesUuidFactoryFactory.create());
      this.trackingSessionIdManagerProvider = SingleCheck.provider((Provider) TrackingSessionIdManager_Factory.create((Provider) provideDesktopTwSessionProvider, providesUuidFactoryProvider));
      this.webViewServiceProvider = SingleCheck.provider((Provider) WebViewService_Factory.create(desktopAppConfigImpl.providesTwEnvironmentProvider, (Provider) provideDesktopTwSessionProvider, desktopAppConfigImpl.provideAppSessionProvider, selectedSecurityManagerProvider, preferenceManagerProvider, trackingSessionIdManagerProvider, twPlatformConfigurationManagerProvider, twSessionServiceProvider));
      this.webViewFactoryProvider = SingleCheck.provider(WebViewFactory_Factory.create(desktopAppConfigImpl.provideBackgroundExecutorServiceProvider, (Provider<PlatformDetails>) (Provider) desktopAppConfigImpl.desktopPlatformDetailsProvider));
      this.microFrontendHelperFactoryProvider = SingleCheck.provider(MicroFrontendHelperFactory_Factory.create(webViewServiceProvider, webViewFactoryProvider));
      this.externalBrowserHandoffProvider = SingleCheck.provider(ExternalBrowserHandoff_Factory.create(desktopAppConfigImpl.hostServicesProvider));
      this.handoffViewProvider = HandoffView_Factory.create(microFrontendHelperFactoryProvider, externalBrowserHandoffProvider);
      this.handoffWindowProvider = HandoffWindow_Factory.create(handoffViewProvider, desktopAppConfigImpl.windowDimensionManagerProvider);
      this.webHandoffProvider = SingleCheck.provider(WebHandoff_Factory.create(handoffWindowProvider, externalBrowserHandoffProvider, webViewServiceProvider, (Provider<AppTwSession>) (Provider) provideDesktopTwSessionProvider, desktopAppConfigImpl.shutdownHooksProvider));
      this.desktopViewportProvider = SingleCheck.provider(DesktopViewportProvider_Factory.create());
      this.snowplowAnalyticsClientProvider = SingleCheck.provider((Provider) SnowplowAnalyticsClient_Factory.create((Provider) desktopAppConfigImpl.desktopPlatformDetailsProvider, desktopAppConfigImpl.provideSnowplowApplicationIdProvider, desktopViewportProvider, provideDesktopTwSessionProvider, desktopAppConfigImpl.snowPlowTrackerProvider, trackingSessionIdManagerProvider));
      this.providesAnalyticsManagerStoreProvider = SingleCheck.provider((Provider) NoOpAnalyticsManagerStore_Factory.create());
      this.analyticsManagerProvider = SingleCheck.provider((Provider) AnalyticsManager_Factory.create((Provider) snowplowAnalyticsClientProvider, provideDesktopTwSessionProvider, desktopTwLoginManagerProvider, providesAnalyticsManagerStoreProvider));
      this.confirmationNotesPaneProvider = ConfirmationNotesPane_Factory.create(webViewServiceProvider, webHandoffProvider, analyticsManagerProvider);
      this.bracketConfirmationViewProvider = BracketConfirmationView_Factory.create(bracketOrderEntryControllerProvider, accountComboBoxProvider, confirmationNotesPaneProvider);
      this.bracketConfirmationContainerProvider = BracketConfirmationContainer_Factory.create(bracketOrderEntryManagerProvider, bracketConfirmationViewProvider);
      this.orderEntryControllerProvider = (Provider) new DelegateFactory<>();
      this.lockButtonProvider = LockButton_Factory.create(orderEntryControllerProvider);
      this.twAmarginationDryRunManagerProvider = SingleCheck.provider((Provider) TwAmarginationDryRunManager_Factory.create(twAmarginationServiceProvider, (Provider) provideDesktopTwSessionProvider, orderEntryManagerProvider, desktopAppConfigImpl.provideRunLoopProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, orderEntryPricingStateProvider));
      this.bracketStartingOrderEntryViewProvider = BracketStartingOrderEntryView_Factory.create(bracketOrderEntryControllerProvider, bracketOrderEntryManagerProvider, orderEntryPricingStateProvider, lockButtonProvider, orderEntryControllerProvider, twAmarginationDryRunManagerProvider, advancedOrderStateProvider);
      this.bracketStartingPositionViewProvider = BracketStartingPositionView_Factory.create(bracketOrderEntryControllerProvider, bracketOrderEntryManagerProvider);
      this.bracketOrderEntryViewProvider = SingleCheck.provider(BracketOrderEntryView_Factory.create(bracketOrderEntryControllerProvider, bracketOrderEntryManagerProvider, bracketConfirmationContainerProvider, bracketStartingOrderEntryViewProvider, bracketStartingPositionViewProvider, advancedOrderStateProvider));
      this.conditionalTriggerStateProvider = (Provider) ConditionalTriggerState_Factory.create(selectedSecurityManagerProvider);
      this.conditionalOrderEntryControllerProvider = (Provider) new DelegateFactory<>();
      this.desktopConditionalOrderManagerCallbacksProvider = SingleCheck.provider(DesktopConditionalOrderManagerCallbacks_Factory.create(conditionalOrderEntryControllerProvider));
      this.provideConditionalOrderManagerUiCallbacksProvider = DoubleCheck.provider(desktopConditionalOrderManagerCallbacksProvider);
      this.conditionalOrderEntryManagerProvider = SingleCheck.provider((Provider) ConditionalOrderEntryManager_Factory.create(orderEntryManagerProvider, orderEntryPricingStateProvider, provideOrderEntryServiceProvider, orderEntryPreferenceHelperProvider, provideDesktopTwSessionProvider, structureChangedTrackerProvider, orderEntryLegHelperProvider, desktopAppConfigImpl.provideRunLoopProvider, advancedOrderStateProvider, conditionalTriggerStateProvider, marketChangedTrackerProvider, provideConditionalOrderManagerUiCallbacksProvider));
      this.advancedOrderEntryPopupProvider = (Provider) new DelegateFactory<>();
      DelegateFactory.setDelegate(conditionalOrderEntryControllerProvider, SingleCheck.provider(ConditionalOrderEntryController_Factory.create(conditionalOrderEntryManagerProvider, advancedOrderEntryPopupProvider, analyticsManagerProvider)));
      this.conditionalOrderEntryInputFieldsProvider = ConditionalOrderEntryInputFields_Factory.create(conditionalOrderEntryManagerProvider, orderEntryControllerProvider, lockButtonProvider, desktopAppConfigImpl.provideRunLoopProvider, twAmarginationDryRunManagerProvider, orderEntryPricingStateProvider);
      this.conditionalStartingOrderEntryViewProvider = ConditionalStartingOrderEntryView_Factory.create(conditionalOrderEntryControllerProvider, conditionalOrderEntryManagerProvider, advancedOrderStateProvider, conditionalOrderEntryInputFieldsProvider);
      this.conditionalStartingPositionViewProvider = ConditionalStartingPositionView_Factory.create(conditionalOrderEntryControllerProvider, conditionalOrderEntryManagerProvider);
      this.providesSymbolSearchHttpClientProvider = SingleCheck.provider((Provider) TwVastModule_ProvidesSymbolSearchHttpClientFactory.create(desktopAppConfigImpl.providesTwEnvironmentProvider, desktopAppConfigImpl.provideNoOpInvalidSessionHandlerHttpClientProvider, desktopAppConfigImpl.jsonResponseConverterImplProvider, desktopAppConfigImpl.desktopHttpExceptionHandlerProvider, asyncTaskServiceProvider, desktopAppConfigImpl.desktopPlatformDetailsProvider));
      this.twSymbolSearchServiceProvider = SingleCheck.provider((Provider) TwSymbolSearchService_Factory.create(providesSymbolSearchHttpClientProvider));
      this.refinitivProxyClientProvider = SingleCheck.provider((Provider) RefinitivProxyClient_Factory.create(providesVastHttpClientProvider, bindsQuoteServiceProvider));
    }

    private void initialize3() {
      this.httpRefinitivResearchServiceProvider = SingleCheck.provider((Provider) HttpRefinitivResearchService_Factory.create(refinitivProxyClientProvider, desktopAppConfigImpl.providesTwEnvironmentProvider, webViewServiceProvider));
      this.cachingRefinitivResearchServiceProvider = SingleCheck.provider((Provider) CachingRefinitivResearchService_Factory.create(httpRefinitivResearchServiceProvider));
      this.symbolSearchManagerProvider = SingleCheck.provider((Provider) SymbolSearchManager_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, provideDesktopTwSessionProvider, twSymbolSearchServiceProvider, desktopAppConfigImpl.provideRunLoopProvider, nestedWatchlistsManagerProvider, cachingRefinitivResearchServiceProvider));
      this.symbolSearchFieldProvider = SymbolSearchField_Factory.create(symbolSearchManagerProvider, desktopAppConfigImpl.windowDimensionManagerProvider, (Provider<RefinitivResearchService>) (Provider) cachingRefinitivResearchServiceProvider, desktopAppConfigImpl.hostServicesProvider, bindsQuoteServiceProvider, desktopAppConfigImpl.provideRunLoopProvider);
      this.conditionalRulesAndConditionsViewProvider = ConditionalRulesAndConditionsView_Factory.create(conditionalOrderEntryManagerProvider, symbolSearchFieldProvider, bindsQuoteServiceProvider);
      this.conditionalClosingOrderViewProvider = ConditionalClosingOrderView_Factory.create(conditionalOrderEntryManagerProvider, conditionalOrderEntryInputFieldsProvider);
      this.conditionalConfirmationViewProvider = ConditionalConfirmationView_Factory.create(conditionalOrderEntryControllerProvider, accountComboBoxProvider, confirmationNotesPaneProvider);
      this.conditionalConfirmationContainerProvider = ConditionalConfirmationContainer_Factory.create(conditionalOrderEntryManagerProvider, conditionalConfirmationViewProvider);
      this.conditionalOrderEntryViewProvider = SingleCheck.provider(ConditionalOrderEntryView_Factory.create(conditionalOrderEntryControllerProvider, conditionalOrderEntryManagerProvider, conditionalStartingOrderEntryViewProvider, conditionalStartingPositionViewProvider, conditionalRulesAndConditionsViewProvider, conditionalClosingOrderViewProvider, conditionalConfirmationContainerProvider, advancedOrderStateProvider));
      this.advancedOrderContainerProvider = SingleCheck.provider(AdvancedOrderContainer_Factory.create(advancedOrderStateProvider, bracketOrderEntryViewProvider, conditionalOrderEntryViewProvider, bracketOrderEntryManagerProvider, conditionalOrderEntryManagerProvider, bracketOrderEntryControllerProvider, conditionalOrderEntryControllerProvider));
      DelegateFactory.setDelegate(advancedOrderEntryPopupProvider, AdvancedOrderEntryPopup_Factory.create(advancedOrderContainerProvider, bracketOrderEntryManagerProvider, bracketOrderEntryControllerProvider, conditionalOrderEntryControllerProvider, advancedOrderStateProvider, desktopAppConfigImpl.windowDimensionManagerProvider, structureChangedTrackerProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider, conditionalOrderEntryManagerProvider));
      DelegateFactory.setDelegate(bracketOrderEntryControllerProvider, SingleCheck.provider(BracketOrderEntryController_Factory.create(bracketOrderEntryManagerProvider, advancedOrderEntryPopupProvider, analyticsManagerProvider)));
      this.activeTraderControllerProvider = SingleCheck.provider(ActiveTraderController_Factory.create(orderEntryManagerProvider, activeTraderWatchlistControllerProvider, activeTraderUnderlyingEntryManagerProvider, desktopAppConfigImpl.provideAppSessionProvider, provideRemoteDesktopPreferencesProvider, bracketOrderEntryControllerProvider, analyticsManagerProvider, (Provider<AppTwSession>) (Provider) provideDesktopTwSessionProvider));
      this.cryptoPositionsManagerProvider = SingleCheck.provider((Provider) CryptoPositionsManager_Factory.create(accountStatisticsUpdateManagerProvider, provideDesktopTwSessionProvider));
      this.sharedCryptoTradingControllerProvider = SingleCheck.provider(SharedCryptoTradingController_Factory.create(desktopAppConfigImpl.desktopEventBusProvider, cryptoPositionsManagerProvider, unifiedAccountsManagerProvider));
      this.stockLegHelperProvider = SingleCheck.provider((Provider) StockLegHelper_Factory.create(orderEntryManagerProvider, orderEntryPricingStateProvider, orderEntryLoadingStateProvider));
      this.orderEntryFocusManagerProvider = SingleCheck.provider((Provider) OrderEntryFocusManager_Factory.create(stockLegHelperProvider, orderEntryManagerProvider, orderEntryOptionChainStateProvider));
      DelegateFactory.setDelegate(orderEntryControllerProvider, SingleCheck.provider(OrderEntryController_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, desktopAppConfigImpl.desktopPreferencesProvider, (Provider<ComplexOrderEntryService>) (Provider) twComplexOrderEntryServiceProvider, orderEntryManagerProvider, provideDesktopTwSessionProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, orderEntryStrategyStateProvider, selectedSecurityManagerProvider, orderEntryPricingStateProvider, orderEntryTimeInForceStateProvider, orderEntryMutationHelperProvider, orderEntryLoadingStateProvider, orderEntryStatisticsStateProvider, orderEntryLegSelectionTrackerProvider, optionStatisticsManagerProvider, orderEntryPermutatorProvider, provideStreamerManagerProvider, provideThrottledAccountServiceProvider, desktopAppConfigImpl.desktopEventBusProvider, orderEntryOptionChainStateProvider, bindsQuoteServiceProvider, orderEntryPreferenceAdapterProvider, orderEntryLegHelperProvider, activeTraderControllerProvider, sharedCryptoTradingControllerProvider, orderEntryFocusManagerProvider, curveAnalysisStateProvider, analyticsManagerProvider)));
      this.twQuoteStreamerTokenServiceProvider = SingleCheck.provider((Provider) TwQuoteStreamerTokenService_Factory.create(twHttpClientProvider));
      this.twPaginationHelperProvider = SingleCheck.provider((Provider) TwPaginationHelper_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.twFutureOptionProductsServiceProvider = SingleCheck.provider((Provider) TwFutureOptionProductsService_Factory.create(twHttpClientProvider, twPaginationHelperProvider));
      this.twInstrumentsServiceProvider = SingleCheck.provider((Provider) TwInstrumentsService_Factory.create(twHttpClientProvider, twFutureOptionProductsServiceProvider, twEquitiesServiceProvider, twPaginationHelperProvider));
      this.dxFeedNativeQuoteStreamerManagerProvider = SingleCheck.provider((Provider) DxFeedNativeQuoteStreamerManager_Factory.create(accountStatisticsUpdateManagerProvider, (Provider) provideDesktopTwSessionProvider, bindsQuoteStreamerProvider, desktopAppConfigImpl.providesTwEnvironmentProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.twSessionKeepAliveManagerProvider = SingleCheck.provider((Provider) TwSessionKeepAliveManager_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, twSessionServiceProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.accountPreferenceManagerProvider = SingleCheck.provider((Provider) AccountPreferenceManager_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, (Provider) provideDesktopTwSessionProvider, selectedAccountsManagerProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.provideFollowFeedEnvironmentProvider = DoubleCheck.provider(TwDesktopTradingModule_ProvideFollowFeedEnvironmentFactory.create());
      this.jsonArrayResponseConverterProvider = SingleCheck.provider((Provider) JsonArrayResponseConverter_Factory.create(desktopAppConfigImpl.jsonResponseConverterImplProvider));
      this.followHttpClientProvider = SingleCheck.provider((Provider) FollowHttpClient_Factory.create(provideFollowFeedEnvironmentProvider, okHttpClientImplProvider, desktopAppConfigImpl.jsonResponseConverterImplProvider, jsonArrayResponseConverterProvider, followSessionProvider, desktopAppConfigImpl.desktopInvalidSessionHandlerProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.traderServiceProvider = SingleCheck.provider((Provider) TraderService_Factory.create(followHttpClientProvider));
      this.followStreamerProvider = SingleCheck.provider((Provider) FollowStreamer_Factory.create(provideFollowFeedEnvironmentProvider, stompStreamerFactoryProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.traderStreamerManagerProvider = SingleCheck.provider((Provider) TraderStreamerManager_Factory.create(traderServiceProvider, followStreamerProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.userServiceProvider = SingleCheck.provider((Provider) UserService_Factory.create(followHttpClientProvider));
      this.followManagerProvider = SingleCheck.provider((Provider) FollowManager_Factory.create(traderStreamerManagerProvider, traderServiceProvider, followSessionProvider, desktopAppConfigImpl.provideRunLoopProvider, userServiceProvider, provideFollowFeedEnvironmentProvider));
      this.recentSymbolsManagerProvider = SingleCheck.provider((Provider) RecentSymbolsManager_Factory.create(selectedSecurityManagerProvider));
      this.selectedSecurityControllerProvider = SingleCheck.provider(SelectedSecurityController_Factory.create(selectedSecurityManagerProvider, desktopAppConfigImpl.desktopPreferencesProvider, recentSymbolsManagerProvider, provideRemoteDesktopPreferencesProvider));
      this.desktopTwSessionManagerProvider = DoubleCheck.provider(DesktopTwSessionManager_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, twAccountServiceProvider, twSessionServiceProvider, desktopTwStreamerManagerProvider, twQuoteStreamerTokenServiceProvider, twInstrumentsServiceProvider, provideDesktopTwSessionProvider, desktopAppConfigImpl.desktopEventBusProvider, desktopAppConfigImpl.desktopPreferencesProvider, dxFeedNativeQuoteStreamerManagerProvider, twSessionKeepAliveManagerProvider, accountPreferenceManagerProvider, unifiedAccountsManagerProvider, followManagerProvider, preferenceManagerProvider, selectedSecurityControllerProvider, twAmarginationServiceProvider, (Provider<AnalyticsClient>) (Provider) snowplowAnalyticsClientProvider, desktopAppConfigImpl.snowPlowTrackerProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider, featureFlagManagerProvider, desktopAppConfigImpl.desktopActivityMonitorProvider));
      this.marketMetricsStreamerManagerProvider = SingleCheck.provider((Provider) MarketMetricsStreamerManager_Factory.create(bindsQuoteServiceProvider, twAncillaryStreamerProvider));
      this.provideTwWatchlistServiceProvider = SingleCheck.provider((Provider) TwTradingModule_ProvideTwWatchlistServiceFactory.create(twWatchlistServiceProvider, twPublicWatchlistServiceProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.watchlistsManagerProvider = SingleCheck.provider((Provider) WatchlistsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, provideDesktopTwSessionProvider, selectedAccountsManagerProvider, provideTwWatchlistServiceProvider));
      this.rightSidebarControllerProvider = SingleCheck.provider(RightSidebarController_Factory.create(desktopAppConfigImpl.desktopPreferencesProvider, desktopAppConfigImpl.provideAppSessionProvider, orderEntryControllerProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider));
      this.twDxscriptServiceProvider = SingleCheck.provider((Provider) TwDxscriptService_Factory.create(providesVastHttpClientProvider));
      this.providesDefaultIndicatorsFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDefaultIndicatorsFactoryFactory.create());
      this.twDxScriptManagerProvider = SingleCheck.provider(TwDxScriptManager_Factory.create(twDxscriptServiceProvider, dxFeedNativeQuoteStreamerImplProvider, providesDefaultIndicatorsFactoryProvider));
      this.providesIndicatorsProvider = SingleCheck.provider(DxChartModule_ProvidesIndicatorsFactory.create(twDxScriptManagerProvider));
      this.dashboardViewProvider = DashboardView_Factory.create(provideRemoteDesktopPreferencesProvider, microFrontendHelperFactoryProvider, webHandoffProvider);
      this.dashboardPopupProvider = DashboardPopup_Factory.create(dashboardViewProvider, desktopAppConfigImpl.windowDimensionManagerProvider, desktopAppConfigImpl.provideRunLoopProvider);
      this.dashboardControllerProvider = SingleCheck.provider(DashboardController_Factory.create(dashboardPopupProvider, provideRemoteDesktopPreferencesProvider));
      this.mainTradingControllerProvider = SingleCheck.provider(MainTradingController_Factory.create(marketMetricsStreamerManagerProvider, provideBrokerDetailsProvider, desktopAppConfigImpl.desktopPreferencesProvider, (Provider<TwSessionManager>) (Provider) desktopTwSessionManagerProvider, (Provider<MarketMetricsStreamer>) (Provider) twAncillaryStreamerProvider, selectedSecurityManagerProvider, watchlistsManagerProvider, nestedWatchlistsManagerProvider, unifiedAccountsManagerProvider, rightSidebarControllerProvider, desktopAppConfigImpl.desktopEventBusProvider, providesIndicatorsProvider, dashboardControllerProvider, analyticsManagerProvider, desktopAppConfigImpl.shutdownHooksProvider));
      this.tastyFxServiceProvider = (Provider) TastyFxService_Factory.create((Provider) provideDesktopTwSessionProvider);
      this.tastyFxNavigationPromptProvider = TastyFxNavigationPrompt_Factory.create(desktopAppConfigImpl.desktopEventBusProvider);
      this.startOrderHelperProvider = StartOrderHelper_Factory.create(orderEntryControllerProvider, sharedCryptoTradingControllerProvider);
      this.activeFuturesProvider = SymbolSearchField_ActiveFutures_Factory.create(symbolSearchManagerProvider, desktopAppConfigImpl.windowDimensionManagerProvider, (Provider<RefinitivResearchService>) (Provider) cachingRefinitivResearchServiceProvider, desktopAppConfigImpl.hostServicesProvider, bindsQuoteServiceProvider, desktopAppConfigImpl.provideRunLoopProvider);
      this.tradingHaltedIndicatorProvider = TradingHaltedIndicator_Factory.create(desktopAppConfigImpl.hostServicesProvider);
      this.symbolSearchProvider = SymbolSearch_Factory.create(activeFuturesProvider, tradingHaltedIndicatorProvider, selectedSecurityControllerProvider, desktopAppConfigImpl.desktopEventBusProvider);
      this.centerHeaderProvider = CenterHeader_Factory.create(selectedSecurityControllerProvider, startOrderHelperProvider, provideRemoteDesktopPreferencesProvider, desktopAppConfigImpl.desktopPreferencesProvider, symbolSearchProvider);
      this.tableExpirationRangeStateProvider = SingleCheck.provider((Provider) TableExpirationRangeState_Factory.create(orderEntryOptionChainStateProvider, orderEntryLoadingStateProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.dailyLowHighRangeCalculatorProvider = SingleCheck.provider((Provider) DailyLowHighRangeCalculator_Factory.create());
      this.expectedMoveRangeCalculatorProvider = SingleCheck.provider((Provider) ExpectedMoveRangeCalculator_Factory.create(bindsQuoteServiceProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.quotePriceRangeStateProvider = SingleCheck.provider((Provider) QuotePriceRangeState_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, dailyLowHighRangeCalculatorProvider, expectedMoveRangeCalculatorProvider, orderEntryOptionChainStateProvider));
      this.proTableManagerProvider = (Provider) new DelegateFactory();
      this.proTableExpirationOverlayProvider = ProTableExpirationOverlay_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, desktopAppConfigImpl.provideRunLoopProvider, quotePriceRangeStateProvider, proTableManagerProvider, orderEntryStatisticsStateProvider);
      this.proTableExpirationOverlayFactoryProvider = ProTableExpirationOverlayFactory_Impl.create(proTableExpirationOverlayProvider);
      this.earningsProvider = SingleCheck.provider((Provider) DateIndicatorModelAdapter_Earnings_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, orderEntryLoadingStateProvider));
      this.dividendsProvider = SingleCheck.provider((Provider) DateIndicatorModelAdapter_Dividends_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, orderEntryLoadingStateProvider));
      this.optionLegsForExpirationProvider = (Provider) OptionLegsForExpiration_Factory.create(structureChangedTrackerProvider, desktopAppConfigImpl.provideRunLoopProvider);
      this.optionExpirationDetailDataProvider = OptionExpirationDetailData_Factory.create(quotePriceRangeStateProvider, desktopAppConfigImpl.provideRunLoopProvider, unifiedAccountsManagerProvider, provideUnderlyingPositionEntriesMapManagerProvider, optionLegsForExpirationProvider);
      this.optionExpirationDetailDataFactoryProvider = OptionExpirationDetailDataFactory_Impl.create(optionExpirationDetailDataProvider);
      this.proTableOptionSideFilterStateProvider = SingleCheck.provider((Provider) ProTableOptionSideFilterState_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, orderEntryManagerProvider));
      DelegateFactory.setDelegate(proTableManagerProvider, SingleCheck.provider((Provider) ProTableManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, unifiedAccountsManagerProvider, orderEntryManagerProvider, bindsQuoteServiceProvider, tableExpirationRangeStateProvider, orderEntryLoadingStateProvider, orderEntryFocusManagerProvider, proTableExpirationOverlayFactoryProvider, bouleColumnTextBundleFactoryProvider, structureChangedTrackerProvider, earningsProvider, dividendsProvider, optionExpirationDetailDataFactoryProvider, proTableOptionSideFilterStateProvider)));
      this.proTableControllerProvider = SingleCheck.provider(ProTableController_Factory.create(proTableManagerProvider, structureChangedTrackerProvider, provideRemoteDesktopPreferencesProvider, quotePriceRangeStateProvider, orderEntryStatisticsStateProvider, orderEntryPreferenceAdapterProvider, earningsProvider, dividendsProvider, tableExpirationRangeStateProvider));
      this.curveDistributionStateProvider = SingleCheck.provider((Provider) CurveDistributionState_Factory.create(orderEntryLoadingStateProvider, orderEntryOptionChainStateProvider, desktopAppConfigImpl.provideRunLoopProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, provideUnderlyingPositionEntriesMapManagerProvider));
      this.curveVisibleStateProvider = SingleCheck.provider((Provider) CurveVisibleState_Factory.create(orderEntryLoadingStateProvider, orderEntryOptionChainStateProvider, desktopAppConfigImpl.provideRunLoopProvider, structureChangedTrackerProvider, curveDistributionStateProvider, curveAnalysisStateProvider));
      this.curveTradingManagerProvider = (Provider) new DelegateFactory();
      this.curveColumnProvider = CurveColumn_Factory.create(curveVisibleStateProvider, curveTradingManagerProvider);
      this.curveColumnFactoryProvider = CurveColumnFactory_Impl.create(curveColumnProvider);
      this.curveTicksStateProvider = SingleCheck.provider((Provider) CurveTicksState_Factory.create(orderEntryLoadingStateProvider, orderEntryOptionChainStateProvider, desktopAppConfigImpl.provideRunLoopProvider, curveColumnFactoryProvider));
      this.curveCellQuoteRendererProvider = (Provider) CurveCellQuoteRenderer_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, bindsQuoteServiceProvider, curveVisibleStateProvider);
      this.curveQuotePriceRangeStateProvider = SingleCheck.provider((Provider) CurveQuotePriceRangeState_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideAppSessionProvider, quotePriceRangeStateProvider, orderEntryLoadingStateProvider, marketChangedTrackerProvider, structureChangedTrackerProvider, curveDistributionStateProvider, curveTicksStateProvider, curveVisibleStateProvider));
      this.orderEntryLegToQuoteAdapterProvider = (Provider) OrderEntryLegToQuoteAdapter_Factory.create(bindsQuoteServiceProvider);
      this.curveOptionSliderProvider = CurveOptionSlider_Factory.create(orderEntryManagerProvider, desktopAppConfigImpl.provideRunLoopProvider, curveVisibleStateProvider, curveTicksStateProvider, orderEntryOptionChainStateProvider);
      this.curveOptionSliderFactoryProvider = CurveOptionSliderFactory_Impl.create(curveOptionSliderProvider);
      this.miniCurveOptionSliderProvider = MiniCurveOptionSlider_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveVisibleStateProvider, curveTicksStateProvider);
      this.miniCurveOptionSliderFactoryProvider = MiniCurveOptionSliderFactory_Impl.create(miniCurveOptionSliderProvider);
      this.curveStockSliderProvider = SingleCheck.provider((Provider) CurveStockSlider_Factory.create(orderEntryManagerProvider, curveVisibleStateProvider, curveTicksStateProvider, orderEntryPricingStateProvider, bindsQuoteServiceProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.miniCurveStockSliderProvider = SingleCheck.provider((Provider) MiniCurveStockSlider_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveVisibleStateProvider, curveTicksStateProvider, curveStockSliderProvider));
      this.curveLegSlidersStateProvider = SingleCheck.provider((Provider) CurveLegSlidersState_Factory.create(structureChangedTrackerProvider, curveOptionSliderFactoryProvider, miniCurveOptionSliderFactoryProvider, curveStockSliderProvider, miniCurveStockSliderProvider));
      this.curveProfitabilityStateProvider = SingleCheck.provider((Provider) CurveProfitabilityState_Factory.create(orderEntryStatisticsStateProvider, curveTicksStateProvider, curveVisibleStateProvider));
    }

    private void initialize4() {
      DelegateFactory.setDelegate(curveTradingManagerProvider, SingleCheck.provider((Provider) CurveTradingManager_Factory.create(orderEntryManagerProvider, curveVisibleStateProvider, curveTicksStateProvider, curveCellQuoteRendererProvider, curveQuotePriceRangeStateProvider, curveLegSlidersStateProvider, curveProfitabilityStateProvider, curveDistributionStateProvider)));
      this.curveScrollHelperProvider = SingleCheck.provider(CurveScrollHelper_Factory.create());
      this.curveHoverHighlightManagerProvider = CurveHoverHighlightManager_Factory.create(curveVisibleStateProvider, curveDistributionStateProvider);
      this.backgroundExecutionServiceProvider = SingleCheck.provider((Provider) BackgroundExecutionService_Factory.create(desktopAppConfigImpl.provideBackgroundExecutorServiceProvider, desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.bindErrorListenerProvider));
      this.curveOffscreenIndicatorsManagerProvider = SingleCheck.provider(CurveOffscreenIndicatorsManager_Factory.create(orderEntryControllerProvider, curveScrollHelperProvider, backgroundExecutionServiceProvider));
      this.curveAnalysisOrderLegEntryProvider = CurveAnalysisOrderLegEntry_Factory.create(unifiedAccountsManagerProvider, marketChangedTrackerProvider);
      this.curveAnalysisOrderLegEntryFactoryProvider = CurveAnalysisOrderLegEntryFactory_Impl.create(curveAnalysisOrderLegEntryProvider);
      this.curveAnalysisSecurityEntriesStateProvider = SingleCheck.provider((Provider) CurveAnalysisSecurityEntriesState_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveAnalysisStateProvider, unifiedAccountsManagerProvider, orderEntryManagerProvider, structureChangedTrackerProvider, curveAnalysisOrderLegEntryFactoryProvider));
      this.orderChainServiceProvider = SingleCheck.provider((Provider) OrderChainService_Factory.create(providesVastHttpClientProvider, orderChainParserProvider, twPaginationHelperProvider, provideDesktopTwSessionProvider));
      this.orderChainsStatisticsUpdaterProvider = (Provider) OrderChainsStatisticsUpdater_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, bindsQuoteServiceProvider, provideDesktopTwSessionProvider, accountStatisticsUpdateManagerProvider);
      this.orderChainsPositionGroupManagerProvider = SingleCheck.provider((Provider) OrderChainsPositionGroupManager_Factory.create(provideDesktopTwSessionProvider, selectedAccountsManagerProvider, orderChainServiceProvider, orderChainMessageHandlerProvider, accountStatisticsUpdateManagerProvider, orderChainsStatisticsUpdaterProvider, desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.orderChainsProfitabilityCalculatorProvider = SingleCheck.provider((Provider) OrderChainsProfitabilityCalculator_Factory.create(profitabilityServiceProvider, popServiceProvider, strategyPlayDetectionServiceProvider));
      this.orderChainsProfitabilityStateProvider = SingleCheck.provider((Provider) OrderChainsProfitabilityState_Factory.create(structureChangedTrackerProvider, marketChangedTrackerProvider, orderChainsPositionGroupManagerProvider, desktopAppConfigImpl.provideRunLoopProvider, orderChainsProfitabilityCalculatorProvider, provideDesktopTwSessionProvider, orderEntryManagerProvider));
      this.orderChainsProfitabilityManagerProvider = SingleCheck.provider((Provider) OrderChainsProfitabilityManager_Factory.create(orderEntryStatisticsStateProvider, orderChainsProfitabilityStateProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.curveAnalysisStatisticsProvider = SingleCheck.provider((Provider) CurveAnalysisStatistics_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveDistributionStateProvider, marketChangedTrackerProvider, structureChangedTrackerProvider, curveAnalysisSecurityEntriesStateProvider, curveAnalysisStateProvider, orderEntryLoadingStateProvider, orderChainsProfitabilityManagerProvider));
      this.curveAnalysisGraphicsStateProvider = SingleCheck.provider((Provider) CurveAnalysisGraphicsState_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveAnalysisStateProvider, curveAnalysisSecurityEntriesStateProvider, curveAnalysisStatisticsProvider, curveTicksStateProvider, curveDistributionStateProvider, curveVisibleStateProvider));
      this.inTheMoneyTextProvider = InTheMoneyText_Factory.create(curveAnalysisStateProvider, marketChangedTrackerProvider);
      this.curveAnalysisScaleYUpdaterProvider = SingleCheck.provider((Provider) CurveAnalysisScaleYUpdater_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, orderEntryLoadingStateProvider, curveAnalysisStateProvider, curveAnalysisGraphicsStateProvider, curveAnalysisSecurityEntriesStateProvider));
      this.curveAnalysisOptionExpiredHelperProvider = (Provider) CurveAnalysisOptionExpiredHelper_Factory.create(curveAnalysisStateProvider, desktopAppConfigImpl.provideRunLoopProvider);
      this.selectedPositionsManagerProvider = SingleCheck.provider((Provider) SelectedPositionsManager_Factory.create(strategyPlayDetectionServiceProvider));
      this.curveAnalysisPaginatedColumnsManagerProvider = SingleCheck.provider((Provider) CurveAnalysisPaginatedColumnsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider));
      this.curveAnalysisManagerProvider = SingleCheck.provider((Provider) CurveAnalysisManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveDistributionStateProvider, orderEntryLoadingStateProvider, orderEntryPricingStateProvider, marketChangedTrackerProvider, structureChangedTrackerProvider, curveAnalysisSecurityEntriesStateProvider, bindsQuoteServiceProvider, orderEntryOptionChainStateProvider, curveAnalysisStatisticsProvider, orderEntryManagerProvider, curveAnalysisStateProvider, curveTicksStateProvider, curveVisibleStateProvider, curveAnalysisScaleYUpdaterProvider, curveAnalysisOptionExpiredHelperProvider, selectedPositionsManagerProvider, curveAnalysisPaginatedColumnsManagerProvider));
      this.unifiedAccountsControllerProvider = SingleCheck.provider(UnifiedAccountsController_Factory.create(desktopAppConfigImpl.desktopPreferencesProvider, unifiedAccountsManagerProvider));
      this.twFuturesContractsServiceProvider = SingleCheck.provider(TwFuturesContractsService_Factory.create(twHttpClientProvider));
      this.futuresContractHelperWrappedProvider = SingleCheck.provider(FuturesContractHelper_Wrapped_Factory.create((Provider) twFuturesContractsServiceProvider));
      this.curveControllerProvider = SingleCheck.provider(CurveController_Factory.create(curveTradingManagerProvider, curveScrollHelperProvider, orderEntryControllerProvider, orderEntryLoadingStateProvider, curveDistributionStateProvider, curveTicksStateProvider, curveVisibleStateProvider, curveHoverHighlightManagerProvider, unifiedAccountsControllerProvider, curveOffscreenIndicatorsManagerProvider, curveQuotePriceRangeStateProvider, backgroundExecutionServiceProvider, curveAnalysisManagerProvider));
      this.localFiftyPercentPopCalculatorProvider = SingleCheck.provider((Provider) LocalFiftyPercentPopCalculator_Factory.create());
      this.backgroundExecutionFiftyPercentPopCalculatorProvider = SingleCheck.provider((Provider) BackgroundExecutionFiftyPercentPopCalculator_Factory.create(backgroundExecutionServiceProvider, localFiftyPercentPopCalculatorProvider));
      this.fiftyPercentPopManagerProvider = SingleCheck.provider((Provider) FiftyPercentPopManager_Factory.create((Provider) backgroundExecutionFiftyPercentPopCalculatorProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, orderEntryPricingStateProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.orderEntryStatisticsViewProvider = OrderEntryStatisticsView_Factory.create(orderEntryStatisticsStateProvider, fiftyPercentPopManagerProvider, orderEntryControllerProvider, twAmarginationDryRunManagerProvider, orderChainsProfitabilityManagerProvider, provideRemoteDesktopPreferencesProvider);
      this.orderEntryAnalyzePanelProvider = OrderEntryAnalyzePanel_Factory.create(orderEntryControllerProvider, orderEntryStatisticsViewProvider);
      this.orderLegsSummaryViewProvider = OrderLegsSummaryView_Factory.create(orderEntryControllerProvider, selectedSecurityControllerProvider, orderEntryFocusManagerProvider, bindsQuoteServiceProvider);
      this.orderEntryOrderControlsPanelProvider = OrderEntryOrderControlsPanel_Factory.create(orderEntryControllerProvider, bracketOrderEntryControllerProvider, conditionalOrderEntryControllerProvider, orderEntryManagerProvider, equitiesOvernightTradingSessionsManagerProvider, optionsTradingSessionsManagerProvider, featureFlagManagerProvider, desktopAppConfigImpl.provideRunLoopProvider);
      this.orderEntryPricingControlsPanelProvider = OrderEntryPricingControlsPanel_Factory.create(orderEntryControllerProvider);
      this.stockOnlyControlsViewProvider = StockOnlyControlsView_Factory.create(orderEntryControllerProvider);
      this.orderEntryControlsPanelProvider = OrderEntryControlsPanel_Factory.create(orderEntryControllerProvider, bracketOrderEntryControllerProvider, orderLegsSummaryViewProvider, orderEntryOrderControlsPanelProvider, orderEntryPricingControlsPanelProvider, stockOnlyControlsViewProvider);
      this.orderEntryMutatorsPanelProvider = OrderEntryMutatorsPanel_Factory.create(orderEntryControllerProvider, proTableControllerProvider, bracketOrderEntryControllerProvider, bracketOrderEntryManagerProvider, advancedOrderStateProvider, conditionalOrderEntryControllerProvider);
      this.orderConfirmationControllerProvider = SingleCheck.provider(OrderConfirmationController_Factory.create(orderEntryControllerProvider, orderEntryPricingStateProvider, provideOrderEntryServiceProvider, (Provider<TradeSession>) (Provider) provideDesktopTwSessionProvider, futuresContractHelperWrappedProvider));
      this.orderConfirmationNotesViewProvider = OrderConfirmationNotesView_Factory.create(orderConfirmationControllerProvider, confirmationNotesPaneProvider);
      this.orderEntryConfirmationPanelFooterProvider = OrderEntryConfirmationPanelFooter_Factory.create(orderConfirmationControllerProvider);
      this.accountItemViewProvider = AccountItemView_Factory.create((Provider<TradeSession>) (Provider) provideDesktopTwSessionProvider, unifiedAccountsManagerProvider, desktopAppConfigImpl.provideAppSessionProvider);
      this.accountSelectorPopupProvider = AccountSelectorPopup_Factory.create((Provider<TradeSession>) (Provider) provideDesktopTwSessionProvider, unifiedAccountsManagerProvider, desktopAppConfigImpl.windowDimensionManagerProvider, accountItemViewProvider);
      this.orderConfirmationAccountSelectorProvider = OrderConfirmationAccountSelector_Factory.create(selectedAccountsManagerProvider, unifiedAccountsManagerProvider, accountSelectorPopupProvider, accountItemViewProvider);
      this.orderEntryConfirmationPanelHeaderProvider = OrderEntryConfirmationPanelHeader_Factory.create(orderEntryControllerProvider, orderConfirmationAccountSelectorProvider);
      this.orderEntryConfirmationLeftDetailProvider = OrderEntryConfirmationLeftDetail_Factory.create(orderConfirmationControllerProvider);
      this.orderEntryNbboDetailsProvider = OrderEntryNbboDetails_Factory.create(orderConfirmationControllerProvider);
      this.orderEntryTransactionCostInfoPaneProvider = OrderEntryTransactionCostInfoPane_Factory.create(orderConfirmationControllerProvider);
      this.orderEntryTransactionCostInfoPopupProvider = OrderEntryTransactionCostInfoPopup_Factory.create(orderEntryTransactionCostInfoPaneProvider);
      this.orderEntryTransactionCostDetailProvider = OrderEntryTransactionCostDetail_Factory.create(orderConfirmationControllerProvider);
      this.orderEntryConfirmationRightDetailProvider = OrderEntryConfirmationRightDetail_Factory.create(orderConfirmationControllerProvider, orderEntryNbboDetailsProvider, orderEntryTransactionCostDetailProvider, optionsTradingSessionsManagerProvider);
      this.orderEntryConfirmationPanelDetailProvider = OrderEntryConfirmationPanelDetail_Factory.create(orderEntryConfirmationLeftDetailProvider, orderEntryConfirmationRightDetailProvider);
      this.orderEntryConfirmationPanelProvider = OrderEntryConfirmationPanel_Factory.create(orderConfirmationNotesViewProvider, orderEntryConfirmationPanelFooterProvider, orderEntryConfirmationPanelHeaderProvider, orderEntryConfirmationPanelDetailProvider);
      this.tradePanelFooterProvider = TradePanelFooter_Factory.create(orderEntryControllerProvider, orderEntryAnalyzePanelProvider, orderEntryControlsPanelProvider, orderEntryMutatorsPanelProvider, orderEntryConfirmationPanelProvider);
      this.curveTopProvider = SingleCheck.provider(DateIndicatorViewHelper_CurveTop_Factory.create(curveVisibleStateProvider));
      this.curveBottomProvider = SingleCheck.provider(DateIndicatorViewHelper_CurveBottom_Factory.create(curveVisibleStateProvider));
      this.curveAnalysisColumnHelperProvider = (Provider) CurveAnalysisColumnHelper_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveAnalysisStateProvider, curveAnalysisSecurityEntriesStateProvider, curveAnalysisManagerProvider);
      this.tickColumnProvider = TickColumn_Factory.create(curveControllerProvider, curveAnalysisColumnHelperProvider);
      this.tickColumnCellProvider = TickColumnCell_Factory.create(tickColumnProvider);
      this.desktopManagePositionActionHandlerProvider = SingleCheck.provider(DesktopManagePositionActionHandler_Factory.create(orderEntryControllerProvider, bracketOrderEntryControllerProvider, conditionalOrderEntryControllerProvider));
      this.setOfManagePositionActionHandlerProvider = (Provider) SetFactory.builder(1, 0).addProvider(desktopManagePositionActionHandlerProvider).build();
      this.futuresRollEntryManagerProvider = (Provider) FuturesRollEntryManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideAppSessionProvider, provideDesktopTwSessionProvider, bindsQuoteServiceProvider, provideOrderEntryServiceProvider);
      this.positionTableStateProvider = SingleCheck.provider((Provider) PositionTableState_Factory.create());
      this.underlyingWorkingOrderStatusesManagerProvider = SingleCheck.provider((Provider) UnderlyingWorkingOrderStatusesManager_Factory.create(underlyingOrderStatusesManagerProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.positionTableSorterOrderChainsProvider = (Provider) PositionTableSorterOrderChains_Factory.create(orderChainsPositionGroupManagerProvider);
      this.customPositionGroupManagerProvider = (Provider) new DelegateFactory();
      this.positionTableSorterCustomPositionGroupsProvider = (Provider) PositionTableSorterCustomPositionGroups_Factory.create(customPositionGroupManagerProvider);
      this.positionPaginatedColumnsManagerProvider = (Provider) PositionPaginatedColumnsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider);
      this.twBondDetailsServiceProvider = SingleCheck.provider((Provider) TwBondDetailsService_Factory.create(twHttpClientProvider, twInstrumentsServiceProvider));
      this.positionTableRowManagerProvider = PositionTableRowManager_Factory.create(bindsQuoteServiceProvider, desktopAppConfigImpl.provideRunLoopProvider, accountStatisticsUpdateManagerProvider, positionTableStateProvider);
      this.positionTableRowManagerFactoryProvider = PositionTableRowManagerFactory_Impl.create(positionTableRowManagerProvider);
      this.positionTableCategoryRowManagerProvider = PositionTableCategoryRowManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider);
      this.positionTableCategoryRowManagerFactoryProvider = PositionTableCategoryRowManagerFactory_Impl.create(positionTableCategoryRowManagerProvider);
      this.positionTableSorterCategoryGroupsProvider = PositionTableSorterCategoryGroups_Factory.create(accountStatisticsUpdateManagerProvider, desktopAppConfigImpl.provideRunLoopProvider, positionTableCategoryRowManagerFactoryProvider);
      this.positionTableSorterCategoryGroupsFactoryProvider = PositionTableSorterCategoryGroupsFactory_Impl.create(positionTableSorterCategoryGroupsProvider);
      this.twFixedIncomeInstrumentsServiceProvider = SingleCheck.provider((Provider) TwFixedIncomeInstrumentsService_Factory.create(twHttpClientProvider));
      this.twSettlementPricesServiceProvider = SingleCheck.provider((Provider) TwSettlementPricesService_Factory.create(twHttpClientProvider));
      this.positionManagerProvider = SingleCheck.provider((Provider) PositionManager_Factory.create(provideUnderlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider, desktopAppConfigImpl.provideRunLoopProvider, provideDesktopTwSessionProvider, positionTableSorterOrderChainsProvider, positionTableSorterCustomPositionGroupsProvider, positionTableStateProvider, positionPaginatedColumnsManagerProvider, twBondDetailsServiceProvider, accountStatisticsUpdateManagerProvider, bouleColumnTextBundleFactoryProvider, positionTableRowManagerFactoryProvider, selectedPositionsManagerProvider, positionTableSorterCategoryGroupsFactoryProvider, bindsQuoteServiceProvider, twFixedIncomeInstrumentsServiceProvider, twSettlementPricesServiceProvider));
      this.twPositionGroupServiceProvider = SingleCheck.provider((Provider) TwPositionGroupService_Factory.create(twHttpClientProvider, jsonBuilderFactoryImplProvider));
      DelegateFactory.setDelegate(customPositionGroupManagerProvider, SingleCheck.provider((Provider) CustomPositionGroupManager_Factory.create(positionManagerProvider, selectedAccountsManagerProvider, selectedPositionsManagerProvider, twPositionGroupServiceProvider, accountStatisticsUpdateManagerProvider, provideDesktopTwSessionProvider, strategyPlayDetectionServiceProvider)));
      this.managePositionActionMenuFactoryProvider = SingleCheck.provider((Provider) ManagePositionActionMenuFactory_Factory.create(selectedSecurityManagerProvider, selectedPositionsManagerProvider, setOfManagePositionActionHandlerProvider, orderEntryLegHelperProvider, orderEntryPermutatorProvider, desktopAppConfigImpl.provideAppSessionProvider, provideDesktopTwSessionProvider, futuresRollEntryManagerProvider, provideUnderlyingPositionEntriesMapManagerProvider, positionTableStateProvider, customPositionGroupManagerProvider, curveAnalysisManagerProvider));
      this.futuresRollViewProvider = FuturesRollView_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, futuresRollEntryManagerProvider, accountComboBoxProvider, accountShapeViewProvider, confirmationNotesPaneProvider);
      this.futuresRollMenuItemProvider = FuturesRollMenuItem_Factory.create(futuresRollViewProvider);
      this.createCustomPositionGroupContainerProvider = CreateCustomPositionGroupContainer_Factory.create(customPositionGroupManagerProvider);
      this.createCustomPositionGroupMenuItemProvider = CreateCustomPositionGroupMenuItem_Factory.create(createCustomPositionGroupContainerProvider);
      this.positionActionsContextMenuProvider = PositionActionsContextMenu_Factory.create(managePositionActionMenuFactoryProvider, futuresRollMenuItemProvider, createCustomPositionGroupMenuItemProvider);
      this.orderLegActionsContextMenuProvider = OrderLegActionsContextMenu_Factory.create(orderEntryManagerProvider);
      this.optionSliderProvider = OptionSlider_Factory.create(curveControllerProvider, bindsQuoteServiceProvider);
      this.factoryProvider2 = OptionSlider_Factory_Impl.create(optionSliderProvider);
      this.stockSliderProvider = StockSlider_Factory.create(curveControllerProvider, curveStockSliderProvider);
      this.factoryProvider3 = StockSlider_Factory_Impl.create(stockSliderProvider);
      this.stockMiniSliderProvider = StockMiniSlider_Factory.create(curveControllerProvider, miniCurveStockSliderProvider);
      this.factoryProvider4 = StockMiniSlider_Factory_Impl.create(stockMiniSliderProvider);
      this.curveDistributionCanvasHelperProvider = (Provider) CurveDistributionCanvasHelper_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveTicksStateProvider, curveVisibleStateProvider, curveDistributionStateProvider);
      this.distributionCurveProvider = DistributionCurve_Factory.create(curveDistributionCanvasHelperProvider, curveAnalysisStateProvider);
      this.factoryProvider5 = DistributionCurve_Factory_Impl.create(distributionCurveProvider);
      this.curveProfitabilityZonesViewProvider = CurveProfitabilityZonesView_Factory.create(curveControllerProvider, curveProfitabilityStateProvider);
      this.factoryProvider6 = CurveProfitabilityZonesView_Factory_Impl.create(curveProfitabilityZonesViewProvider);
      this.curveAnalysisCursorStateProvider = SingleCheck.provider((Provider) CurveAnalysisCursorState_Factory.create(curveAnalysisManagerProvider, orderEntryLoadingStateProvider, curveTicksStateProvider));
      this.tickMatrixViewSkinProvider = TickMatrixViewSkin_Factory.create(curveControllerProvider, futuresContractHelperWrappedProvider, positionActionsContextMenuProvider, selectedPositionsManagerProvider, curveLegSlidersStateProvider, factoryProvider2, factoryProvider3, factoryProvider4, factoryProvider5, factoryProvider6, curveAnalysisCursorStateProvider);
      this.factoryProvider7 = TickMatrixViewSkin_Factory_Impl.create(tickMatrixViewSkinProvider);
      this.tickMatrixViewProvider = TickMatrixView_Factory.create(orderEntryControllerProvider, orderEntryFocusManagerProvider, tickColumnCellProvider, factoryProvider7, curveTicksStateProvider, curveVisibleStateProvider);
    }

    private void initialize5() {
      this.leftGutterProvider = LeftGutter_Factory.create(curveControllerProvider, orderEntryFocusManagerProvider);
      this.rightGutterProvider = RightGutter_Factory.create(curveControllerProvider, orderEntryFocusManagerProvider);
      this.optionChainCurveViewProvider = OptionChainCurveView_Factory.create(orderEntryControllerProvider, curveControllerProvider, curveTopProvider, curveBottomProvider, earningsProvider, dividendsProvider, tickMatrixViewProvider, leftGutterProvider, rightGutterProvider, curveTradingManagerProvider);
      this.proTableAddLegQuoteCellProvider = ProTableAddLegQuoteCell_Factory.create(orderEntryManagerProvider, bindsQuoteServiceProvider, structureChangedTrackerProvider, selectedSecurityControllerProvider, desktopAppConfigImpl.desktopEventBusProvider);
      this.proTableColumnFactoryProvider = SingleCheck.provider(ProTableColumnFactory_Factory.create(proTableManagerProvider, bindsQuoteServiceProvider, proTableAddLegQuoteCellProvider));
      this.tableOptionPositionEntryViewProvider = TableOptionPositionEntryView_Factory.create(unifiedAccountsControllerProvider, unifiedAccountsManagerProvider, positionActionsContextMenuProvider, accountShapeViewProvider, selectedPositionsManagerProvider);
      this.tableStockPositionEntryViewProvider = TableStockPositionEntryView_Factory.create(positionActionsContextMenuProvider, selectedPositionsManagerProvider);
      this.optionLegViewProvider = OptionLegView_Factory.create(proTableControllerProvider, orderEntryControllerProvider, orderEntryManagerProvider, orderEntryLegSelectionTrackerProvider);
      this.quotePriceRangeOverlayProvider = QuotePriceRangeOverlay_Factory.create(proTableControllerProvider, quotePriceRangeStateProvider, marketChangedTrackerProvider);
      this.quotePriceRangeOverlayFactoryProvider = QuotePriceRangeOverlayFactory_Impl.create(quotePriceRangeOverlayProvider);
      this.optionExpirationOverlayProvider = OptionExpirationOverlay_Factory.create(proTableControllerProvider, orderEntryManagerProvider, tableOptionPositionEntryViewProvider, tableStockPositionEntryViewProvider, marketChangedTrackerProvider, desktopAppConfigImpl.provideRunLoopProvider, structureChangedTrackerProvider, optionLegViewProvider, quotePriceRangeOverlayFactoryProvider);
      this.optionExpirationOverlayFactoryProvider = OptionExpirationOverlayFactory_Impl.create(optionExpirationOverlayProvider);
      this.optionChainTableViewProvider = OptionChainTableView_Factory.create(proTableControllerProvider, selectedSecurityManagerProvider, orderEntryFocusManagerProvider, provideRemoteDesktopPreferencesProvider, proTableColumnFactoryProvider, optionExpirationOverlayFactoryProvider);
      this.optionChainVisualizerProvider = OptionChainVisualizer_Factory.create(orderEntryControllerProvider, optionChainCurveViewProvider, optionChainTableViewProvider);
      this.cryptoWarningOverlayProvider = CryptoWarningOverlay_Factory.create(desktopAppConfigImpl.desktopEventBusProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider);
      this.futuresEnabledCallToActionFooterProvider = FuturesEnabledCallToActionFooter_Factory.create(desktopAppConfigImpl.hostServicesProvider, webHandoffProvider, webViewServiceProvider, analyticsManagerProvider);
      this.optionTradingViewProvider = OptionTradingView_Factory.create(proTableControllerProvider, orderEntryControllerProvider, curveControllerProvider, tradePanelFooterProvider, optionChainVisualizerProvider, cryptoWarningOverlayProvider);
      this.withHaltedProvider = FuturesContractSymbolView_WithHalted_Factory.create(tradingHaltedIndicatorProvider);
      this.activeTraderTableViewProvider = ActiveTraderTableView_Factory.create(activeTraderControllerProvider, withHaltedProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider);
      this.activeTraderInfoSidebarProvider = ActiveTraderInfoSidebar_Factory.create(activeTraderControllerProvider, accountShapeViewProvider);
      this.activeTraderVisualizerContainerProvider = ActiveTraderVisualizerContainer_Factory.create(activeTraderControllerProvider, unifiedAccountsManagerProvider, desktopAppConfigImpl.provideAppSessionProvider);
      this.activeTraderViewProvider = ActiveTraderView_Factory.create(activeTraderControllerProvider, activeTraderTableViewProvider, activeTraderInfoSidebarProvider, activeTraderVisualizerContainerProvider);
      this.orderStarterProvider = OrderStarter_Factory.create(orderEntryControllerProvider, selectedSecurityManagerProvider, startOrderHelperProvider);
      this.activeTraderV2ViewProvider = SingleCheck.provider(ActiveTraderV2View_Factory.create(microFrontendHelperFactoryProvider, orderStarterProvider, desktopAppConfigImpl.provideRunLoopProvider, (Provider<JsonBuilderFactory>) (Provider) jsonBuilderFactoryImplProvider));
      this.sharedGridTradingStateProvider = SingleCheck.provider(SharedGridTradingState_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, desktopAppConfigImpl.desktopPreferencesProvider));
      this.underlyingPositionOrderViewHelperProvider = (Provider) UnderlyingPositionOrderViewHelper_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, underlyingWorkingOrderStatusesManagerProvider);
      this.gridTradingManagerProvider = (Provider) GridTradingManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideAppSessionProvider, provideDesktopTwSessionProvider, bindsQuoteServiceProvider, underlyingPositionOrderViewHelperProvider, orderEntryLegHelperProvider, provideOrderEntryServiceProvider, orderTypesCalculatorProvider, orderEntryPreferenceHelperProvider, positionClosingServiceProvider, strategyPlayDetectionServiceProvider, equitiesOvernightTradingSessionsManagerProvider, featureFlagManagerProvider, optionsTradingSessionsManagerProvider);
      this.positionIndicatorsHelperProvider = (Provider) PositionIndicatorsHelper_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, provideUnderlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider);
      this.positionHelperProvider = PositionHelper_Factory.create(positionIndicatorsHelperProvider);
      this.quotePillViewProvider = QuotePillView_Factory.create(positionHelperProvider);
      this.twChartContextMenuFactoryProvider = TwChartContextMenuFactory_Factory.create(desktopAppConfigImpl.windowDimensionManagerProvider);
      this.tastychartsStateProvider = SingleCheck.provider(TastychartsState_Factory.create());
      this.twGridDxChartSpecificationProvider = SingleCheck.provider(TwGridDxChartSpecification_Factory.create(twChartContextMenuFactoryProvider, tastychartsStateProvider));
      this.provideCandleLoaderFactoryProvider = SingleCheck.provider(DxChartModule_ProvideCandleLoaderFactoryFactory.create());
      this.twDxChartInstrumentServiceProvider = SingleCheck.provider(TwDxChartInstrumentService_Factory.create());
      this.twHistoricCorporateEventsServiceProvider = SingleCheck.provider((Provider) TwHistoricCorporateEventsService_Factory.create(twHttpClientProvider, refinitivProxyClientProvider));
      this.dxChartEventsApiProvider = SingleCheck.provider(DxChartEventsApi_Factory.create(twHistoricCorporateEventsServiceProvider));
      this.providesDxGridChartFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDxGridChartFactoryFactory.create(dxFeedNativeQuoteStreamerImplProvider, twGridDxChartSpecificationProvider, providesIndicatorsProvider, provideCandleLoaderFactoryProvider, (Provider<ChartInstrumentService>) (Provider) twDxChartInstrumentServiceProvider, provideDesktopTwSessionProvider, (Provider<EventsApi>) (Provider) dxChartEventsApiProvider));
      this.desktopWarningOrderStatusHandlerProvider = SingleCheck.provider(DesktopWarningOrderStatusHandler_Factory.create());
      this.warningCancelOrderServiceProvider = SingleCheck.provider((Provider) WarningCancelOrderService_Factory.create(provideOrderEntryServiceProvider, (Provider) twComplexOrderEntryServiceProvider, (Provider) desktopWarningOrderStatusHandlerProvider));
      this.gridTradingChartProvider = GridTradingChart_Factory.create(providesDxGridChartFactoryProvider, unifiedAccountsManagerProvider, provideUnderlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider, orderEntryControllerProvider, provideOrderEntryServiceProvider, desktopAppConfigImpl.desktopPreferencesProvider, desktopAppConfigImpl.desktopEventBusProvider, warningCancelOrderServiceProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider);
      this.gridAccountSelectorCellProvider = GridAccountSelectorCell_Factory.create(accountItemViewProvider);
      this.gridTradingCellProvider = GridTradingCell_Factory.create(gridTradingManagerProvider, bracketOrderEntryControllerProvider, activeFuturesProvider, quotePillViewProvider, gridTradingChartProvider, accountComboBoxProvider, gridAccountSelectorCellProvider, desktopAppConfigImpl.desktopPreferencesProvider, sharedGridTradingStateProvider, cryptoWarningOverlayProvider, confirmationNotesPaneProvider, analyticsManagerProvider);
      this.gridTradingViewProvider = GridTradingView_Factory.create(gridTradingManagerProvider, bracketOrderEntryControllerProvider, activeFuturesProvider, quotePillViewProvider, gridTradingChartProvider, accountComboBoxProvider, gridAccountSelectorCellProvider, sharedGridTradingStateProvider, cryptoWarningOverlayProvider, confirmationNotesPaneProvider, analyticsManagerProvider);
      this.gridTradingExpandedPopupProvider = GridTradingExpandedPopup_Factory.create(gridTradingViewProvider, sharedGridTradingStateProvider, desktopAppConfigImpl.windowDimensionManagerProvider);
      this.gridTradingCollectionViewProvider = GridTradingCollectionView_Factory.create(desktopAppConfigImpl.windowDimensionManagerProvider, sharedGridTradingStateProvider, gridTradingCellProvider, gridTradingExpandedPopupProvider);
      this.cryptoInstrumentsManagerProvider = SingleCheck.provider((Provider) CryptoInstrumentsManager_Factory.create(twInstrumentsServiceProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.cryptoTradingManagerProvider = (Provider) CryptoTradingManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideAppSessionProvider, provideDesktopTwSessionProvider, bindsQuoteServiceProvider, underlyingPositionOrderViewHelperProvider, orderEntryLegHelperProvider, provideOrderEntryServiceProvider, orderTypesCalculatorProvider, unifiedAccountsManagerProvider, orderEntryPreferenceHelperProvider, positionClosingServiceProvider, strategyPlayDetectionServiceProvider, featureFlagManagerProvider);
      this.twCryptoDxChartSpecificationProvider = SingleCheck.provider(TwCryptoDxChartSpecification_Factory.create());
      this.providesDxCryptoChartFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDxCryptoChartFactoryFactory.create(dxFeedNativeQuoteStreamerImplProvider, twCryptoDxChartSpecificationProvider, providesIndicatorsProvider, provideCandleLoaderFactoryProvider, (Provider<ChartInstrumentService>) (Provider) twDxChartInstrumentServiceProvider, provideDesktopTwSessionProvider, (Provider<EventsApi>) (Provider) dxChartEventsApiProvider));
      this.cryptoChartProvider = CryptoChart_Factory.create(providesDxCryptoChartFactoryProvider, unifiedAccountsManagerProvider, provideUnderlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider, orderEntryControllerProvider, provideOrderEntryServiceProvider, desktopAppConfigImpl.desktopEventBusProvider, warningCancelOrderServiceProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider);
      this.cryptoChartContainerProvider = CryptoChartContainer_Factory.create(cryptoChartProvider);
      this.confirmationProvider = CryptoAccountSelector_Confirmation_Factory.create(accountComboBoxListCellProvider, unifiedAccountsManagerProvider);
      this.confirmationViewProvider = CryptoAccountSelectorContainer_ConfirmationView_Factory.create((Provider<AppTwSession>) (Provider) provideDesktopTwSessionProvider, confirmationProvider, desktopAppConfigImpl.hostServicesProvider);
      this.httpContentStackServiceProvider = SingleCheck.provider((Provider) HttpContentStackService_Factory.create(desktopAppConfigImpl.providesContentStackDeliveryTokenProvider, DesktopAppModule_ProvidesContentStackApiKeyFactory.create(), desktopAppConfigImpl.providesTwEnvironmentProvider, (Provider) okHttpClientImplProvider, desktopAppConfigImpl.jsonResponseConverterImplProvider));
      this.cachingContentStackServiceProvider = SingleCheck.provider((Provider) CachingContentStackService_Factory.create(httpContentStackServiceProvider));
      this.cryptoTradingDisclosureProvider = CryptoTradingDisclosure_Factory.create(desktopAppConfigImpl.hostServicesProvider, cachingContentStackServiceProvider);
      this.cryptoTradingCallToActionProvider = CryptoTradingCallToAction_Factory.create(webViewServiceProvider, webHandoffProvider, analyticsManagerProvider);
      this.cryptoTradingCellProvider = CryptoTradingCell_Factory.create(desktopAppConfigImpl.desktopPreferencesProvider, cryptoInstrumentsManagerProvider, cryptoTradingManagerProvider, cryptoChartContainerProvider, accountComboBoxProvider, gridAccountSelectorCellProvider, confirmationViewProvider, sharedCryptoTradingControllerProvider, cryptoTradingDisclosureProvider, confirmationNotesPaneProvider, cryptoTradingCallToActionProvider, analyticsManagerProvider);
      this.cryptoTradingCollectionProvider = CryptoTradingCollection_Factory.create(cryptoTradingCellProvider);
      this.cryptoTradingContainerProvider = CryptoTradingContainer_Factory.create(cryptoTradingCollectionProvider, desktopAppConfigImpl.hostServicesProvider, cachingContentStackServiceProvider);
      this.liquidityTradingStateProvider = (Provider) LiquidityTradingState_Factory.create(selectedSecurityManagerProvider);
      this.liquidityPoolsTableStateProvider = SingleCheck.provider((Provider) LiquidityPoolsTableState_Factory.create(selectedSecurityManagerProvider, provideDesktopTwSessionProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.simplePositionManagerProvider = SimplePositionManager_Factory.create(accountStatisticsUpdateManagerProvider, bindsQuoteServiceProvider, desktopAppConfigImpl.provideRunLoopProvider);
      this.simplePositionManagerFactoryProvider = SimplePositionManagerFactory_Impl.create(simplePositionManagerProvider);
      this.liquidityPoolsRowManagerProvider = SingleCheck.provider((Provider) LiquidityPoolsRowManager_Factory.create(selectedSecurityManagerProvider, provideDesktopTwSessionProvider, liquidityPoolsTableStateProvider, positionManagerProvider, simplePositionManagerFactoryProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.liquidityPoolsManagerProvider = SingleCheck.provider((Provider) LiquidityPoolsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, provideDesktopTwSessionProvider, provideOrderEntryServiceProvider, selectedSecurityManagerProvider, warningCancelOrderServiceProvider, liquidityTradingStateProvider, liquidityPoolsRowManagerProvider, liquidityPoolsTableStateProvider, provideOrderStatusesMonitorProvider));
      this.liquidityWorkingAllocationsViewProvider = LiquidityWorkingAllocationsView_Factory.create(liquidityPoolsManagerProvider);
      this.positionControllerProvider = SingleCheck.provider(PositionController_Factory.create(positionManagerProvider, provideRemoteDesktopPreferencesProvider));
      this.positionPillCellProvider = PositionPillCell_Factory.create(quotePillViewProvider);
      this.positionSymbolCellProvider = PositionSymbolCell_Factory.create(positionControllerProvider, withHaltedProvider, accountShapeViewProvider, selectedAccountsManagerProvider);
      this.theoAccountProfitLossManagerProvider = SingleCheck.provider((Provider) TheoAccountProfitLossManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, positionManagerProvider, betaQuoteManagerProvider, portfolioPopServiceProvider, bindsQuoteServiceProvider));
      this.orderStatusMarketPricingCalculatorProvider = (Provider) OrderStatusMarketPricingCalculator_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, desktopAppConfigImpl.provideRunLoopProvider, bindsQuoteServiceProvider);
      this.marketPriceViewProvider = MarketPriceView_Factory.create(orderStatusMarketPricingCalculatorProvider);
      this.workingOrderRowViewProvider = WorkingOrderRowView_Factory.create(marketPriceViewProvider);
      this.positionTableViewProvider = PositionTableView_Factory.create(positionControllerProvider, positionPillCellProvider, positionActionsContextMenuProvider, provideRemoteDesktopPreferencesProvider, bouleColumnMetaFactoryProvider, selectedPositionsManagerProvider, positionSymbolCellProvider, theoAccountProfitLossManagerProvider, workingOrderRowViewProvider);
      this.liquidityPositionsViewProvider = LiquidityPositionsView_Factory.create(positionTableViewProvider, liquidityPoolsManagerProvider);
      this.liquidityAllocationEntryVisibilityStateProvider = SingleCheck.provider(LiquidityAllocationEntryVisibilityState_Factory.create(liquidityPoolsManagerProvider));
      this.twPairsWatchlistServiceProvider = SingleCheck.provider((Provider) TwPairsWatchlistService_Factory.create(twHttpClientProvider));
      this.pairsTradingEquationListsManagerProvider = SingleCheck.provider((Provider) PairsTradingEquationListsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideAppSessionProvider, twPairsWatchlistServiceProvider));
      this.pairsTradingEntryManagerProvider = (Provider) PairsTradingEntryManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideAppSessionProvider, provideDesktopTwSessionProvider, orderEntryLegHelperProvider, bindsQuoteServiceProvider, twComplexOrderEntryServiceProvider, underlyingPositionOrderViewHelperProvider, pairsTradingEquationListsManagerProvider);
      // The pairs views depend on the controller and the controller on the popup built from them,
      // so the controller starts as a delegate that is filled in at the end.
      this.pairsTradingControllerProvider = (Provider) new DelegateFactory();
      this.pairsHeaderProvider = PairsHeader_Factory.create(pairsTradingControllerProvider);
      this.pairsSymbolSideEntryProvider = PairsSymbolSideEntry_Factory.create(activeFuturesProvider, pairsTradingControllerProvider);
      this.pairsQuoteDetailsProvider = PairsQuoteDetails_Factory.create(quotePillViewProvider);
      this.pairsTriggerEntryProvider = PairsTriggerEntry_Factory.create(pairsTradingControllerProvider);
      this.twMiniDxChartSpecificationProvider = SingleCheck.provider(TwMiniDxChartSpecification_Factory.create());
      this.providesNoStudiesIndicatorSubscriptionFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesNoStudiesIndicatorSubscriptionFactoryFactory.create(dxFeedNativeQuoteStreamerImplProvider, providesDefaultIndicatorsFactoryProvider));
      this.providesDxMiniChartFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDxMiniChartFactoryFactory.create(dxFeedNativeQuoteStreamerImplProvider, twMiniDxChartSpecificationProvider, providesNoStudiesIndicatorSubscriptionFactoryProvider, provideCandleLoaderFactoryProvider, (Provider<ChartInstrumentService>) (Provider) twDxChartInstrumentServiceProvider, provideDesktopTwSessionProvider, (Provider<EventsApi>) (Provider) dxChartEventsApiProvider));
      this.pairsChartProvider = PairsChart_Factory.create(pairsTradingControllerProvider, providesDxMiniChartFactoryProvider);
      this.pairsReviewProvider = PairsReview_Factory.create(pairsTradingControllerProvider, accountComboBoxProvider, confirmationNotesPaneProvider);
      this.pairsEquationTableUserProvider = PairsEquationTableUser_Factory.create(pairsTradingControllerProvider, pairsTradingEquationListsManagerProvider);
      this.pairsActionButtonsProvider = PairsActionButtons_Factory.create(pairsTradingControllerProvider);
      this.liquidityWarningOverlayProvider = LiquidityWarningOverlay_Factory.create(desktopAppConfigImpl.desktopEventBusProvider);
      this.pairsTradingViewProvider = PairsTradingView_Factory.create(pairsTradingControllerProvider, pairsHeaderProvider, pairsSymbolSideEntryProvider, pairsQuoteDetailsProvider, pairsTriggerEntryProvider, pairsChartProvider, pairsReviewProvider, pairsEquationTableUserProvider, pairsActionButtonsProvider, cryptoWarningOverlayProvider, liquidityWarningOverlayProvider);
      this.pairsChartPopupProvider = PairsChartPopup_Factory.create(pairsTradingControllerProvider, desktopAppConfigImpl.provideAppSessionProvider, pairsChartProvider);
      this.pairsEquationTablePresetProvider = PairsEquationTablePreset_Factory.create(pairsTradingControllerProvider, pairsTradingEquationListsManagerProvider);
      this.pairsBuilderPopupProvider = PairsBuilderPopup_Factory.create(pairsTradingControllerProvider, pairsEquationTableUserProvider, pairsEquationTablePresetProvider, desktopAppConfigImpl.windowDimensionManagerProvider);
      this.pairsTradingPopupProvider = PairsTradingPopup_Factory.create(pairsTradingControllerProvider, pairsTradingViewProvider, pairsChartPopupProvider, pairsBuilderPopupProvider, desktopAppConfigImpl.windowDimensionManagerProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider);
      DelegateFactory.setDelegate(pairsTradingControllerProvider, SingleCheck.provider(PairsTradingController_Factory.create(pairsTradingEntryManagerProvider, desktopAppConfigImpl.provideAppSessionProvider, pairsTradingPopupProvider, analyticsManagerProvider)));
    }

    private void initialize6() {
      this.futuresEnableAlertProvider = FuturesEnableAlert_Factory.create(webViewServiceProvider, (Provider) provideDesktopTwSessionProvider, selectedSecurityManagerProvider, webHandoffProvider);
      this.tradeModesGroupProvider = SingleCheck.provider(TradeModesGroup_Factory.create(orderEntryControllerProvider, pairsTradingControllerProvider));
      this.liquidityAllocationHeaderProvider = LiquidityAllocationHeader_Factory.create(liquidityPoolsManagerProvider, liquidityAllocationEntryVisibilityStateProvider, tradeModesGroupProvider, selectedSecurityManagerProvider, orderEntryControllerProvider);
      this.liquidityAllocationControlsPanelProvider = LiquidityAllocationControlsPanel_Factory.create(liquidityPoolsManagerProvider);
      this.liquidityConfirmationNotesViewProvider = LiquidityConfirmationNotesView_Factory.create(liquidityPoolsManagerProvider, confirmationNotesPaneProvider);
      this.liquidityConfirmationPanelDetailProvider = LiquidityConfirmationPanelDetail_Factory.create(liquidityPoolsManagerProvider, liquidityConfirmationNotesViewProvider);
      this.liquidityConfirmationPanelFooterProvider = LiquidityConfirmationPanelFooter_Factory.create(liquidityPoolsManagerProvider);
      this.liquidityAllocationConfirmationPanelProvider = LiquidityAllocationConfirmationPanel_Factory.create(orderEntryConfirmationPanelHeaderProvider, liquidityConfirmationPanelDetailProvider, liquidityConfirmationPanelFooterProvider, liquidityPoolsManagerProvider);
      this.liquidityAllocationEntryPanelProvider = LiquidityAllocationEntryPanel_Factory.create(liquidityPoolsManagerProvider, liquidityAllocationEntryVisibilityStateProvider, liquidityAllocationHeaderProvider, liquidityAllocationControlsPanelProvider, liquidityAllocationConfirmationPanelProvider, (Provider<TradeSession>) (Provider) provideDesktopTwSessionProvider);
      this.liquidityCapitalAllocationOverlayProvider = LiquidityCapitalAllocationOverlay_Factory.create(liquidityPoolsManagerProvider, liquidityAllocationEntryVisibilityStateProvider, cachingContentStackServiceProvider);
      this.liquidityPoolsContainerProvider = LiquidityPoolsContainer_Factory.create(this.liquidityPoolsManagerProvider, this.liquidityWorkingAllocationsViewProvider, this.liquidityPositionsViewProvider, this.liquidityAllocationEntryPanelProvider, this.selectedSecurityManagerProvider, (Provider) this.provideDesktopTwSessionProvider, this.futuresEnableAlertProvider, this.liquidityCapitalAllocationOverlayProvider);
      this.strategyBuilderManagerProvider = SingleCheck.provider((Provider) StrategyBuilderManager_Factory.create(this.orderEntryBuildHelperProvider, this.orderEntryManagerProvider));
      this.orderEntryBuilderControllerProvider = SingleCheck.provider(OrderEntryBuilderController_Factory.create(this.orderEntryControllerProvider, this.provideRemoteDesktopPreferencesProvider, this.proTableManagerProvider, this.strategyBuilderManagerProvider));
      this.advancedStrategyContainerProvider = AdvancedStrategyContainer_Factory.create(this.strategyBuilderManagerProvider, this.orderEntryBuilderControllerProvider, this.provideRemoteDesktopPreferencesProvider);
      this.allStrategiesContainerProvider = AllStrategiesContainer_Factory.create(this.advancedStrategyContainerProvider, this.orderEntryBuilderControllerProvider);
      this.allStrategiesPopupProvider = AllStrategiesPopup_Factory.create(this.desktopAppConfigImpl.windowDimensionManagerProvider, this.allStrategiesContainerProvider);
      this.quickStartStrategyContainerProvider = QuickStartStrategyContainer_Factory.create(this.allStrategiesPopupProvider, this.orderEntryBuilderControllerProvider, this.orderEntryControllerProvider);
      this.strategyStartGroupProvider = StrategyStartGroup_Factory.create(this.quickStartStrategyContainerProvider);
      this.sharedGridTradingHeaderProvider = SharedGridTradingHeader_Factory.create(this.sharedGridTradingStateProvider);
      this.cryptoAccountWithNetLiqListCellProvider = CryptoAccountWithNetLiqListCell_Factory.create(this.desktopAppConfigImpl.provideAppSessionProvider, this.accountShapeViewProvider);
      this.sharedHeaderProvider = CryptoAccountSelector_SharedHeader_Factory.create(this.cryptoAccountWithNetLiqListCellProvider, this.unifiedAccountsManagerProvider);
      this.sharedHeaderProvider2 = CryptoAccountSelectorContainer_SharedHeader_Factory.create((Provider) this.provideDesktopTwSessionProvider, this.sharedHeaderProvider, this.desktopAppConfigImpl.hostServicesProvider);
      this.sharedCryptoTradingHeaderProvider = SharedCryptoTradingHeader_Factory.create(this.desktopAppConfigImpl.provideAppSessionProvider, this.sharedHeaderProvider2);
      this.sharedLiquidityTradingHeaderProvider = SharedLiquidityTradingHeader_Factory.create(this.unifiedAccountsManagerProvider, this.desktopAppConfigImpl.hostServicesProvider);
      this.tradePanelHeaderProvider = TradePanelHeader_Factory.create(this.orderEntryControllerProvider, this.curveControllerProvider, this.curveAnalysisStateProvider, this.activeTraderControllerProvider, this.provideRemoteDesktopPreferencesProvider, this.symbolSearchFieldProvider, this.tradeModesGroupProvider, this.strategyStartGroupProvider, this.sharedGridTradingHeaderProvider, this.sharedCryptoTradingHeaderProvider, this.sharedLiquidityTradingHeaderProvider);
      this.analysisControlProfitLossLineToggleProvider = AnalysisControlProfitLossLineToggle_Factory.create(this.curveAnalysisStateProvider);
      this.analysisControlDistributionCurveToggleProvider = AnalysisControlDistributionCurveToggle_Factory.create(this.curveAnalysisStateProvider);
      this.analysisControlProfitLossZoneToggleProvider = AnalysisControlProfitLossZoneToggle_Factory.create(this.curveAnalysisStateProvider);
      this.analysisControlScaleYMutatorProvider = AnalysisControlScaleYMutator_Factory.create(this.curveAnalysisGraphicsStateProvider);
      this.analysisControlGraphicSettingsViewProvider = AnalysisControlGraphicSettingsView_Factory.create(this.analysisControlProfitLossLineToggleProvider, this.analysisControlDistributionCurveToggleProvider, this.analysisControlProfitLossZoneToggleProvider, this.analysisControlScaleYMutatorProvider, this.curveAnalysisStateProvider, this.curveAnalysisManagerProvider);
      this.tradePanelProvider = TradePanel_Factory.create(this.orderEntryControllerProvider, this.curveControllerProvider, this.optionTradingViewProvider, this.activeTraderViewProvider, this.gridTradingCollectionViewProvider, this.cryptoTradingContainerProvider, this.tradePanelHeaderProvider, this.liquidityPoolsContainerProvider);
      this.capitalRequirementsPaginatedColumnsManagerProvider = SingleCheck.provider((Provider) CapitalRequirementsPaginatedColumnsManager_Factory.create(this.desktopAppConfigImpl.provideRunLoopProvider, this.bouleColumnMetaFactoryProvider, this.bouleColumnTextBundleFactoryProvider));
      this.spanScenariosPaginatedColumnsManagerProvider = (Provider) SpanScenariosPaginatedColumnsManager_Factory.create(this.desktopAppConfigImpl.provideRunLoopProvider, this.bouleColumnMetaFactoryProvider, this.bouleColumnTextBundleFactoryProvider);
      this.spanScenariosManagerProvider = SingleCheck.provider((Provider) SpanScenariosManager_Factory.create(this.desktopAppConfigImpl.provideRunLoopProvider, this.spanScenariosPaginatedColumnsManagerProvider));
      this.capitalRequirementsManagerProvider = SingleCheck.provider((Provider) CapitalRequirementsManager_Factory.create(this.desktopAppConfigImpl.provideRunLoopProvider, this.twAmarginationServiceProvider, this.capitalRequirementsPaginatedColumnsManagerProvider, this.spanScenariosManagerProvider));
      this.portfolioAnalysisPaginatedColumnsManagerProvider = SingleCheck.provider((Provider) PortfolioAnalysisPaginatedColumnsManager_Factory.create(this.desktopAppConfigImpl.provideRunLoopProvider, this.bouleColumnMetaFactoryProvider, this.bouleColumnTextBundleFactoryProvider));
      this.twRiskCalculatorServiceProvider = SingleCheck.provider((Provider) TwRiskCalculatorService_Factory.create(this.twHttpClientProvider, (Provider) this.jsonBuilderFactoryImplProvider));
      this.portfolioAnalysisManagerProvider = SingleCheck.provider((Provider) PortfolioAnalysisManager_Factory.create(this.desktopAppConfigImpl.provideRunLoopProvider, this.bindsQuoteServiceProvider, this.orderEntryManagerProvider, this.capitalRequirementsManagerProvider, this.portfolioAnalysisPaginatedColumnsManagerProvider, this.betaQuoteManagerProvider, this.twRiskCalculatorServiceProvider));
      this.portfolioReportSharedStateProvider = SingleCheck.provider(PortfolioReportSharedState_Factory.create(this.portfolioAnalysisManagerProvider));
      this.portfolioCheckboxTreeCellProvider = PortfolioCheckboxTreeCell_Factory.create(this.portfolioAnalysisManagerProvider, this.portfolioReportSharedStateProvider);
      this.capitalRequirementsTableProvider = SingleCheck.provider(CapitalRequirementsTable_Factory.create(this.capitalRequirementsManagerProvider, this.spanScenariosManagerProvider, this.portfolioReportSharedStateProvider, this.portfolioCheckboxTreeCellProvider, this.bouleColumnMetaFactoryProvider, this.provideRemoteDesktopPreferencesProvider, (Provider<RiskCalculatorService>) (Provider) this.twRiskCalculatorServiceProvider));
      this.capitalRequirementsControllerProvider = SingleCheck.provider(CapitalRequirementsController_Factory.create(this.backgroundExecutionServiceProvider, this.portfolioReportSharedStateProvider, this.portfolioAnalysisManagerProvider, this.capitalRequirementsManagerProvider, this.spanScenariosManagerProvider));
      this.capitalRequirementsNetLiqViewProvider = CapitalRequirementsNetLiqView_Factory.create(this.portfolioReportSharedStateProvider, this.desktopAppConfigImpl.provideAppSessionProvider);
      this.capitalRequirementsToolbarProvider = CapitalRequirementsToolbar_Factory.create(this.capitalRequirementsControllerProvider, this.capitalRequirementsNetLiqViewProvider, this.capitalRequirementsTableProvider, this.analyticsManagerProvider);
      this.portfolioRiskAnalysisTableViewProvider = PortfolioRiskAnalysisTableView_Factory.create(this.portfolioAnalysisManagerProvider);
      this.portfolioRiskAnalysisViewProvider = PortfolioRiskAnalysisView_Factory.create(this.portfolioRiskAnalysisTableViewProvider);
      this.portfolioRiskAnalysisBetaWeightSymbolFieldProvider = PortfolioRiskAnalysisBetaWeightSymbolField_Factory.create(this.desktopAppConfigImpl.provideAppSessionProvider, this.symbolSearchFieldProvider);
      this.portfolioRiskAnalysisToolbarProvider = PortfolioRiskAnalysisToolbar_Factory.create(this.portfolioAnalysisManagerProvider, this.analyticsManagerProvider, this.portfolioRiskAnalysisBetaWeightSymbolFieldProvider);
      this.spanScenariosTableProvider = SingleCheck.provider(SpanScenariosTable_Factory.create(this.spanScenariosManagerProvider));
      this.spanScenariosToolbarProvider = SpanScenariosToolbar_Factory.create(this.spanScenariosTableProvider);
      this.portfolioReportContainerProvider = PortfolioReportContainer_Factory.create(this.portfolioReportSharedStateProvider, this.accountComboBoxProvider, this.capitalRequirementsTableProvider, this.capitalRequirementsToolbarProvider, this.portfolioRiskAnalysisViewProvider, this.portfolioRiskAnalysisToolbarProvider, this.spanScenariosTableProvider, this.spanScenariosToolbarProvider, this.capitalRequirementsControllerProvider, this.capitalRequirementsManagerProvider, this.desktopAppConfigImpl.provideAppSessionProvider, this.analyticsManagerProvider);
      this.portfolioReportStageProvider = PortfolioReportStage_Factory.create(this.portfolioReportContainerProvider, this.capitalRequirementsManagerProvider, this.portfolioReportSharedStateProvider, (Provider<PlatformConfigurationManager>) (Provider) this.twPlatformConfigurationManagerProvider);
      this.theoAccountProfitLossChartProvider = TheoAccountProfitLossChart_Factory.create(this.theoAccountProfitLossManagerProvider);
      this.theoAccountProfitLossInfoGridProvider = TheoAccountProfitLossInfoGrid_Factory.create(this.theoAccountProfitLossManagerProvider);
      this.theoAccountProfitLossContainerProvider = TheoAccountProfitLossContainer_Factory.create(this.theoAccountProfitLossManagerProvider, this.theoAccountProfitLossChartProvider, this.theoAccountProfitLossInfoGridProvider);
      this.theoAccountProfitLossStageProvider = SingleCheck.provider(TheoAccountProfitLossStage_Factory.create(this.desktopAppConfigImpl.windowDimensionManagerProvider, this.theoAccountProfitLossManagerProvider, this.theoAccountProfitLossContainerProvider, (Provider<PlatformConfigurationManager>) (Provider) this.twPlatformConfigurationManagerProvider));
      this.positionHeaderProvider = PositionHeader_Factory.create(this.positionControllerProvider, this.portfolioReportStageProvider, this.theoAccountProfitLossManagerProvider, this.theoAccountProfitLossStageProvider, this.analyticsManagerProvider, this.provideDesktopTwSessionProvider, (Provider<PlatformConfigurationManager>) (Provider) this.twPlatformConfigurationManagerProvider);
      this.factoryProvider8 = PositionHeader_Factory_Impl.create(this.positionHeaderProvider);
      this.positionViewProvider = PositionView_Factory.create(this.positionTableViewProvider, this.factoryProvider8, this.selectedSecurityManagerProvider);
      this.orderStatusPaginationManagerProvider = (Provider) OrderStatusPaginationManager_Factory.create(this.desktopAppConfigImpl.provideDoughLoggerFactoryProvider, this.desktopAppConfigImpl.provideRunLoopProvider, this.underlyingOrderStatusesManagerProvider, (Provider) this.twOrderStatusServiceProvider, this.selectedAccountsManagerProvider);
      this.centerPanelOrderStatusControllerProvider = CenterPanelOrderStatusController_Factory.create(this.desktopAppConfigImpl.provideRunLoopProvider, this.orderStatusPaginationManagerProvider, this.provideRemoteDesktopPreferencesProvider);
      this.orderStatusFilterHeaderProvider = OrderStatusFilterHeader_Factory.create(this.desktopAppConfigImpl.provideAppSessionProvider, this.symbolSearchFieldProvider);
      this.marketOrFillPriceViewProvider = MarketOrFillPriceView_Factory.create(this.marketPriceViewProvider);
      this.marketOrFillPriceCellProvider = MarketOrFillPriceCell_Factory.create(this.marketOrFillPriceViewProvider);
      this.orderStatusesViewProvider = OrderStatusesView_Factory.create(this.centerPanelOrderStatusControllerProvider, this.orderStatusFilterHeaderProvider, this.accountShapeViewProvider, this.marketOrFillPriceCellProvider);
      this.twMainDxChartSpecificationProvider = SingleCheck.provider(TwMainDxChartSpecification_Factory.create(this.desktopAppConfigImpl.dxChartEventBusProvider, this.twChartContextMenuFactoryProvider));
      this.providesDxStudyChartFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDxStudyChartFactoryFactory.create(this.dxFeedNativeQuoteStreamerImplProvider, this.twMainDxChartSpecificationProvider, this.providesIndicatorsProvider, this.provideCandleLoaderFactoryProvider, (Provider<ChartInstrumentService>) (Provider) this.twDxChartInstrumentServiceProvider, this.provideDesktopTwSessionProvider, (Provider<EventsApi>) (Provider) this.dxChartEventsApiProvider));
      this.messageCenterNotifierProvider = SingleCheck.provider(MessageCenterNotifier_Factory.create(this.desktopAppConfigImpl.windowProvider, this.provideDesktopTwSessionProvider));
      this.mainPreferenceAutoSaveSettingsManagerProvider = MainPreferenceAutoSaveSettingsManager_Factory.create(this.provideRemoteDesktopPreferencesProvider, this.preferenceManagerProvider, this.desktopAppConfigImpl.desktopEventBusProvider, (Provider<TwSessionManager>) (Provider) this.desktopTwSessionManagerProvider, (Provider) this.provideDesktopTwSessionProvider, this.desktopAppConfigImpl.shutdownHooksProvider);
      this.factoryProvider9 = MainPreferenceAutoSaveSettingsManager_Factory_Impl.create(this.mainPreferenceAutoSaveSettingsManagerProvider);
      this.mainDxChartProvider = MainDxChart_Factory.create(this.selectedSecurityControllerProvider, this.providesDxStudyChartFactoryProvider, this.desktopAppConfigImpl.dxChartEventBusProvider, this.desktopAppConfigImpl.desktopPreferencesProvider, this.messageCenterNotifierProvider, this.desktopAppConfigImpl.desktopEventBusProvider, this.desktopAppConfigImpl.soundEffectsManagerProvider, this.unifiedAccountsManagerProvider, this.provideUnderlyingPositionEntriesMapManagerProvider, this.underlyingWorkingOrderStatusesManagerProvider, this.orderEntryControllerProvider, this.provideOrderEntryServiceProvider, this.provideRemoteDesktopPreferencesProvider, this.warningCancelOrderServiceProvider, this.factoryProvider9, (Provider<PlatformConfigurationManager>) (Provider) this.twPlatformConfigurationManagerProvider);
      this.desktopTransactionControllerProvider = SingleCheck.provider(DesktopTransactionController_Factory.create(this.selectedTransactionsManagerProvider, this.transactionManagerProvider, this.desktopAppConfigImpl.provideAppSessionProvider));
      this.transactionTableViewProvider = TransactionTableView_Factory.create(this.desktopTransactionControllerProvider, this.transactionManagerProvider, this.selectedTransactionsManagerProvider);
      this.transactionHeaderProvider = TransactionHeader_Factory.create(this.desktopTransactionControllerProvider, this.transactionManagerProvider, this.accountComboBoxProvider, this.symbolSearchFieldProvider);
      this.transactionViewProvider = TransactionView_Factory.create(this.transactionManagerProvider, this.transactionTableViewProvider, this.transactionHeaderProvider);
      this.selectedYearToDateSummaryManagerProvider = SingleCheck.provider((Provider) SelectedYearToDateSummaryManager_Factory.create(this.desktopAppConfigImpl.provideRunLoopProvider));
      this.yearToDateSummaryManagerProvider = SingleCheck.provider((Provider) YearToDateSummaryManager_Factory.create(this.desktopAppConfigImpl.provideRunLoopProvider, this.selectedYearToDateSummaryManagerProvider, (Provider) this.provideDesktopTwSessionProvider));
      this.yearToDatePaginatedColumnsManagerProvider = SingleCheck.provider((Provider) YearToDatePaginatedColumnsManager_Factory.create(this.desktopAppConfigImpl.provideRunLoopProvider, this.bouleColumnMetaFactoryProvider, this.bouleColumnTextBundleFactoryProvider));
      this.yearToDateTableManagerProvider = SingleCheck.provider((Provider) YearToDateTableManager_Factory.create(this.desktopAppConfigImpl.provideRunLoopProvider, this.yearToDateSummaryManagerProvider, this.yearToDatePaginatedColumnsManagerProvider, (Provider) this.provideDesktopTwSessionProvider));
      this.yearToDateSummaryViewProvider = YearToDateSummaryView_Factory.create(this.yearToDateTableManagerProvider, this.accountComboBoxProvider, this.bouleColumnMetaFactoryProvider);
      this.accountHistoryViewProvider = AccountHistoryView_Factory.create(this.transactionViewProvider, this.yearToDateSummaryViewProvider);
      this.watchlistPaginatedColumnsManagerProvider = (Provider) WatchlistPaginatedColumnsManager_Factory.create(this.desktopAppConfigImpl.provideRunLoopProvider, this.bouleColumnMetaFactoryProvider, this.bouleColumnTextBundleFactoryProvider);
      this.watchlistTableManagerProvider = (Provider) WatchlistTableManager_Factory.create(this.desktopAppConfigImpl.provideRunLoopProvider, this.bindsQuoteServiceProvider, this.watchlistPaginatedColumnsManagerProvider, this.nestedWatchlistsManagerProvider, this.bouleColumnTextBundleFactoryProvider, this.provideDesktopTwSessionProvider);
      this.watchlistControllerFactoryProvider = SingleCheck.provider(WatchlistControllerFactory_Factory.create(this.provideRemoteDesktopPreferencesProvider, this.bindsQuoteServiceProvider, this.selectedSecurityControllerProvider, this.nestedWatchlistsManagerProvider, (Provider) this.provideDesktopTwSessionProvider, this.withHaltedProvider, this.desktopAppConfigImpl.desktopEventBusProvider, this.bouleColumnMetaFactoryProvider, this.watchlistTableManagerProvider));
      this.watchlistTableViewProvider = WatchlistTableView_Factory.create(this.selectedSecurityControllerProvider, this.desktopAppConfigImpl.desktopEventBusProvider, this.positionHelperProvider);
      this.watchlistCloneViewProvider = WatchlistCloneView_Factory.create(this.nestedWatchlistsManagerProvider);
      this.watchlistImportViewProvider = WatchlistImportView_Factory.create(this.nestedWatchlistsManagerProvider);
      this.watchlistAddViewProvider = WatchlistAddView_Factory.create(this.nestedWatchlistsManagerProvider, this.symbolSearchFieldProvider);
      this.factoryProvider10 = SingleCheck.provider(WatchlistView_Factory_Factory.create(this.watchlistControllerFactoryProvider, this.symbolSearchFieldProvider, this.watchlistTableViewProvider, this.watchlistCloneViewProvider, this.watchlistImportViewProvider, this.watchlistAddViewProvider, this.nestedWatchlistsManagerProvider));
      this.gridChartProvider = GridChart_Factory.create(this.providesDxGridChartFactoryProvider, this.unifiedAccountsManagerProvider, this.provideUnderlyingPositionEntriesMapManagerProvider, this.underlyingWorkingOrderStatusesManagerProvider, this.orderEntryControllerProvider, this.provideOrderEntryServiceProvider, this.desktopAppConfigImpl.desktopPreferencesProvider, this.desktopAppConfigImpl.desktopEventBusProvider, this.warningCancelOrderServiceProvider, (Provider<PlatformConfigurationManager>) (Provider) this.twPlatformConfigurationManagerProvider);
      this.gridChartViewProvider = GridChartView_Factory.create(this.activeFuturesProvider, this.quotePillViewProvider, this.gridChartProvider, this.bindsQuoteServiceProvider, this.desktopAppConfigImpl.desktopPreferencesProvider, this.tastychartsStateProvider);
      this.tastychartsContainerViewProvider = SingleCheck.provider(TastychartsContainerView_Factory.create(this.desktopAppConfigImpl.windowDimensionManagerProvider, this.gridChartViewProvider, this.desktopAppConfigImpl.desktopPreferencesProvider, this.tastychartsStateProvider));
      this.tastychartsPopupProvider = TastychartsPopup_Factory.create(this.desktopAppConfigImpl.windowDimensionManagerProvider, this.desktopAppConfigImpl.desktopPreferencesProvider, this.tastychartsStateProvider, this.tastychartsContainerViewProvider);
      this.tastychartsEmbeddedViewProvider = TastychartsEmbeddedView_Factory.create(this.tastychartsStateProvider, this.tastychartsContainerViewProvider, this.tastychartsPopupProvider);
      this.tastyLiveVideoViewProvider = TastyLiveVideoView_Factory.create(this.webViewFactoryProvider, this.desktopAppConfigImpl.provideTastyliveStreamsUrlProvider);
      this.tastyLiveMediaViewProvider = TastyLiveMediaView_Factory.create(this.tastyLiveVideoViewProvider);
      this.researchViewProvider = ResearchView_Factory.create(this.microFrontendHelperFactoryProvider, this.orderStarterProvider, this.desktopAppConfigImpl.provideRunLoopProvider, (Provider<JsonBuilderFactory>) (Provider) this.jsonBuilderFactoryImplProvider);
      this.backtestViewProvider = SingleCheck.provider(BacktestView_Factory.create(this.microFrontendHelperFactoryProvider));
      this.fixedIncomeViewProvider = FixedIncomeView_Factory.create(this.microFrontendHelperFactoryProvider);
      this.webChartViewProvider = WebChartView_Factory.create(this.microFrontendHelperFactoryProvider, this.desktopAppConfigImpl.provideRunLoopProvider, (Provider<JsonBuilderFactory>) (Provider) this.jsonBuilderFactoryImplProvider);
    }

    private void initialize7() {
      this.onboardingIncompleteBannerProvider = OnboardingIncompleteBanner_Factory.create(this.webHandoffProvider, this.webViewServiceProvider, this.analyticsManagerProvider);
      this.tastyFxViewProvider = TastyFxView_Factory.create(this.microFrontendHelperFactoryProvider, (Provider<JsonResponseConverter>) (Provider) desktopAppConfigImpl.jsonResponseConverterImplProvider, (Provider<JsonBuilderFactory>) (Provider) this.jsonBuilderFactoryImplProvider, this.onboardingIncompleteBannerProvider);
      this.predictDisclosureViewProvider = PredictDisclosureView_Factory.create(desktopAppConfigImpl.hostServicesProvider, this.webViewServiceProvider, this.analyticsManagerProvider);
      this.centerPanelProvider = CenterPanel_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, (Provider<TradeSession>) (Provider) this.provideDesktopTwSessionProvider, desktopAppConfigImpl.desktopPreferencesProvider, desktopAppConfigImpl.desktopEventBusProvider, this.tradePanelProvider, this.positionViewProvider, this.orderStatusesViewProvider, this.mainDxChartProvider, this.accountHistoryViewProvider, this.factoryProvider10, this.tastychartsEmbeddedViewProvider, this.orderEntryControllerProvider, desktopAppConfigImpl.windowDimensionManagerProvider, this.tastyLiveMediaViewProvider, this.researchViewProvider, this.analyticsManagerProvider, this.backtestViewProvider, this.fixedIncomeViewProvider, this.cachingContentStackServiceProvider, (Provider<PlatformConfigurationManager>) (Provider) this.twPlatformConfigurationManagerProvider, this.webChartViewProvider, this.tastyFxViewProvider, this.tastyFxServiceProvider, this.predictDisclosureViewProvider);
      this.accountControllerProvider = SingleCheck.provider(AccountController_Factory.create(this.provideDesktopTwSessionProvider, desktopAppConfigImpl.provideAppSessionProvider, this.selectedAccountsManagerProvider, this.accountStatisticsUpdateManagerProvider));
      this.currentAccountIndicatorProvider = CurrentAccountIndicator_Factory.create(this.accountControllerProvider);
      this.editableAccountShapeViewProvider = EditableAccountShapeView_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, this.accountShapeViewProvider);
      this.accountDescriptionIndicatorCellProvider = AccountDescriptionIndicatorCell_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, this.accountShapeViewProvider, this.editableAccountShapeViewProvider);
      this.factoryProvider11 = AccountDescriptionIndicatorCell_Factory_Impl.create(this.accountDescriptionIndicatorCellProvider);
      this.accountTablePaginatedColumnsManagerProvider = SingleCheck.provider((Provider) AccountTablePaginatedColumnsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, this.bouleColumnMetaFactoryProvider, this.bouleColumnTextBundleFactoryProvider));
      this.accountTableManagerProvider = SingleCheck.provider((Provider) AccountTableManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, this.selectedAccountsManagerProvider, this.accountStatisticsUpdateManagerProvider, this.accountTablePaginatedColumnsManagerProvider));
      this.accountsTableViewProvider = AccountsTableView_Factory.create(this.accountControllerProvider, this.currentAccountIndicatorProvider, this.factoryProvider11, this.bouleColumnMetaFactoryProvider, this.accountTableManagerProvider, this.accountStatisticsUpdateManagerProvider);
      this.mainBodyContainerProvider = MainBodyContainer_Factory.create(this.selectedAccountsManagerProvider, this.centerHeaderProvider, this.centerPanelProvider, this.accountsTableViewProvider);
      this.miniDxChartProvider = MiniDxChart_Factory.create(this.selectedSecurityControllerProvider, this.providesDxMiniChartFactoryProvider, this.unifiedAccountsManagerProvider, this.provideUnderlyingPositionEntriesMapManagerProvider, this.underlyingWorkingOrderStatusesManagerProvider, this.orderEntryControllerProvider, this.provideOrderEntryServiceProvider, this.warningCancelOrderServiceProvider, (Provider<PlatformConfigurationManager>) (Provider) this.twPlatformConfigurationManagerProvider);
      this.miniDxChartCollapsiblePanelProvider = MiniDxChartCollapsiblePanel_Factory.create(this.miniDxChartProvider, desktopAppConfigImpl.provideAppSessionProvider);
      this.symbolDetailViewProvider = SymbolDetailView_Factory.create(this.selectedSecurityControllerProvider, this.equitiesOvernightTradingSessionsManagerProvider, this.optionsTradingSessionsManagerProvider);
      this.desktopSelectedPositionsManagerProvider = SingleCheck.provider(DesktopSelectedPositionsManager_Factory.create(this.selectedPositionsManagerProvider));
      this.positionDetailControllerProvider = SingleCheck.provider(PositionDetailController_Factory.create(this.provideRemoteDesktopPreferencesProvider, this.unifiedAccountsManagerProvider, this.bindsQuoteServiceProvider, this.accountStatisticsUpdateManagerProvider, this.desktopSelectedPositionsManagerProvider));
      this.positionDetailTableViewProvider = PositionDetailTableView_Factory.create(this.positionDetailControllerProvider, this.positionActionsContextMenuProvider, this.accountShapeViewProvider, this.bouleColumnMetaFactoryProvider, this.selectedPositionsManagerProvider);
      this.selectedSecurityTextProvider = SelectedSecurityText_Factory.create(this.selectedSecurityControllerProvider);
      this.positionDetailViewProvider = PositionDetailView_Factory.create(this.positionDetailTableViewProvider, this.positionDetailControllerProvider, this.selectedSecurityTextProvider);
      this.orderStatusStateFilterWrapperProvider = OrderStatusStateFilterWrapper_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, this.provideRemoteDesktopPreferencesProvider);
      this.orderStatusesManagerProvider = OrderStatusesManager_Factory.create(this.underlyingOrderStatusesManagerProvider, (Provider<OrderStatusService>) (Provider) this.twOrderStatusServiceProvider, this.selectedAccountsManagerProvider, this.orderStatusStateFilterWrapperProvider);
      this.cancelOrdersManagerProvider = SingleCheck.provider((Provider) CancelOrdersManager_Factory.create(this.provideOrderEntryServiceProvider, this.selectedAccountsManagerProvider, this.selectedSecurityManagerProvider));
      this.orderHistoryMiniControllerProvider = SingleCheck.provider(OrderHistoryMiniController_Factory.create(this.provideThrottledAccountServiceProvider, (Provider<TradeSession>) (Provider) this.provideDesktopTwSessionProvider, this.provideRemoteDesktopPreferencesProvider, this.selectedSecurityControllerProvider, this.orderStatusesManagerProvider, this.cancelOrdersManagerProvider));
      this.symbolFilterToggleTextProvider = SymbolFilterToggleText_Factory.create(this.selectedSecurityControllerProvider);
      this.orderStatusViewProvider = OrderStatusView_Factory.create(this.accountShapeViewProvider, this.marketOrFillPriceViewProvider);
      this.orderHistoryMiniViewProvider = OrderHistoryMiniView_Factory.create(this.orderHistoryMiniControllerProvider, this.symbolFilterToggleTextProvider, this.orderStatusViewProvider, this.analyticsManagerProvider);
      this.symbolOverviewTabProvider = SymbolOverviewTab_Factory.create(this.orderEntryControllerProvider, this.provideRemoteDesktopPreferencesProvider, this.miniDxChartCollapsiblePanelProvider, this.symbolDetailViewProvider, this.positionDetailViewProvider, this.orderHistoryMiniViewProvider);
      this.twQuoteAlertServiceProvider = SingleCheck.provider((Provider) TwQuoteAlertService_Factory.create(this.providesVastHttpClientProvider, this.jsonBuilderFactoryImplProvider));
      this.quoteAlertsManagerProvider = SingleCheck.provider((Provider) QuoteAlertsManager_Factory.create(this.twQuoteAlertServiceProvider, this.twQuoteAlertStreamerProvider, desktopAppConfigImpl.provideRunLoopProvider, this.selectedSecurityManagerProvider, this.provideDesktopTwSessionProvider, this.bindsQuoteServiceProvider));
      this.quoteAlertFormViewProvider = QuoteAlertFormView_Factory.create(this.selectedSecurityControllerProvider, this.quoteAlertsManagerProvider, this.symbolSearchFieldProvider);
      this.quoteAlertsTabProvider = QuoteAlertsTab_Factory.create(this.quoteAlertsManagerProvider, this.quoteAlertFormViewProvider);
      this.analysisSecurityPillViewProvider = AnalysisSecurityPillView_Factory.create(this.curveAnalysisManagerProvider, this.curveAnalysisStateProvider);
      this.rowProvider = AnalysisControlEntryTable_Row_Factory.create(this.positionActionsContextMenuProvider, this.selectedPositionsManagerProvider, this.orderEntryFocusManagerProvider, this.orderEntryLegSelectionTrackerProvider, this.orderLegActionsContextMenuProvider);
      this.rowFactoryProvider = AnalysisControlEntryTable_RowFactory_Impl.create(this.rowProvider);
      this.analysisControlEntryTableProvider = AnalysisControlEntryTable_Factory.create(this.curveAnalysisManagerProvider, this.accountShapeViewProvider, this.rowFactoryProvider);
      this.analysisControlEntryTableContainerProvider = AnalysisControlEntryTableContainer_Factory.create(this.curveControllerProvider, this.analysisControlEntryTableProvider);
      this.highlightDateCellProvider = AnalysisControlDatePicker_HighlightDateCell_Factory.create(this.curveAnalysisSecurityEntriesStateProvider);
      this.analysisControlDatePickerProvider = AnalysisControlDatePicker_Factory.create(this.curveAnalysisStateProvider, this.highlightDateCellProvider);
      this.analysisControlImplVolMutatorProvider = AnalysisControlImplVolMutator_Factory.create(this.curveAnalysisSecurityEntriesStateProvider, this.curveAnalysisStateProvider, this.curveAnalysisManagerProvider);
      this.analysisControlTheoSpotPriceMutatorProvider = AnalysisControlTheoSpotPriceMutator_Factory.create(this.curveAnalysisManagerProvider, this.curveAnalysisStateProvider, this.curveAnalysisStatisticsProvider, this.orderEntryLoadingStateProvider);
      this.analysisControlSettingsViewProvider = AnalysisControlSettingsView_Factory.create(this.curveControllerProvider, this.curveAnalysisManagerProvider);
      this.analysisControlPanelContainerViewProvider = AnalysisControlPanelContainerView_Factory.create(this.curveControllerProvider, this.analysisControlEntryTableContainerProvider, this.analysisControlSettingsViewProvider);
      this.tastyLiveRightSidebarProvider = TastyLiveRightSidebar_Factory.create(this.positionDetailViewProvider, this.orderHistoryMiniViewProvider, this.tastyLiveVideoViewProvider);
      this.factoryProvider12 = SingleCheck.provider(WatchlistSidebarView_Factory_Factory.create(this.watchlistControllerFactoryProvider, this.symbolSearchFieldProvider, this.watchlistTableViewProvider, this.selectedSecurityControllerProvider, desktopAppConfigImpl.desktopEventBusProvider, this.positionHelperProvider));
      this.orderChainsControllerProvider = SingleCheck.provider(OrderChainsController_Factory.create(this.selectedSecurityControllerProvider, this.selectedAccountsManagerProvider, this.orderChainsStatisticsUpdaterProvider, this.orderChainServiceProvider, this.orderChainMessageHandlerProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.descriptionCellProvider = DescriptionCell_Factory.create(this.accountShapeViewProvider, (Provider<TradeSession>) (Provider) this.provideDesktopTwSessionProvider);
      this.orderChainsSnapshotStageProvider = SingleCheck.provider(OrderChainsSnapshotStage_Factory.create(this.accountShapeViewProvider, (Provider<TradeSession>) (Provider) this.provideDesktopTwSessionProvider, desktopAppConfigImpl.windowDimensionManagerProvider));
      this.orderChainsTableViewProvider = OrderChainsTableView_Factory.create(this.orderChainsControllerProvider, this.descriptionCellProvider, this.positionActionsContextMenuProvider, this.selectedPositionsManagerProvider, (Provider<TradeSession>) (Provider) this.provideDesktopTwSessionProvider, this.orderChainsSnapshotStageProvider);
      this.orderChainsFilterProvider = OrderChainsFilter_Factory.create(this.orderChainsControllerProvider);
      this.orderChainsSidebarViewProvider = OrderChainsSidebarView_Factory.create(this.orderChainsTableViewProvider, this.orderChainsControllerProvider);
      this.refinitivNewsServiceProvider = SingleCheck.provider((Provider) RefinitivNewsService_Factory.create(this.refinitivProxyClientProvider));
      this.providesNewsServiceProvider = DoubleCheck.provider((Provider) this.refinitivNewsServiceProvider);
      this.newsManagerProvider = SingleCheck.provider((Provider) NewsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, this.providesNewsServiceProvider));
      this.externalNewsStoryPopupProvider = ExternalNewsStoryPopup_Factory.create(this.refinitivNewsServiceProvider, desktopAppConfigImpl.windowDimensionManagerProvider, (Provider<PlatformConfigurationManager>) (Provider) this.twPlatformConfigurationManagerProvider);
      this.factoryProvider13 = ExternalNewsStoryPopup_Factory_Impl.create(this.externalNewsStoryPopupProvider);
      this.externalNewsViewProvider = ExternalNewsView_Factory.create(this.newsManagerProvider, this.factoryProvider13, this.selectedSecurityManagerProvider);
      this.rightSidebarBodyProvider = RightSidebarBody_Factory.create(desktopAppConfigImpl.windowDimensionManagerProvider, this.rightSidebarControllerProvider, this.symbolOverviewTabProvider, this.quoteAlertsTabProvider, this.analysisControlPanelContainerViewProvider, this.tastyLiveRightSidebarProvider, this.orderHistoryMiniViewProvider, this.factoryProvider12, this.orderChainsSidebarViewProvider, this.externalNewsViewProvider, this.analyticsManagerProvider);
      this.orderStatusMessageViewProvider = OrderStatusMessageView_Factory.create(this.marketOrFillPriceViewProvider);
      this.messageCenterControllerProvider = SingleCheck.provider(MessageCenterController_Factory.create(this.provideOrderStatusesMonitorProvider, desktopAppConfigImpl.soundEffectsManagerProvider, this.messageCenterNotifierProvider, this.messageToCustomerMonitorProvider, this.quoteAlertsManagerProvider, this.orderEntryControllerProvider, this.orderStatusMessageViewProvider, this.unifiedAccountsManagerProvider));
      this.recentSymbolViewProvider = RecentSymbolView_Factory.create(this.provideRemoteDesktopPreferencesProvider, this.recentSymbolsManagerProvider, this.bindsQuoteServiceProvider);
      this.logoutAlertHelperProvider = SingleCheck.provider(LogoutAlertHelper_Factory.create(this.mainTradingControllerProvider, (Provider<PlatformConfigurationManager>) (Provider) this.twPlatformConfigurationManagerProvider));
      this.bindsTwQuoteStreamerManagerProvider = DoubleCheck.provider((Provider) this.dxFeedNativeQuoteStreamerManagerProvider);
      this.connectionStatusManagerProvider = SingleCheck.provider((Provider) ConnectionStatusManager_Factory.create(this.provideStreamerManagerProvider, this.bindsTwQuoteStreamerManagerProvider, (Provider) this.provideDesktopTwSessionProvider, desktopAppConfigImpl.httpNetworkFailureTrackerProvider, desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.statusHeaderViewProvider = StatusHeaderView_Factory.create(this.logoutAlertHelperProvider, this.connectionStatusManagerProvider, desktopAppConfigImpl.marketTimeManagerProvider2, desktopAppConfigImpl.hostServicesProvider);
      this.logoProvider = Logo_Factory.create(desktopAppConfigImpl.hostServicesProvider);
      this.attachedLeftSidebarProvider = AttachedLeftSidebar_Factory.create(this.messageCenterControllerProvider, this.recentSymbolViewProvider, this.statusHeaderViewProvider, this.factoryProvider12, this.logoProvider, IgLogo_Factory.create(), this.dashboardControllerProvider, this.analyticsManagerProvider, this.webHandoffProvider, this.webViewServiceProvider, (Provider<PlatformConfigurationManager>) (Provider) this.twPlatformConfigurationManagerProvider);
      this.detachedRightSidebarHeaderProvider = DetachedRightSidebarHeader_Factory.create(this.rightSidebarControllerProvider, this.symbolSearchProvider, this.selectedSecurityControllerProvider);
      this.detachedSidebarProvider = DetachedSidebar_Factory.create(this.detachedRightSidebarHeaderProvider);
      this.detachedSidebarPopupProvider = DetachedSidebarPopup_Factory.create(this.rightSidebarControllerProvider, this.detachedSidebarProvider, desktopAppConfigImpl.windowDimensionManagerProvider, (Provider<PlatformConfigurationManager>) (Provider) this.twPlatformConfigurationManagerProvider);
      this.attachedRightSidebarHeaderProvider = AttachedRightSidebarHeader_Factory.create(this.rightSidebarControllerProvider, this.symbolSearchProvider);
      this.attachedRightSidebarProvider = AttachedRightSidebar_Factory.create(this.attachedRightSidebarHeaderProvider);
      this.callToActionManagerProvider = SingleCheck.provider((Provider) CallToActionManager_Factory.create(this.twSessionServiceProvider, this.provideDesktopTwSessionProvider, desktopAppConfigImpl.provideRunLoopProvider, this.provideDesktopTwSessionProvider));
      this.w8BenRecertificationAlertProvider = W8BenRecertificationAlert_Factory.create(this.webHandoffProvider, this.webViewServiceProvider);
      this.unfundedAccountAlertProvider = UnfundedAccountAlert_Factory.create(this.webHandoffProvider, this.webViewServiceProvider, this.analyticsManagerProvider, this.cachingContentStackServiceProvider);
      this.mainTradingViewProvider = MainTradingView_Factory.create(this.orderEntryControllerProvider, this.mainTradingControllerProvider, this.mainBodyContainerProvider, this.rightSidebarBodyProvider, this.attachedLeftSidebarProvider, this.detachedSidebarPopupProvider, this.attachedRightSidebarProvider, desktopAppConfigImpl.windowDimensionManagerProvider, this.logoutAlertHelperProvider, this.callToActionManagerProvider, this.w8BenRecertificationAlertProvider, this.unfundedAccountAlertProvider);
      this.mainStageNameHelperProvider = SingleCheck.provider(MainStageNameHelper_Factory.create(this.provideBrokerDetailsProvider, (Provider<AppTwSession>) (Provider) this.provideDesktopTwSessionProvider, this.provideAppSessionSupplierProvider, (Provider<PlatformConfigurationManager>) (Provider) this.twPlatformConfigurationManagerProvider));
      this.complexOrderStatusManagerProvider = SingleCheck.provider((Provider) ComplexOrderStatusManager_Factory.create(this.twComplexOrderStatusServiceProvider));
      this.desktopComplexOrderManagerCallbacksProvider = SingleCheck.provider(DesktopComplexOrderManagerCallbacks_Factory.create(this.bracketOrderEntryControllerProvider, this.orderEntryControllerProvider, this.pairsTradingControllerProvider));
      this.provideComplexOrderManagerUiCallbacksProvider = DoubleCheck.provider((Provider) this.desktopComplexOrderManagerCallbacksProvider);
      this.complexOrderManagerProvider = SingleCheck.provider((Provider) ComplexOrderManager_Factory.create(this.twComplexOrderEntryServiceProvider, this.provideComplexOrderManagerUiCallbacksProvider, this.bracketOrderEntryManagerProvider, this.provideUnderlyingPositionEntriesMapManagerProvider));
      this.desktopOrderStatusManagementControllerProvider = SingleCheck.provider(DesktopOrderStatusManagementController_Factory.create(this.orderEntryManagerProvider, this.orderEntryControllerProvider, this.sharedCryptoTradingControllerProvider));
      this.manageOrderStatusActionMenuFactoryProvider = SingleCheck.provider((Provider) ManageOrderStatusActionMenuFactory_Factory.create(this.warningCancelOrderServiceProvider, this.complexOrderStatusManagerProvider, this.complexOrderManagerProvider, this.conditionalOrderEntryManagerProvider, this.desktopOrderStatusManagementControllerProvider));
      this.twJournalOrderConverterProvider = SingleCheck.provider((Provider) TwJournalOrderConverter_Factory.create(desktopAppConfigImpl.desktopPlatformDetailsProvider, this.twOrderEntryServiceProvider));
      this.provideFollowFeedPublishServiceProvider = SingleCheck.provider((Provider) TradePublishModule_ProvideFollowFeedPublishServiceFactory.create(this.followHttpClientProvider, this.jsonBuilderFactoryImplProvider, this.twJournalOrderConverterProvider));
      this.followFeedTradePublishHelperProvider = SingleCheck.provider((Provider) FollowFeedTradePublishHelper_Factory.create(this.provideFollowFeedPublishServiceProvider, this.strategyPlayDetectionServiceProvider, this.profitabilityServiceProvider, this.popServiceProvider, this.bindsQuoteServiceProvider, this.followSessionProvider));
      this.followFeedOrderStatusActionMenuFactoryProvider = SingleCheck.provider((Provider) FollowFeedOrderStatusActionMenuFactory_Factory.create(this.manageOrderStatusActionMenuFactoryProvider, this.followFeedTradePublishHelperProvider));
      this.customOrderStatusViewProvider = ComplexOrderStatusNode_CustomOrderStatusView_Factory.create(this.accountShapeViewProvider, this.marketOrFillPriceViewProvider);
      this.platformDefaultSymbolSettingsFieldProvider = PlatformDefaultSymbolSettingsField_Factory.create(this.provideRemoteDesktopPreferencesProvider, this.symbolSearchFieldProvider);
      this.generalSettingsViewProvider = GeneralSettingsView_Factory.create(this.provideRemoteDesktopPreferencesProvider, desktopAppConfigImpl.provideAppSessionProvider, desktopAppConfigImpl.desktopPreferencesProvider, this.bindsQuoteServiceProvider, this.platformDefaultSymbolSettingsFieldProvider);
      this.accountPreferenceTableViewProvider = AccountPreferenceTableView_Factory.create(this.accountControllerProvider, this.currentAccountIndicatorProvider, this.factoryProvider11, this.bouleColumnMetaFactoryProvider);
      this.accountBetaWeightSettingsFieldProvider = AccountBetaWeightSettingsField_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, this.symbolSearchFieldProvider);
      this.accountAccountSettingsViewProvider = AccountAccountSettingsView_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, this.accountPreferenceTableViewProvider, this.accountBetaWeightSettingsFieldProvider, this.webHandoffProvider, desktopAppConfigImpl.providesTwEnvironmentProvider);
      this.accountSummaryColumnSettingsViewProvider = AccountSummaryColumnSettingsView_Factory.create(this.provideRemoteDesktopPreferencesProvider, this.bouleColumnMetaFactoryProvider);
      this.symbolDetailsColumnSettingsViewProvider = SymbolDetailsColumnSettingsView_Factory.create(this.provideRemoteDesktopPreferencesProvider, this.bouleColumnMetaFactoryProvider);
      this.accountSettingsViewProvider = AccountSettingsView_Factory.create(this.accountAccountSettingsViewProvider, this.provideRemoteDesktopPreferencesProvider, this.accountSummaryColumnSettingsViewProvider, this.symbolDetailsColumnSettingsViewProvider, this.bouleColumnMetaFactoryProvider);
      this.tradeDisplaySettingsTopViewProvider = TradeDisplaySettingsTopView_Factory.create(desktopAppConfigImpl.provideAppSessionProvider);
      this.tradeDisplaySettingsOrderEntryStatisticsViewProvider = TradeDisplaySettingsOrderEntryStatisticsView_Factory.create(this.provideRemoteDesktopPreferencesProvider);
    }

    private void initialize8() {
      this.tradeDisplaySettingsViewProvider = TradeDisplaySettingsView_Factory.create(tradeDisplaySettingsTopViewProvider, tradeDisplaySettingsOrderEntryStatisticsViewProvider);
      this.tradeOrderSettingsViewProvider = TradeOrderSettingsView_Factory.create(desktopAppConfigImpl.provideAppSessionProvider);
      this.tradeStocksSettingsViewProvider = TradeStocksSettingsView_Factory.create(desktopAppConfigImpl.provideAppSessionProvider);
      this.tradeOptionsSettingsViewProvider = TradeOptionsSettingsView_Factory.create(desktopAppConfigImpl.provideAppSessionProvider);
      this.tradeFuturesSettingsViewProvider = TradeFuturesSettingsView_Factory.create(desktopAppConfigImpl.provideAppSessionProvider);
      this.tradeSettingsViewProvider = TradeSettingsView_Factory.create(tradeDisplaySettingsViewProvider, tradeOrderSettingsViewProvider, tradeStocksSettingsViewProvider, tradeOptionsSettingsViewProvider, tradeFuturesSettingsViewProvider);
      this.capReqPortfolioReportsColumnConfigurationViewProvider = CapReqPortfolioReportsColumnConfigurationView_Factory.create(provideRemoteDesktopPreferencesProvider, bouleColumnTextBundleFactoryProvider);
      this.positionReportsSettingsViewProvider = PositionReportsSettingsView_Factory.create(capReqPortfolioReportsColumnConfigurationViewProvider);
      this.watchlistManagementViewProvider = WatchlistManagementView_Factory.create(bindsQuoteServiceProvider, nestedWatchlistsManagerProvider, symbolSearchFieldProvider, quotePillViewProvider);
      this.watchlistCsvImportViewProvider = WatchlistCsvImportView_Factory.create(nestedWatchlistsManagerProvider);
      this.watchlistListsSettingsViewProvider = WatchlistListsSettingsView_Factory.create(watchlistManagementViewProvider, watchlistCsvImportViewProvider);
      this.watchlistSettingsViewProvider = WatchlistSettingsView_Factory.create(provideRemoteDesktopPreferencesProvider, watchlistListsSettingsViewProvider, bouleColumnMetaFactoryProvider);
      this.chartSettingsViewProvider = ChartSettingsView_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, provideRemoteDesktopPreferencesProvider);
      this.twCommunicationPreferenceServiceProvider = SingleCheck.provider(TwCommunicationPreferenceService_Factory.create(twHttpClientProvider, jsonBuilderFactoryImplProvider));
      this.communicationsSettingsViewProvider = CommunicationsSettingsView_Factory.create(twCommunicationPreferenceServiceProvider, (Provider) provideDesktopTwSessionProvider);
      this.soundSettingsViewProvider = SoundSettingsView_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, desktopAppConfigImpl.soundEffectsManagerProvider);
      this.provideSettingsViewsProvider = SingleCheck.provider(AppSettingsModule_ProvideSettingsViewsFactory.create(generalSettingsViewProvider, accountSettingsViewProvider, tradeSettingsViewProvider, positionReportsSettingsViewProvider, watchlistSettingsViewProvider, chartSettingsViewProvider, communicationsSettingsViewProvider, soundSettingsViewProvider));
      this.appSettingsPaneProvider = AppSettingsPane_Factory.create(provideSettingsViewsProvider);
      this.followControllerProvider = SingleCheck.provider(FollowController_Factory.create(followManagerProvider));
      this.quoteLastIconTextProvider = QuoteLastIconText_Factory.create(bindsQuoteServiceProvider);
      this.followQuoteLastTickCellProvider = FollowQuoteLastTickCell_Factory.create(quoteLastIconTextProvider);
      this.followTradesTableViewProvider = FollowTradesTableView_Factory.create(followControllerProvider, followQuoteLastTickCellProvider);
      this.followTradeDetailViewProvider = FollowTradeDetailView_Factory.create(followControllerProvider, orderEntryManagerProvider, orderEntryControllerProvider, desktopAppConfigImpl.provideAppSessionProvider, analyticsManagerProvider);
    }

    @Override
    public AppTwSession getTwSession() {
      return provideDesktopTwSessionProvider.get();
    }

    @Override
    public TwSessionService getTwSessionService() {
      return twSessionServiceProvider.get();
    }

    @Override
    public DeltaEtfEquivalentColumnRender.Factory getDeltaEtfEquivalentFactory() {
      return factoryProvider.get();
    }

    @Override
    public QuoteService getQuoteService() {
      return bindsQuoteServiceProvider.get();
    }

    @Override
    public BrokerageLoginManager getBrokerageLoginManager() {
      return provideBrokerageLoginManagerProvider.get();
    }

    @Override
    public OrderEntryController getOrderEntryController() {
      return orderEntryControllerProvider.get();
    }

    @Override
    public ActiveTraderController getActiveTraderController() {
      return activeTraderControllerProvider.get();
    }

    @Override
    public SelectedAccountsManager getSelectedAccountsManager() {
      return selectedAccountsManagerProvider.get();
    }

    @Override
    public UnifiedAccountsManager getUnifiedAccountsManager() {
      return unifiedAccountsManagerProvider.get();
    }

    @Override
    public TradingSessionStarter getTradingSessionStarter() {
      return userTradingSessionStarter();
    }

    @Override
    public DesktopSelectedPositionsManager getDesktopSelectedPositionsManager() {
      return desktopSelectedPositionsManagerProvider.get();
    }

    @Override
    public DesktopTwSession getDesktopTwSession() {
      return provideDesktopTwSessionProvider.get();
    }

    @Override
    public BracketOrderEntryController getBracketOrderEntryController() {
      return bracketOrderEntryControllerProvider.get();
    }

    @Override
    public OrderStatusActionsContextMenu createOrderStatusActionsContextMenu() {
      return OrderStatusActionsContextMenu_Factory.newInstance(followFeedOrderStatusActionMenuFactoryProvider.get(), futuresRollMenuItemProvider, customOrderStatusViewProvider, desktopOrderStatusManagementControllerProvider.get());
    }

    @Override
    public AppSettings createSettingsViews() {
      return AppSettings_Factory.newInstance(appSettingsPaneProvider);
    }

    @Override
    public StartOrderHelper getStartOrderHelper() {
      return new StartOrderHelper(orderEntryControllerProvider.get(), sharedCryptoTradingControllerProvider.get());
    }

    @Override
    public MessageCenterController getMessageCenterController() {
      return messageCenterControllerProvider.get();
    }

    @Override
    public TheoAccountProfitLossManager getTheo() {
      return theoAccountProfitLossManagerProvider.get();
    }

    @Override
    public SelectedSecurityManager getSelectedSecurityManager() {
      return selectedSecurityManagerProvider.get();
    }

    @Override
    public NestedWatchlistsManager getNestedWatchlistsManager() {
      return nestedWatchlistsManagerProvider.get();
    }

    @Override
    public RightSidebarController getRightSidebarController() {
      return rightSidebarControllerProvider.get();
    }

    @Override
    public FollowView createFollowView() {
      return new FollowView(followControllerProvider.get(), symbolSearchFieldProvider, followTradesTableViewProvider, followTradeDetailViewProvider);
    }

    @Override
    public FollowFeedOrderStatusActionMenuFactory getFollowFeedMenuFactory() {
      return followFeedOrderStatusActionMenuFactoryProvider.get();
    }

    @Override
    public void inject(DesktopInvalidSessionHandler.SessionDialogManager manager) {
      injectSessionDialogManager(manager);
    }

    @CanIgnoreReturnValue
    private TradeSessionInitializerController injectTradeSessionInitializerController(
        TradeSessionInitializerController instance) {
      TradeSessionInitializerController_MembersInjector.injectEventBus(instance, desktopAppConfigImpl.desktopEventBusProvider.get());
      TradeSessionInitializerController_MembersInjector.injectLoginManager(instance, provideBrokerageLoginManagerProvider.get());
      TradeSessionInitializerController_MembersInjector.injectSessionManager(instance, desktopTwSessionManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DesktopInvalidSessionHandler.SessionDialogManager injectSessionDialogManager(
        DesktopInvalidSessionHandler.SessionDialogManager instance) {
      DesktopInvalidSessionHandler_SessionDialogManager_MembersInjector.injectMainTradingController(instance, mainTradingControllerProvider.get());
      DesktopInvalidSessionHandler_SessionDialogManager_MembersInjector.injectTwLoginManager(instance, desktopTwLoginManagerProvider.get());
      DesktopInvalidSessionHandler_SessionDialogManager_MembersInjector.injectTwSessionManager(instance, desktopTwSessionManagerProvider.get());
      DesktopInvalidSessionHandler_SessionDialogManager_MembersInjector.injectOtpManager(instance, desktopOtpManagerProvider.get());
      return instance;
    }
  }

  /*
   * Generated Dagger component. The AdminConfig implementation wires its field providers
   * together in initialize3 to build the order entry, curve, pro table, watchlist and
   * dashboard objects.
   */
  private static final class AdminConfigImpl implements AdminConfig {
    private final AdminModule adminModule;

    private final DesktopAppConfigImpl desktopAppConfigImpl;

    private Provider<AppTwSession> provideAppTwSessionProvider;

    private Provider<OkHttpClientImpl> okHttpClientImplProvider;

    private Provider<TwSession> provideTwSessionProvider;

    private Provider<AsyncTaskService> asyncTaskServiceProvider;

    private Provider<TwHttpClient> twHttpClientProvider;

    private Provider<TwSessionService> twSessionServiceProvider;

    private Provider<DeltaEtfEquivalentColumnRender.Factory> factoryProvider;

    private Provider<TwHttpClient> providesVastHttpClientProvider;

    private Provider<TwMarketMetricsParser> twMarketMetricsParserProvider;

    private Provider<TwMarketMetricQuoteSnapshotService> twMarketMetricQuoteSnapshotServiceProvider;

    private Provider<TwUnderlyingQuoteSnapshotService> twUnderlyingQuoteSnapshotServiceProvider;

    private Provider<QuoteSnapshotService<UnderlyingQuote>> providesUnderlyingQuoteQuoteSnapshotServiceProvider;

    private Provider<DxFeedNativeQuoteStreamerImpl> dxFeedNativeQuoteStreamerImplProvider;

    private Provider<DxFeedNativeStreamer> bindsQuoteStreamerProvider;

    private Provider<DxFeedNativeQuoteService> dxFeedNativeQuoteServiceProvider;

    private Provider<QuoteService> bindsQuoteServiceProvider;

    private Provider<JsonBuilderFactoryImpl> jsonBuilderFactoryImplProvider;

    private Provider<TwPreferenceService> twPreferenceServiceProvider;

    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

    private Provider<Supplier<DesktopTwSession>> provideAppTwSessionSupplierProvider;

    private Provider<RemoteDesktopPreferencesPlugin> remoteDesktopPreferencesPluginProvider;

    private Provider<Supplier<AppSession>> provideAppTwSessionSupplierProvider2;

    private Provider<SoundPreferencesPlugin> soundPreferencesPluginProvider;

    private Provider<TastyworksPreferencesPlugin> tastyworksPreferencesPluginProvider;

    private Provider<ActiveTraderPreferencesPlugin> activeTraderPreferencesPluginProvider;

    private Provider<ChartSupportPreferencesPlugin> chartSupportPreferencesPluginProvider;

    private Provider<PairsTradingPreferencesPlugin> pairsTradingPreferencesPluginProvider;

    private Provider<CurveAnalysisState> curveAnalysisStateProvider;

    private Provider<CurveAnalysisPreferencesPlugin> curveAnalysisPreferencesPluginProvider;

    private Provider<Set<PreferenceNamespacePlugin>> providePreferenceNamespacePluginsProvider;

    private Provider<CommonAppsPreferencesPlugin> commonAppsPreferencesPluginProvider;

    private Provider<ActivityPreferencesPlugin> activityPreferencesPluginProvider;

    private Provider<OrderEntryViewPreferencesPlugin> orderEntryViewPreferencesPluginProvider;

    private Provider<TradingPreferencesPlugin> tradingPreferencesPluginProvider;

    private Provider<AccountPreferencesPlugin> accountPreferencesPluginProvider;

    private Provider<Set<PreferenceNamespacePlugin>> providePreferenceNamespacePluginsProvider2;

    private Provider<Set<PreferenceNamespacePlugin>> setOfPreferenceNamespacePluginProvider;

    private Provider<PreferenceManager> preferenceManagerProvider;

    private Provider<DesktopDeviceChallengeManager> desktopDeviceChallengeManagerProvider;

    private Provider<VerificationRequiredDialog> verificationRequiredDialogProvider;

    private Provider<SecurityQuestionDialog> securityQuestionDialogProvider;

    private Provider<TwoFactorChallengeVerificationDialog> twoFactorChallengeVerificationDialogProvider;

    private Provider<TwDeviceChallengeDelegate> provideTwDeviceChallengeDelegateProvider;

    private Provider<TwDeviceChallengeService> twDeviceChallengeServiceProvider;

    private Provider<AdminLoginManager> adminLoginManagerProvider;

    private Provider<BrokerageLoginManager> provideBrokerageLoginManagerProvider;

    private Provider<TwNbboSnapshotService> twNbboSnapshotServiceProvider;

    private Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

    private Provider<TwOrderStatusParser> twOrderStatusParserProvider;

    private Provider<TwComplexOrderStatusParser> twComplexOrderStatusParserProvider;

    private Provider<OrderStatusesMonitor> provideOrderStatusesMonitorProvider;

    private Provider<TwComplexOrderUpdateHelper> twComplexOrderUpdateHelperProvider;

    private Provider<WebSocketClientFactory> provideWebSocketFactoryProvider;

    private Provider<TwRunLoopWebSocketStreamer> twRunLoopWebSocketStreamerProvider;

    private Provider<TwOrderStatusService> twOrderStatusServiceProvider;

    private Provider<PortfolioPopService> portfolioPopServiceProvider;

    private Provider<PositionStatisticsUpdater> positionStatisticsUpdater2Provider;

    private Provider<AccountOrderStatisticsManager> accountOrderStatisticsManagerProvider;

    private Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

    private Provider<BetaQuoteManager> betaQuoteManagerProvider;

    private Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

    private Provider<TwAmarginationService> twAmarginationServiceProvider;

    private Provider<TwComplexOrderStatusService> twComplexOrderStatusServiceProvider;

    private Provider<TwAccountService> twAccountServiceProvider;

    private Provider<AccountService> provideThrottledAccountServiceProvider;

    private Provider<TwOptionChainService> twOptionChainServiceProvider;

    private Provider<OptionChainService> provideOptionChainServiceProvider;

    private Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

    private Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

    private Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider;

    private Provider<UnderlyingPositionEntriesMapManager> provideUnderlyingPositionEntriesMapManagerProvider;

    private Provider<BrokerageAlertManager> brokerageAlertManagerProvider;

    private Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

    private Provider<TwLastStateTimestampService> twLastStateTimestampServiceProvider;

    private Provider<StompStreamerFactory> stompStreamerFactoryProvider;

    private Provider<MarketMetricHandler> marketMetricHandlerProvider;

    private Provider<TwAncillaryStreamer> twAncillaryStreamerProvider;

    private Provider<TwOrderUpdateHelper> twOrderUpdateHelperProvider;

    private Provider<OrderMessageHandler> orderMessageHandlerProvider;

    private Provider<ComplexOrderMessageHandler> complexOrderMessageHandlerProvider;

    private Provider<CurrentPositionMessageHandler> currentPositionMessageHandlerProvider;

    private Provider<TwTradingStatusParser> twTradingStatusParserProvider;

    private Provider<TradingStatusMessageHandler> tradingStatusMessageHandlerProvider;

    private Provider<TwBalanceParser> twBalanceParserProvider;

    private Provider<AccountBalanceMessageHandler> accountBalanceMessageHandlerProvider;

    private Provider<LastAccountStateHandler> lastAccountStateHandlerProvider;

    private Provider<TwPublicWatchlistService> twPublicWatchlistServiceProvider;

    private Provider<TwWatchlistService> twWatchlistServiceProvider;

    private Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

    private Provider providePublicWatchlistsManagerProvider;

    private Provider<PublicWatchlistsMessageHandler> publicWatchlistsMessageHandlerProvider;

    private Provider<TwQuoteAlertStreamer> twQuoteAlertStreamerProvider;

    private Provider<UnderlyingYearGainSummaryMessageHandler> underlyingYearGainSummaryMessageHandlerProvider;

    private Provider<OrderChainParser> orderChainParserProvider;

    private Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider;

    private Provider<MessageToAccountHandler> messageToAccountHandlerProvider;

    private Provider<MessageToUserHandler> messageToUserHandlerProvider;

    private Provider<MessageToGlobalHandler> messageToGlobalHandlerProvider;

    private Provider<Set<TwStreamerEventHandler>> provideTwStreamerEventHandlersProvider;

    private Provider<Set<TwStreamerEventHandler>> setOfTwStreamerEventHandlerProvider;

    private Provider<DesktopTwStreamerManager> desktopTwStreamerManagerProvider;

    private Provider<BrokerageStreamerManager> provideStreamerManagerProvider;

    private Provider<TwComplexOrderEntryService> twComplexOrderEntryServiceProvider;

    private Provider<MarketChangedTracker> marketChangedTrackerProvider;

    private Provider<StructureChangedTracker> structureChangedTrackerProvider;

    private Provider<BrokerDetails> provideBrokerDetailsProvider;

    private Provider<TwEquitiesService> twEquitiesServiceProvider;

    private Provider<EquityInstrumentStore> equityInstrumentStoreProvider;

    private Provider<FeatureFlagManager> featureFlagManagerProvider;

    private Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider;

    private Provider<OrderTypesCalculator> orderTypesCalculatorProvider;

    private Provider<EquitiesOvernightTradingSessionsManager> equitiesOvernightTradingSessionsManagerProvider;

    private Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider;

    private Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;

    private Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

    private Provider<OrderEntryUndoRedoState> orderEntryUndoRedoStateProvider;

    private Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

    private Provider<OrderEntryPriceStepHelper> orderEntryPriceStepHelperProvider;

    private Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider;

    private Provider<TwOrderEntryService> twOrderEntryServiceProvider;

    private Provider<OrderEntryService> provideOrderEntryServiceProvider;

    private Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider;

    private Provider<PositionClosingService> positionClosingServiceProvider;

    private Provider<OrderEntryBuilder> orderEntryBuilderProvider;

    private Provider<OrderEntryBuildHelper> orderEntryBuildHelperProvider;

    private Provider<OrderEntryStatusMonitor> orderEntryStatusMonitorProvider;

    private Provider<OrderEntryReadinessManager> orderEntryReadinessManagerProvider;

    private Provider<OrderEntryManager> orderEntryManagerProvider;

    private Provider<OrderEntryStrategyState> orderEntryStrategyStateProvider;

    private Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider;

    private Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

    private Provider<ProfitabilityService> profitabilityServiceProvider;

    private Provider<PopService> popServiceProvider;

    private Provider<ExtrinsicValueService> extrinsicValueServiceProvider;

    private Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider;

    private Provider<OptionStatisticsManager> optionStatisticsManagerProvider;

    private Provider<OrderEntryPermutator> orderEntryPermutatorProvider;

    private Provider<OrderEntryPreferenceAdapter> orderEntryPreferenceAdapterProvider;

    private Provider<Supplier<RemoteDesktopPreferences>> provideRemoteDesktopPreferencesProvider;

    private Provider<ActiveTraderWatchlistController> activeTraderWatchlistControllerProvider;

    private Provider<ActiveTraderUnderlyingEntryManager> activeTraderUnderlyingEntryManagerProvider;

    private Provider<StopLimitOrderHelper> stopLimitOrderHelperProvider;

    private Provider<AdvancedOrderState> advancedOrderStateProvider;

    private Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

    private Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

    private Provider<AccountShapeView> accountShapeViewProvider;

    private Provider<AccountComboBoxListCell> accountComboBoxListCellProvider;

    private Provider<AccountComboBox> accountComboBoxProvider;

    private Provider<UuidFactory> providesUuidFactoryProvider;

    private Provider<TrackingSessionIdManager> trackingSessionIdManagerProvider;

    private Provider<TwRegionalBehaviorService> twRegionalBehaviorServiceProvider;

    private Provider<RegionalBehaviorService> provideRegionalBehaviorServiceProvider;

    private Provider<TwPlatformConfigurationManager> twPlatformConfigurationManagerProvider;

    private Provider<WebViewService> webViewServiceProvider;

    private Provider<WebViewFactory> webViewFactoryProvider;

    private Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider;

    private Provider<ExternalBrowserHandoff> externalBrowserHandoffProvider;

    private Provider<HandoffView> handoffViewProvider;

    private Provider<HandoffWindow> handoffWindowProvider;

    private Provider<WebHandoff> webHandoffProvider;

    private Provider<DesktopViewportProvider> desktopViewportProvider;

    private Provider<SnowplowAnalyticsClient> snowplowAnalyticsClientProvider;

    private Provider<DesktopOtpManager> desktopOtpManagerProvider;

    private Provider<TwOtpHandler> provideTwOtpHandlerProvider;

    private Provider<TwoFactorAuthenticationDialog> twoFactorAuthenticationDialogProvider;

    private Provider<DesktopTwLoginManager> desktopTwLoginManagerProvider;

    private Provider<NoOpAnalyticsManagerStore> providesAnalyticsManagerStoreProvider;

    private Provider<AnalyticsManager> analyticsManagerProvider;

    private Provider<ConfirmationNotesPane> confirmationNotesPaneProvider;

    private Provider<BracketConfirmationView> bracketConfirmationViewProvider;

    private Provider<BracketConfirmationContainer> bracketConfirmationContainerProvider;

    private Provider<OrderEntryController> orderEntryControllerProvider;

    private Provider<LockButton> lockButtonProvider;

    private Provider<TwAmarginationDryRunManager> twAmarginationDryRunManagerProvider;

    private Provider<BracketStartingOrderEntryView> bracketStartingOrderEntryViewProvider;

    private Provider<BracketStartingPositionView> bracketStartingPositionViewProvider;

    private Provider<BracketOrderEntryView> bracketOrderEntryViewProvider;

    private Provider<ConditionalTriggerState> conditionalTriggerStateProvider;

    private Provider<ConditionalOrderEntryController> conditionalOrderEntryControllerProvider;

    private Provider<DesktopConditionalOrderManagerCallbacks> desktopConditionalOrderManagerCallbacksProvider;

    private Provider provideConditionalOrderManagerUiCallbacksProvider;

    private Provider<ConditionalOrderEntryManager> conditionalOrderEntryManagerProvider;

    private Provider<AdvancedOrderEntryPopup> advancedOrderEntryPopupProvider;

    private Provider<ConditionalOrderEntryInputFields> conditionalOrderEntryInputFieldsProvider;

    private Provider<ConditionalStartingOrderEntryView> conditionalStartingOrderEntryViewProvider;

    private Provider<ConditionalStartingPositionView> conditionalStartingPositionViewProvider;

    private Provider providesSymbolSearchHttpClientProvider;

    private Provider<TwSymbolSearchService> twSymbolSearchServiceProvider;

    private Provider<RefinitivProxyClient> refinitivProxyClientProvider;

    private Provider<HttpRefinitivResearchService> httpRefinitivResearchServiceProvider;

    private Provider<CachingRefinitivResearchService> cachingRefinitivResearchServiceProvider;

    private Provider<SymbolSearchManager> symbolSearchManagerProvider;

    private Provider<SymbolSearchField> symbolSearchFieldProvider;

    private Provider<ConditionalRulesAndConditionsView> conditionalRulesAndConditionsViewProvider;

    private Provider<ConditionalClosingOrderView> conditionalClosingOrderViewProvider;

    private Provider<ConditionalConfirmationView> conditionalConfirmationViewProvider;

    private Provider<ConditionalConfirmationContainer> conditionalConfirmationContainerProvider;

    private Provider<ConditionalOrderEntryView> conditionalOrderEntryViewProvider;

    private Provider<AdvancedOrderContainer> advancedOrderContainerProvider;

    private Provider<ActiveTraderController> activeTraderControllerProvider;

    private Provider<CryptoPositionsManager> cryptoPositionsManagerProvider;

    private Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider;

    private Provider<StockLegHelper> stockLegHelperProvider;

    private Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider;

    private Provider<TwQuoteStreamerTokenService> twQuoteStreamerTokenServiceProvider;

    private Provider<TwPaginationHelper> twPaginationHelperProvider;

    private Provider<TwFutureOptionProductsService> twFutureOptionProductsServiceProvider;

    private Provider<TwInstrumentsService> twInstrumentsServiceProvider;

    private Provider<AdminSession> provideAdminSessionProvider;

    private Provider<DxFeedNativeQuoteStreamerManager> dxFeedNativeQuoteStreamerManagerProvider;

    private Provider<TwQuoteStreamerManager> bindsTwQuoteStreamerManagerProvider;

    private Provider<TwSessionKeepAliveManager> twSessionKeepAliveManagerProvider;

    private Provider<AccountPreferenceManager> accountPreferenceManagerProvider;

    private Provider<RecentSymbolsManager> recentSymbolsManagerProvider;

    private Provider<SelectedSecurityController> selectedSecurityControllerProvider;

    private Provider<AdminSessionManager> adminSessionManagerProvider;

    private Provider<BrokerageSessionManager> provideBrokerageSessionManagerProvider;

    private Provider<String> providesFirmNameProvider;

    private Provider<String> providesAppEnvProvider;

    private Provider<MarketMetricsStreamerManager> marketMetricsStreamerManagerProvider;

    private Provider<TwSessionManager> providesTwSessionManagerProvider;

    private Provider<WatchlistService> provideTwWatchlistServiceProvider;

    private Provider<WatchlistsManager> watchlistsManagerProvider;

    private Provider<RightSidebarController> rightSidebarControllerProvider;

    private Provider<TwDxscriptService> twDxscriptServiceProvider;

    private Provider<DefaultIndicatorsFactory> providesDefaultIndicatorsFactoryProvider;

    private Provider<TwDxScriptManager> twDxScriptManagerProvider;

    private Provider<WrappedRequestState<Indicators>> providesIndicatorsProvider;

    private Provider<DashboardView> dashboardViewProvider;

    private Provider<DashboardPopup> dashboardPopupProvider;

    private Provider<DashboardController> dashboardControllerProvider;

    private Provider<MainTradingController> mainTradingControllerProvider;

    private Provider<TastyFxService> tastyFxServiceProvider;

    private Provider<TastyFxNavigationPrompt> tastyFxNavigationPromptProvider;

    private Provider<StartOrderHelper> startOrderHelperProvider;

    private Provider<SymbolSearchField.ActiveFutures> activeFuturesProvider;

    private Provider<TradingHaltedIndicator> tradingHaltedIndicatorProvider;

    private Provider<SymbolSearch> symbolSearchProvider;

    private Provider<CenterHeader> centerHeaderProvider;

    private Provider<TableExpirationRangeState> tableExpirationRangeStateProvider;

    private Provider<DailyLowHighRangeCalculator> dailyLowHighRangeCalculatorProvider;

    private Provider<ExpectedMoveRangeCalculator> expectedMoveRangeCalculatorProvider;

    private Provider<QuotePriceRangeState> quotePriceRangeStateProvider;

    private Provider<ProTableManager> proTableManagerProvider;

    private ProTableExpirationOverlay_Factory proTableExpirationOverlayProvider;

    private Provider<ProTableExpirationOverlayFactory> proTableExpirationOverlayFactoryProvider;

    private Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

    private Provider<DateIndicatorModelAdapter.Earnings> earningsProvider;

    private Provider<DateIndicatorModelAdapter.Dividends> dividendsProvider;

    private Provider<OptionLegsForExpiration> optionLegsForExpirationProvider;

    private OptionExpirationDetailData_Factory optionExpirationDetailDataProvider;

    private Provider<OptionExpirationDetailDataFactory> optionExpirationDetailDataFactoryProvider;

    private Provider<ProTableOptionSideFilterState> proTableOptionSideFilterStateProvider;

    private Provider<ProTableController> proTableControllerProvider;

    private Provider<CurveDistributionState> curveDistributionStateProvider;

    private Provider<CurveVisibleState> curveVisibleStateProvider;

    private Provider<CurveTradingManager> curveTradingManagerProvider;

    private CurveColumn_Factory curveColumnProvider;

    private Provider<CurveColumnFactory> curveColumnFactoryProvider;

    private Provider<CurveTicksState> curveTicksStateProvider;

    private Provider<CurveCellQuoteRenderer> curveCellQuoteRendererProvider;











    private Provider<CurveQuotePriceRangeState> curveQuotePriceRangeStateProvider;


    private Provider<OrderEntryLegToQuoteAdapter> orderEntryLegToQuoteAdapterProvider;


    private CurveOptionSlider_Factory curveOptionSliderProvider;

    private Provider<CurveOptionSliderFactory> curveOptionSliderFactoryProvider;

    private MiniCurveOptionSlider_Factory miniCurveOptionSliderProvider;

    private Provider<MiniCurveOptionSliderFactory> miniCurveOptionSliderFactoryProvider;

    private Provider<CurveStockSlider> curveStockSliderProvider;

    private Provider<MiniCurveStockSlider> miniCurveStockSliderProvider;

    private Provider<CurveLegSlidersState> curveLegSlidersStateProvider;

    private Provider<CurveProfitabilityState> curveProfitabilityStateProvider;




    private Provider<CurveScrollHelper> curveScrollHelperProvider;

    private Provider<CurveHoverHighlightManager> curveHoverHighlightManagerProvider;

    private Provider<BackgroundExecutionService> backgroundExecutionServiceProvider;

    private Provider<CurveOffscreenIndicatorsManager> curveOffscreenIndicatorsManagerProvider;

    private CurveAnalysisOrderLegEntry_Factory curveAnalysisOrderLegEntryProvider;

    private Provider<CurveAnalysisOrderLegEntryFactory> curveAnalysisOrderLegEntryFactoryProvider;

    private Provider<CurveAnalysisSecurityEntriesState> curveAnalysisSecurityEntriesStateProvider;

    private Provider<OrderChainService> orderChainServiceProvider;

    private Provider<OrderChainsStatisticsUpdater> orderChainsStatisticsUpdaterProvider;

    private Provider<OrderChainsPositionGroupManager> orderChainsPositionGroupManagerProvider;

    private Provider<OrderChainsProfitabilityCalculator> orderChainsProfitabilityCalculatorProvider;

    private Provider<OrderChainsProfitabilityState> orderChainsProfitabilityStateProvider;

    private Provider<OrderChainsProfitabilityManager> orderChainsProfitabilityManagerProvider;

    private Provider<CurveAnalysisStatistics> curveAnalysisStatisticsProvider;

    private Provider<CurveAnalysisGraphicsState> curveAnalysisGraphicsStateProvider;

    private Provider<InTheMoneyText> inTheMoneyTextProvider;

    private Provider<UnifiedAccountsController> unifiedAccountsControllerProvider;
    private Provider<TwFuturesContractsService> twFuturesContractsServiceProvider;
    private Provider<FuturesContractHelper.Wrapped> futuresContractHelperWrappedProvider;

    private Provider<CurveController> curveControllerProvider;

    private Provider<LocalFiftyPercentPopCalculator> localFiftyPercentPopCalculatorProvider;

    private Provider<BackgroundExecutionFiftyPercentPopCalculator> backgroundExecutionFiftyPercentPopCalculatorProvider;

    private Provider<FiftyPercentPopManager> fiftyPercentPopManagerProvider;

    private Provider<OrderEntryStatisticsView> orderEntryStatisticsViewProvider;

    private Provider<OrderEntryAnalyzePanel> orderEntryAnalyzePanelProvider;

    private Provider<OrderLegsSummaryView> orderLegsSummaryViewProvider;

    private Provider<OrderEntryOrderControlsPanel> orderEntryOrderControlsPanelProvider;

    private Provider<OrderEntryPricingControlsPanel> orderEntryPricingControlsPanelProvider;

    private Provider<StockOnlyControlsView> stockOnlyControlsViewProvider;

    private Provider<OrderEntryControlsPanel> orderEntryControlsPanelProvider;

    private Provider<OrderEntryMutatorsPanel> orderEntryMutatorsPanelProvider;

    private Provider<OrderConfirmationController> orderConfirmationControllerProvider;

    private Provider<OrderConfirmationNotesView> orderConfirmationNotesViewProvider;

    private Provider<OrderEntryConfirmationPanelFooter> orderEntryConfirmationPanelFooterProvider;

    private Provider<AccountItemView> accountItemViewProvider;

    private Provider<AccountSelectorPopup> accountSelectorPopupProvider;

    private Provider<OrderConfirmationAccountSelector> orderConfirmationAccountSelectorProvider;

    private Provider<OrderEntryConfirmationPanelHeader> orderEntryConfirmationPanelHeaderProvider;

    private Provider<OrderEntryConfirmationLeftDetail> orderEntryConfirmationLeftDetailProvider;

    private Provider<OrderEntryNbboDetails> orderEntryNbboDetailsProvider;

    private Provider<OrderEntryTransactionCostInfoPane> orderEntryTransactionCostInfoPaneProvider;

    private Provider<OrderEntryTransactionCostInfoPopup> orderEntryTransactionCostInfoPopupProvider;

    private Provider<OrderEntryTransactionCostDetail> orderEntryTransactionCostDetailProvider;

    private Provider<OrderEntryConfirmationRightDetail> orderEntryConfirmationRightDetailProvider;

    private Provider<OrderEntryConfirmationPanelDetail> orderEntryConfirmationPanelDetailProvider;

    private Provider<OrderEntryConfirmationPanel> orderEntryConfirmationPanelProvider;

    private Provider<TradePanelFooter> tradePanelFooterProvider;

    private Provider<DateIndicatorViewHelper.CurveTop> curveTopProvider;

    private Provider<DateIndicatorViewHelper.CurveBottom> curveBottomProvider;

    private Provider<CurveAnalysisScaleYUpdater> curveAnalysisScaleYUpdaterProvider;

    private Provider<CurveAnalysisOptionExpiredHelper> curveAnalysisOptionExpiredHelperProvider;

    private Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

    private Provider<ToDoubleFunction<WidthSize>> providesPlatformWidthGetterProvider;

    private Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

    private Provider<CurveAnalysisPaginatedColumnsManager> curveAnalysisPaginatedColumnsManagerProvider;

    private Provider<CurveAnalysisManager> curveAnalysisManagerProvider;

    private Provider<CurveAnalysisColumnHelper> curveAnalysisColumnHelperProvider;

    private Provider<TickColumn> tickColumnProvider;

    private Provider<TickColumnCell> tickColumnCellProvider;

    private Provider<DesktopManagePositionActionHandler> desktopManagePositionActionHandlerProvider;

    private Provider setOfManagePositionActionHandlerProvider;

    private Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider;

    private Provider<PositionTableState> positionTableStateProvider;

    private Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider;

    private Provider<PositionTableSorterOrderChains> positionTableSorterOrderChainsProvider;

    private Provider customPositionGroupManagerProvider;

    private Provider<PositionTableSorterCustomPositionGroups> positionTableSorterCustomPositionGroupsProvider;

    private Provider<PositionPaginatedColumnsManager> positionPaginatedColumnsManagerProvider;

    private Provider<TwBondDetailsService> twBondDetailsServiceProvider;

    private PositionTableRowManager_Factory positionTableRowManagerProvider;

    private Provider<PositionTableRowManagerFactory> positionTableRowManagerFactoryProvider;

    private PositionTableCategoryRowManager_Factory positionTableCategoryRowManagerProvider;

    private Provider<PositionTableCategoryRowManagerFactory> positionTableCategoryRowManagerFactoryProvider;

    private PositionTableSorterCategoryGroups_Factory positionTableSorterCategoryGroupsProvider;

    private Provider<PositionTableSorterCategoryGroupsFactory> positionTableSorterCategoryGroupsFactoryProvider;

    private Provider<TwFixedIncomeInstrumentsService> twFixedIncomeInstrumentsServiceProvider;

    private Provider<TwSettlementPricesService> twSettlementPricesServiceProvider;

    private Provider<PositionManager> positionManagerProvider;

    private Provider<TwPositionGroupService> twPositionGroupServiceProvider;

    private Provider<ManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider;

    private Provider<FuturesRollView> futuresRollViewProvider;

    private Provider<FuturesRollMenuItem> futuresRollMenuItemProvider;

    private Provider<CreateCustomPositionGroupContainer> createCustomPositionGroupContainerProvider;

    private Provider<CreateCustomPositionGroupMenuItem> createCustomPositionGroupMenuItemProvider;

    private Provider<PositionActionsContextMenu> positionActionsContextMenuProvider;

    private Provider<OrderLegActionsContextMenu> orderLegActionsContextMenuProvider;

    private OptionSlider_Factory optionSliderProvider;

    private Provider<OptionSlider.Factory> factoryProvider2;

    private StockSlider_Factory stockSliderProvider;

    private Provider<StockSlider.Factory> factoryProvider3;

    private StockMiniSlider_Factory stockMiniSliderProvider;

    private Provider<StockMiniSlider.Factory> factoryProvider4;

    private Provider<CurveDistributionCanvasHelper> curveDistributionCanvasHelperProvider;

    private DistributionCurve_Factory distributionCurveProvider;

    private Provider<DistributionCurve.Factory> factoryProvider5;

    private CurveProfitabilityZonesView_Factory curveProfitabilityZonesViewProvider;

    private Provider<CurveProfitabilityZonesView.Factory> factoryProvider6;

    private Provider<CurveAnalysisCursorState> curveAnalysisCursorStateProvider;

    private TickMatrixViewSkin_Factory tickMatrixViewSkinProvider;

    private Provider<TickMatrixViewSkin.Factory> factoryProvider7;

    private Provider<TickMatrixView> tickMatrixViewProvider;

    private Provider<LeftGutter> leftGutterProvider;

    private Provider<RightGutter> rightGutterProvider;

    private Provider<OptionChainCurveView> optionChainCurveViewProvider;

    private Provider<ProTableAddLegQuoteCell> proTableAddLegQuoteCellProvider;

    private Provider<ProTableColumnFactory> proTableColumnFactoryProvider;

    private Provider<TableOptionPositionEntryView> tableOptionPositionEntryViewProvider;

    private Provider<TableStockPositionEntryView> tableStockPositionEntryViewProvider;

    private Provider<OptionLegView> optionLegViewProvider;

    private QuotePriceRangeOverlay_Factory quotePriceRangeOverlayProvider;

    private Provider<QuotePriceRangeOverlayFactory> quotePriceRangeOverlayFactoryProvider;

    private OptionExpirationOverlay_Factory optionExpirationOverlayProvider;

    private Provider<OptionExpirationOverlayFactory> optionExpirationOverlayFactoryProvider;

    private Provider<OptionChainTableView> optionChainTableViewProvider;

    private Provider<OptionChainVisualizer> optionChainVisualizerProvider;

    private Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider;

    private Provider<FuturesEnabledCallToActionFooter> futuresEnabledCallToActionFooterProvider;

    private Provider<OptionTradingView> optionTradingViewProvider;

    private Provider<FuturesContractSymbolView.WithHalted> withHaltedProvider;

    private Provider<ActiveTraderTableView> activeTraderTableViewProvider;

    private Provider<ActiveTraderInfoSidebar> activeTraderInfoSidebarProvider;

    private Provider<ActiveTraderVisualizerContainer> activeTraderVisualizerContainerProvider;

    private Provider<ActiveTraderView> activeTraderViewProvider;

    private Provider<OrderStarter> orderStarterProvider;

    private Provider<ActiveTraderV2View> activeTraderV2ViewProvider;

    private Provider<SharedGridTradingState> sharedGridTradingStateProvider;

    private Provider<UnderlyingPositionOrderViewHelper> underlyingPositionOrderViewHelperProvider;

    private Provider<GridTradingManager> gridTradingManagerProvider;

    private Provider<PositionIndicatorsHelper> positionIndicatorsHelperProvider;

    private Provider<PositionHelper> positionHelperProvider;

    private Provider<QuotePillView> quotePillViewProvider;

    private Provider<TwChartContextMenuFactory> twChartContextMenuFactoryProvider;

    private Provider<TastychartsState> tastychartsStateProvider;

    private Provider<TwGridDxChartSpecification> twGridDxChartSpecificationProvider;

    private Provider<CandleLoaderFactory<CandleSymbol, Candle>> provideCandleLoaderFactoryProvider;

    private Provider<TwDxChartInstrumentService> twDxChartInstrumentServiceProvider;

    private Provider<TwHistoricCorporateEventsService> twHistoricCorporateEventsServiceProvider;

    private Provider<DxChartEventsApi> dxChartEventsApiProvider;

    private Provider<WrappedRequestState<TwTradingChartFactory>> providesDxGridChartFactoryProvider;

    private Provider<DesktopWarningOrderStatusHandler> desktopWarningOrderStatusHandlerProvider;

    private Provider<WarningCancelOrderService> warningCancelOrderServiceProvider;

    private Provider<GridTradingChart> gridTradingChartProvider;

    private Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider;

    private Provider<GridTradingCell> gridTradingCellProvider;

    private Provider<GridTradingView> gridTradingViewProvider;

    private Provider<GridTradingExpandedPopup> gridTradingExpandedPopupProvider;

    private Provider<GridTradingCollectionView> gridTradingCollectionViewProvider;

    private Provider<CryptoInstrumentsManager> cryptoInstrumentsManagerProvider;

    private Provider<CryptoTradingManager> cryptoTradingManagerProvider;

    private Provider<TwCryptoDxChartSpecification> twCryptoDxChartSpecificationProvider;

    private Provider<WrappedRequestState<TwTradingChartFactory>> providesDxCryptoChartFactoryProvider;

    private Provider<CryptoChart> cryptoChartProvider;

    private Provider<CryptoChartContainer> cryptoChartContainerProvider;

    private Provider<CryptoAccountSelector.Confirmation> confirmationProvider;

    private Provider<CryptoAccountSelectorContainer.ConfirmationView> confirmationViewProvider;

    private Provider<HttpContentStackService> httpContentStackServiceProvider;

    private Provider<CachingContentStackService> cachingContentStackServiceProvider;

    private Provider<CryptoTradingDisclosure> cryptoTradingDisclosureProvider;

    private Provider<CryptoTradingCallToAction> cryptoTradingCallToActionProvider;

    private Provider<CryptoTradingCell> cryptoTradingCellProvider;

    private Provider<CryptoTradingCollection> cryptoTradingCollectionProvider;

    private Provider<CryptoTradingContainer> cryptoTradingContainerProvider;

    private Provider<LiquidityTradingState> liquidityTradingStateProvider;

    private Provider<LiquidityPoolsTableState> liquidityPoolsTableStateProvider;

    private SimplePositionManager_Factory simplePositionManagerProvider;

    private Provider<SimplePositionManagerFactory> simplePositionManagerFactoryProvider;

    private Provider<LiquidityPoolsRowManager> liquidityPoolsRowManagerProvider;

    private Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider;

    private Provider<LiquidityWorkingAllocationsView> liquidityWorkingAllocationsViewProvider;

    private Provider<PositionController> positionControllerProvider;

    private Provider<PositionPillCell> positionPillCellProvider;

    private Provider<PositionSymbolCell> positionSymbolCellProvider;

    private Provider<TheoAccountProfitLossManager> theoAccountProfitLossManagerProvider;

    private Provider<OrderStatusMarketPricingCalculator> orderStatusMarketPricingCalculatorProvider;

    private Provider<MarketPriceView> marketPriceViewProvider;

    private Provider<WorkingOrderRowView> workingOrderRowViewProvider;

    private Provider<PositionTableView> positionTableViewProvider;

    private Provider<LiquidityPositionsView> liquidityPositionsViewProvider;

    private Provider<LiquidityAllocationEntryVisibilityState> liquidityAllocationEntryVisibilityStateProvider;

    private Provider<TwPairsWatchlistService> twPairsWatchlistServiceProvider;

    private Provider<PairsTradingEquationListsManager> pairsTradingEquationListsManagerProvider;

    private Provider<PairsTradingEntryManager> pairsTradingEntryManagerProvider;

    private Provider<PairsTradingController> pairsTradingControllerProvider;

    private Provider<PairsHeader> pairsHeaderProvider;

    private Provider<PairsSymbolSideEntry> pairsSymbolSideEntryProvider;

    private Provider<PairsQuoteDetails> pairsQuoteDetailsProvider;

    private Provider<PairsTriggerEntry> pairsTriggerEntryProvider;

    private Provider<TwMiniDxChartSpecification> twMiniDxChartSpecificationProvider;

    private Provider<WrappedRequestState<Indicators>> providesNoStudiesIndicatorSubscriptionFactoryProvider;

    private Provider<WrappedRequestState<TwTradingChartFactory>> providesDxMiniChartFactoryProvider;

    private Provider<PairsChart> pairsChartProvider;

    private Provider<PairsReview> pairsReviewProvider;

    private Provider<PairsEquationTableUser> pairsEquationTableUserProvider;

    private Provider<PairsActionButtons> pairsActionButtonsProvider;

    private Provider<LiquidityWarningOverlay> liquidityWarningOverlayProvider;

    private Provider<PairsTradingView> pairsTradingViewProvider;

    private Provider<PairsChartPopup> pairsChartPopupProvider;

    private Provider<PairsEquationTablePreset> pairsEquationTablePresetProvider;

    private Provider<PairsBuilderPopup> pairsBuilderPopupProvider;

    private Provider<PairsTradingPopup> pairsTradingPopupProvider;

    private Provider<FuturesEnableAlert> futuresEnableAlertProvider;

    private Provider<TradeModesGroup> tradeModesGroupProvider;

    private Provider<LiquidityAllocationHeader> liquidityAllocationHeaderProvider;

    private Provider<LiquidityAllocationControlsPanel> liquidityAllocationControlsPanelProvider;

    private Provider<LiquidityConfirmationNotesView> liquidityConfirmationNotesViewProvider;

    private Provider<LiquidityConfirmationPanelDetail> liquidityConfirmationPanelDetailProvider;

    private Provider<LiquidityConfirmationPanelFooter> liquidityConfirmationPanelFooterProvider;

    private Provider<LiquidityAllocationConfirmationPanel> liquidityAllocationConfirmationPanelProvider;

    private Provider<LiquidityAllocationEntryPanel> liquidityAllocationEntryPanelProvider;

    private Provider<LiquidityCapitalAllocationOverlay> liquidityCapitalAllocationOverlayProvider;

    private Provider<LiquidityPoolsContainer> liquidityPoolsContainerProvider;

    private Provider<StrategyBuilderManager> strategyBuilderManagerProvider;

    private Provider<OrderEntryBuilderController> orderEntryBuilderControllerProvider;

    private Provider<AdvancedStrategyContainer> advancedStrategyContainerProvider;

    private Provider<AllStrategiesContainer> allStrategiesContainerProvider;

    private Provider<AllStrategiesPopup> allStrategiesPopupProvider;

    private Provider<QuickStartStrategyContainer> quickStartStrategyContainerProvider;

    private Provider<StrategyStartGroup> strategyStartGroupProvider;

    private Provider<SharedGridTradingHeader> sharedGridTradingHeaderProvider;

    private Provider<CryptoAccountWithNetLiqListCell> cryptoAccountWithNetLiqListCellProvider;

    private Provider<CryptoAccountSelector.SharedHeader> sharedHeaderProvider;

    private Provider<CryptoAccountSelectorContainer.SharedHeader> sharedHeaderProvider2;

    private Provider<SharedCryptoTradingHeader> sharedCryptoTradingHeaderProvider;

    private Provider<SharedLiquidityTradingHeader> sharedLiquidityTradingHeaderProvider;

    private Provider<TradePanelHeader> tradePanelHeaderProvider;

    private Provider<AnalysisControlProfitLossLineToggle> analysisControlProfitLossLineToggleProvider;

    private Provider<AnalysisControlDistributionCurveToggle> analysisControlDistributionCurveToggleProvider;

    private Provider<AnalysisControlProfitLossZoneToggle> analysisControlProfitLossZoneToggleProvider;

    private Provider<AnalysisControlScaleYMutator> analysisControlScaleYMutatorProvider;

    private Provider<AnalysisControlGraphicSettingsView> analysisControlGraphicSettingsViewProvider;

    private Provider<TradePanel> tradePanelProvider;

    private Provider<CapitalRequirementsPaginatedColumnsManager> capitalRequirementsPaginatedColumnsManagerProvider;

    private Provider<SpanScenariosPaginatedColumnsManager> spanScenariosPaginatedColumnsManagerProvider;

    private Provider<SpanScenariosManager> spanScenariosManagerProvider;

    private Provider<CapitalRequirementsManager> capitalRequirementsManagerProvider;

    private Provider<PortfolioAnalysisPaginatedColumnsManager> portfolioAnalysisPaginatedColumnsManagerProvider;

    private Provider<TwRiskCalculatorService> twRiskCalculatorServiceProvider;

    private Provider<PortfolioAnalysisManager> portfolioAnalysisManagerProvider;

    private Provider<PortfolioReportSharedState> portfolioReportSharedStateProvider;

    private Provider<PortfolioCheckboxTreeCell> portfolioCheckboxTreeCellProvider;

    private Provider<CapitalRequirementsTable> capitalRequirementsTableProvider;

    private Provider<CapitalRequirementsController> capitalRequirementsControllerProvider;

    private Provider<CapitalRequirementsNetLiqView> capitalRequirementsNetLiqViewProvider;

    private Provider<CapitalRequirementsToolbar> capitalRequirementsToolbarProvider;

    private Provider<PortfolioRiskAnalysisTableView> portfolioRiskAnalysisTableViewProvider;

    private Provider<PortfolioRiskAnalysisView> portfolioRiskAnalysisViewProvider;

    private Provider<PortfolioRiskAnalysisBetaWeightSymbolField> portfolioRiskAnalysisBetaWeightSymbolFieldProvider;

    private Provider<PortfolioRiskAnalysisToolbar> portfolioRiskAnalysisToolbarProvider;

    private Provider<SpanScenariosTable> spanScenariosTableProvider;

    private Provider<SpanScenariosToolbar> spanScenariosToolbarProvider;

    private Provider<PortfolioReportContainer> portfolioReportContainerProvider;

    private Provider<PortfolioReportStage> portfolioReportStageProvider;

    private Provider<TheoAccountProfitLossChart> theoAccountProfitLossChartProvider;

    private Provider<TheoAccountProfitLossInfoGrid> theoAccountProfitLossInfoGridProvider;

    private Provider<TheoAccountProfitLossContainer> theoAccountProfitLossContainerProvider;

    private Provider<TheoAccountProfitLossStage> theoAccountProfitLossStageProvider;

    private PositionHeader_Factory positionHeaderProvider;

    private Provider factoryProvider8;

    private Provider<PositionView> positionViewProvider;

    private Provider<OrderStatusPaginationManager> orderStatusPaginationManagerProvider;

    private Provider<CenterPanelOrderStatusController> centerPanelOrderStatusControllerProvider;

    private Provider<OrderStatusFilterHeader> orderStatusFilterHeaderProvider;

    private Provider<MarketOrFillPriceView> marketOrFillPriceViewProvider;

    private Provider<MarketOrFillPriceCell> marketOrFillPriceCellProvider;

    private Provider<OrderStatusesView> orderStatusesViewProvider;

    private Provider<TwMainDxChartSpecification> twMainDxChartSpecificationProvider;

    private Provider<WrappedRequestState<TwMainChartFactory>> providesDxStudyChartFactoryProvider;

    private Provider<MessageCenterNotifier> messageCenterNotifierProvider;

    private MainPreferenceAutoSaveSettingsManager_Factory mainPreferenceAutoSaveSettingsManagerProvider;

    private Provider<MainPreferenceAutoSaveSettingsManager.Factory> factoryProvider9;

    private Provider<MainDxChart> mainDxChartProvider;

    private Provider<TwTransactionService> twTransactionServiceProvider;

    private Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider;

    private Provider<TransactionPaginatedColumnsManager> transactionPaginatedColumnsManagerProvider;

    private Provider<TransactionFilterState> transactionFilterStateProvider;

    private Provider<TransactionManager> transactionManagerProvider;

    private Provider<DesktopTransactionController> desktopTransactionControllerProvider;

    private Provider<TransactionTableView> transactionTableViewProvider;

    private Provider<TransactionHeader> transactionHeaderProvider;

    private Provider<TransactionView> transactionViewProvider;

    private Provider<SelectedYearToDateSummaryManager> selectedYearToDateSummaryManagerProvider;

    private Provider<YearToDateSummaryManager> yearToDateSummaryManagerProvider;

    private Provider<YearToDatePaginatedColumnsManager> yearToDatePaginatedColumnsManagerProvider;

    private Provider<YearToDateTableManager> yearToDateTableManagerProvider;

    private Provider<YearToDateSummaryView> yearToDateSummaryViewProvider;

    private Provider<AccountHistoryView> accountHistoryViewProvider;

    private Provider<WatchlistPaginatedColumnsManager> watchlistPaginatedColumnsManagerProvider;

    private Provider<WatchlistTableManager> watchlistTableManagerProvider;

    private Provider<WatchlistControllerFactory> watchlistControllerFactoryProvider;

    private Provider<WatchlistTableView> watchlistTableViewProvider;

    private Provider<WatchlistCloneView> watchlistCloneViewProvider;

    private Provider<WatchlistImportView> watchlistImportViewProvider;

    private Provider<WatchlistAddView> watchlistAddViewProvider;

    private Provider<WatchlistView.Factory> factoryProvider10;

    private Provider<GridChart> gridChartProvider;

    private Provider<GridChartView> gridChartViewProvider;

    private Provider<TastychartsContainerView> tastychartsContainerViewProvider;

    private Provider<TastychartsPopup> tastychartsPopupProvider;

    private Provider<TastychartsEmbeddedView> tastychartsEmbeddedViewProvider;

    private Provider<TastyLiveVideoView> tastyLiveVideoViewProvider;

    private Provider<TastyLiveMediaView> tastyLiveMediaViewProvider;

    private Provider<ResearchView> researchViewProvider;

    private Provider<BacktestView> backtestViewProvider;

    private Provider<FixedIncomeView> fixedIncomeViewProvider;

    private Provider<WebChartView> webChartViewProvider;

    private Provider<OnboardingIncompleteBanner> onboardingIncompleteBannerProvider;

    private Provider<TastyFxView> tastyFxViewProvider;

    private Provider<PredictDisclosureView> predictDisclosureViewProvider;

    private Provider<CenterPanel> centerPanelProvider;

    private Provider<AccountController> accountControllerProvider;

    private Provider<CurrentAccountIndicator> currentAccountIndicatorProvider;

    private Provider<EditableAccountShapeView> editableAccountShapeViewProvider;

    private AccountDescriptionIndicatorCell_Factory accountDescriptionIndicatorCellProvider;

    private Provider<AccountDescriptionIndicatorCell.Factory> factoryProvider11;

    private Provider<AccountTablePaginatedColumnsManager> accountTablePaginatedColumnsManagerProvider;

    private Provider<AccountTableManager> accountTableManagerProvider;

    private Provider<AccountsTableView> accountsTableViewProvider;

    private Provider<MainBodyContainer> mainBodyContainerProvider;

    private Provider<MiniDxChart> miniDxChartProvider;

    private Provider<MiniDxChartCollapsiblePanel> miniDxChartCollapsiblePanelProvider;

    private Provider<SymbolDetailView> symbolDetailViewProvider;

    private Provider<DesktopSelectedPositionsManager> desktopSelectedPositionsManagerProvider;

    private Provider<PositionDetailController> positionDetailControllerProvider;

    private Provider<PositionDetailTableView> positionDetailTableViewProvider;

    private Provider<SelectedSecurityText> selectedSecurityTextProvider;

    private Provider<PositionDetailView> positionDetailViewProvider;

    private Provider<OrderStatusStateFilterWrapper> orderStatusStateFilterWrapperProvider;

    private Provider<OrderStatusesManager> orderStatusesManagerProvider;

    private Provider<CancelOrdersManager> cancelOrdersManagerProvider;

    private Provider<OrderHistoryMiniController> orderHistoryMiniControllerProvider;

    private Provider<SymbolFilterToggleText> symbolFilterToggleTextProvider;

    private Provider<OrderStatusView> orderStatusViewProvider;

    private Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider;

    private Provider<SymbolOverviewTab> symbolOverviewTabProvider;

    private Provider<TwQuoteAlertService> twQuoteAlertServiceProvider;

    private Provider<QuoteAlertsManager> quoteAlertsManagerProvider;

    private Provider<QuoteAlertFormView> quoteAlertFormViewProvider;

    private Provider<QuoteAlertsTab> quoteAlertsTabProvider;

    private Provider<AnalysisSecurityPillView> analysisSecurityPillViewProvider;

    private AnalysisControlEntryTable_Row_Factory rowProvider;

    private Provider rowFactoryProvider;

    private Provider<AnalysisControlEntryTable> analysisControlEntryTableProvider;

    private Provider<AnalysisControlEntryTableContainer> analysisControlEntryTableContainerProvider;

    private Provider<AnalysisControlDatePicker.HighlightDateCell> highlightDateCellProvider;

    private Provider<AnalysisControlDatePicker> analysisControlDatePickerProvider;

    private Provider<AnalysisControlImplVolMutator> analysisControlImplVolMutatorProvider;

    private Provider<AnalysisControlTheoSpotPriceMutator> analysisControlTheoSpotPriceMutatorProvider;

    private Provider<AnalysisControlSettingsView> analysisControlSettingsViewProvider;

    private Provider<AnalysisControlPanelContainerView> analysisControlPanelContainerViewProvider;

    private Provider<TastyLiveRightSidebar> tastyLiveRightSidebarProvider;

    private Provider<WatchlistSidebarView.Factory> factoryProvider12;

    private Provider<OrderChainsController> orderChainsControllerProvider;

    private Provider descriptionCellProvider;

    private Provider<OrderChainsSnapshotStage> orderChainsSnapshotStageProvider;

    private Provider<OrderChainsTableView> orderChainsTableViewProvider;

    private Provider<OrderChainsFilter> orderChainsFilterProvider;

    private Provider<OrderChainsSidebarView> orderChainsSidebarViewProvider;

    private Provider<RefinitivNewsService> refinitivNewsServiceProvider;

    private Provider<NewsService> providesNewsServiceProvider;

    private Provider<NewsManager> newsManagerProvider;

    private ExternalNewsStoryPopup_Factory externalNewsStoryPopupProvider;

    private Provider<ExternalNewsStoryPopup.Factory> factoryProvider13;

    private Provider<ExternalNewsView> externalNewsViewProvider;

    private Provider<RightSidebarBody> rightSidebarBodyProvider;

    private Provider<MessageToCustomerMonitor> messageToCustomerMonitorProvider;

    private Provider<OrderStatusMessageView> orderStatusMessageViewProvider;

    private Provider<MessageCenterController> messageCenterControllerProvider;

    private Provider<RecentSymbolView> recentSymbolViewProvider;

    private Provider<LogoutAlertHelper> logoutAlertHelperProvider;

    private Provider<ConnectionStatusManager> connectionStatusManagerProvider;

    private Provider<StatusHeaderView> statusHeaderViewProvider;

    private Provider<Logo> logoProvider;

    private Provider<AttachedLeftSidebar> attachedLeftSidebarProvider;

    private Provider<DetachedRightSidebarHeader> detachedRightSidebarHeaderProvider;

    private Provider<DetachedSidebar> detachedSidebarProvider;

    private Provider<DetachedSidebarPopup> detachedSidebarPopupProvider;

    private Provider<AttachedRightSidebarHeader> attachedRightSidebarHeaderProvider;

    private Provider<AttachedRightSidebar> attachedRightSidebarProvider;

    private Provider<CallToActionManager> callToActionManagerProvider;

    private Provider<W8BenRecertificationAlert> w8BenRecertificationAlertProvider;

    private Provider<UnfundedAccountAlert> unfundedAccountAlertProvider;

    private Provider<MainTradingView> mainTradingViewProvider;

    private Provider<ComplexOrderStatusManager> complexOrderStatusManagerProvider;

    private Provider<DesktopComplexOrderManagerCallbacks> desktopComplexOrderManagerCallbacksProvider;

    private Provider<ComplexOrderManagerUiCallbacks> provideComplexOrderManagerUiCallbacksProvider;

    private Provider<ComplexOrderManager> complexOrderManagerProvider;

    private Provider<DesktopOrderStatusManagementController> desktopOrderStatusManagementControllerProvider;

    private Provider<ManageOrderStatusActionMenuFactory> manageOrderStatusActionMenuFactoryProvider;

    private Provider<FollowSession> followSessionProvider;

    private Provider<FollowFeedTradePublishHelper> followFeedTradePublishHelperProvider;

    private Provider<FollowFeedOrderStatusActionMenuFactory> followFeedOrderStatusActionMenuFactoryProvider;

    private Provider<ComplexOrderStatusNode.CustomOrderStatusView> customOrderStatusViewProvider;

    private Provider<PlatformDefaultSymbolSettingsField> platformDefaultSymbolSettingsFieldProvider;

    private Provider<GeneralSettingsView> generalSettingsViewProvider;

    private Provider<AccountPreferenceTableView> accountPreferenceTableViewProvider;

    private Provider<AccountBetaWeightSettingsField> accountBetaWeightSettingsFieldProvider;

    private Provider<AccountAccountSettingsView> accountAccountSettingsViewProvider;

    private Provider<AccountSummaryColumnSettingsView> accountSummaryColumnSettingsViewProvider;

    private Provider<SymbolDetailsColumnSettingsView> symbolDetailsColumnSettingsViewProvider;

    private Provider<AccountSettingsView> accountSettingsViewProvider;

    private Provider<TradeDisplaySettingsTopView> tradeDisplaySettingsTopViewProvider;

    private Provider<TradeDisplaySettingsOrderEntryStatisticsView> tradeDisplaySettingsOrderEntryStatisticsViewProvider;

    private Provider<TradeDisplaySettingsView> tradeDisplaySettingsViewProvider;

    private Provider<TradeOrderSettingsView> tradeOrderSettingsViewProvider;

    private Provider<TradeStocksSettingsView> tradeStocksSettingsViewProvider;

    private Provider<TradeOptionsSettingsView> tradeOptionsSettingsViewProvider;

    private Provider<TradeFuturesSettingsView> tradeFuturesSettingsViewProvider;

    private Provider<TradeSettingsView> tradeSettingsViewProvider;

    private Provider<CapReqPortfolioReportsColumnConfigurationView> capReqPortfolioReportsColumnConfigurationViewProvider;

    private Provider<PositionReportsSettingsView> positionReportsSettingsViewProvider;

    private Provider<WatchlistManagementView> watchlistManagementViewProvider;

    private Provider<WatchlistCsvImportView> watchlistCsvImportViewProvider;

    private Provider<WatchlistListsSettingsView> watchlistListsSettingsViewProvider;

    private Provider<WatchlistSettingsView> watchlistSettingsViewProvider;

    private Provider<ChartSettingsView> chartSettingsViewProvider;

    private Provider<TwCommunicationPreferenceService> twCommunicationPreferenceServiceProvider;

    private Provider<CommunicationsSettingsView> communicationsSettingsViewProvider;

    private Provider<SoundSettingsView> soundSettingsViewProvider;

    private Provider<Map<SettingsGroup, Provider<? extends Node>>> provideSettingsViewsProvider;

    private Provider<AppSettingsPane> appSettingsPaneProvider;

    private Provider<AdminLaunchWithSessionToken> adminLaunchWithSessionTokenProvider;

    private AdminConfigImpl(DesktopAppConfigImpl desktopAppConfigImpl, AdminModule adminModuleParam) {
      this.desktopAppConfigImpl = desktopAppConfigImpl;
      this.adminModule = adminModuleParam;
      initialize(adminModuleParam);
      initialize2(adminModuleParam);
      initialize3(adminModuleParam);
      initialize4(adminModuleParam);
      initialize5(adminModuleParam);
      initialize6(adminModuleParam);
      initialize7(adminModuleParam);
      initialize8(adminModuleParam);

    }

    private TradeSessionInitializerController tradeSessionInitializerController() {
      return injectTradeSessionInitializerController(TradeSessionInitializerController_Factory.newInstance());
    }

    private AdminSessionStarter adminSessionStarter() {
      return new AdminSessionStarter(desktopAppConfigImpl.windowDimensionManager(), tradeSessionInitializerController(), AdminModule_ProvideAdminSessionFactory.provideAdminSession(adminModule), providesFirmNameProvider.get(), providesAppEnvProvider.get(), mainTradingViewProvider, (DesktopEventBus) desktopAppConfigImpl.desktopEventBusProvider.get(), provideDesktopTwSessionProvider.get(), (PlatformConfigurationManager) twPlatformConfigurationManagerProvider.get());
    }

    private TastyFxService tastyFxService() {
      return new TastyFxService((AppTwSession) provideAppTwSessionProvider.get());
    }

    private TastyFxNavigationPrompt tastyFxNavigationPrompt() {
      return new TastyFxNavigationPrompt((DesktopEventBus) desktopAppConfigImpl.desktopEventBusProvider.get());
    }

    private void initialize(final AdminModule adminModuleParam) {
      this.provideAppTwSessionProvider = DoubleCheck.provider(AdminModule_ProvideAppTwSessionFactory.create(adminModuleParam));
      this.okHttpClientImplProvider = SingleCheck.provider(OkHttpClientImpl_Factory.create(desktopAppConfigImpl.provideOkHttpClientProvider, desktopAppConfigImpl.desktopInvalidSessionHandlerProvider, desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.provideTwSessionProvider = DoubleCheck.provider(AdminModule_ProvideTwSessionFactory.create(adminModuleParam));
      this.asyncTaskServiceProvider = SingleCheck.provider(AsyncTaskService_Factory.create(desktopAppConfigImpl.provideRunLoopProvider));
      this.twHttpClientProvider = SingleCheck.provider(TwHttpClient_Factory.create(desktopAppConfigImpl.providesTwEnvironmentProvider, okHttpClientImplProvider, provideTwSessionProvider, desktopAppConfigImpl.jsonResponseConverterImplProvider, desktopAppConfigImpl.desktopInvalidSessionHandlerProvider, desktopAppConfigImpl.desktopHttpExceptionHandlerProvider, asyncTaskServiceProvider, desktopAppConfigImpl.desktopPlatformDetailsProvider));
      this.twSessionServiceProvider = SingleCheck.provider(TwSessionService_Factory.create(twHttpClientProvider, (Provider) desktopAppConfigImpl.jsonResponseConverterImplProvider, (Provider) desktopAppConfigImpl.desktopHttpExceptionHandlerProvider));
      this.factoryProvider = SingleCheck.provider(DeltaEtfEquivalentColumnRender_Factory_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideAppSessionProvider));
      this.providesVastHttpClientProvider = SingleCheck.provider(TwVastModule_ProvidesVastHttpClientFactory.create(desktopAppConfigImpl.providesTwEnvironmentProvider, desktopAppConfigImpl.provideNoOpInvalidSessionHandlerHttpClientProvider, provideTwSessionProvider, desktopAppConfigImpl.jsonResponseConverterImplProvider, desktopAppConfigImpl.desktopHttpExceptionHandlerProvider, asyncTaskServiceProvider, desktopAppConfigImpl.desktopPlatformDetailsProvider));
      this.twMarketMetricsParserProvider = SingleCheck.provider(TwMarketMetricsParser_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.twMarketMetricQuoteSnapshotServiceProvider = SingleCheck.provider(TwMarketMetricQuoteSnapshotService_Factory.create(providesVastHttpClientProvider, twMarketMetricsParserProvider));
      this.twUnderlyingQuoteSnapshotServiceProvider = SingleCheck.provider(TwUnderlyingQuoteSnapshotService_Factory.create(twMarketMetricQuoteSnapshotServiceProvider));
      this.providesUnderlyingQuoteQuoteSnapshotServiceProvider = SingleCheck.provider(BaseTwTradingUiModule_ProvidesUnderlyingQuoteQuoteSnapshotServiceFactory.create(desktopAppConfigImpl.provideRunLoopProvider, twUnderlyingQuoteSnapshotServiceProvider));
      this.dxFeedNativeQuoteStreamerImplProvider = SingleCheck.provider(DxFeedNativeQuoteStreamerImpl_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.bindsQuoteStreamerProvider = DoubleCheck.provider((Provider) dxFeedNativeQuoteStreamerImplProvider);
      this.dxFeedNativeQuoteServiceProvider = SingleCheck.provider(DxFeedNativeQuoteService_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, providesUnderlyingQuoteQuoteSnapshotServiceProvider, bindsQuoteStreamerProvider));
      this.bindsQuoteServiceProvider = DoubleCheck.provider((Provider) dxFeedNativeQuoteServiceProvider);
      this.jsonBuilderFactoryImplProvider = SingleCheck.provider(JsonBuilderFactoryImpl_Factory.create());
      this.twPreferenceServiceProvider = SingleCheck.provider(TwPreferenceService_Factory.create(twHttpClientProvider, (Provider) jsonBuilderFactoryImplProvider));
      this.provideDesktopTwSessionProvider = DoubleCheck.provider(AdminModule_ProvideDesktopTwSessionFactory.create(adminModuleParam));
      this.provideAppTwSessionSupplierProvider = DoubleCheck.provider(TwCommonModule_ProvideAppTwSessionSupplierFactory.create(provideDesktopTwSessionProvider));
      this.remoteDesktopPreferencesPluginProvider = SingleCheck.provider(RemoteDesktopPreferencesPlugin_Factory.create(provideAppTwSessionSupplierProvider));
      this.provideAppTwSessionSupplierProvider2 = DoubleCheck.provider(AdminModule_ProvideAppTwSessionSupplierFactory.create(desktopAppConfigImpl.provideAppSessionProvider));
      this.soundPreferencesPluginProvider = SingleCheck.provider(SoundPreferencesPlugin_Factory.create(provideAppTwSessionSupplierProvider2));
      this.tastyworksPreferencesPluginProvider = SingleCheck.provider(TastyworksPreferencesPlugin_Factory.create(provideAppTwSessionSupplierProvider2));
      this.activeTraderPreferencesPluginProvider = SingleCheck.provider(ActiveTraderPreferencesPlugin_Factory.create(provideAppTwSessionSupplierProvider2));
      this.chartSupportPreferencesPluginProvider = SingleCheck.provider(ChartSupportPreferencesPlugin_Factory.create(provideAppTwSessionSupplierProvider2));
      this.pairsTradingPreferencesPluginProvider = SingleCheck.provider(PairsTradingPreferencesPlugin_Factory.create(provideAppTwSessionSupplierProvider2, (Provider) desktopAppConfigImpl.jsonResponseConverterImplProvider, jsonBuilderFactoryImplProvider));
      this.curveAnalysisStateProvider = SingleCheck.provider(CurveAnalysisState_Factory.create());
      this.curveAnalysisPreferencesPluginProvider = SingleCheck.provider(CurveAnalysisPreferencesPlugin_Factory.create(curveAnalysisStateProvider));
      this.providePreferenceNamespacePluginsProvider = SingleCheck.provider(TwCommonModule_ProvidePreferenceNamespacePluginsFactory.create(remoteDesktopPreferencesPluginProvider, soundPreferencesPluginProvider, tastyworksPreferencesPluginProvider, activeTraderPreferencesPluginProvider, chartSupportPreferencesPluginProvider, pairsTradingPreferencesPluginProvider, curveAnalysisPreferencesPluginProvider));
      this.commonAppsPreferencesPluginProvider = SingleCheck.provider(CommonAppsPreferencesPlugin_Factory.create(provideAppTwSessionSupplierProvider2, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.activityPreferencesPluginProvider = SingleCheck.provider(ActivityPreferencesPlugin_Factory.create(provideAppTwSessionSupplierProvider2));
      this.orderEntryViewPreferencesPluginProvider = SingleCheck.provider(OrderEntryViewPreferencesPlugin_Factory.create(provideAppTwSessionSupplierProvider2));
      this.tradingPreferencesPluginProvider = SingleCheck.provider(TradingPreferencesPlugin_Factory.create(provideAppTwSessionSupplierProvider2));
      this.accountPreferencesPluginProvider = SingleCheck.provider(AccountPreferencesPlugin_Factory.create(provideAppTwSessionSupplierProvider2));
      this.providePreferenceNamespacePluginsProvider2 = SingleCheck.provider(CommonAppsPreferencesModule_ProvidePreferenceNamespacePluginsFactory.create(commonAppsPreferencesPluginProvider, activityPreferencesPluginProvider, orderEntryViewPreferencesPluginProvider, tradingPreferencesPluginProvider, accountPreferencesPluginProvider));
      this.setOfPreferenceNamespacePluginProvider = SetFactory.<PreferenceNamespacePlugin>builder(0, 2).addCollectionProvider(providePreferenceNamespacePluginsProvider).addCollectionProvider(providePreferenceNamespacePluginsProvider2).build();
      this.preferenceManagerProvider = SingleCheck.provider(PreferenceManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, asyncTaskServiceProvider, twPreferenceServiceProvider, setOfPreferenceNamespacePluginProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider, (Provider) desktopAppConfigImpl.jsonResponseConverterImplProvider));
      // The challenge manager and its dialogs depend on each other, so the manager is bound through a delegate.
      this.desktopDeviceChallengeManagerProvider = new DelegateFactory<>();
      this.verificationRequiredDialogProvider = VerificationRequiredDialog_Factory.create(desktopAppConfigImpl.hostServicesProvider, desktopDeviceChallengeManagerProvider);
      this.securityQuestionDialogProvider = SecurityQuestionDialog_Factory.create(desktopAppConfigImpl.hostServicesProvider, desktopDeviceChallengeManagerProvider);
      this.twoFactorChallengeVerificationDialogProvider = TwoFactorChallengeVerificationDialog_Factory.create(desktopAppConfigImpl.hostServicesProvider, desktopDeviceChallengeManagerProvider);
      DelegateFactory.setDelegate(desktopDeviceChallengeManagerProvider, SingleCheck.provider(DesktopDeviceChallengeManager_Factory.create(verificationRequiredDialogProvider, securityQuestionDialogProvider, twoFactorChallengeVerificationDialogProvider)));
      this.provideTwDeviceChallengeDelegateProvider = DoubleCheck.provider((Provider) desktopDeviceChallengeManagerProvider);
      this.twDeviceChallengeServiceProvider = SingleCheck.provider(TwDeviceChallengeService_Factory.create(twHttpClientProvider, (Provider) desktopAppConfigImpl.jsonResponseConverterImplProvider, (Provider) desktopAppConfigImpl.desktopHttpExceptionHandlerProvider));
      this.adminLoginManagerProvider = DoubleCheck.provider(AdminLoginManager_Factory.create(provideAppTwSessionProvider, twSessionServiceProvider, desktopAppConfigImpl.provideAppSessionProvider, preferenceManagerProvider, (Provider) UnsupportedOtpManager_Factory.create(), provideTwDeviceChallengeDelegateProvider, twDeviceChallengeServiceProvider));
      this.provideBrokerageLoginManagerProvider = DoubleCheck.provider(AdminModule_ProvideBrokerageLoginManagerFactory.create(adminLoginManagerProvider));
      this.twNbboSnapshotServiceProvider = SingleCheck.provider(TwNbboSnapshotService_Factory.create(providesVastHttpClientProvider));
      this.strategyPlayDetectionServiceProvider = SingleCheck.provider(StrategyPlayDetectionService_Factory.create());
      this.twOrderStatusParserProvider = SingleCheck.provider(TwOrderStatusParser_Factory.create(strategyPlayDetectionServiceProvider));
      this.twComplexOrderStatusParserProvider = SingleCheck.provider(TwComplexOrderStatusParser_Factory.create(twOrderStatusParserProvider));
      this.provideOrderStatusesMonitorProvider = DoubleCheck.provider(TwCommonModule_ProvideOrderStatusesMonitorFactory.create());
      this.twComplexOrderUpdateHelperProvider = SingleCheck.provider(TwComplexOrderUpdateHelper_Factory.create(twComplexOrderStatusParserProvider, provideOrderStatusesMonitorProvider));
      this.provideWebSocketFactoryProvider = SingleCheck.provider(DesktopWebSocketModule_ProvideWebSocketFactoryFactory.create(desktopAppConfigImpl.provideBackgroundExecutorServiceProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.twRunLoopWebSocketStreamerProvider = SingleCheck.provider(TwRunLoopWebSocketStreamer_Factory.create(provideWebSocketFactoryProvider, (Provider) jsonBuilderFactoryImplProvider, desktopAppConfigImpl.jsonResponseConverterImplProvider, desktopAppConfigImpl.providesTwEnvironmentProvider, provideTwSessionProvider, desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.desktopPlatformDetailsProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider, asyncTaskServiceProvider));
      this.twOrderStatusServiceProvider = SingleCheck.provider(TwOrderStatusService_Factory.create(twHttpClientProvider, twOrderStatusParserProvider, provideOrderStatusesMonitorProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.portfolioPopServiceProvider = SingleCheck.provider(PortfolioPopService_Factory.create());
      this.extrinsicValueServiceProvider = SingleCheck.provider((Provider) ExtrinsicValueService_Factory.create());
      this.positionStatisticsUpdater2Provider = SingleCheck.provider(PositionStatisticsUpdater_Factory.create(portfolioPopServiceProvider, extrinsicValueServiceProvider, asyncTaskServiceProvider));
      this.accountOrderStatisticsManagerProvider = SingleCheck.provider(AccountOrderStatisticsManager_Factory.create(provideAppTwSessionProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.selectedAccountsManagerProvider = SingleCheck.provider(SelectedAccountsManager_Factory.create(provideAppTwSessionProvider, desktopAppConfigImpl.provideAppSessionProvider));
      this.betaQuoteManagerProvider = SingleCheck.provider(BetaQuoteManager_Factory.create(bindsQuoteServiceProvider, desktopAppConfigImpl.provideAppSessionProvider));
      this.accountStatisticsUpdateManagerProvider = SingleCheck.provider(AccountStatisticsUpdateManager_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, positionStatisticsUpdater2Provider, accountOrderStatisticsManagerProvider, desktopAppConfigImpl.provideAppSessionProvider, bindsQuoteServiceProvider, provideAppTwSessionProvider, selectedAccountsManagerProvider, desktopAppConfigImpl.provideRunLoopProvider, betaQuoteManagerProvider));
      this.twAmarginationServiceProvider = SingleCheck.provider(TwAmarginationService_Factory.create(twHttpClientProvider, asyncTaskServiceProvider, (Provider) jsonBuilderFactoryImplProvider));
      this.twComplexOrderStatusServiceProvider = SingleCheck.provider(TwComplexOrderStatusService_Factory.create(twHttpClientProvider, twComplexOrderStatusParserProvider, provideOrderStatusesMonitorProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.twAccountServiceProvider = SingleCheck.provider(TwAccountService_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, twHttpClientProvider, twOrderStatusServiceProvider, accountStatisticsUpdateManagerProvider, twAmarginationServiceProvider, twComplexOrderStatusServiceProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.provideThrottledAccountServiceProvider = SingleCheck.provider(BaseTwTradingUiModule_ProvideThrottledAccountServiceFactory.create(desktopAppConfigImpl.provideRunLoopProvider, twAccountServiceProvider));
      this.twOptionChainServiceProvider = SingleCheck.provider(TwOptionChainService_Factory.create(twHttpClientProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.provideOptionChainServiceProvider = SingleCheck.provider(BaseTwTradingUiModule_ProvideOptionChainServiceFactory.create(twOptionChainServiceProvider));
      this.orderEntryLoadingStateProvider = SingleCheck.provider(OrderEntryLoadingState_Factory.create(bindsQuoteServiceProvider, provideOptionChainServiceProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.selectedSecurityManagerProvider = SingleCheck.provider(SelectedSecurityManager_Factory.create(orderEntryLoadingStateProvider, bindsQuoteServiceProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.underlyingOrderStatusesManagerProvider = SingleCheck.provider(UnderlyingOrderStatusesManager_Factory.create(selectedAccountsManagerProvider));
      this.provideUnderlyingPositionEntriesMapManagerProvider = DoubleCheck.provider(TwCommonModule_ProvideUnderlyingPositionEntriesMapManagerFactory.create(selectedAccountsManagerProvider, underlyingOrderStatusesManagerProvider));
      this.brokerageAlertManagerProvider = SingleCheck.provider(BrokerageAlertManager_Factory.create());
      this.unifiedAccountsManagerProvider = SingleCheck.provider(UnifiedAccountsManager_Factory.create(selectedAccountsManagerProvider, selectedSecurityManagerProvider, provideUnderlyingPositionEntriesMapManagerProvider, underlyingOrderStatusesManagerProvider, brokerageAlertManagerProvider, desktopAppConfigImpl.provideAppSessionProvider, provideAppTwSessionProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.twLastStateTimestampServiceProvider = SingleCheck.provider(TwLastStateTimestampService_Factory.create(twHttpClientProvider, asyncTaskServiceProvider));
      this.stompStreamerFactoryProvider = SingleCheck.provider(StompStreamerFactory_Factory.create(provideWebSocketFactoryProvider, desktopAppConfigImpl.jsonResponseConverterImplProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.marketMetricHandlerProvider = SingleCheck.provider(MarketMetricHandler_Factory.create(bindsQuoteServiceProvider, twMarketMetricsParserProvider));
      this.twAncillaryStreamerProvider = SingleCheck.provider(TwAncillaryStreamer_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, stompStreamerFactoryProvider, desktopAppConfigImpl.providesTwEnvironmentProvider, marketMetricHandlerProvider, desktopAppConfigImpl.provideRunLoopProvider, twMarketMetricQuoteSnapshotServiceProvider));
      this.twOrderUpdateHelperProvider = SingleCheck.provider(TwOrderUpdateHelper_Factory.create(twOrderStatusParserProvider, provideOrderStatusesMonitorProvider, twComplexOrderStatusServiceProvider));
      this.orderMessageHandlerProvider = SingleCheck.provider(OrderMessageHandler_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, provideAppTwSessionProvider, twOrderUpdateHelperProvider));
      this.complexOrderMessageHandlerProvider = SingleCheck.provider(ComplexOrderMessageHandler_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, provideAppTwSessionProvider, twComplexOrderStatusParserProvider));
      this.currentPositionMessageHandlerProvider = SingleCheck.provider(CurrentPositionMessageHandler_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, provideAppTwSessionProvider, accountStatisticsUpdateManagerProvider));
      this.twTradingStatusParserProvider = SingleCheck.provider(TwTradingStatusParser_Factory.create());
      this.tradingStatusMessageHandlerProvider = SingleCheck.provider(TradingStatusMessageHandler_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, provideAppTwSessionProvider, twTradingStatusParserProvider));
      this.twBalanceParserProvider = SingleCheck.provider(TwBalanceParser_Factory.create());
      this.accountBalanceMessageHandlerProvider = SingleCheck.provider(AccountBalanceMessageHandler_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, provideAppTwSessionProvider, twBalanceParserProvider));
      this.lastAccountStateHandlerProvider = SingleCheck.provider(LastAccountStateHandler_Factory.create(provideAppTwSessionProvider));
      this.twPublicWatchlistServiceProvider = SingleCheck.provider(TwPublicWatchlistService_Factory.create(twHttpClientProvider, jsonBuilderFactoryImplProvider));
      this.twWatchlistServiceProvider = SingleCheck.provider(TwWatchlistService_Factory.create(twHttpClientProvider, (Provider) jsonBuilderFactoryImplProvider));
      this.nestedWatchlistsManagerProvider = SingleCheck.provider(NestedWatchlistsManager_Factory.create(provideAppTwSessionProvider, twPublicWatchlistServiceProvider, twWatchlistServiceProvider, selectedAccountsManagerProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.providePublicWatchlistsManagerProvider = DoubleCheck.provider((Provider) nestedWatchlistsManagerProvider);
      this.publicWatchlistsMessageHandlerProvider = SingleCheck.provider(PublicWatchlistsMessageHandler_Factory.create(providePublicWatchlistsManagerProvider));
      this.twQuoteAlertStreamerProvider = SingleCheck.provider(TwQuoteAlertStreamer_Factory.create());
      this.underlyingYearGainSummaryMessageHandlerProvider = SingleCheck.provider(UnderlyingYearGainSummaryMessageHandler_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, provideAppTwSessionProvider));
      this.orderChainParserProvider = SingleCheck.provider(OrderChainParser_Factory.create(provideAppTwSessionProvider));
      this.orderChainMessageHandlerProvider = SingleCheck.provider(OrderChainMessageHandler_Factory.create(orderChainParserProvider));
      this.messageToCustomerMonitorProvider = SingleCheck.provider((Provider) MessageToCustomerMonitor_Factory.create());
      this.messageToAccountHandlerProvider = SingleCheck.provider(MessageToAccountHandler_Factory.create(MembersInjectors.<MessageToAccountHandler>noOp(), messageToCustomerMonitorProvider));
      this.messageToUserHandlerProvider = SingleCheck.provider(MessageToUserHandler_Factory.create(MembersInjectors.<MessageToUserHandler>noOp(), messageToCustomerMonitorProvider));
      this.messageToGlobalHandlerProvider = SingleCheck.provider(MessageToGlobalHandler_Factory.create(MembersInjectors.<MessageToGlobalHandler>noOp(), messageToCustomerMonitorProvider));
      this.provideTwStreamerEventHandlersProvider = SingleCheck.provider(BaseTwTradingUiModule_ProvideTwStreamerEventHandlersFactory.create(orderMessageHandlerProvider, complexOrderMessageHandlerProvider, currentPositionMessageHandlerProvider, tradingStatusMessageHandlerProvider, accountBalanceMessageHandlerProvider, lastAccountStateHandlerProvider, publicWatchlistsMessageHandlerProvider, twQuoteAlertStreamerProvider, underlyingYearGainSummaryMessageHandlerProvider, orderChainMessageHandlerProvider, messageToAccountHandlerProvider, messageToUserHandlerProvider, messageToGlobalHandlerProvider));
      this.setOfTwStreamerEventHandlerProvider = (Provider) SetFactory.builder(0, 1).addCollectionProvider(provideTwStreamerEventHandlersProvider).build();
      this.desktopTwStreamerManagerProvider = SingleCheck.provider(DesktopTwStreamerManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider, twRunLoopWebSocketStreamerProvider, provideAppTwSessionProvider, provideThrottledAccountServiceProvider, unifiedAccountsManagerProvider, twLastStateTimestampServiceProvider, twAncillaryStreamerProvider, twSessionServiceProvider, setOfTwStreamerEventHandlerProvider));
      this.provideStreamerManagerProvider = DoubleCheck.provider((Provider) desktopTwStreamerManagerProvider);
    }

    // Wires the order entry, advanced order, handoff and analytics providers; cyclic
    // dependencies are resolved through DelegateFactory placeholders set later on.
    private void initialize2(final AdminModule adminModuleParam) {
      this.twComplexOrderEntryServiceProvider = SingleCheck.provider((Provider) TwComplexOrderEntryService_Factory.create(twHttpClientProvider, jsonBuilderFactoryImplProvider, desktopAppConfigImpl.desktopPlatformDetailsProvider, twNbboSnapshotServiceProvider, twComplexOrderUpdateHelperProvider, provideStreamerManagerProvider));
      this.marketChangedTrackerProvider = SingleCheck.provider((Provider) MarketChangedTracker_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, bindsQuoteServiceProvider, orderEntryLoadingStateProvider));
      this.structureChangedTrackerProvider = SingleCheck.provider((Provider) StructureChangedTracker_Factory.create(desktopAppConfigImpl.provideRunLoopProvider));
      this.provideBrokerDetailsProvider = SingleCheck.provider((Provider) TwTradingModule_ProvideBrokerDetailsFactory.create());
      this.twEquitiesServiceProvider = SingleCheck.provider((Provider) TwEquitiesService_Factory.create(twHttpClientProvider));
      this.equityInstrumentStoreProvider = SingleCheck.provider((Provider) EquityInstrumentStore_Factory.create(twEquitiesServiceProvider));
      this.featureFlagManagerProvider = SingleCheck.provider((Provider) FeatureFlagManager_Factory.create());
      this.optionsTradingSessionsManagerProvider = SingleCheck.provider((Provider) OptionsTradingSessionsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, equityInstrumentStoreProvider, selectedSecurityManagerProvider, featureFlagManagerProvider));
      this.orderTypesCalculatorProvider = SingleCheck.provider((Provider) OrderTypesCalculator_Factory.create(provideBrokerDetailsProvider, optionsTradingSessionsManagerProvider));
      this.equitiesOvernightTradingSessionsManagerProvider = SingleCheck.provider((Provider) EquitiesOvernightTradingSessionsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, equityInstrumentStoreProvider, selectedSecurityManagerProvider));
      this.orderEntryTimeInForceStateProvider = SingleCheck.provider((Provider) OrderEntryTimeInForceState_Factory.create(structureChangedTrackerProvider, desktopAppConfigImpl.provideRunLoopProvider, orderTypesCalculatorProvider, equitiesOvernightTradingSessionsManagerProvider, optionsTradingSessionsManagerProvider));
      this.orderEntryPreferenceHelperProvider = SingleCheck.provider((Provider) OrderEntryPreferenceHelper_Factory.create(desktopAppConfigImpl.provideAppSessionProvider));
      this.orderEntryPricingStateProvider = SingleCheck.provider((Provider) OrderEntryPricingState_Factory.create(marketChangedTrackerProvider, structureChangedTrackerProvider, desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideAppSessionProvider, orderEntryTimeInForceStateProvider, orderEntryPreferenceHelperProvider, featureFlagManagerProvider));
      this.orderEntryUndoRedoStateProvider = SingleCheck.provider((Provider) OrderEntryUndoRedoState_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, structureChangedTrackerProvider, featureFlagManagerProvider));
      this.orderEntryLegHelperProvider = SingleCheck.provider((Provider) OrderEntryLegHelper_Factory.create(desktopAppConfigImpl.provideAppSessionProvider));
      this.orderEntryPriceStepHelperProvider = SingleCheck.provider((Provider) OrderEntryPriceStepHelper_Factory.create(orderEntryPricingStateProvider, structureChangedTrackerProvider));
      this.orderEntryOptionChainStateProvider = SingleCheck.provider((Provider) OrderEntryOptionChainState_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, orderEntryLoadingStateProvider, desktopAppConfigImpl.provideAppSessionProvider));
      this.twOrderEntryServiceProvider = SingleCheck.provider((Provider) TwOrderEntryService_Factory.create(twHttpClientProvider, jsonBuilderFactoryImplProvider, desktopAppConfigImpl.desktopPlatformDetailsProvider, provideThrottledAccountServiceProvider, twNbboSnapshotServiceProvider, twRunLoopWebSocketStreamerProvider, twOrderUpdateHelperProvider, provideStreamerManagerProvider, provideOrderStatusesMonitorProvider, twOrderStatusServiceProvider));
      this.provideOrderEntryServiceProvider = DoubleCheck.provider((Provider) twOrderEntryServiceProvider);
      this.orderEntryMutatorServiceProvider = SingleCheck.provider((Provider) OrderEntryMutatorService_Factory.create());
      this.positionClosingServiceProvider = SingleCheck.provider((Provider) PositionClosingService_Factory.create(orderEntryMutatorServiceProvider, orderEntryPreferenceHelperProvider, orderEntryLegHelperProvider, desktopAppConfigImpl.provideAppSessionProvider));
      this.orderEntryBuilderProvider = SingleCheck.provider((Provider) OrderEntryBuilder_Factory.create());
      this.orderEntryBuildHelperProvider = SingleCheck.provider((Provider) OrderEntryBuildHelper_Factory.create(orderEntryLoadingStateProvider, orderEntryPreferenceHelperProvider, orderEntryBuilderProvider, orderEntryOptionChainStateProvider));
      this.orderEntryStatusMonitorProvider = SingleCheck.provider((Provider) OrderEntryStatusMonitor_Factory.create(provideOrderStatusesMonitorProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.orderEntryReadinessManagerProvider = SingleCheck.provider((Provider) OrderEntryReadinessManager_Factory.create(orderEntryLoadingStateProvider, equitiesOvernightTradingSessionsManagerProvider, optionsTradingSessionsManagerProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.orderEntryManagerProvider = SingleCheck.provider((Provider) OrderEntryManager_Factory.create(orderEntryPricingStateProvider, marketChangedTrackerProvider, structureChangedTrackerProvider, orderEntryLoadingStateProvider, orderEntryUndoRedoStateProvider, orderEntryLegHelperProvider, orderEntryTimeInForceStateProvider, orderEntryPriceStepHelperProvider, orderEntryPreferenceHelperProvider, orderEntryOptionChainStateProvider, provideOrderEntryServiceProvider, positionClosingServiceProvider, provideAppTwSessionProvider, desktopAppConfigImpl.provideAppSessionProvider, desktopAppConfigImpl.provideRunLoopProvider, orderEntryBuildHelperProvider, orderEntryStatusMonitorProvider, provideOrderStatusesMonitorProvider, featureFlagManagerProvider, orderEntryReadinessManagerProvider, optionsTradingSessionsManagerProvider));
      this.orderEntryStrategyStateProvider = SingleCheck.provider((Provider) OrderEntryStrategyState_Factory.create(structureChangedTrackerProvider, strategyPlayDetectionServiceProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.orderEntryLegSelectionTrackerProvider = SingleCheck.provider((Provider) OrderEntryLegSelectionTracker_Factory.create(structureChangedTrackerProvider));
      this.orderEntryMutationHelperProvider = SingleCheck.provider((Provider) OrderEntryMutationHelper_Factory.create(orderEntryOptionChainStateProvider, orderEntryMutatorServiceProvider, orderEntryManagerProvider, orderEntryUndoRedoStateProvider, structureChangedTrackerProvider, orderEntryPriceStepHelperProvider, orderEntryPricingStateProvider, orderEntryTimeInForceStateProvider, orderEntryLegSelectionTrackerProvider, provideAppTwSessionProvider, orderEntryLegHelperProvider));
      this.profitabilityServiceProvider = SingleCheck.provider((Provider) ProfitabilityService_Factory.create());
      this.popServiceProvider = SingleCheck.provider((Provider) PopService_Factory.create());
      this.orderEntryStatisticsStateProvider = SingleCheck.provider((Provider) OrderEntryStatisticsState_Factory.create(structureChangedTrackerProvider, marketChangedTrackerProvider, provideAppTwSessionProvider, desktopAppConfigImpl.provideRunLoopProvider, profitabilityServiceProvider, popServiceProvider, extrinsicValueServiceProvider, betaQuoteManagerProvider, orderEntryManagerProvider));
      this.optionStatisticsManagerProvider = SingleCheck.provider((Provider) OptionStatisticsManager_Factory.create(bindsQuoteServiceProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.orderEntryPermutatorProvider = SingleCheck.provider((Provider) OrderEntryPermutator_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, bindsQuoteServiceProvider, positionClosingServiceProvider, provideOptionChainServiceProvider, orderEntryLegHelperProvider));
      this.orderEntryPreferenceAdapterProvider = SingleCheck.provider(OrderEntryPreferenceAdapter_Factory.create(desktopAppConfigImpl.provideAppSessionProvider));
      this.provideRemoteDesktopPreferencesProvider = DoubleCheck.provider(TwCommonModule_ProvideRemoteDesktopPreferencesFactory.create(provideDesktopTwSessionProvider));
      this.activeTraderWatchlistControllerProvider = SingleCheck.provider(ActiveTraderWatchlistController_Factory.create(provideRemoteDesktopPreferencesProvider, nestedWatchlistsManagerProvider));
      this.activeTraderUnderlyingEntryManagerProvider = SingleCheck.provider((Provider) ActiveTraderUnderlyingEntryManager_Factory.create(bindsQuoteServiceProvider, selectedSecurityManagerProvider, provideAppTwSessionProvider, desktopAppConfigImpl.provideAppSessionProvider, provideOrderEntryServiceProvider, desktopAppConfigImpl.provideRunLoopProvider, orderEntryLegHelperProvider));
      this.stopLimitOrderHelperProvider = (Provider) StopLimitOrderHelper_Factory.create(bindsQuoteServiceProvider);
      this.advancedOrderStateProvider = SingleCheck.provider((Provider) AdvancedOrderState_Factory.create(desktopAppConfigImpl.provideRunLoopProvider));
      this.bracketOrderEntryManagerProvider = SingleCheck.provider((Provider) BracketOrderEntryManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, orderEntryManagerProvider, orderEntryPricingStateProvider, structureChangedTrackerProvider, twComplexOrderEntryServiceProvider, orderEntryPreferenceHelperProvider, provideAppTwSessionProvider, orderTypesCalculatorProvider, stopLimitOrderHelperProvider, orderEntryLegHelperProvider, desktopAppConfigImpl.provideAppSessionProvider, orderEntryMutationHelperProvider, advancedOrderStateProvider));
      this.bracketOrderEntryControllerProvider = (Provider) new DelegateFactory();
      this.accountShapeViewProvider = AccountShapeView_Factory.create((Provider<TradeSession>) (Provider) provideAppTwSessionProvider);
      this.accountComboBoxListCellProvider = AccountComboBoxListCell_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, accountShapeViewProvider);
      this.accountComboBoxProvider = AccountComboBox_Factory.create((Provider<TradeSession>) (Provider) provideAppTwSessionProvider, selectedAccountsManagerProvider, accountComboBoxListCellProvider);
      this.providesUuidFactoryProvider = SingleCheck.provider(DesktopAppModule_ProvidesUuidFactoryFactory.create());
      this.trackingSessionIdManagerProvider = SingleCheck.provider((Provider) TrackingSessionIdManager_Factory.create(provideAppTwSessionProvider, providesUuidFactoryProvider));
      this.twRegionalBehaviorServiceProvider = (Provider) TwRegionalBehaviorService_Factory.create(twHttpClientProvider);
      this.provideRegionalBehaviorServiceProvider = SingleCheck.provider((Provider) twRegionalBehaviorServiceProvider);
      this.twPlatformConfigurationManagerProvider = SingleCheck.provider((Provider) TwPlatformConfigurationManager_Factory.create(provideRegionalBehaviorServiceProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.webViewServiceProvider = SingleCheck.provider((Provider) WebViewService_Factory.create(desktopAppConfigImpl.providesTwEnvironmentProvider, provideAppTwSessionProvider, desktopAppConfigImpl.provideAppSessionProvider, selectedSecurityManagerProvider, preferenceManagerProvider, trackingSessionIdManagerProvider, twPlatformConfigurationManagerProvider, twSessionServiceProvider));
      this.webViewFactoryProvider = SingleCheck.provider(WebViewFactory_Factory.create(desktopAppConfigImpl.provideBackgroundExecutorServiceProvider, (Provider<PlatformDetails>) (Provider) desktopAppConfigImpl.desktopPlatformDetailsProvider));
      this.microFrontendHelperFactoryProvider = SingleCheck.provider(MicroFrontendHelperFactory_Factory.create(webViewServiceProvider, webViewFactoryProvider));
      this.externalBrowserHandoffProvider = SingleCheck.provider(ExternalBrowserHandoff_Factory.create(desktopAppConfigImpl.hostServicesProvider));
      this.handoffViewProvider = HandoffView_Factory.create(microFrontendHelperFactoryProvider, externalBrowserHandoffProvider);
      this.handoffWindowProvider = HandoffWindow_Factory.create(handoffViewProvider, desktopAppConfigImpl.windowDimensionManagerProvider);
      this.webHandoffProvider = SingleCheck.provider(WebHandoff_Factory.create(handoffWindowProvider, externalBrowserHandoffProvider, webViewServiceProvider, provideAppTwSessionProvider, desktopAppConfigImpl.shutdownHooksProvider));
      this.desktopViewportProvider = SingleCheck.provider(DesktopViewportProvider_Factory.create());
      this.snowplowAnalyticsClientProvider = SingleCheck.provider((Provider) SnowplowAnalyticsClient_Factory.create((Provider) desktopAppConfigImpl.desktopPlatformDetailsProvider, desktopAppConfigImpl.provideSnowplowApplicationIdProvider, desktopViewportProvider, provideAppTwSessionProvider, desktopAppConfigImpl.snowPlowTrackerProvider, trackingSessionIdManagerProvider));
      this.desktopOtpManagerProvider = (Provider) new DelegateFactory();
      this.provideTwOtpHandlerProvider = DoubleCheck.provider((Provider) desktopOtpManagerProvider);
      this.twoFactorAuthenticationDialogProvider = TwoFactorAuthenticationDialog_Factory.create(desktopAppConfigImpl.hostServicesProvider, provideTwOtpHandlerProvider);
      DelegateFactory.setDelegate(desktopOtpManagerProvider, SingleCheck.provider(DesktopOtpManager_Factory.create(twoFactorAuthenticationDialogProvider)));
      this.desktopTwLoginManagerProvider = DoubleCheck.provider(DesktopTwLoginManager_Factory.create(desktopAppConfigImpl.desktopPreferencesProvider, provideAppTwSessionProvider, twSessionServiceProvider, desktopAppConfigImpl.provideAppSessionProvider, preferenceManagerProvider, desktopOtpManagerProvider, provideTwDeviceChallengeDelegateProvider, twDeviceChallengeServiceProvider));
      this.providesAnalyticsManagerStoreProvider = SingleCheck.provider((Provider) NoOpAnalyticsManagerStore_Factory.create());
      this.analyticsManagerProvider = SingleCheck.provider((Provider) AnalyticsManager_Factory.create((Provider) snowplowAnalyticsClientProvider, provideAppTwSessionProvider, desktopTwLoginManagerProvider, providesAnalyticsManagerStoreProvider));
      this.confirmationNotesPaneProvider = ConfirmationNotesPane_Factory.create(webViewServiceProvider, webHandoffProvider, analyticsManagerProvider);
      this.bracketConfirmationViewProvider = BracketConfirmationView_Factory.create(bracketOrderEntryControllerProvider, accountComboBoxProvider, confirmationNotesPaneProvider);
      this.bracketConfirmationContainerProvider = BracketConfirmationContainer_Factory.create(bracketOrderEntryManagerProvider, bracketConfirmationViewProvider);
      this.orderEntryControllerProvider = (Provider) new DelegateFactory();
      this.lockButtonProvider = LockButton_Factory.create(orderEntryControllerProvider);
      this.twAmarginationDryRunManagerProvider = SingleCheck.provider((Provider) TwAmarginationDryRunManager_Factory.create(twAmarginationServiceProvider, provideAppTwSessionProvider, orderEntryManagerProvider, desktopAppConfigImpl.provideRunLoopProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, orderEntryPricingStateProvider));
      this.bracketStartingOrderEntryViewProvider = BracketStartingOrderEntryView_Factory.create(bracketOrderEntryControllerProvider, bracketOrderEntryManagerProvider, orderEntryPricingStateProvider, lockButtonProvider, orderEntryControllerProvider, twAmarginationDryRunManagerProvider, advancedOrderStateProvider);
      this.bracketStartingPositionViewProvider = BracketStartingPositionView_Factory.create(bracketOrderEntryControllerProvider, bracketOrderEntryManagerProvider);
      this.bracketOrderEntryViewProvider = SingleCheck.provider(BracketOrderEntryView_Factory.create(bracketOrderEntryControllerProvider, bracketOrderEntryManagerProvider, bracketConfirmationContainerProvider, bracketStartingOrderEntryViewProvider, bracketStartingPositionViewProvider, advancedOrderStateProvider));
      this.conditionalTriggerStateProvider = (Provider) ConditionalTriggerState_Factory.create(selectedSecurityManagerProvider);
      this.conditionalOrderEntryControllerProvider = (Provider) new DelegateFactory();
      this.desktopConditionalOrderManagerCallbacksProvider = SingleCheck.provider(DesktopConditionalOrderManagerCallbacks_Factory.create(conditionalOrderEntryControllerProvider));
      this.provideConditionalOrderManagerUiCallbacksProvider = DoubleCheck.provider(desktopConditionalOrderManagerCallbacksProvider);
      this.conditionalOrderEntryManagerProvider = SingleCheck.provider((Provider) ConditionalOrderEntryManager_Factory.create(orderEntryManagerProvider, orderEntryPricingStateProvider, provideOrderEntryServiceProvider, orderEntryPreferenceHelperProvider, provideAppTwSessionProvider, structureChangedTrackerProvider, orderEntryLegHelperProvider, desktopAppConfigImpl.provideRunLoopProvider, advancedOrderStateProvider, conditionalTriggerStateProvider, marketChangedTrackerProvider, provideConditionalOrderManagerUiCallbacksProvider));
      this.advancedOrderEntryPopupProvider = (Provider) new DelegateFactory();
      DelegateFactory.setDelegate(conditionalOrderEntryControllerProvider, SingleCheck.provider(ConditionalOrderEntryController_Factory.create(conditionalOrderEntryManagerProvider, advancedOrderEntryPopupProvider, analyticsManagerProvider)));
      this.conditionalOrderEntryInputFieldsProvider = ConditionalOrderEntryInputFields_Factory.create(conditionalOrderEntryManagerProvider, orderEntryControllerProvider, lockButtonProvider, desktopAppConfigImpl.provideRunLoopProvider, twAmarginationDryRunManagerProvider, orderEntryPricingStateProvider);
      this.conditionalStartingOrderEntryViewProvider = ConditionalStartingOrderEntryView_Factory.create(conditionalOrderEntryControllerProvider, conditionalOrderEntryManagerProvider, advancedOrderStateProvider, conditionalOrderEntryInputFieldsProvider);
      this.conditionalStartingPositionViewProvider = ConditionalStartingPositionView_Factory.create(conditionalOrderEntryControllerProvider, conditionalOrderEntryManagerProvider);
      this.providesSymbolSearchHttpClientProvider = SingleCheck.provider((Provider) TwVastModule_ProvidesSymbolSearchHttpClientFactory.create(desktopAppConfigImpl.providesTwEnvironmentProvider, desktopAppConfigImpl.provideNoOpInvalidSessionHandlerHttpClientProvider, desktopAppConfigImpl.jsonResponseConverterImplProvider, desktopAppConfigImpl.desktopHttpExceptionHandlerProvider, asyncTaskServiceProvider, desktopAppConfigImpl.desktopPlatformDetailsProvider));
      this.twSymbolSearchServiceProvider = SingleCheck.provider((Provider) TwSymbolSearchService_Factory.create(providesSymbolSearchHttpClientProvider));
      this.refinitivProxyClientProvider = SingleCheck.provider((Provider) RefinitivProxyClient_Factory.create(providesVastHttpClientProvider, bindsQuoteServiceProvider));
      this.httpRefinitivResearchServiceProvider = SingleCheck.provider((Provider) HttpRefinitivResearchService_Factory.create(refinitivProxyClientProvider, desktopAppConfigImpl.providesTwEnvironmentProvider, webViewServiceProvider));
      this.cachingRefinitivResearchServiceProvider = SingleCheck.provider((Provider) CachingRefinitivResearchService_Factory.create(httpRefinitivResearchServiceProvider));
      this.symbolSearchManagerProvider = SingleCheck.provider((Provider) SymbolSearchManager_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, provideAppTwSessionProvider, twSymbolSearchServiceProvider, desktopAppConfigImpl.provideRunLoopProvider, nestedWatchlistsManagerProvider, cachingRefinitivResearchServiceProvider));
      this.symbolSearchFieldProvider = SymbolSearchField_Factory.create(symbolSearchManagerProvider, desktopAppConfigImpl.windowDimensionManagerProvider, (Provider<RefinitivResearchService>) (Provider) cachingRefinitivResearchServiceProvider, desktopAppConfigImpl.hostServicesProvider, bindsQuoteServiceProvider, desktopAppConfigImpl.provideRunLoopProvider);
      this.conditionalRulesAndConditionsViewProvider = ConditionalRulesAndConditionsView_Factory.create(conditionalOrderEntryManagerProvider, symbolSearchFieldProvider, bindsQuoteServiceProvider);
      this.conditionalClosingOrderViewProvider = ConditionalClosingOrderView_Factory.create(conditionalOrderEntryManagerProvider, conditionalOrderEntryInputFieldsProvider);
      this.conditionalConfirmationViewProvider = ConditionalConfirmationView_Factory.create(conditionalOrderEntryControllerProvider, accountComboBoxProvider, confirmationNotesPaneProvider);
      this.conditionalConfirmationContainerProvider = ConditionalConfirmationContainer_Factory.create(conditionalOrderEntryManagerProvider, conditionalConfirmationViewProvider);
      this.conditionalOrderEntryViewProvider = SingleCheck.provider(ConditionalOrderEntryView_Factory.create(conditionalOrderEntryControllerProvider, conditionalOrderEntryManagerProvider, conditionalStartingOrderEntryViewProvider, conditionalStartingPositionViewProvider, conditionalRulesAndConditionsViewProvider, conditionalClosingOrderViewProvider, conditionalConfirmationContainerProvider, advancedOrderStateProvider));
      this.advancedOrderContainerProvider = SingleCheck.provider(AdvancedOrderContainer_Factory.create(advancedOrderStateProvider, bracketOrderEntryViewProvider, conditionalOrderEntryViewProvider, bracketOrderEntryManagerProvider, conditionalOrderEntryManagerProvider, bracketOrderEntryControllerProvider, conditionalOrderEntryControllerProvider));
      DelegateFactory.setDelegate(advancedOrderEntryPopupProvider, AdvancedOrderEntryPopup_Factory.create(advancedOrderContainerProvider, bracketOrderEntryManagerProvider, bracketOrderEntryControllerProvider, conditionalOrderEntryControllerProvider, advancedOrderStateProvider, desktopAppConfigImpl.windowDimensionManagerProvider, structureChangedTrackerProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider, conditionalOrderEntryManagerProvider));
    }

    private void initialize3(final AdminModule adminModule) {
      DelegateFactory.setDelegate(bracketOrderEntryControllerProvider, SingleCheck.provider(BracketOrderEntryController_Factory.create(bracketOrderEntryManagerProvider, advancedOrderEntryPopupProvider, analyticsManagerProvider)));
      this.activeTraderControllerProvider = SingleCheck.provider(ActiveTraderController_Factory.create(orderEntryManagerProvider, activeTraderWatchlistControllerProvider, activeTraderUnderlyingEntryManagerProvider, desktopAppConfigImpl.provideAppSessionProvider, provideRemoteDesktopPreferencesProvider, bracketOrderEntryControllerProvider, analyticsManagerProvider, provideAppTwSessionProvider));
      this.cryptoPositionsManagerProvider = SingleCheck.provider((Provider) CryptoPositionsManager_Factory.create(accountStatisticsUpdateManagerProvider, provideAppTwSessionProvider));
      this.sharedCryptoTradingControllerProvider = SingleCheck.provider(SharedCryptoTradingController_Factory.create(desktopAppConfigImpl.desktopEventBusProvider, cryptoPositionsManagerProvider, unifiedAccountsManagerProvider));
      this.stockLegHelperProvider = SingleCheck.provider((Provider) StockLegHelper_Factory.create(orderEntryManagerProvider, orderEntryPricingStateProvider, orderEntryLoadingStateProvider));
      this.orderEntryFocusManagerProvider = SingleCheck.provider((Provider) OrderEntryFocusManager_Factory.create(stockLegHelperProvider, orderEntryManagerProvider, orderEntryOptionChainStateProvider));
      DelegateFactory.setDelegate(orderEntryControllerProvider, SingleCheck.provider(OrderEntryController_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, desktopAppConfigImpl.desktopPreferencesProvider, (Provider<ComplexOrderEntryService>) (Provider) twComplexOrderEntryServiceProvider, orderEntryManagerProvider, provideDesktopTwSessionProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, orderEntryStrategyStateProvider, selectedSecurityManagerProvider, orderEntryPricingStateProvider, orderEntryTimeInForceStateProvider, orderEntryMutationHelperProvider, orderEntryLoadingStateProvider, orderEntryStatisticsStateProvider, orderEntryLegSelectionTrackerProvider, optionStatisticsManagerProvider, orderEntryPermutatorProvider, provideStreamerManagerProvider, provideThrottledAccountServiceProvider, desktopAppConfigImpl.desktopEventBusProvider, orderEntryOptionChainStateProvider, bindsQuoteServiceProvider, orderEntryPreferenceAdapterProvider, orderEntryLegHelperProvider, activeTraderControllerProvider, sharedCryptoTradingControllerProvider, orderEntryFocusManagerProvider, curveAnalysisStateProvider, analyticsManagerProvider)));
      this.twQuoteStreamerTokenServiceProvider = SingleCheck.provider((Provider) TwQuoteStreamerTokenService_Factory.create(twHttpClientProvider));
      this.twPaginationHelperProvider = SingleCheck.provider((Provider) TwPaginationHelper_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.twFutureOptionProductsServiceProvider = SingleCheck.provider((Provider) TwFutureOptionProductsService_Factory.create(twHttpClientProvider, twPaginationHelperProvider));
      this.twInstrumentsServiceProvider = SingleCheck.provider((Provider) TwInstrumentsService_Factory.create(twHttpClientProvider, twFutureOptionProductsServiceProvider, twEquitiesServiceProvider, twPaginationHelperProvider));
      this.provideAdminSessionProvider = AdminModule_ProvideAdminSessionFactory.create(adminModule);
      this.dxFeedNativeQuoteStreamerManagerProvider = SingleCheck.provider((Provider) DxFeedNativeQuoteStreamerManager_Factory.create(accountStatisticsUpdateManagerProvider, provideAppTwSessionProvider, bindsQuoteStreamerProvider, desktopAppConfigImpl.providesTwEnvironmentProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.bindsTwQuoteStreamerManagerProvider = DoubleCheck.provider((Provider) dxFeedNativeQuoteStreamerManagerProvider);
      this.twSessionKeepAliveManagerProvider = SingleCheck.provider((Provider) TwSessionKeepAliveManager_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, twSessionServiceProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.accountPreferenceManagerProvider = SingleCheck.provider((Provider) AccountPreferenceManager_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, (Provider) provideAppTwSessionProvider, selectedAccountsManagerProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.recentSymbolsManagerProvider = SingleCheck.provider((Provider) RecentSymbolsManager_Factory.create(selectedSecurityManagerProvider));
      this.selectedSecurityControllerProvider = SingleCheck.provider(SelectedSecurityController_Factory.create(selectedSecurityManagerProvider, desktopAppConfigImpl.desktopPreferencesProvider, recentSymbolsManagerProvider, provideRemoteDesktopPreferencesProvider));
      this.adminSessionManagerProvider = DoubleCheck.provider(AdminSessionManager_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, twAccountServiceProvider, twSessionServiceProvider, desktopTwStreamerManagerProvider, twQuoteStreamerTokenServiceProvider, twInstrumentsServiceProvider, provideAdminSessionProvider, desktopAppConfigImpl.desktopEventBusProvider, desktopAppConfigImpl.desktopPreferencesProvider, bindsTwQuoteStreamerManagerProvider, twSessionKeepAliveManagerProvider, accountPreferenceManagerProvider, unifiedAccountsManagerProvider, preferenceManagerProvider, selectedSecurityControllerProvider, twAmarginationServiceProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider, featureFlagManagerProvider, desktopAppConfigImpl.desktopActivityMonitorProvider));
      this.provideBrokerageSessionManagerProvider = DoubleCheck.provider(AdminModule_ProvideBrokerageSessionManagerFactory.create(adminSessionManagerProvider));
      this.providesFirmNameProvider = DoubleCheck.provider(AdminModule_ProvidesFirmNameFactory.create(adminModule));
      this.providesAppEnvProvider = DoubleCheck.provider(AdminModule_ProvidesAppEnvFactory.create(adminModule));
      this.marketMetricsStreamerManagerProvider = SingleCheck.provider((Provider) MarketMetricsStreamerManager_Factory.create(bindsQuoteServiceProvider, twAncillaryStreamerProvider));
      this.providesTwSessionManagerProvider = DoubleCheck.provider(AdminModule_ProvidesTwSessionManagerFactory.create(adminSessionManagerProvider));
      this.provideTwWatchlistServiceProvider = SingleCheck.provider((Provider) TwTradingModule_ProvideTwWatchlistServiceFactory.create(twWatchlistServiceProvider, twPublicWatchlistServiceProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.watchlistsManagerProvider = SingleCheck.provider((Provider) WatchlistsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, provideAppTwSessionProvider, selectedAccountsManagerProvider, provideTwWatchlistServiceProvider));
      this.rightSidebarControllerProvider = SingleCheck.provider(RightSidebarController_Factory.create(desktopAppConfigImpl.desktopPreferencesProvider, desktopAppConfigImpl.provideAppSessionProvider, orderEntryControllerProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider));
      this.twDxscriptServiceProvider = SingleCheck.provider((Provider) TwDxscriptService_Factory.create(providesVastHttpClientProvider));
      this.providesDefaultIndicatorsFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDefaultIndicatorsFactoryFactory.create());
      this.twDxScriptManagerProvider = SingleCheck.provider(TwDxScriptManager_Factory.create(twDxscriptServiceProvider, dxFeedNativeQuoteStreamerImplProvider, providesDefaultIndicatorsFactoryProvider));
      this.providesIndicatorsProvider = SingleCheck.provider(DxChartModule_ProvidesIndicatorsFactory.create(twDxScriptManagerProvider));
      this.dashboardViewProvider = DashboardView_Factory.create(provideRemoteDesktopPreferencesProvider, microFrontendHelperFactoryProvider, webHandoffProvider);
      this.dashboardPopupProvider = DashboardPopup_Factory.create(dashboardViewProvider, desktopAppConfigImpl.windowDimensionManagerProvider, desktopAppConfigImpl.provideRunLoopProvider);
      this.dashboardControllerProvider = SingleCheck.provider(DashboardController_Factory.create(dashboardPopupProvider, provideRemoteDesktopPreferencesProvider));
      this.mainTradingControllerProvider = SingleCheck.provider(MainTradingController_Factory.create(marketMetricsStreamerManagerProvider, provideBrokerDetailsProvider, desktopAppConfigImpl.desktopPreferencesProvider, providesTwSessionManagerProvider, (Provider<MarketMetricsStreamer>) (Provider) twAncillaryStreamerProvider, selectedSecurityManagerProvider, watchlistsManagerProvider, nestedWatchlistsManagerProvider, unifiedAccountsManagerProvider, rightSidebarControllerProvider, desktopAppConfigImpl.desktopEventBusProvider, providesIndicatorsProvider, dashboardControllerProvider, analyticsManagerProvider, desktopAppConfigImpl.shutdownHooksProvider));
      this.tastyFxServiceProvider = (Provider) TastyFxService_Factory.create(provideAppTwSessionProvider);
      this.tastyFxNavigationPromptProvider = TastyFxNavigationPrompt_Factory.create(desktopAppConfigImpl.desktopEventBusProvider);
      this.startOrderHelperProvider = StartOrderHelper_Factory.create(orderEntryControllerProvider, sharedCryptoTradingControllerProvider);
      this.activeFuturesProvider = SymbolSearchField_ActiveFutures_Factory.create(symbolSearchManagerProvider, desktopAppConfigImpl.windowDimensionManagerProvider, (Provider<RefinitivResearchService>) (Provider) cachingRefinitivResearchServiceProvider, desktopAppConfigImpl.hostServicesProvider, bindsQuoteServiceProvider, desktopAppConfigImpl.provideRunLoopProvider);
      this.tradingHaltedIndicatorProvider = TradingHaltedIndicator_Factory.create(desktopAppConfigImpl.hostServicesProvider);
      this.symbolSearchProvider = SymbolSearch_Factory.create(activeFuturesProvider, tradingHaltedIndicatorProvider, selectedSecurityControllerProvider, desktopAppConfigImpl.desktopEventBusProvider);
      this.centerHeaderProvider = CenterHeader_Factory.create(selectedSecurityControllerProvider, startOrderHelperProvider, provideRemoteDesktopPreferencesProvider, desktopAppConfigImpl.desktopPreferencesProvider, symbolSearchProvider);
      this.tableExpirationRangeStateProvider = SingleCheck.provider((Provider) TableExpirationRangeState_Factory.create(orderEntryOptionChainStateProvider, orderEntryLoadingStateProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.dailyLowHighRangeCalculatorProvider = SingleCheck.provider((Provider) DailyLowHighRangeCalculator_Factory.create());
      this.expectedMoveRangeCalculatorProvider = SingleCheck.provider((Provider) ExpectedMoveRangeCalculator_Factory.create(bindsQuoteServiceProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.quotePriceRangeStateProvider = SingleCheck.provider((Provider) QuotePriceRangeState_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, dailyLowHighRangeCalculatorProvider, expectedMoveRangeCalculatorProvider, orderEntryOptionChainStateProvider));
      this.proTableManagerProvider = (Provider) new DelegateFactory();
      this.proTableExpirationOverlayProvider = ProTableExpirationOverlay_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, desktopAppConfigImpl.provideRunLoopProvider, quotePriceRangeStateProvider, proTableManagerProvider, orderEntryStatisticsStateProvider);
      this.proTableExpirationOverlayFactoryProvider = ProTableExpirationOverlayFactory_Impl.create(proTableExpirationOverlayProvider);
      this.bouleColumnTextBundleFactoryProvider = SingleCheck.provider((Provider) BouleColumnTextBundleFactory_Factory.create());
      this.earningsProvider = SingleCheck.provider((Provider) DateIndicatorModelAdapter_Earnings_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, orderEntryLoadingStateProvider));
      this.dividendsProvider = SingleCheck.provider((Provider) DateIndicatorModelAdapter_Dividends_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, orderEntryLoadingStateProvider));
      this.optionLegsForExpirationProvider = (Provider)OptionLegsForExpiration_Factory.create(structureChangedTrackerProvider, desktopAppConfigImpl.provideRunLoopProvider);
      this.optionExpirationDetailDataProvider = OptionExpirationDetailData_Factory.create(quotePriceRangeStateProvider, desktopAppConfigImpl.provideRunLoopProvider, unifiedAccountsManagerProvider, provideUnderlyingPositionEntriesMapManagerProvider, optionLegsForExpirationProvider);
      this.optionExpirationDetailDataFactoryProvider = OptionExpirationDetailDataFactory_Impl.create(optionExpirationDetailDataProvider);
      this.proTableOptionSideFilterStateProvider = SingleCheck.provider((Provider) ProTableOptionSideFilterState_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, orderEntryManagerProvider));
      DelegateFactory.setDelegate(proTableManagerProvider, SingleCheck.provider((Provider) ProTableManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, unifiedAccountsManagerProvider, orderEntryManagerProvider, bindsQuoteServiceProvider, tableExpirationRangeStateProvider, orderEntryLoadingStateProvider, orderEntryFocusManagerProvider, proTableExpirationOverlayFactoryProvider, bouleColumnTextBundleFactoryProvider, structureChangedTrackerProvider, earningsProvider, dividendsProvider, optionExpirationDetailDataFactoryProvider, proTableOptionSideFilterStateProvider)));
      this.proTableControllerProvider = SingleCheck.provider(ProTableController_Factory.create(proTableManagerProvider, structureChangedTrackerProvider, provideRemoteDesktopPreferencesProvider, quotePriceRangeStateProvider, orderEntryStatisticsStateProvider, orderEntryPreferenceAdapterProvider, earningsProvider, dividendsProvider, tableExpirationRangeStateProvider));
      this.curveDistributionStateProvider = SingleCheck.provider((Provider) CurveDistributionState_Factory.create(orderEntryLoadingStateProvider, orderEntryOptionChainStateProvider, desktopAppConfigImpl.provideRunLoopProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, provideUnderlyingPositionEntriesMapManagerProvider));
      this.curveVisibleStateProvider = SingleCheck.provider((Provider) CurveVisibleState_Factory.create(orderEntryLoadingStateProvider, orderEntryOptionChainStateProvider, desktopAppConfigImpl.provideRunLoopProvider, structureChangedTrackerProvider, curveDistributionStateProvider, curveAnalysisStateProvider));
      this.curveTradingManagerProvider = (Provider) new DelegateFactory();
      this.curveColumnProvider = CurveColumn_Factory.create(curveVisibleStateProvider, curveTradingManagerProvider);
      this.curveColumnFactoryProvider = CurveColumnFactory_Impl.create(curveColumnProvider);
      this.curveTicksStateProvider = SingleCheck.provider((Provider) CurveTicksState_Factory.create(orderEntryLoadingStateProvider, orderEntryOptionChainStateProvider, desktopAppConfigImpl.provideRunLoopProvider, curveColumnFactoryProvider));
      this.curveCellQuoteRendererProvider = (Provider) CurveCellQuoteRenderer_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, bindsQuoteServiceProvider, curveVisibleStateProvider);
      this.curveQuotePriceRangeStateProvider = SingleCheck.provider((Provider) CurveQuotePriceRangeState_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideAppSessionProvider, quotePriceRangeStateProvider, orderEntryLoadingStateProvider, marketChangedTrackerProvider, structureChangedTrackerProvider, curveDistributionStateProvider, curveTicksStateProvider, curveVisibleStateProvider));
      this.orderEntryLegToQuoteAdapterProvider = (Provider)OrderEntryLegToQuoteAdapter_Factory.create(bindsQuoteServiceProvider);
      this.curveOptionSliderProvider = CurveOptionSlider_Factory.create(orderEntryManagerProvider, desktopAppConfigImpl.provideRunLoopProvider, curveVisibleStateProvider, curveTicksStateProvider, orderEntryOptionChainStateProvider);
      this.curveOptionSliderFactoryProvider = CurveOptionSliderFactory_Impl.create(curveOptionSliderProvider);
      this.miniCurveOptionSliderProvider = MiniCurveOptionSlider_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveVisibleStateProvider, curveTicksStateProvider);
      this.miniCurveOptionSliderFactoryProvider = MiniCurveOptionSliderFactory_Impl.create(miniCurveOptionSliderProvider);
      this.curveStockSliderProvider = SingleCheck.provider((Provider) CurveStockSlider_Factory.create(orderEntryManagerProvider, curveVisibleStateProvider, curveTicksStateProvider, orderEntryPricingStateProvider, bindsQuoteServiceProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.miniCurveStockSliderProvider = SingleCheck.provider((Provider) MiniCurveStockSlider_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveVisibleStateProvider, curveTicksStateProvider, curveStockSliderProvider));
      this.curveLegSlidersStateProvider = SingleCheck.provider((Provider) CurveLegSlidersState_Factory.create(structureChangedTrackerProvider, curveOptionSliderFactoryProvider, miniCurveOptionSliderFactoryProvider, curveStockSliderProvider, miniCurveStockSliderProvider));
      this.curveProfitabilityStateProvider = SingleCheck.provider((Provider) CurveProfitabilityState_Factory.create(orderEntryStatisticsStateProvider, curveTicksStateProvider, curveVisibleStateProvider));
      DelegateFactory.setDelegate(curveTradingManagerProvider, SingleCheck.provider((Provider) CurveTradingManager_Factory.create(orderEntryManagerProvider, curveVisibleStateProvider, curveTicksStateProvider, curveCellQuoteRendererProvider, curveQuotePriceRangeStateProvider, curveLegSlidersStateProvider, curveProfitabilityStateProvider, curveDistributionStateProvider)));
      this.curveScrollHelperProvider = SingleCheck.provider(CurveScrollHelper_Factory.create());
      this.curveHoverHighlightManagerProvider = CurveHoverHighlightManager_Factory.create(curveVisibleStateProvider, curveDistributionStateProvider);
      this.backgroundExecutionServiceProvider = SingleCheck.provider((Provider) BackgroundExecutionService_Factory.create(desktopAppConfigImpl.provideBackgroundExecutorServiceProvider, desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.bindErrorListenerProvider));
      this.curveOffscreenIndicatorsManagerProvider = SingleCheck.provider(CurveOffscreenIndicatorsManager_Factory.create(orderEntryControllerProvider, curveScrollHelperProvider, backgroundExecutionServiceProvider));
      this.curveAnalysisOrderLegEntryProvider = CurveAnalysisOrderLegEntry_Factory.create(unifiedAccountsManagerProvider, marketChangedTrackerProvider);
      this.curveAnalysisOrderLegEntryFactoryProvider = CurveAnalysisOrderLegEntryFactory_Impl.create(curveAnalysisOrderLegEntryProvider);
      this.curveAnalysisSecurityEntriesStateProvider = SingleCheck.provider((Provider) CurveAnalysisSecurityEntriesState_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveAnalysisStateProvider, unifiedAccountsManagerProvider, orderEntryManagerProvider, structureChangedTrackerProvider, curveAnalysisOrderLegEntryFactoryProvider));
      this.orderChainServiceProvider = SingleCheck.provider((Provider) OrderChainService_Factory.create(providesVastHttpClientProvider, orderChainParserProvider, twPaginationHelperProvider, provideAppTwSessionProvider));
      this.orderChainsStatisticsUpdaterProvider = (Provider)OrderChainsStatisticsUpdater_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, bindsQuoteServiceProvider, provideAppTwSessionProvider, accountStatisticsUpdateManagerProvider);
    }

    // Wires the order-chain, curve-analysis, position and order-entry view providers.
    private void initialize4(final AdminModule adminModuleParam) {
      this.orderChainsPositionGroupManagerProvider = SingleCheck.provider((Provider) OrderChainsPositionGroupManager_Factory.create(provideAppTwSessionProvider, selectedAccountsManagerProvider, orderChainServiceProvider, orderChainMessageHandlerProvider, accountStatisticsUpdateManagerProvider, orderChainsStatisticsUpdaterProvider, desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.orderChainsProfitabilityCalculatorProvider = SingleCheck.provider((Provider) OrderChainsProfitabilityCalculator_Factory.create(profitabilityServiceProvider, popServiceProvider, strategyPlayDetectionServiceProvider));
      this.orderChainsProfitabilityStateProvider = SingleCheck.provider((Provider) OrderChainsProfitabilityState_Factory.create(structureChangedTrackerProvider, marketChangedTrackerProvider, orderChainsPositionGroupManagerProvider, desktopAppConfigImpl.provideRunLoopProvider, orderChainsProfitabilityCalculatorProvider, provideAppTwSessionProvider, orderEntryManagerProvider));
      this.orderChainsProfitabilityManagerProvider = SingleCheck.provider((Provider) OrderChainsProfitabilityManager_Factory.create(orderEntryStatisticsStateProvider, orderChainsProfitabilityStateProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.curveAnalysisStatisticsProvider = SingleCheck.provider((Provider) CurveAnalysisStatistics_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveDistributionStateProvider, marketChangedTrackerProvider, structureChangedTrackerProvider, curveAnalysisSecurityEntriesStateProvider, curveAnalysisStateProvider, orderEntryLoadingStateProvider, orderChainsProfitabilityManagerProvider));
      this.curveAnalysisGraphicsStateProvider = SingleCheck.provider((Provider) CurveAnalysisGraphicsState_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveAnalysisStateProvider, curveAnalysisSecurityEntriesStateProvider, curveAnalysisStatisticsProvider, curveTicksStateProvider, curveDistributionStateProvider, curveVisibleStateProvider));
      this.inTheMoneyTextProvider = InTheMoneyText_Factory.create(curveAnalysisStateProvider, marketChangedTrackerProvider);
      this.selectedPositionsManagerProvider = SingleCheck.provider((Provider) SelectedPositionsManager_Factory.create(strategyPlayDetectionServiceProvider));
      this.providesPlatformWidthGetterProvider = SingleCheck.provider(TwBouleUiModule_ProvidesPlatformWidthGetterFactory.create());
      this.bouleColumnMetaFactoryProvider = SingleCheck.provider((Provider) BouleColumnMetaFactory_Factory.create(providesPlatformWidthGetterProvider, bouleColumnTextBundleFactoryProvider));
      this.curveAnalysisPaginatedColumnsManagerProvider = SingleCheck.provider((Provider) CurveAnalysisPaginatedColumnsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider));
      this.curveAnalysisScaleYUpdaterProvider = SingleCheck.provider((Provider) CurveAnalysisScaleYUpdater_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, orderEntryLoadingStateProvider, curveAnalysisStateProvider, curveAnalysisGraphicsStateProvider, curveAnalysisSecurityEntriesStateProvider));
      this.curveAnalysisOptionExpiredHelperProvider = (Provider) CurveAnalysisOptionExpiredHelper_Factory.create(curveAnalysisStateProvider, desktopAppConfigImpl.provideRunLoopProvider);
      this.curveAnalysisManagerProvider = SingleCheck.provider((Provider) CurveAnalysisManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveDistributionStateProvider, orderEntryLoadingStateProvider, orderEntryPricingStateProvider, marketChangedTrackerProvider, structureChangedTrackerProvider, curveAnalysisSecurityEntriesStateProvider, bindsQuoteServiceProvider, orderEntryOptionChainStateProvider, curveAnalysisStatisticsProvider, orderEntryManagerProvider, curveAnalysisStateProvider, curveTicksStateProvider, curveVisibleStateProvider, curveAnalysisScaleYUpdaterProvider, curveAnalysisOptionExpiredHelperProvider, selectedPositionsManagerProvider, curveAnalysisPaginatedColumnsManagerProvider));
      this.unifiedAccountsControllerProvider = SingleCheck.provider(UnifiedAccountsController_Factory.create(desktopAppConfigImpl.desktopPreferencesProvider, unifiedAccountsManagerProvider));
      this.twFuturesContractsServiceProvider = SingleCheck.provider(TwFuturesContractsService_Factory.create(twHttpClientProvider));
      this.futuresContractHelperWrappedProvider = SingleCheck.provider(FuturesContractHelper_Wrapped_Factory.create((Provider) twFuturesContractsServiceProvider));
      this.curveControllerProvider = SingleCheck.provider(CurveController_Factory.create(curveTradingManagerProvider, curveScrollHelperProvider, orderEntryControllerProvider, orderEntryLoadingStateProvider, curveDistributionStateProvider, curveTicksStateProvider, curveVisibleStateProvider, curveHoverHighlightManagerProvider, unifiedAccountsControllerProvider, curveOffscreenIndicatorsManagerProvider, curveQuotePriceRangeStateProvider, backgroundExecutionServiceProvider, curveAnalysisManagerProvider));
      this.localFiftyPercentPopCalculatorProvider = SingleCheck.provider((Provider) LocalFiftyPercentPopCalculator_Factory.create());
      this.backgroundExecutionFiftyPercentPopCalculatorProvider = SingleCheck.provider((Provider) BackgroundExecutionFiftyPercentPopCalculator_Factory.create(backgroundExecutionServiceProvider, localFiftyPercentPopCalculatorProvider));
      this.fiftyPercentPopManagerProvider = SingleCheck.provider((Provider) FiftyPercentPopManager_Factory.create((Provider) backgroundExecutionFiftyPercentPopCalculatorProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, orderEntryPricingStateProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.orderEntryStatisticsViewProvider = OrderEntryStatisticsView_Factory.create(orderEntryStatisticsStateProvider, fiftyPercentPopManagerProvider, orderEntryControllerProvider, twAmarginationDryRunManagerProvider, orderChainsProfitabilityManagerProvider, provideRemoteDesktopPreferencesProvider);
      this.orderEntryAnalyzePanelProvider = OrderEntryAnalyzePanel_Factory.create(orderEntryControllerProvider, orderEntryStatisticsViewProvider);
      this.orderLegsSummaryViewProvider = OrderLegsSummaryView_Factory.create(orderEntryControllerProvider, selectedSecurityControllerProvider, orderEntryFocusManagerProvider, bindsQuoteServiceProvider);
      this.orderEntryOrderControlsPanelProvider = OrderEntryOrderControlsPanel_Factory.create(orderEntryControllerProvider, bracketOrderEntryControllerProvider, conditionalOrderEntryControllerProvider, orderEntryManagerProvider, equitiesOvernightTradingSessionsManagerProvider, optionsTradingSessionsManagerProvider, featureFlagManagerProvider, desktopAppConfigImpl.provideRunLoopProvider);
      this.orderEntryPricingControlsPanelProvider = OrderEntryPricingControlsPanel_Factory.create(orderEntryControllerProvider);
      this.stockOnlyControlsViewProvider = StockOnlyControlsView_Factory.create(orderEntryControllerProvider);
      this.orderEntryControlsPanelProvider = OrderEntryControlsPanel_Factory.create(orderEntryControllerProvider, bracketOrderEntryControllerProvider, orderLegsSummaryViewProvider, orderEntryOrderControlsPanelProvider, orderEntryPricingControlsPanelProvider, stockOnlyControlsViewProvider);
      this.orderEntryMutatorsPanelProvider = OrderEntryMutatorsPanel_Factory.create(orderEntryControllerProvider, proTableControllerProvider, bracketOrderEntryControllerProvider, bracketOrderEntryManagerProvider, advancedOrderStateProvider, conditionalOrderEntryControllerProvider);
      this.orderConfirmationControllerProvider = SingleCheck.provider(OrderConfirmationController_Factory.create(orderEntryControllerProvider, orderEntryPricingStateProvider, provideOrderEntryServiceProvider, (Provider<TradeSession>) (Provider) provideAppTwSessionProvider, futuresContractHelperWrappedProvider));
      this.orderConfirmationNotesViewProvider = OrderConfirmationNotesView_Factory.create(orderConfirmationControllerProvider, confirmationNotesPaneProvider);
      this.orderEntryConfirmationPanelFooterProvider = OrderEntryConfirmationPanelFooter_Factory.create(orderConfirmationControllerProvider);
      this.accountItemViewProvider = AccountItemView_Factory.create((Provider<TradeSession>) (Provider) provideAppTwSessionProvider, unifiedAccountsManagerProvider, desktopAppConfigImpl.provideAppSessionProvider);
      this.accountSelectorPopupProvider = AccountSelectorPopup_Factory.create((Provider<TradeSession>) (Provider) provideAppTwSessionProvider, unifiedAccountsManagerProvider, desktopAppConfigImpl.windowDimensionManagerProvider, accountItemViewProvider);
      this.orderConfirmationAccountSelectorProvider = OrderConfirmationAccountSelector_Factory.create(selectedAccountsManagerProvider, unifiedAccountsManagerProvider, accountSelectorPopupProvider, accountItemViewProvider);
      this.orderEntryConfirmationPanelHeaderProvider = OrderEntryConfirmationPanelHeader_Factory.create(orderEntryControllerProvider, orderConfirmationAccountSelectorProvider);
      this.orderEntryConfirmationLeftDetailProvider = OrderEntryConfirmationLeftDetail_Factory.create(orderConfirmationControllerProvider);
      this.orderEntryNbboDetailsProvider = OrderEntryNbboDetails_Factory.create(orderConfirmationControllerProvider);
      this.orderEntryTransactionCostInfoPaneProvider = OrderEntryTransactionCostInfoPane_Factory.create(orderConfirmationControllerProvider);
      this.orderEntryTransactionCostInfoPopupProvider = OrderEntryTransactionCostInfoPopup_Factory.create(orderEntryTransactionCostInfoPaneProvider);
      this.orderEntryTransactionCostDetailProvider = OrderEntryTransactionCostDetail_Factory.create(orderConfirmationControllerProvider);
      this.orderEntryConfirmationRightDetailProvider = OrderEntryConfirmationRightDetail_Factory.create(orderConfirmationControllerProvider, orderEntryNbboDetailsProvider, orderEntryTransactionCostDetailProvider, optionsTradingSessionsManagerProvider);
      this.orderEntryConfirmationPanelDetailProvider = OrderEntryConfirmationPanelDetail_Factory.create(orderEntryConfirmationLeftDetailProvider, orderEntryConfirmationRightDetailProvider);
      this.orderEntryConfirmationPanelProvider = OrderEntryConfirmationPanel_Factory.create(orderConfirmationNotesViewProvider, orderEntryConfirmationPanelFooterProvider, orderEntryConfirmationPanelHeaderProvider, orderEntryConfirmationPanelDetailProvider);
      this.tradePanelFooterProvider = TradePanelFooter_Factory.create(orderEntryControllerProvider, orderEntryAnalyzePanelProvider, orderEntryControlsPanelProvider, orderEntryMutatorsPanelProvider, orderEntryConfirmationPanelProvider);
      this.curveTopProvider = SingleCheck.provider(DateIndicatorViewHelper_CurveTop_Factory.create(curveVisibleStateProvider));
      this.curveBottomProvider = SingleCheck.provider(DateIndicatorViewHelper_CurveBottom_Factory.create(curveVisibleStateProvider));
      this.curveAnalysisColumnHelperProvider = (Provider) CurveAnalysisColumnHelper_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveAnalysisStateProvider, curveAnalysisSecurityEntriesStateProvider, curveAnalysisManagerProvider);
      this.tickColumnProvider = TickColumn_Factory.create(curveControllerProvider, curveAnalysisColumnHelperProvider);
      this.tickColumnCellProvider = TickColumnCell_Factory.create(tickColumnProvider);
      this.desktopManagePositionActionHandlerProvider = SingleCheck.provider(DesktopManagePositionActionHandler_Factory.create(orderEntryControllerProvider, bracketOrderEntryControllerProvider, conditionalOrderEntryControllerProvider));
      this.setOfManagePositionActionHandlerProvider = (Provider) SetFactory.builder(1, 0).addProvider(desktopManagePositionActionHandlerProvider).build();
      this.futuresRollEntryManagerProvider = (Provider) FuturesRollEntryManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideAppSessionProvider, provideAppTwSessionProvider, bindsQuoteServiceProvider, provideOrderEntryServiceProvider);
      this.positionTableStateProvider = SingleCheck.provider((Provider) PositionTableState_Factory.create());
      this.underlyingWorkingOrderStatusesManagerProvider = SingleCheck.provider((Provider) UnderlyingWorkingOrderStatusesManager_Factory.create(underlyingOrderStatusesManagerProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.positionTableSorterOrderChainsProvider = (Provider) PositionTableSorterOrderChains_Factory.create(orderChainsPositionGroupManagerProvider);
      this.customPositionGroupManagerProvider = (Provider) new DelegateFactory();
      this.positionTableSorterCustomPositionGroupsProvider = (Provider) PositionTableSorterCustomPositionGroups_Factory.create(customPositionGroupManagerProvider);
      this.positionPaginatedColumnsManagerProvider = (Provider) PositionPaginatedColumnsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider);
      this.twBondDetailsServiceProvider = SingleCheck.provider((Provider) TwBondDetailsService_Factory.create(twHttpClientProvider, twInstrumentsServiceProvider));
      this.positionTableRowManagerProvider = PositionTableRowManager_Factory.create(bindsQuoteServiceProvider, desktopAppConfigImpl.provideRunLoopProvider, accountStatisticsUpdateManagerProvider, positionTableStateProvider);
      this.positionTableRowManagerFactoryProvider = PositionTableRowManagerFactory_Impl.create(positionTableRowManagerProvider);
      this.positionTableCategoryRowManagerProvider = PositionTableCategoryRowManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider);
      this.positionTableCategoryRowManagerFactoryProvider = PositionTableCategoryRowManagerFactory_Impl.create(positionTableCategoryRowManagerProvider);
      this.positionTableSorterCategoryGroupsProvider = PositionTableSorterCategoryGroups_Factory.create(accountStatisticsUpdateManagerProvider, desktopAppConfigImpl.provideRunLoopProvider, positionTableCategoryRowManagerFactoryProvider);
      this.positionTableSorterCategoryGroupsFactoryProvider = PositionTableSorterCategoryGroupsFactory_Impl.create(positionTableSorterCategoryGroupsProvider);
      this.twFixedIncomeInstrumentsServiceProvider = SingleCheck.provider((Provider) TwFixedIncomeInstrumentsService_Factory.create(twHttpClientProvider));
      this.twSettlementPricesServiceProvider = SingleCheck.provider((Provider) TwSettlementPricesService_Factory.create(twHttpClientProvider));
      this.positionManagerProvider = SingleCheck.provider((Provider) PositionManager_Factory.create(provideUnderlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider, desktopAppConfigImpl.provideRunLoopProvider, provideAppTwSessionProvider, positionTableSorterOrderChainsProvider, positionTableSorterCustomPositionGroupsProvider, positionTableStateProvider, positionPaginatedColumnsManagerProvider, twBondDetailsServiceProvider, accountStatisticsUpdateManagerProvider, bouleColumnTextBundleFactoryProvider, positionTableRowManagerFactoryProvider, selectedPositionsManagerProvider, positionTableSorterCategoryGroupsFactoryProvider, bindsQuoteServiceProvider, twFixedIncomeInstrumentsServiceProvider, twSettlementPricesServiceProvider));
      this.twPositionGroupServiceProvider = SingleCheck.provider((Provider) TwPositionGroupService_Factory.create(twHttpClientProvider, jsonBuilderFactoryImplProvider));
      DelegateFactory.setDelegate(customPositionGroupManagerProvider, SingleCheck.provider((Provider) CustomPositionGroupManager_Factory.create(positionManagerProvider, selectedAccountsManagerProvider, selectedPositionsManagerProvider, twPositionGroupServiceProvider, accountStatisticsUpdateManagerProvider, provideAppTwSessionProvider, strategyPlayDetectionServiceProvider)));
      this.managePositionActionMenuFactoryProvider = SingleCheck.provider((Provider) ManagePositionActionMenuFactory_Factory.create(selectedSecurityManagerProvider, selectedPositionsManagerProvider, setOfManagePositionActionHandlerProvider, orderEntryLegHelperProvider, orderEntryPermutatorProvider, desktopAppConfigImpl.provideAppSessionProvider, provideAppTwSessionProvider, futuresRollEntryManagerProvider, provideUnderlyingPositionEntriesMapManagerProvider, positionTableStateProvider, customPositionGroupManagerProvider, curveAnalysisManagerProvider));
      this.futuresRollViewProvider = FuturesRollView_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, futuresRollEntryManagerProvider, accountComboBoxProvider, accountShapeViewProvider, confirmationNotesPaneProvider);
      this.futuresRollMenuItemProvider = FuturesRollMenuItem_Factory.create(futuresRollViewProvider);
      this.createCustomPositionGroupContainerProvider = CreateCustomPositionGroupContainer_Factory.create(customPositionGroupManagerProvider);
      this.createCustomPositionGroupMenuItemProvider = CreateCustomPositionGroupMenuItem_Factory.create(createCustomPositionGroupContainerProvider);
      this.positionActionsContextMenuProvider = PositionActionsContextMenu_Factory.create(managePositionActionMenuFactoryProvider, futuresRollMenuItemProvider, createCustomPositionGroupMenuItemProvider);
      this.orderLegActionsContextMenuProvider = OrderLegActionsContextMenu_Factory.create(orderEntryManagerProvider);
      this.optionSliderProvider = OptionSlider_Factory.create(curveControllerProvider, bindsQuoteServiceProvider);
      this.factoryProvider2 = OptionSlider_Factory_Impl.create(optionSliderProvider);
      this.stockSliderProvider = StockSlider_Factory.create(curveControllerProvider, curveStockSliderProvider);
      this.factoryProvider3 = StockSlider_Factory_Impl.create(stockSliderProvider);
      this.stockMiniSliderProvider = StockMiniSlider_Factory.create(curveControllerProvider, miniCurveStockSliderProvider);
      this.factoryProvider4 = StockMiniSlider_Factory_Impl.create(stockMiniSliderProvider);
      this.curveDistributionCanvasHelperProvider = (Provider) CurveDistributionCanvasHelper_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveTicksStateProvider, curveVisibleStateProvider, curveDistributionStateProvider);
      this.distributionCurveProvider = DistributionCurve_Factory.create(curveDistributionCanvasHelperProvider, curveAnalysisStateProvider);
      this.factoryProvider5 = DistributionCurve_Factory_Impl.create(distributionCurveProvider);
      this.curveProfitabilityZonesViewProvider = CurveProfitabilityZonesView_Factory.create(curveControllerProvider, curveProfitabilityStateProvider);
      this.factoryProvider6 = CurveProfitabilityZonesView_Factory_Impl.create(curveProfitabilityZonesViewProvider);
      this.curveAnalysisCursorStateProvider = SingleCheck.provider((Provider) CurveAnalysisCursorState_Factory.create(curveAnalysisManagerProvider, orderEntryLoadingStateProvider, curveTicksStateProvider));
      this.tickMatrixViewSkinProvider = TickMatrixViewSkin_Factory.create(curveControllerProvider, futuresContractHelperWrappedProvider, positionActionsContextMenuProvider, selectedPositionsManagerProvider, curveLegSlidersStateProvider, factoryProvider2, factoryProvider3, factoryProvider4, factoryProvider5, factoryProvider6, curveAnalysisCursorStateProvider);
      this.factoryProvider7 = TickMatrixViewSkin_Factory_Impl.create(tickMatrixViewSkinProvider);
      this.tickMatrixViewProvider = TickMatrixView_Factory.create(orderEntryControllerProvider, orderEntryFocusManagerProvider, tickColumnCellProvider, factoryProvider7, curveTicksStateProvider, curveVisibleStateProvider);
      this.leftGutterProvider = LeftGutter_Factory.create(curveControllerProvider, orderEntryFocusManagerProvider);
      this.rightGutterProvider = RightGutter_Factory.create(curveControllerProvider, orderEntryFocusManagerProvider);
      this.optionChainCurveViewProvider = OptionChainCurveView_Factory.create(orderEntryControllerProvider, curveControllerProvider, curveTopProvider, curveBottomProvider, earningsProvider, dividendsProvider, tickMatrixViewProvider, leftGutterProvider, rightGutterProvider, curveTradingManagerProvider);
      this.proTableAddLegQuoteCellProvider = ProTableAddLegQuoteCell_Factory.create(orderEntryManagerProvider, bindsQuoteServiceProvider, structureChangedTrackerProvider, selectedSecurityControllerProvider, desktopAppConfigImpl.desktopEventBusProvider);
      this.proTableColumnFactoryProvider = SingleCheck.provider(ProTableColumnFactory_Factory.create(proTableManagerProvider, bindsQuoteServiceProvider, proTableAddLegQuoteCellProvider));
      this.tableOptionPositionEntryViewProvider = TableOptionPositionEntryView_Factory.create(unifiedAccountsControllerProvider, unifiedAccountsManagerProvider, positionActionsContextMenuProvider, accountShapeViewProvider, selectedPositionsManagerProvider);
      this.tableStockPositionEntryViewProvider = TableStockPositionEntryView_Factory.create(positionActionsContextMenuProvider, selectedPositionsManagerProvider);
      this.optionLegViewProvider = OptionLegView_Factory.create(proTableControllerProvider, orderEntryControllerProvider, orderEntryManagerProvider, orderEntryLegSelectionTrackerProvider);
      this.quotePriceRangeOverlayProvider = QuotePriceRangeOverlay_Factory.create(proTableControllerProvider, quotePriceRangeStateProvider, marketChangedTrackerProvider);
      this.quotePriceRangeOverlayFactoryProvider = QuotePriceRangeOverlayFactory_Impl.create(quotePriceRangeOverlayProvider);
    }

    private void initialize5(final AdminModule adminModuleParam) {
      this.optionExpirationOverlayProvider = OptionExpirationOverlay_Factory.create(proTableControllerProvider, orderEntryManagerProvider, tableOptionPositionEntryViewProvider, tableStockPositionEntryViewProvider, marketChangedTrackerProvider, desktopAppConfigImpl.provideRunLoopProvider, structureChangedTrackerProvider, optionLegViewProvider, quotePriceRangeOverlayFactoryProvider);
      this.optionExpirationOverlayFactoryProvider = OptionExpirationOverlayFactory_Impl.create(optionExpirationOverlayProvider);
      this.optionChainTableViewProvider = OptionChainTableView_Factory.create(proTableControllerProvider, selectedSecurityManagerProvider, orderEntryFocusManagerProvider, provideRemoteDesktopPreferencesProvider, proTableColumnFactoryProvider, optionExpirationOverlayFactoryProvider);
      this.optionChainVisualizerProvider = OptionChainVisualizer_Factory.create(orderEntryControllerProvider, optionChainCurveViewProvider, optionChainTableViewProvider);
      this.cryptoWarningOverlayProvider = CryptoWarningOverlay_Factory.create(desktopAppConfigImpl.desktopEventBusProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider);
      this.futuresEnabledCallToActionFooterProvider = FuturesEnabledCallToActionFooter_Factory.create(desktopAppConfigImpl.hostServicesProvider, webHandoffProvider, webViewServiceProvider, analyticsManagerProvider);
      this.optionTradingViewProvider = OptionTradingView_Factory.create(proTableControllerProvider, orderEntryControllerProvider, curveControllerProvider, tradePanelFooterProvider, optionChainVisualizerProvider, cryptoWarningOverlayProvider);
      this.withHaltedProvider = FuturesContractSymbolView_WithHalted_Factory.create(tradingHaltedIndicatorProvider);
      this.activeTraderTableViewProvider = ActiveTraderTableView_Factory.create(activeTraderControllerProvider, withHaltedProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider);
      this.activeTraderInfoSidebarProvider = ActiveTraderInfoSidebar_Factory.create(activeTraderControllerProvider, accountShapeViewProvider);
      this.activeTraderVisualizerContainerProvider = ActiveTraderVisualizerContainer_Factory.create(activeTraderControllerProvider, unifiedAccountsManagerProvider, desktopAppConfigImpl.provideAppSessionProvider);
      this.activeTraderViewProvider = ActiveTraderView_Factory.create(activeTraderControllerProvider, activeTraderTableViewProvider, activeTraderInfoSidebarProvider, activeTraderVisualizerContainerProvider);
      this.orderStarterProvider = OrderStarter_Factory.create(orderEntryControllerProvider, selectedSecurityManagerProvider, startOrderHelperProvider);
      this.activeTraderV2ViewProvider = SingleCheck.provider(ActiveTraderV2View_Factory.create(microFrontendHelperFactoryProvider, orderStarterProvider, desktopAppConfigImpl.provideRunLoopProvider, (Provider<JsonBuilderFactory>) (Provider) jsonBuilderFactoryImplProvider));
      this.sharedGridTradingStateProvider = SingleCheck.provider(SharedGridTradingState_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, desktopAppConfigImpl.desktopPreferencesProvider));
      this.underlyingPositionOrderViewHelperProvider = (Provider) UnderlyingPositionOrderViewHelper_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, underlyingWorkingOrderStatusesManagerProvider);
      this.gridTradingManagerProvider = (Provider) GridTradingManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideAppSessionProvider, provideAppTwSessionProvider, bindsQuoteServiceProvider, underlyingPositionOrderViewHelperProvider, orderEntryLegHelperProvider, provideOrderEntryServiceProvider, orderTypesCalculatorProvider, orderEntryPreferenceHelperProvider, positionClosingServiceProvider, strategyPlayDetectionServiceProvider, equitiesOvernightTradingSessionsManagerProvider, featureFlagManagerProvider, optionsTradingSessionsManagerProvider);
      this.positionIndicatorsHelperProvider = (Provider) PositionIndicatorsHelper_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, provideUnderlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider);
      this.positionHelperProvider = PositionHelper_Factory.create(positionIndicatorsHelperProvider);
      this.quotePillViewProvider = QuotePillView_Factory.create(positionHelperProvider);
      this.twChartContextMenuFactoryProvider = TwChartContextMenuFactory_Factory.create(desktopAppConfigImpl.windowDimensionManagerProvider);
      this.tastychartsStateProvider = SingleCheck.provider(TastychartsState_Factory.create());
      this.twGridDxChartSpecificationProvider = SingleCheck.provider(TwGridDxChartSpecification_Factory.create(twChartContextMenuFactoryProvider, tastychartsStateProvider));
      this.provideCandleLoaderFactoryProvider = SingleCheck.provider(DxChartModule_ProvideCandleLoaderFactoryFactory.create());
      this.twDxChartInstrumentServiceProvider = SingleCheck.provider(TwDxChartInstrumentService_Factory.create());
      this.twHistoricCorporateEventsServiceProvider = SingleCheck.provider((Provider) TwHistoricCorporateEventsService_Factory.create(twHttpClientProvider, refinitivProxyClientProvider));
      this.dxChartEventsApiProvider = SingleCheck.provider(DxChartEventsApi_Factory.create(twHistoricCorporateEventsServiceProvider));
      this.providesDxGridChartFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDxGridChartFactoryFactory.create(dxFeedNativeQuoteStreamerImplProvider, twGridDxChartSpecificationProvider, providesIndicatorsProvider, provideCandleLoaderFactoryProvider, (Provider<ChartInstrumentService>) (Provider) twDxChartInstrumentServiceProvider, provideDesktopTwSessionProvider, (Provider<EventsApi>) (Provider) dxChartEventsApiProvider));
      this.desktopWarningOrderStatusHandlerProvider = SingleCheck.provider(DesktopWarningOrderStatusHandler_Factory.create());
      this.warningCancelOrderServiceProvider = SingleCheck.provider((Provider) WarningCancelOrderService_Factory.create(provideOrderEntryServiceProvider, (Provider) twComplexOrderEntryServiceProvider, (Provider) desktopWarningOrderStatusHandlerProvider));
      this.gridTradingChartProvider = GridTradingChart_Factory.create(providesDxGridChartFactoryProvider, unifiedAccountsManagerProvider, provideUnderlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider, orderEntryControllerProvider, provideOrderEntryServiceProvider, desktopAppConfigImpl.desktopPreferencesProvider, desktopAppConfigImpl.desktopEventBusProvider, warningCancelOrderServiceProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider);
      this.gridAccountSelectorCellProvider = GridAccountSelectorCell_Factory.create(accountItemViewProvider);
      this.gridTradingCellProvider = GridTradingCell_Factory.create(gridTradingManagerProvider, bracketOrderEntryControllerProvider, activeFuturesProvider, quotePillViewProvider, gridTradingChartProvider, accountComboBoxProvider, gridAccountSelectorCellProvider, desktopAppConfigImpl.desktopPreferencesProvider, sharedGridTradingStateProvider, cryptoWarningOverlayProvider, confirmationNotesPaneProvider, analyticsManagerProvider);
      this.gridTradingViewProvider = GridTradingView_Factory.create(gridTradingManagerProvider, bracketOrderEntryControllerProvider, activeFuturesProvider, quotePillViewProvider, gridTradingChartProvider, accountComboBoxProvider, gridAccountSelectorCellProvider, sharedGridTradingStateProvider, cryptoWarningOverlayProvider, confirmationNotesPaneProvider, analyticsManagerProvider);
      this.gridTradingExpandedPopupProvider = GridTradingExpandedPopup_Factory.create(gridTradingViewProvider, sharedGridTradingStateProvider, desktopAppConfigImpl.windowDimensionManagerProvider);
      this.gridTradingCollectionViewProvider = GridTradingCollectionView_Factory.create(desktopAppConfigImpl.windowDimensionManagerProvider, sharedGridTradingStateProvider, gridTradingCellProvider, gridTradingExpandedPopupProvider);
      this.cryptoInstrumentsManagerProvider = SingleCheck.provider((Provider) CryptoInstrumentsManager_Factory.create(twInstrumentsServiceProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.cryptoTradingManagerProvider = (Provider) CryptoTradingManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideAppSessionProvider, provideAppTwSessionProvider, bindsQuoteServiceProvider, underlyingPositionOrderViewHelperProvider, orderEntryLegHelperProvider, provideOrderEntryServiceProvider, orderTypesCalculatorProvider, unifiedAccountsManagerProvider, orderEntryPreferenceHelperProvider, positionClosingServiceProvider, strategyPlayDetectionServiceProvider, featureFlagManagerProvider);
      this.twCryptoDxChartSpecificationProvider = SingleCheck.provider(TwCryptoDxChartSpecification_Factory.create());
      this.providesDxCryptoChartFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDxCryptoChartFactoryFactory.create(dxFeedNativeQuoteStreamerImplProvider, twCryptoDxChartSpecificationProvider, providesIndicatorsProvider, provideCandleLoaderFactoryProvider, (Provider<ChartInstrumentService>) (Provider) twDxChartInstrumentServiceProvider, provideDesktopTwSessionProvider, (Provider<EventsApi>) (Provider) dxChartEventsApiProvider));
      this.cryptoChartProvider = CryptoChart_Factory.create(providesDxCryptoChartFactoryProvider, unifiedAccountsManagerProvider, provideUnderlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider, orderEntryControllerProvider, provideOrderEntryServiceProvider, desktopAppConfigImpl.desktopEventBusProvider, warningCancelOrderServiceProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider);
      this.cryptoChartContainerProvider = CryptoChartContainer_Factory.create(cryptoChartProvider);
      this.confirmationProvider = CryptoAccountSelector_Confirmation_Factory.create(accountComboBoxListCellProvider, unifiedAccountsManagerProvider);
      this.confirmationViewProvider = CryptoAccountSelectorContainer_ConfirmationView_Factory.create(provideAppTwSessionProvider, confirmationProvider, desktopAppConfigImpl.hostServicesProvider);
      this.httpContentStackServiceProvider = SingleCheck.provider((Provider) HttpContentStackService_Factory.create(desktopAppConfigImpl.providesContentStackDeliveryTokenProvider, DesktopAppModule_ProvidesContentStackApiKeyFactory.create(), desktopAppConfigImpl.providesTwEnvironmentProvider, (Provider) okHttpClientImplProvider, desktopAppConfigImpl.jsonResponseConverterImplProvider));
      this.cachingContentStackServiceProvider = SingleCheck.provider((Provider) CachingContentStackService_Factory.create(httpContentStackServiceProvider));
      this.cryptoTradingDisclosureProvider = CryptoTradingDisclosure_Factory.create(desktopAppConfigImpl.hostServicesProvider, cachingContentStackServiceProvider);
      this.cryptoTradingCallToActionProvider = CryptoTradingCallToAction_Factory.create(webViewServiceProvider, webHandoffProvider, analyticsManagerProvider);
      this.cryptoTradingCellProvider = CryptoTradingCell_Factory.create(desktopAppConfigImpl.desktopPreferencesProvider, cryptoInstrumentsManagerProvider, cryptoTradingManagerProvider, cryptoChartContainerProvider, accountComboBoxProvider, gridAccountSelectorCellProvider, confirmationViewProvider, sharedCryptoTradingControllerProvider, cryptoTradingDisclosureProvider, confirmationNotesPaneProvider, cryptoTradingCallToActionProvider, analyticsManagerProvider);
      this.cryptoTradingCollectionProvider = CryptoTradingCollection_Factory.create(cryptoTradingCellProvider);
      this.cryptoTradingContainerProvider = CryptoTradingContainer_Factory.create(cryptoTradingCollectionProvider, desktopAppConfigImpl.hostServicesProvider, cachingContentStackServiceProvider);
      this.liquidityTradingStateProvider = (Provider) LiquidityTradingState_Factory.create(selectedSecurityManagerProvider);
      this.liquidityPoolsTableStateProvider = SingleCheck.provider((Provider) LiquidityPoolsTableState_Factory.create(selectedSecurityManagerProvider, provideAppTwSessionProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.simplePositionManagerProvider = SimplePositionManager_Factory.create(accountStatisticsUpdateManagerProvider, bindsQuoteServiceProvider, desktopAppConfigImpl.provideRunLoopProvider);
      this.simplePositionManagerFactoryProvider = SimplePositionManagerFactory_Impl.create(simplePositionManagerProvider);
      this.liquidityPoolsRowManagerProvider = SingleCheck.provider((Provider) LiquidityPoolsRowManager_Factory.create(selectedSecurityManagerProvider, provideAppTwSessionProvider, liquidityPoolsTableStateProvider, positionManagerProvider, simplePositionManagerFactoryProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.liquidityPoolsManagerProvider = SingleCheck.provider((Provider) LiquidityPoolsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, provideAppTwSessionProvider, provideOrderEntryServiceProvider, selectedSecurityManagerProvider, warningCancelOrderServiceProvider, liquidityTradingStateProvider, liquidityPoolsRowManagerProvider, liquidityPoolsTableStateProvider, provideOrderStatusesMonitorProvider));
      this.liquidityWorkingAllocationsViewProvider = LiquidityWorkingAllocationsView_Factory.create(liquidityPoolsManagerProvider);
      this.positionControllerProvider = SingleCheck.provider(PositionController_Factory.create(positionManagerProvider, provideRemoteDesktopPreferencesProvider));
      this.positionPillCellProvider = PositionPillCell_Factory.create(quotePillViewProvider);
      this.positionSymbolCellProvider = PositionSymbolCell_Factory.create(positionControllerProvider, withHaltedProvider, accountShapeViewProvider, selectedAccountsManagerProvider);
      this.theoAccountProfitLossManagerProvider = SingleCheck.provider((Provider) TheoAccountProfitLossManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, positionManagerProvider, betaQuoteManagerProvider, portfolioPopServiceProvider, bindsQuoteServiceProvider));
      this.orderStatusMarketPricingCalculatorProvider = (Provider) OrderStatusMarketPricingCalculator_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, desktopAppConfigImpl.provideRunLoopProvider, bindsQuoteServiceProvider);
      this.marketPriceViewProvider = MarketPriceView_Factory.create(orderStatusMarketPricingCalculatorProvider);
      this.workingOrderRowViewProvider = WorkingOrderRowView_Factory.create(marketPriceViewProvider);
      this.positionTableViewProvider = PositionTableView_Factory.create(positionControllerProvider, positionPillCellProvider, positionActionsContextMenuProvider, provideRemoteDesktopPreferencesProvider, bouleColumnMetaFactoryProvider, selectedPositionsManagerProvider, positionSymbolCellProvider, theoAccountProfitLossManagerProvider, workingOrderRowViewProvider);
      this.liquidityPositionsViewProvider = LiquidityPositionsView_Factory.create(positionTableViewProvider, liquidityPoolsManagerProvider);
      this.liquidityAllocationEntryVisibilityStateProvider = SingleCheck.provider(LiquidityAllocationEntryVisibilityState_Factory.create(liquidityPoolsManagerProvider));
      this.twPairsWatchlistServiceProvider = SingleCheck.provider((Provider) TwPairsWatchlistService_Factory.create(twHttpClientProvider));
      this.pairsTradingEquationListsManagerProvider = SingleCheck.provider((Provider) PairsTradingEquationListsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideAppSessionProvider, twPairsWatchlistServiceProvider));
      this.pairsTradingEntryManagerProvider = (Provider) PairsTradingEntryManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideAppSessionProvider, provideAppTwSessionProvider, orderEntryLegHelperProvider, bindsQuoteServiceProvider, twComplexOrderEntryServiceProvider, underlyingPositionOrderViewHelperProvider, pairsTradingEquationListsManagerProvider);
      this.pairsTradingControllerProvider = (Provider) new DelegateFactory();
      this.pairsHeaderProvider = PairsHeader_Factory.create(pairsTradingControllerProvider);
      this.pairsSymbolSideEntryProvider = PairsSymbolSideEntry_Factory.create(activeFuturesProvider, pairsTradingControllerProvider);
      this.pairsQuoteDetailsProvider = PairsQuoteDetails_Factory.create(quotePillViewProvider);
      this.pairsTriggerEntryProvider = PairsTriggerEntry_Factory.create(pairsTradingControllerProvider);
      this.twMiniDxChartSpecificationProvider = SingleCheck.provider(TwMiniDxChartSpecification_Factory.create());
      this.providesNoStudiesIndicatorSubscriptionFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesNoStudiesIndicatorSubscriptionFactoryFactory.create(dxFeedNativeQuoteStreamerImplProvider, providesDefaultIndicatorsFactoryProvider));
      this.providesDxMiniChartFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDxMiniChartFactoryFactory.create(dxFeedNativeQuoteStreamerImplProvider, twMiniDxChartSpecificationProvider, providesNoStudiesIndicatorSubscriptionFactoryProvider, provideCandleLoaderFactoryProvider, (Provider<ChartInstrumentService>) (Provider) twDxChartInstrumentServiceProvider, provideDesktopTwSessionProvider, (Provider<EventsApi>) (Provider) dxChartEventsApiProvider));
      this.pairsChartProvider = PairsChart_Factory.create(pairsTradingControllerProvider, providesDxMiniChartFactoryProvider);
      this.pairsReviewProvider = PairsReview_Factory.create(pairsTradingControllerProvider, accountComboBoxProvider, confirmationNotesPaneProvider);
      this.pairsEquationTableUserProvider = PairsEquationTableUser_Factory.create(pairsTradingControllerProvider, pairsTradingEquationListsManagerProvider);
      this.pairsActionButtonsProvider = PairsActionButtons_Factory.create(pairsTradingControllerProvider);
      this.liquidityWarningOverlayProvider = LiquidityWarningOverlay_Factory.create(desktopAppConfigImpl.desktopEventBusProvider);
      this.pairsTradingViewProvider = PairsTradingView_Factory.create(pairsTradingControllerProvider, pairsHeaderProvider, pairsSymbolSideEntryProvider, pairsQuoteDetailsProvider, pairsTriggerEntryProvider, pairsChartProvider, pairsReviewProvider, pairsEquationTableUserProvider, pairsActionButtonsProvider, cryptoWarningOverlayProvider, liquidityWarningOverlayProvider);
      this.pairsChartPopupProvider = PairsChartPopup_Factory.create(pairsTradingControllerProvider, desktopAppConfigImpl.provideAppSessionProvider, pairsChartProvider);
      this.pairsEquationTablePresetProvider = PairsEquationTablePreset_Factory.create(pairsTradingControllerProvider, pairsTradingEquationListsManagerProvider);
      this.pairsBuilderPopupProvider = PairsBuilderPopup_Factory.create(pairsTradingControllerProvider, pairsEquationTableUserProvider, pairsEquationTablePresetProvider, desktopAppConfigImpl.windowDimensionManagerProvider);
      this.pairsTradingPopupProvider = PairsTradingPopup_Factory.create(pairsTradingControllerProvider, pairsTradingViewProvider, pairsChartPopupProvider, pairsBuilderPopupProvider, desktopAppConfigImpl.windowDimensionManagerProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider);
      // Closes the dependency cycle between the pairs trading controller and its views.
      DelegateFactory.setDelegate(pairsTradingControllerProvider, SingleCheck.provider(PairsTradingController_Factory.create(pairsTradingEntryManagerProvider, desktopAppConfigImpl.provideAppSessionProvider, pairsTradingPopupProvider, analyticsManagerProvider)));
      this.futuresEnableAlertProvider = FuturesEnableAlert_Factory.create(webViewServiceProvider, provideAppTwSessionProvider, selectedSecurityManagerProvider, webHandoffProvider);
      this.tradeModesGroupProvider = SingleCheck.provider(TradeModesGroup_Factory.create(orderEntryControllerProvider, pairsTradingControllerProvider));
      this.liquidityAllocationHeaderProvider = LiquidityAllocationHeader_Factory.create(liquidityPoolsManagerProvider, liquidityAllocationEntryVisibilityStateProvider, tradeModesGroupProvider, selectedSecurityManagerProvider, orderEntryControllerProvider);
      this.liquidityAllocationControlsPanelProvider = LiquidityAllocationControlsPanel_Factory.create(liquidityPoolsManagerProvider);
      this.liquidityConfirmationNotesViewProvider = LiquidityConfirmationNotesView_Factory.create(liquidityPoolsManagerProvider, confirmationNotesPaneProvider);
      this.liquidityConfirmationPanelDetailProvider = LiquidityConfirmationPanelDetail_Factory.create(liquidityPoolsManagerProvider, liquidityConfirmationNotesViewProvider);
      this.liquidityConfirmationPanelFooterProvider = LiquidityConfirmationPanelFooter_Factory.create(liquidityPoolsManagerProvider);
      this.liquidityAllocationConfirmationPanelProvider = LiquidityAllocationConfirmationPanel_Factory.create(orderEntryConfirmationPanelHeaderProvider, liquidityConfirmationPanelDetailProvider, liquidityConfirmationPanelFooterProvider, liquidityPoolsManagerProvider);
      this.liquidityAllocationEntryPanelProvider = LiquidityAllocationEntryPanel_Factory.create(liquidityPoolsManagerProvider, liquidityAllocationEntryVisibilityStateProvider, liquidityAllocationHeaderProvider, liquidityAllocationControlsPanelProvider, liquidityAllocationConfirmationPanelProvider, (Provider<TradeSession>) (Provider) provideAppTwSessionProvider);
      this.liquidityCapitalAllocationOverlayProvider = LiquidityCapitalAllocationOverlay_Factory.create(liquidityPoolsManagerProvider, liquidityAllocationEntryVisibilityStateProvider, cachingContentStackServiceProvider);
    }

    private void initialize6(AdminModule adminModule) {
      this.liquidityPoolsContainerProvider = LiquidityPoolsContainer_Factory.create(this.liquidityPoolsManagerProvider, this.liquidityWorkingAllocationsViewProvider, this.liquidityPositionsViewProvider, this.liquidityAllocationEntryPanelProvider, this.selectedSecurityManagerProvider, this.provideAppTwSessionProvider, this.futuresEnableAlertProvider, this.liquidityCapitalAllocationOverlayProvider);
      this.strategyBuilderManagerProvider = SingleCheck.provider((Provider) StrategyBuilderManager_Factory.create(this.orderEntryBuildHelperProvider, this.orderEntryManagerProvider));
      this.orderEntryBuilderControllerProvider = SingleCheck.provider(OrderEntryBuilderController_Factory.create(this.orderEntryControllerProvider, this.provideRemoteDesktopPreferencesProvider, this.proTableManagerProvider, this.strategyBuilderManagerProvider));
      this.advancedStrategyContainerProvider = AdvancedStrategyContainer_Factory.create(this.strategyBuilderManagerProvider, this.orderEntryBuilderControllerProvider, this.provideRemoteDesktopPreferencesProvider);
      this.allStrategiesContainerProvider = AllStrategiesContainer_Factory.create(this.advancedStrategyContainerProvider, this.orderEntryBuilderControllerProvider);
      this.allStrategiesPopupProvider = AllStrategiesPopup_Factory.create(this.desktopAppConfigImpl.windowDimensionManagerProvider, this.allStrategiesContainerProvider);
      this.quickStartStrategyContainerProvider = QuickStartStrategyContainer_Factory.create(this.allStrategiesPopupProvider, this.orderEntryBuilderControllerProvider, this.orderEntryControllerProvider);
      this.strategyStartGroupProvider = StrategyStartGroup_Factory.create(this.quickStartStrategyContainerProvider);
      this.sharedGridTradingHeaderProvider = SharedGridTradingHeader_Factory.create(this.sharedGridTradingStateProvider);
      this.cryptoAccountWithNetLiqListCellProvider = CryptoAccountWithNetLiqListCell_Factory.create(this.desktopAppConfigImpl.provideAppSessionProvider, this.accountShapeViewProvider);
      this.sharedHeaderProvider = CryptoAccountSelector_SharedHeader_Factory.create(this.cryptoAccountWithNetLiqListCellProvider, this.unifiedAccountsManagerProvider);
      this.sharedHeaderProvider2 = CryptoAccountSelectorContainer_SharedHeader_Factory.create(this.provideAppTwSessionProvider, this.sharedHeaderProvider, this.desktopAppConfigImpl.hostServicesProvider);
      this.sharedCryptoTradingHeaderProvider = SharedCryptoTradingHeader_Factory.create(this.desktopAppConfigImpl.provideAppSessionProvider, this.sharedHeaderProvider2);
      this.sharedLiquidityTradingHeaderProvider = SharedLiquidityTradingHeader_Factory.create(this.unifiedAccountsManagerProvider, this.desktopAppConfigImpl.hostServicesProvider);
      this.tradePanelHeaderProvider = TradePanelHeader_Factory.create(this.orderEntryControllerProvider, this.curveControllerProvider, this.curveAnalysisStateProvider, this.activeTraderControllerProvider, this.provideRemoteDesktopPreferencesProvider, this.symbolSearchFieldProvider, this.tradeModesGroupProvider, this.strategyStartGroupProvider, this.sharedGridTradingHeaderProvider, this.sharedCryptoTradingHeaderProvider, this.sharedLiquidityTradingHeaderProvider);
      this.analysisControlProfitLossLineToggleProvider = AnalysisControlProfitLossLineToggle_Factory.create(this.curveAnalysisStateProvider);
      this.analysisControlDistributionCurveToggleProvider = AnalysisControlDistributionCurveToggle_Factory.create(this.curveAnalysisStateProvider);
      this.analysisControlProfitLossZoneToggleProvider = AnalysisControlProfitLossZoneToggle_Factory.create(this.curveAnalysisStateProvider);
      this.analysisControlScaleYMutatorProvider = AnalysisControlScaleYMutator_Factory.create(this.curveAnalysisGraphicsStateProvider);
      this.analysisControlGraphicSettingsViewProvider = AnalysisControlGraphicSettingsView_Factory.create(this.analysisControlProfitLossLineToggleProvider, this.analysisControlDistributionCurveToggleProvider, this.analysisControlProfitLossZoneToggleProvider, this.analysisControlScaleYMutatorProvider, this.curveAnalysisStateProvider, this.curveAnalysisManagerProvider);
      this.tradePanelProvider = TradePanel_Factory.create(this.orderEntryControllerProvider, this.curveControllerProvider, this.optionTradingViewProvider, this.activeTraderViewProvider, this.gridTradingCollectionViewProvider, this.cryptoTradingContainerProvider, this.tradePanelHeaderProvider, this.liquidityPoolsContainerProvider);
      this.capitalRequirementsPaginatedColumnsManagerProvider = SingleCheck.provider((Provider) CapitalRequirementsPaginatedColumnsManager_Factory.create(this.desktopAppConfigImpl.provideRunLoopProvider, this.bouleColumnMetaFactoryProvider, this.bouleColumnTextBundleFactoryProvider));
      this.spanScenariosPaginatedColumnsManagerProvider = (Provider) SpanScenariosPaginatedColumnsManager_Factory.create(this.desktopAppConfigImpl.provideRunLoopProvider, this.bouleColumnMetaFactoryProvider, this.bouleColumnTextBundleFactoryProvider);
      this.spanScenariosManagerProvider = SingleCheck.provider((Provider) SpanScenariosManager_Factory.create(this.desktopAppConfigImpl.provideRunLoopProvider, this.spanScenariosPaginatedColumnsManagerProvider));
      this.capitalRequirementsManagerProvider = SingleCheck.provider((Provider) CapitalRequirementsManager_Factory.create(this.desktopAppConfigImpl.provideRunLoopProvider, this.twAmarginationServiceProvider, this.capitalRequirementsPaginatedColumnsManagerProvider, this.spanScenariosManagerProvider));
      this.portfolioAnalysisPaginatedColumnsManagerProvider = SingleCheck.provider((Provider) PortfolioAnalysisPaginatedColumnsManager_Factory.create(this.desktopAppConfigImpl.provideRunLoopProvider, this.bouleColumnMetaFactoryProvider, this.bouleColumnTextBundleFactoryProvider));
      this.twRiskCalculatorServiceProvider = SingleCheck.provider((Provider) TwRiskCalculatorService_Factory.create(this.twHttpClientProvider, (Provider) this.jsonBuilderFactoryImplProvider));
      this.portfolioAnalysisManagerProvider = SingleCheck.provider((Provider) PortfolioAnalysisManager_Factory.create(this.desktopAppConfigImpl.provideRunLoopProvider, this.bindsQuoteServiceProvider, this.orderEntryManagerProvider, this.capitalRequirementsManagerProvider, this.portfolioAnalysisPaginatedColumnsManagerProvider, this.betaQuoteManagerProvider, this.twRiskCalculatorServiceProvider));
      this.portfolioReportSharedStateProvider = SingleCheck.provider(PortfolioReportSharedState_Factory.create(this.portfolioAnalysisManagerProvider));
      this.portfolioCheckboxTreeCellProvider = PortfolioCheckboxTreeCell_Factory.create(this.portfolioAnalysisManagerProvider, this.portfolioReportSharedStateProvider);
      this.capitalRequirementsTableProvider = SingleCheck.provider(CapitalRequirementsTable_Factory.create(this.capitalRequirementsManagerProvider, this.spanScenariosManagerProvider, this.portfolioReportSharedStateProvider, this.portfolioCheckboxTreeCellProvider, this.bouleColumnMetaFactoryProvider, this.provideRemoteDesktopPreferencesProvider, (Provider<RiskCalculatorService>) (Provider) this.twRiskCalculatorServiceProvider));
      this.capitalRequirementsControllerProvider = SingleCheck.provider(CapitalRequirementsController_Factory.create(this.backgroundExecutionServiceProvider, this.portfolioReportSharedStateProvider, this.portfolioAnalysisManagerProvider, this.capitalRequirementsManagerProvider, this.spanScenariosManagerProvider));
      this.capitalRequirementsNetLiqViewProvider = CapitalRequirementsNetLiqView_Factory.create(this.portfolioReportSharedStateProvider, this.desktopAppConfigImpl.provideAppSessionProvider);
      this.capitalRequirementsToolbarProvider = CapitalRequirementsToolbar_Factory.create(this.capitalRequirementsControllerProvider, this.capitalRequirementsNetLiqViewProvider, this.capitalRequirementsTableProvider, this.analyticsManagerProvider);
      this.portfolioRiskAnalysisTableViewProvider = PortfolioRiskAnalysisTableView_Factory.create(this.portfolioAnalysisManagerProvider);
      this.portfolioRiskAnalysisViewProvider = PortfolioRiskAnalysisView_Factory.create(this.portfolioRiskAnalysisTableViewProvider);
      this.portfolioRiskAnalysisBetaWeightSymbolFieldProvider = PortfolioRiskAnalysisBetaWeightSymbolField_Factory.create(this.desktopAppConfigImpl.provideAppSessionProvider, this.symbolSearchFieldProvider);
      this.portfolioRiskAnalysisToolbarProvider = PortfolioRiskAnalysisToolbar_Factory.create(this.portfolioAnalysisManagerProvider, this.analyticsManagerProvider, this.portfolioRiskAnalysisBetaWeightSymbolFieldProvider);
      this.spanScenariosTableProvider = SingleCheck.provider(SpanScenariosTable_Factory.create(this.spanScenariosManagerProvider));
      this.spanScenariosToolbarProvider = SpanScenariosToolbar_Factory.create(this.spanScenariosTableProvider);
      this.portfolioReportContainerProvider = PortfolioReportContainer_Factory.create(this.portfolioReportSharedStateProvider, this.accountComboBoxProvider, this.capitalRequirementsTableProvider, this.capitalRequirementsToolbarProvider, this.portfolioRiskAnalysisViewProvider, this.portfolioRiskAnalysisToolbarProvider, this.spanScenariosTableProvider, this.spanScenariosToolbarProvider, this.capitalRequirementsControllerProvider, this.capitalRequirementsManagerProvider, this.desktopAppConfigImpl.provideAppSessionProvider, this.analyticsManagerProvider);
      this.portfolioReportStageProvider = PortfolioReportStage_Factory.create(this.portfolioReportContainerProvider, this.capitalRequirementsManagerProvider, this.portfolioReportSharedStateProvider, (Provider<PlatformConfigurationManager>) (Provider) this.twPlatformConfigurationManagerProvider);
      this.theoAccountProfitLossChartProvider = TheoAccountProfitLossChart_Factory.create(this.theoAccountProfitLossManagerProvider);
      this.theoAccountProfitLossInfoGridProvider = TheoAccountProfitLossInfoGrid_Factory.create(this.theoAccountProfitLossManagerProvider);
      this.theoAccountProfitLossContainerProvider = TheoAccountProfitLossContainer_Factory.create(this.theoAccountProfitLossManagerProvider, this.theoAccountProfitLossChartProvider, this.theoAccountProfitLossInfoGridProvider);
      this.theoAccountProfitLossStageProvider = SingleCheck.provider(TheoAccountProfitLossStage_Factory.create(this.desktopAppConfigImpl.windowDimensionManagerProvider, this.theoAccountProfitLossManagerProvider, this.theoAccountProfitLossContainerProvider, (Provider<PlatformConfigurationManager>) (Provider) this.twPlatformConfigurationManagerProvider));
      this.positionHeaderProvider = PositionHeader_Factory.create(this.positionControllerProvider, this.portfolioReportStageProvider, this.theoAccountProfitLossManagerProvider, this.theoAccountProfitLossStageProvider, this.analyticsManagerProvider, this.provideAppTwSessionProvider, (Provider<PlatformConfigurationManager>) (Provider) this.twPlatformConfigurationManagerProvider);
      this.factoryProvider8 = PositionHeader_Factory_Impl.create(this.positionHeaderProvider);
      this.positionViewProvider = PositionView_Factory.create(this.positionTableViewProvider, this.factoryProvider8, this.selectedSecurityManagerProvider);
      this.orderStatusPaginationManagerProvider = (Provider) OrderStatusPaginationManager_Factory.create(this.desktopAppConfigImpl.provideDoughLoggerFactoryProvider, this.desktopAppConfigImpl.provideRunLoopProvider, this.underlyingOrderStatusesManagerProvider, (Provider) this.twOrderStatusServiceProvider, this.selectedAccountsManagerProvider);
      this.centerPanelOrderStatusControllerProvider = CenterPanelOrderStatusController_Factory.create(this.desktopAppConfigImpl.provideRunLoopProvider, this.orderStatusPaginationManagerProvider, this.provideRemoteDesktopPreferencesProvider);
      this.orderStatusFilterHeaderProvider = OrderStatusFilterHeader_Factory.create(this.desktopAppConfigImpl.provideAppSessionProvider, this.symbolSearchFieldProvider);
      this.marketOrFillPriceViewProvider = MarketOrFillPriceView_Factory.create(this.marketPriceViewProvider);
      this.marketOrFillPriceCellProvider = MarketOrFillPriceCell_Factory.create(this.marketOrFillPriceViewProvider);
      this.orderStatusesViewProvider = OrderStatusesView_Factory.create(this.centerPanelOrderStatusControllerProvider, this.orderStatusFilterHeaderProvider, this.accountShapeViewProvider, this.marketOrFillPriceCellProvider);
      this.twMainDxChartSpecificationProvider = SingleCheck.provider(TwMainDxChartSpecification_Factory.create(this.desktopAppConfigImpl.dxChartEventBusProvider, this.twChartContextMenuFactoryProvider));
      this.providesDxStudyChartFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDxStudyChartFactoryFactory.create(this.dxFeedNativeQuoteStreamerImplProvider, this.twMainDxChartSpecificationProvider, this.providesIndicatorsProvider, this.provideCandleLoaderFactoryProvider, (Provider<ChartInstrumentService>) (Provider) this.twDxChartInstrumentServiceProvider, this.provideDesktopTwSessionProvider, (Provider<EventsApi>) (Provider) this.dxChartEventsApiProvider));
      this.messageCenterNotifierProvider = SingleCheck.provider(MessageCenterNotifier_Factory.create(this.desktopAppConfigImpl.windowProvider, this.provideDesktopTwSessionProvider));
      this.mainPreferenceAutoSaveSettingsManagerProvider = MainPreferenceAutoSaveSettingsManager_Factory.create(this.provideRemoteDesktopPreferencesProvider, this.preferenceManagerProvider, this.desktopAppConfigImpl.desktopEventBusProvider, this.providesTwSessionManagerProvider, this.provideTwSessionProvider, this.desktopAppConfigImpl.shutdownHooksProvider);
      this.factoryProvider9 = MainPreferenceAutoSaveSettingsManager_Factory_Impl.create(this.mainPreferenceAutoSaveSettingsManagerProvider);
      this.mainDxChartProvider = MainDxChart_Factory.create(this.selectedSecurityControllerProvider, this.providesDxStudyChartFactoryProvider, this.desktopAppConfigImpl.dxChartEventBusProvider, this.desktopAppConfigImpl.desktopPreferencesProvider, this.messageCenterNotifierProvider, this.desktopAppConfigImpl.desktopEventBusProvider, this.desktopAppConfigImpl.soundEffectsManagerProvider, this.unifiedAccountsManagerProvider, this.provideUnderlyingPositionEntriesMapManagerProvider, this.underlyingWorkingOrderStatusesManagerProvider, this.orderEntryControllerProvider, this.provideOrderEntryServiceProvider, this.provideRemoteDesktopPreferencesProvider, this.warningCancelOrderServiceProvider, this.factoryProvider9, (Provider<PlatformConfigurationManager>) (Provider) this.twPlatformConfigurationManagerProvider);
      this.twTransactionServiceProvider = SingleCheck.provider((Provider) TwTransactionService_Factory.create(this.twHttpClientProvider));
      this.selectedTransactionsManagerProvider = SingleCheck.provider((Provider) SelectedTransactionsManager_Factory.create());
      this.transactionPaginatedColumnsManagerProvider = SingleCheck.provider((Provider) TransactionPaginatedColumnsManager_Factory.create(this.desktopAppConfigImpl.provideRunLoopProvider, this.bouleColumnMetaFactoryProvider, this.bouleColumnTextBundleFactoryProvider));
      this.transactionFilterStateProvider = (Provider) TransactionFilterState_Factory.create(this.provideAppTwSessionProvider, this.twPlatformConfigurationManagerProvider);
      this.transactionManagerProvider = SingleCheck.provider((Provider) TransactionManager_Factory.create(this.twTransactionServiceProvider, this.desktopAppConfigImpl.provideRunLoopProvider, this.provideAppTwSessionProvider, this.selectedTransactionsManagerProvider, this.desktopAppConfigImpl.provideDoughLoggerFactoryProvider, this.transactionPaginatedColumnsManagerProvider, this.provideAppTwSessionProvider, this.bouleColumnTextBundleFactoryProvider, this.transactionFilterStateProvider));
      this.desktopTransactionControllerProvider = SingleCheck.provider(DesktopTransactionController_Factory.create(this.selectedTransactionsManagerProvider, this.transactionManagerProvider, this.desktopAppConfigImpl.provideAppSessionProvider));
      this.transactionTableViewProvider = TransactionTableView_Factory.create(this.desktopTransactionControllerProvider, this.transactionManagerProvider, this.selectedTransactionsManagerProvider);
      this.transactionHeaderProvider = TransactionHeader_Factory.create(this.desktopTransactionControllerProvider, this.transactionManagerProvider, this.accountComboBoxProvider, this.symbolSearchFieldProvider);
      this.transactionViewProvider = TransactionView_Factory.create(this.transactionManagerProvider, this.transactionTableViewProvider, this.transactionHeaderProvider);
      this.selectedYearToDateSummaryManagerProvider = SingleCheck.provider((Provider) SelectedYearToDateSummaryManager_Factory.create(this.desktopAppConfigImpl.provideRunLoopProvider));
      this.yearToDateSummaryManagerProvider = SingleCheck.provider((Provider) YearToDateSummaryManager_Factory.create(this.desktopAppConfigImpl.provideRunLoopProvider, this.selectedYearToDateSummaryManagerProvider, this.provideAppTwSessionProvider));
      this.yearToDatePaginatedColumnsManagerProvider = SingleCheck.provider((Provider) YearToDatePaginatedColumnsManager_Factory.create(this.desktopAppConfigImpl.provideRunLoopProvider, this.bouleColumnMetaFactoryProvider, this.bouleColumnTextBundleFactoryProvider));
      this.yearToDateTableManagerProvider = SingleCheck.provider((Provider) YearToDateTableManager_Factory.create(this.desktopAppConfigImpl.provideRunLoopProvider, this.yearToDateSummaryManagerProvider, this.yearToDatePaginatedColumnsManagerProvider, this.provideAppTwSessionProvider));
      this.yearToDateSummaryViewProvider = YearToDateSummaryView_Factory.create(this.yearToDateTableManagerProvider, this.accountComboBoxProvider, this.bouleColumnMetaFactoryProvider);
      this.accountHistoryViewProvider = AccountHistoryView_Factory.create(this.transactionViewProvider, this.yearToDateSummaryViewProvider);
      this.watchlistPaginatedColumnsManagerProvider = (Provider) WatchlistPaginatedColumnsManager_Factory.create(this.desktopAppConfigImpl.provideRunLoopProvider, this.bouleColumnMetaFactoryProvider, this.bouleColumnTextBundleFactoryProvider);
      this.watchlistTableManagerProvider = (Provider) WatchlistTableManager_Factory.create(this.desktopAppConfigImpl.provideRunLoopProvider, this.bindsQuoteServiceProvider, this.watchlistPaginatedColumnsManagerProvider, this.nestedWatchlistsManagerProvider, this.bouleColumnTextBundleFactoryProvider, this.provideAppTwSessionProvider);
      this.watchlistControllerFactoryProvider = SingleCheck.provider(WatchlistControllerFactory_Factory.create(this.provideRemoteDesktopPreferencesProvider, this.bindsQuoteServiceProvider, this.selectedSecurityControllerProvider, this.nestedWatchlistsManagerProvider, this.provideTwSessionProvider, this.withHaltedProvider, this.desktopAppConfigImpl.desktopEventBusProvider, this.bouleColumnMetaFactoryProvider, this.watchlistTableManagerProvider));
      this.watchlistTableViewProvider = WatchlistTableView_Factory.create(this.selectedSecurityControllerProvider, this.desktopAppConfigImpl.desktopEventBusProvider, this.positionHelperProvider);
      this.watchlistCloneViewProvider = WatchlistCloneView_Factory.create(this.nestedWatchlistsManagerProvider);
      this.watchlistImportViewProvider = WatchlistImportView_Factory.create(this.nestedWatchlistsManagerProvider);
      this.watchlistAddViewProvider = WatchlistAddView_Factory.create(this.nestedWatchlistsManagerProvider, this.symbolSearchFieldProvider);
      this.factoryProvider10 = SingleCheck.provider(WatchlistView_Factory_Factory.create(this.watchlistControllerFactoryProvider, this.symbolSearchFieldProvider, this.watchlistTableViewProvider, this.watchlistCloneViewProvider, this.watchlistImportViewProvider, this.watchlistAddViewProvider, this.nestedWatchlistsManagerProvider));
      this.gridChartProvider = GridChart_Factory.create(this.providesDxGridChartFactoryProvider, this.unifiedAccountsManagerProvider, this.provideUnderlyingPositionEntriesMapManagerProvider, this.underlyingWorkingOrderStatusesManagerProvider, this.orderEntryControllerProvider, this.provideOrderEntryServiceProvider, this.desktopAppConfigImpl.desktopPreferencesProvider, this.desktopAppConfigImpl.desktopEventBusProvider, this.warningCancelOrderServiceProvider, (Provider<PlatformConfigurationManager>) (Provider) this.twPlatformConfigurationManagerProvider);
      this.gridChartViewProvider = GridChartView_Factory.create(this.activeFuturesProvider, this.quotePillViewProvider, this.gridChartProvider, this.bindsQuoteServiceProvider, this.desktopAppConfigImpl.desktopPreferencesProvider, this.tastychartsStateProvider);
      this.tastychartsContainerViewProvider = SingleCheck.provider(TastychartsContainerView_Factory.create(this.desktopAppConfigImpl.windowDimensionManagerProvider, this.gridChartViewProvider, this.desktopAppConfigImpl.desktopPreferencesProvider, this.tastychartsStateProvider));
      this.tastychartsPopupProvider = TastychartsPopup_Factory.create(this.desktopAppConfigImpl.windowDimensionManagerProvider, this.desktopAppConfigImpl.desktopPreferencesProvider, this.tastychartsStateProvider, this.tastychartsContainerViewProvider);
      this.tastychartsEmbeddedViewProvider = TastychartsEmbeddedView_Factory.create(this.tastychartsStateProvider, this.tastychartsContainerViewProvider, this.tastychartsPopupProvider);
      this.tastyLiveVideoViewProvider = TastyLiveVideoView_Factory.create(this.webViewFactoryProvider, this.desktopAppConfigImpl.provideTastyliveStreamsUrlProvider);
      this.tastyLiveMediaViewProvider = TastyLiveMediaView_Factory.create(this.tastyLiveVideoViewProvider);
      this.researchViewProvider = ResearchView_Factory.create(this.microFrontendHelperFactoryProvider, this.orderStarterProvider, this.desktopAppConfigImpl.provideRunLoopProvider, (Provider<JsonBuilderFactory>) (Provider) this.jsonBuilderFactoryImplProvider);
      this.backtestViewProvider = SingleCheck.provider(BacktestView_Factory.create(this.microFrontendHelperFactoryProvider));
      this.fixedIncomeViewProvider = FixedIncomeView_Factory.create(this.microFrontendHelperFactoryProvider);
      this.webChartViewProvider = WebChartView_Factory.create(this.microFrontendHelperFactoryProvider, this.desktopAppConfigImpl.provideRunLoopProvider, (Provider<JsonBuilderFactory>) (Provider) this.jsonBuilderFactoryImplProvider);
      this.onboardingIncompleteBannerProvider = OnboardingIncompleteBanner_Factory.create(this.webHandoffProvider, this.webViewServiceProvider, this.analyticsManagerProvider);
      this.tastyFxViewProvider = TastyFxView_Factory.create(this.microFrontendHelperFactoryProvider, (Provider<JsonResponseConverter>) (Provider) this.desktopAppConfigImpl.jsonResponseConverterImplProvider, (Provider<JsonBuilderFactory>) (Provider) this.jsonBuilderFactoryImplProvider, this.onboardingIncompleteBannerProvider);
      this.predictDisclosureViewProvider = PredictDisclosureView_Factory.create(this.desktopAppConfigImpl.hostServicesProvider, this.webViewServiceProvider, this.analyticsManagerProvider);
      this.centerPanelProvider = CenterPanel_Factory.create(this.desktopAppConfigImpl.provideAppSessionProvider, (Provider<TradeSession>) (Provider) this.provideAppTwSessionProvider, this.desktopAppConfigImpl.desktopPreferencesProvider, this.desktopAppConfigImpl.desktopEventBusProvider, this.tradePanelProvider, this.positionViewProvider, this.orderStatusesViewProvider, this.mainDxChartProvider, this.accountHistoryViewProvider, this.factoryProvider10, this.tastychartsEmbeddedViewProvider, this.orderEntryControllerProvider, this.desktopAppConfigImpl.windowDimensionManagerProvider, this.tastyLiveMediaViewProvider, this.researchViewProvider, this.analyticsManagerProvider, this.backtestViewProvider, this.fixedIncomeViewProvider, this.cachingContentStackServiceProvider, (Provider<PlatformConfigurationManager>) (Provider) this.twPlatformConfigurationManagerProvider, this.webChartViewProvider, this.tastyFxViewProvider, this.tastyFxServiceProvider, this.predictDisclosureViewProvider);
      this.accountControllerProvider = SingleCheck.provider(AccountController_Factory.create(this.provideDesktopTwSessionProvider, this.desktopAppConfigImpl.provideAppSessionProvider, this.selectedAccountsManagerProvider, this.accountStatisticsUpdateManagerProvider));
    }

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
      this.rowProvider = AnalysisControlEntryTable_Row_Factory.create(positionActionsContextMenuProvider, selectedPositionsManagerProvider, orderEntryFocusManagerProvider, orderEntryLegSelectionTrackerProvider, orderLegActionsContextMenuProvider);
      this.rowFactoryProvider = AnalysisControlEntryTable_RowFactory_Impl.create(rowProvider);
      this.analysisControlEntryTableProvider = AnalysisControlEntryTable_Factory.create(curveAnalysisManagerProvider, accountShapeViewProvider, rowFactoryProvider);
      this.analysisControlEntryTableContainerProvider = AnalysisControlEntryTableContainer_Factory.create(curveControllerProvider, analysisControlEntryTableProvider);
      this.highlightDateCellProvider = AnalysisControlDatePicker_HighlightDateCell_Factory.create(curveAnalysisSecurityEntriesStateProvider);
      this.analysisControlDatePickerProvider = AnalysisControlDatePicker_Factory.create(curveAnalysisStateProvider, highlightDateCellProvider);
      this.analysisControlImplVolMutatorProvider = AnalysisControlImplVolMutator_Factory.create(curveAnalysisSecurityEntriesStateProvider, curveAnalysisStateProvider, curveAnalysisManagerProvider);
      this.analysisControlTheoSpotPriceMutatorProvider = AnalysisControlTheoSpotPriceMutator_Factory.create(curveAnalysisManagerProvider, curveAnalysisStateProvider, curveAnalysisStatisticsProvider, orderEntryLoadingStateProvider);
      this.analysisControlSettingsViewProvider = AnalysisControlSettingsView_Factory.create(curveControllerProvider, curveAnalysisManagerProvider);
      this.analysisControlPanelContainerViewProvider = AnalysisControlPanelContainerView_Factory.create(curveControllerProvider, analysisControlEntryTableContainerProvider, analysisControlSettingsViewProvider);
      this.tastyLiveRightSidebarProvider = TastyLiveRightSidebar_Factory.create(positionDetailViewProvider, orderHistoryMiniViewProvider, tastyLiveVideoViewProvider);
      this.factoryProvider12 = SingleCheck.provider(WatchlistSidebarView_Factory_Factory.create(watchlistControllerFactoryProvider, symbolSearchFieldProvider, watchlistTableViewProvider, selectedSecurityControllerProvider, desktopAppConfigImpl.desktopEventBusProvider, positionHelperProvider));
      this.orderChainsControllerProvider = SingleCheck.provider(OrderChainsController_Factory.create(selectedSecurityControllerProvider, selectedAccountsManagerProvider, orderChainsStatisticsUpdaterProvider, orderChainServiceProvider, orderChainMessageHandlerProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.descriptionCellProvider = DescriptionCell_Factory.create(accountShapeViewProvider, (Provider<TradeSession>) (Provider) provideAppTwSessionProvider);
      this.orderChainsSnapshotStageProvider = SingleCheck.provider(OrderChainsSnapshotStage_Factory.create(accountShapeViewProvider, (Provider<TradeSession>) (Provider) provideAppTwSessionProvider, desktopAppConfigImpl.windowDimensionManagerProvider));
      this.orderChainsTableViewProvider = OrderChainsTableView_Factory.create(orderChainsControllerProvider, descriptionCellProvider, positionActionsContextMenuProvider, selectedPositionsManagerProvider, (Provider<TradeSession>) (Provider) provideAppTwSessionProvider, orderChainsSnapshotStageProvider);
      this.orderChainsFilterProvider = OrderChainsFilter_Factory.create(orderChainsControllerProvider);
      this.orderChainsSidebarViewProvider = OrderChainsSidebarView_Factory.create(orderChainsTableViewProvider, orderChainsControllerProvider);
      this.refinitivNewsServiceProvider = SingleCheck.provider((Provider) RefinitivNewsService_Factory.create(refinitivProxyClientProvider));
      this.providesNewsServiceProvider = DoubleCheck.provider((Provider) refinitivNewsServiceProvider);
      this.newsManagerProvider = SingleCheck.provider((Provider) NewsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, providesNewsServiceProvider));
      this.externalNewsStoryPopupProvider = ExternalNewsStoryPopup_Factory.create(refinitivNewsServiceProvider, desktopAppConfigImpl.windowDimensionManagerProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider);
      this.factoryProvider13 = ExternalNewsStoryPopup_Factory_Impl.create(externalNewsStoryPopupProvider);
      this.externalNewsViewProvider = ExternalNewsView_Factory.create(newsManagerProvider, factoryProvider13, selectedSecurityManagerProvider);
      this.rightSidebarBodyProvider = RightSidebarBody_Factory.create(desktopAppConfigImpl.windowDimensionManagerProvider, rightSidebarControllerProvider, symbolOverviewTabProvider, quoteAlertsTabProvider, analysisControlPanelContainerViewProvider, tastyLiveRightSidebarProvider, orderHistoryMiniViewProvider, factoryProvider12, orderChainsSidebarViewProvider, externalNewsViewProvider, analyticsManagerProvider);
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
      this.provideComplexOrderManagerUiCallbacksProvider = DoubleCheck.provider((Provider) desktopComplexOrderManagerCallbacksProvider);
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

    private void initialize8(final AdminModule adminModuleParam) {
      this.watchlistManagementViewProvider = WatchlistManagementView_Factory.create(bindsQuoteServiceProvider, nestedWatchlistsManagerProvider, symbolSearchFieldProvider, quotePillViewProvider);
      this.watchlistCsvImportViewProvider = WatchlistCsvImportView_Factory.create(nestedWatchlistsManagerProvider);
      this.watchlistListsSettingsViewProvider = WatchlistListsSettingsView_Factory.create(watchlistManagementViewProvider, watchlistCsvImportViewProvider);
      this.watchlistSettingsViewProvider = WatchlistSettingsView_Factory.create(provideRemoteDesktopPreferencesProvider, watchlistListsSettingsViewProvider, bouleColumnMetaFactoryProvider);
      this.chartSettingsViewProvider = ChartSettingsView_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, provideRemoteDesktopPreferencesProvider);
      this.twCommunicationPreferenceServiceProvider = SingleCheck.provider((Provider) TwCommunicationPreferenceService_Factory.create(twHttpClientProvider, jsonBuilderFactoryImplProvider));
      this.communicationsSettingsViewProvider = CommunicationsSettingsView_Factory.create(twCommunicationPreferenceServiceProvider, provideTwSessionProvider);
      this.soundSettingsViewProvider = SoundSettingsView_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, desktopAppConfigImpl.soundEffectsManagerProvider);
      this.provideSettingsViewsProvider = SingleCheck.provider(AppSettingsModule_ProvideSettingsViewsFactory.create(generalSettingsViewProvider, accountSettingsViewProvider, tradeSettingsViewProvider, positionReportsSettingsViewProvider, watchlistSettingsViewProvider, chartSettingsViewProvider, communicationsSettingsViewProvider, soundSettingsViewProvider));
      this.appSettingsPaneProvider = AppSettingsPane_Factory.create(provideSettingsViewsProvider);
      this.adminLaunchWithSessionTokenProvider = DoubleCheck.provider(AdminLaunchWithSessionToken_Factory.create(provideAdminSessionProvider, preferenceManagerProvider, twSessionServiceProvider));
    }

    @Override
    public AppTwSession getTwSession() {
      return provideAppTwSessionProvider.get();
    }

    @Override
    public TwSessionService getTwSessionService() {
      return twSessionServiceProvider.get();
    }

    @Override
    public DeltaEtfEquivalentColumnRender.Factory getDeltaEtfEquivalentFactory() {
      return factoryProvider.get();
    }

    @Override
    public QuoteService getQuoteService() {
      return bindsQuoteServiceProvider.get();
    }

    @Override
    public BrokerageLoginManager getBrokerageLoginManager() {
      return provideBrokerageLoginManagerProvider.get();
    }

    @Override
    public OrderEntryController getOrderEntryController() {
      return orderEntryControllerProvider.get();
    }

    @Override
    public ActiveTraderController getActiveTraderController() {
      return activeTraderControllerProvider.get();
    }

    @Override
    public SelectedAccountsManager getSelectedAccountsManager() {
      return selectedAccountsManagerProvider.get();
    }

    @Override
    public UnifiedAccountsManager getUnifiedAccountsManager() {
      return unifiedAccountsManagerProvider.get();
    }

    @Override
    public TradingSessionStarter getTradingSessionStarter() {
      return AdminModule_ProvideTradingSessionStarterFactory.provideTradingSessionStarter(adminSessionStarter());
    }

    @Override
    public DesktopSelectedPositionsManager getDesktopSelectedPositionsManager() {
      return desktopSelectedPositionsManagerProvider.get();
    }

    @Override
    public DesktopTwSession getDesktopTwSession() {
      return provideDesktopTwSessionProvider.get();
    }

    @Override
    public BracketOrderEntryController getBracketOrderEntryController() {
      return bracketOrderEntryControllerProvider.get();
    }

    @Override
    public OrderStatusActionsContextMenu createOrderStatusActionsContextMenu() {
      return OrderStatusActionsContextMenu_Factory.newInstance(followFeedOrderStatusActionMenuFactoryProvider.get(), futuresRollMenuItemProvider, customOrderStatusViewProvider, desktopOrderStatusManagementControllerProvider.get());
    }

    @Override
    public AppSettings createSettingsViews() {
      return AppSettings_Factory.newInstance(appSettingsPaneProvider);
    }

    @Override
    public StartOrderHelper getStartOrderHelper() {
      return new StartOrderHelper(orderEntryControllerProvider.get(), sharedCryptoTradingControllerProvider.get());
    }

    @Override
    public MessageCenterController getMessageCenterController() {
      return messageCenterControllerProvider.get();
    }

    @Override
    public TheoAccountProfitLossManager getTheo() {
      return theoAccountProfitLossManagerProvider.get();
    }

    @Override
    public SelectedSecurityManager getSelectedSecurityManager() {
      return selectedSecurityManagerProvider.get();
    }

    @Override
    public NestedWatchlistsManager getNestedWatchlistsManager() {
      return nestedWatchlistsManagerProvider.get();
    }

    @Override
    public RightSidebarController getRightSidebarController() {
      return rightSidebarControllerProvider.get();
    }

    @Override
    public AdminLaunchWithSessionToken getLaunchWithSessionToken() {
      return adminLaunchWithSessionTokenProvider.get();
    }

    @Override
    public AdminSession getAdminSession() {
      return AdminModule_ProvideAdminSessionFactory.provideAdminSession(adminModule);
    }

    @Override
    public AdminEmployeeInfoView createEmployeeInfoView() {
      return new AdminEmployeeInfoView(AdminModule_ProvideAdminSessionFactory.provideAdminSession(adminModule), providesFirmNameProvider.get());
    }

    @CanIgnoreReturnValue
    private TradeSessionInitializerController injectTradeSessionInitializerController(
        TradeSessionInitializerController instance) {
      TradeSessionInitializerController_MembersInjector.injectEventBus(instance, desktopAppConfigImpl.desktopEventBusProvider.get());
      TradeSessionInitializerController_MembersInjector.injectLoginManager(instance, provideBrokerageLoginManagerProvider.get());
      TradeSessionInitializerController_MembersInjector.injectSessionManager(instance, provideBrokerageSessionManagerProvider.get());
      return instance;
    }
  }

  private static final class DesktopAppConfigImpl implements DesktopAppConfig {
    private final DesktopAppConfigImpl desktopAppConfigImpl = this;

    private final HostServices hostServices;

    private Provider<LocalDesktopPreferences> desktopPreferencesProvider;

    private Provider<DesktopEventBus> desktopEventBusProvider;

    private Provider<AppSession> provideAppSessionProvider;

    private Provider<Map<String, String>> namedParamsProvider;

    private Provider<TwEnvironment> providesTwEnvironmentProvider;

    private Provider<DesktopPlatformDetails> desktopPlatformDetailsProvider;

    private Provider<Optional<Interceptor>> namedOptionalOfInterceptorProvider;

    private Provider<RunLoop> provideRunLoopProvider;

    private Provider<WindowActivitySource> windowActivitySourceProvider;

    private Provider<DesktopActivityMonitor> desktopActivityMonitorProvider;

    private Provider<InactiveSessionRequestGate> inactiveSessionRequestGateProvider;

    private Provider<Optional<Interceptor>> namedOptionalOfInterceptorProvider2;

    private Provider<HttpNetworkFailureTracker> httpNetworkFailureTrackerProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<DoughLoggerFactory> provideDoughLoggerFactoryProvider;

    private Provider<HttpClient> provideNoOpInvalidSessionHandlerHttpClientProvider;

    private Provider<JsonResponseConverterImpl> jsonResponseConverterImplProvider;

    private Provider<DesktopInternetChecker> desktopInternetCheckerProvider;

    private Provider<UiHttpExceptionHandler.InternetChecker> bindInternetCheckerProvider;

    private Provider<DesktopHttpExceptionHandler> desktopHttpExceptionHandlerProvider;

    private Provider<AuthTokenValidator> authTokenValidatorProvider;

    private Provider<WebViewSessionGate> webViewSessionGateProvider;

    private Provider<DesktopInvalidSessionHandler> desktopInvalidSessionHandlerProvider;

    private Provider<SessionResumeValidator> sessionResumeValidatorProvider;

    private Provider<ShutdownHooks> shutdownHooksProvider;

    private Provider<SnowPlowTracker> snowPlowTrackerProvider;

    private Provider<HostServices> hostServicesProvider;

    private Provider<ExecutorService> provideBackgroundExecutorServiceProvider;

    private Provider<WindowDimensionManager> windowDimensionManagerProvider;

    private Provider<SnowplowApplicationId> provideSnowplowApplicationIdProvider;

    private Provider<AsyncErrorListener> asyncErrorListenerProvider;

    private Provider<AsyncTaskService.ErrorListener> bindErrorListenerProvider;

    private Provider<String> providesContentStackDeliveryTokenProvider;

    private Provider<DxChartEventBus> dxChartEventBusProvider;

    private Provider<Window> windowProvider;

    private Provider<AudioEffectsManager> audioEffectsManagerProvider;

    private Provider<SoundEffectsManager> soundEffectsManagerProvider;

    private Provider<String> provideTastyliveStreamsUrlProvider;

    private Provider<MarketTimeManager> marketTimeManagerProvider;

    private Provider<com.cylania.desktop.manager.MarketTimeManager> marketTimeManagerProvider2;

    private DesktopAppConfigImpl(HostServices hostServicesParam, Window windowParam,
        Map<String, String> namedParamsParam) {
      this.hostServices = hostServicesParam;
      initialize(hostServicesParam, windowParam, namedParamsParam);
    }

    private WindowDimensionManager windowDimensionManager() {
      return new WindowDimensionManager(desktopPreferencesProvider.get());
    }

    private void initialize(final HostServices hostServicesParam, final Window windowParam,
        final Map<String, String> namedParamsParam) {
      this.desktopPreferencesProvider = DoubleCheck.provider(DesktopAppModule_DesktopPreferencesFactory.create());

      this.desktopEventBusProvider = DoubleCheck.provider(DesktopEventBus_Factory.create());

      this.provideAppSessionProvider = DoubleCheck.provider(DesktopAppModule_ProvideAppSessionFactory.create());

      this.namedParamsProvider = InstanceFactory.create(namedParamsParam);

      this.providesTwEnvironmentProvider = DoubleCheck.provider(DesktopAppModule_ProvidesTwEnvironmentFactory.create(namedParamsProvider));

      this.desktopPlatformDetailsProvider = DoubleCheck.provider(DesktopPlatformDetails_Factory.create(providesTwEnvironmentProvider));

      this.namedOptionalOfInterceptorProvider = DaggerDesktopAppConfig.absentJdkOptionalProvider();

      this.provideRunLoopProvider = DoubleCheck.provider(DesktopAppModule_ProvideRunLoopFactory.create());

      this.windowActivitySourceProvider = DoubleCheck.provider(WindowActivitySource_Factory.create());

      this.desktopActivityMonitorProvider = DoubleCheck.provider(DesktopActivityMonitor_Factory.create(provideRunLoopProvider, (Provider<ActivitySource>) (Provider) windowActivitySourceProvider));

      this.inactiveSessionRequestGateProvider = DoubleCheck.provider(InactiveSessionRequestGate_Factory.create(desktopActivityMonitorProvider, providesTwEnvironmentProvider));

      this.namedOptionalOfInterceptorProvider2 = PresentJdkOptionalInstanceProvider.of((Provider) inactiveSessionRequestGateProvider);

      this.httpNetworkFailureTrackerProvider = SingleCheck.provider((Provider) HttpNetworkFailureTracker_Factory.create(provideRunLoopProvider));

      this.provideOkHttpClientProvider = SingleCheck.provider((Provider) OkHttpClientModule_ProvideOkHttpClientFactory.create(desktopPlatformDetailsProvider, DesktopAppModule_ProvidesAppDnsFactory.create(), namedOptionalOfInterceptorProvider, namedOptionalOfInterceptorProvider2, httpNetworkFailureTrackerProvider));

      this.provideDoughLoggerFactoryProvider = DoubleCheck.provider(DesktopAppModule_ProvideDoughLoggerFactoryFactory.create());

      this.provideNoOpInvalidSessionHandlerHttpClientProvider = SingleCheck.provider((Provider) OkHttpClientModule_ProvideNoOpInvalidSessionHandlerHttpClientFactory.create(provideOkHttpClientProvider, provideRunLoopProvider, provideDoughLoggerFactoryProvider));

      this.jsonResponseConverterImplProvider = SingleCheck.provider((Provider) JsonResponseConverterImpl_Factory.create());

      this.desktopInternetCheckerProvider = SingleCheck.provider(DesktopInternetChecker_Factory.create(provideOkHttpClientProvider, provideAppSessionProvider));

      this.bindInternetCheckerProvider = DoubleCheck.provider((Provider) desktopInternetCheckerProvider);

      this.desktopHttpExceptionHandlerProvider = DoubleCheck.provider(DesktopHttpExceptionHandler_Factory.create(provideRunLoopProvider, bindInternetCheckerProvider));

      this.authTokenValidatorProvider = DoubleCheck.provider(AuthTokenValidator_Factory.create(provideNoOpInvalidSessionHandlerHttpClientProvider, providesTwEnvironmentProvider, (Provider<JsonResponseConverter>) (Provider) jsonResponseConverterImplProvider, (Provider<HttpExceptionHandler>) (Provider) desktopHttpExceptionHandlerProvider));

      this.webViewSessionGateProvider = DoubleCheck.provider(WebViewSessionGate_Factory.create(desktopActivityMonitorProvider, providesTwEnvironmentProvider));

      this.desktopInvalidSessionHandlerProvider = DoubleCheck.provider(DesktopInvalidSessionHandler_Factory.create(authTokenValidatorProvider, provideRunLoopProvider));

      this.sessionResumeValidatorProvider = DoubleCheck.provider(SessionResumeValidator_Factory.create(desktopActivityMonitorProvider, desktopInvalidSessionHandlerProvider));

      this.shutdownHooksProvider = DoubleCheck.provider(ShutdownHooks_Factory.create());

      this.snowPlowTrackerProvider = DoubleCheck.provider(SnowPlowTracker_Factory.create((Provider<PlatformDetails>) (Provider) desktopPlatformDetailsProvider, providesTwEnvironmentProvider, shutdownHooksProvider));

      this.hostServicesProvider = InstanceFactory.create(hostServicesParam);

      this.provideBackgroundExecutorServiceProvider = DoubleCheck.provider(DesktopAppModule_ProvideBackgroundExecutorServiceFactory.create());

      this.windowDimensionManagerProvider = WindowDimensionManager_Factory.create(desktopPreferencesProvider);

      this.provideSnowplowApplicationIdProvider = DoubleCheck.provider(DesktopAppModule_ProvideSnowplowApplicationIdFactory.create());

      this.asyncErrorListenerProvider = SingleCheck.provider(AsyncErrorListener_Factory.create());

      this.bindErrorListenerProvider = DoubleCheck.provider((Provider) asyncErrorListenerProvider);

      this.providesContentStackDeliveryTokenProvider = DesktopAppModule_ProvidesContentStackDeliveryTokenFactory.create(providesTwEnvironmentProvider);

      this.dxChartEventBusProvider = DoubleCheck.provider(DxChartEventBus_Factory.create());

      this.windowProvider = InstanceFactory.create(windowParam);

      this.audioEffectsManagerProvider = DoubleCheck.provider(AudioEffectsManager_Factory.create());

      this.soundEffectsManagerProvider = DoubleCheck.provider(SoundEffectsManager_Factory.create(audioEffectsManagerProvider, provideAppSessionProvider));

      this.provideTastyliveStreamsUrlProvider = DoubleCheck.provider(DesktopAppModule_ProvideTastyliveStreamsUrlFactory.create());

      this.marketTimeManagerProvider = SingleCheck.provider((Provider) MarketTimeManager_Factory.create(provideRunLoopProvider));

      this.marketTimeManagerProvider2 = DoubleCheck.provider(com.cylania.desktop.manager.MarketTimeManager_Factory.create(marketTimeManagerProvider, soundEffectsManagerProvider));

    }

    @Override
    public LocalDesktopPreferences getDesktopPreferences() {
      return desktopPreferencesProvider.get();
    }

    @Override
    public DesktopEventBus getDesktopEventBus() {
      return desktopEventBusProvider.get();
    }

    @Override
    public AppSession getAppSession() {
      return provideAppSessionProvider.get();
    }

    @Override
    public HostServices getHostServices() {
      return hostServices;
    }

    @Override
    public AuthTokenValidator getAuthTokenValidator() {
      return authTokenValidatorProvider.get();
    }

    @Override
    public DesktopActivityMonitor getActivityMonitor() {
      return desktopActivityMonitorProvider.get();
    }

    @Override
    public WebViewSessionGate getWebViewSessionGate() {
      return webViewSessionGateProvider.get();
    }

    @Override
    public SessionResumeValidator getSessionResumeValidator() {
      return sessionResumeValidatorProvider.get();
    }

    @Override
    public void inject(final DesktopApp desktopApp) {
      injectDesktopApp(desktopApp);
    }

    @Override
    public void inject(final ExternalLink externalLink) {

    }

    @Override
    public BrokerageLoginConfig createBrokerageLoginConfig() {
      return new BrokerageLoginConfigImpl(desktopAppConfigImpl);
    }

    @Override
    public TwConfig createTwConfig() {
      return new TwConfigImpl(desktopAppConfigImpl);
    }

    @Override
    public AdminConfig createAdminConfig(final AdminModule adminModule) {
      Preconditions.checkNotNull(adminModule);
      return new AdminConfigImpl(desktopAppConfigImpl, adminModule);
    }

    @CanIgnoreReturnValue
    private DesktopApp injectDesktopApp(final DesktopApp instance) {
      DesktopApp_MembersInjector.injectEventBus(instance, desktopEventBusProvider.get());
      DesktopApp_MembersInjector.injectWindowDimensionManager(instance, windowDimensionManager());
      DesktopApp_MembersInjector.injectSnowPlowTracker(instance, snowPlowTrackerProvider.get());
      DesktopApp_MembersInjector.injectShutdownHooks(instance, shutdownHooksProvider.get());
      return instance;
    }
  }
}
