/*
 * Wires the desktop trading screens' object graph with Dagger. The outer class holds app-wide
 * providers: event bus, app session, run loop, async tasks and window dimensions. The inner
 * AdminConfigImpl builds its own providers on top of those for order entry, the option chain
 * table, the curve, bracket orders, order chains, position menus and active trader views.
 * initialize3 assigns providers strictly in dependency order, because each create call receives
 * the current value of every provider field it reads. SingleCheck-wrapped providers keep one
 * instance per AdminConfigImpl, while bare factories build a new object on every get. Two
 * DelegateFactory placeholders break the cycles around ProTableManager and the bracket order entry
 * controller.
 */
package com.cylania.desktop.config;
import com.cylania.desktop.account.control.AccountComboBoxListCell_Factory;
import com.cylania.desktop.account.control.AccountComboBox_Factory;
import com.cylania.desktop.account.control.AccountShapeView_Factory;
import com.cylania.desktop.control.FuturesContractSymbolView_WithHalted_Factory;
import com.cylania.desktop.control.position.DesktopManagePositionActionHandler_Factory;
import com.cylania.desktop.control.position.PositionActionsAnalysisMenuItem_Factory;
import com.cylania.desktop.control.position.PositionActionsContextMenu_Factory;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.mainbody.TradingHaltedIndicator;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.DateIndicatorViewHelper_CurveBottom_Factory;
import com.cylania.desktop.trade.DateIndicatorViewHelper_CurveTop_Factory;
import com.cylania.desktop.trade.OptionChainVisualizer_Factory;
import com.cylania.desktop.trade.OptionTradingView_Factory;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.OrderEntryControlsPanel_Factory;
import com.cylania.desktop.trade.OrderEntryMutatorsPanel_Factory;
import com.cylania.desktop.trade.TradePanelFooter_Factory;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderInfoSidebar_Factory;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderTableView_Factory;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderVisualizerContainer_Factory;
import com.cylania.desktop.trade.confirmation.OrderConfirmationAccountSelector_Factory;
import com.cylania.desktop.trade.confirmation.OrderConfirmationController_Factory;
import com.cylania.desktop.trade.confirmation.OrderConfirmationNotesView_Factory;
import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationLeftDetail_Factory;
import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationPanelDetail_Factory;
import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationPanelFooter_Factory;
import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationPanelHeader_Factory;
import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationPanel_Factory;
import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationRightDetail_Factory;
import com.cylania.desktop.trade.confirmation.control.AccountItemView_Factory;
import com.cylania.desktop.trade.confirmation.control.AccountSelectorPopup_Factory;
import com.cylania.desktop.trade.control.OrderLegsSummaryView_Factory;
import com.cylania.desktop.trade.control.StockOnlyControlsView_Factory;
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
import com.cylania.desktop.trade.curve.control.TickColumnCell_Factory;
import com.cylania.desktop.trade.curve.control.TickColumn_Factory;
import com.cylania.desktop.trade.curve.manager.AnalysisManager;
import com.cylania.desktop.trade.curve.shape.DistributionCurve_Factory;
import com.cylania.desktop.trade.curve.shape.DistributionCurve_Factory_Impl;
import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter;
import com.cylania.desktop.trade.panel.OrderEntryAnalyzePanel_Factory;
import com.cylania.desktop.trade.panel.OrderEntryOrderControlsPanel_Factory;
import com.cylania.desktop.trade.panel.OrderEntryPricingControlsPanel_Factory;
import com.cylania.desktop.trade.panel.OrderEntryStatisticsView_Factory;
import com.cylania.desktop.trade.table.OptionChainTableView_Factory;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.table.ProTableController_Factory;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlayFactory_Impl;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay_Factory;
import com.cylania.desktop.trade.table.control.ProTableAddLegQuoteCell_Factory;
import com.cylania.desktop.trade.table.control.overlay.OptionLegView_Factory;
import com.cylania.desktop.trade.table.control.overlay.QuotePriceRangeOverlayFactory_Impl;
import com.cylania.desktop.trade.table.control.overlay.QuotePriceRangeOverlay_Factory;
import com.cylania.desktop.trade.table.control.overlay.TableOptionPositionEntryView_Factory;
import com.cylania.desktop.trade.table.control.overlay.TableStockPositionEntryView_Factory;
import com.cylania.desktop.trade.table.model.ProTableColumnFactory_Factory;
import com.cylania.fiftypercentpop.FiftyPercentPopManager;
import com.cylania.fiftypercentpop.FiftyPercentPopManager_Factory;
import com.cylania.fiftypercentpop.FiftyPercentPopService;
import com.cylania.fiftypercentpop.FiftyPercentPopService_Factory;
import com.cylania.net.AppSession;
import com.cylania.pop.PopService;
import com.cylania.profitability.ProfitabilityService;
import com.cylania.service.QuoteService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.util.StopLimitOrderHelper_Factory;
import com.cylania.tw.amargination.TwAmarginationDryRunManager;
import com.cylania.tw.amargination.TwAmarginationDryRunManager_Factory;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.orderchain.OrderChainService_Factory;
import com.cylania.tw.orderchain.parser.OrderChainParser_Factory;
import com.cylania.tw.service.TwComplexOrderEntryService;
import com.cylania.tw.streamer.OrderChainMessageHandler_Factory;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryPermutator;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.BackgroundExecutionService;

import dagger.internal.DelegateFactory;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;
import java.util.function.Supplier;

import javax.inject.Provider;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.trade.bracket.BracketConfirmationContainer_Factory;
import tasty.desktop.trade.bracket.BracketConfirmationView_Factory;
import tasty.desktop.trade.bracket.BracketOrderContainer_Factory;
import tasty.desktop.trade.bracket.BracketOrderEntryController_Factory;
import tasty.desktop.trade.bracket.BracketOrderEntryPopup_Factory;
import tasty.desktop.trade.bracket.BracketOrderEntryView_Factory;
import tasty.desktop.trade.futuresroll.FuturesRollMenuItem_Factory;
import tasty.desktop.trade.futuresroll.FuturesRollView_Factory;
import tasty.desktop.trade.grid.CryptoWarningOverlay_Factory;
import com.cylania.runloop.RunLoop;
import tasty.tw.tradedeskadmin.AdminConfig;
import tasty.tw.tradedeskadmin.AdminModule;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory_Factory;
import tasty.ui.orderchains.OrderChainsPositionGroupManager_Factory;
import tasty.ui.orderchains.OrderChainsStatisticsUpdater_Factory;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityCalculator_Factory;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityManager_Factory;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityState_Factory;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.orderentry.complex.BracketOrderEntryManager_Factory;
import tasty.ui.orderentry.curve.CurveDistributionCanvasHelper_Factory;
import tasty.ui.orderentry.curve.CurveDistributionState;
import tasty.ui.orderentry.curve.CurveLegSlidersState;
import tasty.ui.orderentry.curve.CurveProfitabilityState;
import tasty.ui.orderentry.curve.CurveStockSlider;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.CurveTradingManager;
import tasty.ui.orderentry.curve.CurveVisibleState;
import tasty.ui.orderentry.curve.MiniCurveStockSlider;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager_Factory;
import tasty.ui.orderentry.table.OptionLegsForExpiration;
import tasty.ui.orderentry.table.OptionLegsForExpiration_Factory;
import tasty.ui.orderentry.table.ProTableExpirationOverlayFactory;
import tasty.ui.orderentry.table.ProTableExpirationOverlayFactory_Impl;
import tasty.ui.orderentry.table.ProTableExpirationOverlay_Factory;
import tasty.ui.orderentry.table.ProTableManager;
import tasty.ui.orderentry.table.ProTableManager_Factory;
import tasty.ui.orderentry.table.TableExpirationRangeState;
import tasty.ui.orderentry.table.TableExpirationRangeState_Factory;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter_Dividends_Factory;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter_Earnings_Factory;
import tasty.ui.position.ManagePositionActionMenuFactory_Factory;
import tasty.ui.position.SelectedPositionsManager_Factory;

/**
 * Dagger-generated DesktopAppConfig component.
 */
public final class DaggerDesktopAppConfig implements DesktopAppConfig {
  /**
   * Shared by every AdminConfigImpl through DaggerDesktopAppConfig.this. In initialize3 only
   * ProTableAddLegQuoteCell and CryptoWarningOverlay receive it.
   */
  private Provider<DesktopEventBus> desktopEventBusProvider;

  /**
   * App-wide session provider. It goes to the expiration overlay, account list cells, account item
   * views, the bracket controller and the futures roll pieces. It is separate from
   * provideAppTwSessionProvider in AdminConfigImpl, which those same objects may also receive.
   */
  private Provider<AppSession> provideAppSessionProvider;

  /**
   * Run loop read by most managers and states built in initialize3. Every AdminConfigImpl reads
   * this same outer provider rather than holding its own.
   */
  private Provider<RunLoop> provideRunLoopProvider;

  /**
   * Async task service given to TableExpirationRangeState, TwAmarginationDryRunManager and
   * OptionExpirationOverlay.
   */
  private Provider<AsyncTaskService> asyncTaskServiceProvider;

  /**
   * Read by both popups built in initialize3: the bracket order entry popup and the account
   * selector popup.
   */
  private Provider<WindowDimensionManager> windowDimensionManagerProvider;

  /**
   * Non-static inner class, so its initializer can read the outer component's providers through
   * DaggerDesktopAppConfig.this. Its provider fields are instance fields. Every AdminConfigImpl
   * that runs initialize3 therefore gets its own SingleCheck wrappers, and so its own cached
   * managers and controllers.
   */
  private final class AdminConfigImpl implements AdminConfig {
    /**
     * Trade session provider. initialize3 also passes it as Provider<TradeSession> through a cast
     * via the raw Provider type. No check happens at that cast, so a mismatch could only show up
     * as a ClassCastException where a returned object is used.
     */
    private Provider<AppTwSession> provideAppTwSessionProvider;

    private Provider<QuoteService> provideQuoteServiceProvider;

    /**
     * FuturesContractHelper.Wrapped provider shared by the pop, order chain, bracket,
     * confirmation, tick matrix skin and futures roll objects built in initialize3.
     */
    private Provider<FuturesContractHelper.Wrapped> wrappedProvider;

    private Provider<TwComplexOrderEntryService> twComplexOrderEntryServiceProvider;

    private Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

    private Provider<MarketChangedTracker> marketChangedTrackerProvider;

    /**
     * Read by more factories in initialize3 than any other tracker. Like
     * marketChangedTrackerProvider, it must be assigned before initialize3 runs, because its value
     * at that moment is what the factories receive.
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
     * Order entry manager provider read by the table, the bracket manager, the dry-run manager,
     * order chain profitability and several table overlays. All of them hold this one provider.
     */
    private Provider<OrderEntryManager> orderEntryManagerProvider;

    private Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

    private Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider;

    private Provider<ProfitabilityService> profitabilityServiceProvider;

    private Provider<PopService> popServiceProvider;

    private Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider;

    private Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

    private Provider<UnifiedAccountsController> unifiedAccountsControllerProvider;

    private Provider<OrderEntryPermutator> orderEntryPermutatorProvider;

    private Provider<OrderEntryPreferenceAdapter> orderEntryPreferenceAdapterProvider;

    private Provider<Supplier<RemoteDesktopPreferences>> provideRemoteDesktopPreferencesProvider;

    private Provider<ActiveTraderController> activeTraderControllerProvider;

    private Provider<CurveDistributionState> curveDistributionStateProvider;

    private Provider<AnalysisManager> analysisManagerProvider;

    private Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider;

    /**
     * Passed to most views built in initialize3, so it must already be assigned when that method
     * starts.
     */
    private Provider<OrderEntryController> orderEntryControllerProvider;

    private Provider<SelectedSecurityController> selectedSecurityControllerProvider;

    /**
     * In initialize3 only OrderChainService_Factory receives this HTTP client.
     */
    private Provider<TwHttpClient> providesVastHttpClientProvider;

    private Provider<TradingHaltedIndicator> tradingHaltedIndicatorProvider;

    private Provider<CurveVisibleState> curveVisibleStateProvider;

    private Provider<CurveTradingManager> curveTradingManagerProvider;

    private Provider<CurveTicksState> curveTicksStateProvider;

    private Provider<CurveStockSlider> curveStockSliderProvider;

    private Provider<MiniCurveStockSlider> miniCurveStockSliderProvider;

    private Provider<CurveLegSlidersState> curveLegSlidersStateProvider;

    private Provider<CurveProfitabilityState> curveProfitabilityStateProvider;

    private Provider<BackgroundExecutionService> backgroundExecutionServiceProvider;

    private Provider<QuotePriceRangeState> quotePriceRangeStateProvider;

    /**
     * Curve controller provider read by the tick column, the sliders, the gutters, the
     * profitability zones view, the tick matrix skin and the option trading view.
     */
    private Provider<CurveController> curveControllerProvider;

    private Provider<OptionLegsForExpiration> optionLegsForExpirationProvider;

    private Provider<TableExpirationRangeState> tableExpirationRangeStateProvider;

    /**
     * Starts out as a DelegateFactory placeholder and is filled later in initialize3. Anything
     * holding this field receives the cached ProTableManager only after setDelegate has run.
     */
    private Provider<ProTableManager> proTableManagerProvider;

    /**
     * Typed as the concrete factory rather than Provider, matching what
     * ProTableExpirationOverlayFactory_Impl.create takes. It is built while
     * proTableManagerProvider is still an unset placeholder.
     */
    private ProTableExpirationOverlay_Factory proTableExpirationOverlayProvider;

    /**
     * Given to ProTableManager. This closes the cycle from manager to overlay and back to the
     * manager through the placeholder.
     */
    private Provider<ProTableExpirationOverlayFactory> proTableExpirationOverlayFactoryProvider;

    private Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

    private Provider<DateIndicatorModelAdapter.Earnings> earningsProvider;

    private Provider<DateIndicatorModelAdapter.Dividends> dividendsProvider;

    /**
     * Cached controller read by the mutators panel, the table views, the overlays and the option
     * trading view. It is built only after the ProTableManager placeholder has its delegate.
     */
    private Provider<ProTableController> proTableControllerProvider;

    private Provider<FiftyPercentPopService> fiftyPercentPopServiceProvider;

    /**
     * Cached per AdminConfigImpl and read by the order entry statistics view.
     */
    private Provider<FiftyPercentPopManager> fiftyPercentPopManagerProvider;

    /**
     * One cached instance per AdminConfigImpl, shared by the statistics view and the bracket order
     * entry controller.
     */
    private Provider<TwAmarginationDryRunManager> twAmarginationDryRunManagerProvider;

    /**
     * Precondition: every provider field this method reads but does not assign must already be
     * set, because each create call takes the field's current value, not a live reference to the
     * field. This covers the trackers, loading and pricing states, the controllers, the curve
     * states, both sessions and the outer providers. Lines must keep their order: any field used
     * as an argument is assigned on an earlier line. The only exceptions are the two
     * DelegateFactory placeholders, which are passed around before their delegates are set.
     */
    private void initialize3(final AdminModule adminModuleParam) {
      // Not wrapped in SingleCheck, so every get builds a new OptionLegsForExpiration.
      // ProTableManager receives the provider itself and can ask it for fresh instances.
      this.optionLegsForExpirationProvider = (Provider) OptionLegsForExpiration_Factory.create(structureChangedTrackerProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider);
      // SingleCheck caches the first instance, and later gets return that same object.
      // ProTableManager and ProTableController therefore share one range state.
      this.tableExpirationRangeStateProvider = SingleCheck.provider((Provider) TableExpirationRangeState_Factory.create(orderEntryOptionChainStateProvider, orderEntryLoadingStateProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider));
      // Empty placeholder for the ProTableManager cycle: the expiration overlay needs a
      // ProTableManager provider, and ProTableManager needs the overlay factory. Asking the
      // placeholder for an instance before setDelegate fills it throws IllegalStateException.
      this.proTableManagerProvider = (Provider) new DelegateFactory();
      // Receives the placeholder, not a manager, so building this factory creates no
      // ProTableManager. Overlays made later reach the manager through the delegate once it is
      // set.
      this.proTableExpirationOverlayProvider = ProTableExpirationOverlay_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider, quotePriceRangeStateProvider, proTableManagerProvider);
      // Wraps the overlay constructor factory in the ProTableExpirationOverlayFactory type that
      // ProTableManager takes as a dependency.
      this.proTableExpirationOverlayFactoryProvider = ProTableExpirationOverlayFactory_Impl.create(proTableExpirationOverlayProvider);
      // Has no dependencies and is cached, so the one text bundle factory handed to
      // ProTableManager is reused on every get.
      this.bouleColumnTextBundleFactoryProvider = SingleCheck.provider((Provider) BouleColumnTextBundleFactory_Factory.create());
      // The Earnings and Dividends adapters are each cached. ProTableManager, ProTableController
      // and OptionChainCurveView all receive these same providers, so they read the same two
      // adapter objects.
      this.earningsProvider = SingleCheck.provider((Provider) DateIndicatorModelAdapter_Earnings_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, orderEntryLoadingStateProvider));
      // Built from the same run loop and loading state as the earnings adapter.
      this.dividendsProvider = SingleCheck.provider((Provider) DateIndicatorModelAdapter_Dividends_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, orderEntryLoadingStateProvider));
      // Fills the placeholder. The overlay factory and every later reader of
      // proTableManagerProvider now reach this cached manager. setDelegate may run only once for a
      // given DelegateFactory, and its arguments read the range state, overlay factory and date
      // adapters assigned above.
      DelegateFactory.setDelegate(proTableManagerProvider, SingleCheck.provider((Provider) ProTableManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, unifiedAccountsManagerProvider, orderEntryManagerProvider, optionLegsForExpirationProvider, provideQuoteServiceProvider, quotePriceRangeStateProvider, tableExpirationRangeStateProvider, orderEntryLoadingStateProvider, orderEntryFocusManagerProvider, proTableExpirationOverlayFactoryProvider, bouleColumnTextBundleFactoryProvider, structureChangedTrackerProvider, earningsProvider, dividendsProvider)));
      // Reads proTableManagerProvider after its delegate is set. The controller is made on first
      // get and then reused by the table views and overlays below.
      this.proTableControllerProvider = SingleCheck.provider(ProTableController_Factory.create(proTableManagerProvider, structureChangedTrackerProvider, provideRemoteDesktopPreferencesProvider, quotePriceRangeStateProvider, orderEntryStatisticsStateProvider, orderEntryPreferenceAdapterProvider, earningsProvider, dividendsProvider, tableExpirationRangeStateProvider));
      // Pop service with no dependencies, cached so that only one service backs the manager built
      // next.
      this.fiftyPercentPopServiceProvider = SingleCheck.provider((Provider) FiftyPercentPopService_Factory.create());
      // Combines the pop service with both change trackers, the background execution service, the
      // wrapped futures helper and the pricing state. It is cached so the statistics view always
      // sees one manager.
      this.fiftyPercentPopManagerProvider = SingleCheck.provider((Provider) FiftyPercentPopManager_Factory.create(fiftyPercentPopServiceProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, backgroundExecutionServiceProvider, wrappedProvider, orderEntryPricingStateProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // Cached once and given to both the statistics view and the bracket order entry controller,
      // so they share one dry-run manager.
      this.twAmarginationDryRunManagerProvider = SingleCheck.provider((Provider) TwAmarginationDryRunManager_Factory.create(twAmarginationServiceProvider, provideAppTwSessionProvider, orderEntryManagerProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, orderEntryPricingStateProvider));
      // Both OrderChainService and OrderChainMessageHandler receive this cached provider, so they
      // share one parser instance.
      this.orderChainParserProvider = SingleCheck.provider((Provider) OrderChainParser_Factory.create(provideAppTwSessionProvider));
      this.orderChainServiceProvider = SingleCheck.provider((Provider) OrderChainService_Factory.create(providesVastHttpClientProvider, orderChainParserProvider));
      // Cached handler built from the same parser provider, and later handed to the position group
      // manager.
      this.orderChainMessageHandlerProvider = SingleCheck.provider((Provider) OrderChainMessageHandler_Factory.create(orderChainParserProvider));
      // Left unscoped, so each get builds a new updater. OrderChainsPositionGroupManager receives
      // the provider, not an instance.
      this.orderChainsStatisticsUpdaterProvider = (Provider) OrderChainsStatisticsUpdater_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, provideQuoteServiceProvider, wrappedProvider, provideAppTwSessionProvider, accountStatisticsUpdateManagerProvider);
      // Needs the order chain service, the message handler and the updater from the lines just
      // above, so it must come after all three.
      this.orderChainsPositionGroupManagerProvider = SingleCheck.provider((Provider) OrderChainsPositionGroupManager_Factory.create(provideAppTwSessionProvider, selectedAccountsManagerProvider, orderChainServiceProvider, orderChainMessageHandlerProvider, accountStatisticsUpdateManagerProvider, orderChainsStatisticsUpdaterProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // The profitability chain runs calculator, then state, then manager, each cached. Moving any
      // of these lines above the one it depends on would pass an unassigned field.
      this.orderChainsProfitabilityCalculatorProvider = SingleCheck.provider((Provider) OrderChainsProfitabilityCalculator_Factory.create(profitabilityServiceProvider, popServiceProvider, strategyPlayDetectionServiceProvider, wrappedProvider));
      // The state needs both change trackers, the position group manager and the calculator,
      // together with the order entry manager and the trade session.
      this.orderChainsProfitabilityStateProvider = SingleCheck.provider((Provider) OrderChainsProfitabilityState_Factory.create(structureChangedTrackerProvider, marketChangedTrackerProvider, orderChainsPositionGroupManagerProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider, orderChainsProfitabilityCalculatorProvider, provideAppTwSessionProvider, orderEntryManagerProvider));
      // Cached manager that ties the profitability state to the statistics and loading states.
      this.orderChainsProfitabilityManagerProvider = SingleCheck.provider((Provider) OrderChainsProfitabilityManager_Factory.create(orderEntryStatisticsStateProvider, orderChainsProfitabilityStateProvider, orderEntryLoadingStateProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider));
      // Not cached: each get builds a new statistics view. Every such view shares the cached pop,
      // dry-run and profitability managers.
      this.orderEntryStatisticsViewProvider = OrderEntryStatisticsView_Factory.create(orderEntryStatisticsStateProvider, fiftyPercentPopManagerProvider, orderEntryControllerProvider, twAmarginationDryRunManagerProvider, orderChainsProfitabilityManagerProvider, provideRemoteDesktopPreferencesProvider);
      // The analyze panel receives the statistics view provider, so each panel can get its own
      // view.
      this.orderEntryAnalyzePanelProvider = OrderEntryAnalyzePanel_Factory.create(orderEntryControllerProvider, orderEntryStatisticsViewProvider);
      // Unscoped helper that only BracketOrderEntryManager receives.
      this.stopLimitOrderHelperProvider = (Provider) StopLimitOrderHelper_Factory.create(provideQuoteServiceProvider);
      // Cached bracket manager, read by the confirmation container, the popup and the bracket
      // controller below.
      this.bracketOrderEntryManagerProvider = SingleCheck.provider((Provider) BracketOrderEntryManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, orderEntryManagerProvider, orderEntryPricingStateProvider, structureChangedTrackerProvider, twComplexOrderEntryServiceProvider, wrappedProvider, orderEntryPreferenceHelperProvider, provideAppTwSessionProvider, orderTypesCalculatorProvider, stopLimitOrderHelperProvider));
      // Second cycle placeholder. The confirmation view, order entry view, container and popup
      // below all take a bracket order entry controller provider, while the controller itself
      // takes the popup provider. Nothing may ask it for an instance until setDelegate fills it
      // further down.
      this.bracketOrderEntryControllerProvider = (Provider) new DelegateFactory();
      // Shape views are unscoped, so each get builds a new one. The futures roll view, the option
      // position entry view and the active trader sidebar reuse this provider.
      this.accountShapeViewProvider = AccountShapeView_Factory.create((Provider<TradeSession>) (Provider) provideAppTwSessionProvider);
      // The list cell receives the shape view provider and can build shape views as it needs them.
      this.accountComboBoxListCellProvider = AccountComboBoxListCell_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider, accountShapeViewProvider);
      // The combo box chain runs shape view, then list cell, then combo box. The futures roll view
      // also uses this combo box provider.
      this.accountComboBoxProvider = AccountComboBox_Factory.create((Provider<TradeSession>) (Provider) provideAppTwSessionProvider, selectedAccountsManagerProvider, accountComboBoxListCellProvider);
      // Holds the controller placeholder, so this view can be built before the controller exists.
      this.bracketConfirmationViewProvider = BracketConfirmationView_Factory.create(bracketOrderEntryControllerProvider, accountComboBoxProvider);
      // The container pairs the cached bracket manager with the confirmation view provider.
      this.bracketConfirmationContainerProvider = BracketConfirmationContainer_Factory.create(bracketOrderEntryManagerProvider, bracketConfirmationViewProvider);
      // The order entry view is cached even though its container and confirmation parts are not,
      // so one bracket entry view is reused per AdminConfigImpl.
      this.bracketOrderEntryViewProvider = SingleCheck.provider(BracketOrderEntryView_Factory.create(bracketOrderEntryControllerProvider, bracketConfirmationContainerProvider));
      // Built from the cached entry view and the still-unset controller placeholder.
      this.bracketOrderContainerProvider = BracketOrderContainer_Factory.create(bracketOrderEntryViewProvider, bracketOrderEntryControllerProvider);
      // The popup also reads the outer window dimension manager, as the account selector popup
      // does.
      this.bracketOrderEntryPopupProvider = BracketOrderEntryPopup_Factory.create(bracketOrderContainerProvider, bracketOrderEntryManagerProvider, bracketOrderEntryControllerProvider, DaggerDesktopAppConfig.this.windowDimensionManagerProvider);
      // Closes the bracket cycle. The controller's factory takes the popup provider, which already
      // holds the placeholder this call fills. After this line every earlier reader of
      // bracketOrderEntryControllerProvider resolves to this cached controller.
      DelegateFactory.setDelegate(bracketOrderEntryControllerProvider, SingleCheck.provider(BracketOrderEntryController_Factory.create(bracketOrderEntryManagerProvider, orderEntryControllerProvider, wrappedProvider, bracketOrderEntryPopupProvider, twAmarginationDryRunManagerProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, (Provider<TradeSession>) (Provider) provideAppTwSessionProvider)));
      // The legs summary view combines the order entry controller, the selected security
      // controller, the focus manager and the quote service.
      this.orderLegsSummaryViewProvider = OrderLegsSummaryView_Factory.create(orderEntryControllerProvider, selectedSecurityControllerProvider, orderEntryFocusManagerProvider, provideQuoteServiceProvider);
      // Takes the bracket controller provider, which now has its delegate, alongside the order
      // entry controller and manager.
      this.orderEntryOrderControlsPanelProvider = OrderEntryOrderControlsPanel_Factory.create(orderEntryControllerProvider, bracketOrderEntryControllerProvider, orderEntryManagerProvider);
      this.orderEntryPricingControlsPanelProvider = OrderEntryPricingControlsPanel_Factory.create(orderEntryControllerProvider);
      this.stockOnlyControlsViewProvider = StockOnlyControlsView_Factory.create(orderEntryControllerProvider);
      // The controls panel must follow all four sub-view providers it receives: legs summary,
      // order controls, pricing controls and stock-only controls.
      this.orderEntryControlsPanelProvider = OrderEntryControlsPanel_Factory.create(orderEntryControllerProvider, bracketOrderEntryControllerProvider, orderLegsSummaryViewProvider, orderEntryOrderControlsPanelProvider, orderEntryPricingControlsPanelProvider, stockOnlyControlsViewProvider);
      // Mutators read the ProTableController as well as the order entry controller.
      this.orderEntryMutatorsPanelProvider = OrderEntryMutatorsPanel_Factory.create(orderEntryControllerProvider, proTableControllerProvider);
      // Cached, so the notes view, the footer and the left and right detail views all read one
      // confirmation controller.
      this.orderConfirmationControllerProvider = SingleCheck.provider(OrderConfirmationController_Factory.create(orderEntryControllerProvider, orderEntryPricingStateProvider, provideOrderEntryServiceProvider, (Provider<TradeSession>) (Provider) provideAppTwSessionProvider, wrappedProvider));
      this.orderConfirmationNotesViewProvider = OrderConfirmationNotesView_Factory.create(orderConfirmationControllerProvider);
      this.orderEntryConfirmationPanelFooterProvider = OrderEntryConfirmationPanelFooter_Factory.create(orderConfirmationControllerProvider);
      // The account selector chain runs item view, then popup (which also needs window
      // dimensions), then selector. The selector gets the same item view provider as the popup.
      this.accountItemViewProvider = AccountItemView_Factory.create((Provider<TradeSession>) (Provider) provideAppTwSessionProvider, unifiedAccountsManagerProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider);
      this.accountSelectorPopupProvider = AccountSelectorPopup_Factory.create((Provider<TradeSession>) (Provider) provideAppTwSessionProvider, unifiedAccountsControllerProvider, DaggerDesktopAppConfig.this.windowDimensionManagerProvider, accountItemViewProvider);
      // Combines both account managers with the popup and the item view provider built just above.
      this.orderConfirmationAccountSelectorProvider = OrderConfirmationAccountSelector_Factory.create(selectedAccountsManagerProvider, unifiedAccountsManagerProvider, accountSelectorPopupProvider, accountItemViewProvider);
      // The header places the account selector next to order entry controller data.
      this.orderEntryConfirmationPanelHeaderProvider = OrderEntryConfirmationPanelHeader_Factory.create(orderEntryControllerProvider, orderConfirmationAccountSelectorProvider);
      this.orderEntryConfirmationLeftDetailProvider = OrderEntryConfirmationLeftDetail_Factory.create(orderConfirmationControllerProvider);
      this.orderEntryConfirmationRightDetailProvider = OrderEntryConfirmationRightDetail_Factory.create(orderConfirmationControllerProvider);
      // The detail panel is made from the left and right detail providers, both of which read the
      // cached confirmation controller.
      this.orderEntryConfirmationPanelDetailProvider = OrderEntryConfirmationPanelDetail_Factory.create(orderEntryConfirmationLeftDetailProvider, orderEntryConfirmationRightDetailProvider);
      // Must come after the notes, footer, header and detail providers it receives.
      this.orderEntryConfirmationPanelProvider = OrderEntryConfirmationPanel_Factory.create(orderConfirmationNotesViewProvider, orderEntryConfirmationPanelFooterProvider, orderEntryConfirmationPanelHeaderProvider, orderEntryConfirmationPanelDetailProvider);
      // The trade panel footer combines the analyze, controls, mutators and confirmation panels
      // assembled above, so it must follow all four.
      this.tradePanelFooterProvider = TradePanelFooter_Factory.create(orderEntryControllerProvider, orderEntryAnalyzePanelProvider, orderEntryControlsPanelProvider, orderEntryMutatorsPanelProvider, orderEntryConfirmationPanelProvider);
      // The top and bottom date indicator helpers are each cached, and both read the same curve
      // visible state.
      this.curveTopProvider = SingleCheck.provider(DateIndicatorViewHelper_CurveTop_Factory.create(curveVisibleStateProvider));
      this.curveBottomProvider = SingleCheck.provider(DateIndicatorViewHelper_CurveBottom_Factory.create(curveVisibleStateProvider));
      // Tick columns are unscoped. The cell factory receives the column provider rather than a
      // single column.
      this.tickColumnProvider = TickColumn_Factory.create(curveControllerProvider);
      this.tickColumnCellProvider = TickColumnCell_Factory.create(tickColumnProvider);
      // Cached with no dependencies. The tick matrix skin, both table position entry views and the
      // manage-position menu factory share one selected-positions manager.
      this.selectedPositionsManagerProvider = SingleCheck.provider((Provider) SelectedPositionsManager_Factory.create());
      // Cached handler built from the order entry and bracket controllers; it is the only element
      // of the set built next.
      this.desktopManagePositionActionHandlerProvider = SingleCheck.provider(DesktopManagePositionActionHandler_Factory.create(orderEntryControllerProvider, bracketOrderEntryControllerProvider));
      // builder(1, 0) sizes the builder for one individual provider and no collection providers.
      // The resulting set holds exactly one handler, the cached desktop handler above.
      this.setOfManagePositionActionHandlerProvider = (Provider) SetFactory.builder(1, 0).addProvider(desktopManagePositionActionHandlerProvider).build();
      // Unscoped, so every get builds a new FuturesRollEntryManager. Both the manage-position menu
      // factory and the futures roll view receive the provider.
      this.futuresRollEntryManagerProvider = (Provider) FuturesRollEntryManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, provideAppTwSessionProvider, provideQuoteServiceProvider, wrappedProvider, provideOrderEntryServiceProvider);
      // Cached menu factory combining selected security and positions, the handler set, the leg
      // helper, the permutator and the futures roll manager provider.
      this.managePositionActionMenuFactoryProvider = SingleCheck.provider((Provider) ManagePositionActionMenuFactory_Factory.create(selectedSecurityManagerProvider, selectedPositionsManagerProvider, setOfManagePositionActionHandlerProvider, orderEntryLegHelperProvider, orderEntryPermutatorProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, futuresRollEntryManagerProvider));
      this.futuresRollViewProvider = FuturesRollView_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider, futuresRollEntryManagerProvider, accountComboBoxProvider, accountShapeViewProvider);
      this.futuresRollMenuItemProvider = FuturesRollMenuItem_Factory.create(futuresRollViewProvider);
      this.positionActionsAnalysisMenuItemProvider = PositionActionsAnalysisMenuItem_Factory.create(orderEntryControllerProvider);
      // The context menu combines the manage-position menu factory, the futures roll item and the
      // analysis item. The tick matrix skin and both table position entry views reuse this
      // provider.
      this.positionActionsContextMenuProvider = PositionActionsContextMenu_Factory.create(managePositionActionMenuFactoryProvider, futuresRollMenuItemProvider, positionActionsAnalysisMenuItemProvider);
      // Each slider or shape factory is paired with its _Factory_Impl wrapper on the next line.
      // factoryProvider2 through factoryProvider6 are the wrappers that TickMatrixViewSkin
      // receives.
      this.optionSliderProvider = OptionSlider_Factory.create(curveControllerProvider, provideQuoteServiceProvider);
      this.factoryProvider2 = OptionSlider_Factory_Impl.create(optionSliderProvider);
      // The stock slider reads the full-size curve stock slider state, and the mini slider below
      // reads the mini one.
      this.stockSliderProvider = StockSlider_Factory.create(curveControllerProvider, curveStockSliderProvider);
      this.factoryProvider3 = StockSlider_Factory_Impl.create(stockSliderProvider);
      this.stockMiniSliderProvider = StockMiniSlider_Factory.create(curveControllerProvider, miniCurveStockSliderProvider);
      this.factoryProvider4 = StockMiniSlider_Factory_Impl.create(stockMiniSliderProvider);
      // Unscoped canvas helper reading the ticks, visible and distribution curve states.
      this.curveDistributionCanvasHelperProvider = (Provider) CurveDistributionCanvasHelper_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, curveTicksStateProvider, curveVisibleStateProvider, curveDistributionStateProvider);
      // The distribution curve pairs the canvas helper provider with the analysis manager.
      this.distributionCurveProvider = DistributionCurve_Factory.create(curveDistributionCanvasHelperProvider, analysisManagerProvider);
      this.factoryProvider5 = DistributionCurve_Factory_Impl.create(distributionCurveProvider);
      // The zones view reads the curve profitability state through the curve controller provider.
      this.curveProfitabilityZonesViewProvider = CurveProfitabilityZonesView_Factory.create(curveControllerProvider, curveProfitabilityStateProvider);
      this.factoryProvider6 = CurveProfitabilityZonesView_Factory_Impl.create(curveProfitabilityZonesViewProvider);
      // Must follow all five wrappers, the position actions context menu and the
      // selected-positions manager, because it receives factoryProvider2 through factoryProvider6
      // as arguments.
      this.tickMatrixViewSkinProvider = TickMatrixViewSkin_Factory.create(curveControllerProvider, wrappedProvider, positionActionsContextMenuProvider, selectedPositionsManagerProvider, curveLegSlidersStateProvider, factoryProvider2, factoryProvider3, factoryProvider4, factoryProvider5, factoryProvider6);
      // factoryProvider7 wraps the skin so that TickMatrixView receives a factory rather than a
      // skin instance.
      this.factoryProvider7 = TickMatrixViewSkin_Factory_Impl.create(tickMatrixViewSkinProvider);
      // The tick matrix view also takes the tick column cell provider and the ticks and visible
      // curve states.
      this.tickMatrixViewProvider = TickMatrixView_Factory.create(orderEntryControllerProvider, orderEntryFocusManagerProvider, tickColumnCellProvider, factoryProvider7, curveTicksStateProvider, curveVisibleStateProvider);
      // The left and right gutters take the same curve controller and focus manager providers.
      this.leftGutterProvider = LeftGutter_Factory.create(curveControllerProvider, orderEntryFocusManagerProvider);
      this.rightGutterProvider = RightGutter_Factory.create(curveControllerProvider, orderEntryFocusManagerProvider);
      // The curve view gathers the date helpers, the earnings and dividends adapters, the tick
      // matrix and both gutters, so all of them must be assigned above it.
      this.optionChainCurveViewProvider = OptionChainCurveView_Factory.create(orderEntryControllerProvider, curveControllerProvider, curveTopProvider, curveBottomProvider, earningsProvider, dividendsProvider, tickMatrixViewProvider, leftGutterProvider, rightGutterProvider, curveTradingManagerProvider);
      // The add-leg quote cell is the one table piece that reads the outer event bus provider.
      this.proTableAddLegQuoteCellProvider = ProTableAddLegQuoteCell_Factory.create(orderEntryManagerProvider, provideQuoteServiceProvider, structureChangedTrackerProvider, selectedSecurityControllerProvider, DaggerDesktopAppConfig.this.desktopEventBusProvider);
      // Cached column factory holding proTableManagerProvider, which by now is backed by the
      // cached manager.
      this.proTableColumnFactoryProvider = SingleCheck.provider(ProTableColumnFactory_Factory.create(proTableManagerProvider, provideQuoteServiceProvider, proTableAddLegQuoteCellProvider));
      // The option position entry view needs both unified account providers, the context menu, the
      // shape view and the selected positions.
      this.tableOptionPositionEntryViewProvider = TableOptionPositionEntryView_Factory.create(unifiedAccountsControllerProvider, unifiedAccountsManagerProvider, positionActionsContextMenuProvider, accountShapeViewProvider, selectedPositionsManagerProvider);
      this.tableStockPositionEntryViewProvider = TableStockPositionEntryView_Factory.create(positionActionsContextMenuProvider, selectedPositionsManagerProvider);
      // Each option leg view reads the ProTableController, the order entry controller and manager,
      // and the leg selection tracker.
      this.optionLegViewProvider = OptionLegView_Factory.create(proTableControllerProvider, orderEntryControllerProvider, orderEntryManagerProvider, orderEntryLegSelectionTrackerProvider);
      // The quote price range overlay factory is wrapped on the next line and then handed to the
      // option expiration overlay.
      this.quotePriceRangeOverlayProvider = QuotePriceRangeOverlay_Factory.create(proTableControllerProvider, quotePriceRangeStateProvider, marketChangedTrackerProvider);
      this.quotePriceRangeOverlayFactoryProvider = QuotePriceRangeOverlayFactory_Impl.create(quotePriceRangeOverlayProvider);
      // The expiration overlay takes both position entry views, the leg view and the wrapped quote
      // range factory, so it follows all of them.
      this.optionExpirationOverlayProvider = OptionExpirationOverlay_Factory.create(proTableControllerProvider, orderEntryManagerProvider, tableOptionPositionEntryViewProvider, tableStockPositionEntryViewProvider, marketChangedTrackerProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider, structureChangedTrackerProvider, optionLegViewProvider, quotePriceRangeOverlayFactoryProvider);
      this.optionExpirationOverlayFactoryProvider = OptionExpirationOverlayFactory_Impl.create(optionExpirationOverlayProvider);
      // The table view combines the column factory with the wrapped expiration overlay factory and
      // the remote desktop preferences.
      this.optionChainTableViewProvider = OptionChainTableView_Factory.create(proTableControllerProvider, selectedSecurityManagerProvider, orderEntryFocusManagerProvider, provideRemoteDesktopPreferencesProvider, proTableColumnFactoryProvider, optionExpirationOverlayFactoryProvider);
      // The visualizer joins the curve view and the table view behind the order entry controller.
      this.optionChainVisualizerProvider = OptionChainVisualizer_Factory.create(orderEntryControllerProvider, optionChainCurveViewProvider, optionChainTableViewProvider);
      // Reads the outer event bus provider.
      this.cryptoWarningOverlayProvider = CryptoWarningOverlay_Factory.create(DaggerDesktopAppConfig.this.desktopEventBusProvider);
      // Top of the option trading chain. It needs the footer, the visualizer and the crypto
      // overlay, so it comes after all of them.
      this.optionTradingViewProvider = OptionTradingView_Factory.create(proTableControllerProvider, orderEntryControllerProvider, curveControllerProvider, tradePanelFooterProvider, optionChainVisualizerProvider, cryptoWarningOverlayProvider);
      // This halted-aware symbol view is unscoped and is given only to the active trader table.
      this.withHaltedProvider = FuturesContractSymbolView_WithHalted_Factory.create(tradingHaltedIndicatorProvider);
      // All active trader pieces share one activeTraderControllerProvider.
      this.activeTraderTableViewProvider = ActiveTraderTableView_Factory.create(activeTraderControllerProvider, withHaltedProvider);
      // The sidebar reuses the account shape view provider built for the account combo box.
      this.activeTraderInfoSidebarProvider = ActiveTraderInfoSidebar_Factory.create(activeTraderControllerProvider, accountShapeViewProvider);
      // The visualizer container also reads the unified accounts controller and the outer app
      // session.
      this.activeTraderVisualizerContainerProvider = ActiveTraderVisualizerContainer_Factory.create(activeTraderControllerProvider, unifiedAccountsControllerProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider);
    }
  }
}
