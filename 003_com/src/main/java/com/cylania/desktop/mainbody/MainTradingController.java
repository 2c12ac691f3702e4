package com.cylania.desktop.mainbody;

import com.devexperts.dxchartpro.indicator.api.Indicators;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.mainbody.sidebar.RightSidebarController;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.marketmetrics.MarketMetricsStreamer;
import com.cylania.marketmetrics.MarketMetricsStreamerManager;
import com.cylania.trade.service.BrokerDetails;
import com.cylania.tw.ui.manager.TwSessionManager;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.manager.WatchlistsManager;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import javafx.event.ActionEvent;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.analytics.AnalyticsManager;
import tasty.desktop.dashboard.DashboardController;
import tasty.desktop.util.ShutdownHooks;
import tasty.ui.account.UnifiedAccountsManager;

/**
 * Main brokerage controller that puts together information about brokers, services, selected
 * accounts etc. and starts and ends the trading session.
 */
@Reusable
public class MainTradingController {

  /**
   * Our logger
   */
  private static final Logger logger = LoggerFactory
      .getLogger(MainTradingController.class);

  /**
   * The fields are set by member injection after the empty constructor runs, so none of them can
   * be used inside the constructor.
   */
  @Inject
  MarketMetricsStreamerManager marketMetricsStreamerManager;

  @Inject
  BrokerDetails brokerDetails;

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
  UnifiedAccountsManager unifiedAccountsManager;

  @Inject
  RightSidebarController rightSidebarController;

  @Inject
  DesktopEventBus desktopEventBus;

  @Inject
  @Named("studies")
  WrappedRequestState<Indicators> indicators;

  @Inject
  DashboardController dashboardController;

  @Inject
  AnalyticsManager analyticsManager;

  @Inject
  ShutdownHooks shutdownHooks;

  @Inject
  public MainTradingController() {
  }

  /**
   * starts the accounts and nested watchlists managers (account statistics start with the quote
   * streamer), shows the dashboard when the user asked for it on startup, and lets an app shutdown
   * stop the managers as ending the session does
   */
  public void start() {
    unifiedAccountsManager.start();
    nestedWatchlistsManager.start();
    analyticsManager.logScreenDidAppear(MAIN_TRADING_SCREEN);
    dashboardController.conditionallyShowOnStartup();
    shutdownHooks.add(this::stopManagers);
  }

  /**
   * Screen name logged when the main trading window shows.
   */
  public static final String MAIN_TRADING_SCREEN = "main_trading";

  /**
   * The user chose to sign out (the logout alert's sign out button): the trading session ends as
   * with the end session button.
   */
  public void activeSignOutByUser() {
    doEndTradingSession(null);
  }

  /**
   * the end session button
   */
  public void doEndTradingSession(ActionEvent event) {
    // Shutdown runs in a fixed order ending with logout, and any failure in one step skips the
    // steps after it and is only logged.
    try {
      stopManagers();
      brokerageSessionManager.logout();
    } catch (Throwable e) {
      logger.warn("Stop Fail", e);
    }

    // The fields are cleared even after a failure, so start and a second end session would throw
    // afterwards.
    unifiedAccountsManager = null;
    marketMetricsStreamer = null;
    selectedSecurityManager = null;
    nestedWatchlistsManager = null;
    brokerageSessionManager = null;

    // The app exits whether or not the stop steps succeeded.
    DesktopApp.exitApp();
  }

  public BrokerDetails getBrokerDetails() {
    return brokerDetails;
  }

  /**
   * Tears the session's managers down once (ending the session, or the app shutting down).
   */
  private synchronized void stopManagers() {
    if (managersStopped) {
      return;
    }
    managersStopped = true;
    unifiedAccountsManager.tearDown();
    selectedSecurityManager.tearDown();
    nestedWatchlistsManager.tearDown();
  }

  private boolean managersStopped;

  public RightSidebarController getRightSidebarController() {
    return rightSidebarController;
  }
}
