/*
 * Fills the injected fields of a MainTradingController that already exists. injectMembers reads
 * one value from each of fifteen stored Providers and hands it to a public static setter, which
 * writes it straight into the controller's field. MainTradingController_Factory.get() calls the
 * same static setters right after it constructs a controller, so both paths set the same fields in
 * the same order. Each setter carries an InjectedFieldSignature that names its target field as
 * class plus field name, and that string must match a field in MainTradingController.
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

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.desktop.dashboard.DashboardController;
import tasty.desktop.util.ShutdownHooks;
import tasty.ui.account.UnifiedAccountsManager;

/**
 * Holds no state apart from the Providers, so one injector may fill any number of controllers, and
 * each call to injectMembers reads fresh values from them.
 */
public final class MainTradingController_MembersInjector implements MembersInjector<MainTradingController> {
  /**
   * The fifteen Provider fields mirror those in MainTradingController_Factory one for one; adding
   * or removing an injected field means changing both classes and both ordered call lists.
   */
  private final Provider<MarketMetricsStreamerManager> marketMetricsStreamerManagerProvider;

  private final Provider<BrokerDetails> brokerDetailsProvider;

  private final Provider<LocalDesktopPreferences> localDesktopPreferencesProvider;

  /**
   * Named for brokerage sessions but typed TwSessionManager; injectBrokerageSessionManager writes
   * it to the controller field of that name.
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
   * Only this binding carries a qualifier: injectIndicators is marked Named studies, so the
   * Provider given here must be the studies-qualified WrappedRequestState of Indicators.
   */
  private final Provider<WrappedRequestState<Indicators>> indicatorsProvider;

  private final Provider<DashboardController> dashboardControllerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ShutdownHooks> shutdownHooksProvider;

  /**
   * Keeps the Providers without reading them; nothing is resolved until injectMembers runs.
   */
  public MainTradingController_MembersInjector(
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

  /**
   * Returns the MembersInjector interface type, so callers depend only on injectMembers and not on
   * the static setters.
   */
  public static MembersInjector<MainTradingController> create(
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
    return new MainTradingController_MembersInjector(marketMetricsStreamerManagerProvider, brokerDetailsProvider, localDesktopPreferencesProvider, brokerageSessionManagerProvider, marketMetricsStreamerProvider, selectedSecurityManagerProvider, watchlistsManagerProvider, nestedWatchlistsManagerProvider, unifiedAccountsManagerProvider, rightSidebarControllerProvider, desktopEventBusProvider, indicatorsProvider, dashboardControllerProvider, analyticsManagerProvider, shutdownHooksProvider);
  }

  /**
   * Fields are overwritten, not merged, so a second call on the same controller replaces every
   * value with whatever the Providers give at that moment.
   */
  @Override
  public void injectMembers(MainTradingController instance) {
    // Each line pulls one value and hands it to its setter in the same order as
    // MainTradingController_Factory.get(); if a Provider throws, fields written before it stay set
    // and the rest keep their old values.
    injectMarketMetricsStreamerManager(instance, marketMetricsStreamerManagerProvider.get());
    injectBrokerDetails(instance, brokerDetailsProvider.get());
    injectLocalDesktopPreferences(instance, localDesktopPreferencesProvider.get());
    injectBrokerageSessionManager(instance, brokerageSessionManagerProvider.get());
    injectMarketMetricsStreamer(instance, marketMetricsStreamerProvider.get());
    injectSelectedSecurityManager(instance, selectedSecurityManagerProvider.get());
    injectWatchlistsManager(instance, watchlistsManagerProvider.get());
    injectNestedWatchlistsManager(instance, nestedWatchlistsManagerProvider.get());
    injectUnifiedAccountsManager(instance, unifiedAccountsManagerProvider.get());
    injectRightSidebarController(instance, rightSidebarControllerProvider.get());
    injectDesktopEventBus(instance, desktopEventBusProvider.get());
    // Passes the studies-qualified wrapper unchanged; the controller gets the WrappedRequestState,
    // not the Indicators inside it.
    injectIndicators(instance, indicatorsProvider.get());
    injectDashboardController(instance, dashboardControllerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // This is the last write; once it returns, all fifteen fields have been assigned, null values
    // included.
    injectShutdownHooks(instance, shutdownHooksProvider.get());
  }

  /**
   * Static so MainTradingController_Factory can call it without an injector instance; the
   * signature string must name this exact field, or the annotation no longer describes the write
   * below.
   */
  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.marketMetricsStreamerManager")
  public static void injectMarketMetricsStreamerManager(MainTradingController instance,
      MarketMetricsStreamerManager marketMetricsStreamerManager) {
    // A direct field write, so the field must not be private. It must be visible to classes in
    // com.cylania.desktop.mainbody.
    instance.marketMetricsStreamerManager = marketMetricsStreamerManager;
  }

  /**
   * Like every setter here, it stores the argument reference as is, with no null check.
   */
  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.brokerDetails")
  public static void injectBrokerDetails(MainTradingController instance,
      BrokerDetails brokerDetails) {
    instance.brokerDetails = brokerDetails;
  }

  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.localDesktopPreferences")
  public static void injectLocalDesktopPreferences(MainTradingController instance,
      LocalDesktopPreferences localDesktopPreferences) {
    instance.localDesktopPreferences = localDesktopPreferences;
  }

  /**
   * Writing twice through this setter simply replaces the previous manager reference; nothing is
   * released or unsubscribed here.
   */
  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.brokerageSessionManager")
  public static void injectBrokerageSessionManager(MainTradingController instance,
      TwSessionManager brokerageSessionManager) {
    instance.brokerageSessionManager = brokerageSessionManager;
  }

  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.marketMetricsStreamer")
  public static void injectMarketMetricsStreamer(MainTradingController instance,
      MarketMetricsStreamer marketMetricsStreamer) {
    instance.marketMetricsStreamer = marketMetricsStreamer;
  }

  /**
   * Each setter writes one field only, so the order of calls in injectMembers matters only when a
   * Provider fails partway through.
   */
  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.selectedSecurityManager")
  public static void injectSelectedSecurityManager(MainTradingController instance,
      SelectedSecurityManager selectedSecurityManager) {
    instance.selectedSecurityManager = selectedSecurityManager;
  }

  /**
   * Watchlists and nested watchlists arrive as two separate managers through two Providers, each
   * set on its own field.
   */
  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.watchlistsManager")
  public static void injectWatchlistsManager(MainTradingController instance,
      WatchlistsManager watchlistsManager) {
    instance.watchlistsManager = watchlistsManager;
  }

  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.nestedWatchlistsManager")
  public static void injectNestedWatchlistsManager(MainTradingController instance,
      NestedWatchlistsManager nestedWatchlistsManager) {
    instance.nestedWatchlistsManager = nestedWatchlistsManager;
  }

  /**
   * The field is named unifiedAccountsManager but holds a UnifiedAccountsManager. The signature
   * string follows the field name, not the type.
   */
  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.unifiedAccountsManager")
  public static void injectUnifiedAccountsManager(MainTradingController instance,
      UnifiedAccountsManager unifiedAccountsManager) {
    instance.unifiedAccountsManager = unifiedAccountsManager;
  }

  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.rightSidebarController")
  public static void injectRightSidebarController(MainTradingController instance,
      RightSidebarController rightSidebarController) {
    instance.rightSidebarController = rightSidebarController;
  }

  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.desktopEventBus")
  public static void injectDesktopEventBus(MainTradingController instance,
      DesktopEventBus desktopEventBus) {
    instance.desktopEventBus = desktopEventBus;
  }

  /**
   * The Named studies qualifier marks which binding of WrappedRequestState of Indicators this
   * field expects; a Provider for an unqualified or differently named binding of the same type
   * would still compile if passed in by hand.
   */
  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.indicators")
  @Named("studies")
  public static void injectIndicators(MainTradingController instance,
      WrappedRequestState<Indicators> indicators) {
    instance.indicators = indicators;
  }

  /**
   * DashboardController and RightSidebarController are other controllers handed in whole; this
   * class only stores them and sets up no link back.
   */
  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.dashboardController")
  public static void injectDashboardController(MainTradingController instance,
      DashboardController dashboardController) {
    instance.dashboardController = dashboardController;
  }

  /**
   * The analytics manager is written like every other field, with no guard against a missing
   * value.
   */
  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.analyticsManager")
  public static void injectAnalyticsManager(MainTradingController instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * Final setter in the call order; injectMembers and MainTradingController_Factory.get() both end
   * with this write.
   */
  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.shutdownHooks")
  public static void injectShutdownHooks(MainTradingController instance,
      ShutdownHooks shutdownHooks) {
    instance.shutdownHooks = shutdownHooks;
  }
}
