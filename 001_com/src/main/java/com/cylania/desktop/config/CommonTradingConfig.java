/*
 * Declares accessors for the trading components, including order entry, accounts, session start,
 * the message center, settings views and profit/loss, on top of everything CommonQuoteConfig
 * offers.
 */
package com.cylania.desktop.config;

import com.cylania.desktop.appsettings.AppSettings;
import com.cylania.desktop.login.TradingSessionStarter;
import com.cylania.desktop.manager.DesktopSelectedPositionsManager;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.messagecenter.MessageCenterController;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.StartOrderHelper;
import com.cylania.ui.bind.OrderStatusMarketPricingCalculator;
import com.cylania.ui.manager.BrokerageLoginManager;

import tasty.desktop.trade.bracket.BracketOrderEntryController;
import tasty.ui.profitability.TheoAccountProfitLossManager;

public interface CommonTradingConfig extends CommonQuoteConfig {
    BrokerageLoginManager getBrokerageLoginManager();
    
    OrderEntryController getOrderEntryController();
    
    ActiveTraderController getActiveTraderController();

    UnifiedAccountsController getUnifiedAccountsManager();

    TradingSessionStarter getTradingSessionStarter();

    /**
     * The create-prefixed methods are kept apart from the get accessors; the declaration alone
     * does not fix whether either returns a shared or a new instance.
     */
    OrderStatusMarketPricingCalculator createOrderStatusMarketPricingCalculator();

    DesktopSelectedPositionsManager getDesktopSelectedPositionsManager();

    BracketOrderEntryController getBracketOrderEntryController();

    OrderStatusActionsContextMenu createOrderStatusActionsContextMenu();

    AppSettings createSettingsViews();

    StartOrderHelper getStartOrderHelper();

    MessageCenterController getMessageCenterController();

    TheoAccountProfitLossManager getTheo();
}
