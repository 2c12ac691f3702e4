/*
 * Builds MainTradingController objects for Dagger. The constructor and create() store fifteen
 * Providers. Each get() call makes a new controller with the no-argument constructor, then pulls
 * one value from every Provider and writes it into the matching field through the static setters
 * of MainTradingController_MembersInjector. No Provider is read until get() runs, so dependencies
 * are resolved once per controller built, in the fixed order of the get() body. The controller's
 * constructor runs before any field is set, so code in it sees all fifteen fields still null. The
 * field list here must stay in step with the injector's injectMembers, which repeats the same
 * fifteen writes.
 */
package com.cylania.desktop.mainbody;

import com.devexperts.dxchartpro.indicator.api.Indicators;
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

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.desktop.dashboard.DashboardController;
import tasty.desktop.util.ShutdownHooks;
import tasty.ui.account.UnifiedAccountsManager;

/**
 * Implements Dagger's Factory, so callers see only get(); nothing is cached here, and every get()
 * call returns a different MainTradingController object.
 */
public final class MainTradingController_Factory implements Factory<MainTradingController> {
  /**
   * Each of the fifteen Provider fields is kept unresolved and read only inside get(), once per
   * controller built, so creating the factory itself looks nothing up.
   */
  private final Provider<MarketMetricsStreamerManager> marketMetricsStreamerManagerProvider;

  private final Provider<BrokerDetails> brokerDetailsProvider;

  private final Provider<LocalDesktopPreferences> localDesktopPreferencesProvider;

  /**
   * The name speaks of brokerage sessions while the type is TwSessionManager; it feeds the
   * controller field brokerageSessionManager, and the two must stay paired.
   */
  private final Provider<TwSessionManager> brokerageSessionManagerProvider;

  private final Provider<MarketMetricsStreamer> marketMetricsStreamerProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<WatchlistsManager> watchlistsManagerProvider;

  private final Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<RightSidebarController> rightSidebarControllerProvider;

  private final Provider<DesktopEventBus> desktopEventBusProvider;

  /**
   * Yields the WrappedRequestState wrapper rather than Indicators itself, and the injector marks
   * the matching field with the studies qualifier, so this Provider must come from that named
   * binding.
   */
  private final Provider<WrappedRequestState<Indicators>> indicatorsProvider;

  private final Provider<DashboardController> dashboardControllerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ShutdownHooks> shutdownHooksProvider;

  /**
   * Stores the Providers as given without checking them for null; a null Provider only fails
   * later, when get() calls it.
   */
  public MainTradingController_Factory(
      Provider<MarketMetricsStreamerManager> marketMetricsStreamerManagerProvider,
      Provider<BrokerDetails> brokerDetailsProvider,
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<TwSessionManager> brokerageSessionManagerProvider,
      Provider<MarketMetricsStreamer> marketMetricsStreamerProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<WatchlistsManager> watchlistsManagerProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<RightSidebarController> rightSidebarControllerProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<WrappedRequestState<Indicators>> indicatorsProvider,
      Provider<DashboardController> dashboardControllerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ShutdownHooks> shutdownHooksProvider) {
    this.marketMetricsStreamerManagerProvider = marketMetricsStreamerManagerProvider;
    this.brokerDetailsProvider = brokerDetailsProvider;
    this.localDesktopPreferencesProvider = localDesktopPreferencesProvider;
    this.brokerageSessionManagerProvider = brokerageSessionManagerProvider;
    this.marketMetricsStreamerProvider = marketMetricsStreamerProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.watchlistsManagerProvider = watchlistsManagerProvider;
    this.nestedWatchlistsManagerProvider = nestedWatchlistsManagerProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.rightSidebarControllerProvider = rightSidebarControllerProvider;
    this.desktopEventBusProvider = desktopEventBusProvider;
    this.indicatorsProvider = indicatorsProvider;
    this.dashboardControllerProvider = dashboardControllerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.shutdownHooksProvider = shutdownHooksProvider;
  }

  @Override
  public MainTradingController get() {
    // Construction comes first because every later step writes into this object, which is why the
    // no-argument constructor runs with all injected fields still null.
    MainTradingController instance = newInstance();
    // Each step calls its Provider's get() and passes the result to the injector's static setter,
    // in the same order injectMembers uses; if a Provider throws, get() fails and the half-filled
    // instance is dropped, never returned.
    MainTradingController_MembersInjector.injectMarketMetricsStreamerManager(instance, marketMetricsStreamerManagerProvider.get());
    MainTradingController_MembersInjector.injectBrokerDetails(instance, brokerDetailsProvider.get());
    MainTradingController_MembersInjector.injectLocalDesktopPreferences(instance, localDesktopPreferencesProvider.get());
    MainTradingController_MembersInjector.injectBrokerageSessionManager(instance, brokerageSessionManagerProvider.get());
    MainTradingController_MembersInjector.injectMarketMetricsStreamer(instance, marketMetricsStreamerProvider.get());
    MainTradingController_MembersInjector.injectSelectedSecurityManager(instance, selectedSecurityManagerProvider.get());
    MainTradingController_MembersInjector.injectWatchlistsManager(instance, watchlistsManagerProvider.get());
    MainTradingController_MembersInjector.injectNestedWatchlistsManager(instance, nestedWatchlistsManagerProvider.get());
    MainTradingController_MembersInjector.injectUnifiedAccountsManager(instance, unifiedAccountsManagerProvider.get());
    MainTradingController_MembersInjector.injectRightSidebarController(instance, rightSidebarControllerProvider.get());
    MainTradingController_MembersInjector.injectDesktopEventBus(instance, desktopEventBusProvider.get());
    // The indicators value is the wrapped studies binding, delivered like the others with no
    // unwrapping here.
    MainTradingController_MembersInjector.injectIndicators(instance, indicatorsProvider.get());
    MainTradingController_MembersInjector.injectDashboardController(instance, dashboardControllerProvider.get());
    MainTradingController_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    MainTradingController_MembersInjector.injectShutdownHooks(instance, shutdownHooksProvider.get());
    // By this point all fifteen fields hold whatever their Providers returned, null included,
    // since no setter checks its argument.
    return instance;
  }

  /**
   * Arguments are passed on by position and must keep the constructor's order. All fifteen types
   * differ, so a swap fails to compile rather than miswiring a field.
   */
  public static MainTradingController_Factory create(
      Provider<MarketMetricsStreamerManager> marketMetricsStreamerManagerProvider,
      Provider<BrokerDetails> brokerDetailsProvider,
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<TwSessionManager> brokerageSessionManagerProvider,
      Provider<MarketMetricsStreamer> marketMetricsStreamerProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<WatchlistsManager> watchlistsManagerProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<RightSidebarController> rightSidebarControllerProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<WrappedRequestState<Indicators>> indicatorsProvider,
      Provider<DashboardController> dashboardControllerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ShutdownHooks> shutdownHooksProvider) {
    // Does nothing more than forward the same fifteen Providers to the constructor, for callers
    // that want a Factory without calling new.
    return new MainTradingController_Factory(marketMetricsStreamerManagerProvider, brokerDetailsProvider, localDesktopPreferencesProvider, brokerageSessionManagerProvider, marketMetricsStreamerProvider, selectedSecurityManagerProvider, watchlistsManagerProvider, nestedWatchlistsManagerProvider, unifiedAccountsManagerProvider, rightSidebarControllerProvider, desktopEventBusProvider, indicatorsProvider, dashboardControllerProvider, analyticsManagerProvider, shutdownHooksProvider);
  }

  /**
   * Public and static so code outside this factory can create a bare controller and fill it later,
   * for example through MainTradingController_MembersInjector.injectMembers.
   */
  public static MainTradingController newInstance() {
    return new MainTradingController();
  }
}
