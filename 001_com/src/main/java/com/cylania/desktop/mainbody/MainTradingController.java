/*
 * Builds the trading window's controller from injected services, starts its background managers,
 * and ends the session by shutting them down and exiting the app. Dagger sets every field after
 * the empty constructor runs. start() must be called before the session ends, and
 * doEndTradingSession clears several fields, so nothing on this object should be called after it.
 */
package com.cylania.desktop.mainbody;

import com.devexperts.dxchartpro.indicator.api.Indicators;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.mainbody.sidebar.RightSidebarController;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.marketmetrics.MarketMetricsStreamer;
import com.cylania.marketmetrics.MarketMetricsStreamerManager;
import com.cylania.trade.service.BrokerDetails;
import com.cylania.tw.ui.manager.TwSessionManager;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.ui.manager.QuoteAlertsManager;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.manager.WatchlistsManager;
import com.cylania.util.WrappedRequestState;

import dagger.Lazy;
import dagger.Reusable;

import javafx.event.ActionEvent;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.desktop.dashboard.DashboardController;

/**
 * Dagger may hand out a cached instance or a new one, so nothing here should rely on there being
 * exactly one controller.
 */
@Reusable
public class MainTradingController {
    private static final Logger logger = LoggerFactory.getLogger(MainTradingController.class);

    @Inject
    MarketMetricsStreamerManager marketMetricsStreamerManager;
    @Inject
    BrokerDetails brokerDetails;
    @Inject
    Lazy<AccountStatisticsUpdateManager> accountStatisticsUpdateManager;
    @Inject
    LocalDesktopPreferences localDesktopPreferences;
    @Inject
    TwSessionManager brokerageSessionManager;
    @Inject
    MarketMetricsStreamer marketMetricsStreamer;
    @Inject
    SelectedSecurityManager selectedSecurityManager;
    @Inject
    WatchlistsManager watchlistsManager;
    @Inject
    NestedWatchlistsManager nestedWatchlistsManager;
    @Inject
    UnifiedAccountsController unifiedAccountsManager;
    @Inject
    RightSidebarController rightSidebarController;
    @Inject
    QuoteAlertsManager quoteAlertsManager;
    @Inject
    DesktopEventBus desktopEventBus;
    @Inject
    @Named("studies")
    WrappedRequestState<Indicators> indicators;
    @Inject
    DashboardController dashboardController;

    /**
     * Leaves every field null; the object is usable only after field injection has filled them.
     */
    @Inject
    public MainTradingController() {
    }

    /**
     * Starts account statistics, quote alerts and nested watchlists first, and offers the
     * dashboard last, so it opens with those managers already running.
     */
    public void start() {
        accountStatisticsUpdateManager.get().start();
        quoteAlertsManager.start();
        nestedWatchlistsManager.start();
        dashboardController.conditionallyShowOnStartup();
    }

    /**
     * Shutdown runs in a fixed order and stops at the first failure. For example, if
     * unifiedAccountsManager.tearDown() throws, the statistics stop, security teardown, watchlist
     * teardown and logout are all skipped, and only the warning is logged.
     */
    public void doEndTradingSession(ActionEvent actionEvent) {
        try {
            quoteAlertsManager.stop();
            unifiedAccountsManager.tearDown();
            accountStatisticsUpdateManager.get().stop();
            selectedSecurityManager.tearDown();
            nestedWatchlistsManager.tearDown();
            brokerageSessionManager.logout();
        } catch (final Throwable throwable) {
            logger.warn("Stop Fail", throwable);
        }
        // Runs whether shutdown succeeded or not. Once these fields are cleared, a later call to
        // start() or getAccountStatisticsUpdateManager() would throw NullPointerException.
        unifiedAccountsManager = null;
        marketMetricsStreamer = null;
        accountStatisticsUpdateManager = null;
        selectedSecurityManager = null;
        nestedWatchlistsManager = null;
        brokerageSessionManager = null;
        // Exit is requested even when part of the shutdown threw.
        DesktopApp.exitApp();
    }

    public BrokerDetails getBrokerDetails() { return brokerDetails; }

    public AccountStatisticsUpdateManager getAccountStatisticsUpdateManager() { return accountStatisticsUpdateManager.get(); }

    public RightSidebarController getRightSidebarController() { return rightSidebarController; }

}
