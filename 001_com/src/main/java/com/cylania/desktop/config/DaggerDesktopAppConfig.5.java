/*
 * Wires the desktop trading UI's object graph from Dagger providers: the outer component holds
 * app-wide providers, and the inner TwConfigImpl builds the order entry providers on top of them.
 * These cover the curve, pro table, statistics, bracket order, confirmation and position table.
 * initialize3 assigns one provider field per step in dependency order, because each create call
 * takes the current value of the fields it is given. SingleCheck wrappers make one shared instance
 * per TwConfigImpl, while bare factories yield a new object on every get(). DelegateFactory
 * placeholders close the cycles between ProTableManager and its overlays and between the bracket
 * controller and its views; each placeholder must receive its delegate before anything calls get()
 * on it.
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
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.fiftypercentpop.BackgroundExecutionFiftyPercentPopCalculator_Factory;
import com.cylania.fiftypercentpop.FiftyPercentPopManager_Factory;
import com.cylania.fiftypercentpop.LocalFiftyPercentPopCalculator_Factory;
import com.cylania.net.AppSession;
import com.cylania.pop.PopService;
import com.cylania.profitability.ProfitabilityService;
import com.cylania.service.QuoteService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.DailyLowHighRangeCalculator;
import com.cylania.trade.service.DailyLowHighRangeCalculator_Factory;
import com.cylania.trade.service.ExpectedMoveRangeCalculator;
import com.cylania.trade.service.ExpectedMoveRangeCalculator_Factory;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.util.StopLimitOrderHelper_Factory;
import com.cylania.tw.amargination.TwAmarginationDryRunManager_Factory;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.orderchain.OrderChainService_Factory;
import com.cylania.tw.orderchain.parser.OrderChainParser;
import com.cylania.tw.service.TwComplexOrderEntryService;
import com.cylania.tw.streamer.OrderChainMessageHandler;
import com.cylania.ui.bind.OrderEntryLegToQuoteAdapter_Factory;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState_Factory;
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
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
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
import tasty.ui.orderentry.curve.CurveFlagsState_Factory;
import tasty.ui.orderentry.curve.CurveGutterState_Factory;
import tasty.ui.orderentry.curve.CurveITMHelper;
import tasty.ui.orderentry.curve.CurveIndicatorsState_Factory;
import tasty.ui.orderentry.curve.CurveLastPriceTickerState_Factory;
import tasty.ui.orderentry.curve.CurveLegSlidersState_Factory;
import tasty.ui.orderentry.curve.CurveOptionSliderFactory_Impl;
import tasty.ui.orderentry.curve.CurveOptionSlider_Factory;
import tasty.ui.orderentry.curve.CurvePositionFlagFactory;
import tasty.ui.orderentry.curve.CurveProfitabilityState_Factory;
import tasty.ui.orderentry.curve.CurveQuotePriceRangeState;
import tasty.ui.orderentry.curve.CurveQuotePriceRangeState_Factory;
import tasty.ui.orderentry.curve.CurveStockSlider_Factory;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.CurveTradingManager;
import tasty.ui.orderentry.curve.CurveTradingManager_Factory;
import tasty.ui.orderentry.curve.CurveVisibleState;
import tasty.ui.orderentry.curve.CurveWorkingFlagFactory;
import tasty.ui.orderentry.curve.MiniCurveOptionSliderFactory_Impl;
import tasty.ui.orderentry.curve.MiniCurveOptionSlider_Factory;
import tasty.ui.orderentry.curve.MiniCurvePositionFlagFactory;
import tasty.ui.orderentry.curve.MiniCurveStockSlider_Factory;
import tasty.ui.orderentry.curve.MiniCurveWorkingFlagFactory;
import tasty.ui.orderentry.curve.MiniCurveWorkingFlagFactory_Impl;
import tasty.ui.orderentry.curve.MiniCurveWorkingFlag_Factory;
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
import tasty.ui.orderentry.util.NaturalPriceHelper;
import tasty.ui.orderentry.util.NaturalPriceHelper_Factory;
import tasty.ui.orderentry.util.OrderLegNaturalPriceHelper;
import tasty.ui.orderentry.util.OrderLegNaturalPriceHelper_Factory;
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager_Factory;
import tasty.ui.position.PositionTableSorterCustomPositionGroups_Factory;
import tasty.ui.position.PositionTableSorterOrderChains_Factory;
import tasty.ui.position.PositionTableState_Factory;
import tasty.ui.position.SelectedPositionsManager_Factory;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

/**
 * Holds the application-level providers and the nested TwConfigImpl. The inner class is
 * non-static, so it reads these outer fields directly while wiring its own factories, and every
 * TwConfigImpl made from one DaggerDesktopAppConfig shares these same outer providers.
 */
public final class DaggerDesktopAppConfig implements DesktopAppConfig {
  /**
   * Supplies the AppSession passed to the curve flags, quote price range, table overlay, account
   * views and futures roll factories in initialize3. It must already be assigned when initialize3
   * runs, since initialize3 never assigns it.
   */
  private Provider<AppSession> provideAppSessionProvider;

  /**
   * Run loop provider given to almost every state, slider and manager factory in initialize3. The
   * same provider reference goes to all of them, so whatever caching it carries applies to all of
   * them alike.
   */
  private Provider<RunLoop> provideRunLoopProvider;

  /**
   * Logger factory provider; in initialize3 only OrderChainsPositionGroupManager receives it.
   */
  private Provider<DoughLoggerFactory> provideDoughLoggerFactoryProvider;

  /**
   * Error listener for background work. It is combined with the executor and the run loop when
   * BackgroundExecutionService is built.
   */
  private Provider<AsyncTaskService.ErrorListener> bindErrorListenerProvider;

  /**
   * Shared by the table expiration range state, the amargination dry run manager and the order
   * chain service, each of which receives this same provider.
   */
  private Provider<AsyncTaskService> asyncTaskServiceProvider;

  /**
   * Executor behind BackgroundExecutionService; that service is its only consumer in initialize3.
   */
  private Provider<ExecutorService> provideBackgroundExecutorServiceProvider;

  /**
   * Used by the two popups wired in initialize3: the bracket order entry popup and the account
   * selector popup.
   */
  private Provider<WindowDimensionManager> windowDimensionManagerProvider;

  /**
   * Holds the trading-side providers as fields so that later factories can take earlier ones as
   * arguments. A field must be assigned before any factory that takes it is created, because
   * create receives the field's current value, not the field itself; passing a field that is still
   * null leaves the consumer holding null.
   */
  private final class TwConfigImpl implements TwConfig {
    /**
     * Supplies the DesktopTwSession. It is also handed to factories that expect
     * Provider<TradeSession>, through a double cast via the raw type, because a generic Provider
     * of one type is never assignable to a Provider of another.
     */
    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

    private Provider<QuoteService> provideQuoteServiceProvider;

    /**
     * HTTP client provider; in initialize3 only OrderChainService receives it.
     */
    private Provider<TwHttpClient> providesVastHttpClientProvider;

    private Provider<TwComplexOrderEntryService> twComplexOrderEntryServiceProvider;

    /**
     * Loading state read by the curve, indicator, table, profitability and last price ticker
     * factories; initialize3 only passes it along and never reassigns it.
     */
    private Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

    private Provider<MarketChangedTracker> marketChangedTrackerProvider;

    /**
     * The most widely shared tracker here. Sliders, gutter, table, expiration legs, pop manager,
     * amargination dry run, bracket manager and order chains profitability all get this one
     * provider reference.
     */
    private Provider<StructureChangedTracker> structureChangedTrackerProvider;

    private Provider<OrderTypesCalculator> orderTypesCalculatorProvider;

    private Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;

    private Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

    private Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

    private Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider;

    private Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

    private Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

    private Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

    private Provider<TwAmarginationService> twAmarginationServiceProvider;

    private Provider<OrderEntryService> provideOrderEntryServiceProvider;

    /**
     * Passed to the sliders, the trading manager, the table manager, the bracket manager, the dry
     * run manager and order chains profitability.
     */
    private Provider<OrderEntryManager> orderEntryManagerProvider;

    private Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

    private Provider<ProfitabilityService> profitabilityServiceProvider;

    private Provider<PopService> popServiceProvider;

    private Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider;

    private Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider;

    private Provider<UnderlyingPositionEntriesMapManager> provideUnderlyingPositionEntriesMapManagerProvider;

    private Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

    private Provider<UnifiedAccountsController> unifiedAccountsControllerProvider;

    private Provider<OrderChainParser> orderChainParserProvider;

    private Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider;

    private Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

    private Provider<OrderEntryPreferenceAdapter> orderEntryPreferenceAdapterProvider;

    private Provider<Supplier<RemoteDesktopPreferences>> provideRemoteDesktopPreferencesProvider;

    private Provider<CurveDistributionState> curveDistributionStateProvider;

    private Provider<AnalysisManager> analysisManagerProvider;

    private Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider;

    private Provider<OrderEntryController> orderEntryControllerProvider;

    private Provider<SelectedSecurityController> selectedSecurityControllerProvider;

    private Provider<CurveVisibleState> curveVisibleStateProvider;

    /**
     * Must already hold an empty DelegateFactory when initialize3 runs, because initialize3 fills
     * it through DelegateFactory.setDelegate rather than assigning it. A get() before that call
     * throws IllegalStateException.
     */
    private Provider<CurveTradingManager> curveTradingManagerProvider;

    private Provider<CurveTicksState> curveTicksStateProvider;

    private Provider<CurveCellQuoteRenderer> curveCellQuoteRendererProvider;

    private Provider<CurveITMHelper> curveITMHelperProvider;

    private Provider<CurvePositionFlagFactory> curvePositionFlagFactoryProvider;

    private Provider<CurveWorkingFlagFactory> curveWorkingFlagFactoryProvider;

    private Provider<MiniCurvePositionFlagFactory> miniCurvePositionFlagFactoryProvider;

    /**
     * Typed as the concrete factory class, not as Provider, because it is passed directly into
     * MiniCurveWorkingFlagFactory_Impl.create at the start of initialize3.
     */
    private MiniCurveWorkingFlag_Factory miniCurveWorkingFlagProvider;

    private Provider<MiniCurveWorkingFlagFactory> miniCurveWorkingFlagFactoryProvider;

    private Provider<CurveFlagsState> curveFlagsStateProvider;

    private Provider<DailyLowHighRangeCalculator> dailyLowHighRangeCalculatorProvider;

    private Provider<ExpectedMoveRangeCalculator> expectedMoveRangeCalculatorProvider;

    private Provider<QuotePriceRangeState> quotePriceRangeStateProvider;

    private Provider<CurveQuotePriceRangeState> curveQuotePriceRangeStateProvider;

    private Provider<NaturalPriceHelper> naturalPriceHelperProvider;

    private Provider<OrderLegNaturalPriceHelper> orderLegNaturalPriceHelperProvider;

    /**
     * Third wiring step. It reads many fields it never assigns, so those must be set first, and it
     * fills two placeholders with setDelegate, which throws on a second call, so it can run at
     * most once per TwConfigImpl. The unchecked warning is suppressed for the many casts to the
     * raw Provider type.
     */
    @SuppressWarnings("unchecked")
    private void initialize3() {
      // Must come before the flags state on the next line, which receives this field; if the order
      // were swapped, CurveFlagsState_Factory would capture null.
      this.miniCurveWorkingFlagFactoryProvider = MiniCurveWorkingFlagFactory_Impl.create(miniCurveWorkingFlagProvider);
      // SingleCheck caches the first CurveFlagsState it gets and returns it on every later get(),
      // so the gutter state and the trading manager below share one instance. It takes no lock, so
      // two threads racing on the first get() could each build one.
      this.curveFlagsStateProvider = SingleCheck.provider((Provider) CurveFlagsState_Factory.create(provideAppSessionProvider, provideRunLoopProvider, curvePositionFlagFactoryProvider, curveWorkingFlagFactoryProvider, unifiedAccountsManagerProvider, miniCurvePositionFlagFactoryProvider, miniCurveWorkingFlagFactoryProvider));
      // Has no dependencies, yet it is still cached so the quote price range state and any other
      // user get one shared calculator.
      this.dailyLowHighRangeCalculatorProvider = SingleCheck.provider((Provider) DailyLowHighRangeCalculator_Factory.create());
      // Cached per TwConfigImpl, like the daily range calculator; its only input is the quote
      // service.
      this.expectedMoveRangeCalculatorProvider = SingleCheck.provider((Provider) ExpectedMoveRangeCalculator_Factory.create(provideQuoteServiceProvider));
      // Must follow both range calculators: it receives their fields' current values, so moving
      // this line above them would hand it null providers.
      this.quotePriceRangeStateProvider = SingleCheck.provider((Provider) QuotePriceRangeState_Factory.create(provideAppSessionProvider, dailyLowHighRangeCalculatorProvider, expectedMoveRangeCalculatorProvider, orderEntryOptionChainStateProvider));
      // Combines the quote price range state with loading, market, structure, distribution, ticks
      // and visible state. The pro table overlay and the curve controller below both reach the one
      // cached instance.
      this.curveQuotePriceRangeStateProvider = SingleCheck.provider((Provider) CurveQuotePriceRangeState_Factory.create(provideRunLoopProvider, provideAppSessionProvider, quotePriceRangeStateProvider, orderEntryLoadingStateProvider, marketChangedTrackerProvider, structureChangedTrackerProvider, curveDistributionStateProvider, curveTicksStateProvider, curveVisibleStateProvider));
      // Left unscoped, so each get() builds a new NaturalPriceHelper; the leg helper below takes
      // this provider, not an instance.
      this.naturalPriceHelperProvider = (Provider) NaturalPriceHelper_Factory.create(provideRunLoopProvider);
      // Unscoped adapter whose only input is the quote service; it must be assigned before the leg
      // natural price helper that takes it.
      this.orderEntryLegToQuoteAdapterProvider = (Provider) OrderEntryLegToQuoteAdapter_Factory.create(provideQuoteServiceProvider);
      // Unscoped, so each option slider built below can receive its own leg natural price helper
      // through this provider.
      this.orderLegNaturalPriceHelperProvider = (Provider) OrderLegNaturalPriceHelper_Factory.create(naturalPriceHelperProvider, orderEntryLegToQuoteAdapterProvider);
      // Unscoped on purpose: the factory on the next line draws from this provider, so no two
      // option sliders built through it are the same object.
      this.curveOptionSliderProvider = CurveOptionSlider_Factory.create(orderEntryManagerProvider, provideRunLoopProvider, curveVisibleStateProvider, curveTicksStateProvider, orderEntryOptionChainStateProvider, orderLegNaturalPriceHelperProvider, curveITMHelperProvider);
      // Wraps the unscoped slider provider in a factory object; the leg sliders state receives the
      // factory rather than a single slider.
      this.curveOptionSliderFactoryProvider = CurveOptionSliderFactory_Impl.create(curveOptionSliderProvider);
      // Unscoped for the same reason as the full option slider, but it needs only the run loop,
      // visible state and ticks.
      this.miniCurveOptionSliderProvider = MiniCurveOptionSlider_Factory.create(provideRunLoopProvider, curveVisibleStateProvider, curveTicksStateProvider);
      this.miniCurveOptionSliderFactoryProvider = MiniCurveOptionSliderFactory_Impl.create(miniCurveOptionSliderProvider);
      // Cached, unlike the option sliders: the one CurveStockSlider is shared by the mini stock
      // slider, the leg sliders state and the gutter state.
      this.curveStockSliderProvider = SingleCheck.provider((Provider) CurveStockSlider_Factory.create(orderEntryManagerProvider, curveVisibleStateProvider, curveTicksStateProvider, orderEntryPricingStateProvider, provideQuoteServiceProvider, provideRunLoopProvider));
      // Receives the full stock slider's provider, so it has to come after it.
      this.miniCurveStockSliderProvider = SingleCheck.provider((Provider) MiniCurveStockSlider_Factory.create(provideRunLoopProvider, curveVisibleStateProvider, curveTicksStateProvider, curveStockSliderProvider));
      // Reads both slider factories and both stock slider providers, so all four assignments above
      // must have run first.
      this.curveLegSlidersStateProvider = SingleCheck.provider((Provider) CurveLegSlidersState_Factory.create(structureChangedTrackerProvider, curveOptionSliderFactoryProvider, miniCurveOptionSliderFactoryProvider, curveStockSliderProvider, miniCurveStockSliderProvider));
      this.curveProfitabilityStateProvider = SingleCheck.provider((Provider) CurveProfitabilityState_Factory.create(orderEntryStatisticsStateProvider, curveTicksStateProvider, curveVisibleStateProvider));
      // The dividends and earnings adapters are cached and reused by the curve indicators, the pro
      // table manager and the pro table controller. All three therefore see the same dividend and
      // earnings models.
      this.dividendsProvider = SingleCheck.provider((Provider) DateIndicatorModelAdapter_Dividends_Factory.create(provideRunLoopProvider, orderEntryLoadingStateProvider));
      this.earningsProvider = SingleCheck.provider((Provider) DateIndicatorModelAdapter_Earnings_Factory.create(provideRunLoopProvider, orderEntryLoadingStateProvider));
      // Needs both date adapters, which are assigned just above.
      this.curveIndicatorsStateProvider = SingleCheck.provider((Provider) CurveIndicatorsState_Factory.create(provideRunLoopProvider, curveVisibleStateProvider, dividendsProvider, earningsProvider));
      this.curveLastPriceTickerStateProvider = SingleCheck.provider((Provider) CurveLastPriceTickerState_Factory.create(provideRunLoopProvider, orderEntryLoadingStateProvider, curveTicksStateProvider, curveVisibleStateProvider));
      // Takes the most inputs of the curve states: flags, leg sliders, stock slider and last price
      // ticker must all be assigned before this line.
      this.curveGutterStateProvider = SingleCheck.provider((Provider) CurveGutterState_Factory.create(orderEntryLoadingStateProvider, curveFlagsStateProvider, provideRunLoopProvider, curveTicksStateProvider, curveVisibleStateProvider, curveLegSlidersStateProvider, curveStockSliderProvider, structureChangedTrackerProvider, curveLastPriceTickerStateProvider));
      // Fills the curveTradingManagerProvider placeholder. Any provider that already holds the
      // placeholder resolves to this cached CurveTradingManager from now on, and the curve
      // controller below gets the filled placeholder.
      DelegateFactory.setDelegate(curveTradingManagerProvider, SingleCheck.provider((Provider) CurveTradingManager_Factory.create(orderEntryManagerProvider, curveVisibleStateProvider, curveTicksStateProvider, curveCellQuoteRendererProvider, curveFlagsStateProvider, curveQuotePriceRangeStateProvider, curveLegSlidersStateProvider, curveProfitabilityStateProvider, curveDistributionStateProvider, curveIndicatorsStateProvider, curveGutterStateProvider, curveLastPriceTickerStateProvider)));
      // A single cached scroll helper, shared by the offscreen indicators manager and the curve
      // controller.
      this.curveScrollHelperProvider = SingleCheck.provider(CurveScrollHelper_Factory.create());
      // Unscoped: every get() on this provider yields a new hover highlight manager.
      this.curveHoverHighlightManagerProvider = CurveHoverHighlightManager_Factory.create(curveVisibleStateProvider, curveDistributionStateProvider);
      // One cached BackgroundExecutionService, reused below by the offscreen indicators manager,
      // the curve controller and the fifty percent pop calculator. It must exist before all three.
      this.backgroundExecutionServiceProvider = SingleCheck.provider((Provider) BackgroundExecutionService_Factory.create(provideBackgroundExecutorServiceProvider, provideRunLoopProvider, bindErrorListenerProvider));
      this.curveOffscreenIndicatorsManagerProvider = SingleCheck.provider(CurveOffscreenIndicatorsManager_Factory.create(orderEntryControllerProvider, curveScrollHelperProvider, backgroundExecutionServiceProvider));
      // Assembled last among the curve pieces because it takes the trading manager, scroll helper,
      // hover, offscreen indicators and quote price range providers, all assigned above.
      this.curveControllerProvider = SingleCheck.provider(CurveController_Factory.create(curveTradingManagerProvider, curveScrollHelperProvider, orderEntryControllerProvider, orderEntryLoadingStateProvider, curveDistributionStateProvider, curveTicksStateProvider, curveVisibleStateProvider, curveHoverHighlightManagerProvider, unifiedAccountsControllerProvider, curveOffscreenIndicatorsManagerProvider, curveQuotePriceRangeStateProvider, backgroundExecutionServiceProvider, analysisManagerProvider));
      // Cached range state taken by both the pro table manager and the pro table controller.
      this.tableExpirationRangeStateProvider = SingleCheck.provider((Provider) TableExpirationRangeState_Factory.create(orderEntryOptionChainStateProvider, orderEntryLoadingStateProvider, asyncTaskServiceProvider));
      // Placeholder for a cycle: ProTableManager needs the overlay factory, and each overlay needs
      // ProTableManager. The overlay provider on the next line takes this empty DelegateFactory,
      // which is filled once the manager's other inputs exist.
      this.proTableManagerProvider = (Provider) new DelegateFactory();
      // Unscoped: each overlay is a new object; it captures the placeholder, so a get() on it
      // before setDelegate would throw IllegalStateException.
      this.proTableExpirationOverlayProvider = ProTableExpirationOverlay_Factory.create(provideAppSessionProvider, provideRunLoopProvider, quotePriceRangeStateProvider, proTableManagerProvider, orderEntryStatisticsStateProvider);
      // Factory object the table manager uses to make overlays on demand from the unscoped
      // provider above.
      this.proTableExpirationOverlayFactoryProvider = ProTableExpirationOverlayFactory_Impl.create(proTableExpirationOverlayProvider);
      // Unscoped and needed by the expiration detail data provider on the following line.
      this.optionLegsForExpirationProvider = (Provider) OptionLegsForExpiration_Factory.create(structureChangedTrackerProvider, provideRunLoopProvider);
      this.optionExpirationDetailDataProvider = OptionExpirationDetailData_Factory.create(quotePriceRangeStateProvider, provideRunLoopProvider, unifiedAccountsManagerProvider, provideUnderlyingPositionEntriesMapManagerProvider, optionLegsForExpirationProvider);
      // Like the overlays, expiration detail data comes through a factory object so that each
      // request gets a fresh instance.
      this.optionExpirationDetailDataFactoryProvider = OptionExpirationDetailDataFactory_Impl.create(optionExpirationDetailDataProvider);
      // Closes the table cycle. From here on, get() through either field returns the one cached
      // ProTableManager, including from overlays that hold the placeholder.
      DelegateFactory.setDelegate(proTableManagerProvider, SingleCheck.provider((Provider) ProTableManager_Factory.create(provideRunLoopProvider, unifiedAccountsManagerProvider, orderEntryManagerProvider, provideQuoteServiceProvider, tableExpirationRangeStateProvider, orderEntryLoadingStateProvider, orderEntryFocusManagerProvider, proTableExpirationOverlayFactoryProvider, bouleColumnTextBundleFactoryProvider, structureChangedTrackerProvider, earningsProvider, dividendsProvider, optionExpirationDetailDataFactoryProvider)));
      // Built only after the manager's delegate is set, and it shares the earnings and dividends
      // adapters with the manager.
      this.proTableControllerProvider = SingleCheck.provider(ProTableController_Factory.create(proTableManagerProvider, structureChangedTrackerProvider, provideRemoteDesktopPreferencesProvider, quotePriceRangeStateProvider, orderEntryStatisticsStateProvider, orderEntryPreferenceAdapterProvider, earningsProvider, dividendsProvider, tableExpirationRangeStateProvider));
      // The local calculator is wrapped by the next provider, which runs it through the shared
      // BackgroundExecutionService.
      this.localFiftyPercentPopCalculatorProvider = SingleCheck.provider((Provider) LocalFiftyPercentPopCalculator_Factory.create());
      this.backgroundExecutionFiftyPercentPopCalculatorProvider = SingleCheck.provider((Provider) BackgroundExecutionFiftyPercentPopCalculator_Factory.create(backgroundExecutionServiceProvider, localFiftyPercentPopCalculatorProvider));
      // Receives only the background-executing calculator, never the local one directly, and also
      // the structure, market and pricing inputs.
      this.fiftyPercentPopManagerProvider = SingleCheck.provider((Provider) FiftyPercentPopManager_Factory.create(backgroundExecutionFiftyPercentPopCalculatorProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, orderEntryPricingStateProvider, provideRunLoopProvider));
      // Cached dry run manager; the statistics view and the bracket starting order view both get
      // this same instance.
      this.twAmarginationDryRunManagerProvider = SingleCheck.provider((Provider) TwAmarginationDryRunManager_Factory.create(twAmarginationServiceProvider, provideDesktopTwSessionProvider, orderEntryManagerProvider, asyncTaskServiceProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, orderEntryPricingStateProvider));
      // Combines the HTTP client, parser, async task service and session into one cached order
      // chain service.
      this.orderChainServiceProvider = SingleCheck.provider((Provider) OrderChainService_Factory.create(providesVastHttpClientProvider, orderChainParserProvider, asyncTaskServiceProvider, provideDesktopTwSessionProvider));
      // Unscoped; the position group manager on the next line receives the provider.
      this.orderChainsStatisticsUpdaterProvider = (Provider) OrderChainsStatisticsUpdater_Factory.create(provideRunLoopProvider, provideQuoteServiceProvider, provideDesktopTwSessionProvider, accountStatisticsUpdateManagerProvider);
      // Cached; both order chains profitability and the order chains table sorter use it.
      this.orderChainsPositionGroupManagerProvider = SingleCheck.provider((Provider) OrderChainsPositionGroupManager_Factory.create(provideDesktopTwSessionProvider, selectedAccountsManagerProvider, orderChainServiceProvider, orderChainMessageHandlerProvider, accountStatisticsUpdateManagerProvider, orderChainsStatisticsUpdaterProvider, provideRunLoopProvider, provideDoughLoggerFactoryProvider));
      // The profitability calculator, state and manager form a chain: each takes the previous
      // provider, so these three lines must stay in this order.
      this.orderChainsProfitabilityCalculatorProvider = SingleCheck.provider((Provider) OrderChainsProfitabilityCalculator_Factory.create(profitabilityServiceProvider, popServiceProvider, strategyPlayDetectionServiceProvider));
      this.orderChainsProfitabilityStateProvider = SingleCheck.provider((Provider) OrderChainsProfitabilityState_Factory.create(structureChangedTrackerProvider, marketChangedTrackerProvider, orderChainsPositionGroupManagerProvider, provideRunLoopProvider, orderChainsProfitabilityCalculatorProvider, provideDesktopTwSessionProvider, orderEntryManagerProvider));
      this.orderChainsProfitabilityManagerProvider = SingleCheck.provider((Provider) OrderChainsProfitabilityManager_Factory.create(orderEntryStatisticsStateProvider, orderChainsProfitabilityStateProvider, orderEntryLoadingStateProvider, provideRunLoopProvider));
      // Unscoped view gathering the pop manager, dry run manager and order chains profitability
      // manager; all three must be assigned above.
      this.orderEntryStatisticsViewProvider = OrderEntryStatisticsView_Factory.create(orderEntryStatisticsStateProvider, fiftyPercentPopManagerProvider, orderEntryControllerProvider, twAmarginationDryRunManagerProvider, orderChainsProfitabilityManagerProvider, provideRemoteDesktopPreferencesProvider);
      this.orderEntryAnalyzePanelProvider = OrderEntryAnalyzePanel_Factory.create(orderEntryControllerProvider, orderEntryStatisticsViewProvider);
      // Unscoped helper used only by the bracket order entry manager below.
      this.stopLimitOrderHelperProvider = (Provider) StopLimitOrderHelper_Factory.create(provideQuoteServiceProvider);
      // One cached bracket manager shared by every bracket view, the popup, the button wrapper and
      // the controller below.
      this.bracketOrderEntryManagerProvider = SingleCheck.provider((Provider) BracketOrderEntryManager_Factory.create(provideRunLoopProvider, orderEntryManagerProvider, orderEntryPricingStateProvider, structureChangedTrackerProvider, twComplexOrderEntryServiceProvider, orderEntryPreferenceHelperProvider, provideDesktopTwSessionProvider, orderTypesCalculatorProvider, stopLimitOrderHelperProvider, orderEntryLegHelperProvider, provideAppSessionProvider, orderEntryMutationHelperProvider));
      // Placeholder for a second cycle: the controller needs the popup, the popup needs the
      // container, and its views need the controller. Until the delegate is set, a get() on this
      // field throws IllegalStateException.
      this.bracketOrderEntryControllerProvider = (Provider) new DelegateFactory();
      // The raw double cast lets the DesktopTwSession provider fill a Provider<TradeSession>
      // parameter; it is the same provider object, and its values are only type-checked where they
      // are used.
      this.accountShapeViewProvider = AccountShapeView_Factory.create((Provider<TradeSession>) (Provider) provideDesktopTwSessionProvider);
      this.accountComboBoxListCellProvider = AccountComboBoxListCell_Factory.create(provideAppSessionProvider, accountShapeViewProvider);
      // Must come after the list cell provider it receives, which in turn needs the shape view
      // provider.
      this.accountComboBoxProvider = AccountComboBox_Factory.create((Provider<TradeSession>) (Provider) provideDesktopTwSessionProvider, selectedAccountsManagerProvider, accountComboBoxListCellProvider);
      // Captures the bracket controller placeholder; this is one of several consumers created
      // before the delegate exists.
      this.bracketConfirmationViewProvider = BracketConfirmationView_Factory.create(bracketOrderEntryControllerProvider, accountComboBoxProvider);
      this.bracketConfirmationContainerProvider = BracketConfirmationContainer_Factory.create(bracketOrderEntryManagerProvider, bracketConfirmationViewProvider);
      this.lockButtonProvider = LockButton_Factory.create(orderEntryControllerProvider);
      this.bracketStartingOrderEntryViewProvider = BracketStartingOrderEntryView_Factory.create(bracketOrderEntryControllerProvider, bracketOrderEntryManagerProvider, orderEntryPricingStateProvider, lockButtonProvider, orderEntryControllerProvider, twAmarginationDryRunManagerProvider);
      this.bracketStartingPositionViewProvider = BracketStartingPositionView_Factory.create(bracketOrderEntryControllerProvider, bracketOrderEntryManagerProvider);
      // Cached view combining the confirmation container and both starting views; all three must
      // be assigned first.
      this.bracketOrderEntryViewProvider = SingleCheck.provider(BracketOrderEntryView_Factory.create(bracketOrderEntryControllerProvider, bracketOrderEntryManagerProvider, bracketConfirmationContainerProvider, bracketStartingOrderEntryViewProvider, bracketStartingPositionViewProvider));
      this.bracketOrderContainerProvider = BracketOrderContainer_Factory.create(bracketOrderEntryViewProvider, bracketOrderEntryManagerProvider);
      // Needs the placeholder controller and the container, so it is the last bracket piece before
      // the cycle can close.
      this.bracketOrderEntryPopupProvider = BracketOrderEntryPopup_Factory.create(bracketOrderContainerProvider, bracketOrderEntryManagerProvider, bracketOrderEntryControllerProvider, windowDimensionManagerProvider, structureChangedTrackerProvider);
      // Closes the bracket cycle with a cached controller built from the manager and popup; every
      // provider created above that holds the placeholder now resolves to this controller.
      DelegateFactory.setDelegate(bracketOrderEntryControllerProvider, SingleCheck.provider(BracketOrderEntryController_Factory.create(bracketOrderEntryManagerProvider, bracketOrderEntryPopupProvider)));
      this.bracketOrderButtonWrapperProvider = BracketOrderButtonWrapper_Factory.create(structureChangedTrackerProvider, bracketOrderEntryControllerProvider, bracketOrderEntryManagerProvider);
      // This one wrapper factory backs both the hyperlink and the bracket order button, so both
      // build wrappers from the same unscoped provider.
      this.factoryProvider3 = BracketOrderButtonWrapper_Factory_Impl.create(bracketOrderButtonWrapperProvider);
      this.bracketOrderHyperlinkProvider = BracketOrderHyperlink_Factory.create(factoryProvider3);
      // Gets the filled bracket controller and the hyperlink, so it must follow the setDelegate
      // call.
      this.orderLegsSummaryViewProvider = OrderLegsSummaryView_Factory.create(orderEntryControllerProvider, selectedSecurityControllerProvider, orderEntryFocusManagerProvider, provideQuoteServiceProvider, bracketOrderEntryControllerProvider, bracketOrderHyperlinkProvider);
      this.orderEntryOrderControlsPanelProvider = OrderEntryOrderControlsPanel_Factory.create(orderEntryControllerProvider, bracketOrderEntryControllerProvider, orderEntryManagerProvider);
      this.orderEntryPricingControlsPanelProvider = OrderEntryPricingControlsPanel_Factory.create(orderEntryControllerProvider);
      this.bracketOrderButtonProvider = BracketOrderButton_Factory.create(factoryProvider3);
      this.stockOnlyControlsViewProvider = StockOnlyControlsView_Factory.create(orderEntryControllerProvider, bracketOrderButtonProvider);
      // Collects the legs summary, order controls, pricing controls and stock-only views into one
      // controls panel; each is unscoped, so every get() builds a new panel tree.
      this.orderEntryControlsPanelProvider = OrderEntryControlsPanel_Factory.create(orderEntryControllerProvider, bracketOrderEntryControllerProvider, orderLegsSummaryViewProvider, orderEntryOrderControlsPanelProvider, orderEntryPricingControlsPanelProvider, stockOnlyControlsViewProvider);
      // Links the mutators panel to the cached pro table controller.
      this.orderEntryMutatorsPanelProvider = OrderEntryMutatorsPanel_Factory.create(orderEntryControllerProvider, proTableControllerProvider);
      // Cached controller shared by the notes view, the footer, the left and right details and the
      // NBBO details, so all of them show the same confirmation.
      this.orderConfirmationControllerProvider = SingleCheck.provider(OrderConfirmationController_Factory.create(orderEntryControllerProvider, orderEntryPricingStateProvider, provideOrderEntryServiceProvider, (Provider<TradeSession>) (Provider) provideDesktopTwSessionProvider));
      this.orderConfirmationNotesViewProvider = OrderConfirmationNotesView_Factory.create(orderConfirmationControllerProvider);
      this.orderEntryConfirmationPanelFooterProvider = OrderEntryConfirmationPanelFooter_Factory.create(orderConfirmationControllerProvider);
      this.accountItemViewProvider = AccountItemView_Factory.create((Provider<TradeSession>) (Provider) provideDesktopTwSessionProvider, unifiedAccountsManagerProvider, provideAppSessionProvider);
      this.accountSelectorPopupProvider = AccountSelectorPopup_Factory.create((Provider<TradeSession>) (Provider) provideDesktopTwSessionProvider, unifiedAccountsControllerProvider, windowDimensionManagerProvider, accountItemViewProvider);
      // The account item view provider goes both to the popup and to the selector itself.
      this.orderConfirmationAccountSelectorProvider = OrderConfirmationAccountSelector_Factory.create(selectedAccountsManagerProvider, unifiedAccountsManagerProvider, accountSelectorPopupProvider, accountItemViewProvider);
      this.orderEntryConfirmationPanelHeaderProvider = OrderEntryConfirmationPanelHeader_Factory.create(orderEntryControllerProvider, orderConfirmationAccountSelectorProvider);
      this.orderEntryConfirmationLeftDetailProvider = OrderEntryConfirmationLeftDetail_Factory.create(orderConfirmationControllerProvider);
      this.orderEntryNbboDetailsProvider = OrderEntryNbboDetails_Factory.create(orderConfirmationControllerProvider);
      // The right detail receives the NBBO details provider, so that provider is assigned first.
      this.orderEntryConfirmationRightDetailProvider = OrderEntryConfirmationRightDetail_Factory.create(orderConfirmationControllerProvider, orderEntryNbboDetailsProvider);
      this.orderEntryConfirmationPanelDetailProvider = OrderEntryConfirmationPanelDetail_Factory.create(orderEntryConfirmationLeftDetailProvider, orderEntryConfirmationRightDetailProvider);
      // Assembles the confirmation panel from notes, footer, header and detail, all assigned just
      // above.
      this.orderEntryConfirmationPanelProvider = OrderEntryConfirmationPanel_Factory.create(orderConfirmationNotesViewProvider, orderEntryConfirmationPanelFooterProvider, orderEntryConfirmationPanelHeaderProvider, orderEntryConfirmationPanelDetailProvider);
      // Top of the footer tree, combining the analyze, controls, mutators and confirmation panels;
      // each of these is unscoped, so every footer gets its own copies.
      this.tradePanelFooterProvider = TradePanelFooter_Factory.create(orderEntryControllerProvider, orderEntryAnalyzePanelProvider, orderEntryControlsPanelProvider, orderEntryMutatorsPanelProvider, orderEntryConfirmationPanelProvider);
      // The top and bottom date indicator helpers are each cached separately and take only the
      // visible state.
      this.curveTopProvider = SingleCheck.provider(DateIndicatorViewHelper_CurveTop_Factory.create(curveVisibleStateProvider));
      this.curveBottomProvider = SingleCheck.provider(DateIndicatorViewHelper_CurveBottom_Factory.create(curveVisibleStateProvider));
      this.tickColumnProvider = TickColumn_Factory.create(curveControllerProvider);
      // Each cell receives the tick column provider, which is unscoped, so every get() through it
      // builds a new column around the cached curve controller.
      this.tickColumnCellProvider = TickColumnCell_Factory.create(tickColumnProvider);
      this.selectedPositionsManagerProvider = SingleCheck.provider((Provider) SelectedPositionsManager_Factory.create(strategyPlayDetectionServiceProvider));
      this.desktopManagePositionActionHandlerProvider = SingleCheck.provider(DesktopManagePositionActionHandler_Factory.create(orderEntryControllerProvider, bracketOrderEntryControllerProvider));
      // builder(1, 0) sizes the set for one individual provider and no collection providers. Each
      // get() therefore yields a set of size 1 whose element is the same cached
      // DesktopManagePositionActionHandler every time.
      this.setOfManagePositionActionHandlerProvider = (Provider) SetFactory.builder(1, 0).addProvider(desktopManagePositionActionHandlerProvider).build();
      // Unscoped: each get() builds a new futures roll entry manager from the session, quote and
      // order entry services.
      this.futuresRollEntryManagerProvider = (Provider) FuturesRollEntryManager_Factory.create(provideRunLoopProvider, provideAppSessionProvider, provideDesktopTwSessionProvider, provideQuoteServiceProvider, provideOrderEntryServiceProvider);
      // Cached with no dependencies, so one position table state per TwConfigImpl.
      this.positionTableStateProvider = SingleCheck.provider((Provider) PositionTableState_Factory.create());
      this.underlyingWorkingOrderStatusesManagerProvider = SingleCheck.provider((Provider) UnderlyingWorkingOrderStatusesManager_Factory.create(underlyingOrderStatusesManagerProvider, provideRunLoopProvider));
      // Sorts through the cached order chains position group manager.
      this.positionTableSorterOrderChainsProvider = (Provider) PositionTableSorterOrderChains_Factory.create(orderChainsPositionGroupManagerProvider);
      // Placeholder for the custom position group manager; initialize3 never sets its delegate, so
      // a get() on it before setDelegate throws IllegalStateException.
      this.customPositionGroupManagerProvider = (Provider) new DelegateFactory();
      // Captures the placeholder above, so sorting only works once its delegate has been set.
      this.positionTableSorterCustomPositionGroupsProvider = (Provider) PositionTableSorterCustomPositionGroups_Factory.create(customPositionGroupManagerProvider);
    }
  }
}
