/*
 * Builds the desktop trading application's object graph out of Dagger provider chains. The outer
 * component keeps application-wide providers such as preferences, the event bus, the run loop,
 * logging, async tasks and the environment. The inner TwConfigImpl layers the trading graph on top
 * of them, reaching the outer providers through DaggerDesktopAppConfig.this. initialize2 links
 * REST and WebSocket clients, parsers and services to streamer message handlers and managers, and
 * those to the UI controllers for order entry, trading, the dashboard and the curve views. Wiring
 * builds nothing: each object is created on its provider's first get(), and most providers memoize
 * it through SingleCheck or DoubleCheck.
 */
package com.cylania.desktop.config;
import com.cylania.desktop.DesktopPlatformDetails;
import com.cylania.desktop.control.WebViewFactory_Factory;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField_ActiveFutures_Factory;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.login.DesktopInvalidSessionHandler;
import com.cylania.desktop.login.SnowPlowTracker;
import com.cylania.desktop.mainbody.CenterHeader_Factory;
import com.cylania.desktop.mainbody.MainTradingController_Factory;
import com.cylania.desktop.mainbody.SymbolSearch_Factory;
import com.cylania.desktop.mainbody.TradingHaltedIndicator_Factory;
import com.cylania.desktop.mainbody.sidebar.RightSidebarController_Factory;
import com.cylania.desktop.manager.SelectedSecurityController_Factory;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.ActiveTraderController_Factory;
import com.cylania.desktop.trade.OrderEntryController_Factory;
import com.cylania.desktop.trade.StartOrderHelper_Factory;
import com.cylania.desktop.trade.activetrader.ActiveTraderWatchlistController_Factory;
import com.cylania.desktop.trade.curve.manager.AnalysisGraphicsState_Factory;
import com.cylania.desktop.trade.curve.manager.AnalysisManager_Factory;
import com.cylania.desktop.trade.curve.manager.AnalysisSecurityEntriesState_Factory;
import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter_Factory;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.config.TwBouleUiModule_ProvidesPlatformWidthGetterFactory;
import com.cylania.desktop.tw.config.TwCommonModule_ProvideRemoteDesktopPreferencesFactory;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideFollowFeedEnvironmentFactory;
import com.cylania.desktop.tw.manager.DesktopTwSessionManager_Factory;
import com.cylania.desktop.tw.manager.DesktopTwStreamerManager_Factory;
import com.cylania.dxchart.DxChartModule_ProvidesDefaultIndicatorsFactoryFactory;
import com.cylania.dxchart.DxChartModule_ProvidesIndicatorsFactory;
import com.cylania.dxchart.TwDxScriptManager_Factory;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.marketmetrics.MarketMetricsStreamer;
import com.cylania.marketmetrics.MarketMetricsStreamerManager_Factory;
import com.cylania.net.AppSession;
import com.cylania.net.JsonArrayResponseConverter;
import com.cylania.net.StompStreamerFactory_Factory;
import com.cylania.net.WebSocketClientFactory;
import com.cylania.preference.PreferenceManager;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.runtime.net.OkHttpClientImpl;
import com.cylania.service.QuoteService;
import com.cylania.service.SymbolSearchService;
import com.cylania.trade.service.AccountService;
import com.cylania.trade.service.BrokerDetails;
import com.cylania.trade.service.ComplexOrderEntryService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.config.BaseTwTradingUiModule_ProvideTwStreamerEventHandlersFactory;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.config.TwTradingModule_ProvideTwWatchlistServiceFactory;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwAncillaryStreamer_Factory;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwQuoteAlertStreamer_Factory;
import com.cylania.tw.net.TwRunLoopWebSocketStreamer;
import com.cylania.tw.net.TwRunLoopWebSocketStreamer_Factory;
import com.cylania.tw.orderchain.parser.OrderChainParser;
import com.cylania.tw.orderchain.parser.OrderChainParser_Factory;
import com.cylania.tw.parser.TwBalanceParser_Factory;
import com.cylania.tw.parser.TwComplexOrderStatusParser;
import com.cylania.tw.parser.TwMarketMetricsParser;
import com.cylania.tw.parser.TwOrderStatusParser;
import com.cylania.tw.parser.TwTradingStatusParser_Factory;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwComplexOrderEntryService;
import com.cylania.tw.service.TwComplexOrderStatusService;
import com.cylania.tw.service.TwDxscriptService_Factory;
import com.cylania.tw.service.TwInstrumentsService_Factory;
import com.cylania.tw.service.TwLastStateTimestampService_Factory;
import com.cylania.tw.service.TwMarketMetricQuoteSnapshotService;
import com.cylania.tw.service.TwPublicWatchlistService_Factory;
import com.cylania.tw.service.TwQuoteAlertService_Factory;
import com.cylania.tw.service.TwQuoteStreamerTokenService_Factory;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.service.TwSymbolSearchService_Factory;
import com.cylania.tw.service.TwTransactionService_Factory;
import com.cylania.tw.service.TwWatchlistService_Factory;
import com.cylania.tw.service.WebViewService_Factory;
import com.cylania.tw.streamer.AccountBalanceMessageHandler_Factory;
import com.cylania.tw.streamer.ComplexOrderMessageHandler_Factory;
import com.cylania.tw.streamer.CurrentPositionMessageHandler_Factory;
import com.cylania.tw.streamer.LastAccountStateHandler_Factory;
import com.cylania.tw.streamer.MarketMetricHandler_Factory;
import com.cylania.tw.streamer.OrderChainMessageHandler_Factory;
import com.cylania.tw.streamer.OrderMessageHandler_Factory;
import com.cylania.tw.streamer.PublicWatchlistsMessageHandler_Factory;
import com.cylania.tw.streamer.TradingStatusMessageHandler_Factory;
import com.cylania.tw.streamer.UnderlyingYearGainSummaryMessageHandler_Factory;
import com.cylania.tw.ui.manager.TwSessionKeepAliveManager_Factory;
import com.cylania.tw.ui.manager.TwSessionManager;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.NestedWatchlistsManager_Factory;
import com.cylania.ui.manager.OptionStatisticsManager;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.ui.manager.QuoteAlertsManager_Factory;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.manager.WatchlistsManager_Factory;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntryManager_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryPermutator;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.ui.orderEntry.manager.OrderEntryStrategyState;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;
import java.util.concurrent.ExecutorService;

import javafx.application.HostServices;

import javax.inject.Provider;
import tasty.desktop.control.MicroFrontendHelper_Factory;
import tasty.desktop.control.MicroFrontendHelper_Factory_Impl;
import tasty.desktop.control.MicroFrontendManager;
import tasty.desktop.dashboard.DashboardController_Factory;
import tasty.desktop.dashboard.DashboardPopup_Factory;
import tasty.desktop.dashboard.DashboardView_Factory;
import tasty.desktop.trade.crypto.SharedCryptoTradingController_Factory;
import tasty.follow.net.FollowHttpClient_Factory;
import tasty.follow.net.FollowSession;
import tasty.follow.net.FollowStreamer_Factory;
import tasty.follow.service.TraderService_Factory;
import tasty.follow.service.UserService_Factory;
import tasty.follow.ui.FollowManager_Factory;
import tasty.follow.ui.TraderStreamerManager_Factory;
import com.cylania.runloop.RunLoop;
import tasty.ui.RecentSymbolsManager_Factory;
import tasty.ui.account.AccountPreferenceManager_Factory;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.accounthistory.LiveTransactionsUpdater_Factory;
import tasty.ui.accounthistory.SelectedTransactionsManager_Factory;
import tasty.ui.accounthistory.TransactionManager_Factory;
import tasty.ui.accounthistory.TransactionPaginatedColumnsManager_Factory;
import tasty.ui.boule.table.BouleColumnMetaFactory_Factory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory_Factory;
import tasty.ui.orderentry.CryptoPositionsManager_Factory;
import tasty.ui.orderentry.OrderEntryFocusManager_Factory;
import tasty.ui.orderentry.curve.CurveCellQuoteRenderer_Factory;
import tasty.ui.orderentry.curve.CurveColumnFactory_Impl;
import tasty.ui.orderentry.curve.CurveColumn_Factory;
import tasty.ui.orderentry.curve.CurveDistributionState_Factory;
import tasty.ui.orderentry.curve.CurveITMHelper_Factory;
import tasty.ui.orderentry.curve.CurvePositionFlagFactory_Impl;
import tasty.ui.orderentry.curve.CurvePositionFlag_Factory;
import tasty.ui.orderentry.curve.CurveTicksState_Factory;
import tasty.ui.orderentry.curve.CurveVisibleState_Factory;
import tasty.ui.orderentry.curve.CurveWorkingFlagFactory_Impl;
import tasty.ui.orderentry.curve.CurveWorkingFlag_Factory;
import tasty.ui.orderentry.curve.MiniCurvePositionFlagFactory_Impl;
import tasty.ui.orderentry.curve.MiniCurvePositionFlag_Factory;
import tasty.ui.orderentry.curve.MiniCurveWorkingFlag_Factory;
import tasty.ui.orderentry.util.StockLegHelper_Factory;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

/**
 * Component implementing DesktopAppConfig. Its provider fields are held on the outer instance so
 * that TwConfigImpl can hand the same memoized providers to many factories.
 */
public final class DaggerDesktopAppConfig implements DesktopAppConfig {
  /**
   * Local desktop preferences. They are passed to the order entry, selected security, right
   * sidebar, main trading and center header wiring, and to the session manager.
   */
  private Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  /**
   * Event bus shared by the crypto trading controller, the order entry controller, the session
   * manager, the main trading controller and symbol search.
   */
  private Provider<DesktopEventBus> desktopEventBusProvider;

  /**
   * Application session used by the order entry preference adapter, the active trader pieces,
   * account preferences, the right sidebar and the dashboard view.
   */
  private Provider<AppSession> provideAppSessionProvider;

  /**
   * Platform details. In this method only the run-loop WebSocket streamer takes them.
   */
  private Provider<DesktopPlatformDetails> desktopPlatformDetailsProvider;

  /**
   * Trading environment consumed by the run-loop WebSocket streamer and the ancillary STOMP
   * streamer.
   */
  private Provider<TwEnvironment> providesTwEnvironmentProvider;

  /**
   * Tracker handed only to DesktopTwSessionManager in this wiring.
   */
  private Provider<SnowPlowTracker> snowPlowTrackerProvider;

  /**
   * JavaFX HostServices, which can open documents and URLs on the host platform. Here it is passed
   * only to TradingHaltedIndicator.
   */
  private Provider<HostServices> hostServicesProvider;

  /**
   * Invalid-session handler supplied to the follow HTTP client, alongside that client's own
   * FollowSession.
   */
  private Provider<DesktopInvalidSessionHandler> desktopInvalidSessionHandlerProvider;

  /**
   * Run loop shared by nearly every streamer, manager and curve state built in initialize2.
   */
  private Provider<RunLoop> provideRunLoopProvider;

  /**
   * Logger factory passed to the streamers, message handlers, the transaction manager, the follow
   * HTTP client and the session manager.
   */
  private Provider<DoughLoggerFactory> provideDoughLoggerFactoryProvider;

  /**
   * Async task service given to the services and managers that take it as a constructor argument,
   * such as the timestamp, transaction, instruments and keep-alive wiring.
   */
  private Provider<AsyncTaskService> asyncTaskServiceProvider;

  /**
   * Background executor. Its only consumer in this wiring is WebViewFactory.
   */
  private Provider<ExecutorService> provideBackgroundExecutorServiceProvider;

  /**
   * String provider holding the micro frontend base URL, consumed by MicroFrontendHelper_Factory.
   */
  private Provider<String> provideMicroFrontendBaseUrlProvider;

  /**
   * Manager shared by every MicroFrontendHelper that the assisted factory creates.
   */
  private Provider<MicroFrontendManager> microFrontendManagerProvider;

  /**
   * Window dimension manager used by the dashboard popup and by the active-futures symbol search
   * field.
   */
  private Provider<WindowDimensionManager> windowDimensionManagerProvider;

  /**
   * Inner, non-static class, so its factories can read the outer providers directly. Its fields
   * must be assigned before any factory that takes them is created.
   */
  private final class TwConfigImpl implements TwConfig {
    /**
     * Session provider with the most consumers in initialize2. For the streamer manager it is also
     * re-typed as an AppTwSession provider.
     */
    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

    /**
     * OkHttp client implementation that the follow HTTP client reuses.
     */
    private Provider<OkHttpClientImpl> okHttpClientImplProvider;

    /**
     * JSON response converter shared by the run-loop streamer, the STOMP streamer factory and the
     * follow HTTP client.
     */
    private Provider<JsonResponseConverterImpl> jsonResponseConverterImplProvider;

    /**
     * Array converter used here only by the follow HTTP client.
     */
    private Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider;

    /**
     * Main REST client. The transaction, watchlist, quote alert, instrument, token, dxscript and
     * timestamp services are all built on it.
     */
    private Provider<TwHttpClient> twHttpClientProvider;

    /**
     * Session service used by the streamer manager, the keep-alive manager and the session
     * manager.
     */
    private Provider<TwSessionService> twSessionServiceProvider;

    /**
     * Parser that feeds MarketMetricHandler.
     */
    private Provider<TwMarketMetricsParser> twMarketMetricsParserProvider;

    /**
     * Snapshot service passed to the ancillary streamer alongside the market metric handler.
     */
    private Provider<TwMarketMetricQuoteSnapshotService> twMarketMetricQuoteSnapshotServiceProvider;

    /**
     * JSON builder factory used by the run-loop streamer, the watchlist service and the quote
     * alert service to build request bodies.
     */
    private Provider<JsonBuilderFactoryImpl> jsonBuilderFactoryImplProvider;

    /**
     * WebSocket factory shared by the run-loop streamer and the STOMP streamer factory, so both
     * kinds of connection come from one source.
     */
    private Provider<WebSocketClientFactory> provideWebSocketFactoryProvider;

    /**
     * Quote service reached by market metric handling, active trader, analysis, order entry, curve
     * quote rendering and the metrics streamer manager.
     */
    private Provider<QuoteService> provideQuoteServiceProvider;

    /**
     * Quote streamer used by the session manager and by chart indicator wiring.
     */
    private Provider<DxQuoteStreamer> provideQuoteStreamerProvider;

    /**
     * Session for the follow feed, held apart from the trading session and used by the follow HTTP
     * client and the follow manager.
     */
    private Provider<FollowSession> followSessionProvider;

    /**
     * Preference manager passed to the session manager and the dashboard view.
     */
    private Provider<PreferenceManager> preferenceManagerProvider;

    /**
     * Second TwHttpClient provider. In this method only the symbol search service uses it.
     */
    private Provider<TwHttpClient> providesVastHttpClientProvider;

    /**
     * Complex order entry service. OrderEntryController receives it re-typed as
     * ComplexOrderEntryService.
     */
    private Provider<TwComplexOrderEntryService> twComplexOrderEntryServiceProvider;

    /**
     * Loading state shared by the order entry controller, the analysis and stock-leg helpers, and
     * every curve state and flag.
     */
    private Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

    /**
     * Tracker shared by the curve distribution, analysis, order entry and ITM helper wiring.
     */
    private Provider<MarketChangedTracker> marketChangedTrackerProvider;

    /**
     * Tracker of structure changes, read by the curve distribution, analysis, order entry and
     * visible-curve wiring.
     */
    private Provider<StructureChangedTracker> structureChangedTrackerProvider;

    /**
     * Broker details given only to MainTradingController here.
     */
    private Provider<BrokerDetails> provideBrokerDetailsProvider;

    private Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider;

    private Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

    private Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

    private Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider;

    private Provider<TwOrderStatusParser> twOrderStatusParserProvider;

    /**
     * Selected accounts manager used by the watchlist managers and the account preference manager.
     */
    private Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

    /**
     * Statistics update manager shared by the position message handler, crypto positions and the
     * main trading controller.
     */
    private Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

    private Provider<TwAmarginationService> twAmarginationServiceProvider;

    private Provider<TwComplexOrderStatusParser> twComplexOrderStatusParserProvider;

    private Provider<TwComplexOrderStatusService> twComplexOrderStatusServiceProvider;

    private Provider<TwAccountService> twAccountServiceProvider;

    /**
     * Throttled AccountService handed to the streamer manager and the order entry controller.
     */
    private Provider<AccountService> provideThrottledAccountServiceProvider;

    private Provider<OrderEntryService> provideOrderEntryServiceProvider;

    /**
     * Monitor given to OrderMessageHandler. The handler cannot be built before this field is set.
     */
    private Provider<OrderStatusesMonitor> provideOrderStatusesMonitorProvider;

    private Provider<OrderEntryManager> orderEntryManagerProvider;

    private Provider<OrderEntryStrategyState> orderEntryStrategyStateProvider;

    /**
     * Selected security manager shared by active trader, order entry, recent symbols, quote
     * alerts, micro frontends and the main trading controller.
     */
    private Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

    private Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider;

    private Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

    private Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider;

    private Provider<UnderlyingPositionEntriesMapManager> provideUnderlyingPositionEntriesMapManagerProvider;

    /**
     * Unified accounts manager. In this method it is passed only to the streamer manager.
     */
    private Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

    /**
     * Unified accounts controller used by active trader, analysis, crypto, order entry, the
     * session manager and the main trading controller.
     */
    private Provider<UnifiedAccountsController> unifiedAccountsControllerProvider;

    private Provider<OptionStatisticsManager> optionStatisticsManagerProvider;

    private Provider<OrderEntryPermutator> orderEntryPermutatorProvider;

    /**
     * Assigned at the start of initialize2 so that the quote alert streamer and the streamer
     * manager can take it.
     */
    private Provider<TwRunLoopWebSocketStreamer> twRunLoopWebSocketStreamerProvider;

    /**
     * Assigned inside initialize2 just before OrderChainMessageHandler, its only consumer here.
     */
    private Provider<OrderChainParser> orderChainParserProvider;

    /**
     * Assigns the remaining providers in dependency order. Each factory's create() captures the
     * current value of the provider fields it is given, so every field must be assigned before the
     * line that passes it; moving a line above its inputs would hand null into that factory.
     * Fields such as the session, HTTP client and order entry state providers must already be set
     * when this runs. No object is constructed here, only provider chains.
     */
    private void initialize2() {
      // Placed first because the quote alert streamer and the streamer manager both take this
      // provider. SingleCheck memoizes it, so every consumer gets the same streamer once it has
      // been built.
      this.twRunLoopWebSocketStreamerProvider = SingleCheck.provider(
          (Provider) TwRunLoopWebSocketStreamer_Factory.create(
              provideWebSocketFactoryProvider,
              jsonBuilderFactoryImplProvider,
              jsonResponseConverterImplProvider,
              DaggerDesktopAppConfig.this.providesTwEnvironmentProvider,
              provideDesktopTwSessionProvider,
              DaggerDesktopAppConfig.this.provideRunLoopProvider,
              DaggerDesktopAppConfig.this.desktopPlatformDetailsProvider,
              DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider,
              DaggerDesktopAppConfig.this.asyncTaskServiceProvider));
      // Wraps the factory in SingleCheck. The first get() builds the service from the REST client
      // and the async task service, and later calls return the cached instance.
      this.twLastStateTimestampServiceProvider =
          SingleCheck.provider(
              (Provider) TwLastStateTimestampService_Factory.create(
                  twHttpClientProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider));
      // A single STOMP streamer factory serves both the ancillary streamer and the follow streamer
      // further down. It must be assigned before both of them.
      this.stompStreamerFactoryProvider =
          SingleCheck.provider(
              (Provider) StompStreamerFactory_Factory.create(
                  provideWebSocketFactoryProvider,
                  jsonResponseConverterImplProvider,
                  DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider,
                  DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // Combines the quote service with the market metrics parser. The ancillary streamer is this
      // handler's only consumer here.
      this.marketMetricHandlerProvider =
          SingleCheck.provider(
              (Provider) MarketMetricHandler_Factory.create(
                  provideQuoteServiceProvider, twMarketMetricsParserProvider));
      // This streamer is used three ways: as the MarketMetricsStreamerManager input, passed
      // directly to the streamer manager, and re-typed as MarketMetricsStreamer for
      // MainTradingController. All three get the same memoized object.
      this.twAncillaryStreamerProvider =
          SingleCheck.provider(
              (Provider) TwAncillaryStreamer_Factory.create(
                  DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider,
                  stompStreamerFactoryProvider,
                  DaggerDesktopAppConfig.this.providesTwEnvironmentProvider,
                  marketMetricHandlerProvider,
                  DaggerDesktopAppConfig.this.provideRunLoopProvider,
                  twMarketMetricQuoteSnapshotServiceProvider));
      // Needs the order status parser, the statuses monitor and the complex order status service.
      // All three must be assigned before this line or the factory captures null.
      this.orderMessageHandlerProvider =
          SingleCheck.provider(
              (Provider) OrderMessageHandler_Factory.create(
                  DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider,
                  provideDesktopTwSessionProvider,
                  twOrderStatusParserProvider,
                  provideOrderStatusesMonitorProvider,
                  twComplexOrderStatusServiceProvider));
      // Complex order handler built from the session and the complex order status parser. Only the
      // handler collection at 412 consumes it.
      this.complexOrderMessageHandlerProvider =
          SingleCheck.provider(
              (Provider) ComplexOrderMessageHandler_Factory.create(
                  DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider,
                  provideDesktopTwSessionProvider,
                  twComplexOrderStatusParserProvider));
      // Position handler tied to the account statistics update manager, which is also shared with
      // crypto positions and the main trading controller.
      this.currentPositionMessageHandlerProvider =
          SingleCheck.provider(
              (Provider) CurrentPositionMessageHandler_Factory.create(
                  DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider,
                  provideDesktopTwSessionProvider,
                  accountStatisticsUpdateManagerProvider));
      // The parser factory takes no arguments. SingleCheck still keeps one parser for the trading
      // status handler below.
      this.twTradingStatusParserProvider =
          SingleCheck.provider((Provider) TwTradingStatusParser_Factory.create());
      // Trading status handler. It must follow the parser assignment above because it captures
      // that provider.
      this.tradingStatusMessageHandlerProvider =
          SingleCheck.provider(
              (Provider) TradingStatusMessageHandler_Factory.create(
                  DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider,
                  provideDesktopTwSessionProvider,
                  twTradingStatusParserProvider));
      // Dependency-free balance parser, assigned right before the balance handler that captures
      // it.
      this.twBalanceParserProvider =
          SingleCheck.provider((Provider) TwBalanceParser_Factory.create());
      // Balance handler joining the session with the balance parser, and one of the ten entries
      // gathered at 412.
      this.accountBalanceMessageHandlerProvider =
          SingleCheck.provider(
              (Provider) AccountBalanceMessageHandler_Factory.create(
                  DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider,
                  provideDesktopTwSessionProvider,
                  twBalanceParserProvider));
      // Handler that depends only on the session provider.
      this.lastAccountStateHandlerProvider =
          SingleCheck.provider(
              (Provider) LastAccountStateHandler_Factory.create(
                  provideDesktopTwSessionProvider));
      // Public watchlist service on the shared REST client. It is reused by the nested manager and
      // the watchlist service module below.
      this.twPublicWatchlistServiceProvider =
          SingleCheck.provider(
              (Provider) TwPublicWatchlistService_Factory.create(twHttpClientProvider));
      // Watchlist service that also takes the JSON builder factory. It feeds both the nested
      // manager and the module-provided service at 694.
      this.twWatchlistServiceProvider =
          SingleCheck.provider(
              (Provider) TwWatchlistService_Factory.create(
                  twHttpClientProvider, jsonBuilderFactoryImplProvider));
      // Nested watchlist manager over the public and private watchlist services.
      // ActiveTraderWatchlistController and MainTradingController take it directly, and the
      // public-watchlists path reaches it through the wrapper below.
      this.nestedWatchlistsManagerProvider =
          SingleCheck.provider(
              (Provider) NestedWatchlistsManager_Factory.create(
                  provideDesktopTwSessionProvider,
                  twPublicWatchlistServiceProvider,
                  twWatchlistServiceProvider,
                  selectedAccountsManagerProvider,
                  DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // DoubleCheck wraps the SingleCheck provider with locking. Once the inner SingleCheck has
      // cached its manager, this provider and nestedWatchlistsManagerProvider return the same
      // object.
      this.providePublicWatchlistsManagerProvider =
          DoubleCheck.provider(nestedWatchlistsManagerProvider);
      // Handler that receives the DoubleCheck-wrapped manager rather than the raw nested provider.
      this.publicWatchlistsMessageHandlerProvider =
          SingleCheck.provider(
              (Provider) PublicWatchlistsMessageHandler_Factory.create(
                  providePublicWatchlistsManagerProvider));
      // Built on the run-loop WebSocket streamer. The handler collection, the streamer manager and
      // QuoteAlertsManager all take this provider, so they share one quote alert streamer.
      this.twQuoteAlertStreamerProvider =
          SingleCheck.provider(
              (Provider) TwQuoteAlertStreamer_Factory.create(
                  twRunLoopWebSocketStreamerProvider));
      // Year gain summary handler needing only logging and the session.
      this.underlyingYearGainSummaryMessageHandlerProvider =
          SingleCheck.provider(
              (Provider) UnderlyingYearGainSummaryMessageHandler_Factory.create(
                  DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider,
                  provideDesktopTwSessionProvider));
      // The order chain parser depends only on the session. It is assigned here because the
      // handler on the next statement captures it.
      this.orderChainParserProvider =
          SingleCheck.provider(
              (Provider) OrderChainParser_Factory.create(provideDesktopTwSessionProvider));
      // Order chain handler, the last input to the handler collection below.
      this.orderChainMessageHandlerProvider =
          SingleCheck.provider(
              (Provider) OrderChainMessageHandler_Factory.create(orderChainParserProvider));
      // The module method receives ten providers and yields a collection of streamer event
      // handlers. SingleCheck caches that collection, so repeated set builds reuse the same
      // handler objects.
      this.provideTwStreamerEventHandlersProvider =
          SingleCheck.provider(
              (Provider) BaseTwTradingUiModule_ProvideTwStreamerEventHandlersFactory.create(
                  orderMessageHandlerProvider,
                  complexOrderMessageHandlerProvider,
                  currentPositionMessageHandlerProvider,
                  tradingStatusMessageHandlerProvider,
                  accountBalanceMessageHandlerProvider,
                  lastAccountStateHandlerProvider,
                  publicWatchlistsMessageHandlerProvider,
                  twQuoteAlertStreamerProvider,
                  underlyingYearGainSummaryMessageHandlerProvider,
                  orderChainMessageHandlerProvider));
      // Transaction service on the shared REST client, used only by TransactionManager here.
      this.twTransactionServiceProvider =
          SingleCheck.provider(
              (Provider) TwTransactionService_Factory.create(twHttpClientProvider));
      // Selection state for transactions. Its factory takes no inputs.
      this.selectedTransactionsManagerProvider =
          SingleCheck.provider((Provider) SelectedTransactionsManager_Factory.create());
      // Platform width getter from the module. The factory's own type already fits the field, so
      // it is wrapped without a raw cast.
      this.providesPlatformWidthGetterProvider =
          SingleCheck.provider(
              TwBouleUiModule_ProvidesPlatformWidthGetterFactory.create());
      // Text bundle factory shared by column metadata, the paginated columns manager and the
      // transaction manager.
      this.bouleColumnTextBundleFactoryProvider =
          SingleCheck.provider(
              (Provider) BouleColumnTextBundleFactory_Factory.create());
      // Column metadata built from the width getter and the text bundle factory, both assigned
      // just above.
      this.bouleColumnMetaFactoryProvider =
          SingleCheck.provider(
              (Provider) BouleColumnMetaFactory_Factory.create(
                  providesPlatformWidthGetterProvider,
                  bouleColumnTextBundleFactoryProvider));
      // Paginated column manager for transactions, combining the run loop with the two column
      // helpers.
      this.transactionPaginatedColumnsManagerProvider =
          SingleCheck.provider(
              (Provider) TransactionPaginatedColumnsManager_Factory.create(
                  DaggerDesktopAppConfig.this.provideRunLoopProvider,
                  bouleColumnMetaFactoryProvider,
                  bouleColumnTextBundleFactoryProvider));
      // Transaction manager assembled from the transaction service, the selection and column
      // managers and the text bundle. It must exist before the live updater, which captures it.
      this.transactionManagerProvider =
          SingleCheck.provider(
              (Provider) TransactionManager_Factory.create(
                  twTransactionServiceProvider,
                  DaggerDesktopAppConfig.this.asyncTaskServiceProvider,
                  provideDesktopTwSessionProvider,
                  selectedTransactionsManagerProvider,
                  DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider,
                  transactionPaginatedColumnsManagerProvider,
                  provideDesktopTwSessionProvider,
                  bouleColumnTextBundleFactoryProvider));
      // Live updater over the transaction manager. It joins the handler set individually rather
      // than through the module collection.
      this.liveTransactionsUpdaterProvider =
          SingleCheck.provider(
              (Provider) LiveTransactionsUpdater_Factory.create(transactionManagerProvider));
      // SetFactory.builder(1, 1) is sized for one individual provider and one collection provider,
      // and build() merges them. If the collection yields ten distinct handlers, get() returns a
      // set of eleven. The set is not memoized: each get() builds a new unmodifiable set, but its
      // elements come from memoized providers, so they are the same objects each time.
      this.setOfTwStreamerEventHandlerProvider =
          (Provider) SetFactory.builder(1, 1)
              .addCollectionProvider(provideTwStreamerEventHandlersProvider)
              .addProvider(liveTransactionsUpdaterProvider)
              .build();
      // The session provider is re-typed from DesktopTwSession to AppTwSession by casting through
      // the raw Provider type. The compiler checks nothing at that cast, and the session object is
      // only checked where it is used. The merged handler set and the quote alert streamer are
      // both handed in here.
      this.desktopTwStreamerManagerProvider =
          SingleCheck.provider(
              DesktopTwStreamerManager_Factory.create(
                  DaggerDesktopAppConfig.this.provideRunLoopProvider,
                  DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider,
                  twRunLoopWebSocketStreamerProvider,
                  (Provider<AppTwSession>) (Provider) provideDesktopTwSessionProvider,
                  provideThrottledAccountServiceProvider,
                  unifiedAccountsManagerProvider,
                  twLastStateTimestampServiceProvider,
                  twAncillaryStreamerProvider,
                  twSessionServiceProvider,
                  setOfTwStreamerEventHandlerProvider,
                  twQuoteAlertStreamerProvider));
      // Locked wrapper over the SingleCheck streamer manager. OrderEntryController takes this
      // wrapper, while DesktopTwSessionManager takes desktopTwStreamerManagerProvider directly.
      this.provideStreamerManagerProvider =
          DoubleCheck.provider(
              desktopTwStreamerManagerProvider);
      // Adapter built from the outer AppSession alone. OrderEntryController is its only consumer
      // here.
      this.orderEntryPreferenceAdapterProvider =
          SingleCheck.provider(
              OrderEntryPreferenceAdapter_Factory.create(
                  DaggerDesktopAppConfig.this.provideAppSessionProvider));
      // Remote desktop preferences come from the trading session and are wrapped directly in
      // DoubleCheck. Active trader, analysis graphics and analysis, selected security, the
      // dashboard and the center header all read this one provider.
      this.provideRemoteDesktopPreferencesProvider =
          DoubleCheck.provider(
              TwCommonModule_ProvideRemoteDesktopPreferencesFactory
                  .create(provideDesktopTwSessionProvider));
      // Watchlist controller combining the remote preferences with the nested watchlist manager
      // assigned at 383.
      this.activeTraderWatchlistControllerProvider =
          SingleCheck.provider(
              ActiveTraderWatchlistController_Factory.create(
                  provideRemoteDesktopPreferencesProvider,
                  nestedWatchlistsManagerProvider));
      // Underlying entry manager for active trader. It needs quote, order entry, async and
      // leg-helper providers that must be assigned before this method runs.
      this.activeTraderUnderlyingEntryManagerProvider =
          SingleCheck.provider(
              (Provider) ActiveTraderUnderlyingEntryManager_Factory.create(
                  provideQuoteServiceProvider,
                  selectedSecurityManagerProvider,
                  provideDesktopTwSessionProvider,
                  DaggerDesktopAppConfig.this.provideAppSessionProvider,
                  provideOrderEntryServiceProvider,
                  DaggerDesktopAppConfig.this.asyncTaskServiceProvider,
                  orderEntryLegHelperProvider));
      // Active trader controller. It must come after its watchlist controller and underlying entry
      // manager, because create() captures those fields.
      this.activeTraderControllerProvider =
          SingleCheck.provider(
              ActiveTraderController_Factory.create(
                  orderEntryManagerProvider,
                  activeTraderWatchlistControllerProvider,
                  activeTraderUnderlyingEntryManagerProvider,
                  unifiedAccountsControllerProvider,
                  DaggerDesktopAppConfig.this.provideAppSessionProvider,
                  provideRemoteDesktopPreferencesProvider));
      // Distribution state for the curve. It reads loading, option chain, structure and market
      // trackers and the position entries map, and is later shared by analysis and the
      // visible-curve state.
      this.curveDistributionStateProvider =
          SingleCheck.provider(
              (Provider) CurveDistributionState_Factory.create(
                  orderEntryLoadingStateProvider,
                  orderEntryOptionChainStateProvider,
                  DaggerDesktopAppConfig.this.provideRunLoopProvider,
                  structureChangedTrackerProvider,
                  marketChangedTrackerProvider,
                  provideUnderlyingPositionEntriesMapManagerProvider));
      // Security entries for analysis, drawn from the unified accounts controller, the order entry
      // manager and the structure tracker.
      this.analysisSecurityEntriesStateProvider =
          SingleCheck.provider(
              AnalysisSecurityEntriesState_Factory.create(
                  unifiedAccountsControllerProvider,
                  orderEntryManagerProvider,
                  structureChangedTrackerProvider));
      // Graphics state that depends only on the remote desktop preferences.
      this.analysisGraphicsStateProvider =
          SingleCheck.provider(
              AnalysisGraphicsState_Factory.create(
                  provideRemoteDesktopPreferencesProvider));
      // Analysis manager with twelve inputs. Its assignment follows the curve distribution,
      // security entries and graphics states, which it captures.
      this.analysisManagerProvider =
          SingleCheck.provider(
              AnalysisManager_Factory.create(
                  orderEntryManagerProvider,
                  curveDistributionStateProvider,
                  orderEntryLoadingStateProvider,
                  orderEntryPricingStateProvider,
                  structureChangedTrackerProvider,
                  orderEntryOptionChainStateProvider,
                  analysisSecurityEntriesStateProvider,
                  marketChangedTrackerProvider,
                  analysisGraphicsStateProvider,
                  provideRemoteDesktopPreferencesProvider,
                  orderEntryStatisticsStateProvider,
                  provideQuoteServiceProvider));
      // Crypto positions manager built on account statistics and the session.
      this.cryptoPositionsManagerProvider =
          SingleCheck.provider(
              (Provider) CryptoPositionsManager_Factory.create(
                  accountStatisticsUpdateManagerProvider,
                  provideDesktopTwSessionProvider));
      // Shared crypto controller. OrderEntryController and StartOrderHelper take the same
      // provider, so both see one instance.
      this.sharedCryptoTradingControllerProvider =
          SingleCheck.provider(
              SharedCryptoTradingController_Factory.create(
                  DaggerDesktopAppConfig.this.desktopEventBusProvider,
                  cryptoPositionsManagerProvider,
                  unifiedAccountsControllerProvider));
      // Stock leg helper combining the order entry manager with the pricing and loading states.
      this.stockLegHelperProvider =
          SingleCheck.provider(
              (Provider) StockLegHelper_Factory.create(
                  orderEntryManagerProvider,
                  orderEntryPricingStateProvider,
                  orderEntryLoadingStateProvider));
      // Focus manager. It must follow the stock leg helper, whose provider it captures.
      this.orderEntryFocusManagerProvider =
          SingleCheck.provider(
              (Provider) OrderEntryFocusManager_Factory.create(
                  stockLegHelperProvider, orderEntryManagerProvider));
      // The largest consumer in this method. Every provider it receives is assigned either earlier
      // here or before initialize2 runs. It gets the locked streamer manager wrapper and the
      // complex order entry service re-typed through a raw cast. It is then passed on to
      // RightSidebarController and StartOrderHelper.
      this.orderEntryControllerProvider =
          SingleCheck.provider(
              OrderEntryController_Factory.create(
                  DaggerDesktopAppConfig.this.provideAppSessionProvider,
                  DaggerDesktopAppConfig.this.desktopPreferencesProvider,
                  (Provider<ComplexOrderEntryService>) (Provider) twComplexOrderEntryServiceProvider,
                  orderEntryManagerProvider,
                  provideDesktopTwSessionProvider,
                  structureChangedTrackerProvider,
                  marketChangedTrackerProvider,
                  orderEntryStrategyStateProvider,
                  selectedSecurityManagerProvider,
                  orderEntryPricingStateProvider,
                  orderEntryTimeInForceStateProvider,
                  orderEntryMutationHelperProvider,
                  orderEntryLoadingStateProvider,
                  orderEntryStatisticsStateProvider,
                  unifiedAccountsControllerProvider,
                  orderEntryLegSelectionTrackerProvider,
                  optionStatisticsManagerProvider,
                  orderEntryPermutatorProvider,
                  provideStreamerManagerProvider,
                  provideThrottledAccountServiceProvider,
                  DaggerDesktopAppConfig.this.desktopEventBusProvider,
                  orderEntryOptionChainStateProvider,
                  provideQuoteServiceProvider,
                  orderEntryPreferenceAdapterProvider,
                  orderEntryLegHelperProvider,
                  activeTraderControllerProvider,
                  analysisManagerProvider,
                  sharedCryptoTradingControllerProvider,
                  orderEntryFocusManagerProvider));
      // Token service for the quote streamer on the shared REST client. The session manager
      // consumes it.
      this.twQuoteStreamerTokenServiceProvider =
          SingleCheck.provider(
              (Provider) TwQuoteStreamerTokenService_Factory.create(
                  twHttpClientProvider));
      // Instruments service using the REST client and the async task service.
      this.twInstrumentsServiceProvider =
          SingleCheck.provider(
              (Provider) TwInstrumentsService_Factory.create(
                  twHttpClientProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider));
      // Keep-alive manager driven by the session service and async tasks. It is consumed by
      // DesktopTwSessionManager.
      this.twSessionKeepAliveManagerProvider =
          SingleCheck.provider(
              (Provider) TwSessionKeepAliveManager_Factory.create(
                  twSessionServiceProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider));
      // Account preference manager combining the app session, trading session, selected accounts
      // and run loop.
      this.accountPreferenceManagerProvider =
          SingleCheck.provider(
              (Provider) AccountPreferenceManager_Factory.create(
                  DaggerDesktopAppConfig.this.provideAppSessionProvider,
                  provideDesktopTwSessionProvider,
                  selectedAccountsManagerProvider,
                  DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // The follow feed environment takes no inputs. DoubleCheck makes its creation locked, and it
      // is shared by the follow HTTP client and the follow streamer.
      this.provideFollowFeedEnvironmentProvider =
          DoubleCheck.provider(
              TwDesktopTradingModule_ProvideFollowFeedEnvironmentFactory
                  .create());
      // Follow HTTP client that reuses the OkHttp client and JSON converters of the trading side
      // but has its own environment and FollowSession. Session failures go to the outer
      // invalid-session handler.
      this.followHttpClientProvider =
          SingleCheck.provider(
              (Provider) FollowHttpClient_Factory.create(
                  provideFollowFeedEnvironmentProvider,
                  okHttpClientImplProvider,
                  jsonResponseConverterImplProvider,
                  jsonArrayResponseConverterProvider,
                  followSessionProvider,
                  DaggerDesktopAppConfig.this.desktopInvalidSessionHandlerProvider,
                  DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider));
      // Trader service on the follow HTTP client, used by the streamer manager and the follow
      // manager.
      this.traderServiceProvider =
          SingleCheck.provider((Provider) TraderService_Factory.create(followHttpClientProvider));
      // Follow streamer sharing the STOMP streamer factory assigned at 316 with the ancillary
      // streamer.
      this.followStreamerProvider =
          SingleCheck.provider(
              (Provider) FollowStreamer_Factory.create(
                  provideFollowFeedEnvironmentProvider,
                  stompStreamerFactoryProvider));
      // Trader streamer manager joining the trader service and the follow streamer on the run
      // loop.
      this.traderStreamerManagerProvider =
          SingleCheck.provider(
              (Provider) TraderStreamerManager_Factory.create(
                  traderServiceProvider,
                  followStreamerProvider,
                  DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // User service on the same follow HTTP client.
      this.userServiceProvider =
          SingleCheck.provider((Provider) UserService_Factory.create(followHttpClientProvider));
      // Follow manager. It must come after the trader streamer manager, the trader service and the
      // user service, all of which it captures.
      this.followManagerProvider =
          SingleCheck.provider(
              (Provider) FollowManager_Factory.create(
                  traderStreamerManagerProvider,
                  traderServiceProvider,
                  followSessionProvider,
                  DaggerDesktopAppConfig.this.provideRunLoopProvider,
                  userServiceProvider));
      // Recent symbols manager fed by the selected security manager.
      this.recentSymbolsManagerProvider =
          SingleCheck.provider(
              (Provider) RecentSymbolsManager_Factory.create(selectedSecurityManagerProvider));
      // Selected security controller. It is shared by the session manager, symbol search and the
      // center header.
      this.selectedSecurityControllerProvider =
          SingleCheck.provider(
              SelectedSecurityController_Factory.create(
                  selectedSecurityManagerProvider,
                  DaggerDesktopAppConfig.this.desktopPreferencesProvider,
                  recentSymbolsManagerProvider,
                  provideRemoteDesktopPreferencesProvider));
      // Session manager with eighteen inputs, wrapped in DoubleCheck so it is created under a
      // lock. It takes the SingleCheck streamer manager provider rather than the DoubleCheck
      // wrapper, and it must follow the follow manager, keep-alive, token and instruments
      // providers that it captures.
      this.desktopTwSessionManagerProvider =
          DoubleCheck.provider(
              DesktopTwSessionManager_Factory.create(
                  DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider,
                  twAccountServiceProvider,
                  twSessionServiceProvider,
                  desktopTwStreamerManagerProvider,
                  twQuoteStreamerTokenServiceProvider,
                  twInstrumentsServiceProvider,
                  provideDesktopTwSessionProvider,
                  DaggerDesktopAppConfig.this.desktopEventBusProvider,
                  DaggerDesktopAppConfig.this.desktopPreferencesProvider,
                  provideQuoteStreamerProvider,
                  twSessionKeepAliveManagerProvider,
                  accountPreferenceManagerProvider,
                  unifiedAccountsControllerProvider,
                  followManagerProvider,
                  DaggerDesktopAppConfig.this.snowPlowTrackerProvider,
                  preferenceManagerProvider,
                  selectedSecurityControllerProvider,
                  twAmarginationServiceProvider));
      // Metrics streamer manager pairing the quote service with the ancillary streamer.
      this.marketMetricsStreamerManagerProvider =
          SingleCheck.provider(
              (Provider) MarketMetricsStreamerManager_Factory.create(
                  provideQuoteServiceProvider,
                  twAncillaryStreamerProvider));
      // Module-built watchlist service combining the private and public watchlist services on the
      // run loop. Only WatchlistsManager consumes it.
      this.provideTwWatchlistServiceProvider =
          SingleCheck.provider(
              (Provider) TwTradingModule_ProvideTwWatchlistServiceFactory.create(
                  twWatchlistServiceProvider,
                  twPublicWatchlistServiceProvider,
                  DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // Watchlists manager, distinct from the nested manager. Both are passed to
      // MainTradingController.
      this.watchlistsManagerProvider =
          SingleCheck.provider(
              (Provider) WatchlistsManager_Factory.create(
                  DaggerDesktopAppConfig.this.provideRunLoopProvider,
                  provideDesktopTwSessionProvider,
                  selectedAccountsManagerProvider,
                  provideTwWatchlistServiceProvider));
      // Sidebar controller that takes the order entry controller provider, so it must follow the
      // assignment at 570.
      this.rightSidebarControllerProvider =
          SingleCheck.provider(
              RightSidebarController_Factory.create(
                  DaggerDesktopAppConfig.this.desktopPreferencesProvider,
                  DaggerDesktopAppConfig.this.provideAppSessionProvider,
                  orderEntryControllerProvider));
      // Quote alert REST service on the shared client and the JSON builder factory.
      this.twQuoteAlertServiceProvider =
          SingleCheck.provider(
              (Provider) TwQuoteAlertService_Factory.create(
                  twHttpClientProvider, jsonBuilderFactoryImplProvider));
      // Alerts manager combining the REST service with the streamed alerts from the quote alert
      // streamer.
      this.quoteAlertsManagerProvider =
          SingleCheck.provider(
              (Provider) QuoteAlertsManager_Factory.create(
                  twQuoteAlertServiceProvider,
                  twQuoteAlertStreamerProvider,
                  DaggerDesktopAppConfig.this.provideRunLoopProvider,
                  selectedSecurityManagerProvider));
      // Dxscript service on the shared REST client, consumed by the script manager below.
      this.twDxscriptServiceProvider =
          SingleCheck.provider(
              (Provider) TwDxscriptService_Factory.create(twHttpClientProvider));
      // Script manager over the dxscript service. No raw cast is needed because its factory type
      // matches the field.
      this.twDxScriptManagerProvider =
          SingleCheck.provider(
              TwDxScriptManager_Factory.create(twDxscriptServiceProvider));
      // Default indicators factory from the chart module. It takes no inputs.
      this.providesDefaultIndicatorsFactoryProvider =
          SingleCheck.provider(
              DxChartModule_ProvidesDefaultIndicatorsFactoryFactory.create());
      // Chart indicators built from the quote streamer, the script manager and the default
      // indicator factory.
      this.providesIndicatorsProvider =
          SingleCheck.provider(
              DxChartModule_ProvidesIndicatorsFactory.create(
                  provideQuoteStreamerProvider,
                  twDxScriptManagerProvider,
                  providesDefaultIndicatorsFactoryProvider));
      // Web view service, which depends only on the trading session.
      this.webViewServiceProvider =
          SingleCheck.provider(
              (Provider) WebViewService_Factory.create(provideDesktopTwSessionProvider));
      // Web view factory backed by the outer background executor.
      this.webViewFactoryProvider =
          SingleCheck.provider(
              WebViewFactory_Factory.create(DaggerDesktopAppConfig.this.provideBackgroundExecutorServiceProvider));
      // Not wrapped in a check, so every get() constructs a new helper. Its web view, selected
      // security and micro frontend manager dependencies remain memoized and shared.
      this.microFrontendHelperProvider =
          MicroFrontendHelper_Factory.create(
              webViewServiceProvider,
              selectedSecurityManagerProvider,
              webViewFactoryProvider,
              DaggerDesktopAppConfig.this.provideMicroFrontendBaseUrlProvider,
              DaggerDesktopAppConfig.this.microFrontendManagerProvider);
      // The _Impl step adapts the per-call helper factory into factoryProvider2, the factory
      // object that DashboardView receives. Each helper that factory creates is a new instance.
      this.factoryProvider2 =
          MicroFrontendHelper_Factory_Impl.create(microFrontendHelperProvider);
      // Dashboard view, memoized, built from remote preferences, the helper factory, the
      // preference manager and the app session.
      this.dashboardViewProvider =
          SingleCheck.provider(
              DashboardView_Factory.create(
                  provideRemoteDesktopPreferencesProvider,
                  factoryProvider2,
                  preferenceManagerProvider,
                  DaggerDesktopAppConfig.this.provideAppSessionProvider));
      // Unscoped, so every get() builds a new popup. All popups share the memoized DashboardView
      // and the window dimension manager.
      this.dashboardPopupProvider =
          DashboardPopup_Factory.create(
              dashboardViewProvider, DaggerDesktopAppConfig.this.windowDimensionManagerProvider);
      // Unscoped controller. Each get() creates a controller with a new popup from the provider
      // above.
      this.dashboardControllerProvider =
          DashboardController_Factory.create(
              dashboardPopupProvider, provideRemoteDesktopPreferencesProvider);
      // Main trading controller. The session manager and the ancillary streamer are re-typed
      // through raw casts into the TwSessionManager and MarketMetricsStreamer types its factory
      // expects. Both watchlist managers, the sidebar and the dashboard controller provider are
      // passed in, so this must follow all of them.
      this.mainTradingControllerProvider =
          SingleCheck.provider(
              MainTradingController_Factory.create(
                  marketMetricsStreamerManagerProvider,
                  provideBrokerDetailsProvider,
                  accountStatisticsUpdateManagerProvider,
                  DaggerDesktopAppConfig.this.desktopPreferencesProvider,
                  (Provider<TwSessionManager>) (Provider) desktopTwSessionManagerProvider,
                  (Provider<MarketMetricsStreamer>) (Provider) twAncillaryStreamerProvider,
                  selectedSecurityManagerProvider,
                  watchlistsManagerProvider,
                  nestedWatchlistsManagerProvider,
                  unifiedAccountsControllerProvider,
                  rightSidebarControllerProvider,
                  quoteAlertsManagerProvider,
                  DaggerDesktopAppConfig.this.desktopEventBusProvider,
                  providesIndicatorsProvider,
                  dashboardControllerProvider));
      // Unscoped helper linking order entry with crypto trading. Each get() yields a new helper
      // over the same memoized controllers.
      this.startOrderHelperProvider =
          StartOrderHelper_Factory.create(
              orderEntryControllerProvider,
              sharedCryptoTradingControllerProvider);
      // Symbol search runs on providesVastHttpClientProvider, not on the shared
      // twHttpClientProvider used by the other services.
      this.twSymbolSearchServiceProvider =
          SingleCheck.provider(
              (Provider) TwSymbolSearchService_Factory.create(providesVastHttpClientProvider));
      // Active-futures search field. The search service is re-typed to SymbolSearchService through
      // a raw cast, and the field uses the window dimension manager.
      this.activeFuturesProvider =
          SymbolSearchField_ActiveFutures_Factory.create(
              (Provider<SymbolSearchService>) (Provider) twSymbolSearchServiceProvider,
              DaggerDesktopAppConfig.this.windowDimensionManagerProvider);
      // Unscoped indicator built from the outer JavaFX HostServices.
      this.tradingHaltedIndicatorProvider =
          TradingHaltedIndicator_Factory.create(DaggerDesktopAppConfig.this.hostServicesProvider);
      // Unscoped symbol search. Each get() builds a new one with a new active-futures field and
      // halted indicator.
      this.symbolSearchProvider =
          SymbolSearch_Factory.create(
              activeFuturesProvider,
              tradingHaltedIndicatorProvider,
              selectedSecurityControllerProvider,
              DaggerDesktopAppConfig.this.desktopEventBusProvider);
      // Unscoped center header. Each get() builds a new header with a new symbol search and a new
      // start-order helper.
      this.centerHeaderProvider =
          CenterHeader_Factory.create(
              selectedSecurityControllerProvider,
              startOrderHelperProvider,
              provideRemoteDesktopPreferencesProvider,
              DaggerDesktopAppConfig.this.desktopPreferencesProvider,
              symbolSearchProvider);
      // Visible-curve state that also reads the distribution state assigned at 515. It must follow
      // that line.
      this.curveVisibleStateProvider =
          SingleCheck.provider(
              (Provider) CurveVisibleState_Factory.create(
                  orderEntryLoadingStateProvider,
                  orderEntryOptionChainStateProvider,
                  DaggerDesktopAppConfig.this.provideRunLoopProvider,
                  structureChangedTrackerProvider,
                  curveDistributionStateProvider));
      // A DelegateFactory placeholder lets curveColumnProvider capture a provider before the real
      // curve trading manager provider exists. DelegateFactory.get() fails with
      // IllegalStateException until setDelegate installs the real provider, so no CurveColumn can
      // be built before then.
      this.curveTradingManagerProvider = (Provider) new DelegateFactory();
      // Unscoped column factory capturing the visible-curve state and the placeholder above.
      this.curveColumnProvider =
          CurveColumn_Factory.create(
              curveVisibleStateProvider, curveTradingManagerProvider);
      // Adapts the column factory into curveColumnFactoryProvider, which the ticks state receives
      // for making columns.
      this.curveColumnFactoryProvider =
          CurveColumnFactory_Impl.create(curveColumnProvider);
      // Ticks state, memoized. It is shared by the position and working flags, both full and mini.
      this.curveTicksStateProvider =
          SingleCheck.provider(
              (Provider) CurveTicksState_Factory.create(
                  orderEntryLoadingStateProvider,
                  orderEntryOptionChainStateProvider,
                  DaggerDesktopAppConfig.this.provideRunLoopProvider,
                  curveColumnFactoryProvider));
      // Unscoped renderer, so a new renderer is built on each get() over the shared quote service
      // and visible-curve state.
      this.curveCellQuoteRendererProvider =
          (Provider) CurveCellQuoteRenderer_Factory.create(
              DaggerDesktopAppConfig.this.provideRunLoopProvider,
              provideQuoteServiceProvider,
              curveVisibleStateProvider);
      // Unscoped ITM helper reading the loading state and the market tracker. Only
      // CurvePositionFlag takes it here.
      this.curveITMHelperProvider =
          (Provider) CurveITMHelper_Factory.create(
              DaggerDesktopAppConfig.this.provideRunLoopProvider,
              orderEntryLoadingStateProvider,
              marketChangedTrackerProvider);
      // Unscoped position flag factory. Each flag gets its own ITM helper while sharing the
      // memoized ticks and visible states.
      this.curvePositionFlagProvider =
          CurvePositionFlag_Factory.create(
              curveTicksStateProvider,
              curveVisibleStateProvider,
              DaggerDesktopAppConfig.this.provideRunLoopProvider,
              curveITMHelperProvider);
      // Adapts the flag factory into the position-flag factory provider.
      this.curvePositionFlagFactoryProvider =
          CurvePositionFlagFactory_Impl.create(curvePositionFlagProvider);
      // Unscoped working flag built from the loading, ticks and visible states on the run loop.
      this.curveWorkingFlagProvider =
          CurveWorkingFlag_Factory.create(
              orderEntryLoadingStateProvider,
              curveTicksStateProvider,
              curveVisibleStateProvider,
              DaggerDesktopAppConfig.this.provideRunLoopProvider);
      // Adapts the working-flag factory in the same way as the position flags above.
      this.curveWorkingFlagFactoryProvider =
          CurveWorkingFlagFactory_Impl.create(curveWorkingFlagProvider);
      // Mini position flag. It uses the same ticks and visible states as the full-size flag but no
      // ITM helper.
      this.miniCurvePositionFlagProvider =
          MiniCurvePositionFlag_Factory.create(
              curveTicksStateProvider,
              curveVisibleStateProvider,
              DaggerDesktopAppConfig.this.provideRunLoopProvider);
      // Wraps the mini position flag factory into its _Impl factory provider.
      this.miniCurvePositionFlagFactoryProvider =
          MiniCurvePositionFlagFactory_Impl.create(
              miniCurvePositionFlagProvider);
      // Mini working flag with the same four inputs as the full working flag. No _Impl adaptation
      // follows it here.
      this.miniCurveWorkingFlagProvider =
          MiniCurveWorkingFlag_Factory.create(
              orderEntryLoadingStateProvider,
              curveTicksStateProvider,
              curveVisibleStateProvider,
              DaggerDesktopAppConfig.this.provideRunLoopProvider);
    }

  }
}
