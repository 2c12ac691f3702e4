/*
 * Wires the object graph for the desktop trading client out of Dagger provider types. The outer
 * class holds application-wide providers, and the inner TwConfigImpl builds one provider per
 * session, HTTP, streaming, quote, preference, order-entry and account object in a single
 * initialize pass. Each provider is a factory wrapped in DoubleCheck or SingleCheck, so an object
 * is built on its first get() and that instance is kept for later calls. Data flows outward from
 * one shared desktop session and one TwHttpClient, through parsers and services, into the
 * order-entry state objects and account managers. A DelegateFactory breaks the cycle between the
 * chosen quote service and the websocket streamer, and a SetFactory merges three sources of
 * preference plugins for the PreferenceManager.
 */
package com.cylania.desktop.config;
import com.cylania.config.CommonAppsPreferencesModule_ProvidePreferenceNamespacePluginsFactory;
import com.cylania.config.OkHttpClientModule_ProvideOkHttpClientFactory;
import com.cylania.desktop.DesktopHttpExceptionHandler;
import com.cylania.desktop.DesktopPlatformDetails;
import com.cylania.desktop.login.DesktopInvalidSessionHandler;
import com.cylania.desktop.manager.UnifiedAccountsController_Factory;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.config.DesktopWebSocketModule_ProvideWebSocketFactoryFactory;
import com.cylania.desktop.tw.config.TwCommonModule_ProvideAppTwSessionSupplierFactory;
import com.cylania.desktop.tw.config.TwCommonModule_ProvideOrderStatusesMonitorFactory;
import com.cylania.desktop.tw.config.TwCommonModule_ProvidePreferenceNamespacePluginsFactory;
import com.cylania.desktop.tw.config.TwCommonModule_ProvideUnderlyingPositionEntriesMapManagerFactory;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideAppSessionSupplierFactory;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideDesktopTwSessionFactory;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideQuoteServiceFactory;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideQuoteStreamerFactory;
import com.cylania.desktop.tw.manager.DesktopTwLoginManager_Factory;
import com.cylania.dxfeed.DxFeedQdsQuoteService;
import com.cylania.dxfeed.DxFeedQdsQuoteService_Factory;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.dxfeed.TwDxFeedQdsJavaFxStreamer;
import com.cylania.dxfeed.TwDxFeedQdsJavaFxStreamer_Factory;
import com.cylania.dxfeed.TwDxQuoteStreamerWebsocket;
import com.cylania.dxfeed.TwDxQuoteStreamerWebsocket_Factory;
import com.cylania.net.AppSession;
import com.cylania.net.CometStreamerFactory;
import com.cylania.net.CometStreamerFactory_Factory;
import com.cylania.net.JsonArrayResponseConverter;
import com.cylania.net.JsonArrayResponseConverter_Factory;
import com.cylania.net.WebSocketClientFactory;
import com.cylania.orderEntry.builder.OrderEntryBuilder_Factory;
import com.cylania.orderEntry.service.OrderEntryMutatorService_Factory;
import com.cylania.pop.PopService_Factory;
import com.cylania.pop.PortfolioPopService_Factory;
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
import com.cylania.pricing.ExtrinsicValueService_Factory;
import com.cylania.profitability.ProfitabilityService_Factory;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.runtime.json.JsonBuilderFactoryImpl_Factory;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.runtime.net.JsonResponseConverterImpl_Factory;
import com.cylania.runtime.net.OkHttpClientImpl;
import com.cylania.runtime.net.OkHttpClientImpl_Factory;
import com.cylania.service.QuoteService;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService_Factory;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.trade.model.FuturesContractHelper_Wrapped_Factory;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.position.PositionStatisticsUpdater_Factory;
import com.cylania.trade.service.FuturesContractsService;
import com.cylania.trade.service.OrderTypesCalculator_Factory;
import com.cylania.trade.service.PositionClosingService_Factory;
import com.cylania.tw.amargination.TwAmarginationService_Factory;
import com.cylania.tw.config.BaseTwTradingUiModule_ProvideFuturesContractsServiceFactory;
import com.cylania.tw.config.BaseTwTradingUiModule_ProvideOptionChainServiceFactory;
import com.cylania.tw.config.BaseTwTradingUiModule_ProvideThrottledAccountServiceFactory;
import com.cylania.tw.config.BaseTwTradingUiModule_ProvidesUnderlyingQuoteQuoteSnapshotServiceFactory;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.config.TwTradingModule_ProvideBrokerDetailsFactory;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwHttpClient_Factory;
import com.cylania.tw.parser.TwComplexOrderStatusParser_Factory;
import com.cylania.tw.parser.TwMarketMetricsParser;
import com.cylania.tw.parser.TwMarketMetricsParser_Factory;
import com.cylania.tw.parser.TwOrderStatusParser_Factory;
import com.cylania.tw.service.TwAccountService_Factory;
import com.cylania.tw.service.TwComplexOrderEntryService_Factory;
import com.cylania.tw.service.TwComplexOrderStatusService_Factory;
import com.cylania.tw.service.TwFuturesContractsService;
import com.cylania.tw.service.TwFuturesContractsService_Factory;
import com.cylania.tw.service.TwMarketMetricQuoteSnapshotService;
import com.cylania.tw.service.TwMarketMetricQuoteSnapshotService_Factory;
import com.cylania.tw.service.TwOptionChainService_Factory;
import com.cylania.tw.service.TwOrderEntryService_Factory;
import com.cylania.tw.service.TwOrderStatusService_Factory;
import com.cylania.tw.service.TwPreferenceService;
import com.cylania.tw.service.TwPreferenceService_Factory;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.service.TwSessionService_Factory;
import com.cylania.tw.service.TwUnderlyingQuoteSnapshotService;
import com.cylania.tw.service.TwUnderlyingQuoteSnapshotService_Factory;
import com.cylania.ui.dx.net.RunLoopDxFeedStreamer;
import com.cylania.ui.dx.net.RunLoopDxFeedStreamer_Factory;
import com.cylania.ui.dx.net.RunLoopDxQuoteService;
import com.cylania.ui.dx.net.RunLoopDxQuoteService_Factory;
import com.cylania.ui.manager.AccountOrderStatisticsManager_Factory;
import com.cylania.ui.manager.AccountStatisticsUpdateManager_Factory;
import com.cylania.ui.manager.BetaQuoteManager_Factory;
import com.cylania.ui.manager.OptionStatisticsManager_Factory;
import com.cylania.ui.manager.SelectedAccountsManager_Factory;
import com.cylania.ui.manager.SelectedSecurityManager_Factory;
import com.cylania.ui.orderEntry.MarketChangedTracker_Factory;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker_Factory;
import com.cylania.ui.orderEntry.StructureChangedTracker_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryBuildHelper_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryManager_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryPriceStepHelper_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryStatusMonitor_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryStrategyState_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryUndoRedoState_Factory;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import tasty.desktop.preference.remote.RemoteDesktopPreferencesPlugin;
import tasty.desktop.preference.remote.RemoteDesktopPreferencesPlugin_Factory;
import tasty.follow.config.FollowFeedModule_ProvideFollowSessionSupplierFactory;
import tasty.follow.model.FollowPreferencesPlugin;
import tasty.follow.model.FollowPreferencesPlugin_Factory;
import tasty.follow.net.FollowSession;
import tasty.follow.net.FollowSession_Factory;
import com.cylania.runloop.RunLoop;
import tasty.ui.account.BrokerageAlertManager_Factory;
import tasty.ui.account.UnifiedAccountsManager_Factory;
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager_Factory;
import tasty.ui.position.DeltaEtfEquivalentColumnRender;
import tasty.ui.position.DeltaEtfEquivalentColumnRender_Factory_Factory;

/**
 * Holds the providers shared across the application; TwConfigImpl reads them through
 * DaggerDesktopAppConfig.this, so they must already be assigned when its initialize runs.
 */
public final class DaggerDesktopAppConfig implements DesktopAppConfig {
  /**
   * Local desktop preferences; the quote streamer, quote service, login manager and unified
   * accounts controller all receive this provider.
   */
  private Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  /**
   * Application session provider; order-entry helpers, preference plugin suppliers and account
   * managers reach the app session through it.
   */
  private Provider<AppSession> provideAppSessionProvider;

  /**
   * Platform details feed the OkHttp client module, TwHttpClient and both order-entry services.
   */
  private Provider<DesktopPlatformDetails> desktopPlatformDetailsProvider;

  private Provider<TwEnvironment> providesTwEnvironmentProvider;

  /**
   * Passed to both OkHttpClientImpl and TwHttpClient, so invalid-session handling is reachable
   * from both HTTP layers.
   */
  private Provider<DesktopInvalidSessionHandler> desktopInvalidSessionHandlerProvider;

  /**
   * The run loop provider; the run-loop streamer and quote service, the order-entry trackers and
   * the account managers all use it.
   */
  private Provider<RunLoop> provideRunLoopProvider;

  private Provider<DoughLoggerFactory> provideDoughLoggerFactoryProvider;

  private Provider<AsyncTaskService> asyncTaskServiceProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<DesktopHttpExceptionHandler> desktopHttpExceptionHandlerProvider;

  /**
   * Only the JavaFX QDS streamer receives the scheduled executor in this graph.
   */
  private Provider<ScheduledExecutorService> provideScheduledExecutorServiceProvider;

  /**
   * Background executor used only by the websocket factory module here.
   */
  private Provider<ExecutorService> provideBackgroundExecutorServiceProvider;

  /**
   * A non-static inner class, so it can reach the outer providers. Its SingleCheck and DoubleCheck
   * wrappers cache per TwConfigImpl instance: a second instance would build its own session, HTTP
   * client and managers.
   */
  private final class TwConfigImpl implements TwConfig {
    /**
     * One desktop session per TwConfigImpl, held by DoubleCheck; the HTTP client, both streamers,
     * the login manager, the order-entry manager and the account managers all share it.
     */
    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

    /**
     * Shadows the outer field of the same name; inside this class the unqualified name means this
     * field, and the outer one is reachable only through DaggerDesktopAppConfig.this.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<OkHttpClientImpl> okHttpClientImplProvider;

    /**
     * A single JSON converter instance is shared by the array converter, TwHttpClient, session
     * service, comet streamer factory and pairs-trading plugin.
     */
    private Provider<JsonResponseConverterImpl> jsonResponseConverterImplProvider;

    private Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider;

    /**
     * The HTTP client that the session, market-metric, futures, preference, option-chain,
     * order-status, account, amargination and order-entry services all call through.
     */
    private Provider<TwHttpClient> twHttpClientProvider;

    private Provider<TwSessionService> twSessionServiceProvider;

    /**
     * Holds the factory for DeltaEtfEquivalentColumnRender, built from the run loop and the app
     * session.
     */
    private Provider<DeltaEtfEquivalentColumnRender.Factory> factoryProvider;

    private Provider<TwMarketMetricsParser> twMarketMetricsParserProvider;

    private Provider<TwMarketMetricQuoteSnapshotService> twMarketMetricQuoteSnapshotServiceProvider;

    private Provider<TwUnderlyingQuoteSnapshotService> twUnderlyingQuoteSnapshotServiceProvider;

    /**
     * Underlying-quote snapshots, produced by the module from the async task service and
     * TwUnderlyingQuoteSnapshotService, which itself reads the market-metric snapshot service over
     * HTTP.
     */
    private Provider<QuoteSnapshotService<UnderlyingQuote>> providesUnderlyingQuoteQuoteSnapshotServiceProvider;

    private Provider<TwDxFeedQdsJavaFxStreamer> twDxFeedQdsJavaFxStreamerProvider;

    private Provider<JsonBuilderFactoryImpl> jsonBuilderFactoryImplProvider;

    private Provider<WebSocketClientFactory> provideWebSocketFactoryProvider;

    private Provider<CometStreamerFactory> cometStreamerFactoryProvider;

    private Provider<RunLoopDxFeedStreamer> runLoopDxFeedStreamerProvider;

    /**
     * Typed as a plain Provider but assigned a DelegateFactory, whose real target is attached only
     * after both candidate quote services exist.
     */
    private Provider<QuoteService> provideQuoteServiceProvider;

    private Provider<TwDxQuoteStreamerWebsocket> twDxQuoteStreamerWebsocketProvider;

    /**
     * The streamer chosen by the module from local preferences and the two concrete streamers;
     * DoubleCheck keeps that one choice for all callers.
     */
    private Provider<DxQuoteStreamer> provideQuoteStreamerProvider;

    private Provider<TwFuturesContractsService> twFuturesContractsServiceProvider;

    private Provider<FuturesContractsService> provideFuturesContractsServiceProvider;

    /**
     * The futures helper wrapper; quote services, pricing state, account statistics, profitability
     * and position maps all take this one provider.
     */
    private Provider<FuturesContractHelper.Wrapped> wrappedProvider;

    private Provider<DxFeedQdsQuoteService> dxFeedQdsQuoteServiceProvider;

    private Provider<RunLoopDxQuoteService> runLoopDxQuoteServiceProvider;

    private Provider<TwPreferenceService> twPreferenceServiceProvider;

    /**
     * Supplier of the desktop session as AppTwSession, consumed by the remote desktop preferences
     * plugin.
     */
    private Provider<Supplier<DesktopTwSession>> provideAppTwSessionSupplierProvider;

    private Provider<RemoteDesktopPreferencesPlugin> remoteDesktopPreferencesPluginProvider;

    /**
     * Supplier of the app session; most preference plugins take this supplier rather than the
     * session provider.
     */
    private Provider<Supplier<AppSession>> provideAppSessionSupplierProvider;

    private Provider<SoundPreferencesPlugin> soundPreferencesPluginProvider;

    private Provider<TastyworksPreferencesPlugin> tastyworksPreferencesPluginProvider;

    private Provider<ActiveTraderPreferencesPlugin> activeTraderPreferencesPluginProvider;

    private Provider<ChartSupportPreferencesPlugin> chartSupportPreferencesPluginProvider;

    private Provider<PairsTradingPreferencesPlugin> pairsTradingPreferencesPluginProvider;

    /**
     * Plugin set from TwCommonModule, built from six plugins; it is merged with the second set and
     * the follow plugin before reaching PreferenceManager.
     */
    private Provider<Set<PreferenceNamespacePlugin>> providePreferenceNamespacePluginsProvider;

    private Provider<CommonAppsPreferencesPlugin> commonAppsPreferencesPluginProvider;

    private Provider<ActivityPreferencesPlugin> activityPreferencesPluginProvider;

    private Provider<OrderEntryViewPreferencesPlugin> orderEntryViewPreferencesPluginProvider;

    private Provider<TradingPreferencesPlugin> tradingPreferencesPluginProvider;

    private Provider<AccountPreferencesPlugin> accountPreferencesPluginProvider;

    /**
     * Plugin set from CommonAppsPreferencesModule, built from five plugins: common apps, activity,
     * order-entry view, trading and account.
     */
    private Provider<Set<PreferenceNamespacePlugin>> providePreferenceNamespacePluginsProvider2;

    private Provider<FollowSession> followSessionProvider;

    /**
     * Supplies the follow session to the follow preferences plugin.
     */
    private Provider<Supplier<FollowSession>> provideFollowSessionSupplierProvider;

    private Provider<FollowPreferencesPlugin> followPreferencesPluginProvider;

    /**
     * These providers are raw-typed, so get() on them returns Object; their element types are
     * fixed only by the factories assigned in initialize.
     */
    private Provider twOptionChainServiceProvider;
    private Provider orderEntryUndoRedoStateProvider;
    private Provider orderEntryPriceStepHelperProvider;
    private Provider portfolioPopServiceProvider;
    private Provider positionStatisticsUpdaterProvider;
    private Provider accountOrderStatisticsManagerProvider;
    private Provider betaQuoteManagerProvider;
    private Provider orderEntryMutatorServiceProvider;
    private Provider orderEntryBuildHelperProvider;
    private Provider orderEntryStatusMonitorProvider;
    private Provider extrinsicValueServiceProvider;

    /**
     * Builds every provider but constructs no objects, since nothing calls get() here. The order
     * matters because each factory stores the provider references it is handed at this moment, so
     * a provider must be assigned above the line that passes it on. Calling this again replaces
     * every provider, and objects built afterwards no longer share instances with those built from
     * the earlier providers.
     */
    private void initialize() {
      // DoubleCheck locks on first get(), so concurrent callers always receive the same session
      // object.
      this.provideDesktopTwSessionProvider = DoubleCheck.provider(TwDesktopTradingModule_ProvideDesktopTwSessionFactory.create());
      // SingleCheck stores the first result it gets, but two threads calling get() before that can
      // each build an instance; the raw cast only adjusts the compile-time type.
      this.provideOkHttpClientProvider = SingleCheck.provider((Provider) OkHttpClientModule_ProvideOkHttpClientFactory.create(DaggerDesktopAppConfig.this.desktopPlatformDetailsProvider));
      // Wraps the inner OkHttp client with the invalid-session handler, run loop and logger
      // factory; it uses the inner provideOkHttpClientProvider, not the outer one.
      this.okHttpClientImplProvider = SingleCheck.provider((Provider) OkHttpClientImpl_Factory.create(provideOkHttpClientProvider,DaggerDesktopAppConfig.this.desktopInvalidSessionHandlerProvider,DaggerDesktopAppConfig.this.provideRunLoopProvider,DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider));
      this.jsonResponseConverterImplProvider = SingleCheck.provider((Provider) JsonResponseConverterImpl_Factory.create());
      // Built on top of the shared JSON converter instead of a separate one.
      this.jsonArrayResponseConverterProvider = SingleCheck.provider((Provider) JsonArrayResponseConverter_Factory.create(jsonResponseConverterImplProvider));
      // Combines the environment, wrapped HTTP client, desktop session, both converters,
      // invalid-session and exception handlers, async tasks and platform details into the client
      // every service here calls.
      this.twHttpClientProvider = SingleCheck.provider((Provider) TwHttpClient_Factory.create(DaggerDesktopAppConfig.this.providesTwEnvironmentProvider,okHttpClientImplProvider,this.provideDesktopTwSessionProvider,jsonResponseConverterImplProvider,jsonArrayResponseConverterProvider,DaggerDesktopAppConfig.this.desktopInvalidSessionHandlerProvider,DaggerDesktopAppConfig.this.desktopHttpExceptionHandlerProvider,DaggerDesktopAppConfig.this.asyncTaskServiceProvider,DaggerDesktopAppConfig.this.desktopPlatformDetailsProvider));
      this.twSessionServiceProvider = SingleCheck.provider((Provider) TwSessionService_Factory.create(twHttpClientProvider,jsonResponseConverterImplProvider,DaggerDesktopAppConfig.this.desktopHttpExceptionHandlerProvider));
      this.factoryProvider = SingleCheck.provider((Provider) DeltaEtfEquivalentColumnRender_Factory_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider,DaggerDesktopAppConfig.this.provideAppSessionProvider));
      this.twMarketMetricsParserProvider = SingleCheck.provider((Provider) TwMarketMetricsParser_Factory.create(DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider));
      // Market metrics flow from TwHttpClient through the parser into this snapshot service, which
      // the underlying-quote snapshot service then reads.
      this.twMarketMetricQuoteSnapshotServiceProvider = SingleCheck.provider((Provider) TwMarketMetricQuoteSnapshotService_Factory.create(twHttpClientProvider,twMarketMetricsParserProvider));
      this.twUnderlyingQuoteSnapshotServiceProvider = SingleCheck.provider((Provider) TwUnderlyingQuoteSnapshotService_Factory.create(twMarketMetricQuoteSnapshotServiceProvider));
      this.providesUnderlyingQuoteQuoteSnapshotServiceProvider = SingleCheck.provider((Provider) BaseTwTradingUiModule_ProvidesUnderlyingQuoteQuoteSnapshotServiceFactory.create(DaggerDesktopAppConfig.this.asyncTaskServiceProvider,twUnderlyingQuoteSnapshotServiceProvider));
      // One of the two streamer candidates, scoped by DoubleCheck; it reads the desktop session,
      // the local preferences and the scheduled executor.
      this.twDxFeedQdsJavaFxStreamerProvider = DoubleCheck.provider(TwDxFeedQdsJavaFxStreamer_Factory.create(provideDesktopTwSessionProvider,DaggerDesktopAppConfig.this.desktopPreferencesProvider,DaggerDesktopAppConfig.this.provideScheduledExecutorServiceProvider));
      this.jsonBuilderFactoryImplProvider = SingleCheck.provider((Provider) JsonBuilderFactoryImpl_Factory.create());
      this.provideWebSocketFactoryProvider = SingleCheck.provider(DesktopWebSocketModule_ProvideWebSocketFactoryFactory.create(DaggerDesktopAppConfig.this.provideBackgroundExecutorServiceProvider,DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider));
      // The comet streamer factory joins the JSON builder, websocket factory and JSON converter;
      // the run-loop feed streamer below is built from it.
      this.cometStreamerFactoryProvider = SingleCheck.provider((Provider) CometStreamerFactory_Factory.create(jsonBuilderFactoryImplProvider,provideWebSocketFactoryProvider,jsonResponseConverterImplProvider));
      this.runLoopDxFeedStreamerProvider = SingleCheck.provider((Provider) RunLoopDxFeedStreamer_Factory.create(DaggerDesktopAppConfig.this.asyncTaskServiceProvider,cometStreamerFactoryProvider,jsonBuilderFactoryImplProvider));
      // The quote service and the websocket streamer depend on each other; the delegate is set once both exist.
      this.provideQuoteServiceProvider = (Provider) new DelegateFactory();
      // Receives the quote service through the still-empty delegate, which is safe only because no
      // get() runs before setDelegate. The double cast through the raw type lets the desktop
      // session provider be passed where a Provider of AppTwSession is expected.
      this.twDxQuoteStreamerWebsocketProvider = SingleCheck.provider(TwDxQuoteStreamerWebsocket_Factory.create((Provider<AppTwSession>) (Provider) this.provideDesktopTwSessionProvider,runLoopDxFeedStreamerProvider,DaggerDesktopAppConfig.this.asyncTaskServiceProvider,provideQuoteServiceProvider));
      // The module gets the local preferences and both streamer providers; whatever it returns is
      // cached by DoubleCheck, so all consumers share one streamer.
      this.provideQuoteStreamerProvider = DoubleCheck.provider(TwDesktopTradingModule_ProvideQuoteStreamerFactory.create(DaggerDesktopAppConfig.this.desktopPreferencesProvider,twDxFeedQdsJavaFxStreamerProvider,twDxQuoteStreamerWebsocketProvider));
      // Futures contracts come from TwHttpClient, are exposed as FuturesContractsService by the
      // module, then wrapped as FuturesContractHelper.Wrapped.
      this.twFuturesContractsServiceProvider = SingleCheck.provider((Provider) TwFuturesContractsService_Factory.create(twHttpClientProvider));
      this.provideFuturesContractsServiceProvider = SingleCheck.provider((Provider) BaseTwTradingUiModule_ProvideFuturesContractsServiceFactory.create(twFuturesContractsServiceProvider));
      this.wrappedProvider = SingleCheck.provider((Provider) FuturesContractHelper_Wrapped_Factory.create(provideFuturesContractsServiceProvider));
      // The first quote service candidate combines the run loop, underlying snapshots, the
      // streamer chosen above and the futures helper. This makes the cycle quote service, QDS
      // quote service, chosen streamer, websocket streamer, quote service.
      this.dxFeedQdsQuoteServiceProvider = SingleCheck.provider(DxFeedQdsQuoteService_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider,providesUnderlyingQuoteQuoteSnapshotServiceProvider,provideQuoteStreamerProvider,wrappedProvider));
      // The second candidate uses the run-loop feed streamer directly instead of the chosen
      // streamer, with the same snapshot service and futures helper.
      this.runLoopDxQuoteServiceProvider = SingleCheck.provider((Provider) RunLoopDxQuoteService_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider,providesUnderlyingQuoteQuoteSnapshotServiceProvider,runLoopDxFeedStreamerProvider,wrappedProvider));
      // Attaches the real quote service to the delegate. A get() on the delegate before this
      // throws, and setting it a second time also throws. The module picks from the local
      // preferences and the two candidates, and DoubleCheck fixes the result.
      DelegateFactory.setDelegate(provideQuoteServiceProvider, DoubleCheck.provider(TwDesktopTradingModule_ProvideQuoteServiceFactory.create(DaggerDesktopAppConfig.this.desktopPreferencesProvider,dxFeedQdsQuoteServiceProvider,runLoopDxQuoteServiceProvider)));
      // Remote preference storage over TwHttpClient; PreferenceManager uses it together with the
      // merged plugin set.
      this.twPreferenceServiceProvider = SingleCheck.provider((Provider) TwPreferenceService_Factory.create(twHttpClientProvider,jsonBuilderFactoryImplProvider));
      this.provideAppTwSessionSupplierProvider = DoubleCheck.provider(TwCommonModule_ProvideAppTwSessionSupplierFactory.create(provideDesktopTwSessionProvider));
      this.remoteDesktopPreferencesPluginProvider = SingleCheck.provider(RemoteDesktopPreferencesPlugin_Factory.create(provideAppTwSessionSupplierProvider));
      // Every app-session-based preference plugin below shares this one DoubleCheck-held supplier.
      this.provideAppSessionSupplierProvider = DoubleCheck.provider(TwDesktopTradingModule_ProvideAppSessionSupplierFactory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider));
      this.soundPreferencesPluginProvider = SingleCheck.provider((Provider) SoundPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.tastyworksPreferencesPluginProvider = SingleCheck.provider((Provider) TastyworksPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.activeTraderPreferencesPluginProvider = SingleCheck.provider((Provider) ActiveTraderPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.chartSupportPreferencesPluginProvider = SingleCheck.provider((Provider) ChartSupportPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      // Unlike the other plugins, pairs trading also needs the JSON converter and builder.
      this.pairsTradingPreferencesPluginProvider = SingleCheck.provider((Provider) PairsTradingPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider,jsonResponseConverterImplProvider,jsonBuilderFactoryImplProvider));
      this.providePreferenceNamespacePluginsProvider = SingleCheck.provider(TwCommonModule_ProvidePreferenceNamespacePluginsFactory.create(remoteDesktopPreferencesPluginProvider,soundPreferencesPluginProvider,tastyworksPreferencesPluginProvider,activeTraderPreferencesPluginProvider,chartSupportPreferencesPluginProvider,pairsTradingPreferencesPluginProvider));
      this.commonAppsPreferencesPluginProvider = SingleCheck.provider((Provider) CommonAppsPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.activityPreferencesPluginProvider = SingleCheck.provider((Provider) ActivityPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.orderEntryViewPreferencesPluginProvider = SingleCheck.provider((Provider) OrderEntryViewPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.tradingPreferencesPluginProvider = SingleCheck.provider((Provider) TradingPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.accountPreferencesPluginProvider = SingleCheck.provider((Provider) AccountPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      // The second plugin set, kept separate from the first until the SetFactory merge.
      this.providePreferenceNamespacePluginsProvider2 = SingleCheck.provider((Provider) CommonAppsPreferencesModule_ProvidePreferenceNamespacePluginsFactory.create(commonAppsPreferencesPluginProvider,activityPreferencesPluginProvider,orderEntryViewPreferencesPluginProvider,tradingPreferencesPluginProvider,accountPreferencesPluginProvider));
      this.followSessionProvider = SingleCheck.provider((Provider) FollowSession_Factory.create());
      // The follow session is held by SingleCheck and handed to the follow plugin only through
      // this supplier.
      this.provideFollowSessionSupplierProvider = SingleCheck.provider((Provider) FollowFeedModule_ProvideFollowSessionSupplierFactory.create(followSessionProvider));
      this.followPreferencesPluginProvider = SingleCheck.provider((Provider) FollowPreferencesPlugin_Factory.create(provideFollowSessionSupplierProvider));
      // Declares one single-element provider and two collection providers, matching the adds that
      // follow. Each get() builds a new unmodifiable set from the current plugin instances; equal
      // plugins collapse into one element, and a null element makes get() fail.
      setOfPreferenceNamespacePluginProvider = (Provider) SetFactory.builder(1, 2).addCollectionProvider(providePreferenceNamespacePluginsProvider).addCollectionProvider(providePreferenceNamespacePluginsProvider2).addProvider(followPreferencesPluginProvider).build();
      // The preference manager joins async tasks, the remote preference service, the merged plugin
      // set and logging.
      preferenceManagerProvider = SingleCheck.provider((Provider) PreferenceManager_Factory.create(DaggerDesktopAppConfig.this.asyncTaskServiceProvider,twPreferenceServiceProvider,setOfPreferenceNamespacePluginProvider,DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider));
      // The login manager is held by DoubleCheck and ties together local preferences, the desktop
      // session, the session service, the app session and the preference manager.
      desktopTwLoginManagerProvider = DoubleCheck.provider(DesktopTwLoginManager_Factory.create(DaggerDesktopAppConfig.this.desktopPreferencesProvider,(Provider<AppTwSession>) (Provider) this.provideDesktopTwSessionProvider,twSessionServiceProvider,DaggerDesktopAppConfig.this.provideAppSessionProvider,preferenceManagerProvider));
      twComplexOrderEntryServiceProvider = SingleCheck.provider((Provider) TwComplexOrderEntryService_Factory.create(twHttpClientProvider,jsonBuilderFactoryImplProvider,DaggerDesktopAppConfig.this.desktopPlatformDetailsProvider));
      // Option chains come from TwHttpClient plus async tasks; the module exposes them as the
      // option-chain service used by loading state.
      twOptionChainServiceProvider = SingleCheck.provider((Provider) TwOptionChainService_Factory.create(twHttpClientProvider,DaggerDesktopAppConfig.this.asyncTaskServiceProvider));
      provideOptionChainServiceProvider = SingleCheck.provider((Provider) BaseTwTradingUiModule_ProvideOptionChainServiceFactory.create(twOptionChainServiceProvider));
      // Loading state is the first order-entry object to take the delegated quote service; the
      // market tracker, option-chain state, build helper and selected-security manager then build
      // on it.
      orderEntryLoadingStateProvider = SingleCheck.provider((Provider) OrderEntryLoadingState_Factory.create(provideQuoteServiceProvider,provideOptionChainServiceProvider,DaggerDesktopAppConfig.this.provideRunLoopProvider,wrappedProvider));
      marketChangedTrackerProvider = SingleCheck.provider((Provider) MarketChangedTracker_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider,provideQuoteServiceProvider,orderEntryLoadingStateProvider));
      // The structure tracker needs only the run loop, yet time-in-force, pricing, undo/redo,
      // price-step, strategy, leg selection, mutation and statistics all consume it. Under
      // SingleCheck they normally share one instance.
      structureChangedTrackerProvider = SingleCheck.provider((Provider) StructureChangedTracker_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider));
      provideBrokerDetailsProvider = SingleCheck.provider((Provider) TwTradingModule_ProvideBrokerDetailsFactory.create());
      // Order types depend only on broker details from TwTradingModule; time-in-force state uses
      // the result.
      orderTypesCalculatorProvider = SingleCheck.provider((Provider) OrderTypesCalculator_Factory.create(provideBrokerDetailsProvider));
      orderEntryTimeInForceStateProvider = SingleCheck.provider((Provider) OrderEntryTimeInForceState_Factory.create(structureChangedTrackerProvider,DaggerDesktopAppConfig.this.provideRunLoopProvider,orderTypesCalculatorProvider));
      orderEntryPreferenceHelperProvider = SingleCheck.provider((Provider) OrderEntryPreferenceHelper_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider));
      // Pricing state combines both change trackers, the run loop, the app session, the futures
      // helper, time-in-force state and the preference helper.
      orderEntryPricingStateProvider = SingleCheck.provider((Provider) OrderEntryPricingState_Factory.create(marketChangedTrackerProvider,structureChangedTrackerProvider,DaggerDesktopAppConfig.this.provideRunLoopProvider,DaggerDesktopAppConfig.this.provideAppSessionProvider,wrappedProvider,orderEntryTimeInForceStateProvider,orderEntryPreferenceHelperProvider));
      orderEntryUndoRedoStateProvider = SingleCheck.provider((Provider) OrderEntryUndoRedoState_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider,structureChangedTrackerProvider));
      orderEntryLegHelperProvider = SingleCheck.provider((Provider) OrderEntryLegHelper_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider));
      // The price-step helper reads pricing state, so it sits below pricing in the dependency
      // chain.
      orderEntryPriceStepHelperProvider = SingleCheck.provider((Provider) OrderEntryPriceStepHelper_Factory.create(orderEntryPricingStateProvider,structureChangedTrackerProvider));
      orderEntryOptionChainStateProvider = SingleCheck.provider((Provider) OrderEntryOptionChainState_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider,orderEntryLoadingStateProvider,DaggerDesktopAppConfig.this.provideAppSessionProvider));
      strategyPlayDetectionServiceProvider = SingleCheck.provider((Provider) StrategyPlayDetectionService_Factory.create());
      // Order status parsing uses strategy play detection; the complex order parser wraps this
      // parser rather than parsing on its own.
      twOrderStatusParserProvider = SingleCheck.provider((Provider) TwOrderStatusParser_Factory.create(strategyPlayDetectionServiceProvider));
      twOrderStatusServiceProvider = SingleCheck.provider((Provider) TwOrderStatusService_Factory.create(twHttpClientProvider,twOrderStatusParserProvider));
      portfolioPopServiceProvider = SingleCheck.provider((Provider) PortfolioPopService_Factory.create(wrappedProvider));
      // Position statistics come from the portfolio probability service, which itself uses only
      // the futures helper.
      positionStatisticsUpdaterProvider = SingleCheck.provider((Provider) PositionStatisticsUpdater_Factory.create(portfolioPopServiceProvider,DaggerDesktopAppConfig.this.asyncTaskServiceProvider));
      accountOrderStatisticsManagerProvider = SingleCheck.provider((Provider) AccountOrderStatisticsManager_Factory.create(this.provideDesktopTwSessionProvider,DaggerDesktopAppConfig.this.asyncTaskServiceProvider));
      selectedAccountsManagerProvider = SingleCheck.provider((Provider) SelectedAccountsManager_Factory.create(this.provideDesktopTwSessionProvider));
      betaQuoteManagerProvider = SingleCheck.provider((Provider) BetaQuoteManager_Factory.create(provideQuoteServiceProvider,DaggerDesktopAppConfig.this.provideAppSessionProvider));
      // Account statistics updates gather position and order statistics, quotes, beta quotes,
      // selected accounts and the session; TwAccountService receives this manager.
      accountStatisticsUpdateManagerProvider = SingleCheck.provider((Provider) AccountStatisticsUpdateManager_Factory.create(DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider,positionStatisticsUpdaterProvider,accountOrderStatisticsManagerProvider,DaggerDesktopAppConfig.this.provideAppSessionProvider,provideQuoteServiceProvider,this.provideDesktopTwSessionProvider,selectedAccountsManagerProvider,DaggerDesktopAppConfig.this.provideRunLoopProvider,wrappedProvider,betaQuoteManagerProvider));
      twAmarginationServiceProvider = SingleCheck.provider((Provider) TwAmarginationService_Factory.create(twHttpClientProvider,DaggerDesktopAppConfig.this.asyncTaskServiceProvider,jsonBuilderFactoryImplProvider));
      twComplexOrderStatusParserProvider = SingleCheck.provider((Provider) TwComplexOrderStatusParser_Factory.create(twOrderStatusParserProvider));
      twComplexOrderStatusServiceProvider = SingleCheck.provider((Provider) TwComplexOrderStatusService_Factory.create(twHttpClientProvider,twComplexOrderStatusParserProvider,DaggerDesktopAppConfig.this.asyncTaskServiceProvider));
      // The account service joins HTTP, order statuses, statistics updates, the futures helper,
      // amargination and complex order statuses; the module then wraps it in a run-loop-throttled
      // account service.
      twAccountServiceProvider = SingleCheck.provider((Provider) TwAccountService_Factory.create(twHttpClientProvider,twOrderStatusServiceProvider,accountStatisticsUpdateManagerProvider,wrappedProvider,twAmarginationServiceProvider,twComplexOrderStatusServiceProvider,DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider));
      provideThrottledAccountServiceProvider = SingleCheck.provider((Provider) BaseTwTradingUiModule_ProvideThrottledAccountServiceFactory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider,twAccountServiceProvider));
      // Order entry submits through TwHttpClient and receives the throttled account service, so
      // order entry depends on the whole account chain.
      twOrderEntryServiceProvider = SingleCheck.provider((Provider) TwOrderEntryService_Factory.create(twHttpClientProvider,jsonBuilderFactoryImplProvider,DaggerDesktopAppConfig.this.desktopPlatformDetailsProvider,provideThrottledAccountServiceProvider));
      // Wraps the already SingleCheck-held service in DoubleCheck, so this binding hands out the
      // instance cached underneath once it has been built.
      provideOrderEntryServiceProvider = DoubleCheck.provider(twOrderEntryServiceProvider);
      orderEntryMutatorServiceProvider = SingleCheck.provider((Provider) OrderEntryMutatorService_Factory.create());
      // Position closing uses the order-entry mutator and the preference helper.
      positionClosingServiceProvider = SingleCheck.provider((Provider) PositionClosingService_Factory.create(orderEntryMutatorServiceProvider,orderEntryPreferenceHelperProvider));
      orderEntryBuilderProvider = SingleCheck.provider((Provider) OrderEntryBuilder_Factory.create());
      orderEntryBuildHelperProvider = SingleCheck.provider((Provider) OrderEntryBuildHelper_Factory.create(orderEntryLoadingStateProvider,orderEntryPreferenceHelperProvider,orderEntryBuilderProvider,orderEntryOptionChainStateProvider));
      // One order-statuses monitor per TwConfigImpl; the order-entry status monitor and the
      // order-entry manager both receive it.
      provideOrderStatusesMonitorProvider = DoubleCheck.provider(TwCommonModule_ProvideOrderStatusesMonitorFactory.create());
      orderEntryStatusMonitorProvider = SingleCheck.provider((Provider) OrderEntryStatusMonitor_Factory.create(provideOrderStatusesMonitorProvider,DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // The manager gathers every order-entry state object, the order-entry and position-closing
      // services, both sessions, the run loop and both status monitors. Because those are cached
      // per provider, it shares state objects with the mutation helper and the statistics state.
      orderEntryManagerProvider = SingleCheck.provider((Provider) OrderEntryManager_Factory.create(orderEntryPricingStateProvider,marketChangedTrackerProvider,structureChangedTrackerProvider,orderEntryLoadingStateProvider,orderEntryUndoRedoStateProvider,orderEntryLegHelperProvider,orderEntryTimeInForceStateProvider,orderEntryPriceStepHelperProvider,orderEntryPreferenceHelperProvider,orderEntryOptionChainStateProvider,provideOrderEntryServiceProvider,positionClosingServiceProvider,this.provideDesktopTwSessionProvider,DaggerDesktopAppConfig.this.provideAppSessionProvider,DaggerDesktopAppConfig.this.provideRunLoopProvider,orderEntryBuildHelperProvider,orderEntryStatusMonitorProvider,wrappedProvider,provideOrderStatusesMonitorProvider));
      orderEntryStrategyStateProvider = SingleCheck.provider((Provider) OrderEntryStrategyState_Factory.create(structureChangedTrackerProvider,strategyPlayDetectionServiceProvider,DaggerDesktopAppConfig.this.asyncTaskServiceProvider));
      selectedSecurityManagerProvider = SingleCheck.provider((Provider) SelectedSecurityManager_Factory.create(orderEntryLoadingStateProvider,provideQuoteServiceProvider));
      orderEntryLegSelectionTrackerProvider = SingleCheck.provider((Provider) OrderEntryLegSelectionTracker_Factory.create(structureChangedTrackerProvider));
      // The mutation helper depends on the manager as well as the state objects, so it sits above
      // the manager in the dependency chain.
      orderEntryMutationHelperProvider = SingleCheck.provider((Provider) OrderEntryMutationHelper_Factory.create(orderEntryOptionChainStateProvider,orderEntryMutatorServiceProvider,orderEntryManagerProvider,orderEntryUndoRedoStateProvider,structureChangedTrackerProvider,orderEntryPriceStepHelperProvider,orderEntryPricingStateProvider,orderEntryTimeInForceStateProvider,orderEntryLegSelectionTrackerProvider,this.provideDesktopTwSessionProvider,orderEntryLegHelperProvider));
      profitabilityServiceProvider = SingleCheck.provider((Provider) ProfitabilityService_Factory.create(wrappedProvider));
      popServiceProvider = SingleCheck.provider((Provider) PopService_Factory.create());
      extrinsicValueServiceProvider = SingleCheck.provider((Provider) ExtrinsicValueService_Factory.create());
      // Statistics state combines the change trackers, the session, profitability, probability and
      // extrinsic value services, the futures helper, beta quotes and the manager.
      orderEntryStatisticsStateProvider = SingleCheck.provider((Provider) OrderEntryStatisticsState_Factory.create(structureChangedTrackerProvider,marketChangedTrackerProvider,this.provideDesktopTwSessionProvider,DaggerDesktopAppConfig.this.asyncTaskServiceProvider,profitabilityServiceProvider,popServiceProvider,extrinsicValueServiceProvider,wrappedProvider,betaQuoteManagerProvider,orderEntryManagerProvider));
      underlyingOrderStatusesManagerProvider = SingleCheck.provider((Provider) UnderlyingOrderStatusesManager_Factory.create(selectedAccountsManagerProvider));
      // The position-entries map manager is held by DoubleCheck and built from selected accounts,
      // underlying order statuses and the futures helper.
      provideUnderlyingPositionEntriesMapManagerProvider = DoubleCheck.provider(TwCommonModule_ProvideUnderlyingPositionEntriesMapManagerFactory.create(selectedAccountsManagerProvider,underlyingOrderStatusesManagerProvider,wrappedProvider));
      brokerageAlertManagerProvider = SingleCheck.provider((Provider) BrokerageAlertManager_Factory.create());
      // The unified accounts manager joins selected accounts and security, position entries, order
      // statuses, brokerage alerts, the app session, the desktop session and the run loop; the
      // controller below pairs it with local preferences.
      unifiedAccountsManagerProvider = SingleCheck.provider((Provider) UnifiedAccountsManager_Factory.create(selectedAccountsManagerProvider,selectedSecurityManagerProvider,provideUnderlyingPositionEntriesMapManagerProvider,underlyingOrderStatusesManagerProvider,brokerageAlertManagerProvider,DaggerDesktopAppConfig.this.provideAppSessionProvider,this.provideDesktopTwSessionProvider,DaggerDesktopAppConfig.this.provideRunLoopProvider));
      unifiedAccountsControllerProvider = SingleCheck.provider(UnifiedAccountsController_Factory.create(DaggerDesktopAppConfig.this.desktopPreferencesProvider,unifiedAccountsManagerProvider));
      // Option statistics read the delegated quote service, async tasks and the futures helper.
      optionStatisticsManagerProvider = SingleCheck.provider((Provider) OptionStatisticsManager_Factory.create(provideQuoteServiceProvider,DaggerDesktopAppConfig.this.asyncTaskServiceProvider,wrappedProvider));
    }

  }
}
