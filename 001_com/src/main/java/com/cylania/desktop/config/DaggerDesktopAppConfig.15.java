/*
 * Wires the desktop trading app's objects together through provider fields: the outer class holds
 * app-wide providers for the event bus, the app session and the run loop, and the inner admin
 * configuration holds the rest. Each accessor either asks one provider for its object or builds a
 * new object from several providers' results. The inner class reaches the outer providers through
 * its enclosing instance, so both share those three bindings. Whether a getter returns a shared or
 * a fresh object depends on how each provider was built, not on these methods.
 */
package com.cylania.desktop.config;
import com.cylania.desktop.appsettings.AppSettings;
import com.cylania.desktop.appsettings.AppSettingsPane;
import com.cylania.desktop.appsettings.AppSettings_Factory;
import com.cylania.desktop.control.order.ComplexOrderStatusNode;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.login.TradeSessionInitializerController;
import com.cylania.desktop.login.TradeSessionInitializerController_MembersInjector;
import com.cylania.desktop.login.TradingSessionStarter;
import com.cylania.desktop.manager.DesktopSelectedPositionsManager;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.messagecenter.MessageCenterController;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu_Factory;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.DesktopOrderStatusManagementController;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.StartOrderHelper;
import com.cylania.desktop.tw.control.AdminEmployeeInfoView;
import com.cylania.net.AppSession;
import com.cylania.service.QuoteService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwSessionService;
import com.cylania.ui.bind.OrderStatusMarketPricingCalculator;
import com.cylania.ui.manager.BrokerageLoginManager;
import com.cylania.ui.manager.BrokerageSessionManager;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;
import tasty.desktop.jmx.JvmPerformanceStage;
import tasty.desktop.trade.bracket.BracketOrderEntryController;
import tasty.desktop.trade.crypto.SharedCryptoTradingController;
import tasty.desktop.trade.futuresroll.FuturesRollMenuItem;
import com.cylania.runloop.RunLoop;
import tasty.tw.tradedeskadmin.AdminConfig;
import tasty.tw.tradedeskadmin.AdminLaunchWithSessionToken;
import tasty.tw.tradedeskadmin.AdminModule;
import tasty.tw.tradedeskadmin.AdminModule_ProvideAdminSessionFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvideTradingSessionStarterFactory;
import tasty.tw.tradedeskadmin.AdminSession;
import tasty.ui.orderstatus.ManageOrderStatusActionMenuFactory;
import tasty.ui.position.DeltaEtfEquivalentColumnRender;
import tasty.ui.profitability.TheoAccountProfitLossManager;

/**
 * Every access to the three providers below goes through the enclosing instance, so the admin
 * configuration sees the same event bus, app session and run loop bindings as the outer
 * configuration.
 */
public final class DaggerDesktopAppConfig implements DesktopAppConfig {
  private Provider<DesktopEventBus> desktopEventBusProvider;

  private Provider<AppSession> provideAppSessionProvider;

  private Provider<RunLoop> provideRunLoopProvider;

  /**
   * Non-static, so it can only exist alongside a DaggerDesktopAppConfig and it resolves outer
   * providers through that instance; most of its methods return whatever the matching provider
   * field yields.
   */
  private final class AdminConfigImpl implements AdminConfig {
    /**
     * The module object itself is passed to the admin session factory on every request, rather
     * than a provider being read.
     */
    private final AdminModule adminModule;

    private Provider<AppTwSession> provideAppTwSessionProvider;

    private Provider<TwSessionService> twSessionServiceProvider;

    private Provider<DeltaEtfEquivalentColumnRender.Factory> factoryProvider;

    private Provider<QuoteService> provideQuoteServiceProvider;

    private Provider<BrokerageLoginManager> provideBrokerageLoginManagerProvider;

    private Provider<UnifiedAccountsController> unifiedAccountsControllerProvider;

    private Provider<ActiveTraderController> activeTraderControllerProvider;

    private Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider;

    private Provider<OrderEntryController> orderEntryControllerProvider;

    private Provider<BrokerageSessionManager> provideBrokerageSessionManagerProvider;

    private Provider<String> providesFirmNameProvider;

    private Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

    private Provider<FuturesRollMenuItem> futuresRollMenuItemProvider;

    private Provider<TheoAccountProfitLossManager> theoAccountProfitLossManagerProvider;

    private Provider<DesktopSelectedPositionsManager> desktopSelectedPositionsManagerProvider;

    private Provider<MessageCenterController> messageCenterControllerProvider;

    private Provider<JvmPerformanceStage> jvmPerformanceStageProvider;

    private Provider<DesktopOrderStatusManagementController>
        desktopOrderStatusManagementControllerProvider;

    private Provider<ManageOrderStatusActionMenuFactory> manageOrderStatusActionMenuFactoryProvider;

    private Provider<ComplexOrderStatusNode.CustomOrderStatusView> customOrderStatusViewProvider;

    private Provider<AppSettingsPane> appSettingsPaneProvider;

    private Provider<AdminLaunchWithSessionToken> adminLaunchWithSessionTokenProvider;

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
     * The starter is derived from adminSessionStarter() on each call and passed through the
     * module's factory, so no provider field caches it here.
     */
    @Override
    public TradingSessionStarter getTradingSessionStarter() {
      return AdminModule_ProvideTradingSessionStarterFactory.provideTradingSessionStarter(
          adminSessionStarter());
    }

    /**
     * A new calculator is built on each call, but its three inputs come from providers, two of
     * them owned by the enclosing configuration.
     */
    @Override
    public OrderStatusMarketPricingCalculator createOrderStatusMarketPricingCalculator() {
      return new OrderStatusMarketPricingCalculator(
          DaggerDesktopAppConfig.this.provideAppSessionProvider.get(),
          DaggerDesktopAppConfig.this.provideRunLoopProvider.get(),
          provideQuoteServiceProvider.get());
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
     * Only the action menu factory and the order status management controller are resolved now;
     * the futures roll item and custom status view providers are handed over as they are, so the
     * context menu can ask for them later and as often as it needs.
     */
    @Override
    public OrderStatusActionsContextMenu createOrderStatusActionsContextMenu() {
      return OrderStatusActionsContextMenu_Factory.newInstance(
          manageOrderStatusActionMenuFactoryProvider.get(),
          futuresRollMenuItemProvider,
          customOrderStatusViewProvider,
          desktopOrderStatusManagementControllerProvider.get());
    }

    /**
     * The settings pane provider is passed in unresolved, leaving it to AppSettings to decide
     * when, and how many times, to ask for a pane.
     */
    @Override
    public AppSettings createSettingsViews() {
      return AppSettings_Factory.newInstance(appSettingsPaneProvider);
    }

    /**
     * Each call builds a new helper from the current order entry and shared crypto trading
     * controllers, taken from their providers at that moment.
     */
    @Override
    public StartOrderHelper getStartOrderHelper() {
      return new StartOrderHelper(
          orderEntryControllerProvider.get(), sharedCryptoTradingControllerProvider.get());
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
    public AdminLaunchWithSessionToken getLaunchWithSessionToken() {
      return adminLaunchWithSessionTokenProvider.get();
    }

    /**
     * Goes through the module factory on every call instead of a cached provider, so whether
     * repeated calls give the same session depends on the module.
     */
    @Override
    public AdminSession getAdminSession() {
      return AdminModule_ProvideAdminSessionFactory.provideAdminSession(adminModule);
    }

    /**
     * The JVM performance stage is wrapped with DoubleCheck.lazy, so it is not requested when the
     * view is built; the first request on that Lazy resolves it and later requests reuse the same
     * instance.
     */
    @Override
    public AdminEmployeeInfoView createEmployeeInfoView() {
      return new AdminEmployeeInfoView(
          AdminModule_ProvideAdminSessionFactory.provideAdminSession(adminModule),
          providesFirmNameProvider.get(),
          DoubleCheck.lazy(jvmPerformanceStageProvider));
    }

    /**
     * Sets the event bus, login manager and session manager on a controller that already exists,
     * then returns that same instance, so callers may ignore the result.
     */
    @CanIgnoreReturnValue
    private TradeSessionInitializerController injectTradeSessionInitializerController(
        TradeSessionInitializerController instance) {
      // The event bus comes from the enclosing configuration, while the two brokerage managers
      // come from this inner class's own providers.
      TradeSessionInitializerController_MembersInjector.injectEventBus(
          instance, DaggerDesktopAppConfig.this.desktopEventBusProvider.get());
      TradeSessionInitializerController_MembersInjector.injectLoginManager(
          instance, provideBrokerageLoginManagerProvider.get());
      TradeSessionInitializerController_MembersInjector.injectSessionManager(
          instance, provideBrokerageSessionManagerProvider.get());
      return instance;
    }
  }
}
