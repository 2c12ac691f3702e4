package com.cylania.desktop.config;
import com.cylania.desktop.appsettings.AccountSettingsView;
import com.cylania.desktop.appsettings.AppSettings;
import com.cylania.desktop.appsettings.AppSettingsModule_ProvideSettingsViewsFactory;
import com.cylania.desktop.appsettings.AppSettingsPane;
import com.cylania.desktop.appsettings.AppSettingsPane_Factory;
import com.cylania.desktop.appsettings.AppSettings_Factory;
import com.cylania.desktop.appsettings.CapReqPortfolioReportsColumnConfigurationView;
import com.cylania.desktop.appsettings.CapReqPortfolioReportsColumnConfigurationView_Factory;
import com.cylania.desktop.appsettings.ChartSettingsView;
import com.cylania.desktop.appsettings.ChartSettingsView_Factory;
import com.cylania.desktop.appsettings.CommunicationsSettingsView;
import com.cylania.desktop.appsettings.CommunicationsSettingsView_Factory;
import com.cylania.desktop.appsettings.GeneralSettingsView;
import com.cylania.desktop.appsettings.PositionReportsSettingsView;
import com.cylania.desktop.appsettings.PositionReportsSettingsView_Factory;
import com.cylania.desktop.appsettings.SettingsGroup;
import com.cylania.desktop.appsettings.SoundSettingsView;
import com.cylania.desktop.appsettings.SoundSettingsView_Factory;
import com.cylania.desktop.appsettings.TradeDisplaySettingsOrderEntryStatisticsView;
import com.cylania.desktop.appsettings.TradeDisplaySettingsTopView;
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
import com.cylania.desktop.control.quote.QuoteLastIconText;
import com.cylania.desktop.control.quote.QuoteLastIconText_Factory;
import com.cylania.desktop.control.securitypill.QuotePillView;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.follow.FollowController;
import com.cylania.desktop.follow.FollowController_Factory;
import com.cylania.desktop.follow.FollowTradeDetailView;
import com.cylania.desktop.follow.FollowTradeDetailView_Factory;
import com.cylania.desktop.follow.FollowTradesTableView;
import com.cylania.desktop.follow.FollowTradesTableView_Factory;
import com.cylania.desktop.follow.FollowView;
import com.cylania.desktop.follow.control.FollowQuoteLastTickCell;
import com.cylania.desktop.follow.control.FollowQuoteLastTickCell_Factory;
import com.cylania.desktop.login.DesktopInvalidSessionHandler;
import com.cylania.desktop.login.DesktopInvalidSessionHandler_SessionDialogManager_MembersInjector;
import com.cylania.desktop.login.TradeSessionInitializerController;
import com.cylania.desktop.login.TradeSessionInitializerController_MembersInjector;
import com.cylania.desktop.login.TradingSessionStarter;
import com.cylania.desktop.mainbody.sidebar.RightSidebarController;
import com.cylania.desktop.manager.DesktopSelectedPositionsManager;
import com.cylania.desktop.messagecenter.MessageCenterController;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu_Factory;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.DesktopOrderStatusManagementController;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.StartOrderHelper;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.service.QuoteService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.permission.TwPlatformConfigurationManager;
import com.cylania.tw.service.TwCommunicationPreferenceService;
import com.cylania.tw.service.TwCommunicationPreferenceService_Factory;
import com.cylania.tw.service.TwSessionService;
import com.cylania.ui.manager.BrokerageLoginManager;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.function.Supplier;
import javafx.scene.Node;

import javax.inject.Provider;
import tasty.analytics.AnalyticsManager;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
import tasty.desktop.trade.crypto.SharedCryptoTradingController;
import tasty.desktop.trade.futuresroll.FuturesRollMenuItem;
import tasty.follow.ui.FollowFeedOrderStatusActionMenuFactory;
import tasty.follow.ui.FollowManager;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.position.DeltaEtfEquivalentColumnRender;
import tasty.ui.profitability.TheoAccountProfitLossManager;

@DaggerGenerated
public final class DaggerDesktopAppConfig {
  private static final class TwConfigImpl implements TwConfig {
    private final DesktopAppConfigImpl desktopAppConfigImpl;

    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

    private Provider<TwHttpClient> twHttpClientProvider;

    private Provider<TwSessionService> twSessionServiceProvider;

    private Provider<DeltaEtfEquivalentColumnRender.Factory> factoryProvider;

    private Provider<QuoteService> bindsQuoteServiceProvider;

    private Provider<JsonBuilderFactoryImpl> jsonBuilderFactoryImplProvider;

    private Provider<BrokerageLoginManager> provideBrokerageLoginManagerProvider;

    private Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

    private Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

    private Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

    private Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

    private Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

    private Provider<TwPlatformConfigurationManager> twPlatformConfigurationManagerProvider;

    private Provider<OrderEntryManager> orderEntryManagerProvider;

    private Provider<Supplier<RemoteDesktopPreferences>> provideRemoteDesktopPreferencesProvider;

    private Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

    private Provider<AnalyticsManager> analyticsManagerProvider;

    private Provider<OrderEntryController> orderEntryControllerProvider;

    private Provider<SymbolSearchField> symbolSearchFieldProvider;

    private Provider<ActiveTraderController> activeTraderControllerProvider;

    private Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider;

    private Provider<FollowManager> followManagerProvider;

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

    private Provider<TradeDisplaySettingsTopView> tradeDisplaySettingsTopViewProvider;

    private Provider<TradeDisplaySettingsOrderEntryStatisticsView> tradeDisplaySettingsOrderEntryStatisticsViewProvider;

    private Provider<TradeDisplaySettingsView> tradeDisplaySettingsViewProvider;

    private Provider<TradeOrderSettingsView> tradeOrderSettingsViewProvider;

    private Provider<TradeStocksSettingsView> tradeStocksSettingsViewProvider;

    private Provider<TradeOptionsSettingsView> tradeOptionsSettingsViewProvider;

    private Provider<TradeFuturesSettingsView> tradeFuturesSettingsViewProvider;

    private Provider<TradeSettingsView> tradeSettingsViewProvider;

    private Provider<CapReqPortfolioReportsColumnConfigurationView> capReqPortfolioReportsColumnConfigurationViewProvider;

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

    private Provider<FollowController> followControllerProvider;

    private Provider<QuoteLastIconText> quoteLastIconTextProvider;

    private Provider<FollowQuoteLastTickCell> followQuoteLastTickCellProvider;

    private Provider<FollowTradesTableView> followTradesTableViewProvider;

    private Provider<FollowTradeDetailView> followTradeDetailViewProvider;

    private void initialize8() {
      this.tradeDisplaySettingsViewProvider = TradeDisplaySettingsView_Factory.create(tradeDisplaySettingsTopViewProvider, tradeDisplaySettingsOrderEntryStatisticsViewProvider);
      this.tradeOrderSettingsViewProvider = TradeOrderSettingsView_Factory.create(desktopAppConfigImpl.provideAppSessionProvider);
      this.tradeStocksSettingsViewProvider = TradeStocksSettingsView_Factory.create(desktopAppConfigImpl.provideAppSessionProvider);
      this.tradeOptionsSettingsViewProvider = TradeOptionsSettingsView_Factory.create(desktopAppConfigImpl.provideAppSessionProvider);
      this.tradeFuturesSettingsViewProvider = TradeFuturesSettingsView_Factory.create(desktopAppConfigImpl.provideAppSessionProvider);
      this.tradeSettingsViewProvider = TradeSettingsView_Factory.create(tradeDisplaySettingsViewProvider, tradeOrderSettingsViewProvider, tradeStocksSettingsViewProvider, tradeOptionsSettingsViewProvider, tradeFuturesSettingsViewProvider);
      this.capReqPortfolioReportsColumnConfigurationViewProvider = CapReqPortfolioReportsColumnConfigurationView_Factory.create(provideRemoteDesktopPreferencesProvider, bouleColumnTextBundleFactoryProvider);
      this.positionReportsSettingsViewProvider = PositionReportsSettingsView_Factory.create(capReqPortfolioReportsColumnConfigurationViewProvider);
      this.watchlistManagementViewProvider = WatchlistManagementView_Factory.create(bindsQuoteServiceProvider, nestedWatchlistsManagerProvider, symbolSearchFieldProvider, quotePillViewProvider);
      this.watchlistCsvImportViewProvider = WatchlistCsvImportView_Factory.create(nestedWatchlistsManagerProvider);
      this.watchlistListsSettingsViewProvider = WatchlistListsSettingsView_Factory.create(watchlistManagementViewProvider, watchlistCsvImportViewProvider);
      this.watchlistSettingsViewProvider = WatchlistSettingsView_Factory.create(provideRemoteDesktopPreferencesProvider, watchlistListsSettingsViewProvider, bouleColumnMetaFactoryProvider);
      this.chartSettingsViewProvider = ChartSettingsView_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, provideRemoteDesktopPreferencesProvider);
      this.twCommunicationPreferenceServiceProvider = SingleCheck.provider(TwCommunicationPreferenceService_Factory.create(twHttpClientProvider, jsonBuilderFactoryImplProvider));
      this.communicationsSettingsViewProvider = CommunicationsSettingsView_Factory.create(twCommunicationPreferenceServiceProvider, (Provider) provideDesktopTwSessionProvider);
      this.soundSettingsViewProvider = SoundSettingsView_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, desktopAppConfigImpl.soundEffectsManagerProvider);
      this.provideSettingsViewsProvider = SingleCheck.provider(AppSettingsModule_ProvideSettingsViewsFactory.create(generalSettingsViewProvider, accountSettingsViewProvider, tradeSettingsViewProvider, positionReportsSettingsViewProvider, watchlistSettingsViewProvider, chartSettingsViewProvider, communicationsSettingsViewProvider, soundSettingsViewProvider));
      this.appSettingsPaneProvider = AppSettingsPane_Factory.create(provideSettingsViewsProvider);
      this.followControllerProvider = SingleCheck.provider(FollowController_Factory.create(followManagerProvider));
      this.quoteLastIconTextProvider = QuoteLastIconText_Factory.create(bindsQuoteServiceProvider);
      this.followQuoteLastTickCellProvider = FollowQuoteLastTickCell_Factory.create(quoteLastIconTextProvider);
      this.followTradesTableViewProvider = FollowTradesTableView_Factory.create(followControllerProvider, followQuoteLastTickCellProvider);
      this.followTradeDetailViewProvider = FollowTradeDetailView_Factory.create(followControllerProvider, orderEntryManagerProvider, orderEntryControllerProvider, desktopAppConfigImpl.provideAppSessionProvider, analyticsManagerProvider);
    }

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
      return userTradingSessionStarter();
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
    public FollowView createFollowView() {
      return new FollowView(followControllerProvider.get(), symbolSearchFieldProvider, followTradesTableViewProvider, followTradeDetailViewProvider);
    }

    @Override
    public FollowFeedOrderStatusActionMenuFactory getFollowFeedMenuFactory() {
      return followFeedOrderStatusActionMenuFactoryProvider.get();
    }

    @Override
    public void inject(DesktopInvalidSessionHandler.SessionDialogManager manager) {
      injectSessionDialogManager(manager);
    }

    @CanIgnoreReturnValue
    private TradeSessionInitializerController injectTradeSessionInitializerController(
        TradeSessionInitializerController instance) {
      TradeSessionInitializerController_MembersInjector.injectEventBus(instance, desktopAppConfigImpl.desktopEventBusProvider.get());
      TradeSessionInitializerController_MembersInjector.injectLoginManager(instance, provideBrokerageLoginManagerProvider.get());
      TradeSessionInitializerController_MembersInjector.injectSessionManager(instance, desktopTwSessionManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DesktopInvalidSessionHandler.SessionDialogManager injectSessionDialogManager(
        DesktopInvalidSessionHandler.SessionDialogManager instance) {
      DesktopInvalidSessionHandler_SessionDialogManager_MembersInjector.injectMainTradingController(instance, mainTradingControllerProvider.get());
      DesktopInvalidSessionHandler_SessionDialogManager_MembersInjector.injectTwLoginManager(instance, desktopTwLoginManagerProvider.get());
      DesktopInvalidSessionHandler_SessionDialogManager_MembersInjector.injectTwSessionManager(instance, desktopTwSessionManagerProvider.get());
      DesktopInvalidSessionHandler_SessionDialogManager_MembersInjector.injectOtpManager(instance, desktopOtpManagerProvider.get());
      return instance;
    }
  }
}
