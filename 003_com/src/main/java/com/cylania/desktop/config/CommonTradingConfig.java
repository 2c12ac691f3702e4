/*
 * Declares the trading accessors of a Dagger component: getters for controllers and managers
 * covering brokerage login, order entry, active trading, accounts, bracket orders, order chains
 * and the message center, create methods for order-status helpers and settings views, and an
 * inject method. Because it extends CommonQuoteConfig, the same component also exposes
 * getQuoteService.
 */
package com.cylania.desktop.config;

import com.cylania.desktop.appsettings.AppSettings;
import com.cylania.desktop.control.orderchain.OrderChainsController;
import com.cylania.desktop.login.TradingSessionStarter;
import com.cylania.desktop.manager.DesktopSelectedPositionsManager;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.messagecenter.MessageCenterController;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.desktop.tastytrade.TastyTradeVideoView;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.StartOrderHelper;
import com.cylania.ui.bind.OrderStatusMarketPricingCalculator;
import com.cylania.ui.manager.BrokerageLoginManager;

import tasty.desktop.trade.bracket.BracketOrderEntryController;

/**
 * dependency graph that exposes access to components associated with trading functionality such as managing order
 * entry. this module extends CommonQuoteConfig so the live quote services can also be acquired through this
 * component.
 */
public interface CommonTradingConfig extends CommonQuoteConfig {
    BrokerageLoginManager getBrokerageLoginManager();

    OrderEntryController getOrderEntryController();

    ActiveTraderController getActiveTraderController();

    /**
     * The getter name says Manager, but the type returned is UnifiedAccountsController.
     */
    UnifiedAccountsController getUnifiedAccountsManager();

    TradingSessionStarter getTradingSessionStarter();

    OrderStatusMarketPricingCalculator createOrderStatusMarketPricingCalculator();

    DesktopSelectedPositionsManager getDesktopSelectedPositionsManager();

    /**
     * Members injection: fills the injectable fields and methods of a TastyTradeVideoView the
     * caller already built, instead of returning an object.
     */
    void inject(TastyTradeVideoView tastyTradeVideoView);

    BracketOrderEntryController getBracketOrderEntryController();

    OrderChainsController getOrderChainsController();

    OrderStatusActionsContextMenu createOrderStatusActionsContextMenu();

    /**
     * Despite the method name, the type returned is AppSettings.
     */
    AppSettings createSettingsViews();

    StartOrderHelper getStartOrderHelper();

    MessageCenterController getMessageCenterController();
}
