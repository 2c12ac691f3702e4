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
 * accounts etc. and starts and ends the trading session. (Account statistics are started by the
 * quote streamer manager once quotes connect; quote alerts by their owners.)
 */
@Reusable
public class MainTradingController {

  private static final Logger logger = LoggerFactory.getLogger(MainTradingController.class);

  /**
   * Screen name logged when the main trading window first shows.
   */
  public static final String MAIN_TRADING_SCREEN = "main_trading";

  final MarketMetricsStreamerManager marketMetricsStreamerManager;
  final BrokerDetails brokerDetails;
  /**
   * Package access: the main trading view reads the trading window preferences from here.
   */
  final LocalDesktopPreferences localDesktopPreferences;
  private TwSessionManager brokerageSessionManager;
  private MarketMetricsStreamer marketMetricsStreamer;
  private SelectedSecurityManager selectedSecurityManager;
  final WatchlistsManager watchlistsManager;
  private NestedWatchlistsManager nestedWatchlistsManager;
  private UnifiedAccountsManager unifiedAccountsManager;
  final RightSidebarController rightSidebarController;
  /**
   * Package access: the main trading view hands it to the collapsible right sidebar.
   */
  final DesktopEventBus desktopEventBus;
  final WrappedRequestState<Indicators> indicators;
  private final DashboardController dashboardController;
  private final AnalyticsManager analyticsManager;
  private final ShutdownHooks shutdownHooks;
  private boolean started;
  private boolean ended;

  @Inject
  public MainTradingController(MarketMetricsStreamerManager marketMetricsStreamerManager,
                               BrokerDetails brokerDetails,
                               LocalDesktopPreferences localDesktopPreferences,
                               TwSessionManager brokerageSessionManager,
                               MarketMetricsStreamer marketMetricsStreamer,
                               SelectedSecurityManager selectedSecurityManager,
                               WatchlistsManager watchlistsManager,
                               NestedWatchlistsManager nestedWatchlistsManager,
                               UnifiedAccountsManager unifiedAccountsManager,
                               RightSidebarController rightSidebarController,
                               DesktopEventBus desktopEventBus,
                               @Named("studies") WrappedRequestState<Indicators> indicators,
                               DashboardController dashboardController,
                               AnalyticsManager analyticsManager,
                               ShutdownHooks shutdownHooks) {
    this.marketMetricsStreamerManager = marketMetricsStreamerManager;
    this.brokerDetails = brokerDetails;
    this.localDesktopPreferences = localDesktopPreferences;
    this.brokerageSessionManager = brokerageSessionManager;
    this.marketMetricsStreamer = marketMetricsStreamer;
    this.selectedSecurityManager = selectedSecurityManager;
    this.watchlistsManager = watchlistsManager;
    this.nestedWatchlistsManager = nestedWatchlistsManager;
    this.unifiedAccountsManager = unifiedAccountsManager;
    this.rightSidebarController = rightSidebarController;
    this.desktopEventBus = desktopEventBus;
    this.indicators = indicators;
    this.dashboardController = dashboardController;
    this.analyticsManager = analyticsManager;
    this.shutdownHooks = shutdownHooks;
  }

  /**
   * Starts the per-session managers (accounts, nested watchlists), offers the dashboard when the
   * user asked for it on startup, and makes an app shutdown stop them as ending the session does.
   * A second call does nothing.
   */
  public void start() {
    if (started) {
      return;
    }
    started = true;
    unifiedAccountsManager.start();
    nestedWatchlistsManager.start();
    analyticsManager.logScreenDidAppear(MAIN_TRADING_SCREEN);
    dashboardController.conditionallyShowOnStartup();
    // Quitting the app (menu, window close, OS) tears the session's managers down too.
    shutdownHooks.add(this::stopManagers);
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
    stopManagers();
    // Logout is sent only when ending the session, not on a plain app shutdown.
    try {
      if (null != brokerageSessionManager) {
        brokerageSessionManager.logout();
      }
    } catch (Throwable e) {
      logger.warn("Logout Fail", e);
    }
    brokerageSessionManager = null;
    marketMetricsStreamer = null;

    // The app exits whether or not the stop steps succeeded.
    DesktopApp.exitApp();
  }

  /**
   * Stops the managers once, in a fixed order; a failure in one step skips the steps after it and
   * is only logged.
   */
  private synchronized void stopManagers() {
    if (ended) {
      return;
    }
    ended = true;
    try {
      unifiedAccountsManager.tearDown();
      selectedSecurityManager.tearDown();
      nestedWatchlistsManager.tearDown();
    } catch (Throwable e) {
      logger.warn("Stop Fail", e);
    }
    unifiedAccountsManager = null;
    selectedSecurityManager = null;
    nestedWatchlistsManager = null;
  }

  public BrokerDetails getBrokerDetails() {
    return brokerDetails;
  }

  public MarketMetricsStreamerManager getMarketMetricsStreamerManager() {
    return marketMetricsStreamerManager;
  }

  public WatchlistsManager getWatchlistsManager() {
    return watchlistsManager;
  }

  public WrappedRequestState<Indicators> getIndicators() {
    return indicators;
  }

  public DashboardController getDashboardController() {
    return dashboardController;
  }

  public RightSidebarController getRightSidebarController() {
    return rightSidebarController;
  }
}
