/*
 * Builds and wires the desktop application's object graph with Dagger. A top-level graph is made
 * from a required DesktopAppModule plus CommonModule and DoughModule, and two nested graphs,
 * DemoConfigImpl and TwConfigImpl, are handed out on request. All wiring happens up front. The
 * constructors assign every provider field in dependency order, and callers later pull objects
 * through the getter methods or push dependencies into objects they created through the inject
 * methods. Most providers are wrapped in DoubleCheck, so the first get() builds the object and
 * later calls return that same instance for the life of the owning graph. TwConfigImpl reads the
 * outer providers through DaggerDesktopAppConfig.this, so every trading graph shares the HTTP
 * stack, sessions, preferences and run loop, while each TwConfigImpl keeps its own trading
 * singletons.
 */
package com.cylania.desktop.config;

import com.devexperts.dxchartpro.chart.ChartFactory;
import com.devexperts.dxchartpro.chart.GuiChartSpecification;
import com.cylania.bob.BobAccountLinkService;
import com.cylania.bob.BobAccountLinkService_Factory;
import com.cylania.bob.BobUserService;
import com.cylania.bob.BobUserService_Factory;
import com.cylania.config.Environment;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.DesktopApp_MembersInjector;
import com.cylania.desktop.account.AccountController;
import com.cylania.desktop.account.AccountController_Factory;
import com.cylania.desktop.account.model.AccountPreferenceManager;
import com.cylania.desktop.account.model.AccountPreferenceManager_Factory;
import com.cylania.desktop.accounthistory.TransactionController;
import com.cylania.desktop.accounthistory.TransactionController_Factory;
import com.cylania.desktop.accounthistory.model.SelectedTransactionsManager;
import com.cylania.desktop.accounthistory.model.SelectedTransactionsManager_Factory;
import com.cylania.desktop.appsettings.BobSettingsController;
import com.cylania.desktop.appsettings.BobSettingsController_Factory;
import com.cylania.desktop.appsettings.TradeSettingsView;
import com.cylania.desktop.appsettings.TradeSettingsView_MembersInjector;
import com.cylania.desktop.audio.AudioEffectsManager;
import com.cylania.desktop.audio.AudioEffectsManager_Factory;
import com.cylania.desktop.control.ExternalLink;
import com.cylania.desktop.control.ExternalLink_MembersInjector;
import com.cylania.desktop.control.TastyTradeMediaView;
import com.cylania.desktop.control.TastyTradeMediaView_MembersInjector;
import com.cylania.desktop.control.position.PositionController;
import com.cylania.desktop.control.position.PositionController_Factory;
import com.cylania.desktop.control.positiondetail.PositionDetailController;
import com.cylania.desktop.control.positiondetail.PositionDetailController_Factory;
import com.cylania.desktop.control.statusheader.StatusHeaderView;
import com.cylania.desktop.control.statusheader.StatusHeaderView_MembersInjector;
import com.cylania.desktop.control.watchlist.WatchlistControllerFactory;
import com.cylania.desktop.control.watchlist.WatchlistControllerFactory_Factory;
import com.cylania.desktop.demo.DemoController;
import com.cylania.desktop.demo.DemoController_Factory;
import com.cylania.desktop.demo.DemoFooterView;
import com.cylania.desktop.demo.DemoFooterView_MembersInjector;
import com.cylania.desktop.demo.DemoHeaderView;
import com.cylania.desktop.demo.DemoStarter;
import com.cylania.desktop.demo.DemoStarter_Factory;
import com.cylania.desktop.demo.config.DemoConfig;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventBus_Factory;
import com.cylania.desktop.follow.FollowController;
import com.cylania.desktop.follow.FollowController_Factory;
import com.cylania.desktop.follow.FollowController_MembersInjector;
import com.cylania.desktop.login.BrokerageLoginView;
import com.cylania.desktop.login.BrokerageLoginView_MembersInjector;
import com.cylania.desktop.login.DesktopInvalidSessionHandler;
import com.cylania.desktop.login.DesktopInvalidSessionHandler_PasswordInputDialog_MembersInjector;
import com.cylania.desktop.login.TradeSessionInitializerController;
import com.cylania.desktop.login.TradeSessionInitializerController_Factory;
import com.cylania.desktop.login.TradeSessionInitializerController_MembersInjector;
import com.cylania.desktop.login.TradingSessionStarter;
import com.cylania.desktop.login.TradingSessionStarter_Factory;
import com.cylania.desktop.mainbody.MainTradingController;
import com.cylania.desktop.mainbody.MainTradingController_Factory;
import com.cylania.desktop.mainbody.MainTradingController_MembersInjector;
import com.cylania.desktop.mainbody.RightSidebarController;
import com.cylania.desktop.mainbody.RightSidebarController_Factory;
import com.cylania.desktop.manager.BrokerageAlertManager;
import com.cylania.desktop.manager.BrokerageAlertManager_Factory;
import com.cylania.desktop.manager.BrokerageLoginManager;
import com.cylania.desktop.manager.BrokerageSessionManager;
import com.cylania.desktop.manager.MarketTimeManager;
import com.cylania.desktop.manager.MarketTimeManager_Factory;
import com.cylania.desktop.manager.ReconnectManager;
import com.cylania.desktop.manager.ReconnectManager_Factory;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.desktop.manager.SelectedSecurityManager_Factory;
import com.cylania.desktop.manager.SessionKeepAliveManager;
import com.cylania.desktop.manager.SessionKeepAliveManager_Factory;
import com.cylania.desktop.manager.SoundEffectsManager;
import com.cylania.desktop.manager.SoundEffectsManager_Factory;
import com.cylania.desktop.manager.StreamerManager;
import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.desktop.manager.UnifiedAccountsManager_Factory;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.manager.WindowDimensionManager_Factory;
import com.cylania.desktop.manager.WindowDimensionManager_MembersInjector;
import com.cylania.desktop.messagecenter.MessageCenterController;
import com.cylania.desktop.messagecenter.MessageCenterController_Factory;
import com.cylania.desktop.messagecenter.MessageCenterNotifier;
import com.cylania.desktop.messagecenter.MessageCenterNotifier_Factory;
import com.cylania.desktop.orderhistory.OrderHistoryMiniController;
import com.cylania.desktop.orderhistory.OrderHistoryMiniController_Factory;
import com.cylania.desktop.orderhistory.OrderHistoryMiniController_MembersInjector;
import com.cylania.desktop.orderhistory.model.OrderStatusStateFilterWrapper;
import com.cylania.desktop.orderhistory.model.OrderStatusStateFilterWrapper_Factory;
import com.cylania.desktop.orderhistory.model.OrderStatusesManager;
import com.cylania.desktop.orderhistory.model.OrderStatusesManager_Factory;
import com.cylania.desktop.orderstatus.OrderStatusController;
import com.cylania.desktop.orderstatus.OrderStatusController_Factory;
import com.cylania.desktop.orderstatus.model.OrderStatusPaginationManager;
import com.cylania.desktop.orderstatus.model.OrderStatusPaginationManager_Factory;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.ActiveTraderController_Factory;
import com.cylania.desktop.trade.EarningsIndicatorAdapter;
import com.cylania.desktop.trade.EarningsIndicatorAdapter_Factory;
import com.cylania.desktop.trade.FiftyPercentPopManager;
import com.cylania.desktop.trade.FiftyPercentPopManager_Factory;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.OrderEntryController_Factory;
import com.cylania.desktop.trade.OrderEntryController_MembersInjector;
import com.cylania.desktop.trade.activetrader.ActiveTraderWatchlistController;
import com.cylania.desktop.trade.activetrader.ActiveTraderWatchlistController_Factory;
import com.cylania.desktop.trade.confirmation.OrderConfirmationController;
import com.cylania.desktop.trade.confirmation.OrderConfirmationController_Factory;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveController_Factory;
import com.cylania.desktop.trade.curve.CurveController_MembersInjector;
import com.cylania.desktop.trade.curve.CurveEarningsIndicatorController;
import com.cylania.desktop.trade.curve.CurveEarningsIndicatorController_Factory;
import com.cylania.desktop.trade.curve.CurveScrollHelper;
import com.cylania.desktop.trade.curve.CurveScrollHelper_Factory;
import com.cylania.desktop.trade.curve.manager.CurveHoverHighlightManager;
import com.cylania.desktop.trade.curve.manager.CurveHoverHighlightManager_Factory;
import com.cylania.desktop.trade.curve.manager.CurveOffscreenIndicatorsManager;
import com.cylania.desktop.trade.curve.manager.CurveOffscreenIndicatorsManager_Factory;
import com.cylania.desktop.trade.curve.manager.OptionLegsManager;
import com.cylania.desktop.trade.curve.manager.OptionLegsManager_Factory;
import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter;
import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter_Factory;
import com.cylania.desktop.trade.orderentrybuilder.OrderEntryBuilderController;
import com.cylania.desktop.trade.orderentrybuilder.OrderEntryBuilderController_Factory;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.table.ProTableController_Factory;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.config.DesktopWebSocketModule;
import com.cylania.desktop.tw.config.DesktopWebSocketModule_ProvideWebSocketFactoryFactory;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.desktop.tw.config.TwDesktopTradingModule;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideAppTwSessionFactory;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideBrokerageLoginManagerFactory;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideBrokerageSessionManagerFactory;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideDesktopTwSessionFactory;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideFuturesContractsServiceFactory;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideOptionChainServiceFactory;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideOrderStatusesMonitorFactory;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideQuoteServiceFactory;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideQuoteStreamerFactory;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideStreamerManagerFactory;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideThrottledAccountServiceFactory;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideTransactionServiceFactory;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideTwEnvironmentFactory;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideTwSessionFactory;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideWatchlistServiceFactory;
import com.cylania.desktop.tw.config.TwSessionModule;
import com.cylania.desktop.tw.config.TwSessionModule_ProvideTradeSessionFactory;
import com.cylania.desktop.tw.manager.LaunchWithSessionToken;
import com.cylania.desktop.tw.manager.LaunchWithSessionToken_Factory;
import com.cylania.desktop.tw.manager.TwLoginManager;
import com.cylania.desktop.tw.manager.TwLoginManager_Factory;
import com.cylania.desktop.tw.manager.TwSessionManager;
import com.cylania.desktop.tw.manager.TwSessionManager_Factory;
import com.cylania.desktop.tw.manager.TwStreamerManager;
import com.cylania.desktop.tw.manager.TwStreamerManager_Factory;
import com.cylania.desktop.tw.service.TwJavaFxWebSocketStreamer;
import com.cylania.desktop.tw.service.TwJavaFxWebSocketStreamer_Factory;
import com.cylania.dxchart.DxChartFactoryHelper;
import com.cylania.dxchart.DxChartFactoryHelper_Factory;
import com.cylania.dxchart.DxChartModule;
import com.cylania.dxchart.DxChartModule_ProvidesChartFactoryFactory;
import com.cylania.dxchart.DxChartModule_ProvidesGuiChartSpecificationFactory;
import com.cylania.dxfeed.DxFeedQdsQuoteService;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.dxfeed.TwDxFeedQdsJavaFxStreamer;
import com.cylania.dxfeed.TwDxFeedQdsModule;
import com.cylania.dxfeed.TwDxFeedQdsModule_ProvideDxFeedQdsQuoteServiceFactory;
import com.cylania.dxfeed.TwDxFeedQdsModule_ProvideDxFeedQdsStreamerFactory;
import com.cylania.dxfeed.TwDxFeedWebsocketModule;
import com.cylania.dxfeed.TwDxFeedWebsocketModule_ProvideDxFeedQdsQuoteServiceFactory;
import com.cylania.dxfeed.TwDxFeedWebsocketModule_ProvideDxFeedQdsStreamerFactory;
import com.cylania.dxfeed.TwDxQuoteStreamerWebsocket;
import com.cylania.fiftypercentpop.FiftyPercentPopService;
import com.cylania.fiftypercentpop.FiftyPercentPopService_Factory;
import com.cylania.follow.service.TraderService;
import com.cylania.follow.service.TraderService_Factory;
import com.cylania.javafx.service.JavaFxStockSnapshotService;
import com.cylania.javafx.service.JavaFxStockSnapshotService_Factory;
import com.cylania.javafx.validation.ValidationHelperFactory;
import com.cylania.javafx.validation.ValidationHelperFactory_Factory;
import com.cylania.json.JsonBuilderFactory;
import com.cylania.model.JournalOrderConverter;
import com.cylania.net.AppSession;
import com.cylania.net.CometStreamerFactory;
import com.cylania.net.CometStreamerFactory_Module_ProvidesCometStreamerFactoryFactory;
import com.cylania.net.DoughHttpClient;
import com.cylania.net.DoughStreamer;
import com.cylania.net.DoughStreamer_Factory;
import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonArrayResponseConverter;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.Session;
import com.cylania.net.WebSocketClientFactory;
import com.cylania.orderEntry.builder.OrderEntryBuilder;
import com.cylania.orderEntry.builder.OrderEntryBuilder_Factory;
import com.cylania.orderEntry.service.OrderEntryMutatorService_Factory;
import com.cylania.pop.PopService_Factory;
import com.cylania.pop.PortfolioPopService;
import com.cylania.pop.PortfolioPopService_Factory;
import com.cylania.pricing.ExtrinsicValueService;
import com.cylania.pricing.ExtrinsicValueService_Factory;
import com.cylania.profitability.ProfitabilityService_Factory;
import com.cylania.runloop.RunLoop;
import com.cylania.runtime.config.CommonModule;
import com.cylania.runtime.config.CommonModule_ProvideJsonArrayResponseConverterFactory;
import com.cylania.runtime.config.CommonModule_ProvideJsonBuilderFactoryFactory;
import com.cylania.runtime.config.CommonModule_ProvideJsonResponseConverterFactory;
import com.cylania.runtime.config.DoughModule;
import com.cylania.runtime.config.DoughModule_ProvideDoughHttpClientFactory;
import com.cylania.runtime.config.DoughModule_ProvideDoughSessionStockSnapshotServiceFactory;
import com.cylania.runtime.config.DoughModule_ProvidePublicWatchlistServiceFactory;
import com.cylania.runtime.config.DoughModule_ProvideSymbolSearchServiceFactory;
import com.cylania.runtime.config.DoughModule_ProvideUserServiceFactory;
import com.cylania.runtime.config.TradePublishModule;
import com.cylania.runtime.config.TradePublishModule_ProvideBobPublishServiceFactory;
import com.cylania.runtime.config.TradePublishModule_ProvideFollowFeedPublishServiceFactory;
import com.cylania.service.JournalOrderService;
import com.cylania.service.JournalOrderService_Factory;
import com.cylania.service.OrderEntryPricingService_Factory;
import com.cylania.service.PlatformDetails;
import com.cylania.service.PreferenceService;
import com.cylania.service.PreferenceService_Factory;
import com.cylania.service.QuoteAlertService;
import com.cylania.service.QuoteAlertService_Factory;
import com.cylania.service.QuoteService;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.service.SymbolSearchService;
import com.cylania.service.TradePublishService;
import com.cylania.service.UserService;
import com.cylania.service.WatchlistService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService_Factory;
import com.cylania.tastytrade.TastytradeStreamService;
import com.cylania.tastytrade.TastytradeStreamService_Factory;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.position.PositionStatisticsUpdater;
import com.cylania.trade.position.PositionStatisticsUpdater_Factory;
import com.cylania.trade.service.AccountService;
import com.cylania.trade.service.BrokerDetails;
import com.cylania.trade.service.DailyLowHighRangeCalculator;
import com.cylania.trade.service.DailyLowHighRangeCalculator_Factory;
import com.cylania.trade.service.ExpectedMoveRangeCalculator;
import com.cylania.trade.service.ExpectedMoveRangeCalculator_Factory;
import com.cylania.trade.service.FuturesContractsService;
import com.cylania.trade.service.OptionChainService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderStatusService;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.trade.service.PositionClosingService_Factory;
import com.cylania.trade.service.SessionService;
import com.cylania.trade.service.TransactionService;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.config.TwNetModule;
import com.cylania.tw.config.TwNetModule_ProvideSessionServiceFactory;
import com.cylania.tw.config.TwNetModule_ProvideTwHttpClientFactory;
import com.cylania.tw.config.TwNetModule_ProvideTwSessionServiceFactory;
import com.cylania.tw.config.TwTradingModule;
import com.cylania.tw.config.TwTradingModule_ProvideBrokerDetailsFactory;
import com.cylania.tw.config.TwTradingModule_ProvideJournalOrderConverterFactory;
import com.cylania.tw.config.TwTradingModule_ProvideOrderEntryServiceFactory;
import com.cylania.tw.config.TwTradingModule_ProvideOrderStatusServiceFactory;
import com.cylania.tw.config.TwTradingModule_ProvideTwWatchlistServiceFactory;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwSession;
import com.cylania.tw.parser.TwBalanceParser;
import com.cylania.tw.parser.TwBalanceParser_Factory;
import com.cylania.tw.parser.TwOrderStatusParser;
import com.cylania.tw.parser.TwOrderStatusParser_Factory;
import com.cylania.tw.parser.TwTradingStatusParser;
import com.cylania.tw.parser.TwTradingStatusParser_Factory;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwAccountService_Factory;
import com.cylania.tw.service.TwFuturesContractsService;
import com.cylania.tw.service.TwFuturesContractsService_Factory;
import com.cylania.tw.service.TwOptionChainService;
import com.cylania.tw.service.TwOptionChainService_Factory;
import com.cylania.tw.service.TwOrderEntryService;
import com.cylania.tw.service.TwOrderEntryService_Factory;
import com.cylania.tw.service.TwOrderStatusService;
import com.cylania.tw.service.TwOrderStatusService_Factory;
import com.cylania.tw.service.TwQuoteStreamerTokenService;
import com.cylania.tw.service.TwQuoteStreamerTokenService_Factory;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.service.TwTransactionService;
import com.cylania.tw.service.TwTransactionService_Factory;
import com.cylania.tw.streamer.AccountBalanceMessageHandler;
import com.cylania.tw.streamer.AccountBalanceMessageHandler_Factory;
import com.cylania.tw.streamer.CurrentPositionMessageHandler;
import com.cylania.tw.streamer.CurrentPositionMessageHandler_Factory;
import com.cylania.tw.streamer.OrderMessageHandler;
import com.cylania.tw.streamer.OrderMessageHandler_Factory;
import com.cylania.tw.streamer.TradingStatusMessageHandler;
import com.cylania.tw.streamer.TradingStatusMessageHandler_Factory;
import com.cylania.ui.bind.OrderStatusMarketPricingCalculator;
import com.cylania.ui.bind.OrderStatusMarketPricingCalculator_Factory;
import com.cylania.ui.dx.net.RunLoopDxFeedStreamer;
import com.cylania.ui.dx.net.RunLoopDxFeedStreamer_Factory;
import com.cylania.ui.dx.net.RunLoopDxQuoteService;
import com.cylania.ui.manager.AccountOrderStatisticsManager;
import com.cylania.ui.manager.AccountOrderStatisticsManager_Factory;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.AccountStatisticsUpdateManager_Factory;
import com.cylania.ui.manager.MessageToCustomerMonitor;
import com.cylania.ui.manager.MessageToCustomerMonitor_Factory;
import com.cylania.ui.manager.OptionStatisticsManager;
import com.cylania.ui.manager.OptionStatisticsManager_Factory;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.ui.manager.PreferenceManager;
import com.cylania.ui.manager.PreferenceManager_Factory;
import com.cylania.ui.manager.QuoteAlertsManager;
import com.cylania.ui.manager.QuoteAlertsManager_Factory;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.SelectedAccountsManager_Factory;
import com.cylania.ui.manager.SelectedPositionsManager;
import com.cylania.ui.manager.SelectedPositionsManager_Factory;
import com.cylania.ui.manager.UnderlyingOrderStatusesManager;
import com.cylania.ui.manager.UnderlyingOrderStatusesManager_Factory;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager_Factory;
import com.cylania.ui.manager.UnderlyingWorkingOrderStatusesManager;
import com.cylania.ui.manager.UnderlyingWorkingOrderStatusesManager_Factory;
import com.cylania.ui.manager.WatchlistsManager;
import com.cylania.ui.manager.WatchlistsManager_Factory;
import com.cylania.ui.net.DoughStockStreamerManager;
import com.cylania.ui.net.DoughStockStreamerManager_Factory;
import com.cylania.ui.net.TraderStreamerManager;
import com.cylania.ui.net.TraderStreamerManager_Factory;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.MarketChangedTracker_Factory;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker_Factory;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker_Factory;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntryManager;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntryManager_Factory;
import com.cylania.ui.orderEntry.curve.CurveDistributionState;
import com.cylania.ui.orderEntry.curve.CurveDistributionState_Factory;
import com.cylania.ui.orderEntry.curve.CurveQuotePriceRangeState;
import com.cylania.ui.orderEntry.curve.CurveQuotePriceRangeState_Factory;
import com.cylania.ui.orderEntry.curve.CurveTicksState;
import com.cylania.ui.orderEntry.curve.CurveTicksState_Factory;
import com.cylania.ui.orderEntry.curve.CurveVisibleState;
import com.cylania.ui.orderEntry.curve.CurveVisibleState_Factory;
import com.cylania.ui.orderEntry.manager.JournalIntegrationHelper;
import com.cylania.ui.orderEntry.manager.JournalIntegrationHelper_Factory;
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
import com.cylania.ui.orderEntry.table.TableExpirationRangeState;
import com.cylania.ui.orderEntry.table.TableExpirationRangeState_Factory;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.DoughLoggerFactory;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

import javafx.application.HostServices;
import javafx.stage.Window;

import javax.inject.Provider;
import javax.validation.Validator;

/**
 * The only way in is builder(), because the constructor is private. Every provider field is
 * written during initialize, before the constructor returns, and is never reassigned afterwards. A
 * getter called on a built instance therefore reads a field that is already set, and the object
 * behind it is only created on that first get().
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerDesktopAppConfig implements DesktopAppConfig {
  // One memoized DesktopPreferences instance. It is read by the window dimension injector, the
  // login view, DesktopApp, the quote streamer and quote service selection in TwConfigImpl, and
  // many trading controllers. A change made through one holder is visible to the others because
  // they all hold the same instance.
  private Provider<DesktopPreferences> desktopPreferencesProvider;

  // Fills the preferences dependency of a WindowDimensionManager. It is handed to the
  // WindowDimensionManager factory, so desktopPreferencesProvider must be assigned before it.
  private MembersInjector<WindowDimensionManager> windowDimensionManagerMembersInjector;

  // Not wrapped in DoubleCheck, so every get() creates a new WindowDimensionManager and runs the
  // injector on it. Each call to getWindowDimensionManager, and each get() made through
  // TradingSessionStarter's provider, yields a separate object.
  private Provider<WindowDimensionManager> windowDimensionManagerProvider;

  // A memoized Validator from DesktopAppModule. Its only consumer in this graph is
  // ValidationHelperFactory.
  private Provider<Validator> provideValidatorProvider;

  private Provider<ValidationHelperFactory> validationHelperFactoryProvider;

  // A memoized DesktopEventBus created with no inputs. It is distinct from the Bus held in
  // provideEventBusProvider, and only OrderEntryController's injector receives it here.
  private Provider<DesktopEventBus> desktopEventBusProvider;

  // The application-level session. Many trading objects receive it, and the Dough Session in
  // provideDoughSessionProvider is derived from it.
  private Provider<AppSession> provideAppSessionProvider;

  private Provider<Environment> provideEnvironmentProvider;

  // The Bus from DesktopAppModule. It is shared by the invalid-session handler, DesktopApp,
  // BrokerageLoginView, SessionKeepAliveManager, TwSessionManager and
  // TradeSessionInitializerController.
  private Provider<Bus> provideEventBusProvider;

  // One handler instance, built with the Bus. It is reused by the generic HttpClient, the Dough
  // HTTP client and, from TwConfigImpl, the Tw HTTP client.
  private Provider<InvalidSessionHandler> provideDoughHttpInvalidSessionHandlerProvider;

  // The base HttpClient. The Dough client, symbol search, the Tw client, BobUserService and
  // TastytradeStreamService are all built on this same instance.
  private Provider<HttpClient> provideHttpClientProvider;

  private Provider<JsonResponseConverter> provideJsonResponseConverterProvider;

  private Provider<JsonArrayResponseConverter> provideJsonArrayResponseConverterProvider;

  // A Session derived from the AppSession in provideAppSessionProvider. It is separate from what
  // getDoughSession returns, which is the AppSession itself.
  private Provider<Session> provideDoughSessionProvider;

  private Provider<HttpExceptionHandler> provideDefaultExceptionHandlerProvider;

  // A Dough-specific client assembled from seven of the providers above. Preferences, users,
  // snapshots, watchlists, traders, journal orders, quote alerts and publishing all go through it.
  private Provider<DoughHttpClient> provideDoughHttpClientProvider;

  private Provider<UserService> provideUserServiceProvider;

  private Provider<HostServices> providesHostServicesProvider;

  // The memoized RunLoop. AsyncTaskService, PreferenceManager and many trading managers and
  // trackers take it.
  private Provider<RunLoop> provideRunLoopProvider;

  private Provider<JsonBuilderFactory> provideJsonBuilderFactoryProvider;

  private Provider<PreferenceService> preferenceServiceProvider;

  private Provider<PreferenceManager> preferenceManagerProvider;

  private MembersInjector<DesktopApp> desktopAppMembersInjector;

  private MembersInjector<BrokerageLoginView> brokerageLoginViewMembersInjector;

  private MembersInjector<DemoFooterView> demoFooterViewMembersInjector;

  private MembersInjector<ExternalLink> externalLinkMembersInjector;

  // The background executor. It is passed only to AsyncTaskService, which pairs it with the run
  // loop.
  private Provider<ExecutorService> provideBackgroundExecutorServiceProvider;

  // AsyncTaskService built from the executor and the run loop. TwConfigImpl hands this single
  // instance to a large number of its services and states.
  private Provider<AsyncTaskService> provideAsyncTaskServiceProvider;

  // The generic snapshot service for UnderlyingQuote. Inside each TwConfigImpl it is wrapped by
  // JavaFxStockSnapshotService.
  private Provider<QuoteSnapshotService<UnderlyingQuote>> provideDoughSessionStockSnapshotServiceProvider;

  // The public watchlist service. TwTradingModule receives it when it builds the Tw watchlist
  // service.
  private Provider<WatchlistService> providePublicWatchlistServiceProvider;

  private Provider<SymbolSearchService> provideSymbolSearchServiceProvider;

  // PlatformDetails. The Tw websocket streamer, TwOrderEntryService and the journal order
  // converter read it.
  private Provider<PlatformDetails> providePlatformDetailsProvider;

  private Provider<DoughLoggerFactory> provideDoughLoggerFactoryProvider;

  // The JavaFX Window from DesktopAppModule. MessageCenterNotifier receives it.
  private Provider<Window> provideWindowProvider;

  // Builder.build is the only caller. By then the optional modules have been defaulted and a
  // missing DesktopAppModule has been rejected.
  private DaggerDesktopAppConfig(Builder builder) {
    // This check runs only when the JVM has assertions enabled. Otherwise a null builder would
    // fail inside initialize on its first field access.
    assert builder != null;
    // Must run inside the constructor so the object never escapes with unset providers.
    initialize(builder);
  }

  // Each call returns a fresh Builder with no modules set. DesktopAppModule must be supplied
  // before build().
  public static Builder builder() {
    return new Builder();
  }

  // Assigns providers in an order where each factory is created only after every provider it takes
  // as an argument. Each factory captures the field's value at the moment of the call, so a
  // provider passed before its own assignment would be captured as null. Only providers and
  // factories are created here. Module methods and constructors run on the first get() of each
  // provider.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck turns this factory into a lazy singleton. The module method runs on the first
    // get(), and every later get() returns that result.
    this.desktopPreferencesProvider =
        DoubleCheck.provider(
            DesktopAppModule_DesktopPreferencesFactory.create(builder.desktopAppModule));
    // Depends on desktopPreferencesProvider from the step above. Moving this step earlier would
    // capture a null provider.
    this.windowDimensionManagerMembersInjector =
        WindowDimensionManager_MembersInjector.create(desktopPreferencesProvider);
    // Left without DoubleCheck, so the factory builds a new object and injects it on every call.
    this.windowDimensionManagerProvider =
        WindowDimensionManager_Factory.create(windowDimensionManagerMembersInjector);
    // Created before validationHelperFactoryProvider, which takes it as its only input.
    this.provideValidatorProvider =
        DoubleCheck.provider(
            DesktopAppModule_ProvideValidatorFactory.create(builder.desktopAppModule));
    // Memoizing both nodes means the single Validator instance is the one this factory receives.
    this.validationHelperFactoryProvider =
        DoubleCheck.provider(ValidationHelperFactory_Factory.create(provideValidatorProvider));
    // Has no inputs, so its position in the order does not matter.
    this.desktopEventBusProvider =
        DoubleCheck.provider(DesktopEventBus_Factory.create());
    // This AppSession is the same instance later passed into the Dough Session, PreferenceManager
    // and the TwConfigImpl trading objects.
    this.provideAppSessionProvider =
        DoubleCheck.provider(
            DesktopAppModule_ProvideAppSessionFactory.create(builder.desktopAppModule));
    // The Environment is used by the Dough client, symbol search, DoughStreamer and
    // BobUserService.
    this.provideEnvironmentProvider =
        DoubleCheck.provider(
            DesktopAppModule_ProvideEnvironmentFactory.create(builder.desktopAppModule));
    // Must be assigned before the invalid-session handler, which takes it as an input.
    this.provideEventBusProvider =
        DoubleCheck.provider(
            DesktopAppModule_ProvideEventBusFactory.create(builder.desktopAppModule));
    // The handler gets the Bus provider. It becomes an input to three HTTP clients.
    this.provideDoughHttpInvalidSessionHandlerProvider =
        DoubleCheck.provider(
            DesktopAppModule_ProvideDoughHttpInvalidSessionHandlerFactory.create(
                builder.desktopAppModule, provideEventBusProvider));
    // The generic client receives the invalid-session handler, so it comes after step 513.
    this.provideHttpClientProvider =
        DoubleCheck.provider(
            DesktopAppModule_ProvideHttpClientFactory.create(
                builder.desktopAppModule, provideDoughHttpInvalidSessionHandlerProvider));
    // The JSON object converter from CommonModule. The array converter below is built on top of
    // it.
    this.provideJsonResponseConverterProvider =
        DoubleCheck.provider(
            CommonModule_ProvideJsonResponseConverterFactory.create(builder.commonModule));
    // Takes the object converter provider, so that converter must already be assigned.
    this.provideJsonArrayResponseConverterProvider =
        DoubleCheck.provider(
            CommonModule_ProvideJsonArrayResponseConverterFactory.create(
                builder.commonModule, provideJsonResponseConverterProvider));
    // The Dough Session is derived from the AppSession provider assigned at step 504.
    this.provideDoughSessionProvider =
        DoubleCheck.provider(
            DesktopAppModule_ProvideDoughSessionFactory.create(
                builder.desktopAppModule, provideAppSessionProvider));
    // The default exception handler. It is shared by the Dough client and, in TwConfigImpl, the Tw
    // HTTP client and the Tw session service.
    this.provideDefaultExceptionHandlerProvider =
        DoubleCheck.provider(
            DesktopAppModule_ProvideDefaultExceptionHandlerFactory.create(builder.desktopAppModule));
    // Uses seven earlier providers: environment, HTTP client, both converters, Dough session,
    // invalid-session handler and exception handler. For that reason it sits after all of them.
    this.provideDoughHttpClientProvider =
        DoubleCheck.provider(
            DoughModule_ProvideDoughHttpClientFactory.create(
                builder.doughModule,
                provideEnvironmentProvider,
                provideHttpClientProvider,
                provideJsonResponseConverterProvider,
                provideJsonArrayResponseConverterProvider,
                provideDoughSessionProvider,
                provideDoughHttpInvalidSessionHandlerProvider,
                provideDefaultExceptionHandlerProvider));
    // UserService sits on the Dough client. TwLoginManager and LaunchWithSessionToken in
    // TwConfigImpl receive it.
    this.provideUserServiceProvider =
        DoubleCheck.provider(
            DoughModule_ProvideUserServiceFactory.create(
                builder.doughModule, provideDoughHttpClientProvider));
    // HostServices for BrokerageLoginView, DemoFooterView and ExternalLink.
    this.providesHostServicesProvider =
        DoubleCheck.provider(
            DesktopAppModule_ProvidesHostServicesFactory.create(builder.desktopAppModule));
    // Created before AsyncTaskService and PreferenceManager, which both take it.
    this.provideRunLoopProvider =
        DoubleCheck.provider(
            DesktopAppModule_ProvideRunLoopFactory.create(builder.desktopAppModule));
    // The JSON builder factory is shared by PreferenceService, the Dough snapshot service and many
    // Tw services.
    this.provideJsonBuilderFactoryProvider =
        DoubleCheck.provider(
            CommonModule_ProvideJsonBuilderFactoryFactory.create(builder.commonModule));
    // PreferenceService needs the Dough client and the JSON builder, so both must be assigned
    // first.
    this.preferenceServiceProvider =
        DoubleCheck.provider(
            PreferenceService_Factory.create(
                provideDoughHttpClientProvider, provideJsonBuilderFactoryProvider));
    // Combines the run loop, PreferenceService and AppSession. DesktopApp receives this manager
    // through its injector.
    this.preferenceManagerProvider =
        DoubleCheck.provider(
            PreferenceManager_Factory.create(
                provideRunLoopProvider, preferenceServiceProvider, provideAppSessionProvider));
    // Injects four fields into a DesktopApp that the caller constructed. The four providers are
    // the Bus, preferences, window dimensions and the preference manager.
    this.desktopAppMembersInjector =
        DesktopApp_MembersInjector.create(
            provideEventBusProvider,
            desktopPreferencesProvider,
            windowDimensionManagerProvider,
            preferenceManagerProvider);
    // Gives the login view HostServices, the validation helper factory, the Bus and preferences.
    this.brokerageLoginViewMembersInjector =
        BrokerageLoginView_MembersInjector.create(
            providesHostServicesProvider, validationHelperFactoryProvider, provideEventBusProvider,
            desktopPreferencesProvider);
    // DemoFooterView only needs HostServices.
    this.demoFooterViewMembersInjector =
        DemoFooterView_MembersInjector.create(providesHostServicesProvider);
    // ExternalLink also only needs HostServices.
    this.externalLinkMembersInjector =
        ExternalLink_MembersInjector.create(providesHostServicesProvider);
    // The executor comes from DesktopAppModule. AsyncTaskService below is its only consumer.
    this.provideBackgroundExecutorServiceProvider =
        DoubleCheck.provider(
            DesktopAppModule_ProvideBackgroundExecutorServiceFactory.create(builder.desktopAppModule));
    // AsyncTaskService needs both the executor and the run loop, so it follows both of them.
    this.provideAsyncTaskServiceProvider =
        DoubleCheck.provider(
            DesktopAppModule_ProvideAsyncTaskServiceFactory.create(
                builder.desktopAppModule,
                provideBackgroundExecutorServiceProvider,
                provideRunLoopProvider));
    // Needs the Dough client, the JSON builder and AsyncTaskService. All three are assigned above.
    this.provideDoughSessionStockSnapshotServiceProvider =
        DoubleCheck.provider(
            DoughModule_ProvideDoughSessionStockSnapshotServiceFactory.create(
                builder.doughModule,
                provideDoughHttpClientProvider,
                provideJsonBuilderFactoryProvider,
                provideAsyncTaskServiceProvider));
    // The public watchlist service is built on the Dough client and AsyncTaskService.
    this.providePublicWatchlistServiceProvider =
        DoubleCheck.provider(
            DoughModule_ProvidePublicWatchlistServiceFactory.create(
                builder.doughModule, provideDoughHttpClientProvider, provideAsyncTaskServiceProvider));
    // Symbol search uses the generic HttpClient and the JSON converter rather than the Dough
    // client.
    this.provideSymbolSearchServiceProvider =
        DoubleCheck.provider(
            DoughModule_ProvideSymbolSearchServiceFactory.create(
                builder.doughModule,
                provideEnvironmentProvider,
                provideHttpClientProvider,
                provideJsonResponseConverterProvider,
                provideAsyncTaskServiceProvider));
    // PlatformDetails has no inputs beyond the module.
    this.providePlatformDetailsProvider =
        DoubleCheck.provider(
            DesktopAppModule_ProvidePlatformDetailsFactory.create(builder.desktopAppModule));
    // The logger factory is consumed by the Tw streamer, DoughStreamer and the streamer message
    // handlers.
    this.provideDoughLoggerFactoryProvider =
        DoubleCheck.provider(
            DesktopAppModule_ProvideDoughLoggerFactoryFactory.create(builder.desktopAppModule));
    // The Window is the last provider built. MessageCenterNotifier in TwConfigImpl reads it.
    this.provideWindowProvider =
        DoubleCheck.provider(
            DesktopAppModule_ProvideWindowFactory.create(builder.desktopAppModule));
  }

  // Returns the one preferences instance. The first call anywhere in the application runs the
  // module method.
  @Override
  public DesktopPreferences getDesktopPreferences() {
    return desktopPreferencesProvider.get();
  }

  // Each call returns a new WindowDimensionManager, because this provider is not memoized.
  @Override
  public WindowDimensionManager getWindowDimensionManager() {
    return windowDimensionManagerProvider.get();
  }

  // Returns the single ValidationHelperFactory, which holds the single Validator.
  @Override
  public ValidationHelperFactory getValidationHelperFactory() {
    return validationHelperFactoryProvider.get();
  }

  @Override
  public DesktopEventBus getDesktopEventBus() {
    // Returns the DesktopEventBus singleton. It is not the Bus that the inject methods use.
    return desktopEventBusProvider.get();
  }

  // Returns the AppSession itself, not the Session derived from it at step 528.
  @Override
  public AppSession getDoughSession() {
    return provideAppSessionProvider.get();
  }

  @Override
  public UserService getUserService() {
    // Returns the same UserService instance that TwLoginManager and LaunchWithSessionToken use.
    return provideUserServiceProvider.get();
  }

  @Override
  public HostServices getHostServices() {
    // Returns the memoized HostServices instance that the login view, footer and link injectors
    // also use.
    return providesHostServicesProvider.get();
  }

  // Fills the injected members of a DesktopApp that was created elsewhere. Nothing else in this
  // graph constructs DesktopApp.
  @Override
  public void inject(DesktopApp app) {
    desktopAppMembersInjector.injectMembers(app);
  }

  // Populates a caller-created login view. Calling it twice overwrites the fields with the same
  // singletons.
  @Override
  public void inject(BrokerageLoginView loginView) {
    brokerageLoginViewMembersInjector.injectMembers(loginView);
  }

  // DemoFooterView receives only HostServices.
  @Override
  public void inject(DemoFooterView footerView) {
    demoFooterViewMembersInjector.injectMembers(footerView);
  }

  // Sets the HostServices field of the given link.
  @Override
  public void inject(ExternalLink externalLink) {
    externalLinkMembersInjector.injectMembers(externalLink);
  }

  // Creates a new DemoConfigImpl on each call. It holds no state, so discarding it loses nothing.
  @Override
  public DemoConfig createDemoConfig() {
    return new DemoConfigImpl();
  }

  // Each call builds a complete new trading graph with its own module instances and memoized
  // providers. Objects from two TwConfig instances are distinct, except for what comes from this
  // outer graph's providers. A caller that needs one consistent trading graph must keep and reuse
  // a single TwConfig.
  @Override
  public TwConfig createTwConfig() {
    return new TwConfigImpl();
  }

  // Collects module instances for the component. Only DesktopAppModule is mandatory, because it
  // has no default and many providers read it.
  public static final class Builder {
    /**
     * Must be set before build(), or build throws.
     */
    private DesktopAppModule desktopAppModule;

    /**
     * Optional. Left null, build replaces it with a new CommonModule.
     */
    private CommonModule commonModule;

    /**
     * Optional. Left null, build replaces it with a new DoughModule.
     */
    private DoughModule doughModule;

    /**
     * Private, so Builders come only from DaggerDesktopAppConfig.builder().
     */
    private Builder() {}

    /**
     * Each call returns a new component. The defaults it assigns stay in the Builder, so a second
     * build() reuses the same CommonModule and DoughModule instances.
     */
    public DesktopAppConfig build() {
      // Example: builder().build() with no DesktopAppModule throws an IllegalStateException. Its
      // message is the module's canonical name followed by " must be set".
      if (desktopAppModule == null) {
        throw new IllegalStateException(DesktopAppModule.class.getCanonicalName() + " must be set");
      }
      // Defaulting mutates the Builder itself, not a copy.
      if (commonModule == null) {
        this.commonModule = new CommonModule();
      }
      // Same defaulting rule as for CommonModule.
      if (doughModule == null) {
        this.doughModule = new DoughModule();
      }
      // Passes this Builder, so the constructor reads the three module fields as they stand now.
      return new DaggerDesktopAppConfig(this);
    }

    /**
     * A null module fails here with the NullPointerException from Preconditions.checkNotNull, not
     * later in build().
     */
    public Builder desktopAppModule(DesktopAppModule desktopAppModule) {
      this.desktopAppModule = Preconditions.checkNotNull(desktopAppModule);
      return this;
    }

    /**
     * Replaces the default CommonModule. Null is rejected immediately.
     */
    public Builder commonModule(CommonModule commonModule) {
      this.commonModule = Preconditions.checkNotNull(commonModule);
      return this;
    }

    /**
     * Replaces the default DoughModule. Null is rejected immediately.
     */
    public Builder doughModule(DoughModule doughModule) {
      this.doughModule = Preconditions.checkNotNull(doughModule);
      return this;
    }
  }

  // Demo graph with no cached state. Each getter creates a new factory and a new object, so two
  // calls never return the same controller or starter.
  private final class DemoConfigImpl implements DemoConfig {
    @Override
    public DemoController getDemoController() {
      // A new DemoController on each call.
      return DemoController_Factory.create().get();
    }

    @Override
    public DemoStarter getDemoStarter() {
      // A new DemoStarter on each call.
      return DemoStarter_Factory.create().get();
    }

    @Override
    public void inject(DemoHeaderView demoHeaderView) {
      // The injector is a no-op, so this call leaves the view unchanged. It exists to satisfy the
      // DemoConfig contract.
      MembersInjectors.<DemoHeaderView>noOp().injectMembers(demoHeaderView);
    }
  }

  // A non-static inner class, so it holds a reference to the outer component and reads its
  // providers through DaggerDesktopAppConfig.this. Every module below is default-constructed per
  // instance and cannot be supplied from outside.
  private final class TwConfigImpl implements TwConfig {
    /**
     * Supplies many Tw-to-interface adapters and the preference-based choice between the two quote
     * streamer and quote service variants.
     */
    private final TwDesktopTradingModule twDesktopTradingModule = new TwDesktopTradingModule();

    private final TwDxFeedQdsModule twDxFeedQdsModule = new TwDxFeedQdsModule();

    private final DesktopWebSocketModule desktopWebSocketModule = new DesktopWebSocketModule();

    /**
     * The CometStreamerFactory module. Its only consumer is providesCometStreamerFactoryProvider.
     */
    private final CometStreamerFactory.Module module = new CometStreamerFactory.Module();

    private final TwDxFeedWebsocketModule twDxFeedWebsocketModule = new TwDxFeedWebsocketModule();

    private final TwNetModule twNetModule = new TwNetModule();

    private final TwSessionModule twSessionModule = new TwSessionModule();

    private final TwTradingModule twTradingModule = new TwTradingModule();

    private final DxChartModule dxChartModule = new DxChartModule();

    private final TradePublishModule tradePublishModule = new TradePublishModule();

    /**
     * Wraps the outer snapshot service. Both quote service variants receive this one instance.
     */
    private Provider<JavaFxStockSnapshotService> javaFxStockSnapshotServiceProvider;

    /**
     * The root Tw session object. AppTwSession, TwSession and TradeSession are all derived from it
     * through their module methods.
     */
    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

    private Provider<AppTwSession> provideAppTwSessionProvider;

    /**
     * The QDS-based streamer candidate. provideQuoteStreamerProvider picks between this and
     * provideDxFeedQdsStreamerProvider2.
     */
    private Provider<TwDxFeedQdsJavaFxStreamer> provideDxFeedQdsStreamerProvider;

    private Provider<WebSocketClientFactory> provideWebSocketFactoryProvider;

    private Provider<CometStreamerFactory> providesCometStreamerFactoryProvider;

    private Provider<RunLoopDxFeedStreamer> runLoopDxFeedStreamerProvider;

    /**
     * The websocket-based streamer candidate. The suffix 2 separates it from the same-named
     * provider method in TwDxFeedQdsModule.
     */
    private Provider<TwDxQuoteStreamerWebsocket> provideDxFeedQdsStreamerProvider2;

    /**
     * The DxQuoteStreamer actually consumed by the chart factory, TwSessionManager and
     * StatusHeaderView.
     */
    private Provider<DxQuoteStreamer> provideQuoteStreamerProvider;

    private Provider<DxFeedQdsQuoteService> provideDxFeedQdsQuoteServiceProvider;

    /**
     * The websocket quote service candidate. It is distinguished from
     * provideDxFeedQdsQuoteServiceProvider only by the 2 suffix.
     */
    private Provider<RunLoopDxQuoteService> provideDxFeedQdsQuoteServiceProvider2;

    /**
     * The QuoteService seen by the rest of the graph, chosen by TwDesktopTradingModule.
     */
    private Provider<QuoteService> provideQuoteServiceProvider;

    private Provider<TwEnvironment> provideTwEnvironmentProvider;

    private Provider<TwSession> provideTwSessionProvider;

    private Provider<TwHttpClient> provideTwHttpClientProvider;

    private Provider<TwOptionChainService> twOptionChainServiceProvider;

    private Provider<OptionChainService> provideOptionChainServiceProvider;

    private Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

    private Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

    private Provider<TradeSession> provideTradeSessionProvider;

    private Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

    /**
     * The Tw-specific watchlist service. provideWatchlistServiceProvider adapts it to the
     * WatchlistService used by WatchlistsManager.
     */
    private Provider<WatchlistService> provideTwWatchlistServiceProvider;

    private Provider<WatchlistService> provideWatchlistServiceProvider;

    private Provider<WatchlistsManager> watchlistsManagerProvider;

    private Provider<WatchlistControllerFactory> watchlistControllerFactoryProvider;

    private Provider<OptionStatisticsManager> optionStatisticsManagerProvider;

    private Provider<GuiChartSpecification> providesGuiChartSpecificationProvider;

    private Provider<ChartFactory> providesChartFactoryProvider;

    private Provider<DxChartFactoryHelper> dxChartFactoryHelperProvider;

    private Provider<PortfolioPopService> portfolioPopServiceProvider;

    private Provider<ExtrinsicValueService> extrinsicValueServiceProvider;

    private Provider<PositionStatisticsUpdater> positionStatisticsUpdaterProvider;

    private Provider<AccountOrderStatisticsManager> accountOrderStatisticsManagerProvider;

    private Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

    private Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

    private Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider;

    private Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider;

    private Provider<TwFuturesContractsService> twFuturesContractsServiceProvider;

    private Provider<FuturesContractsService> provideFuturesContractsServiceProvider;

    private Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider;

    private Provider<TwSessionService> provideTwSessionServiceProvider;

    private Provider<TwLoginManager> twLoginManagerProvider;

    private Provider<BrokerageLoginManager> provideBrokerageLoginManagerProvider;

    private Provider<TwOrderStatusParser> twOrderStatusParserProvider;

    private Provider<TwOrderStatusService> twOrderStatusServiceProvider;

    private Provider<TwAccountService> twAccountServiceProvider;

    private Provider<TwJavaFxWebSocketStreamer> twJavaFxWebSocketStreamerProvider;

    /**
     * One OrderStatusesMonitor per trading graph. The order message handler,
     * OrderEntryStatusMonitor and MessageCenterController share it.
     */
    private Provider<OrderStatusesMonitor> provideOrderStatusesMonitorProvider;

    private Provider<OrderMessageHandler> orderMessageHandlerProvider;

    /**
     * A throttled AccountService built over TwAccountService and the run loop. Position handling,
     * streaming, reconnect and order history use this version rather than the raw service.
     */
    private Provider<AccountService> provideThrottledAccountServiceProvider;

    private Provider<CurrentPositionMessageHandler> currentPositionMessageHandlerProvider;

    private Provider<TwTradingStatusParser> twTradingStatusParserProvider;

    private Provider<TradingStatusMessageHandler> tradingStatusMessageHandlerProvider;

    private Provider<TwBalanceParser> twBalanceParserProvider;

    private Provider<AccountBalanceMessageHandler> accountBalanceMessageHandlerProvider;

    private Provider<TwTransactionService> twTransactionServiceProvider;

    private Provider<TransactionService> provideTransactionServiceProvider;

    private Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider;

    private Provider<TransactionController> transactionControllerProvider;

    private Provider<BrokerageAlertManager> brokerageAlertManagerProvider;

    private Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

    private Provider<TwStreamerManager> twStreamerManagerProvider;

    private Provider<StreamerManager> provideStreamerManagerProvider;

    private Provider<TwQuoteStreamerTokenService> twQuoteStreamerTokenServiceProvider;

    private Provider<SessionService> provideSessionServiceProvider;

    private Provider<SessionKeepAliveManager> sessionKeepAliveManagerProvider;

    private Provider<AccountPreferenceManager> accountPreferenceManagerProvider;

    private Provider<TwSessionManager> twSessionManagerProvider;

    private Provider<BrokerageSessionManager> provideBrokerageSessionManagerProvider;

    /**
     * Fills the fields of TradeSessionInitializerController. It is used by its factory below.
     */
    private MembersInjector<TradeSessionInitializerController> tradeSessionInitializerControllerMembersInjector;

    /**
     * Not memoized, so each get() yields a new controller.
     */
    private Provider<TradeSessionInitializerController> tradeSessionInitializerControllerProvider;

    private Provider<AccountController> accountControllerProvider;

    private Provider<TraderService> traderServiceProvider;

    private Provider<DoughStreamer> doughStreamerProvider;

    private Provider<TraderStreamerManager> traderStreamerManagerProvider;

    private Provider<MarketChangedTracker> marketChangedTrackerProvider;

    private Provider<StructureChangedTracker> structureChangedTrackerProvider;

    private Provider<BrokerDetails> provideBrokerDetailsProvider;

    private Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

    private Provider<OrderEntryUndoRedoState> orderEntryUndoRedoStateProvider;

    private Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;

    private Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

    private Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider;

    private Provider<OrderEntryPriceStepHelper> orderEntryPriceStepHelperProvider;

    private Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider;

    private Provider<TwOrderEntryService> twOrderEntryServiceProvider;

    private Provider<OrderEntryService> provideOrderEntryServiceProvider;

    private Provider<PositionClosingService> positionClosingServiceProvider;

    private Provider<JournalOrderService> journalOrderServiceProvider;

    private Provider<DailyLowHighRangeCalculator> dailyLowHighRangeCalculatorProvider;

    private Provider<ExpectedMoveRangeCalculator> expectedMoveRangeCalculatorProvider;

    private Provider<QuotePriceRangeState> quotePriceRangeStateProvider;

    private Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider;

    private Provider<JournalOrderConverter> provideJournalOrderConverterProvider;

    private Provider<JournalIntegrationHelper> journalIntegrationHelperProvider;

    private Provider<OrderEntryBuilder> orderEntryBuilderProvider;

    private Provider<OrderEntryBuildHelper> orderEntryBuildHelperProvider;

    private Provider<OrderEntryStatusMonitor> orderEntryStatusMonitorProvider;

    /**
     * Central order entry manager. The mutation helper, active trader, OrderEntryController,
     * FollowController and OrderEntryBuilderController share this instance.
     */
    private Provider<OrderEntryManager> orderEntryManagerProvider;

    private Provider<OrderEntryStrategyState> orderEntryStrategyStateProvider;

    private Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider;

    private Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

    private Provider<OptionLegsManager> optionLegsManagerProvider;

    private Provider<OrderEntryPermutator> orderEntryPermutatorProvider;

    private Provider<EarningsIndicatorAdapter> earningsIndicatorAdapterProvider;

    private Provider<FiftyPercentPopService> fiftyPercentPopServiceProvider;

    private Provider<FiftyPercentPopManager> fiftyPercentPopManagerProvider;

    private Provider<OrderEntryPreferenceAdapter> orderEntryPreferenceAdapterProvider;

    private Provider<TradePublishService> provideBobPublishServiceProvider;

    private Provider<TradePublishService> provideFollowFeedPublishServiceProvider;

    private Provider<ActiveTraderWatchlistController> activeTraderWatchlistControllerProvider;

    private Provider<ActiveTraderUnderlyingEntryManager> activeTraderUnderlyingEntryManagerProvider;

    private Provider<ActiveTraderController> activeTraderControllerProvider;

    private MembersInjector<OrderEntryController> orderEntryControllerMembersInjector;

    /**
     * Memoized. FollowController, OrderConfirmationController, the curve controllers,
     * ProTableController, OrderEntryBuilderController and MessageCenterController all reach the
     * same OrderEntryController.
     */
    private Provider<OrderEntryController> orderEntryControllerProvider;

    private MembersInjector<FollowController> followControllerMembersInjector;

    private Provider<FollowController> followControllerProvider;

    private Provider<PositionController> positionControllerProvider;

    private Provider<PositionDetailController> positionDetailControllerProvider;

    private Provider<OrderConfirmationController> orderConfirmationControllerProvider;

    private Provider<CurveScrollHelper> curveScrollHelperProvider;

    private Provider<CurveDistributionState> curveDistributionStateProvider;

    private Provider<CurveTicksState> curveTicksStateProvider;

    private Provider<CurveVisibleState> curveVisibleStateProvider;

    private Provider<CurveHoverHighlightManager> curveHoverHighlightManagerProvider;

    private Provider<CurveOffscreenIndicatorsManager> curveOffscreenIndicatorsManagerProvider;

    private Provider<CurveEarningsIndicatorController> curveEarningsIndicatorControllerProvider;

    private Provider<CurveQuotePriceRangeState> curveQuotePriceRangeStateProvider;

    private MembersInjector<CurveController> curveControllerMembersInjector;

    private Provider<CurveController> curveControllerProvider;

    private Provider<OrderStatusService> provideOrderStatusServiceProvider;

    private Provider<OrderStatusStateFilterWrapper> orderStatusStateFilterWrapperProvider;

    private Provider<OrderStatusesManager> orderStatusesManagerProvider;

    private MembersInjector<OrderHistoryMiniController> orderHistoryMiniControllerMembersInjector;

    private Provider<OrderHistoryMiniController> orderHistoryMiniControllerProvider;

    private Provider<OrderStatusPaginationManager> orderStatusPaginationManagerProvider;

    private Provider<OrderStatusController> orderStatusControllerProvider;

    private Provider<TableExpirationRangeState> tableExpirationRangeStateProvider;

    private Provider<ProTableController> proTableControllerProvider;

    private Provider<OrderEntryBuilderController> orderEntryBuilderControllerProvider;

    private Provider<DoughStockStreamerManager> doughStockStreamerManagerProvider;

    private Provider<RightSidebarController> rightSidebarControllerProvider;

    private Provider<QuoteAlertService> quoteAlertServiceProvider;

    private Provider<QuoteAlertsManager> quoteAlertsManagerProvider;

    private MembersInjector<MainTradingController> mainTradingControllerMembersInjector;

    private Provider<MainTradingController> mainTradingControllerProvider;

    private Provider<TradingSessionStarter> tradingSessionStarterProvider;

    private Provider<AudioEffectsManager> audioEffectsManagerProvider;

    private Provider<SoundEffectsManager> soundEffectsManagerProvider;

    private Provider<MessageCenterNotifier> messageCenterNotifierProvider;

    private Provider<MessageToCustomerMonitor> messageToCustomerMonitorProvider;

    private Provider<MessageCenterController> messageCenterControllerProvider;

    private Provider<OrderStatusMarketPricingCalculator> orderStatusMarketPricingCalculatorProvider;

    private Provider<BobUserService> bobUserServiceProvider;

    private Provider<BobAccountLinkService> bobAccountLinkServiceProvider;

    private Provider<BobSettingsController> bobSettingsControllerProvider;

    private Provider<ReconnectManager> reconnectManagerProvider;

    private Provider<MarketTimeManager> marketTimeManagerProvider;

    private MembersInjector<StatusHeaderView> statusHeaderViewMembersInjector;

    private MembersInjector<TradeSettingsView> tradeSettingsViewMembersInjector;

    private Provider<TastytradeStreamService> tastytradeStreamServiceProvider;

    private MembersInjector<TastyTradeMediaView> tastyTradeMediaViewMembersInjector;

    private Provider<LaunchWithSessionToken> launchWithSessionTokenProvider;

    private MembersInjector<DesktopInvalidSessionHandler.PasswordInputDialog> passwordInputDialogMembersInjector;

    /**
     * The two init methods must run in this order, because initialize2 reads providers that
     * initialize assigns. Examples are orderEntryManagerProvider, structureChangedTrackerProvider
     * and orderEntryLoadingStateProvider.
     */
    @SuppressWarnings("unchecked")
    private TwConfigImpl() {
      // Assigns the session, quote, account, streaming and core order-entry providers.
      initialize();
      // Assigns the remaining order-entry helpers, controllers, curve, order status, messaging and
      // settings providers, all of which depend on the first half.
      initialize2();
    }

    /**
     * The same ordering rule as the outer initialize applies. Each provider is created after every
     * provider it receives, whether from this class or from the outer component.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {

      // Wraps the outer Dough snapshot service. Both quote service variants built below use this
      // wrapper.
      this.javaFxStockSnapshotServiceProvider =
          DoubleCheck.provider(
              JavaFxStockSnapshotService_Factory.create(
                  DaggerDesktopAppConfig.this.provideDoughSessionStockSnapshotServiceProvider));
      // Built from the module alone, so every other Tw session form can be derived from it.
      this.provideDesktopTwSessionProvider =
          DoubleCheck.provider(
              TwDesktopTradingModule_ProvideDesktopTwSessionFactory.create(twDesktopTradingModule));
      // AppTwSession depends on the DesktopTwSession provider above.
      this.provideAppTwSessionProvider =
          DoubleCheck.provider(
              TwDesktopTradingModule_ProvideAppTwSessionFactory.create(
                  twDesktopTradingModule, provideDesktopTwSessionProvider));
      // The QDS streamer takes the Tw session, the outer AppSession and preferences.
      this.provideDxFeedQdsStreamerProvider =
          DoubleCheck.provider(
              TwDxFeedQdsModule_ProvideDxFeedQdsStreamerFactory.create(
                  twDxFeedQdsModule,
                  provideAppTwSessionProvider,
                  DaggerDesktopAppConfig.this.provideAppSessionProvider,
                  DaggerDesktopAppConfig.this.desktopPreferencesProvider));
      // One websocket factory per trading graph. The comet streamer factory,
      // TwJavaFxWebSocketStreamer and DoughStreamer all receive it.
      this.provideWebSocketFactoryProvider =
          DoubleCheck.provider(
              DesktopWebSocketModule_ProvideWebSocketFactoryFactory.create(desktopWebSocketModule));
      // Combines the outer JSON builder and converter with the websocket factory from the previous
      // step.
      this.providesCometStreamerFactoryProvider =
          DoubleCheck.provider(
              CometStreamerFactory_Module_ProvidesCometStreamerFactoryFactory.create(
                  module,
                  DaggerDesktopAppConfig.this.provideJsonBuilderFactoryProvider,
                  provideWebSocketFactoryProvider,
                  DaggerDesktopAppConfig.this.provideJsonResponseConverterProvider));
      // The no-op injector means this streamer has nothing injected after construction. Its inputs
      // are AsyncTaskService, the comet factory and the JSON builder.
      this.runLoopDxFeedStreamerProvider =
          DoubleCheck.provider(
              RunLoopDxFeedStreamer_Factory.create(
                  MembersInjectors.<RunLoopDxFeedStreamer>noOp(),
                  DaggerDesktopAppConfig.this.provideAsyncTaskServiceProvider,
                  providesCometStreamerFactoryProvider,
                  DaggerDesktopAppConfig.this.provideJsonBuilderFactoryProvider));
      // The websocket streamer candidate depends on AppTwSession and the run-loop streamer.
      this.provideDxFeedQdsStreamerProvider2 =
          DoubleCheck.provider(
              TwDxFeedWebsocketModule_ProvideDxFeedQdsStreamerFactory.create(
                  twDxFeedWebsocketModule, provideAppTwSessionProvider, runLoopDxFeedStreamerProvider));
      // Receives preferences and both streamer candidates, and returns the DxQuoteStreamer used by
      // the rest of the graph. Both candidate providers must be assigned before this step.
      this.provideQuoteStreamerProvider =
          DoubleCheck.provider(
              TwDesktopTradingModule_ProvideQuoteStreamerFactory.create(
                  twDesktopTradingModule,
                  DaggerDesktopAppConfig.this.desktopPreferencesProvider,
                  provideDxFeedQdsStreamerProvider,
                  provideDxFeedQdsStreamerProvider2));
      // The QDS quote service combines the snapshot wrapper with the chosen quote streamer, not
      // with a specific candidate.
      this.provideDxFeedQdsQuoteServiceProvider =
          DoubleCheck.provider(
              TwDxFeedQdsModule_ProvideDxFeedQdsQuoteServiceFactory.create(
                  twDxFeedQdsModule, javaFxStockSnapshotServiceProvider, provideQuoteStreamerProvider));
      // The websocket quote service uses AsyncTaskService, the snapshot wrapper and the run-loop
      // streamer directly.
      this.provideDxFeedQdsQuoteServiceProvider2 =
          DoubleCheck.provider(
              TwDxFeedWebsocketModule_ProvideDxFeedQdsQuoteServiceFactory.create(
                  twDxFeedWebsocketModule,
                  DaggerDesktopAppConfig.this.provideAsyncTaskServiceProvider,
                  javaFxStockSnapshotServiceProvider,
                  runLoopDxFeedStreamerProvider));
      // As with the streamer, the module receives preferences and both quote service candidates
      // and returns the QuoteService used everywhere else.
      this.provideQuoteServiceProvider =
          DoubleCheck.provider(
              TwDesktopTradingModule_ProvideQuoteServiceFactory.create(
                  twDesktopTradingModule,
                  DaggerDesktopAppConfig.this.desktopPreferencesProvider,
                  provideDxFeedQdsQuoteServiceProvider,
                  provideDxFeedQdsQuoteServiceProvider2));
      // The Tw environment, used by the Tw HTTP client and the Tw websocket streamer.
      this.provideTwEnvironmentProvider =
          DoubleCheck.provider(
              TwDesktopTradingModule_ProvideTwEnvironmentFactory.create(twDesktopTradingModule));
      // TwSession is derived from AppTwSession.
      this.provideTwSessionProvider =
          DoubleCheck.provider(
              TwDesktopTradingModule_ProvideTwSessionFactory.create(
                  twDesktopTradingModule, provideAppTwSessionProvider));
      // Reuses the outer HttpClient, JSON converter, invalid-session handler and exception
      // handler, combined with the Tw environment and session. Invalid-session and error handling
      // therefore go through the same instances as Dough calls.
      this.provideTwHttpClientProvider =
          DoubleCheck.provider(
              TwNetModule_ProvideTwHttpClientFactory.create(
                  twNetModule,
                  provideTwEnvironmentProvider,
                  DaggerDesktopAppConfig.this.provideHttpClientProvider,
                  provideTwSessionProvider,
                  DaggerDesktopAppConfig.this.provideJsonResponseConverterProvider,
                  DaggerDesktopAppConfig.this.provideDoughHttpInvalidSessionHandlerProvider,
                  DaggerDesktopAppConfig.this.provideDefaultExceptionHandlerProvider));
      // The concrete option chain service over the Tw client and AsyncTaskService.
      this.twOptionChainServiceProvider =
          DoubleCheck.provider(
              TwOptionChainService_Factory.create(
                  provideTwHttpClientProvider, DaggerDesktopAppConfig.this.provideAsyncTaskServiceProvider));
      // Exposes the concrete service through the OptionChainService type that LoadingState and
      // Permutator take.
      this.provideOptionChainServiceProvider =
          DoubleCheck.provider(
              TwDesktopTradingModule_ProvideOptionChainServiceFactory.create(
                  twDesktopTradingModule, twOptionChainServiceProvider));
      // Has no members to inject. It needs the chosen QuoteService and the option chain service,
      // and many order-entry, curve and table states then depend on it.
      this.orderEntryLoadingStateProvider =
          DoubleCheck.provider(
              OrderEntryLoadingState_Factory.create(
                  MembersInjectors.<OrderEntryLoadingState>noOp(),
                  provideQuoteServiceProvider,
                  provideOptionChainServiceProvider));
      // Combines the quote service, loading state and preferences, so it follows all three.
      this.selectedSecurityManagerProvider =
          DoubleCheck.provider(
              SelectedSecurityManager_Factory.create(
                  provideQuoteServiceProvider,
                  orderEntryLoadingStateProvider,
                  DaggerDesktopAppConfig.this.desktopPreferencesProvider));
      // TradeSession is derived from AppTwSession by TwSessionModule.
      this.provideTradeSessionProvider =
          DoubleCheck.provider(
              TwSessionModule_ProvideTradeSessionFactory.create(twSessionModule, provideAppTwSessionProvider));
      // Depends only on TradeSession. Many managers that filter by selected accounts share this
      // instance.
      this.selectedAccountsManagerProvider =
          DoubleCheck.provider(
              SelectedAccountsManager_Factory.create(
                  MembersInjectors.<SelectedAccountsManager>noOp(), provideTradeSessionProvider));
      // The Tw watchlist service also receives the outer public watchlist service along with the
      // Tw client and JSON builder.
      this.provideTwWatchlistServiceProvider =
          DoubleCheck.provider(
              TwTradingModule_ProvideTwWatchlistServiceFactory.create(
                  twTradingModule,
                  provideTwHttpClientProvider,
                  DaggerDesktopAppConfig.this.provideJsonBuilderFactoryProvider,
                  DaggerDesktopAppConfig.this.providePublicWatchlistServiceProvider));
      // Adapts the Tw watchlist service to the WatchlistService type consumed by
      // WatchlistsManager.
      this.provideWatchlistServiceProvider =
          DoubleCheck.provider(
              TwDesktopTradingModule_ProvideWatchlistServiceFactory.create(
                  twDesktopTradingModule, provideTwWatchlistServiceProvider));
      // Needs AsyncTaskService, TradeSession, the selected accounts and the adapted watchlist
      // service.
      this.watchlistsManagerProvider =
          DoubleCheck.provider(
              WatchlistsManager_Factory.create(
                  DaggerDesktopAppConfig.this.provideAsyncTaskServiceProvider,
                  provideTradeSessionProvider,
                  selectedAccountsManagerProvider,
                  provideWatchlistServiceProvider));
      // The factory behind getWatchlistControllerFactory. It receives six providers, including the
      // shared selected security and watchlists managers.
      this.watchlistControllerFactoryProvider =
          DoubleCheck.provider(
              WatchlistControllerFactory_Factory.create(
                  DaggerDesktopAppConfig.this.desktopPreferencesProvider,
                  provideQuoteServiceProvider,
                  selectedSecurityManagerProvider,
                  watchlistsManagerProvider,
                  DaggerDesktopAppConfig.this.provideAsyncTaskServiceProvider,
                  provideTwSessionProvider));
      // Option statistics come from the quote service and run through AsyncTaskService.
      this.optionStatisticsManagerProvider =
          DoubleCheck.provider(
              OptionStatisticsManager_Factory.create(
                  provideQuoteServiceProvider, DaggerDesktopAppConfig.this.provideAsyncTaskServiceProvider));
      // The chart specification has no inputs. The chart factory and the helper both use it.
      this.providesGuiChartSpecificationProvider =
          DoubleCheck.provider(
              DxChartModule_ProvidesGuiChartSpecificationFactory.create(dxChartModule));
      // The chart factory takes the chosen DxQuoteStreamer, so it follows
      // provideQuoteStreamerProvider.
      this.providesChartFactoryProvider =
          DoubleCheck.provider(
              DxChartModule_ProvidesChartFactoryFactory.create(
                  dxChartModule, providesGuiChartSpecificationProvider, provideQuoteStreamerProvider));
      // The helper joins the chart specification, factory, AppSession and selected security.
      this.dxChartFactoryHelperProvider =
          DoubleCheck.provider(
              DxChartFactoryHelper_Factory.create(
                  providesGuiChartSpecificationProvider,
                  providesChartFactoryProvider,
                  DaggerDesktopAppConfig.this.provideAppSessionProvider,
                  selectedSecurityManagerProvider));
      // A stateless-looking service with no inputs, memoized per graph.
      this.portfolioPopServiceProvider =
          DoubleCheck.provider(PortfolioPopService_Factory.create());
      // One ExtrinsicValueService is shared by PositionStatisticsUpdater and
      // OrderEntryStatisticsState.
      this.extrinsicValueServiceProvider =
          DoubleCheck.provider(ExtrinsicValueService_Factory.create());
      // Uses the two services above plus AsyncTaskService.
      this.positionStatisticsUpdaterProvider =
          DoubleCheck.provider(
              PositionStatisticsUpdater_Factory.create(
                  portfolioPopServiceProvider,
                  extrinsicValueServiceProvider,
                  DaggerDesktopAppConfig.this.provideAsyncTaskServiceProvider));
      // Order statistics per account are built from TradeSession and AsyncTaskService.
      this.accountOrderStatisticsManagerProvider =
          DoubleCheck.provider(
              AccountOrderStatisticsManager_Factory.create(
                  provideTradeSessionProvider, DaggerDesktopAppConfig.this.provideAsyncTaskServiceProvider));
      // Has seven inputs: the two statistics managers, AppSession, QuoteService, TradeSession,
      // selected accounts and the run loop. Account, position, position detail and main trading
      // controllers share the result.
      this.accountStatisticsUpdateManagerProvider =
          DoubleCheck.provider(
              AccountStatisticsUpdateManager_Factory.create(
                  positionStatisticsUpdaterProvider,
                  accountOrderStatisticsManagerProvider,
                  DaggerDesktopAppConfig.this.provideAppSessionProvider,
                  provideQuoteServiceProvider,
                  provideTradeSessionProvider,
                  selectedAccountsManagerProvider,
                  DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // No inputs. This manager is only exposed through getSelectedPositionsManager.
      this.selectedPositionsManagerProvider =
          DoubleCheck.provider(SelectedPositionsManager_Factory.create());
      // Built on the selected accounts manager. Several order and position managers depend on it.
      this.underlyingOrderStatusesManagerProvider =
          DoubleCheck.provider(UnderlyingOrderStatusesManager_Factory.create(selectedAccountsManagerProvider));
      // Derives working order statuses from the underlying statuses manager using the run loop.
      this.underlyingWorkingOrderStatusesManagerProvider =
          DoubleCheck.provider(
              UnderlyingWorkingOrderStatusesManager_Factory.create(
                  underlyingOrderStatusesManagerProvider,
                  DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // The concrete futures contracts service over the Tw client.
      this.twFuturesContractsServiceProvider =
          DoubleCheck.provider(TwFuturesContractsService_Factory.create(provideTwHttpClientProvider));
      // Adapts it to FuturesContractsService. UnderlyingPositionEntriesMapManager,
      // TwSessionManager, OrderEntryManager and the active trader manager receive the adapted
      // form.
      this.provideFuturesContractsServiceProvider =
          DoubleCheck.provider(
              TwDesktopTradingModule_ProvideFuturesContractsServiceFactory.create(
                  twDesktopTradingModule, twFuturesContractsServiceProvider));
      // Combines selected accounts, order statuses and futures contracts, so it follows all three.
      this.underlyingPositionEntriesMapManagerProvider =
          DoubleCheck.provider(
              UnderlyingPositionEntriesMapManager_Factory.create(
                  selectedAccountsManagerProvider,
                  underlyingOrderStatusesManagerProvider,
                  provideFuturesContractsServiceProvider));
      // The Tw session service uses the Tw client plus the outer converter and exception handler.
      this.provideTwSessionServiceProvider =
          DoubleCheck.provider(
              TwNetModule_ProvideTwSessionServiceFactory.create(
                  twNetModule,
                  provideTwHttpClientProvider,
                  DaggerDesktopAppConfig.this.provideJsonResponseConverterProvider,
                  DaggerDesktopAppConfig.this.provideDefaultExceptionHandlerProvider));
      // The login manager takes preferences, AppTwSession, the Tw session service, the outer
      // AppSession and UserService.
      this.twLoginManagerProvider =
          DoubleCheck.provider(
              TwLoginManager_Factory.create(
                  DaggerDesktopAppConfig.this.desktopPreferencesProvider,
                  provideAppTwSessionProvider,
                  provideTwSessionServiceProvider,
                  DaggerDesktopAppConfig.this.provideAppSessionProvider,
                  DaggerDesktopAppConfig.this.provideUserServiceProvider));
      // Exposes TwLoginManager as the generic BrokerageLoginManager used by
      // TradeSessionInitializerController.
      this.provideBrokerageLoginManagerProvider =
          DoubleCheck.provider(
              TwDesktopTradingModule_ProvideBrokerageLoginManagerFactory.create(
                  twDesktopTradingModule, twLoginManagerProvider));
      // Gets a fresh strategy detection factory that is not wrapped in DoubleCheck. This parser
      // and OrderEntryStrategyState therefore do not share a memoized detection service.
      this.twOrderStatusParserProvider =
          DoubleCheck.provider(
              TwOrderStatusParser_Factory.create(StrategyPlayDetectionService_Factory.create()));
      // The order status service reads through the Tw client and the parser above.
      this.twOrderStatusServiceProvider =
          DoubleCheck.provider(
              TwOrderStatusService_Factory.create(provideTwHttpClientProvider, twOrderStatusParserProvider));
      // The account service depends on the order status service.
      this.twAccountServiceProvider =
          DoubleCheck.provider(
              TwAccountService_Factory.create(provideTwHttpClientProvider, twOrderStatusServiceProvider));
      // The websocket streamer takes nine inputs spanning the websocket factory, JSON tools, Tw
      // environment and session, run loop, platform details and logger. It has no members to
      // inject afterwards.
      this.twJavaFxWebSocketStreamerProvider =
          DoubleCheck.provider(
              TwJavaFxWebSocketStreamer_Factory.create(
                  MembersInjectors.<TwJavaFxWebSocketStreamer>noOp(),
                  provideWebSocketFactoryProvider,
                  DaggerDesktopAppConfig.this.provideJsonBuilderFactoryProvider,
                  DaggerDesktopAppConfig.this.provideJsonResponseConverterProvider,
                  provideTwEnvironmentProvider,
                  provideTwSessionProvider,
                  DaggerDesktopAppConfig.this.provideRunLoopProvider,
                  DaggerDesktopAppConfig.this.providePlatformDetailsProvider,
                  DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider));
      // The monitor comes from the module alone. Assigning it here lets the order message handler
      // below receive it.
      this.provideOrderStatusesMonitorProvider =
          DoubleCheck.provider(
              TwDesktopTradingModule_ProvideOrderStatusesMonitorFactory.create(twDesktopTradingModule));
      // Handles order messages using the logger, TradeSession, the order status parser and the
      // shared monitor.
      this.orderMessageHandlerProvider =
          DoubleCheck.provider(
              OrderMessageHandler_Factory.create(
                  MembersInjectors.<OrderMessageHandler>noOp(),
                  DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider,
                  provideTradeSessionProvider,
                  twOrderStatusParserProvider,
                  provideOrderStatusesMonitorProvider));
      // Wraps TwAccountService with the run loop. The position handler, streamer manager,
      // reconnect manager, order history and OrderEntryController use this wrapper.
      this.provideThrottledAccountServiceProvider =
          DoubleCheck.provider(
              TwDesktopTradingModule_ProvideThrottledAccountServiceFactory.create(
                  twDesktopTradingModule,
                  DaggerDesktopAppConfig.this.provideRunLoopProvider,
                  twAccountServiceProvider));
      // The position handler reads the throttled account service, so it follows step 1347.
      this.currentPositionMessageHandlerProvider =
          DoubleCheck.provider(
              CurrentPositionMessageHandler_Factory.create(
                  MembersInjectors.<CurrentPositionMessageHandler>noOp(),
                  DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider,
                  provideTradeSessionProvider,
                  provideThrottledAccountServiceProvider));
      // The trading status parser has no inputs.
      this.twTradingStatusParserProvider =
          DoubleCheck.provider(TwTradingStatusParser_Factory.create());
      // The trading status handler uses the logger, TradeSession and the parser above.
      this.tradingStatusMessageHandlerProvider =
          DoubleCheck.provider(
              TradingStatusMessageHandler_Factory.create(
                  MembersInjectors.<TradingStatusMessageHandler>noOp(),
                  DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider,
                  provideTradeSessionProvider,
                  twTradingStatusParserProvider));
      // The balance parser has no inputs.
      this.twBalanceParserProvider =
          DoubleCheck.provider(TwBalanceParser_Factory.create());
      // The balance handler uses the logger, TradeSession and the balance parser.
      this.accountBalanceMessageHandlerProvider =
          DoubleCheck.provider(
              AccountBalanceMessageHandler_Factory.create(
                  MembersInjectors.<AccountBalanceMessageHandler>noOp(),
                  DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider,
                  provideTradeSessionProvider,
                  twBalanceParserProvider));
      // The concrete transaction service over the Tw client.
      this.twTransactionServiceProvider =
          DoubleCheck.provider(TwTransactionService_Factory.create(provideTwHttpClientProvider));
      // Adapted to TransactionService for TransactionController.
      this.provideTransactionServiceProvider =
          DoubleCheck.provider(
              TwDesktopTradingModule_ProvideTransactionServiceFactory.create(
                  twDesktopTradingModule, twTransactionServiceProvider));
      // No inputs. TransactionController is its only consumer.
      this.selectedTransactionsManagerProvider =
          DoubleCheck.provider(SelectedTransactionsManager_Factory.create());
      // Built here in initialize because TwStreamerManager below takes it as an input.
      this.transactionControllerProvider =
          DoubleCheck.provider(
              TransactionController_Factory.create(
                  provideTransactionServiceProvider,
                  DaggerDesktopAppConfig.this.provideAsyncTaskServiceProvider,
                  selectedTransactionsManagerProvider));
      // No inputs. UnifiedAccountsManager and StatusHeaderView share this instance.
      this.brokerageAlertManagerProvider =
          DoubleCheck.provider(BrokerageAlertManager_Factory.create());
      // Has seven inputs covering selected accounts and security, position entries, order
      // statuses, TradeSession, alerts and the run loop. It follows all of them.
      this.unifiedAccountsManagerProvider =
          DoubleCheck.provider(
              UnifiedAccountsManager_Factory.create(
                  selectedAccountsManagerProvider,
                  selectedSecurityManagerProvider,
                  underlyingPositionEntriesMapManagerProvider,
                  underlyingOrderStatusesManagerProvider,
                  provideTradeSessionProvider,
                  brokerageAlertManagerProvider,
                  DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // The streamer manager receives the streamer, AppTwSession, all four message handlers,
      // TransactionController, the throttled account service and UnifiedAccountsManager. Every
      // handler must be assigned before this step.
      this.twStreamerManagerProvider =
          DoubleCheck.provider(
              TwStreamerManager_Factory.create(
                  twJavaFxWebSocketStreamerProvider,
                  provideAppTwSessionProvider,
                  orderMessageHandlerProvider,
                  currentPositionMessageHandlerProvider,
                  tradingStatusMessageHandlerProvider,
                  accountBalanceMessageHandlerProvider,
                  transactionControllerProvider,
                  provideThrottledAccountServiceProvider,
                  unifiedAccountsManagerProvider));
      // Adapts TwStreamerManager to StreamerManager. TwSessionManager, OrderEntryController,
      // ReconnectManager and StatusHeaderView use the adapted form.
      this.provideStreamerManagerProvider =
          DoubleCheck.provider(
              TwDesktopTradingModule_ProvideStreamerManagerFactory.create(
                  twDesktopTradingModule, twStreamerManagerProvider));
      // The quote streamer token service is built over the Tw client. TwSessionManager is its
      // consumer.
      this.twQuoteStreamerTokenServiceProvider =
          DoubleCheck.provider(TwQuoteStreamerTokenService_Factory.create(provideTwHttpClientProvider));
      // Exposes the Tw session service as a SessionService for keep-alive use.
      this.provideSessionServiceProvider =
          DoubleCheck.provider(
              TwNetModule_ProvideSessionServiceFactory.create(
                  twNetModule, provideTwSessionServiceProvider));
      // The keep-alive manager uses SessionService and the outer Bus.
      this.sessionKeepAliveManagerProvider =
          DoubleCheck.provider(
              SessionKeepAliveManager_Factory.create(
                  provideSessionServiceProvider, DaggerDesktopAppConfig.this.provideEventBusProvider));
      // The account preference manager combines AppSession, TradeSession and selected accounts.
      this.accountPreferenceManagerProvider =
          DoubleCheck.provider(
              AccountPreferenceManager_Factory.create(
                  DaggerDesktopAppConfig.this.provideAppSessionProvider,
                  provideTradeSessionProvider,
                  selectedAccountsManagerProvider));
      // Twelve inputs join session, accounts, Bus, preferences, streaming, quote streamer token,
      // keep-alive, account preferences, futures and unified accounts. This step must follow every
      // one of them, which is why it sits near the end of initialize.
      this.twSessionManagerProvider =
          DoubleCheck.provider(
              TwSessionManager_Factory.create(
                  provideDesktopTwSessionProvider,
                  twAccountServiceProvider,
                  DaggerDesktopAppConfig.this.provideEventBusProvider,
                  DaggerDesktopAppConfig.this.desktopPreferencesProvider,
                  provideTwSessionServiceProvider,
                  provideStreamerManagerProvider,
                  provideQuoteStreamerProvider,
                  twQuoteStreamerTokenServiceProvider,
                  sessionKeepAliveManagerProvider,
                  accountPreferenceManagerProvider,
                  provideFuturesContractsServiceProvider,
                  unifiedAccountsManagerProvider));
      // Exposes TwSessionManager as the generic BrokerageSessionManager for the initializer
      // controller and MainTradingController.
      this.provideBrokerageSessionManagerProvider =
          DoubleCheck.provider(
              TwDesktopTradingModule_ProvideBrokerageSessionManagerFactory.create(
                  twDesktopTradingModule, twSessionManagerProvider));
      // Injects the Bus and both brokerage managers. Their providers are assigned just above.
      this.tradeSessionInitializerControllerMembersInjector =
          TradeSessionInitializerController_MembersInjector.create(
              DaggerDesktopAppConfig.this.provideEventBusProvider,
              provideBrokerageLoginManagerProvider,
              provideBrokerageSessionManagerProvider);
      // Each get() runs the factory and then this injector, producing a fresh, injected
      // controller.
      this.tradeSessionInitializerControllerProvider =
          TradeSessionInitializerController_Factory.create(
              tradeSessionInitializerControllerMembersInjector);
      // The account controller shares AppSession, TradeSession, selected accounts, statistics and
      // account preferences with the rest of the graph.
      this.accountControllerProvider =
          DoubleCheck.provider(
              AccountController_Factory.create(
                  DaggerDesktopAppConfig.this.provideAppSessionProvider,
                  provideTradeSessionProvider,
                  selectedAccountsManagerProvider,
                  accountStatisticsUpdateManagerProvider,
                  accountPreferenceManagerProvider));
      // The trader service uses the outer Dough client. FollowController and TraderStreamerManager
      // both receive it.
      this.traderServiceProvider =
          DoubleCheck.provider(
              TraderService_Factory.create(DaggerDesktopAppConfig.this.provideDoughHttpClientProvider));
      // DoughStreamer mixes the outer environment, converter and logger with this graph's
      // websocket factory. It is shared by four consumers.
      this.doughStreamerProvider =
          DoubleCheck.provider(
              DoughStreamer_Factory.create(
                  DaggerDesktopAppConfig.this.provideEnvironmentProvider,
                  provideWebSocketFactoryProvider,
                  DaggerDesktopAppConfig.this.provideJsonResponseConverterProvider,
                  DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider));
      // Combines TraderService, DoughStreamer and the run loop. It has no members to inject.
      this.traderStreamerManagerProvider =
          DoubleCheck.provider(
              TraderStreamerManager_Factory.create(
                  MembersInjectors.<TraderStreamerManager>noOp(),
                  traderServiceProvider,
                  doughStreamerProvider,
                  DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // Tracks market changes from the run loop, quote service and loading state.
      this.marketChangedTrackerProvider =
          DoubleCheck.provider(
              MarketChangedTracker_Factory.create(
                  MembersInjectors.<MarketChangedTracker>noOp(),
                  DaggerDesktopAppConfig.this.provideRunLoopProvider,
                  provideQuoteServiceProvider,
                  orderEntryLoadingStateProvider));
      // Needs only the run loop. Many order-entry, curve and statistics states take this single
      // tracker.
      this.structureChangedTrackerProvider =
          DoubleCheck.provider(
              StructureChangedTracker_Factory.create(
                  MembersInjectors.<StructureChangedTracker>noOp(),
                  DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // BrokerDetails comes from TwTradingModule alone.
      this.provideBrokerDetailsProvider =
          DoubleCheck.provider(TwTradingModule_ProvideBrokerDetailsFactory.create(twTradingModule));
      // Gets its own unmemoized OrderEntryPricingService factory, plus both trackers,
      // AsyncTaskService, broker details and AppSession.
      this.orderEntryPricingStateProvider =
          DoubleCheck.provider(
              OrderEntryPricingState_Factory.create(
                  MembersInjectors.<OrderEntryPricingState>noOp(),
                  OrderEntryPricingService_Factory.create(),
                  marketChangedTrackerProvider,
                  structureChangedTrackerProvider,
                  DaggerDesktopAppConfig.this.provideAsyncTaskServiceProvider,
                  provideBrokerDetailsProvider,
                  DaggerDesktopAppConfig.this.provideAppSessionProvider));
      // Undo and redo state is tied to the structure tracker and the run loop.
      this.orderEntryUndoRedoStateProvider =
          DoubleCheck.provider(
              OrderEntryUndoRedoState_Factory.create(
                  MembersInjectors.<OrderEntryUndoRedoState>noOp(),
                  DaggerDesktopAppConfig.this.provideRunLoopProvider,
                  structureChangedTrackerProvider));
      // The preference helper reads AppSession only.
      this.orderEntryPreferenceHelperProvider =
          DoubleCheck.provider(
              OrderEntryPreferenceHelper_Factory.create(
                  DaggerDesktopAppConfig.this.provideAppSessionProvider));
      // The leg helper depends on the preference helper, so it follows step 1518.
      this.orderEntryLegHelperProvider =
          DoubleCheck.provider(
              OrderEntryLegHelper_Factory.create(orderEntryPreferenceHelperProvider));
      // The time-in-force state follows the structure tracker on the run loop.
      this.orderEntryTimeInForceStateProvider =
          DoubleCheck.provider(
              OrderEntryTimeInForceState_Factory.create(
                  MembersInjectors.<OrderEntryTimeInForceState>noOp(),
                  structureChangedTrackerProvider,
                  DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // The price step helper also takes the structure tracker and the run loop.
      this.orderEntryPriceStepHelperProvider =
          DoubleCheck.provider(
              OrderEntryPriceStepHelper_Factory.create(
                  structureChangedTrackerProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // The option chain state combines AsyncTaskService, the loading state and AppSession.
      this.orderEntryOptionChainStateProvider =
          DoubleCheck.provider(
              OrderEntryOptionChainState_Factory.create(
                  MembersInjectors.<OrderEntryOptionChainState>noOp(),
                  DaggerDesktopAppConfig.this.provideAsyncTaskServiceProvider,
                  orderEntryLoadingStateProvider,
                  DaggerDesktopAppConfig.this.provideAppSessionProvider));
      // The concrete order entry service over the Tw client, JSON builder and platform details.
      this.twOrderEntryServiceProvider =
          DoubleCheck.provider(
              TwOrderEntryService_Factory.create(
                  provideTwHttpClientProvider,
                  DaggerDesktopAppConfig.this.provideJsonBuilderFactoryProvider,
                  DaggerDesktopAppConfig.this.providePlatformDetailsProvider));
      // Adapts it to OrderEntryService. The journal converter below still takes the concrete Tw
      // service.
      this.provideOrderEntryServiceProvider =
          DoubleCheck.provider(
              TwTradingModule_ProvideOrderEntryServiceFactory.create(twTradingModule, twOrderEntryServiceProvider));
      // The position closing service gets a fresh, unmemoized mutator service factory.
      this.positionClosingServiceProvider =
          DoubleCheck.provider(PositionClosingService_Factory.create(OrderEntryMutatorService_Factory.create()));
      // Journal orders go through the outer Dough client, not the Tw client.
      this.journalOrderServiceProvider =
          DoubleCheck.provider(
              JournalOrderService_Factory.create(
                  DaggerDesktopAppConfig.this.provideDoughHttpClientProvider,
                  DaggerDesktopAppConfig.this.provideJsonBuilderFactoryProvider));
      // The daily range calculator has no inputs.
      this.dailyLowHighRangeCalculatorProvider =
          DoubleCheck.provider(DailyLowHighRangeCalculator_Factory.create());
      // The expected move calculator reads the chosen quote service.
      this.expectedMoveRangeCalculatorProvider =
          DoubleCheck.provider(ExpectedMoveRangeCalculator_Factory.create(provideQuoteServiceProvider));
      // The price range state combines AppSession, both range calculators and the option chain
      // state.
      this.quotePriceRangeStateProvider =
          DoubleCheck.provider(
              QuotePriceRangeState_Factory.create(
                  DaggerDesktopAppConfig.this.provideAppSessionProvider,
                  dailyLowHighRangeCalculatorProvider,
                  expectedMoveRangeCalculatorProvider,
                  orderEntryOptionChainStateProvider));
      // Takes both trackers, TradeSession, AsyncTaskService, fresh profitability and POP service
      // factories, the shared extrinsic value service and the price range state.
      this.orderEntryStatisticsStateProvider =
          DoubleCheck.provider(
              OrderEntryStatisticsState_Factory.create(
                  MembersInjectors.<OrderEntryStatisticsState>noOp(),
                  structureChangedTrackerProvider,
                  marketChangedTrackerProvider,
                  provideTradeSessionProvider,
                  DaggerDesktopAppConfig.this.provideAsyncTaskServiceProvider,
                  ProfitabilityService_Factory.create(),
                  PopService_Factory.create(),
                  extrinsicValueServiceProvider,
                  quotePriceRangeStateProvider));
      // Built from platform details and the concrete TwOrderEntryService. Both publish services in
      // initialize2 use this converter.
      this.provideJournalOrderConverterProvider =
          DoubleCheck.provider(
              TwTradingModule_ProvideJournalOrderConverterFactory.create(
                  twTradingModule,
                  DaggerDesktopAppConfig.this.providePlatformDetailsProvider,
                  twOrderEntryServiceProvider));
      // Combines the order entry service, journal service, statistics, loading and pricing states,
      // the converter and broker details.
      this.journalIntegrationHelperProvider =
          DoubleCheck.provider(
              JournalIntegrationHelper_Factory.create(
                  provideOrderEntryServiceProvider,
                  journalOrderServiceProvider,
                  orderEntryStatisticsStateProvider,
                  orderEntryLoadingStateProvider,
                  orderEntryPricingStateProvider,
                  provideJournalOrderConverterProvider,
                  provideBrokerDetailsProvider));
      // OrderEntryBuilder has no inputs. The build helper and OrderEntryBuilderController share
      // it.
      this.orderEntryBuilderProvider =
          DoubleCheck.provider(OrderEntryBuilder_Factory.create());
      // The build helper uses the loading state, preference helper, builder and option chain
      // state.
      this.orderEntryBuildHelperProvider =
          DoubleCheck.provider(
              OrderEntryBuildHelper_Factory.create(
                  orderEntryLoadingStateProvider,
                  orderEntryPreferenceHelperProvider,
                  orderEntryBuilderProvider,
                  orderEntryOptionChainStateProvider));
      // The status monitor watches the shared OrderStatusesMonitor through the run loop.
      this.orderEntryStatusMonitorProvider =
          DoubleCheck.provider(
              OrderEntryStatusMonitor_Factory.create(
                  provideOrderStatusesMonitorProvider,
                  DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // Nineteen providers feed OrderEntryManager, covering every order-entry state and helper
      // built above plus sessions and services. It must be the last core step, and initialize2
      // depends on it being set.
      this.orderEntryManagerProvider =
          DoubleCheck.provider(
              OrderEntryManager_Factory.create(
                  MembersInjectors.<OrderEntryManager>noOp(),
                  orderEntryPricingStateProvider,
                  marketChangedTrackerProvider,
                  structureChangedTrackerProvider,
                  orderEntryLoadingStateProvider,
                  orderEntryUndoRedoStateProvider,
                  orderEntryLegHelperProvider,
                  orderEntryTimeInForceStateProvider,
                  orderEntryPriceStepHelperProvider,
                  orderEntryPreferenceHelperProvider,
                  orderEntryOptionChainStateProvider,
                  provideOrderEntryServiceProvider,
                  positionClosingServiceProvider,
                  journalIntegrationHelperProvider,
                  provideTradeSessionProvider,
                  DaggerDesktopAppConfig.this.provideAppSessionProvider,
                  DaggerDesktopAppConfig.this.provideAsyncTaskServiceProvider,
                  orderEntryBuildHelperProvider,
                  orderEntryStatusMonitorProvider,
                  provideFuturesContractsServiceProvider));
      // Gets its own unmemoized strategy detection factory, separate from the one given to the
      // order status parser.
      this.orderEntryStrategyStateProvider =
          DoubleCheck.provider(
              OrderEntryStrategyState_Factory.create(
                  structureChangedTrackerProvider,
                  StrategyPlayDetectionService_Factory.create(),
                  DaggerDesktopAppConfig.this.provideAsyncTaskServiceProvider));
    }

    /**
     * Runs after initialize. Every provider read here that is not assigned in this method must
     * already be assigned there.
     */
    @SuppressWarnings("unchecked")
    private void initialize2() {
      // The leg selection tracker follows structure changes. It has no members to inject.
      this.orderEntryLegSelectionTrackerProvider =
          DoubleCheck.provider(
              OrderEntryLegSelectionTracker_Factory.create(
                  MembersInjectors.<OrderEntryLegSelectionTracker>noOp(),
                  structureChangedTrackerProvider));
      // Reads orderEntryManagerProvider, which initialize assigned. Running initialize2 first
      // would capture a null provider.
      this.orderEntryMutationHelperProvider =
          DoubleCheck.provider(
              OrderEntryMutationHelper_Factory.create(
                  MembersInjectors.<OrderEntryMutationHelper>noOp(),
                  orderEntryOptionChainStateProvider,
                  OrderEntryMutatorService_Factory.create(),
                  orderEntryManagerProvider,
                  orderEntryUndoRedoStateProvider,
                  structureChangedTrackerProvider,
                  orderEntryPriceStepHelperProvider,
                  orderEntryLegSelectionTrackerProvider,
                  provideTradeSessionProvider,
                  DaggerDesktopAppConfig.this.provideAppSessionProvider));
      // Option legs are managed from the structure tracker and the option chain state.
      this.optionLegsManagerProvider =
          DoubleCheck.provider(
              OptionLegsManager_Factory.create(
                  structureChangedTrackerProvider, orderEntryOptionChainStateProvider));
      // The permutator gets another fresh pricing service factory along with quote, position
      // closing, option chain and leg helper providers.
      this.orderEntryPermutatorProvider =
          DoubleCheck.provider(
              OrderEntryPermutator_Factory.create(
                  DaggerDesktopAppConfig.this.provideAsyncTaskServiceProvider,
                  provideQuoteServiceProvider,
                  positionClosingServiceProvider,
                  OrderEntryPricingService_Factory.create(),
                  provideOptionChainServiceProvider,
                  orderEntryLegHelperProvider));
      // The earnings indicator adapter reads the loading state. Curve, table and
      // OrderEntryController use it.
      this.earningsIndicatorAdapterProvider =
          DoubleCheck.provider(
              EarningsIndicatorAdapter_Factory.create(orderEntryLoadingStateProvider));
      // The fifty-percent POP service has no inputs.
      this.fiftyPercentPopServiceProvider =
          DoubleCheck.provider(FiftyPercentPopService_Factory.create());
      // Combines the POP service, both trackers and AsyncTaskService.
      this.fiftyPercentPopManagerProvider =
          DoubleCheck.provider(
              FiftyPercentPopManager_Factory.create(
                  fiftyPercentPopServiceProvider,
                  structureChangedTrackerProvider,
                  marketChangedTrackerProvider,
                  DaggerDesktopAppConfig.this.provideAsyncTaskServiceProvider));
      // The preference adapter reads AppSession only.
      this.orderEntryPreferenceAdapterProvider =
          DoubleCheck.provider(
              OrderEntryPreferenceAdapter_Factory.create(
                  DaggerDesktopAppConfig.this.provideAppSessionProvider));
      // One of two TradePublishService providers of the same type. Fields keep them apart, and
      // both use the Dough client, JSON builder and journal order converter.
      this.provideBobPublishServiceProvider =
          DoubleCheck.provider(
              TradePublishModule_ProvideBobPublishServiceFactory.create(
                  tradePublishModule,
                  DaggerDesktopAppConfig.this.provideDoughHttpClientProvider,
                  DaggerDesktopAppConfig.this.provideJsonBuilderFactoryProvider,
                  provideJournalOrderConverterProvider));
      // The second TradePublishService, built by a different module method from the same inputs.
      this.provideFollowFeedPublishServiceProvider =
          DoubleCheck.provider(
              TradePublishModule_ProvideFollowFeedPublishServiceFactory.create(
                  tradePublishModule,
                  DaggerDesktopAppConfig.this.provideDoughHttpClientProvider,
                  DaggerDesktopAppConfig.this.provideJsonBuilderFactoryProvider,
                  provideJournalOrderConverterProvider));
      // The active trader watchlist controller shares preferences, selected security and
      // watchlists.
      this.activeTraderWatchlistControllerProvider =
          DoubleCheck.provider(
              ActiveTraderWatchlistController_Factory.create(
                  DaggerDesktopAppConfig.this.desktopPreferencesProvider,
                  selectedSecurityManagerProvider,
                  watchlistsManagerProvider));
      // Not memoized, so every get() builds a new manager. ActiveTraderController is memoized and
      // holds whatever its factory obtained from this provider.
      this.activeTraderUnderlyingEntryManagerProvider =
          ActiveTraderUnderlyingEntryManager_Factory.create(
              MembersInjectors.<ActiveTraderUnderlyingEntryManager>noOp(),
              provideQuoteServiceProvider,
              provideTradeSessionProvider,
              DaggerDesktopAppConfig.this.provideAppSessionProvider,
              provideOrderEntryServiceProvider,
              provideFuturesContractsServiceProvider,
              DaggerDesktopAppConfig.this.provideAsyncTaskServiceProvider);
      // Needs OrderEntryManager and the two active trader pieces above, so it follows them.
      this.activeTraderControllerProvider =
          DoubleCheck.provider(
              ActiveTraderController_Factory.create(
                  orderEntryManagerProvider,
                  activeTraderWatchlistControllerProvider,
                  activeTraderUnderlyingEntryManagerProvider,
                  unifiedAccountsManagerProvider,
                  DaggerDesktopAppConfig.this.provideAppSessionProvider));
      // Injects thirty providers into OrderEntryController. All of them, including
      // ActiveTraderController and both publish services, must be assigned before this step.
      this.orderEntryControllerMembersInjector =
          OrderEntryController_MembersInjector.create(
              DaggerDesktopAppConfig.this.provideAppSessionProvider,
              DaggerDesktopAppConfig.this.desktopPreferencesProvider,
              provideOrderEntryServiceProvider,
              orderEntryManagerProvider,
              provideAppTwSessionProvider,
              structureChangedTrackerProvider,
              marketChangedTrackerProvider,
              orderEntryStrategyStateProvider,
              selectedSecurityManagerProvider,
              orderEntryPricingStateProvider,
              orderEntryMutationHelperProvider,
              orderEntryLoadingStateProvider,
              optionLegsManagerProvider,
              orderEntryStatisticsStateProvider,
              unifiedAccountsManagerProvider,
              orderEntryLegSelectionTrackerProvider,
              optionStatisticsManagerProvider,
              orderEntryPermutatorProvider,
              provideStreamerManagerProvider,
              provideThrottledAccountServiceProvider,
              DaggerDesktopAppConfig.this.desktopEventBusProvider,
              earningsIndicatorAdapterProvider,
              orderEntryOptionChainStateProvider,
              provideQuoteServiceProvider,
              fiftyPercentPopManagerProvider,
              orderEntryPreferenceAdapterProvider,
              orderEntryLegHelperProvider,
              provideBobPublishServiceProvider,
              provideFollowFeedPublishServiceProvider,
              activeTraderControllerProvider);
      // Memoized, so the controller is built and injected once. Every later consumer shares it.
      this.orderEntryControllerProvider =
          DoubleCheck.provider(
              OrderEntryController_Factory.create(orderEntryControllerMembersInjector));
      // FollowController receives the trader streamer and service, OrderEntryManager, the shared
      // OrderEntryController, AppSession and quotes.
      this.followControllerMembersInjector =
          FollowController_MembersInjector.create(
              traderStreamerManagerProvider,
              traderServiceProvider,
              orderEntryManagerProvider,
              orderEntryControllerProvider,
              DaggerDesktopAppConfig.this.provideAppSessionProvider,
              provideQuoteServiceProvider);
      // Wraps the follow controller factory and injector in DoubleCheck, so one FollowController
      // exists per graph.
      this.followControllerProvider =
          DoubleCheck.provider(FollowController_Factory.create(followControllerMembersInjector));
      // The position controller uses eight providers from positions, orders, quotes, statistics
      // and AppTwSession.
      this.positionControllerProvider =
          DoubleCheck.provider(
              PositionController_Factory.create(
                  underlyingPositionEntriesMapManagerProvider,
                  underlyingWorkingOrderStatusesManagerProvider,
                  selectedSecurityManagerProvider,
                  DaggerDesktopAppConfig.this.provideAsyncTaskServiceProvider,
                  DaggerDesktopAppConfig.this.desktopPreferencesProvider,
                  provideQuoteServiceProvider,
                  accountStatisticsUpdateManagerProvider,
                  provideAppTwSessionProvider));
      // The position detail controller shares preferences, unified accounts, quotes and
      // statistics.
      this.positionDetailControllerProvider =
          DoubleCheck.provider(
              PositionDetailController_Factory.create(
                  DaggerDesktopAppConfig.this.desktopPreferencesProvider,
                  unifiedAccountsManagerProvider,
                  provideQuoteServiceProvider,
                  accountStatisticsUpdateManagerProvider));
      // Order confirmation depends on the shared OrderEntryController, so it follows step 1760.
      this.orderConfirmationControllerProvider =
          DoubleCheck.provider(
              OrderConfirmationController_Factory.create(
                  orderEntryControllerProvider,
                  orderEntryPricingStateProvider,
                  provideOrderEntryServiceProvider,
                  provideTradeSessionProvider));
      // The scroll helper has no inputs. The offscreen indicators and CurveController share it.
      this.curveScrollHelperProvider =
          DoubleCheck.provider(CurveScrollHelper_Factory.create());
      // The curve distribution state follows loading and option chain state, AsyncTaskService and
      // both trackers.
      this.curveDistributionStateProvider =
          DoubleCheck.provider(
              CurveDistributionState_Factory.create(
                  MembersInjectors.<CurveDistributionState>noOp(),
                  orderEntryLoadingStateProvider,
                  orderEntryOptionChainStateProvider,
                  DaggerDesktopAppConfig.this.provideAsyncTaskServiceProvider,
                  structureChangedTrackerProvider,
                  marketChangedTrackerProvider));
      // The curve ticks state needs loading and option chain state and AsyncTaskService.
      this.curveTicksStateProvider =
          DoubleCheck.provider(
              CurveTicksState_Factory.create(
                  MembersInjectors.<CurveTicksState>noOp(),
                  orderEntryLoadingStateProvider,
                  orderEntryOptionChainStateProvider,
                  DaggerDesktopAppConfig.this.provideAsyncTaskServiceProvider));
      // Depends on the distribution state, so it comes after step 1800.
      this.curveVisibleStateProvider =
          DoubleCheck.provider(
              CurveVisibleState_Factory.create(
                  MembersInjectors.<CurveVisibleState>noOp(),
                  orderEntryLoadingStateProvider,
                  orderEntryOptionChainStateProvider,
                  DaggerDesktopAppConfig.this.provideAsyncTaskServiceProvider,
                  structureChangedTrackerProvider,
                  curveDistributionStateProvider));
      // Not memoized, so each get() creates a new highlight manager from the visible and
      // distribution states.
      this.curveHoverHighlightManagerProvider =
          CurveHoverHighlightManager_Factory.create(
              curveVisibleStateProvider, curveDistributionStateProvider);
      // Needs the shared OrderEntryController and scroll helper.
      this.curveOffscreenIndicatorsManagerProvider =
          DoubleCheck.provider(
              CurveOffscreenIndicatorsManager_Factory.create(
                  orderEntryControllerProvider,
                  curveScrollHelperProvider,
                  DaggerDesktopAppConfig.this.provideAsyncTaskServiceProvider));
      // The earnings indicator controller needs the adapter, AsyncTaskService and the visible
      // state.
      this.curveEarningsIndicatorControllerProvider =
          DoubleCheck.provider(
              CurveEarningsIndicatorController_Factory.create(
                  MembersInjectors.<CurveEarningsIndicatorController>noOp(),
                  earningsIndicatorAdapterProvider,
                  DaggerDesktopAppConfig.this.provideAsyncTaskServiceProvider,
                  curveVisibleStateProvider));
      // Combines the run loop, AppSession, the general price range state, loading state, both
      // trackers and the distribution state.
      this.curveQuotePriceRangeStateProvider =
          DoubleCheck.provider(
              CurveQuotePriceRangeState_Factory.create(
                  MembersInjectors.<CurveQuotePriceRangeState>noOp(),
                  DaggerDesktopAppConfig.this.provideRunLoopProvider,
                  DaggerDesktopAppConfig.this.provideAppSessionProvider,
                  quotePriceRangeStateProvider,
                  orderEntryLoadingStateProvider,
                  marketChangedTrackerProvider,
                  structureChangedTrackerProvider,
                  curveDistributionStateProvider));
      // CurveController's injector takes fourteen providers. Every curve state and manager above
      // must be set first.
      this.curveControllerMembersInjector =
          CurveController_MembersInjector.create(
              curveScrollHelperProvider,
              orderEntryControllerProvider,
              DaggerDesktopAppConfig.this.provideAsyncTaskServiceProvider,
              provideQuoteServiceProvider,
              orderEntryLoadingStateProvider,
              curveDistributionStateProvider,
              curveTicksStateProvider,
              curveVisibleStateProvider,
              curveHoverHighlightManagerProvider,
              optionLegsManagerProvider,
              unifiedAccountsManagerProvider,
              curveOffscreenIndicatorsManagerProvider,
              curveEarningsIndicatorControllerProvider,
              curveQuotePriceRangeStateProvider);
      // One CurveController per graph, built and injected on the first get().
      this.curveControllerProvider =
          DoubleCheck.provider(CurveController_Factory.create(curveControllerMembersInjector));
      // Adapts TwOrderStatusService to OrderStatusService. The order status and pagination
      // managers read it.
      this.provideOrderStatusServiceProvider =
          DoubleCheck.provider(
              TwTradingModule_ProvideOrderStatusServiceFactory.create(
                  twTradingModule, twOrderStatusServiceProvider));
      // Not memoized, so each get() builds a new filter wrapper from the run loop and preferences.
      this.orderStatusStateFilterWrapperProvider =
          OrderStatusStateFilterWrapper_Factory.create(
              DaggerDesktopAppConfig.this.provideRunLoopProvider,
              DaggerDesktopAppConfig.this.desktopPreferencesProvider);
      // Not memoized either. Each get() creates a new OrderStatusesManager with its own filter
      // wrapper provider.
      this.orderStatusesManagerProvider =
          OrderStatusesManager_Factory.create(
              underlyingOrderStatusesManagerProvider,
              provideOrderStatusServiceProvider,
              selectedAccountsManagerProvider,
              orderStatusStateFilterWrapperProvider);
      // The order history injector receives seven providers, including the unmemoized
      // OrderStatusesManager provider.
      this.orderHistoryMiniControllerMembersInjector =
          OrderHistoryMiniController_MembersInjector.create(
              provideThrottledAccountServiceProvider,
              provideTradeSessionProvider,
              provideOrderEntryServiceProvider,
              DaggerDesktopAppConfig.this.desktopPreferencesProvider,
              selectedAccountsManagerProvider,
              selectedSecurityManagerProvider,
              orderStatusesManagerProvider);
      // Memoized, so the order history controller and its injected fields are created once.
      this.orderHistoryMiniControllerProvider =
          DoubleCheck.provider(
              OrderHistoryMiniController_Factory.create(orderHistoryMiniControllerMembersInjector));
      // Not memoized. OrderStatusController, being memoized, holds what its factory obtains from
      // this provider.
      this.orderStatusPaginationManagerProvider =
          OrderStatusPaginationManager_Factory.create(
              underlyingOrderStatusesManagerProvider,
              provideOrderStatusServiceProvider,
              selectedAccountsManagerProvider,
              DaggerDesktopAppConfig.this.desktopPreferencesProvider);
      // One OrderStatusController per graph.
      this.orderStatusControllerProvider =
          DoubleCheck.provider(
              OrderStatusController_Factory.create(orderStatusPaginationManagerProvider));
      // The expiration range state uses option chain and loading state with AsyncTaskService.
      this.tableExpirationRangeStateProvider =
          DoubleCheck.provider(
              TableExpirationRangeState_Factory.create(
                  MembersInjectors.<TableExpirationRangeState>noOp(),
                  orderEntryOptionChainStateProvider,
                  orderEntryLoadingStateProvider,
                  DaggerDesktopAppConfig.this.provideAsyncTaskServiceProvider));
      // ProTableController takes ten providers, including the shared OrderEntryController and
      // price range state.
      this.proTableControllerProvider =
          DoubleCheck.provider(
              ProTableController_Factory.create(
                  orderEntryControllerProvider,
                  provideQuoteServiceProvider,
                  tableExpirationRangeStateProvider,
                  optionLegsManagerProvider,
                  DaggerDesktopAppConfig.this.provideAsyncTaskServiceProvider,
                  DaggerDesktopAppConfig.this.desktopPreferencesProvider,
                  unifiedAccountsManagerProvider,
                  earningsIndicatorAdapterProvider,
                  selectedSecurityManagerProvider,
                  quotePriceRangeStateProvider));
      // Depends on ProTableController, so it follows step 1912.
      this.orderEntryBuilderControllerProvider =
          DoubleCheck.provider(
              OrderEntryBuilderController_Factory.create(
                  orderEntryBuilderProvider,
                  orderEntryControllerProvider,
                  DaggerDesktopAppConfig.this.provideAppSessionProvider,
                  orderEntryManagerProvider,
                  DaggerDesktopAppConfig.this.desktopPreferencesProvider,
                  proTableControllerProvider));
      // Joins the quote service with the shared DoughStreamer on the run loop.
      this.doughStockStreamerManagerProvider =
          DoubleCheck.provider(
              DoughStockStreamerManager_Factory.create(
                  provideQuoteServiceProvider,
                  doughStreamerProvider,
                  DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // The right sidebar controller depends only on preferences.
      this.rightSidebarControllerProvider =
          DoubleCheck.provider(
              RightSidebarController_Factory.create(
                  DaggerDesktopAppConfig.this.desktopPreferencesProvider));
      // The quote alert service uses the outer Dough client and JSON builder.
      this.quoteAlertServiceProvider =
          DoubleCheck.provider(
              QuoteAlertService_Factory.create(
                  DaggerDesktopAppConfig.this.provideDoughHttpClientProvider,
                  DaggerDesktopAppConfig.this.provideJsonBuilderFactoryProvider));
      // The quote alerts manager shares DoughStreamer and AppSession. MainTradingController and
      // MessageCenterController both receive it.
      this.quoteAlertsManagerProvider =
          DoubleCheck.provider(
              QuoteAlertsManager_Factory.create(
                  DaggerDesktopAppConfig.this.provideAppSessionProvider,
                  quoteAlertServiceProvider,
                  doughStreamerProvider,
                  DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // Twelve providers are injected into MainTradingController. The brokerage session manager,
      // keep-alive and quote alerts must all be assigned first.
      this.mainTradingControllerMembersInjector =
          MainTradingController_MembersInjector.create(
              doughStockStreamerManagerProvider,
              provideBrokerDetailsProvider,
              accountStatisticsUpdateManagerProvider,
              DaggerDesktopAppConfig.this.desktopPreferencesProvider,
              sessionKeepAliveManagerProvider,
              provideBrokerageSessionManagerProvider,
              doughStreamerProvider,
              selectedSecurityManagerProvider,
              watchlistsManagerProvider,
              unifiedAccountsManagerProvider,
              rightSidebarControllerProvider,
              quoteAlertsManagerProvider);
      // Memoized. TradingSessionStarter, StatusHeaderView and PasswordInputDialog all reach the
      // same MainTradingController.
      this.mainTradingControllerProvider =
          DoubleCheck.provider(
              MainTradingController_Factory.create(mainTradingControllerMembersInjector));
      // Not memoized. It takes the outer unmemoized window dimension provider, the unmemoized
      // initializer controller provider and the shared main trading controller.
      this.tradingSessionStarterProvider =
          TradingSessionStarter_Factory.create(
              DaggerDesktopAppConfig.this.windowDimensionManagerProvider,
              tradeSessionInitializerControllerProvider,
              mainTradingControllerProvider);
      // The audio manager has no inputs.
      this.audioEffectsManagerProvider =
          DoubleCheck.provider(AudioEffectsManager_Factory.create());
      // The sound effects manager combines the audio manager and AppSession.
      // MessageCenterController and MarketTimeManager share it.
      this.soundEffectsManagerProvider =
          DoubleCheck.provider(
              SoundEffectsManager_Factory.create(
                  audioEffectsManagerProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider));
      // The notifier uses the outer Window and AppSession. It has no members to inject.
      this.messageCenterNotifierProvider =
          DoubleCheck.provider(
              MessageCenterNotifier_Factory.create(
                  MembersInjectors.<MessageCenterNotifier>noOp(),
                  DaggerDesktopAppConfig.this.provideWindowProvider,
                  DaggerDesktopAppConfig.this.provideAppSessionProvider));
      // The customer message monitor has no inputs.
      this.messageToCustomerMonitorProvider =
          DoubleCheck.provider(MessageToCustomerMonitor_Factory.create());
      // Ties together the order status monitor, sound effects, notifier, customer message monitor,
      // quote alerts and OrderEntryController.
      this.messageCenterControllerProvider =
          DoubleCheck.provider(
              MessageCenterController_Factory.create(
                  provideOrderStatusesMonitorProvider,
                  soundEffectsManagerProvider,
                  messageCenterNotifierProvider,
                  messageToCustomerMonitorProvider,
                  quoteAlertsManagerProvider,
                  orderEntryControllerProvider));
      // Not memoized, which matches the "create" accessor. Each call yields a new calculator over
      // AppSession, AsyncTaskService and quotes.
      this.orderStatusMarketPricingCalculatorProvider =
          OrderStatusMarketPricingCalculator_Factory.create(
              MembersInjectors.<OrderStatusMarketPricingCalculator>noOp(),
              DaggerDesktopAppConfig.this.provideAppSessionProvider,
              DaggerDesktopAppConfig.this.provideAsyncTaskServiceProvider,
              provideQuoteServiceProvider);
      // BobUserService uses the generic HttpClient and converter rather than the Dough client.
      this.bobUserServiceProvider =
          DoubleCheck.provider(
              BobUserService_Factory.create(
                  DaggerDesktopAppConfig.this.provideEnvironmentProvider,
                  DaggerDesktopAppConfig.this.provideHttpClientProvider,
                  DaggerDesktopAppConfig.this.provideJsonResponseConverterProvider));
      // The account link service goes through the Dough client.
      this.bobAccountLinkServiceProvider =
          DoubleCheck.provider(
              BobAccountLinkService_Factory.create(
                  DaggerDesktopAppConfig.this.provideDoughHttpClientProvider));
      // The settings controller combines AppSession with both services above.
      this.bobSettingsControllerProvider =
          DoubleCheck.provider(
              BobSettingsController_Factory.create(
                  DaggerDesktopAppConfig.this.provideAppSessionProvider,
                  bobUserServiceProvider,
                  bobAccountLinkServiceProvider));
      // The reconnect manager takes the adapted streamer manager, the throttled account service
      // and TradeSession.
      this.reconnectManagerProvider =
          DoubleCheck.provider(
              ReconnectManager_Factory.create(
                  provideStreamerManagerProvider,
                  provideThrottledAccountServiceProvider,
                  provideTradeSessionProvider));
      // The market time manager depends only on sound effects.
      this.marketTimeManagerProvider =
          DoubleCheck.provider(MarketTimeManager_Factory.create(soundEffectsManagerProvider));
      // StatusHeaderView receives seven providers, including the shared MainTradingController and
      // the chosen quote streamer.
      this.statusHeaderViewMembersInjector =
          StatusHeaderView_MembersInjector.create(
              provideStreamerManagerProvider,
              reconnectManagerProvider,
              brokerageAlertManagerProvider,
              mainTradingControllerProvider,
              marketTimeManagerProvider,
              provideAppTwSessionProvider,
              provideQuoteStreamerProvider);
      // TradeSettingsView needs only AppTwSession.
      this.tradeSettingsViewMembersInjector =
          TradeSettingsView_MembersInjector.create(provideAppTwSessionProvider);
      // The stream service uses the generic HttpClient and JSON converter.
      this.tastytradeStreamServiceProvider =
          DoubleCheck.provider(
              TastytradeStreamService_Factory.create(
                  DaggerDesktopAppConfig.this.provideHttpClientProvider,
                  DaggerDesktopAppConfig.this.provideJsonResponseConverterProvider));
      // Injects the stream service into media views.
      this.tastyTradeMediaViewMembersInjector =
          TastyTradeMediaView_MembersInjector.create(tastytradeStreamServiceProvider);
      // Needs the root Tw session, AppSession, UserService and the Tw session service.
      this.launchWithSessionTokenProvider =
          DoubleCheck.provider(
              LaunchWithSessionToken_Factory.create(
                  provideDesktopTwSessionProvider,
                  DaggerDesktopAppConfig.this.provideAppSessionProvider,
                  DaggerDesktopAppConfig.this.provideUserServiceProvider,
                  provideTwSessionServiceProvider));
      // Gives the dialog the login manager, the session manager and the shared
      // MainTradingController.
      this.passwordInputDialogMembersInjector =
          DesktopInvalidSessionHandler_PasswordInputDialog_MembersInjector.create(
              twLoginManagerProvider, twSessionManagerProvider, mainTradingControllerProvider);
    }

    @Override
    public SelectedSecurityManager getSelectedSecurityManager() {
      // Returns the graph's single SelectedSecurityManager. Order entry and watchlists use the
      // same one.
      return selectedSecurityManagerProvider.get();
    }

    @Override
    public WatchlistControllerFactory getWatchlistControllerFactory() {
      return watchlistControllerFactoryProvider.get();
    }

    @Override
    public SymbolSearchService getSymbolSearchService() {
      // Reads the outer provider, so every TwConfigImpl returns the same SymbolSearchService.
      return DaggerDesktopAppConfig.this.provideSymbolSearchServiceProvider.get();
    }

    @Override
    public QuoteService getQuoteService() {
      // Returns the QuoteService chosen by TwDesktopTradingModule, not a specific candidate.
      return provideQuoteServiceProvider.get();
    }

    @Override
    public OptionStatisticsManager getOptionStatisticsManager() {
      return optionStatisticsManagerProvider.get();
    }

    @Override
    public DxChartFactoryHelper geDxChartFactoryHelper() {
      // Returns the memoized chart factory helper. The first call also builds the chart
      // specification and factory.
      return dxChartFactoryHelperProvider.get();
    }

    public AccountStatisticsUpdateManager getAccountStatisticsUpdateManager() {
      return accountStatisticsUpdateManagerProvider.get();
    }

    @Override
    public SelectedAccountsManager getSelectedAccountsManager() {
      return selectedAccountsManagerProvider.get();
    }

    @Override
    public SelectedPositionsManager getSelectedPositionsManager() {
      return selectedPositionsManagerProvider.get();
    }

    public UnderlyingOrderStatusesManager getUnderlyingOrderStatusesManager() {
      return underlyingOrderStatusesManagerProvider.get();
    }

    @Override
    public UnderlyingWorkingOrderStatusesManager getUnderlyingWorkingOrderStatusesManager() {
      return underlyingWorkingOrderStatusesManagerProvider.get();
    }

    @Override
    public UnderlyingPositionEntriesMapManager getUnderlyingPositionEntriesMapManager() {
      return underlyingPositionEntriesMapManagerProvider.get();
    }

    @Override
    public BrokerageLoginManager getBrokerageLoginManager() {
      // Returns TwLoginManager through its generic BrokerageLoginManager form.
      return provideBrokerageLoginManagerProvider.get();
    }

    @Override
    public TradeSessionInitializerController getTradeSessionInitializerController() {
      // Returns a new, injected controller on every call.
      return tradeSessionInitializerControllerProvider.get();
    }

    @Override
    public AccountController getAccountController() {
      return accountControllerProvider.get();
    }

    @Override
    public TransactionController getTransactionController() {
      return transactionControllerProvider.get();
    }

    @Override
    public FollowController getFollowController() {
      return followControllerProvider.get();
    }

    @Override
    public PositionController getPositionController() {
      return positionControllerProvider.get();
    }

    @Override
    public PositionDetailController getPositionDetailController() {
      return positionDetailControllerProvider.get();
    }

    @Override
    public OrderConfirmationController getOrderConfirmationController() {
      return orderConfirmationControllerProvider.get();
    }

    @Override
    public OrderEntryController getOrderEntryController() {
      // Returns the same OrderEntryController that the curve, table, follow and message center
      // controllers hold.
      return orderEntryControllerProvider.get();
    }

    @Override
    public CurveController getCurveController() {
      // The first call triggers building and injecting every curve state the controller needs.
      return curveControllerProvider.get();
    }

    @Override
    public OrderHistoryMiniController getOrderHistoryController() {
      // Returns the memoized order history controller.
      return orderHistoryMiniControllerProvider.get();
    }

    @Override
    public OrderStatusController getOrderStatusController() {
      return orderStatusControllerProvider.get();
    }

    @Override
    public UnifiedAccountsManager getUnifiedAccountsManager() {
      return unifiedAccountsManagerProvider.get();
    }

    @Override
    public ProTableController getProTableController() {
      return proTableControllerProvider.get();
    }

    @Override
    public OrderEntryBuilderController getOrderEntryBuilderController() {
      return orderEntryBuilderControllerProvider.get();
    }

    @Override
    public TradingSessionStarter getTradingSessionStarter() {
      // Each call builds a new TradingSessionStarter.
      return tradingSessionStarterProvider.get();
    }

    @Override
    public WatchlistsManager getWatchlistsManager() {
      return watchlistsManagerProvider.get();
    }

    @Override
    public MessageCenterController getMessageCenterController() {
      return messageCenterControllerProvider.get();
    }

    @Override
    public OrderStatusMarketPricingCalculator createOrderStatusMarketPricingCalculator() {
      // Each call builds a new calculator, because the provider is not memoized.
      return orderStatusMarketPricingCalculatorProvider.get();
    }

    @Override
    public BobSettingsController getBobSettingsController() {
      return bobSettingsControllerProvider.get();
    }

    @Override
    public RightSidebarController getRightSidebarController() {
      return rightSidebarControllerProvider.get();
    }

    @Override
    public QuoteAlertsManager getQuoteAlertsManager() {
      return quoteAlertsManagerProvider.get();
    }

    @Override
    public ActiveTraderController getActiveTraderController() {
      return activeTraderControllerProvider.get();
    }

    @Override
    public void inject(StatusHeaderView statusHeaderView) {
      // Fills a caller-created header view with the streamer, reconnect, alert, main trading,
      // market time, session and quote streamer providers.
      statusHeaderViewMembersInjector.injectMembers(statusHeaderView);
    }

    @Override
    public void inject(TradeSettingsView tradeSettingsView) {
      // Sets only the AppTwSession dependency.
      tradeSettingsViewMembersInjector.injectMembers(tradeSettingsView);
    }

    @Override
    public void inject(TastyTradeMediaView tastyTradeMediaView) {
      // Sets only the stream service dependency.
      tastyTradeMediaViewMembersInjector.injectMembers(tastyTradeMediaView);
    }

    @Override
    public DesktopTwSession getTwSession() {
      // Returns the root DesktopTwSession from which AppTwSession, TwSession and TradeSession are
      // derived.
      return provideDesktopTwSessionProvider.get();
    }

    @Override
    public TwSessionService getTwSessionService() {
      // Returns the same Tw session service used by login, session management and
      // LaunchWithSessionToken.
      return provideTwSessionServiceProvider.get();
    }

    @Override
    public LaunchWithSessionToken getLaunchWithSessionToken() {
      // Returns the memoized LaunchWithSessionToken for this graph.
      return launchWithSessionTokenProvider.get();
    }

    @Override
    public void inject(DesktopInvalidSessionHandler.PasswordInputDialog dialog) {
      // Injects the login manager, session manager and main trading controller into the caller's
      // dialog.
      passwordInputDialogMembersInjector.injectMembers(dialog);
    }
  }
}
