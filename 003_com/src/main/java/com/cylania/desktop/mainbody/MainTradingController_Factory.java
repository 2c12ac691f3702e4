package com.cylania.desktop.mainbody;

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
import com.devexperts.dxchartpro.indicator.api.Indicators;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.analytics.AnalyticsManager;
import tasty.desktop.dashboard.DashboardController;
import tasty.desktop.util.ShutdownHooks;
import tasty.ui.account.UnifiedAccountsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainTradingController_Factory implements Factory<MainTradingController> {
  private final Provider<MarketMetricsStreamerManager> marketMetricsStreamerManagerProvider;

  private final Provider<BrokerDetails> brokerDetailsProvider;

  private final Provider<LocalDesktopPreferences> localDesktopPreferencesProvider;

  private final Provider<TwSessionManager> brokerageSessionManagerProvider;

  private final Provider<MarketMetricsStreamer> marketMetricsStreamerProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<WatchlistsManager> watchlistsManagerProvider;

  private final Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<RightSidebarController> rightSidebarControllerProvider;

  private final Provider<DesktopEventBus> desktopEventBusProvider;

  private final Provider<WrappedRequestState<Indicators>> indicatorsProvider;

  private final Provider<DashboardController> dashboardControllerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ShutdownHooks> shutdownHooksProvider;

  public MainTradingController_Factory(Provider<MarketMetricsStreamerManager> marketMetricsStreamerManagerProvider, Provider<BrokerDetails> brokerDetailsProvider, Provider<LocalDesktopPreferences> localDesktopPreferencesProvider, Provider<TwSessionManager> brokerageSessionManagerProvider, Provider<MarketMetricsStreamer> marketMetricsStreamerProvider, Provider<SelectedSecurityManager> selectedSecurityManagerProvider, Provider<WatchlistsManager> watchlistsManagerProvider, Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider, Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider, Provider<RightSidebarController> rightSidebarControllerProvider, Provider<DesktopEventBus> desktopEventBusProvider, Provider<WrappedRequestState<Indicators>> indicatorsProvider, Provider<DashboardController> dashboardControllerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ShutdownHooks> shutdownHooksProvider) {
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
    return newInstance(marketMetricsStreamerManagerProvider.get(), brokerDetailsProvider.get(), localDesktopPreferencesProvider.get(), brokerageSessionManagerProvider.get(), marketMetricsStreamerProvider.get(), selectedSecurityManagerProvider.get(), watchlistsManagerProvider.get(), nestedWatchlistsManagerProvider.get(), unifiedAccountsManagerProvider.get(), rightSidebarControllerProvider.get(), desktopEventBusProvider.get(), indicatorsProvider.get(), dashboardControllerProvider.get(), analyticsManagerProvider.get(), shutdownHooksProvider.get());
  }

  public static MainTradingController_Factory create(Provider<MarketMetricsStreamerManager> marketMetricsStreamerManagerProvider, Provider<BrokerDetails> brokerDetailsProvider, Provider<LocalDesktopPreferences> localDesktopPreferencesProvider, Provider<TwSessionManager> brokerageSessionManagerProvider, Provider<MarketMetricsStreamer> marketMetricsStreamerProvider, Provider<SelectedSecurityManager> selectedSecurityManagerProvider, Provider<WatchlistsManager> watchlistsManagerProvider, Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider, Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider, Provider<RightSidebarController> rightSidebarControllerProvider, Provider<DesktopEventBus> desktopEventBusProvider, Provider<WrappedRequestState<Indicators>> indicatorsProvider, Provider<DashboardController> dashboardControllerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ShutdownHooks> shutdownHooksProvider) {
    return new MainTradingController_Factory(marketMetricsStreamerManagerProvider, brokerDetailsProvider, localDesktopPreferencesProvider, brokerageSessionManagerProvider, marketMetricsStreamerProvider, selectedSecurityManagerProvider, watchlistsManagerProvider, nestedWatchlistsManagerProvider, unifiedAccountsManagerProvider, rightSidebarControllerProvider, desktopEventBusProvider, indicatorsProvider, dashboardControllerProvider, analyticsManagerProvider, shutdownHooksProvider);
  }

  public static MainTradingController newInstance(MarketMetricsStreamerManager marketMetricsStreamerManager, BrokerDetails brokerDetails, LocalDesktopPreferences localDesktopPreferences, TwSessionManager brokerageSessionManager, MarketMetricsStreamer marketMetricsStreamer, SelectedSecurityManager selectedSecurityManager, WatchlistsManager watchlistsManager, NestedWatchlistsManager nestedWatchlistsManager, UnifiedAccountsManager unifiedAccountsManager, RightSidebarController rightSidebarController, DesktopEventBus desktopEventBus, WrappedRequestState<Indicators> indicators, DashboardController dashboardController, AnalyticsManager analyticsManager, ShutdownHooks shutdownHooks) {
    return new MainTradingController(marketMetricsStreamerManager, brokerDetails, localDesktopPreferences, brokerageSessionManager, marketMetricsStreamer, selectedSecurityManager, watchlistsManager, nestedWatchlistsManager, unifiedAccountsManager, rightSidebarController, desktopEventBus, indicators, dashboardController, analyticsManager, shutdownHooks);
  }
}
