/*
 * Creates MainTradingController objects for Dagger. It keeps one Provider for each injected field
 * of the controller. Each get() call builds a fresh controller with the empty constructor and then
 * sets its fields one by one through MainTradingController_MembersInjector. The Providers are
 * stored once, at construction, and asked again on every get(), so whether two controllers share a
 * dependency depends on that Provider's own scope. The statistics manager is the one dependency
 * passed as a lazy handle rather than resolved straight away.
 */
package com.cylania.desktop.mainbody;

import com.devexperts.dxchartpro.indicator.api.Indicators;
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

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.dashboard.DashboardController;

/**
 * Stateless apart from the stored Providers, so one factory can produce any number of controllers.
 */
public final class MainTradingController_Factory implements Factory<MainTradingController> {
  /**
   * Each Provider field matches the controller field with the same stem, such as
   * brokerDetailsProvider for brokerDetails, and is only read inside get().
   */
  private final Provider<MarketMetricsStreamerManager> marketMetricsStreamerManagerProvider;

  private final Provider<BrokerDetails> brokerDetailsProvider;

  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  private final Provider<LocalDesktopPreferences> localDesktopPreferencesProvider;

  private final Provider<TwSessionManager> brokerageSessionManagerProvider;

  private final Provider<MarketMetricsStreamer> marketMetricsStreamerProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<WatchlistsManager> watchlistsManagerProvider;

  private final Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

  private final Provider<UnifiedAccountsController> unifiedAccountsManagerProvider;

  private final Provider<RightSidebarController> rightSidebarControllerProvider;

  private final Provider<QuoteAlertsManager> quoteAlertsManagerProvider;

  private final Provider<DesktopEventBus> desktopEventBusProvider;

  private final Provider<WrappedRequestState<Indicators>> indicatorsProvider;

  private final Provider<DashboardController> dashboardControllerProvider;

  /**
   * Takes the Providers in the same order as the controller declares its fields; create() and
   * callers must keep that order, because several have distinct types but a swap of two same-typed
   * positions would compile yet wire the wrong object.
   */
  public MainTradingController_Factory(
      Provider<MarketMetricsStreamerManager> marketMetricsStreamerManagerProvider,
      Provider<BrokerDetails> brokerDetailsProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<TwSessionManager> brokerageSessionManagerProvider,
      Provider<MarketMetricsStreamer> marketMetricsStreamerProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<WatchlistsManager> watchlistsManagerProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<UnifiedAccountsController> unifiedAccountsManagerProvider,
      Provider<RightSidebarController> rightSidebarControllerProvider,
      Provider<QuoteAlertsManager> quoteAlertsManagerProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<WrappedRequestState<Indicators>> indicatorsProvider,
      Provider<DashboardController> dashboardControllerProvider) {
    this.marketMetricsStreamerManagerProvider = marketMetricsStreamerManagerProvider;
    this.brokerDetailsProvider = brokerDetailsProvider;
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
    this.localDesktopPreferencesProvider = localDesktopPreferencesProvider;
    this.brokerageSessionManagerProvider = brokerageSessionManagerProvider;
    this.marketMetricsStreamerProvider = marketMetricsStreamerProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.watchlistsManagerProvider = watchlistsManagerProvider;
    this.nestedWatchlistsManagerProvider = nestedWatchlistsManagerProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.rightSidebarControllerProvider = rightSidebarControllerProvider;
    this.quoteAlertsManagerProvider = quoteAlertsManagerProvider;
    this.desktopEventBusProvider = desktopEventBusProvider;
    this.indicatorsProvider = indicatorsProvider;
    this.dashboardControllerProvider = dashboardControllerProvider;
  }

  /**
   * Calls each Provider exactly once per get(), in field order, so a Provider that throws leaves
   * the half-built controller unreturned and the exception reaches the caller.
   */
  @Override
  public MainTradingController get() {
    // The object has all fields null here, and injection below fills them before it is returned.
    MainTradingController instance = newInstance();
    MainTradingController_MembersInjector.injectMarketMetricsStreamerManager(instance, marketMetricsStreamerManagerProvider.get());
    MainTradingController_MembersInjector.injectBrokerDetails(instance, brokerDetailsProvider.get());
    // Wrapped with DoubleCheck.lazy rather than resolved, so the statistics manager is not created
    // until the controller first calls get() on the handle. The wrapper caches the first result,
    // so later get() calls on the same controller see one instance, while a second controller
    // receives its own new handle.
    MainTradingController_MembersInjector.injectAccountStatisticsUpdateManager(instance, DoubleCheck.lazy(accountStatisticsUpdateManagerProvider));
    MainTradingController_MembersInjector.injectLocalDesktopPreferences(instance, localDesktopPreferencesProvider.get());
    MainTradingController_MembersInjector.injectBrokerageSessionManager(instance, brokerageSessionManagerProvider.get());
    MainTradingController_MembersInjector.injectMarketMetricsStreamer(instance, marketMetricsStreamerProvider.get());
    MainTradingController_MembersInjector.injectSelectedSecurityManager(instance, selectedSecurityManagerProvider.get());
    MainTradingController_MembersInjector.injectWatchlistsManager(instance, watchlistsManagerProvider.get());
    MainTradingController_MembersInjector.injectNestedWatchlistsManager(instance, nestedWatchlistsManagerProvider.get());
    MainTradingController_MembersInjector.injectUnifiedAccountsManager(instance, unifiedAccountsManagerProvider.get());
    MainTradingController_MembersInjector.injectRightSidebarController(instance, rightSidebarControllerProvider.get());
    MainTradingController_MembersInjector.injectQuoteAlertsManager(instance, quoteAlertsManagerProvider.get());
    MainTradingController_MembersInjector.injectDesktopEventBus(instance, desktopEventBusProvider.get());
    // The indicators value is injected under the "studies" name on the controller field; this
    // Provider must supply that named binding.
    MainTradingController_MembersInjector.injectIndicators(instance, indicatorsProvider.get());
    MainTradingController_MembersInjector.injectDashboardController(instance, dashboardControllerProvider.get());
    return instance;
  }

  /**
   * Static entry point that only forwards its fifteen Providers to the constructor without calling
   * any of them, so building the factory creates no dependencies.
   */
  public static MainTradingController_Factory create(
      Provider<MarketMetricsStreamerManager> marketMetricsStreamerManagerProvider,
      Provider<BrokerDetails> brokerDetailsProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<TwSessionManager> brokerageSessionManagerProvider,
      Provider<MarketMetricsStreamer> marketMetricsStreamerProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<WatchlistsManager> watchlistsManagerProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<UnifiedAccountsController> unifiedAccountsManagerProvider,
      Provider<RightSidebarController> rightSidebarControllerProvider,
      Provider<QuoteAlertsManager> quoteAlertsManagerProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<WrappedRequestState<Indicators>> indicatorsProvider,
      Provider<DashboardController> dashboardControllerProvider) {
    return new MainTradingController_Factory(marketMetricsStreamerManagerProvider, brokerDetailsProvider, accountStatisticsUpdateManagerProvider, localDesktopPreferencesProvider, brokerageSessionManagerProvider, marketMetricsStreamerProvider, selectedSecurityManagerProvider, watchlistsManagerProvider, nestedWatchlistsManagerProvider, unifiedAccountsManagerProvider, rightSidebarControllerProvider, quoteAlertsManagerProvider, desktopEventBusProvider, indicatorsProvider, dashboardControllerProvider);
  }

  /**
   * Offers the bare construction step by itself; the returned controller has no fields set, so a
   * caller using it must inject every member before calling start() or any getter.
   */
  public static MainTradingController newInstance() {
    return new MainTradingController();
  }
}
