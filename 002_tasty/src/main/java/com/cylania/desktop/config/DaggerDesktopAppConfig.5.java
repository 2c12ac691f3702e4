package com.cylania.desktop.config;
import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField_ActiveFutures_Factory;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField_Factory;
import com.cylania.desktop.mainbody.CenterHeader_Factory;
import com.cylania.desktop.mainbody.MainTradingController_Factory;
import com.cylania.desktop.mainbody.SymbolSearch_Factory;
import com.cylania.desktop.mainbody.TradingHaltedIndicator_Factory;
import com.cylania.desktop.mainbody.sidebar.RightSidebarController_Factory;
import com.cylania.desktop.manager.SelectedSecurityController_Factory;
import com.cylania.desktop.trade.ActiveTraderController_Factory;
import com.cylania.desktop.trade.OrderEntryController_Factory;
import com.cylania.desktop.trade.StartOrderHelper_Factory;
import com.cylania.desktop.trade.activetrader.ActiveTraderWatchlistController;
import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter;
import com.cylania.desktop.trade.table.ProTableController_Factory;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideFollowFeedEnvironmentFactory;
import com.cylania.desktop.tw.manager.DesktopTwSessionManager_Factory;
import com.cylania.desktop.tw.manager.DesktopTwStreamerManager;
import com.cylania.dx.net.DxFeedNativeStreamer;
import com.cylania.dxchart.DxChartModule_ProvidesDefaultIndicatorsFactoryFactory;
import com.cylania.dxchart.DxChartModule_ProvidesIndicatorsFactory;
import com.cylania.dxchart.TwDxScriptManager_Factory;
import com.cylania.marketmetrics.MarketMetricsStreamer;
import com.cylania.marketmetrics.MarketMetricsStreamerManager_Factory;
import com.cylania.net.JsonArrayResponseConverter_Factory;
import com.cylania.net.StompStreamerFactory;
import com.cylania.permission.FeatureFlagManager;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.preference.PreferenceManager;
import com.cylania.runtime.dxfeed.DxFeedNativeQuoteStreamerImpl;
import com.cylania.runtime.net.OkHttpClientImpl;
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
import com.cylania.tw.permission.TwPlatformConfigurationManager;
import com.cylania.tw.refinitiv.CachingRefinitivResearchService_Factory;
import com.cylania.tw.refinitiv.HttpRefinitivResearchService_Factory;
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
import com.cylania.tw.service.WebViewService;
import com.cylania.tw.ui.manager.DxFeedNativeQuoteStreamerManager_Factory;
import com.cylania.tw.ui.manager.TwSessionKeepAliveManager_Factory;
import com.cylania.tw.ui.manager.TwSessionManager;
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

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;
import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.analytics.AnalyticsClient;
import tasty.analytics.AnalyticsManager;
import tasty.analytics.SnowplowAnalyticsClient;
import tasty.desktop.control.MicroFrontendHelperFactory;
import tasty.desktop.dashboard.DashboardController_Factory;
import tasty.desktop.dashboard.DashboardPopup_Factory;
import tasty.desktop.dashboard.DashboardView_Factory;
import tasty.desktop.handoff.WebHandoff;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.tastyfx.TastyFxNavigationPrompt_Factory;
import tasty.desktop.trade.advanced.AdvancedOrderContainer_Factory;
import tasty.desktop.trade.advanced.AdvancedOrderEntryPopup_Factory;
import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController_Factory;
import tasty.desktop.trade.advanced.conditional.ConditionalClosingOrderView_Factory;
import tasty.desktop.trade.advanced.conditional.ConditionalConfirmationContainer_Factory;
import tasty.desktop.trade.advanced.conditional.ConditionalConfirmationView_Factory;
import tasty.desktop.trade.advanced.conditional.ConditionalOrderEntryView_Factory;
import tasty.desktop.trade.advanced.conditional.ConditionalRulesAndConditionsView_Factory;
import tasty.desktop.trade.crypto.SharedCryptoTradingController_Factory;
import tasty.follow.net.FollowHttpClient_Factory;
import tasty.follow.net.FollowSession;
import tasty.follow.net.FollowStreamer_Factory;
import tasty.follow.service.TraderService_Factory;
import tasty.follow.service.UserService_Factory;
import tasty.follow.ui.FollowManager_Factory;
import tasty.follow.ui.TraderStreamerManager_Factory;
import tasty.ui.RecentSymbolsManager_Factory;
import tasty.ui.SymbolSearchManager_Factory;
import tasty.ui.account.AccountPreferenceManager_Factory;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.orderentry.CryptoPositionsManager_Factory;
import tasty.ui.orderentry.OrderEntryFocusManager_Factory;
import tasty.ui.orderentry.complex.AdvancedOrderState;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.curve.CurveCellQuoteRenderer_Factory;
import tasty.ui.orderentry.curve.CurveColumnFactory_Impl;
import tasty.ui.orderentry.curve.CurveColumn_Factory;
import tasty.ui.orderentry.curve.CurveDistributionState_Factory;
import tasty.ui.orderentry.curve.CurveFlagsState_Factory;
import tasty.ui.orderentry.curve.CurveITMHelper_Factory;
import tasty.ui.orderentry.curve.CurveIndicatorsState_Factory;
import tasty.ui.orderentry.curve.CurveLegSlidersState_Factory;
import tasty.ui.orderentry.curve.CurveOptionSliderFactory_Impl;
import tasty.ui.orderentry.curve.CurveOptionSlider_Factory;
import tasty.ui.orderentry.curve.CurvePositionFlagFactory_Impl;
import tasty.ui.orderentry.curve.CurvePositionFlag_Factory;
import tasty.ui.orderentry.curve.CurveProfitabilityState_Factory;
import tasty.ui.orderentry.curve.CurveQuotePriceRangeState_Factory;
import tasty.ui.orderentry.curve.CurveStockSlider_Factory;
import tasty.ui.orderentry.curve.CurveTicksState_Factory;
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

/**
 * Generated Dagger component for the desktop app configuration.
 */
@DaggerGenerated
public final class DaggerDesktopAppConfig {
  private static final class TwConfigImpl implements TwConfig {
    private final DesktopAppConfigImpl desktopAppConfigImpl;

    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

    private Provider<OkHttpClientImpl> okHttpClientImplProvider;

    private Provider<TwHttpClient> twHttpClientProvider;

    private Provider<TwSessionService> twSessionServiceProvider;

    private Provider<TwHttpClient> providesVastHttpClientProvider;

    private Provider<DxFeedNativeQuoteStreamerImpl> dxFeedNativeQuoteStreamerImplProvider;

    private Provider<DxFeedNativeStreamer> bindsQuoteStreamerProvider;

    private Provider<QuoteService> bindsQuoteServiceProvider;

    private Provider<CurveAnalysisState> curveAnalysisStateProvider;

    private Provider<FollowSession> followSessionProvider;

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

    private Provider<StompStreamerFactory> stompStreamerFactoryProvider;

    private Provider<TwAncillaryStreamer> twAncillaryStreamerProvider;

    private Provider<TwPublicWatchlistService> twPublicWatchlistServiceProvider;

    private Provider<TwWatchlistService> twWatchlistServiceProvider;

    private Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

    private Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

    private Provider<TwPlatformConfigurationManager> twPlatformConfigurationManagerProvider;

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

    private Provider<AdvancedOrderState> advancedOrderStateProvider;

    private Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

    private Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

    private Provider<AccountComboBox> accountComboBoxProvider;

    private Provider<WebViewService> webViewServiceProvider;

    private Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider;

    private Provider<WebHandoff> webHandoffProvider;

    private Provider<SnowplowAnalyticsClient> snowplowAnalyticsClientProvider;

    private Provider<AnalyticsManager> analyticsManagerProvider;

    private Provider traderStreamerManagerProvider;

    private void initialize3() {
      this.httpRefinitivResearchServiceProvider = SingleCheck.provider((Provider) HttpRefinitivResearchService_Factory.create(refinitivProxyClientProvider, desktopAppConfigImpl.providesTwEnvironmentProvider, webViewServiceProvider));
      this.cachingRefinitivResearchServiceProvider = SingleCheck.provider((Provider) CachingRefinitivResearchService_Factory.create(httpRefinitivResearchServiceProvider));
      this.symbolSearchManagerProvider = SingleCheck.provider((Provider) SymbolSearchManager_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, provideDesktopTwSessionProvider, twSymbolSearchServiceProvider, desktopAppConfigImpl.provideRunLoopProvider, nestedWatchlistsManagerProvider, cachingRefinitivResearchServiceProvider));
      this.symbolSearchFieldProvider = SymbolSearchField_Factory.create(symbolSearchManagerProvider, desktopAppConfigImpl.windowDimensionManagerProvider, (Provider<RefinitivResearchService>) (Provider) cachingRefinitivResearchServiceProvider, desktopAppConfigImpl.hostServicesProvider, bindsQuoteServiceProvider, desktopAppConfigImpl.provideRunLoopProvider);
      this.conditionalRulesAndConditionsViewProvider = ConditionalRulesAndConditionsView_Factory.create(conditionalOrderEntryManagerProvider, symbolSearchFieldProvider, bindsQuoteServiceProvider);
      this.conditionalClosingOrderViewProvider = ConditionalClosingOrderView_Factory.create(conditionalOrderEntryManagerProvider, conditionalOrderEntryInputFieldsProvider);
      this.conditionalConfirmationViewProvider = ConditionalConfirmationView_Factory.create(conditionalOrderEntryControllerProvider, accountComboBoxProvider, confirmationNotesPaneProvider);
      this.conditionalConfirmationContainerProvider = ConditionalConfirmationContainer_Factory.create(conditionalOrderEntryManagerProvider, conditionalConfirmationViewProvider);
      this.conditionalOrderEntryViewProvider = SingleCheck.provider(ConditionalOrderEntryView_Factory.create(conditionalOrderEntryControllerProvider, conditionalOrderEntryManagerProvider, conditionalStartingOrderEntryViewProvider, conditionalStartingPositionViewProvider, conditionalRulesAndConditionsViewProvider, conditionalClosingOrderViewProvider, conditionalConfirmationContainerProvider, advancedOrderStateProvider));
      this.advancedOrderContainerProvider = SingleCheck.provider(AdvancedOrderContainer_Factory.create(advancedOrderStateProvider, bracketOrderEntryViewProvider, conditionalOrderEntryViewProvider, bracketOrderEntryManagerProvider, conditionalOrderEntryManagerProvider, bracketOrderEntryControllerProvider, conditionalOrderEntryControllerProvider));
      DelegateFactory.setDelegate(advancedOrderEntryPopupProvider, AdvancedOrderEntryPopup_Factory.create(advancedOrderContainerProvider, bracketOrderEntryManagerProvider, bracketOrderEntryControllerProvider, conditionalOrderEntryControllerProvider, advancedOrderStateProvider, desktopAppConfigImpl.windowDimensionManagerProvider, structureChangedTrackerProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider, conditionalOrderEntryManagerProvider));
      DelegateFactory.setDelegate(bracketOrderEntryControllerProvider, SingleCheck.provider(BracketOrderEntryController_Factory.create(bracketOrderEntryManagerProvider, advancedOrderEntryPopupProvider, analyticsManagerProvider)));
      this.activeTraderControllerProvider = SingleCheck.provider(ActiveTraderController_Factory.create(orderEntryManagerProvider, activeTraderWatchlistControllerProvider, activeTraderUnderlyingEntryManagerProvider, desktopAppConfigImpl.provideAppSessionProvider, provideRemoteDesktopPreferencesProvider, bracketOrderEntryControllerProvider, analyticsManagerProvider, (Provider<AppTwSession>) (Provider) provideDesktopTwSessionProvider));
      this.cryptoPositionsManagerProvider = SingleCheck.provider((Provider) CryptoPositionsManager_Factory.create(accountStatisticsUpdateManagerProvider, provideDesktopTwSessionProvider));
      this.sharedCryptoTradingControllerProvider = SingleCheck.provider(SharedCryptoTradingController_Factory.create(desktopAppConfigImpl.desktopEventBusProvider, cryptoPositionsManagerProvider, unifiedAccountsManagerProvider));
      this.stockLegHelperProvider = SingleCheck.provider((Provider) StockLegHelper_Factory.create(orderEntryManagerProvider, orderEntryPricingStateProvider, orderEntryLoadingStateProvider));
      this.orderEntryFocusManagerProvider = SingleCheck.provider((Provider) OrderEntryFocusManager_Factory.create(stockLegHelperProvider, orderEntryManagerProvider, orderEntryOptionChainStateProvider));
      DelegateFactory.setDelegate(orderEntryControllerProvider, SingleCheck.provider(OrderEntryController_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, desktopAppConfigImpl.desktopPreferencesProvider, (Provider<ComplexOrderEntryService>) (Provider) twComplexOrderEntryServiceProvider, orderEntryManagerProvider, provideDesktopTwSessionProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, orderEntryStrategyStateProvider, selectedSecurityManagerProvider, orderEntryPricingStateProvider, orderEntryTimeInForceStateProvider, orderEntryMutationHelperProvider, orderEntryLoadingStateProvider, orderEntryStatisticsStateProvider, orderEntryLegSelectionTrackerProvider, optionStatisticsManagerProvider, orderEntryPermutatorProvider, provideStreamerManagerProvider, provideThrottledAccountServiceProvider, desktopAppConfigImpl.desktopEventBusProvider, orderEntryOptionChainStateProvider, bindsQuoteServiceProvider, orderEntryPreferenceAdapterProvider, orderEntryLegHelperProvider, activeTraderControllerProvider, sharedCryptoTradingControllerProvider, orderEntryFocusManagerProvider, curveAnalysisStateProvider, analyticsManagerProvider)));
      this.twQuoteStreamerTokenServiceProvider = SingleCheck.provider((Provider) TwQuoteStreamerTokenService_Factory.create(twHttpClientProvider));
      this.twPaginationHelperProvider = SingleCheck.provider((Provider) TwPaginationHelper_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.twFutureOptionProductsServiceProvider = SingleCheck.provider((Provider) TwFutureOptionProductsService_Factory.create(twHttpClientProvider, twPaginationHelperProvider));
      this.twInstrumentsServiceProvider = SingleCheck.provider((Provider) TwInstrumentsService_Factory.create(twHttpClientProvider, twFutureOptionProductsServiceProvider, twEquitiesServiceProvider, twPaginationHelperProvider));
      this.dxFeedNativeQuoteStreamerManagerProvider = SingleCheck.provider((Provider) DxFeedNativeQuoteStreamerManager_Factory.create(accountStatisticsUpdateManagerProvider, provideDesktopTwSessionProvider, bindsQuoteStreamerProvider, desktopAppConfigImpl.providesTwEnvironmentProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.twSessionKeepAliveManagerProvider = SingleCheck.provider((Provider) TwSessionKeepAliveManager_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, twSessionServiceProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.accountPreferenceManagerProvider = SingleCheck.provider((Provider) AccountPreferenceManager_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, provideDesktopTwSessionProvider, selectedAccountsManagerProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.provideFollowFeedEnvironmentProvider = DoubleCheck.provider(TwDesktopTradingModule_ProvideFollowFeedEnvironmentFactory.create());
      this.jsonArrayResponseConverterProvider = SingleCheck.provider((Provider) JsonArrayResponseConverter_Factory.create(desktopAppConfigImpl.jsonResponseConverterImplProvider));
      this.followHttpClientProvider = SingleCheck.provider((Provider) FollowHttpClient_Factory.create(provideFollowFeedEnvironmentProvider, okHttpClientImplProvider, desktopAppConfigImpl.jsonResponseConverterImplProvider, jsonArrayResponseConverterProvider, followSessionProvider, desktopAppConfigImpl.desktopInvalidSessionHandlerProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.traderServiceProvider = SingleCheck.provider((Provider) TraderService_Factory.create(followHttpClientProvider));
      this.followStreamerProvider = SingleCheck.provider((Provider) FollowStreamer_Factory.create(provideFollowFeedEnvironmentProvider, stompStreamerFactoryProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.traderStreamerManagerProvider = SingleCheck.provider((Provider) TraderStreamerManager_Factory.create(traderServiceProvider, followStreamerProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.userServiceProvider = SingleCheck.provider((Provider) UserService_Factory.create(followHttpClientProvider));
      this.followManagerProvider = SingleCheck.provider((Provider) FollowManager_Factory.create(traderStreamerManagerProvider, traderServiceProvider, followSessionProvider, desktopAppConfigImpl.provideRunLoopProvider, userServiceProvider, provideFollowFeedEnvironmentProvider));
      this.recentSymbolsManagerProvider = SingleCheck.provider((Provider) RecentSymbolsManager_Factory.create(selectedSecurityManagerProvider));
      this.selectedSecurityControllerProvider = SingleCheck.provider(SelectedSecurityController_Factory.create(selectedSecurityManagerProvider, desktopAppConfigImpl.desktopPreferencesProvider, recentSymbolsManagerProvider, provideRemoteDesktopPreferencesProvider));
      this.desktopTwSessionManagerProvider = DoubleCheck.provider(DesktopTwSessionManager_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, twAccountServiceProvider, twSessionServiceProvider, desktopTwStreamerManagerProvider, twQuoteStreamerTokenServiceProvider, twInstrumentsServiceProvider, provideDesktopTwSessionProvider, desktopAppConfigImpl.desktopEventBusProvider, desktopAppConfigImpl.desktopPreferencesProvider, dxFeedNativeQuoteStreamerManagerProvider, twSessionKeepAliveManagerProvider, accountPreferenceManagerProvider, unifiedAccountsManagerProvider, followManagerProvider, preferenceManagerProvider, selectedSecurityControllerProvider, twAmarginationServiceProvider, (Provider<AnalyticsClient>) (Provider) snowplowAnalyticsClientProvider, desktopAppConfigImpl.snowPlowTrackerProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider, featureFlagManagerProvider, desktopAppConfigImpl.desktopActivityMonitorProvider));
      this.marketMetricsStreamerManagerProvider = SingleCheck.provider((Provider) MarketMetricsStreamerManager_Factory.create(bindsQuoteServiceProvider, twAncillaryStreamerProvider));
      this.provideTwWatchlistServiceProvider = SingleCheck.provider((Provider) TwTradingModule_ProvideTwWatchlistServiceFactory.create(twWatchlistServiceProvider, twPublicWatchlistServiceProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.watchlistsManagerProvider = SingleCheck.provider((Provider) WatchlistsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, provideDesktopTwSessionProvider, selectedAccountsManagerProvider, provideTwWatchlistServiceProvider));
      this.rightSidebarControllerProvider = SingleCheck.provider(RightSidebarController_Factory.create(desktopAppConfigImpl.desktopPreferencesProvider, desktopAppConfigImpl.provideAppSessionProvider, orderEntryControllerProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider));
      this.twDxscriptServiceProvider = SingleCheck.provider((Provider) TwDxscriptService_Factory.create(providesVastHttpClientProvider));
      this.providesDefaultIndicatorsFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDefaultIndicatorsFactoryFactory.create());
      this.twDxScriptManagerProvider = SingleCheck.provider(TwDxScriptManager_Factory.create(twDxscriptServiceProvider, dxFeedNativeQuoteStreamerImplProvider, providesDefaultIndicatorsFactoryProvider));
      this.providesIndicatorsProvider = SingleCheck.provider(DxChartModule_ProvidesIndicatorsFactory.create(twDxScriptManagerProvider));
      this.dashboardViewProvider = DashboardView_Factory.create(provideRemoteDesktopPreferencesProvider, microFrontendHelperFactoryProvider, webHandoffProvider);
      this.dashboardPopupProvider = DashboardPopup_Factory.create(dashboardViewProvider, desktopAppConfigImpl.windowDimensionManagerProvider, desktopAppConfigImpl.provideRunLoopProvider);
      this.dashboardControllerProvider = SingleCheck.provider(DashboardController_Factory.create(dashboardPopupProvider, provideRemoteDesktopPreferencesProvider));
      this.mainTradingControllerProvider = SingleCheck.provider(MainTradingController_Factory.create(marketMetricsStreamerManagerProvider, provideBrokerDetailsProvider, desktopAppConfigImpl.desktopPreferencesProvider, (Provider<TwSessionManager>) (Provider) desktopTwSessionManagerProvider, (Provider<MarketMetricsStreamer>) (Provider) twAncillaryStreamerProvider, selectedSecurityManagerProvider, watchlistsManagerProvider, nestedWatchlistsManagerProvider, unifiedAccountsManagerProvider, rightSidebarControllerProvider, desktopAppConfigImpl.desktopEventBusProvider, providesIndicatorsProvider, dashboardControllerProvider, analyticsManagerProvider, desktopAppConfigImpl.shutdownHooksProvider));
      this.tastyFxServiceProvider = (Provider) TastyFxService_Factory.create(provideDesktopTwSessionProvider);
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
      this.earningsProvider = SingleCheck.provider((Provider) DateIndicatorModelAdapter_Earnings_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, orderEntryLoadingStateProvider));
      this.dividendsProvider = SingleCheck.provider((Provider) DateIndicatorModelAdapter_Dividends_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, orderEntryLoadingStateProvider));
      this.optionLegsForExpirationProvider = (Provider) OptionLegsForExpiration_Factory.create(structureChangedTrackerProvider, desktopAppConfigImpl.provideRunLoopProvider);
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
      this.naturalPriceHelperProvider = (Provider) NaturalPriceHelper_Factory.create(desktopAppConfigImpl.provideRunLoopProvider);
      this.orderEntryLegToQuoteAdapterProvider = (Provider) OrderEntryLegToQuoteAdapter_Factory.create(bindsQuoteServiceProvider);
      this.orderLegNaturalPriceHelperProvider = (Provider) OrderLegNaturalPriceHelper_Factory.create(naturalPriceHelperProvider, orderEntryLegToQuoteAdapterProvider);
      this.curveOptionSliderProvider = CurveOptionSlider_Factory.create(orderEntryManagerProvider, desktopAppConfigImpl.provideRunLoopProvider, curveVisibleStateProvider, curveTicksStateProvider, orderEntryOptionChainStateProvider, orderLegNaturalPriceHelperProvider, curveITMHelperProvider);
      this.curveOptionSliderFactoryProvider = CurveOptionSliderFactory_Impl.create(curveOptionSliderProvider);
      this.miniCurveOptionSliderProvider = MiniCurveOptionSlider_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveVisibleStateProvider, curveTicksStateProvider);
      this.miniCurveOptionSliderFactoryProvider = MiniCurveOptionSliderFactory_Impl.create(miniCurveOptionSliderProvider);
      this.curveStockSliderProvider = SingleCheck.provider((Provider) CurveStockSlider_Factory.create(orderEntryManagerProvider, curveVisibleStateProvider, curveTicksStateProvider, orderEntryPricingStateProvider, bindsQuoteServiceProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.miniCurveStockSliderProvider = SingleCheck.provider((Provider) MiniCurveStockSlider_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveVisibleStateProvider, curveTicksStateProvider, curveStockSliderProvider));
      this.curveLegSlidersStateProvider = SingleCheck.provider((Provider) CurveLegSlidersState_Factory.create(structureChangedTrackerProvider, curveOptionSliderFactoryProvider, miniCurveOptionSliderFactoryProvider, curveStockSliderProvider, miniCurveStockSliderProvider));
      this.curveProfitabilityStateProvider = SingleCheck.provider((Provider) CurveProfitabilityState_Factory.create(orderEntryStatisticsStateProvider, curveTicksStateProvider, curveVisibleStateProvider));
      this.curveIndicatorsStateProvider = SingleCheck.provider((Provider) CurveIndicatorsState_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, curveVisibleStateProvider, dividendsProvider, earningsProvider));
    }

  }
}
