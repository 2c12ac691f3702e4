/*
 * Wires Dagger providers for order entry, curve, pro table, statistics, bracket order,
 * confirmation and position objects. The outer DaggerDesktopAppConfig holds app-wide providers
 * such as the session, run loop, executor and window dimensions. The inner AdminConfigImpl reads
 * those through DaggerDesktopAppConfig.this and assigns its own provider fields in initialize3.
 * Each create call captures the provider fields as they are at that moment, so a provider must be
 * assigned before anything that depends on it. Dependency cycles are closed with DelegateFactory
 * placeholders that get their real provider later through setDelegate. SingleCheck wraps each
 * provider that should hand every consumer one cached instance.
 */
package com.cylania.desktop.config;
import com.cylania.desktop.account.control.AccountComboBoxListCell_Factory;
import com.cylania.desktop.account.control.AccountComboBox_Factory;
import com.cylania.desktop.account.control.AccountShapeView_Factory;
import com.cylania.desktop.control.position.DesktopManagePositionActionHandler_Factory;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.trade.DateIndicatorViewHelper_CurveBottom_Factory;
import com.cylania.desktop.trade.DateIndicatorViewHelper_CurveTop_Factory;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.OrderEntryControlsPanel_Factory;
import com.cylania.desktop.trade.OrderEntryMutatorsPanel_Factory;
import com.cylania.desktop.trade.TradePanelFooter_Factory;
import com.cylania.desktop.trade.confirmation.OrderConfirmationAccountSelector_Factory;
import com.cylania.desktop.trade.confirmation.OrderConfirmationController_Factory;
import com.cylania.desktop.trade.confirmation.OrderConfirmationNotesView_Factory;
import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationLeftDetail_Factory;
import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationPanelDetail_Factory;
import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationPanelFooter_Factory;
import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationPanelHeader_Factory;
import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationPanel_Factory;
import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationRightDetail_Factory;
import com.cylania.desktop.trade.confirmation.OrderEntryNbboDetails_Factory;
import com.cylania.desktop.trade.confirmation.control.AccountItemView_Factory;
import com.cylania.desktop.trade.confirmation.control.AccountSelectorPopup_Factory;
import com.cylania.desktop.trade.control.BracketOrderButtonWrapper_Factory;
import com.cylania.desktop.trade.control.BracketOrderButtonWrapper_Factory_Impl;
import com.cylania.desktop.trade.control.BracketOrderButton_Factory;
import com.cylania.desktop.trade.control.BracketOrderHyperlink_Factory;
import com.cylania.desktop.trade.control.LockButton_Factory;
import com.cylania.desktop.trade.control.OrderLegsSummaryView_Factory;
import com.cylania.desktop.trade.control.StockOnlyControlsView_Factory;
import com.cylania.desktop.trade.curve.CurveController_Factory;
import com.cylania.desktop.trade.curve.CurveScrollHelper_Factory;
import com.cylania.desktop.trade.curve.control.TickColumnCell_Factory;
import com.cylania.desktop.trade.curve.control.TickColumn_Factory;
import com.cylania.desktop.trade.curve.manager.AnalysisManager;
import com.cylania.desktop.trade.curve.manager.CurveHoverHighlightManager_Factory;
import com.cylania.desktop.trade.curve.manager.CurveOffscreenIndicatorsManager_Factory;
import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter;
import com.cylania.desktop.trade.panel.OrderEntryAnalyzePanel_Factory;
import com.cylania.desktop.trade.panel.OrderEntryOrderControlsPanel_Factory;
import com.cylania.desktop.trade.panel.OrderEntryPricingControlsPanel_Factory;
import com.cylania.desktop.trade.panel.OrderEntryStatisticsView_Factory;
import com.cylania.desktop.trade.table.ProTableController_Factory;
import com.cylania.desktop.tw.config.TwBouleUiModule_ProvidesPlatformWidthGetterFactory;
import com.cylania.fiftypercentpop.BackgroundExecutionFiftyPercentPopCalculator_Factory;
import com.cylania.fiftypercentpop.FiftyPercentPopManager_Factory;
import com.cylania.fiftypercentpop.LocalFiftyPercentPopCalculator_Factory;
import com.cylania.net.AppSession;
import com.cylania.pop.PopService;
import com.cylania.profitability.ProfitabilityService;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.service.QuoteService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.util.StopLimitOrderHelper_Factory;
import com.cylania.tw.amargination.TwAmarginationDryRunManager_Factory;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.orderchain.OrderChainService_Factory;
import com.cylania.tw.orderchain.parser.OrderChainParser;
import com.cylania.tw.service.TwBondDetailsService_Factory;
import com.cylania.tw.service.TwComplexOrderEntryService;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.tw.service.TwPositionGroupService_Factory;
import com.cylania.tw.streamer.OrderChainMessageHandler;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryPermutator;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.BackgroundExecutionService_Factory;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.DelegateFactory;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;
import java.util.concurrent.ExecutorService;
import java.util.function.Supplier;

import javax.inject.Provider;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.trade.bracket.BracketConfirmationContainer_Factory;
import tasty.desktop.trade.bracket.BracketConfirmationView_Factory;
import tasty.desktop.trade.bracket.BracketOrderContainer_Factory;
import tasty.desktop.trade.bracket.BracketOrderEntryController_Factory;
import tasty.desktop.trade.bracket.BracketOrderEntryPopup_Factory;
import tasty.desktop.trade.bracket.BracketOrderEntryView_Factory;
import tasty.desktop.trade.bracket.BracketStartingOrderEntryView_Factory;
import tasty.desktop.trade.bracket.BracketStartingPositionView_Factory;
import com.cylania.runloop.RunLoop;
import tasty.tw.tradedeskadmin.AdminConfig;
import tasty.tw.tradedeskadmin.AdminModule;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.boule.table.BouleColumnMetaFactory_Factory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory_Factory;
import tasty.ui.orderchains.OrderChainsPositionGroupManager_Factory;
import tasty.ui.orderchains.OrderChainsStatisticsUpdater_Factory;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityCalculator_Factory;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityManager_Factory;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityState_Factory;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.orderentry.complex.BracketOrderEntryManager_Factory;
import tasty.ui.orderentry.curve.CurveCellQuoteRenderer;
import tasty.ui.orderentry.curve.CurveDistributionState;
import tasty.ui.orderentry.curve.CurveFlagsState;
import tasty.ui.orderentry.curve.CurveGutterState;
import tasty.ui.orderentry.curve.CurveGutterState_Factory;
import tasty.ui.orderentry.curve.CurveIndicatorsState_Factory;
import tasty.ui.orderentry.curve.CurveLastPriceTickerState_Factory;
import tasty.ui.orderentry.curve.CurveLegSlidersState;
import tasty.ui.orderentry.curve.CurveLegSlidersState_Factory;
import tasty.ui.orderentry.curve.CurveOptionSliderFactory;
import tasty.ui.orderentry.curve.CurveProfitabilityState;
import tasty.ui.orderentry.curve.CurveProfitabilityState_Factory;
import tasty.ui.orderentry.curve.CurveQuotePriceRangeState;
import tasty.ui.orderentry.curve.CurveStockSlider;
import tasty.ui.orderentry.curve.CurveStockSlider_Factory;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.CurveTradingManager;
import tasty.ui.orderentry.curve.CurveTradingManager_Factory;
import tasty.ui.orderentry.curve.CurveVisibleState;
import tasty.ui.orderentry.curve.MiniCurveOptionSliderFactory;
import tasty.ui.orderentry.curve.MiniCurveOptionSliderFactory_Impl;
import tasty.ui.orderentry.curve.MiniCurveOptionSlider_Factory;
import tasty.ui.orderentry.curve.MiniCurveStockSlider;
import tasty.ui.orderentry.curve.MiniCurveStockSlider_Factory;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager_Factory;
import tasty.ui.orderentry.table.OptionExpirationDetailDataFactory_Impl;
import tasty.ui.orderentry.table.OptionExpirationDetailData_Factory;
import tasty.ui.orderentry.table.OptionLegsForExpiration_Factory;
import tasty.ui.orderentry.table.ProTableExpirationOverlayFactory_Impl;
import tasty.ui.orderentry.table.ProTableExpirationOverlay_Factory;
import tasty.ui.orderentry.table.ProTableManager_Factory;
import tasty.ui.orderentry.table.TableExpirationRangeState_Factory;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter_Dividends_Factory;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter_Earnings_Factory;
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager_Factory;
import tasty.ui.position.CustomPositionGroupManager_Factory;
import tasty.ui.position.ManagePositionActionMenuFactory_Factory;
import tasty.ui.position.PositionManager_Factory;
import tasty.ui.position.PositionPaginatedColumnsManager_Factory;
import tasty.ui.position.PositionTableRowManagerFactory_Impl;
import tasty.ui.position.PositionTableRowManager_Factory;
import tasty.ui.position.PositionTableSorterCustomPositionGroups_Factory;
import tasty.ui.position.PositionTableSorterOrderChains_Factory;
import tasty.ui.position.PositionTableState_Factory;
import tasty.ui.position.SelectedPositionsManager_Factory;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

/**
 * Suppresses the warnings raised by the raw (Provider) casts, the raw DelegateFactory instances
 * and the double casts through a raw Provider used throughout the wiring below.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDesktopAppConfig implements DesktopAppConfig {
  // Outer session provider, reached from the inner class as
  // DaggerDesktopAppConfig.this.provideAppSessionProvider; it feeds the pro table overlay, account
  // views, bracket manager, futures roll and manage position menu.
  private Provider<AppSession> provideAppSessionProvider;

  // Run loop provider shared by most of the sliders, states and managers wired in initialize3, so
  // they all receive the same run loop provider.
  private Provider<RunLoop> provideRunLoopProvider;

  // Logger factory provider; in initialize3 only OrderChainsPositionGroupManager receives it.
  private Provider<DoughLoggerFactory> provideDoughLoggerFactoryProvider;

  // Error listener handed to BackgroundExecutionService together with the executor and run loop.
  private Provider<AsyncTaskService.ErrorListener> bindErrorListenerProvider;

  // Async task service provider used by TableExpirationRangeState, TwAmarginationDryRunManager and
  // OrderChainService.
  private Provider<AsyncTaskService> asyncTaskServiceProvider;

  // Executor provider; in initialize3 it is passed only to BackgroundExecutionService, which the
  // other background users reach through that service.
  private Provider<ExecutorService> provideBackgroundExecutorServiceProvider;

  // Window dimension provider given to the two popups, BracketOrderEntryPopup and
  // AccountSelectorPopup.
  private Provider<WindowDimensionManager> windowDimensionManagerProvider;

  // Non-static inner class, so its providers can read the outer component's fields through
  // DaggerDesktopAppConfig.this.
  private final class AdminConfigImpl implements AdminConfig {
    /**
     * Trade session provider used widely; where a Provider<TradeSession> is required it is recast
     * through a raw Provider.
     */
    private Provider<AppTwSession> provideAppTwSessionProvider;

    /**
     * HTTP client provider used by TwBondDetailsService and TwPositionGroupService.
     */
    private Provider<TwHttpClient> twHttpClientProvider;

    /**
     * JSON builder factory provider consumed by TwPositionGroupService.
     */
    private Provider<JsonBuilderFactoryImpl> jsonBuilderFactoryImplProvider;

    /**
     * Quote service provider shared by sliders, the pro table, statistics updater, stop limit
     * helper, order legs summary, futures roll and position rows.
     */
    private Provider<QuoteService> provideQuoteServiceProvider;

    /**
     * A second Provider<TwHttpClient>, distinct from twHttpClientProvider; in initialize3 only
     * OrderChainService uses this one, so swapping the two would route order chain requests
     * through the other client.
     */
    private Provider<TwHttpClient> providesVastHttpClientProvider;

    /**
     * Complex order entry service provider, consumed here only by BracketOrderEntryManager.
     */
    private Provider<TwComplexOrderEntryService> twComplexOrderEntryServiceProvider;

    /**
     * Loading state provider read by the date indicator adapters, gutter, last price ticker, curve
     * controller, pro table and profitability manager.
     */
    private Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

    /**
     * Market change tracker provider watched by FiftyPercentPopManager,
     * TwAmarginationDryRunManager and OrderChainsProfitabilityState.
     */
    private Provider<MarketChangedTracker> marketChangedTrackerProvider;

    /**
     * Structure change tracker provider passed to nearly every stateful manager and to several
     * views.
     */
    private Provider<StructureChangedTracker> structureChangedTrackerProvider;

    /**
     * Order types calculator provider, consumed here only by BracketOrderEntryManager.
     */
    private Provider<OrderTypesCalculator> orderTypesCalculatorProvider;

    /**
     * Preference helper provider, consumed here only by BracketOrderEntryManager.
     */
    private Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;

    /**
     * Pricing state provider shared by the stock slider, pop manager, dry run manager, bracket
     * manager and views, and the confirmation controller.
     */
    private Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

    /**
     * Leg helper provider given to BracketOrderEntryManager and ManagePositionActionMenuFactory.
     */
    private Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

    /**
     * Option chain state provider, read here by TableExpirationRangeState.
     */
    private Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider;

    /**
     * Strategy play detection provider used by OrderChainsProfitabilityCalculator and
     * SelectedPositionsManager.
     */
    private Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

    /**
     * Selected accounts provider given to the position group, account combo box, confirmation
     * account selector and custom position group managers.
     */
    private Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

    /**
     * Account statistics provider used by the order chain updater and position group manager,
     * position rows and CustomPositionGroupManager.
     */
    private Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

    /**
     * Amargination service provider, wrapped by TwAmarginationDryRunManager.
     */
    private Provider<TwAmarginationService> twAmarginationServiceProvider;

    /**
     * Order entry service provider used by OrderConfirmationController and
     * FuturesRollEntryManager.
     */
    private Provider<OrderEntryService> provideOrderEntryServiceProvider;

    /**
     * Order entry manager provider read by the stock slider, curve trading manager, pro table, dry
     * run, profitability state and bracket manager.
     */
    private Provider<OrderEntryManager> orderEntryManagerProvider;

    /**
     * Selected security provider, consumed here only by ManagePositionActionMenuFactory.
     */
    private Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

    /**
     * Mutation helper provider, consumed here by BracketOrderEntryManager.
     */
    private Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

    /**
     * Profitability service provider and the pop service below both feed
     * OrderChainsProfitabilityCalculator.
     */
    private Provider<ProfitabilityService> profitabilityServiceProvider;

    private Provider<PopService> popServiceProvider;

    /**
     * Statistics state provider shared by curve profitability, the pro table overlay and
     * controller, the profitability manager and the statistics view.
     */
    private Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider;

    /**
     * Order status provider wrapped by UnderlyingWorkingOrderStatusesManager.
     */
    private Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider;

    /**
     * Position entries map provider used by option expiration detail data, PositionManager and the
     * manage position menu.
     */
    private Provider<UnderlyingPositionEntriesMapManager> provideUnderlyingPositionEntriesMapManagerProvider;

    /**
     * Unified accounts manager provider given to the pro table, expiration detail data and account
     * views.
     */
    private Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

    /**
     * Unified accounts controller provider read by CurveController and AccountSelectorPopup.
     */
    private Provider<UnifiedAccountsController> unifiedAccountsControllerProvider;

    /**
     * Permutator provider, consumed here only by the manage position menu factory.
     */
    private Provider<OrderEntryPermutator> orderEntryPermutatorProvider;

    /**
     * Parser provider given to OrderChainService.
     */
    private Provider<OrderChainParser> orderChainParserProvider;

    /**
     * Message handler provider given to OrderChainsPositionGroupManager.
     */
    private Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider;

    /**
     * Preference adapter provider, consumed here by ProTableController.
     */
    private Provider<OrderEntryPreferenceAdapter> orderEntryPreferenceAdapterProvider;

    /**
     * Provides a Supplier rather than the preferences themselves, so ProTableController and
     * OrderEntryStatisticsView receive a supplier to call.
     */
    private Provider<Supplier<RemoteDesktopPreferences>> provideRemoteDesktopPreferencesProvider;

    /**
     * Distribution state provider read by the curve trading manager, hover manager and curve
     * controller.
     */
    private Provider<CurveDistributionState> curveDistributionStateProvider;

    /**
     * Analysis manager provider, consumed here only by CurveController.
     */
    private Provider<AnalysisManager> analysisManagerProvider;

    /**
     * Focus manager provider given to ProTableManager and OrderLegsSummaryView.
     */
    private Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider;

    /**
     * Order entry controller provider passed to most curve, panel, bracket, confirmation and
     * position components.
     */
    private Provider<OrderEntryController> orderEntryControllerProvider;

    /**
     * Instruments service provider, consumed here by TwBondDetailsService.
     */
    private Provider<TwInstrumentsService> twInstrumentsServiceProvider;

    /**
     * Selected security controller provider, consumed here by OrderLegsSummaryView.
     */
    private Provider<SelectedSecurityController> selectedSecurityControllerProvider;

    /**
     * Visible state provider shared by the sliders, curve states, curve controller and date
     * indicator helpers.
     */
    private Provider<CurveVisibleState> curveVisibleStateProvider;

    /**
     * Must already hold a DelegateFactory when initialize3 runs, because setDelegate fills it
     * there with the real CurveTradingManager provider.
     */
    private Provider<CurveTradingManager> curveTradingManagerProvider;

    /**
     * Ticks state provider shared by sliders, curve states and the curve controller.
     */
    private Provider<CurveTicksState> curveTicksStateProvider;

    /**
     * Quote renderer provider, consumed here only by CurveTradingManager.
     */
    private Provider<CurveCellQuoteRenderer> curveCellQuoteRendererProvider;

    /**
     * Flags state provider read by CurveGutterState and CurveTradingManager.
     */
    private Provider<CurveFlagsState> curveFlagsStateProvider;

    /**
     * Price range state provider used by the expiration overlay, expiration detail data and
     * ProTableController.
     */
    private Provider<QuotePriceRangeState> quotePriceRangeStateProvider;

    /**
     * Curve price range provider given to CurveTradingManager and CurveController.
     */
    private Provider<CurveQuotePriceRangeState> curveQuotePriceRangeStateProvider;

    /**
     * Option slider factory provider, combined into CurveLegSlidersState with the mini factory.
     */
    private Provider<CurveOptionSliderFactory> curveOptionSliderFactoryProvider;

    /**
     * Typed as the concrete MiniCurveOptionSlider_Factory rather than a Provider because
     * MiniCurveOptionSliderFactory_Impl is created from it.
     */
    private MiniCurveOptionSlider_Factory miniCurveOptionSliderProvider;

    private Provider<MiniCurveOptionSliderFactory> miniCurveOptionSliderFactoryProvider;

    /**
     * Cached stock slider provider, read by the mini stock slider, leg sliders and gutter state,
     * so all three reach one slider.
     */
    private Provider<CurveStockSlider> curveStockSliderProvider;

    private Provider<MiniCurveStockSlider> miniCurveStockSliderProvider;

    /**
     * Cached leg sliders state, read by CurveGutterState and CurveTradingManager.
     */
    private Provider<CurveLegSlidersState> curveLegSlidersStateProvider;

    private Provider<CurveProfitabilityState> curveProfitabilityStateProvider;

    /**
     * Cached gutter state, assigned only after the sliders and last price ticker it reads.
     */
    private Provider<CurveGutterState> curveGutterStateProvider;

    // Wires the curve, pro table, statistics, bracket order, confirmation and position providers.
    private void initialize3(AdminModule module) {
      // Left unscoped, so each use builds a new mini option slider; it captures
      // curveVisibleStateProvider and curveTicksStateProvider, which must already be assigned
      // since create reads the fields' current values.
      miniCurveOptionSliderProvider = MiniCurveOptionSlider_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider,
          curveVisibleStateProvider, curveTicksStateProvider);
      // Wraps the slider factory in the MiniCurveOptionSliderFactory interface that
      // CurveLegSlidersState receives; it must be assigned before that state is wired.
      miniCurveOptionSliderFactoryProvider = MiniCurveOptionSliderFactory_Impl.create(miniCurveOptionSliderProvider);
      // SingleCheck caches the first slider it returns, so the mini stock slider, leg sliders and
      // gutter state all share one instance; the raw (Provider) cast is covered by the class-level
      // suppression.
      curveStockSliderProvider = SingleCheck.provider((Provider) CurveStockSlider_Factory.create(orderEntryManagerProvider,
          curveVisibleStateProvider, curveTicksStateProvider, orderEntryPricingStateProvider,
          provideQuoteServiceProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // Reads curveStockSliderProvider, so the stock slider must be assigned first; reversing the
      // two statements would pass the field's earlier value instead.
      miniCurveStockSliderProvider = SingleCheck.provider((Provider) MiniCurveStockSlider_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider,
          curveVisibleStateProvider, curveTicksStateProvider, curveStockSliderProvider));
      // Wired only after both option slider factories and both stock sliders exist, since all four
      // are captured here alongside the structure change tracker.
      curveLegSlidersStateProvider = SingleCheck.provider((Provider) CurveLegSlidersState_Factory.create(structureChangedTrackerProvider,
          curveOptionSliderFactoryProvider, miniCurveOptionSliderFactoryProvider, curveStockSliderProvider,
          miniCurveStockSliderProvider));
      // Derived from the statistics state, ticks and visible state; CurveTradingManager later
      // receives this cached provider.
      curveProfitabilityStateProvider = SingleCheck.provider((Provider) CurveProfitabilityState_Factory.create(orderEntryStatisticsStateProvider,
          curveTicksStateProvider, curveVisibleStateProvider));
      // One cached dividends adapter, shared by CurveIndicatorsState, ProTableManager and
      // ProTableController.
      dividendsProvider = SingleCheck.provider((Provider) DateIndicatorModelAdapter_Dividends_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider,
          orderEntryLoadingStateProvider));
      // One cached earnings adapter, shared with the same three consumers as the dividends
      // adapter.
      earningsProvider = SingleCheck.provider((Provider) DateIndicatorModelAdapter_Earnings_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider,
          orderEntryLoadingStateProvider));
      // Needs both date adapters, so it comes after them.
      curveIndicatorsStateProvider = SingleCheck.provider((Provider) CurveIndicatorsState_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider,
          curveVisibleStateProvider, dividendsProvider, earningsProvider));
      // Cached last price ticker, read by CurveGutterState and CurveTradingManager.
      curveLastPriceTickerStateProvider = SingleCheck.provider((Provider) CurveLastPriceTickerState_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider,
          orderEntryLoadingStateProvider, curveTicksStateProvider, curveVisibleStateProvider));
      // Takes nine providers, including the leg sliders, stock slider and last price ticker, so it
      // is placed after all of them.
      curveGutterStateProvider = SingleCheck.provider((Provider) CurveGutterState_Factory.create(orderEntryLoadingStateProvider,
          curveFlagsStateProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider,
          curveTicksStateProvider, curveVisibleStateProvider, curveLegSlidersStateProvider,
          curveStockSliderProvider, structureChangedTrackerProvider, curveLastPriceTickerStateProvider));
      // Fills the curveTradingManagerProvider placeholder; anything that captured the placeholder
      // earlier resolves through it from now on, a get before this point throws
      // IllegalStateException, and a second setDelegate on the same placeholder also throws.
      DelegateFactory.setDelegate(curveTradingManagerProvider,
          SingleCheck.provider((Provider) CurveTradingManager_Factory.create(orderEntryManagerProvider,
          curveVisibleStateProvider, curveTicksStateProvider, curveCellQuoteRendererProvider,
          curveFlagsStateProvider, curveQuotePriceRangeStateProvider, curveLegSlidersStateProvider,
          curveProfitabilityStateProvider, curveDistributionStateProvider, curveIndicatorsStateProvider,
          curveGutterStateProvider, curveLastPriceTickerStateProvider)));
      // No dependencies; one cached scroll helper is shared by CurveOffscreenIndicatorsManager and
      // CurveController.
      curveScrollHelperProvider = SingleCheck.provider(CurveScrollHelper_Factory.create());
      // Unscoped, so every resolution builds a new hover manager from the visible and distribution
      // states.
      curveHoverHighlightManagerProvider = CurveHoverHighlightManager_Factory.create(curveVisibleStateProvider,
          curveDistributionStateProvider);
      // One cached background service built from the outer executor, run loop and error listener;
      // CurveOffscreenIndicatorsManager, CurveController and the background pop calculator all
      // reach this same instance.
      backgroundExecutionServiceProvider = SingleCheck.provider((Provider) BackgroundExecutionService_Factory.create(DaggerDesktopAppConfig.this.provideBackgroundExecutorServiceProvider,
          DaggerDesktopAppConfig.this.provideRunLoopProvider,
          DaggerDesktopAppConfig.this.bindErrorListenerProvider));
      // Needs the scroll helper and background service, both assigned just above.
      curveOffscreenIndicatorsManagerProvider = SingleCheck.provider(CurveOffscreenIndicatorsManager_Factory.create(orderEntryControllerProvider,
          curveScrollHelperProvider, backgroundExecutionServiceProvider));
      // Captures thirteen providers, among them curveTradingManagerProvider, whose delegate is
      // already set above, and the offscreen and hover managers.
      curveControllerProvider = SingleCheck.provider(CurveController_Factory.create(curveTradingManagerProvider,
          curveScrollHelperProvider, orderEntryControllerProvider, orderEntryLoadingStateProvider,
          curveDistributionStateProvider, curveTicksStateProvider, curveVisibleStateProvider,
          curveHoverHighlightManagerProvider, unifiedAccountsControllerProvider,
          curveOffscreenIndicatorsManagerProvider, curveQuotePriceRangeStateProvider,
          backgroundExecutionServiceProvider, analysisManagerProvider));
      // Cached expiration range state, shared by ProTableManager and ProTableController.
      tableExpirationRangeStateProvider = SingleCheck.provider((Provider) TableExpirationRangeState_Factory.create(orderEntryOptionChainStateProvider,
          orderEntryLoadingStateProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider));
      // Placeholder for a cycle: ProTableManager needs the overlay factory, the overlay factory
      // wraps the overlay provider, and the overlay needs proTableManagerProvider.
      proTableManagerProvider = (Provider) new DelegateFactory();
      // Captures the placeholder, not a ready manager; resolving it before the delegate is set
      // throws.
      proTableExpirationOverlayProvider = ProTableExpirationOverlay_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider,
          DaggerDesktopAppConfig.this.provideRunLoopProvider, quotePriceRangeStateProvider,
          proTableManagerProvider, orderEntryStatisticsStateProvider);
      // Unscoped wrapper, so each call yields a new overlay built from the captured providers.
      proTableExpirationOverlayFactoryProvider = ProTableExpirationOverlayFactory_Impl.create(proTableExpirationOverlayProvider);
      // Cached text bundle factory without dependencies, later shared by ProTableManager,
      // BouleColumnMetaFactory, PositionPaginatedColumnsManager and PositionManager.
      bouleColumnTextBundleFactoryProvider = SingleCheck.provider((Provider) BouleColumnTextBundleFactory_Factory.create());
      // Unscoped; each expiration detail data built through the factory gets a fresh legs object.
      optionLegsForExpirationProvider = (Provider) OptionLegsForExpiration_Factory.create(structureChangedTrackerProvider,
          DaggerDesktopAppConfig.this.provideRunLoopProvider);
      optionExpirationDetailDataProvider = OptionExpirationDetailData_Factory.create(quotePriceRangeStateProvider,
          DaggerDesktopAppConfig.this.provideRunLoopProvider, unifiedAccountsManagerProvider,
          provideUnderlyingPositionEntriesMapManagerProvider, optionLegsForExpirationProvider);
      // Wraps the detail data provider in its factory interface, which ProTableManager receives.
      optionExpirationDetailDataFactoryProvider = OptionExpirationDetailDataFactory_Impl.create(optionExpirationDetailDataProvider);
      // Closes the cycle; SingleCheck makes every path, the overlay's placeholder included, reach
      // one cached ProTableManager.
      DelegateFactory.setDelegate(proTableManagerProvider,
          SingleCheck.provider((Provider) ProTableManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider,
          unifiedAccountsManagerProvider, orderEntryManagerProvider, provideQuoteServiceProvider,
          tableExpirationRangeStateProvider, orderEntryLoadingStateProvider, orderEntryFocusManagerProvider,
          proTableExpirationOverlayFactoryProvider, bouleColumnTextBundleFactoryProvider,
          structureChangedTrackerProvider, earningsProvider, dividendsProvider,
          optionExpirationDetailDataFactoryProvider)));
      // Reads the manager through the placeholder, which is filled by now.
      proTableControllerProvider = SingleCheck.provider(ProTableController_Factory.create(proTableManagerProvider,
          structureChangedTrackerProvider, provideRemoteDesktopPreferencesProvider,
          quotePriceRangeStateProvider, orderEntryStatisticsStateProvider,
          orderEntryPreferenceAdapterProvider, earningsProvider, dividendsProvider,
          tableExpirationRangeStateProvider));
      // Local pop calculator with no dependencies, used here only as the inner calculator of the
      // background one.
      localFiftyPercentPopCalculatorProvider = SingleCheck.provider((Provider) LocalFiftyPercentPopCalculator_Factory.create());
      // Runs the local calculator through the shared background service.
      backgroundExecutionFiftyPercentPopCalculatorProvider = SingleCheck.provider((Provider) BackgroundExecutionFiftyPercentPopCalculator_Factory.create(backgroundExecutionServiceProvider,
          localFiftyPercentPopCalculatorProvider));
      // Cached pop manager driven by the structure and market trackers and the pricing state.
      fiftyPercentPopManagerProvider = SingleCheck.provider((Provider) FiftyPercentPopManager_Factory.create(backgroundExecutionFiftyPercentPopCalculatorProvider,
          structureChangedTrackerProvider, marketChangedTrackerProvider, orderEntryPricingStateProvider,
          DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // Cached dry run manager, shared by OrderEntryStatisticsView and
      // BracketStartingOrderEntryView.
      twAmarginationDryRunManagerProvider = SingleCheck.provider((Provider) TwAmarginationDryRunManager_Factory.create(twAmarginationServiceProvider,
          provideAppTwSessionProvider, orderEntryManagerProvider,
          DaggerDesktopAppConfig.this.asyncTaskServiceProvider, structureChangedTrackerProvider,
          marketChangedTrackerProvider, orderEntryPricingStateProvider));
      // Uses providesVastHttpClientProvider, not twHttpClientProvider, together with the parser,
      // async task service and session.
      orderChainServiceProvider = SingleCheck.provider((Provider) OrderChainService_Factory.create(providesVastHttpClientProvider,
          orderChainParserProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider,
          provideAppTwSessionProvider));
      // Unscoped statistics updater; OrderChainsPositionGroupManager receives the provider itself.
      orderChainsStatisticsUpdaterProvider = (Provider) OrderChainsStatisticsUpdater_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider,
          provideQuoteServiceProvider, provideAppTwSessionProvider, accountStatisticsUpdateManagerProvider);
      // Needs orderChainServiceProvider and the statistics updater, both assigned just above.
      orderChainsPositionGroupManagerProvider = SingleCheck.provider((Provider) OrderChainsPositionGroupManager_Factory.create(provideAppTwSessionProvider,
          selectedAccountsManagerProvider, orderChainServiceProvider, orderChainMessageHandlerProvider,
          accountStatisticsUpdateManagerProvider, orderChainsStatisticsUpdaterProvider,
          DaggerDesktopAppConfig.this.provideRunLoopProvider,
          DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider));
      // Cached calculator combining the profitability, pop and strategy detection services.
      orderChainsProfitabilityCalculatorProvider = SingleCheck.provider((Provider) OrderChainsProfitabilityCalculator_Factory.create(profitabilityServiceProvider,
          popServiceProvider, strategyPlayDetectionServiceProvider));
      // Reads the position group manager and calculator assigned above, plus the trackers and
      // order entry manager.
      orderChainsProfitabilityStateProvider = SingleCheck.provider((Provider) OrderChainsProfitabilityState_Factory.create(structureChangedTrackerProvider,
          marketChangedTrackerProvider, orderChainsPositionGroupManagerProvider,
          DaggerDesktopAppConfig.this.provideRunLoopProvider, orderChainsProfitabilityCalculatorProvider,
          provideAppTwSessionProvider, orderEntryManagerProvider));
      // Feeds order chain profitability into the statistics state under the loading state and run
      // loop.
      orderChainsProfitabilityManagerProvider = SingleCheck.provider((Provider) OrderChainsProfitabilityManager_Factory.create(orderEntryStatisticsStateProvider,
          orderChainsProfitabilityStateProvider, orderEntryLoadingStateProvider,
          DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // Unscoped view; all six providers it captures are assigned above, including the pop, dry
      // run and profitability managers.
      orderEntryStatisticsViewProvider = OrderEntryStatisticsView_Factory.create(orderEntryStatisticsStateProvider,
          fiftyPercentPopManagerProvider, orderEntryControllerProvider, twAmarginationDryRunManagerProvider,
          orderChainsProfitabilityManagerProvider, provideRemoteDesktopPreferencesProvider);
      // Combines the order entry controller with the statistics view provider.
      orderEntryAnalyzePanelProvider = OrderEntryAnalyzePanel_Factory.create(orderEntryControllerProvider,
          orderEntryStatisticsViewProvider);
      // Unscoped helper that BracketOrderEntryManager receives on the next statement.
      stopLimitOrderHelperProvider = (Provider) StopLimitOrderHelper_Factory.create(provideQuoteServiceProvider);
      // Cached bracket manager with twelve dependencies; every bracket view and the bracket
      // controller share this instance.
      bracketOrderEntryManagerProvider = SingleCheck.provider((Provider) BracketOrderEntryManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider,
          orderEntryManagerProvider, orderEntryPricingStateProvider, structureChangedTrackerProvider,
          twComplexOrderEntryServiceProvider, orderEntryPreferenceHelperProvider, provideAppTwSessionProvider,
          orderTypesCalculatorProvider, stopLimitOrderHelperProvider, orderEntryLegHelperProvider,
          DaggerDesktopAppConfig.this.provideAppSessionProvider, orderEntryMutationHelperProvider));
      // Placeholder for a cycle: BracketOrderEntryController needs the popup, the popup needs the
      // container, view, confirmation container and confirmation view, and those views need the
      // controller again.
      bracketOrderEntryControllerProvider = (Provider) new DelegateFactory();
      // Provider<AppTwSession> is not assignable to Provider<TradeSession> because generics are
      // invariant, so it is recast through a raw Provider; erasure means nothing is checked at
      // this cast.
      accountShapeViewProvider = AccountShapeView_Factory.create((Provider<TradeSession>) (Provider) provideAppTwSessionProvider);
      // Unscoped list cell built from the session and the account shape view provider.
      accountComboBoxListCellProvider = AccountComboBoxListCell_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider,
          accountShapeViewProvider);
      // Unscoped combo box using the recast session, selected accounts and the list cell provider.
      accountComboBoxProvider = AccountComboBox_Factory.create((Provider<TradeSession>) (Provider) provideAppTwSessionProvider,
          selectedAccountsManagerProvider, accountComboBoxListCellProvider);
      // Captures the controller placeholder, so building this view before the delegate is set
      // would throw.
      bracketConfirmationViewProvider = BracketConfirmationView_Factory.create(bracketOrderEntryControllerProvider,
          accountComboBoxProvider);
      // Pairs the shared bracket manager with the confirmation view provider.
      bracketConfirmationContainerProvider = BracketConfirmationContainer_Factory.create(bracketOrderEntryManagerProvider,
          bracketConfirmationViewProvider);
      // Unscoped; each use builds its own lock button.
      lockButtonProvider = LockButton_Factory.create(orderEntryControllerProvider);
      // Captures the bracket controller placeholder along with the lock button and dry run
      // manager.
      bracketStartingOrderEntryViewProvider = BracketStartingOrderEntryView_Factory.create(bracketOrderEntryControllerProvider,
          bracketOrderEntryManagerProvider, orderEntryPricingStateProvider, lockButtonProvider,
          orderEntryControllerProvider, twAmarginationDryRunManagerProvider);
      bracketStartingPositionViewProvider = BracketStartingPositionView_Factory.create(bracketOrderEntryControllerProvider,
          bracketOrderEntryManagerProvider);
      // SingleCheck caches one bracket order entry view, even though the confirmation and starting
      // views it takes are unscoped.
      bracketOrderEntryViewProvider = SingleCheck.provider(BracketOrderEntryView_Factory.create(bracketOrderEntryControllerProvider,
          bracketOrderEntryManagerProvider, bracketConfirmationContainerProvider,
          bracketStartingOrderEntryViewProvider, bracketStartingPositionViewProvider));
      // Wraps the cached view with the bracket manager.
      bracketOrderContainerProvider = BracketOrderContainer_Factory.create(bracketOrderEntryViewProvider,
          bracketOrderEntryManagerProvider);
      // Receives the controller placeholder directly and again through the container chain.
      bracketOrderEntryPopupProvider = BracketOrderEntryPopup_Factory.create(bracketOrderContainerProvider,
          bracketOrderEntryManagerProvider, bracketOrderEntryControllerProvider,
          DaggerDesktopAppConfig.this.windowDimensionManagerProvider, structureChangedTrackerProvider);
      // Closes the bracket cycle; from here every captured placeholder resolves to one cached
      // BracketOrderEntryController.
      DelegateFactory.setDelegate(bracketOrderEntryControllerProvider,
          SingleCheck.provider(BracketOrderEntryController_Factory.create(bracketOrderEntryManagerProvider,
          bracketOrderEntryPopupProvider)));
      // Unscoped wrapper reading the structure tracker, the filled controller and the bracket
      // manager.
      bracketOrderButtonWrapperProvider = BracketOrderButtonWrapper_Factory.create(structureChangedTrackerProvider,
          bracketOrderEntryControllerProvider, bracketOrderEntryManagerProvider);
      // Wraps the button wrapper provider in its factory interface; factoryProvider3 is shared by
      // the hyperlink and the button below.
      factoryProvider3 = BracketOrderButtonWrapper_Factory_Impl.create(bracketOrderButtonWrapperProvider);
      bracketOrderHyperlinkProvider = BracketOrderHyperlink_Factory.create(factoryProvider3);
      // Needs the bracket hyperlink, so it follows the factoryProvider3 wiring.
      orderLegsSummaryViewProvider = OrderLegsSummaryView_Factory.create(orderEntryControllerProvider,
          selectedSecurityControllerProvider, orderEntryFocusManagerProvider, provideQuoteServiceProvider,
          bracketOrderEntryControllerProvider, bracketOrderHyperlinkProvider);
      // Order controls panel built from the order entry controller, bracket controller and order
      // entry manager.
      orderEntryOrderControlsPanelProvider = OrderEntryOrderControlsPanel_Factory.create(orderEntryControllerProvider,
          bracketOrderEntryControllerProvider, orderEntryManagerProvider);
      orderEntryPricingControlsPanelProvider = OrderEntryPricingControlsPanel_Factory.create(orderEntryControllerProvider);
      // Built from the same factoryProvider3 as the hyperlink.
      bracketOrderButtonProvider = BracketOrderButton_Factory.create(factoryProvider3);
      stockOnlyControlsViewProvider = StockOnlyControlsView_Factory.create(orderEntryControllerProvider,
          bracketOrderButtonProvider);
      // Assembles the summary, order controls, pricing controls and stock-only providers, so all
      // four must be assigned first.
      orderEntryControlsPanelProvider = OrderEntryControlsPanel_Factory.create(orderEntryControllerProvider,
          bracketOrderEntryControllerProvider, orderLegsSummaryViewProvider,
          orderEntryOrderControlsPanelProvider, orderEntryPricingControlsPanelProvider,
          stockOnlyControlsViewProvider);
      // Reads the cached ProTableController.
      orderEntryMutatorsPanelProvider = OrderEntryMutatorsPanel_Factory.create(orderEntryControllerProvider,
          proTableControllerProvider);
      // Cached confirmation controller shared by the notes view, footer, left and right details
      // and NBBO details.
      orderConfirmationControllerProvider = SingleCheck.provider(OrderConfirmationController_Factory.create(orderEntryControllerProvider,
          orderEntryPricingStateProvider, provideOrderEntryServiceProvider,
          (Provider<TradeSession>) (Provider) provideAppTwSessionProvider));
      orderConfirmationNotesViewProvider = OrderConfirmationNotesView_Factory.create(orderConfirmationControllerProvider);
      orderEntryConfirmationPanelFooterProvider = OrderEntryConfirmationPanelFooter_Factory.create(orderConfirmationControllerProvider);
      // Unscoped account item view; the popup and the account selector each receive this provider.
      accountItemViewProvider = AccountItemView_Factory.create((Provider<TradeSession>) (Provider) provideAppTwSessionProvider,
          unifiedAccountsManagerProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider);
      // Unscoped popup using the recast session, unified accounts controller and window
      // dimensions.
      accountSelectorPopupProvider = AccountSelectorPopup_Factory.create((Provider<TradeSession>) (Provider) provideAppTwSessionProvider,
          unifiedAccountsControllerProvider, DaggerDesktopAppConfig.this.windowDimensionManagerProvider,
          accountItemViewProvider);
      // Account selector combining selected and unified accounts with the popup and item view.
      orderConfirmationAccountSelectorProvider = OrderConfirmationAccountSelector_Factory.create(selectedAccountsManagerProvider,
          unifiedAccountsManagerProvider, accountSelectorPopupProvider, accountItemViewProvider);
      orderEntryConfirmationPanelHeaderProvider = OrderEntryConfirmationPanelHeader_Factory.create(orderEntryControllerProvider,
          orderConfirmationAccountSelectorProvider);
      orderEntryConfirmationLeftDetailProvider = OrderEntryConfirmationLeftDetail_Factory.create(orderConfirmationControllerProvider);
      orderEntryNbboDetailsProvider = OrderEntryNbboDetails_Factory.create(orderConfirmationControllerProvider);
      orderEntryConfirmationRightDetailProvider = OrderEntryConfirmationRightDetail_Factory.create(orderConfirmationControllerProvider,
          orderEntryNbboDetailsProvider);
      // Combines the left and right detail providers, so both must be assigned first.
      orderEntryConfirmationPanelDetailProvider = OrderEntryConfirmationPanelDetail_Factory.create(orderEntryConfirmationLeftDetailProvider,
          orderEntryConfirmationRightDetailProvider);
      // Assembles notes, footer, header and detail into the confirmation panel.
      orderEntryConfirmationPanelProvider = OrderEntryConfirmationPanel_Factory.create(orderConfirmationNotesViewProvider,
          orderEntryConfirmationPanelFooterProvider, orderEntryConfirmationPanelHeaderProvider,
          orderEntryConfirmationPanelDetailProvider);
      // Top-level footer built from the analyze, controls, mutators and confirmation panels, all
      // assigned above.
      tradePanelFooterProvider = TradePanelFooter_Factory.create(orderEntryControllerProvider,
          orderEntryAnalyzePanelProvider, orderEntryControlsPanelProvider, orderEntryMutatorsPanelProvider,
          orderEntryConfirmationPanelProvider);
      // Cached top and bottom date indicator helpers, each reading only the visible state.
      curveTopProvider = SingleCheck.provider(DateIndicatorViewHelper_CurveTop_Factory.create(curveVisibleStateProvider));
      curveBottomProvider = SingleCheck.provider(DateIndicatorViewHelper_CurveBottom_Factory.create(curveVisibleStateProvider));
      // Unscoped tick column over the cached curve controller; each tick column cell gets its own
      // column.
      tickColumnProvider = TickColumn_Factory.create(curveControllerProvider);
      tickColumnCellProvider = TickColumnCell_Factory.create(tickColumnProvider);
      // Cached selection manager read by CustomPositionGroupManager and the manage position menu.
      selectedPositionsManagerProvider = SingleCheck.provider((Provider) SelectedPositionsManager_Factory.create(strategyPlayDetectionServiceProvider));
      // Cached handler taking the order entry controller and the already filled bracket
      // controller.
      desktopManagePositionActionHandlerProvider = SingleCheck.provider(DesktopManagePositionActionHandler_Factory.create(orderEntryControllerProvider,
          bracketOrderEntryControllerProvider));
      // Builder sizes declare one individual provider and no collection providers, matching the
      // single addProvider call, so the set holds just the desktop handler.
      setOfManagePositionActionHandlerProvider = (Provider) SetFactory.builder(1, 0)
          .addProvider(desktopManagePositionActionHandlerProvider).build();
      // Unscoped futures roll manager passed to the manage position menu.
      futuresRollEntryManagerProvider = (Provider) FuturesRollEntryManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider,
          DaggerDesktopAppConfig.this.provideAppSessionProvider, provideAppTwSessionProvider,
          provideQuoteServiceProvider, provideOrderEntryServiceProvider);
      // Cached table state with no dependencies, shared by row managers, PositionManager and the
      // menu factory.
      positionTableStateProvider = SingleCheck.provider((Provider) PositionTableState_Factory.create());
      // Cached wrapper around the order statuses manager.
      underlyingWorkingOrderStatusesManagerProvider = SingleCheck.provider((Provider) UnderlyingWorkingOrderStatusesManager_Factory.create(underlyingOrderStatusesManagerProvider,
          DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // Unscoped sorter backed by the cached position group manager.
      positionTableSorterOrderChainsProvider = (Provider) PositionTableSorterOrderChains_Factory.create(orderChainsPositionGroupManagerProvider);
      // Placeholder for a cycle: CustomPositionGroupManager needs PositionManager, which needs the
      // custom groups sorter, which needs CustomPositionGroupManager.
      customPositionGroupManagerProvider = (Provider) new DelegateFactory();
      // Captures the custom group placeholder, so it must not be resolved before the delegate is
      // set.
      positionTableSorterCustomPositionGroupsProvider = (Provider) PositionTableSorterCustomPositionGroups_Factory.create(customPositionGroupManagerProvider);
      providesPlatformWidthGetterProvider = SingleCheck.provider(TwBouleUiModule_ProvidesPlatformWidthGetterFactory.create());
      // Cached column meta factory built from the platform width getter and text bundle factory.
      bouleColumnMetaFactoryProvider = SingleCheck.provider((Provider) BouleColumnMetaFactory_Factory.create(providesPlatformWidthGetterProvider,
          bouleColumnTextBundleFactoryProvider));
      positionPaginatedColumnsManagerProvider = (Provider) PositionPaginatedColumnsManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider,
          bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider);
      // Cached bond details service over twHttpClientProvider and the instruments service.
      twBondDetailsServiceProvider = SingleCheck.provider((Provider) TwBondDetailsService_Factory.create(twHttpClientProvider,
          twInstrumentsServiceProvider));
      // Unscoped row manager; the factory interface on the next statement builds one per call.
      positionTableRowManagerProvider = PositionTableRowManager_Factory.create(provideQuoteServiceProvider,
          DaggerDesktopAppConfig.this.provideRunLoopProvider, accountStatisticsUpdateManagerProvider,
          positionTableStateProvider);
      positionTableRowManagerFactoryProvider = PositionTableRowManagerFactory_Impl.create(positionTableRowManagerProvider);
      // Cached PositionManager taking eleven providers, including both sorters and the row manager
      // factory.
      positionManagerProvider = SingleCheck.provider((Provider) PositionManager_Factory.create(provideUnderlyingPositionEntriesMapManagerProvider,
          underlyingWorkingOrderStatusesManagerProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider,
          provideAppTwSessionProvider, positionTableSorterOrderChainsProvider,
          positionTableSorterCustomPositionGroupsProvider, positionTableStateProvider,
          positionPaginatedColumnsManagerProvider, twBondDetailsServiceProvider,
          bouleColumnTextBundleFactoryProvider, positionTableRowManagerFactoryProvider));
      // Cached position group service using twHttpClientProvider and the JSON builder factory.
      twPositionGroupServiceProvider = SingleCheck.provider((Provider) TwPositionGroupService_Factory.create(twHttpClientProvider,
          jsonBuilderFactoryImplProvider));
      // Closes the position cycle; the sorter's captured placeholder now resolves to one cached
      // CustomPositionGroupManager.
      DelegateFactory.setDelegate(customPositionGroupManagerProvider,
          SingleCheck.provider((Provider) CustomPositionGroupManager_Factory.create(positionManagerProvider,
          selectedAccountsManagerProvider, selectedPositionsManagerProvider, twPositionGroupServiceProvider,
          accountStatisticsUpdateManagerProvider, provideAppTwSessionProvider)));
      // Wired last because it reads the handler set, futures roll manager, table state and the
      // custom group placeholder, which is filled by this point.
      managePositionActionMenuFactoryProvider = SingleCheck.provider((Provider) ManagePositionActionMenuFactory_Factory.create(selectedSecurityManagerProvider,
          selectedPositionsManagerProvider, setOfManagePositionActionHandlerProvider,
          orderEntryLegHelperProvider, orderEntryPermutatorProvider,
          DaggerDesktopAppConfig.this.provideAppSessionProvider, provideAppTwSessionProvider,
          futuresRollEntryManagerProvider, provideUnderlyingPositionEntriesMapManagerProvider,
          positionTableStateProvider, customPositionGroupManagerProvider));
    }
  }
}
