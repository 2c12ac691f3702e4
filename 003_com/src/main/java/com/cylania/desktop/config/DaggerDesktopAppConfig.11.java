/*
 * Wires the desktop trading application's object graph with Dagger providers, so that each
 * service, streamer, state holder and controller receives the collaborators it needs without
 * building them itself. The outer class holds application-wide providers such as preferences, the
 * event bus, the run loop and the async task service, and the inner admin configuration builds its
 * own providers on top of them. `initialize2` assigns provider fields in dependency order: every
 * `create` call captures the provider objects its arguments hold at that moment, so a provider
 * must be assigned before any line that passes it on. Nothing is constructed during wiring;
 * objects are built lazily on the first `get()`, and `SingleCheck` or `DoubleCheck` wrappers
 * decide whether that object is then reused. One cycle, between the curve trading manager and the
 * curve columns, is closed through a `DelegateFactory` that is filled in after the manager's
 * inputs exist.
 */
package com.cylania.desktop.config;
import com.cylania.desktop.DesktopHttpExceptionHandler;
import com.cylania.desktop.DesktopPlatformDetails;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField_ActiveFutures_Factory;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.login.DesktopInvalidSessionHandler;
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
import com.cylania.desktop.trade.curve.CurveController_Factory;
import com.cylania.desktop.trade.curve.CurveScrollHelper_Factory;
import com.cylania.desktop.trade.curve.manager.AnalysisGraphicsState_Factory;
import com.cylania.desktop.trade.curve.manager.AnalysisManager_Factory;
import com.cylania.desktop.trade.curve.manager.AnalysisSecurityEntriesState_Factory;
import com.cylania.desktop.trade.curve.manager.CurveHoverHighlightManager_Factory;
import com.cylania.desktop.trade.curve.manager.CurveOffscreenIndicatorsManager_Factory;
import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter_Factory;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.config.TwCommonModule_ProvideRemoteDesktopPreferencesFactory;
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
import com.cylania.trade.service.DailyLowHighRangeCalculator_Factory;
import com.cylania.trade.service.ExpectedMoveRangeCalculator_Factory;
import com.cylania.trade.service.OrderEntryService;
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
import com.cylania.tw.net.TwSession;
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
import com.cylania.tw.service.TwWatchlistService_Factory;
import com.cylania.tw.streamer.AccountBalanceMessageHandler_Factory;
import com.cylania.tw.streamer.ComplexOrderMessageHandler_Factory;
import com.cylania.tw.streamer.CurrentPositionMessageHandler_Factory;
import com.cylania.tw.streamer.LastAccountStateHandler_Factory;
import com.cylania.tw.streamer.MarketMetricHandler_Factory;
import com.cylania.tw.streamer.OrderMessageHandler_Factory;
import com.cylania.tw.streamer.PublicWatchlistsMessageHandler_Factory;
import com.cylania.tw.streamer.TradingStatusMessageHandler_Factory;
import com.cylania.tw.streamer.UnderlyingYearGainSummaryMessageHandler_Factory;
import com.cylania.tw.ui.manager.TwSessionKeepAliveManager_Factory;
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
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.ui.orderEntry.manager.OrderEntryStrategyState;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState_Factory;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.BackgroundExecutionService_Factory;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;
import java.util.concurrent.ExecutorService;

import javafx.application.HostServices;

import javax.inject.Provider;
import tasty.desktop.trade.crypto.SharedCryptoTradingController_Factory;
import com.cylania.runloop.RunLoop;
import tasty.tw.tradedeskadmin.AdminConfig;
import tasty.tw.tradedeskadmin.AdminModule;
import tasty.tw.tradedeskadmin.AdminModule_ProvideAdminSessionFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvideBrokerageSessionManagerFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvidesAppEnvFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvidesFirmNameFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvidesTwSessionManagerFactory;
import tasty.tw.tradedeskadmin.AdminSessionManager_Factory;
import tasty.ui.RecentSymbolsManager_Factory;
import tasty.ui.account.AccountPreferenceManager_Factory;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.orderentry.CryptoPositionsManager_Factory;
import tasty.ui.orderentry.OrderEntryFocusManager_Factory;
import tasty.ui.orderentry.curve.CurveCellQuoteRenderer_Factory;
import tasty.ui.orderentry.curve.CurveColumnFactory_Impl;
import tasty.ui.orderentry.curve.CurveColumn_Factory;
import tasty.ui.orderentry.curve.CurveDistributionState_Factory;
import tasty.ui.orderentry.curve.CurveFlagsState_Factory;
import tasty.ui.orderentry.curve.CurveLegSlidersState_Factory;
import tasty.ui.orderentry.curve.CurveOptionSliderFactory_Impl;
import tasty.ui.orderentry.curve.CurveOptionSlider_Factory;
import tasty.ui.orderentry.curve.CurvePositionFlagFactory_Impl;
import tasty.ui.orderentry.curve.CurvePositionFlag_Factory;
import tasty.ui.orderentry.curve.CurveProfitabilityState_Factory;
import tasty.ui.orderentry.curve.CurveQuotePriceRangeState_Factory;
import tasty.ui.orderentry.curve.CurveStockSlider_Factory;
import tasty.ui.orderentry.curve.CurveTicksState_Factory;
import tasty.ui.orderentry.curve.CurveTradingManager_Factory;
import tasty.ui.orderentry.curve.CurveVisibleState_Factory;
import tasty.ui.orderentry.curve.CurveWorkingFlagFactory_Impl;
import tasty.ui.orderentry.curve.CurveWorkingFlag_Factory;
import tasty.ui.orderentry.curve.MiniCurveOptionSliderFactory_Impl;
import tasty.ui.orderentry.curve.MiniCurveOptionSlider_Factory;
import tasty.ui.orderentry.curve.MiniCurveStockSlider_Factory;
import tasty.ui.orderentry.util.NaturalPriceHelper_Factory;
import tasty.ui.orderentry.util.OrderLegNaturalPriceHelper_Factory;
import tasty.ui.orderentry.util.StockLegHelper_Factory;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

/**
 * Holds the providers that the whole application shares. `AdminConfigImpl` is a non-static inner
 * class, so it reads these fields directly; for example, `desktopPreferencesProvider` and
 * `provideRunLoopProvider` are passed into many of its factories.
 */
public final class DaggerDesktopAppConfig implements DesktopAppConfig {
    /**
     * Local desktop preferences, passed to the order entry controller, the selected security
     * controller, the right sidebar, the center header and the main trading controller.
     */
    private Provider<LocalDesktopPreferences> desktopPreferencesProvider;

    /**
     * Shared event bus. It reaches the crypto trading controller, the admin session manager,
     * symbol search and the main trading controller, so all of them publish and listen on the same
     * bus instance.
     */
    private Provider<DesktopEventBus> desktopEventBusProvider;

    private Provider<AppSession> provideAppSessionProvider;

    private Provider<DesktopPlatformDetails> desktopPlatformDetailsProvider;

    private Provider<TwEnvironment> providesTwEnvironmentProvider;

    private Provider<HostServices> hostServicesProvider;

    private Provider<DesktopInvalidSessionHandler> desktopInvalidSessionHandlerProvider;

    /**
     * Run loop handed to nearly every streamer, manager and curve state. This is the common thread
     * on which their scheduled work is expected to run.
     */
    private Provider<RunLoop> provideRunLoopProvider;

    private Provider<DoughLoggerFactory> provideDoughLoggerFactoryProvider;

    /**
     * Error listener that the background execution service receives together with the executor and
     * the run loop.
     */
    private Provider<AsyncTaskService.ErrorListener> bindErrorListenerProvider;

    /**
     * Async task service used by the websocket streamer, the HTTP clients, the keep-alive manager,
     * the instruments service and the curve flags state.
     */
    private Provider<AsyncTaskService> asyncTaskServiceProvider;

    private Provider<DesktopHttpExceptionHandler> desktopHttpExceptionHandlerProvider;

    /**
     * Executor service consumed only by the background execution service built near the end of
     * `initialize2`.
     */
    private Provider<ExecutorService> provideBackgroundExecutorServiceProvider;

    /**
     * Window dimension manager, used here only by the active-futures symbol search field.
     */
    private Provider<WindowDimensionManager> windowDimensionManagerProvider;

    /**
     * Admin configuration whose providers build on the outer application providers. Because it is
     * an inner class, the outer fields it reads, such as `provideRunLoopProvider` and
     * `asyncTaskServiceProvider`, must already be assigned before `initialize2` runs.
     */
    private final class AdminConfigImpl implements AdminConfig {
        /**
         * Trading session provider passed to most streamer message handlers, the watchlist
         * managers, the account preference manager and the crypto positions manager.
         */
        private Provider<AppTwSession> provideAppTwSessionProvider;

        private Provider<OkHttpClientImpl> okHttpClientImplProvider;

        /**
         * Session handed both to the run-loop websocket streamer and to the separate client built
         * by the Vast module.
         */
        private Provider<TwSession> provideTwSessionProvider;

        private Provider<JsonResponseConverterImpl> jsonResponseConverterImplProvider;

        private Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider;

        /**
         * HTTP client shared by the timestamp, watchlist, quote alert, quote token, instruments
         * and dxscript services. The symbol search service instead uses the Vast client built
         * further down.
         */
        private Provider<TwHttpClient> twHttpClientProvider;

        private Provider<TwSessionService> twSessionServiceProvider;

        private Provider<TwMarketMetricsParser> twMarketMetricsParserProvider;

        private Provider<TwMarketMetricQuoteSnapshotService> twMarketMetricQuoteSnapshotServiceProvider;

        private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

        private Provider<JsonBuilderFactoryImpl> jsonBuilderFactoryImplProvider;

        private Provider<WebSocketClientFactory> provideWebSocketFactoryProvider;

        private Provider<QuoteService> provideQuoteServiceProvider;

        /**
         * Quote streamer used by the admin session manager and by the chart indicators provider.
         */
        private Provider<DxQuoteStreamer> provideQuoteStreamerProvider;

        /**
         * Wrapped futures contract helper threaded through order handling, active trader,
         * analysis, chart indicators, symbol search and the curve ticks state.
         */
        private Provider<FuturesContractHelper.Wrapped> wrappedProvider;

        private Provider<PreferenceManager> preferenceManagerProvider;

        /**
         * Complex order entry service. The order entry controller receives it cast to
         * `Provider<ComplexOrderEntryService>`, so the controller sees the general service type
         * backed by this same provider.
         */
        private Provider<TwComplexOrderEntryService> twComplexOrderEntryServiceProvider;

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

        private Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

        private Provider<TwComplexOrderStatusParser> twComplexOrderStatusParserProvider;

        private Provider<TwComplexOrderStatusService> twComplexOrderStatusServiceProvider;

        private Provider<TwAccountService> twAccountServiceProvider;

        /**
         * Account service typed as the general `AccountService`. Both the streamer manager and the
         * order entry controller receive this one provider.
         */
        private Provider<AccountService> provideThrottledAccountServiceProvider;

        private Provider<OrderEntryService> provideOrderEntryServiceProvider;

        /**
         * Order statuses monitor that the order message handler receives, so that order updates
         * coming from the streamer can reach it.
         */
        private Provider<OrderStatusesMonitor> provideOrderStatusesMonitorProvider;

        /**
         * Order entry manager shared by the active trader, analysis, stock leg helper, order entry
         * controller and curve sliders, so they all read and change one order-entry model.
         */
        private Provider<OrderEntryManager> orderEntryManagerProvider;

        private Provider<OrderEntryStrategyState> orderEntryStrategyStateProvider;

        private Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

        private Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider;

        private Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

        private Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider;

        private Provider<UnderlyingPositionEntriesMapManager> provideUnderlyingPositionEntriesMapManagerProvider;

        /**
         * Unified accounts manager read by the streamer manager and the curve flags state.
         */
        private Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

        /**
         * Unified accounts controller passed to the active trader, analysis, crypto, order entry,
         * admin session, main trading and curve controllers.
         */
        private Provider<UnifiedAccountsController> unifiedAccountsControllerProvider;

        private Provider<OptionStatisticsManager> optionStatisticsManagerProvider;

        private Provider<OrderEntryPermutator> orderEntryPermutatorProvider;

        /**
         * Run-loop websocket streamer. The quote alert streamer and the desktop streamer manager
         * both wrap this one provider, so they share the instance that `SingleCheck` caches.
         */
        private Provider<TwRunLoopWebSocketStreamer> twRunLoopWebSocketStreamerProvider;

        /**
         * Last-state timestamp service consumed only by the desktop streamer manager.
         */
        private Provider<TwLastStateTimestampService> twLastStateTimestampServiceProvider;

        /**
         * Assigns the second batch of providers in strict order, because each `create` call reads
         * the current field values at the moment it runs. If a line used a field that is assigned
         * further down, it would capture the old value, usually null. The only allowed forward
         * reference goes through `curveTradingManagerProvider`, which is filled in as a
         * `DelegateFactory` before anyone uses it. `adminModuleParam` supplies the admin session,
         * firm name and app environment.
         */
        private void initialize2(final AdminModule adminModuleParam) {
          // `SingleCheck` caches the first object it builds but does not lock, so two threads
          // calling `get()` at the same moment could each build one; after that, every call
          // returns the cached streamer.
          this.twRunLoopWebSocketStreamerProvider = SingleCheck.provider((Provider) TwRunLoopWebSocketStreamer_Factory.create(provideWebSocketFactoryProvider, jsonBuilderFactoryImplProvider, jsonResponseConverterImplProvider, providesTwEnvironmentProvider, provideTwSessionProvider, provideRunLoopProvider, desktopPlatformDetailsProvider, provideDoughLoggerFactoryProvider, asyncTaskServiceProvider));
          this.twLastStateTimestampServiceProvider = SingleCheck.provider((Provider) TwLastStateTimestampService_Factory.create(twHttpClientProvider, asyncTaskServiceProvider));
          // STOMP streamer factory built from the websocket factory and the JSON converter. Its
          // only consumer is the ancillary streamer two lines below.
          this.stompStreamerFactoryProvider = SingleCheck.provider((Provider) StompStreamerFactory_Factory.create(provideWebSocketFactoryProvider, jsonResponseConverterImplProvider, provideDoughLoggerFactoryProvider, provideRunLoopProvider));
          // Market metric handler that uses the metrics parser to feed parsed values into the
          // quote service. It is one of the inputs of the ancillary streamer.
          this.marketMetricHandlerProvider = SingleCheck.provider((Provider) MarketMetricHandler_Factory.create(provideQuoteServiceProvider, twMarketMetricsParserProvider));
          // Ancillary streamer combining the STOMP factory, the environment, the metric handler
          // and the snapshot service. The main trading controller later receives this same
          // provider as a `MarketMetricsStreamer`, and the market metrics streamer manager and the
          // desktop streamer manager use it as well.
          this.twAncillaryStreamerProvider = SingleCheck.provider((Provider) TwAncillaryStreamer_Factory.create(provideDoughLoggerFactoryProvider, stompStreamerFactoryProvider, providesTwEnvironmentProvider, marketMetricHandlerProvider, provideRunLoopProvider, twMarketMetricQuoteSnapshotServiceProvider));
          // Order message handler. It parses order events with the order status parser and hands
          // them to the order statuses monitor and the complex order status service.
          this.orderMessageHandlerProvider = SingleCheck.provider((Provider) OrderMessageHandler_Factory.create(provideDoughLoggerFactoryProvider, provideAppTwSessionProvider, twOrderStatusParserProvider, provideOrderStatusesMonitorProvider, wrappedProvider, twComplexOrderStatusServiceProvider));
          this.complexOrderMessageHandlerProvider = SingleCheck.provider((Provider) ComplexOrderMessageHandler_Factory.create(provideDoughLoggerFactoryProvider, provideAppTwSessionProvider, twComplexOrderStatusParserProvider));
          this.currentPositionMessageHandlerProvider = SingleCheck.provider((Provider) CurrentPositionMessageHandler_Factory.create(provideDoughLoggerFactoryProvider, provideAppTwSessionProvider, accountStatisticsUpdateManagerProvider));
          // Parser with no dependencies. It is cached so that the trading status handler reuses a
          // single instance.
          this.twTradingStatusParserProvider = SingleCheck.provider((Provider) TwTradingStatusParser_Factory.create());
          this.tradingStatusMessageHandlerProvider = SingleCheck.provider((Provider) TradingStatusMessageHandler_Factory.create(provideDoughLoggerFactoryProvider, provideAppTwSessionProvider, twTradingStatusParserProvider));
          this.twBalanceParserProvider = SingleCheck.provider((Provider) TwBalanceParser_Factory.create());
          this.accountBalanceMessageHandlerProvider = SingleCheck.provider((Provider) AccountBalanceMessageHandler_Factory.create(provideDoughLoggerFactoryProvider, provideAppTwSessionProvider, twBalanceParserProvider));
          // Handler that needs only the trading session. It is one of the nine handler providers
          // collected into the event handler set below.
          this.lastAccountStateHandlerProvider = SingleCheck.provider((Provider) LastAccountStateHandler_Factory.create(provideAppTwSessionProvider));
          this.twPublicWatchlistServiceProvider = SingleCheck.provider((Provider) TwPublicWatchlistService_Factory.create(twHttpClientProvider));
          this.twWatchlistServiceProvider = SingleCheck.provider((Provider) TwWatchlistService_Factory.create(twHttpClientProvider, jsonBuilderFactoryImplProvider));
          // Nested watchlists manager that loads both public and account watchlists for the
          // selected accounts. The active trader watchlist controller and the main trading
          // controller receive it directly.
          this.nestedWatchlistsManagerProvider = SingleCheck.provider((Provider) NestedWatchlistsManager_Factory.create(provideAppTwSessionProvider, twPublicWatchlistServiceProvider, twWatchlistServiceProvider, selectedAccountsManagerProvider, provideRunLoopProvider));
          // Exposes the nested watchlists manager under the public watchlists binding.
          // `DoubleCheck` takes the first instance from the `SingleCheck` provider and keeps it
          // under a lock, so the handler below sees the same manager.
          this.providePublicWatchlistsManagerProvider = DoubleCheck.provider(nestedWatchlistsManagerProvider);
          this.publicWatchlistsMessageHandlerProvider = SingleCheck.provider((Provider) PublicWatchlistsMessageHandler_Factory.create(providePublicWatchlistsManagerProvider));
          // Quote alert streamer layered on the shared websocket streamer. It is both an event
          // handler in the set and a separate argument to the streamer manager.
          this.twQuoteAlertStreamerProvider = SingleCheck.provider((Provider) TwQuoteAlertStreamer_Factory.create(twRunLoopWebSocketStreamerProvider));
          this.underlyingYearGainSummaryMessageHandlerProvider = SingleCheck.provider((Provider) UnderlyingYearGainSummaryMessageHandler_Factory.create(provideDoughLoggerFactoryProvider, provideAppTwSessionProvider));
          // Gathers the nine message handlers into one collection that the set factory unpacks on
          // the next line.
          this.provideTwStreamerEventHandlersProvider = SingleCheck.provider((Provider) BaseTwTradingUiModule_ProvideTwStreamerEventHandlersFactory.create(orderMessageHandlerProvider, complexOrderMessageHandlerProvider, currentPositionMessageHandlerProvider, tradingStatusMessageHandlerProvider, accountBalanceMessageHandlerProvider, lastAccountStateHandlerProvider, publicWatchlistsMessageHandlerProvider, twQuoteAlertStreamerProvider, underlyingYearGainSummaryMessageHandlerProvider));
          // `SetFactory.builder(0, 1)` reserves room for zero single-element providers and one
          // collection provider. On each `get()`, the resulting set holds the elements of the
          // collection from the previous line.
          this.setOfTwStreamerEventHandlerProvider = (Provider) SetFactory.builder(0, 1).addCollectionProvider(provideTwStreamerEventHandlersProvider).build();
          // Desktop streamer manager that ties the websocket streamer to the handler set, the
          // account service, unified accounts, the timestamp service, the ancillary streamer and
          // the session service. The admin session manager receives this provider directly.
          this.desktopTwStreamerManagerProvider = SingleCheck.provider(DesktopTwStreamerManager_Factory.create(provideRunLoopProvider, provideDoughLoggerFactoryProvider, twRunLoopWebSocketStreamerProvider, provideAppTwSessionProvider, provideThrottledAccountServiceProvider, unifiedAccountsManagerProvider, twLastStateTimestampServiceProvider, twAncillaryStreamerProvider, twSessionServiceProvider, setOfTwStreamerEventHandlerProvider, twQuoteAlertStreamerProvider));
          // `DoubleCheck` over the `SingleCheck` streamer manager, so the order entry controller's
          // streamer manager binding resolves to the same single instance.
          this.provideStreamerManagerProvider = DoubleCheck.provider(desktopTwStreamerManagerProvider);
          this.orderEntryPreferenceAdapterProvider = SingleCheck.provider(OrderEntryPreferenceAdapter_Factory.create(provideAppSessionProvider));
          // Remote desktop preferences derived from the desktop trading session. `DoubleCheck`
          // makes the module method run once under a lock, and every controller that receives this
          // provider shares the result.
          this.provideRemoteDesktopPreferencesProvider = DoubleCheck.provider(TwCommonModule_ProvideRemoteDesktopPreferencesFactory.create(provideDesktopTwSessionProvider));
          this.activeTraderWatchlistControllerProvider = SingleCheck.provider(ActiveTraderWatchlistController_Factory.create(provideRemoteDesktopPreferencesProvider, nestedWatchlistsManagerProvider));
          // Active trader underlying entry manager that combines quotes, the selected security,
          // both sessions, the order entry service and the leg helper.
          this.activeTraderUnderlyingEntryManagerProvider = SingleCheck.provider((Provider) ActiveTraderUnderlyingEntryManager_Factory.create(provideQuoteServiceProvider, selectedSecurityManagerProvider, provideAppTwSessionProvider, provideAppSessionProvider, provideOrderEntryServiceProvider, asyncTaskServiceProvider, wrappedProvider, orderEntryLegHelperProvider));
          this.activeTraderControllerProvider = SingleCheck.provider(ActiveTraderController_Factory.create(orderEntryManagerProvider, activeTraderWatchlistControllerProvider, activeTraderUnderlyingEntryManagerProvider, unifiedAccountsControllerProvider, provideAppSessionProvider, provideRemoteDesktopPreferencesProvider));
          // Curve distribution state. Analysis, the curve visible state, the hover highlight, the
          // price range state, the trading manager and the curve controller all share this one
          // cached instance.
          this.curveDistributionStateProvider = SingleCheck.provider((Provider) CurveDistributionState_Factory.create(orderEntryLoadingStateProvider, orderEntryOptionChainStateProvider, provideRunLoopProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, provideUnderlyingPositionEntriesMapManagerProvider));
          this.analysisSecurityEntriesStateProvider = SingleCheck.provider(AnalysisSecurityEntriesState_Factory.create(unifiedAccountsControllerProvider, orderEntryManagerProvider, structureChangedTrackerProvider));
          this.analysisGraphicsStateProvider = SingleCheck.provider(AnalysisGraphicsState_Factory.create(provideRemoteDesktopPreferencesProvider));
          // Analysis manager built from the order entry manager and most of the order-entry
          // states. The order entry controller and the curve controller both receive it.
          this.analysisManagerProvider = SingleCheck.provider(AnalysisManager_Factory.create(orderEntryManagerProvider, curveDistributionStateProvider, orderEntryLoadingStateProvider, orderEntryPricingStateProvider, structureChangedTrackerProvider, orderEntryOptionChainStateProvider, analysisSecurityEntriesStateProvider, marketChangedTrackerProvider, analysisGraphicsStateProvider, provideRemoteDesktopPreferencesProvider, wrappedProvider, orderEntryStatisticsStateProvider, provideQuoteServiceProvider));
          this.cryptoPositionsManagerProvider = SingleCheck.provider((Provider) CryptoPositionsManager_Factory.create(accountStatisticsUpdateManagerProvider, provideAppTwSessionProvider));
          this.sharedCryptoTradingControllerProvider = SingleCheck.provider(SharedCryptoTradingController_Factory.create(desktopEventBusProvider, cryptoPositionsManagerProvider, unifiedAccountsControllerProvider));
          // Stock leg helper whose only consumer is the focus manager on the next line.
          this.stockLegHelperProvider = SingleCheck.provider((Provider) StockLegHelper_Factory.create(orderEntryManagerProvider, orderEntryPricingStateProvider, orderEntryLoadingStateProvider));
          this.orderEntryFocusManagerProvider = SingleCheck.provider((Provider) OrderEntryFocusManager_Factory.create(stockLegHelperProvider));
          // The order entry controller receives thirty providers rather than objects, so building
          // this provider creates none of them. They are resolved only when the controller itself
          // is first requested. The right sidebar, the start order helper, the offscreen
          // indicators manager and the curve controller all depend on this provider.
          this.orderEntryControllerProvider = SingleCheck.provider(OrderEntryController_Factory.create(provideAppSessionProvider, desktopPreferencesProvider, (Provider<ComplexOrderEntryService>) (Provider) twComplexOrderEntryServiceProvider, orderEntryManagerProvider, provideDesktopTwSessionProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, orderEntryStrategyStateProvider, selectedSecurityManagerProvider, orderEntryPricingStateProvider, orderEntryTimeInForceStateProvider, orderEntryMutationHelperProvider, orderEntryLoadingStateProvider, orderEntryStatisticsStateProvider, unifiedAccountsControllerProvider, orderEntryLegSelectionTrackerProvider, optionStatisticsManagerProvider, orderEntryPermutatorProvider, provideStreamerManagerProvider, provideThrottledAccountServiceProvider, desktopEventBusProvider, orderEntryOptionChainStateProvider, provideQuoteServiceProvider, orderEntryPreferenceAdapterProvider, orderEntryLegHelperProvider, activeTraderControllerProvider, analysisManagerProvider, wrappedProvider, sharedCryptoTradingControllerProvider, orderEntryFocusManagerProvider));
          this.twQuoteStreamerTokenServiceProvider = SingleCheck.provider((Provider) TwQuoteStreamerTokenService_Factory.create(twHttpClientProvider));
          this.twInstrumentsServiceProvider = SingleCheck.provider((Provider) TwInstrumentsService_Factory.create(twHttpClientProvider, asyncTaskServiceProvider));
          // Not wrapped in a caching provider, so each `get()` calls the admin module again to
          // obtain the admin session.
          this.provideAdminSessionProvider = AdminModule_ProvideAdminSessionFactory.create(adminModuleParam);
          this.twSessionKeepAliveManagerProvider = SingleCheck.provider((Provider) TwSessionKeepAliveManager_Factory.create(twSessionServiceProvider, asyncTaskServiceProvider));
          this.accountPreferenceManagerProvider = SingleCheck.provider((Provider) AccountPreferenceManager_Factory.create(provideAppSessionProvider, provideAppTwSessionProvider, selectedAccountsManagerProvider, provideRunLoopProvider));
          this.recentSymbolsManagerProvider = SingleCheck.provider((Provider) RecentSymbolsManager_Factory.create(selectedSecurityManagerProvider));
          // Selected security controller shared by the admin session manager, symbol search and
          // the center header.
          this.selectedSecurityControllerProvider = SingleCheck.provider(SelectedSecurityController_Factory.create(selectedSecurityManagerProvider, desktopPreferencesProvider, recentSymbolsManagerProvider, provideRemoteDesktopPreferencesProvider));
          // Admin session manager that coordinates account and session services, the streamer
          // manager, the quote token, instruments, keep-alive and preferences. `DoubleCheck`
          // guarantees a single instance even when threads race.
          this.adminSessionManagerProvider = DoubleCheck.provider(AdminSessionManager_Factory.create(provideDoughLoggerFactoryProvider, twAccountServiceProvider, twSessionServiceProvider, desktopTwStreamerManagerProvider, twQuoteStreamerTokenServiceProvider, wrappedProvider, twInstrumentsServiceProvider, provideAdminSessionProvider, desktopEventBusProvider, desktopPreferencesProvider, provideQuoteStreamerProvider, twSessionKeepAliveManagerProvider, accountPreferenceManagerProvider, unifiedAccountsControllerProvider, preferenceManagerProvider, selectedSecurityControllerProvider));
          this.provideBrokerageSessionManagerProvider = DoubleCheck.provider(AdminModule_ProvideBrokerageSessionManagerFactory.create(adminSessionManagerProvider));
          // Firm name from the admin module. `DoubleCheck` makes the module method run once.
          this.providesFirmNameProvider = DoubleCheck.provider(AdminModule_ProvidesFirmNameFactory.create(adminModuleParam));
          this.providesAppEnvProvider = DoubleCheck.provider(AdminModule_ProvidesAppEnvFactory.create(adminModuleParam));
          // Market metrics streamer manager that pairs the quote service with the shared ancillary
          // streamer.
          this.marketMetricsStreamerManagerProvider = SingleCheck.provider((Provider) MarketMetricsStreamerManager_Factory.create(provideQuoteServiceProvider, twAncillaryStreamerProvider));
          this.providesTwSessionManagerProvider = DoubleCheck.provider(AdminModule_ProvidesTwSessionManagerFactory.create(adminSessionManagerProvider));
          // Combined watchlist service built from the private and public watchlist services.
          // `WatchlistsManager` uses this combined service, while the nested manager took the two
          // services separately.
          this.provideTwWatchlistServiceProvider = SingleCheck.provider((Provider) TwTradingModule_ProvideTwWatchlistServiceFactory.create(twWatchlistServiceProvider, twPublicWatchlistServiceProvider, provideRunLoopProvider));
          this.watchlistsManagerProvider = SingleCheck.provider((Provider) WatchlistsManager_Factory.create(provideRunLoopProvider, provideAppTwSessionProvider, selectedAccountsManagerProvider, provideTwWatchlistServiceProvider));
          this.rightSidebarControllerProvider = SingleCheck.provider(RightSidebarController_Factory.create(desktopPreferencesProvider, provideAppSessionProvider, orderEntryControllerProvider));
          this.twQuoteAlertServiceProvider = SingleCheck.provider((Provider) TwQuoteAlertService_Factory.create(twHttpClientProvider, jsonBuilderFactoryImplProvider));
          this.quoteAlertsManagerProvider = SingleCheck.provider((Provider) QuoteAlertsManager_Factory.create(twQuoteAlertServiceProvider, twQuoteAlertStreamerProvider, provideRunLoopProvider));
          this.twDxscriptServiceProvider = SingleCheck.provider((Provider) TwDxscriptService_Factory.create(twHttpClientProvider));
          this.twDxScriptManagerProvider = SingleCheck.provider(TwDxScriptManager_Factory.create(twDxscriptServiceProvider));
          this.providesDefaultIndicatorsFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDefaultIndicatorsFactoryFactory.create(wrappedProvider));
          // Chart indicators built from the quote streamer, the dxscript manager and the
          // default-indicators factory, which itself depends on the wrapped futures helper.
          this.providesIndicatorsProvider = SingleCheck.provider(DxChartModule_ProvidesIndicatorsFactory.create(provideQuoteStreamerProvider, twDxScriptManagerProvider, providesDefaultIndicatorsFactoryProvider));
          // Main trading controller. Its `twAncillaryStreamerProvider` argument is cast to
          // `Provider<MarketMetricsStreamer>`, so it receives the same ancillary streamer that the
          // metrics manager uses.
          this.mainTradingControllerProvider = SingleCheck.provider(MainTradingController_Factory.create(marketMetricsStreamerManagerProvider, provideBrokerDetailsProvider, accountStatisticsUpdateManagerProvider, desktopPreferencesProvider, providesTwSessionManagerProvider, (Provider<MarketMetricsStreamer>) (Provider) twAncillaryStreamerProvider, selectedSecurityManagerProvider, watchlistsManagerProvider, nestedWatchlistsManagerProvider, unifiedAccountsControllerProvider, rightSidebarControllerProvider, quoteAlertsManagerProvider, desktopEventBusProvider, providesIndicatorsProvider));
          // Unscoped, so every `get()` builds a new start order helper that refers to the shared
          // order entry and crypto controllers.
          this.startOrderHelperProvider = StartOrderHelper_Factory.create(orderEntryControllerProvider, sharedCryptoTradingControllerProvider);
          // A second HTTP client from the Vast module, built from the same environment, OkHttp
          // client, session, converters and exception handlers. Only symbol search uses it.
          this.providesVastHttpClientProvider = SingleCheck.provider((Provider) TwVastModule_ProvidesVastHttpClientFactory.create(providesTwEnvironmentProvider, okHttpClientImplProvider, provideTwSessionProvider, jsonResponseConverterImplProvider, jsonArrayResponseConverterProvider, desktopInvalidSessionHandlerProvider, desktopHttpExceptionHandlerProvider, asyncTaskServiceProvider, desktopPlatformDetailsProvider));
          this.twSymbolSearchServiceProvider = SingleCheck.provider((Provider) TwSymbolSearchService_Factory.create(providesVastHttpClientProvider));
          // Active-futures search field backed by the symbol search service, cast to its general
          // type. It is unscoped, so each `get()` creates a new field.
          this.activeFuturesProvider = SymbolSearchField_ActiveFutures_Factory.create((Provider<SymbolSearchService>) (Provider) twSymbolSearchServiceProvider, windowDimensionManagerProvider, wrappedProvider);
          this.tradingHaltedIndicatorProvider = TradingHaltedIndicator_Factory.create(hostServicesProvider);
          // Symbol search, and the center header built on it on the next line, are unscoped, so
          // each request builds a new component with its own search field and halted indicator.
          this.symbolSearchProvider = SymbolSearch_Factory.create(activeFuturesProvider, tradingHaltedIndicatorProvider, selectedSecurityControllerProvider, desktopEventBusProvider);
          this.centerHeaderProvider = CenterHeader_Factory.create(selectedSecurityControllerProvider, startOrderHelperProvider, provideRemoteDesktopPreferencesProvider, desktopPreferencesProvider, symbolSearchProvider);
          // Curve visible state. It is a direct input to every curve component assigned below.
          this.curveVisibleStateProvider = SingleCheck.provider((Provider) CurveVisibleState_Factory.create(orderEntryLoadingStateProvider, orderEntryOptionChainStateProvider, provideRunLoopProvider, structureChangedTrackerProvider, curveDistributionStateProvider));
          // The curve columns and the trading manager depend on each other; the delegate is set once the manager's inputs exist.
          this.curveTradingManagerProvider = (Provider) new DelegateFactory();
          // Curve columns receive the delegate placeholder. This works only because columns are
          // created after `setDelegate` has run; a `get()` on the placeholder before that would
          // fail.
          this.curveColumnProvider = CurveColumn_Factory.create(curveVisibleStateProvider, curveTradingManagerProvider);
          // A factory built over the unscoped column provider, so each column the ticks state asks
          // for is a new instance.
          this.curveColumnFactoryProvider = CurveColumnFactory_Impl.create(curveColumnProvider);
          // The ticks state depends on the column factory, which depends on the trading manager,
          // which in turn needs this ticks state. This is the cycle that the delegate breaks.
          this.curveTicksStateProvider = SingleCheck.provider((Provider) CurveTicksState_Factory.create(orderEntryLoadingStateProvider, orderEntryOptionChainStateProvider, provideRunLoopProvider, wrappedProvider, curveColumnFactoryProvider));
          this.curveCellQuoteRendererProvider = (Provider) CurveCellQuoteRenderer_Factory.create(provideRunLoopProvider, provideQuoteServiceProvider, curveVisibleStateProvider);
          this.curvePositionFlagProvider = CurvePositionFlag_Factory.create(curveTicksStateProvider, curveVisibleStateProvider, provideRunLoopProvider);
          this.curvePositionFlagFactoryProvider = CurvePositionFlagFactory_Impl.create(curvePositionFlagProvider);
          this.curveWorkingFlagProvider = CurveWorkingFlag_Factory.create(orderEntryLoadingStateProvider, curveTicksStateProvider, curveVisibleStateProvider, provideRunLoopProvider);
          this.curveWorkingFlagFactoryProvider = CurveWorkingFlagFactory_Impl.create(curveWorkingFlagProvider);
          // Flags state that makes position and working flags through their factories. Each flag
          // is a new object drawing on the shared ticks and visible state.
          this.curveFlagsStateProvider = SingleCheck.provider((Provider) CurveFlagsState_Factory.create(provideAppSessionProvider, asyncTaskServiceProvider, curvePositionFlagFactoryProvider, curveWorkingFlagFactoryProvider, unifiedAccountsManagerProvider));
          this.naturalPriceHelperProvider = (Provider) NaturalPriceHelper_Factory.create(provideRunLoopProvider);
          this.orderEntryLegToQuoteAdapterProvider = (Provider) OrderEntryLegToQuoteAdapter_Factory.create(provideQuoteServiceProvider);
          // Natural price helper for order legs, combining the run-loop price helper with the
          // leg-to-quote adapter. None of the three is cached.
          this.orderLegNaturalPriceHelperProvider = (Provider) OrderLegNaturalPriceHelper_Factory.create(naturalPriceHelperProvider, orderEntryLegToQuoteAdapterProvider);
          // Full-size option sliders, created per request through the factory on the next line.
          // They need the order entry manager and option chain in order to change legs.
          this.curveOptionSliderProvider = CurveOptionSlider_Factory.create(orderEntryManagerProvider, provideRunLoopProvider, curveVisibleStateProvider, curveTicksStateProvider, orderEntryOptionChainStateProvider, orderLegNaturalPriceHelperProvider);
          this.curveOptionSliderFactoryProvider = CurveOptionSliderFactory_Impl.create(curveOptionSliderProvider);
          this.miniCurveOptionSliderProvider = MiniCurveOptionSlider_Factory.create(provideRunLoopProvider, curveVisibleStateProvider, curveTicksStateProvider);
          this.miniCurveOptionSliderFactoryProvider = MiniCurveOptionSliderFactory_Impl.create(miniCurveOptionSliderProvider);
          // The stock slider is cached, and the mini stock slider below receives this same
          // provider, so both views drive one slider object.
          this.curveStockSliderProvider = SingleCheck.provider((Provider) CurveStockSlider_Factory.create(orderEntryManagerProvider, curveVisibleStateProvider, curveTicksStateProvider, orderEntryPricingStateProvider, provideQuoteServiceProvider, provideRunLoopProvider));
          this.miniCurveStockSliderProvider = SingleCheck.provider((Provider) MiniCurveStockSlider_Factory.create(provideRunLoopProvider, curveVisibleStateProvider, curveTicksStateProvider, curveStockSliderProvider));
          // Leg sliders state that collects option slider factories and the single stock sliders,
          // and reacts to structure changes.
          this.curveLegSlidersStateProvider = SingleCheck.provider((Provider) CurveLegSlidersState_Factory.create(structureChangedTrackerProvider, curveOptionSliderFactoryProvider, miniCurveOptionSliderFactoryProvider, curveStockSliderProvider, miniCurveStockSliderProvider));
          this.curveProfitabilityStateProvider = SingleCheck.provider((Provider) CurveProfitabilityState_Factory.create(orderEntryStatisticsStateProvider, curveTicksStateProvider, curveVisibleStateProvider));
          // Fills the placeholder. From this point, every `get()` on
          // `curveTradingManagerProvider`, including those made by columns, returns the one cached
          // manager. `setDelegate` may be called only once per `DelegateFactory`.
          DelegateFactory.setDelegate(curveTradingManagerProvider, SingleCheck.provider((Provider) CurveTradingManager_Factory.create(orderEntryManagerProvider, curveVisibleStateProvider, curveTicksStateProvider, curveCellQuoteRendererProvider, curveFlagsStateProvider, curveLegSlidersStateProvider, curveProfitabilityStateProvider, curveDistributionStateProvider)));
          this.curveScrollHelperProvider = SingleCheck.provider(CurveScrollHelper_Factory.create());
          // Hover highlight manager is unscoped, so each `get()` builds a new manager over the
          // shared visible and distribution state.
          this.curveHoverHighlightManagerProvider = CurveHoverHighlightManager_Factory.create(curveVisibleStateProvider, curveDistributionStateProvider);
          // Background execution service that runs work on the executor and reports failures to
          // the bound error listener. The offscreen indicators manager and the curve controller
          // share it.
          this.backgroundExecutionServiceProvider = SingleCheck.provider((Provider) BackgroundExecutionService_Factory.create(provideBackgroundExecutorServiceProvider, provideRunLoopProvider, bindErrorListenerProvider));
          this.curveOffscreenIndicatorsManagerProvider = SingleCheck.provider(CurveOffscreenIndicatorsManager_Factory.create(orderEntryControllerProvider, curveScrollHelperProvider, backgroundExecutionServiceProvider));
          this.dailyLowHighRangeCalculatorProvider = SingleCheck.provider((Provider) DailyLowHighRangeCalculator_Factory.create());
          this.expectedMoveRangeCalculatorProvider = SingleCheck.provider((Provider) ExpectedMoveRangeCalculator_Factory.create(provideQuoteServiceProvider));
          // Quote price range state that combines the daily low-high calculator and the
          // expected-move calculator with the option chain. The curve price range state on the
          // next line wraps it.
          this.quotePriceRangeStateProvider = SingleCheck.provider((Provider) QuotePriceRangeState_Factory.create(provideAppSessionProvider, dailyLowHighRangeCalculatorProvider, expectedMoveRangeCalculatorProvider, orderEntryOptionChainStateProvider));
          this.curveQuotePriceRangeStateProvider = SingleCheck.provider((Provider) CurveQuotePriceRangeState_Factory.create(provideRunLoopProvider, provideAppSessionProvider, quotePriceRangeStateProvider, orderEntryLoadingStateProvider, marketChangedTrackerProvider, structureChangedTrackerProvider, curveDistributionStateProvider, curveTicksStateProvider));
          // Curve controller, the last binding. It receives the delegate-backed trading manager
          // provider, so it resolves to the same manager that the curve columns use.
          this.curveControllerProvider = SingleCheck.provider(CurveController_Factory.create(curveTradingManagerProvider, curveScrollHelperProvider, orderEntryControllerProvider, orderEntryLoadingStateProvider, curveDistributionStateProvider, curveTicksStateProvider, curveVisibleStateProvider, curveHoverHighlightManagerProvider, unifiedAccountsControllerProvider, curveOffscreenIndicatorsManagerProvider, curveQuotePriceRangeStateProvider, backgroundExecutionServiceProvider, analysisManagerProvider));
        }
    }
}
