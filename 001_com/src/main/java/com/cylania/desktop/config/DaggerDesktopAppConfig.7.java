/*
 * Wires the desktop app's object graph out of Dagger providers. The outer class holds app-wide
 * providers such as preferences, the two event buses, the app session, the run loop, executors and
 * the window. The inner TwConfigImpl holds session-level providers and builds on both sets.
 * initialize5 chains factory create calls so that each provider is handed the providers of its
 * dependencies, ending in composite views such as the center panel, the main body container and
 * the mini order history. Providers wrapped in SingleCheck return one cached instance, while plain
 * factories build a fresh object on every get, so that choice decides which objects are shared.
 */
package com.cylania.desktop.config;
import com.devexperts.dxchartpro.dxfeed.events.EventsApi;
import com.devexperts.dxchartpro.indicator.api.Indicators;
import com.devexperts.dxchartpro.instrument.ChartInstrumentService;
import com.cylania.desktop.account.AccountController_Factory;
import com.cylania.desktop.account.AccountsTableView_Factory;
import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.account.control.CurrentAccountIndicator_Factory;
import com.cylania.desktop.accounthistory.AccountHistoryView_Factory;
import com.cylania.desktop.accounthistory.DesktopTransactionController_Factory;
import com.cylania.desktop.accounthistory.TransactionHeader_Factory;
import com.cylania.desktop.accounthistory.TransactionTableView_Factory;
import com.cylania.desktop.accounthistory.TransactionView_Factory;
import com.cylania.desktop.accounthistory.YearToDateSummaryView_Factory;
import com.cylania.desktop.control.FuturesContractSymbolView;
import com.cylania.desktop.control.SelectedSecurityText_Factory;
import com.cylania.desktop.control.capitalrequirementsreport.CapitalRequirementsController_Factory;
import com.cylania.desktop.control.capitalrequirementsreport.CapitalRequirementsNetLiqView_Factory;
import com.cylania.desktop.control.capitalrequirementsreport.CapitalRequirementsTable_Factory;
import com.cylania.desktop.control.capitalrequirementsreport.CapitalRequirementsToolbar_Factory;
import com.cylania.desktop.control.capitalrequirementsreport.PortfolioCheckboxTreeCell_Factory;
import com.cylania.desktop.control.capitalrequirementsreport.PortfolioReportContainer_Factory;
import com.cylania.desktop.control.capitalrequirementsreport.PortfolioReportSharedState_Factory;
import com.cylania.desktop.control.capitalrequirementsreport.PortfolioReportStage_Factory;
import com.cylania.desktop.control.order.OrderStatusView_Factory;
import com.cylania.desktop.control.portfolioanalysis.PortfolioRiskAnalysisTableView_Factory;
import com.cylania.desktop.control.portfolioanalysis.PortfolioRiskAnalysisToolbar_Factory;
import com.cylania.desktop.control.portfolioanalysis.PortfolioRiskAnalysisView_Factory;
import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.desktop.control.position.PositionController_Factory;
import com.cylania.desktop.control.position.PositionHeader_Factory;
import com.cylania.desktop.control.position.PositionHeader_Factory_Impl;
import com.cylania.desktop.control.position.PositionTableView_Factory;
import com.cylania.desktop.control.position.PositionView_Factory;
import com.cylania.desktop.control.position.control.PositionPillCell_Factory;
import com.cylania.desktop.control.position.control.PositionSymbolCell_Factory;
import com.cylania.desktop.control.positiondetail.PositionDetailController_Factory;
import com.cylania.desktop.control.positiondetail.PositionDetailView_Factory;
import com.cylania.desktop.control.positiondetail.control.PositionDetailTableView_Factory;
import com.cylania.desktop.control.quote.model.PositionHelper;
import com.cylania.desktop.control.securitypill.QuotePillView;
import com.cylania.desktop.control.symboldetail.SymbolDetailView_Factory;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.control.watchlist.WatchlistControllerFactory_Factory;
import com.cylania.desktop.control.watchlist.WatchlistTableView_Factory;
import com.cylania.desktop.control.watchlist.WatchlistView_Factory_Factory;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.mainbody.CenterHeader;
import com.cylania.desktop.mainbody.CenterPanel_Factory;
import com.cylania.desktop.mainbody.MainBodyContainer_Factory;
import com.cylania.desktop.manager.DesktopSelectedPositionsManager_Factory;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.manager.SoundEffectsManager;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.messagecenter.MessageCenterNotifier_Factory;
import com.cylania.desktop.orderhistory.OrderHistoryMiniController_Factory;
import com.cylania.desktop.orderhistory.OrderHistoryMiniView_Factory;
import com.cylania.desktop.orderhistory.control.SymbolFilterToggleText_Factory;
import com.cylania.desktop.orderhistory.model.OrderStatusStateFilterWrapper_Factory;
import com.cylania.desktop.orderhistory.model.OrderStatusesManager_Factory;
import com.cylania.desktop.orderstatus.CenterPanelOrderStatusController_Factory;
import com.cylania.desktop.orderstatus.OrderStatusFilterHeader_Factory;
import com.cylania.desktop.orderstatus.OrderStatusesView_Factory;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.tastylive.TastyLiveMediaView_Factory;
import com.cylania.desktop.tastylive.TastyLiveVideoView_Factory;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.OptionTradingView;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.TradePanelHeader_Factory;
import com.cylania.desktop.trade.TradePanel_Factory;
import com.cylania.desktop.trade.activetrader.ActiveTraderView;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.header.StrategyStartGroup_Factory;
import com.cylania.desktop.trade.header.TradeModesGroup_Factory;
import com.cylania.desktop.trade.orderentrybuilder.AllStrategiesPopup_Factory;
import com.cylania.desktop.trade.orderentrybuilder.OrderEntryBuilderController_Factory;
import com.cylania.desktop.trade.orderentrybuilder.QuickStartStrategyContainer_Factory;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.desktop.tw.manager.DesktopTwSessionManager;
import com.cylania.dxchart.DxChartEventBus;
import com.cylania.dxchart.DxChartModule_ProvidesDxStudyChartFactoryFactory;
import com.cylania.dxchart.MainDxChart_Factory;
import com.cylania.dxchart.MainPreferenceAutoSaveSettingsManager_Factory;
import com.cylania.dxchart.MainPreferenceAutoSaveSettingsManager_Factory_Impl;
import com.cylania.dxchart.MiniDxChartCollapsiblePanel_Factory;
import com.cylania.dxchart.MiniDxChart_Factory;
import com.cylania.dxchart.TwChartContextMenuFactory;
import com.cylania.dxchart.TwMainDxChartSpecification_Factory;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.builder.OrderEntryBuilder;
import com.cylania.pop.PortfolioPopService;
import com.cylania.preference.PreferenceManager;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.runtime.net.OkHttpClientImpl;
import com.cylania.service.QuoteService;
import com.cylania.tastylive.TastyliveStreamService_Factory;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.AccountService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderStatusService;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwSession;
import com.cylania.tw.service.TwOrderStatusService;
import com.cylania.tw.ui.manager.TwSessionManager;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.BetaQuoteManager;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.BackgroundExecutionService;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.WrappedRequestState;

import dagger.internal.DelegateFactory;
import dagger.internal.SingleCheck;
import java.util.concurrent.ExecutorService;
import java.util.function.Supplier;

import javafx.application.HostServices;
import javafx.stage.Window;

import javax.inject.Provider;
import tasty.desktop.ResearchView_Factory;
import tasty.desktop.ResearchView_OrderStarter_Factory;
import tasty.desktop.chart.GridChartView_Factory;
import tasty.desktop.chart.GridChart_Factory;
import tasty.desktop.chart.TastychartsContainerView_Factory;
import tasty.desktop.chart.TastychartsEmbeddedView_Factory;
import tasty.desktop.chart.TastychartsPopup_Factory;
import tasty.desktop.chart.TastychartsState;
import tasty.desktop.control.MicroFrontendHelper;
import tasty.desktop.position.theo.TheoAccountProfitLossChart_Factory;
import tasty.desktop.position.theo.TheoAccountProfitLossContainer_Factory;
import tasty.desktop.position.theo.TheoAccountProfitLossInfoGrid_Factory;
import tasty.desktop.position.theo.TheoAccountProfitLossStage_Factory;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.trade.crypto.CryptoAccountSelectorContainer_SharedHeader_Factory;
import tasty.desktop.trade.crypto.CryptoAccountSelector_SharedHeader_Factory;
import tasty.desktop.trade.crypto.CryptoAccountWithNetLiqListCell_Factory;
import tasty.desktop.trade.crypto.SharedCryptoTradingHeader_Factory;
import tasty.desktop.trade.grid.SharedGridTradingHeader_Factory;
import tasty.desktop.trade.grid.SharedGridTradingState;
import tasty.desktop.trade.pairs.PairsBuilderPopup_Factory;
import tasty.desktop.trade.pairs.PairsChartPopup_Factory;
import tasty.desktop.trade.pairs.PairsEquationTablePreset_Factory;
import tasty.desktop.trade.pairs.PairsTradingController_Factory;
import tasty.desktop.trade.pairs.PairsTradingPopup_Factory;
import com.cylania.runloop.RunLoop;
import tasty.ui.AccountTableManager_Factory;
import tasty.ui.WatchlistPaginatedColumnsManager_Factory;
import tasty.ui.WatchlistTableManager_Factory;
import tasty.ui.account.AccountTablePaginatedColumnsManager_Factory;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.accounthistory.SelectedTransactionsManager;
import tasty.ui.accounthistory.SelectedYearToDateSummaryManager_Factory;
import tasty.ui.accounthistory.TransactionManager;
import tasty.ui.accounthistory.YearToDatePaginatedColumnsManager_Factory;
import tasty.ui.accounthistory.YearToDateSummaryManager_Factory;
import tasty.ui.accounthistory.YearToDateTableManager_Factory;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.orderstatus.CancelOrdersManager_Factory;
import tasty.ui.orderstatus.OrderStatusPaginationManager_Factory;
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.portfolioanalysis.PortfolioAnalysisManager_Factory;
import tasty.ui.position.CapitalRequirementsManager_Factory;
import tasty.ui.position.CapitalRequirementsPaginatedColumnsManager_Factory;
import tasty.ui.position.PositionManager;
import tasty.ui.position.SelectedPositionsManager;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;
import tasty.ui.profitability.TheoAccountProfitLossManager_Factory;

/**
 * Implements DesktopAppConfig with fields that are providers, not objects. Nothing below is built
 * until some get call reaches a provider and it invokes its factory.
 */
public final class DaggerDesktopAppConfig implements DesktopAppConfig {
  /**
   * Reached from TwConfigImpl through DaggerDesktopAppConfig.this. The main chart, grid chart,
   * grid chart view, tastycharts container and popup, and the center panel all receive this one
   * provider.
   */
  private Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  /**
   * Separate from dxChartEventBusProvider; MainDxChart takes both. Also goes to the auto-save
   * settings manager, the watchlist controller factory and table view, the grid chart and the
   * center panel.
   */
  private Provider<DesktopEventBus> desktopEventBusProvider;

  /**
   * The most widely shared outer provider in initialize5; the pairs popups and controller, the
   * crypto headers, the report views, transactions, the center panel, the account controller and
   * the mini chart panel all take it.
   */
  private Provider<AppSession> provideAppSessionProvider;

  /**
   * In initialize5 only the crypto account selector container header takes this JavaFX
   * HostServices provider.
   */
  private Provider<HostServices> hostServicesProvider;

  /**
   * Given to every run-loop-driven manager built in initialize5, among them the P/L, capital
   * requirements, portfolio analysis, year-to-date, watchlist and account table managers, the
   * order status controller and the state filter wrapper.
   */
  private Provider<RunLoop> provideRunLoopProvider;

  /**
   * Only the order status pagination manager takes this provider, together with
   * asyncTaskServiceProvider.
   */
  private Provider<DoughLoggerFactory> provideDoughLoggerFactoryProvider;

  private Provider<AsyncTaskService> asyncTaskServiceProvider;

  /**
   * A plain ExecutorService for the main, grid and mini charts. It is distinct from the inner
   * backgroundExecutionServiceProvider, which only the capital requirements controller receives.
   */
  private Provider<ExecutorService> provideBackgroundExecutorServiceProvider;

  /**
   * Handed to the windowed pieces: the pairs builder and trading popups, the all-strategies popup,
   * the theo P/L stage, the tastycharts container and popup, and the center panel.
   */
  private Provider<WindowDimensionManager> windowDimensionManagerProvider;

  /**
   * Chart-specific bus, shared by the main chart specification and MainDxChart; the grid and mini
   * charts do not take it.
   */
  private Provider<DxChartEventBus> dxChartEventBusProvider;

  /**
   * Its only consumer here is MessageCenterNotifier.
   */
  private Provider<Window> windowProvider;

  /**
   * Among the factories in initialize5, only MainDxChart takes this provider.
   */
  private Provider<SoundEffectsManager> soundEffectsManagerProvider;

  /**
   * A non-static inner class, so it can read the outer providers through
   * DaggerDesktopAppConfig.this. Its own fields, including every SingleCheck cache, belong to one
   * TwConfigImpl instance, so sharing described below holds within that instance.
   */
  private final class TwConfigImpl implements TwConfig {
    /**
     * Handed out under several types: directly, and through raw double casts as a provider of
     * AppTwSession, TwSession or TradeSession. Since Java generics are invariant, the raw cast is
     * what lets this single provider be passed where those types are declared, and every such
     * consumer receives whatever this one provider returns.
     */
    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

    /**
     * Together with jsonResponseConverterImplProvider, this only feeds the cached tastylive stream
     * service in initialize5.
     */
    private Provider<OkHttpClientImpl> okHttpClientImplProvider;

    private Provider<JsonResponseConverterImpl> jsonResponseConverterImplProvider;

    /**
     * Widely shared: the P/L manager, portfolio analysis, the watchlist table manager and
     * controller factory, the grid chart view and the position detail controller all take it.
     */
    private Provider<QuoteService> provideQuoteServiceProvider;

    /**
     * Its only consumer in initialize5 is the DX study chart factory.
     */
    private Provider<DxQuoteStreamer> provideQuoteStreamerProvider;

    private Provider<PreferenceManager> preferenceManagerProvider;

    /**
     * Only the order entry builder controller takes this helper.
     */
    private Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;

    /**
     * Passed directly to the pagination manager, and cast to a provider of OrderStatusService for
     * OrderStatusesManager, so both order status paths read from the same provider.
     */
    private Provider<TwOrderStatusService> twOrderStatusServiceProvider;

    private Provider<PortfolioPopService> portfolioPopServiceProvider;

    /**
     * Given to the position symbol cell, order status pagination, the account controller and
     * account table manager, the main body container, OrderStatusesManager, and
     * CancelOrdersManager.
     */
    private Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

    private Provider<BetaQuoteManager> betaQuoteManagerProvider;

    /**
     * Shared by the account controller, account table manager, accounts table view and position
     * detail controller.
     */
    private Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

    /**
     * Only the capital requirements manager takes this service.
     */
    private Provider<TwAmarginationService> twAmarginationServiceProvider;

    /**
     * Its only consumer is the mini order history controller.
     */
    private Provider<AccountService> provideThrottledAccountServiceProvider;

    /**
     * The three charts and CancelOrdersManager take this provider.
     */
    private Provider<OrderEntryService> provideOrderEntryServiceProvider;

    private Provider<OrderEntryBuilder> orderEntryBuilderProvider;

    /**
     * The order entry builder controller and the portfolio analysis manager both take it.
     */
    private Provider<OrderEntryManager> orderEntryManagerProvider;

    /**
     * Goes to the position view, CancelOrdersManager and the research view's order starter.
     */
    private Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

    /**
     * Feeds both the center panel's pagination manager and the mini history's
     * OrderStatusesManager, so the two order lists start from the same source.
     */
    private Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider;

    /**
     * The main, grid and mini charts each take this together with the working order statuses and
     * unified accounts providers, so all three charts draw from the same sources.
     */
    private Provider<UnderlyingPositionEntriesMapManager> provideUnderlyingPositionEntriesMapManagerProvider;

    private Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

    /**
     * Two consumers in initialize5: the crypto account selector header and the position detail
     * controller.
     */
    private Provider<UnifiedAccountsController> unifiedAccountsControllerProvider;

    /**
     * Given to both the watchlist table manager and the watchlist controller factory.
     */
    private Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

    /**
     * Paired with transactionManagerProvider in the transaction controller and table view.
     */
    private Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider;

    /**
     * Feeds all four paginated-columns managers: capital requirements, year-to-date, watchlist and
     * account table.
     */
    private Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

    /**
     * Passed to those columns managers and also straight to the table views and controllers that
     * build columns.
     */
    private Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

    private Provider<TransactionManager> transactionManagerProvider;

    /**
     * Consumers get a Supplier instead of the preferences object, so each value is fetched when
     * they call get on it. Trade, position, order status, main chart, watchlist and position
     * detail code all take it.
     */
    private Provider<Supplier<RemoteDesktopPreferences>> provideRemoteDesktopPreferencesProvider;

    /**
     * In initialize5 only the trade panel header takes this controller.
     */
    private Provider<ActiveTraderController> activeTraderControllerProvider;

    /**
     * The most shared trade provider: the trade header and panel, the mode group, the strategy
     * pieces, all three charts, the research order starter and the center panel use it.
     */
    private Provider<OrderEntryController> orderEntryControllerProvider;

    /**
     * Drives the selected-security consumers: the main and mini charts, watchlists, symbol detail,
     * the selected security text, the symbol filter toggle and the mini order history.
     */
    private Provider<SelectedSecurityController> selectedSecurityControllerProvider;

    /**
     * Cast to a provider of TwSessionManager for its only consumer, the main preference auto-save
     * manager.
     */
    private Provider<DesktopTwSessionManager> desktopTwSessionManagerProvider;

    /**
     * Only the DX study chart factory takes it, as a WrappedRequestState of Indicators.
     */
    private Provider<WrappedRequestState<Indicators>> providesIndicatorsProvider;

    /**
     * Its only consumer is the cached ResearchView.
     */
    private Provider<MicroFrontendHelper.Factory> factoryProvider2;

    /**
     * Only the grid chart view takes it.
     */
    private Provider<SymbolSearchField.ActiveFutures> activeFuturesProvider;

    /**
     * The main body container takes it alongside the center panel.
     */
    private Provider<CenterHeader> centerHeaderProvider;

    /**
     * Goes only to the capital requirements controller, not to the charts, which use the outer
     * executor provider.
     */
    private Provider<BackgroundExecutionService> backgroundExecutionServiceProvider;

    /**
     * Given to both the trade panel header and the trade panel.
     */
    private Provider<CurveController> curveControllerProvider;

    /**
     * Only the order entry builder controller receives it.
     */
    private Provider<ProTableController> proTableControllerProvider;

    /**
     * Shared by the crypto account list cell, the position symbol cell, both order status views,
     * the accounts table and the position detail table.
     */
    private Provider<AccountShapeView> accountShapeViewProvider;

    /**
     * Reused by the portfolio report container, the transaction header and the year-to-date
     * summary view.
     */
    private Provider<AccountComboBox> accountComboBoxProvider;

    /**
     * The position table, the position detail table and DesktopSelectedPositionsManager all take
     * this provider.
     */
    private Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

    /**
     * Goes to the three charts, as with the position entries map provider.
     */
    private Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider;

    /**
     * The position controller and the theo P/L manager both build on it.
     */
    private Provider<PositionManager> positionManagerProvider;

    /**
     * Both the position table and the position detail table take it.
     */
    private Provider<PositionActionsContextMenu> positionActionsContextMenuProvider;

    /**
     * Fed only to TradePanel, together with activeTraderViewProvider.
     */
    private Provider<OptionTradingView> optionTradingViewProvider;

    /**
     * Two consumers: the position symbol cell and the watchlist controller factory.
     */
    private Provider<FuturesContractSymbolView.WithHalted> withHaltedProvider;

    private Provider<ActiveTraderView> activeTraderViewProvider;

    /**
     * Only the shared grid trading header takes this state.
     */
    private Provider<SharedGridTradingState> sharedGridTradingStateProvider;

    /**
     * Only the watchlist table view takes it.
     */
    private Provider<PositionHelper> positionHelperProvider;

    /**
     * The position pill cell and the grid chart view take it.
     */
    private Provider<QuotePillView> quotePillViewProvider;

    /**
     * Only the cached main chart specification takes it.
     */
    private Provider<TwChartContextMenuFactory> twChartContextMenuFactoryProvider;

    /**
     * One provider given to the grid chart view, the tastycharts container, the popup and the
     * embedded view.
     */
    private Provider<TastychartsState> tastychartsStateProvider;

    /**
     * Builds part of the provider graph in dependency order. Each create call stores the provider
     * references it is given at that moment, so a field read before it is assigned would be
     * captured as null. Reordering these statements therefore changes the wiring, except where a
     * DelegateFactory stands in. The method constructs only factories and wrappers, no views or
     * managers.
     */
    private void initialize5() {
      // pairsTradingControllerProvider is passed before its delegate is set below. This works
      // because the factory only stores the reference; a get on it before setDelegate runs would
      // throw IllegalStateException.
      this.pairsChartPopupProvider =
          PairsChartPopup_Factory.create(
              pairsTradingControllerProvider,
              DaggerDesktopAppConfig.this.provideAppSessionProvider,
              pairsChartProvider);

      this.pairsEquationTablePresetProvider =
          PairsEquationTablePreset_Factory.create(
              pairsTradingControllerProvider, pairsTradingEquationListsManagerProvider);

      // Takes both equation table providers and the preset factory just built, so every builder
      // popup gets fresh tables from those plain factories.
      this.pairsBuilderPopupProvider =
          PairsBuilderPopup_Factory.create(
              pairsTradingControllerProvider,
              pairsEquationTableUserProvider,
              pairsEquationTablePresetProvider,
              DaggerDesktopAppConfig.this.windowDimensionManagerProvider);

      // The chart and builder popup providers are unscoped, so every trading popup built here gets
      // its own chart popup and builder popup.
      this.pairsTradingPopupProvider =
          PairsTradingPopup_Factory.create(
              pairsTradingControllerProvider,
              pairsTradingViewProvider,
              pairsChartPopupProvider,
              pairsBuilderPopupProvider,
              DaggerDesktopAppConfig.this.windowDimensionManagerProvider);

      // Closes the cycle in which the controller needs the trading popup, and the popup and its
      // chart, builder and preset providers need the controller. setDelegate requires that the
      // field already holds a DelegateFactory and throws if a delegate was already set.
      // SingleCheck makes every pairs piece share one controller.
      DelegateFactory.setDelegate(
          pairsTradingControllerProvider,
          SingleCheck.provider(
              PairsTradingController_Factory.create(
                  pairsTradingEntryManagerProvider,
                  DaggerDesktopAppConfig.this.provideAppSessionProvider,
                  pairsTradingPopupProvider)));

      // Unscoped, so each get builds a new group. It shares only whatever the order entry and
      // pairs controller providers cache, the pairs controller being the single instance set
      // above.
      this.tradeModesGroupProvider =
          TradeModesGroup_Factory.create(
              orderEntryControllerProvider, pairsTradingControllerProvider);

      // Cached, so the all-strategies popup, quick-start container and strategy start group below
      // all work against one builder controller.
      this.orderEntryBuilderControllerProvider =
          SingleCheck.provider(
              OrderEntryBuilderController_Factory.create(
                  orderEntryBuilderProvider,
                  orderEntryControllerProvider,
                  orderEntryPreferenceHelperProvider,
                  orderEntryManagerProvider,
                  provideRemoteDesktopPreferencesProvider,
                  proTableControllerProvider));

      this.allStrategiesPopupProvider =
          AllStrategiesPopup_Factory.create(
              orderEntryBuilderControllerProvider,
              DaggerDesktopAppConfig.this.windowDimensionManagerProvider);

      // Receives allStrategiesPopupProvider, not a popup, so each get of the container creates a
      // new popup.
      this.quickStartStrategyContainerProvider =
          QuickStartStrategyContainer_Factory.create(
              allStrategiesPopupProvider,
              orderEntryBuilderControllerProvider,
              orderEntryControllerProvider);

      this.strategyStartGroupProvider =
          StrategyStartGroup_Factory.create(
              orderEntryBuilderControllerProvider, quickStartStrategyContainerProvider);

      this.sharedGridTradingHeaderProvider =
          SharedGridTradingHeader_Factory.create(sharedGridTradingStateProvider);

      // Starts the crypto header chain: the list cell feeds the selector header, which feeds the
      // container header, which feeds the crypto trading header.
      this.cryptoAccountWithNetLiqListCellProvider =
          CryptoAccountWithNetLiqListCell_Factory.create(
              DaggerDesktopAppConfig.this.provideAppSessionProvider, accountShapeViewProvider);

      this.sharedHeaderProvider =
          CryptoAccountSelector_SharedHeader_Factory.create(
              cryptoAccountWithNetLiqListCellProvider, unifiedAccountsControllerProvider);

      // The raw double cast passes the desktop session provider where a Provider of AppTwSession
      // is declared; sharedHeaderProvider2 wraps sharedHeaderProvider.
      this.sharedHeaderProvider2 =
          CryptoAccountSelectorContainer_SharedHeader_Factory.create(
              (Provider<AppTwSession>) (Provider) provideDesktopTwSessionProvider,
              sharedHeaderProvider,
              DaggerDesktopAppConfig.this.hostServicesProvider);

      this.sharedCryptoTradingHeaderProvider =
          SharedCryptoTradingHeader_Factory.create(
              DaggerDesktopAppConfig.this.provideAppSessionProvider, sharedHeaderProvider2);

      // Collects nine providers, including the grid and crypto headers and both button groups.
      // Since it is unscoped, each header gets its own groups and sub-headers.
      this.tradePanelHeaderProvider =
          TradePanelHeader_Factory.create(
              orderEntryControllerProvider,
              curveControllerProvider,
              activeTraderControllerProvider,
              provideRemoteDesktopPreferencesProvider,
              symbolSearchFieldProvider,
              tradeModesGroupProvider,
              strategyStartGroupProvider,
              sharedGridTradingHeaderProvider,
              sharedCryptoTradingHeaderProvider);

      // Every get builds a new panel along with a new header through tradePanelHeaderProvider,
      // while the controllers inside are shared only where their providers cache.
      this.tradePanelProvider =
          TradePanel_Factory.create(
              orderEntryControllerProvider,
              curveControllerProvider,
              optionTradingViewProvider,
              activeTraderViewProvider,
              gridTradingCollectionViewProvider,
              cryptoTradingContainerProvider,
              tradePanelHeaderProvider);

      // Cached, so the position symbol cell, table view and header below all talk to one
      // PositionController.
      this.positionControllerProvider =
          SingleCheck.provider(
              PositionController_Factory.create(
                  positionManagerProvider,
                  (Provider<AppTwSession>) (Provider) provideDesktopTwSessionProvider,
                  provideRemoteDesktopPreferencesProvider,
                  bouleColumnMetaFactoryProvider));

      this.positionPillCellProvider = PositionPillCell_Factory.create(quotePillViewProvider);

      this.positionSymbolCellProvider =
          PositionSymbolCell_Factory.create(
              positionControllerProvider,
              withHaltedProvider,
              accountShapeViewProvider,
              selectedAccountsManagerProvider);

      // The raw cast adapts the factory to the field's Provider type before SingleCheck wraps it.
      // The one cached manager is read by the position table, the P/L chart, info grid, container,
      // stage and position header.
      this.theoAccountProfitLossManagerProvider =
          SingleCheck.provider(
              (Provider) TheoAccountProfitLossManager_Factory.create(
                  DaggerDesktopAppConfig.this.provideRunLoopProvider,
                  positionManagerProvider,
                  betaQuoteManagerProvider,
                  portfolioPopServiceProvider,
                  provideQuoteServiceProvider));

      this.positionTableViewProvider =
          PositionTableView_Factory.create(
              positionControllerProvider,
              positionPillCellProvider,
              positionActionsContextMenuProvider,
              provideRemoteDesktopPreferencesProvider,
              bouleColumnMetaFactoryProvider,
              selectedPositionsManagerProvider,
              positionSymbolCellProvider,
              theoAccountProfitLossManagerProvider);

      // Begins the capital requirements chain: the columns manager feeds the requirements manager,
      // which feeds portfolio analysis, which feeds the shared report state. Each link is cached.
      this.capitalRequirementsPaginatedColumnsManagerProvider =
          SingleCheck.provider(
              (Provider) CapitalRequirementsPaginatedColumnsManager_Factory.create(
                  DaggerDesktopAppConfig.this.provideRunLoopProvider,
                  bouleColumnMetaFactoryProvider,
                  bouleColumnTextBundleFactoryProvider));

      this.capitalRequirementsManagerProvider =
          SingleCheck.provider(
              (Provider) CapitalRequirementsManager_Factory.create(
                  DaggerDesktopAppConfig.this.provideRunLoopProvider,
                  twAmarginationServiceProvider,
                  capitalRequirementsPaginatedColumnsManagerProvider));

      this.portfolioAnalysisManagerProvider =
          SingleCheck.provider(
              (Provider) PortfolioAnalysisManager_Factory.create(
                  DaggerDesktopAppConfig.this.provideRunLoopProvider,
                  provideQuoteServiceProvider,
                  orderEntryManagerProvider,
                  capitalRequirementsManagerProvider));

      // Cached state shared by the requirements controller, tree cell, net liq view, report
      // container and report stage, so a selection made in one is visible to the others.
      this.portfolioReportSharedStateProvider =
          SingleCheck.provider(
              PortfolioReportSharedState_Factory.create(portfolioAnalysisManagerProvider));

      // Takes backgroundExecutionServiceProvider rather than the outer ExecutorService, along with
      // the shared state and both cached managers.
      this.capitalRequirementsControllerProvider =
          SingleCheck.provider(
              CapitalRequirementsController_Factory.create(
                  backgroundExecutionServiceProvider,
                  portfolioReportSharedStateProvider,
                  portfolioAnalysisManagerProvider,
                  capitalRequirementsManagerProvider));

      // Unscoped like the other report views, so each tree cell is new but reads the shared
      // analysis manager and state.
      this.portfolioCheckboxTreeCellProvider =
          PortfolioCheckboxTreeCell_Factory.create(
              portfolioAnalysisManagerProvider, portfolioReportSharedStateProvider);

      this.capitalRequirementsTableProvider =
          CapitalRequirementsTable_Factory.create(
              capitalRequirementsControllerProvider, portfolioCheckboxTreeCellProvider);

      this.capitalRequirementsNetLiqViewProvider =
          CapitalRequirementsNetLiqView_Factory.create(
              portfolioReportSharedStateProvider,
              DaggerDesktopAppConfig.this.provideAppSessionProvider);

      this.capitalRequirementsToolbarProvider =
          CapitalRequirementsToolbar_Factory.create(
              capitalRequirementsControllerProvider, capitalRequirementsNetLiqViewProvider);

      this.portfolioRiskAnalysisTableViewProvider =
          PortfolioRiskAnalysisTableView_Factory.create(portfolioAnalysisManagerProvider);

      this.portfolioRiskAnalysisViewProvider =
          PortfolioRiskAnalysisView_Factory.create(portfolioRiskAnalysisTableViewProvider);

      this.portfolioRiskAnalysisToolbarProvider =
          PortfolioRiskAnalysisToolbar_Factory.create(portfolioAnalysisManagerProvider);

      // Assembles the report from the account combo box, both tables and toolbars, and the shared
      // state. Each get of the container rebuilds these views.
      this.portfolioReportContainerProvider =
          PortfolioReportContainer_Factory.create(
              portfolioReportSharedStateProvider,
              accountComboBoxProvider,
              capitalRequirementsTableProvider,
              capitalRequirementsToolbarProvider,
              portfolioRiskAnalysisViewProvider,
              portfolioRiskAnalysisToolbarProvider,
              DaggerDesktopAppConfig.this.provideAppSessionProvider);

      // Unscoped, unlike the theo P/L stage below. A new report stage, with a new container, comes
      // out of each get.
      this.portfolioReportStageProvider =
          PortfolioReportStage_Factory.create(
              portfolioReportContainerProvider, portfolioReportSharedStateProvider);

      this.theoAccountProfitLossChartProvider =
          TheoAccountProfitLossChart_Factory.create(theoAccountProfitLossManagerProvider);

      this.theoAccountProfitLossInfoGridProvider =
          TheoAccountProfitLossInfoGrid_Factory.create(theoAccountProfitLossManagerProvider);

      this.theoAccountProfitLossContainerProvider =
          TheoAccountProfitLossContainer_Factory.create(
              theoAccountProfitLossManagerProvider,
              theoAccountProfitLossChartProvider,
              theoAccountProfitLossInfoGridProvider);

      // Cached, so the position header always gets the same P/L stage and the same container
      // inside it.
      this.theoAccountProfitLossStageProvider =
          SingleCheck.provider(
              TheoAccountProfitLossStage_Factory.create(
                  DaggerDesktopAppConfig.this.windowDimensionManagerProvider,
                  theoAccountProfitLossManagerProvider,
                  theoAccountProfitLossContainerProvider));

      // Receives both stages and the shared P/L manager; positionHeaderProvider is the one wrapped
      // by factoryProvider10 next.
      this.positionHeaderProvider =
          PositionHeader_Factory.create(
              positionControllerProvider,
              portfolioReportStageProvider,
              theoAccountProfitLossManagerProvider,
              theoAccountProfitLossStageProvider);

      // Wraps the header provider in a factory object that PositionView receives in place of a
      // ready header.
      this.factoryProvider10 = PositionHeader_Factory_Impl.create(positionHeaderProvider);

      this.positionViewProvider =
          PositionView_Factory.create(
              positionTableViewProvider, factoryProvider10, selectedSecurityManagerProvider);

      // Unscoped and raw-cast to the field's type. Each CenterPanelOrderStatusController built
      // gets its own pagination manager over the shared order status sources.
      this.orderStatusPaginationManagerProvider =
          (Provider) OrderStatusPaginationManager_Factory.create(
              DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider,
              DaggerDesktopAppConfig.this.asyncTaskServiceProvider,
              underlyingOrderStatusesManagerProvider,
              twOrderStatusServiceProvider,
              selectedAccountsManagerProvider);

      this.centerPanelOrderStatusControllerProvider =
          CenterPanelOrderStatusController_Factory.create(
              DaggerDesktopAppConfig.this.provideRunLoopProvider,
              orderStatusPaginationManagerProvider,
              provideRemoteDesktopPreferencesProvider);

      this.orderStatusFilterHeaderProvider =
          OrderStatusFilterHeader_Factory.create(
              DaggerDesktopAppConfig.this.provideAppSessionProvider, symbolSearchFieldProvider);

      this.orderStatusesViewProvider =
          OrderStatusesView_Factory.create(
              centerPanelOrderStatusControllerProvider,
              orderStatusFilterHeaderProvider,
              accountShapeViewProvider);

      // Cached chart specification combining the chart event bus and context menu factory. It is
      // passed into the DX study chart factory provider.
      this.twMainDxChartSpecificationProvider =
          SingleCheck.provider(
              TwMainDxChartSpecification_Factory.create(
                  DaggerDesktopAppConfig.this.dxChartEventBusProvider,
                  twChartContextMenuFactoryProvider));

      // Cached. The raw double casts pass the chart instrument service and events API providers
      // under the ChartInstrumentService and EventsApi types the module expects.
      this.providesDxStudyChartFactoryProvider =
          SingleCheck.provider(
              DxChartModule_ProvidesDxStudyChartFactoryFactory.create(
                  provideQuoteStreamerProvider,
                  twMainDxChartSpecificationProvider,
                  providesIndicatorsProvider,
                  provideCandleLoaderFactoryProvider,
                  (Provider<ChartInstrumentService>) (Provider) twDxChartInstrumentServiceProvider,
                  provideDesktopTwSessionProvider,
                  (Provider<EventsApi>) (Provider) dxChartEventsApiProvider));

      // Cached notifier built from the outer window provider and the desktop session; MainDxChart
      // is its only consumer in initialize5.
      this.messageCenterNotifierProvider =
          SingleCheck.provider(
              MessageCenterNotifier_Factory.create(
                  DaggerDesktopAppConfig.this.windowProvider, provideDesktopTwSessionProvider));

      // Receives the session manager and session through raw casts to TwSessionManager and
      // TwSession, both pointing at the desktop providers.
      this.mainPreferenceAutoSaveSettingsManagerProvider =
          MainPreferenceAutoSaveSettingsManager_Factory.create(
              provideRemoteDesktopPreferencesProvider,
              preferenceManagerProvider,
              DaggerDesktopAppConfig.this.desktopEventBusProvider,
              (Provider<TwSessionManager>) (Provider) desktopTwSessionManagerProvider,
              (Provider<TwSession>) (Provider) provideDesktopTwSessionProvider);

      // factoryProvider11 wraps the auto-save manager provider. MainDxChart receives this wrapper,
      // not a manager.
      this.factoryProvider11 =
          MainPreferenceAutoSaveSettingsManager_Factory_Impl.create(
              mainPreferenceAutoSaveSettingsManagerProvider);

      // Unscoped with sixteen inputs. Each get builds a new main chart, while the study chart
      // factory, notifier and other cached inputs stay shared.
      this.mainDxChartProvider =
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
              warningCancelOrderServiceProvider,
              factoryProvider11);

      // Cached, so the transaction table, header and view share one controller.
      this.desktopTransactionControllerProvider =
          SingleCheck.provider(
              DesktopTransactionController_Factory.create(
                  selectedTransactionsManagerProvider,
                  transactionManagerProvider,
                  DaggerDesktopAppConfig.this.provideAppSessionProvider));

      this.transactionTableViewProvider =
          TransactionTableView_Factory.create(
              desktopTransactionControllerProvider,
              transactionManagerProvider,
              selectedTransactionsManagerProvider);

      this.transactionHeaderProvider =
          TransactionHeader_Factory.create(
              desktopTransactionControllerProvider,
              transactionManagerProvider,
              accountComboBoxProvider,
              symbolSearchFieldProvider);

      // Composes the table and header providers; each transaction view gets a new table and
      // header.
      this.transactionViewProvider =
          TransactionView_Factory.create(
              transactionManagerProvider, transactionTableViewProvider, transactionHeaderProvider);

      // Starts the year-to-date chain. The selected-summary manager feeds the summary manager,
      // which with the columns manager feeds the table manager. All are cached.
      this.selectedYearToDateSummaryManagerProvider =
          SingleCheck.provider(
              (Provider) SelectedYearToDateSummaryManager_Factory.create(
                  DaggerDesktopAppConfig.this.provideRunLoopProvider));

      this.yearToDateSummaryManagerProvider =
          SingleCheck.provider(
              (Provider) YearToDateSummaryManager_Factory.create(
                  DaggerDesktopAppConfig.this.provideRunLoopProvider,
                  selectedYearToDateSummaryManagerProvider,
                  provideDesktopTwSessionProvider));

      this.yearToDatePaginatedColumnsManagerProvider =
          SingleCheck.provider(
              (Provider) YearToDatePaginatedColumnsManager_Factory.create(
                  DaggerDesktopAppConfig.this.provideRunLoopProvider,
                  bouleColumnMetaFactoryProvider,
                  bouleColumnTextBundleFactoryProvider));

      this.yearToDateTableManagerProvider =
          SingleCheck.provider(
              (Provider) YearToDateTableManager_Factory.create(
                  DaggerDesktopAppConfig.this.provideRunLoopProvider,
                  yearToDateSummaryManagerProvider,
                  yearToDatePaginatedColumnsManagerProvider,
                  provideDesktopTwSessionProvider));

      this.yearToDateSummaryViewProvider =
          YearToDateSummaryView_Factory.create(
              yearToDateTableManagerProvider, accountComboBoxProvider, bouleColumnMetaFactoryProvider);

      // Combines the transaction and year-to-date views; the center panel receives this provider
      // as its account history view.
      this.accountHistoryViewProvider =
          AccountHistoryView_Factory.create(transactionViewProvider, yearToDateSummaryViewProvider);

      // Unscoped, so each watchlist table manager built next gets its own columns manager.
      this.watchlistPaginatedColumnsManagerProvider =
          (Provider) WatchlistPaginatedColumnsManager_Factory.create(
              DaggerDesktopAppConfig.this.provideRunLoopProvider,
              bouleColumnMetaFactoryProvider,
              bouleColumnTextBundleFactoryProvider);

      // Also unscoped: each get returns a new table manager combining quotes, columns and nested
      // watchlists.
      this.watchlistTableManagerProvider =
          (Provider) WatchlistTableManager_Factory.create(
              DaggerDesktopAppConfig.this.provideRunLoopProvider,
              provideQuoteServiceProvider,
              watchlistPaginatedColumnsManagerProvider,
              nestedWatchlistsManagerProvider);

      // Cached, yet it holds watchlistTableManagerProvider itself rather than one manager, so any
      // manager it obtains comes from that unscoped provider.
      this.watchlistControllerFactoryProvider =
          SingleCheck.provider(
              WatchlistControllerFactory_Factory.create(
                  provideRemoteDesktopPreferencesProvider,
                  provideQuoteServiceProvider,
                  selectedSecurityControllerProvider,
                  nestedWatchlistsManagerProvider,
                  (Provider<TwSession>) (Provider) provideDesktopTwSessionProvider,
                  withHaltedProvider,
                  DaggerDesktopAppConfig.this.desktopEventBusProvider,
                  bouleColumnMetaFactoryProvider,
                  watchlistTableManagerProvider));

      this.watchlistTableViewProvider =
          WatchlistTableView_Factory.create(
              selectedSecurityControllerProvider,
              DaggerDesktopAppConfig.this.desktopEventBusProvider,
              positionHelperProvider);

      // factoryProvider12 is cached and wraps the watchlist view factory; the center panel
      // receives it.
      this.factoryProvider12 =
          SingleCheck.provider(
              WatchlistView_Factory_Factory.create(
                  watchlistControllerFactoryProvider,
                  symbolSearchFieldProvider,
                  watchlistTableViewProvider));

      // Unlike MainDxChart, the grid chart gets no chart event bus, message notifier or sound
      // effects, but it does share the order, position and account providers.
      this.gridChartProvider =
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

      // Each grid chart view gets a new GridChart from the unscoped provider above, plus the
      // shared tastycharts state.
      this.gridChartViewProvider =
          GridChartView_Factory.create(
              activeFuturesProvider,
              quotePillViewProvider,
              gridChartProvider,
              provideQuoteServiceProvider,
              DaggerDesktopAppConfig.this.desktopPreferencesProvider,
              tastychartsStateProvider);

      // Cached. The popup and the embedded view below both get this provider, so they share one
      // container instance.
      this.tastychartsContainerViewProvider =
          SingleCheck.provider(
              TastychartsContainerView_Factory.create(
                  DaggerDesktopAppConfig.this.windowDimensionManagerProvider,
                  gridChartViewProvider,
                  DaggerDesktopAppConfig.this.desktopPreferencesProvider,
                  tastychartsStateProvider));

      this.tastychartsPopupProvider =
          TastychartsPopup_Factory.create(
              DaggerDesktopAppConfig.this.windowDimensionManagerProvider,
              DaggerDesktopAppConfig.this.desktopPreferencesProvider,
              tastychartsStateProvider,
              tastychartsContainerViewProvider);

      // Wires the embedded view to the shared state, the shared container and a popup factory, so
      // each embedded view can receive new popups over the same container.
      this.tastychartsEmbeddedViewProvider =
          TastychartsEmbeddedView_Factory.create(
              tastychartsStateProvider,
              tastychartsContainerViewProvider,
              tastychartsPopupProvider);

      // Cached stream service built on the HTTP client and JSON converter, shared by every video
      // view.
      this.tastyliveStreamServiceProvider =
          SingleCheck.provider(
              (Provider) TastyliveStreamService_Factory.create(
                  okHttpClientImplProvider, jsonResponseConverterImplProvider));

      // The video view is unscoped; each media view built next gets its own video view over the
      // shared stream service.
      this.tastyLiveVideoViewProvider =
          TastyLiveVideoView_Factory.create(tastyliveStreamServiceProvider);

      this.tastyLiveMediaViewProvider =
          TastyLiveMediaView_Factory.create(tastyLiveVideoViewProvider);

      // Cached order starter; ResearchView receives it along with factoryProvider2.
      this.orderStarterProvider =
          SingleCheck.provider(
              ResearchView_OrderStarter_Factory.create(
                  orderEntryControllerProvider, selectedSecurityManagerProvider));

      this.researchViewProvider =
          SingleCheck.provider(ResearchView_Factory.create(factoryProvider2, orderStarterProvider));

      // Gathers the trade panel, positions, order statuses, main chart, account history, watchlist
      // factory, tastycharts, media and research views. Being unscoped, each get rebuilds the
      // uncached views.
      this.centerPanelProvider =
          CenterPanel_Factory.create(
              DaggerDesktopAppConfig.this.provideAppSessionProvider,
              DaggerDesktopAppConfig.this.desktopPreferencesProvider,
              DaggerDesktopAppConfig.this.desktopEventBusProvider,
              tradePanelProvider,
              positionViewProvider,
              orderStatusesViewProvider,
              mainDxChartProvider,
              accountHistoryViewProvider,
              factoryProvider12,
              tastychartsEmbeddedViewProvider,
              orderEntryControllerProvider,
              DaggerDesktopAppConfig.this.windowDimensionManagerProvider,
              tastyLiveMediaViewProvider,
              researchViewProvider);

      // Cached, so the current account indicator and the accounts table view share one account
      // controller.
      this.accountControllerProvider =
          SingleCheck.provider(
              AccountController_Factory.create(
                  provideDesktopTwSessionProvider,
                  DaggerDesktopAppConfig.this.provideAppSessionProvider,
                  selectedAccountsManagerProvider,
                  accountStatisticsUpdateManagerProvider));

      this.currentAccountIndicatorProvider =
          CurrentAccountIndicator_Factory.create(accountControllerProvider);

      // The account table columns manager feeds the cached table manager, which the accounts table
      // view receives.
      this.accountTablePaginatedColumnsManagerProvider =
          SingleCheck.provider(
              (Provider) AccountTablePaginatedColumnsManager_Factory.create(
                  DaggerDesktopAppConfig.this.provideRunLoopProvider,
                  bouleColumnMetaFactoryProvider,
                  bouleColumnTextBundleFactoryProvider));

      this.accountTableManagerProvider =
          SingleCheck.provider(
              (Provider) AccountTableManager_Factory.create(
                  DaggerDesktopAppConfig.this.provideRunLoopProvider,
                  selectedAccountsManagerProvider,
                  accountStatisticsUpdateManagerProvider,
                  accountTablePaginatedColumnsManagerProvider));

      this.accountsTableViewProvider =
          AccountsTableView_Factory.create(
              accountControllerProvider,
              currentAccountIndicatorProvider,
              accountShapeViewProvider,
              bouleColumnMetaFactoryProvider,
              accountTableManagerProvider,
              accountStatisticsUpdateManagerProvider);

      // Top of the main body chain: it receives the selected accounts manager and the center
      // header, center panel and accounts table providers.
      this.mainBodyContainerProvider =
          MainBodyContainer_Factory.create(
              selectedAccountsManagerProvider,
              centerHeaderProvider,
              centerPanelProvider,
              accountsTableViewProvider);

      // Takes providesDxMiniChartFactoryProvider and no preferences, desktop bus or notifier,
      // though it shares the order and position sources with the other charts.
      this.miniDxChartProvider =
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

      this.miniDxChartCollapsiblePanelProvider =
          MiniDxChartCollapsiblePanel_Factory.create(
              miniDxChartProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider);

      this.symbolDetailViewProvider =
          SymbolDetailView_Factory.create(selectedSecurityControllerProvider);

      // Cached wrapper over selectedPositionsManagerProvider; only the position detail controller
      // receives it.
      this.desktopSelectedPositionsManagerProvider =
          SingleCheck.provider(
              DesktopSelectedPositionsManager_Factory.create(selectedPositionsManagerProvider));

      // Cached, so the detail table and detail view below share one controller.
      this.positionDetailControllerProvider =
          SingleCheck.provider(
              PositionDetailController_Factory.create(
                  provideRemoteDesktopPreferencesProvider,
                  unifiedAccountsControllerProvider,
                  provideQuoteServiceProvider,
                  accountStatisticsUpdateManagerProvider,
                  desktopSelectedPositionsManagerProvider));

      this.positionDetailTableViewProvider =
          PositionDetailTableView_Factory.create(
              positionDetailControllerProvider,
              positionActionsContextMenuProvider,
              accountShapeViewProvider,
              bouleColumnMetaFactoryProvider,
              selectedPositionsManagerProvider);

      this.selectedSecurityTextProvider =
          SelectedSecurityText_Factory.create(selectedSecurityControllerProvider);

      // Combines the detail table, the same cached controller and the selected security text.
      this.positionDetailViewProvider =
          PositionDetailView_Factory.create(
              positionDetailTableViewProvider,
              positionDetailControllerProvider,
              selectedSecurityTextProvider);

      // Unscoped; each OrderStatusesManager built next gets its own filter wrapper.
      this.orderStatusStateFilterWrapperProvider =
          OrderStatusStateFilterWrapper_Factory.create(
              DaggerDesktopAppConfig.this.provideRunLoopProvider,
              provideRemoteDesktopPreferencesProvider);

      // Also unscoped. The raw cast passes twOrderStatusServiceProvider where OrderStatusService
      // is declared.
      this.orderStatusesManagerProvider =
          OrderStatusesManager_Factory.create(
              underlyingOrderStatusesManagerProvider,
              (Provider<OrderStatusService>) (Provider) twOrderStatusServiceProvider,
              selectedAccountsManagerProvider,
              orderStatusStateFilterWrapperProvider);

      // Cached, so the mini order history controller always cancels through one manager.
      this.cancelOrdersManagerProvider =
          SingleCheck.provider(
              (Provider) CancelOrdersManager_Factory.create(
                  provideOrderEntryServiceProvider,
                  selectedAccountsManagerProvider,
                  selectedSecurityManagerProvider));

      // Cached. It receives the throttled account service, the session cast to TradeSession, and
      // an OrderStatusesManager from the unscoped provider above.
      this.orderHistoryMiniControllerProvider =
          SingleCheck.provider(
              OrderHistoryMiniController_Factory.create(
                  provideThrottledAccountServiceProvider,
                  (Provider<TradeSession>) (Provider) provideDesktopTwSessionProvider,
                  provideRemoteDesktopPreferencesProvider,
                  selectedSecurityControllerProvider,
                  orderStatusesManagerProvider,
                  cancelOrdersManagerProvider));

      this.symbolFilterToggleTextProvider =
          SymbolFilterToggleText_Factory.create(selectedSecurityControllerProvider);

      this.orderStatusViewProvider = OrderStatusView_Factory.create(accountShapeViewProvider);

      // Last link: each mini history view gets a new toggle text and status view, but shares the
      // cached controller.
      this.orderHistoryMiniViewProvider =
          OrderHistoryMiniView_Factory.create(
              orderHistoryMiniControllerProvider,
              symbolFilterToggleTextProvider,
              orderStatusViewProvider);
    }
  }
}
