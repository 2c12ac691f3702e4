/*
 * Fills the dependency fields of a MainTradingController from fifteen providers. The constructor
 * and create only store the providers. injectMembers then pulls one value from each provider in a
 * fixed order and passes it to a static setter that assigns the controller's field directly. Only
 * the account statistics manager is handed over as a Lazy, so it is not obtained until the
 * controller first asks for it. The static setters can also be called on their own to set a single
 * field.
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

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

import tasty.desktop.dashboard.DashboardController;

/**
 * Holds providers rather than values, so one injector can fill any number of controllers, and each
 * injectMembers call asks every provider again.
 */
public final class MainTradingController_MembersInjector implements MembersInjector<MainTradingController> {
  /**
   * Whether two controllers receive the same instance depends on how each provider is scoped; this
   * class calls get() once per field per injectMembers call and keeps nothing.
   */
  private final Provider<MarketMetricsStreamerManager> marketMetricsStreamerManagerProvider;

  private final Provider<BrokerDetails> brokerDetailsProvider;

  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  private final Provider<LocalDesktopPreferences> localDesktopPreferencesProvider;

  /**
   * Supplies a TwSessionManager that ends up in the controller's brokerageSessionManager field.
   */
  private final Provider<TwSessionManager> brokerageSessionManagerProvider;

  private final Provider<MarketMetricsStreamer> marketMetricsStreamerProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<WatchlistsManager> watchlistsManagerProvider;

  private final Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

  /**
   * Supplies a UnifiedAccountsController that ends up in the controller's unifiedAccountsManager
   * field.
   */
  private final Provider<UnifiedAccountsController> unifiedAccountsManagerProvider;

  private final Provider<RightSidebarController> rightSidebarControllerProvider;

  private final Provider<QuoteAlertsManager> quoteAlertsManagerProvider;

  private final Provider<DesktopEventBus> desktopEventBusProvider;

  private final Provider<WrappedRequestState<Indicators>> indicatorsProvider;

  private final Provider<DashboardController> dashboardControllerProvider;

  /**
   * Resolves nothing here. Parameter order matches create and injectMembers, and the fifteen
   * provider types are all distinct, so arguments passed in the wrong order fail to compile rather
   * than swapping fields.
   */
  public MainTradingController_MembersInjector(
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
   * Static entry point that forwards its providers unchanged, in the same order, to a new
   * injector.
   */
  public static MembersInjector<MainTradingController> create(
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
    return new MainTradingController_MembersInjector(marketMetricsStreamerManagerProvider, brokerDetailsProvider, accountStatisticsUpdateManagerProvider, localDesktopPreferencesProvider, brokerageSessionManagerProvider, marketMetricsStreamerProvider, selectedSecurityManagerProvider, watchlistsManagerProvider, nestedWatchlistsManagerProvider, unifiedAccountsManagerProvider, rightSidebarControllerProvider, quoteAlertsManagerProvider, desktopEventBusProvider, indicatorsProvider, dashboardControllerProvider);
  }

  /**
   * Assigns fields in declaration order. If a provider throws partway through, the fields already
   * set stay set and the rest are left untouched. Calling this again on the same controller
   * fetches fresh values and overwrites every field.
   */
  @Override
  public void injectMembers(MainTradingController instance) {
    injectMarketMetricsStreamerManager(instance, marketMetricsStreamerManagerProvider.get());
    injectBrokerDetails(instance, brokerDetailsProvider.get());
    // DoubleCheck.lazy defers the provider call until the controller calls get() on the Lazy, then
    // caches that first result inside the Lazy for this controller.
    injectAccountStatisticsUpdateManager(instance, DoubleCheck.lazy(accountStatisticsUpdateManagerProvider));
    injectLocalDesktopPreferences(instance, localDesktopPreferencesProvider.get());
    injectBrokerageSessionManager(instance, brokerageSessionManagerProvider.get());
    injectMarketMetricsStreamer(instance, marketMetricsStreamerProvider.get());
    injectSelectedSecurityManager(instance, selectedSecurityManagerProvider.get());
    injectWatchlistsManager(instance, watchlistsManagerProvider.get());
    injectNestedWatchlistsManager(instance, nestedWatchlistsManagerProvider.get());
    injectUnifiedAccountsManager(instance, unifiedAccountsManagerProvider.get());
    injectRightSidebarController(instance, rightSidebarControllerProvider.get());
    injectQuoteAlertsManager(instance, quoteAlertsManagerProvider.get());
    injectDesktopEventBus(instance, desktopEventBusProvider.get());
    injectIndicators(instance, indicatorsProvider.get());
    injectDashboardController(instance, dashboardControllerProvider.get());
  }

  /**
   * Each setter writes straight to the field, so the field must be visible from this package. The
   * annotation names the fully qualified target field, and a null argument is stored as given.
   */
  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.marketMetricsStreamerManager")
  public static void injectMarketMetricsStreamerManager(MainTradingController instance,
      MarketMetricsStreamerManager marketMetricsStreamerManager) {
    instance.marketMetricsStreamerManager = marketMetricsStreamerManager;
  }

  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.brokerDetails")
  public static void injectBrokerDetails(MainTradingController instance,
      BrokerDetails brokerDetails) {
    instance.brokerDetails = brokerDetails;
  }

  /**
   * Takes the Lazy itself rather than a manager, so the field keeps the deferred handle and not a
   * resolved instance.
   */
  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.accountStatisticsUpdateManager")
  public static void injectAccountStatisticsUpdateManager(MainTradingController instance,
      Lazy<AccountStatisticsUpdateManager> accountStatisticsUpdateManager) {
    instance.accountStatisticsUpdateManager = accountStatisticsUpdateManager;
  }

  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.localDesktopPreferences")
  public static void injectLocalDesktopPreferences(MainTradingController instance,
      LocalDesktopPreferences localDesktopPreferences) {
    instance.localDesktopPreferences = localDesktopPreferences;
  }

  /**
   * Uses the brokerage session manager name for a TwSessionManager, which matches the provider
   * field that feeds it.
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

  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.selectedSecurityManager")
  public static void injectSelectedSecurityManager(MainTradingController instance,
      SelectedSecurityManager selectedSecurityManager) {
    instance.selectedSecurityManager = selectedSecurityManager;
  }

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

  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.unifiedAccountsManager")
  public static void injectUnifiedAccountsManager(MainTradingController instance,
      UnifiedAccountsController unifiedAccountsManager) {
    instance.unifiedAccountsManager = unifiedAccountsManager;
  }

  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.rightSidebarController")
  public static void injectRightSidebarController(MainTradingController instance,
      RightSidebarController rightSidebarController) {
    instance.rightSidebarController = rightSidebarController;
  }

  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.quoteAlertsManager")
  public static void injectQuoteAlertsManager(MainTradingController instance,
      QuoteAlertsManager quoteAlertsManager) {
    instance.quoteAlertsManager = quoteAlertsManager;
  }

  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.desktopEventBus")
  public static void injectDesktopEventBus(MainTradingController instance,
      DesktopEventBus desktopEventBus) {
    instance.desktopEventBus = desktopEventBus;
  }

  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.indicators")
  @Named("studies")
  public static void injectIndicators(MainTradingController instance,
      WrappedRequestState<Indicators> indicators) {
    instance.indicators = indicators;
  }

  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.dashboardController")
  public static void injectDashboardController(MainTradingController instance,
      DashboardController dashboardController) {
    instance.dashboardController = dashboardController;
  }
}
