/*
 * Builds and holds the desktop application's dependency graph. A builder collects the host
 * services, main window and named parameters, then the constructor wires a fixed set of providers
 * in dependency order. Providers wrapped with DoubleCheck keep one instance per component under
 * locking, SingleCheck ones keep one instance without locking, InstanceFactory ones return the
 * value given to the builder, and bare factories build a new object on every call. Accessors and
 * inject methods read from these providers, and the create methods return inner config objects
 * that reuse the outer providers while adding their own bindings for login and trading.
 */
package com.cylania.desktop.config;
import com.cylania.config.OkHttpClientModule_ProvideOkHttpClientFactory;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.DesktopApp_MembersInjector;
import com.cylania.desktop.DesktopHttpExceptionHandler;
import com.cylania.desktop.DesktopHttpExceptionHandler_Factory;
import com.cylania.desktop.DesktopPlatformDetails;
import com.cylania.desktop.DesktopPlatformDetails_Factory;
import com.cylania.desktop.audio.AudioEffectsManager;
import com.cylania.desktop.audio.AudioEffectsManager_Factory;
import com.cylania.desktop.control.ExternalLink;
import com.cylania.desktop.control.ExternalLink_Factory;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventBus_Factory;
import com.cylania.desktop.login.ArtCardCarousel;
import com.cylania.desktop.login.ArtCardCarousel_Factory;
import com.cylania.desktop.login.BrokerageLoginConfig;
import com.cylania.desktop.login.BrokerageLoginContainerView;
import com.cylania.desktop.login.BrokerageLoginContainerView_Factory;
import com.cylania.desktop.login.BrokerageLoginHeaderView;
import com.cylania.desktop.login.BrokerageLoginStarter;
import com.cylania.desktop.login.BrokerageLoginView;
import com.cylania.desktop.login.BrokerageLoginView_Factory;
import com.cylania.desktop.login.DesktopInvalidSessionHandler;
import com.cylania.desktop.login.DesktopInvalidSessionHandler_Factory;
import com.cylania.desktop.login.SnowPlowTracker;
import com.cylania.desktop.login.SnowPlowTracker_Factory;
import com.cylania.desktop.manager.MarketTimeManager;
import com.cylania.desktop.manager.MarketTimeManager_Factory;
import com.cylania.desktop.manager.SoundEffectsManager;
import com.cylania.desktop.manager.SoundEffectsManager_Factory;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.manager.WindowDimensionManager_Factory;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.dxchart.DxChartEventBus;
import com.cylania.dxchart.DxChartEventBus_Factory;
import com.cylania.dxfeed.DxFeedQdsQuoteService;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.dxfeed.TwDxFeedQdsJavaFxStreamer;
import com.cylania.dxfeed.TwDxQuoteStreamerWebsocket;
import com.cylania.net.AppSession;
import com.cylania.net.CometStreamerFactory;
import com.cylania.net.JsonArrayResponseConverter;
import com.cylania.net.WebSocketClientFactory;
import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.trading.ActiveTraderPreferencesPlugin;
import com.cylania.preference.trading.PairsTradingPreferencesPlugin;
import com.cylania.preference.ui.ActivityPreferencesPlugin;
import com.cylania.preference.ui.ChartSupportPreferencesPlugin;
import com.cylania.preference.ui.CommonAppsPreferencesPlugin;
import com.cylania.preference.ui.OrderEntryViewPreferencesPlugin;
import com.cylania.preference.ui.SoundPreferencesPlugin;
import com.cylania.preference.ui.TastyworksPreferencesPlugin;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.runtime.net.JsonResponseConverterImpl_Factory;
import com.cylania.runtime.net.OkHttpClientImpl;
import com.cylania.runtime.net.OkHttpClientImpl_Factory;
import com.cylania.service.PlatformDetails;
import com.cylania.service.QuoteService;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.service.FuturesContractsService;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.VastNoAuthHttpClient;
import com.cylania.tw.net.VastNoAuthHttpClient_Factory;
import com.cylania.tw.parser.TwMarketMetricsParser;
import com.cylania.tw.service.TwFuturesContractsService;
import com.cylania.tw.service.TwMarketMetricQuoteSnapshotService;
import com.cylania.tw.service.TwMarketingService;
import com.cylania.tw.service.TwMarketingService_Factory;
import com.cylania.tw.service.TwPreferenceService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.service.TwUnderlyingQuoteSnapshotService;
import com.cylania.ui.dx.net.RunLoopDxFeedStreamer;
import com.cylania.ui.dx.net.RunLoopDxQuoteService;
import com.cylania.ui.net.UiHttpExceptionHandler;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.AsyncTaskService_Factory;
import com.cylania.util.DoughLoggerFactory;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

import javafx.application.HostServices;
import javafx.stage.Window;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import tasty.desktop.preference.remote.RemoteDesktopPreferencesPlugin;
import tasty.follow.config.TradePublishModule;
import com.cylania.runloop.RunLoop;
import tasty.tw.tradedeskadmin.AdminConfig;
import tasty.tw.tradedeskadmin.AdminModule;
import tasty.ui.position.DeltaEtfEquivalentColumnRender;

/**
 * The constructor is private, so an instance can only come from builder(), which guarantees that
 * host services, window and named parameters are all non-null when initialize runs.
 */
public final class DaggerDesktopAppConfig implements DesktopAppConfig {
  /**
   * Kept as a plain field besides hostServicesProvider so getHostServices can return it without
   * going through a provider; both hold the same object.
   */
  private final HostServices hostServices;

  /**
   * Wrapped in DoubleCheck, so every get, including the direct call in windowDimensionManager(),
   * returns the same preferences object for the life of this component.
   */
  private Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  private Provider<DesktopEventBus> desktopEventBusProvider;

  private Provider<AppSession> provideAppSessionProvider;

  private Provider<DesktopPlatformDetails> desktopPlatformDetailsProvider;

  /**
   * Holds the exact map passed to the builder; it is the only input to the TwEnvironment provider
   * below.
   */
  private Provider<Map<String, String>> namedParamsProvider;

  private Provider<TwEnvironment> providesTwEnvironmentProvider;

  /**
   * SingleCheck keeps the first tracker it builds but does not lock, so concurrent first calls
   * could each build one.
   */
  private Provider<SnowPlowTracker> snowPlowTrackerProvider;

  private Provider<HostServices> hostServicesProvider;

  private Provider<DesktopInvalidSessionHandler> desktopInvalidSessionHandlerProvider;

  private Provider<RunLoop> provideRunLoopProvider;

  private Provider<DoughLoggerFactory> provideDoughLoggerFactoryProvider;

  private Provider<AsyncErrorListener> asyncErrorListenerProvider;

  /**
   * Same listener as asyncErrorListenerProvider, exposed under the AsyncTaskService.ErrorListener
   * type that AsyncTaskService asks for.
   */
  private Provider<AsyncTaskService.ErrorListener> bindErrorListenerProvider;

  private Provider<AsyncTaskService> asyncTaskServiceProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<DesktopInternetChecker> desktopInternetCheckerProvider;

  /**
   * Same checker as desktopInternetCheckerProvider, exposed under the
   * UiHttpExceptionHandler.InternetChecker type that the HTTP exception handler asks for.
   */
  private Provider<UiHttpExceptionHandler.InternetChecker> bindInternetCheckerProvider;

  private Provider<DesktopHttpExceptionHandler> desktopHttpExceptionHandlerProvider;

  private Provider<ScheduledExecutorService> provideScheduledExecutorServiceProvider;

  private Provider<ExecutorService> provideBackgroundExecutorServiceProvider;

  /**
   * Not scoped, so each get builds a new WindowDimensionManager over the shared preferences.
   */
  private Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private Provider<DxChartEventBus> dxChartEventBusProvider;

  private Provider<Window> windowProvider;

  private Provider<AudioEffectsManager> audioEffectsManagerProvider;

  private Provider<SoundEffectsManager> soundEffectsManagerProvider;

  private Provider<MarketTimeManager> marketTimeManagerProvider;

  /**
   * initialize must finish inside the constructor because every provider field stays null until it
   * runs, and every accessor, inject method and inner config dereferences them.
   */
  private DaggerDesktopAppConfig(
      HostServices hostServicesParam, Window windowParam, Map<String, String> namedParamsParam) {
    this.hostServices = hostServicesParam;
    initialize(hostServicesParam, windowParam, namedParamsParam);
  }

  /**
   * Each call returns a fresh builder with no state shared with other builders, so each built
   * component has its own singletons.
   */
  public static DesktopAppConfig.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new manager on each call while passing the one shared preferences object, so each
   * injected DesktopApp gets its own manager backed by common preferences.
   */
  private WindowDimensionManager windowDimensionManager() {
    return new WindowDimensionManager(desktopPreferencesProvider.get());
  }

  /**
   * Order matters: each factory's create receives the current value of the provider fields it
   * depends on, so a field must be assigned before it is passed on, or a null provider is
   * captured; for example namedParamsProvider is set just before the TwEnvironment factory that
   * takes it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final HostServices hostServicesParam,
      final Window windowParam,
      final Map<String, String> namedParamsParam) {
    // Nothing is constructed here; the preferences are built on the first get and reused
    // afterwards.
    this.desktopPreferencesProvider =
        DoubleCheck.provider(DesktopAppModule_DesktopPreferencesFactory.create());
    this.desktopEventBusProvider = DoubleCheck.provider(DesktopEventBus_Factory.create());
    this.provideAppSessionProvider =
        DoubleCheck.provider(DesktopAppModule_ProvideAppSessionFactory.create());
    this.desktopPlatformDetailsProvider =
        DoubleCheck.provider(DesktopPlatformDetails_Factory.create());
    this.namedParamsProvider = InstanceFactory.create(namedParamsParam);
    // DoubleCheck means the environment is derived from the named parameters once, on first
    // request, and that result is kept for the life of the component.
    this.providesTwEnvironmentProvider =
        DoubleCheck.provider(
            DesktopAppModule_ProvidesTwEnvironmentFactory.create(namedParamsProvider));
    // The raw double cast passes the DesktopPlatformDetails provider where a Provider of
    // PlatformDetails is expected; generics are erased, so the same provider object is passed
    // through unchanged.
    this.snowPlowTrackerProvider =
        SingleCheck.provider(
            SnowPlowTracker_Factory.create(
                (Provider<PlatformDetails>) (Provider) desktopPlatformDetailsProvider,
                providesTwEnvironmentProvider));
    this.hostServicesProvider = InstanceFactory.create(hostServicesParam);
    this.desktopInvalidSessionHandlerProvider =
        DoubleCheck.provider(DesktopInvalidSessionHandler_Factory.create());
    this.provideRunLoopProvider = DoubleCheck.provider(DesktopAppModule_ProvideRunLoopFactory.create());
    this.provideDoughLoggerFactoryProvider =
        DoubleCheck.provider(DesktopAppModule_ProvideDoughLoggerFactoryFactory.create());
    this.asyncErrorListenerProvider = SingleCheck.provider(AsyncErrorListener_Factory.create());
    // The raw cast binds AsyncErrorListener to the ErrorListener interface, and the DoubleCheck
    // wrapper keeps the first listener returned through this binding.
    this.bindErrorListenerProvider = DoubleCheck.provider((Provider) asyncErrorListenerProvider);
    // Both inputs, the run loop and the bound error listener, are assigned above, as the ordering
    // rule of this method requires.
    this.asyncTaskServiceProvider =
        SingleCheck.provider(
            AsyncTaskService_Factory.create(provideRunLoopProvider, bindErrorListenerProvider));
    // The component-wide HTTP client, built from platform details; the login config builds a
    // separate client of its own.
    this.provideOkHttpClientProvider =
        SingleCheck.provider(OkHttpClientModule_ProvideOkHttpClientFactory.create(desktopPlatformDetailsProvider));
    // The internet checker needs both the HTTP client and the app session, so it must come after
    // both.
    this.desktopInternetCheckerProvider =
        SingleCheck.provider(
        DesktopInternetChecker_Factory.create(provideOkHttpClientProvider, provideAppSessionProvider));
    this.bindInternetCheckerProvider = DoubleCheck.provider((Provider) desktopInternetCheckerProvider);
    // DoubleCheck gives one handler per component, built from the shared async task service and
    // the interface-typed internet checker.
    this.desktopHttpExceptionHandlerProvider =
        DoubleCheck.provider(
            DesktopHttpExceptionHandler_Factory.create(
                asyncTaskServiceProvider, bindInternetCheckerProvider));
    this.provideScheduledExecutorServiceProvider =
        DoubleCheck
            .provider(DesktopAppModule_ProvideScheduledExecutorServiceFactory
                .create());
    this.provideBackgroundExecutorServiceProvider =
        DoubleCheck.provider(DesktopAppModule_ProvideBackgroundExecutorServiceFactory.create());
    this.windowDimensionManagerProvider =
        WindowDimensionManager_Factory.create(desktopPreferencesProvider);
    this.dxChartEventBusProvider = DoubleCheck.provider(DxChartEventBus_Factory.create());
    // Returns the window passed to the builder, which the builder has already checked for null.
    this.windowProvider = InstanceFactory.create(windowParam);
    this.audioEffectsManagerProvider = DoubleCheck.provider(AudioEffectsManager_Factory.create());
    // Sound effects need the audio manager and the app session; the market time manager below
    // takes this provider, so it must follow.
    this.soundEffectsManagerProvider =
        DoubleCheck.provider(
            SoundEffectsManager_Factory.create(audioEffectsManagerProvider, provideAppSessionProvider));
    this.marketTimeManagerProvider =
        DoubleCheck.provider(MarketTimeManager_Factory.create(soundEffectsManagerProvider));
  }

  /**
   * DoubleCheck makes repeated calls return the same preferences object.
   */
  @Override
  public LocalDesktopPreferences getDesktopPreferences() {
    return desktopPreferencesProvider.get();
  }

  @Override
  public DesktopEventBus getDesktopEventBus() {
    return desktopEventBusProvider.get();
  }

  /**
   * Returns the single session built by the module factory, the same one the internet checker and
   * sound effects manager receive.
   */
  @Override
  public AppSession getAppSession() {
    return provideAppSessionProvider.get();
  }

  /**
   * Returns the stored field directly; it is the same object that hostServicesProvider hands to
   * login views and links.
   */
  @Override
  public HostServices getHostServices() {
    return hostServices;
  }

  /**
   * Delegates to injectDesktopApp, which sets the event bus, window dimension manager and tracker
   * on the given app.
   */
  @Override
  public void inject(DesktopApp app) {
    injectDesktopApp(app);
  }

  /**
   * The body is empty, so calling it leaves the given link unchanged.
   */
  @Override
  public void inject(ExternalLink externalLink) {
  }

  /**
   * Each call returns a new BrokerageLoginConfigImpl with its own kept instances, so HTTP clients
   * and services cached inside one config are not shared with another.
   */
  @Override
  public BrokerageLoginConfig createBrokerageLoginConfig() {
    return new BrokerageLoginConfigImpl();
  }

  /**
   * Each call returns a new TwConfigImpl, each holding its own TradePublishModule.
   */
  @Override
  public TwConfig createTwConfig() {
    return new TwConfigImpl();
  }

  /**
   * checkNotNull throws NullPointerException on a null module before any config object is created.
   */
  @Override
  public AdminConfig createAdminConfig(AdminModule module) {
    Preconditions.checkNotNull(module);
    return new AdminConfigImpl(module);
  }

  /**
   * Sets members in the order event bus, window manager, tracker; the event bus is shared, the
   * window manager is built fresh per call, and the tracker is the SingleCheck-kept one, so the
   * returned app can be ignored.
   */
  @CanIgnoreReturnValue
  private DesktopApp injectDesktopApp(DesktopApp instance) {
    DesktopApp_MembersInjector.injectEventBus(instance, desktopEventBusProvider.get());
    DesktopApp_MembersInjector.injectWindowDimensionManager(
        instance, windowDimensionManager());
    DesktopApp_MembersInjector.injectSnowPlowTracker(instance, snowPlowTrackerProvider.get());
    return instance;
  }

  /**
   * Setters reject null at once through checkNotNull; build then rejects any value never set, and
   * setting a value twice keeps the last one.
   */
  private static final class Builder implements DesktopAppConfig.Builder {
    private HostServices hostServices;

    private Window window;

    private Map<String, String> namedParams;

    @Override
    public Builder hostServices(HostServices hostServices) {
      this.hostServices = Preconditions.checkNotNull(hostServices);
      return this;
    }

    @Override
    public Builder window(Window window) {
      this.window = Preconditions.checkNotNull(window);
      return this;
    }

    @Override
    public Builder namedParams(Map<String, String> namedParams) {
      this.namedParams = Preconditions.checkNotNull(namedParams);
      return this;
    }

    /**
     * checkBuilderRequirement fails for the first of the three values still unset, naming its
     * class; only when all three are present is a new component built.
     */
    @Override
    public DesktopAppConfig build() {
      Preconditions.checkBuilderRequirement(hostServices, HostServices.class);
      Preconditions.checkBuilderRequirement(window, Window.class);
      Preconditions.checkBuilderRequirement(namedParams, Map.class);
      return new DaggerDesktopAppConfig(hostServices, window, namedParams);
    }
  }

  /**
   * Declared as an inner class so it reads the outer provider fields directly; those are already
   * assigned, because the outer constructor runs initialize before createBrokerageLoginConfig can
   * be called.
   */
  private final class BrokerageLoginConfigImpl implements BrokerageLoginConfig {
    /**
     * Separate from the outer provideOkHttpClientProvider, so login requests use a different
     * OkHttpClient object from the outer component's client, though both are built from the same
     * platform details.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<OkHttpClientImpl> okHttpClientImplProvider;

    private Provider<JsonResponseConverterImpl> jsonResponseConverterImplProvider;

    private Provider<AsyncTaskService> asyncTaskServiceProvider;

    private Provider<VastNoAuthHttpClient> vastNoAuthHttpClientProvider;

    private Provider<TwMarketingService> twMarketingServiceProvider;

    private Provider<ArtCardCarousel> artCardCarouselProvider;

    private Provider<ExternalLink> externalLinkProvider;

    private Provider<BrokerageLoginView> brokerageLoginViewProvider;

    private Provider<BrokerageLoginContainerView> brokerageLoginContainerViewProvider;

    private BrokerageLoginConfigImpl() {
      initialize();
    }

    /**
     * Builds the chain OkHttpClient, OkHttpClientImpl, VastNoAuthHttpClient, TwMarketingService,
     * ArtCardCarousel and container view; each link is assigned before the next one takes it,
     * following the same rule as the outer initialize.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideOkHttpClientProvider =
          SingleCheck.provider( OkHttpClientModule_ProvideOkHttpClientFactory
                  .create(desktopPlatformDetailsProvider));
      // Combines this config's HTTP client with the outer invalid-session handler, run loop and
      // logger factory.
      this.okHttpClientImplProvider =
          SingleCheck.provider(
              OkHttpClientImpl_Factory.create(
                  provideOkHttpClientProvider,
                  desktopInvalidSessionHandlerProvider,
                  provideRunLoopProvider,
                  provideDoughLoggerFactoryProvider));
      this.jsonResponseConverterImplProvider =
          SingleCheck.provider(JsonResponseConverterImpl_Factory.create());
      // A second AsyncTaskService, distinct from the outer one, yet built on the same run loop and
      // bound error listener.
      this.asyncTaskServiceProvider =
          SingleCheck.provider(
              AsyncTaskService_Factory.create(
                  provideRunLoopProvider, bindErrorListenerProvider));
      // The no-auth client takes the component-wide TwEnvironment, so it follows whatever the
      // named parameters selected.
      this.vastNoAuthHttpClientProvider =
          SingleCheck.provider(
              VastNoAuthHttpClient_Factory.create(
                  providesTwEnvironmentProvider,
                  okHttpClientImplProvider,
                  jsonResponseConverterImplProvider,
                  asyncTaskServiceProvider,
                  provideDoughLoggerFactoryProvider));
      this.twMarketingServiceProvider =
          SingleCheck.provider(TwMarketingService_Factory.create(vastNoAuthHttpClientProvider));
      // Carousel, external link, login view and container view are not scoped, so each container
      // view gets its own carousel and login view, while the marketing service is kept once per
      // config.
      this.artCardCarouselProvider =
          ArtCardCarousel_Factory.create(hostServicesProvider, twMarketingServiceProvider);
      this.externalLinkProvider = ExternalLink_Factory.create(hostServicesProvider);
      this.brokerageLoginViewProvider =
          BrokerageLoginView_Factory.create(
              hostServicesProvider,
              desktopEventBusProvider,
              desktopPreferencesProvider,
              snowPlowTrackerProvider,
              externalLinkProvider);
      this.brokerageLoginContainerViewProvider =
          BrokerageLoginContainerView_Factory.create(
              hostServicesProvider, artCardCarouselProvider, brokerageLoginViewProvider);
    }

    /**
     * Passes the provider itself rather than one view, so the starter can request container views
     * whenever needed; each request builds a fresh view tree.
     */
    @Override
    public BrokerageLoginStarter getBrokerageLoginStarter() {
      return new BrokerageLoginStarter(brokerageLoginContainerViewProvider);
    }

    /**
     * The body is empty, so the header view is left unchanged.
     */
    @Override
    public void inject(BrokerageLoginHeaderView brokerageLoginHeaderView) {
    }
  }

  /**
   * Each instance builds its own TradePublishModule when the field is initialized, so no two
   * TwConfigImpl objects share one.
   */
  private final class TwConfigImpl implements TwConfig {
    private final TradePublishModule tradePublishModule =
        new TradePublishModule();

    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<OkHttpClientImpl> okHttpClientImplProvider;

    private Provider<JsonResponseConverterImpl> jsonResponseConverterImplProvider;

    private Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider;

    private Provider<TwHttpClient> twHttpClientProvider;

    private Provider<TwSessionService> twSessionServiceProvider;

    private Provider<DeltaEtfEquivalentColumnRender.Factory> factoryProvider;

    private Provider<TwMarketMetricsParser> twMarketMetricsParserProvider;

    private Provider<TwMarketMetricQuoteSnapshotService> twMarketMetricQuoteSnapshotServiceProvider;

    private Provider<TwUnderlyingQuoteSnapshotService> twUnderlyingQuoteSnapshotServiceProvider;

    private Provider<QuoteSnapshotService<UnderlyingQuote>>
        providesUnderlyingQuoteQuoteSnapshotServiceProvider;

    private Provider<TwDxFeedQdsJavaFxStreamer> twDxFeedQdsJavaFxStreamerProvider;

    private Provider<JsonBuilderFactoryImpl> jsonBuilderFactoryImplProvider;

    private Provider<WebSocketClientFactory> provideWebSocketFactoryProvider;

    private Provider<CometStreamerFactory> cometStreamerFactoryProvider;

    private Provider<RunLoopDxFeedStreamer> runLoopDxFeedStreamerProvider;

    private Provider<QuoteService> provideQuoteServiceProvider;

    private Provider<TwDxQuoteStreamerWebsocket> twDxQuoteStreamerWebsocketProvider;

    private Provider<DxQuoteStreamer> provideQuoteStreamerProvider;

    private Provider<TwFuturesContractsService> twFuturesContractsServiceProvider;

    private Provider<FuturesContractsService> provideFuturesContractsServiceProvider;

    private Provider<FuturesContractHelper.Wrapped> wrappedProvider;

    private Provider<DxFeedQdsQuoteService> dxFeedQdsQuoteServiceProvider;

    private Provider<RunLoopDxQuoteService> runLoopDxQuoteServiceProvider;

    private Provider<TwPreferenceService> twPreferenceServiceProvider;

    private Provider<Supplier<DesktopTwSession>> provideAppTwSessionSupplierProvider;

    private Provider<RemoteDesktopPreferencesPlugin> remoteDesktopPreferencesPluginProvider;

    private Provider<Supplier<AppSession>> provideAppSessionSupplierProvider;

    private Provider<SoundPreferencesPlugin> soundPreferencesPluginProvider;

    private Provider<TastyworksPreferencesPlugin> tastyworksPreferencesPluginProvider;

    private Provider<ActiveTraderPreferencesPlugin> activeTraderPreferencesPluginProvider;

    private Provider<ChartSupportPreferencesPlugin> chartSupportPreferencesPluginProvider;

    private Provider<PairsTradingPreferencesPlugin> pairsTradingPreferencesPluginProvider;

    private Provider<Set<PreferenceNamespacePlugin>> providePreferenceNamespacePluginsProvider;

    private Provider<CommonAppsPreferencesPlugin> commonAppsPreferencesPluginProvider;

    private Provider<ActivityPreferencesPlugin> activityPreferencesPluginProvider;

    private Provider<OrderEntryViewPreferencesPlugin> orderEntryViewPreferencesPluginProvider;

  }
}
