/*
 * Builds the desktop application's object graph with Dagger providers and hands out finished
 * services and views. The outer class holds providers that are shared across the whole app: local
 * preferences, the app session, platform details, JavaFX host services and sound effects. The
 * inner TwConfigImpl builds the providers for the trading session, the settings pages and the
 * follow and trade-publish features, and returns them through the TwConfig getters. initialize6
 * chains the Factory.create calls so that each provider is given the providers it depends on. A
 * getter only calls get() on one of those providers, and that is when the object is actually
 * built.
 */
package com.cylania.desktop.config;
import com.cylania.desktop.DesktopPlatformDetails;
import com.cylania.desktop.account.AccountController;
import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.account.control.CurrentAccountIndicator;
import com.cylania.desktop.appsettings.AccountAccountSettingsView;
import com.cylania.desktop.appsettings.AccountAccountSettingsView_Factory;
import com.cylania.desktop.appsettings.AccountBetaWeightSettingsField;
import com.cylania.desktop.appsettings.AccountBetaWeightSettingsField_Factory;
import com.cylania.desktop.appsettings.AccountPreferenceTableView;
import com.cylania.desktop.appsettings.AccountPreferenceTableView_Factory;
import com.cylania.desktop.appsettings.AccountSettingsView;
import com.cylania.desktop.appsettings.AccountSettingsView_Factory;
import com.cylania.desktop.appsettings.AccountSummaryColumnSettingsView;
import com.cylania.desktop.appsettings.AccountSummaryColumnSettingsView_Factory;
import com.cylania.desktop.appsettings.AppSettingsModule_ProvideSettingsViewsFactory;
import com.cylania.desktop.appsettings.AppSettingsPane;
import com.cylania.desktop.appsettings.AppSettingsPane_Factory;
import com.cylania.desktop.appsettings.ChartSettingsView;
import com.cylania.desktop.appsettings.ChartSettingsView_Factory;
import com.cylania.desktop.appsettings.CommunicationsSettingsView;
import com.cylania.desktop.appsettings.CommunicationsSettingsView_Factory;
import com.cylania.desktop.appsettings.GeneralSettingsView;
import com.cylania.desktop.appsettings.GeneralSettingsView_Factory;
import com.cylania.desktop.appsettings.IexSettingsView;
import com.cylania.desktop.appsettings.IexSettingsView_Factory;
import com.cylania.desktop.appsettings.PlatformDefaultSymbolSettingsField;
import com.cylania.desktop.appsettings.PlatformDefaultSymbolSettingsField_Factory;
import com.cylania.desktop.appsettings.SettingsGroup;
import com.cylania.desktop.appsettings.SoundSettingsView;
import com.cylania.desktop.appsettings.SoundSettingsView_Factory;
import com.cylania.desktop.appsettings.TradeDisplaySettingsOrderEntryStatisticsView;
import com.cylania.desktop.appsettings.TradeDisplaySettingsOrderEntryStatisticsView_Factory;
import com.cylania.desktop.appsettings.TradeDisplaySettingsTopView;
import com.cylania.desktop.appsettings.TradeDisplaySettingsTopView_Factory;
import com.cylania.desktop.appsettings.TradeDisplaySettingsView;
import com.cylania.desktop.appsettings.TradeDisplaySettingsView_Factory;
import com.cylania.desktop.appsettings.TradeFuturesSettingsView;
import com.cylania.desktop.appsettings.TradeFuturesSettingsView_Factory;
import com.cylania.desktop.appsettings.TradeOptionsSettingsView;
import com.cylania.desktop.appsettings.TradeOptionsSettingsView_Factory;
import com.cylania.desktop.appsettings.TradeOrderSettingsView;
import com.cylania.desktop.appsettings.TradeOrderSettingsView_Factory;
import com.cylania.desktop.appsettings.TradeSettingsView;
import com.cylania.desktop.appsettings.TradeSettingsView_Factory;
import com.cylania.desktop.appsettings.TradeStocksSettingsView;
import com.cylania.desktop.appsettings.TradeStocksSettingsView_Factory;
import com.cylania.desktop.appsettings.WatchlistCsvImportView;
import com.cylania.desktop.appsettings.WatchlistCsvImportView_Factory;
import com.cylania.desktop.appsettings.WatchlistListsSettingsView;
import com.cylania.desktop.appsettings.WatchlistListsSettingsView_Factory;
import com.cylania.desktop.appsettings.WatchlistManagementView;
import com.cylania.desktop.appsettings.WatchlistManagementView_Factory;
import com.cylania.desktop.appsettings.WatchlistSettingsView;
import com.cylania.desktop.appsettings.WatchlistSettingsView_Factory;
import com.cylania.desktop.control.quote.QuoteLastIconText;
import com.cylania.desktop.control.quote.QuoteLastIconText_Factory;
import com.cylania.desktop.control.securitypill.QuotePillView;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.follow.FollowController;
import com.cylania.desktop.follow.FollowController_Factory;
import com.cylania.desktop.follow.FollowTradeDetailView;
import com.cylania.desktop.follow.FollowTradeDetailView_Factory;
import com.cylania.desktop.follow.FollowTradesTableView;
import com.cylania.desktop.follow.FollowTradesTableView_Factory;
import com.cylania.desktop.follow.TradePublishHelper;
import com.cylania.desktop.follow.TradePublishHelper_Factory;
import com.cylania.desktop.follow.control.FollowQuoteLastTickCell;
import com.cylania.desktop.follow.control.FollowQuoteLastTickCell_Factory;
import com.cylania.desktop.login.TradingSessionStarter;
import com.cylania.desktop.manager.DesktopSelectedPositionsManager;
import com.cylania.desktop.manager.SoundEffectsManager;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.tastytrade.TastyTradeVideoView;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.net.AppSession;
import com.cylania.pop.PopService;
import com.cylania.profitability.ProfitabilityService;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.service.QuoteService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.tw.model.TwJournalOrderConverter;
import com.cylania.tw.model.TwJournalOrderConverter_Factory;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwSession;
import com.cylania.tw.service.TwCommunicationPreferenceService;
import com.cylania.tw.service.TwCommunicationPreferenceService_Factory;
import com.cylania.tw.service.TwOrderEntryService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.ui.bind.OrderStatusMarketPricingCalculator;
import com.cylania.ui.manager.BrokerageLoginManager;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.function.Supplier;

import javafx.application.HostServices;
import javafx.scene.Node;

import javax.inject.Provider;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.follow.config.TradePublishModule;
import tasty.follow.config.TradePublishModule_ProvideBobPublishServiceFactory;
import tasty.follow.config.TradePublishModule_ProvideFollowFeedPublishServiceFactory;
import tasty.follow.net.FollowHttpClient;
import tasty.follow.net.FollowSession;
import tasty.follow.service.TradePublishService;
import tasty.follow.ui.FollowManager;
import com.cylania.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.position.DeltaEtfEquivalentColumnRender;

/**
 * The provider fields are not final and are never assigned in this class body. TwConfigImpl reads
 * them through DaggerDesktopAppConfig.this. Each factory captures the field's value at the moment
 * create is called, so these fields must already hold their providers when the inner
 * initialization reads them.
 */
public final class DaggerDesktopAppConfig implements DesktopAppConfig {
  private Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  /**
   * The app session provider is passed into more of the settings views, the follow detail view and
   * the pricing calculator than any other dependency.
   */
  private Provider<AppSession> provideAppSessionProvider;

  private Provider<DesktopPlatformDetails> desktopPlatformDetailsProvider;

  private Provider<HostServices> hostServicesProvider;

  private Provider<SoundEffectsManager> soundEffectsManagerProvider;

  /**
   * A non-static inner class, so every instance is tied to one enclosing DaggerDesktopAppConfig
   * and shares that component's app-wide providers. It adds the providers that belong to the
   * trading session and the follow features.
   */
  private final class TwConfigImpl implements TwConfig {
    /**
     * Created together with the inner object. Of the factories wired here, only the Bob publish
     * factory is passed this module instance. The follow-feed publish factory is built without it.
     */
    private final TradePublishModule tradePublishModule = new TradePublishModule();

    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

    private Provider<TwHttpClient> twHttpClientProvider;

    private Provider<TwSessionService> twSessionServiceProvider;

    private Provider<JsonBuilderFactoryImpl> jsonBuilderFactoryImplProvider;

    private Provider<QuoteService> provideQuoteServiceProvider;

    private Provider<FollowSession> followSessionProvider;

    private Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

    private Provider<TwOrderEntryService> twOrderEntryServiceProvider;

    private Provider<OrderEntryManager> orderEntryManagerProvider;

    private Provider<ProfitabilityService> profitabilityServiceProvider;

    private Provider<PopService> popServiceProvider;

    private Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

    private Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

    /**
     * The value provided here is itself a Supplier of RemoteDesktopPreferences. That is one step
     * of indirection beyond the Provider, and it is the form the settings views receive.
     */
    private Provider<Supplier<RemoteDesktopPreferences>> provideRemoteDesktopPreferencesProvider;

    private Provider<OrderEntryController> orderEntryControllerProvider;

    private Provider<AccountShapeView> accountShapeViewProvider;

    private Provider<QuotePillView> quotePillViewProvider;

    private Provider<SymbolSearchField> symbolSearchFieldProvider;

    private Provider<AccountController> accountControllerProvider;

    private Provider<CurrentAccountIndicator> currentAccountIndicatorProvider;

    private Provider<PlatformDefaultSymbolSettingsField> platformDefaultSymbolSettingsFieldProvider;

    private Provider<GeneralSettingsView> generalSettingsViewProvider;

    private Provider<AccountPreferenceTableView> accountPreferenceTableViewProvider;

    private Provider<AccountBetaWeightSettingsField> accountBetaWeightSettingsFieldProvider;

    private Provider<AccountAccountSettingsView> accountAccountSettingsViewProvider;

    private Provider<AccountSummaryColumnSettingsView> accountSummaryColumnSettingsViewProvider;

    private Provider<AccountSettingsView> accountSettingsViewProvider;

    private Provider<TradeDisplaySettingsTopView> tradeDisplaySettingsTopViewProvider;

    private Provider<TradeDisplaySettingsOrderEntryStatisticsView> tradeDisplaySettingsOrderEntryStatisticsViewProvider;

    private Provider<TradeDisplaySettingsView> tradeDisplaySettingsViewProvider;

    private Provider<TradeOrderSettingsView> tradeOrderSettingsViewProvider;

    private Provider<TradeStocksSettingsView> tradeStocksSettingsViewProvider;

    private Provider<TradeOptionsSettingsView> tradeOptionsSettingsViewProvider;

    private Provider<TradeFuturesSettingsView> tradeFuturesSettingsViewProvider;

    private Provider<TradeSettingsView> tradeSettingsViewProvider;

    private Provider<WatchlistManagementView> watchlistManagementViewProvider;

    private Provider<WatchlistCsvImportView> watchlistCsvImportViewProvider;

    private Provider<WatchlistListsSettingsView> watchlistListsSettingsViewProvider;

    private Provider<WatchlistSettingsView> watchlistSettingsViewProvider;

    private Provider<ChartSettingsView> chartSettingsViewProvider;

    private Provider<TwCommunicationPreferenceService> twCommunicationPreferenceServiceProvider;

    private Provider<CommunicationsSettingsView> communicationsSettingsViewProvider;

    private Provider<SoundSettingsView> soundSettingsViewProvider;

    private Provider<IexSettingsView> iexSettingsViewProvider;

    /**
     * Maps each SettingsGroup to a provider of a JavaFX Node. The map holds providers rather than
     * built nodes, so a settings page is only built when someone calls get() on its entry.
     */
    private Provider<Map<SettingsGroup, Provider<? extends Node>>> provideSettingsViewsProvider;

    private Provider<AppSettingsPane> appSettingsPaneProvider;

    private Provider<FollowController> followControllerProvider;

    private Provider<QuoteLastIconText> quoteLastIconTextProvider;

    private Provider<FollowQuoteLastTickCell> followQuoteLastTickCellProvider;

    private Provider<FollowTradesTableView> followTradesTableViewProvider;

    private Provider<FollowTradeDetailView> followTradeDetailViewProvider;

    private Provider<TwJournalOrderConverter> twJournalOrderConverterProvider;

    /**
     * Two providers share the type TradePublishService, so they are told apart only by their field
     * and the factory that fills them. TradePublishHelper receives the Bob one first and the
     * follow-feed one second.
     */
    private Provider<TradePublishService> provideBobPublishServiceProvider;

    private Provider<TradePublishService> provideFollowFeedPublishServiceProvider;

    private Provider<TradePublishHelper> tradePublishHelperProvider;

    /**
     * Fills in the settings-view, follow and trade-publish providers. It reads many fields it does
     * not assign itself, such as symbolSearchFieldProvider, accountControllerProvider,
     * followManagerProvider and followHttpClientProvider. Each argument is evaluated when create
     * is called, so those fields must be set before this method runs. Inside the method, the order
     * also matters: every provider is assigned before the later lines that pass it on.
     */
    private void initialize6() {
      // Built before generalSettingsViewProvider because the general page takes this field as its
      // last dependency.
      this.platformDefaultSymbolSettingsFieldProvider =
          PlatformDefaultSymbolSettingsField_Factory.create(provideRemoteDesktopPreferencesProvider,
              symbolSearchFieldProvider);
      this.generalSettingsViewProvider =
          GeneralSettingsView_Factory.create(provideRemoteDesktopPreferencesProvider,
              DaggerDesktopAppConfig.this.provideAppSessionProvider,
              DaggerDesktopAppConfig.this.desktopPreferencesProvider, provideQuoteServiceProvider,
              platformDefaultSymbolSettingsFieldProvider);
      // The account table, beta-weight field and column-settings providers feed the account page
      // in steps. The table and beta-weight field go into accountAccountSettingsView, and that
      // view plus the column settings go into accountSettingsView.
      this.accountPreferenceTableViewProvider =
          AccountPreferenceTableView_Factory.create(accountControllerProvider,
              currentAccountIndicatorProvider, accountShapeViewProvider, bouleColumnMetaFactoryProvider);
      this.accountBetaWeightSettingsFieldProvider =
          AccountBetaWeightSettingsField_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider,
              symbolSearchFieldProvider);
      this.accountAccountSettingsViewProvider =
          AccountAccountSettingsView_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider,
              accountPreferenceTableViewProvider, accountBetaWeightSettingsFieldProvider);
      this.accountSummaryColumnSettingsViewProvider =
          AccountSummaryColumnSettingsView_Factory.create(provideRemoteDesktopPreferencesProvider,
              bouleColumnMetaFactoryProvider);
      this.accountSettingsViewProvider =
          AccountSettingsView_Factory.create(accountAccountSettingsViewProvider,
              provideRemoteDesktopPreferencesProvider, accountSummaryColumnSettingsViewProvider,
              bouleColumnMetaFactoryProvider);
      // The trade settings page is assembled in the same way. The display top view and order-entry
      // statistics view form the display view, and that view plus the order, stocks, options and
      // futures views form TradeSettingsView.
      this.tradeDisplaySettingsTopViewProvider =
          TradeDisplaySettingsTopView_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider);
      this.tradeDisplaySettingsOrderEntryStatisticsViewProvider =
          TradeDisplaySettingsOrderEntryStatisticsView_Factory.create(provideRemoteDesktopPreferencesProvider);
      this.tradeDisplaySettingsViewProvider =
          TradeDisplaySettingsView_Factory.create(tradeDisplaySettingsTopViewProvider,
              tradeDisplaySettingsOrderEntryStatisticsViewProvider);
      this.tradeOrderSettingsViewProvider =
          TradeOrderSettingsView_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider);
      this.tradeStocksSettingsViewProvider =
          TradeStocksSettingsView_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider);
      this.tradeOptionsSettingsViewProvider =
          TradeOptionsSettingsView_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider);
      this.tradeFuturesSettingsViewProvider =
          TradeFuturesSettingsView_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider);
      this.tradeSettingsViewProvider =
          TradeSettingsView_Factory.create(tradeDisplaySettingsViewProvider,
              tradeOrderSettingsViewProvider, tradeStocksSettingsViewProvider,
              tradeOptionsSettingsViewProvider, tradeFuturesSettingsViewProvider);
      // The management and CSV import views share nestedWatchlistsManagerProvider. Both are
      // combined into the lists view, which in turn becomes part of WatchlistSettingsView.
      this.watchlistManagementViewProvider =
          WatchlistManagementView_Factory.create(provideQuoteServiceProvider, nestedWatchlistsManagerProvider, symbolSearchFieldProvider, quotePillViewProvider);
      this.watchlistCsvImportViewProvider =
          WatchlistCsvImportView_Factory.create(nestedWatchlistsManagerProvider);
      this.watchlistListsSettingsViewProvider =
          WatchlistListsSettingsView_Factory.create(watchlistManagementViewProvider, watchlistCsvImportViewProvider);
      this.watchlistSettingsViewProvider =
          WatchlistSettingsView_Factory.create(provideRemoteDesktopPreferencesProvider, watchlistListsSettingsViewProvider, bouleColumnMetaFactoryProvider);
      this.chartSettingsViewProvider =
          ChartSettingsView_Factory.create(provideRemoteDesktopPreferencesProvider);
      // SingleCheck caches the first value the wrapped factory returns, so every later get()
      // reuses one TwCommunicationPreferenceService. The settings providers without this wrapper
      // add no caching here, and each of their get() calls is answered by the factory itself.
      this.twCommunicationPreferenceServiceProvider = SingleCheck.provider(TwCommunicationPreferenceService_Factory.create(twHttpClientProvider, jsonBuilderFactoryImplProvider));
      // Passes through a raw Provider to change the generic type from DesktopTwSession to
      // TwSession. No runtime type check happens at this cast.
      this.communicationsSettingsViewProvider =
          CommunicationsSettingsView_Factory.create(twCommunicationPreferenceServiceProvider, (Provider<TwSession>) (Provider) provideDesktopTwSessionProvider);
      this.soundSettingsViewProvider =
          SoundSettingsView_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider,
              DaggerDesktopAppConfig.this.soundEffectsManagerProvider);
      this.iexSettingsViewProvider = IexSettingsView_Factory.create(DaggerDesktopAppConfig.this.hostServicesProvider);
      // The eight page providers are passed in a fixed order: general, account, trade, watchlist,
      // chart, communications, sound, IEX. The factory builds the map from them. SingleCheck means
      // the map is built once and then shared.
      this.provideSettingsViewsProvider =
          SingleCheck.provider(AppSettingsModule_ProvideSettingsViewsFactory.create(generalSettingsViewProvider, accountSettingsViewProvider, tradeSettingsViewProvider, watchlistSettingsViewProvider, chartSettingsViewProvider, communicationsSettingsViewProvider, soundSettingsViewProvider, iexSettingsViewProvider));
      // Not cached, so the pane is handed the shared map provider rather than the map itself.
      this.appSettingsPaneProvider = AppSettingsPane_Factory.create(provideSettingsViewsProvider);
      // followManagerProvider is declared further down. Java allows that, but the field must hold
      // its provider before this line runs, or the factory captures null. FollowController is
      // cached, so the trades table and detail view share one controller.
      this.followControllerProvider = SingleCheck.provider(FollowController_Factory.create(followManagerProvider));
      // The chain goes from the quote service to the last-price icon text, then to the tick cell,
      // then to the trades table. Each step receives the provider of the step before it.
      this.quoteLastIconTextProvider = QuoteLastIconText_Factory.create(provideQuoteServiceProvider);
      this.followQuoteLastTickCellProvider = FollowQuoteLastTickCell_Factory.create(quoteLastIconTextProvider);
      this.followTradesTableViewProvider = FollowTradesTableView_Factory.create(followControllerProvider, followQuoteLastTickCellProvider);
      this.followTradeDetailViewProvider =
          FollowTradeDetailView_Factory.create(followControllerProvider,
              orderEntryManagerProvider, orderEntryControllerProvider,
              DaggerDesktopAppConfig.this.provideAppSessionProvider);
      // The journal order converter is cached and shared by both publish services below. Its
      // inputs are platform details from the outer component and the order entry service.
      this.twJournalOrderConverterProvider = SingleCheck.provider(TwJournalOrderConverter_Factory.create(DaggerDesktopAppConfig.this.desktopPlatformDetailsProvider, twOrderEntryServiceProvider));
      // Uses the follow HTTP client, the JSON builder factory and the shared converter. Unlike the
      // follow-feed factory on the next line, this one also takes tradePublishModule.
      this.provideBobPublishServiceProvider = SingleCheck.provider(TradePublishModule_ProvideBobPublishServiceFactory.create(tradePublishModule, followHttpClientProvider, jsonBuilderFactoryImplProvider, twJournalOrderConverterProvider));
      this.provideFollowFeedPublishServiceProvider = SingleCheck.provider(TradePublishModule_ProvideFollowFeedPublishServiceFactory.create(followHttpClientProvider, jsonBuilderFactoryImplProvider, twJournalOrderConverterProvider));
      // The helper is cached, so one instance holds both publish services. It also holds the
      // strategy detection, profitability, POP, quote and follow session providers.
      this.tradePublishHelperProvider =
          SingleCheck.provider(TradePublishHelper_Factory.create(provideBobPublishServiceProvider, provideFollowFeedPublishServiceProvider, strategyPlayDetectionServiceProvider, profitabilityServiceProvider, popServiceProvider, provideQuoteServiceProvider, followSessionProvider));
    }

    private Provider<FollowHttpClient> followHttpClientProvider;

    private Provider<FollowManager> followManagerProvider;

    /**
     * Only read by getDesktopSelectedPositionsManager, and it is not assigned in initialize6.
     */
    private Provider<DesktopSelectedPositionsManager> desktopSelectedPositionsManagerProvider;

    /**
     * The return type is AppTwSession, and the value comes from the DesktopTwSession provider. The
     * same provider is cast to TwSession for the communications view.
     */
    @Override
    public AppTwSession getTwSession() {
      return provideDesktopTwSessionProvider.get();
    }

    @Override
    public TwSessionService getTwSessionService() {
      return twSessionServiceProvider.get();
    }

    @Override
    public DeltaEtfEquivalentColumnRender.Factory getDeltaEtfEquivalentFactory() {
      return factoryProvider.get();
    }

    @Override
    public QuoteService getQuoteService() {
      return provideQuoteServiceProvider.get();
    }

    /**
     * The value returned as a BrokerageLoginManager comes from desktopTwLoginManagerProvider.
     */
    @Override
    public BrokerageLoginManager getBrokerageLoginManager() {
      return desktopTwLoginManagerProvider.get();
    }

    @Override
    public OrderEntryController getOrderEntryController() {
      return orderEntryControllerProvider.get();
    }

    @Override
    public ActiveTraderController getActiveTraderController() {
      return activeTraderControllerProvider.get();
    }

    @Override
    public UnifiedAccountsController getUnifiedAccountsManager() {
      return unifiedAccountsControllerProvider.get();
    }

    /**
     * Unlike the other getters, this one calls a method instead of a provider field, so the
     * starter is obtained through userTradingSessionStarter() on every call.
     */
    @Override
    public TradingSessionStarter getTradingSessionStarter() {
      return userTradingSessionStarter();
    }

    /**
     * Builds a new calculator on every call rather than caching one. It pulls the current app
     * session, run loop and quote service from their providers at that moment.
     */
    @Override
    public OrderStatusMarketPricingCalculator createOrderStatusMarketPricingCalculator() {
      return new OrderStatusMarketPricingCalculator(DaggerDesktopAppConfig.this.provideAppSessionProvider.get(), provideRunLoopProvider.get(), provideQuoteServiceProvider.get());
    }

    @Override
    public DesktopSelectedPositionsManager getDesktopSelectedPositionsManager() {
      return desktopSelectedPositionsManagerProvider.get();
    }

    /**
     * Fills the injectable members of a TastyTradeVideoView that already exists, instead of
     * creating one. The work is delegated to injectTastyTradeVideoView.
     */
    @Override
    public void inject(TastyTradeVideoView tastyTradeVideoView) {
      injectTastyTradeVideoView(tastyTradeVideoView);
    }
  }

}
