/*
 * Declares the trading-side accessors that a desktop configuration must offer, on top of the
 * quote-side ones it inherits from CommonQuoteConfig. These include order entry, active trader,
 * bracket orders, accounts, positions, session start, message center, watchlists and the right
 * sidebar. Members named get and create differ only in name here, and nothing shown says whether
 * either returns a shared or a new instance.
 */
package com.cylania.desktop.config;

import com.cylania.desktop.appsettings.AppSettings;
import com.cylania.desktop.login.TradingSessionStarter;
import com.cylania.desktop.mainbody.sidebar.RightSidebarController;
import com.cylania.desktop.manager.DesktopSelectedPositionsManager;
import com.cylania.desktop.messagecenter.MessageCenterController;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.StartOrderHelper;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.ui.manager.BrokerageLoginManager;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.SelectedSecurityManager;

import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.profitability.TheoAccountProfitLossManager;

/**
 * Any implementation must also supply every member of CommonQuoteConfig, so code that holds this
 * type can read quote services as well.
 */
public interface CommonTradingConfig extends CommonQuoteConfig {

    BrokerageLoginManager getBrokerageLoginManager();

    OrderEntryController getOrderEntryController();

    ActiveTraderController getActiveTraderController();

    SelectedAccountsManager getSelectedAccountsManager();

    UnifiedAccountsManager getUnifiedAccountsManager();

    TradingSessionStarter getTradingSessionStarter();

    DesktopSelectedPositionsManager getDesktopSelectedPositionsManager();

    DesktopTwSession getDesktopTwSession();

    BracketOrderEntryController getBracketOrderEntryController();

    /**
     * Like createSettingsViews, this member uses a create name while the rest use get names.
     */
    OrderStatusActionsContextMenu createOrderStatusActionsContextMenu();

	AppSettings createSettingsViews();

    StartOrderHelper getStartOrderHelper();

    MessageCenterController getMessageCenterController();
    
	TheoAccountProfitLossManager getTheo();
	
	SelectedSecurityManager getSelectedSecurityManager();

    NestedWatchlistsManager getNestedWatchlistsManager();

    RightSidebarController getRightSidebarController();
}
