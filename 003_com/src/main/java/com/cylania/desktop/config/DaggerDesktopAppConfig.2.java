/*
 * Wires the desktop app's objects together through javax.inject Provider fields: the outer
 * DaggerDesktopAppConfig holds the shared event bus provider, and its inner TwConfigImpl holds
 * providers for the trading-session graph, including sidebars, order status handling, settings
 * views, follow views and trade publishing. The TwConfigImpl constructor runs six initialize steps
 * in a fixed order, and factory methods such as userTradingSessionStarter then read those Provider
 * fields. They also reach back into the enclosing instance for outer state, namely the event bus
 * provider and windowDimensionManager(). A Provider's instance is fetched only when get() is
 * called, so holding providers rather than objects lets each consumer decide when to ask for an
 * instance.
 */
package com.cylania.desktop.config;
import com.cylania.desktop.appsettings.AccountAccountSettingsView;
import com.cylania.desktop.appsettings.AccountBetaWeightSettingsField;
import com.cylania.desktop.appsettings.AccountPreferenceTableView;
import com.cylania.desktop.appsettings.AccountSettingsView;
import com.cylania.desktop.appsettings.AccountSummaryColumnSettingsView;
import com.cylania.desktop.appsettings.AppSettingsPane;
import com.cylania.desktop.appsettings.ChartSettingsView;
import com.cylania.desktop.appsettings.CommunicationsSettingsView;
import com.cylania.desktop.appsettings.GeneralSettingsView;
import com.cylania.desktop.appsettings.IexSettingsView;
import com.cylania.desktop.appsettings.PlatformDefaultSymbolSettingsField;
import com.cylania.desktop.appsettings.SettingsGroup;
import com.cylania.desktop.appsettings.SoundSettingsView;
import com.cylania.desktop.appsettings.TradeDisplaySettingsOrderEntryStatisticsView;
import com.cylania.desktop.appsettings.TradeDisplaySettingsTopView;
import com.cylania.desktop.appsettings.TradeDisplaySettingsView;
import com.cylania.desktop.appsettings.TradeFuturesSettingsView;
import com.cylania.desktop.appsettings.TradeOptionsSettingsView;
import com.cylania.desktop.appsettings.TradeOrderSettingsView;
import com.cylania.desktop.appsettings.TradeSettingsView;
import com.cylania.desktop.appsettings.TradeStocksSettingsView;
import com.cylania.desktop.appsettings.WatchlistCsvImportView;
import com.cylania.desktop.appsettings.WatchlistListsSettingsView;
import com.cylania.desktop.appsettings.WatchlistManagementView;
import com.cylania.desktop.appsettings.WatchlistSettingsView;
import com.cylania.desktop.control.order.ComplexOrderStatusNode;
import com.cylania.desktop.control.quote.QuoteLastIconText;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.follow.FollowController;
import com.cylania.desktop.follow.FollowTradeDetailView;
import com.cylania.desktop.follow.FollowTradesTableView;
import com.cylania.desktop.follow.TradePublishHelper;
import com.cylania.desktop.follow.control.FollowQuoteLastTickCell;
import com.cylania.desktop.login.TradeSessionInitializerController;
import com.cylania.desktop.login.TradeSessionInitializerController_Factory;
import com.cylania.desktop.login.UserTradingSessionStarter;
import com.cylania.desktop.mainbody.MainTradingView;
import com.cylania.desktop.mainbody.sidebar.AttachedLeftSidebar;
import com.cylania.desktop.mainbody.sidebar.AttachedRightSidebar;
import com.cylania.desktop.mainbody.sidebar.AttachedRightSidebarHeader;
import com.cylania.desktop.mainbody.sidebar.Logo;
import com.cylania.desktop.mainbody.sidebar.detached.DetachedRightSidebarHeader;
import com.cylania.desktop.mainbody.sidebar.detached.DetachedSidebar;
import com.cylania.desktop.mainbody.sidebar.detached.DetachedSidebarPopup;
import com.cylania.desktop.trade.DesktopOrderStatusManagementController;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.desktop.tw.manager.DesktopComplexOrderManagerCallbacks;
import com.cylania.tastytrade.TastytradeStreamService;
import com.cylania.trade.service.BrokerDetails;
import com.cylania.tw.model.TwJournalOrderConverter;
import com.cylania.tw.service.TwCommunicationPreferenceService;

import java.util.Map;
import javafx.scene.Node;

import javax.inject.Provider;
import tasty.follow.service.TradePublishService;
import tasty.ui.orderentry.complex.ComplexOrderManager;
import tasty.ui.orderentry.complex.ComplexOrderManagerUiCallbacks;
import tasty.ui.orderstatus.ComplexOrderStatusManager;
import tasty.ui.orderstatus.ManageOrderStatusActionMenuFactory;

public final class DaggerDesktopAppConfig implements DesktopAppConfig {
  /**
   * Shared with the inner TwConfigImpl, which reads it through DaggerDesktopAppConfig.this. It
   * must be assigned before any TwConfigImpl method that calls get() on it runs, or that call
   * throws NullPointerException.
   */
  private Provider<DesktopEventBus> desktopEventBusProvider;

  /**
   * Declared as a non-static inner class, so every instance is bound to one DaggerDesktopAppConfig
   * and can reach that object's fields and methods directly.
   */
  private final class TwConfigImpl implements TwConfig {
    /**
     * Every Provider field below starts as null and is assigned only in TwConfigImpl's code. Any
     * method that calls get() on one relies on the initialize steps having set it first.
     */
    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;
    private Provider<BrokerDetails> provideBrokerDetailsProvider;
    private Provider<Logo> logoProvider;
    private Provider<AttachedLeftSidebar> attachedLeftSidebarProvider;
    private Provider<DetachedRightSidebarHeader> detachedRightSidebarHeaderProvider;
    private Provider<DetachedSidebar> detachedSidebarProvider;
    private Provider<DetachedSidebarPopup> detachedSidebarPopupProvider;
    private Provider<AttachedRightSidebarHeader> attachedRightSidebarHeaderProvider;
    private Provider<AttachedRightSidebar> attachedRightSidebarProvider;
    private Provider<MainTradingView> mainTradingViewProvider;
    private Provider<TastytradeStreamService> tastytradeStreamServiceProvider;
    private Provider<ComplexOrderStatusManager> complexOrderStatusManagerProvider;
    private Provider<DesktopComplexOrderManagerCallbacks> desktopComplexOrderManagerCallbacksProvider;
    /**
     * Typed as the tasty.ui ComplexOrderManagerUiCallbacks interface, held apart from the
     * desktop-specific callbacks provider above, so consumers needing only the interface type can
     * be handed this one.
     */
    private Provider<ComplexOrderManagerUiCallbacks> provideComplexOrderManagerUiCallbacksProvider;
    private Provider<ComplexOrderManager> complexOrderManagerProvider;
    private Provider<DesktopOrderStatusManagementController> desktopOrderStatusManagementControllerProvider;
    private Provider<ManageOrderStatusActionMenuFactory> manageOrderStatusActionMenuFactoryProvider;
    /**
     * Provides the nested CustomOrderStatusView type declared inside ComplexOrderStatusNode.
     */
    private Provider<ComplexOrderStatusNode.CustomOrderStatusView> customOrderStatusViewProvider;
    private Provider<PlatformDefaultSymbolSettingsField> platformDefaultSymbolSettingsFieldProvider;
    private Provider<GeneralSettingsView> generalSettingsViewProvider;
    private Provider<AccountPreferenceTableView> accountPreferenceTableViewProvider;
    private Provider<AccountBetaWeightSettingsField> accountBetaWeightSettingsFieldProvider;
    private Provider<AccountAccountSettingsView> accountAccountSettingsViewProvider;
    private Provider<AccountSummaryColumnSettingsView> accountSummaryColumnSettingsViewProvider;
    private Provider<AccountSettingsView> accountSettingsViewProvider;
    private Provider<TradeDisplaySettingsTopView> tradeDisplaySettingsTopViewProvider;
    private Provider<TradeDisplaySettingsOrderEntryStatisticsView> tradeDisplaySettingsOrderEntryStatisticsViewProvider;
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
    private Provider<TwCommunicationPreferenceService> twCommunicationPreferenceServiceProvider;
    private Provider<CommunicationsSettingsView> communicationsSettingsViewProvider;
    private Provider<SoundSettingsView> soundSettingsViewProvider;
    private Provider<IexSettingsView> iexSettingsViewProvider;
    /**
     * Maps each SettingsGroup to a Provider of a JavaFX Node rather than to a built Node. A
     * settings pane can therefore build a group's view only when its provider's get() is called,
     * instead of building every view up front.
     */
    private Provider<Map<SettingsGroup, Provider<? extends Node>>> provideSettingsViewsProvider;
    private Provider<AppSettingsPane> appSettingsPaneProvider;
    private Provider<FollowController> followControllerProvider;
    private Provider<QuoteLastIconText> quoteLastIconTextProvider;
    private Provider<FollowQuoteLastTickCell> followQuoteLastTickCellProvider;
    private Provider<FollowTradesTableView> followTradesTableViewProvider;
    private Provider<FollowTradeDetailView> followTradeDetailViewProvider;
    private Provider<TwJournalOrderConverter> twJournalOrderConverterProvider;
    /**
     * This field and the next share the type TradePublishService but are kept as separate
     * providers, so two different publish services can be supplied under one type.
     */
    private Provider<TradePublishService> provideBobPublishServiceProvider;
    private Provider<TradePublishService> provideFollowFeedPublishServiceProvider;
    private Provider<TradePublishHelper> tradePublishHelperProvider;

    /**
     * Private, so only code within DaggerDesktopAppConfig can create this config. The six
     * initialize calls run in this order, and all of them finish before the constructor returns,
     * so the Provider fields are set before any outside caller can use the object.
     */
    private TwConfigImpl() {

      initialize();
      initialize2();
      initialize3();
      initialize4();
      initialize5();
      initialize6();
    }

    /**
     * Gets an instance from TradeSessionInitializerController_Factory.newInstance(), passes it
     * through injectTradeSessionInitializerController, and returns whatever that method returns.
     * Callers therefore receive the controller after that step, not the bare factory result.
     */
    private TradeSessionInitializerController tradeSessionInitializerController() {
      return injectTradeSessionInitializerController(TradeSessionInitializerController_Factory.newInstance());
    }

    /**
     * Builds a UserTradingSessionStarter from both outer and inner state. windowDimensionManager()
     * and the event bus provider come from the enclosing DaggerDesktopAppConfig, and the broker
     * details and session come from this config's providers. provideDesktopTwSessionProvider.get()
     * is called twice, once for each of two constructor parameters. mainTradingViewProvider is
     * passed as the Provider itself, not its get() result, so the starter decides when, or
     * whether, a MainTradingView is fetched. Each call also fetches a
     * TradeSessionInitializerController through tradeSessionInitializerController().
     */
    private UserTradingSessionStarter userTradingSessionStarter() {
      return new UserTradingSessionStarter(DaggerDesktopAppConfig.this.windowDimensionManager(), tradeSessionInitializerController(), provideBrokerDetailsProvider.get(), provideDesktopTwSessionProvider.get(), mainTradingViewProvider, DaggerDesktopAppConfig.this.desktopEventBusProvider.get(), provideDesktopTwSessionProvider.get());
    }
  }
}
