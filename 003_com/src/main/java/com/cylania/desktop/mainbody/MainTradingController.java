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

  /**
   * Lazy, so the statistics manager is only created on first use, in start, end session or the
   * getter.
   */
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
  public MainTradingController() {
  }

  /**
   * starts the account statistics, quote alerts and nested watchlists managers
   */
  public void start() {
    // Only the three managers named here are started; the other injected services are not started
    // by this method.
    accountStatisticsUpdateManager.get().start();

    quoteAlertsManager.start();
    nestedWatchlistsManager.start();
  }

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
      quoteAlertsManager.stop();
      unifiedAccountsManager.tearDown();
      accountStatisticsUpdateManager.get().stop();
      selectedSecurityManager.tearDown();
      nestedWatchlistsManager.tearDown();
      brokerageSessionManager.logout();
    } catch (Throwable e) {
      logger.warn("Stop Fail", e);
    }

    // The fields are cleared even after a failure, so start, the getter for the statistics manager
    // and a second end session would throw afterwards.
    unifiedAccountsManager = null;
    marketMetricsStreamer = null;
    accountStatisticsUpdateManager = null;
    selectedSecurityManager = null;
    nestedWatchlistsManager = null;
    brokerageSessionManager = null;

    // The app exits whether or not the stop steps succeeded.
    DesktopApp.exitApp();
  }

  public BrokerDetails getBrokerDetails() {
    return brokerDetails;
  }

  public AccountStatisticsUpdateManager getAccountStatisticsUpdateManager() {
    return accountStatisticsUpdateManager.get();
  }

  public RightSidebarController getRightSidebarController() {
    return rightSidebarController;
  }
}
