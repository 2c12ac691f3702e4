/*
 * Builds the desktop application's object graph for the admin configuration and serves it through
 * the AdminConfig accessors. The outer component holds a few providers that are shared: event bus,
 * app session, host services, run loop and sound effects. The inner AdminConfigImpl chains those
 * with its own providers for sessions, trading controllers, order-status menus and settings views.
 * initialize6 has to run before any accessor that depends on the providers it assigns, because
 * each factory keeps the provider references it is given at that moment. Accessors then either
 * call a provider's get(), construct a fresh object with new, or pass a Provider through so the
 * consumer decides when to create the object.
 */
package com.cylania.desktop.config;
import com.cylania.desktop.appsettings.AccountAccountSettingsView;
import com.cylania.desktop.appsettings.AccountSettingsView;
import com.cylania.desktop.appsettings.AccountSettingsView_Factory;
import com.cylania.desktop.appsettings.AccountSummaryColumnSettingsView;
import com.cylania.desktop.appsettings.AccountSummaryColumnSettingsView_Factory;
import com.cylania.desktop.appsettings.AppSettings;
import com.cylania.desktop.appsettings.AppSettingsModule_ProvideSettingsViewsFactory;
import com.cylania.desktop.appsettings.AppSettingsPane;
import com.cylania.desktop.appsettings.AppSettingsPane_Factory;
import com.cylania.desktop.appsettings.AppSettings_Factory;
import com.cylania.desktop.appsettings.ChartSettingsView;
import com.cylania.desktop.appsettings.ChartSettingsView_Factory;
import com.cylania.desktop.appsettings.CommunicationsSettingsView;
import com.cylania.desktop.appsettings.CommunicationsSettingsView_Factory;
import com.cylania.desktop.appsettings.GeneralSettingsView;
import com.cylania.desktop.appsettings.IexSettingsView;
import com.cylania.desktop.appsettings.IexSettingsView_Factory;
import com.cylania.desktop.appsettings.SettingsGroup;
import com.cylania.desktop.appsettings.SoundSettingsView;
import com.cylania.desktop.appsettings.SoundSettingsView_Factory;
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
import com.cylania.desktop.control.order.ComplexOrderStatusNode;
import com.cylania.desktop.control.orderchain.OrderChainsController;
import com.cylania.desktop.control.securitypill.QuotePillView;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.login.TradeSessionInitializerController;
import com.cylania.desktop.login.TradeSessionInitializerController_MembersInjector;
import com.cylania.desktop.login.TradingSessionStarter;
import com.cylania.desktop.manager.DesktopSelectedPositionsManager;
import com.cylania.desktop.manager.SoundEffectsManager;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.messagecenter.MessageCenterController;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu_Factory;
import com.cylania.desktop.tastytrade.TastyTradeVideoView;
import com.cylania.desktop.tastytrade.TastyTradeVideoView_MembersInjector;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.DesktopOrderStatusManagementController;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.StartOrderHelper;
import com.cylania.desktop.tw.control.AdminEmployeeInfoView;
import com.cylania.net.AppSession;
import com.cylania.preference.PreferenceManager;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.service.QuoteService;
import com.cylania.tastytrade.TastytradeStreamService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwSession;
import com.cylania.tw.service.TwCommunicationPreferenceService;
import com.cylania.tw.service.TwCommunicationPreferenceService_Factory;
import com.cylania.tw.service.TwSessionService;
import com.cylania.ui.bind.OrderStatusMarketPricingCalculator;
import com.cylania.ui.manager.BrokerageLoginManager;
import com.cylania.ui.manager.BrokerageSessionManager;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.function.Supplier;

import javafx.application.HostServices;
import javafx.scene.Node;

import javax.inject.Provider;
import tasty.desktop.jmx.JvmPerformanceStage;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.trade.bracket.BracketOrderEntryController;
import tasty.desktop.trade.crypto.SharedCryptoTradingController;
import tasty.desktop.trade.futuresroll.FuturesRollMenuItem;
import com.cylania.runloop.RunLoop;
import tasty.tw.tradedeskadmin.AdminConfig;
import tasty.tw.tradedeskadmin.AdminLaunchWithSessionToken;
import tasty.tw.tradedeskadmin.AdminLaunchWithSessionToken_Factory;
import tasty.tw.tradedeskadmin.AdminModule;
import tasty.tw.tradedeskadmin.AdminModule_ProvideAdminSessionFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvideTradingSessionStarterFactory;
import tasty.tw.tradedeskadmin.AdminSession;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.orderstatus.ManageOrderStatusActionMenuFactory;
import tasty.ui.position.DeltaEtfEquivalentColumnRender;

/**
 * Root component. Its provider fields are reached by the inner AdminConfigImpl through
 * DaggerDesktopAppConfig.this, so both classes resolve these dependencies from the same provider
 * objects.
 */
public final class DaggerDesktopAppConfig implements DesktopAppConfig {
  private Provider<DesktopEventBus> desktopEventBusProvider;

  private Provider<AppSession> provideAppSessionProvider;

  private Provider<HostServices> hostServicesProvider;

  /**
   * Used only when a pricing calculator is built. Each createOrderStatusMarketPricingCalculator
   * call resolves the run loop through this provider again.
   */
  private Provider<RunLoop> provideRunLoopProvider;

  /**
   * Passed into the sound settings view factory, so that view draws its SoundEffectsManager from
   * the outer component.
   */
  private Provider<SoundEffectsManager> soundEffectsManagerProvider;

  /**
   * A non-static inner class, so it can read the outer component's providers directly. Its own
   * fields form provider chains that mostly feed one another, and accessors just call get() on the
   * relevant one.
   */
  private final class AdminConfigImpl implements AdminConfig {
    /**
     * Kept final because getAdminSession and createEmployeeInfoView hand it to the static
     * provideAdminSession method on every call. No provider field here caches that result.
     */
    private final AdminModule adminModule;

    private Provider<AppTwSession> provideAppTwSessionProvider;

    private Provider<TwSession> provideTwSessionProvider;

    private Provider<TwHttpClient> twHttpClientProvider;

    private Provider<TwSessionService> twSessionServiceProvider;

    private Provider<DeltaEtfEquivalentColumnRender.Factory> factoryProvider;

    private Provider<JsonBuilderFactoryImpl> jsonBuilderFactoryImplProvider;

    private Provider<QuoteService> provideQuoteServiceProvider;

    private Provider<PreferenceManager> preferenceManagerProvider;

    private Provider<BrokerageLoginManager> provideBrokerageLoginManagerProvider;

    private Provider<UnifiedAccountsController> unifiedAccountsControllerProvider;

    private Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

    /**
     * A supplier wrapped in a provider. Several settings views take this one handle, so they all
     * read remote preferences through the same source.
     */
    private Provider<Supplier<RemoteDesktopPreferences>>
        provideRemoteDesktopPreferencesProvider;

    private Provider<ActiveTraderController> activeTraderControllerProvider;

    private Provider<SharedCryptoTradingController>
        sharedCryptoTradingControllerProvider;

    private Provider<OrderEntryController> orderEntryControllerProvider;

    private Provider<AdminSession> provideAdminSessionProvider;

    private Provider<BrokerageSessionManager> provideBrokerageSessionManagerProvider;

    private Provider<String> providesFirmNameProvider;

    private Provider<BracketOrderEntryController>
        bracketOrderEntryControllerProvider;

    private Provider<FuturesRollMenuItem> futuresRollMenuItemProvider;

    private Provider<QuotePillView> quotePillViewProvider;

    private Provider<SymbolSearchField> symbolSearchFieldProvider;

    private Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

    private Provider<DesktopSelectedPositionsManager>
        desktopSelectedPositionsManagerProvider;

    private Provider<OrderChainsController> orderChainsControllerProvider;

    private Provider<MessageCenterController> messageCenterControllerProvider;

    private Provider<JvmPerformanceStage> jvmPerformanceStageProvider;

    private Provider<TastytradeStreamService> tastytradeStreamServiceProvider;

    private Provider<DesktopOrderStatusManagementController>
        desktopOrderStatusManagementControllerProvider;

    private Provider<ManageOrderStatusActionMenuFactory>
        manageOrderStatusActionMenuFactoryProvider;

    private Provider<ComplexOrderStatusNode.CustomOrderStatusView> customOrderStatusViewProvider;

    private Provider<GeneralSettingsView> generalSettingsViewProvider;

    private Provider<AccountAccountSettingsView>
        accountAccountSettingsViewProvider;

    private Provider<AccountSummaryColumnSettingsView>
        accountSummaryColumnSettingsViewProvider;

    private Provider<AccountSettingsView> accountSettingsViewProvider;

    private Provider<TradeDisplaySettingsTopView>
        tradeDisplaySettingsTopViewProvider;

    private Provider<TradeDisplaySettingsOrderEntryStatisticsView>
        tradeDisplaySettingsOrderEntryStatisticsViewProvider;

    private Provider<TradeDisplaySettingsView> tradeDisplaySettingsViewProvider;

    private Provider<TradeOrderSettingsView> tradeOrderSettingsViewProvider;

    private Provider<TradeStocksSettingsView> tradeStocksSettingsViewProvider;

    private Provider<TradeOptionsSettingsView> tradeOptionsSettingsViewProvider;

    private Provider<TradeFuturesSettingsView> tradeFuturesSettingsViewProvider;

    private Provider<TradeSettingsView> tradeSettingsViewProvider;

    private Provider<WatchlistManagementView> watchlistManagementViewProvider;

    private Provider<WatchlistCsvImportView> watchlistCsvImportViewProvider;

    private Provider<WatchlistListsSettingsView> watchlistListsSettingsViewProvider;

    private Provider<WatchlistSettingsView> watchlistSettingsViewProvider;

    private Provider<ChartSettingsView> chartSettingsViewProvider;

    private Provider<TwCommunicationPreferenceService>
        twCommunicationPreferenceServiceProvider;

    private Provider<CommunicationsSettingsView>
        communicationsSettingsViewProvider;

    private Provider<SoundSettingsView> soundSettingsViewProvider;

    private Provider<IexSettingsView> iexSettingsViewProvider;

    /**
     * Maps each SettingsGroup to a Provider of a JavaFX Node. The map holds factories instead of
     * built views, so a settings page can be created when it is needed.
     */
    private Provider<Map<SettingsGroup, Provider<? extends Node>>>
        provideSettingsViewsProvider;

    private Provider<AppSettingsPane> appSettingsPaneProvider;

    private Provider<AdminLaunchWithSessionToken> adminLaunchWithSessionTokenProvider;

    /**
     * Assigns the settings-view chain and the admin launch provider. The order matters: a provider
     * field must be set before it is passed to another factory. Otherwise that factory captures
     * null, and assigning the field later does not reach it.
     */
    private void initialize6(final AdminModule adminModule) {
      accountSummaryColumnSettingsViewProvider = AccountSummaryColumnSettingsView_Factory.create(provideRemoteDesktopPreferencesProvider, bouleColumnMetaFactoryProvider);
      // Depends on the account-summary provider assigned just above, plus the account-account view
      // provider, which this method must not follow with a reassignment.
      accountSettingsViewProvider = AccountSettingsView_Factory.create(accountAccountSettingsViewProvider, provideRemoteDesktopPreferencesProvider, accountSummaryColumnSettingsViewProvider, bouleColumnMetaFactoryProvider);
      // These trade views take the outer app session provider directly instead of an inner-class
      // field.
      tradeDisplaySettingsTopViewProvider = TradeDisplaySettingsTopView_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider);
      tradeDisplaySettingsOrderEntryStatisticsViewProvider = TradeDisplaySettingsOrderEntryStatisticsView_Factory.create(provideRemoteDesktopPreferencesProvider);
      // Combines the two views assigned on the previous lines. Here the display-settings page is
      // built from a top view and an order-entry statistics view.
      tradeDisplaySettingsViewProvider = TradeDisplaySettingsView_Factory.create(tradeDisplaySettingsTopViewProvider, tradeDisplaySettingsOrderEntryStatisticsViewProvider);
      tradeOrderSettingsViewProvider = TradeOrderSettingsView_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider);
      tradeStocksSettingsViewProvider = TradeStocksSettingsView_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider);
      tradeOptionsSettingsViewProvider = TradeOptionsSettingsView_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider);
      tradeFuturesSettingsViewProvider = TradeFuturesSettingsView_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider);
      // The trade settings page depends on five child providers: display, order, stocks, options
      // and futures. All five must already be assigned at this point.
      tradeSettingsViewProvider = TradeSettingsView_Factory.create(tradeDisplaySettingsViewProvider, tradeOrderSettingsViewProvider, tradeStocksSettingsViewProvider, tradeOptionsSettingsViewProvider, tradeFuturesSettingsViewProvider);
      // Management view sharing the quote service, watchlist manager, symbol search and quote pill
      // providers with the rest of the graph.
      watchlistManagementViewProvider = WatchlistManagementView_Factory.create(provideQuoteServiceProvider, nestedWatchlistsManagerProvider, symbolSearchFieldProvider, quotePillViewProvider);
      watchlistCsvImportViewProvider = WatchlistCsvImportView_Factory.create(nestedWatchlistsManagerProvider);
      // Nests the two watchlist views built on the previous lines. The watchlist settings page
      // below then wraps this list view.
      watchlistListsSettingsViewProvider = WatchlistListsSettingsView_Factory.create(watchlistManagementViewProvider, watchlistCsvImportViewProvider);
      watchlistSettingsViewProvider = WatchlistSettingsView_Factory.create(provideRemoteDesktopPreferencesProvider, watchlistListsSettingsViewProvider, bouleColumnMetaFactoryProvider);
      chartSettingsViewProvider = ChartSettingsView_Factory.create(provideRemoteDesktopPreferencesProvider);
      // SingleCheck caches the first instance returned and gives it back afterwards, without
      // locking. The communications view below receives this cached provider, so it reuses one
      // preference service.
      twCommunicationPreferenceServiceProvider = SingleCheck.provider((Provider) TwCommunicationPreferenceService_Factory.create(twHttpClientProvider, jsonBuilderFactoryImplProvider));
      communicationsSettingsViewProvider = CommunicationsSettingsView_Factory.create(twCommunicationPreferenceServiceProvider, provideTwSessionProvider);
      // Mixes two outer-component providers, so the sound view sees the same session and sound
      // effects manager as the root component.
      soundSettingsViewProvider = SoundSettingsView_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider, DaggerDesktopAppConfig.this.soundEffectsManagerProvider);
      iexSettingsViewProvider = IexSettingsView_Factory.create(DaggerDesktopAppConfig.this.hostServicesProvider);
      // Gathers the eight top-level settings providers into one map. SingleCheck ensures the map
      // itself is assembled once and then reused, while each view inside it is still produced
      // through its own provider.
      provideSettingsViewsProvider = SingleCheck.provider(AppSettingsModule_ProvideSettingsViewsFactory.create(generalSettingsViewProvider, accountSettingsViewProvider, tradeSettingsViewProvider, watchlistSettingsViewProvider, chartSettingsViewProvider, communicationsSettingsViewProvider, soundSettingsViewProvider, iexSettingsViewProvider));
      // The pane receives the map provider, not the map, so the map is only assembled when the
      // pane first asks for it.
      appSettingsPaneProvider = AppSettingsPane_Factory.create(provideSettingsViewsProvider);
      // DoubleCheck locks and caches, so every getLaunchWithSessionToken call returns one shared
      // instance, even under concurrent first access.
      adminLaunchWithSessionTokenProvider = DoubleCheck.provider(AdminLaunchWithSessionToken_Factory.create(provideAdminSessionProvider, preferenceManagerProvider, twSessionServiceProvider));
    }

    @Override
    public AppTwSession getTwSession() {
      // Returns whatever provideAppTwSessionProvider yields. Any caching depends on how that
      // provider was wrapped when it was assigned.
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
      return provideQuoteServiceProvider.get();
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
    public UnifiedAccountsController getUnifiedAccountsManager() {
      return unifiedAccountsControllerProvider.get();
    }

    /**
     * Builds the starter by passing adminSessionStarter() through the module's static provide
     * method. No field here stores the result, so each call repeats the work.
     */
    @Override
    public TradingSessionStarter getTradingSessionStarter() {
      return AdminModule_ProvideTradingSessionStarterFactory.provideTradingSessionStarter(adminSessionStarter());
    }

    @Override
    public OrderStatusMarketPricingCalculator createOrderStatusMarketPricingCalculator(
        ) {
      // Always constructs a new calculator with new. It resolves the app session and run loop from
      // the outer component and the quote service from this class at call time.
      return new OrderStatusMarketPricingCalculator(DaggerDesktopAppConfig.this.provideAppSessionProvider.get(), DaggerDesktopAppConfig.this.provideRunLoopProvider.get(), provideQuoteServiceProvider.get());
    }

    @Override
    public DesktopSelectedPositionsManager getDesktopSelectedPositionsManager() {
      return desktopSelectedPositionsManagerProvider.get();
    }

    @Override
    public void inject(TastyTradeVideoView tastyTradeVideoView) {
      injectTastyTradeVideoView(tastyTradeVideoView);
    }

    @Override
    public BracketOrderEntryController getBracketOrderEntryController() {
      return bracketOrderEntryControllerProvider.get();
    }

    @Override
    public OrderChainsController getOrderChainsController() {
      return orderChainsControllerProvider.get();
    }

    @Override
    public OrderStatusActionsContextMenu createOrderStatusActionsContextMenu() {
      // The manage-menu factory and status-management controller are resolved right away. The
      // futures-roll item and custom status view are passed as Providers, so the context menu can
      // create them later, or more than once.
      return OrderStatusActionsContextMenu_Factory.newInstance(manageOrderStatusActionMenuFactoryProvider.get(), futuresRollMenuItemProvider, customOrderStatusViewProvider, desktopOrderStatusManagementControllerProvider.get());
    }

    @Override
    public AppSettings createSettingsViews() {
      // Passes the pane provider itself, so AppSettings decides when to build the pane. Building
      // the pane in turn triggers the single assembly of the settings-view map.
      return AppSettings_Factory.newInstance(appSettingsPaneProvider);
    }

    @Override
    public StartOrderHelper getStartOrderHelper() {
      // A new helper on every call. It pairs the order-entry controller with the shared crypto
      // trading controller as they resolve at that moment.
      return new StartOrderHelper(orderEntryControllerProvider.get(), sharedCryptoTradingControllerProvider.get());
    }

    @Override
    public MessageCenterController getMessageCenterController() {
      return messageCenterControllerProvider.get();
    }

    @Override
    public AdminLaunchWithSessionToken getLaunchWithSessionToken() {
      // Returns the DoubleCheck-cached instance, which was built from the admin session,
      // preference manager and session-service providers.
      return adminLaunchWithSessionTokenProvider.get();
    }

    @Override
    public AdminSession getAdminSession() {
      // Calls the static provide method with the module field each time, instead of reading a
      // cached provider.
      return AdminModule_ProvideAdminSessionFactory.provideAdminSession(adminModule);
    }

    @Override
    public AdminEmployeeInfoView createEmployeeInfoView() {
      // DoubleCheck.lazy wraps the JVM performance stage provider. The stage is not requested
      // until the view calls get on the Lazy, and each view gets its own Lazy, which then keeps
      // its first result.
      return new AdminEmployeeInfoView(AdminModule_ProvideAdminSessionFactory.provideAdminSession(adminModule), providesFirmNameProvider.get(), DoubleCheck.lazy(jvmPerformanceStageProvider));
    }

    /**
     * Sets members on a controller the caller has already constructed. It returns that same
     * instance, and the annotation lets callers ignore the return value.
     */
    @CanIgnoreReturnValue
    private TradeSessionInitializerController injectTradeSessionInitializerController(
        TradeSessionInitializerController instance) {
      // The event bus comes from the outer component, while the login and session managers come
      // from this class's providers. Each is resolved at injection time, not held as a provider.
      TradeSessionInitializerController_MembersInjector.injectEventBus(instance, DaggerDesktopAppConfig.this.desktopEventBusProvider.get());
      TradeSessionInitializerController_MembersInjector.injectLoginManager(instance, provideBrokerageLoginManagerProvider.get());
      TradeSessionInitializerController_MembersInjector.injectSessionManager(instance, provideBrokerageSessionManagerProvider.get());
      return instance;
    }

    /**
     * Field injection for a view the caller already owns. Only the stream service is set, and it
     * is resolved once per inject call.
     */
    @CanIgnoreReturnValue
    private TastyTradeVideoView injectTastyTradeVideoView(
        TastyTradeVideoView instance) {
      TastyTradeVideoView_MembersInjector.injectTastytradeStreamService(instance, tastytradeStreamServiceProvider.get());
      return instance;
    }
  }
}
