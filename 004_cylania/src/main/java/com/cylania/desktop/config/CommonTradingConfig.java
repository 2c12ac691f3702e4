/*
 * Accessor contract for the trading side of the desktop app. It extends AccountManagerConfig and
 * CommonQuoteConfig, so implementations must supply those accessors too. On top of them it adds
 * getters for brokerage login, session start-up, accounts, transactions, positions, order entry,
 * order status, watchlists, alerts and sidebar controllers and managers. Objects are handed out
 * through get methods, except one create method for the pricing calculator. Views built elsewhere
 * are filled through three inject overloads.
 */
package com.cylania.desktop.config;

import com.cylania.desktop.account.AccountController;
import com.cylania.desktop.accounthistory.TransactionController;
import com.cylania.desktop.appsettings.BobSettingsController;
import com.cylania.desktop.appsettings.TradeSettingsView;
import com.cylania.desktop.control.TastyTradeMediaView;
import com.cylania.desktop.control.position.PositionController;
import com.cylania.desktop.control.positiondetail.PositionDetailController;
import com.cylania.desktop.control.statusheader.StatusHeaderView;
import com.cylania.desktop.follow.FollowController;
import com.cylania.desktop.login.TradeSessionInitializerController;
import com.cylania.desktop.login.TradingSessionStarter;
import com.cylania.desktop.mainbody.RightSidebarController;
import com.cylania.desktop.manager.BrokerageLoginManager;
import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.desktop.messagecenter.MessageCenterController;
import com.cylania.desktop.orderhistory.OrderHistoryMiniController;
import com.cylania.desktop.orderstatus.OrderStatusController;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.confirmation.OrderConfirmationController;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.orderentrybuilder.OrderEntryBuilderController;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.ui.bind.OrderStatusMarketPricingCalculator;
import com.cylania.ui.config.AccountManagerConfig;
import com.cylania.ui.manager.QuoteAlertsManager;
import com.cylania.ui.manager.WatchlistsManager;

public interface CommonTradingConfig extends AccountManagerConfig, CommonQuoteConfig {

    /**
     * The brokerage login manager sits beside two separate session types declared below: the
     * trade-session initializer controller and the trading session starter.
     */
    BrokerageLoginManager getBrokerageLoginManager();

    TradeSessionInitializerController getTradeSessionInitializerController();

    AccountController getAccountController();

    TransactionController getTransactionController();

    FollowController getFollowController();

    PositionController getPositionController();

    PositionDetailController getPositionDetailController();

    OrderConfirmationController getOrderConfirmationController();

    OrderEntryController getOrderEntryController();

    CurveController getCurveController();

    /**
     * The method is named getOrderHistoryController, but it returns the mini order-history
     * controller type.
     */
    OrderHistoryMiniController getOrderHistoryController();

    OrderStatusController getOrderStatusController();

    UnifiedAccountsManager getUnifiedAccountsManager();

    ProTableController getProTableController();

    OrderEntryBuilderController getOrderEntryBuilderController();

    TradingSessionStarter getTradingSessionStarter();

    WatchlistsManager getWatchlistsManager();

    MessageCenterController getMessageCenterController();

    /**
     * The only accessor named create rather than get. Whether each call returns a new calculator
     * is left to the implementation.
     */
    OrderStatusMarketPricingCalculator createOrderStatusMarketPricingCalculator();

    BobSettingsController getBobSettingsController();

    RightSidebarController getRightSidebarController();

    QuoteAlertsManager getQuoteAlertsManager();

    ActiveTraderController getActiveTraderController();

    /**
     * These overloads fill an existing view rather than return one. Java picks the overload from
     * the argument's static type, so each call needs a reference typed as the exact view class.
     */
    void inject(StatusHeaderView view);

    void inject(TradeSettingsView view);

    void inject(TastyTradeMediaView view);
}
