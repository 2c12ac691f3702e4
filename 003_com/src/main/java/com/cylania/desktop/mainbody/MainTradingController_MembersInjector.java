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

/**
 * Fills the injectable fields of a MainTradingController that already exists. The factory uses the
 * static inject methods below directly, so this class is needed only when an instance comes from
 * outside that factory.
 */
public final class MainTradingController_MembersInjector implements MembersInjector<MainTradingController> {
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
   * Stores the providers and resolves nothing. Every call to injectMembers resolves them again, so
   * one injector can serve many controllers.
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

  /**
   * Parameter order matches the constructor and the factory's create, and each argument is handed
   * through by position.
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
      Provider<WrappedRequestState<Indicators>> indicatorsProvider) {
    return new MainTradingController_MembersInjector(marketMetricsStreamerManagerProvider, brokerDetailsProvider, accountStatisticsUpdateManagerProvider, localDesktopPreferencesProvider, brokerageSessionManagerProvider, marketMetricsStreamerProvider, selectedSecurityManagerProvider, watchlistsManagerProvider, nestedWatchlistsManagerProvider, unifiedAccountsManagerProvider, rightSidebarControllerProvider, quoteAlertsManagerProvider, desktopEventBusProvider, indicatorsProvider);
  }

  @Override
  public void injectMembers(MainTradingController instance) {
    injectMarketMetricsStreamerManager(instance, marketMetricsStreamerManagerProvider.get());
    injectBrokerDetails(instance, brokerDetailsProvider.get());
    // Wrapping in a Lazy postpones creation of AccountStatisticsUpdateManager until the controller
    // first asks for it. A failure in that binding then surfaces at that first Lazy.get(), not
    // during injection.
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
    // Injected last, but no field here depends on another being set first. The order only matters
    // if the controller reads fields from inside a setter-like hook, and the code here does not
    // show one.
    injectIndicators(instance, indicatorsProvider.get());
  }

  /**
   * The signature string names the exact target field. Renaming the field in MainTradingController
   * without updating this annotation and the assignment leaves them out of step.
   */
  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.marketMetricsStreamerManager")
  public static void injectMarketMetricsStreamerManager(MainTradingController instance,
      MarketMetricsStreamerManager marketMetricsStreamerManager) {
    // A direct field write, so the field must not be private. It must be visible to classes in
    // com.cylania.desktop.mainbody.
    instance.marketMetricsStreamerManager = marketMetricsStreamerManager;
  }

  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.brokerDetails")
  public static void injectBrokerDetails(MainTradingController instance,
      BrokerDetails brokerDetails) {
    instance.brokerDetails = brokerDetails;
  }

  /**
   * The parameter is a Lazy, not the manager itself. Callers invoking this static method directly
   * must supply a Lazy, for example DoubleCheck.lazy(provider), to keep the deferred, cached
   * behaviour.
   */
  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.accountStatisticsUpdateManager")
  public static void injectAccountStatisticsUpdateManager(MainTradingController instance,
      Lazy<AccountStatisticsUpdateManager> accountStatisticsUpdateManager) {
    // Stores the Lazy wrapper. The controller must call get() on it to obtain the manager.
    instance.accountStatisticsUpdateManager = accountStatisticsUpdateManager;
  }

  @InjectedFieldSignature("com.cylania.desktop.mainbody.MainTradingController.localDesktopPreferences")
  public static void injectLocalDesktopPreferences(MainTradingController instance,
      LocalDesktopPreferences localDesktopPreferences) {
    instance.localDesktopPreferences = localDesktopPreferences;
  }

  /**
   * The field is named brokerageSessionManager but its type is TwSessionManager. Keep the
   * annotation, the parameter and the field type consistent when changing any of them.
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

  /**
   * The field is named unifiedAccountsManager but holds a UnifiedAccountsController. The signature
   * string follows the field name, not the type.
   */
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
    // The value is stored as given, so a null from the provider ends up in the field without any
    // check here.
    instance.indicators = indicators;
  }
}
