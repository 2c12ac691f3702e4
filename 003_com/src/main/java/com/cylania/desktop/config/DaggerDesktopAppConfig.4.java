/*
 * Wires the desktop trading object graph with Dagger. The outer component holds app-wide
 * providers, and the inner TwConfigImpl builds a second tier of providers on top of them, covering
 * session, HTTP, streaming, order entry, follow, watchlist and curve UI objects. initialize2
 * assigns these providers in dependency order, because each create call stores the provider
 * references the fields hold at that moment. Scoping is chosen per binding: SingleCheck caches one
 * instance per provider, DoubleCheck adds locking, and plain factories build a new object on every
 * get. Streamer event handlers are collected into one set, and the curve trading manager is bound
 * through a DelegateFactory placeholder so curve columns can depend on it before it is set.
 */
package com.cylania.desktop.config;
import com.cylania.desktop.DesktopHttpExceptionHandler;
import com.cylania.desktop.DesktopPlatformDetails;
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
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.trade.service.AccountService;
import com.cylania.trade.service.BrokerDetails;
import com.cylania.trade.service.ComplexOrderEntryService;
import com.cylania.trade.service.OptionChainService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.tw.config.BaseTwTradingUiModule_ProvideTwStreamerEventHandlersFactory;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.config.TwTradingModule_ProvideTwWatchlistServiceFactory;
import com.cylania.tw.config.TwVastModule_ProvidesVastHttpClientFactory;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwAncillaryStreamer_Factory;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwQuoteAlertStreamer_Factory;
import com.cylania.tw.net.TwRunLoopWebSocketStreamer;
import com.cylania.tw.net.TwRunLoopWebSocketStreamer_Factory;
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
import com.cylania.tw.service.TwLastStateTimestampService;
import com.cylania.tw.service.TwLastStateTimestampService_Factory;
import com.cylania.tw.service.TwMarketMetricQuoteSnapshotService;
import com.cylania.tw.service.TwPublicWatchlistService_Factory;
import com.cylania.tw.service.TwQuoteAlertService_Factory;
import com.cylania.tw.service.TwQuoteStreamerTokenService_Factory;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.service.TwSymbolSearchService_Factory;
import com.cylania.tw.service.TwTransactionService_Factory;
import com.cylania.tw.service.TwWatchlistService_Factory;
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
import com.cylania.ui.bind.OrderEntryLegToQuoteAdapter_Factory;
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
import com.cylania.ui.orderEntry.manager.OrderEntryPermutator_Factory;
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

import javafx.application.HostServices;

import javax.inject.Provider;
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
import tasty.ui.orderentry.curve.CurveFlagsState_Factory;
import tasty.ui.orderentry.curve.CurveOptionSliderFactory_Impl;
import tasty.ui.orderentry.curve.CurveOptionSlider_Factory;
import tasty.ui.orderentry.curve.CurvePositionFlagFactory_Impl;
import tasty.ui.orderentry.curve.CurvePositionFlag_Factory;
import tasty.ui.orderentry.curve.CurveTicksState_Factory;
import tasty.ui.orderentry.curve.CurveVisibleState_Factory;
import tasty.ui.orderentry.curve.CurveWorkingFlagFactory_Impl;
import tasty.ui.orderentry.curve.CurveWorkingFlag_Factory;
import tasty.ui.orderentry.curve.MiniCurveOptionSliderFactory_Impl;
import tasty.ui.orderentry.curve.MiniCurveOptionSlider_Factory;
import tasty.ui.orderentry.util.NaturalPriceHelper_Factory;
import tasty.ui.orderentry.util.OrderLegNaturalPriceHelper_Factory;
import tasty.ui.orderentry.util.StockLegHelper_Factory;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

/**
 * Component implementation whose fields hold app-wide providers. The inner TwConfigImpl reads them
 * through DaggerDesktopAppConfig.this, so every TwConfigImpl created by one component shares these
 * provider objects instead of building its own.
 */
public final class DaggerDesktopAppConfig implements DesktopAppConfig {
  /**
   * Local preference source. The order entry, center header, right sidebar and selected security
   * controllers below get this provider, and several of them also get
   * provideRemoteDesktopPreferencesProvider, so local and remote preferences stay separate
   * bindings.
   */
  private Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  private Provider<DesktopEventBus> desktopEventBusProvider;

  private Provider<AppSession> provideAppSessionProvider;

  private Provider<DesktopPlatformDetails> desktopPlatformDetailsProvider;

  /**
   * Environment given to the WebSocket streamer, the ancillary streamer and the vast HTTP client
   * in initialize2.
   */
  private Provider<TwEnvironment> providesTwEnvironmentProvider;

  private Provider<SnowPlowTracker> snowPlowTrackerProvider;

  /**
   * Consumed here only by TradingHaltedIndicator_Factory, which is unscoped, so each indicator
   * calls get on this provider when it is built.
   */
  private Provider<HostServices> hostServicesProvider;

  private Provider<DesktopInvalidSessionHandler> desktopInvalidSessionHandlerProvider;

  /**
   * Run loop shared by most managers, streamers and curve states below; all of them receive this
   * one provider object.
   */
  private Provider<RunLoop> provideRunLoopProvider;

  /**
   * Logger factory passed to the streamers, message handlers, the transaction manager, the follow
   * HTTP client and the session manager.
   */
  private Provider<DoughLoggerFactory> provideDoughLoggerFactoryProvider;

  /**
   * Given to the objects below that do background work, such as the last state timestamp,
   * instrument, keep-alive, transaction and curve flag providers, and the vast HTTP client.
   */
  private Provider<AsyncTaskService> asyncTaskServiceProvider;

  private Provider<DesktopHttpExceptionHandler> desktopHttpExceptionHandlerProvider;

  /**
   * Used in initialize2 only by the active futures symbol search field.
   */
  private Provider<WindowDimensionManager> windowDimensionManagerProvider;

  /**
   * Non-static inner class, so it can read the outer component's providers. Its own fields hold
   * providers whose cached instances are tied to this TwConfigImpl and do not carry over to
   * another instance.
   */
  private final class TwConfigImpl implements TwConfig {
    /**
     * Session provider passed to most handlers and managers below. At the streamer manager it is
     * cast through raw Provider to Provider<AppTwSession>, and that cast is not checked when it
     * compiles.
     */
    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

    private Provider<OkHttpClientImpl> okHttpClientImplProvider;

    private Provider<JsonResponseConverterImpl> jsonResponseConverterImplProvider;

    private Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider;

    /**
     * Shared HTTP client for the watchlist, transaction, quote streamer token, instrument, quote
     * alert, dxscript and last state timestamp services. The vast and follow clients are built
     * separately in initialize2.
     */
    private Provider<TwHttpClient> twHttpClientProvider;

    private Provider<TwSessionService> twSessionServiceProvider;

    private Provider<TwMarketMetricsParser> twMarketMetricsParserProvider;

    private Provider<TwMarketMetricQuoteSnapshotService> twMarketMetricQuoteSnapshotServiceProvider;

    private Provider<JsonBuilderFactoryImpl> jsonBuilderFactoryImplProvider;

    private Provider<WebSocketClientFactory> provideWebSocketFactoryProvider;

    private Provider<QuoteService> provideQuoteServiceProvider;

    private Provider<DxQuoteStreamer> provideQuoteStreamerProvider;

    /**
     * Provider of the nested FuturesContractHelper.Wrapped type. It is passed to the permutator,
     * the order message handler, the active trader entry manager, the analysis manager, the
     * session manager, the indicators factory, active futures and curve ticks state.
     */
    private Provider<FuturesContractHelper.Wrapped> wrappedProvider;

    /**
     * Shared by the follow HTTP client and the follow manager, so both use whatever this provider
     * returns.
     */
    private Provider<FollowSession> followSessionProvider;

    private Provider<PreferenceManager> preferenceManagerProvider;

    private Provider<TwComplexOrderEntryService> twComplexOrderEntryServiceProvider;

    private Provider<OptionChainService> provideOptionChainServiceProvider;

    private Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

    private Provider<MarketChangedTracker> marketChangedTrackerProvider;

    private Provider<StructureChangedTracker> structureChangedTrackerProvider;

    private Provider<BrokerDetails> provideBrokerDetailsProvider;

    private Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider;

    private Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

    private Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

    private Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider;

    private Provider<TwOrderStatusParser> twOrderStatusParserProvider;

    private Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

    /**
     * Fed by the current position message handler. It is read by the crypto positions manager and
     * the main trading controller.
     */
    private Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

    private Provider<TwComplexOrderStatusParser> twComplexOrderStatusParserProvider;

    private Provider<TwComplexOrderStatusService> twComplexOrderStatusServiceProvider;

    private Provider<TwAccountService> twAccountServiceProvider;

    /**
     * Declared as AccountService and given to both the streamer manager and the order entry
     * controller, so those two share this provider.
     */
    private Provider<AccountService> provideThrottledAccountServiceProvider;

    private Provider<OrderEntryService> provideOrderEntryServiceProvider;

    private Provider<PositionClosingService> positionClosingServiceProvider;

    /**
     * Receives order updates through the order message handler built in initialize2 and is also
     * read by the order entry flow.
     */
    private Provider<OrderStatusesMonitor> provideOrderStatusesMonitorProvider;

    private Provider<OrderEntryManager> orderEntryManagerProvider;

    private Provider<OrderEntryStrategyState> orderEntryStrategyStateProvider;

    private Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

    private Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider;

    private Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

    private Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider;

    private Provider<UnderlyingPositionEntriesMapManager> provideUnderlyingPositionEntriesMapManagerProvider;

    private Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

    private Provider<UnifiedAccountsController> unifiedAccountsControllerProvider;

    private Provider<OptionStatisticsManager> optionStatisticsManagerProvider;

    private Provider<OrderEntryPermutator> orderEntryPermutatorProvider;

    private Provider<TwRunLoopWebSocketStreamer> twRunLoopWebSocketStreamerProvider;

    private Provider<TwLastStateTimestampService> twLastStateTimestampServiceProvider;

    /**
     * Second stage of setup. It assigns the remaining providers in an order where every argument
     * field is already set, because a create call stores the reference it is given, and a field
     * assigned later is not seen by factories built earlier. It relies on fields such as
     * provideQuoteServiceProvider, twHttpClientProvider and orderEntryManagerProvider already
     * holding providers when it runs; a factory handed a null field keeps that null. No object is
     * built here; creation happens on the first get of each provider.
     */
    private void initialize2() {
      // SingleCheck caches the first instance it obtains and returns it on later gets. It takes no
      // lock, so concurrent first calls can each build an instance before one is kept. The raw
      // Provider cast lets the factory be stored without the compiler checking its type arguments.
      this.orderEntryPermutatorProvider = SingleCheck.provider((Provider) OrderEntryPermutator_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, provideQuoteServiceProvider, positionClosingServiceProvider, provideOptionChainServiceProvider, orderEntryLegHelperProvider, wrappedProvider));
      // One cached WebSocket streamer per TwConfigImpl. The quote alert streamer and the desktop
      // streamer manager both read this provider, so they share the cached streamer.
      this.twRunLoopWebSocketStreamerProvider = SingleCheck.provider((Provider) TwRunLoopWebSocketStreamer_Factory.create(provideWebSocketFactoryProvider, jsonBuilderFactoryImplProvider, jsonResponseConverterImplProvider, DaggerDesktopAppConfig.this.providesTwEnvironmentProvider, provideDesktopTwSessionProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider, DaggerDesktopAppConfig.this.desktopPlatformDetailsProvider, DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider));
      // Must be assigned before desktopTwStreamerManagerProvider, which stores this provider.
      this.twLastStateTimestampServiceProvider = SingleCheck.provider((Provider) TwLastStateTimestampService_Factory.create(twHttpClientProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider));
      // STOMP streamer factory shared by the ancillary streamer and the follow streamer. It is
      // assigned first because both of those factories store this reference.
      stompStreamerFactoryProvider = SingleCheck.provider((Provider) StompStreamerFactory_Factory.create(provideWebSocketFactoryProvider, jsonResponseConverterImplProvider, DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider));
      marketMetricHandlerProvider = SingleCheck.provider((Provider) MarketMetricHandler_Factory.create(provideQuoteServiceProvider, twMarketMetricsParserProvider));
      // The ancillary streamer takes the market metric handler from the line above. It is later
      // passed to the market metrics streamer manager and, through a raw cast, to the main trading
      // controller as a MarketMetricsStreamer.
      twAncillaryStreamerProvider = SingleCheck.provider((Provider) TwAncillaryStreamer_Factory.create(DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider, stompStreamerFactoryProvider, DaggerDesktopAppConfig.this.providesTwEnvironmentProvider, marketMetricHandlerProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider, twMarketMetricQuoteSnapshotServiceProvider));
      // The order handler passes parsed updates toward the order statuses monitor and the complex
      // order status service, so both must already be set here.
      orderMessageHandlerProvider = SingleCheck.provider((Provider) OrderMessageHandler_Factory.create(DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider, provideDesktopTwSessionProvider, twOrderStatusParserProvider, provideOrderStatusesMonitorProvider, wrappedProvider, twComplexOrderStatusServiceProvider));
      complexOrderMessageHandlerProvider = SingleCheck.provider((Provider) ComplexOrderMessageHandler_Factory.create(DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider, provideDesktopTwSessionProvider, twComplexOrderStatusParserProvider));
      currentPositionMessageHandlerProvider = SingleCheck.provider((Provider) CurrentPositionMessageHandler_Factory.create(DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider, provideDesktopTwSessionProvider, accountStatisticsUpdateManagerProvider));
      // Parser with no dependencies, still cached by SingleCheck so its handler reuses one
      // instance.
      twTradingStatusParserProvider = SingleCheck.provider((Provider) TwTradingStatusParser_Factory.create());
      tradingStatusMessageHandlerProvider = SingleCheck.provider((Provider) TradingStatusMessageHandler_Factory.create(DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider, provideDesktopTwSessionProvider, twTradingStatusParserProvider));
      twBalanceParserProvider = SingleCheck.provider((Provider) TwBalanceParser_Factory.create());
      accountBalanceMessageHandlerProvider = SingleCheck.provider((Provider) AccountBalanceMessageHandler_Factory.create(DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider, provideDesktopTwSessionProvider, twBalanceParserProvider));
      lastAccountStateHandlerProvider = SingleCheck.provider((Provider) LastAccountStateHandler_Factory.create(provideDesktopTwSessionProvider));
      twPublicWatchlistServiceProvider = SingleCheck.provider((Provider) TwPublicWatchlistService_Factory.create(twHttpClientProvider));
      twWatchlistServiceProvider = SingleCheck.provider((Provider) TwWatchlistService_Factory.create(twHttpClientProvider, jsonBuilderFactoryImplProvider));
      // Nested watchlists manager built from both the public and the user watchlist services. It
      // is also read directly by the active trader watchlist controller and the main trading
      // controller.
      nestedWatchlistsManagerProvider = SingleCheck.provider((Provider) NestedWatchlistsManager_Factory.create(provideDesktopTwSessionProvider, twPublicWatchlistServiceProvider, twWatchlistServiceProvider, selectedAccountsManagerProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // DoubleCheck wraps the SingleCheck provider. Its first get takes a lock and calls
      // nestedWatchlistsManagerProvider.get(), which returns that provider's cached manager, so
      // once the manager is cached both bindings return the same object.
      providePublicWatchlistsManagerProvider = DoubleCheck.provider(nestedWatchlistsManagerProvider);
      publicWatchlistsMessageHandlerProvider = SingleCheck.provider((Provider) PublicWatchlistsMessageHandler_Factory.create(providePublicWatchlistsManagerProvider));
      // The quote alert streamer wraps the WebSocket streamer. It appears three times below: in
      // the handler collection, as a direct argument of the streamer manager, and in the quote
      // alerts manager.
      twQuoteAlertStreamerProvider = SingleCheck.provider((Provider) TwQuoteAlertStreamer_Factory.create(twRunLoopWebSocketStreamerProvider));
      underlyingYearGainSummaryMessageHandlerProvider = SingleCheck.provider((Provider) UnderlyingYearGainSummaryMessageHandler_Factory.create(DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider, provideDesktopTwSessionProvider));
      // Bundles nine handlers into one provider that returns a collection. The set built below
      // adds this collection as its collection contribution.
      provideTwStreamerEventHandlersProvider = SingleCheck.provider((Provider) BaseTwTradingUiModule_ProvideTwStreamerEventHandlersFactory.create(orderMessageHandlerProvider, complexOrderMessageHandlerProvider, currentPositionMessageHandlerProvider, tradingStatusMessageHandlerProvider, accountBalanceMessageHandlerProvider, lastAccountStateHandlerProvider, publicWatchlistsMessageHandlerProvider, twQuoteAlertStreamerProvider, underlyingYearGainSummaryMessageHandlerProvider));
      orderChainParserProvider = SingleCheck.provider((Provider) OrderChainParser_Factory.create(provideDesktopTwSessionProvider));
      orderChainMessageHandlerProvider = SingleCheck.provider((Provider) OrderChainMessageHandler_Factory.create(orderChainParserProvider));
      // DoubleCheck over the order chain handler provider, giving the set a locked single instance
      // of that handler.
      providesOrderChainMessageHandlerIntoSetProvider = DoubleCheck.provider(orderChainMessageHandlerProvider);
      twTransactionServiceProvider = SingleCheck.provider((Provider) TwTransactionService_Factory.create(twHttpClientProvider));
      selectedTransactionsManagerProvider = SingleCheck.provider((Provider) SelectedTransactionsManager_Factory.create());
      // No raw cast is needed here because the factory's provided type already matches the field.
      providesPlatformWidthGetterProvider = SingleCheck.provider(TwBouleUiModule_ProvidesPlatformWidthGetterFactory.create());
      bouleColumnTextBundleFactoryProvider = SingleCheck.provider((Provider) BouleColumnTextBundleFactory_Factory.create());
      // Column metadata uses the platform width getter and the text bundle factory, so both are
      // assigned just before it.
      bouleColumnMetaFactoryProvider = SingleCheck.provider((Provider) BouleColumnMetaFactory_Factory.create(providesPlatformWidthGetterProvider, bouleColumnTextBundleFactoryProvider));
      transactionPaginatedColumnsManagerProvider = SingleCheck.provider((Provider) TransactionPaginatedColumnsManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider));
      // The transaction manager needs the paginated columns manager from the line above. The live
      // transactions updater built next wraps this manager.
      transactionManagerProvider = SingleCheck.provider((Provider) TransactionManager_Factory.create(twTransactionServiceProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider, provideDesktopTwSessionProvider, selectedTransactionsManagerProvider, DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider, transactionPaginatedColumnsManagerProvider));
      liveTransactionsUpdaterProvider = SingleCheck.provider((Provider) LiveTransactionsUpdater_Factory.create(transactionManagerProvider));
      // SetFactory.builder(2, 1) is sized for two single-element providers and one collection
      // provider. The handler collection adds all nine of its entries, and the order chain handler
      // and the live transactions updater add one each. The set is not cached: each get builds a
      // new set by calling the three providers, which themselves return cached instances.
      setOfTwStreamerEventHandlerProvider = (Provider) SetFactory.builder(2, 1).addCollectionProvider(provideTwStreamerEventHandlersProvider).addProvider(providesOrderChainMessageHandlerIntoSetProvider).addProvider(liveTransactionsUpdaterProvider).build();
      // The streamer manager takes the WebSocket streamer, the timestamp service, the ancillary
      // streamer, the session service, the handler set and the quote alert streamer, so all of
      // them are assigned above. The unchecked session cast only fails where an element is
      // actually used as AppTwSession.
      desktopTwStreamerManagerProvider = SingleCheck.provider(DesktopTwStreamerManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider, twRunLoopWebSocketStreamerProvider, (Provider<AppTwSession>) (Provider) provideDesktopTwSessionProvider, provideThrottledAccountServiceProvider, unifiedAccountsManagerProvider, twLastStateTimestampServiceProvider, twAncillaryStreamerProvider, twSessionServiceProvider, setOfTwStreamerEventHandlerProvider, twQuoteAlertStreamerProvider));
      // DoubleCheck wrapper used by the order entry controller. The session manager receives
      // desktopTwStreamerManagerProvider directly instead; both reach the same SingleCheck cache.
      provideStreamerManagerProvider = DoubleCheck.provider(desktopTwStreamerManagerProvider);
      orderEntryPreferenceAdapterProvider = SingleCheck.provider(OrderEntryPreferenceAdapter_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider));
      // Remote preferences are locked to one instance per TwConfigImpl. Active trader, analysis
      // graphics, center header and selected security controller all read this binding.
      provideRemoteDesktopPreferencesProvider = DoubleCheck.provider(TwCommonModule_ProvideRemoteDesktopPreferencesFactory.create(provideDesktopTwSessionProvider));
      activeTraderWatchlistControllerProvider = SingleCheck.provider(ActiveTraderWatchlistController_Factory.create(provideRemoteDesktopPreferencesProvider, nestedWatchlistsManagerProvider));
      activeTraderUnderlyingEntryManagerProvider = SingleCheck.provider((Provider) ActiveTraderUnderlyingEntryManager_Factory.create(provideQuoteServiceProvider, selectedSecurityManagerProvider, provideDesktopTwSessionProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, provideOrderEntryServiceProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider, wrappedProvider, orderEntryLegHelperProvider));
      // Needs the active trader watchlist controller and the underlying entry manager from the two
      // lines above, plus the order entry manager and the unified accounts controller.
      activeTraderControllerProvider = SingleCheck.provider(ActiveTraderController_Factory.create(orderEntryManagerProvider, activeTraderWatchlistControllerProvider, activeTraderUnderlyingEntryManagerProvider, unifiedAccountsControllerProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, provideRemoteDesktopPreferencesProvider));
      // Curve distribution state, later shared by the analysis manager and the curve visible
      // state, so both see the same cached instance.
      curveDistributionStateProvider = SingleCheck.provider((Provider) CurveDistributionState_Factory.create(orderEntryLoadingStateProvider, orderEntryOptionChainStateProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, provideUnderlyingPositionEntriesMapManagerProvider));
      analysisSecurityEntriesStateProvider = SingleCheck.provider(AnalysisSecurityEntriesState_Factory.create(unifiedAccountsControllerProvider, orderEntryManagerProvider, structureChangedTrackerProvider));
      analysisGraphicsStateProvider = SingleCheck.provider(AnalysisGraphicsState_Factory.create(provideRemoteDesktopPreferencesProvider));
      // The analysis manager combines thirteen providers, including the distribution, security
      // entries and graphics states from the lines above. It must exist before the order entry
      // controller, which takes it as an argument.
      analysisManagerProvider = SingleCheck.provider(AnalysisManager_Factory.create(orderEntryManagerProvider, curveDistributionStateProvider, orderEntryLoadingStateProvider, orderEntryPricingStateProvider, structureChangedTrackerProvider, orderEntryOptionChainStateProvider, analysisSecurityEntriesStateProvider, marketChangedTrackerProvider, analysisGraphicsStateProvider, provideRemoteDesktopPreferencesProvider, wrappedProvider, orderEntryStatisticsStateProvider, provideQuoteServiceProvider));
      cryptoPositionsManagerProvider = SingleCheck.provider((Provider) CryptoPositionsManager_Factory.create(accountStatisticsUpdateManagerProvider, provideDesktopTwSessionProvider));
      sharedCryptoTradingControllerProvider = SingleCheck.provider(SharedCryptoTradingController_Factory.create(DaggerDesktopAppConfig.this.desktopEventBusProvider, cryptoPositionsManagerProvider, unifiedAccountsControllerProvider));
      // The stock leg helper is created only to feed the focus manager on the next line.
      stockLegHelperProvider = SingleCheck.provider((Provider) StockLegHelper_Factory.create(orderEntryManagerProvider, orderEntryPricingStateProvider, orderEntryLoadingStateProvider));
      orderEntryFocusManagerProvider = SingleCheck.provider((Provider) OrderEntryFocusManager_Factory.create(stockLegHelperProvider));
      // The order entry controller receives about thirty providers, including the active trader,
      // analysis, shared crypto and focus providers built above. TwComplexOrderEntryService is
      // passed through a raw cast where ComplexOrderEntryService is declared. The right sidebar
      // controller and the start order helper later store this provider.
      orderEntryControllerProvider = SingleCheck.provider(OrderEntryController_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider, DaggerDesktopAppConfig.this.desktopPreferencesProvider, (Provider<ComplexOrderEntryService>) (Provider) twComplexOrderEntryServiceProvider, orderEntryManagerProvider, provideDesktopTwSessionProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, orderEntryStrategyStateProvider, selectedSecurityManagerProvider, orderEntryPricingStateProvider, orderEntryTimeInForceStateProvider, orderEntryMutationHelperProvider, orderEntryLoadingStateProvider, orderEntryStatisticsStateProvider, unifiedAccountsControllerProvider, orderEntryLegSelectionTrackerProvider, optionStatisticsManagerProvider, orderEntryPermutatorProvider, provideStreamerManagerProvider, provideThrottledAccountServiceProvider, DaggerDesktopAppConfig.this.desktopEventBusProvider, orderEntryOptionChainStateProvider, provideQuoteServiceProvider, orderEntryPreferenceAdapterProvider, orderEntryLegHelperProvider, activeTraderControllerProvider, analysisManagerProvider, wrappedProvider, sharedCryptoTradingControllerProvider, orderEntryFocusManagerProvider));
      twQuoteStreamerTokenServiceProvider = SingleCheck.provider((Provider) TwQuoteStreamerTokenService_Factory.create(twHttpClientProvider));
      twInstrumentsServiceProvider = SingleCheck.provider((Provider) TwInstrumentsService_Factory.create(twHttpClientProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider));
      // The keep-alive manager pairs the session service with the async task service. The session
      // manager receives it as an argument.
      twSessionKeepAliveManagerProvider = SingleCheck.provider((Provider) TwSessionKeepAliveManager_Factory.create(twSessionServiceProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider));
      accountPreferenceManagerProvider = SingleCheck.provider((Provider) AccountPreferenceManager_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider, provideDesktopTwSessionProvider, selectedAccountsManagerProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // Follow feed environment with no dependencies, locked by DoubleCheck. Both the follow HTTP
      // client and the follow streamer read it.
      provideFollowFeedEnvironmentProvider = DoubleCheck.provider(TwDesktopTradingModule_ProvideFollowFeedEnvironmentFactory.create());
      // A separate HTTP client for the follow feed. It reuses the OkHttp client, the JSON
      // converters and the invalid session handler, but not twHttpClientProvider.
      followHttpClientProvider = SingleCheck.provider((Provider) FollowHttpClient_Factory.create(provideFollowFeedEnvironmentProvider, okHttpClientImplProvider, jsonResponseConverterImplProvider, jsonArrayResponseConverterProvider, followSessionProvider, DaggerDesktopAppConfig.this.desktopInvalidSessionHandlerProvider, DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider));
      traderServiceProvider = SingleCheck.provider((Provider) TraderService_Factory.create(followHttpClientProvider));
      followStreamerProvider = SingleCheck.provider((Provider) FollowStreamer_Factory.create(provideFollowFeedEnvironmentProvider, stompStreamerFactoryProvider));
      // The trader streamer manager joins the trader service with the follow streamer, which runs
      // on the STOMP factory assigned earlier.
      traderStreamerManagerProvider = SingleCheck.provider((Provider) TraderStreamerManager_Factory.create(traderServiceProvider, followStreamerProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider));
      userServiceProvider = SingleCheck.provider((Provider) UserService_Factory.create(followHttpClientProvider));
      // The follow manager needs the trader streamer manager, the trader service, the follow
      // session and the user service, so all of them are assigned first.
      followManagerProvider = SingleCheck.provider((Provider) FollowManager_Factory.create(traderStreamerManagerProvider, traderServiceProvider, followSessionProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider, userServiceProvider));
      recentSymbolsManagerProvider = SingleCheck.provider((Provider) RecentSymbolsManager_Factory.create(selectedSecurityManagerProvider));
      // The selected security controller needs the recent symbols manager, built on the line above
      // from the same selected security manager.
      selectedSecurityControllerProvider = SingleCheck.provider(SelectedSecurityController_Factory.create(selectedSecurityManagerProvider, DaggerDesktopAppConfig.this.desktopPreferencesProvider, recentSymbolsManagerProvider, provideRemoteDesktopPreferencesProvider));
      // DoubleCheck session manager taking eighteen providers. It receives the SingleCheck
      // streamer manager directly, so it shares the instance behind
      // provideStreamerManagerProvider. The main trading controller receives this provider cast to
      // TwSessionManager.
      desktopTwSessionManagerProvider = DoubleCheck.provider(DesktopTwSessionManager_Factory.create(DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider, twAccountServiceProvider, twSessionServiceProvider, desktopTwStreamerManagerProvider, twQuoteStreamerTokenServiceProvider, wrappedProvider, twInstrumentsServiceProvider, provideDesktopTwSessionProvider, DaggerDesktopAppConfig.this.desktopEventBusProvider, DaggerDesktopAppConfig.this.desktopPreferencesProvider, provideQuoteStreamerProvider, twSessionKeepAliveManagerProvider, accountPreferenceManagerProvider, unifiedAccountsControllerProvider, followManagerProvider, DaggerDesktopAppConfig.this.snowPlowTrackerProvider, preferenceManagerProvider, selectedSecurityControllerProvider));
      marketMetricsStreamerManagerProvider = SingleCheck.provider((Provider) MarketMetricsStreamerManager_Factory.create(provideQuoteServiceProvider, twAncillaryStreamerProvider));
      // Watchlist service combining the user and public watchlist services on the run loop. The
      // watchlists manager on the next line uses it.
      provideTwWatchlistServiceProvider = SingleCheck.provider((Provider) TwTradingModule_ProvideTwWatchlistServiceFactory.create(twWatchlistServiceProvider, twPublicWatchlistServiceProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider));
      watchlistsManagerProvider = SingleCheck.provider((Provider) WatchlistsManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, provideDesktopTwSessionProvider, selectedAccountsManagerProvider, provideTwWatchlistServiceProvider));
      // Depends on orderEntryControllerProvider, so it must come after that assignment.
      rightSidebarControllerProvider = SingleCheck.provider(RightSidebarController_Factory.create(DaggerDesktopAppConfig.this.desktopPreferencesProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, orderEntryControllerProvider));
      twQuoteAlertServiceProvider = SingleCheck.provider((Provider) TwQuoteAlertService_Factory.create(twHttpClientProvider, jsonBuilderFactoryImplProvider));
      // The quote alerts manager combines the REST alert service with the alert streamer, which
      // shares the WebSocket streamer.
      quoteAlertsManagerProvider = SingleCheck.provider((Provider) QuoteAlertsManager_Factory.create(twQuoteAlertServiceProvider, twQuoteAlertStreamerProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider));
      twDxscriptServiceProvider = SingleCheck.provider((Provider) TwDxscriptService_Factory.create(twHttpClientProvider));
      twDxScriptManagerProvider = SingleCheck.provider(TwDxScriptManager_Factory.create(twDxscriptServiceProvider));
      providesDefaultIndicatorsFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDefaultIndicatorsFactoryFactory.create(wrappedProvider));
      // The indicators provider takes the quote streamer, the script manager and the default
      // indicators factory, each assigned on the lines just above.
      providesIndicatorsProvider = SingleCheck.provider(DxChartModule_ProvidesIndicatorsFactory.create(provideQuoteStreamerProvider, twDxScriptManagerProvider, providesDefaultIndicatorsFactoryProvider));
      // Main trading controller. Two raw casts pass the session manager as TwSessionManager and
      // the ancillary streamer as MarketMetricsStreamer; neither is checked when it compiles.
      mainTradingControllerProvider = SingleCheck.provider(MainTradingController_Factory.create(marketMetricsStreamerManagerProvider, provideBrokerDetailsProvider, accountStatisticsUpdateManagerProvider, DaggerDesktopAppConfig.this.desktopPreferencesProvider, (Provider<TwSessionManager>) (Provider) desktopTwSessionManagerProvider, (Provider<MarketMetricsStreamer>) (Provider) twAncillaryStreamerProvider, selectedSecurityManagerProvider, watchlistsManagerProvider, nestedWatchlistsManagerProvider, unifiedAccountsControllerProvider, rightSidebarControllerProvider, quoteAlertsManagerProvider, DaggerDesktopAppConfig.this.desktopEventBusProvider, providesIndicatorsProvider));
      // Not wrapped in SingleCheck or DoubleCheck, so every get builds a new StartOrderHelper.
      startOrderHelperProvider = StartOrderHelper_Factory.create(orderEntryControllerProvider, sharedCryptoTradingControllerProvider);
      // Vast HTTP client with its own exception and invalid session handlers, used here only by
      // the symbol search service.
      providesVastHttpClientProvider = SingleCheck.provider((Provider) TwVastModule_ProvidesVastHttpClientFactory.create(DaggerDesktopAppConfig.this.providesTwEnvironmentProvider, okHttpClientImplProvider, provideDesktopTwSessionProvider, jsonResponseConverterImplProvider, jsonArrayResponseConverterProvider, DaggerDesktopAppConfig.this.desktopInvalidSessionHandlerProvider, DaggerDesktopAppConfig.this.desktopHttpExceptionHandlerProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider, DaggerDesktopAppConfig.this.desktopPlatformDetailsProvider));
      twSymbolSearchServiceProvider = SingleCheck.provider((Provider) TwSymbolSearchService_Factory.create(providesVastHttpClientProvider));
      // Unscoped: each get builds a new ActiveFutures field. The symbol search service is cast to
      // SymbolSearchService.
      activeFuturesProvider = SymbolSearchField_ActiveFutures_Factory.create((Provider<SymbolSearchService>) (Provider) twSymbolSearchServiceProvider, DaggerDesktopAppConfig.this.windowDimensionManagerProvider, wrappedProvider);
      tradingHaltedIndicatorProvider = TradingHaltedIndicator_Factory.create(DaggerDesktopAppConfig.this.hostServicesProvider);
      // Unscoped like its inputs. Each SymbolSearch built calls get on active futures and the
      // halted indicator, so it gets fresh ones.
      symbolSearchProvider = SymbolSearch_Factory.create(activeFuturesProvider, tradingHaltedIndicatorProvider, selectedSecurityControllerProvider, DaggerDesktopAppConfig.this.desktopEventBusProvider);
      // Unscoped center header. Each get builds a new header, and with it a new SymbolSearch and
      // StartOrderHelper.
      centerHeaderProvider = CenterHeader_Factory.create(selectedSecurityControllerProvider, startOrderHelperProvider, provideRemoteDesktopPreferencesProvider, DaggerDesktopAppConfig.this.desktopPreferencesProvider, symbolSearchProvider);
      // Curve visible state, shared by the column, the renderer, the flags and the sliders below.
      curveVisibleStateProvider = SingleCheck.provider((Provider) CurveVisibleState_Factory.create(orderEntryLoadingStateProvider, orderEntryOptionChainStateProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider, structureChangedTrackerProvider, curveDistributionStateProvider));
      // Placeholder for the curve trading manager, so the column factory can store it before the
      // real provider exists. setDelegate must be called on it before anything calls get, or get
      // throws IllegalStateException.
      curveTradingManagerProvider = (Provider) new DelegateFactory();
      // Unscoped column factory that stores the placeholder above. Columns it builds read the
      // curve trading manager through the placeholder.
      curveColumnProvider = CurveColumn_Factory.create(curveVisibleStateProvider, curveTradingManagerProvider);
      // CurveColumnFactory_Impl wraps the unscoped column factory, so columns made through it are
      // not cached.
      curveColumnFactoryProvider = CurveColumnFactory_Impl.create(curveColumnProvider);
      // The ticks state holds the column factory and creates columns as needed. The flags and
      // sliders below read the cached ticks state.
      curveTicksStateProvider = SingleCheck.provider((Provider) CurveTicksState_Factory.create(orderEntryLoadingStateProvider, orderEntryOptionChainStateProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider, wrappedProvider, curveColumnFactoryProvider));
      // Unscoped renderer: each get builds a new one over the shared visible state.
      curveCellQuoteRendererProvider = (Provider) CurveCellQuoteRenderer_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, provideQuoteServiceProvider, curveVisibleStateProvider);
      curvePositionFlagProvider = CurvePositionFlag_Factory.create(curveTicksStateProvider, curveVisibleStateProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider);
      // The position flag factory wraps an unscoped flag factory, so each flag is a new object.
      curvePositionFlagFactoryProvider = CurvePositionFlagFactory_Impl.create(curvePositionFlagProvider);
      curveWorkingFlagProvider = CurveWorkingFlag_Factory.create(orderEntryLoadingStateProvider, curveTicksStateProvider, curveVisibleStateProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider);
      // The working flag factory wraps its unscoped flag factory, so each working flag is a new
      // object.
      curveWorkingFlagFactoryProvider = CurveWorkingFlagFactory_Impl.create(curveWorkingFlagProvider);
      // The flags state receives both flag factories and the unified accounts manager, and it
      // builds flags through those factories.
      curveFlagsStateProvider = SingleCheck.provider((Provider) CurveFlagsState_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider, curvePositionFlagFactoryProvider, curveWorkingFlagFactoryProvider, unifiedAccountsManagerProvider));
      naturalPriceHelperProvider = (Provider) NaturalPriceHelper_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider);
      orderEntryLegToQuoteAdapterProvider = (Provider) OrderEntryLegToQuoteAdapter_Factory.create(provideQuoteServiceProvider);
      // The natural price helper for order legs combines the natural price helper and the
      // leg-to-quote adapter; all three are unscoped.
      orderLegNaturalPriceHelperProvider = (Provider) OrderLegNaturalPriceHelper_Factory.create(naturalPriceHelperProvider, orderEntryLegToQuoteAdapterProvider);
      // The option slider needs the order leg natural price helper from the line above, along with
      // the visible, ticks and option chain states.
      curveOptionSliderProvider = CurveOptionSlider_Factory.create(orderEntryManagerProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider, curveVisibleStateProvider, curveTicksStateProvider, orderEntryOptionChainStateProvider, orderLegNaturalPriceHelperProvider);
      curveOptionSliderFactoryProvider = CurveOptionSliderFactory_Impl.create(curveOptionSliderProvider);
      miniCurveOptionSliderProvider = MiniCurveOptionSlider_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, curveVisibleStateProvider, curveTicksStateProvider);
      // The mini slider factory wraps an unscoped slider factory that takes only the run loop,
      // visible state and ticks state.
      miniCurveOptionSliderFactoryProvider = MiniCurveOptionSliderFactory_Impl.create(miniCurveOptionSliderProvider);
    }
  }
}
