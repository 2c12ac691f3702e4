/*
 * Wires the admin object graph. AdminConfigImpl.initialize creates one memoizing Provider per
 * binding and hands each factory the providers of its dependencies, so objects are built lazily on
 * the first get() and reused afterwards. The outer class supplies shared infrastructure providers,
 * which the inner class reads through DaggerDesktopAppConfig.this. Data flows from the OkHttp
 * wrapper and the sessions, through JSON converters and HTTP clients, into quote, preference,
 * account and order-entry services, and ends in UI managers. Factories capture the Provider
 * objects they receive, so assignment order matters, and the one cycle, around the quote service,
 * is closed with a DelegateFactory.
 */
package com.cylania.desktop.config;
import com.cylania.config.CommonAppsPreferencesModule_ProvidePreferenceNamespacePluginsFactory;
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
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.position.PositionStatisticsUpdater2_Factory;
import com.cylania.trade.service.OrderTypesCalculator_Factory;
import com.cylania.trade.service.PositionClosingService_Factory;
import com.cylania.tw.amargination.TwAmarginationService_Factory;
import com.cylania.tw.config.BaseTwTradingUiModule_ProvideOptionChainServiceFactory;
import com.cylania.tw.config.BaseTwTradingUiModule_ProvideThrottledAccountServiceFactory;
import com.cylania.tw.config.BaseTwTradingUiModule_ProvidesUnderlyingQuoteQuoteSnapshotServiceFactory;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.config.TwTradingModule_ProvideBrokerDetailsFactory;
import com.cylania.tw.config.TwVastModule_ProvidesVastHttpClientFactory;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwHttpClient_Factory;
import com.cylania.tw.net.TwRunLoopWebSocketStreamer_Factory;
import com.cylania.tw.net.TwSession;
import com.cylania.tw.parser.TwComplexOrderStatusParser_Factory;
import com.cylania.tw.parser.TwMarketMetricsParser;
import com.cylania.tw.parser.TwMarketMetricsParser_Factory;
import com.cylania.tw.parser.TwOrderStatusParser_Factory;
import com.cylania.tw.service.TwAccountService_Factory;
import com.cylania.tw.service.TwComplexOrderEntryService_Factory;
import com.cylania.tw.service.TwComplexOrderStatusService_Factory;
import com.cylania.tw.service.TwMarketMetricQuoteSnapshotService;
import com.cylania.tw.service.TwMarketMetricQuoteSnapshotService_Factory;
import com.cylania.tw.service.TwNbboSnapshotService_Factory;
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
import com.cylania.ui.manager.BrokerageLoginManager;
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
import com.cylania.ui.orderEntry.manager.OrderEntryPermutator_Factory;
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
import com.cylania.runloop.RunLoop;
import tasty.tw.tradedeskadmin.AdminConfig;
import tasty.tw.tradedeskadmin.AdminLoginManager;
import tasty.tw.tradedeskadmin.AdminLoginManager_Factory;
import tasty.tw.tradedeskadmin.AdminModule;
import tasty.tw.tradedeskadmin.AdminModule_ProvideAppTwSessionFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvideAppTwSessionSupplierFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvideBrokerageLoginManagerFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvideDesktopTwSessionFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvideQuoteServiceFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvideQuoteStreamerFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvideTwSessionFactory;
import tasty.ui.account.BrokerageAlertManager_Factory;
import tasty.ui.account.UnifiedAccountsManager_Factory;
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager_Factory;
import tasty.ui.position.DeltaEtfEquivalentColumnRender;
import tasty.ui.position.DeltaEtfEquivalentColumnRender_Factory_Factory;

/**
 * The raw (Provider) casts in initialize raise unchecked and raw-type warnings, and this
 * annotation silences them for the whole class.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerDesktopAppConfig implements DesktopAppConfig {
  // AdminConfigImpl.initialize reads the outer providers at the moment it calls each create
  // method. All of them must therefore be assigned before initialize runs, because a field that is
  // still null then would be passed as null to every factory that receives it.
  private Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  private Provider<AppSession> provideAppSessionProvider;

  private Provider<DesktopPlatformDetails> desktopPlatformDetailsProvider;

  private Provider<TwEnvironment> providesTwEnvironmentProvider;

  // Given to OkHttpClientImpl and to twHttpClientProvider, but not to
  // providesVastHttpClientProvider.
  private Provider<DesktopInvalidSessionHandler> desktopInvalidSessionHandlerProvider;

  // The run loop goes to many consumers in initialize: the HTTP wrapper, both quote services, the
  // order-entry state objects and the account managers. All of them share whatever this provider
  // yields.
  private Provider<RunLoop> provideRunLoopProvider;

  private Provider<DoughLoggerFactory> provideDoughLoggerFactoryProvider;

  private Provider<AsyncTaskService> asyncTaskServiceProvider;

  // Wrapped by OkHttpClientImpl in initialize, so both TwHttpClient objects built there go through
  // that one wrapper instead of using this client directly.
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<DesktopHttpExceptionHandler> desktopHttpExceptionHandlerProvider;

  // In initialize, only the JavaFx quote streamer takes this scheduled executor.
  private Provider<ScheduledExecutorService> provideScheduledExecutorServiceProvider;

  // In initialize this executor reaches only the WebSocket client factory. That factory in turn
  // backs both the comet streamer factory and the run-loop WebSocket streamer.
  private Provider<ExecutorService> provideBackgroundExecutorServiceProvider;

  // Non-static so that initialize can reach the outer providers through
  // DaggerDesktopAppConfig.this. Every binding here depends on at least one of them, so an
  // AdminConfigImpl always belongs to one outer graph.
  private final class AdminConfigImpl implements AdminConfig {
    /**
     * Memoized with DoubleCheck from AdminModule. It is the session used by the quote WebSocket
     * streamer, login, account statistics, selected accounts, unified accounts and the order-entry
     * manager, mutation helper and statistics state.
     */
    private Provider<AppTwSession> provideAppTwSessionProvider;

    private Provider<OkHttpClientImpl> okHttpClientImplProvider;

    /**
     * A separate DoubleCheck binding from AdminModule, and the one that feeds both HTTP clients
     * and the run-loop WebSocket streamer. Whether it is the same object as the AppTwSession
     * binding is decided by AdminModule.
     */
    private Provider<TwSession> provideTwSessionProvider;

    private Provider<JsonResponseConverterImpl> jsonResponseConverterImplProvider;

    /**
     * Wraps the shared object converter, so once it is cached, array and object responses are
     * parsed through the same JsonResponseConverterImpl instance.
     */
    private Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider;

    /**
     * Main HTTP client of the graph. Session, market metrics, preferences, option chain, order
     * status, accounts, margin and order entry all go through it.
     */
    private Provider<TwHttpClient> twHttpClientProvider;

    private Provider<TwSessionService> twSessionServiceProvider;

    /**
     * Holds a factory for DeltaEtfEquivalentColumnRender, built from the run loop and the outer
     * AppSession provider.
     */
    private Provider<DeltaEtfEquivalentColumnRender.Factory> factoryProvider;

    private Provider<TwMarketMetricsParser> twMarketMetricsParserProvider;

    private Provider<TwMarketMetricQuoteSnapshotService> twMarketMetricQuoteSnapshotServiceProvider;

    private Provider<TwUnderlyingQuoteSnapshotService> twUnderlyingQuoteSnapshotServiceProvider;

    /**
     * Snapshot service for underlying quotes, layered as HTTP client, then market-metrics
     * snapshot, then underlying snapshot, then this module wrapper, which also takes the async
     * task service. Both quote-service implementations read from it.
     */
    private Provider<QuoteSnapshotService<UnderlyingQuote>> providesUnderlyingQuoteQuoteSnapshotServiceProvider;

    /**
     * DoubleCheck-memoized desktop session from AdminModule. The JavaFx streamer and the Supplier
     * in provideAppTwSessionSupplierProvider both start from it.
     */
    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

    private Provider<TwDxFeedQdsJavaFxStreamer> twDxFeedQdsJavaFxStreamerProvider;

    private Provider<JsonBuilderFactoryImpl> jsonBuilderFactoryImplProvider;

    private Provider<WebSocketClientFactory> provideWebSocketFactoryProvider;

    private Provider<CometStreamerFactory> cometStreamerFactoryProvider;

    private Provider<RunLoopDxFeedStreamer> runLoopDxFeedStreamerProvider;

    /**
     * Starts as an empty DelegateFactory and receives its real provider at the end of the quote
     * block. A get() before that point fails. Every consumer holds this same placeholder object,
     * so all of them see the delegate once it is set.
     */
    private Provider<QuoteService> provideQuoteServiceProvider;

    private Provider<TwDxQuoteStreamerWebsocket> twDxQuoteStreamerWebsocketProvider;

    /**
     * Quote streamer that AdminModule builds from the JavaFx streamer provider and the WebSocket
     * streamer provider. Neither streamer is constructed until something calls get() on its
     * provider.
     */
    private Provider<DxQuoteStreamer> provideQuoteStreamerProvider;

    private Provider<DxFeedQdsQuoteService> dxFeedQdsQuoteServiceProvider;

    private Provider<RunLoopDxQuoteService> runLoopDxQuoteServiceProvider;

    private Provider<TwPreferenceService> twPreferenceServiceProvider;

    /**
     * Supplier of the desktop session. In this graph only the remote desktop preferences plugin
     * uses it.
     */
    private Provider<Supplier<DesktopTwSession>> provideAppTwSessionSupplierProvider;

    private Provider<RemoteDesktopPreferencesPlugin> remoteDesktopPreferencesPluginProvider;

    /**
     * Supplier of the outer AppSession, a different type from the desktop-session supplier above.
     * It feeds every preference plugin except the remote one.
     */
    private Provider<Supplier<AppSession>> provideAppTwSessionSupplierProvider2;

    private Provider<SoundPreferencesPlugin> soundPreferencesPluginProvider;

    private Provider<TastyworksPreferencesPlugin> tastyworksPreferencesPluginProvider;

    private Provider<ActiveTraderPreferencesPlugin> activeTraderPreferencesPluginProvider;

    private Provider<ChartSupportPreferencesPlugin> chartSupportPreferencesPluginProvider;

    private Provider<PairsTradingPreferencesPlugin> pairsTradingPreferencesPluginProvider;

    /**
     * First plugin group, from TwCommonModule: the remote, sound, tastyworksPreferencesPlugin,
     * active-trader, chart-support and pairs-trading plugins.
     */
    private Provider<Set<PreferenceNamespacePlugin>> providePreferenceNamespacePluginsProvider;

    private Provider<CommonAppsPreferencesPlugin> commonAppsPreferencesPluginProvider;

    private Provider<ActivityPreferencesPlugin> activityPreferencesPluginProvider;

    private Provider<OrderEntryViewPreferencesPlugin> orderEntryViewPreferencesPluginProvider;

    private Provider<TradingPreferencesPlugin> tradingPreferencesPluginProvider;

    private Provider<AccountPreferencesPlugin> accountPreferencesPluginProvider;

    /**
     * Second plugin group, from CommonAppsPreferencesModule: the common-apps, activity,
     * order-entry view, trading and account plugins.
     */
    private Provider<Set<PreferenceNamespacePlugin>> providePreferenceNamespacePluginsProvider2;

    /**
     * Union of the two groups above. This is the set that PreferenceManager receives.
     */
    private Provider<Set<PreferenceNamespacePlugin>> setOfPreferenceNamespacePluginProvider;

    /**
     * Combines the async task service, the remote preference service and the merged plugin set.
     * The admin login manager depends on it.
     */
    private Provider<PreferenceManager> preferenceManagerProvider;

    private Provider<AdminLoginManager> adminLoginManagerProvider;

    /**
     * Derived from the memoized AdminLoginManager and exposed under the BrokerageLoginManager
     * type.
     */
    private Provider<BrokerageLoginManager> provideBrokerageLoginManagerProvider;

    /**
     * A second TwHttpClient built by TwVastModule. It takes the same inputs as
     * twHttpClientProvider except the invalid-session handler, and in this graph only the NBBO
     * snapshot service uses it.
     */
    private Provider<TwHttpClient> providesVastHttpClientProvider;

    /**
     * Assigns every provider in dependency order. Each create call stores the Provider objects it
     * is given, so a field must be assigned before the first statement that passes it on; moving a
     * line above its dependencies would hand a null provider to a factory. Nothing is constructed
     * here: objects are built on the first get() and then cached by their DoubleCheck or
     * SingleCheck wrapper. DoubleCheck guarantees one instance even when first calls happen
     * concurrently. SingleCheck caches without locking, so first calls that race may each
     * construct an instance.
     */
    private void initialize(final AdminModule adminModuleParam) {
      // The admin session bindings all come from the AdminModule instance passed in: this one,
      // TwSession below and DesktopTwSession later. Each sits behind DoubleCheck, so all consumers
      // share one session object per binding.
      this.provideAppTwSessionProvider = DoubleCheck.provider(AdminModule_ProvideAppTwSessionFactory.create(adminModuleParam));
      // Wraps the outer OkHttpClient together with the invalid-session handler, the run loop and
      // the logger factory. Both TwHttpClient instances share this wrapper.
      this.okHttpClientImplProvider = SingleCheck.provider((Provider) OkHttpClientImpl_Factory.create(DaggerDesktopAppConfig.this.provideOkHttpClientProvider, DaggerDesktopAppConfig.this.desktopInvalidSessionHandlerProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider, DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider));
      this.provideTwSessionProvider = DoubleCheck.provider(AdminModule_ProvideTwSessionFactory.create(adminModuleParam));
      // Has no dependencies. Once cached, the same converter instance is reused by the array
      // converter, both HTTP clients, the session service, the comet and run-loop streamers and
      // the pairs-trading plugin.
      this.jsonResponseConverterImplProvider = SingleCheck.provider((Provider) JsonResponseConverterImpl_Factory.create());
      this.jsonArrayResponseConverterProvider = SingleCheck.provider((Provider) JsonArrayResponseConverter_Factory.create(jsonResponseConverterImplProvider));
      // Combines the environment, the OkHttp wrapper, TwSession, both converters, the
      // invalid-session and HTTP-exception handlers, the async task service and the platform
      // details. Most services below are built on this client.
      this.twHttpClientProvider = SingleCheck.provider((Provider) TwHttpClient_Factory.create(DaggerDesktopAppConfig.this.providesTwEnvironmentProvider, okHttpClientImplProvider, provideTwSessionProvider, jsonResponseConverterImplProvider, jsonArrayResponseConverterProvider, DaggerDesktopAppConfig.this.desktopInvalidSessionHandlerProvider, DaggerDesktopAppConfig.this.desktopHttpExceptionHandlerProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider, DaggerDesktopAppConfig.this.desktopPlatformDetailsProvider));
      // Session service built on the main HTTP client. AdminLoginManager consumes it.
      this.twSessionServiceProvider = SingleCheck.provider((Provider) TwSessionService_Factory.create(twHttpClientProvider, jsonResponseConverterImplProvider, DaggerDesktopAppConfig.this.desktopHttpExceptionHandlerProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider));
      // Depends only on outer providers, so its place in this sequence doesn't matter as long as
      // the outer fields are already set.
      this.factoryProvider = SingleCheck.provider((Provider) DeltaEtfEquivalentColumnRender_Factory_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider));
      this.twMarketMetricsParserProvider = SingleCheck.provider((Provider) TwMarketMetricsParser_Factory.create(DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider));
      // Market-metrics snapshots reuse the main HTTP client and the metrics parser. The
      // underlying-quote snapshot chain is built up from here.
      this.twMarketMetricQuoteSnapshotServiceProvider = SingleCheck.provider((Provider) TwMarketMetricQuoteSnapshotService_Factory.create(twHttpClientProvider, twMarketMetricsParserProvider));
      this.twUnderlyingQuoteSnapshotServiceProvider = SingleCheck.provider((Provider) TwUnderlyingQuoteSnapshotService_Factory.create(twMarketMetricQuoteSnapshotServiceProvider));
      // The module wrapper pairs the underlying snapshot service with the async task service. Its
      // result feeds both dxFeedQdsQuoteServiceProvider and runLoopDxQuoteServiceProvider.
      this.providesUnderlyingQuoteQuoteSnapshotServiceProvider = SingleCheck.provider((Provider) BaseTwTradingUiModule_ProvidesUnderlyingQuoteQuoteSnapshotServiceFactory.create(DaggerDesktopAppConfig.this.asyncTaskServiceProvider, twUnderlyingQuoteSnapshotServiceProvider));
      this.provideDesktopTwSessionProvider = DoubleCheck.provider(AdminModule_ProvideDesktopTwSessionFactory.create(adminModuleParam));
      // DoubleCheck keeps one JavaFx streamer. It needs the desktop session, the outer desktop
      // preferences and the scheduled executor, and it is one of the two streamer providers given
      // to AdminModule.
      this.twDxFeedQdsJavaFxStreamerProvider = DoubleCheck.provider(TwDxFeedQdsJavaFxStreamer_Factory.create(provideDesktopTwSessionProvider, DaggerDesktopAppConfig.this.desktopPreferencesProvider, DaggerDesktopAppConfig.this.provideScheduledExecutorServiceProvider));
      this.jsonBuilderFactoryImplProvider = SingleCheck.provider((Provider) JsonBuilderFactoryImpl_Factory.create());
      // One WebSocket client factory, running on the background executor and shared by
      // cometStreamerFactoryProvider and twRunLoopWebSocketStreamerProvider.
      this.provideWebSocketFactoryProvider = SingleCheck.provider(DesktopWebSocketModule_ProvideWebSocketFactoryFactory.create(DaggerDesktopAppConfig.this.provideBackgroundExecutorServiceProvider, DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider));
      // The comet streamer factory combines JSON building, WebSocket creation and JSON parsing
      // from the shared instances.
      this.cometStreamerFactoryProvider = SingleCheck.provider((Provider) CometStreamerFactory_Factory.create(jsonBuilderFactoryImplProvider, provideWebSocketFactoryProvider, jsonResponseConverterImplProvider));
      // The run-loop feed streamer is shared: the WebSocket quote streamer and
      // runLoopDxQuoteServiceProvider both take this same provider.
      this.runLoopDxFeedStreamerProvider = SingleCheck.provider((Provider) RunLoopDxFeedStreamer_Factory.create(DaggerDesktopAppConfig.this.asyncTaskServiceProvider, cometStreamerFactoryProvider, jsonBuilderFactoryImplProvider));
      // The quote service depends on itself through the websocket streamer; its delegate is set further down.
      this.provideQuoteServiceProvider = (Provider) new DelegateFactory();
      // Receives the quote-service placeholder while it is still empty. This works because the
      // factory only stores the provider, and nothing may call get() on it until setDelegate below
      // has run.
      this.twDxQuoteStreamerWebsocketProvider = SingleCheck.provider(TwDxQuoteStreamerWebsocket_Factory.create(provideAppTwSessionProvider, runLoopDxFeedStreamerProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider, provideQuoteServiceProvider));
      // AdminModule receives both streamer providers. A streamer it never calls get() on is not
      // constructed through this path.
      this.provideQuoteStreamerProvider = DoubleCheck.provider(AdminModule_ProvideQuoteStreamerFactory.create(adminModuleParam, twDxFeedQdsJavaFxStreamerProvider, twDxQuoteStreamerWebsocketProvider));
      // The cycle closes here: dxFeedQdsQuoteServiceProvider leads to
      // provideQuoteStreamerProvider, then to twDxQuoteStreamerWebsocketProvider, then to
      // provideQuoteServiceProvider, which will delegate back to a service built from this
      // provider.
      this.dxFeedQdsQuoteServiceProvider = SingleCheck.provider(DxFeedQdsQuoteService_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, providesUnderlyingQuoteQuoteSnapshotServiceProvider, provideQuoteStreamerProvider));
      // Alternative quote service that takes the run-loop feed streamer directly instead of a
      // DxQuoteStreamer, so it stays outside the cycle.
      this.runLoopDxQuoteServiceProvider = SingleCheck.provider((Provider) RunLoopDxQuoteService_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, providesUnderlyingQuoteQuoteSnapshotServiceProvider, runLoopDxFeedStreamerProvider));
      // Fills the placeholder with a DoubleCheck over AdminModule's quote-service factory, which
      // receives both implementations. Every consumer that already holds
      // provideQuoteServiceProvider now reaches this one memoized service. setDelegate is allowed
      // only once per DelegateFactory.
      DelegateFactory.setDelegate(provideQuoteServiceProvider, DoubleCheck.provider(AdminModule_ProvideQuoteServiceFactory.create(adminModuleParam, dxFeedQdsQuoteServiceProvider, runLoopDxQuoteServiceProvider)));
      // Remote preference storage over the main HTTP client. PreferenceManager uses it.
      this.twPreferenceServiceProvider = SingleCheck.provider((Provider) TwPreferenceService_Factory.create(twHttpClientProvider, jsonBuilderFactoryImplProvider));
      // Turns the desktop session provider into a Supplier of DesktopTwSession, memoized with
      // DoubleCheck.
      this.provideAppTwSessionSupplierProvider = DoubleCheck.provider(TwCommonModule_ProvideAppTwSessionSupplierFactory.create(provideDesktopTwSessionProvider));
      this.remoteDesktopPreferencesPluginProvider = SingleCheck.provider(RemoteDesktopPreferencesPlugin_Factory.create(provideAppTwSessionSupplierProvider));
      // Built from the outer AppSession provider, not from an AdminModule session, so the plugins
      // that use it follow the outer AppSession.
      this.provideAppTwSessionSupplierProvider2 = DoubleCheck.provider(AdminModule_ProvideAppTwSessionSupplierFactory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider));
      this.soundPreferencesPluginProvider = SingleCheck.provider((Provider) SoundPreferencesPlugin_Factory.create(provideAppTwSessionSupplierProvider2));
      this.tastyworksPreferencesPluginProvider = SingleCheck.provider((Provider) TastyworksPreferencesPlugin_Factory.create(provideAppTwSessionSupplierProvider2));
      this.activeTraderPreferencesPluginProvider = SingleCheck.provider((Provider) ActiveTraderPreferencesPlugin_Factory.create(provideAppTwSessionSupplierProvider2));
      this.chartSupportPreferencesPluginProvider = SingleCheck.provider((Provider) ChartSupportPreferencesPlugin_Factory.create(provideAppTwSessionSupplierProvider2));
      // Among the plugins, pairs-trading is the only one that also needs the JSON converter and
      // the JSON builder.
      this.pairsTradingPreferencesPluginProvider = SingleCheck.provider((Provider) PairsTradingPreferencesPlugin_Factory.create(provideAppTwSessionSupplierProvider2, jsonResponseConverterImplProvider, jsonBuilderFactoryImplProvider));
      // Six plugin providers go into the first group. The plugins themselves are built when this
      // set provider is first asked for its value.
      this.providePreferenceNamespacePluginsProvider = SingleCheck.provider(TwCommonModule_ProvidePreferenceNamespacePluginsFactory.create(remoteDesktopPreferencesPluginProvider, soundPreferencesPluginProvider, tastyworksPreferencesPluginProvider, activeTraderPreferencesPluginProvider, chartSupportPreferencesPluginProvider, pairsTradingPreferencesPluginProvider));
      this.commonAppsPreferencesPluginProvider = SingleCheck.provider((Provider) CommonAppsPreferencesPlugin_Factory.create(provideAppTwSessionSupplierProvider2));
      this.activityPreferencesPluginProvider = SingleCheck.provider((Provider) ActivityPreferencesPlugin_Factory.create(provideAppTwSessionSupplierProvider2));
      this.orderEntryViewPreferencesPluginProvider = SingleCheck.provider((Provider) OrderEntryViewPreferencesPlugin_Factory.create(provideAppTwSessionSupplierProvider2));
      this.tradingPreferencesPluginProvider = SingleCheck.provider((Provider) TradingPreferencesPlugin_Factory.create(provideAppTwSessionSupplierProvider2));
      this.accountPreferencesPluginProvider = SingleCheck.provider((Provider) AccountPreferencesPlugin_Factory.create(provideAppTwSessionSupplierProvider2));
      // Five plugin providers form the second group, all built on the AppSession supplier.
      this.providePreferenceNamespacePluginsProvider2 = SingleCheck.provider((Provider) CommonAppsPreferencesModule_ProvidePreferenceNamespacePluginsFactory.create(commonAppsPreferencesPluginProvider, activityPreferencesPluginProvider, orderEntryViewPreferencesPluginProvider, tradingPreferencesPluginProvider, accountPreferencesPluginProvider));
      // builder(0, 2) declares no single-element contributions and two collection contributions,
      // and get() merges both groups into one set. If each group holds one entry per plugin passed
      // in, the result has 6 + 5 = 11 plugins. The set factory isn't wrapped in SingleCheck, so
      // each get() builds a new set, while the two groups underneath stay cached.
      this.setOfPreferenceNamespacePluginProvider = (Provider) SetFactory.builder(0, 2).addCollectionProvider(providePreferenceNamespacePluginsProvider).addCollectionProvider(providePreferenceNamespacePluginsProvider2).build();
      // Because PreferenceManager is cached, the merged set is normally requested once, when the
      // manager is first built.
      this.preferenceManagerProvider = SingleCheck.provider((Provider) PreferenceManager_Factory.create(DaggerDesktopAppConfig.this.asyncTaskServiceProvider, twPreferenceServiceProvider, setOfPreferenceNamespacePluginProvider, DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider));
      // Login depends on the admin session, the session service, the outer AppSession and the
      // preference manager. Requesting it therefore brings the preference chain and the HTTP chain
      // into existence.
      this.adminLoginManagerProvider = DoubleCheck.provider(AdminLoginManager_Factory.create(provideAppTwSessionProvider, twSessionServiceProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, preferenceManagerProvider));
      this.provideBrokerageLoginManagerProvider = DoubleCheck.provider(AdminModule_ProvideBrokerageLoginManagerFactory.create(adminLoginManagerProvider));
      // Yields a client object separate from twHttpClientProvider, even though both share the
      // OkHttp wrapper, the session and the converters.
      this.providesVastHttpClientProvider = SingleCheck.provider((Provider) TwVastModule_ProvidesVastHttpClientFactory.create(DaggerDesktopAppConfig.this.providesTwEnvironmentProvider, okHttpClientImplProvider, provideTwSessionProvider, jsonResponseConverterImplProvider, jsonArrayResponseConverterProvider, DaggerDesktopAppConfig.this.desktopHttpExceptionHandlerProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider, DaggerDesktopAppConfig.this.desktopPlatformDetailsProvider));
      // NBBO snapshots use the vast client. Both the complex and the regular order-entry services
      // take this snapshot service.
      this.twNbboSnapshotServiceProvider = SingleCheck.provider((Provider) TwNbboSnapshotService_Factory.create(providesVastHttpClientProvider));
      this.twComplexOrderEntryServiceProvider = SingleCheck.provider((Provider) TwComplexOrderEntryService_Factory.create(twHttpClientProvider, jsonBuilderFactoryImplProvider, DaggerDesktopAppConfig.this.desktopPlatformDetailsProvider, twNbboSnapshotServiceProvider));
      this.twOptionChainServiceProvider = SingleCheck.provider((Provider) TwOptionChainService_Factory.create(twHttpClientProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider));
      // BaseTwTradingUiModule wraps the option chain service before the order-entry loading state
      // and the permutator use it.
      this.provideOptionChainServiceProvider = SingleCheck.provider((Provider) BaseTwTradingUiModule_ProvideOptionChainServiceFactory.create(twOptionChainServiceProvider));
      // Loading state is the base of order entry, and it reads from the shared quote service. The
      // market tracker, option-chain state, build helper, selected-security manager and
      // order-entry manager all depend on it.
      this.orderEntryLoadingStateProvider = SingleCheck.provider((Provider) OrderEntryLoadingState_Factory.create(provideQuoteServiceProvider, provideOptionChainServiceProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider));
      this.marketChangedTrackerProvider = SingleCheck.provider((Provider) MarketChangedTracker_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, provideQuoteServiceProvider, orderEntryLoadingStateProvider));
      // Needs only the run loop, and almost every order-entry state object shares it, so they all
      // observe one structure tracker.
      this.structureChangedTrackerProvider = SingleCheck.provider((Provider) StructureChangedTracker_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider));
      this.provideBrokerDetailsProvider = SingleCheck.provider((Provider) TwTradingModule_ProvideBrokerDetailsFactory.create());
      // Broker details feed the order types calculator, which the time-in-force state uses
      // together with the structure tracker.
      this.orderTypesCalculatorProvider = SingleCheck.provider((Provider) OrderTypesCalculator_Factory.create(provideBrokerDetailsProvider));
      this.orderEntryTimeInForceStateProvider = SingleCheck.provider((Provider) OrderEntryTimeInForceState_Factory.create(structureChangedTrackerProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider, orderTypesCalculatorProvider));
      this.orderEntryPreferenceHelperProvider = SingleCheck.provider((Provider) OrderEntryPreferenceHelper_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider));
      // Pricing state needs the market and structure trackers, the time-in-force state and the
      // preference helper, so all of these are assigned first.
      this.orderEntryPricingStateProvider = SingleCheck.provider((Provider) OrderEntryPricingState_Factory.create(marketChangedTrackerProvider, structureChangedTrackerProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, orderEntryTimeInForceStateProvider, orderEntryPreferenceHelperProvider));
      this.orderEntryUndoRedoStateProvider = SingleCheck.provider((Provider) OrderEntryUndoRedoState_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, structureChangedTrackerProvider));
      this.orderEntryLegHelperProvider = SingleCheck.provider((Provider) OrderEntryLegHelper_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider));
      // Reads the pricing state, so it must follow orderEntryPricingStateProvider.
      this.orderEntryPriceStepHelperProvider = SingleCheck.provider((Provider) OrderEntryPriceStepHelper_Factory.create(orderEntryPricingStateProvider, structureChangedTrackerProvider));
      this.orderEntryOptionChainStateProvider = SingleCheck.provider((Provider) OrderEntryOptionChainState_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, orderEntryLoadingStateProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider));
      // Takes no inputs. The order status parser and OrderEntryStrategyState share it.
      this.strategyPlayDetectionServiceProvider = SingleCheck.provider((Provider) StrategyPlayDetectionService_Factory.create());
      this.twOrderStatusParserProvider = SingleCheck.provider((Provider) TwOrderStatusParser_Factory.create(strategyPlayDetectionServiceProvider));
      this.twOrderStatusServiceProvider = SingleCheck.provider((Provider) TwOrderStatusService_Factory.create(twHttpClientProvider, twOrderStatusParserProvider));
      this.portfolioPopServiceProvider = SingleCheck.provider((Provider) PortfolioPopService_Factory.create());
      // Position statistics use the portfolio POP service and the outer AppSession.
      this.positionStatisticsUpdater2Provider = SingleCheck.provider((Provider) PositionStatisticsUpdater2_Factory.create(portfolioPopServiceProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider));
      this.accountOrderStatisticsManagerProvider = SingleCheck.provider((Provider) AccountOrderStatisticsManager_Factory.create(provideAppTwSessionProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider));
      this.selectedAccountsManagerProvider = SingleCheck.provider((Provider) SelectedAccountsManager_Factory.create(provideAppTwSessionProvider));
      this.betaQuoteManagerProvider = SingleCheck.provider((Provider) BetaQuoteManager_Factory.create(provideQuoteServiceProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider));
      // Combines position statistics, order statistics, the quote service (already delegated at
      // this point), the admin session, selected accounts, the run loop and beta quotes.
      this.accountStatisticsUpdateManagerProvider = SingleCheck.provider((Provider) AccountStatisticsUpdateManager_Factory.create(DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider, positionStatisticsUpdater2Provider, accountOrderStatisticsManagerProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, provideQuoteServiceProvider, provideAppTwSessionProvider, selectedAccountsManagerProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider, betaQuoteManagerProvider));
      // Margin service over the main HTTP client. The account service consumes it.
      this.twAmarginationServiceProvider = SingleCheck.provider((Provider) TwAmarginationService_Factory.create(twHttpClientProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider, jsonBuilderFactoryImplProvider));
      // Complex-order parsing builds on the single-order status parser, so once it is cached both
      // go through one parser instance.
      this.twComplexOrderStatusParserProvider = SingleCheck.provider((Provider) TwComplexOrderStatusParser_Factory.create(twOrderStatusParserProvider));
      this.twComplexOrderStatusServiceProvider = SingleCheck.provider((Provider) TwComplexOrderStatusService_Factory.create(twHttpClientProvider, twComplexOrderStatusParserProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider));
      // The account service gathers the order status, account statistics, margin and complex-order
      // status providers. BaseTwTradingUiModule then wraps it with the run loop into the throttled
      // account service used for order entry.
      this.twAccountServiceProvider = SingleCheck.provider((Provider) TwAccountService_Factory.create(twHttpClientProvider, twOrderStatusServiceProvider, accountStatisticsUpdateManagerProvider, twAmarginationServiceProvider, twComplexOrderStatusServiceProvider, DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider));
      this.provideThrottledAccountServiceProvider = SingleCheck.provider((Provider) BaseTwTradingUiModule_ProvideThrottledAccountServiceFactory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, twAccountServiceProvider));
      // Besides the HTTP client and the JSON builder, regular order entry needs the throttled
      // account service and NBBO snapshots.
      this.twOrderEntryServiceProvider = SingleCheck.provider((Provider) TwOrderEntryService_Factory.create(twHttpClientProvider, jsonBuilderFactoryImplProvider, DaggerDesktopAppConfig.this.desktopPlatformDetailsProvider, provideThrottledAccountServiceProvider, twNbboSnapshotServiceProvider));
      // Wraps an already memoized provider in DoubleCheck. Once the SingleCheck has cached its
      // instance, this field and twOrderEntryServiceProvider return the same service.
      this.provideOrderEntryServiceProvider = DoubleCheck.provider(twOrderEntryServiceProvider);
      this.orderEntryMutatorServiceProvider = SingleCheck.provider((Provider) OrderEntryMutatorService_Factory.create());
      // Position closing combines the order-entry mutator, the preference and leg helpers and the
      // outer AppSession. The order-entry manager and the permutator both use it.
      this.positionClosingServiceProvider = SingleCheck.provider((Provider) PositionClosingService_Factory.create(orderEntryMutatorServiceProvider, orderEntryPreferenceHelperProvider, orderEntryLegHelperProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider));
      this.orderEntryBuilderProvider = SingleCheck.provider((Provider) OrderEntryBuilder_Factory.create());
      // The build helper draws on the loading state, the preference helper, the builder and the
      // option-chain state.
      this.orderEntryBuildHelperProvider = SingleCheck.provider((Provider) OrderEntryBuildHelper_Factory.create(orderEntryLoadingStateProvider, orderEntryPreferenceHelperProvider, orderEntryBuilderProvider, orderEntryOptionChainStateProvider));
      // One DoubleCheck-memoized order-statuses monitor is shared by OrderEntryStatusMonitor and
      // OrderEntryManager, so both track the same statuses.
      this.provideOrderStatusesMonitorProvider = DoubleCheck.provider(TwCommonModule_ProvideOrderStatusesMonitorFactory.create());
      this.orderEntryStatusMonitorProvider = SingleCheck.provider((Provider) OrderEntryStatusMonitor_Factory.create(provideOrderStatusesMonitorProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // The manager takes eighteen providers, so it can be built only after every order-entry
      // state, helper and service above. The mutation helper and the statistics state below depend
      // on it in turn.
      this.orderEntryManagerProvider = SingleCheck.provider((Provider) OrderEntryManager_Factory.create(orderEntryPricingStateProvider, marketChangedTrackerProvider, structureChangedTrackerProvider, orderEntryLoadingStateProvider, orderEntryUndoRedoStateProvider, orderEntryLegHelperProvider, orderEntryTimeInForceStateProvider, orderEntryPriceStepHelperProvider, orderEntryPreferenceHelperProvider, orderEntryOptionChainStateProvider, provideOrderEntryServiceProvider, positionClosingServiceProvider, provideAppTwSessionProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider, orderEntryBuildHelperProvider, orderEntryStatusMonitorProvider, provideOrderStatusesMonitorProvider));
      this.orderEntryStrategyStateProvider = SingleCheck.provider((Provider) OrderEntryStrategyState_Factory.create(structureChangedTrackerProvider, strategyPlayDetectionServiceProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider));
      // The selected-security manager watches the loading state and the shared quote service.
      this.selectedSecurityManagerProvider = SingleCheck.provider((Provider) SelectedSecurityManager_Factory.create(orderEntryLoadingStateProvider, provideQuoteServiceProvider));
      this.orderEntryLegSelectionTrackerProvider = SingleCheck.provider((Provider) OrderEntryLegSelectionTracker_Factory.create(structureChangedTrackerProvider));
      // The mutation helper sits on top of the manager, nine other order-entry pieces and the
      // admin session.
      this.orderEntryMutationHelperProvider = SingleCheck.provider((Provider) OrderEntryMutationHelper_Factory.create(orderEntryOptionChainStateProvider, orderEntryMutatorServiceProvider, orderEntryManagerProvider, orderEntryUndoRedoStateProvider, structureChangedTrackerProvider, orderEntryPriceStepHelperProvider, orderEntryPricingStateProvider, orderEntryTimeInForceStateProvider, orderEntryLegSelectionTrackerProvider, provideAppTwSessionProvider, orderEntryLegHelperProvider));
      this.profitabilityServiceProvider = SingleCheck.provider((Provider) ProfitabilityService_Factory.create());
      this.popServiceProvider = SingleCheck.provider((Provider) PopService_Factory.create());
      this.extrinsicValueServiceProvider = SingleCheck.provider((Provider) ExtrinsicValueService_Factory.create());
      // Receives both trackers, the admin session, the profitability, POP and extrinsic value
      // services, beta quotes and the manager, so it has to follow all of them.
      this.orderEntryStatisticsStateProvider = SingleCheck.provider((Provider) OrderEntryStatisticsState_Factory.create(structureChangedTrackerProvider, marketChangedTrackerProvider, provideAppTwSessionProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider, profitabilityServiceProvider, popServiceProvider, extrinsicValueServiceProvider, betaQuoteManagerProvider, orderEntryManagerProvider));
      this.underlyingOrderStatusesManagerProvider = SingleCheck.provider((Provider) UnderlyingOrderStatusesManager_Factory.create(selectedAccountsManagerProvider));
      // DoubleCheck-memoized map manager built from selected accounts and underlying order
      // statuses. The unified accounts manager takes it along with those same two providers.
      this.provideUnderlyingPositionEntriesMapManagerProvider = DoubleCheck.provider(TwCommonModule_ProvideUnderlyingPositionEntriesMapManagerFactory.create(selectedAccountsManagerProvider, underlyingOrderStatusesManagerProvider));
      this.brokerageAlertManagerProvider = SingleCheck.provider((Provider) BrokerageAlertManager_Factory.create());
      this.unifiedAccountsManagerProvider = SingleCheck.provider((Provider) UnifiedAccountsManager_Factory.create(selectedAccountsManagerProvider, selectedSecurityManagerProvider, provideUnderlyingPositionEntriesMapManagerProvider, underlyingOrderStatusesManagerProvider, brokerageAlertManagerProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, provideAppTwSessionProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // The controller pairs the outer desktop preferences with the unified accounts manager.
      this.unifiedAccountsControllerProvider = SingleCheck.provider(UnifiedAccountsController_Factory.create(DaggerDesktopAppConfig.this.desktopPreferencesProvider, unifiedAccountsManagerProvider));
      this.optionStatisticsManagerProvider = SingleCheck.provider((Provider) OptionStatisticsManager_Factory.create(provideQuoteServiceProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider));
      // The permutator needs quotes, position closing, option chains and the leg helper, all of
      // which are assigned by this point.
      this.orderEntryPermutatorProvider = SingleCheck.provider((Provider) OrderEntryPermutator_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, provideQuoteServiceProvider, positionClosingServiceProvider, provideOptionChainServiceProvider, orderEntryLegHelperProvider));
      // Reuses the shared WebSocket factory, JSON builder and converter. Like the HTTP clients, it
      // relies on TwSession and the environment.
      this.twRunLoopWebSocketStreamerProvider = SingleCheck.provider((Provider) TwRunLoopWebSocketStreamer_Factory.create(provideWebSocketFactoryProvider, jsonBuilderFactoryImplProvider, jsonResponseConverterImplProvider, DaggerDesktopAppConfig.this.providesTwEnvironmentProvider, provideTwSessionProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider, DaggerDesktopAppConfig.this.desktopPlatformDetailsProvider, DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider));
    }
  }
}
