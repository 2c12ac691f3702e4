package com.cylania.desktop.config;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField_ActiveFutures_Factory;
import com.cylania.desktop.mainbody.CenterHeader_Factory;
import com.cylania.desktop.mainbody.MainTradingController_Factory;
import com.cylania.desktop.mainbody.SymbolSearch_Factory;
import com.cylania.desktop.mainbody.TradingHaltedIndicator_Factory;
import com.cylania.desktop.mainbody.sidebar.RightSidebarController_Factory;
import com.cylania.desktop.manager.SelectedSecurityController_Factory;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.ActiveTraderController_Factory;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.OrderEntryController_Factory;
import com.cylania.desktop.trade.StartOrderHelper_Factory;
import com.cylania.desktop.trade.activetrader.ActiveTraderWatchlistController;
import com.cylania.desktop.trade.curve.CurveScrollHelper_Factory;
import com.cylania.desktop.trade.curve.manager.CurveHoverHighlightManager_Factory;
import com.cylania.desktop.trade.curve.manager.CurveOffscreenIndicatorsManager_Factory;
import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter;
import com.cylania.desktop.trade.table.ProTableController_Factory;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.manager.DesktopTwStreamerManager;
import com.cylania.dx.net.DxFeedNativeStreamer;
import com.cylania.dxchart.DxChartModule_ProvidesDefaultIndicatorsFactoryFactory;
import com.cylania.dxchart.DxChartModule_ProvidesIndicatorsFactory;
import com.cylania.dxchart.TwDxScriptManager_Factory;
import com.cylania.marketmetrics.MarketMetricsStreamer;
import com.cylania.marketmetrics.MarketMetricsStreamerManager_Factory;
import com.cylania.permission.FeatureFlagManager;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.preference.PreferenceManager;
import com.cylania.runtime.dxfeed.DxFeedNativeQuoteStreamerImpl;
import com.cylania.service.QuoteService;
import com.cylania.trade.service.AccountService;
import com.cylania.trade.service.BrokerDetails;
import com.cylania.trade.service.ComplexOrderEntryService;
import com.cylania.trade.service.DailyLowHighRangeCalculator_Factory;
import com.cylania.trade.service.ExpectedMoveRangeCalculator_Factory;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.config.TwTradingModule_ProvideTwWatchlistServiceFactory;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwAncillaryStreamer;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.orderchain.OrderChainService_Factory;
import com.cylania.tw.orderchain.parser.OrderChainParser;
import com.cylania.tw.permission.TwPlatformConfigurationManager;
import com.cylania.tw.refinitiv.CachingRefinitivResearchService;
import com.cylania.tw.refinitiv.RefinitivResearchService;
import com.cylania.tw.service.TastyFxService_Factory;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwComplexOrderEntryService;
import com.cylania.tw.service.TwDxscriptService_Factory;
import com.cylania.tw.service.TwEquitiesService;
import com.cylania.tw.service.TwFutureOptionProductsService_Factory;
import com.cylania.tw.service.TwInstrumentsService_Factory;
import com.cylania.tw.service.TwPublicWatchlistService;
import com.cylania.tw.service.TwQuoteStreamerTokenService_Factory;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.service.TwWatchlistService;
import com.cylania.tw.ui.manager.DxFeedNativeQuoteStreamerManager_Factory;
import com.cylania.tw.ui.manager.TwSessionKeepAliveManager_Factory;
import com.cylania.tw.util.TwPaginationHelper_Factory;
import com.cylania.ui.bind.OrderEntryLegToQuoteAdapter_Factory;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.BrokerageStreamerManager;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.ui.manager.OptionStatisticsManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.manager.WatchlistsManager_Factory;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryPermutator;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.ui.orderEntry.manager.OrderEntryStrategyState;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState_Factory;
import com.cylania.util.BackgroundExecutionService_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;
import java.util.function.Supplier;

import javax.inject.Provider;
import tasty.analytics.AnalyticsManager;
import tasty.desktop.control.MicroFrontendHelperFactory;
import tasty.desktop.dashboard.DashboardController_Factory;
import tasty.desktop.dashboard.DashboardPopup_Factory;
import tasty.desktop.dashboard.DashboardView_Factory;
import tasty.desktop.handoff.WebHandoff;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.tastyfx.TastyFxNavigationPrompt_Factory;
import tasty.desktop.trade.advanced.AdvancedOrderEntryPopup;
import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController_Factory;
import tasty.desktop.trade.crypto.SharedCryptoTradingController_Factory;
import tasty.tw.tradedeskadmin.AdminConfig;
import tasty.tw.tradedeskadmin.AdminModule;
import tasty.tw.tradedeskadmin.AdminModule_ProvideAdminSessionFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvideBrokerageSessionManagerFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvidesAppEnvFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvidesFirmNameFactory;
import tasty.tw.tradedeskadmin.AdminModule_ProvidesTwSessionManagerFactory;
import tasty.tw.tradedeskadmin.AdminSessionManager_Factory;
import tasty.ui.RecentSymbolsManager_Factory;
import tasty.ui.SymbolSearchManager;
import tasty.ui.account.AccountPreferenceManager_Factory;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.boule.table.BouleColumnTextBundleFactory_Factory;
import tasty.ui.orderchains.OrderChainsStatisticsUpdater_Factory;
import tasty.ui.orderentry.CryptoPositionsManager;
import tasty.ui.orderentry.CryptoPositionsManager_Factory;
import tasty.ui.orderentry.OrderEntryFocusManager_Factory;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.curve.CurveCellQuoteRenderer_Factory;
import tasty.ui.orderentry.curve.CurveColumnFactory_Impl;
import tasty.ui.orderentry.curve.CurveColumn_Factory;
import tasty.ui.orderentry.curve.CurveDistributionState_Factory;
import tasty.ui.orderentry.curve.CurveFlagsState_Factory;
import tasty.ui.orderentry.curve.CurveGutterState_Factory;
import tasty.ui.orderentry.curve.CurveITMHelper_Factory;
import tasty.ui.orderentry.curve.CurveIndicatorsState_Factory;
import tasty.ui.orderentry.curve.CurveLastPriceTickerState_Factory;
import tasty.ui.orderentry.curve.CurveLegSlidersState_Factory;
import tasty.ui.orderentry.curve.CurveOptionSliderFactory_Impl;
import tasty.ui.orderentry.curve.CurveOptionSlider_Factory;
import tasty.ui.orderentry.curve.CurvePositionFlagFactory_Impl;
import tasty.ui.orderentry.curve.CurvePositionFlag_Factory;
import tasty.ui.orderentry.curve.CurveProfitabilityState_Factory;
import tasty.ui.orderentry.curve.CurveQuotePriceRangeState_Factory;
import tasty.ui.orderentry.curve.CurveStockSlider_Factory;
import tasty.ui.orderentry.curve.CurveTicksState_Factory;
import tasty.ui.orderentry.curve.CurveTradingManager_Factory;
import tasty.ui.orderentry.curve.CurveVisibleState_Factory;
import tasty.ui.orderentry.curve.CurveWorkingFlagFactory_Impl;
import tasty.ui.orderentry.curve.CurveWorkingFlag_Factory;
import tasty.ui.orderentry.curve.MiniCurveOptionSliderFactory_Impl;
import tasty.ui.orderentry.curve.MiniCurveOptionSlider_Factory;
import tasty.ui.orderentry.curve.MiniCurvePositionFlagFactory_Impl;
import tasty.ui.orderentry.curve.MiniCurvePositionFlag_Factory;
import tasty.ui.orderentry.curve.MiniCurveStockSlider_Factory;
import tasty.ui.orderentry.curve.MiniCurveWorkingFlagFactory_Impl;
import tasty.ui.orderentry.curve.MiniCurveWorkingFlag_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisOrderLegEntryFactory_Impl;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisOrderLegEntry_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisSecurityEntriesState_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;
import tasty.ui.orderentry.table.OptionExpirationDetailDataFactory_Impl;
import tasty.ui.orderentry.table.OptionExpirationDetailData_Factory;
import tasty.ui.orderentry.table.OptionLegsForExpiration_Factory;
import tasty.ui.orderentry.table.ProTableExpirationOverlayFactory_Impl;
import tasty.ui.orderentry.table.ProTableExpirationOverlay_Factory;
import tasty.ui.orderentry.table.ProTableManager_Factory;
import tasty.ui.orderentry.table.ProTableOptionSideFilterState_Factory;
import tasty.ui.orderentry.table.TableExpirationRangeState_Factory;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter_Dividends_Factory;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter_Earnings_Factory;
import tasty.ui.orderentry.util.NaturalPriceHelper_Factory;
import tasty.ui.orderentry.util.OrderLegNaturalPriceHelper_Factory;
import tasty.ui.orderentry.util.StockLegHelper_Factory;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

/*
 * Generated Dagger component. The AdminConfig implementation wires its field providers
 * together in initialize3 to build the order entry, curve, pro table, watchlist and
 * dashboard objects.
 */
@DaggerGenerated
public final class DaggerDesktopAppConfig {
  private static final class AdminConfigImpl implements AdminConfig {
    private final DesktopAppConfigImpl desktopAppConfigImpl;

    private Provider<AppTwSession> provideAppTwSessionProvider;

    private Provider<TwHttpClient> twHttpClientProvider;

    private Provider<TwSessionService> twSessionServiceProvider;

    private Provider<TwHttpClient> providesVastHttpClientProvider;

    private Provider<DxFeedNativeQuoteStreamerImpl> dxFeedNativeQuoteStreamerImplProvider;

    private Provider<DxFeedNativeStreamer> bindsQuoteStreamerProvider;

    private Provider<QuoteService> bindsQuoteServiceProvider;

    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

    private Provider<CurveAnalysisState> curveAnalysisStateProvider;

    private Provider<PreferenceManager> preferenceManagerProvider;

    private Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

    private Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

    private Provider<TwAmarginationService> twAmarginationServiceProvider;

    private Provider<TwAccountService> twAccountServiceProvider;

    private Provider<AccountService> provideThrottledAccountServiceProvider;

    private Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

    private Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

    private Provider<UnderlyingPositionEntriesMapManager> provideUnderlyingPositionEntriesMapManagerProvider;

    private Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

    private Provider<TwAncillaryStreamer> twAncillaryStreamerProvider;

    private Provider<TwPublicWatchlistService> twPublicWatchlistServiceProvider;

    private Provider<TwWatchlistService> twWatchlistServiceProvider;

    private Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

    private Provider<OrderChainParser> orderChainParserProvider;

    private Provider<DesktopTwStreamerManager> desktopTwStreamerManagerProvider;

    private Provider<BrokerageStreamerManager> provideStreamerManagerProvider;

    private Provider<TwComplexOrderEntryService> twComplexOrderEntryServiceProvider;

    private Provider<MarketChangedTracker> marketChangedTrackerProvider;

    private Provider<StructureChangedTracker> structureChangedTrackerProvider;

    private Provider<BrokerDetails> provideBrokerDetailsProvider;

    private Provider<TwEquitiesService> twEquitiesServiceProvider;

    private Provider<FeatureFlagManager> featureFlagManagerProvider;

    private Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider;

    private Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

    private Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

    private Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider;

    private Provider<OrderEntryManager> orderEntryManagerProvider;

    private Provider<OrderEntryStrategyState> orderEntryStrategyStateProvider;

    private Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider;

    private Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

    private Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider;

    private Provider<OptionStatisticsManager> optionStatisticsManagerProvider;

    private Provider<OrderEntryPermutator> orderEntryPermutatorProvider;

    private Provider<OrderEntryPreferenceAdapter> orderEntryPreferenceAdapterProvider;

    private Provider<Supplier<RemoteDesktopPreferences>> provideRemoteDesktopPreferencesProvider;

    private Provider<ActiveTraderWatchlistController> activeTraderWatchlistControllerProvider;

    private Provider<ActiveTraderUnderlyingEntryManager> activeTraderUnderlyingEntryManagerProvider;

    private Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

    private Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

    private Provider<TwPlatformConfigurationManager> twPlatformConfigurationManagerProvider;

    private Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider;

    private Provider<WebHandoff> webHandoffProvider;

    private Provider<AnalyticsManager> analyticsManagerProvider;

    private Provider<OrderEntryController> orderEntryControllerProvider;

    private Provider<AdvancedOrderEntryPopup> advancedOrderEntryPopupProvider;

    private Provider<CachingRefinitivResearchService> cachingRefinitivResearchServiceProvider;

    private Provider<SymbolSearchManager> symbolSearchManagerProvider;

    private Provider<ActiveTraderController> activeTraderControllerProvider;

    private Provider<CryptoPositionsManager> cryptoPositionsManagerProvider;

    private void initialize3(final AdminModule adminModule) {
      DelegateFactory.setDelegate(bracketOrderEntryControllerProvider, SingleCheck.provider(BracketOrderEntryController_Factory.create(bracketOrderEntryManagerProvider, advancedOrderEntryPopupProvider, analyticsManagerProvider)));
      this.activeTraderControllerProvider = SingleCheck.provider(ActiveTraderController_Factory.create(orderEntryManagerProvider, activeTraderWatchlistControllerProvider, activeTraderUnderlyingEntryManagerProvider, desktopAppConfigImpl.provideAppSessionProvider, provideRemoteDesktopPreferencesProvider, bracketOrderEntryControllerProvider, analyticsManagerProvider, provideAppTwSessionProvider));
      this.cryptoPositionsManagerProvider = SingleCheck.provider((Provider) CryptoPositionsManager_Factory.create(accountStatisticsUpdateManagerProvider, provideAppTwSessionProvider));
      this.sharedCryptoTradingControllerProvider = SingleCheck.provider(SharedCryptoTradingController_Factory.create(desktopAppConfigImpl.desktopEventBusProvider, cryptoPositionsManagerProvider, unifiedAccountsManagerProvider));
      this.stockLegHelperProvider = SingleCheck.provider((Provider) StockLegHelper_Factory.create(orderEntryManagerProvider, orderEntryPricingStateProvider, orderEntryLoadingStateProvider));
      this.orderEntryFocusManagerProvider = SingleCheck.provider((Provider) OrderEntryFocusManager_Factory.create(stockLegHelperProvider, orderEntryManagerProvider, orderEntryOptionChainStateProvider));
      DelegateFactory.setDelegate(orderEntryControllerProvider, SingleCheck.provider(OrderEntryController_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, desktopAppConfigImpl.desktopPreferencesProvider, (Provider<ComplexOrderEntryService>) (Provider) twComplexOrderEntryServiceProvider, orderEntryManagerProvider, provideDesktopTwSessionProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, orderEntryStrategyStateProvider, selectedSecurityManagerProvider, orderEntryPricingStateProvider, orderEntryTimeInForceStateProvider, orderEntryMutationHelperProvider, orderEntryLoadingStateProvider, orderEntryStatisticsStateProvider, orderEntryLegSelectionTrackerProvider, optionStatisticsManagerProvider, orderEntryPermutatorProvider, provideStreamerManagerProvider, provideThrottledAccountServiceProvider, desktopAppConfigImpl.desktopEventBusProvider, orderEntryOptionChainStateProvider, bindsQuoteServiceProvider, orderEntryPreferenceAdapterProvider, orderEntryLegHelperProvider, activeTraderControllerProvider, sharedCryptoTradingControllerProvider, orderEntryFocusManagerProvider, curveAnalysisStateProvider, analyticsManagerProvider)));
      this.twQuoteStreamerTokenServiceProvider = SingleCheck.provider((Provider) TwQuoteStreamerTokenService_Factory.create(twHttpClientProvider));
      this.twPaginationHelperProvider = SingleCheck.provider((Provider) TwPaginationHelper_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.twFutureOptionProductsServiceProvider = SingleCheck.provider((Provider) TwFutureOptionProductsService_Factory.create(twHttpClientProvider, twPaginationHelperProvider));
      this.twInstrumentsServiceProvider = SingleCheck.provider((Provider) TwInstrumentsService_Factory.create(twHttpClientProvider, twFutureOptionProductsServiceProvider, twEquitiesServiceProvider, twPaginationHelperProvider));
      this.provideAdminSessionProvider = AdminModule_ProvideAdminSessionFactory.create(adminModule);
      this.dxFeedNativeQuoteStreamerManagerProvider = SingleCheck.provider((Provider) DxFeedNativeQuoteStreamerManager_Factory.create(accountStatisticsUpdateManagerProvider, provideAppTwSessionProvider, bindsQuoteStreamerProvider, desktopAppConfigImpl.providesTwEnvironmentProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.bindsTwQuoteStreamerManagerProvider = DoubleCheck.provider(dxFeedNativeQuoteStreamerManagerProvider);
      this.twSessionKeepAliveManagerProvider = SingleCheck.provider((Provider) TwSessionKeepAliveManager_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, twSessionServiceProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.accountPreferenceManagerProvider = SingleCheck.provider((Provider) AccountPreferenceManager_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, provideAppTwSessionProvider, selectedAccountsManagerProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.recentSymbolsManagerProvider = SingleCheck.provider((Provider) RecentSymbolsManager_Factory.create(selectedSecurityManagerProvider));
      this.selectedSecurityControllerProvider = SingleCheck.provider(SelectedSecurityController_Factory.create(selectedSecurityManagerProvider, desktopAppConfigImpl.desktopPreferencesProvider, recentSymbolsManagerProvider, provideRemoteDesktopPreferencesProvider));
      this.adminSessionManagerProvider = DoubleCheck.provider(AdminSessionManager_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, twAccountServiceProvider, twSessionServiceProvider, desktopTwStreamerManagerProvider, twQuoteStreamerTokenServiceProvider, twInstrumentsServiceProvider, provideAdminSessionProvider, desktopAppConfigImpl.desktopEventBusProvider, desktopAppConfigImpl.desktopPreferencesProvider, bindsTwQuoteStreamerManagerProvider, twSessionKeepAliveManagerProvider, accountPreferenceManagerProvider, unifiedAccountsManagerProvider, preferenceManagerProvider, selectedSecurityControllerProvider, twAmarginationServiceProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider, featureFlagManagerProvider, desktopAppConfigImpl.desktopActivityMonitorProvider));
      this.provideBrokerageSessionManagerProvider = DoubleCheck.provider(AdminModule_ProvideBrokerageSessionManagerFactory.create(adminSessionManagerProvider));
      this.providesFirmNameProvider = DoubleCheck.provider(AdminModule_ProvidesFirmNameFactory.create(adminModule));
      this.providesAppEnvProvider = DoubleCheck.provider(AdminModule_ProvidesAppEnvFactory.create(adminModule));
      this.marketMetricsStreamerManagerProvider = SingleCheck.provider((Provider) MarketMetricsStreamerManager_Factory.create(bindsQuoteServiceProvider, twAncillaryStreamerProvider));
      this.providesTwSessionManagerProvider = DoubleCheck.provider(AdminModule_ProvidesTwSessionManagerFactory.create(adminSessionManagerProvider));
      this.provideTwWatchlistServiceProvider = SingleCheck.provider((Provider) TwTradingModule_ProvideTwWatchlistServiceFactory.create(twWatchlistServiceProvider, twPublicWatchlistServiceProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.watchlistsManagerProvider = SingleCheck.provider((Provider) WatchlistsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, provideAppTwSessionProvider, selectedAccountsManagerProvider, provideTwWatchlistServiceProvider));
      this.rightSidebarControllerProvider = SingleCheck.provider(RightSidebarController_Factory.create(desktopAppConfigImpl.desktopPreferencesProvider, desktopAppConfigImpl.provideAppSessionProvider, orderEntryControllerProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider));
      this.twDxscriptServiceProvider = SingleCheck.provider((Provider) TwDxscriptService_Factory.create(providesVastHttpClientProvider));
      this.providesDefaultIndicatorsFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDefaultIndicatorsFactoryFactory.create());
      this.twDxScriptManagerProvider = SingleCheck.provider(TwDxScriptManager_Factory.create(twDxscriptServiceProvider, dxFeedNativeQuoteStreamerImplProvider, providesDefaultIndicatorsFactoryProvider));
      this.providesIndicatorsProvider = SingleCheck.provider(DxChartModule_ProvidesIndicatorsFactory.create(twDxScriptManagerProvider));
      this.dashboardViewProvider = DashboardView_Factory.create(provideRemoteDesktopPreferencesProvider, microFrontendHelperFactoryProvider, webHandoffProvider);
      this.dashboardPopupProvider = DashboardPopup_Factory.create(dashboardViewProvider, desktopAppConfigImpl.windowDimensionManagerProvider, desktopAppConfigImpl.provideRunLoopProvider);
      this.dashboardControllerProvider = SingleCheck.provider(DashboardController_Factory.create(dashboardPopupProvider, provideRemoteDesktopPreferencesProvider));
      this.mainTradingControllerProvider = SingleCheck.provider(MainTradingController_Factory.create(marketMetricsStreamerManagerProvider, provideBrokerDetailsProvider, desktopAppConfigImpl.desktopPreferencesProvider, providesTwSessionManagerProvider, (Provider<MarketMetricsStreamer>) (Provider) twAncillaryStreamerProvider, selectedSecurityManagerProvider, watchlistsManagerProvider, nestedWatchlistsManagerProvider, unifiedAccountsManagerProvider, rightSidebarControllerProvider, desktopAppConfigImpl.desktopEventBusProvider, providesIndicatorsProvider, dashboardControllerProvider, analyticsManagerProvider, desktopAppConfigImpl.shutdownHooksProvider));
      this.tastyFxServiceProvider = (Provider) TastyFxService_Factory.create(provideAppTwSessionProvider);
      this.tastyFxNavigationPromptProvider = TastyFxNavigationPrompt_Factory.create(desktopAppConfigImpl.desktopEventBusProvider);
      this.startOrderHelperProvider = StartOrderHelper_Factory.create(orderEntryControllerProvider, sharedCryptoTradingControllerProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider, desktopAppConfigImpl.desktopEventBusProvider, tastyFxServiceProvider, tastyFxNavigationPromptProvider);
      this.activeFuturesProvider = SymbolSearchField_ActiveFutures_Factory.create(symbolSearchManagerProvider, desktopAppConfigImpl.windowDimensionManagerProvider, (Provider<RefinitivResearchService>) (Provider) cachingRefinitivResearchServiceProvider, desktopAppConfigImpl.hostServicesProvider, bindsQuoteServiceProvider, desktopAppConfigImpl.provideRunLoopProvider);
      this.tradingHaltedIndicatorProvider = TradingHaltedIndicator_Factory.create(desktopAppConfigImpl.hostServicesProvider);
      this.symbolSearchProvider = SymbolSearch_Factory.create(activeFuturesProvider, tradingHaltedIndicatorProvider, selectedSecurityControllerProvider);
      this.centerHeaderProvider = CenterHeader_Factory.create(selectedSecurityControllerProvider, startOrderHelperProvider, provideRemoteDesktopPreferencesProvider, desktopAppConfigImpl.desktopPreferencesProvider, symbolSearchProvider);
      this.tableExpirationRangeStateProvider = SingleCheck.provider((Provider) TableExpirationRangeState_Factory.create(orderEntryOptionChainStateProvider, orderEntryLoadingStateProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.dailyLowHighRangeCalculatorProvider = SingleCheck.provider((Provider) DailyLowHighRangeCalculator_Factory.create());
      this.expectedMoveRangeCalculatorProvider = SingleCheck.provider((Provider) ExpectedMoveRangeCalculator_Factory.create(bindsQuoteServiceProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.quotePriceRangeStateProvider = SingleCheck.provider((Provider) QuotePriceRangeState_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, dailyLowHighRangeCalculatorProvider, expectedMoveRangeCalculatorProvider, orderEntryOptionChainStateProvider));
      this.proTableManagerProvider = (Provider) new DelegateFactory();
      this.proTableExpirationOverlayProvider = ProTableExpirationOverlay_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, desktopAppConfigImpl.provideRunLoopProvider, quotePriceRangeStateProvider, proTableManagerProvider, orderEntryStatisticsStateProvider);
      this.proTableExpirationOverlayFactoryProvider = ProTableExpirationOverlayFactory_Impl.create(proTableExpirationOverlayProvider);
      this.bouleColumnTextBundleFactoryProvider = SingleCheck.provider((Provider) BouleColumnTextBundleFactory_Factory.create());
      this.earningsProvider = SingleCheck.provider((Provider) DateIndicatorModelAdapter_Earnings_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, orderEntryLoadingStateProvider));
      this.dividendsProvider = SingleCheck.provider((Provider) DateIndicatorModelAdapter_Dividends_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, orderEntryLoadingStateProvider));
      this.optionLegsForExpirationProvider = (Provider)OptionLegsForExpiration_Factory.create(structureChangedTrackerProvider, desktopAppConfigImpl.provideRunLoopProvider);
      this.optionExpirationDetailDataProvider = OptionExpirationDetailData_Factory.create(quotePriceRangeStateProvider, desktopAppConfigImpl.provideRunLoopProvider, unifiedAccountsManagerProvider, provideUnderlyingPositionEntriesMapManagerProvider, optionLegsForExpirationProvider);
      this.optionExpirationDetailDataFactoryProvider = OptionExpirationDetailDataFactory_Impl.create(optionExpirationDetailDataProvider);
      this.proTableOptionSideFilterStateProvider = SingleCheck.provider((Provider) ProTableOptionSideFilterState_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, orderEntryManagerProvider));
      DelegateFactory.setDelegate(proTableManagerProvider, SingleCheck.provider((Provider) ProTableManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, unifiedAccountsManagerProvider, orderEntryManagerProvider, bindsQuoteServiceProvider, tableExpirationRangeStateProvider, orderEntryLoadingStateProvider, orderEntryFocusManagerProvider, proTableExpirationOverlayFactoryProvider, bouleColumnTextBundleFactoryProvider, structureChangedTrackerProvider, earningsProvider, dividendsProvider, optionExpirationDetailDataFactoryProvider, proTableOptionSideFilterStateProvider)));
      this.proTableControllerProvider = SingleCheck.provider(ProTableController_Factory.create(proTableManagerProvider, structureChangedTrackerProvider, provideRemoteDesktopPreferencesProvider, quotePriceRangeStateProvider, orderEntryStatisticsStateProvider, orderEntryPreferenceAdapterProvider, earningsProvider, dividendsProvider, tableExpirationRangeStateProvider));
      this.curveDistributionStateProvider = SingleCheck.provider((Provider) CurveDistributionState_Factory.create(orderEntryLoadingStateProvider, orderEntryOptionChainStateProvider, desktopAppConfigImpl.provideRunLoopProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, provideUnderlyingPositionEntriesMapManagerProvider));
      this.curveVisibleStateProvider = SingleCheck.provider((Provider) CurveVisibleState_Factory.create(orderEntryLoadingStateProvider, orderEntryOptionChainStateProvider, desktopAppConfigImpl.provideRunLoopProvider, structureChangedTrackerProvider, curveDistributionStateProvider, curveAnalysisStateProvider));
      this.curveTradingManagerProvider = (Provider) new DelegateFactory();
      this.curveColumnProvider = CurveColumn_Factory.create(curveVisibleStateProvider, curveTradingManagerProvider);
      this.curveColumnFactoryProvider = CurveColumnFactory_Impl.create(curveColumnProvider);
      this.curveTicksStateProvider = SingleCheck.provider((Provider) CurveTicksState_Factory.create(orderEntryLoadingStateProvider, orderEntryOptionChainStateProvider, desktopAppConfigImpl.provideRunLoopProvider, curveColumnFactoryProvider));
      this.curveCellQuoteRendererProvider = (Provider) CurveCellQuoteRenderer_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, bindsQuoteServiceProvider, curveVisibleStateProvider);
      this.curveITMHelperProvider = (Provider) CurveITMHelper_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, orderEntryLoadingStateProvider, marketChangedTrackerProvider);
      this.curvePositionFlagProvider = CurvePositionFlag_Factory.create(curveTicksStateProvider, curveVisibleStateProvider, desktopAppConfigImpl.provideRunLoopProvider, curveITMHelperProvider);
      this.curvePositionFlagFactoryProvider = CurvePositionFlagFactory_Impl.create(curvePositionFlagProvider);
      this.curveWorkingFlagProvider = CurveWorkingFlag_Factory.create(orderEntryLoadingStateProvider, curveTicksStateProvider, curveVisibleStateProvider, desktopAppConfigImpl.provideRunLoopProvider);
      this.curveWorkingFlagFactoryProvider = CurveWorkingFlagFactory_Impl.create(curveWorkingFlagProvider);
      this.miniCurvePositionFlagProvider = MiniCurvePositionFlag_Factory.create(curveTicksStateProvider, curveVisibleStateProvider, desktopAppConfigImpl.provideRunLoopProvider);
      this.miniCurvePositionFlagFactoryProvider = MiniCurvePositionFlagFactory_Impl.create(miniCurvePositionFlagProvider);
      this.miniCurveWorkingFlagProvider = MiniCurveWorkingFlag_Factory.create(orderEntryLoadingStateProvider, curveTicksStateProvider, curveVisibleStateProvider, desktopAppConfigImpl.provideRunLoopProvider);
      this.miniCurveWorkingFlagFactoryProvider = MiniCurveWorkingFlagFactory_Impl.create(miniCurveWorkingFlagProvider);
      this.curveFlagsStateProvider = SingleCheck.provider((Provider) CurveFlagsState_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, desktopAppConfigImpl.provideRunLoopProvider, curvePositionFlagFactoryProvider, curveWorkingFlagFactoryProvider, unifiedAccountsManagerProvider, miniCurvePositionFlagFactoryProvider, miniCurveWorkingFlagFactoryProvider));
      this.curveQuotePriceRangeStateProvider = SingleCheck.provider((Provider) CurveQuotePriceRangeState_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideAppSessionProvider, quotePriceRangeStateProvider, orderEntryLoadingStateProvider, marketChangedTrackerProvider, structureChangedTrackerProvider, curveDistributionStateProvider, curveTicksStateProvider, curveVisibleStateProvider));
      this.naturalPriceHelperProvider = (Provider)NaturalPriceHelper_Factory.create(desktopAppConfigImpl.provideRunLoopProvider);
      this.orderEntryLegToQuoteAdapterProvider = (Provider)OrderEntryLegToQuoteAdapter_Factory.create(bindsQuoteServiceProvider);
      this.orderLegNaturalPriceHelperProvider = (Provider)OrderLegNaturalPriceHelper_Factory.create(naturalPriceHelperProvider, orderEntryLegToQuoteAdapterProvider);
      this.curveOptionSliderProvider = CurveOptionSlider_Factory.create(orderEntryManagerProvider, desktopAppConfigImpl.provideRunLoopProvider, curveVisibleStateProvider, curveTicksStateProvider, orderEntryOptionChainStateProvider, orderLegNaturalPriceHelperProvider, curveITMHelperProvider);
      this.curveOptionSliderFactoryProvider = CurveOptionSliderFactory_Impl.create(curveOptionSliderProvider);
      this.miniCurveOptionSliderProvider = MiniCurveOptionSlider_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveVisibleStateProvider, curveTicksStateProvider);
      this.miniCurveOptionSliderFactoryProvider = MiniCurveOptionSliderFactory_Impl.create(miniCurveOptionSliderProvider);
      this.curveStockSliderProvider = SingleCheck.provider((Provider) CurveStockSlider_Factory.create(orderEntryManagerProvider, curveVisibleStateProvider, curveTicksStateProvider, orderEntryPricingStateProvider, bindsQuoteServiceProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.miniCurveStockSliderProvider = SingleCheck.provider((Provider) MiniCurveStockSlider_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveVisibleStateProvider, curveTicksStateProvider, curveStockSliderProvider));
      this.curveLegSlidersStateProvider = SingleCheck.provider((Provider) CurveLegSlidersState_Factory.create(structureChangedTrackerProvider, curveOptionSliderFactoryProvider, miniCurveOptionSliderFactoryProvider, curveStockSliderProvider, miniCurveStockSliderProvider));
      this.curveProfitabilityStateProvider = SingleCheck.provider((Provider) CurveProfitabilityState_Factory.create(orderEntryStatisticsStateProvider, curveTicksStateProvider, curveVisibleStateProvider));
      this.curveIndicatorsStateProvider = SingleCheck.provider((Provider) CurveIndicatorsState_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveVisibleStateProvider, dividendsProvider, earningsProvider));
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
      this.orderChainServiceProvider = SingleCheck.provider((Provider) OrderChainService_Factory.create(providesVastHttpClientProvider, orderChainParserProvider, twPaginationHelperProvider, provideAppTwSessionProvider));
      this.orderChainsStatisticsUpdaterProvider = (Provider)OrderChainsStatisticsUpdater_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, bindsQuoteServiceProvider, provideAppTwSessionProvider, accountStatisticsUpdateManagerProvider);
    }

  }
}
