/*
 * Builds the desktop trading screens' object graph out of javax.inject providers. Each statement
 * creates a Provider from a factory plus providers made earlier, so views, controllers, managers
 * and chart factories get their collaborators only when get() is called, not during wiring.
 * Providers wrapped in Dagger's SingleCheck keep the first instance they create and return it on
 * every later get(), while unwrapped ones keep no instance of their own. The outer class holds
 * providers that many parts of the graph need, and the non-static inner AdminConfigImpl reads
 * those fields directly. A Dagger DelegateFactory closes the cycle between the pairs trading
 * controller and the pairs views that need it.
 */
package com.cylania.desktop.config;
import com.devexperts.dxchartpro.dxfeed.events.EventsApi;
import com.devexperts.dxchartpro.indicator.api.Indicators;
import com.devexperts.dxchartpro.indicator.service.DefaultIndicatorsFactory;
import com.devexperts.dxchartpro.instrument.ChartInstrumentService;
import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.account.control.AccountComboBoxListCell;
import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.control.FuturesContractSymbolView;
import com.cylania.desktop.control.capitalrequirementsreport.CapitalRequirementsController_Factory;
import com.cylania.desktop.control.capitalrequirementsreport.CapitalRequirementsNetLiqView_Factory;
import com.cylania.desktop.control.capitalrequirementsreport.CapitalRequirementsTable_Factory;
import com.cylania.desktop.control.capitalrequirementsreport.CapitalRequirementsToolbar_Factory;
import com.cylania.desktop.control.capitalrequirementsreport.PortfolioCheckboxTreeCell_Factory;
import com.cylania.desktop.control.capitalrequirementsreport.PortfolioReportContainer_Factory;
import com.cylania.desktop.control.capitalrequirementsreport.PortfolioReportSharedState_Factory;
import com.cylania.desktop.control.capitalrequirementsreport.PortfolioReportStage_Factory;
import com.cylania.desktop.control.portfolioanalysis.PortfolioRiskAnalysisTableView_Factory;
import com.cylania.desktop.control.portfolioanalysis.PortfolioRiskAnalysisToolbar_Factory;
import com.cylania.desktop.control.portfolioanalysis.PortfolioRiskAnalysisView_Factory;
import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.desktop.control.position.PositionController_Factory;
import com.cylania.desktop.control.position.PositionTableView_Factory;
import com.cylania.desktop.control.position.PositionView_Factory;
import com.cylania.desktop.control.position.control.PositionPillCell_Factory;
import com.cylania.desktop.control.position.control.PositionSymbolCell_Factory;
import com.cylania.desktop.control.quote.model.PositionHelper_Factory;
import com.cylania.desktop.control.securitypill.QuotePillView_Factory;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField_Factory;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.orderstatus.CenterPanelOrderStatusController_Factory;
import com.cylania.desktop.orderstatus.OrderStatusFilterHeader_Factory;
import com.cylania.desktop.orderstatus.OrderStatusesView_Factory;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.OptionTradingView;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.TradePanelHeader_Factory;
import com.cylania.desktop.trade.TradePanel_Factory;
import com.cylania.desktop.trade.activetrader.ActiveTraderView;
import com.cylania.desktop.trade.activetrader.ActiveTraderView_Factory;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderInfoSidebar;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderTableView;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderVisualizerContainer;
import com.cylania.desktop.trade.confirmation.control.AccountItemView;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.header.StrategyStartGroup_Factory;
import com.cylania.desktop.trade.header.TradeModesGroup_Factory;
import com.cylania.desktop.trade.orderentrybuilder.AllStrategiesPopup_Factory;
import com.cylania.desktop.trade.orderentrybuilder.OrderEntryBuilderController_Factory;
import com.cylania.desktop.trade.orderentrybuilder.QuickStartStrategyContainer_Factory;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.DesktopWarningOrderStatusHandler_Factory;
import com.cylania.desktop.tw.config.TwBouleUiModule_ProvidesPlatformWidthGetterFactory;
import com.cylania.dxchart.DxChartEventBus;
import com.cylania.dxchart.DxChartEventsApi_Factory;
import com.cylania.dxchart.DxChartModule_ProvideCandleLoaderFactoryFactory;
import com.cylania.dxchart.DxChartModule_ProvidesDxCryptoChartFactoryFactory;
import com.cylania.dxchart.DxChartModule_ProvidesDxGridChartFactoryFactory;
import com.cylania.dxchart.DxChartModule_ProvidesDxMiniChartFactoryFactory;
import com.cylania.dxchart.DxChartModule_ProvidesDxStudyChartFactoryFactory;
import com.cylania.dxchart.DxChartModule_ProvidesNoStudiesIndicatorSubscriptionFactoryFactory;
import com.cylania.dxchart.TwChartContextMenuFactory_Factory;
import com.cylania.dxchart.TwCryptoDxChartSpecification_Factory;
import com.cylania.dxchart.TwDxChartInstrumentService_Factory;
import com.cylania.dxchart.TwGridDxChartSpecification_Factory;
import com.cylania.dxchart.TwMainDxChartSpecification_Factory;
import com.cylania.dxchart.TwMiniDxChartSpecification_Factory;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.builder.OrderEntryBuilder;
import com.cylania.service.QuoteService;
import com.cylania.service.SymbolSearchService;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.service.TwBondDetailsService_Factory;
import com.cylania.tw.service.TwComplexOrderEntryService;
import com.cylania.tw.service.TwHistoricCorporateEventsService_Factory;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.tw.service.TwOrderStatusService;
import com.cylania.tw.service.TwPairsWatchlistService_Factory;
import com.cylania.tw.service.TwSymbolSearchService;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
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

import javax.inject.Provider;
import tasty.desktop.chart.CryptoChartContainer_Factory;
import tasty.desktop.chart.CryptoChart_Factory;
import tasty.desktop.chart.TastychartsState_Factory;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.trade.crypto.CryptoAccountSelectorContainer_ConfirmationView_Factory;
import tasty.desktop.trade.crypto.CryptoAccountSelectorContainer_SharedHeader_Factory;
import tasty.desktop.trade.crypto.CryptoAccountSelector_Confirmation_Factory;
import tasty.desktop.trade.crypto.CryptoAccountSelector_SharedHeader_Factory;
import tasty.desktop.trade.crypto.CryptoAccountWithNetLiqListCell_Factory;
import tasty.desktop.trade.crypto.CryptoTradingCell_Factory;
import tasty.desktop.trade.crypto.CryptoTradingCollection_Factory;
import tasty.desktop.trade.crypto.CryptoTradingContainer_Factory;
import tasty.desktop.trade.crypto.SharedCryptoTradingController;
import tasty.desktop.trade.crypto.SharedCryptoTradingHeader_Factory;
import tasty.desktop.trade.grid.CryptoWarningOverlay;
import tasty.desktop.trade.grid.GridAccountSelectorCell_Factory;
import tasty.desktop.trade.grid.GridTradingCell_Factory;
import tasty.desktop.trade.grid.GridTradingChart_Factory;
import tasty.desktop.trade.grid.GridTradingCollectionView_Factory;
import tasty.desktop.trade.grid.GridTradingExpandedPopup_Factory;
import tasty.desktop.trade.grid.GridTradingView_Factory;
import tasty.desktop.trade.grid.SharedGridTradingHeader_Factory;
import tasty.desktop.trade.grid.SharedGridTradingState;
import tasty.desktop.trade.grid.SharedGridTradingState_Factory;
import tasty.desktop.trade.pairs.PairsActionButtons_Factory;
import tasty.desktop.trade.pairs.PairsBuilderPopup_Factory;
import tasty.desktop.trade.pairs.PairsChartPopup_Factory;
import tasty.desktop.trade.pairs.PairsChart_Factory;
import tasty.desktop.trade.pairs.PairsEquationTablePreset_Factory;
import tasty.desktop.trade.pairs.PairsEquationTableUser_Factory;
import tasty.desktop.trade.pairs.PairsHeader_Factory;
import tasty.desktop.trade.pairs.PairsQuoteDetails_Factory;
import tasty.desktop.trade.pairs.PairsReview_Factory;
import tasty.desktop.trade.pairs.PairsSymbolSideEntry_Factory;
import tasty.desktop.trade.pairs.PairsTradingController_Factory;
import tasty.desktop.trade.pairs.PairsTradingPopup_Factory;
import tasty.desktop.trade.pairs.PairsTradingView_Factory;
import tasty.desktop.trade.pairs.PairsTriggerEntry_Factory;
import com.cylania.runloop.RunLoop;
import tasty.tw.tradedeskadmin.AdminConfig;
import tasty.tw.tradedeskadmin.AdminModule;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.boule.table.BouleColumnMetaFactory_Factory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.orderchains.OrderChainsPositionGroupManager;
import tasty.ui.orderentry.CryptoInstrumentsManager_Factory;
import tasty.ui.orderentry.CryptoTradingManager_Factory;
import tasty.ui.orderentry.GridTradingManager;
import tasty.ui.orderentry.GridTradingManager_Factory;
import tasty.ui.orderentry.complex.PairsTradingEntryManager_Factory;
import tasty.ui.orderentry.complex.PairsTradingEquationListsManager_Factory;
import tasty.ui.orderstatus.OrderStatusPaginationManager_Factory;
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager_Factory;
import tasty.ui.orderstatus.WarningCancelOrderService_Factory;
import tasty.ui.portfolioanalysis.PortfolioAnalysisManager_Factory;
import tasty.ui.position.CapitalRequirementsManager_Factory;
import tasty.ui.position.PositionIndicatorsHelper_Factory;
import tasty.ui.position.PositionManager_Factory;
import tasty.ui.position.PositionPaginatedColumnsManager_Factory;
import tasty.ui.position.PositionTableSorterOrderChains_Factory;
import tasty.ui.position.PositionTableState_Factory;
import tasty.ui.position.SelectedPositionsManager;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;
import tasty.ui.position.UnderlyingPositionOrderViewHelper_Factory;

/**
 * Holds the providers shared across the desktop graph; AdminConfigImpl reads these fields through
 * its enclosing instance, so they must be assigned before its initialization methods run or the
 * create calls there would capture null.
 */
public final class DaggerDesktopAppConfig implements DesktopAppConfig {
  /**
   * Read by the grid trading state, the grid chart, the grid and crypto cells and the crypto cell
   * wiring; one field lets every consumer receive the same provider.
   */
  private Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  /**
   * Handed to the grid and crypto charts as their event-bus dependency.
   */
  private Provider<DesktopEventBus> desktopEventBusProvider;

  /**
   * The most widely passed dependency in this code: the grid, crypto and pairs managers, the pairs
   * controller and popups, the crypto headers and the portfolio report views all take it.
   */
  private Provider<AppSession> provideAppSessionProvider;

  /**
   * Used only by the two crypto account selector containers (confirmation and shared header) in
   * the code shown.
   */
  private Provider<HostServices> hostServicesProvider;

  /**
   * Passed to nearly every manager built here (grid, crypto, pairs, position, portfolio, capital
   * requirements) and to the centre-panel order status controller.
   */
  private Provider<RunLoop> provideRunLoopProvider;

  /**
   * Given to the crypto instruments manager and the order status pagination manager.
   */
  private Provider<DoughLoggerFactory> provideDoughLoggerFactoryProvider;

  /**
   * Shared by the bond details service, the position manager and the order status pagination
   * manager.
   */
  private Provider<AsyncTaskService> asyncTaskServiceProvider;

  /**
   * Reaches the grid chart and the crypto chart as their ExecutorService dependency.
   */
  private Provider<ExecutorService> provideBackgroundExecutorServiceProvider;

  /**
   * Given to the chart context menu factory, the symbol search field and every popup built here
   * (grid expanded, all strategies, pairs builder, pairs trading), plus the grid collection view.
   */
  private Provider<WindowDimensionManager> windowDimensionManagerProvider;

  /**
   * In this code, read only by the main chart specification near the end of initialize4.
   */
  private Provider<DxChartEventBus> dxChartEventBusProvider;

  /**
   * Implements AdminConfig. Its fields are wired in stages, with initialize4 consuming fields
   * assigned before it and adding the grid, crypto, pairs, position, portfolio, order status and
   * chart providers.
   */
  private final class AdminConfigImpl implements AdminConfig {

    /**
     * Passed to the grid, crypto and pairs entry managers, both crypto selector containers, and
     * the position manager and controller.
     */
    private Provider<AppTwSession> provideAppTwSessionProvider;

    /**
     * The HTTP client underneath the historic corporate events, pairs watchlist and bond details
     * services.
     */
    private Provider<TwHttpClient> twHttpClientProvider;

    /**
     * Given to all four chart factories (grid, crypto, mini and study).
     */
    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

    private Provider<QuoteService> provideQuoteServiceProvider;

    /**
     * Feeds all four chart factories and the no-studies indicator subscription used by the mini
     * chart.
     */
    private Provider<DxQuoteStreamer> provideQuoteStreamerProvider;

    /**
     * Given to the grid trading manager and the pairs trading entry manager; the crypto trading
     * manager is built without it.
     */
    private Provider<FuturesContractHelper.Wrapped> wrappedProvider;

    /**
     * Used by the warning cancel order service and the pairs trading entry manager.
     */
    private Provider<TwComplexOrderEntryService> twComplexOrderEntryServiceProvider;

    /**
     * Shared by the grid, crypto and pairs-free order paths: the grid and crypto trading managers
     * both take it.
     */
    private Provider<OrderTypesCalculator> orderTypesCalculatorProvider;

    private Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;

    /**
     * Given to the grid, crypto and pairs entry managers, which build order legs through it.
     */
    private Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

    /**
     * Read only by the order status pagination manager in this method.
     */
    private Provider<TwOrderStatusService> twOrderStatusServiceProvider;

    /**
     * Used by the position symbol cell and the order status pagination manager.
     */
    private Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

    private Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

    private Provider<TwAmarginationService> twAmarginationServiceProvider;

    /**
     * Used by the grid and crypto managers, the grid and crypto charts, and the warning cancel
     * order service.
     */
    private Provider<OrderEntryService> provideOrderEntryServiceProvider;

    private Provider<OrderEntryBuilder> orderEntryBuilderProvider;

    private Provider<OrderEntryManager> orderEntryManagerProvider;

    private Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

    /**
     * Source for the working order statuses manager and the order status pagination manager built
     * below.
     */
    private Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider;

    /**
     * Shared by the position indicators helper, both trading charts and the position manager.
     */
    private Provider<UnderlyingPositionEntriesMapManager> provideUnderlyingPositionEntriesMapManagerProvider;

    private Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

    private Provider<UnifiedAccountsController> unifiedAccountsControllerProvider;

    /**
     * Each get() yields a Supplier rather than the preferences object itself, and consumers call
     * that Supplier to read the remote preferences; the builder controller, trade panel header,
     * position controller, position table and order status controller take it.
     */
    private Provider<Supplier<RemoteDesktopPreferences>> provideRemoteDesktopPreferencesProvider;

    private Provider<ActiveTraderController> activeTraderControllerProvider;

    private Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider;

    /**
     * Used by the grid and crypto charts, the trade modes group, the strategy builder and quick
     * start pieces, the trade panel header and the trade panel itself.
     */
    private Provider<OrderEntryController> orderEntryControllerProvider;

    private Provider<TwInstrumentsService> twInstrumentsServiceProvider;

    private Provider<DefaultIndicatorsFactory> providesDefaultIndicatorsFactoryProvider;

    /**
     * Indicator source for the grid, crypto and study chart factories; the mini chart factory gets
     * the no-studies subscription instead.
     */
    private Provider<WrappedRequestState<Indicators>> providesIndicatorsProvider;

    private Provider<TwSymbolSearchService> twSymbolSearchServiceProvider;

    /**
     * Passed to the grid cell, the grid view and the pairs symbol side entry.
     */
    private Provider<SymbolSearchField.ActiveFutures> activeFuturesProvider;

    /**
     * Read only by the capital requirements controller in this method.
     */
    private Provider<BackgroundExecutionService> backgroundExecutionServiceProvider;

    private Provider<CurveController> curveControllerProvider;

    /**
     * Shared by the column meta factory and the paginated columns manager so both use the same
     * text bundle source.
     */
    private Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

    private Provider<ProTableController> proTableControllerProvider;

    private Provider<OrderChainsPositionGroupManager> orderChainsPositionGroupManagerProvider;

    private Provider<AccountShapeView> accountShapeViewProvider;

    private Provider<AccountComboBoxListCell> accountComboBoxListCellProvider;

    /**
     * Account picker given to grid cells and views, crypto cells, pairs review and the portfolio
     * report container.
     */
    private Provider<AccountComboBox> accountComboBoxProvider;

    /**
     * Wrapped by GridAccountSelectorCell, which both grid and crypto cells use.
     */
    private Provider<AccountItemView> accountItemViewProvider;

    private Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

    private Provider<PositionActionsContextMenu> positionActionsContextMenuProvider;

    /**
     * One overlay provider shared by the grid cell, the grid view and the pairs trading view.
     */
    private Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider;

    private Provider<OptionTradingView> optionTradingViewProvider;

    private Provider<FuturesContractSymbolView.WithHalted> withHaltedProvider;

    private Provider<ActiveTraderTableView> activeTraderTableViewProvider;

    private Provider<ActiveTraderInfoSidebar> activeTraderInfoSidebarProvider;

    private Provider<ActiveTraderVisualizerContainer> activeTraderVisualizerContainerProvider;

    /**
     * Assigned first in initialize4 and consumed only at the end by the trade panel.
     */
    private Provider<ActiveTraderView> activeTraderViewProvider;

    /**
     * SingleCheck-wrapped, so the grid header, cells, view and expanded popup that call get() all
     * receive the same state object.
     */
    private Provider<SharedGridTradingState> sharedGridTradingStateProvider;

    /**
     * SingleCheck-wrapped; the position order view helper, position indicators helper, both
     * trading charts and the position manager share its one instance.
     */
    private Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider;

    /**
     * Not wrapped in SingleCheck, so nothing here makes the grid cell and grid view share a
     * manager.
     */
    private Provider<GridTradingManager> gridTradingManagerProvider;

    /**
     * Assigns the remaining providers in dependency order: every create call copies the field
     * values it is given at that moment, so each provider must be assigned above the first line
     * that passes it on, except the pairs controller, which uses a placeholder. The raw (Provider)
     * casts let factory providers typed to concrete classes be stored in, or passed as, providers
     * of the declared types; the generic casts are unchecked, which the annotation silences.
     */
    @SuppressWarnings("unchecked")
    private void initialize4(AdminModule module) {

      // Combines the active trader controller with its table, sidebar and visualizer providers,
      // all assigned before this method runs; the result is not memoized here.
      this.activeTraderViewProvider = ActiveTraderView_Factory.create(activeTraderControllerProvider, activeTraderTableViewProvider, activeTraderInfoSidebarProvider, activeTraderVisualizerContainerProvider);

      // The first get() builds the state from the session and local preferences; later calls
      // return that same object.
      this.sharedGridTradingStateProvider = SingleCheck.provider(SharedGridTradingState_Factory.create(provideAppSessionProvider, desktopPreferencesProvider));

      // Must precede the position order view helper, the position indicators helper, the charts
      // and the position manager, which all capture this field.
      this.underlyingWorkingOrderStatusesManagerProvider = SingleCheck.provider((Provider) UnderlyingWorkingOrderStatusesManager_Factory.create(underlyingOrderStatusesManagerProvider, provideRunLoopProvider));

      // Left unwrapped; it is handed to the grid, crypto and pairs entry managers.
      this.underlyingPositionOrderViewHelperProvider = (Provider) UnderlyingPositionOrderViewHelper_Factory.create(provideRunLoopProvider, underlyingWorkingOrderStatusesManagerProvider);

      // Nine dependencies; the order matches the factory's create signature, and swapping two
      // providers of the same type would go unnoticed at compile time.
      this.gridTradingManagerProvider = (Provider) GridTradingManager_Factory.create(provideRunLoopProvider, provideAppSessionProvider, provideAppTwSessionProvider, provideQuoteServiceProvider, wrappedProvider, underlyingPositionOrderViewHelperProvider, orderEntryLegHelperProvider, provideOrderEntryServiceProvider, orderTypesCalculatorProvider);

      // Starts a three-step chain: indicators helper, then position helper, then quote pill view,
      // each capturing the one before, so the three lines must stay in this order.
      this.positionIndicatorsHelperProvider = (Provider) PositionIndicatorsHelper_Factory.create(provideRunLoopProvider, provideUnderlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider);

      this.positionHelperProvider = PositionHelper_Factory.create(positionIndicatorsHelperProvider);

      // Quote pill views go to the grid cell and view, pairs quote details and the position pill
      // cell.
      this.quotePillViewProvider = QuotePillView_Factory.create(positionHelperProvider);

      // Shared by the grid chart specification and the main chart specification below.
      this.twChartContextMenuFactoryProvider = TwChartContextMenuFactory_Factory.create(windowDimensionManagerProvider);

      // No dependencies; SingleCheck makes the grid chart specification always see one state
      // object.
      this.tastychartsStateProvider = SingleCheck.provider(TastychartsState_Factory.create());

      // The grid-specific chart specification; the crypto, mini and main charts each get their own
      // specification.
      this.twGridDxChartSpecificationProvider = SingleCheck.provider(TwGridDxChartSpecification_Factory.create(twChartContextMenuFactoryProvider, tastychartsStateProvider));

      // One candle loader factory shared by all four chart factories.
      this.provideCandleLoaderFactoryProvider = SingleCheck.provider(DxChartModule_ProvideCandleLoaderFactoryFactory.create());

      // Stored under its concrete type; the chart factories receive it through a double cast to
      // Provider<ChartInstrumentService>.
      this.twDxChartInstrumentServiceProvider = SingleCheck.provider(TwDxChartInstrumentService_Factory.create());

      // Historic corporate events come over the shared HTTP client; the events API wraps this
      // single service.
      this.twHistoricCorporateEventsServiceProvider = SingleCheck.provider((Provider) TwHistoricCorporateEventsService_Factory.create(twHttpClientProvider));

      this.dxChartEventsApiProvider = SingleCheck.provider(DxChartEventsApi_Factory.create(twHistoricCorporateEventsServiceProvider));

      // Grid chart factory from the quote streamer, grid specification, indicators, candle loader,
      // instrument service, desktop session and events API. The double casts are unchecked because
      // generics are erased, so a type mismatch would surface only where get() results are used.
      this.providesDxGridChartFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDxGridChartFactoryFactory.create(provideQuoteStreamerProvider, twGridDxChartSpecificationProvider, providesIndicatorsProvider, provideCandleLoaderFactoryProvider, (Provider<ChartInstrumentService>) (Provider) twDxChartInstrumentServiceProvider, provideDesktopTwSessionProvider, (Provider<EventsApi>) (Provider) dxChartEventsApiProvider));

      // No dependencies; one handler instance is given to the warning cancel service.
      this.desktopWarningOrderStatusHandlerProvider = SingleCheck.provider(DesktopWarningOrderStatusHandler_Factory.create());

      // Combines the plain and complex order entry services with the warning handler; the grid and
      // crypto charts share this one instance.
      this.warningCancelOrderServiceProvider = SingleCheck.provider((Provider) WarningCancelOrderService_Factory.create(provideOrderEntryServiceProvider, twComplexOrderEntryServiceProvider, desktopWarningOrderStatusHandlerProvider));

      // Grid chart assembled from the grid chart factory plus account, position, order status,
      // order entry, preference, executor, event bus and warning cancel providers; unwrapped.
      this.gridTradingChartProvider = GridTradingChart_Factory.create(providesDxGridChartFactoryProvider, unifiedAccountsManagerProvider, provideUnderlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider, orderEntryControllerProvider, provideOrderEntryServiceProvider, desktopPreferencesProvider, provideBackgroundExecutorServiceProvider, desktopEventBusProvider, warningCancelOrderServiceProvider);

      // Account selector cell for grids, reused by the crypto trading cell.
      this.gridAccountSelectorCellProvider = GridAccountSelectorCell_Factory.create(accountItemViewProvider);

      // Takes the same collaborators as the grid view below plus desktop preferences.
      this.gridTradingCellProvider = GridTradingCell_Factory.create(gridTradingManagerProvider, activeFuturesProvider, quotePillViewProvider, gridTradingChartProvider, accountComboBoxProvider, gridAccountSelectorCellProvider, desktopPreferencesProvider, sharedGridTradingStateProvider, cryptoWarningOverlayProvider);

      // Must precede the expanded popup, which captures this field.
      this.gridTradingViewProvider = GridTradingView_Factory.create(gridTradingManagerProvider, activeFuturesProvider, quotePillViewProvider, gridTradingChartProvider, accountComboBoxProvider, gridAccountSelectorCellProvider, sharedGridTradingStateProvider, cryptoWarningOverlayProvider);

      // Expanded popup wraps a grid view and reads the shared grid state and window dimensions.
      this.gridTradingExpandedPopupProvider = GridTradingExpandedPopup_Factory.create(gridTradingViewProvider, sharedGridTradingStateProvider, windowDimensionManagerProvider);

      // Top of the grid chain (cells plus expanded popup); the trade panel receives it.
      this.gridTradingCollectionViewProvider = GridTradingCollectionView_Factory.create(windowDimensionManagerProvider, sharedGridTradingStateProvider, gridTradingCellProvider, gridTradingExpandedPopupProvider);

      // SingleCheck-wrapped instrument list for crypto, built from the instruments service and a
      // logger factory.
      this.cryptoInstrumentsManagerProvider = SingleCheck.provider((Provider) CryptoInstrumentsManager_Factory.create(twInstrumentsServiceProvider, provideDoughLoggerFactoryProvider));

      // Same shape as the grid trading manager minus the futures helper; not wrapped, so no
      // instance is shared by this code.
      this.cryptoTradingManagerProvider = (Provider) CryptoTradingManager_Factory.create(provideRunLoopProvider, provideAppSessionProvider, provideAppTwSessionProvider, provideQuoteServiceProvider, underlyingPositionOrderViewHelperProvider, orderEntryLegHelperProvider, provideOrderEntryServiceProvider, orderTypesCalculatorProvider);

      this.twCryptoDxChartSpecificationProvider = SingleCheck.provider(TwCryptoDxChartSpecification_Factory.create());

      // Same seven inputs as the grid chart factory, except the crypto specification replaces the
      // grid one.
      this.providesDxCryptoChartFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDxCryptoChartFactoryFactory.create(provideQuoteStreamerProvider, twCryptoDxChartSpecificationProvider, providesIndicatorsProvider, provideCandleLoaderFactoryProvider, (Provider<ChartInstrumentService>) (Provider) twDxChartInstrumentServiceProvider, provideDesktopTwSessionProvider, (Provider<EventsApi>) (Provider) dxChartEventsApiProvider));

      // Like the grid chart, but built from the crypto chart factory and without desktop
      // preferences.
      this.cryptoChartProvider = CryptoChart_Factory.create(providesDxCryptoChartFactoryProvider, unifiedAccountsManagerProvider, provideUnderlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider, orderEntryControllerProvider, provideOrderEntryServiceProvider, provideBackgroundExecutorServiceProvider, desktopEventBusProvider, warningCancelOrderServiceProvider);

      this.cryptoChartContainerProvider = CryptoChartContainer_Factory.create(cryptoChartProvider);

      // Confirmation account selector built from the combo box list cell and the unified accounts
      // controller.
      this.confirmationProvider = CryptoAccountSelector_Confirmation_Factory.create(accountComboBoxListCellProvider, unifiedAccountsControllerProvider);

      // Wraps that selector with the tw session and host services; the crypto trading cell
      // receives it.
      this.confirmationViewProvider = CryptoAccountSelectorContainer_ConfirmationView_Factory.create(provideAppTwSessionProvider, confirmationProvider, hostServicesProvider);

      // Crypto cell from preferences, instruments, manager, chart container, account pickers,
      // confirmation view and the shared crypto controller.
      this.cryptoTradingCellProvider = CryptoTradingCell_Factory.create(desktopPreferencesProvider, cryptoInstrumentsManagerProvider, cryptoTradingManagerProvider, cryptoChartContainerProvider, accountComboBoxProvider, gridAccountSelectorCellProvider, confirmationViewProvider, sharedCryptoTradingControllerProvider);

      // Collection of crypto cells, then wrapped by the container below; the trade panel takes the
      // container.
      this.cryptoTradingCollectionProvider = CryptoTradingCollection_Factory.create(cryptoTradingCellProvider);

      this.cryptoTradingContainerProvider = CryptoTradingContainer_Factory.create(cryptoTradingCollectionProvider);

      // The tw symbol search service is passed through a double cast as a SymbolSearchService; the
      // trade panel header and order status filter header both use this field.
      this.symbolSearchFieldProvider = SymbolSearchField_Factory.create((Provider<SymbolSearchService>) (Provider) twSymbolSearchServiceProvider, windowDimensionManagerProvider);

      // Pairs watchlists come over the shared HTTP client; the equation lists manager below is its
      // only consumer here.
      this.twPairsWatchlistServiceProvider = SingleCheck.provider((Provider) TwPairsWatchlistService_Factory.create(twHttpClientProvider));

      // SingleCheck-wrapped, so the pairs entry manager and both equation tables share one lists
      // manager.
      this.pairsTradingEquationListsManagerProvider = SingleCheck.provider((Provider) PairsTradingEquationListsManager_Factory.create(provideRunLoopProvider, provideAppSessionProvider, twPairsWatchlistServiceProvider));

      this.pairsTradingEntryManagerProvider = (Provider) PairsTradingEntryManager_Factory.create(provideRunLoopProvider, provideAppSessionProvider, provideAppTwSessionProvider, orderEntryLegHelperProvider, provideQuoteServiceProvider, twComplexOrderEntryServiceProvider, wrappedProvider, underlyingPositionOrderViewHelperProvider, pairsTradingEquationListsManagerProvider);

      // The pairs trading controller and its views depend on each other; the delegate is set once the views exist.
      this.pairsTradingControllerProvider = (Provider) new DelegateFactory();

      // Creating this view provider now only stores the placeholder; calling get() on the
      // placeholder before setDelegate runs throws IllegalStateException.
      this.pairsHeaderProvider = PairsHeader_Factory.create(pairsTradingControllerProvider);

      this.pairsSymbolSideEntryProvider = PairsSymbolSideEntry_Factory.create(activeFuturesProvider, pairsTradingControllerProvider);

      // The only pairs sub-view that does not need the controller.
      this.pairsQuoteDetailsProvider = PairsQuoteDetails_Factory.create(quotePillViewProvider);

      this.pairsTriggerEntryProvider = PairsTriggerEntry_Factory.create(pairsTradingControllerProvider);

      this.twMiniDxChartSpecificationProvider = SingleCheck.provider(TwMiniDxChartSpecification_Factory.create());

      // Indicator subscription without studies, built from the quote streamer and default
      // indicators factory, used only by the mini chart factory.
      this.providesNoStudiesIndicatorSubscriptionFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesNoStudiesIndicatorSubscriptionFactoryFactory.create(provideQuoteStreamerProvider, providesDefaultIndicatorsFactoryProvider));

      // Mini chart factory: same inputs as the other chart factories but with the mini
      // specification and the no-studies subscription.
      this.providesDxMiniChartFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDxMiniChartFactoryFactory.create(provideQuoteStreamerProvider, twMiniDxChartSpecificationProvider, providesNoStudiesIndicatorSubscriptionFactoryProvider, provideCandleLoaderFactoryProvider, (Provider<ChartInstrumentService>) (Provider) twDxChartInstrumentServiceProvider, provideDesktopTwSessionProvider, (Provider<EventsApi>) (Provider) dxChartEventsApiProvider));

      // Pairs chart needs the controller placeholder and the mini chart factory; reused by the
      // trading view and chart popup.
      this.pairsChartProvider = PairsChart_Factory.create(pairsTradingControllerProvider, providesDxMiniChartFactoryProvider);

      this.pairsReviewProvider = PairsReview_Factory.create(pairsTradingControllerProvider, accountComboBoxProvider);

      this.pairsEquationTableUserProvider = PairsEquationTableUser_Factory.create(pairsTradingControllerProvider, pairsTradingEquationListsManagerProvider);

      this.pairsActionButtonsProvider = PairsActionButtons_Factory.create(pairsTradingControllerProvider);

      // Aggregates the header, symbol entry, quote details, trigger entry, chart, review, user
      // equation table and action buttons, all of which must be assigned above.
      this.pairsTradingViewProvider = PairsTradingView_Factory.create(pairsTradingControllerProvider, pairsHeaderProvider, pairsSymbolSideEntryProvider, pairsQuoteDetailsProvider, pairsTriggerEntryProvider, pairsChartProvider, pairsReviewProvider, pairsEquationTableUserProvider, pairsActionButtonsProvider, cryptoWarningOverlayProvider);

      this.pairsChartPopupProvider = PairsChartPopup_Factory.create(pairsTradingControllerProvider, provideAppSessionProvider, pairsChartProvider);

      this.pairsEquationTablePresetProvider = PairsEquationTablePreset_Factory.create(pairsTradingControllerProvider, pairsTradingEquationListsManagerProvider);

      // The builder popup needs both equation tables, so the preset table just above must come
      // first.
      this.pairsBuilderPopupProvider = PairsBuilderPopup_Factory.create(pairsTradingControllerProvider, pairsEquationTableUserProvider, pairsEquationTablePresetProvider, windowDimensionManagerProvider);

      // Closes the cycle: the popup needs the controller placeholder, and the controller set below
      // needs this popup provider.
      this.pairsTradingPopupProvider = PairsTradingPopup_Factory.create(pairsTradingControllerProvider, pairsTradingViewProvider, pairsChartPopupProvider, pairsBuilderPopupProvider, windowDimensionManagerProvider);

      // Points the placeholder at a SingleCheck-wrapped controller, so every view that captured it
      // receives one controller. A get() on PairsHeader now goes placeholder, then SingleCheck,
      // then the factory, which builds the controller from the entry manager, session and popup
      // provider; setting the delegate twice throws.
      DelegateFactory.setDelegate(
          pairsTradingControllerProvider,
          SingleCheck.provider(
              PairsTradingController_Factory.create(
                  pairsTradingEntryManagerProvider,
                  provideAppSessionProvider,
                  pairsTradingPopupProvider)));

      // Placed after setDelegate, though create would capture the placeholder correctly either
      // way.
      this.tradeModesGroupProvider = TradeModesGroup_Factory.create(orderEntryControllerProvider, pairsTradingControllerProvider);

      // One builder controller shared by the all-strategies popup, the quick start container and
      // the strategy start group.
      this.orderEntryBuilderControllerProvider = SingleCheck.provider(OrderEntryBuilderController_Factory.create(orderEntryBuilderProvider, orderEntryControllerProvider, orderEntryPreferenceHelperProvider, orderEntryManagerProvider, provideRemoteDesktopPreferencesProvider, proTableControllerProvider));

      this.allStrategiesPopupProvider = AllStrategiesPopup_Factory.create(orderEntryBuilderControllerProvider, windowDimensionManagerProvider);

      this.quickStartStrategyContainerProvider = QuickStartStrategyContainer_Factory.create(allStrategiesPopupProvider, orderEntryBuilderControllerProvider, orderEntryControllerProvider);

      // Strategy start group combines the builder controller and quick start container; the trade
      // panel header takes it.
      this.strategyStartGroupProvider = StrategyStartGroup_Factory.create(orderEntryBuilderControllerProvider, quickStartStrategyContainerProvider);

      this.sharedGridTradingHeaderProvider = SharedGridTradingHeader_Factory.create(sharedGridTradingStateProvider);

      // List cell showing crypto accounts with net liquidity, built from session and account shape
      // view.
      this.cryptoAccountWithNetLiqListCellProvider = CryptoAccountWithNetLiqListCell_Factory.create(provideAppSessionProvider, accountShapeViewProvider);

      // Shared-header account selector built on that list cell.
      this.sharedHeaderProvider = CryptoAccountSelector_SharedHeader_Factory.create(cryptoAccountWithNetLiqListCellProvider, unifiedAccountsControllerProvider);

      // The container variant wraps sharedHeaderProvider with the tw session and host services.
      this.sharedHeaderProvider2 = CryptoAccountSelectorContainer_SharedHeader_Factory.create(provideAppTwSessionProvider, sharedHeaderProvider, hostServicesProvider);

      this.sharedCryptoTradingHeaderProvider = SharedCryptoTradingHeader_Factory.create(provideAppSessionProvider, sharedHeaderProvider2);

      // Header built from nine providers assigned earlier, including both shared trading headers.
      this.tradePanelHeaderProvider = TradePanelHeader_Factory.create(orderEntryControllerProvider, curveControllerProvider, activeTraderControllerProvider, provideRemoteDesktopPreferencesProvider, symbolSearchFieldProvider, tradeModesGroupProvider, strategyStartGroupProvider, sharedGridTradingHeaderProvider, sharedCryptoTradingHeaderProvider);

      // Top of this method's trading chain: option, active trader, grid and crypto views plus the
      // header; it references providers built throughout the method.
      this.tradePanelProvider = TradePanel_Factory.create(orderEntryControllerProvider, curveControllerProvider, optionTradingViewProvider, activeTraderViewProvider, gridTradingCollectionViewProvider, cryptoTradingContainerProvider, tradePanelHeaderProvider);

      // Sorts positions using the order chains position group manager.
      this.positionTableSorterOrderChainsProvider = (Provider) PositionTableSorterOrderChains_Factory.create(orderChainsPositionGroupManagerProvider);

      // No dependencies; SingleCheck makes the position manager see one table state.
      this.positionTableStateProvider = SingleCheck.provider((Provider) PositionTableState_Factory.create());

      this.providesPlatformWidthGetterProvider = SingleCheck.provider(TwBouleUiModule_ProvidesPlatformWidthGetterFactory.create());

      // Column meta factory shared by the paginated columns manager, position controller and
      // position table view.
      this.bouleColumnMetaFactoryProvider = SingleCheck.provider((Provider) BouleColumnMetaFactory_Factory.create(providesPlatformWidthGetterProvider, bouleColumnTextBundleFactoryProvider));

      this.positionPaginatedColumnsManagerProvider = (Provider) PositionPaginatedColumnsManager_Factory.create(provideRunLoopProvider, bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider);

      // Bond details fetched over HTTP, using the async task service.
      this.twBondDetailsServiceProvider = SingleCheck.provider((Provider) TwBondDetailsService_Factory.create(twHttpClientProvider, asyncTaskServiceProvider));

      // Ten dependencies, including sorter, table state, paginated columns and bond details from
      // the lines above, which must stay earlier.
      this.positionManagerProvider = SingleCheck.provider((Provider) PositionManager_Factory.create(provideUnderlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider, provideQuoteServiceProvider, asyncTaskServiceProvider, accountStatisticsUpdateManagerProvider, provideAppTwSessionProvider, positionTableSorterOrderChainsProvider, positionTableStateProvider, positionPaginatedColumnsManagerProvider, twBondDetailsServiceProvider));

      // One controller shared by the position table, symbol cell and position view.
      this.positionControllerProvider = SingleCheck.provider(PositionController_Factory.create(positionManagerProvider, provideAppTwSessionProvider, provideRemoteDesktopPreferencesProvider, bouleColumnMetaFactoryProvider));

      // Capital requirements come from the amargination service; the portfolio manager and capital
      // requirements controller share this instance.
      this.capitalRequirementsManagerProvider = SingleCheck.provider((Provider) CapitalRequirementsManager_Factory.create(provideRunLoopProvider, twAmarginationServiceProvider));

      // One portfolio analysis manager shared by every report piece below.
      this.portfolioAnalysisManagerProvider = SingleCheck.provider((Provider) PortfolioAnalysisManager_Factory.create(provideRunLoopProvider, provideQuoteServiceProvider, orderEntryManagerProvider, capitalRequirementsManagerProvider));

      // Shared report state read by the controller, tree cell, net liquidity view, container and
      // stage.
      this.portfolioReportSharedStateProvider = SingleCheck.provider(PortfolioReportSharedState_Factory.create(portfolioAnalysisManagerProvider));

      this.capitalRequirementsControllerProvider = SingleCheck.provider(CapitalRequirementsController_Factory.create(backgroundExecutionServiceProvider, portfolioReportSharedStateProvider, portfolioAnalysisManagerProvider, capitalRequirementsManagerProvider));

      this.portfolioCheckboxTreeCellProvider = PortfolioCheckboxTreeCell_Factory.create(portfolioAnalysisManagerProvider, portfolioReportSharedStateProvider);

      // Table from the capital requirements controller and the portfolio checkbox tree cell.
      this.capitalRequirementsTableProvider = CapitalRequirementsTable_Factory.create(capitalRequirementsControllerProvider, portfolioCheckboxTreeCellProvider);

      this.capitalRequirementsNetLiqViewProvider = CapitalRequirementsNetLiqView_Factory.create(portfolioReportSharedStateProvider, provideAppSessionProvider);

      this.capitalRequirementsToolbarProvider = CapitalRequirementsToolbar_Factory.create(capitalRequirementsControllerProvider, capitalRequirementsNetLiqViewProvider);

      this.portfolioRiskAnalysisTableViewProvider = PortfolioRiskAnalysisTableView_Factory.create(portfolioAnalysisManagerProvider);

      this.portfolioRiskAnalysisViewProvider = PortfolioRiskAnalysisView_Factory.create(portfolioRiskAnalysisTableViewProvider);

      this.portfolioRiskAnalysisToolbarProvider = PortfolioRiskAnalysisToolbar_Factory.create(portfolioAnalysisManagerProvider);

      // Report container combining the account picker, capital requirements and risk analysis
      // tables and toolbars.
      this.portfolioReportContainerProvider = PortfolioReportContainer_Factory.create(portfolioReportSharedStateProvider, accountComboBoxProvider, capitalRequirementsTableProvider, capitalRequirementsToolbarProvider, portfolioRiskAnalysisViewProvider, portfolioRiskAnalysisToolbarProvider, provideAppSessionProvider);

      // Stage wrapping the container; the position view takes it.
      this.portfolioReportStageProvider = PortfolioReportStage_Factory.create(portfolioReportContainerProvider, portfolioReportSharedStateProvider);

      this.positionPillCellProvider = PositionPillCell_Factory.create(quotePillViewProvider);

      // Symbol cell uses the halted-aware futures symbol view and the selected accounts manager.
      this.positionSymbolCellProvider = PositionSymbolCell_Factory.create(positionControllerProvider, withHaltedProvider, accountShapeViewProvider, selectedAccountsManagerProvider);

      this.positionTableViewProvider = PositionTableView_Factory.create(positionControllerProvider, positionPillCellProvider, positionActionsContextMenuProvider, provideRemoteDesktopPreferencesProvider, bouleColumnMetaFactoryProvider, selectedPositionsManagerProvider, positionSymbolCellProvider);

      // Position view pulls together the controller, report stage, table view and selected
      // security manager.
      this.positionViewProvider = PositionView_Factory.create(positionControllerProvider, portfolioReportStageProvider, positionTableViewProvider, selectedSecurityManagerProvider);

      // Pages order statuses using the logger, async task service, underlying statuses, order
      // status service and selected accounts.
      this.orderStatusPaginationManagerProvider = (Provider) OrderStatusPaginationManager_Factory.create(provideDoughLoggerFactoryProvider, asyncTaskServiceProvider, underlyingOrderStatusesManagerProvider, twOrderStatusServiceProvider, selectedAccountsManagerProvider);

      this.centerPanelOrderStatusControllerProvider = CenterPanelOrderStatusController_Factory.create(provideRunLoopProvider, orderStatusPaginationManagerProvider, provideRemoteDesktopPreferencesProvider);

      this.orderStatusFilterHeaderProvider = OrderStatusFilterHeader_Factory.create(provideAppSessionProvider, symbolSearchFieldProvider);

      // Order statuses view from the centre-panel controller, filter header and account shape
      // view.
      this.orderStatusesViewProvider = OrderStatusesView_Factory.create(centerPanelOrderStatusControllerProvider, orderStatusFilterHeaderProvider, accountShapeViewProvider);

      // The only consumer of the desktop chart event bus in this code, and the main chart's
      // specification.
      this.twMainDxChartSpecificationProvider = SingleCheck.provider(TwMainDxChartSpecification_Factory.create(dxChartEventBusProvider, twChartContextMenuFactoryProvider));

      // Study chart factory; same seven inputs as the other chart factories with the main
      // specification, and nothing later in this method reads it.
      this.providesDxStudyChartFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDxStudyChartFactoryFactory.create(provideQuoteStreamerProvider, twMainDxChartSpecificationProvider, providesIndicatorsProvider, provideCandleLoaderFactoryProvider, (Provider<ChartInstrumentService>) (Provider) twDxChartInstrumentServiceProvider, provideDesktopTwSessionProvider, (Provider<EventsApi>) (Provider) dxChartEventsApiProvider));
    }

  }
}
