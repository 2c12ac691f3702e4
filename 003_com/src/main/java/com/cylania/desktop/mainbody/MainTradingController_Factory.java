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

/**
 * Builds a MainTradingController by calling its no-argument constructor and then assigning every
 * injected field. Dependencies therefore cannot be used from the constructor; they are only
 * present once get() returns. The field list here mirrors
 * MainTradingController_MembersInjector.injectMembers, so a field added to or removed from the
 * controller must be changed in both classes.
 */
public final class MainTradingController_Factory implements Factory<MainTradingController> {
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

  /**
   * Only keeps the providers. No dependency is resolved until get() is called, so building the
   * factory has no side effects on the bindings.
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
      Provider<WrappedRequestState<Indicators>> indicatorsProvider) {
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
  }

  @Override
  public MainTradingController get() {
    // The instance exists before any field is set. Any field read at this point would still hold
    // its default value, usually null.
    MainTradingController instance = newInstance();
    // Each get() calls every provider again. Unscoped bindings give a fresh object per controller,
    // while scoped ones return the shared instance.
    MainTradingController_MembersInjector.injectMarketMetricsStreamerManager(instance, marketMetricsStreamerManagerProvider.get());
    MainTradingController_MembersInjector.injectBrokerDetails(instance, brokerDetailsProvider.get());
    // AccountStatisticsUpdateManager is wrapped in a memoizing Lazy instead of being resolved now.
    // It is created on the first Lazy.get() and reused by that Lazy afterwards. Each call to this
    // method builds a new Lazy, so two controllers do not share one cached value unless the
    // binding itself is scoped.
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
    // The provider is bound under the "studies" qualifier, as the @Named on injectIndicators
    // shows. The stored value is a WrappedRequestState around Indicators, not the Indicators
    // themselves.
    MainTradingController_MembersInjector.injectIndicators(instance, indicatorsProvider.get());
    return instance;
  }

  /**
   * Arguments are passed on by position and must keep the constructor's order. All fourteen types
   * differ, so a swap fails to compile rather than miswiring a field.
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
      Provider<WrappedRequestState<Indicators>> indicatorsProvider) {
    return new MainTradingController_Factory(marketMetricsStreamerManagerProvider, brokerDetailsProvider, accountStatisticsUpdateManagerProvider, localDesktopPreferencesProvider, brokerageSessionManagerProvider, marketMetricsStreamerProvider, selectedSecurityManagerProvider, watchlistsManagerProvider, nestedWatchlistsManagerProvider, unifiedAccountsManagerProvider, rightSidebarControllerProvider, quoteAlertsManagerProvider, desktopEventBusProvider, indicatorsProvider);
  }

  /**
   * Exposed so callers can build the bare controller and inject it separately, for example through
   * MainTradingController_MembersInjector.
   */
  public static MainTradingController newInstance() {
    return new MainTradingController();
  }
}
