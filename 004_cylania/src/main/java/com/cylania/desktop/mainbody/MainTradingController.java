/*
 * The main trading controller starts the streaming and background managers when its view is
 * initialized, and stops them all on sign-out before exiting the app. Its fields are filled by
 * injection before initialize runs.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.manager.BrokerageSessionManager;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.desktop.manager.SessionKeepAliveManager;
import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.net.DoughStreamer;
import com.cylania.trade.service.BrokerDetails;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.QuoteAlertsManager;
import com.cylania.ui.manager.WatchlistsManager;
import com.cylania.ui.net.DoughStockStreamerManager;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.Initializable;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One instance per injection component, so every view that asks for this controller shares the
 * same managers.
 */
@Singleton
public class MainTradingController implements Initializable {

    private static final Logger logger = LoggerFactory.getLogger(MainTradingController.class);

    @Inject
    DoughStockStreamerManager stockStreamerManager;
    @Inject
    BrokerDetails brokerDetails;
    @Inject
    AccountStatisticsUpdateManager accountStatisticsUpdateManager;
    @Inject
    DesktopPreferences desktopPreferences;
    @Inject
    SessionKeepAliveManager sessionKeepAliveManager;
    @Inject
    BrokerageSessionManager brokerageSessionManager;
    @Inject
    DoughStreamer doughStreamer;
    @Inject
    SelectedSecurityManager selectedSecurityManager;
    @Inject
    WatchlistsManager watchlistsManager;
    @Inject
    UnifiedAccountsManager unifiedAccountsManager;
    @Inject
    RightSidebarController rightSidebarController;
    @Inject
    QuoteAlertsManager quoteAlertsManager;

    @Inject
    public MainTradingController() {
    }

    /**
     * Needs the injected fields to be set before the FXML loader calls this, or the first start
     * call fails with a null reference. The streamer connects after the statistics and keep-alive
     * managers start, and before the security and quote-alert managers start.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        accountStatisticsUpdateManager.start();
        sessionKeepAliveManager.start();
        doughStreamer.connect(true);
        selectedSecurityManager.start();
        quoteAlertsManager.start();
    }

    /**
     * Stops each manager roughly in the reverse of the start order, then logs out of the brokerage
     * session.
     */
    public void doEndTradingSession(ActionEvent event) {
        try {
            quoteAlertsManager.stop();
            unifiedAccountsManager.tearDown();
            doughStreamer.shutdown();
            accountStatisticsUpdateManager.stop();
            sessionKeepAliveManager.stop();
            selectedSecurityManager.tearDown();
            watchlistsManager.tearDown();
            brokerageSessionManager.logout();
        } catch (Throwable e) {
            logger.warn("Stop Fail", e);
        }
        // Clearing the references lets the managers be collected, and any later use through this
        // controller fails fast.
        unifiedAccountsManager = null;
        doughStreamer = null;
        accountStatisticsUpdateManager = null;
        sessionKeepAliveManager = null;
        selectedSecurityManager = null;
        watchlistsManager = null;
        brokerageSessionManager = null;
        DesktopApp.exitApp();
    }

    /**
     * These getters give other views the same instances this controller started.
     */
    public BrokerDetails getBrokerDetails() {
        return brokerDetails;
    }

    public AccountStatisticsUpdateManager getAccountStatisticsUpdateManager() {
        return accountStatisticsUpdateManager;
    }

    public DesktopPreferences getDesktopPreferences() {
        return desktopPreferences;
    }

    public SessionKeepAliveManager getSessionKeepAliveManager() {
        return sessionKeepAliveManager;
    }

    public BrokerageSessionManager getBrokerageSessionManager() {
        return brokerageSessionManager;
    }

    public RightSidebarController getRightSidebarController() {
        return rightSidebarController;
    }
}
