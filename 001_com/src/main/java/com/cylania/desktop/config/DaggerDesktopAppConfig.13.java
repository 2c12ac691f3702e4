/*
 * Builds the desktop trading screens' object graph with Dagger, where every field holds a
 * javax.inject Provider and each create call wires providers into a chain that builds an object
 * and its dependencies on get(). The outer class holds providers used across the app: local
 * preferences, event bus, session, host services, run loop, logger factory, async tasks,
 * background executor and window dimensions. AdminConfigImpl reads these through
 * DaggerDesktopAppConfig.this. Unscoped factories build a new object on every get(), while
 * SingleCheck wrappers keep the first object and return it from then on. The pairs-trading
 * controller and its views depend on each other, so a DelegateFactory stands in for the controller
 * until its real provider is attached.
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
import com.cylania.desktop.control.position.PositionActionsAnalysisMenuItem_Factory;
import com.cylania.desktop.control.position.PositionActionsContextMenu_Factory;
import com.cylania.desktop.control.position.positiongroups.CreateCustomPositionGroupContainer_Factory;
import com.cylania.desktop.control.position.positiongroups.CreateCustomPositionGroupMenuItem_Factory;
import com.cylania.desktop.control.quote.model.PositionHelper_Factory;
import com.cylania.desktop.control.securitypill.QuotePillView_Factory;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField_Factory;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.mainbody.TradingHaltedIndicator;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.DateIndicatorViewHelper;
import com.cylania.desktop.trade.OptionChainVisualizer_Factory;
import com.cylania.desktop.trade.OptionTradingView_Factory;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.TradePanelFooter;
import com.cylania.desktop.trade.activetrader.ActiveTraderView_Factory;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderInfoSidebar_Factory;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderTableView_Factory;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderVisualizerContainer_Factory;
import com.cylania.desktop.trade.confirmation.control.AccountItemView;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.OptionChainCurveView_Factory;
import com.cylania.desktop.trade.curve.TickMatrixViewSkin_Factory;
import com.cylania.desktop.trade.curve.TickMatrixViewSkin_Factory_Impl;
import com.cylania.desktop.trade.curve.TickMatrixView_Factory;
import com.cylania.desktop.trade.curve.control.CurveProfitabilityZonesView_Factory;
import com.cylania.desktop.trade.curve.control.CurveProfitabilityZonesView_Factory_Impl;
import com.cylania.desktop.trade.curve.control.LeftGutter_Factory;
import com.cylania.desktop.trade.curve.control.OptionSlider_Factory;
import com.cylania.desktop.trade.curve.control.OptionSlider_Factory_Impl;
import com.cylania.desktop.trade.curve.control.RightGutter_Factory;
import com.cylania.desktop.trade.curve.control.StockMiniSlider_Factory;
import com.cylania.desktop.trade.curve.control.StockMiniSlider_Factory_Impl;
import com.cylania.desktop.trade.curve.control.StockSlider_Factory;
import com.cylania.desktop.trade.curve.control.StockSlider_Factory_Impl;
import com.cylania.desktop.trade.curve.manager.AnalysisManager;
import com.cylania.desktop.trade.curve.shape.DistributionCurve_Factory;
import com.cylania.desktop.trade.curve.shape.DistributionCurve_Factory_Impl;
import com.cylania.desktop.trade.header.TradeModesGroup_Factory;
import com.cylania.desktop.trade.orderentrybuilder.AllStrategiesPopup_Factory;
import com.cylania.desktop.trade.orderentrybuilder.OrderEntryBuilderController_Factory;
import com.cylania.desktop.trade.table.OptionChainTableView_Factory;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlayFactory_Impl;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay_Factory;
import com.cylania.desktop.trade.table.control.ProTableAddLegQuoteCell_Factory;
import com.cylania.desktop.trade.table.control.overlay.OptionLegView_Factory;
import com.cylania.desktop.trade.table.control.overlay.QuotePriceRangeOverlayFactory_Impl;
import com.cylania.desktop.trade.table.control.overlay.QuotePriceRangeOverlay_Factory;
import com.cylania.desktop.trade.table.control.overlay.TableOptionPositionEntryView_Factory;
import com.cylania.desktop.trade.table.control.overlay.TableStockPositionEntryView_Factory;
import com.cylania.desktop.trade.table.model.ProTableColumnFactory_Factory;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.DesktopWarningOrderStatusHandler_Factory;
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
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.refinitiv.RefinitivProxyClient_Factory;
import com.cylania.tw.service.TwComplexOrderEntryService;
import com.cylania.tw.service.TwHistoricCorporateEventsService_Factory;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.tw.service.TwPairsWatchlistService_Factory;
import com.cylania.tw.service.TwSymbolSearchService;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;
import com.cylania.util.AsyncTaskService;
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
import tasty.desktop.trade.crypto.CryptoAccountSelector_Confirmation_Factory;
import tasty.desktop.trade.crypto.CryptoTradingCell_Factory;
import tasty.desktop.trade.crypto.CryptoTradingCollection_Factory;
import tasty.desktop.trade.crypto.CryptoTradingContainer_Factory;
import tasty.desktop.trade.crypto.SharedCryptoTradingController;
import tasty.desktop.trade.futuresroll.FuturesRollMenuItem_Factory;
import tasty.desktop.trade.futuresroll.FuturesRollView_Factory;
import tasty.desktop.trade.grid.CryptoWarningOverlay_Factory;
import tasty.desktop.trade.grid.GridAccountSelectorCell_Factory;
import tasty.desktop.trade.grid.GridTradingCell_Factory;
import tasty.desktop.trade.grid.GridTradingChart_Factory;
import tasty.desktop.trade.grid.GridTradingCollectionView_Factory;
import tasty.desktop.trade.grid.GridTradingExpandedPopup_Factory;
import tasty.desktop.trade.grid.GridTradingView_Factory;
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
import tasty.ui.orderentry.CryptoInstrumentsManager_Factory;
import tasty.ui.orderentry.CryptoTradingManager_Factory;
import tasty.ui.orderentry.GridTradingManager_Factory;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.orderentry.complex.PairsTradingEntryManager_Factory;
import tasty.ui.orderentry.complex.PairsTradingEquationListsManager_Factory;
import tasty.ui.orderentry.curve.CurveDistributionCanvasHelper_Factory;
import tasty.ui.orderentry.curve.CurveDistributionState;
import tasty.ui.orderentry.curve.CurveLegSlidersState;
import tasty.ui.orderentry.curve.CurveProfitabilityState;
import tasty.ui.orderentry.curve.CurveStockSlider;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.CurveTradingManager;
import tasty.ui.orderentry.curve.CurveVisibleState;
import tasty.ui.orderentry.curve.MiniCurveStockSlider;
import tasty.ui.orderentry.table.ProTableManager;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter;
import tasty.ui.orderstatus.WarningCancelOrderService_Factory;
import tasty.ui.position.PositionIndicatorsHelper_Factory;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;
import tasty.ui.position.UnderlyingPositionOrderViewHelper_Factory;

/**
 * Root component for DesktopAppConfig. Nested factories copy these field values at the moment they
 * are created, so each field must already be assigned before AdminConfigImpl initialization reads
 * it; a field that is still null there would be captured as null and fail only on the first get().
 */
public final class DaggerDesktopAppConfig implements DesktopAppConfig {
  /**
   * Local preferences, read by SharedGridTradingState, GridTradingChart, GridTradingCell and
   * CryptoTradingCell during the admin wiring.
   */
  private Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  /**
   * Event bus handed to ProTableAddLegQuoteCell, CryptoWarningOverlay, GridTradingChart and
   * CryptoChart, so these objects publish and listen through whatever bus this provider returns.
   */
  private Provider<DesktopEventBus> desktopEventBusProvider;

  /**
   * Session provider, the outer dependency the admin wiring uses most: futures roll, active
   * trader, grid, crypto and pairs trading factories all capture it.
   */
  private Provider<AppSession> provideAppSessionProvider;

  /**
   * HostServices from JavaFX; in the admin wiring only the crypto account confirmation view
   * receives it.
   */
  private Provider<HostServices> hostServicesProvider;

  /**
   * Run loop passed to the helpers and managers that are wired through raw Provider casts: the
   * curve canvas helper, position helpers and the grid, crypto and pairs managers.
   */
  private Provider<RunLoop> provideRunLoopProvider;

  /**
   * Logger factory; the admin wiring hands it only to CryptoInstrumentsManager.
   */
  private Provider<DoughLoggerFactory> provideDoughLoggerFactoryProvider;

  /**
   * Async task service; among the admin views only OptionExpirationOverlay receives it.
   */
  private Provider<AsyncTaskService> asyncTaskServiceProvider;

  /**
   * Background ExecutorService given to both GridTradingChart and CryptoChart, so chart work from
   * the two trading modes goes to the same executor provider.
   */
  private Provider<ExecutorService> provideBackgroundExecutorServiceProvider;

  /**
   * Window dimension manager captured by the chart context menu factory, symbol search field, grid
   * collection and expanded popup, pairs popups and the all-strategies popup.
   */
  private Provider<WindowDimensionManager> windowDimensionManagerProvider;


  /**
   * AdminConfig implementation. As a non-static inner class it needs an enclosing
   * DaggerDesktopAppConfig, and it reads the outer providers through DaggerDesktopAppConfig.this
   * instead of copying them.
   */
  private final class AdminConfigImpl implements AdminConfig {
    /**
     * TW session provider used by the position context menu, the grid, crypto and pairs entry
     * managers and the crypto confirmation view.
     */
    private Provider<AppTwSession> provideAppTwSessionProvider;

    /**
     * One of two TwHttpClient providers. This one feeds the historic corporate events service and
     * the pairs watchlist service; both providers have the same type, so mixing them up would
     * still compile.
     */
    private Provider<TwHttpClient> twHttpClientProvider;

    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

    /**
     * Quote service shared by the option slider, the pro-table column factory and quote cell, the
     * grid and crypto managers, the pairs entry manager and RefinitivProxyClient.
     */
    private Provider<QuoteService> provideQuoteServiceProvider;

    /**
     * Quote streamer passed to all three chart factories (grid, crypto and mini) and to the
     * no-studies indicator subscription factory.
     */
    private Provider<DxQuoteStreamer> provideQuoteStreamerProvider;

    /**
     * Second TwHttpClient provider, used only by RefinitivProxyClient in this wiring; only the
     * field name sets it apart from twHttpClientProvider.
     */
    private Provider<TwHttpClient> providesVastHttpClientProvider;

    /**
     * Complex order service used by WarningCancelOrderService and by PairsTradingEntryManager.
     */
    private Provider<TwComplexOrderEntryService> twComplexOrderEntryServiceProvider;

    /**
     * Market-change tracker captured by the quote price range overlay and the option expiration
     * overlay.
     */
    private Provider<MarketChangedTracker> marketChangedTrackerProvider;

    private Provider<StructureChangedTracker> structureChangedTrackerProvider;

    /**
     * Order types calculator; the grid and crypto managers take it in the same position, after the
     * order entry service.
     */
    private Provider<OrderTypesCalculator> orderTypesCalculatorProvider;

    private Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;

    private Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

    /**
     * Order entry service reused by the grid and crypto managers, both charts and the warning
     * cancel service.
     */
    private Provider<OrderEntryService> provideOrderEntryServiceProvider;

    private Provider<PositionClosingService> positionClosingServiceProvider;

    /**
     * Order entry builder, consumed only by OrderEntryBuilderController.
     */
    private Provider<OrderEntryBuilder> orderEntryBuilderProvider;

    private Provider<OrderEntryManager> orderEntryManagerProvider;

    private Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

    private Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider;

    private Provider<UnderlyingPositionEntriesMapManager> provideUnderlyingPositionEntriesMapManagerProvider;

    private Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

    private Provider<UnifiedAccountsController> unifiedAccountsControllerProvider;

    /**
     * Supplies a Supplier of remote preferences rather than the preferences object;
     * OptionChainTableView and OrderEntryBuilderController receive it.
     */
    private Provider<Supplier<RemoteDesktopPreferences>> provideRemoteDesktopPreferencesProvider;

    private Provider<ActiveTraderController> activeTraderControllerProvider;

    private Provider<CurveDistributionState> curveDistributionStateProvider;

    private Provider<AnalysisManager> analysisManagerProvider;

    private Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider;

    private Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider;

    private Provider<OrderEntryController> orderEntryControllerProvider;

    private Provider<TwInstrumentsService> twInstrumentsServiceProvider;

    private Provider<SelectedSecurityController> selectedSecurityControllerProvider;

    /**
     * Default indicators factory, used only to build the no-studies indicator subscription for the
     * mini chart.
     */
    private Provider<DefaultIndicatorsFactory> providesDefaultIndicatorsFactoryProvider;

    /**
     * Indicators request state handed to the grid and crypto chart factories; the mini chart takes
     * the no-studies subscription instead.
     */
    private Provider<WrappedRequestState<Indicators>> providesIndicatorsProvider;

    private Provider<TwSymbolSearchService> twSymbolSearchServiceProvider;

    /**
     * Active futures source shared by the grid cell, the grid view and the pairs symbol side
     * entry.
     */
    private Provider<SymbolSearchField.ActiveFutures> activeFuturesProvider;

    private Provider<TradingHaltedIndicator> tradingHaltedIndicatorProvider;

    private Provider<CurveVisibleState> curveVisibleStateProvider;

    private Provider<CurveTradingManager> curveTradingManagerProvider;

    private Provider<CurveTicksState> curveTicksStateProvider;

    private Provider<QuotePriceRangeState> quotePriceRangeStateProvider;

    private Provider<CurveStockSlider> curveStockSliderProvider;

    private Provider<MiniCurveStockSlider> miniCurveStockSliderProvider;

    private Provider<CurveLegSlidersState> curveLegSlidersStateProvider;

    private Provider<CurveProfitabilityState> curveProfitabilityStateProvider;

    /**
     * Dividends adapter. OptionChainCurveView takes it after earnings, the reverse of the field
     * order here.
     */
    private Provider<DateIndicatorModelAdapter.Dividends> dividendsProvider;

    private Provider<DateIndicatorModelAdapter.Earnings> earningsProvider;

    private Provider<CurveController> curveControllerProvider;

    private Provider<ProTableManager> proTableManagerProvider;

    private Provider<ProTableController> proTableControllerProvider;

    private Provider<AccountShapeView> accountShapeViewProvider;

    private Provider<AccountComboBoxListCell> accountComboBoxListCellProvider;

    private Provider<AccountComboBox> accountComboBoxProvider;

    private Provider<AccountItemView> accountItemViewProvider;

    private Provider<TradePanelFooter> tradePanelFooterProvider;

    /**
     * Date indicator helpers for the top and bottom of the curve; OptionChainCurveView takes top
     * first, then bottom.
     */
    private Provider<DateIndicatorViewHelper.CurveTop> curveTopProvider;

    private Provider<DateIndicatorViewHelper.CurveBottom> curveBottomProvider;

    /**
     * Kept with its concrete factory type. StockSlider_Factory_Impl wraps it to produce
     * factoryProvider5.
     */
    private StockSlider_Factory stockSliderProvider;

    /**
     * Assigns the remaining admin providers in dependency order: futures roll and position menus,
     * curve sliders and tick matrix, pro-table cells and overlays, option and active trader views,
     * grid trading, charts, crypto trading, pairs trading and the strategy builder. Each create
     * call keeps the provider values it gets at that moment, so every field read here must be
     * assigned earlier in this method or during earlier initialization. The unchecked and rawtypes
     * suppression covers the raw Provider casts that fit factories into the declared field types.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize4(final AdminModule adminModuleParam) {
      // The futures roll view gets the session, roll entry manager, account combo box and account
      // shape view. The menu item on the next line captures this field, so the order of the two
      // lines cannot change.
      this.futuresRollViewProvider = FuturesRollView_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider, futuresRollEntryManagerProvider, accountComboBoxProvider, accountShapeViewProvider);
      this.futuresRollMenuItemProvider = FuturesRollMenuItem_Factory.create(futuresRollViewProvider);
      this.positionActionsAnalysisMenuItemProvider = PositionActionsAnalysisMenuItem_Factory.create(orderEntryControllerProvider);
      // The custom position group container must exist before its menu item, which captures the
      // container's provider.
      this.createCustomPositionGroupContainerProvider = CreateCustomPositionGroupContainer_Factory.create(customPositionGroupManagerProvider);
      this.createCustomPositionGroupMenuItemProvider = CreateCustomPositionGroupMenuItem_Factory.create(createCustomPositionGroupContainerProvider);
      // The context menu gathers the three menu items built above plus the TW session.
      // TickMatrixViewSkin and both table position entry views capture it later, so it must be
      // assigned before them.
      this.positionActionsContextMenuProvider = PositionActionsContextMenu_Factory.create(managePositionActionMenuFactoryProvider, futuresRollMenuItemProvider, positionActionsAnalysisMenuItemProvider, provideAppTwSessionProvider, createCustomPositionGroupMenuItemProvider);
      // Each slider is wired in two steps: a plain factory captures the curve controller and
      // slider state, then an _Impl wrapper goes into a numbered factoryProvider field. Fields 4
      // to 8 are later passed to TickMatrixViewSkin in that order.
      this.optionSliderProvider = OptionSlider_Factory.create(curveControllerProvider, provideQuoteServiceProvider);
      this.factoryProvider4 = OptionSlider_Factory_Impl.create(optionSliderProvider);
      // The stock slider takes CurveStockSlider state, while the mini slider below takes
      // MiniCurveStockSlider state.
      this.stockSliderProvider = StockSlider_Factory.create(curveControllerProvider, curveStockSliderProvider);
      this.factoryProvider5 = StockSlider_Factory_Impl.create(stockSliderProvider);
      this.stockMiniSliderProvider = StockMiniSlider_Factory.create(curveControllerProvider, miniCurveStockSliderProvider);
      this.factoryProvider6 = StockMiniSlider_Factory_Impl.create(stockMiniSliderProvider);
      // The raw cast fits the helper factory into the field type. The helper gets the run loop
      // together with the tick, visible and distribution curve state providers.
      this.curveDistributionCanvasHelperProvider = (Provider) CurveDistributionCanvasHelper_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, curveTicksStateProvider, curveVisibleStateProvider, curveDistributionStateProvider);
      // The distribution curve combines the canvas helper with the analysis manager. Its _Impl
      // wrapper becomes factoryProvider7.
      this.distributionCurveProvider = DistributionCurve_Factory.create(curveDistributionCanvasHelperProvider, analysisManagerProvider);
      this.factoryProvider7 = DistributionCurve_Factory_Impl.create(distributionCurveProvider);
      // The profitability zones view reads curve profitability state. Its wrapper is
      // factoryProvider8, the last factory the skin takes.
      this.curveProfitabilityZonesViewProvider = CurveProfitabilityZonesView_Factory.create(curveControllerProvider, curveProfitabilityStateProvider);
      this.factoryProvider8 = CurveProfitabilityZonesView_Factory_Impl.create(curveProfitabilityZonesViewProvider);
      // The positional factory arguments run option slider, stock slider, mini slider,
      // distribution curve, profitability zones (4 to 8). All five must be assigned above, or the
      // skin factory would hold nulls.
      this.tickMatrixViewSkinProvider = TickMatrixViewSkin_Factory.create(curveControllerProvider, positionActionsContextMenuProvider, selectedPositionsManagerProvider, curveLegSlidersStateProvider, factoryProvider4, factoryProvider5, factoryProvider6, factoryProvider7, factoryProvider8);
      // Wrapping the skin as factoryProvider9 means TickMatrixView receives a skin factory rather
      // than a finished skin.
      this.factoryProvider9 = TickMatrixViewSkin_Factory_Impl.create(tickMatrixViewSkinProvider);
      // The tick matrix view shares the curveTicksState and curveVisibleState providers with the
      // distribution canvas helper.
      this.tickMatrixViewProvider = TickMatrixView_Factory.create(orderEntryControllerProvider, orderEntryFocusManagerProvider, tickColumnCellProvider, factoryProvider9, curveTicksStateProvider, curveVisibleStateProvider);
      // The left and right gutters take the same two providers and differ only in their factory
      // class.
      this.leftGutterProvider = LeftGutter_Factory.create(curveControllerProvider, orderEntryFocusManagerProvider);
      this.rightGutterProvider = RightGutter_Factory.create(curveControllerProvider, orderEntryFocusManagerProvider);
      // The full curve view takes top and bottom date helpers, earnings before dividends, the tick
      // matrix, both gutters and the curve trading manager, in that exact positional order.
      this.optionChainCurveViewProvider = OptionChainCurveView_Factory.create(orderEntryControllerProvider, curveControllerProvider, curveTopProvider, curveBottomProvider, earningsProvider, dividendsProvider, tickMatrixViewProvider, leftGutterProvider, rightGutterProvider, curveTradingManagerProvider);
      // The add-leg quote cell is the only pro-table piece here that takes the outer event bus.
      this.proTableAddLegQuoteCellProvider = ProTableAddLegQuoteCell_Factory.create(orderEntryManagerProvider, provideQuoteServiceProvider, structureChangedTrackerProvider, selectedSecurityControllerProvider, DaggerDesktopAppConfig.this.desktopEventBusProvider);
      // SingleCheck makes one column factory serve every option chain table built from this
      // config. The quote cell provider it captures is unscoped, so each get() on it builds a new
      // cell.
      this.proTableColumnFactoryProvider = SingleCheck.provider(ProTableColumnFactory_Factory.create(proTableManagerProvider, provideQuoteServiceProvider, proTableAddLegQuoteCellProvider));
      // Option position entries also need the accounts controller, accounts manager and account
      // shape view. The stock entry on the next line needs only the context menu and selected
      // positions.
      this.tableOptionPositionEntryViewProvider = TableOptionPositionEntryView_Factory.create(unifiedAccountsControllerProvider, unifiedAccountsManagerProvider, positionActionsContextMenuProvider, accountShapeViewProvider, selectedPositionsManagerProvider);
      this.tableStockPositionEntryViewProvider = TableStockPositionEntryView_Factory.create(positionActionsContextMenuProvider, selectedPositionsManagerProvider);
      this.optionLegViewProvider = OptionLegView_Factory.create(proTableControllerProvider, orderEntryControllerProvider, orderEntryManagerProvider, orderEntryLegSelectionTrackerProvider);
      // The quote price range overlay is wrapped in its _Impl factory, so OptionExpirationOverlay
      // receives a factory and builds range overlays itself.
      this.quotePriceRangeOverlayProvider = QuotePriceRangeOverlay_Factory.create(proTableControllerProvider, quotePriceRangeStateProvider, marketChangedTrackerProvider);
      this.quotePriceRangeOverlayFactoryProvider = QuotePriceRangeOverlayFactory_Impl.create(quotePriceRangeOverlayProvider);
      // The expiration overlay ties together both position entry views, the leg view, the range
      // overlay factory and the async task service. All of them must be assigned above.
      this.optionExpirationOverlayProvider = OptionExpirationOverlay_Factory.create(proTableControllerProvider, orderEntryManagerProvider, tableOptionPositionEntryViewProvider, tableStockPositionEntryViewProvider, marketChangedTrackerProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider, structureChangedTrackerProvider, optionLegViewProvider, quotePriceRangeOverlayFactoryProvider);
      this.optionExpirationOverlayFactoryProvider = OptionExpirationOverlayFactory_Impl.create(optionExpirationOverlayProvider);
      // The table view receives the expiration overlay factory and the singleton column factory,
      // together with selection, focus and remote preference providers.
      this.optionChainTableViewProvider = OptionChainTableView_Factory.create(proTableControllerProvider, selectedSecurityManagerProvider, orderEntryFocusManagerProvider, provideRemoteDesktopPreferencesProvider, proTableColumnFactoryProvider, optionExpirationOverlayFactoryProvider);
      // The visualizer joins the curve view and the table view under the order entry controller.
      this.optionChainVisualizerProvider = OptionChainVisualizer_Factory.create(orderEntryControllerProvider, optionChainCurveViewProvider, optionChainTableViewProvider);
      // The crypto warning overlay is unscoped. The option trading view, grid cell, grid view and
      // pairs view each capture this provider, and every get() builds a separate overlay.
      this.cryptoWarningOverlayProvider = CryptoWarningOverlay_Factory.create(DaggerDesktopAppConfig.this.desktopEventBusProvider);
      this.optionTradingViewProvider = OptionTradingView_Factory.create(proTableControllerProvider, orderEntryControllerProvider, curveControllerProvider, tradePanelFooterProvider, optionChainVisualizerProvider, cryptoWarningOverlayProvider);
      // WithHalted builds symbol views that carry the trading-halted indicator; the active trader
      // table uses it.
      this.withHaltedProvider = FuturesContractSymbolView_WithHalted_Factory.create(tradingHaltedIndicatorProvider);
      this.activeTraderTableViewProvider = ActiveTraderTableView_Factory.create(activeTraderControllerProvider, withHaltedProvider);
      this.activeTraderInfoSidebarProvider = ActiveTraderInfoSidebar_Factory.create(activeTraderControllerProvider, accountShapeViewProvider);
      this.activeTraderVisualizerContainerProvider = ActiveTraderVisualizerContainer_Factory.create(activeTraderControllerProvider, unifiedAccountsControllerProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider);
      // The active trader view is assembled from the table, info sidebar and visualizer container
      // built on the three lines above, all driven by the same controller provider.
      this.activeTraderViewProvider = ActiveTraderView_Factory.create(activeTraderControllerProvider, activeTraderTableViewProvider, activeTraderInfoSidebarProvider, activeTraderVisualizerContainerProvider);
      // SingleCheck gives one shared grid state to the grid cell, grid view, expanded popup and
      // collection view. It is built from the session and local preferences.
      this.sharedGridTradingStateProvider = SingleCheck.provider(SharedGridTradingState_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider, DaggerDesktopAppConfig.this.desktopPreferencesProvider));
      // The working-order view helper is unscoped, and its provider is reused by the grid, crypto
      // and pairs entry managers.
      this.underlyingPositionOrderViewHelperProvider = (Provider) UnderlyingPositionOrderViewHelper_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, underlyingWorkingOrderStatusesManagerProvider);
      // The grid manager takes ten dependencies. The crypto manager below takes the same list with
      // the unified accounts manager inserted before the preference helper.
      this.gridTradingManagerProvider = (Provider) GridTradingManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, provideAppTwSessionProvider, provideQuoteServiceProvider, underlyingPositionOrderViewHelperProvider, orderEntryLegHelperProvider, provideOrderEntryServiceProvider, orderTypesCalculatorProvider, orderEntryPreferenceHelperProvider, positionClosingServiceProvider);
      // The position indicators helper feeds PositionHelper, which feeds QuotePillView. The pill
      // view is then reused by the grid cell, grid view and pairs quote details.
      this.positionIndicatorsHelperProvider = (Provider) PositionIndicatorsHelper_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, provideUnderlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider);
      this.positionHelperProvider = PositionHelper_Factory.create(positionIndicatorsHelperProvider);
      this.quotePillViewProvider = QuotePillView_Factory.create(positionHelperProvider);
      this.twChartContextMenuFactoryProvider = TwChartContextMenuFactory_Factory.create(DaggerDesktopAppConfig.this.windowDimensionManagerProvider);
      // TastychartsState has no dependencies and is cached, so the grid chart specification always
      // sees one instance.
      this.tastychartsStateProvider = SingleCheck.provider(TastychartsState_Factory.create());
      this.twGridDxChartSpecificationProvider = SingleCheck.provider(TwGridDxChartSpecification_Factory.create(twChartContextMenuFactoryProvider, tastychartsStateProvider));
      // The candle loader factory and chart instrument service are cached singletons shared by the
      // grid, crypto and mini chart factories.
      this.provideCandleLoaderFactoryProvider = SingleCheck.provider(DxChartModule_ProvideCandleLoaderFactoryFactory.create());
      this.twDxChartInstrumentServiceProvider = SingleCheck.provider(TwDxChartInstrumentService_Factory.create());
      // The Refinitiv client uses the second HTTP client and the quote service. The corporate
      // events service on the next line combines it with the main HTTP client.
      this.refinitivProxyClientProvider = SingleCheck.provider((Provider) RefinitivProxyClient_Factory.create(providesVastHttpClientProvider, provideQuoteServiceProvider));
      this.twHistoricCorporateEventsServiceProvider = SingleCheck.provider((Provider) TwHistoricCorporateEventsService_Factory.create(twHttpClientProvider, refinitivProxyClientProvider));
      // One cached events API backs all three chart factories.
      this.dxChartEventsApiProvider = SingleCheck.provider(DxChartEventsApi_Factory.create(twHistoricCorporateEventsServiceProvider));
      // The double casts only change the static Provider type to the interface each chart factory
      // expects. The object returned at runtime stays the same, so any type mismatch would appear
      // as a ClassCastException when it is used.
      this.providesDxGridChartFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDxGridChartFactoryFactory.create(provideQuoteStreamerProvider, twGridDxChartSpecificationProvider, providesIndicatorsProvider, provideCandleLoaderFactoryProvider, (Provider<ChartInstrumentService>) (Provider) twDxChartInstrumentServiceProvider, provideDesktopTwSessionProvider, (Provider<EventsApi>) (Provider) dxChartEventsApiProvider));
      this.desktopWarningOrderStatusHandlerProvider = SingleCheck.provider(DesktopWarningOrderStatusHandler_Factory.create());
      // One cached warning cancel service, built from both order services and the warning status
      // handler, is shared by the grid and crypto charts.
      this.warningCancelOrderServiceProvider = SingleCheck.provider((Provider) WarningCancelOrderService_Factory.create(provideOrderEntryServiceProvider, twComplexOrderEntryServiceProvider, desktopWarningOrderStatusHandlerProvider));
      // The grid chart takes ten providers, including local preferences and the background
      // executor. CryptoChart below takes the same list without preferences.
      this.gridTradingChartProvider = GridTradingChart_Factory.create(providesDxGridChartFactoryProvider, unifiedAccountsManagerProvider, provideUnderlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider, orderEntryControllerProvider, provideOrderEntryServiceProvider, DaggerDesktopAppConfig.this.desktopPreferencesProvider, DaggerDesktopAppConfig.this.provideBackgroundExecutorServiceProvider, DaggerDesktopAppConfig.this.desktopEventBusProvider, warningCancelOrderServiceProvider);
      this.gridAccountSelectorCellProvider = GridAccountSelectorCell_Factory.create(accountItemViewProvider);
      // The cell and the view share most arguments. Only the cell takes local preferences, and
      // that changes where every later argument sits.
      this.gridTradingCellProvider = GridTradingCell_Factory.create(gridTradingManagerProvider, activeFuturesProvider, quotePillViewProvider, gridTradingChartProvider, accountComboBoxProvider, gridAccountSelectorCellProvider, DaggerDesktopAppConfig.this.desktopPreferencesProvider, sharedGridTradingStateProvider, cryptoWarningOverlayProvider);
      this.gridTradingViewProvider = GridTradingView_Factory.create(gridTradingManagerProvider, activeFuturesProvider, quotePillViewProvider, gridTradingChartProvider, accountComboBoxProvider, gridAccountSelectorCellProvider, sharedGridTradingStateProvider, cryptoWarningOverlayProvider);
      // The expanded popup wraps a grid view built from the provider above and uses the shared
      // grid state and window dimensions.
      this.gridTradingExpandedPopupProvider = GridTradingExpandedPopup_Factory.create(gridTradingViewProvider, sharedGridTradingStateProvider, DaggerDesktopAppConfig.this.windowDimensionManagerProvider);
      this.gridTradingCollectionViewProvider = GridTradingCollectionView_Factory.create(DaggerDesktopAppConfig.this.windowDimensionManagerProvider, sharedGridTradingStateProvider, gridTradingCellProvider, gridTradingExpandedPopupProvider);
      // The crypto instruments manager is cached, so every crypto trading cell reads the same
      // instruments manager.
      this.cryptoInstrumentsManagerProvider = SingleCheck.provider((Provider) CryptoInstrumentsManager_Factory.create(twInstrumentsServiceProvider, DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider));
      this.cryptoTradingManagerProvider = (Provider) CryptoTradingManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, provideAppTwSessionProvider, provideQuoteServiceProvider, underlyingPositionOrderViewHelperProvider, orderEntryLegHelperProvider, provideOrderEntryServiceProvider, orderTypesCalculatorProvider, unifiedAccountsManagerProvider, orderEntryPreferenceHelperProvider, positionClosingServiceProvider);
      this.twCryptoDxChartSpecificationProvider = SingleCheck.provider(TwCryptoDxChartSpecification_Factory.create());
      // The crypto chart factory matches the grid one except for its specification, passed in the
      // same argument slot.
      this.providesDxCryptoChartFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDxCryptoChartFactoryFactory.create(provideQuoteStreamerProvider, twCryptoDxChartSpecificationProvider, providesIndicatorsProvider, provideCandleLoaderFactoryProvider, (Provider<ChartInstrumentService>) (Provider) twDxChartInstrumentServiceProvider, provideDesktopTwSessionProvider, (Provider<EventsApi>) (Provider) dxChartEventsApiProvider));
      this.cryptoChartProvider = CryptoChart_Factory.create(providesDxCryptoChartFactoryProvider, unifiedAccountsManagerProvider, provideUnderlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider, orderEntryControllerProvider, provideOrderEntryServiceProvider, DaggerDesktopAppConfig.this.provideBackgroundExecutorServiceProvider, DaggerDesktopAppConfig.this.desktopEventBusProvider, warningCancelOrderServiceProvider);
      this.cryptoChartContainerProvider = CryptoChartContainer_Factory.create(cryptoChartProvider);
      // The account selector confirmation is built first, because the confirmation view on the
      // next line captures its provider.
      this.confirmationProvider = CryptoAccountSelector_Confirmation_Factory.create(accountComboBoxListCellProvider, unifiedAccountsControllerProvider);
      this.confirmationViewProvider = CryptoAccountSelectorContainer_ConfirmationView_Factory.create(provideAppTwSessionProvider, confirmationProvider, DaggerDesktopAppConfig.this.hostServicesProvider);
      // Crypto trading cells combine the cached instruments manager, an unscoped trading manager,
      // the chart container and the account selectors with the shared crypto controller.
      this.cryptoTradingCellProvider = CryptoTradingCell_Factory.create(DaggerDesktopAppConfig.this.desktopPreferencesProvider, cryptoInstrumentsManagerProvider, cryptoTradingManagerProvider, cryptoChartContainerProvider, accountComboBoxProvider, gridAccountSelectorCellProvider, confirmationViewProvider, sharedCryptoTradingControllerProvider);
      this.cryptoTradingCollectionProvider = CryptoTradingCollection_Factory.create(cryptoTradingCellProvider);
      // Collection and container each wrap the provider beneath them, so each container get()
      // builds a new collection of cells.
      this.cryptoTradingContainerProvider = CryptoTradingContainer_Factory.create(cryptoTradingCollectionProvider);
      // The double cast presents the TW symbol search service as the SymbolSearchService that the
      // field factory expects.
      this.symbolSearchFieldProvider = SymbolSearchField_Factory.create((Provider<SymbolSearchService>) (Provider) twSymbolSearchServiceProvider, DaggerDesktopAppConfig.this.windowDimensionManagerProvider);
      this.twPairsWatchlistServiceProvider = SingleCheck.provider((Provider) TwPairsWatchlistService_Factory.create(twHttpClientProvider));
      // The cached equation lists manager is shared by the pairs entry manager and by both
      // equation tables, user and preset.
      this.pairsTradingEquationListsManagerProvider = SingleCheck.provider((Provider) PairsTradingEquationListsManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, twPairsWatchlistServiceProvider));
      // The pairs entry manager is unscoped and raw-cast to fit its field. Each controller build
      // gets whatever instance this provider returns.
      this.pairsTradingEntryManagerProvider = (Provider) PairsTradingEntryManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, provideAppTwSessionProvider, orderEntryLegHelperProvider, provideQuoteServiceProvider, twComplexOrderEntryServiceProvider, underlyingPositionOrderViewHelperProvider, pairsTradingEquationListsManagerProvider);
      // The controller and its views depend on each other; the delegate is set once the popup exists.
      this.pairsTradingControllerProvider = (Provider) new DelegateFactory();
      // The pairs views capture the delegate placeholder rather than the controller. Calling get()
      // on any of them before the delegate is set below would fail inside DelegateFactory.
      this.pairsHeaderProvider = PairsHeader_Factory.create(pairsTradingControllerProvider);
      this.pairsSymbolSideEntryProvider = PairsSymbolSideEntry_Factory.create(activeFuturesProvider, pairsTradingControllerProvider);
      // The quote details view needs only the quote pill view, so it does not depend on the
      // controller cycle.
      this.pairsQuoteDetailsProvider = PairsQuoteDetails_Factory.create(quotePillViewProvider);
      this.pairsTriggerEntryProvider = PairsTriggerEntry_Factory.create(pairsTradingControllerProvider);
      this.twMiniDxChartSpecificationProvider = SingleCheck.provider(TwMiniDxChartSpecification_Factory.create());
      // The mini chart uses a no-studies indicator subscription built from the default indicators
      // factory instead of the full indicators state used by the grid and crypto charts.
      this.providesNoStudiesIndicatorSubscriptionFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesNoStudiesIndicatorSubscriptionFactoryFactory.create(provideQuoteStreamerProvider, providesDefaultIndicatorsFactoryProvider));
      this.providesDxMiniChartFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDxMiniChartFactoryFactory.create(provideQuoteStreamerProvider, twMiniDxChartSpecificationProvider, providesNoStudiesIndicatorSubscriptionFactoryProvider, provideCandleLoaderFactoryProvider, (Provider<ChartInstrumentService>) (Provider) twDxChartInstrumentServiceProvider, provideDesktopTwSessionProvider, (Provider<EventsApi>) (Provider) dxChartEventsApiProvider));
      // The pairs chart provider is captured by both the pairs view and the chart popup, and each
      // of them gets its own chart from it.
      this.pairsChartProvider = PairsChart_Factory.create(pairsTradingControllerProvider, providesDxMiniChartFactoryProvider);
      this.pairsReviewProvider = PairsReview_Factory.create(pairsTradingControllerProvider, accountComboBoxProvider);
      this.pairsEquationTableUserProvider = PairsEquationTableUser_Factory.create(pairsTradingControllerProvider, pairsTradingEquationListsManagerProvider);
      this.pairsActionButtonsProvider = PairsActionButtons_Factory.create(pairsTradingControllerProvider);
      // The pairs view takes the controller placeholder, seven sub-view providers and the crypto
      // warning overlay, in that order.
      this.pairsTradingViewProvider = PairsTradingView_Factory.create(pairsTradingControllerProvider, pairsHeaderProvider, pairsSymbolSideEntryProvider, pairsQuoteDetailsProvider, pairsTriggerEntryProvider, pairsChartProvider, pairsReviewProvider, pairsEquationTableUserProvider, pairsActionButtonsProvider, cryptoWarningOverlayProvider);
      this.pairsChartPopupProvider = PairsChartPopup_Factory.create(pairsTradingControllerProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, pairsChartProvider);
      this.pairsEquationTablePresetProvider = PairsEquationTablePreset_Factory.create(pairsTradingControllerProvider, pairsTradingEquationListsManagerProvider);
      // The builder popup combines the user and preset equation tables, which share the cached
      // lists manager.
      this.pairsBuilderPopupProvider = PairsBuilderPopup_Factory.create(pairsTradingControllerProvider, pairsEquationTableUserProvider, pairsEquationTablePresetProvider, DaggerDesktopAppConfig.this.windowDimensionManagerProvider);
      // The trading popup is the final link of the cycle. The controller built next depends on it,
      // and the popup reaches the controller back through the placeholder.
      this.pairsTradingPopupProvider = PairsTradingPopup_Factory.create(pairsTradingControllerProvider, pairsTradingViewProvider, pairsChartPopupProvider, pairsBuilderPopupProvider, DaggerDesktopAppConfig.this.windowDimensionManagerProvider);
      // This closes the cycle by installing a cached controller behind the placeholder, so every
      // pairs view sees one controller. DelegateFactory accepts a delegate only once, so this line
      // must not run twice for the same placeholder.
      DelegateFactory.setDelegate(pairsTradingControllerProvider, SingleCheck.provider(PairsTradingController_Factory.create(pairsTradingEntryManagerProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, pairsTradingPopupProvider)));
      // This runs after the delegate is set, so the trade modes group can use the pairs controller
      // like any other provider.
      this.tradeModesGroupProvider = TradeModesGroup_Factory.create(orderEntryControllerProvider, pairsTradingControllerProvider);
      // The builder controller is cached, so the all-strategies popup and any other consumer share
      // one controller over the order entry builder.
      this.orderEntryBuilderControllerProvider = SingleCheck.provider(OrderEntryBuilderController_Factory.create(orderEntryBuilderProvider, orderEntryControllerProvider, orderEntryPreferenceHelperProvider, orderEntryManagerProvider, provideRemoteDesktopPreferencesProvider, proTableControllerProvider));
      this.allStrategiesPopupProvider = AllStrategiesPopup_Factory.create(orderEntryBuilderControllerProvider, DaggerDesktopAppConfig.this.windowDimensionManagerProvider);
    }
  }
}
