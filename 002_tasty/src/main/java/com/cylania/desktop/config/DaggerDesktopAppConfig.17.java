package com.cylania.desktop.config;
import com.cylania.desktop.DesktopHttpExceptionHandler;
import com.cylania.desktop.DesktopPlatformDetails;
import com.cylania.desktop.appsettings.AccountSettingsView;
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
import com.cylania.desktop.appsettings.PositionReportsSettingsView;
import com.cylania.desktop.appsettings.SettingsGroup;
import com.cylania.desktop.appsettings.SoundSettingsView;
import com.cylania.desktop.appsettings.SoundSettingsView_Factory;
import com.cylania.desktop.appsettings.TradeSettingsView;
import com.cylania.desktop.appsettings.WatchlistCsvImportView;
import com.cylania.desktop.appsettings.WatchlistCsvImportView_Factory;
import com.cylania.desktop.appsettings.WatchlistListsSettingsView;
import com.cylania.desktop.appsettings.WatchlistListsSettingsView_Factory;
import com.cylania.desktop.appsettings.WatchlistManagementView;
import com.cylania.desktop.appsettings.WatchlistManagementView_Factory;
import com.cylania.desktop.appsettings.WatchlistSettingsView;
import com.cylania.desktop.appsettings.WatchlistSettingsView_Factory;
import com.cylania.desktop.audio.AudioEffectsManager;
import com.cylania.desktop.control.order.ComplexOrderStatusNode;
import com.cylania.desktop.control.securitypill.QuotePillView;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.login.AuthTokenValidator;
import com.cylania.desktop.login.DesktopInvalidSessionHandler;
import com.cylania.desktop.login.SnowPlowTracker;
import com.cylania.desktop.login.TradeSessionInitializerController;
import com.cylania.desktop.login.TradeSessionInitializerController_MembersInjector;
import com.cylania.desktop.login.TradingSessionStarter;
import com.cylania.desktop.mainbody.sidebar.RightSidebarController;
import com.cylania.desktop.manager.DesktopSelectedPositionsManager;
import com.cylania.desktop.manager.SoundEffectsManager;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.messagecenter.MessageCenterController;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu_Factory;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.session.DesktopActivityMonitor;
import com.cylania.desktop.session.InactiveSessionRequestGate;
import com.cylania.desktop.session.SessionResumeValidator;
import com.cylania.desktop.session.WebViewSessionGate;
import com.cylania.desktop.session.WindowActivitySource;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.DesktopOrderStatusManagementController;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.StartOrderHelper;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.control.AdminEmployeeInfoView;
import com.cylania.dxchart.DxChartEventBus;
import com.cylania.net.AppSession;
import com.cylania.net.HttpClient;
import com.cylania.net.HttpNetworkFailureTracker;
import com.cylania.preference.PreferenceManager;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.service.QuoteService;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwSession;
import com.cylania.tw.permission.TwPlatformConfigurationManager;
import com.cylania.tw.service.TwCommunicationPreferenceService;
import com.cylania.tw.service.TwCommunicationPreferenceService_Factory;
import com.cylania.tw.service.TwSessionService;
import com.cylania.ui.manager.BrokerageLoginManager;
import com.cylania.ui.manager.BrokerageSessionManager;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.net.UiHttpExceptionHandler;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.DoughLoggerFactory;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.function.Supplier;

import javafx.application.HostServices;
import javafx.scene.Node;
import javafx.stage.Window;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import tasty.analytics.SnowplowApplicationId;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
import tasty.desktop.trade.crypto.SharedCryptoTradingController;
import tasty.desktop.trade.futuresroll.FuturesRollMenuItem;
import tasty.desktop.util.ShutdownHooks;
import tasty.follow.ui.FollowFeedOrderStatusActionMenuFactory;
import com.cylania.runloop.RunLoop;
import tasty.tw.tradedeskadmin.AdminConfig;
import tasty.tw.tradedeskadmin.AdminLaunchWithSessionToken;
import tasty.tw.tradedeskadmin.AdminLaunchWithSessionToken_Factory;
import tasty.tw.tradedeskadmin.AdminModule;
import tasty.tw.tradedeskadmin.AdminModule_ProvideAdminSessionFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvideTradingSessionStarterFactory;
import tasty.tw.tradedeskadmin.AdminSession;
import tasty.ui.MarketTimeManager;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.position.DeltaEtfEquivalentColumnRender;
import tasty.ui.profitability.TheoAccountProfitLossManager;

@DaggerGenerated
public final class DaggerDesktopAppConfig {

  private static final class AdminConfigImpl implements AdminConfig {
    private final AdminModule adminModule;
    private final DesktopAppConfigImpl desktopAppConfigImpl;
    private Provider<AppTwSession> provideAppTwSessionProvider;

    private Provider<TwSession> provideTwSessionProvider;

    private Provider<TwHttpClient> twHttpClientProvider;

    private Provider<TwSessionService> twSessionServiceProvider;

    private Provider<DeltaEtfEquivalentColumnRender.Factory> factoryProvider;

    private Provider<QuoteService> bindsQuoteServiceProvider;

    private Provider<JsonBuilderFactoryImpl> jsonBuilderFactoryImplProvider;

    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

    private Provider<PreferenceManager> preferenceManagerProvider;

    private Provider<BrokerageLoginManager> provideBrokerageLoginManagerProvider;

    private Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

    private Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

    private Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

    private Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

    private Provider<Supplier<RemoteDesktopPreferences>> provideRemoteDesktopPreferencesProvider;

    private Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

    private Provider<TwPlatformConfigurationManager> twPlatformConfigurationManagerProvider;

    private Provider<OrderEntryController> orderEntryControllerProvider;

    private Provider<SymbolSearchField> symbolSearchFieldProvider;

    private Provider<ActiveTraderController> activeTraderControllerProvider;

    private Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider;

    private Provider<AdminSession> provideAdminSessionProvider;

    private Provider<BrokerageSessionManager> provideBrokerageSessionManagerProvider;

    private Provider<String> providesFirmNameProvider;

    private Provider<RightSidebarController> rightSidebarControllerProvider;

    private Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

    private Provider<FuturesRollMenuItem> futuresRollMenuItemProvider;

    private Provider<QuotePillView> quotePillViewProvider;

    private Provider<TheoAccountProfitLossManager> theoAccountProfitLossManagerProvider;

    private Provider<DesktopSelectedPositionsManager> desktopSelectedPositionsManagerProvider;

    private Provider<MessageCenterController> messageCenterControllerProvider;

    private Provider<DesktopOrderStatusManagementController> desktopOrderStatusManagementControllerProvider;

    private Provider<FollowFeedOrderStatusActionMenuFactory> followFeedOrderStatusActionMenuFactoryProvider;

    private Provider<ComplexOrderStatusNode.CustomOrderStatusView> customOrderStatusViewProvider;

    private Provider<GeneralSettingsView> generalSettingsViewProvider;

    private Provider<AccountSettingsView> accountSettingsViewProvider;

    private Provider<TradeSettingsView> tradeSettingsViewProvider;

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
      return new StartOrderHelper(orderEntryControllerProvider.get(), sharedCryptoTradingControllerProvider.get(), twPlatformConfigurationManagerProvider.get(), desktopAppConfigImpl.desktopEventBusProvider.get(), tastyFxService(), tastyFxNavigationPrompt());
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
  }
}
