/*
 * A Dagger members injector for the main trading controller. It holds one javax.inject Provider
 * for each injected field and, given an existing controller, writes each provider's value into the
 * matching package-private field. The factory calls injectMembers right after building the
 * controller, so every field is set before the FXML loader calls initialize. The static per-field
 * methods set a single field from a given provider without building an injector.
 */
package com.cylania.desktop.mainbody;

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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainTradingController_MembersInjector
    implements MembersInjector<MainTradingController> {
  /**
   * Each provider is asked for a value only when injection runs, not when this injector is built.
   * Scope decides whether repeated gets return the same object.
   */
  private final Provider<DoughStockStreamerManager> stockStreamerManagerProvider;

  private final Provider<BrokerDetails> brokerDetailsProvider;

  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  private final Provider<DesktopPreferences> desktopPreferencesProvider;

  private final Provider<SessionKeepAliveManager> sessionKeepAliveManagerProvider;

  private final Provider<BrokerageSessionManager> brokerageSessionManagerProvider;

  private final Provider<DoughStreamer> doughStreamerProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<WatchlistsManager> watchlistsManagerProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<RightSidebarController> rightSidebarControllerProvider;

  private final Provider<QuoteAlertsManager> quoteAlertsManagerProvider;

  /**
   * The parameter order must match the order create passes them in and the order of the fields.
   * Swapping two providers of the same type would compile but fill the wrong field.
   */
  public MainTradingController_MembersInjector(
      Provider<DoughStockStreamerManager> stockStreamerManagerProvider,
      Provider<BrokerDetails> brokerDetailsProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider,
      Provider<SessionKeepAliveManager> sessionKeepAliveManagerProvider,
      Provider<BrokerageSessionManager> brokerageSessionManagerProvider,
      Provider<DoughStreamer> doughStreamerProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<WatchlistsManager> watchlistsManagerProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<RightSidebarController> rightSidebarControllerProvider,
      Provider<QuoteAlertsManager> quoteAlertsManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; without them a null provider is
    // stored and fails only at its first get.
    assert stockStreamerManagerProvider != null;
    this.stockStreamerManagerProvider = stockStreamerManagerProvider;
    assert brokerDetailsProvider != null;
    this.brokerDetailsProvider = brokerDetailsProvider;
    assert accountStatisticsUpdateManagerProvider != null;
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
    assert desktopPreferencesProvider != null;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    assert sessionKeepAliveManagerProvider != null;
    this.sessionKeepAliveManagerProvider = sessionKeepAliveManagerProvider;
    assert brokerageSessionManagerProvider != null;
    this.brokerageSessionManagerProvider = brokerageSessionManagerProvider;
    assert doughStreamerProvider != null;
    this.doughStreamerProvider = doughStreamerProvider;
    assert selectedSecurityManagerProvider != null;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    assert watchlistsManagerProvider != null;
    this.watchlistsManagerProvider = watchlistsManagerProvider;
    assert unifiedAccountsManagerProvider != null;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    assert rightSidebarControllerProvider != null;
    this.rightSidebarControllerProvider = rightSidebarControllerProvider;
    assert quoteAlertsManagerProvider != null;
    this.quoteAlertsManagerProvider = quoteAlertsManagerProvider;
  }

  /**
   * A static wrapper around the constructor, so wiring code can build the injector in one call
   * with the twelve providers in the same order.
   */
  public static MembersInjector<MainTradingController> create(
      Provider<DoughStockStreamerManager> stockStreamerManagerProvider,
      Provider<BrokerDetails> brokerDetailsProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider,
      Provider<SessionKeepAliveManager> sessionKeepAliveManagerProvider,
      Provider<BrokerageSessionManager> brokerageSessionManagerProvider,
      Provider<DoughStreamer> doughStreamerProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<WatchlistsManager> watchlistsManagerProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<RightSidebarController> rightSidebarControllerProvider,
      Provider<QuoteAlertsManager> quoteAlertsManagerProvider) {
    return new MainTradingController_MembersInjector(
        stockStreamerManagerProvider,
        brokerDetailsProvider,
        accountStatisticsUpdateManagerProvider,
        desktopPreferencesProvider,
        sessionKeepAliveManagerProvider,
        brokerageSessionManagerProvider,
        doughStreamerProvider,
        selectedSecurityManagerProvider,
        watchlistsManagerProvider,
        unifiedAccountsManagerProvider,
        rightSidebarControllerProvider,
        quoteAlertsManagerProvider);
  }

  /**
   * Fills all twelve fields of an already built controller, in declaration order. It sets no field
   * when the instance is null.
   */
  @Override
  public void injectMembers(MainTradingController instance) {
    // Fails at once with a clear message, before any provider is asked for a value, rather than
    // failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each line asks its provider at this moment. A provider that throws leaves the fields after
    // it unset, while the fields before it stay filled.
    instance.stockStreamerManager = stockStreamerManagerProvider.get();
    instance.brokerDetails = brokerDetailsProvider.get();
    instance.accountStatisticsUpdateManager = accountStatisticsUpdateManagerProvider.get();
    instance.desktopPreferences = desktopPreferencesProvider.get();
    instance.sessionKeepAliveManager = sessionKeepAliveManagerProvider.get();
    instance.brokerageSessionManager = brokerageSessionManagerProvider.get();
    instance.doughStreamer = doughStreamerProvider.get();
    instance.selectedSecurityManager = selectedSecurityManagerProvider.get();
    instance.watchlistsManager = watchlistsManagerProvider.get();
    instance.unifiedAccountsManager = unifiedAccountsManagerProvider.get();
    // The sidebar controller is also asked for here, so the detached sidebar window and the main
    // body share whatever instance its provider returns.
    instance.rightSidebarController = rightSidebarControllerProvider.get();
    // The quote-alert manager is filled last. initialize starts it, and the end-of-session method
    // stops it first.
    instance.quoteAlertsManager = quoteAlertsManagerProvider.get();
  }

  /**
   * Sets only the stock streamer field from the given provider and leaves the other fields as they
   * are. Like the others below, it does not check the instance for null.
   */
  public static void injectStockStreamerManager(
      MainTradingController instance, Provider<DoughStockStreamerManager> stockStreamerManagerProvider) {
    instance.stockStreamerManager = stockStreamerManagerProvider.get();
  }

  /**
   * Sets only the broker details field, which getBrokerDetails later returns.
   */
  public static void injectBrokerDetails(
      MainTradingController instance, Provider<BrokerDetails> brokerDetailsProvider) {
    instance.brokerDetails = brokerDetailsProvider.get();
  }

  /**
   * Sets only the statistics manager, which initialize starts first and the end-of-session method
   * clears.
   */
  public static void injectAccountStatisticsUpdateManager(
      MainTradingController instance,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider) {
    instance.accountStatisticsUpdateManager = accountStatisticsUpdateManagerProvider.get();
  }

  /**
   * Sets only the desktop preferences field. The end-of-session method does not clear this field.
   */
  public static void injectDesktopPreferences(
      MainTradingController instance, Provider<DesktopPreferences> desktopPreferencesProvider) {
    instance.desktopPreferences = desktopPreferencesProvider.get();
  }

  /**
   * Sets only the keep-alive manager field.
   */
  public static void injectSessionKeepAliveManager(
      MainTradingController instance, Provider<SessionKeepAliveManager> sessionKeepAliveManagerProvider) {
    instance.sessionKeepAliveManager = sessionKeepAliveManagerProvider.get();
  }

  /**
   * Sets only the brokerage session manager, whose logout is the last step of the end-of-session
   * stop sequence.
   */
  public static void injectBrokerageSessionManager(
      MainTradingController instance,
      Provider<BrokerageSessionManager> brokerageSessionManagerProvider) {
    instance.brokerageSessionManager = brokerageSessionManagerProvider.get();
  }

  /**
   * Sets only the streamer field. initialize connects it and the end-of-session method shuts it
   * down.
   */
  public static void injectDoughStreamer(
      MainTradingController instance, Provider<DoughStreamer> doughStreamerProvider) {
    instance.doughStreamer = doughStreamerProvider.get();
  }

  /**
   * Sets only the selected security manager field.
   */
  public static void injectSelectedSecurityManager(
      MainTradingController instance,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    instance.selectedSecurityManager = selectedSecurityManagerProvider.get();
  }

  /**
   * Sets only the watchlists manager, which the end-of-session method tears down but initialize
   * does not start.
   */
  public static void injectWatchlistsManager(
      MainTradingController instance, Provider<WatchlistsManager> watchlistsManagerProvider) {
    instance.watchlistsManager = watchlistsManagerProvider.get();
  }

  /**
   * Sets only the unified accounts manager field.
   */
  public static void injectUnifiedAccountsManager(
      MainTradingController instance,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider) {
    instance.unifiedAccountsManager = unifiedAccountsManagerProvider.get();
  }

  /**
   * Sets only the right sidebar controller field, which getRightSidebarController returns.
   */
  public static void injectRightSidebarController(
      MainTradingController instance,
      Provider<RightSidebarController> rightSidebarControllerProvider) {
    instance.rightSidebarController = rightSidebarControllerProvider.get();
  }

  /**
   * Sets only the quote-alert manager field.
   */
  public static void injectQuoteAlertsManager(
      MainTradingController instance, Provider<QuoteAlertsManager> quoteAlertsManagerProvider) {
    instance.quoteAlertsManager = quoteAlertsManagerProvider.get();
  }
}
