package com.cylania.desktop.config;

import com.cylania.desktop.account.control.AccountComboBoxListCell_Factory;
import com.cylania.desktop.account.control.AccountComboBox_Factory;
import com.cylania.desktop.account.control.AccountShapeView_Factory;
import com.cylania.desktop.control.WebViewFactory_Factory;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField_Factory;
import com.cylania.desktop.trade.activetrader.ActiveTraderWatchlistController_Factory;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane_Factory;
import com.cylania.desktop.trade.control.LockButton_Factory;
import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter_Factory;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.TwoFactorAuthenticationDialog_Factory;
import com.cylania.desktop.tw.config.TwCommonModule_ProvideRemoteDesktopPreferencesFactory;
import com.cylania.desktop.tw.manager.DesktopConditionalOrderManagerCallbacks_Factory;
import com.cylania.desktop.tw.manager.DesktopOtpManager_Factory;
import com.cylania.desktop.tw.manager.DesktopTwLoginManager_Factory;
import com.cylania.orderEntry.builder.OrderEntryBuilder;
import com.cylania.orderEntry.builder.OrderEntryBuilder_Factory;
import com.cylania.orderEntry.service.OrderEntryMutatorService;
import com.cylania.orderEntry.service.OrderEntryMutatorService_Factory;
import com.cylania.permission.EquitiesOvernightTradingSessionsManager;
import com.cylania.permission.EquitiesOvernightTradingSessionsManager_Factory;
import com.cylania.permission.EquityInstrumentStore;
import com.cylania.permission.EquityInstrumentStore_Factory;
import com.cylania.permission.FeatureFlagManager;
import com.cylania.permission.FeatureFlagManager_Factory;
import com.cylania.permission.OptionsTradingSessionsManager;
import com.cylania.permission.OptionsTradingSessionsManager_Factory;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.pop.PopService;
import com.cylania.pop.PopService_Factory;
import com.cylania.preference.PreferenceManager;
import com.cylania.pricing.ExtrinsicValueService;
import com.cylania.pricing.ExtrinsicValueService_Factory;
import com.cylania.profitability.ProfitabilityService;
import com.cylania.profitability.ProfitabilityService_Factory;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.service.PlatformDetails;
import com.cylania.service.QuoteService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.AccountService;
import com.cylania.trade.service.BrokerDetails;
import com.cylania.trade.service.OptionChainService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.service.OrderTypesCalculator_Factory;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.trade.service.PositionClosingService_Factory;
import com.cylania.trade.util.StopLimitOrderHelper_Factory;
import com.cylania.tw.amargination.TwAmarginationDryRunManager_Factory;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.config.TwTradingModule_ProvideBrokerDetailsFactory;
import com.cylania.tw.config.TwVastModule_ProvidesSymbolSearchHttpClientFactory;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwRunLoopWebSocketStreamer;
import com.cylania.tw.permission.TwPlatformConfigurationManager_Factory;
import com.cylania.tw.refinitiv.CachingRefinitivResearchService_Factory;
import com.cylania.tw.refinitiv.HttpRefinitivResearchService_Factory;
import com.cylania.tw.refinitiv.RefinitivProxyClient_Factory;
import com.cylania.tw.refinitiv.RefinitivResearchService;
import com.cylania.tw.service.TwComplexOrderEntryService;
import com.cylania.tw.service.TwComplexOrderEntryService_Factory;
import com.cylania.tw.service.TwComplexOrderUpdateHelper;
import com.cylania.tw.service.TwDeviceChallengeService;
import com.cylania.tw.service.TwEquitiesService;
import com.cylania.tw.service.TwEquitiesService_Factory;
import com.cylania.tw.service.TwNbboSnapshotService;
import com.cylania.tw.service.TwOrderEntryService;
import com.cylania.tw.service.TwOrderEntryService_Factory;
import com.cylania.tw.service.TwOrderStatusService;
import com.cylania.tw.service.TwOrderUpdateHelper;
import com.cylania.tw.service.TwRegionalBehaviorService_Factory;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.service.TwSymbolSearchService_Factory;
import com.cylania.tw.service.WebViewService_Factory;
import com.cylania.tw.tracking.TrackingSessionIdManager_Factory;
import com.cylania.tw.ui.manager.TwDeviceChallengeDelegate;
import com.cylania.ui.manager.BetaQuoteManager;
import com.cylania.ui.manager.BrokerageStreamerManager;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.ui.manager.OptionStatisticsManager_Factory;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.MarketChangedTracker_Factory;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker_Factory;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker_Factory;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntryManager_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryBuildHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryBuildHelper_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryManager_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryPermutator_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryPriceStepHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPriceStepHelper_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryReadinessManager;
import com.cylania.ui.orderEntry.manager.OrderEntryReadinessManager_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryStatusMonitor;
import com.cylania.ui.orderEntry.manager.OrderEntryStatusMonitor_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryStrategyState;
import com.cylania.ui.orderEntry.manager.OrderEntryStrategyState_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryUndoRedoState;
import com.cylania.ui.orderEntry.manager.OrderEntryUndoRedoState_Factory;
import com.cylania.util.AsyncTaskService;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import javax.inject.Provider;
import tasty.analytics.AnalyticsManager_Factory;
import tasty.analytics.SnowplowAnalyticsClient_Factory;
import tasty.analytics.store.NoOpAnalyticsManagerStore_Factory;
import tasty.desktop.analytics.DesktopViewportProvider_Factory;
import tasty.desktop.control.MicroFrontendHelperFactory_Factory;
import tasty.desktop.handoff.ExternalBrowserHandoff_Factory;
import tasty.desktop.handoff.HandoffView;
import tasty.desktop.handoff.HandoffView_Factory;
import tasty.desktop.handoff.HandoffWindow_Factory;
import tasty.desktop.handoff.WebHandoff_Factory;
import tasty.desktop.trade.advanced.AdvancedOrderContainer_Factory;
import tasty.desktop.trade.advanced.AdvancedOrderEntryPopup_Factory;
import tasty.desktop.trade.advanced.bracket.BracketConfirmationContainer_Factory;
import tasty.desktop.trade.advanced.bracket.BracketConfirmationView_Factory;
import tasty.desktop.trade.advanced.bracket.BracketOrderEntryView_Factory;
import tasty.desktop.trade.advanced.bracket.BracketStartingOrderEntryView_Factory;
import tasty.desktop.trade.advanced.bracket.BracketStartingPositionView_Factory;
import tasty.desktop.trade.advanced.conditional.ConditionalClosingOrderView_Factory;
import tasty.desktop.trade.advanced.conditional.ConditionalConfirmationContainer_Factory;
import tasty.desktop.trade.advanced.conditional.ConditionalConfirmationView_Factory;
import tasty.desktop.trade.advanced.conditional.ConditionalOrderEntryController_Factory;
import tasty.desktop.trade.advanced.conditional.ConditionalOrderEntryInputFields_Factory;
import tasty.desktop.trade.advanced.conditional.ConditionalOrderEntryView_Factory;
import tasty.desktop.trade.advanced.conditional.ConditionalRulesAndConditionsView_Factory;
import tasty.desktop.trade.advanced.conditional.ConditionalStartingOrderEntryView_Factory;
import tasty.desktop.trade.advanced.conditional.ConditionalStartingPositionView_Factory;
import tasty.tw.tradedeskadmin.AdminConfig;
import tasty.tw.tradedeskadmin.AdminModule;
import tasty.ui.SymbolSearchManager_Factory;
import tasty.ui.orderentry.complex.AdvancedOrderState_Factory;
import tasty.ui.orderentry.complex.BracketOrderEntryManager_Factory;
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager_Factory;
import tasty.ui.orderentry.complex.ConditionalTriggerState_Factory;

@DaggerGenerated
public final class DaggerDesktopAppConfig {
  private static final class AdminConfigImpl implements AdminConfig {
    private final DesktopAppConfigImpl desktopAppConfigImpl;

    private Provider<AppTwSession> provideAppTwSessionProvider;

    private Provider<AsyncTaskService> asyncTaskServiceProvider;

    private Provider<TwHttpClient> twHttpClientProvider;

    private Provider<TwSessionService> twSessionServiceProvider;

    private Provider<TwHttpClient> providesVastHttpClientProvider;

    private Provider<QuoteService> bindsQuoteServiceProvider;

    private Provider<JsonBuilderFactoryImpl> jsonBuilderFactoryImplProvider;

    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

    private Provider<PreferenceManager> preferenceManagerProvider;

    private Provider<TwDeviceChallengeDelegate> provideTwDeviceChallengeDelegateProvider;

    private Provider<TwDeviceChallengeService> twDeviceChallengeServiceProvider;

    private Provider<TwComplexOrderEntryService> twComplexOrderEntryServiceProvider;

    private Provider<TwNbboSnapshotService> twNbboSnapshotServiceProvider;

    private Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

    private Provider<OrderStatusesMonitor> provideOrderStatusesMonitorProvider;

    private Provider<TwComplexOrderUpdateHelper> twComplexOrderUpdateHelperProvider;

    private Provider<TwRunLoopWebSocketStreamer> twRunLoopWebSocketStreamerProvider;

    private Provider<TwOrderStatusService> twOrderStatusServiceProvider;

    private Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

    private Provider<BetaQuoteManager> betaQuoteManagerProvider;

    private Provider<TwAmarginationService> twAmarginationServiceProvider;

    private Provider<AccountService> provideThrottledAccountServiceProvider;

    private Provider<OptionChainService> provideOptionChainServiceProvider;

    private Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

    private Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

    private Provider<TwOrderUpdateHelper> twOrderUpdateHelperProvider;

    private Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

    private Provider<BrokerageStreamerManager> provideStreamerManagerProvider;

    private Provider<MarketChangedTracker> marketChangedTrackerProvider;

    private Provider<StructureChangedTracker> structureChangedTrackerProvider;

    private Provider<BrokerDetails> provideBrokerDetailsProvider;

    private Provider<TwEquitiesService> twEquitiesServiceProvider;

    private Provider<EquityInstrumentStore> equityInstrumentStoreProvider;

    private Provider<FeatureFlagManager> featureFlagManagerProvider;

    private Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider;

    private Provider<OrderTypesCalculator> orderTypesCalculatorProvider;

    private Provider<EquitiesOvernightTradingSessionsManager> equitiesOvernightTradingSessionsManagerProvider;

    private Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider;

    private Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;

    private Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

    private Provider<OrderEntryUndoRedoState> orderEntryUndoRedoStateProvider;

    private Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

    private Provider<OrderEntryPriceStepHelper> orderEntryPriceStepHelperProvider;

    private Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider;

    private Provider<TwOrderEntryService> twOrderEntryServiceProvider;

    private Provider<OrderEntryService> provideOrderEntryServiceProvider;

    private Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider;

    private Provider<PositionClosingService> positionClosingServiceProvider;

    private Provider<OrderEntryBuilder> orderEntryBuilderProvider;

    private Provider<OrderEntryBuildHelper> orderEntryBuildHelperProvider;

    private Provider<OrderEntryStatusMonitor> orderEntryStatusMonitorProvider;

    private Provider<OrderEntryReadinessManager> orderEntryReadinessManagerProvider;

    private Provider<OrderEntryManager> orderEntryManagerProvider;

    private Provider<OrderEntryStrategyState> orderEntryStrategyStateProvider;

    private Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider;

    private Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

    private Provider<ProfitabilityService> profitabilityServiceProvider;

    private Provider<PopService> popServiceProvider;

    private Provider<ExtrinsicValueService> extrinsicValueServiceProvider;

    private Provider<HandoffView> handoffViewProvider;

    // Wires the order entry, advanced order, handoff and analytics providers; cyclic
    // dependencies are resolved through DelegateFactory placeholders set later on.
    private void initialize2(final AdminModule adminModuleParam) {
      this.twComplexOrderEntryServiceProvider = SingleCheck.provider((Provider) TwComplexOrderEntryService_Factory.create(twHttpClientProvider, jsonBuilderFactoryImplProvider, desktopAppConfigImpl.desktopPlatformDetailsProvider, twNbboSnapshotServiceProvider, twComplexOrderUpdateHelperProvider, provideStreamerManagerProvider));
      this.marketChangedTrackerProvider = SingleCheck.provider((Provider) MarketChangedTracker_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, bindsQuoteServiceProvider, orderEntryLoadingStateProvider));
      this.structureChangedTrackerProvider = SingleCheck.provider((Provider) StructureChangedTracker_Factory.create(desktopAppConfigImpl.provideRunLoopProvider));
      this.provideBrokerDetailsProvider = SingleCheck.provider((Provider) TwTradingModule_ProvideBrokerDetailsFactory.create());
      this.twEquitiesServiceProvider = SingleCheck.provider((Provider) TwEquitiesService_Factory.create(twHttpClientProvider));
      this.equityInstrumentStoreProvider = SingleCheck.provider((Provider) EquityInstrumentStore_Factory.create(twEquitiesServiceProvider));
      this.featureFlagManagerProvider = SingleCheck.provider((Provider) FeatureFlagManager_Factory.create());
      this.optionsTradingSessionsManagerProvider = SingleCheck.provider((Provider) OptionsTradingSessionsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, equityInstrumentStoreProvider, selectedSecurityManagerProvider, featureFlagManagerProvider));
      this.orderTypesCalculatorProvider = SingleCheck.provider((Provider) OrderTypesCalculator_Factory.create(provideBrokerDetailsProvider, optionsTradingSessionsManagerProvider));
      this.equitiesOvernightTradingSessionsManagerProvider = SingleCheck.provider((Provider) EquitiesOvernightTradingSessionsManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, equityInstrumentStoreProvider, selectedSecurityManagerProvider));
      this.orderEntryTimeInForceStateProvider = SingleCheck.provider((Provider) OrderEntryTimeInForceState_Factory.create(structureChangedTrackerProvider, desktopAppConfigImpl.provideRunLoopProvider, orderTypesCalculatorProvider, equitiesOvernightTradingSessionsManagerProvider, optionsTradingSessionsManagerProvider));
      this.orderEntryPreferenceHelperProvider = SingleCheck.provider((Provider) OrderEntryPreferenceHelper_Factory.create(desktopAppConfigImpl.provideAppSessionProvider));
      this.orderEntryPricingStateProvider = SingleCheck.provider((Provider) OrderEntryPricingState_Factory.create(marketChangedTrackerProvider, structureChangedTrackerProvider, desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideAppSessionProvider, orderEntryTimeInForceStateProvider, orderEntryPreferenceHelperProvider, featureFlagManagerProvider));
      this.orderEntryUndoRedoStateProvider = SingleCheck.provider((Provider) OrderEntryUndoRedoState_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, structureChangedTrackerProvider, featureFlagManagerProvider));
      this.orderEntryLegHelperProvider = SingleCheck.provider((Provider) OrderEntryLegHelper_Factory.create(desktopAppConfigImpl.provideAppSessionProvider));
      this.orderEntryPriceStepHelperProvider = SingleCheck.provider((Provider) OrderEntryPriceStepHelper_Factory.create(orderEntryPricingStateProvider, structureChangedTrackerProvider));
      this.orderEntryOptionChainStateProvider = SingleCheck.provider((Provider) OrderEntryOptionChainState_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, orderEntryLoadingStateProvider, desktopAppConfigImpl.provideAppSessionProvider));
      this.twOrderEntryServiceProvider = SingleCheck.provider((Provider) TwOrderEntryService_Factory.create(twHttpClientProvider, jsonBuilderFactoryImplProvider, desktopAppConfigImpl.desktopPlatformDetailsProvider, provideThrottledAccountServiceProvider, twNbboSnapshotServiceProvider, twRunLoopWebSocketStreamerProvider, twOrderUpdateHelperProvider, provideStreamerManagerProvider, provideOrderStatusesMonitorProvider, twOrderStatusServiceProvider));
      this.provideOrderEntryServiceProvider = DoubleCheck.provider(twOrderEntryServiceProvider);
      this.orderEntryMutatorServiceProvider = SingleCheck.provider((Provider) OrderEntryMutatorService_Factory.create());
      this.positionClosingServiceProvider = SingleCheck.provider((Provider) PositionClosingService_Factory.create(orderEntryMutatorServiceProvider, orderEntryPreferenceHelperProvider, orderEntryLegHelperProvider, desktopAppConfigImpl.provideAppSessionProvider));
      this.orderEntryBuilderProvider = SingleCheck.provider((Provider) OrderEntryBuilder_Factory.create());
      this.orderEntryBuildHelperProvider = SingleCheck.provider((Provider) OrderEntryBuildHelper_Factory.create(orderEntryLoadingStateProvider, orderEntryPreferenceHelperProvider, orderEntryBuilderProvider, orderEntryOptionChainStateProvider));
      this.orderEntryStatusMonitorProvider = SingleCheck.provider((Provider) OrderEntryStatusMonitor_Factory.create(provideOrderStatusesMonitorProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.orderEntryReadinessManagerProvider = SingleCheck.provider((Provider) OrderEntryReadinessManager_Factory.create(orderEntryLoadingStateProvider, equitiesOvernightTradingSessionsManagerProvider, optionsTradingSessionsManagerProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.orderEntryManagerProvider = SingleCheck.provider((Provider) OrderEntryManager_Factory.create(orderEntryPricingStateProvider, marketChangedTrackerProvider, structureChangedTrackerProvider, orderEntryLoadingStateProvider, orderEntryUndoRedoStateProvider, orderEntryLegHelperProvider, orderEntryTimeInForceStateProvider, orderEntryPriceStepHelperProvider, orderEntryPreferenceHelperProvider, orderEntryOptionChainStateProvider, provideOrderEntryServiceProvider, positionClosingServiceProvider, provideAppTwSessionProvider, desktopAppConfigImpl.provideAppSessionProvider, desktopAppConfigImpl.provideRunLoopProvider, orderEntryBuildHelperProvider, orderEntryStatusMonitorProvider, provideOrderStatusesMonitorProvider, featureFlagManagerProvider, orderEntryReadinessManagerProvider, optionsTradingSessionsManagerProvider));
      this.orderEntryStrategyStateProvider = SingleCheck.provider((Provider) OrderEntryStrategyState_Factory.create(structureChangedTrackerProvider, strategyPlayDetectionServiceProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.orderEntryLegSelectionTrackerProvider = SingleCheck.provider((Provider) OrderEntryLegSelectionTracker_Factory.create(structureChangedTrackerProvider));
      this.orderEntryMutationHelperProvider = SingleCheck.provider((Provider) OrderEntryMutationHelper_Factory.create(orderEntryOptionChainStateProvider, orderEntryMutatorServiceProvider, orderEntryManagerProvider, orderEntryUndoRedoStateProvider, structureChangedTrackerProvider, orderEntryPriceStepHelperProvider, orderEntryPricingStateProvider, orderEntryTimeInForceStateProvider, orderEntryLegSelectionTrackerProvider, provideAppTwSessionProvider, orderEntryLegHelperProvider));
      this.profitabilityServiceProvider = SingleCheck.provider((Provider) ProfitabilityService_Factory.create());
      this.popServiceProvider = SingleCheck.provider((Provider) PopService_Factory.create());
      this.extrinsicValueServiceProvider = SingleCheck.provider((Provider) ExtrinsicValueService_Factory.create());
      this.orderEntryStatisticsStateProvider = SingleCheck.provider((Provider) OrderEntryStatisticsState_Factory.create(structureChangedTrackerProvider, marketChangedTrackerProvider, provideAppTwSessionProvider, desktopAppConfigImpl.provideRunLoopProvider, profitabilityServiceProvider, popServiceProvider, extrinsicValueServiceProvider, betaQuoteManagerProvider, orderEntryManagerProvider));
      this.optionStatisticsManagerProvider = SingleCheck.provider((Provider) OptionStatisticsManager_Factory.create(bindsQuoteServiceProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.orderEntryPermutatorProvider = SingleCheck.provider((Provider) OrderEntryPermutator_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, bindsQuoteServiceProvider, positionClosingServiceProvider, provideOptionChainServiceProvider, orderEntryLegHelperProvider));
      this.orderEntryPreferenceAdapterProvider = SingleCheck.provider(OrderEntryPreferenceAdapter_Factory.create(desktopAppConfigImpl.provideAppSessionProvider));
      this.provideRemoteDesktopPreferencesProvider = DoubleCheck.provider(TwCommonModule_ProvideRemoteDesktopPreferencesFactory.create(provideDesktopTwSessionProvider));
      this.activeTraderWatchlistControllerProvider = SingleCheck.provider(ActiveTraderWatchlistController_Factory.create(provideRemoteDesktopPreferencesProvider, nestedWatchlistsManagerProvider));
      this.activeTraderUnderlyingEntryManagerProvider = SingleCheck.provider((Provider) ActiveTraderUnderlyingEntryManager_Factory.create(bindsQuoteServiceProvider, selectedSecurityManagerProvider, provideAppTwSessionProvider, desktopAppConfigImpl.provideAppSessionProvider, provideOrderEntryServiceProvider, desktopAppConfigImpl.provideRunLoopProvider, orderEntryLegHelperProvider));
      this.stopLimitOrderHelperProvider = (Provider) StopLimitOrderHelper_Factory.create(bindsQuoteServiceProvider);
      this.advancedOrderStateProvider = SingleCheck.provider((Provider) AdvancedOrderState_Factory.create(desktopAppConfigImpl.provideRunLoopProvider));
      this.bracketOrderEntryManagerProvider = SingleCheck.provider((Provider) BracketOrderEntryManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, orderEntryManagerProvider, orderEntryPricingStateProvider, structureChangedTrackerProvider, twComplexOrderEntryServiceProvider, orderEntryPreferenceHelperProvider, provideAppTwSessionProvider, orderTypesCalculatorProvider, stopLimitOrderHelperProvider, orderEntryLegHelperProvider, desktopAppConfigImpl.provideAppSessionProvider, orderEntryMutationHelperProvider, advancedOrderStateProvider));
      this.bracketOrderEntryControllerProvider = (Provider) new DelegateFactory();
      this.accountShapeViewProvider = AccountShapeView_Factory.create((Provider<TradeSession>) (Provider) provideAppTwSessionProvider);
      this.accountComboBoxListCellProvider = AccountComboBoxListCell_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, accountShapeViewProvider);
      this.accountComboBoxProvider = AccountComboBox_Factory.create((Provider<TradeSession>) (Provider) provideAppTwSessionProvider, selectedAccountsManagerProvider, accountComboBoxListCellProvider);
      this.providesUuidFactoryProvider = SingleCheck.provider(DesktopAppModule_ProvidesUuidFactoryFactory.create());
      this.trackingSessionIdManagerProvider = SingleCheck.provider((Provider) TrackingSessionIdManager_Factory.create(provideAppTwSessionProvider, providesUuidFactoryProvider));
      this.twRegionalBehaviorServiceProvider = (Provider) TwRegionalBehaviorService_Factory.create(twHttpClientProvider);
      this.provideRegionalBehaviorServiceProvider = SingleCheck.provider(twRegionalBehaviorServiceProvider);
      this.twPlatformConfigurationManagerProvider = SingleCheck.provider((Provider) TwPlatformConfigurationManager_Factory.create(provideRegionalBehaviorServiceProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.webViewServiceProvider = SingleCheck.provider((Provider) WebViewService_Factory.create(desktopAppConfigImpl.providesTwEnvironmentProvider, provideAppTwSessionProvider, desktopAppConfigImpl.provideAppSessionProvider, selectedSecurityManagerProvider, preferenceManagerProvider, trackingSessionIdManagerProvider, twPlatformConfigurationManagerProvider, twSessionServiceProvider));
      this.webViewFactoryProvider = SingleCheck.provider(WebViewFactory_Factory.create(desktopAppConfigImpl.provideBackgroundExecutorServiceProvider, (Provider<PlatformDetails>) (Provider) desktopAppConfigImpl.desktopPlatformDetailsProvider));
      this.microFrontendHelperFactoryProvider = SingleCheck.provider(MicroFrontendHelperFactory_Factory.create(webViewServiceProvider, webViewFactoryProvider));
      this.externalBrowserHandoffProvider = SingleCheck.provider(ExternalBrowserHandoff_Factory.create(desktopAppConfigImpl.hostServicesProvider));
      this.handoffViewProvider = HandoffView_Factory.create(microFrontendHelperFactoryProvider, externalBrowserHandoffProvider);
      this.handoffWindowProvider = HandoffWindow_Factory.create(handoffViewProvider, desktopAppConfigImpl.windowDimensionManagerProvider);
      this.webHandoffProvider = SingleCheck.provider(WebHandoff_Factory.create(handoffWindowProvider, externalBrowserHandoffProvider, webViewServiceProvider, provideAppTwSessionProvider, desktopAppConfigImpl.shutdownHooksProvider));
      this.desktopViewportProvider = SingleCheck.provider(DesktopViewportProvider_Factory.create());
      this.snowplowAnalyticsClientProvider = SingleCheck.provider((Provider) SnowplowAnalyticsClient_Factory.create(desktopAppConfigImpl.desktopPlatformDetailsProvider, desktopAppConfigImpl.provideSnowplowApplicationIdProvider, desktopViewportProvider, provideAppTwSessionProvider, desktopAppConfigImpl.snowPlowTrackerProvider, trackingSessionIdManagerProvider));
      this.desktopOtpManagerProvider = (Provider) new DelegateFactory();
      this.provideTwOtpHandlerProvider = DoubleCheck.provider(desktopOtpManagerProvider);
      this.twoFactorAuthenticationDialogProvider = TwoFactorAuthenticationDialog_Factory.create(desktopAppConfigImpl.hostServicesProvider, provideTwOtpHandlerProvider);
      DelegateFactory.setDelegate(desktopOtpManagerProvider, SingleCheck.provider(DesktopOtpManager_Factory.create(twoFactorAuthenticationDialogProvider)));
      this.desktopTwLoginManagerProvider = DoubleCheck.provider(DesktopTwLoginManager_Factory.create(desktopAppConfigImpl.desktopPreferencesProvider, provideAppTwSessionProvider, twSessionServiceProvider, desktopAppConfigImpl.provideAppSessionProvider, preferenceManagerProvider, desktopOtpManagerProvider, provideTwDeviceChallengeDelegateProvider, twDeviceChallengeServiceProvider));
      this.providesAnalyticsManagerStoreProvider = SingleCheck.provider((Provider) NoOpAnalyticsManagerStore_Factory.create());
      this.analyticsManagerProvider = SingleCheck.provider((Provider) AnalyticsManager_Factory.create(snowplowAnalyticsClientProvider, provideAppTwSessionProvider, desktopTwLoginManagerProvider, providesAnalyticsManagerStoreProvider));
      this.confirmationNotesPaneProvider = ConfirmationNotesPane_Factory.create(webViewServiceProvider, webHandoffProvider, analyticsManagerProvider);
      this.bracketConfirmationViewProvider = BracketConfirmationView_Factory.create(bracketOrderEntryControllerProvider, accountComboBoxProvider, confirmationNotesPaneProvider);
      this.bracketConfirmationContainerProvider = BracketConfirmationContainer_Factory.create(bracketOrderEntryManagerProvider, bracketConfirmationViewProvider);
      this.orderEntryControllerProvider = (Provider) new DelegateFactory();
      this.lockButtonProvider = LockButton_Factory.create(orderEntryControllerProvider);
      this.twAmarginationDryRunManagerProvider = SingleCheck.provider((Provider) TwAmarginationDryRunManager_Factory.create(twAmarginationServiceProvider, provideAppTwSessionProvider, orderEntryManagerProvider, desktopAppConfigImpl.provideRunLoopProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, orderEntryPricingStateProvider));
      this.bracketStartingOrderEntryViewProvider = BracketStartingOrderEntryView_Factory.create(bracketOrderEntryControllerProvider, bracketOrderEntryManagerProvider, orderEntryPricingStateProvider, lockButtonProvider, orderEntryControllerProvider, twAmarginationDryRunManagerProvider, advancedOrderStateProvider);
      this.bracketStartingPositionViewProvider = BracketStartingPositionView_Factory.create(bracketOrderEntryControllerProvider, bracketOrderEntryManagerProvider);
      this.bracketOrderEntryViewProvider = SingleCheck.provider(BracketOrderEntryView_Factory.create(bracketOrderEntryControllerProvider, bracketOrderEntryManagerProvider, bracketConfirmationContainerProvider, bracketStartingOrderEntryViewProvider, bracketStartingPositionViewProvider, advancedOrderStateProvider));
      this.conditionalTriggerStateProvider = (Provider) ConditionalTriggerState_Factory.create(selectedSecurityManagerProvider);
      this.conditionalOrderEntryControllerProvider = (Provider) new DelegateFactory();
      this.desktopConditionalOrderManagerCallbacksProvider = SingleCheck.provider(DesktopConditionalOrderManagerCallbacks_Factory.create(conditionalOrderEntryControllerProvider));
      this.provideConditionalOrderManagerUiCallbacksProvider = DoubleCheck.provider(desktopConditionalOrderManagerCallbacksProvider);
      this.conditionalOrderEntryManagerProvider = SingleCheck.provider((Provider) ConditionalOrderEntryManager_Factory.create(orderEntryManagerProvider, orderEntryPricingStateProvider, provideOrderEntryServiceProvider, orderEntryPreferenceHelperProvider, provideAppTwSessionProvider, structureChangedTrackerProvider, orderEntryLegHelperProvider, desktopAppConfigImpl.provideRunLoopProvider, advancedOrderStateProvider, conditionalTriggerStateProvider, marketChangedTrackerProvider, provideConditionalOrderManagerUiCallbacksProvider));
      this.advancedOrderEntryPopupProvider = (Provider) new DelegateFactory();
      DelegateFactory.setDelegate(conditionalOrderEntryControllerProvider, SingleCheck.provider(ConditionalOrderEntryController_Factory.create(conditionalOrderEntryManagerProvider, advancedOrderEntryPopupProvider, analyticsManagerProvider)));
      this.conditionalOrderEntryInputFieldsProvider = ConditionalOrderEntryInputFields_Factory.create(conditionalOrderEntryManagerProvider, orderEntryControllerProvider, lockButtonProvider, desktopAppConfigImpl.provideRunLoopProvider, twAmarginationDryRunManagerProvider, orderEntryPricingStateProvider);
      this.conditionalStartingOrderEntryViewProvider = ConditionalStartingOrderEntryView_Factory.create(conditionalOrderEntryControllerProvider, conditionalOrderEntryManagerProvider, advancedOrderStateProvider, conditionalOrderEntryInputFieldsProvider);
      this.conditionalStartingPositionViewProvider = ConditionalStartingPositionView_Factory.create(conditionalOrderEntryControllerProvider, conditionalOrderEntryManagerProvider);
      this.providesSymbolSearchHttpClientProvider = SingleCheck.provider((Provider) TwVastModule_ProvidesSymbolSearchHttpClientFactory.create(desktopAppConfigImpl.providesTwEnvironmentProvider, desktopAppConfigImpl.provideNoOpInvalidSessionHandlerHttpClientProvider, desktopAppConfigImpl.jsonResponseConverterImplProvider, desktopAppConfigImpl.desktopHttpExceptionHandlerProvider, asyncTaskServiceProvider, desktopAppConfigImpl.desktopPlatformDetailsProvider));
      this.twSymbolSearchServiceProvider = SingleCheck.provider((Provider) TwSymbolSearchService_Factory.create(providesSymbolSearchHttpClientProvider));
      this.refinitivProxyClientProvider = SingleCheck.provider((Provider) RefinitivProxyClient_Factory.create(providesVastHttpClientProvider, bindsQuoteServiceProvider));
      this.httpRefinitivResearchServiceProvider = SingleCheck.provider((Provider) HttpRefinitivResearchService_Factory.create(refinitivProxyClientProvider, desktopAppConfigImpl.providesTwEnvironmentProvider, webViewServiceProvider));
      this.cachingRefinitivResearchServiceProvider = SingleCheck.provider((Provider) CachingRefinitivResearchService_Factory.create(httpRefinitivResearchServiceProvider));
      this.symbolSearchManagerProvider = SingleCheck.provider((Provider) SymbolSearchManager_Factory.create(desktopAppConfigImpl.provideAppSessionProvider, provideAppTwSessionProvider, twSymbolSearchServiceProvider, desktopAppConfigImpl.provideRunLoopProvider, nestedWatchlistsManagerProvider, cachingRefinitivResearchServiceProvider));
      this.symbolSearchFieldProvider = SymbolSearchField_Factory.create(symbolSearchManagerProvider, desktopAppConfigImpl.windowDimensionManagerProvider, (Provider<RefinitivResearchService>) (Provider) cachingRefinitivResearchServiceProvider, desktopAppConfigImpl.hostServicesProvider, bindsQuoteServiceProvider, desktopAppConfigImpl.provideRunLoopProvider);
      this.conditionalRulesAndConditionsViewProvider = ConditionalRulesAndConditionsView_Factory.create(conditionalOrderEntryManagerProvider, symbolSearchFieldProvider, bindsQuoteServiceProvider);
      this.conditionalClosingOrderViewProvider = ConditionalClosingOrderView_Factory.create(conditionalOrderEntryManagerProvider, conditionalOrderEntryInputFieldsProvider);
      this.conditionalConfirmationViewProvider = ConditionalConfirmationView_Factory.create(conditionalOrderEntryControllerProvider, accountComboBoxProvider, confirmationNotesPaneProvider);
      this.conditionalConfirmationContainerProvider = ConditionalConfirmationContainer_Factory.create(conditionalOrderEntryManagerProvider, conditionalConfirmationViewProvider);
      this.conditionalOrderEntryViewProvider = SingleCheck.provider(ConditionalOrderEntryView_Factory.create(conditionalOrderEntryControllerProvider, conditionalOrderEntryManagerProvider, conditionalStartingOrderEntryViewProvider, conditionalStartingPositionViewProvider, conditionalRulesAndConditionsViewProvider, conditionalClosingOrderViewProvider, conditionalConfirmationContainerProvider, advancedOrderStateProvider));
      this.advancedOrderContainerProvider = SingleCheck.provider(AdvancedOrderContainer_Factory.create(advancedOrderStateProvider, bracketOrderEntryViewProvider, conditionalOrderEntryViewProvider, bracketOrderEntryManagerProvider, conditionalOrderEntryManagerProvider, bracketOrderEntryControllerProvider, conditionalOrderEntryControllerProvider));
      DelegateFactory.setDelegate(advancedOrderEntryPopupProvider, AdvancedOrderEntryPopup_Factory.create(advancedOrderContainerProvider, bracketOrderEntryManagerProvider, bracketOrderEntryControllerProvider, conditionalOrderEntryControllerProvider, advancedOrderStateProvider, desktopAppConfigImpl.windowDimensionManagerProvider, structureChangedTrackerProvider, (Provider<PlatformConfigurationManager>) (Provider) twPlatformConfigurationManagerProvider, conditionalOrderEntryManagerProvider));
    }
  }
}
