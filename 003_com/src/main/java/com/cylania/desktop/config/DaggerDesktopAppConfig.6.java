/*
 * Builds the desktop application's object graph out of javax.inject providers, so that asking a
 * provider for its object builds that object together with all of its dependencies. The outer
 * class keeps application-wide providers such as preferences, event buses, session, run loop,
 * executors, window, timing and sound. The inner TwConfigImpl keeps providers for session
 * services, managers and views, and reaches the outer ones through DaggerDesktopAppConfig.this.
 * initialize5 assigns a long run of provider fields, each built from providers assigned before it,
 * and ends with the main trading view and the complex-order wiring. Providers wrapped in
 * SingleCheck or DoubleCheck hand out one shared instance; the others build a new object on every
 * get().
 */
package com.cylania.desktop.config;
import com.devexperts.dxchartpro.dxfeed.events.EventsApi;
import com.devexperts.dxchartpro.indicator.api.Indicators;
import com.devexperts.dxchartpro.instrument.ChartInstrumentService;
import com.cylania.desktop.account.AccountController_Factory;
import com.cylania.desktop.account.AccountsTableView_Factory;
import com.cylania.desktop.account.control.CurrentAccountIndicator_Factory;
import com.cylania.desktop.accounthistory.AccountHistoryView_Factory;
import com.cylania.desktop.accounthistory.DesktopTransactionController_Factory;
import com.cylania.desktop.accounthistory.TransactionHeader_Factory;
import com.cylania.desktop.accounthistory.TransactionTableView_Factory;
import com.cylania.desktop.accounthistory.TransactionView_Factory;
import com.cylania.desktop.accounthistory.YearToDateSummaryView_Factory;
import com.cylania.desktop.control.SelectedSecurityText_Factory;
import com.cylania.desktop.control.order.ComplexOrderStatusNode_CustomOrderStatusView_Factory;
import com.cylania.desktop.control.order.OrderStatusView_Factory;
import com.cylania.desktop.control.orderchain.DescriptionCell_Factory;
import com.cylania.desktop.control.orderchain.OrderChainsController_Factory;
import com.cylania.desktop.control.orderchain.OrderChainsSidebarView_Factory;
import com.cylania.desktop.control.orderchain.OrderChainsSnapshotStage_Factory;
import com.cylania.desktop.control.orderchain.OrderChainsTableView_Factory;
import com.cylania.desktop.control.position.PositionTableView_Factory;
import com.cylania.desktop.control.position.PositionView_Factory;
import com.cylania.desktop.control.position.control.PositionSymbolCell_Factory;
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
import com.cylania.desktop.orderstatus.CenterPanelOrderStatusController_Factory;
import com.cylania.desktop.orderstatus.OrderStatusFilterHeader_Factory;
import com.cylania.desktop.orderstatus.OrderStatusesView_Factory;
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
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.desktop.tw.manager.DesktopComplexOrderManagerCallbacks_Factory;
import com.cylania.desktop.tw.manager.DesktopTwStreamerManager;
import com.cylania.dxchart.DxChartEventBus;
import com.cylania.dxchart.DxChartModule_ProvidesDxStudyChartFactoryFactory;
import com.cylania.dxchart.MainDxChart_Factory;
import com.cylania.dxchart.MiniDxChartCollapsiblePanel_Factory;
import com.cylania.dxchart.MiniDxChart_Factory;
import com.cylania.dxchart.TwMainDxChartSpecification_Factory;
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
import com.cylania.util.WrappedRequestState;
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
import tasty.ui.AccountTableManager_Factory;
import tasty.ui.RecentSymbolsManager;
import tasty.ui.WatchlistPaginatedColumnsManager_Factory;
import tasty.ui.WatchlistTableManager_Factory;
import tasty.ui.account.AccountTablePaginatedColumnsManager_Factory;
import tasty.ui.account.BrokerageAlertManager;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.accounthistory.SelectedTransactionsManager;
import tasty.ui.accounthistory.SelectedYearToDateSummaryManager_Factory;
import tasty.ui.accounthistory.TransactionManager;
import tasty.ui.accounthistory.YearToDatePaginatedColumnsManager_Factory;
import tasty.ui.accounthistory.YearToDateSummaryManager_Factory;
import tasty.ui.accounthistory.YearToDateTableManager_Factory;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.news.NewsManager_Factory;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.orderentry.complex.ComplexOrderManager_Factory;
import tasty.ui.orderstatus.CancelOrdersManager_Factory;
import tasty.ui.orderstatus.ComplexOrderStatusManager_Factory;
import tasty.ui.orderstatus.ManageOrderStatusActionMenuFactory_Factory;
import tasty.ui.orderstatus.OrderStatusPaginationManager_Factory;
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

/**
 * Implements DesktopAppConfig by holding provider fields rather than objects, so nothing is built
 * until some provider's get() is called. The outer fields below are read by the inner class
 * through its enclosing instance.
 */
public final class DaggerDesktopAppConfig implements DesktopAppConfig {

  /**
   * LocalDesktopPreferences provider that the main chart, grid chart, Tastycharts views and center
   * panel all take, so they all read whatever object this provider yields.
   */
  private Provider<LocalDesktopPreferences> desktopPreferencesProvider;
  /**
   * Desktop event bus provider given to the main chart, grid chart, watchlist views, watchlist
   * controller factory and center panel.
   */
  private Provider<DesktopEventBus> desktopEventBusProvider;
  private Provider<AppSession> provideAppSessionProvider;
  private Provider<TwEnvironment> providesTwEnvironmentProvider;
  private Provider<HostServices> hostServicesProvider;
  /**
   * Run loop provider taken by the order-status controller, the paginated column managers, the
   * order-status filter wrapper, the news manager and the order-chains controller.
   */
  private Provider<RunLoop> provideRunLoopProvider;
  private Provider<DoughLoggerFactory> provideDoughLoggerFactoryProvider;
  /**
   * Async task service shared by the order-status pagination, year-to-date, watchlist table and
   * account table managers.
   */
  private Provider<AsyncTaskService> asyncTaskServiceProvider;
  private Provider<ScheduledExecutorService> provideScheduledExecutorServiceProvider;
  /**
   * Background executor passed to the main, grid and mini charts.
   */
  private Provider<ExecutorService> provideBackgroundExecutorServiceProvider;
  /**
   * Window dimension manager handed to the Tastycharts views, center panel, order-chain snapshot
   * stage, detached sidebar popup and main trading view.
   */
  private Provider<WindowDimensionManager> windowDimensionManagerProvider;
  private Provider<DxChartEventBus> dxChartEventBusProvider;
  /**
   * JavaFX Window provider; in this method only the message-center notifier takes it.
   */
  private Provider<Window> windowProvider;
  private Provider<SoundEffectsManager> soundEffectsManagerProvider;
  /**
   * Market time manager provider; in this method only the status header view takes it.
   */
  private Provider<MarketTimeManager> marketTimeManagerProvider;

  /**
   * Non-static inner class, so each instance keeps a reference to its DaggerDesktopAppConfig along
   * with its own provider fields. SingleCheck and DoubleCheck providers stored here cache per
   * TwConfigImpl instance: two instances would each build their own session-level objects while
   * still sharing the outer providers.
   */
  private final class TwConfigImpl implements TwConfig {

    /**
     * Desktop session provider. Below it is retyped to TwSession, TradeSession and AppTwSession
     * wherever a factory expects those types, so all of those consumers receive whatever this one
     * provider returns.
     */
    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;
    /**
     * The HTTP client and the two JSON converters below are used near the end of initialize5 to
     * build the IEX client and the tastytrade stream service.
     */
    private Provider<OkHttpClientImpl> okHttpClientImplProvider;
    private Provider<JsonResponseConverterImpl> jsonResponseConverterImplProvider;
    private Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider;
    private Provider<TwHttpClient> twHttpClientProvider;
    /**
     * Quote service provider taken by the watchlist table manager, watchlist controller factory,
     * grid chart view, position detail controller and recent symbol view.
     */
    private Provider<QuoteService> provideQuoteServiceProvider;
    /**
     * Quote streamer provider; the chart study factory and the status header view both take it.
     */
    private Provider<DxQuoteStreamer> provideQuoteStreamerProvider;
    private Provider<FuturesContractHelper.Wrapped> wrappedProvider;
    private Provider<PreferenceManager> preferenceManagerProvider;
    private Provider<TwComplexOrderEntryService> twComplexOrderEntryServiceProvider;
    private Provider<TwOrderStatusService> twOrderStatusServiceProvider;
    private Provider<SelectedAccountsManager> selectedAccountsManagerProvider;
    private Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;
    private Provider<TwComplexOrderStatusService> twComplexOrderStatusServiceProvider;
    /**
     * Account service provider; in this method only the order-history mini controller takes it.
     */
    private Provider<AccountService> provideThrottledAccountServiceProvider;
    private Provider<OrderEntryService> provideOrderEntryServiceProvider;
    /**
     * Order statuses monitor provider; in this method only the message center controller takes it.
     */
    private Provider<OrderStatusesMonitor> provideOrderStatusesMonitorProvider;
    private Provider<OrderEntryManager> orderEntryManagerProvider;
    /**
     * Selected security manager given to the position view, cancel orders manager, external news
     * view and fundamentals view.
     */
    private Provider<SelectedSecurityManager> selectedSecurityManagerProvider;
    private Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider;
    private Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider;
    /**
     * Underlying position entries map manager; the main, grid and mini charts all take this same
     * provider.
     */
    private Provider<UnderlyingPositionEntriesMapManager> provideUnderlyingPositionEntriesMapManagerProvider;
    private Provider<BrokerageAlertManager> brokerageAlertManagerProvider;
    private Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;
    private Provider<UnifiedAccountsController> unifiedAccountsControllerProvider;
    private Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;
    private Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider;
    private Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider;
    /**
     * Column text bundle factory; together with the column meta factory below, it feeds the
     * year-to-date, watchlist and account table paginated column managers.
     */
    private Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;
    private Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;
    private Provider<TransactionManager> transactionManagerProvider;
    private Provider<DesktopTwStreamerManager> desktopTwStreamerManagerProvider;
    /**
     * Yields a Supplier rather than the preferences themselves, so a consumer calls the supplier
     * whenever it needs a RemoteDesktopPreferences value. Many views and controllers below take
     * this provider.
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
    /**
     * Indicator state provider; it is passed only to the chart study factory.
     */
    private Provider<WrappedRequestState<Indicators>> providesIndicatorsProvider;
    private Provider<MainTradingController> mainTradingControllerProvider;
    /**
     * Active futures provider; in this method only the grid chart view takes it.
     */
    private Provider<SymbolSearchField.ActiveFutures> activeFuturesProvider;
    private Provider<SymbolSearch> symbolSearchProvider;
    private Provider<CenterHeader> centerHeaderProvider;
    private Provider<CurveController> curveControllerProvider;
    private Provider<OrderChainService> orderChainServiceProvider;
    /**
     * Raw Provider that holds the analysis row factory built from rowProvider; the analysis entry
     * table takes this instead of individual rows.
     */
    private Provider rowFactoryProvider;

    /**
     * Assigns another batch of provider fields without building any object. Each create call keeps
     * the provider references it receives at that moment. So a field must be assigned before any
     * statement that passes it on: moving a statement above its dependencies would hand the
     * factory a null, and the failure would only show when get() is called later. Fields that are
     * read here but assigned elsewhere must already hold their providers before this method runs.
     */
    private void initialize5() {
      // Assigned first because the position table view right below takes this provider.
      positionSymbolCellProvider =
          PositionSymbolCell_Factory.create(
              positionControllerProvider,
              withHaltedProvider,
              accountShapeViewProvider,
              selectedAccountsManagerProvider);
      // Unscoped, so every get() builds a new table with a new symbol cell, while sharing whatever
      // the position controller and selected-positions providers return.
      positionTableViewProvider =
          PositionTableView_Factory.create(
              positionControllerProvider,
              positionPillCellProvider,
              positionActionsContextMenuProvider,
              provideRemoteDesktopPreferencesProvider,
              bouleColumnMetaFactoryProvider,
              selectedPositionsManagerProvider,
              positionSymbolCellProvider);
      // Built on the table provider above; because both are unscoped, each PositionView gets its
      // own PositionTableView.
      positionViewProvider =
          PositionView_Factory.create(
              positionControllerProvider,
              portfolioReportStageProvider,
              positionTableViewProvider,
              selectedSecurityManagerProvider);
      // Unscoped order-status pagination manager. The raw cast lets the factory be stored whatever
      // type argument the field declares; at runtime it converts nothing.
      orderStatusPaginationManagerProvider =
          (Provider)
          OrderStatusPaginationManager_Factory.create(
              DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider,
              DaggerDesktopAppConfig.this.asyncTaskServiceProvider,
              underlyingOrderStatusesManagerProvider,
              twOrderStatusServiceProvider,
              selectedAccountsManagerProvider);
      // Takes the pagination provider just assigned; both are unscoped, so each new controller
      // gets its own pagination manager.
      centerPanelOrderStatusControllerProvider =
          CenterPanelOrderStatusController_Factory.create(
              DaggerDesktopAppConfig.this.provideRunLoopProvider,
              orderStatusPaginationManagerProvider,
              provideRemoteDesktopPreferencesProvider);
      // Filter header built from the app session and symbol search field; the same
      // symbolSearchFieldProvider also reaches the transaction header, watchlist factories and
      // quote alert form.
      orderStatusFilterHeaderProvider =
          OrderStatusFilterHeader_Factory.create(
              DaggerDesktopAppConfig.this.provideAppSessionProvider, symbolSearchFieldProvider);
      // Combines the controller and filter header above; the center panel takes this provider
      // further down.
      orderStatusesViewProvider =
          OrderStatusesView_Factory.create(
              centerPanelOrderStatusControllerProvider,
              orderStatusFilterHeaderProvider,
              accountShapeViewProvider);
      // SingleCheck keeps the first specification it builds and returns it on later calls, without
      // the locking that DoubleCheck uses. The study chart factory below captures this cached
      // provider, so every chart it makes uses the same specification.
      twMainDxChartSpecificationProvider =
          SingleCheck.provider(
              TwMainDxChartSpecification_Factory.create(
                  DaggerDesktopAppConfig.this.dxChartEventBusProvider,
                  twChartContextMenuFactoryProvider));
      // Cached study chart factory. The two double casts retype the instrument-service and
      // events-api providers to the interfaces the factory declares. Java generics are invariant,
      // so one parameterized Provider cannot be cast straight to another; going through
      // Provider<?> compiles as an unchecked cast and changes nothing at runtime.
      providesDxStudyChartFactoryProvider =
          SingleCheck.provider(
              DxChartModule_ProvidesDxStudyChartFactoryFactory.create(
                  provideQuoteStreamerProvider,
                  twMainDxChartSpecificationProvider,
                  providesIndicatorsProvider,
                  provideCandleLoaderFactoryProvider,
                  (Provider<ChartInstrumentService>)
                      (Provider<?>) twDxChartInstrumentServiceProvider,
                  provideDesktopTwSessionProvider,
                  (Provider<EventsApi>) (Provider<?>) dxChartEventsApiProvider));
      // Cached notifier. The same instance reaches the main chart here and the message center
      // controller further down.
      messageCenterNotifierProvider =
          SingleCheck.provider(
              MessageCenterNotifier_Factory.create(
                  DaggerDesktopAppConfig.this.windowProvider, provideDesktopTwSessionProvider));
      // Unscoped main chart; the study chart factory and notifier above must be assigned first.
      // Its order-entry, order-status, position and cancel-order providers are the same ones
      // passed to the grid and mini charts, so all three charts draw on the same sources.
      mainDxChartProvider =
          MainDxChart_Factory.create(
              selectedSecurityControllerProvider,
              providesDxStudyChartFactoryProvider,
              DaggerDesktopAppConfig.this.dxChartEventBusProvider,
              DaggerDesktopAppConfig.this.desktopPreferencesProvider,
              DaggerDesktopAppConfig.this.provideBackgroundExecutorServiceProvider,
              messageCenterNotifierProvider,
              DaggerDesktopAppConfig.this.desktopEventBusProvider,
              DaggerDesktopAppConfig.this.soundEffectsManagerProvider,
              unifiedAccountsManagerProvider,
              provideUnderlyingPositionEntriesMapManagerProvider,
              underlyingWorkingOrderStatusesManagerProvider,
              orderEntryControllerProvider,
              provideOrderEntryServiceProvider,
              provideRemoteDesktopPreferencesProvider,
              preferenceManagerProvider,
              warningCancelOrderServiceProvider);
      // Cached, so the transaction table view and the transaction header below share one
      // DesktopTransactionController.
      desktopTransactionControllerProvider =
          SingleCheck.provider(
              DesktopTransactionController_Factory.create(
                  selectedTransactionsManagerProvider,
                  transactionManagerProvider,
                  DaggerDesktopAppConfig.this.provideAppSessionProvider));
      // Unscoped table; each one gets the shared controller and the transaction and selection
      // managers.
      transactionTableViewProvider =
          TransactionTableView_Factory.create(
              desktopTransactionControllerProvider,
              transactionManagerProvider,
              selectedTransactionsManagerProvider);
      // Unscoped header that also takes the account combo box and symbol search field providers.
      transactionHeaderProvider =
          TransactionHeader_Factory.create(
              desktopTransactionControllerProvider,
              transactionManagerProvider,
              accountComboBoxProvider,
              symbolSearchFieldProvider);
      // Each TransactionView gets its own new table and header; because the controller is cached,
      // all of them share that one controller.
      transactionViewProvider =
          TransactionView_Factory.create(
              transactionManagerProvider, transactionTableViewProvider, transactionHeaderProvider);
      // Start of the year-to-date chain. Each step takes the previous step's cached provider, so
      // this order has to be kept.
      selectedYearToDateSummaryManagerProvider =
          SingleCheck.provider(
              (Provider)
              SelectedYearToDateSummaryManager_Factory.create(
                  DaggerDesktopAppConfig.this.asyncTaskServiceProvider));
      // Takes the selected-summary provider above; since both are cached, every caller shares one
      // summary manager tied to one selection manager.
      yearToDateSummaryManagerProvider =
          SingleCheck.provider(
              (Provider)
              YearToDateSummaryManager_Factory.create(
                  DaggerDesktopAppConfig.this.asyncTaskServiceProvider,
                  selectedYearToDateSummaryManagerProvider,
                  provideDesktopTwSessionProvider));
      // Cached column manager built from the run loop and the column meta and text bundle
      // factories.
      yearToDatePaginatedColumnsManagerProvider =
          SingleCheck.provider(
              (Provider)
              YearToDatePaginatedColumnsManager_Factory.create(
                  DaggerDesktopAppConfig.this.provideRunLoopProvider,
                  bouleColumnMetaFactoryProvider,
                  bouleColumnTextBundleFactoryProvider));
      // Joins the cached summary and column managers into one cached table manager.
      yearToDateTableManagerProvider =
          SingleCheck.provider(
              (Provider)
              YearToDateTableManager_Factory.create(
                  DaggerDesktopAppConfig.this.asyncTaskServiceProvider,
                  yearToDateSummaryManagerProvider,
                  yearToDatePaginatedColumnsManagerProvider));
      // Unscoped view; each one shares the cached table manager along with the account combo box
      // and column meta providers.
      yearToDateSummaryViewProvider =
          YearToDateSummaryView_Factory.create(
              yearToDateTableManagerProvider,
              accountComboBoxProvider,
              bouleColumnMetaFactoryProvider);
      // Account history joins the unscoped transaction and year-to-date views, so each
      // AccountHistoryView has its own pair of child views.
      accountHistoryViewProvider =
          AccountHistoryView_Factory.create(transactionViewProvider, yearToDateSummaryViewProvider);
      // Unscoped, with a raw cast; each watchlist table manager built below gets its own paginated
      // columns manager.
      watchlistPaginatedColumnsManagerProvider =
          (Provider)
          WatchlistPaginatedColumnsManager_Factory.create(
              DaggerDesktopAppConfig.this.provideRunLoopProvider,
              bouleColumnMetaFactoryProvider,
              bouleColumnTextBundleFactoryProvider);
      // Unscoped. The watchlist controller factory below captures this provider rather than an
      // instance, so the number of table managers depends on how often that factory calls get().
      watchlistTableManagerProvider =
          (Provider)
          WatchlistTableManager_Factory.create(
              DaggerDesktopAppConfig.this.asyncTaskServiceProvider,
              provideQuoteServiceProvider,
              watchlistPaginatedColumnsManagerProvider,
              nestedWatchlistsManagerProvider);
      // Cached controller factory. The session provider is retyped to TwSession through a wildcard
      // cast. Both the watchlist view factory and the watchlist sidebar factory take it.
      watchlistControllerFactoryProvider =
          SingleCheck.provider(
              WatchlistControllerFactory_Factory.create(
                  provideRemoteDesktopPreferencesProvider,
                  provideQuoteServiceProvider,
                  selectedSecurityControllerProvider,
                  nestedWatchlistsManagerProvider,
                  (Provider<TwSession>) (Provider<?>) provideDesktopTwSessionProvider,
                  wrappedProvider,
                  withHaltedProvider,
                  DaggerDesktopAppConfig.this.desktopEventBusProvider,
                  bouleColumnMetaFactoryProvider,
                  watchlistTableManagerProvider));
      // Unscoped table view; both watchlist factories below receive this provider, not a single
      // table.
      watchlistTableViewProvider =
          WatchlistTableView_Factory.create(
              selectedSecurityControllerProvider,
              DaggerDesktopAppConfig.this.desktopEventBusProvider,
              positionHelperProvider);
      // Cached WatchlistView factory given to the center panel; factoryProvider9 further down is a
      // separate cached factory for WatchlistSidebarView.
      factoryProvider8 =
          SingleCheck.provider(
              WatchlistView_Factory_Factory.create(
                  watchlistControllerFactoryProvider,
                  symbolSearchFieldProvider,
                  watchlistTableViewProvider));
      // Unscoped grid chart that takes the same order, position and cancel-order providers as the
      // main chart.
      gridChartProvider =
          GridChart_Factory.create(
              providesDxGridChartFactoryProvider,
              unifiedAccountsManagerProvider,
              provideUnderlyingPositionEntriesMapManagerProvider,
              underlyingWorkingOrderStatusesManagerProvider,
              orderEntryControllerProvider,
              provideOrderEntryServiceProvider,
              DaggerDesktopAppConfig.this.desktopPreferencesProvider,
              DaggerDesktopAppConfig.this.provideBackgroundExecutorServiceProvider,
              DaggerDesktopAppConfig.this.desktopEventBusProvider,
              warningCancelOrderServiceProvider);
      // Unscoped grid chart view over the grid chart provider above, sharing
      // tastychartsStateProvider with the Tastycharts views below.
      gridChartViewProvider =
          GridChartView_Factory.create(
              activeFuturesProvider,
              quotePillViewProvider,
              gridChartProvider,
              provideQuoteServiceProvider,
              DaggerDesktopAppConfig.this.desktopPreferencesProvider,
              tastychartsStateProvider);
      // Cached container. The popup and the embedded view below both take this provider, so both
      // reach the one TastychartsContainerView, which in turn holds the grid chart view provider
      // assigned just before.
      tastychartsContainerViewProvider =
          SingleCheck.provider(
              TastychartsContainerView_Factory.create(
                  DaggerDesktopAppConfig.this.windowDimensionManagerProvider,
                  gridChartViewProvider,
                  DaggerDesktopAppConfig.this.desktopPreferencesProvider,
                  tastychartsStateProvider));
      // Popup that shares the cached container and the Tastycharts state provider.
      tastychartsPopupProvider =
          TastychartsPopup_Factory.create(
              DaggerDesktopAppConfig.this.windowDimensionManagerProvider,
              DaggerDesktopAppConfig.this.desktopPreferencesProvider,
              tastychartsStateProvider,
              tastychartsContainerViewProvider);
      // Takes the popup provider above, so this must come after it; each embedded view gets a new
      // popup but the same container.
      tastychartsEmbeddedViewProvider =
          TastychartsEmbeddedView_Factory.create(
              tastychartsStateProvider, tastychartsContainerViewProvider, tastychartsPopupProvider);
      // Center panel joins the position, order-status, main chart, account history, watchlist
      // factory and Tastycharts providers, so every one of them must be assigned first;
      // tradePanelProvider must already hold a provider too.
      centerPanelProvider =
          CenterPanel_Factory.create(
              DaggerDesktopAppConfig.this.provideAppSessionProvider,
              DaggerDesktopAppConfig.this.desktopPreferencesProvider,
              DaggerDesktopAppConfig.this.desktopEventBusProvider,
              tradePanelProvider,
              positionViewProvider,
              orderStatusesViewProvider,
              mainDxChartProvider,
              accountHistoryViewProvider,
              factoryProvider8,
              tastychartsEmbeddedViewProvider,
              orderEntryControllerProvider,
              DaggerDesktopAppConfig.this.windowDimensionManagerProvider);
      // Cached, so the current account indicator and the accounts table view below share one
      // AccountController.
      accountControllerProvider =
          SingleCheck.provider(
              AccountController_Factory.create(
                  provideDesktopTwSessionProvider,
                  DaggerDesktopAppConfig.this.provideAppSessionProvider,
                  selectedAccountsManagerProvider,
                  accountStatisticsUpdateManagerProvider));
      // Indicator built only from the cached account controller.
      currentAccountIndicatorProvider =
          CurrentAccountIndicator_Factory.create(accountControllerProvider);
      // Cached column manager for the account table; the table manager right below takes it.
      accountTablePaginatedColumnsManagerProvider =
          SingleCheck.provider(
              (Provider)
              AccountTablePaginatedColumnsManager_Factory.create(
                  DaggerDesktopAppConfig.this.provideRunLoopProvider,
                  bouleColumnMetaFactoryProvider,
                  bouleColumnTextBundleFactoryProvider));
      // Cached table manager that joins selected accounts, account statistics and the column
      // manager above.
      accountTableManagerProvider =
          SingleCheck.provider(
              (Provider)
              AccountTableManager_Factory.create(
                  DaggerDesktopAppConfig.this.asyncTaskServiceProvider,
                  selectedAccountsManagerProvider,
                  accountStatisticsUpdateManagerProvider,
                  accountTablePaginatedColumnsManagerProvider));
      // Unscoped accounts table over the cached controller, indicator provider and table manager.
      accountsTableViewProvider =
          AccountsTableView_Factory.create(
              accountControllerProvider,
              currentAccountIndicatorProvider,
              accountShapeViewProvider,
              bouleColumnMetaFactoryProvider,
              accountTableManagerProvider,
              accountStatisticsUpdateManagerProvider);
      // Main body container joins the center header, the center panel above and the accounts
      // table; the main trading view takes it at the end.
      mainBodyContainerProvider =
          MainBodyContainer_Factory.create(
              selectedAccountsManagerProvider,
              centerHeaderProvider,
              centerPanelProvider,
              accountsTableViewProvider);
      // Unscoped mini chart that takes a separate mini chart factory but the same order and
      // position providers as the other charts.
      miniDxChartProvider =
          MiniDxChart_Factory.create(
              selectedSecurityControllerProvider,
              providesDxMiniChartFactoryProvider,
              unifiedAccountsManagerProvider,
              provideUnderlyingPositionEntriesMapManagerProvider,
              underlyingWorkingOrderStatusesManagerProvider,
              orderEntryControllerProvider,
              provideOrderEntryServiceProvider,
              DaggerDesktopAppConfig.this.provideBackgroundExecutorServiceProvider,
              warningCancelOrderServiceProvider);
      // Collapsible panel around the mini chart provider; the symbol overview tab takes it.
      miniDxChartCollapsiblePanelProvider =
          MiniDxChartCollapsiblePanel_Factory.create(
              miniDxChartProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider);
      symbolDetailViewProvider =
          SymbolDetailView_Factory.create(selectedSecurityControllerProvider);
      // Wraps selectedPositionsManagerProvider in a cached desktop manager. The position detail
      // controller takes this wrapper, while the tables take selectedPositionsManagerProvider
      // directly.
      desktopSelectedPositionsManagerProvider =
          SingleCheck.provider(
              DesktopSelectedPositionsManager_Factory.create(selectedPositionsManagerProvider));
      // Cached position detail controller. Because positionDetailViewProvider below is unscoped
      // and is used twice, the symbol overview tab and the tastytrade sidebar each get their own
      // PositionDetailView, yet both views talk to this one controller.
      positionDetailControllerProvider =
          SingleCheck.provider(
              PositionDetailController_Factory.create(
                  provideRemoteDesktopPreferencesProvider,
                  unifiedAccountsControllerProvider,
                  provideQuoteServiceProvider,
                  accountStatisticsUpdateManagerProvider,
                  desktopSelectedPositionsManagerProvider));
      // Unscoped detail table that shares the cached controller and the context menu and
      // selected-positions providers.
      positionDetailTableViewProvider =
          PositionDetailTableView_Factory.create(
              positionDetailControllerProvider,
              positionActionsContextMenuProvider,
              accountShapeViewProvider,
              bouleColumnMetaFactoryProvider,
              selectedPositionsManagerProvider);
      // Selected security text built from the selected security controller; the position detail
      // view takes it.
      selectedSecurityTextProvider =
          SelectedSecurityText_Factory.create(selectedSecurityControllerProvider);
      // Unscoped, so each consumer (symbol overview tab, tastytrade sidebar) gets its own view,
      // table and text node.
      positionDetailViewProvider =
          PositionDetailView_Factory.create(
              positionDetailTableViewProvider,
              positionDetailControllerProvider,
              selectedSecurityTextProvider);
      // Unscoped filter wrapper over the run loop and remote preferences; only the order statuses
      // manager below takes it.
      orderStatusStateFilterWrapperProvider =
          OrderStatusStateFilterWrapper_Factory.create(
              DaggerDesktopAppConfig.this.provideRunLoopProvider, provideRemoteDesktopPreferencesProvider);
      // Unscoped manager. twOrderStatusServiceProvider is retyped to OrderStatusService through a
      // wildcard cast; the cast changes nothing at runtime.
      orderStatusesManagerProvider =
          OrderStatusesManager_Factory.create(
              underlyingOrderStatusesManagerProvider,
              (Provider<OrderStatusService>) (Provider<?>) twOrderStatusServiceProvider,
              selectedAccountsManagerProvider,
              orderStatusStateFilterWrapperProvider);
      // Cached cancel-orders manager built from order entry, selected accounts and selected
      // security.
      cancelOrdersManagerProvider =
          SingleCheck.provider(
              (Provider)
              CancelOrdersManager_Factory.create(
                  provideOrderEntryServiceProvider, selectedAccountsManagerProvider, selectedSecurityManagerProvider));
      // Cached controller that takes the unscoped order statuses manager provider; the session is
      // retyped to TradeSession.
      orderHistoryMiniControllerProvider =
          SingleCheck.provider(
              OrderHistoryMiniController_Factory.create(
                  provideThrottledAccountServiceProvider,
                  (Provider<TradeSession>) (Provider<?>) provideDesktopTwSessionProvider,
                  provideRemoteDesktopPreferencesProvider,
                  selectedSecurityControllerProvider,
                  orderStatusesManagerProvider,
                  cancelOrdersManagerProvider));
      // Toggle text built from the selected security controller; the order-history mini view takes
      // it.
      symbolFilterToggleTextProvider =
          SymbolFilterToggleText_Factory.create(selectedSecurityControllerProvider);
      // Order status view that depends only on the account shape view provider.
      orderStatusViewProvider = OrderStatusView_Factory.create(accountShapeViewProvider);
      // Unscoped mini view. It is used by the symbol overview tab, the tastytrade sidebar and the
      // right sidebar body, so three separate views exist that share the one cached controller
      // above.
      orderHistoryMiniViewProvider =
          OrderHistoryMiniView_Factory.create(
              orderHistoryMiniControllerProvider,
              symbolFilterToggleTextProvider,
              orderStatusViewProvider);
      // Overview tab that joins the mini chart panel, symbol detail, position detail and
      // order-history mini views; all four providers must be assigned above.
      symbolOverviewTabProvider =
          SymbolOverviewTab_Factory.create(
              provideRemoteDesktopPreferencesProvider,
              miniDxChartCollapsiblePanelProvider,
              symbolDetailViewProvider,
              positionDetailViewProvider,
              orderHistoryMiniViewProvider);
      // Quote alert form that shares the quote alerts manager with the tab below and the message
      // center controller.
      quoteAlertFormViewProvider =
          QuoteAlertFormView_Factory.create(
              selectedSecurityControllerProvider,
              quoteAlertsManagerProvider,
              wrappedProvider,
              symbolSearchFieldProvider);
      // Must follow the form provider it takes.
      quoteAlertsTabProvider =
          QuoteAlertsTab_Factory.create(quoteAlertsManagerProvider, quoteAlertFormViewProvider);
      // Context menu over the order entry manager; the analysis row below needs it.
      orderLegActionsContextMenuProvider =
          OrderLegActionsContextMenu_Factory.create(orderEntryManagerProvider);
      // Row provider for the analysis entry table; it also takes the order-entry focus and leg
      // selection trackers.
      rowProvider =
          AnalysisControlEntryTable_Row_Factory.create(
              positionActionsContextMenuProvider,
              selectedPositionsManagerProvider,
              orderEntryFocusManagerProvider,
              orderEntryLegSelectionTrackerProvider,
              orderLegActionsContextMenuProvider);
      // Wraps rowProvider in a row factory and stores it in the raw field declared above; the
      // entry table takes it instead of rowProvider.
      rowFactoryProvider = AnalysisControlEntryTable_RowFactory_Impl.create(rowProvider);
      // The analysis entry table needs the row factory, so it must come after the two statements
      // above.
      analysisControlEntryTableProvider =
          AnalysisControlEntryTable_Factory.create(
              analysisManagerProvider, accountShapeViewProvider, rowFactoryProvider);
      // Container that joins the curve controller with the entry table provider.
      analysisControlEntryTableContainerProvider =
          AnalysisControlEntryTableContainer_Factory.create(
              curveControllerProvider, analysisControlEntryTableProvider);
      // Settings view that shares the curve controller and analysis manager with the table.
      analysisControlSettingsViewProvider =
          AnalysisControlSettingsView_Factory.create(
              curveControllerProvider, analysisManagerProvider);
      // Analysis panel joins the container and settings view, so it must come after both; the
      // right sidebar body takes it.
      analysisControlPanelContainerViewProvider =
          AnalysisControlPanelContainerView_Factory.create(
              curveControllerProvider,
              analysisControlEntryTableContainerProvider,
              analysisControlSettingsViewProvider);
      // Sidebar that reuses the unscoped position detail and order-history mini view providers, so
      // it gets instances separate from the overview tab's.
      tastyTradeRightSidebarProvider =
          TastyTradeRightSidebar_Factory.create(positionDetailViewProvider, orderHistoryMiniViewProvider);
      // Cached WatchlistSidebarView factory; both the right sidebar body and the attached left
      // sidebar take it, so they share one factory.
      factoryProvider9 =
          SingleCheck.provider(
              WatchlistSidebarView_Factory_Factory.create(
                  watchlistControllerFactoryProvider,
                  symbolSearchFieldProvider,
                  watchlistTableViewProvider,
                  selectedSecurityControllerProvider,
                  DaggerDesktopAppConfig.this.desktopEventBusProvider,
                  positionHelperProvider));
      // Cached order-chains controller shared by the table view and the sidebar view below.
      orderChainsControllerProvider =
          SingleCheck.provider(
              OrderChainsController_Factory.create(
                  selectedSecurityControllerProvider,
                  selectedAccountsManagerProvider,
                  orderChainsStatisticsUpdaterProvider,
                  orderChainServiceProvider,
                  orderChainMessageHandlerProvider,
                  DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // Unscoped description cell; the session is retyped to TradeSession.
      descriptionCellProvider =
          DescriptionCell_Factory.create(
              accountShapeViewProvider,
              (Provider<TradeSession>) (Provider<?>) provideDesktopTwSessionProvider);
      // Cached snapshot stage, so every order-chains table view shares one stage.
      orderChainsSnapshotStageProvider =
          SingleCheck.provider(
              OrderChainsSnapshotStage_Factory.create(
                  accountShapeViewProvider,
                  (Provider<TradeSession>) (Provider<?>) provideDesktopTwSessionProvider,
                  DaggerDesktopAppConfig.this.windowDimensionManagerProvider));
      // Unscoped table that joins the cached controller, the description cell and the snapshot
      // stage.
      orderChainsTableViewProvider =
          OrderChainsTableView_Factory.create(
              orderChainsControllerProvider,
              descriptionCellProvider,
              positionActionsContextMenuProvider,
              selectedPositionsManagerProvider,
              (Provider<TradeSession>) (Provider<?>) provideDesktopTwSessionProvider,
              orderChainsSnapshotStageProvider);
      // Sidebar view over the table and the same cached controller.
      orderChainsSidebarViewProvider =
          OrderChainsSidebarView_Factory.create(
              orderChainsTableViewProvider, orderChainsControllerProvider);
      // Cached IEX client built from the shared HTTP client and the two JSON converters.
      iexClientProvider =
          SingleCheck.provider(
              (Provider)
              IexClient_Factory.create(
                  twHttpClientProvider,
                  jsonResponseConverterImplProvider,
                  jsonArrayResponseConverterProvider));
      // Cached news service over the client above.
      iexNewsServiceProvider =
          SingleCheck.provider((Provider) IexNewsService_Factory.create(iexClientProvider));
      // DoubleCheck adds a locked cache on top of the SingleCheck provider; once the first call
      // finishes, both return the same service. The news manager takes this wrapper.
      providesNewsServiceProvider = DoubleCheck.provider(iexNewsServiceProvider);
      // Cached news manager that takes the wrapped news service provider, not
      // iexNewsServiceProvider directly.
      newsManagerProvider =
          SingleCheck.provider(
              (Provider)
              NewsManager_Factory.create(
                  DaggerDesktopAppConfig.this.provideRunLoopProvider, providesNewsServiceProvider));
      // External news view joins the news manager, the JavaFX host services and the selected
      // security manager.
      externalNewsViewProvider =
          ExternalNewsView_Factory.create(
              newsManagerProvider,
              DaggerDesktopAppConfig.this.hostServicesProvider,
              selectedSecurityManagerProvider);
      // Cached fundamentals service built from the Tw environment and the desktop session.
      twFundamentalsServiceProvider =
          SingleCheck.provider(
              (Provider)
              TwFundamentalsService_Factory.create(
                  DaggerDesktopAppConfig.this.providesTwEnvironmentProvider, provideDesktopTwSessionProvider));
      // Fundamentals view over the selected security manager and the cached service above.
      fundamentalsViewProvider =
          FundamentalsView_Factory.create(
              selectedSecurityManagerProvider, twFundamentalsServiceProvider);
      // Right sidebar body joins every tab built above, so it has to come after all of them; it
      // shares rightSidebarControllerProvider with the sidebar headers and popup below.
      rightSidebarBodyProvider =
          RightSidebarBody_Factory.create(
              rightSidebarControllerProvider,
              symbolOverviewTabProvider,
              quoteAlertsTabProvider,
              analysisControlPanelContainerViewProvider,
              tastyTradeRightSidebarProvider,
              orderHistoryMiniViewProvider,
              factoryProvider9,
              orderChainsSidebarViewProvider,
              externalNewsViewProvider,
              fundamentalsViewProvider);
      // Cached monitor whose factory takes no dependencies; the message center controller takes
      // it.
      messageToCustomerMonitorProvider =
          SingleCheck.provider((Provider) MessageToCustomerMonitor_Factory.create());
      // Cached controller that joins the order statuses monitor, sounds, the notifier shared with
      // the main chart, the quote alerts manager and order entry.
      messageCenterControllerProvider =
          SingleCheck.provider(
              MessageCenterController_Factory.create(
                  provideOrderStatusesMonitorProvider,
                  DaggerDesktopAppConfig.this.soundEffectsManagerProvider,
                  messageCenterNotifierProvider,
                  messageToCustomerMonitorProvider,
                  quoteAlertsManagerProvider,
                  orderEntryControllerProvider));
      // Recent symbol view built from remote preferences, the recent symbols manager and the quote
      // service.
      recentSymbolViewProvider =
          RecentSymbolView_Factory.create(
              provideRemoteDesktopPreferencesProvider,
              recentSymbolsManagerProvider,
              provideQuoteServiceProvider);
      // Cached reconnect manager over the streamer manager; the status header takes both.
      reconnectManagerProvider =
          SingleCheck.provider(ReconnectManager_Factory.create(desktopTwStreamerManagerProvider));
      // Status header joining the streamer, reconnect, brokerage alert, main trading controller
      // and market time providers; the session is retyped to AppTwSession.
      statusHeaderViewProvider =
          StatusHeaderView_Factory.create(
              desktopTwStreamerManagerProvider,
              reconnectManagerProvider,
              brokerageAlertManagerProvider,
              mainTradingControllerProvider,
              DaggerDesktopAppConfig.this.marketTimeManagerProvider,
              (Provider<AppTwSession>) (Provider<?>) provideDesktopTwSessionProvider,
              provideQuoteStreamerProvider);
      // Unscoped performance stage over the scheduled executor; only the logo takes it.
      jvmPerformanceStageProvider =
          JvmPerformanceStage_Factory.create(
              DaggerDesktopAppConfig.this.provideScheduledExecutorServiceProvider);
      // Logo built from the host services and the performance stage provider above.
      logoProvider =
          Logo_Factory.create(
              DaggerDesktopAppConfig.this.hostServicesProvider, jvmPerformanceStageProvider);
      // Left sidebar joins the message center, recent symbol view, status header, the shared
      // sidebar watchlist factory and the logo.
      attachedLeftSidebarProvider =
          AttachedLeftSidebar_Factory.create(
              messageCenterControllerProvider,
              recentSymbolViewProvider,
              statusHeaderViewProvider,
              factoryProvider9,
              logoProvider);
      // Detached header that shares the right sidebar controller and symbol search with the
      // attached header.
      detachedRightSidebarHeaderProvider =
          DetachedRightSidebarHeader_Factory.create(
              rightSidebarControllerProvider,
              symbolSearchProvider,
              selectedSecurityControllerProvider);
      // Detached sidebar built from the detached header provider above.
      detachedSidebarProvider =
          DetachedSidebar_Factory.create(detachedRightSidebarHeaderProvider);
      // Popup holding the detached sidebar, sized through the window dimension manager.
      detachedSidebarPopupProvider =
          DetachedSidebarPopup_Factory.create(
              rightSidebarControllerProvider,
              detachedSidebarProvider,
              DaggerDesktopAppConfig.this.windowDimensionManagerProvider);
      // Attached header over the same sidebar controller and symbol search as the detached one.
      attachedRightSidebarHeaderProvider =
          AttachedRightSidebarHeader_Factory.create(
              rightSidebarControllerProvider, symbolSearchProvider);
      // Attached sidebar built from the attached header above.
      attachedRightSidebarProvider =
          AttachedRightSidebar_Factory.create(attachedRightSidebarHeaderProvider);
      // Root view that joins the main body, right sidebar body, left sidebar, detached popup and
      // attached sidebar providers, so it must follow all of them.
      mainTradingViewProvider =
          MainTradingView_Factory.create(
              mainTradingControllerProvider,
              mainBodyContainerProvider,
              rightSidebarBodyProvider,
              attachedLeftSidebarProvider,
              detachedSidebarPopupProvider,
              attachedRightSidebarProvider,
              DaggerDesktopAppConfig.this.windowDimensionManagerProvider);
      // Cached stream service built from the same HTTP client and JSON converter used by the IEX
      // client.
      tastytradeStreamServiceProvider =
          SingleCheck.provider(
              (Provider)
              TastytradeStreamService_Factory.create(
                  okHttpClientImplProvider, jsonResponseConverterImplProvider));
      // Cached complex order status manager over the complex order status service.
      complexOrderStatusManagerProvider =
          SingleCheck.provider(
              (Provider)
              ComplexOrderStatusManager_Factory.create(twComplexOrderStatusServiceProvider));
      // Cached callbacks built from the bracket order entry, order entry and pairs trading
      // controllers.
      desktopComplexOrderManagerCallbacksProvider =
          SingleCheck.provider(
              DesktopComplexOrderManagerCallbacks_Factory.create(
                  bracketOrderEntryControllerProvider,
                  orderEntryControllerProvider,
                  pairsTradingControllerProvider));
      // DoubleCheck wrapper over the cached callbacks; the complex order manager below takes this
      // wrapper.
      provideComplexOrderManagerUiCallbacksProvider =
          DoubleCheck.provider(desktopComplexOrderManagerCallbacksProvider);
      // Cached complex order manager joining the complex entry service, the wrapped callbacks and
      // the bracket order entry manager.
      complexOrderManagerProvider =
          SingleCheck.provider(
              (Provider)
              ComplexOrderManager_Factory.create(
                  twComplexOrderEntryServiceProvider,
                  provideComplexOrderManagerUiCallbacksProvider,
                  bracketOrderEntryManagerProvider));
      // Cached controller over the order entry manager, order entry controller and crypto trading
      // controller.
      desktopOrderStatusManagementControllerProvider =
          SingleCheck.provider(
              DesktopOrderStatusManagementController_Factory.create(
                  orderEntryManagerProvider,
                  orderEntryControllerProvider,
                  sharedCryptoTradingControllerProvider));
      // Cached menu factory joining warning-cancel, complex status, complex manager and management
      // controller providers, so it must come after the four statements above.
      manageOrderStatusActionMenuFactoryProvider =
          SingleCheck.provider(
              (Provider)
              ManageOrderStatusActionMenuFactory_Factory.create(
                  warningCancelOrderServiceProvider,
                  complexOrderStatusManagerProvider,
                  complexOrderManagerProvider,
                  desktopOrderStatusManagementControllerProvider));
      // Unscoped custom order status view over the account shape view provider; the last
      // assignment in this batch.
      customOrderStatusViewProvider =
          ComplexOrderStatusNode_CustomOrderStatusView_Factory.create(accountShapeViewProvider);
    }
  }

}
