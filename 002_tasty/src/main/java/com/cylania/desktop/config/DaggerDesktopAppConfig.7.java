package com.cylania.desktop.config;
import com.devexperts.dxchartpro.dxfeed.events.EventsApi;
import com.devexperts.dxchartpro.indicator.api.Indicators;
import com.devexperts.dxchartpro.indicator.service.DefaultIndicatorsFactory;
import com.devexperts.dxchartpro.instrument.ChartInstrumentService;
import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.account.control.AccountComboBoxListCell;
import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.control.FuturesContractSymbolView_WithHalted_Factory;
import com.cylania.desktop.control.order.MarketPriceView_Factory;
import com.cylania.desktop.control.position.PositionController_Factory;
import com.cylania.desktop.control.position.PositionTableView_Factory;
import com.cylania.desktop.control.position.control.PositionPillCell_Factory;
import com.cylania.desktop.control.position.control.PositionSymbolCell_Factory;
import com.cylania.desktop.control.position.control.WorkingOrderRowView_Factory;
import com.cylania.desktop.control.quote.model.PositionHelper_Factory;
import com.cylania.desktop.control.securitypill.QuotePillView_Factory;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.mainbody.TradingHaltedIndicator;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.FuturesEnabledCallToActionFooter_Factory;
import com.cylania.desktop.trade.OptionChainVisualizer_Factory;
import com.cylania.desktop.trade.OptionTradingView_Factory;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.StartOrderHelper;
import com.cylania.desktop.trade.activetrader.ActiveTraderView_Factory;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderInfoSidebar_Factory;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderTableView_Factory;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderVisualizerContainer_Factory;
import com.cylania.desktop.trade.confirmation.control.AccountItemView;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.OptionChainCurveView_Factory;
import com.cylania.desktop.trade.curve.control.LeftGutter_Factory;
import com.cylania.desktop.trade.curve.control.RightGutter_Factory;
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
import com.cylania.json.JsonBuilderFactory;
import com.cylania.permission.EquitiesOvernightTradingSessionsManager;
import com.cylania.permission.FeatureFlagManager;
import com.cylania.permission.OptionsTradingSessionsManager;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.pop.PortfolioPopService;
import com.cylania.runtime.dxfeed.DxFeedNativeQuoteStreamerImpl;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.runtime.net.OkHttpClientImpl;
import com.cylania.service.QuoteService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.tw.contentstack.CachingContentStackService_Factory;
import com.cylania.tw.contentstack.HttpContentStackService_Factory;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.permission.TwPlatformConfigurationManager;
import com.cylania.tw.refinitiv.RefinitivProxyClient;
import com.cylania.tw.service.TwComplexOrderEntryService;
import com.cylania.tw.service.TwHistoricCorporateEventsService_Factory;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.tw.service.TwPairsWatchlistService_Factory;
import com.cylania.tw.service.WebViewService;
import com.cylania.ui.bind.OrderStatusMarketPricingCalculator_Factory;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.BetaQuoteManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;
import com.cylania.util.WrappedRequestState;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.SingleCheck;
import java.util.function.Supplier;

import javax.inject.Provider;
import tasty.analytics.AnalyticsManager;
import tasty.desktop.ActiveTraderV2View_Factory;
import tasty.desktop.chart.CryptoChartContainer_Factory;
import tasty.desktop.chart.CryptoChart_Factory;
import tasty.desktop.chart.TastychartsState_Factory;
import tasty.desktop.control.MicroFrontendHelperFactory;
import tasty.desktop.control.OrderStarter_Factory;
import tasty.desktop.handoff.WebHandoff;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
import tasty.desktop.trade.crypto.CryptoAccountSelectorContainer_ConfirmationView_Factory;
import tasty.desktop.trade.crypto.CryptoAccountSelector_Confirmation_Factory;
import tasty.desktop.trade.crypto.CryptoTradingCallToAction_Factory;
import tasty.desktop.trade.crypto.CryptoTradingCell_Factory;
import tasty.desktop.trade.crypto.CryptoTradingCollection_Factory;
import tasty.desktop.trade.crypto.CryptoTradingContainer_Factory;
import tasty.desktop.trade.crypto.CryptoTradingDisclosure_Factory;
import tasty.desktop.trade.crypto.SharedCryptoTradingController;
import tasty.desktop.trade.grid.CryptoWarningOverlay_Factory;
import tasty.desktop.trade.grid.GridAccountSelectorCell_Factory;
import tasty.desktop.trade.grid.GridTradingCell_Factory;
import tasty.desktop.trade.grid.GridTradingChart_Factory;
import tasty.desktop.trade.grid.GridTradingCollectionView_Factory;
import tasty.desktop.trade.grid.GridTradingExpandedPopup_Factory;
import tasty.desktop.trade.grid.GridTradingView_Factory;
import tasty.desktop.trade.grid.SharedGridTradingState_Factory;
import tasty.desktop.trade.liquidity.LiquidityAllocationEntryVisibilityState_Factory;
import tasty.desktop.trade.liquidity.LiquidityPositionsView_Factory;
import tasty.desktop.trade.liquidity.LiquidityWarningOverlay_Factory;
import tasty.desktop.trade.liquidity.LiquidityWorkingAllocationsView_Factory;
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
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.liquidity.LiquidityPoolsManager_Factory;
import tasty.ui.liquidity.LiquidityPoolsRowManager_Factory;
import tasty.ui.liquidity.LiquidityPoolsTableState_Factory;
import tasty.ui.liquidity.LiquidityTradingState_Factory;
import tasty.ui.orderentry.CryptoInstrumentsManager_Factory;
import tasty.ui.orderentry.CryptoTradingManager_Factory;
import tasty.ui.orderentry.GridTradingManager_Factory;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.orderentry.complex.PairsTradingEntryManager_Factory;
import tasty.ui.orderentry.complex.PairsTradingEquationListsManager_Factory;
import tasty.ui.orderentry.curve.CurveTradingManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;
import tasty.ui.orderentry.table.ProTableManager;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter;
import tasty.ui.orderstatus.WarningCancelOrderService_Factory;
import tasty.ui.position.PositionIndicatorsHelper_Factory;
import tasty.ui.position.SimplePositionManagerFactory_Impl;
import tasty.ui.position.SimplePositionManager_Factory;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;
import tasty.ui.position.UnderlyingPositionOrderViewHelper_Factory;
import tasty.ui.profitability.TheoAccountProfitLossManager_Factory;

@DaggerGenerated
public final class DaggerDesktopAppConfig {
  private static final class TwConfigImpl implements TwConfig {
    private final DesktopAppConfigImpl desktopAppConfigImpl;

    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

    private Provider<OkHttpClientImpl> okHttpClientImplProvider;

    private Provider<TwHttpClient> twHttpClientProvider;

    private Provider<DxFeedNativeQuoteStreamerImpl> dxFeedNativeQuoteStreamerImplProvider;

    private Provider<QuoteService> bindsQuoteServiceProvider;

    private Provider<JsonBuilderFactoryImpl> jsonBuilderFactoryImplProvider;

    private Provider<CurveAnalysisState> curveAnalysisStateProvider;

    private Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

    private Provider<PortfolioPopService> portfolioPopServiceProvider;

    private Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

    private Provider<BetaQuoteManager> betaQuoteManagerProvider;

    private Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

    private Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

    private Provider<UnderlyingPositionEntriesMapManager> provideUnderlyingPositionEntriesMapManagerProvider;

    private Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

    private Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

    private Provider<TwPlatformConfigurationManager> twPlatformConfigurationManagerProvider;

    private Provider<TwComplexOrderEntryService> twComplexOrderEntryServiceProvider;

    private Provider<MarketChangedTracker> marketChangedTrackerProvider;

    private Provider<StructureChangedTracker> structureChangedTrackerProvider;

    private Provider<FeatureFlagManager> featureFlagManagerProvider;

    private Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider;

    private Provider<OrderTypesCalculator> orderTypesCalculatorProvider;

    private Provider<EquitiesOvernightTradingSessionsManager> equitiesOvernightTradingSessionsManagerProvider;

    private Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;

    private Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

    private Provider<OrderEntryService> provideOrderEntryServiceProvider;

    private Provider<PositionClosingService> positionClosingServiceProvider;

    private Provider<OrderEntryManager> orderEntryManagerProvider;

    private Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider;

    private Provider<Supplier<RemoteDesktopPreferences>> provideRemoteDesktopPreferencesProvider;

    private Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

    private Provider<AccountShapeView> accountShapeViewProvider;

    private Provider<AccountComboBoxListCell> accountComboBoxListCellProvider;

    private Provider<AccountComboBox> accountComboBoxProvider;

    private Provider<WebViewService> webViewServiceProvider;

    private Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider;

    private Provider<WebHandoff> webHandoffProvider;

    private Provider<AnalyticsManager> analyticsManagerProvider;

    private Provider<ConfirmationNotesPane> confirmationNotesPaneProvider;

    private Provider<OrderEntryController> orderEntryControllerProvider;

    private Provider<RefinitivProxyClient> refinitivProxyClientProvider;

    private Provider<ActiveTraderController> activeTraderControllerProvider;

    private Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider;

    private Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider;

    private Provider<TwInstrumentsService> twInstrumentsServiceProvider;

    private Provider<SelectedSecurityController> selectedSecurityControllerProvider;

    private Provider<DefaultIndicatorsFactory> providesDefaultIndicatorsFactoryProvider;

    private Provider<WrappedRequestState<Indicators>> providesIndicatorsProvider;

    private Provider<StartOrderHelper> startOrderHelperProvider;

    private Provider<SymbolSearchField.ActiveFutures> activeFuturesProvider;

    private Provider<TradingHaltedIndicator> tradingHaltedIndicatorProvider;

    private Provider<QuotePriceRangeState> quotePriceRangeStateProvider;

    private Provider<ProTableManager> proTableManagerProvider;

    private Provider<DateIndicatorModelAdapter.Earnings> earningsProvider;

    private Provider<DateIndicatorModelAdapter.Dividends> dividendsProvider;

    private Provider<ProTableController> proTableControllerProvider;

    private Provider<CurveTradingManager> curveTradingManagerProvider;

    private Provider<CurveController> curveControllerProvider;

    private Provider<AccountItemView> accountItemViewProvider;

    private void initialize5() {
            this.leftGutterProvider = LeftGutter_Factory.create(curveControllerProvider, orderEntryFocusManagerProvider, curveAnalysisStateProvider);
            this.rightGutterProvider = RightGutter_Factory.create(curveControllerProvider, orderEntryFocusManagerProvider, curveAnalysisStateProvider);
            this.optionChainCurveViewProvider = OptionChainCurveView_Factory.create(orderEntryControllerProvider, curveControllerProvider, curveTopProvider, curveBottomProvider, earningsProvider, dividendsProvider, tickMatrixViewProvider, leftGutterProvider, rightGutterProvider, curveTradingManagerProvider);
            this.proTableAddLegQuoteCellProvider = ProTableAddLegQuoteCell_Factory.create(orderEntryManagerProvider, bindsQuoteServiceProvider, structureChangedTrackerProvider, selectedSecurityControllerProvider, desktopAppConfigImpl.desktopEventBusProvider);
            this.proTableColumnFactoryProvider = SingleCheck.provider(ProTableColumnFactory_Factory.create(proTableManagerProvider, bindsQuoteServiceProvider, proTableAddLegQuoteCellProvider));
            this.tableOptionPositionEntryViewProvider = TableOptionPositionEntryView_Factory.create(unifiedAccountsManagerProvider, positionActionsContextMenuProvider, selectedPositionsManagerProvider);
            this.tableStockPositionEntryViewProvider = TableStockPositionEntryView_Factory.create(positionActionsContextMenuProvider, selectedPositionsManagerProvider);
            this.optionLegViewProvider = OptionLegView_Factory.create(proTableControllerProvider, orderEntryControllerProvider, orderEntryManagerProvider, orderEntryLegSelectionTrackerProvider);
            this.quotePriceRangeOverlayProvider = QuotePriceRangeOverlay_Factory.create(proTableControllerProvider, quotePriceRangeStateProvider, marketChangedTrackerProvider);
            this.quotePriceRangeOverlayFactoryProvider = QuotePriceRangeOverlayFactory_Impl.create(quotePriceRangeOverlayProvider);
            this.optionExpirationOverlayProvider = OptionExpirationOverlay_Factory.create(proTableControllerProvider, orderEntryManagerProvider, tableOptionPositionEntryViewProvider, tableStockPositionEntryViewProvider, marketChangedTrackerProvider, desktopAppConfigImpl.provideRunLoopProvider, structureChangedTrackerProvider, optionLegViewProvider, quotePriceRangeOverlayFactoryProvider);
            this.optionExpirationOverlayFactoryProvider = OptionExpirationOverlayFactory_Impl.create(optionExpirationOverlayProvider);
            this.optionChainTableViewProvider = OptionChainTableView_Factory.create(proTableControllerProvider, selectedSecurityManagerProvider, orderEntryFocusManagerProvider, provideRemoteDesktopPreferencesProvider, proTableColumnFactoryProvider, optionExpirationOverlayFactoryProvider);
            this.optionChainVisualizerProvider = OptionChainVisualizer_Factory.create(orderEntryControllerProvider, optionChainCurveViewProvider, optionChainTableViewProvider);
            this.cryptoWarningOverlayProvider = CryptoWarningOverlay_Factory.create(desktopAppConfigImpl.desktopEventBusProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider);
            this.futuresEnabledCallToActionFooterProvider = FuturesEnabledCallToActionFooter_Factory.create(desktopAppConfigImpl.hostServicesProvider, webHandoffProvider, webViewServiceProvider, analyticsManagerProvider);
            this.optionTradingViewProvider = OptionTradingView_Factory.create(proTableControllerProvider, orderEntryControllerProvider, curveControllerProvider, unifiedAccountsManagerProvider, tradePanelFooterProvider, optionChainVisualizerProvider, cryptoWarningOverlayProvider, futuresEnabledCallToActionFooterProvider);
            this.withHaltedProvider = FuturesContractSymbolView_WithHalted_Factory.create(tradingHaltedIndicatorProvider);
            this.activeTraderTableViewProvider = ActiveTraderTableView_Factory.create(activeTraderControllerProvider, withHaltedProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider);
            this.activeTraderInfoSidebarProvider = ActiveTraderInfoSidebar_Factory.create(activeTraderControllerProvider, accountShapeViewProvider);
            this.activeTraderVisualizerContainerProvider = ActiveTraderVisualizerContainer_Factory.create(activeTraderControllerProvider, unifiedAccountsManagerProvider, desktopAppConfigImpl.provideAppSessionProvider);
            this.activeTraderViewProvider = ActiveTraderView_Factory.create(activeTraderControllerProvider, activeTraderTableViewProvider, activeTraderInfoSidebarProvider, activeTraderVisualizerContainerProvider);
            this.orderStarterProvider = OrderStarter_Factory.create(orderEntryControllerProvider, selectedSecurityManagerProvider, startOrderHelperProvider);
            this.activeTraderV2ViewProvider = SingleCheck.provider(ActiveTraderV2View_Factory.create(microFrontendHelperFactoryProvider, orderStarterProvider, desktopAppConfigImpl.provideRunLoopProvider, (Provider<JsonBuilderFactory>) (Provider) jsonBuilderFactoryImplProvider));
            this.sharedGridTradingStateProvider = SingleCheck.provider(SharedGridTradingState_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, desktopAppConfigImpl.desktopPreferencesProvider));
            this.underlyingPositionOrderViewHelperProvider = (Provider) UnderlyingPositionOrderViewHelper_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, underlyingWorkingOrderStatusesManagerProvider);
            this.gridTradingManagerProvider = (Provider) GridTradingManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideAppSessionProvider, provideDesktopTwSessionProvider, bindsQuoteServiceProvider, underlyingPositionOrderViewHelperProvider, orderEntryLegHelperProvider, provideOrderEntryServiceProvider, orderTypesCalculatorProvider, orderEntryPreferenceHelperProvider, positionClosingServiceProvider, strategyPlayDetectionServiceProvider, equitiesOvernightTradingSessionsManagerProvider, featureFlagManagerProvider, optionsTradingSessionsManagerProvider);
            this.positionIndicatorsHelperProvider = (Provider) PositionIndicatorsHelper_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, provideUnderlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider);
            this.positionHelperProvider = PositionHelper_Factory.create(positionIndicatorsHelperProvider);
            this.quotePillViewProvider = QuotePillView_Factory.create(positionHelperProvider);
            this.twChartContextMenuFactoryProvider = TwChartContextMenuFactory_Factory.create(desktopAppConfigImpl.windowDimensionManagerProvider);
            this.tastychartsStateProvider = SingleCheck.provider(TastychartsState_Factory.create());
            this.twGridDxChartSpecificationProvider = SingleCheck.provider(TwGridDxChartSpecification_Factory.create(twChartContextMenuFactoryProvider, tastychartsStateProvider));
            this.provideCandleLoaderFactoryProvider = SingleCheck.provider(DxChartModule_ProvideCandleLoaderFactoryFactory.create());
            this.twDxChartInstrumentServiceProvider = SingleCheck.provider(TwDxChartInstrumentService_Factory.create());
            this.twHistoricCorporateEventsServiceProvider = SingleCheck.provider((Provider) TwHistoricCorporateEventsService_Factory.create(twHttpClientProvider, refinitivProxyClientProvider));
            this.dxChartEventsApiProvider = SingleCheck.provider(DxChartEventsApi_Factory.create(twHistoricCorporateEventsServiceProvider));
            this.providesDxGridChartFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDxGridChartFactoryFactory.create(dxFeedNativeQuoteStreamerImplProvider, twGridDxChartSpecificationProvider, providesIndicatorsProvider, provideCandleLoaderFactoryProvider, (Provider<ChartInstrumentService>) (Provider) twDxChartInstrumentServiceProvider, provideDesktopTwSessionProvider, (Provider<EventsApi>) (Provider) dxChartEventsApiProvider));
            this.desktopWarningOrderStatusHandlerProvider = SingleCheck.provider(DesktopWarningOrderStatusHandler_Factory.create());
            this.warningCancelOrderServiceProvider = SingleCheck.provider((Provider) WarningCancelOrderService_Factory.create(provideOrderEntryServiceProvider, twComplexOrderEntryServiceProvider, desktopWarningOrderStatusHandlerProvider));
            this.gridTradingChartProvider = GridTradingChart_Factory.create(providesDxGridChartFactoryProvider, unifiedAccountsManagerProvider, provideUnderlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider, orderEntryControllerProvider, provideOrderEntryServiceProvider, desktopAppConfigImpl.desktopPreferencesProvider, desktopAppConfigImpl.desktopEventBusProvider, warningCancelOrderServiceProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider);
            this.gridAccountSelectorCellProvider = GridAccountSelectorCell_Factory.create(accountItemViewProvider);
            this.gridTradingCellProvider = GridTradingCell_Factory.create(gridTradingManagerProvider, bracketOrderEntryControllerProvider, activeFuturesProvider, quotePillViewProvider, gridTradingChartProvider, accountComboBoxProvider, gridAccountSelectorCellProvider, desktopAppConfigImpl.desktopPreferencesProvider, sharedGridTradingStateProvider, cryptoWarningOverlayProvider, confirmationNotesPaneProvider, analyticsManagerProvider);
            this.gridTradingViewProvider = GridTradingView_Factory.create(gridTradingManagerProvider, bracketOrderEntryControllerProvider, activeFuturesProvider, quotePillViewProvider, gridTradingChartProvider, accountComboBoxProvider, gridAccountSelectorCellProvider, sharedGridTradingStateProvider, cryptoWarningOverlayProvider, confirmationNotesPaneProvider, analyticsManagerProvider);
            this.gridTradingExpandedPopupProvider = GridTradingExpandedPopup_Factory.create(gridTradingViewProvider, sharedGridTradingStateProvider, desktopAppConfigImpl.windowDimensionManagerProvider);
            this.gridTradingCollectionViewProvider = GridTradingCollectionView_Factory.create(desktopAppConfigImpl.windowDimensionManagerProvider, sharedGridTradingStateProvider, gridTradingCellProvider, gridTradingExpandedPopupProvider);
            this.cryptoInstrumentsManagerProvider = SingleCheck.provider((Provider) CryptoInstrumentsManager_Factory.create(twInstrumentsServiceProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
            this.cryptoTradingManagerProvider = (Provider) CryptoTradingManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideAppSessionProvider, provideDesktopTwSessionProvider, bindsQuoteServiceProvider, underlyingPositionOrderViewHelperProvider, orderEntryLegHelperProvider, provideOrderEntryServiceProvider, orderTypesCalculatorProvider, unifiedAccountsManagerProvider, orderEntryPreferenceHelperProvider, positionClosingServiceProvider, strategyPlayDetectionServiceProvider, featureFlagManagerProvider);
            this.twCryptoDxChartSpecificationProvider = SingleCheck.provider(TwCryptoDxChartSpecification_Factory.create());
            this.providesDxCryptoChartFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDxCryptoChartFactoryFactory.create(dxFeedNativeQuoteStreamerImplProvider, twCryptoDxChartSpecificationProvider, providesIndicatorsProvider, provideCandleLoaderFactoryProvider, (Provider<ChartInstrumentService>) (Provider) twDxChartInstrumentServiceProvider, provideDesktopTwSessionProvider, (Provider<EventsApi>) (Provider) dxChartEventsApiProvider));
            this.cryptoChartProvider = CryptoChart_Factory.create(providesDxCryptoChartFactoryProvider, unifiedAccountsManagerProvider, provideUnderlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider, orderEntryControllerProvider, provideOrderEntryServiceProvider, desktopAppConfigImpl.desktopEventBusProvider, warningCancelOrderServiceProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider);
            this.cryptoChartContainerProvider = CryptoChartContainer_Factory.create(cryptoChartProvider);
            this.confirmationProvider = CryptoAccountSelector_Confirmation_Factory.create(accountComboBoxListCellProvider, unifiedAccountsManagerProvider);
            this.confirmationViewProvider = CryptoAccountSelectorContainer_ConfirmationView_Factory.create((Provider<AppTwSession>) (Provider) provideDesktopTwSessionProvider, confirmationProvider, desktopAppConfigImpl.hostServicesProvider);
            this.httpContentStackServiceProvider = SingleCheck.provider((Provider) HttpContentStackService_Factory.create(desktopAppConfigImpl.providesContentStackDeliveryTokenProvider, DesktopAppModule_ProvidesContentStackApiKeyFactory.create(), desktopAppConfigImpl.providesTwEnvironmentProvider, okHttpClientImplProvider, desktopAppConfigImpl.jsonResponseConverterImplProvider));
            this.cachingContentStackServiceProvider = SingleCheck.provider((Provider) CachingContentStackService_Factory.create(httpContentStackServiceProvider));
            this.cryptoTradingDisclosureProvider = CryptoTradingDisclosure_Factory.create(desktopAppConfigImpl.hostServicesProvider, cachingContentStackServiceProvider);
            this.cryptoTradingCallToActionProvider = CryptoTradingCallToAction_Factory.create(webViewServiceProvider, webHandoffProvider, analyticsManagerProvider);
            this.cryptoTradingCellProvider = CryptoTradingCell_Factory.create(desktopAppConfigImpl.desktopPreferencesProvider, cryptoInstrumentsManagerProvider, cryptoTradingManagerProvider, cryptoChartContainerProvider, accountComboBoxProvider, gridAccountSelectorCellProvider, confirmationViewProvider, sharedCryptoTradingControllerProvider, cryptoTradingDisclosureProvider, confirmationNotesPaneProvider, cryptoTradingCallToActionProvider, analyticsManagerProvider);
            this.cryptoTradingCollectionProvider = CryptoTradingCollection_Factory.create(cryptoTradingCellProvider);
            this.cryptoTradingContainerProvider = CryptoTradingContainer_Factory.create(cryptoTradingCollectionProvider, desktopAppConfigImpl.hostServicesProvider, cachingContentStackServiceProvider);
            this.liquidityTradingStateProvider = (Provider) LiquidityTradingState_Factory.create(selectedSecurityManagerProvider);
            this.liquidityPoolsTableStateProvider = SingleCheck.provider((Provider) LiquidityPoolsTableState_Factory.create(selectedSecurityManagerProvider, provideDesktopTwSessionProvider, desktopAppConfigImpl.provideRunLoopProvider));
            this.simplePositionManagerProvider = SimplePositionManager_Factory.create(accountStatisticsUpdateManagerProvider, bindsQuoteServiceProvider, desktopAppConfigImpl.provideRunLoopProvider);
            this.simplePositionManagerFactoryProvider = SimplePositionManagerFactory_Impl.create(simplePositionManagerProvider);
            this.liquidityPoolsRowManagerProvider = SingleCheck.provider((Provider) LiquidityPoolsRowManager_Factory.create(selectedSecurityManagerProvider, provideDesktopTwSessionProvider, liquidityPoolsTableStateProvider, positionManagerProvider, simplePositionManagerFactoryProvider, desktopAppConfigImpl.provideRunLoopProvider));
            this.liquidityPoolsManagerProvider = SingleCheck.provider((Provider) LiquidityPoolsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, provideDesktopTwSessionProvider, provideOrderEntryServiceProvider, selectedSecurityManagerProvider, warningCancelOrderServiceProvider, liquidityTradingStateProvider, liquidityPoolsRowManagerProvider, liquidityPoolsTableStateProvider));
            this.liquidityWorkingAllocationsViewProvider = LiquidityWorkingAllocationsView_Factory.create(liquidityPoolsManagerProvider);
            this.positionControllerProvider = SingleCheck.provider(PositionController_Factory.create(positionManagerProvider, provideRemoteDesktopPreferencesProvider));
            this.positionPillCellProvider = PositionPillCell_Factory.create(quotePillViewProvider);
            this.positionSymbolCellProvider = PositionSymbolCell_Factory.create(positionControllerProvider, withHaltedProvider, accountShapeViewProvider, selectedAccountsManagerProvider);
            this.theoAccountProfitLossManagerProvider = SingleCheck.provider((Provider) TheoAccountProfitLossManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, positionManagerProvider, betaQuoteManagerProvider, portfolioPopServiceProvider, bindsQuoteServiceProvider));
            this.orderStatusMarketPricingCalculatorProvider = (Provider) OrderStatusMarketPricingCalculator_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, desktopAppConfigImpl.provideRunLoopProvider, bindsQuoteServiceProvider);
            this.marketPriceViewProvider = MarketPriceView_Factory.create(orderStatusMarketPricingCalculatorProvider);
            this.workingOrderRowViewProvider = WorkingOrderRowView_Factory.create(marketPriceViewProvider);
            this.positionTableViewProvider = PositionTableView_Factory.create(positionControllerProvider, positionPillCellProvider, positionActionsContextMenuProvider, provideRemoteDesktopPreferencesProvider, bouleColumnMetaFactoryProvider, selectedPositionsManagerProvider, positionSymbolCellProvider, theoAccountProfitLossManagerProvider, workingOrderRowViewProvider);
            this.liquidityPositionsViewProvider = LiquidityPositionsView_Factory.create(positionTableViewProvider, liquidityPoolsManagerProvider);
            this.liquidityAllocationEntryVisibilityStateProvider = SingleCheck.provider(LiquidityAllocationEntryVisibilityState_Factory.create(liquidityPoolsManagerProvider));
            this.twPairsWatchlistServiceProvider = SingleCheck.provider((Provider) TwPairsWatchlistService_Factory.create(twHttpClientProvider));
            this.pairsTradingEquationListsManagerProvider = SingleCheck.provider((Provider) PairsTradingEquationListsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideAppSessionProvider, twPairsWatchlistServiceProvider));
            this.pairsTradingEntryManagerProvider = (Provider) PairsTradingEntryManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideAppSessionProvider, provideDesktopTwSessionProvider, orderEntryLegHelperProvider, bindsQuoteServiceProvider, twComplexOrderEntryServiceProvider, underlyingPositionOrderViewHelperProvider, pairsTradingEquationListsManagerProvider);
            // The pairs views depend on the controller and the controller on the popup built from them,
            // so the controller starts as a delegate that is filled in at the end.
            this.pairsTradingControllerProvider = (Provider) new DelegateFactory();
            this.pairsHeaderProvider = PairsHeader_Factory.create(pairsTradingControllerProvider);
            this.pairsSymbolSideEntryProvider = PairsSymbolSideEntry_Factory.create(activeFuturesProvider, pairsTradingControllerProvider);
            this.pairsQuoteDetailsProvider = PairsQuoteDetails_Factory.create(quotePillViewProvider);
            this.pairsTriggerEntryProvider = PairsTriggerEntry_Factory.create(pairsTradingControllerProvider);
            this.twMiniDxChartSpecificationProvider = SingleCheck.provider(TwMiniDxChartSpecification_Factory.create());
            this.providesNoStudiesIndicatorSubscriptionFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesNoStudiesIndicatorSubscriptionFactoryFactory.create(dxFeedNativeQuoteStreamerImplProvider, providesDefaultIndicatorsFactoryProvider));
            this.providesDxMiniChartFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDxMiniChartFactoryFactory.create(dxFeedNativeQuoteStreamerImplProvider, twMiniDxChartSpecificationProvider, providesNoStudiesIndicatorSubscriptionFactoryProvider, provideCandleLoaderFactoryProvider, (Provider<ChartInstrumentService>) (Provider) twDxChartInstrumentServiceProvider, provideDesktopTwSessionProvider, (Provider<EventsApi>) (Provider) dxChartEventsApiProvider));
            this.pairsChartProvider = PairsChart_Factory.create(pairsTradingControllerProvider, providesDxMiniChartFactoryProvider);
            this.pairsReviewProvider = PairsReview_Factory.create(pairsTradingControllerProvider, accountComboBoxProvider, confirmationNotesPaneProvider);
            this.pairsEquationTableUserProvider = PairsEquationTableUser_Factory.create(pairsTradingControllerProvider, pairsTradingEquationListsManagerProvider);
            this.pairsActionButtonsProvider = PairsActionButtons_Factory.create(pairsTradingControllerProvider);
            this.liquidityWarningOverlayProvider = LiquidityWarningOverlay_Factory.create(desktopAppConfigImpl.desktopEventBusProvider);
            this.pairsTradingViewProvider = PairsTradingView_Factory.create(pairsTradingControllerProvider, pairsHeaderProvider, pairsSymbolSideEntryProvider, pairsQuoteDetailsProvider, pairsTriggerEntryProvider, pairsChartProvider, pairsReviewProvider, pairsEquationTableUserProvider, pairsActionButtonsProvider, cryptoWarningOverlayProvider, liquidityWarningOverlayProvider);
            this.pairsChartPopupProvider = PairsChartPopup_Factory.create(pairsTradingControllerProvider, desktopAppConfigImpl.provideAppSessionProvider, pairsChartProvider);
            this.pairsEquationTablePresetProvider = PairsEquationTablePreset_Factory.create(pairsTradingControllerProvider, pairsTradingEquationListsManagerProvider);
            this.pairsBuilderPopupProvider = PairsBuilderPopup_Factory.create(pairsTradingControllerProvider, pairsEquationTableUserProvider, pairsEquationTablePresetProvider, desktopAppConfigImpl.windowDimensionManagerProvider);
            this.pairsTradingPopupProvider = PairsTradingPopup_Factory.create(pairsTradingControllerProvider, pairsTradingViewProvider, pairsChartPopupProvider, pairsBuilderPopupProvider, desktopAppConfigImpl.windowDimensionManagerProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider);
            DelegateFactory.setDelegate(pairsTradingControllerProvider, SingleCheck.provider(PairsTradingController_Factory.create(pairsTradingEntryManagerProvider, desktopAppConfigImpl.provideAppSessionProvider, pairsTradingPopupProvider, analyticsManagerProvider)));
    }
  }
}
