/*
 * Wires the desktop trading application's object graph through javax.inject Provider fields. The
 * outer component keeps four shared providers: the event bus, app session, run loop and
 * micro-frontend manager. Two inner configurations reach those four through the enclosing
 * instance. TwConfigImpl serves sessions, controllers and views, and fills fields of objects built
 * elsewhere. AdminConfigImpl holds an AdminModule and a long chain of providers for HTTP, quote
 * streaming, preferences, order entry and account statistics. Callers reach objects only through
 * the interface methods, and each Provider.get() resolves a fully built instance at the moment it
 * is called.
 */
package com.cylania.desktop.config;
import com.cylania.desktop.appsettings.AppSettings;
import com.cylania.desktop.appsettings.AppSettingsPane;
import com.cylania.desktop.appsettings.AppSettings_Factory;
import com.cylania.desktop.control.order.ComplexOrderStatusNode;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.follow.FollowController;
import com.cylania.desktop.follow.FollowTradeDetailView;
import com.cylania.desktop.follow.FollowTradesTableView;
import com.cylania.desktop.follow.FollowView;
import com.cylania.desktop.follow.TradePublishHelper;
import com.cylania.desktop.login.DesktopInvalidSessionHandler;
import com.cylania.desktop.login.DesktopInvalidSessionHandler_PasswordInputDialog_MembersInjector;
import com.cylania.desktop.login.TradeSessionInitializerController;
import com.cylania.desktop.login.TradeSessionInitializerController_MembersInjector;
import com.cylania.desktop.login.TradingSessionStarter;
import com.cylania.desktop.mainbody.MainTradingController;
import com.cylania.desktop.manager.DesktopSelectedPositionsManager;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.messagecenter.MessageCenterController;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu_Factory;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.DesktopOrderStatusManagementController;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.StartOrderHelper;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.desktop.tw.manager.DesktopTwLoginManager;
import com.cylania.desktop.tw.manager.DesktopTwSessionManager;
import com.cylania.dxfeed.DxFeedQdsQuoteService;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.dxfeed.TwDxFeedQdsJavaFxStreamer;
import com.cylania.dxfeed.TwDxQuoteStreamerWebsocket;
import com.cylania.net.AppSession;
import com.cylania.net.CometStreamerFactory;
import com.cylania.net.JsonArrayResponseConverter;
import com.cylania.net.WebSocketClientFactory;
import com.cylania.pop.PortfolioPopService;
import com.cylania.preference.PreferenceManager;
import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.account.AccountPreferencesPlugin;
import com.cylania.preference.trading.ActiveTraderPreferencesPlugin;
import com.cylania.preference.trading.PairsTradingPreferencesPlugin;
import com.cylania.preference.trading.TradingPreferencesPlugin;
import com.cylania.preference.ui.ActivityPreferencesPlugin;
import com.cylania.preference.ui.ChartSupportPreferencesPlugin;
import com.cylania.preference.ui.CommonAppsPreferencesPlugin;
import com.cylania.preference.ui.OrderEntryViewPreferencesPlugin;
import com.cylania.preference.ui.SoundPreferencesPlugin;
import com.cylania.preference.ui.TastyworksPreferencesPlugin;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.runtime.net.OkHttpClientImpl;
import com.cylania.service.QuoteService;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.position.PositionStatisticsUpdater2;
import com.cylania.trade.service.BrokerDetails;
import com.cylania.trade.service.OptionChainService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwSession;
import com.cylania.tw.parser.TwMarketMetricsParser;
import com.cylania.tw.parser.TwOrderStatusParser;
import com.cylania.tw.service.TwComplexOrderEntryService;
import com.cylania.tw.service.TwMarketMetricQuoteSnapshotService;
import com.cylania.tw.service.TwNbboSnapshotService;
import com.cylania.tw.service.TwOptionChainService;
import com.cylania.tw.service.TwOrderStatusService;
import com.cylania.tw.service.TwPreferenceService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.service.TwUnderlyingQuoteSnapshotService;
import com.cylania.ui.bind.OrderStatusMarketPricingCalculator;
import com.cylania.ui.dx.net.RunLoopDxFeedStreamer;
import com.cylania.ui.dx.net.RunLoopDxQuoteService;
import com.cylania.ui.manager.AccountOrderStatisticsManager;
import com.cylania.ui.manager.BrokerageLoginManager;
import com.cylania.ui.manager.BrokerageSessionManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPriceStepHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;
import com.cylania.ui.orderEntry.manager.OrderEntryUndoRedoState;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import java.util.Set;
import java.util.function.Supplier;

import javax.inject.Provider;
import tasty.desktop.control.MicroFrontendManager;
import tasty.desktop.preference.remote.RemoteDesktopPreferencesPlugin;
import tasty.desktop.trade.bracket.BracketOrderEntryController;
import tasty.desktop.trade.crypto.SharedCryptoTradingController;
import tasty.desktop.trade.futuresroll.FuturesRollMenuItem;
import com.cylania.runloop.RunLoop;
import tasty.tw.tradedeskadmin.AdminConfig;
import tasty.tw.tradedeskadmin.AdminLoginManager;
import tasty.tw.tradedeskadmin.AdminModule;
import tasty.ui.orderstatus.ManageOrderStatusActionMenuFactory;
import tasty.ui.position.DeltaEtfEquivalentColumnRender;
import tasty.ui.profitability.TheoAccountProfitLossManager;

/**
 * Holds providers needed by both inner configurations, so an inner class reads them through
 * DaggerDesktopAppConfig.this rather than keeping its own copy.
 */
public final class DaggerDesktopAppConfig implements DesktopAppConfig {
  /**
   * Read by the trade-session-initializer injector.
   */
  private Provider<DesktopEventBus> desktopEventBusProvider;

  /**
   * Read by createOrderStatusMarketPricingCalculator together with the run loop provider.
   */
  private Provider<AppSession> provideAppSessionProvider;

  private Provider<RunLoop> provideRunLoopProvider;

  /**
   * Read when a password dialog is injected, so the dialog gets whatever instance this provider
   * yields at that moment.
   */
  private Provider<MicroFrontendManager> microFrontendManagerProvider;

  /**
   * Serves the TwConfig interface by delegating nearly every getter to one provider field. Plain
   * getters hand back whatever the provider yields. The create methods, and getStartOrderHelper,
   * call a constructor or factory directly, so each call builds a new object. Some of them pass
   * providers instead of instances, which lets the built object resolve those parts later, as
   * often as it needs.
   */
  private final class TwConfigImpl implements TwConfig {
    /**
     * Typed as DesktopTwSession but returned from getTwSession as an AppTwSession, which compiles
     * only because DesktopTwSession is an AppTwSession.
     */
    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

    private Provider<TwSessionService> twSessionServiceProvider;

    private Provider<DeltaEtfEquivalentColumnRender.Factory> factoryProvider;

    private Provider<QuoteService> provideQuoteServiceProvider;

    /**
     * Serves getBrokerageLoginManager and the password-dialog injector. Its DesktopTwLoginManager
     * type must stay assignable to BrokerageLoginManager for the getter to compile.
     */
    private Provider<DesktopTwLoginManager> desktopTwLoginManagerProvider;

    private Provider<UnifiedAccountsController> unifiedAccountsControllerProvider;

    private Provider<ActiveTraderController> activeTraderControllerProvider;

    private Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider;

    /**
     * Shared by getOrderEntryController and getStartOrderHelper, so both go through the same
     * provider for their order entry controller.
     */
    private Provider<OrderEntryController> orderEntryControllerProvider;

    private Provider<DesktopTwSessionManager> desktopTwSessionManagerProvider;

    private Provider<MainTradingController> mainTradingControllerProvider;

    private Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

    /**
     * Never resolved here; it is handed whole to the context-menu factory, which decides when, and
     * how many times, to obtain menu items.
     */
    private Provider<FuturesRollMenuItem> futuresRollMenuItemProvider;

    private Provider<SymbolSearchField> symbolSearchFieldProvider;

    private Provider<TheoAccountProfitLossManager> theoAccountProfitLossManagerProvider;

    private Provider<DesktopSelectedPositionsManager> desktopSelectedPositionsManagerProvider;

    private Provider<MessageCenterController> messageCenterControllerProvider;

    private Provider<DesktopOrderStatusManagementController> desktopOrderStatusManagementControllerProvider;

    private Provider<ManageOrderStatusActionMenuFactory> manageOrderStatusActionMenuFactoryProvider;

    /**
     * Like the futures-roll provider, passed on unresolved so the context menu can request a view
     * whenever it needs one.
     */
    private Provider<ComplexOrderStatusNode.CustomOrderStatusView> customOrderStatusViewProvider;

    /**
     * Given to AppSettings as a provider, so settings panes are built only when the settings
     * object asks for them.
     */
    private Provider<AppSettingsPane> appSettingsPaneProvider;

    private Provider<FollowController> followControllerProvider;

    /**
     * This and the detail-view provider are passed unresolved into each FollowView, which obtains
     * its table and detail views on its own schedule.
     */
    private Provider<FollowTradesTableView> followTradesTableViewProvider;

    private Provider<FollowTradeDetailView> followTradeDetailViewProvider;

    private Provider<TradePublishHelper> tradePublishHelperProvider;

    /**
     * The session comes from the DesktopTwSession provider; the wider return type hides the
     * desktop-specific API from callers.
     */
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
      return provideQuoteServiceProvider.get();
    }

    /**
     * Callers see the generic BrokerageLoginManager, while the instance is the desktop login
     * manager that the dialog injector also uses.
     */
    @Override
    public BrokerageLoginManager getBrokerageLoginManager() {
      return desktopTwLoginManagerProvider.get();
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
    public UnifiedAccountsController getUnifiedAccountsManager() {
      return unifiedAccountsControllerProvider.get();
    }

    @Override
    public TradingSessionStarter getTradingSessionStarter() {
      return userTradingSessionStarter();
    }

    /**
     * Builds a new calculator on every call, with no caching. It combines the enclosing
     * component's app session and run loop with this configuration's quote service. All three are
     * resolved right away, so the calculator keeps the instances current at construction time.
     */
    @Override
    public OrderStatusMarketPricingCalculator createOrderStatusMarketPricingCalculator() {
      return new OrderStatusMarketPricingCalculator(DaggerDesktopAppConfig.this.provideAppSessionProvider.get(), DaggerDesktopAppConfig.this.provideRunLoopProvider.get(), provideQuoteServiceProvider.get());
    }

    @Override
    public DesktopSelectedPositionsManager getDesktopSelectedPositionsManager() {
      return desktopSelectedPositionsManagerProvider.get();
    }

    @Override
    public BracketOrderEntryController getBracketOrderEntryController() {
      return bracketOrderEntryControllerProvider.get();
    }

    /**
     * Mixes eager and deferred arguments. The action-menu factory and the order-status management
     * controller are resolved now. The futures-roll item and custom order-status view go in as
     * providers, so the menu can build fresh ones each time it is shown.
     */
    @Override
    public OrderStatusActionsContextMenu createOrderStatusActionsContextMenu() {
      return OrderStatusActionsContextMenu_Factory.newInstance(manageOrderStatusActionMenuFactoryProvider.get(), futuresRollMenuItemProvider, customOrderStatusViewProvider, desktopOrderStatusManagementControllerProvider.get());
    }

    /**
     * Each call returns a new AppSettings wrapping the same pane provider; no pane is built until
     * AppSettings calls get().
     */
    @Override
    public AppSettings createSettingsViews() {
      return AppSettings_Factory.newInstance(appSettingsPaneProvider);
    }

    /**
     * Despite the get prefix, a new StartOrderHelper is built on every call. The order entry and
     * shared crypto controllers are resolved at that moment and fixed for the helper's lifetime.
     */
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

    /**
     * Each call yields a new FollowView. The controller is resolved eagerly, while the symbol
     * search field, trades table and trade detail view stay as providers for the view to pull
     * later.
     */
    @Override
    public FollowView createFollowView() {
      return new FollowView(followControllerProvider.get(), symbolSearchFieldProvider, followTradesTableViewProvider, followTradeDetailViewProvider);
    }

    @Override
    public TradePublishHelper getTradePublishHelper() {
      return tradePublishHelperProvider.get();
    }

    /**
     * Fills fields of a dialog the caller has already constructed and returns nothing; the dialog
     * must be injected before it uses any of those fields.
     */
    @Override
    public void inject(DesktopInvalidSessionHandler.PasswordInputDialog dialog) {
      injectPasswordInputDialog(dialog);
    }

    @CanIgnoreReturnValue
    private TradeSessionInitializerController injectTradeSessionInitializerController(
        TradeSessionInitializerController instance) {
      TradeSessionInitializerController_MembersInjector.injectEventBus(instance, DaggerDesktopAppConfig.this.desktopEventBusProvider.get());
      TradeSessionInitializerController_MembersInjector.injectLoginManager(instance, desktopTwLoginManagerProvider.get());
      TradeSessionInitializerController_MembersInjector.injectSessionManager(instance, desktopTwSessionManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DesktopInvalidSessionHandler.PasswordInputDialog injectPasswordInputDialog(
        DesktopInvalidSessionHandler.PasswordInputDialog instance) {
      // Each dependency is resolved at injection time, so a dialog injected later may receive
      // whatever its provider yields then.
      DesktopInvalidSessionHandler_PasswordInputDialog_MembersInjector.injectTwLoginManager(instance, desktopTwLoginManagerProvider.get());
      DesktopInvalidSessionHandler_PasswordInputDialog_MembersInjector.injectTwSessionManager(instance, desktopTwSessionManagerProvider.get());
      DesktopInvalidSessionHandler_PasswordInputDialog_MembersInjector.injectMainTradingController(instance, mainTradingControllerProvider.get());
      DesktopInvalidSessionHandler_PasswordInputDialog_MembersInjector.injectQuoteService(instance, provideQuoteServiceProvider.get());
      // The micro-frontend manager comes from the enclosing component, not from this
      // configuration.
      DesktopInvalidSessionHandler_PasswordInputDialog_MembersInjector.injectMicroFrontendManager(instance, DaggerDesktopAppConfig.this.microFrontendManagerProvider.get());
      return instance;
    }
  }

  /**
   * Serves AdminConfig by grouping the providers for the admin build: session and HTTP layers,
   * quote snapshot and streaming services, preference plugins and managers, order-entry state
   * helpers, and account order statistics. It declares no methods of its own, so its provider
   * fields make up its whole state, along with the held AdminModule.
   */
  private final class AdminConfigImpl implements AdminConfig {
    /**
     * Final, so the same module object stays tied to this configuration for its whole life.
     */
    private final AdminModule adminModule;

    /**
     * Declared as the AppTwSession supertype, alongside a separate provider typed
     * DesktopTwSession.
     */
    private Provider<AppTwSession> provideAppTwSessionProvider;

    private Provider<OkHttpClientImpl> okHttpClientImplProvider;

    private Provider<TwSession> provideTwSessionProvider;

    private Provider<JsonResponseConverterImpl> jsonResponseConverterImplProvider;

    private Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider;

    /**
     * One of two TwHttpClient providers in this class; the other is
     * providesVastHttpClientProvider.
     */
    private Provider<TwHttpClient> twHttpClientProvider;

    private Provider<TwSessionService> twSessionServiceProvider;

    /**
     * Same Factory type as the field of the same name in TwConfigImpl, but a separate field owned
     * by this configuration.
     */
    private Provider<DeltaEtfEquivalentColumnRender.Factory> factoryProvider;

    private Provider<TwMarketMetricsParser> twMarketMetricsParserProvider;

    private Provider<TwMarketMetricQuoteSnapshotService> twMarketMetricQuoteSnapshotServiceProvider;

    private Provider<TwUnderlyingQuoteSnapshotService> twUnderlyingQuoteSnapshotServiceProvider;

    /**
     * Typed by the generic QuoteSnapshotService interface for UnderlyingQuote, beside the concrete
     * TwUnderlyingQuoteSnapshotService provider above it.
     */
    private Provider<QuoteSnapshotService<UnderlyingQuote>> providesUnderlyingQuoteQuoteSnapshotServiceProvider;

    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

    private Provider<TwDxFeedQdsJavaFxStreamer> twDxFeedQdsJavaFxStreamerProvider;

    private Provider<JsonBuilderFactoryImpl> jsonBuilderFactoryImplProvider;

    private Provider<WebSocketClientFactory> provideWebSocketFactoryProvider;

    private Provider<CometStreamerFactory> cometStreamerFactoryProvider;

    private Provider<RunLoopDxFeedStreamer> runLoopDxFeedStreamerProvider;

    /**
     * Exposes the QuoteService interface, next to the run-loop, DxFeed QDS and websocket streamer
     * providers.
     */
    private Provider<QuoteService> provideQuoteServiceProvider;

    private Provider<TwDxQuoteStreamerWebsocket> twDxQuoteStreamerWebsocketProvider;

    private Provider<DxQuoteStreamer> provideQuoteStreamerProvider;

    private Provider<DxFeedQdsQuoteService> dxFeedQdsQuoteServiceProvider;

    private Provider<RunLoopDxQuoteService> runLoopDxQuoteServiceProvider;

    private Provider<TwPreferenceService> twPreferenceServiceProvider;

    /**
     * Gives out a Supplier rather than a session, so the holder can read the session each time the
     * supplier is called instead of keeping one.
     */
    private Provider<Supplier<DesktopTwSession>> provideAppTwSessionSupplierProvider;

    private Provider<RemoteDesktopPreferencesPlugin> remoteDesktopPreferencesPluginProvider;

    /**
     * Same idea as the Supplier above, but typed for the AppSession supertype; the trailing 2 only
     * keeps the two field names apart.
     */
    private Provider<Supplier<AppSession>> provideAppTwSessionSupplierProvider2;

    private Provider<SoundPreferencesPlugin> soundPreferencesPluginProvider;

    private Provider<TastyworksPreferencesPlugin> tastyworksPreferencesPluginProvider;

    private Provider<ActiveTraderPreferencesPlugin> activeTraderPreferencesPluginProvider;

    private Provider<ChartSupportPreferencesPlugin> chartSupportPreferencesPluginProvider;

    private Provider<PairsTradingPreferencesPlugin> pairsTradingPreferencesPluginProvider;

    /**
     * First of three providers of the same Set<PreferenceNamespacePlugin> type. The fields differ
     * only by name, so a maintainer must keep track of which is which by its field.
     */
    private Provider<Set<PreferenceNamespacePlugin>> providePreferenceNamespacePluginsProvider;

    private Provider<CommonAppsPreferencesPlugin> commonAppsPreferencesPluginProvider;

    private Provider<ActivityPreferencesPlugin> activityPreferencesPluginProvider;

    private Provider<OrderEntryViewPreferencesPlugin> orderEntryViewPreferencesPluginProvider;

    private Provider<TradingPreferencesPlugin> tradingPreferencesPluginProvider;

    private Provider<AccountPreferencesPlugin> accountPreferencesPluginProvider;

    /**
     * A second set-of-plugins provider, declared after the account, trading, order-entry-view,
     * activity and common-apps plugin providers.
     */
    private Provider<Set<PreferenceNamespacePlugin>> providePreferenceNamespacePluginsProvider2;

    /**
     * The third set-of-plugins provider, declared just ahead of preferenceManagerProvider.
     */
    private Provider<Set<PreferenceNamespacePlugin>> setOfPreferenceNamespacePluginProvider;

    /**
     * Typed as the PreferenceManager class, declared after the plugin sets.
     */
    private Provider<PreferenceManager> preferenceManagerProvider;

    private Provider<AdminLoginManager> adminLoginManagerProvider;

    /**
     * Typed as the BrokerageLoginManager interface, declared directly after the admin login
     * manager provider.
     */
    private Provider<BrokerageLoginManager> provideBrokerageLoginManagerProvider;

    /**
     * Carries the TwHttpClient type under this field name, apart from twHttpClientProvider.
     */
    private Provider<TwHttpClient> providesVastHttpClientProvider;

    private Provider<TwNbboSnapshotService> twNbboSnapshotServiceProvider;

    private Provider<TwComplexOrderEntryService> twComplexOrderEntryServiceProvider;

    private Provider<TwOptionChainService> twOptionChainServiceProvider;

    /**
     * Exposes the OptionChainService interface, next to the concrete TwOptionChainService
     * provider.
     */
    private Provider<OptionChainService> provideOptionChainServiceProvider;

    /**
     * Begins the order-entry state providers: loading state, market and structure trackers,
     * time-in-force, pricing, undo/redo and option-chain state, plus the preference, leg and
     * price-step helpers.
     */
    private Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

    private Provider<MarketChangedTracker> marketChangedTrackerProvider;

    private Provider<StructureChangedTracker> structureChangedTrackerProvider;

    /**
     * Broker details and the order-types calculator sit between the change trackers and the
     * time-in-force state.
     */
    private Provider<BrokerDetails> provideBrokerDetailsProvider;

    private Provider<OrderTypesCalculator> orderTypesCalculatorProvider;

    private Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider;

    private Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;

    private Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

    private Provider<OrderEntryUndoRedoState> orderEntryUndoRedoStateProvider;

    private Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

    private Provider<OrderEntryPriceStepHelper> orderEntryPriceStepHelperProvider;

    private Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider;

    /**
     * Strategy-play detection, order-status parsing and the order-status service follow the
     * order-entry group.
     */
    private Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

    private Provider<TwOrderStatusParser> twOrderStatusParserProvider;

    private Provider<TwOrderStatusService> twOrderStatusServiceProvider;

    private Provider<PortfolioPopService> portfolioPopServiceProvider;

    /**
     * Position-statistics updater, account order statistics and selected-accounts manager
     * providers close out the account group.
     */
    private Provider<PositionStatisticsUpdater2> positionStatisticsUpdater2Provider;

    private Provider<AccountOrderStatisticsManager> accountOrderStatisticsManagerProvider;

    private Provider<SelectedAccountsManager> selectedAccountsManagerProvider;
  }
}
