/*
 * Wires part of the desktop app's object graph out of javax.inject Providers. The outer class
 * keeps app-wide providers, and the inner TwConfigImpl keeps trading providers, reaching the outer
 * ones through DaggerDesktopAppConfig.this. initialize4 builds the option-chain, active-trader,
 * grid, crypto, pairs, position and portfolio-report providers from providers already stored in
 * fields. A factory wrapped in SingleCheck hands out one cached instance; a bare factory builds a
 * new object on each get(). Assignment order follows dependencies, and the pairs controller cycle
 * is closed through a DelegateFactory.
 */
package com.cylania.desktop.config;
import com.devexperts.dxchartpro.dxfeed.events.EventsApi;
import com.devexperts.dxchartpro.indicator.api.Indicators;
import com.devexperts.dxchartpro.indicator.service.DefaultIndicatorsFactory;
import com.devexperts.dxchartpro.instrument.ChartInstrumentService;
import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.account.control.AccountComboBoxListCell;
import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.control.FuturesContractSymbolView_WithHalted_Factory;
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
import com.cylania.desktop.control.position.PositionController_Factory;
import com.cylania.desktop.control.position.control.PositionPillCell_Factory;
import com.cylania.desktop.control.quote.model.PositionHelper_Factory;
import com.cylania.desktop.control.securitypill.QuotePillView_Factory;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField_Factory;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.mainbody.TradingHaltedIndicator;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.OptionChainVisualizer_Factory;
import com.cylania.desktop.trade.OptionTradingView;
import com.cylania.desktop.trade.OptionTradingView_Factory;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.TradePanelFooter;
import com.cylania.desktop.trade.TradePanelHeader_Factory;
import com.cylania.desktop.trade.TradePanel_Factory;
import com.cylania.desktop.trade.activetrader.ActiveTraderView_Factory;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderInfoSidebar_Factory;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderTableView_Factory;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderVisualizerContainer_Factory;
import com.cylania.desktop.trade.confirmation.control.AccountItemView;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.OptionChainCurveView;
import com.cylania.desktop.trade.header.StrategyStartGroup_Factory;
import com.cylania.desktop.trade.header.TradeModesGroup_Factory;
import com.cylania.desktop.trade.orderentrybuilder.AllStrategiesPopup_Factory;
import com.cylania.desktop.trade.orderentrybuilder.OrderEntryBuilderController_Factory;
import com.cylania.desktop.trade.orderentrybuilder.QuickStartStrategyContainer_Factory;
import com.cylania.desktop.trade.table.OptionChainTableView;
import com.cylania.desktop.trade.table.OptionChainTableView_Factory;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlayFactory;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlayFactory_Impl;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay_Factory;
import com.cylania.desktop.trade.table.control.overlay.OptionLegView;
import com.cylania.desktop.trade.table.control.overlay.QuotePriceRangeOverlayFactory;
import com.cylania.desktop.trade.table.control.overlay.QuotePriceRangeOverlayFactory_Impl;
import com.cylania.desktop.trade.table.control.overlay.QuotePriceRangeOverlay_Factory;
import com.cylania.desktop.trade.table.control.overlay.TableOptionPositionEntryView;
import com.cylania.desktop.trade.table.control.overlay.TableStockPositionEntryView;
import com.cylania.desktop.trade.table.model.ProTableColumnFactory;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.DesktopWarningOrderStatusHandler_Factory;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.dxchart.DxChartEventsApi_Factory;
import com.cylania.dxchart.DxChartModule_ProvideCandleLoaderFactoryFactory;
import com.cylania.dxchart.DxChartModule_ProvidesDxCryptoChartFactoryFactory;
import com.cylania.dxchart.DxChartModule_ProvidesDxGridChartFactoryFactory;
import com.cylania.dxchart.DxChartModule_ProvidesDxMiniChartFactoryFactory;
import com.cylania.dxchart.DxChartModule_ProvidesNoStudiesIndicatorSubscriptionFactoryFactory;
import com.cylania.dxchart.TwChartContextMenuFactory_Factory;
import com.cylania.dxchart.TwCryptoDxChartSpecification_Factory;
import com.cylania.dxchart.TwDxChartInstrumentService_Factory;
import com.cylania.dxchart.TwGridDxChartSpecification_Factory;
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
import com.cylania.tw.service.TwPairsWatchlistService_Factory;
import com.cylania.tw.service.TwSymbolSearchService;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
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
import tasty.desktop.trade.grid.CryptoWarningOverlay_Factory;
import tasty.desktop.trade.grid.GridAccountSelectorCell_Factory;
import tasty.desktop.trade.grid.GridTradingCell_Factory;
import tasty.desktop.trade.grid.GridTradingChart_Factory;
import tasty.desktop.trade.grid.GridTradingCollectionView_Factory;
import tasty.desktop.trade.grid.GridTradingExpandedPopup_Factory;
import tasty.desktop.trade.grid.GridTradingView_Factory;
import tasty.desktop.trade.grid.SharedGridTradingHeader_Factory;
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
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.orderchains.OrderChainsPositionGroupManager;
import tasty.ui.orderentry.CryptoInstrumentsManager_Factory;
import tasty.ui.orderentry.CryptoTradingManager_Factory;
import tasty.ui.orderentry.GridTradingManager_Factory;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.orderentry.complex.PairsTradingEntryManager_Factory;
import tasty.ui.orderentry.complex.PairsTradingEquationListsManager_Factory;
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager_Factory;
import tasty.ui.orderstatus.WarningCancelOrderService_Factory;
import tasty.ui.portfolioanalysis.PortfolioAnalysisManager_Factory;
import tasty.ui.position.CapitalRequirementsManager_Factory;
import tasty.ui.position.PositionIndicatorsHelper_Factory;
import tasty.ui.position.PositionManager_Factory;
import tasty.ui.position.PositionPaginatedColumnsManager_Factory;
import tasty.ui.position.PositionTableSorterOrderChains_Factory;
import tasty.ui.position.PositionTableState_Factory;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;
import tasty.ui.position.UnderlyingPositionOrderViewHelper_Factory;

/**
 * Holds the app-wide providers that TwConfigImpl's wiring reads but never assigns, so each must be
 * set before initialize4 runs or the factories there capture null.
 */
public final class DaggerDesktopAppConfig implements DesktopAppConfig {
  /**
   * Desktop preferences reach the shared grid state, the grid chart, the grid cell and the crypto
   * cell from this one provider.
   */
  private Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  /**
   * Event bus given to the crypto warning overlay and to both the grid chart and the crypto chart.
   */
  private Provider<DesktopEventBus> desktopEventBusProvider;

  /**
   * The outer provider used most widely here: active trader visualizer, grid, crypto and pairs
   * managers, pairs controller and chart popup, net-liq list cell, crypto header and portfolio
   * report views.
   */
  private Provider<AppSession> provideAppSessionProvider;

  /**
   * JavaFX HostServices; within initialize4 it goes only to the two crypto account selector
   * containers, the confirmation one and the shared-header one.
   */
  private Provider<HostServices> hostServicesProvider;

  /**
   * Run loop passed to the manager and helper factories (working order statuses, grid, crypto,
   * pairs, positions, columns, capital requirements, portfolio analysis) but to none of the view
   * factories here.
   */
  private Provider<RunLoop> provideRunLoopProvider;

  /**
   * Logger factory; within initialize4 its only consumer is the crypto instruments manager.
   */
  private Provider<DoughLoggerFactory> provideDoughLoggerFactoryProvider;

  /**
   * Async task service used by the option expiration overlay, the bond details service and the
   * position manager.
   */
  private Provider<AsyncTaskService> asyncTaskServiceProvider;

  /**
   * Background ExecutorService handed to the grid trading chart and the crypto chart.
   */
  private Provider<ExecutorService> provideBackgroundExecutorServiceProvider;

  /**
   * Window dimension manager shared by the chart context menu, symbol search field, grid
   * collection view and every popup built here.
   */
  private Provider<WindowDimensionManager> windowDimensionManagerProvider;

  /**
   * Non-static inner class, so its code can read the outer providers through
   * DaggerDesktopAppConfig.this. Its SingleCheck caches live in instance fields, so each object
   * that is cached once is cached once per TwConfigImpl instance, not per JVM.
   */
  private final class TwConfigImpl implements TwConfig {
    /**
     * Used as Provider<DesktopTwSession> by managers and chart factories, and retyped by raw casts
     * to Provider<AppTwSession> for the crypto selector containers and the position controller.
     * The cast only changes the static type; the same provider object and its instances are
     * passed.
     */
    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

    /**
     * HTTP client passed to the three SingleCheck services built here: historic corporate events,
     * pairs watchlist and bond details.
     */
    private Provider<TwHttpClient> twHttpClientProvider;

    private Provider<QuoteService> provideQuoteServiceProvider;

    /**
     * Quote streamer shared by the grid, crypto and mini chart factories and by the no-studies
     * indicator subscription factory.
     */
    private Provider<DxQuoteStreamer> provideQuoteStreamerProvider;

    /**
     * Futures contract helper passed to the grid trading manager and the pairs entry manager; the
     * crypto trading manager does not take it.
     */
    private Provider<FuturesContractHelper.Wrapped> wrappedProvider;

    private Provider<TwComplexOrderEntryService> twComplexOrderEntryServiceProvider;

    private Provider<MarketChangedTracker> marketChangedTrackerProvider;

    private Provider<StructureChangedTracker> structureChangedTrackerProvider;

    private Provider<OrderTypesCalculator> orderTypesCalculatorProvider;

    private Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;

    private Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

    private Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

    private Provider<TwAmarginationService> twAmarginationServiceProvider;

    private Provider<OrderEntryService> provideOrderEntryServiceProvider;

    private Provider<OrderEntryBuilder> orderEntryBuilderProvider;

    /**
     * Order entry manager read by the expiration overlay, the order entry builder controller and
     * the portfolio analysis manager.
     */
    private Provider<OrderEntryManager> orderEntryManagerProvider;

    private Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

    private Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider;

    private Provider<UnderlyingPositionEntriesMapManager> provideUnderlyingPositionEntriesMapManagerProvider;

    private Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

    private Provider<UnifiedAccountsController> unifiedAccountsControllerProvider;

    private Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

    private Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

    private Provider<Supplier<RemoteDesktopPreferences>> provideRemoteDesktopPreferencesProvider;

    private Provider<ActiveTraderController> activeTraderControllerProvider;

    private Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider;

    private Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider;

    /**
     * Order entry controller, the provider most trading views share: option chain visualizer,
     * option trading view, grid and crypto charts, trade modes, strategy builder and trade panel
     * header and body.
     */
    private Provider<OrderEntryController> orderEntryControllerProvider;

    private Provider<TwInstrumentsService> twInstrumentsServiceProvider;

    private Provider<DefaultIndicatorsFactory> providesDefaultIndicatorsFactoryProvider;

    /**
     * Indicator source for the grid and crypto chart factories; the mini chart used by pairs gets
     * a no-studies subscription factory instead.
     */
    private Provider<WrappedRequestState<Indicators>> providesIndicatorsProvider;

    private Provider<TwSymbolSearchService> twSymbolSearchServiceProvider;

    /**
     * Active futures source shared by the grid cell, the grid view and the pairs symbol side
     * entry.
     */
    private Provider<SymbolSearchField.ActiveFutures> activeFuturesProvider;

    private Provider<TradingHaltedIndicator> tradingHaltedIndicatorProvider;

    private Provider<BackgroundExecutionService> backgroundExecutionServiceProvider;

    private Provider<CurveController> curveControllerProvider;

    /**
     * Pro table controller read by the expiration overlay, the option chain table view, the option
     * trading view and the builder controller.
     */
    private Provider<ProTableController> proTableControllerProvider;

    private Provider<OrderChainsPositionGroupManager> orderChainsPositionGroupManagerProvider;

    private Provider<AccountShapeView> accountShapeViewProvider;

    private Provider<AccountComboBoxListCell> accountComboBoxListCellProvider;

    /**
     * Account combo box provider reused by grid cell and view, crypto cell, pairs review and
     * portfolio report container.
     */
    private Provider<AccountComboBox> accountComboBoxProvider;

    private Provider<AccountItemView> accountItemViewProvider;

    private Provider<TradePanelFooter> tradePanelFooterProvider;

    private Provider<OptionChainCurveView> optionChainCurveViewProvider;

    private Provider<ProTableColumnFactory> proTableColumnFactoryProvider;

    private Provider<TableOptionPositionEntryView> tableOptionPositionEntryViewProvider;

    private Provider<TableStockPositionEntryView> tableStockPositionEntryViewProvider;

    private Provider<OptionLegView> optionLegViewProvider;

    /**
     * Typed as the concrete factory, not Provider, because
     * QuotePriceRangeOverlayFactory_Impl.create takes the concrete factory. initialize4 reads it
     * but does not assign it, so it must be set before that method runs.
     */
    private QuotePriceRangeOverlay_Factory quotePriceRangeOverlayProvider;

    /**
     * QuotePriceRangeOverlayFactory view built over the concrete factory; the expiration overlay
     * receives this interface rather than the raw overlay factory.
     */
    private Provider<QuotePriceRangeOverlayFactory> quotePriceRangeOverlayFactoryProvider;

    /**
     * Concrete factory type for the same reason as the range overlay field:
     * OptionExpirationOverlayFactory_Impl.create takes it directly.
     */
    private OptionExpirationOverlay_Factory optionExpirationOverlayProvider;

    private Provider<OptionExpirationOverlayFactory> optionExpirationOverlayFactoryProvider;

    private Provider<OptionChainTableView> optionChainTableViewProvider;

    private Provider<OptionTradingView> optionTradingViewProvider;

    /**
     * Assigns providers strictly in dependency order, because each create call receives a field's
     * current value: a field read before its assignment would be captured as null. It also reads
     * fields it never assigns, such as the order entry, table, account and session providers, so
     * those must be set before it is called. Nothing here calls get(), so no object is built while
     * wiring.
     */
    private void initialize4() {
        // Must come before the expiration overlay factory below, which takes this provider as its
        // last argument; swapping the two would hand that factory null.
        this.quotePriceRangeOverlayFactoryProvider = QuotePriceRangeOverlayFactory_Impl.create(this.quotePriceRangeOverlayProvider);
        // Combines table controller, order entry manager, position entry views, both change
        // trackers, async tasks, leg view and the range overlay factory. It is not wrapped in
        // SingleCheck, so every get() creates a separate overlay.
        this.optionExpirationOverlayProvider = OptionExpirationOverlay_Factory.create(this.proTableControllerProvider, this.orderEntryManagerProvider, this.tableOptionPositionEntryViewProvider, this.tableStockPositionEntryViewProvider, this.marketChangedTrackerProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider, this.structureChangedTrackerProvider, this.optionLegViewProvider, this.quotePriceRangeOverlayFactoryProvider);
        this.optionExpirationOverlayFactoryProvider = OptionExpirationOverlayFactory_Impl.create(this.optionExpirationOverlayProvider);
        // The table view receives the overlay factory interface assigned just above, not the
        // overlay provider itself.
        this.optionChainTableViewProvider = OptionChainTableView_Factory.create(this.proTableControllerProvider, this.selectedSecurityManagerProvider, this.orderEntryFocusManagerProvider, this.provideRemoteDesktopPreferencesProvider, this.proTableColumnFactoryProvider, this.optionExpirationOverlayFactoryProvider);
        // Assigned after the table view so the visualizer captures a non-null table view provider
        // alongside the curve view.
        this.optionChainVisualizerProvider = OptionChainVisualizer_Factory.create(this.orderEntryControllerProvider, this.optionChainCurveViewProvider, this.optionChainTableViewProvider);
        // One unscoped provider reused by the option trading view, grid cell, grid view and pairs
        // view; each consumer obtains its own overlay from it.
        this.cryptoWarningOverlayProvider = CryptoWarningOverlay_Factory.create(DaggerDesktopAppConfig.this.desktopEventBusProvider);
        this.optionTradingViewProvider = OptionTradingView_Factory.create(this.proTableControllerProvider, this.orderEntryControllerProvider, this.curveControllerProvider, this.tradePanelFooterProvider, this.optionChainVisualizerProvider, this.cryptoWarningOverlayProvider);
        // Wraps the trading-halted indicator into a futures contract symbol view for the active
        // trader table.
        this.withHaltedProvider = FuturesContractSymbolView_WithHalted_Factory.create(this.tradingHaltedIndicatorProvider);
        this.activeTraderTableViewProvider = ActiveTraderTableView_Factory.create(this.activeTraderControllerProvider, this.withHaltedProvider);
        this.activeTraderInfoSidebarProvider = ActiveTraderInfoSidebar_Factory.create(this.activeTraderControllerProvider, this.accountShapeViewProvider);
        this.activeTraderVisualizerContainerProvider = ActiveTraderVisualizerContainer_Factory.create(this.activeTraderControllerProvider, this.unifiedAccountsControllerProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider);
        // Assembled after its three parts, which all share activeTraderControllerProvider, so
        // table, sidebar and visualizer talk to the same controller source.
        this.activeTraderViewProvider = ActiveTraderView_Factory.create(this.activeTraderControllerProvider, this.activeTraderTableViewProvider, this.activeTraderInfoSidebarProvider, this.activeTraderVisualizerContainerProvider);
        // Cached once, so the grid cell, grid view, expanded popup, collection view and shared
        // header all see one grid state. For example, a collection view that asks the unscoped
        // cell provider for 4 cells gets 4 distinct cells holding the same state object.
        this.sharedGridTradingStateProvider = SingleCheck.provider(SharedGridTradingState_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider, DaggerDesktopAppConfig.this.desktopPreferencesProvider));
        // Cached once and read by the order view helper, position indicators, grid and crypto
        // charts and position manager; the raw cast only retypes the provider.
        this.underlyingWorkingOrderStatusesManagerProvider = SingleCheck.provider((Provider) UnderlyingWorkingOrderStatusesManager_Factory.create(this.underlyingOrderStatusesManagerProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider));
        // Unscoped, so the grid, crypto and pairs entry managers each get their own helper, while
        // all helpers share the single working order status manager above.
        this.underlyingPositionOrderViewHelperProvider = (Provider) UnderlyingPositionOrderViewHelper_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, this.underlyingWorkingOrderStatusesManagerProvider);
        // Unscoped: each get() builds a new grid trading manager, so a grid cell and a grid view
        // built from these providers do not share one.
        this.gridTradingManagerProvider = (Provider) GridTradingManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, this.provideDesktopTwSessionProvider, this.provideQuoteServiceProvider, this.wrappedProvider, this.underlyingPositionOrderViewHelperProvider, this.orderEntryLegHelperProvider, this.provideOrderEntryServiceProvider, this.orderTypesCalculatorProvider);
        // First of a chain: position indicators feed the position helper, which feeds the quote
        // pill view reused by grid, pairs and position pill cells.
        this.positionIndicatorsHelperProvider = (Provider) PositionIndicatorsHelper_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, this.provideUnderlyingPositionEntriesMapManagerProvider, this.underlyingWorkingOrderStatusesManagerProvider);
        this.positionHelperProvider = PositionHelper_Factory.create(this.positionIndicatorsHelperProvider);
        this.quotePillViewProvider = QuotePillView_Factory.create(this.positionHelperProvider);
        // Context menu factory for the grid chart specification; it only needs window dimensions.
        this.twChartContextMenuFactoryProvider = TwChartContextMenuFactory_Factory.create(DaggerDesktopAppConfig.this.windowDimensionManagerProvider);
        this.tastychartsStateProvider = SingleCheck.provider(TastychartsState_Factory.create());
        // Grid chart specification cached once, built over the context menu factory and the single
        // charts state instance.
        this.twGridDxChartSpecificationProvider = SingleCheck.provider(TwGridDxChartSpecification_Factory.create(this.twChartContextMenuFactoryProvider, this.tastychartsStateProvider));
        // Candle loader factory and chart instrument service are cached once and reused by all
        // three chart factories built here.
        this.provideCandleLoaderFactoryProvider = SingleCheck.provider(DxChartModule_ProvideCandleLoaderFactoryFactory.create());
        this.twDxChartInstrumentServiceProvider = SingleCheck.provider(TwDxChartInstrumentService_Factory.create());
        this.twHistoricCorporateEventsServiceProvider = SingleCheck.provider((Provider) TwHistoricCorporateEventsService_Factory.create(this.twHttpClientProvider));
        // Events API is built over the corporate events service, so chart event data comes through
        // the shared HTTP client.
        this.dxChartEventsApiProvider = SingleCheck.provider(DxChartEventsApi_Factory.create(this.twHistoricCorporateEventsServiceProvider));
        // The raw casts to ChartInstrumentService and EventsApi pass the same SingleCheck
        // providers, so the grid, crypto and mini chart factories share one instrument service and
        // one events API instance.
        this.providesDxGridChartFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDxGridChartFactoryFactory.create(this.provideQuoteStreamerProvider, this.twGridDxChartSpecificationProvider, this.providesIndicatorsProvider, this.provideCandleLoaderFactoryProvider, (Provider<ChartInstrumentService>) (Provider) this.twDxChartInstrumentServiceProvider, this.provideDesktopTwSessionProvider, (Provider<EventsApi>) (Provider) this.dxChartEventsApiProvider));
        this.desktopWarningOrderStatusHandlerProvider = SingleCheck.provider(DesktopWarningOrderStatusHandler_Factory.create());
        // Cached once and given to both grid and crypto charts, combining plain and complex order
        // entry with the warning status handler cached just above.
        this.warningCancelOrderServiceProvider = SingleCheck.provider((Provider) WarningCancelOrderService_Factory.create(this.provideOrderEntryServiceProvider, this.twComplexOrderEntryServiceProvider, this.desktopWarningOrderStatusHandlerProvider));
        // Unscoped chart: every grid cell or view that asks receives a separate chart, all drawing
        // from the one shared grid chart factory.
        this.gridTradingChartProvider = GridTradingChart_Factory.create(this.providesDxGridChartFactoryProvider, this.unifiedAccountsManagerProvider, this.provideUnderlyingPositionEntriesMapManagerProvider, this.underlyingWorkingOrderStatusesManagerProvider, this.orderEntryControllerProvider, this.provideOrderEntryServiceProvider, DaggerDesktopAppConfig.this.desktopPreferencesProvider, DaggerDesktopAppConfig.this.provideBackgroundExecutorServiceProvider, DaggerDesktopAppConfig.this.desktopEventBusProvider, this.warningCancelOrderServiceProvider);
        this.gridAccountSelectorCellProvider = GridAccountSelectorCell_Factory.create(this.accountItemViewProvider);
        // The cell takes the same parts as the view below plus desktop preferences; both share
        // grid state and the warning overlay provider.
        this.gridTradingCellProvider = GridTradingCell_Factory.create(this.gridTradingManagerProvider, this.activeFuturesProvider, this.quotePillViewProvider, this.gridTradingChartProvider, this.accountComboBoxProvider, this.gridAccountSelectorCellProvider, DaggerDesktopAppConfig.this.desktopPreferencesProvider, this.sharedGridTradingStateProvider, this.cryptoWarningOverlayProvider);
        this.gridTradingViewProvider = GridTradingView_Factory.create(this.gridTradingManagerProvider, this.activeFuturesProvider, this.quotePillViewProvider, this.gridTradingChartProvider, this.accountComboBoxProvider, this.gridAccountSelectorCellProvider, this.sharedGridTradingStateProvider, this.cryptoWarningOverlayProvider);
        // The expanded popup is built around a full grid trading view, so it is assigned after the
        // view provider.
        this.gridTradingExpandedPopupProvider = GridTradingExpandedPopup_Factory.create(this.gridTradingViewProvider, this.sharedGridTradingStateProvider, DaggerDesktopAppConfig.this.windowDimensionManagerProvider);
        this.gridTradingCollectionViewProvider = GridTradingCollectionView_Factory.create(DaggerDesktopAppConfig.this.windowDimensionManagerProvider, this.sharedGridTradingStateProvider, this.gridTradingCellProvider, this.gridTradingExpandedPopupProvider);
        // Cached once so every crypto cell shares the instrument list loaded through the
        // instruments service.
        this.cryptoInstrumentsManagerProvider = SingleCheck.provider((Provider) CryptoInstrumentsManager_Factory.create(this.twInstrumentsServiceProvider, DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider));
        // Same inputs as the grid trading manager except the futures contract helper; unscoped, so
        // each crypto cell can get its own manager.
        this.cryptoTradingManagerProvider = (Provider) CryptoTradingManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, this.provideDesktopTwSessionProvider, this.provideQuoteServiceProvider, this.underlyingPositionOrderViewHelperProvider, this.orderEntryLegHelperProvider, this.provideOrderEntryServiceProvider, this.orderTypesCalculatorProvider);
        this.twCryptoDxChartSpecificationProvider = SingleCheck.provider(TwCryptoDxChartSpecification_Factory.create());
        // Differs from the grid chart factory only in its specification; streamer, indicators,
        // candle loader, instrument service, session and events API are shared.
        this.providesDxCryptoChartFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDxCryptoChartFactoryFactory.create(this.provideQuoteStreamerProvider, this.twCryptoDxChartSpecificationProvider, this.providesIndicatorsProvider, this.provideCandleLoaderFactoryProvider, (Provider<ChartInstrumentService>) (Provider) this.twDxChartInstrumentServiceProvider, this.provideDesktopTwSessionProvider, (Provider<EventsApi>) (Provider) this.dxChartEventsApiProvider));
        // Same inputs as the grid trading chart minus desktop preferences.
        this.cryptoChartProvider = CryptoChart_Factory.create(this.providesDxCryptoChartFactoryProvider, this.unifiedAccountsManagerProvider, this.provideUnderlyingPositionEntriesMapManagerProvider, this.underlyingWorkingOrderStatusesManagerProvider, this.orderEntryControllerProvider, this.provideOrderEntryServiceProvider, DaggerDesktopAppConfig.this.provideBackgroundExecutorServiceProvider, DaggerDesktopAppConfig.this.desktopEventBusProvider, this.warningCancelOrderServiceProvider);
        this.cryptoChartContainerProvider = CryptoChartContainer_Factory.create(this.cryptoChartProvider);
        this.confirmationProvider = CryptoAccountSelector_Confirmation_Factory.create(this.accountComboBoxListCellProvider, this.unifiedAccountsControllerProvider);
        // Confirmation selector container: the tw session provider is retyped to AppTwSession by a
        // raw cast, and HostServices comes from the outer class.
        this.confirmationViewProvider = CryptoAccountSelectorContainer_ConfirmationView_Factory.create((Provider<AppTwSession>) (Provider) this.provideDesktopTwSessionProvider, this.confirmationProvider, DaggerDesktopAppConfig.this.hostServicesProvider);
        // Crypto cells reuse the grid account selector cell and combo box and share one
        // SharedCryptoTradingController provider.
        this.cryptoTradingCellProvider = CryptoTradingCell_Factory.create(DaggerDesktopAppConfig.this.desktopPreferencesProvider, this.cryptoInstrumentsManagerProvider, this.cryptoTradingManagerProvider, this.cryptoChartContainerProvider, this.accountComboBoxProvider, this.gridAccountSelectorCellProvider, this.confirmationViewProvider, this.sharedCryptoTradingControllerProvider);
        this.cryptoTradingCollectionProvider = CryptoTradingCollection_Factory.create(this.cryptoTradingCellProvider);
        this.cryptoTradingContainerProvider = CryptoTradingContainer_Factory.create(this.cryptoTradingCollectionProvider);
        // The raw cast passes the TwSymbolSearchService provider where a SymbolSearchService
        // provider is expected.
        this.symbolSearchFieldProvider = SymbolSearchField_Factory.create((Provider<SymbolSearchService>) (Provider) this.twSymbolSearchServiceProvider, DaggerDesktopAppConfig.this.windowDimensionManagerProvider);
        this.twPairsWatchlistServiceProvider = SingleCheck.provider((Provider) TwPairsWatchlistService_Factory.create(this.twHttpClientProvider));
        // Cached once so the user and preset equation tables and the pairs entry manager work on
        // the same equation lists.
        this.pairsTradingEquationListsManagerProvider = SingleCheck.provider((Provider) PairsTradingEquationListsManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, this.twPairsWatchlistServiceProvider));
        // Unscoped; its only consumer here is the pairs controller factory installed by
        // setDelegate.
        this.pairsTradingEntryManagerProvider = (Provider) PairsTradingEntryManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, this.provideDesktopTwSessionProvider, this.orderEntryLegHelperProvider, this.provideQuoteServiceProvider, this.twComplexOrderEntryServiceProvider, this.wrappedProvider, this.underlyingPositionOrderViewHelperProvider, this.pairsTradingEquationListsManagerProvider);
        // Placeholder that breaks the cycle between the pairs controller and the views built from it
        this.pairsTradingControllerProvider = (Provider) new DelegateFactory();
        // Pairs views capture the DelegateFactory placeholder; calling get() on any of them before
        // the delegate is set fails, so none may be requested during this wiring.
        this.pairsHeaderProvider = PairsHeader_Factory.create(this.pairsTradingControllerProvider);
        this.pairsSymbolSideEntryProvider = PairsSymbolSideEntry_Factory.create(this.activeFuturesProvider, this.pairsTradingControllerProvider);
        this.pairsQuoteDetailsProvider = PairsQuoteDetails_Factory.create(this.quotePillViewProvider);
        this.pairsTriggerEntryProvider = PairsTriggerEntry_Factory.create(this.pairsTradingControllerProvider);
        this.twMiniDxChartSpecificationProvider = SingleCheck.provider(TwMiniDxChartSpecification_Factory.create());
        // Built from the default indicators factory rather than providesIndicatorsProvider, so
        // mini charts subscribe without studies.
        this.providesNoStudiesIndicatorSubscriptionFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesNoStudiesIndicatorSubscriptionFactoryFactory.create(this.provideQuoteStreamerProvider, this.providesDefaultIndicatorsFactoryProvider));
        this.providesDxMiniChartFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDxMiniChartFactoryFactory.create(this.provideQuoteStreamerProvider, this.twMiniDxChartSpecificationProvider, this.providesNoStudiesIndicatorSubscriptionFactoryProvider, this.provideCandleLoaderFactoryProvider, (Provider<ChartInstrumentService>) (Provider) this.twDxChartInstrumentServiceProvider, this.provideDesktopTwSessionProvider, (Provider<EventsApi>) (Provider) this.dxChartEventsApiProvider));
        // Pairs chart uses the mini chart factory and is reused by the pairs trading view and the
        // pairs chart popup.
        this.pairsChartProvider = PairsChart_Factory.create(this.pairsTradingControllerProvider, this.providesDxMiniChartFactoryProvider);
        this.pairsReviewProvider = PairsReview_Factory.create(this.pairsTradingControllerProvider, this.accountComboBoxProvider);
        this.pairsEquationTableUserProvider = PairsEquationTableUser_Factory.create(this.pairsTradingControllerProvider, this.pairsTradingEquationListsManagerProvider);
        this.pairsActionButtonsProvider = PairsActionButtons_Factory.create(this.pairsTradingControllerProvider);
        this.pairsTradingViewProvider = PairsTradingView_Factory.create(this.pairsTradingControllerProvider, this.pairsHeaderProvider, this.pairsSymbolSideEntryProvider, this.pairsQuoteDetailsProvider, this.pairsTriggerEntryProvider, this.pairsChartProvider, this.pairsReviewProvider, this.pairsEquationTableUserProvider, this.pairsActionButtonsProvider, this.cryptoWarningOverlayProvider);
        this.pairsChartPopupProvider = PairsChartPopup_Factory.create(this.pairsTradingControllerProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, this.pairsChartProvider);
        this.pairsEquationTablePresetProvider = PairsEquationTablePreset_Factory.create(this.pairsTradingControllerProvider, this.pairsTradingEquationListsManagerProvider);
        this.pairsBuilderPopupProvider = PairsBuilderPopup_Factory.create(this.pairsTradingControllerProvider, this.pairsEquationTableUserProvider, this.pairsEquationTablePresetProvider, DaggerDesktopAppConfig.this.windowDimensionManagerProvider);
        // Last link of the cycle: the popup needs the view and chart popup, which need the
        // controller placeholder, while the controller needs this popup.
        this.pairsTradingPopupProvider = PairsTradingPopup_Factory.create(this.pairsTradingControllerProvider, this.pairsTradingViewProvider, this.pairsChartPopupProvider, this.pairsBuilderPopupProvider, DaggerDesktopAppConfig.this.windowDimensionManagerProvider);
        // Installs the controller behind the placeholder, wrapped in SingleCheck so every pairs
        // view and the trade modes group share one controller. DelegateFactory.setDelegate throws
        // if a delegate is already set, so this runs once per placeholder.
        DelegateFactory.setDelegate(this.pairsTradingControllerProvider, SingleCheck.provider(PairsTradingController_Factory.create(this.pairsTradingEntryManagerProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, this.pairsTradingPopupProvider)));
        // Assigned after setDelegate but captures the same DelegateFactory object, so it reaches
        // the same cached controller.
        this.tradeModesGroupProvider = TradeModesGroup_Factory.create(this.orderEntryControllerProvider, this.pairsTradingControllerProvider);
        // Cached once so the all-strategies popup, quick start container and strategy start group
        // share one builder controller.
        this.orderEntryBuilderControllerProvider = SingleCheck.provider(OrderEntryBuilderController_Factory.create(this.orderEntryBuilderProvider, this.orderEntryControllerProvider, this.orderEntryPreferenceHelperProvider, this.orderEntryManagerProvider, this.provideRemoteDesktopPreferencesProvider, this.proTableControllerProvider));
        this.allStrategiesPopupProvider = AllStrategiesPopup_Factory.create(this.orderEntryBuilderControllerProvider, DaggerDesktopAppConfig.this.windowDimensionManagerProvider);
        this.quickStartStrategyContainerProvider = QuickStartStrategyContainer_Factory.create(this.allStrategiesPopupProvider, this.orderEntryBuilderControllerProvider, this.orderEntryControllerProvider);
        this.strategyStartGroupProvider = StrategyStartGroup_Factory.create(this.orderEntryBuilderControllerProvider, this.quickStartStrategyContainerProvider);
        // Shared grid header reads the same cached grid state as the grid cells.
        this.sharedGridTradingHeaderProvider = SharedGridTradingHeader_Factory.create(this.sharedGridTradingStateProvider);
        this.cryptoAccountWithNetLiqListCellProvider = CryptoAccountWithNetLiqListCell_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider, this.accountShapeViewProvider);
        this.sharedHeaderProvider = CryptoAccountSelector_SharedHeader_Factory.create(this.cryptoAccountWithNetLiqListCellProvider, this.unifiedAccountsControllerProvider);
        // Second shared-header provider wraps the first one in a container with the retyped tw
        // session and HostServices.
        this.sharedHeaderProvider2 = CryptoAccountSelectorContainer_SharedHeader_Factory.create((Provider<AppTwSession>) (Provider) this.provideDesktopTwSessionProvider, this.sharedHeaderProvider, DaggerDesktopAppConfig.this.hostServicesProvider);
        this.sharedCryptoTradingHeaderProvider = SharedCryptoTradingHeader_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider, this.sharedHeaderProvider2);
        // Collects every header part built above (symbol search, trade modes, strategy start,
        // shared grid and crypto headers), so it must follow all of them.
        this.tradePanelHeaderProvider = TradePanelHeader_Factory.create(this.orderEntryControllerProvider, this.curveControllerProvider, this.activeTraderControllerProvider, this.provideRemoteDesktopPreferencesProvider, this.symbolSearchFieldProvider, this.tradeModesGroupProvider, this.strategyStartGroupProvider, this.sharedGridTradingHeaderProvider, this.sharedCryptoTradingHeaderProvider);
        // Top of the trading chain: option, active trader, grid and crypto views plus the header,
        // all assigned before this point.
        this.tradePanelProvider = TradePanel_Factory.create(this.orderEntryControllerProvider, this.curveControllerProvider, this.optionTradingViewProvider, this.activeTraderViewProvider, this.gridTradingCollectionViewProvider, this.cryptoTradingContainerProvider, this.tradePanelHeaderProvider);
        this.positionTableSorterOrderChainsProvider = (Provider) PositionTableSorterOrderChains_Factory.create(this.orderChainsPositionGroupManagerProvider);
        this.positionTableStateProvider = SingleCheck.provider((Provider) PositionTableState_Factory.create());
        this.positionPaginatedColumnsManagerProvider = (Provider) PositionPaginatedColumnsManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, this.bouleColumnMetaFactoryProvider, this.bouleColumnTextBundleFactoryProvider);
        this.twBondDetailsServiceProvider = SingleCheck.provider((Provider) TwBondDetailsService_Factory.create(this.twHttpClientProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider));
        // Cached once, combining position entries, working order statuses, quotes, account
        // statistics, sorter, table state, paginated columns and bond details.
        this.positionManagerProvider = SingleCheck.provider((Provider) PositionManager_Factory.create(this.provideUnderlyingPositionEntriesMapManagerProvider, this.underlyingWorkingOrderStatusesManagerProvider, this.provideQuoteServiceProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider, this.accountStatisticsUpdateManagerProvider, this.provideDesktopTwSessionProvider, this.positionTableSorterOrderChainsProvider, this.positionTableStateProvider, this.positionPaginatedColumnsManagerProvider, this.twBondDetailsServiceProvider));
        // The raw cast again retypes the tw session provider to AppTwSession.
        this.positionControllerProvider = SingleCheck.provider(PositionController_Factory.create(this.positionManagerProvider, (Provider<AppTwSession>) (Provider) this.provideDesktopTwSessionProvider, this.provideRemoteDesktopPreferencesProvider, this.bouleColumnMetaFactoryProvider));
        this.capitalRequirementsManagerProvider = SingleCheck.provider((Provider) CapitalRequirementsManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, this.twAmarginationServiceProvider));
        // Capital requirements feed portfolio analysis, which feeds the shared report state; all
        // three are cached once.
        this.portfolioAnalysisManagerProvider = SingleCheck.provider((Provider) PortfolioAnalysisManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, this.provideQuoteServiceProvider, this.orderEntryManagerProvider, this.capitalRequirementsManagerProvider));
        // One shared state, so the tree cell, net-liq view, table, toolbar, container and stage
        // all see the same report selection.
        this.portfolioReportSharedStateProvider = SingleCheck.provider(PortfolioReportSharedState_Factory.create(this.portfolioAnalysisManagerProvider));
        // Controller cached once and shared by the capital requirements table and toolbar.
        this.capitalRequirementsControllerProvider = SingleCheck.provider(CapitalRequirementsController_Factory.create(this.backgroundExecutionServiceProvider, this.portfolioReportSharedStateProvider, this.portfolioAnalysisManagerProvider, this.capitalRequirementsManagerProvider));
        this.portfolioCheckboxTreeCellProvider = PortfolioCheckboxTreeCell_Factory.create(this.portfolioAnalysisManagerProvider, this.portfolioReportSharedStateProvider);
        this.capitalRequirementsTableProvider = CapitalRequirementsTable_Factory.create(this.capitalRequirementsControllerProvider, this.portfolioCheckboxTreeCellProvider);
        this.capitalRequirementsNetLiqViewProvider = CapitalRequirementsNetLiqView_Factory.create(this.portfolioReportSharedStateProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider);
        this.capitalRequirementsToolbarProvider = CapitalRequirementsToolbar_Factory.create(this.capitalRequirementsControllerProvider, this.capitalRequirementsNetLiqViewProvider);
        this.portfolioRiskAnalysisTableViewProvider = PortfolioRiskAnalysisTableView_Factory.create(this.portfolioAnalysisManagerProvider);
        this.portfolioRiskAnalysisViewProvider = PortfolioRiskAnalysisView_Factory.create(this.portfolioRiskAnalysisTableViewProvider);
        this.portfolioRiskAnalysisToolbarProvider = PortfolioRiskAnalysisToolbar_Factory.create(this.portfolioAnalysisManagerProvider);
        // Container combines both report tabs' views and toolbars with the shared state and
        // account combo box; the stage then wraps it.
        this.portfolioReportContainerProvider = PortfolioReportContainer_Factory.create(this.portfolioReportSharedStateProvider, this.accountComboBoxProvider, this.capitalRequirementsTableProvider, this.capitalRequirementsToolbarProvider, this.portfolioRiskAnalysisViewProvider, this.portfolioRiskAnalysisToolbarProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider);
        this.portfolioReportStageProvider = PortfolioReportStage_Factory.create(this.portfolioReportContainerProvider, this.portfolioReportSharedStateProvider);
        // Reuses the quote pill view provider from the position helper chain for position pill
        // cells.
        this.positionPillCellProvider = PositionPillCell_Factory.create(this.quotePillViewProvider);
    }

  }
}
