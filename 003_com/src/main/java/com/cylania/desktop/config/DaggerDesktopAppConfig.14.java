/*
 * Builds the desktop trading application's object graph out of Dagger providers, each one a recipe
 * that a view or service uses to get its collaborators. The outer component holds application-wide
 * providers such as preferences, the event bus, the window, executors and the run loop. The inner
 * AdminConfigImpl holds providers built on the Tw session, HTTP client and trading services. Its
 * initialize5 chains factories from services to managers, controllers, views and whole panels,
 * ending in the main trading view, order-status actions and settings screens. Every create call
 * takes the provider a field holds at that moment, so fields must be assigned before they are
 * passed on.
 */
package com.cylania.desktop.config;
import com.cylania.desktop.account.AccountController_Factory;
import com.cylania.desktop.account.AccountsTableView_Factory;
import com.cylania.desktop.account.control.CurrentAccountIndicator_Factory;
import com.cylania.desktop.accounthistory.AccountHistoryView_Factory;
import com.cylania.desktop.accounthistory.DesktopTransactionController_Factory;
import com.cylania.desktop.accounthistory.TransactionHeader_Factory;
import com.cylania.desktop.accounthistory.TransactionTableView_Factory;
import com.cylania.desktop.accounthistory.TransactionView_Factory;
import com.cylania.desktop.accounthistory.YearToDateSummaryView_Factory;
import com.cylania.desktop.appsettings.AccountAccountSettingsView_Factory;
import com.cylania.desktop.appsettings.AccountBetaWeightSettingsField_Factory;
import com.cylania.desktop.appsettings.AccountPreferenceTableView_Factory;
import com.cylania.desktop.appsettings.GeneralSettingsView_Factory;
import com.cylania.desktop.appsettings.PlatformDefaultSymbolSettingsField_Factory;
import com.cylania.desktop.control.SelectedSecurityText_Factory;
import com.cylania.desktop.control.order.ComplexOrderStatusNode_CustomOrderStatusView_Factory;
import com.cylania.desktop.control.order.OrderStatusView_Factory;
import com.cylania.desktop.control.orderchain.DescriptionCell_Factory;
import com.cylania.desktop.control.orderchain.OrderChainsController_Factory;
import com.cylania.desktop.control.orderchain.OrderChainsSidebarView_Factory;
import com.cylania.desktop.control.orderchain.OrderChainsSnapshotStage_Factory;
import com.cylania.desktop.control.orderchain.OrderChainsTableView_Factory;
import com.cylania.desktop.control.position.PositionView;
import com.cylania.desktop.control.positiondetail.PositionDetailController_Factory;
import com.cylania.desktop.control.positiondetail.PositionDetailView_Factory;
import com.cylania.desktop.control.positiondetail.control.PositionDetailTableView_Factory;
import com.cylania.desktop.control.quotealert.QuoteAlertFormView_Factory;
import com.cylania.desktop.control.quotealert.QuoteAlertsTab_Factory;
import com.cylania.desktop.control.recentsymbol.RecentSymbolView_Factory;
import com.cylania.desktop.control.statusheader.StatusHeaderView_Factory;
import com.cylania.desktop.control.symboldetail.SymbolDetailView_Factory;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.control.watchlist.WatchlistControllerFactory_Factory;
import com.cylania.desktop.control.watchlist.WatchlistSidebarView_Factory_Factory;
import com.cylania.desktop.control.watchlist.WatchlistTableView_Factory;
import com.cylania.desktop.control.watchlist.WatchlistView_Factory_Factory;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.mainbody.CenterHeader;
import com.cylania.desktop.mainbody.CenterPanel_Factory;
import com.cylania.desktop.mainbody.MainBodyContainer_Factory;
import com.cylania.desktop.mainbody.MainTradingController;
import com.cylania.desktop.mainbody.MainTradingView_Factory;
import com.cylania.desktop.mainbody.SymbolSearch;
import com.cylania.desktop.mainbody.sidebar.AttachedLeftSidebar_Factory;
import com.cylania.desktop.mainbody.sidebar.AttachedRightSidebarHeader_Factory;
import com.cylania.desktop.mainbody.sidebar.AttachedRightSidebar_Factory;
import com.cylania.desktop.mainbody.sidebar.Logo_Factory;
import com.cylania.desktop.mainbody.sidebar.RightSidebarBody_Factory;
import com.cylania.desktop.mainbody.sidebar.RightSidebarController;
import com.cylania.desktop.mainbody.sidebar.SymbolOverviewTab_Factory;
import com.cylania.desktop.mainbody.sidebar.detached.DetachedRightSidebarHeader_Factory;
import com.cylania.desktop.mainbody.sidebar.detached.DetachedSidebarPopup_Factory;
import com.cylania.desktop.mainbody.sidebar.detached.DetachedSidebar_Factory;
import com.cylania.desktop.manager.DesktopSelectedPositionsManager_Factory;
import com.cylania.desktop.manager.MarketTimeManager;
import com.cylania.desktop.manager.ReconnectManager_Factory;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.manager.SoundEffectsManager;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.messagecenter.MessageCenterController_Factory;
import com.cylania.desktop.messagecenter.MessageCenterNotifier_Factory;
import com.cylania.desktop.news.ExternalNewsView_Factory;
import com.cylania.desktop.news.FundamentalsView_Factory;
import com.cylania.desktop.orderhistory.OrderHistoryMiniController_Factory;
import com.cylania.desktop.orderhistory.OrderHistoryMiniView_Factory;
import com.cylania.desktop.orderhistory.control.SymbolFilterToggleText_Factory;
import com.cylania.desktop.orderhistory.model.OrderStatusStateFilterWrapper_Factory;
import com.cylania.desktop.orderhistory.model.OrderStatusesManager_Factory;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.tastytrade.TastyTradeRightSidebar_Factory;
import com.cylania.desktop.trade.DesktopOrderStatusManagementController_Factory;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.control.OrderLegActionsContextMenu_Factory;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlEntryTableContainer_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlEntryTable_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlEntryTable_RowFactory_Impl;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlEntryTable_Row_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlPanelContainerView_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlSettingsView_Factory;
import com.cylania.desktop.trade.curve.manager.AnalysisManager;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.manager.DesktopComplexOrderManagerCallbacks_Factory;
import com.cylania.desktop.tw.manager.DesktopTwStreamerManager;
import com.cylania.dxchart.DxChartEventBus;
import com.cylania.dxchart.MainDxChart_Factory;
import com.cylania.dxchart.MiniDxChartCollapsiblePanel_Factory;
import com.cylania.dxchart.MiniDxChart_Factory;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.net.AppSession;
import com.cylania.net.JsonArrayResponseConverter;
import com.cylania.preference.PreferenceManager;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.runtime.net.OkHttpClientImpl;
import com.cylania.service.QuoteService;
import com.cylania.tastytrade.TastytradeStreamService_Factory;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.AccountService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderStatusService;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwSession;
import com.cylania.tw.orderchain.OrderChainService;
import com.cylania.tw.service.TwComplexOrderEntryService;
import com.cylania.tw.service.TwComplexOrderStatusService;
import com.cylania.tw.service.TwFundamentalsService_Factory;
import com.cylania.tw.service.TwOrderStatusService;
import com.cylania.tw.service.TwTransactionService_Factory;
import com.cylania.tw.streamer.OrderChainMessageHandler;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.MessageToCustomerMonitor_Factory;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.ui.manager.QuoteAlertsManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.DoughLoggerFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

import javafx.application.HostServices;
import javafx.stage.Window;

import javax.inject.Provider;
import tasty.desktop.chart.GridChartView_Factory;
import tasty.desktop.chart.GridChart_Factory;
import tasty.desktop.chart.TastychartsContainerView_Factory;
import tasty.desktop.chart.TastychartsEmbeddedView_Factory;
import tasty.desktop.chart.TastychartsPopup_Factory;
import tasty.desktop.jmx.JvmPerformanceStage_Factory;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.trade.crypto.SharedCryptoTradingController;
import tasty.iexclient.IexClient_Factory;
import tasty.iexclient.IexNewsService_Factory;
import com.cylania.runloop.RunLoop;
import tasty.tw.tradedeskadmin.AdminConfig;
import tasty.tw.tradedeskadmin.AdminModule;
import tasty.ui.AccountTableManager_Factory;
import tasty.ui.RecentSymbolsManager;
import tasty.ui.WatchlistPaginatedColumnsManager_Factory;
import tasty.ui.WatchlistTableManager_Factory;
import tasty.ui.account.AccountTablePaginatedColumnsManager_Factory;
import tasty.ui.account.BrokerageAlertManager;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.accounthistory.SelectedTransactionsManager_Factory;
import tasty.ui.accounthistory.SelectedYearToDateSummaryManager_Factory;
import tasty.ui.accounthistory.TransactionManager_Factory;
import tasty.ui.accounthistory.TransactionPaginatedColumnsManager_Factory;
import tasty.ui.accounthistory.YearToDatePaginatedColumnsManager_Factory;
import tasty.ui.accounthistory.YearToDateSummaryManager_Factory;
import tasty.ui.accounthistory.YearToDateTableManager_Factory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.news.NewsManager_Factory;
import tasty.ui.orderchains.OrderChainsStatisticsUpdater;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.complex.ComplexOrderManager_Factory;
import tasty.ui.orderstatus.CancelOrdersManager_Factory;
import tasty.ui.orderstatus.ComplexOrderStatusManager_Factory;
import tasty.ui.orderstatus.ManageOrderStatusActionMenuFactory_Factory;
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

/**
 * Component implementing DesktopAppConfig. Its fields are the application-wide providers, and the
 * inner AdminConfigImpl reads them through DaggerDesktopAppConfig.this. Every inner binding
 * therefore draws on this one set of outer providers rather than its own copies.
 */
public final class DaggerDesktopAppConfig implements DesktopAppConfig {
  /**
   * Local preference source handed to the main chart, grid chart, tastycharts views, center panel
   * and general settings view. It is distinct from the remote preferences supplier held by the
   * inner class.
   */
  private Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  /**
   * Event bus shared by the main and grid charts, watchlist controller factory, watchlist table
   * and sidebar views, and center panel.
   */
  private Provider<DesktopEventBus> desktopEventBusProvider;

  private Provider<AppSession> provideAppSessionProvider;

  private Provider<TwEnvironment> providesTwEnvironmentProvider;

  /**
   * HostServices is the JavaFX handle to host-platform services such as showDocument. Here only
   * ExternalNewsView and Logo receive it.
   */
  private Provider<HostServices> hostServicesProvider;

  /**
   * Run loop passed to every paginated column manager, the order-status filter, the news manager
   * and the order chains controller.
   */
  private Provider<RunLoop> provideRunLoopProvider;

  private Provider<DoughLoggerFactory> provideDoughLoggerFactoryProvider;

  private Provider<AsyncTaskService> asyncTaskServiceProvider;

  /**
   * Scheduled executor; in this wiring only JvmPerformanceStage receives it.
   */
  private Provider<ScheduledExecutorService> provideScheduledExecutorServiceProvider;

  /**
   * Background executor given to the main, grid and mini charts. It is kept separate from the
   * scheduled executor above.
   */
  private Provider<ExecutorService> provideBackgroundExecutorServiceProvider;

  private Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private Provider<DxChartEventBus> dxChartEventBusProvider;

  /**
   * JavaFX window provider. MessageCenterNotifier is built from it together with the desktop Tw
   * session.
   */
  private Provider<Window> windowProvider;

  private Provider<SoundEffectsManager> soundEffectsManagerProvider;

  private Provider<MarketTimeManager> marketTimeManagerProvider;

  /**
   * Non-static inner class, so its statements can reach the outer providers through
   * DaggerDesktopAppConfig.this. Its fields hold providers for the Tw session, HTTP and JSON
   * plumbing, trading services and the managers and controllers that the views built in
   * initialize5 depend on.
   */
  private final class AdminConfigImpl implements AdminConfig {
    /**
     * App Tw session provider. Through a double cast via raw Provider it also serves where a
     * Provider<TradeSession> is required: the order history controller, order chain description
     * cells, snapshot stage and table view. One provider thus backs both types.
     */
    private Provider<AppTwSession> provideAppTwSessionProvider;

    private Provider<OkHttpClientImpl> okHttpClientImplProvider;

    private Provider<TwSession> provideTwSessionProvider;

    /**
     * Converter for single JSON object responses; given to IexClient and TastytradeStreamService.
     */
    private Provider<JsonResponseConverterImpl> jsonResponseConverterImplProvider;

    /**
     * Converter for JSON array responses; given to IexClient alongside the object converter.
     */
    private Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider;

    /**
     * HTTP client shared by the transaction service and IexClient.
     */
    private Provider<TwHttpClient> twHttpClientProvider;

    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

    private Provider<QuoteService> provideQuoteServiceProvider;

    private Provider<DxQuoteStreamer> provideQuoteStreamerProvider;

    private Provider<FuturesContractHelper.Wrapped> wrappedProvider;

    private Provider<PreferenceManager> preferenceManagerProvider;

    private Provider<TwComplexOrderEntryService> twComplexOrderEntryServiceProvider;

    /**
     * Passed to OrderStatusesManager after a cast to Provider<OrderStatusService>. Java generics
     * are invariant, so a provider of the Tw type does not match the wider type without it.
     */
    private Provider<TwOrderStatusService> twOrderStatusServiceProvider;

    /**
     * Selected-accounts manager read by the account controller, account table manager, order
     * statuses manager, cancel orders manager, order chains controller and main body container.
     */
    private Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

    private Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

    private Provider<TwComplexOrderStatusService> twComplexOrderStatusServiceProvider;

    private Provider<AccountService> provideThrottledAccountServiceProvider;

    private Provider<OrderEntryService> provideOrderEntryServiceProvider;

    private Provider<OrderStatusesMonitor> provideOrderStatusesMonitorProvider;

    private Provider<OrderEntryManager> orderEntryManagerProvider;

    private Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

    private Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider;

    private Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider;

    private Provider<UnderlyingPositionEntriesMapManager> provideUnderlyingPositionEntriesMapManagerProvider;

    private Provider<BrokerageAlertManager> brokerageAlertManagerProvider;

    private Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

    private Provider<UnifiedAccountsController> unifiedAccountsControllerProvider;

    private Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

    private Provider<DesktopTwStreamerManager> desktopTwStreamerManagerProvider;

    /**
     * The provider yields a Supplier rather than the preferences themselves, so each consumer gets
     * a handle it can query later. Watchlists, position detail, order history, symbol overview,
     * recent symbols and settings views all take it.
     */
    private Provider<Supplier<RemoteDesktopPreferences>> provideRemoteDesktopPreferencesProvider;

    private Provider<AnalysisManager> analysisManagerProvider;

    private Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider;

    private Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider;

    private Provider<OrderEntryController> orderEntryControllerProvider;

    private Provider<RecentSymbolsManager> recentSymbolsManagerProvider;

    private Provider<SelectedSecurityController> selectedSecurityControllerProvider;

    private Provider<RightSidebarController> rightSidebarControllerProvider;

    private Provider<QuoteAlertsManager> quoteAlertsManagerProvider;

    private Provider<MainTradingController> mainTradingControllerProvider;

    /**
     * Active-futures source; in this method only the grid chart view receives it.
     */
    private Provider<SymbolSearchField.ActiveFutures> activeFuturesProvider;

    private Provider<SymbolSearch> symbolSearchProvider;

    private Provider<CenterHeader> centerHeaderProvider;

    private Provider<CurveController> curveControllerProvider;

    private Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

    private Provider<OrderChainService> orderChainServiceProvider;

    private Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider;

    private Provider<OrderChainsStatisticsUpdater> orderChainsStatisticsUpdaterProvider;

    private Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

    /**
     * Position view provider handed to the center panel together with the other center tabs.
     */
    private Provider<PositionView> positionViewProvider;

    /**
     * Assigns the providers for account history, watchlists, charts, sidebars, news, order-status
     * actions and settings. Statements run in dependency order: a provider is created before any
     * later statement passes it to another factory. For example, messageCenterNotifierProvider
     * comes first because the main chart and the message center controller are built from it.
     * Reordering could hand a still-null field to a factory.
     */
    private void initialize5(final AdminModule adminModuleParam) {
      // SingleCheck caches the first instance it returns without locking. DoubleCheck, used
      // further down, locks while creating. The notifier is therefore reused by every consumer
      // that gets it from this provider.
      this.messageCenterNotifierProvider = SingleCheck.provider(MessageCenterNotifier_Factory.create(DaggerDesktopAppConfig.this.windowProvider, provideDesktopTwSessionProvider));

      // Not wrapped in a caching provider, so each get builds a separate main chart. It combines
      // the security selection, chart factory, positions, working orders and order entry with
      // preferences and the remote preferences supplier.
      this.mainDxChartProvider = MainDxChart_Factory.create(selectedSecurityControllerProvider, providesDxStudyChartFactoryProvider, DaggerDesktopAppConfig.this.dxChartEventBusProvider, DaggerDesktopAppConfig.this.desktopPreferencesProvider, DaggerDesktopAppConfig.this.provideBackgroundExecutorServiceProvider, messageCenterNotifierProvider, DaggerDesktopAppConfig.this.desktopEventBusProvider, DaggerDesktopAppConfig.this.soundEffectsManagerProvider, unifiedAccountsManagerProvider, provideUnderlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider, orderEntryControllerProvider, provideOrderEntryServiceProvider, provideRemoteDesktopPreferencesProvider, preferenceManagerProvider, warningCancelOrderServiceProvider);

      // The raw (Provider) cast lets the factory's provider be stored in the field's declared
      // type. The transaction service is built on the shared HTTP client.
      this.twTransactionServiceProvider = SingleCheck.provider((Provider) TwTransactionService_Factory.create(twHttpClientProvider));

      // Has no inputs. The cached instance is the one object shared by the transaction manager,
      // controller and table view, so all three see the same selection.
      this.selectedTransactionsManagerProvider = SingleCheck.provider((Provider) SelectedTransactionsManager_Factory.create());

      // Paginated column managers always take the same triple: the run loop, column meta factory
      // and column text bundle factory. The year-to-date, watchlist and account table column
      // managers repeat this pattern.
      this.transactionPaginatedColumnsManagerProvider = SingleCheck.provider((Provider) TransactionPaginatedColumnsManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider));

      // Depends on the service, selection manager and column manager created just above, which is
      // why it follows them. It also takes the async task service, app session and logger factory.
      this.transactionManagerProvider = SingleCheck.provider((Provider) TransactionManager_Factory.create(twTransactionServiceProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider, provideAppTwSessionProvider, selectedTransactionsManagerProvider, DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider, transactionPaginatedColumnsManagerProvider));

      // Cached controller built from the same selection and transaction managers, plus the app
      // session.
      this.desktopTransactionControllerProvider = SingleCheck.provider(DesktopTransactionController_Factory.create(selectedTransactionsManagerProvider, transactionManagerProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider));

      // Views are left unscoped, so each get constructs a fresh table view over the shared
      // controller and managers.
      this.transactionTableViewProvider = TransactionTableView_Factory.create(desktopTransactionControllerProvider, transactionManagerProvider, selectedTransactionsManagerProvider);

      // The header also takes the account combo box and symbol search field providers used
      // elsewhere for account and symbol input.
      this.transactionHeaderProvider = TransactionHeader_Factory.create(desktopTransactionControllerProvider, transactionManagerProvider, accountComboBoxProvider, symbolSearchFieldProvider);

      // Combines the manager, table view and header into the transaction view that
      // AccountHistoryView embeds.
      this.transactionViewProvider = TransactionView_Factory.create(transactionManagerProvider, transactionTableViewProvider, transactionHeaderProvider);

      // Start of the year-to-date chain. It runs from the selection manager to the summary
      // manager, then the table manager, then the view, each step taking the one before.
      this.selectedYearToDateSummaryManagerProvider = SingleCheck.provider((Provider) SelectedYearToDateSummaryManager_Factory.create(DaggerDesktopAppConfig.this.asyncTaskServiceProvider));

      // Uses the app Tw session and async task service to back the year-to-date summary, reading
      // the cached selection manager above.
      this.yearToDateSummaryManagerProvider = SingleCheck.provider((Provider) YearToDateSummaryManager_Factory.create(DaggerDesktopAppConfig.this.asyncTaskServiceProvider, selectedYearToDateSummaryManagerProvider, provideAppTwSessionProvider));

      // Same column-manager recipe as for transactions, with a separate cached instance for the
      // year-to-date table.
      this.yearToDatePaginatedColumnsManagerProvider = SingleCheck.provider((Provider) YearToDatePaginatedColumnsManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider));

      // Joins the summary manager and its column manager; both must already be assigned.
      this.yearToDateTableManagerProvider = SingleCheck.provider((Provider) YearToDateTableManager_Factory.create(DaggerDesktopAppConfig.this.asyncTaskServiceProvider, yearToDateSummaryManagerProvider, yearToDatePaginatedColumnsManagerProvider));

      // View over the table manager, with the account combo box for choosing the account.
      this.yearToDateSummaryViewProvider = YearToDateSummaryView_Factory.create(yearToDateTableManagerProvider, accountComboBoxProvider, bouleColumnMetaFactoryProvider);

      // Pairs the transaction and year-to-date views; the center panel receives this provider.
      this.accountHistoryViewProvider = AccountHistoryView_Factory.create(transactionViewProvider, yearToDateSummaryViewProvider);

      // Unlike the transaction and year-to-date column managers, this one and the table manager
      // below are not cached. Each get produces a new instance.
      this.watchlistPaginatedColumnsManagerProvider = (Provider) WatchlistPaginatedColumnsManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider);

      // Builds on quotes, nested watchlists and the uncached column manager above.
      this.watchlistTableManagerProvider = (Provider) WatchlistTableManager_Factory.create(DaggerDesktopAppConfig.this.asyncTaskServiceProvider, provideQuoteServiceProvider, watchlistPaginatedColumnsManagerProvider, nestedWatchlistsManagerProvider);

      // Cached controller factory shared by the watchlist view factory and the watchlist sidebar
      // view factory, so both take controllers from one factory instance.
      this.watchlistControllerFactoryProvider = SingleCheck.provider(WatchlistControllerFactory_Factory.create(provideRemoteDesktopPreferencesProvider, provideQuoteServiceProvider, selectedSecurityControllerProvider, nestedWatchlistsManagerProvider, provideTwSessionProvider, wrappedProvider, withHaltedProvider, DaggerDesktopAppConfig.this.desktopEventBusProvider, bouleColumnMetaFactoryProvider, watchlistTableManagerProvider));

      // Table view over the selected-security controller, event bus and position helper.
      this.watchlistTableViewProvider = WatchlistTableView_Factory.create(selectedSecurityControllerProvider, DaggerDesktopAppConfig.this.desktopEventBusProvider, positionHelperProvider);

      // Cached WatchlistView factory stored as factoryProvider8. The center panel receives it.
      this.factoryProvider8 = SingleCheck.provider(WatchlistView_Factory_Factory.create(watchlistControllerFactoryProvider, symbolSearchFieldProvider, watchlistTableViewProvider));

      // Grid chart uses the same position, working-order, order-entry and cancel-order providers
      // as the main chart, but with its own chart factory.
      this.gridChartProvider = GridChart_Factory.create(providesDxGridChartFactoryProvider, unifiedAccountsManagerProvider, provideUnderlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider, orderEntryControllerProvider, provideOrderEntryServiceProvider, DaggerDesktopAppConfig.this.desktopPreferencesProvider, DaggerDesktopAppConfig.this.provideBackgroundExecutorServiceProvider, DaggerDesktopAppConfig.this.desktopEventBusProvider, warningCancelOrderServiceProvider);

      // Grid chart view adds the quote pill view, active futures and shared tastycharts state to
      // the grid chart.
      this.gridChartViewProvider = GridChartView_Factory.create(activeFuturesProvider, quotePillViewProvider, gridChartProvider, provideQuoteServiceProvider, DaggerDesktopAppConfig.this.desktopPreferencesProvider, tastychartsStateProvider);

      // The container is cached, so the popup and the embedded view below receive the same
      // container instance and the same tastycharts state.
      this.tastychartsContainerViewProvider = SingleCheck.provider(TastychartsContainerView_Factory.create(DaggerDesktopAppConfig.this.windowDimensionManagerProvider, gridChartViewProvider, DaggerDesktopAppConfig.this.desktopPreferencesProvider, tastychartsStateProvider));

      // Popup sized through the window dimension manager, wrapping the shared container.
      this.tastychartsPopupProvider = TastychartsPopup_Factory.create(DaggerDesktopAppConfig.this.windowDimensionManagerProvider, DaggerDesktopAppConfig.this.desktopPreferencesProvider, tastychartsStateProvider, tastychartsContainerViewProvider);

      // Embedded view holding both the shared container and the popup. It is what the center panel
      // shows.
      this.tastychartsEmbeddedViewProvider = TastychartsEmbeddedView_Factory.create(tastychartsStateProvider, tastychartsContainerViewProvider, tastychartsPopupProvider);

      // Gathers the center tabs: trade panel, position view, order statuses, main chart, account
      // history, watchlist view factory and embedded charts. It also takes the order entry
      // controller and window dimensions. Every provider passed here must be assigned by this
      // point.
      this.centerPanelProvider = CenterPanel_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider, DaggerDesktopAppConfig.this.desktopPreferencesProvider, DaggerDesktopAppConfig.this.desktopEventBusProvider, tradePanelProvider, positionViewProvider, orderStatusesViewProvider, mainDxChartProvider, accountHistoryViewProvider, factoryProvider8, tastychartsEmbeddedViewProvider, orderEntryControllerProvider, DaggerDesktopAppConfig.this.windowDimensionManagerProvider);

      // Cached account controller over the desktop Tw session, app session, selected accounts and
      // account statistics.
      this.accountControllerProvider = SingleCheck.provider(AccountController_Factory.create(provideDesktopTwSessionProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, selectedAccountsManagerProvider, accountStatisticsUpdateManagerProvider));

      // Indicator built from the cached controller, so it reflects that controller's account
      // state.
      this.currentAccountIndicatorProvider = CurrentAccountIndicator_Factory.create(accountControllerProvider);

      // Column manager for the accounts table, using the shared column recipe.
      this.accountTablePaginatedColumnsManagerProvider = SingleCheck.provider((Provider) AccountTablePaginatedColumnsManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider));

      // Cached table manager combining account selection, statistics and the column manager above.
      this.accountTableManagerProvider = SingleCheck.provider((Provider) AccountTableManager_Factory.create(DaggerDesktopAppConfig.this.asyncTaskServiceProvider, selectedAccountsManagerProvider, accountStatisticsUpdateManagerProvider, accountTablePaginatedColumnsManagerProvider));

      // Accounts table view; the account controller and indicator built above are passed in.
      this.accountsTableViewProvider = AccountsTableView_Factory.create(accountControllerProvider, currentAccountIndicatorProvider, accountShapeViewProvider, bouleColumnMetaFactoryProvider, accountTableManagerProvider, accountStatisticsUpdateManagerProvider);

      // Main body holds the center header, center panel and accounts table, and reads the selected
      // accounts.
      this.mainBodyContainerProvider = MainBodyContainer_Factory.create(selectedAccountsManagerProvider, centerHeaderProvider, centerPanelProvider, accountsTableViewProvider);

      // The mini chart mirrors the main chart's order and position inputs but has no preferences
      // or event bus.
      this.miniDxChartProvider = MiniDxChart_Factory.create(selectedSecurityControllerProvider, providesDxMiniChartFactoryProvider, unifiedAccountsManagerProvider, provideUnderlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider, orderEntryControllerProvider, provideOrderEntryServiceProvider, DaggerDesktopAppConfig.this.provideBackgroundExecutorServiceProvider, warningCancelOrderServiceProvider);

      // Collapsible wrapper around the mini chart, also reading the app session.
      this.miniDxChartCollapsiblePanelProvider = MiniDxChartCollapsiblePanel_Factory.create(miniDxChartProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider);

      this.symbolDetailViewProvider = SymbolDetailView_Factory.create(selectedSecurityControllerProvider);

      // Cached desktop wrapper over selectedPositionsManagerProvider. The position detail
      // controller gets this wrapper, while the table view below gets the underlying manager
      // directly.
      this.desktopSelectedPositionsManagerProvider = SingleCheck.provider(DesktopSelectedPositionsManager_Factory.create(selectedPositionsManagerProvider));

      // Cached controller reading remote preferences, unified accounts, quotes, account statistics
      // and the wrapped selection.
      this.positionDetailControllerProvider = SingleCheck.provider(PositionDetailController_Factory.create(provideRemoteDesktopPreferencesProvider, unifiedAccountsControllerProvider, provideQuoteServiceProvider, accountStatisticsUpdateManagerProvider, desktopSelectedPositionsManagerProvider));

      // Table view with the position actions context menu and account shape view.
      this.positionDetailTableViewProvider = PositionDetailTableView_Factory.create(positionDetailControllerProvider, positionActionsContextMenuProvider, accountShapeViewProvider, bouleColumnMetaFactoryProvider, selectedPositionsManagerProvider);

      this.selectedSecurityTextProvider = SelectedSecurityText_Factory.create(selectedSecurityControllerProvider);

      // Detail view combining the table view, controller and selected-security text.
      this.positionDetailViewProvider = PositionDetailView_Factory.create(positionDetailTableViewProvider, positionDetailControllerProvider, selectedSecurityTextProvider);

      // Filter wrapper over the run loop and remote preferences. It is unscoped, so each orders
      // manager gets its own.
      this.orderStatusStateFilterWrapperProvider = OrderStatusStateFilterWrapper_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, provideRemoteDesktopPreferencesProvider);

      // Unscoped orders manager. The Tw order-status service provider is cast to
      // Provider<OrderStatusService> to match the factory's parameter.
      this.orderStatusesManagerProvider = OrderStatusesManager_Factory.create(underlyingOrderStatusesManagerProvider, (Provider<OrderStatusService>) (Provider) twOrderStatusServiceProvider, selectedAccountsManagerProvider, orderStatusStateFilterWrapperProvider);

      // Cached cancel manager using order entry, selected accounts and the selected security.
      this.cancelOrdersManagerProvider = SingleCheck.provider((Provider) CancelOrdersManager_Factory.create(provideOrderEntryServiceProvider, selectedAccountsManagerProvider, selectedSecurityManagerProvider));

      // Cached controller. The app Tw session provider is cast to Provider<TradeSession>, and it
      // takes the orders manager and cancel manager built just above.
      this.orderHistoryMiniControllerProvider = SingleCheck.provider(OrderHistoryMiniController_Factory.create(provideThrottledAccountServiceProvider, (Provider<TradeSession>) (Provider) provideAppTwSessionProvider, provideRemoteDesktopPreferencesProvider, selectedSecurityControllerProvider, orderStatusesManagerProvider, cancelOrdersManagerProvider));

      this.symbolFilterToggleTextProvider = SymbolFilterToggleText_Factory.create(selectedSecurityControllerProvider);

      this.orderStatusViewProvider = OrderStatusView_Factory.create(accountShapeViewProvider);

      // Mini order-history view from the cached controller, symbol filter toggle and order status
      // view.
      this.orderHistoryMiniViewProvider = OrderHistoryMiniView_Factory.create(orderHistoryMiniControllerProvider, symbolFilterToggleTextProvider, orderStatusViewProvider);

      // Symbol overview tab combining the mini chart panel, symbol detail, position detail and
      // mini order history. These views are unscoped, so this tab gets its own instances.
      this.symbolOverviewTabProvider = SymbolOverviewTab_Factory.create(provideRemoteDesktopPreferencesProvider, miniDxChartCollapsiblePanelProvider, symbolDetailViewProvider, positionDetailViewProvider, orderHistoryMiniViewProvider);

      // The form uses the quote alerts manager, wrapped futures helper and symbol search field;
      // the alerts tab embeds it.
      this.quoteAlertFormViewProvider = QuoteAlertFormView_Factory.create(selectedSecurityControllerProvider, quoteAlertsManagerProvider, wrappedProvider, symbolSearchFieldProvider);

      this.quoteAlertsTabProvider = QuoteAlertsTab_Factory.create(quoteAlertsManagerProvider, quoteAlertFormViewProvider);

      // Context menu for order legs built on the order entry manager; the analysis row takes it.
      this.orderLegActionsContextMenuProvider = OrderLegActionsContextMenu_Factory.create(orderEntryManagerProvider);

      // Row recipe for the analysis entry table. It must be assigned before the row factory that
      // wraps it.
      this.rowProvider = AnalysisControlEntryTable_Row_Factory.create(positionActionsContextMenuProvider, selectedPositionsManagerProvider, orderEntryFocusManagerProvider, orderEntryLegSelectionTrackerProvider, orderLegActionsContextMenuProvider);

      // The table creates its rows through this factory rather than receiving rows directly.
      this.rowFactoryProvider = AnalysisControlEntryTable_RowFactory_Impl.create(rowProvider);

      // Entry table over the analysis manager, account shape view and row factory.
      this.analysisControlEntryTableProvider = AnalysisControlEntryTable_Factory.create(analysisManagerProvider, accountShapeViewProvider, rowFactoryProvider);

      this.analysisControlEntryTableContainerProvider = AnalysisControlEntryTableContainer_Factory.create(curveControllerProvider, analysisControlEntryTableProvider);

      this.analysisControlSettingsViewProvider = AnalysisControlSettingsView_Factory.create(curveControllerProvider, analysisManagerProvider);

      // Analysis panel container combining the entry table container and settings view, both
      // driven by the curve controller.
      this.analysisControlPanelContainerViewProvider = AnalysisControlPanelContainerView_Factory.create(curveControllerProvider, analysisControlEntryTableContainerProvider, analysisControlSettingsViewProvider);

      // Reuses the position detail and mini order-history view providers. Because those are
      // unscoped, this sidebar and the symbol overview tab each get separate instances.
      this.tastyTradeRightSidebarProvider = TastyTradeRightSidebar_Factory.create(positionDetailViewProvider, orderHistoryMiniViewProvider);

      // Cached watchlist sidebar view factory stored as factoryProvider9. Both the right sidebar
      // body and the attached left sidebar receive it.
      this.factoryProvider9 = SingleCheck.provider(WatchlistSidebarView_Factory_Factory.create(watchlistControllerFactoryProvider, symbolSearchFieldProvider, watchlistTableViewProvider, selectedSecurityControllerProvider, DaggerDesktopAppConfig.this.desktopEventBusProvider, positionHelperProvider));

      // Cached order chains controller over selection, statistics, the chain service, the chain
      // message handler and the run loop.
      this.orderChainsControllerProvider = SingleCheck.provider(OrderChainsController_Factory.create(selectedSecurityControllerProvider, selectedAccountsManagerProvider, orderChainsStatisticsUpdaterProvider, orderChainServiceProvider, orderChainMessageHandlerProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider));

      this.descriptionCellProvider = DescriptionCell_Factory.create(accountShapeViewProvider, (Provider<TradeSession>) (Provider) provideAppTwSessionProvider);

      // Cached snapshot stage taking the app Tw session cast to TradeSession and window
      // dimensions.
      this.orderChainsSnapshotStageProvider = SingleCheck.provider(OrderChainsSnapshotStage_Factory.create(accountShapeViewProvider, (Provider<TradeSession>) (Provider) provideAppTwSessionProvider, DaggerDesktopAppConfig.this.windowDimensionManagerProvider));

      // Table view joining the controller, description cell, position menu, selected positions and
      // snapshot stage.
      this.orderChainsTableViewProvider = OrderChainsTableView_Factory.create(orderChainsControllerProvider, descriptionCellProvider, positionActionsContextMenuProvider, selectedPositionsManagerProvider, (Provider<TradeSession>) (Provider) provideAppTwSessionProvider, orderChainsSnapshotStageProvider);

      this.orderChainsSidebarViewProvider = OrderChainsSidebarView_Factory.create(orderChainsTableViewProvider, orderChainsControllerProvider);

      // News chain: the client over the HTTP client and both JSON converters, then the news
      // service, then the news manager and the external news view.
      this.iexClientProvider = SingleCheck.provider((Provider) IexClient_Factory.create(twHttpClientProvider, jsonResponseConverterImplProvider, jsonArrayResponseConverterProvider));

      this.iexNewsServiceProvider = SingleCheck.provider((Provider) IexNewsService_Factory.create(iexClientProvider));

      // The news service binding is a DoubleCheck over the SingleCheck provider above. Lookups of
      // the news service go through a locked single-instance cache.
      this.providesNewsServiceProvider = DoubleCheck.provider(iexNewsServiceProvider);

      this.newsManagerProvider = SingleCheck.provider((Provider) NewsManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, providesNewsServiceProvider));

      // External news view takes HostServices, news and the selected security.
      this.externalNewsViewProvider = ExternalNewsView_Factory.create(newsManagerProvider, DaggerDesktopAppConfig.this.hostServicesProvider, selectedSecurityManagerProvider);

      // Fundamentals service built from the Tw environment and app session; cached and read by
      // FundamentalsView.
      this.twFundamentalsServiceProvider = SingleCheck.provider((Provider) TwFundamentalsService_Factory.create(DaggerDesktopAppConfig.this.providesTwEnvironmentProvider, provideAppTwSessionProvider));

      this.fundamentalsViewProvider = FundamentalsView_Factory.create(selectedSecurityManagerProvider, twFundamentalsServiceProvider);

      // Right sidebar body assembling its tabs: symbol overview, quote alerts, analysis, the right
      // sidebar view, mini order history, watchlist sidebar, order chains, external news and
      // fundamentals.
      this.rightSidebarBodyProvider = RightSidebarBody_Factory.create(rightSidebarControllerProvider, symbolOverviewTabProvider, quoteAlertsTabProvider, analysisControlPanelContainerViewProvider, tastyTradeRightSidebarProvider, orderHistoryMiniViewProvider, factoryProvider9, orderChainsSidebarViewProvider, externalNewsViewProvider, fundamentalsViewProvider);

      this.messageToCustomerMonitorProvider = SingleCheck.provider((Provider) MessageToCustomerMonitor_Factory.create());

      // Cached message center controller. It combines the order-status monitor, sounds, the
      // notifier created first in this method, the customer message monitor, quote alerts and
      // order entry.
      this.messageCenterControllerProvider = SingleCheck.provider(MessageCenterController_Factory.create(provideOrderStatusesMonitorProvider, DaggerDesktopAppConfig.this.soundEffectsManagerProvider, messageCenterNotifierProvider, messageToCustomerMonitorProvider, quoteAlertsManagerProvider, orderEntryControllerProvider));

      this.recentSymbolViewProvider = RecentSymbolView_Factory.create(provideRemoteDesktopPreferencesProvider, recentSymbolsManagerProvider, provideQuoteServiceProvider);

      // Cached reconnect manager over the Tw streamer manager; the status header receives both.
      this.reconnectManagerProvider = SingleCheck.provider(ReconnectManager_Factory.create(desktopTwStreamerManagerProvider));

      // Status header showing streamer, reconnect and brokerage alert state alongside market time,
      // session and the quote streamer.
      this.statusHeaderViewProvider = StatusHeaderView_Factory.create(desktopTwStreamerManagerProvider, reconnectManagerProvider, brokerageAlertManagerProvider, mainTradingControllerProvider, DaggerDesktopAppConfig.this.marketTimeManagerProvider, provideAppTwSessionProvider, provideQuoteStreamerProvider);

      // Performance stage driven by the scheduled executor; only Logo receives it.
      this.jvmPerformanceStageProvider = JvmPerformanceStage_Factory.create(DaggerDesktopAppConfig.this.provideScheduledExecutorServiceProvider);

      this.logoProvider = Logo_Factory.create(DaggerDesktopAppConfig.this.hostServicesProvider, jvmPerformanceStageProvider);

      // Left sidebar with the message center, recent symbols, status header, watchlist sidebar
      // factory and logo.
      this.attachedLeftSidebarProvider = AttachedLeftSidebar_Factory.create(messageCenterControllerProvider, recentSymbolViewProvider, statusHeaderViewProvider, factoryProvider9, logoProvider);

      // Detached header also takes the selected-security controller, which the attached header
      // below does not receive.
      this.detachedRightSidebarHeaderProvider = DetachedRightSidebarHeader_Factory.create(rightSidebarControllerProvider, symbolSearchProvider, selectedSecurityControllerProvider);

      this.detachedSidebarProvider = DetachedSidebar_Factory.create(detachedRightSidebarHeaderProvider);

      // Popup wrapping the detached sidebar, sized through the window dimension manager.
      this.detachedSidebarPopupProvider = DetachedSidebarPopup_Factory.create(rightSidebarControllerProvider, detachedSidebarProvider, DaggerDesktopAppConfig.this.windowDimensionManagerProvider);

      this.attachedRightSidebarHeaderProvider = AttachedRightSidebarHeader_Factory.create(rightSidebarControllerProvider, symbolSearchProvider);

      // Attached sidebar built on its header, which shares the right sidebar controller and symbol
      // search with the detached one.
      this.attachedRightSidebarProvider = AttachedRightSidebar_Factory.create(attachedRightSidebarHeaderProvider);

      // Top of this view tree. It joins the main body, right sidebar body, left sidebar and both
      // right-sidebar forms under the main trading controller, so all of them must be assigned
      // before this statement.
      this.mainTradingViewProvider = MainTradingView_Factory.create(mainTradingControllerProvider, mainBodyContainerProvider, rightSidebarBodyProvider, attachedLeftSidebarProvider, detachedSidebarPopupProvider, attachedRightSidebarProvider, DaggerDesktopAppConfig.this.windowDimensionManagerProvider);

      // Stream service over the OkHttp client and object JSON converter.
      this.tastytradeStreamServiceProvider = SingleCheck.provider((Provider) TastytradeStreamService_Factory.create(okHttpClientImplProvider, jsonResponseConverterImplProvider));

      this.complexOrderStatusManagerProvider = SingleCheck.provider((Provider) ComplexOrderStatusManager_Factory.create(twComplexOrderStatusServiceProvider));

      // Callbacks into the bracket, order entry and pairs trading controllers. The DoubleCheck
      // below wraps the cached provider to serve the UI callbacks binding.
      this.desktopComplexOrderManagerCallbacksProvider = SingleCheck.provider(DesktopComplexOrderManagerCallbacks_Factory.create(bracketOrderEntryControllerProvider, orderEntryControllerProvider, pairsTradingControllerProvider));

      this.provideComplexOrderManagerUiCallbacksProvider = DoubleCheck.provider(desktopComplexOrderManagerCallbacksProvider);

      // Complex order manager combining the complex order entry service, the UI callbacks and the
      // bracket order manager.
      this.complexOrderManagerProvider = SingleCheck.provider((Provider) ComplexOrderManager_Factory.create(twComplexOrderEntryServiceProvider, provideComplexOrderManagerUiCallbacksProvider, bracketOrderEntryManagerProvider));

      this.desktopOrderStatusManagementControllerProvider = SingleCheck.provider(DesktopOrderStatusManagementController_Factory.create(orderEntryManagerProvider, orderEntryControllerProvider, sharedCryptoTradingControllerProvider));

      // Cached action menu factory joining cancel warnings, complex order status, the complex
      // order manager and the order status management controller. It therefore has to follow all
      // of them.
      this.manageOrderStatusActionMenuFactoryProvider = SingleCheck.provider((Provider) ManageOrderStatusActionMenuFactory_Factory.create(warningCancelOrderServiceProvider, complexOrderStatusManagerProvider, complexOrderManagerProvider, desktopOrderStatusManagementControllerProvider));

      this.customOrderStatusViewProvider = ComplexOrderStatusNode_CustomOrderStatusView_Factory.create(accountShapeViewProvider);

      // Settings chain: the default-symbol field feeds the general settings view.
      this.platformDefaultSymbolSettingsFieldProvider = PlatformDefaultSymbolSettingsField_Factory.create(provideRemoteDesktopPreferencesProvider, symbolSearchFieldProvider);

      this.generalSettingsViewProvider = GeneralSettingsView_Factory.create(provideRemoteDesktopPreferencesProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, DaggerDesktopAppConfig.this.desktopPreferencesProvider, provideQuoteServiceProvider, platformDefaultSymbolSettingsFieldProvider);

      this.accountPreferenceTableViewProvider = AccountPreferenceTableView_Factory.create(accountControllerProvider, currentAccountIndicatorProvider, accountShapeViewProvider, bouleColumnMetaFactoryProvider);

      // Beta-weight field over the app session and symbol search field. The account settings view
      // combines it with the account preference table.
      this.accountBetaWeightSettingsFieldProvider = AccountBetaWeightSettingsField_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider, symbolSearchFieldProvider);

      this.accountAccountSettingsViewProvider = AccountAccountSettingsView_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider, accountPreferenceTableViewProvider, accountBetaWeightSettingsFieldProvider);
    }
  }
}
