package com.cylania.desktop.config;
import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.control.position.DesktopManagePositionActionHandler_Factory;
import com.cylania.desktop.control.position.PositionActionsContextMenu_Factory;
import com.cylania.desktop.control.position.positiongroups.CreateCustomPositionGroupContainer_Factory;
import com.cylania.desktop.control.position.positiongroups.CreateCustomPositionGroupMenuItem_Factory;
import com.cylania.desktop.manager.SelectedSecurityController;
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
import com.cylania.desktop.trade.confirmation.OrderEntryTransactionCostDetail_Factory;
import com.cylania.desktop.trade.confirmation.control.AccountItemView_Factory;
import com.cylania.desktop.trade.confirmation.control.AccountSelectorPopup_Factory;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;
import com.cylania.desktop.trade.control.OrderLegActionsContextMenu_Factory;
import com.cylania.desktop.trade.control.OrderLegsSummaryView_Factory;
import com.cylania.desktop.trade.control.StockOnlyControlsView_Factory;
import com.cylania.desktop.trade.costinfo.OrderEntryTransactionCostInfoPane_Factory;
import com.cylania.desktop.trade.costinfo.OrderEntryTransactionCostInfoPopup_Factory;
import com.cylania.desktop.trade.curve.CurveController_Factory;
import com.cylania.desktop.trade.curve.CurveScrollHelper_Factory;
import com.cylania.desktop.trade.curve.TickMatrixViewSkin_Factory;
import com.cylania.desktop.trade.curve.TickMatrixViewSkin_Factory_Impl;
import com.cylania.desktop.trade.curve.TickMatrixView_Factory;
import com.cylania.desktop.trade.curve.control.CurveProfitabilityZonesView_Factory;
import com.cylania.desktop.trade.curve.control.CurveProfitabilityZonesView_Factory_Impl;
import com.cylania.desktop.trade.curve.control.InTheMoneyText_Factory;
import com.cylania.desktop.trade.curve.control.OptionSlider_Factory;
import com.cylania.desktop.trade.curve.control.OptionSlider_Factory_Impl;
import com.cylania.desktop.trade.curve.control.StockMiniSlider_Factory;
import com.cylania.desktop.trade.curve.control.StockMiniSlider_Factory_Impl;
import com.cylania.desktop.trade.curve.control.StockSlider_Factory;
import com.cylania.desktop.trade.curve.control.StockSlider_Factory_Impl;
import com.cylania.desktop.trade.curve.control.TickColumnCell_Factory;
import com.cylania.desktop.trade.curve.control.TickColumn_Factory;
import com.cylania.desktop.trade.curve.manager.CurveHoverHighlightManager_Factory;
import com.cylania.desktop.trade.curve.manager.CurveOffscreenIndicatorsManager_Factory;
import com.cylania.desktop.trade.curve.shape.DistributionCurve_Factory;
import com.cylania.desktop.trade.curve.shape.DistributionCurve_Factory_Impl;
import com.cylania.desktop.trade.panel.OrderEntryAnalyzePanel_Factory;
import com.cylania.desktop.trade.panel.OrderEntryOrderControlsPanel_Factory;
import com.cylania.desktop.trade.panel.OrderEntryPricingControlsPanel_Factory;
import com.cylania.desktop.trade.panel.OrderEntryStatisticsView_Factory;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.fiftypercentpop.BackgroundExecutionFiftyPercentPopCalculator_Factory;
import com.cylania.fiftypercentpop.FiftyPercentPopManager_Factory;
import com.cylania.fiftypercentpop.LocalFiftyPercentPopCalculator_Factory;
import com.cylania.permission.EquitiesOvernightTradingSessionsManager;
import com.cylania.permission.FeatureFlagManager;
import com.cylania.permission.OptionsTradingSessionsManager;
import com.cylania.pop.PopService;
import com.cylania.profitability.ProfitabilityService;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.service.QuoteService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.tw.amargination.TwAmarginationDryRunManager;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.orderchain.OrderChainService_Factory;
import com.cylania.tw.orderchain.parser.OrderChainParser;
import com.cylania.tw.service.TwBondDetailsService_Factory;
import com.cylania.tw.service.TwFixedIncomeInstrumentsService_Factory;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.tw.service.TwPositionGroupService_Factory;
import com.cylania.tw.service.TwSettlementPricesService_Factory;
import com.cylania.tw.streamer.OrderChainMessageHandler;
import com.cylania.tw.util.TwPaginationHelper;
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
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.util.BackgroundExecutionService_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;
import java.util.function.Supplier;

import javax.inject.Provider;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
import tasty.desktop.trade.advanced.conditional.ConditionalOrderEntryController;
import tasty.desktop.trade.futuresroll.FuturesRollMenuItem_Factory;
import tasty.desktop.trade.futuresroll.FuturesRollView_Factory;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.orderchains.OrderChainsPositionGroupManager_Factory;
import tasty.ui.orderchains.OrderChainsStatisticsUpdater_Factory;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityCalculator_Factory;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityManager_Factory;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityState_Factory;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.orderentry.complex.AdvancedOrderState;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.curve.CurveCellQuoteRenderer;
import tasty.ui.orderentry.curve.CurveDistributionCanvasHelper_Factory;
import tasty.ui.orderentry.curve.CurveDistributionState;
import tasty.ui.orderentry.curve.CurveFlagsState;
import tasty.ui.orderentry.curve.CurveGutterState_Factory;
import tasty.ui.orderentry.curve.CurveIndicatorsState;
import tasty.ui.orderentry.curve.CurveLastPriceTickerState_Factory;
import tasty.ui.orderentry.curve.CurveLegSlidersState;
import tasty.ui.orderentry.curve.CurveProfitabilityState;
import tasty.ui.orderentry.curve.CurveQuotePriceRangeState;
import tasty.ui.orderentry.curve.CurveStockSlider;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.CurveTradingManager;
import tasty.ui.orderentry.curve.CurveTradingManager_Factory;
import tasty.ui.orderentry.curve.CurveVisibleState;
import tasty.ui.orderentry.curve.MiniCurveStockSlider;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisColumnHelper_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisCursorState_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisGraphicsState_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisOptionExpiredHelper_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisOrderLegEntryFactory_Impl;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisOrderLegEntry_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisPaginatedColumnsManager_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisScaleYUpdater_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisSecurityEntriesState_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisStatistics_Factory;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager_Factory;
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager_Factory;
import tasty.ui.position.CustomPositionGroupManager_Factory;
import tasty.ui.position.ManagePositionActionMenuFactory_Factory;
import tasty.ui.position.PositionManager_Factory;
import tasty.ui.position.PositionPaginatedColumnsManager_Factory;
import tasty.ui.position.PositionTableCategoryRowManagerFactory_Impl;
import tasty.ui.position.PositionTableCategoryRowManager_Factory;
import tasty.ui.position.PositionTableRowManagerFactory_Impl;
import tasty.ui.position.PositionTableRowManager_Factory;
import tasty.ui.position.PositionTableSorterCategoryGroupsFactory_Impl;
import tasty.ui.position.PositionTableSorterCategoryGroups_Factory;
import tasty.ui.position.PositionTableSorterCustomPositionGroups_Factory;
import tasty.ui.position.PositionTableSorterOrderChains_Factory;
import tasty.ui.position.PositionTableState_Factory;
import tasty.ui.position.SelectedPositionsManager_Factory;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

@DaggerGenerated
public final class DaggerDesktopAppConfig {

  private static final class TwConfigImpl implements TwConfig {
    private final DesktopAppConfigImpl desktopAppConfigImpl;

    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

    private Provider<TwHttpClient> twHttpClientProvider;

    private Provider<TwHttpClient> providesVastHttpClientProvider;

    private Provider<QuoteService> bindsQuoteServiceProvider;

    private Provider<JsonBuilderFactoryImpl> jsonBuilderFactoryImplProvider;

    private Provider<CurveAnalysisState> curveAnalysisStateProvider;

    private Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

    private Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

    private Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

    private Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

    private Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

    private Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider;

    private Provider<UnderlyingPositionEntriesMapManager> provideUnderlyingPositionEntriesMapManagerProvider;

    private Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

    private Provider<OrderChainParser> orderChainParserProvider;

    private Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider;

    private Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

    private Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

    private Provider<MarketChangedTracker> marketChangedTrackerProvider;

    private Provider<StructureChangedTracker> structureChangedTrackerProvider;

    private Provider<FeatureFlagManager> featureFlagManagerProvider;

    private Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider;

    private Provider<EquitiesOvernightTradingSessionsManager> equitiesOvernightTradingSessionsManagerProvider;

    private Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

    private Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

    private Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider;

    private Provider<OrderEntryService> provideOrderEntryServiceProvider;

    private Provider<OrderEntryManager> orderEntryManagerProvider;

    private Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider;

    private Provider<ProfitabilityService> profitabilityServiceProvider;

    private Provider<PopService> popServiceProvider;

    private Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider;

    private Provider<OrderEntryPermutator> orderEntryPermutatorProvider;

    private Provider<Supplier<RemoteDesktopPreferences>> provideRemoteDesktopPreferencesProvider;

    private Provider<AdvancedOrderState> advancedOrderStateProvider;

    private Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

    private Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

    private Provider<AccountShapeView> accountShapeViewProvider;

    private Provider<AccountComboBox> accountComboBoxProvider;

    private Provider<ConfirmationNotesPane> confirmationNotesPaneProvider;

    private Provider<OrderEntryController> orderEntryControllerProvider;

    private Provider<TwAmarginationDryRunManager> twAmarginationDryRunManagerProvider;

    private Provider<ConditionalOrderEntryController> conditionalOrderEntryControllerProvider;

    private Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider;

    private Provider<TwPaginationHelper> twPaginationHelperProvider;

    private Provider<TwInstrumentsService> twInstrumentsServiceProvider;

    private Provider<SelectedSecurityController> selectedSecurityControllerProvider;

    private Provider<ProTableController> proTableControllerProvider;

    private Provider<CurveDistributionState> curveDistributionStateProvider;

    private Provider<CurveVisibleState> curveVisibleStateProvider;

    private Provider<CurveTradingManager> curveTradingManagerProvider;

    private Provider<CurveTicksState> curveTicksStateProvider;

    private Provider<CurveCellQuoteRenderer> curveCellQuoteRendererProvider;

    private Provider<CurveFlagsState> curveFlagsStateProvider;

    private Provider<CurveQuotePriceRangeState> curveQuotePriceRangeStateProvider;

    private Provider<CurveStockSlider> curveStockSliderProvider;

    private Provider<MiniCurveStockSlider> miniCurveStockSliderProvider;

    private Provider<CurveLegSlidersState> curveLegSlidersStateProvider;

    private Provider<CurveProfitabilityState> curveProfitabilityStateProvider;

    private Provider<CurveIndicatorsState> curveIndicatorsStateProvider;

    private void initialize4() {
      this.curveLastPriceTickerStateProvider = SingleCheck.provider((Provider) CurveLastPriceTickerState_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, orderEntryLoadingStateProvider, curveTicksStateProvider, curveVisibleStateProvider, curveAnalysisStateProvider));
      this.curveGutterStateProvider = SingleCheck.provider((Provider) CurveGutterState_Factory.create(orderEntryLoadingStateProvider, curveFlagsStateProvider, desktopAppConfigImpl.provideRunLoopProvider, curveTicksStateProvider, curveVisibleStateProvider, curveLegSlidersStateProvider, curveStockSliderProvider, structureChangedTrackerProvider, curveLastPriceTickerStateProvider));
      DelegateFactory.setDelegate(curveTradingManagerProvider, SingleCheck.provider((Provider) CurveTradingManager_Factory.create(orderEntryManagerProvider, curveVisibleStateProvider, curveTicksStateProvider, curveCellQuoteRendererProvider, curveFlagsStateProvider, curveQuotePriceRangeStateProvider, curveLegSlidersStateProvider, curveProfitabilityStateProvider, curveDistributionStateProvider, curveIndicatorsStateProvider, curveGutterStateProvider, curveLastPriceTickerStateProvider)));
      this.curveScrollHelperProvider = SingleCheck.provider(CurveScrollHelper_Factory.create());
      this.curveHoverHighlightManagerProvider = CurveHoverHighlightManager_Factory.create(curveVisibleStateProvider, curveDistributionStateProvider);
      this.backgroundExecutionServiceProvider = SingleCheck.provider((Provider) BackgroundExecutionService_Factory.create(desktopAppConfigImpl.provideBackgroundExecutorServiceProvider, desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.bindErrorListenerProvider));
      this.curveOffscreenIndicatorsManagerProvider = SingleCheck.provider(CurveOffscreenIndicatorsManager_Factory.create(orderEntryControllerProvider, curveScrollHelperProvider, backgroundExecutionServiceProvider));
      this.curveAnalysisOrderLegEntryProvider = CurveAnalysisOrderLegEntry_Factory.create(unifiedAccountsManagerProvider, marketChangedTrackerProvider);
      this.curveAnalysisOrderLegEntryFactoryProvider = CurveAnalysisOrderLegEntryFactory_Impl.create(curveAnalysisOrderLegEntryProvider);
      this.curveAnalysisSecurityEntriesStateProvider = SingleCheck.provider((Provider) CurveAnalysisSecurityEntriesState_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveAnalysisStateProvider, unifiedAccountsManagerProvider, orderEntryManagerProvider, structureChangedTrackerProvider, curveAnalysisOrderLegEntryFactoryProvider));
      this.orderChainServiceProvider = SingleCheck.provider((Provider) OrderChainService_Factory.create(providesVastHttpClientProvider, orderChainParserProvider, twPaginationHelperProvider, provideDesktopTwSessionProvider));
      this.orderChainsStatisticsUpdaterProvider = (Provider) OrderChainsStatisticsUpdater_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, bindsQuoteServiceProvider, provideDesktopTwSessionProvider, accountStatisticsUpdateManagerProvider);
      this.orderChainsPositionGroupManagerProvider = SingleCheck.provider((Provider) OrderChainsPositionGroupManager_Factory.create(provideDesktopTwSessionProvider, selectedAccountsManagerProvider, orderChainServiceProvider, orderChainMessageHandlerProvider, accountStatisticsUpdateManagerProvider, orderChainsStatisticsUpdaterProvider, desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.orderChainsProfitabilityCalculatorProvider = SingleCheck.provider((Provider) OrderChainsProfitabilityCalculator_Factory.create(profitabilityServiceProvider, popServiceProvider, strategyPlayDetectionServiceProvider));
      this.orderChainsProfitabilityStateProvider = SingleCheck.provider((Provider) OrderChainsProfitabilityState_Factory.create(structureChangedTrackerProvider, marketChangedTrackerProvider, orderChainsPositionGroupManagerProvider, desktopAppConfigImpl.provideRunLoopProvider, orderChainsProfitabilityCalculatorProvider, provideDesktopTwSessionProvider, orderEntryManagerProvider));
      this.orderChainsProfitabilityManagerProvider = SingleCheck.provider((Provider) OrderChainsProfitabilityManager_Factory.create(orderEntryStatisticsStateProvider, orderChainsProfitabilityStateProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.curveAnalysisStatisticsProvider = SingleCheck.provider((Provider) CurveAnalysisStatistics_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveDistributionStateProvider, marketChangedTrackerProvider, structureChangedTrackerProvider, curveAnalysisSecurityEntriesStateProvider, curveAnalysisStateProvider, orderEntryLoadingStateProvider, orderChainsProfitabilityManagerProvider));
      this.curveAnalysisGraphicsStateProvider = SingleCheck.provider((Provider) CurveAnalysisGraphicsState_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveAnalysisStateProvider, curveAnalysisSecurityEntriesStateProvider, curveAnalysisStatisticsProvider, curveTicksStateProvider, curveGutterStateProvider, curveDistributionStateProvider, curveVisibleStateProvider));
      this.inTheMoneyTextProvider = InTheMoneyText_Factory.create(curveAnalysisStateProvider, marketChangedTrackerProvider);
      this.curveControllerProvider = SingleCheck.provider(CurveController_Factory.create(curveTradingManagerProvider, curveScrollHelperProvider, orderEntryControllerProvider, orderEntryLoadingStateProvider, curveDistributionStateProvider, curveTicksStateProvider, curveVisibleStateProvider, curveHoverHighlightManagerProvider, curveOffscreenIndicatorsManagerProvider, curveQuotePriceRangeStateProvider, backgroundExecutionServiceProvider, curveAnalysisStateProvider, curveAnalysisGraphicsStateProvider, inTheMoneyTextProvider));
      this.localFiftyPercentPopCalculatorProvider = SingleCheck.provider((Provider) LocalFiftyPercentPopCalculator_Factory.create());
      this.backgroundExecutionFiftyPercentPopCalculatorProvider = SingleCheck.provider((Provider) BackgroundExecutionFiftyPercentPopCalculator_Factory.create(backgroundExecutionServiceProvider, localFiftyPercentPopCalculatorProvider));
      this.fiftyPercentPopManagerProvider = SingleCheck.provider((Provider) FiftyPercentPopManager_Factory.create(backgroundExecutionFiftyPercentPopCalculatorProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, orderEntryPricingStateProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.orderEntryStatisticsViewProvider = OrderEntryStatisticsView_Factory.create(orderEntryStatisticsStateProvider, fiftyPercentPopManagerProvider, orderEntryControllerProvider, twAmarginationDryRunManagerProvider, orderChainsProfitabilityManagerProvider, provideRemoteDesktopPreferencesProvider);
      this.orderEntryAnalyzePanelProvider = OrderEntryAnalyzePanel_Factory.create(orderEntryControllerProvider, orderEntryStatisticsViewProvider);
      this.orderLegsSummaryViewProvider = OrderLegsSummaryView_Factory.create(orderEntryControllerProvider, selectedSecurityControllerProvider, orderEntryFocusManagerProvider, bindsQuoteServiceProvider);
      this.orderEntryOrderControlsPanelProvider = OrderEntryOrderControlsPanel_Factory.create(orderEntryControllerProvider, bracketOrderEntryControllerProvider, conditionalOrderEntryControllerProvider, orderEntryManagerProvider, equitiesOvernightTradingSessionsManagerProvider, optionsTradingSessionsManagerProvider, featureFlagManagerProvider, desktopAppConfigImpl.provideRunLoopProvider);
      this.orderEntryPricingControlsPanelProvider = OrderEntryPricingControlsPanel_Factory.create(orderEntryControllerProvider);
      this.stockOnlyControlsViewProvider = StockOnlyControlsView_Factory.create(orderEntryControllerProvider);
      this.orderEntryControlsPanelProvider = OrderEntryControlsPanel_Factory.create(orderEntryControllerProvider, bracketOrderEntryControllerProvider, orderLegsSummaryViewProvider, orderEntryOrderControlsPanelProvider, orderEntryPricingControlsPanelProvider, stockOnlyControlsViewProvider);
      this.orderEntryMutatorsPanelProvider = OrderEntryMutatorsPanel_Factory.create(orderEntryControllerProvider, proTableControllerProvider, bracketOrderEntryControllerProvider, bracketOrderEntryManagerProvider, advancedOrderStateProvider, conditionalOrderEntryControllerProvider);
      this.orderConfirmationControllerProvider = SingleCheck.provider(OrderConfirmationController_Factory.create(orderEntryControllerProvider, orderEntryPricingStateProvider, provideOrderEntryServiceProvider, (Provider<TradeSession>) (Provider) provideDesktopTwSessionProvider));
      this.orderConfirmationNotesViewProvider = OrderConfirmationNotesView_Factory.create(orderConfirmationControllerProvider, confirmationNotesPaneProvider);
      this.orderEntryConfirmationPanelFooterProvider = OrderEntryConfirmationPanelFooter_Factory.create(orderConfirmationControllerProvider);
      this.accountItemViewProvider = AccountItemView_Factory.create((Provider<TradeSession>) (Provider) provideDesktopTwSessionProvider, unifiedAccountsManagerProvider, desktopAppConfigImpl.provideAppSessionProvider);
      this.accountSelectorPopupProvider = AccountSelectorPopup_Factory.create((Provider<TradeSession>) (Provider) provideDesktopTwSessionProvider, unifiedAccountsManagerProvider, desktopAppConfigImpl.windowDimensionManagerProvider, accountItemViewProvider);
      this.orderConfirmationAccountSelectorProvider = OrderConfirmationAccountSelector_Factory.create(selectedAccountsManagerProvider, unifiedAccountsManagerProvider, accountSelectorPopupProvider, accountItemViewProvider);
      this.orderEntryConfirmationPanelHeaderProvider = OrderEntryConfirmationPanelHeader_Factory.create(orderEntryControllerProvider, orderConfirmationAccountSelectorProvider);
      this.orderEntryConfirmationLeftDetailProvider = OrderEntryConfirmationLeftDetail_Factory.create(orderConfirmationControllerProvider);
      this.orderEntryNbboDetailsProvider = OrderEntryNbboDetails_Factory.create(orderConfirmationControllerProvider);
      this.orderEntryTransactionCostInfoPaneProvider = OrderEntryTransactionCostInfoPane_Factory.create(orderConfirmationControllerProvider);
      this.orderEntryTransactionCostInfoPopupProvider = OrderEntryTransactionCostInfoPopup_Factory.create(orderEntryTransactionCostInfoPaneProvider);
      this.orderEntryTransactionCostDetailProvider = OrderEntryTransactionCostDetail_Factory.create(orderConfirmationControllerProvider, orderEntryTransactionCostInfoPopupProvider);
      this.orderEntryConfirmationRightDetailProvider = OrderEntryConfirmationRightDetail_Factory.create(orderConfirmationControllerProvider, orderEntryNbboDetailsProvider, orderEntryTransactionCostDetailProvider, optionsTradingSessionsManagerProvider);
      this.orderEntryConfirmationPanelDetailProvider = OrderEntryConfirmationPanelDetail_Factory.create(orderEntryConfirmationLeftDetailProvider, orderEntryConfirmationRightDetailProvider);
      this.orderEntryConfirmationPanelProvider = OrderEntryConfirmationPanel_Factory.create(orderConfirmationNotesViewProvider, orderEntryConfirmationPanelFooterProvider, orderEntryConfirmationPanelHeaderProvider, orderEntryConfirmationPanelDetailProvider);
      this.tradePanelFooterProvider = TradePanelFooter_Factory.create(orderEntryControllerProvider, orderEntryAnalyzePanelProvider, orderEntryControlsPanelProvider, orderEntryMutatorsPanelProvider, orderEntryConfirmationPanelProvider);
      this.curveTopProvider = SingleCheck.provider(DateIndicatorViewHelper_CurveTop_Factory.create(curveVisibleStateProvider));
      this.curveBottomProvider = SingleCheck.provider(DateIndicatorViewHelper_CurveBottom_Factory.create(curveVisibleStateProvider));
      this.curveAnalysisScaleYUpdaterProvider = SingleCheck.provider((Provider) CurveAnalysisScaleYUpdater_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, orderEntryLoadingStateProvider, curveAnalysisStateProvider, curveAnalysisGraphicsStateProvider, curveAnalysisSecurityEntriesStateProvider));
      this.curveAnalysisOptionExpiredHelperProvider = (Provider) CurveAnalysisOptionExpiredHelper_Factory.create(curveAnalysisStateProvider, desktopAppConfigImpl.provideRunLoopProvider);
      this.selectedPositionsManagerProvider = SingleCheck.provider((Provider) SelectedPositionsManager_Factory.create(strategyPlayDetectionServiceProvider));
      this.curveAnalysisPaginatedColumnsManagerProvider = SingleCheck.provider((Provider) CurveAnalysisPaginatedColumnsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider));
      this.curveAnalysisManagerProvider = SingleCheck.provider((Provider) CurveAnalysisManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveDistributionStateProvider, orderEntryLoadingStateProvider, orderEntryPricingStateProvider, marketChangedTrackerProvider, structureChangedTrackerProvider, curveAnalysisSecurityEntriesStateProvider, bindsQuoteServiceProvider, orderEntryOptionChainStateProvider, curveAnalysisStatisticsProvider, orderEntryManagerProvider, curveAnalysisStateProvider, curveTicksStateProvider, curveVisibleStateProvider, curveAnalysisScaleYUpdaterProvider, curveAnalysisOptionExpiredHelperProvider, selectedPositionsManagerProvider, curveAnalysisPaginatedColumnsManagerProvider));
      this.curveAnalysisColumnHelperProvider = (Provider) CurveAnalysisColumnHelper_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveAnalysisStateProvider, curveAnalysisSecurityEntriesStateProvider, curveAnalysisManagerProvider);
      this.tickColumnProvider = TickColumn_Factory.create(curveTradingManagerProvider, curveVisibleStateProvider, curveAnalysisStateProvider, curveAnalysisColumnHelperProvider);
      this.tickColumnCellProvider = TickColumnCell_Factory.create(tickColumnProvider);
      this.desktopManagePositionActionHandlerProvider = SingleCheck.provider(DesktopManagePositionActionHandler_Factory.create(orderEntryControllerProvider, bracketOrderEntryControllerProvider, conditionalOrderEntryControllerProvider));
      this.setOfManagePositionActionHandlerProvider = (Provider) SetFactory.builder(1, 0).addProvider(desktopManagePositionActionHandlerProvider).build();
      this.futuresRollEntryManagerProvider = (Provider) FuturesRollEntryManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideAppSessionProvider, provideDesktopTwSessionProvider, bindsQuoteServiceProvider, provideOrderEntryServiceProvider);
      this.positionTableStateProvider = SingleCheck.provider((Provider) PositionTableState_Factory.create());
      this.underlyingWorkingOrderStatusesManagerProvider = SingleCheck.provider((Provider) UnderlyingWorkingOrderStatusesManager_Factory.create(underlyingOrderStatusesManagerProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.positionTableSorterOrderChainsProvider = (Provider) PositionTableSorterOrderChains_Factory.create(orderChainsPositionGroupManagerProvider);
      this.customPositionGroupManagerProvider = (Provider) new DelegateFactory();
      this.positionTableSorterCustomPositionGroupsProvider = (Provider) PositionTableSorterCustomPositionGroups_Factory.create(customPositionGroupManagerProvider);
      this.positionPaginatedColumnsManagerProvider = (Provider) PositionPaginatedColumnsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider);
      this.twBondDetailsServiceProvider = SingleCheck.provider((Provider) TwBondDetailsService_Factory.create(twHttpClientProvider, twInstrumentsServiceProvider));
      this.positionTableRowManagerProvider = PositionTableRowManager_Factory.create(bindsQuoteServiceProvider, desktopAppConfigImpl.provideRunLoopProvider, accountStatisticsUpdateManagerProvider, positionTableStateProvider);
      this.positionTableRowManagerFactoryProvider = PositionTableRowManagerFactory_Impl.create(positionTableRowManagerProvider);
      this.positionTableCategoryRowManagerProvider = PositionTableCategoryRowManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider);
      this.positionTableCategoryRowManagerFactoryProvider = PositionTableCategoryRowManagerFactory_Impl.create(positionTableCategoryRowManagerProvider);
      this.positionTableSorterCategoryGroupsProvider = PositionTableSorterCategoryGroups_Factory.create(accountStatisticsUpdateManagerProvider, desktopAppConfigImpl.provideRunLoopProvider, positionTableCategoryRowManagerFactoryProvider);
      this.positionTableSorterCategoryGroupsFactoryProvider = PositionTableSorterCategoryGroupsFactory_Impl.create(positionTableSorterCategoryGroupsProvider);
      this.twFixedIncomeInstrumentsServiceProvider = SingleCheck.provider((Provider) TwFixedIncomeInstrumentsService_Factory.create(twHttpClientProvider));
      this.twSettlementPricesServiceProvider = SingleCheck.provider((Provider) TwSettlementPricesService_Factory.create(twHttpClientProvider));
      this.positionManagerProvider = SingleCheck.provider((Provider) PositionManager_Factory.create(provideUnderlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider, desktopAppConfigImpl.provideRunLoopProvider, provideDesktopTwSessionProvider, positionTableSorterOrderChainsProvider, positionTableSorterCustomPositionGroupsProvider, positionTableStateProvider, positionPaginatedColumnsManagerProvider, twBondDetailsServiceProvider, accountStatisticsUpdateManagerProvider, bouleColumnTextBundleFactoryProvider, positionTableRowManagerFactoryProvider, selectedPositionsManagerProvider, positionTableSorterCategoryGroupsFactoryProvider, bindsQuoteServiceProvider, twFixedIncomeInstrumentsServiceProvider, twSettlementPricesServiceProvider));
      this.twPositionGroupServiceProvider = SingleCheck.provider((Provider) TwPositionGroupService_Factory.create(twHttpClientProvider, jsonBuilderFactoryImplProvider));
      DelegateFactory.setDelegate(customPositionGroupManagerProvider, SingleCheck.provider((Provider) CustomPositionGroupManager_Factory.create(positionManagerProvider, selectedAccountsManagerProvider, selectedPositionsManagerProvider, twPositionGroupServiceProvider, accountStatisticsUpdateManagerProvider, provideDesktopTwSessionProvider, strategyPlayDetectionServiceProvider)));
      this.managePositionActionMenuFactoryProvider = SingleCheck.provider((Provider) ManagePositionActionMenuFactory_Factory.create(selectedSecurityManagerProvider, selectedPositionsManagerProvider, setOfManagePositionActionHandlerProvider, orderEntryLegHelperProvider, orderEntryPermutatorProvider, desktopAppConfigImpl.provideAppSessionProvider, provideDesktopTwSessionProvider, futuresRollEntryManagerProvider, provideUnderlyingPositionEntriesMapManagerProvider, positionTableStateProvider, customPositionGroupManagerProvider, curveAnalysisManagerProvider));
      this.futuresRollViewProvider = FuturesRollView_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, futuresRollEntryManagerProvider, accountComboBoxProvider, accountShapeViewProvider, confirmationNotesPaneProvider);
      this.futuresRollMenuItemProvider = FuturesRollMenuItem_Factory.create(futuresRollViewProvider);
      this.createCustomPositionGroupContainerProvider = CreateCustomPositionGroupContainer_Factory.create(customPositionGroupManagerProvider);
      this.createCustomPositionGroupMenuItemProvider = CreateCustomPositionGroupMenuItem_Factory.create(createCustomPositionGroupContainerProvider);
      this.positionActionsContextMenuProvider = PositionActionsContextMenu_Factory.create(managePositionActionMenuFactoryProvider, futuresRollMenuItemProvider, createCustomPositionGroupMenuItemProvider);
      this.orderLegActionsContextMenuProvider = OrderLegActionsContextMenu_Factory.create(orderEntryManagerProvider);
      this.optionSliderProvider = OptionSlider_Factory.create(orderEntryLegSelectionTrackerProvider, orderEntryControllerProvider, orderLegActionsContextMenuProvider, curveAnalysisStateProvider, curveAnalysisSecurityEntriesStateProvider, bindsQuoteServiceProvider, inTheMoneyTextProvider, curveAnalysisOptionExpiredHelperProvider);
      this.factoryProvider2 = OptionSlider_Factory_Impl.create(optionSliderProvider);
      this.stockSliderProvider = StockSlider_Factory.create(orderEntryLegSelectionTrackerProvider, orderEntryControllerProvider, orderLegActionsContextMenuProvider, curveAnalysisStateProvider, curveAnalysisSecurityEntriesStateProvider, curveStockSliderProvider);
      this.factoryProvider3 = StockSlider_Factory_Impl.create(stockSliderProvider);
      this.stockMiniSliderProvider = StockMiniSlider_Factory.create(curveControllerProvider, miniCurveStockSliderProvider);
      this.factoryProvider4 = StockMiniSlider_Factory_Impl.create(stockMiniSliderProvider);
      this.curveDistributionCanvasHelperProvider = (Provider) CurveDistributionCanvasHelper_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveTicksStateProvider, curveVisibleStateProvider, curveDistributionStateProvider);
      this.distributionCurveProvider = DistributionCurve_Factory.create(curveDistributionCanvasHelperProvider, curveAnalysisStateProvider);
      this.factoryProvider5 = DistributionCurve_Factory_Impl.create(distributionCurveProvider);
      this.curveProfitabilityZonesViewProvider = CurveProfitabilityZonesView_Factory.create(curveProfitabilityStateProvider, curveVisibleStateProvider);
      this.factoryProvider6 = CurveProfitabilityZonesView_Factory_Impl.create(curveProfitabilityZonesViewProvider);
      this.curveAnalysisCursorStateProvider = SingleCheck.provider((Provider) CurveAnalysisCursorState_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveAnalysisManagerProvider, curveAnalysisStateProvider, curveAnalysisSecurityEntriesStateProvider, curveAnalysisGraphicsStateProvider, orderEntryLoadingStateProvider, curveGutterStateProvider, curveTicksStateProvider, curveVisibleStateProvider, orderEntryManagerProvider, unifiedAccountsManagerProvider));
      this.tickMatrixViewSkinProvider = TickMatrixViewSkin_Factory.create(curveControllerProvider, unifiedAccountsManagerProvider, positionActionsContextMenuProvider, selectedPositionsManagerProvider, curveLegSlidersStateProvider, factoryProvider2, factoryProvider3, factoryProvider4, factoryProvider5, factoryProvider6, curveAnalysisStateProvider, curveAnalysisGraphicsStateProvider, curveAnalysisCursorStateProvider, curveAnalysisManagerProvider, curveAnalysisStatisticsProvider, curveAnalysisSecurityEntriesStateProvider, curveGutterStateProvider, curveLastPriceTickerStateProvider);
      this.factoryProvider7 = TickMatrixViewSkin_Factory_Impl.create(tickMatrixViewSkinProvider);
      this.tickMatrixViewProvider = TickMatrixView_Factory.create(orderEntryControllerProvider, orderEntryFocusManagerProvider, tickColumnCellProvider, factoryProvider7, curveTicksStateProvider, curveVisibleStateProvider);
    }

  }
}
