package com.cylania.desktop.config;
import com.cylania.config.CommonAppsPreferencesModule_ProvidePreferenceNamespacePluginsFactory;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.SecurityQuestionDialog;
import com.cylania.desktop.tw.SecurityQuestionDialog_Factory;
import com.cylania.desktop.tw.TwoFactorAuthenticationDialog;
import com.cylania.desktop.tw.TwoFactorAuthenticationDialog_Factory;
import com.cylania.desktop.tw.TwoFactorChallengeVerificationDialog;
import com.cylania.desktop.tw.TwoFactorChallengeVerificationDialog_Factory;
import com.cylania.desktop.tw.VerificationRequiredDialog;
import com.cylania.desktop.tw.VerificationRequiredDialog_Factory;
import com.cylania.desktop.tw.config.DesktopWebSocketModule_ProvideWebSocketFactoryFactory;
import com.cylania.desktop.tw.config.TwCommonModule_ProvideAppTwSessionSupplierFactory;
import com.cylania.desktop.tw.config.TwCommonModule_ProvideOrderStatusesMonitorFactory;
import com.cylania.desktop.tw.config.TwCommonModule_ProvidePreferenceNamespacePluginsFactory;
import com.cylania.desktop.tw.config.TwCommonModule_ProvideUnderlyingPositionEntriesMapManagerFactory;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideAppSessionSupplierFactory;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideBrokerageLoginManagerFactory;
import com.cylania.desktop.tw.config.TwDesktopTradingModule_ProvideDesktopTwSessionFactory;
import com.cylania.desktop.tw.manager.AtIGDesktopLoginManager;
import com.cylania.desktop.tw.manager.AtIGDesktopLoginManager_Factory;
import com.cylania.desktop.tw.manager.DesktopDeviceChallengeManager;
import com.cylania.desktop.tw.manager.DesktopDeviceChallengeManager_Factory;
import com.cylania.desktop.tw.manager.DesktopOtpManager;
import com.cylania.desktop.tw.manager.DesktopOtpManager_Factory;
import com.cylania.desktop.tw.manager.DesktopTwLoginManager;
import com.cylania.desktop.tw.manager.DesktopTwLoginManager_Factory;
import com.cylania.dx.net.DxFeedNativeStreamer;
import com.cylania.dx.service.DxFeedNativeQuoteService;
import com.cylania.dx.service.DxFeedNativeQuoteService_Factory;
import com.cylania.net.AppSession;
import com.cylania.net.StompStreamerFactory_Factory;
import com.cylania.pop.PortfolioPopService_Factory;
import com.cylania.preference.PreferenceManager;
import com.cylania.preference.PreferenceManager_Factory;
import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.account.AccountPreferencesPlugin;
import com.cylania.preference.account.AccountPreferencesPlugin_Factory;
import com.cylania.preference.trading.ActiveTraderPreferencesPlugin;
import com.cylania.preference.trading.ActiveTraderPreferencesPlugin_Factory;
import com.cylania.preference.trading.PairsTradingPreferencesPlugin;
import com.cylania.preference.trading.PairsTradingPreferencesPlugin_Factory;
import com.cylania.preference.trading.TradingPreferencesPlugin;
import com.cylania.preference.trading.TradingPreferencesPlugin_Factory;
import com.cylania.preference.ui.ActivityPreferencesPlugin;
import com.cylania.preference.ui.ActivityPreferencesPlugin_Factory;
import com.cylania.preference.ui.ChartSupportPreferencesPlugin;
import com.cylania.preference.ui.ChartSupportPreferencesPlugin_Factory;
import com.cylania.preference.ui.CommonAppsPreferencesPlugin;
import com.cylania.preference.ui.CommonAppsPreferencesPlugin_Factory;
import com.cylania.preference.ui.OrderEntryViewPreferencesPlugin;
import com.cylania.preference.ui.OrderEntryViewPreferencesPlugin_Factory;
import com.cylania.preference.ui.SoundPreferencesPlugin;
import com.cylania.preference.ui.SoundPreferencesPlugin_Factory;
import com.cylania.preference.ui.TastyworksPreferencesPlugin;
import com.cylania.preference.ui.TastyworksPreferencesPlugin_Factory;
import com.cylania.runtime.dxfeed.DxFeedNativeQuoteStreamerImpl;
import com.cylania.runtime.dxfeed.DxFeedNativeQuoteStreamerImpl_Factory;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.runtime.json.JsonBuilderFactoryImpl_Factory;
import com.cylania.runtime.net.OkHttpClientImpl;
import com.cylania.runtime.net.OkHttpClientImpl_Factory;
import com.cylania.service.QuoteService;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService_Factory;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.position.PositionStatisticsUpdater2_Factory;
import com.cylania.tw.amargination.TwAmarginationService_Factory;
import com.cylania.tw.config.BaseTwTradingUiModule_ProvideOptionChainServiceFactory;
import com.cylania.tw.config.BaseTwTradingUiModule_ProvideThrottledAccountServiceFactory;
import com.cylania.tw.config.BaseTwTradingUiModule_ProvidesUnderlyingQuoteQuoteSnapshotServiceFactory;
import com.cylania.tw.config.TwVastModule_ProvidesVastHttpClientFactory;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwAncillaryStreamer_Factory;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwHttpClient_Factory;
import com.cylania.tw.net.TwQuoteAlertStreamer_Factory;
import com.cylania.tw.net.TwRunLoopWebSocketStreamer_Factory;
import com.cylania.tw.parser.TwBalanceParser_Factory;
import com.cylania.tw.parser.TwComplexOrderStatusParser_Factory;
import com.cylania.tw.parser.TwMarketMetricsParser;
import com.cylania.tw.parser.TwMarketMetricsParser_Factory;
import com.cylania.tw.parser.TwOrderStatusParser;
import com.cylania.tw.parser.TwOrderStatusParser_Factory;
import com.cylania.tw.parser.TwTradingStatusParser_Factory;
import com.cylania.tw.service.TwAccountService_Factory;
import com.cylania.tw.service.TwComplexOrderStatusService_Factory;
import com.cylania.tw.service.TwComplexOrderUpdateHelper_Factory;
import com.cylania.tw.service.TwDeviceChallengeService;
import com.cylania.tw.service.TwDeviceChallengeService_Factory;
import com.cylania.tw.service.TwLastStateTimestampService_Factory;
import com.cylania.tw.service.TwMarketMetricQuoteSnapshotService;
import com.cylania.tw.service.TwMarketMetricQuoteSnapshotService_Factory;
import com.cylania.tw.service.TwNbboSnapshotService;
import com.cylania.tw.service.TwNbboSnapshotService_Factory;
import com.cylania.tw.service.TwOptionChainService_Factory;
import com.cylania.tw.service.TwOrderStatusService_Factory;
import com.cylania.tw.service.TwOrderUpdateHelper_Factory;
import com.cylania.tw.service.TwPreferenceService;
import com.cylania.tw.service.TwPreferenceService_Factory;
import com.cylania.tw.service.TwPublicWatchlistService_Factory;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.service.TwSessionService_Factory;
import com.cylania.tw.service.TwUnderlyingQuoteSnapshotService;
import com.cylania.tw.service.TwUnderlyingQuoteSnapshotService_Factory;
import com.cylania.tw.service.TwWatchlistService_Factory;
import com.cylania.tw.streamer.AccountBalanceMessageHandler_Factory;
import com.cylania.tw.streamer.ComplexOrderMessageHandler_Factory;
import com.cylania.tw.streamer.CurrentPositionMessageHandler_Factory;
import com.cylania.tw.streamer.LastAccountStateHandler_Factory;
import com.cylania.tw.streamer.MarketMetricHandler_Factory;
import com.cylania.tw.streamer.OrderMessageHandler_Factory;
import com.cylania.tw.streamer.PublicWatchlistsMessageHandler_Factory;
import com.cylania.tw.streamer.TradingStatusMessageHandler_Factory;
import com.cylania.tw.ui.ig.AtIGOAuthService;
import com.cylania.tw.ui.ig.AtIGOAuthService_Factory;
import com.cylania.tw.ui.manager.TwDeviceChallengeDelegate;
import com.cylania.tw.ui.manager.TwOtpHandler;
import com.cylania.tw.ui.manager.UnsupportedOtpManager_Factory;
import com.cylania.ui.manager.AccountOrderStatisticsManager_Factory;
import com.cylania.ui.manager.AccountStatisticsUpdateManager_Factory;
import com.cylania.ui.manager.BetaQuoteManager_Factory;
import com.cylania.ui.manager.BrokerageLoginManager;
import com.cylania.ui.manager.NestedWatchlistsManager_Factory;
import com.cylania.ui.manager.SelectedAccountsManager_Factory;
import com.cylania.ui.manager.SelectedSecurityManager_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState_Factory;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.AsyncTaskService_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;
import java.util.Set;
import java.util.function.Supplier;

import javax.inject.Provider;
import tasty.desktop.preference.remote.RemoteDesktopPreferencesPlugin;
import tasty.desktop.preference.remote.RemoteDesktopPreferencesPlugin_Factory;
import tasty.follow.config.FollowFeedModule_ProvideFollowSessionSupplierFactory;
import tasty.follow.model.FollowPreferencesPlugin;
import tasty.follow.model.FollowPreferencesPlugin_Factory;
import tasty.follow.net.FollowSession;
import tasty.follow.net.FollowSession_Factory;
import tasty.ui.account.BrokerageAlertManager_Factory;
import tasty.ui.account.UnifiedAccountsManager_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisPreferencesPlugin;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisPreferencesPlugin_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState_Factory;
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager_Factory;
import tasty.ui.position.DeltaEtfEquivalentColumnRender;
import tasty.ui.position.DeltaEtfEquivalentColumnRender_Factory_Factory;

@DaggerGenerated
public final class DaggerDesktopAppConfig {
  private static final class TwConfigImpl implements TwConfig {
    private final DesktopAppConfigImpl desktopAppConfigImpl;

    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

    private Provider<OkHttpClientImpl> okHttpClientImplProvider;

    private Provider<AsyncTaskService> asyncTaskServiceProvider;

    private Provider<TwHttpClient> twHttpClientProvider;

    private Provider<TwSessionService> twSessionServiceProvider;

    private Provider<DeltaEtfEquivalentColumnRender.Factory> factoryProvider;

    private Provider<TwHttpClient> providesVastHttpClientProvider;

    private Provider<TwMarketMetricsParser> twMarketMetricsParserProvider;

    private Provider<TwMarketMetricQuoteSnapshotService> twMarketMetricQuoteSnapshotServiceProvider;

    private Provider<TwUnderlyingQuoteSnapshotService> twUnderlyingQuoteSnapshotServiceProvider;

    private Provider<QuoteSnapshotService<UnderlyingQuote>> providesUnderlyingQuoteQuoteSnapshotServiceProvider;

    private Provider<DxFeedNativeQuoteStreamerImpl> dxFeedNativeQuoteStreamerImplProvider;

    private Provider<DxFeedNativeStreamer> bindsQuoteStreamerProvider;

    private Provider<DxFeedNativeQuoteService> dxFeedNativeQuoteServiceProvider;

    private Provider<QuoteService> bindsQuoteServiceProvider;

    private Provider<JsonBuilderFactoryImpl> jsonBuilderFactoryImplProvider;

    private Provider<TwPreferenceService> twPreferenceServiceProvider;

    private Provider<Supplier<DesktopTwSession>> provideAppTwSessionSupplierProvider;

    private Provider<RemoteDesktopPreferencesPlugin> remoteDesktopPreferencesPluginProvider;

    private Provider<Supplier<AppSession>> provideAppSessionSupplierProvider;

    private Provider<SoundPreferencesPlugin> soundPreferencesPluginProvider;

    private Provider<TastyworksPreferencesPlugin> tastyworksPreferencesPluginProvider;

    private Provider<ActiveTraderPreferencesPlugin> activeTraderPreferencesPluginProvider;

    private Provider<ChartSupportPreferencesPlugin> chartSupportPreferencesPluginProvider;

    private Provider<PairsTradingPreferencesPlugin> pairsTradingPreferencesPluginProvider;

    private Provider<CurveAnalysisState> curveAnalysisStateProvider;

    private Provider<CurveAnalysisPreferencesPlugin> curveAnalysisPreferencesPluginProvider;

    private Provider<Set<PreferenceNamespacePlugin>> providePreferenceNamespacePluginsProvider;

    private Provider<CommonAppsPreferencesPlugin> commonAppsPreferencesPluginProvider;

    private Provider<ActivityPreferencesPlugin> activityPreferencesPluginProvider;

    private Provider<OrderEntryViewPreferencesPlugin> orderEntryViewPreferencesPluginProvider;

    private Provider<TradingPreferencesPlugin> tradingPreferencesPluginProvider;

    private Provider<AccountPreferencesPlugin> accountPreferencesPluginProvider;

    private Provider<Set<PreferenceNamespacePlugin>> providePreferenceNamespacePluginsProvider2;

    private Provider<FollowSession> followSessionProvider;

    private Provider<Supplier<FollowSession>> provideFollowSessionSupplierProvider;

    private Provider<FollowPreferencesPlugin> followPreferencesPluginProvider;

    private Provider<Set<PreferenceNamespacePlugin>> setOfPreferenceNamespacePluginProvider;

    private Provider<PreferenceManager> preferenceManagerProvider;

    private Provider<AtIGOAuthService> atIGOAuthServiceProvider;

    private Provider<DesktopDeviceChallengeManager> desktopDeviceChallengeManagerProvider;

    private Provider<VerificationRequiredDialog> verificationRequiredDialogProvider;

    private Provider<SecurityQuestionDialog> securityQuestionDialogProvider;

    private Provider<TwoFactorChallengeVerificationDialog> twoFactorChallengeVerificationDialogProvider;

    private Provider<TwDeviceChallengeDelegate> provideTwDeviceChallengeDelegateProvider;

    private Provider<TwDeviceChallengeService> twDeviceChallengeServiceProvider;

    private Provider<AtIGDesktopLoginManager> atIGDesktopLoginManagerProvider;

    private Provider<DesktopOtpManager> desktopOtpManagerProvider;

    private Provider<TwOtpHandler> provideTwOtpHandlerProvider;

    private Provider<TwoFactorAuthenticationDialog> twoFactorAuthenticationDialogProvider;

    private Provider<DesktopTwLoginManager> desktopTwLoginManagerProvider;

    private Provider<BrokerageLoginManager> provideBrokerageLoginManagerProvider;

    private Provider<TwNbboSnapshotService> twNbboSnapshotServiceProvider;

    private Provider<TwOrderStatusParser> twOrderStatusParserProvider;

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideDesktopTwSessionProvider = DoubleCheck.provider(TwDesktopTradingModule_ProvideDesktopTwSessionFactory.create(desktopAppConfigImpl.authTokenValidatorProvider));
      this.okHttpClientImplProvider = SingleCheck.provider(OkHttpClientImpl_Factory.create(desktopAppConfigImpl.provideOkHttpClientProvider, desktopAppConfigImpl.desktopInvalidSessionHandlerProvider, desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.asyncTaskServiceProvider = SingleCheck.provider(AsyncTaskService_Factory.create(desktopAppConfigImpl.provideRunLoopProvider));
      this.twHttpClientProvider = SingleCheck.provider(TwHttpClient_Factory.create(desktopAppConfigImpl.providesTwEnvironmentProvider, okHttpClientImplProvider, provideDesktopTwSessionProvider, desktopAppConfigImpl.jsonResponseConverterImplProvider, desktopAppConfigImpl.desktopInvalidSessionHandlerProvider, desktopAppConfigImpl.desktopHttpExceptionHandlerProvider, asyncTaskServiceProvider, desktopAppConfigImpl.desktopPlatformDetailsProvider));
      this.twSessionServiceProvider = SingleCheck.provider(TwSessionService_Factory.create(twHttpClientProvider, desktopAppConfigImpl.jsonResponseConverterImplProvider, desktopAppConfigImpl.desktopHttpExceptionHandlerProvider));
      this.factoryProvider = SingleCheck.provider(DeltaEtfEquivalentColumnRender_Factory_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideAppSessionProvider));
      this.providesVastHttpClientProvider = SingleCheck.provider(TwVastModule_ProvidesVastHttpClientFactory.create(desktopAppConfigImpl.providesTwEnvironmentProvider, desktopAppConfigImpl.provideNoOpInvalidSessionHandlerHttpClientProvider, provideDesktopTwSessionProvider, desktopAppConfigImpl.jsonResponseConverterImplProvider, desktopAppConfigImpl.desktopHttpExceptionHandlerProvider, asyncTaskServiceProvider, desktopAppConfigImpl.desktopPlatformDetailsProvider));
      this.twMarketMetricsParserProvider = SingleCheck.provider(TwMarketMetricsParser_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.twMarketMetricQuoteSnapshotServiceProvider = SingleCheck.provider(TwMarketMetricQuoteSnapshotService_Factory.create(providesVastHttpClientProvider, twMarketMetricsParserProvider));
      this.twUnderlyingQuoteSnapshotServiceProvider = SingleCheck.provider(TwUnderlyingQuoteSnapshotService_Factory.create(twMarketMetricQuoteSnapshotServiceProvider));
      this.providesUnderlyingQuoteQuoteSnapshotServiceProvider = SingleCheck.provider(BaseTwTradingUiModule_ProvidesUnderlyingQuoteQuoteSnapshotServiceFactory.create(desktopAppConfigImpl.provideRunLoopProvider, twUnderlyingQuoteSnapshotServiceProvider));
      this.dxFeedNativeQuoteStreamerImplProvider = SingleCheck.provider(DxFeedNativeQuoteStreamerImpl_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.bindsQuoteStreamerProvider = DoubleCheck.provider((Provider) dxFeedNativeQuoteStreamerImplProvider);
      this.dxFeedNativeQuoteServiceProvider = SingleCheck.provider(DxFeedNativeQuoteService_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, providesUnderlyingQuoteQuoteSnapshotServiceProvider, bindsQuoteStreamerProvider));
      this.bindsQuoteServiceProvider = DoubleCheck.provider((Provider) dxFeedNativeQuoteServiceProvider);
      this.jsonBuilderFactoryImplProvider = SingleCheck.provider(JsonBuilderFactoryImpl_Factory.create());
      this.twPreferenceServiceProvider = SingleCheck.provider(TwPreferenceService_Factory.create(twHttpClientProvider, jsonBuilderFactoryImplProvider));
      this.provideAppTwSessionSupplierProvider = DoubleCheck.provider(TwCommonModule_ProvideAppTwSessionSupplierFactory.create(provideDesktopTwSessionProvider));
      this.remoteDesktopPreferencesPluginProvider = SingleCheck.provider(RemoteDesktopPreferencesPlugin_Factory.create(provideAppTwSessionSupplierProvider));
      this.provideAppSessionSupplierProvider = DoubleCheck.provider(TwDesktopTradingModule_ProvideAppSessionSupplierFactory.create(desktopAppConfigImpl.provideAppSessionProvider));
      this.soundPreferencesPluginProvider = SingleCheck.provider(SoundPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.tastyworksPreferencesPluginProvider = SingleCheck.provider(TastyworksPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.activeTraderPreferencesPluginProvider = SingleCheck.provider(ActiveTraderPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.chartSupportPreferencesPluginProvider = SingleCheck.provider(ChartSupportPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.pairsTradingPreferencesPluginProvider = SingleCheck.provider(PairsTradingPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider, desktopAppConfigImpl.jsonResponseConverterImplProvider, jsonBuilderFactoryImplProvider));
      this.curveAnalysisStateProvider = SingleCheck.provider(CurveAnalysisState_Factory.create());
      this.curveAnalysisPreferencesPluginProvider = SingleCheck.provider(CurveAnalysisPreferencesPlugin_Factory.create(curveAnalysisStateProvider));
      this.providePreferenceNamespacePluginsProvider = SingleCheck.provider(TwCommonModule_ProvidePreferenceNamespacePluginsFactory.create(remoteDesktopPreferencesPluginProvider, soundPreferencesPluginProvider, tastyworksPreferencesPluginProvider, activeTraderPreferencesPluginProvider, chartSupportPreferencesPluginProvider, pairsTradingPreferencesPluginProvider, curveAnalysisPreferencesPluginProvider));
      this.commonAppsPreferencesPluginProvider = SingleCheck.provider(CommonAppsPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.activityPreferencesPluginProvider = SingleCheck.provider(ActivityPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.orderEntryViewPreferencesPluginProvider = SingleCheck.provider(OrderEntryViewPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.tradingPreferencesPluginProvider = SingleCheck.provider(TradingPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.accountPreferencesPluginProvider = SingleCheck.provider(AccountPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.providePreferenceNamespacePluginsProvider2 = SingleCheck.provider(CommonAppsPreferencesModule_ProvidePreferenceNamespacePluginsFactory.create(commonAppsPreferencesPluginProvider, activityPreferencesPluginProvider, orderEntryViewPreferencesPluginProvider, tradingPreferencesPluginProvider, accountPreferencesPluginProvider));
      this.followSessionProvider = SingleCheck.provider(FollowSession_Factory.create());
      this.provideFollowSessionSupplierProvider = SingleCheck.provider(FollowFeedModule_ProvideFollowSessionSupplierFactory.create(followSessionProvider));
      this.followPreferencesPluginProvider = SingleCheck.provider(FollowPreferencesPlugin_Factory.create(provideFollowSessionSupplierProvider));
      this.setOfPreferenceNamespacePluginProvider = SetFactory.<PreferenceNamespacePlugin>builder(1, 2).addCollectionProvider(providePreferenceNamespacePluginsProvider).addCollectionProvider(providePreferenceNamespacePluginsProvider2).addProvider(followPreferencesPluginProvider).build();
      this.preferenceManagerProvider = SingleCheck.provider(PreferenceManager_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, asyncTaskServiceProvider, twPreferenceServiceProvider, setOfPreferenceNamespacePluginProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider, desktopAppConfigImpl.jsonResponseConverterImplProvider));
      this.atIGOAuthServiceProvider = SingleCheck.provider(AtIGOAuthService_Factory.create(twHttpClientProvider, desktopAppConfigImpl.jsonResponseConverterImplProvider));
      // The dialogs and the challenge manager depend on each other; the delegate is filled in once the dialogs exist.
      this.desktopDeviceChallengeManagerProvider = new DelegateFactory<>();
      this.verificationRequiredDialogProvider = VerificationRequiredDialog_Factory.create(desktopAppConfigImpl.hostServicesProvider, desktopDeviceChallengeManagerProvider);
      this.securityQuestionDialogProvider = SecurityQuestionDialog_Factory.create(desktopAppConfigImpl.hostServicesProvider, desktopDeviceChallengeManagerProvider);
      this.twoFactorChallengeVerificationDialogProvider = TwoFactorChallengeVerificationDialog_Factory.create(desktopAppConfigImpl.hostServicesProvider, desktopDeviceChallengeManagerProvider);
      DelegateFactory.setDelegate(desktopDeviceChallengeManagerProvider, SingleCheck.provider(DesktopDeviceChallengeManager_Factory.create(verificationRequiredDialogProvider, securityQuestionDialogProvider, twoFactorChallengeVerificationDialogProvider)));
      this.provideTwDeviceChallengeDelegateProvider = DoubleCheck.provider((Provider) desktopDeviceChallengeManagerProvider);
      this.twDeviceChallengeServiceProvider = SingleCheck.provider(TwDeviceChallengeService_Factory.create(twHttpClientProvider, desktopAppConfigImpl.jsonResponseConverterImplProvider, desktopAppConfigImpl.desktopHttpExceptionHandlerProvider));
      this.atIGDesktopLoginManagerProvider = DoubleCheck.provider(AtIGDesktopLoginManager_Factory.create(desktopAppConfigImpl.desktopPreferencesProvider, (Provider<AppTwSession>) (Provider) provideDesktopTwSessionProvider, twSessionServiceProvider, desktopAppConfigImpl.provideAppSessionProvider, preferenceManagerProvider, atIGOAuthServiceProvider, desktopAppConfigImpl.providesTwEnvironmentProvider, (Provider) UnsupportedOtpManager_Factory.create(), provideTwDeviceChallengeDelegateProvider, twDeviceChallengeServiceProvider));
      this.desktopOtpManagerProvider = new DelegateFactory<>();
      this.provideTwOtpHandlerProvider = DoubleCheck.provider((Provider) desktopOtpManagerProvider);
      this.twoFactorAuthenticationDialogProvider = TwoFactorAuthenticationDialog_Factory.create(desktopAppConfigImpl.hostServicesProvider, provideTwOtpHandlerProvider);
      DelegateFactory.setDelegate(desktopOtpManagerProvider, SingleCheck.provider(DesktopOtpManager_Factory.create(twoFactorAuthenticationDialogProvider)));
      this.desktopTwLoginManagerProvider = DoubleCheck.provider(DesktopTwLoginManager_Factory.create(desktopAppConfigImpl.desktopPreferencesProvider, (Provider<AppTwSession>) (Provider) provideDesktopTwSessionProvider, twSessionServiceProvider, desktopAppConfigImpl.provideAppSessionProvider, preferenceManagerProvider, desktopOtpManagerProvider, provideTwDeviceChallengeDelegateProvider, twDeviceChallengeServiceProvider));
      this.provideBrokerageLoginManagerProvider = DoubleCheck.provider(TwDesktopTradingModule_ProvideBrokerageLoginManagerFactory.create(atIGDesktopLoginManagerProvider, desktopTwLoginManagerProvider));
      this.twNbboSnapshotServiceProvider = SingleCheck.provider(TwNbboSnapshotService_Factory.create(providesVastHttpClientProvider));
      this.strategyPlayDetectionServiceProvider = SingleCheck.provider(StrategyPlayDetectionService_Factory.create());
      this.twOrderStatusParserProvider = SingleCheck.provider(TwOrderStatusParser_Factory.create(strategyPlayDetectionServiceProvider));
      this.twComplexOrderStatusParserProvider = SingleCheck.provider(TwComplexOrderStatusParser_Factory.create(twOrderStatusParserProvider));
      this.provideOrderStatusesMonitorProvider = DoubleCheck.provider(TwCommonModule_ProvideOrderStatusesMonitorFactory.create());
      this.twComplexOrderUpdateHelperProvider = SingleCheck.provider(TwComplexOrderUpdateHelper_Factory.create(twComplexOrderStatusParserProvider, provideOrderStatusesMonitorProvider));
      this.provideWebSocketFactoryProvider = SingleCheck.provider(DesktopWebSocketModule_ProvideWebSocketFactoryFactory.create(desktopAppConfigImpl.provideBackgroundExecutorServiceProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.twRunLoopWebSocketStreamerProvider = SingleCheck.provider(TwRunLoopWebSocketStreamer_Factory.create(provideWebSocketFactoryProvider, jsonBuilderFactoryImplProvider, desktopAppConfigImpl.jsonResponseConverterImplProvider, desktopAppConfigImpl.providesTwEnvironmentProvider, provideDesktopTwSessionProvider, desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.desktopPlatformDetailsProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider, asyncTaskServiceProvider));
      this.twOrderStatusServiceProvider = SingleCheck.provider(TwOrderStatusService_Factory.create(twHttpClientProvider, twOrderStatusParserProvider, provideOrderStatusesMonitorProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.portfolioPopServiceProvider = SingleCheck.provider(PortfolioPopService_Factory.create());
      this.positionStatisticsUpdater2Provider = SingleCheck.provider(PositionStatisticsUpdater2_Factory.create(portfolioPopServiceProvider, desktopAppConfigImpl.provideAppSessionProvider));
      this.accountOrderStatisticsManagerProvider = SingleCheck.provider(AccountOrderStatisticsManager_Factory.create(provideDesktopTwSessionProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.selectedAccountsManagerProvider = SingleCheck.provider(SelectedAccountsManager_Factory.create(provideDesktopTwSessionProvider, desktopAppConfigImpl.provideAppSessionProvider));
      this.betaQuoteManagerProvider = SingleCheck.provider(BetaQuoteManager_Factory.create(bindsQuoteServiceProvider, desktopAppConfigImpl.provideAppSessionProvider));
      this.accountStatisticsUpdateManagerProvider = SingleCheck.provider(AccountStatisticsUpdateManager_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, positionStatisticsUpdater2Provider, accountOrderStatisticsManagerProvider, desktopAppConfigImpl.provideAppSessionProvider, bindsQuoteServiceProvider, provideDesktopTwSessionProvider, selectedAccountsManagerProvider, desktopAppConfigImpl.provideRunLoopProvider, betaQuoteManagerProvider));
      this.twAmarginationServiceProvider = SingleCheck.provider(TwAmarginationService_Factory.create(twHttpClientProvider, asyncTaskServiceProvider, jsonBuilderFactoryImplProvider));
      this.twComplexOrderStatusServiceProvider = SingleCheck.provider(TwComplexOrderStatusService_Factory.create(twHttpClientProvider, twComplexOrderStatusParserProvider, provideOrderStatusesMonitorProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.twAccountServiceProvider = SingleCheck.provider(TwAccountService_Factory.create(desktopAppConfigImpl.provideRunLoopProvider, twHttpClientProvider, twOrderStatusServiceProvider, accountStatisticsUpdateManagerProvider, twAmarginationServiceProvider, twComplexOrderStatusServiceProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.provideThrottledAccountServiceProvider = SingleCheck.provider(BaseTwTradingUiModule_ProvideThrottledAccountServiceFactory.create(desktopAppConfigImpl.provideRunLoopProvider, twAccountServiceProvider));
      this.twOptionChainServiceProvider = SingleCheck.provider(TwOptionChainService_Factory.create(twHttpClientProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.provideOptionChainServiceProvider = SingleCheck.provider(BaseTwTradingUiModule_ProvideOptionChainServiceFactory.create(twOptionChainServiceProvider));
      this.orderEntryLoadingStateProvider = SingleCheck.provider(OrderEntryLoadingState_Factory.create(bindsQuoteServiceProvider, provideOptionChainServiceProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.selectedSecurityManagerProvider = SingleCheck.provider(SelectedSecurityManager_Factory.create(orderEntryLoadingStateProvider, bindsQuoteServiceProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.underlyingOrderStatusesManagerProvider = SingleCheck.provider(UnderlyingOrderStatusesManager_Factory.create(selectedAccountsManagerProvider));
      this.provideUnderlyingPositionEntriesMapManagerProvider = DoubleCheck.provider(TwCommonModule_ProvideUnderlyingPositionEntriesMapManagerFactory.create(selectedAccountsManagerProvider, underlyingOrderStatusesManagerProvider));
      this.brokerageAlertManagerProvider = SingleCheck.provider(BrokerageAlertManager_Factory.create());
      this.unifiedAccountsManagerProvider = SingleCheck.provider(UnifiedAccountsManager_Factory.create(selectedAccountsManagerProvider, selectedSecurityManagerProvider, provideUnderlyingPositionEntriesMapManagerProvider, underlyingOrderStatusesManagerProvider, brokerageAlertManagerProvider, desktopAppConfigImpl.provideAppSessionProvider, provideDesktopTwSessionProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.twLastStateTimestampServiceProvider = SingleCheck.provider(TwLastStateTimestampService_Factory.create(twHttpClientProvider, asyncTaskServiceProvider));
      this.stompStreamerFactoryProvider = SingleCheck.provider(StompStreamerFactory_Factory.create(provideWebSocketFactoryProvider, desktopAppConfigImpl.jsonResponseConverterImplProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.marketMetricHandlerProvider = SingleCheck.provider(MarketMetricHandler_Factory.create(bindsQuoteServiceProvider, twMarketMetricsParserProvider));
      this.twAncillaryStreamerProvider = SingleCheck.provider(TwAncillaryStreamer_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, stompStreamerFactoryProvider, desktopAppConfigImpl.providesTwEnvironmentProvider, marketMetricHandlerProvider, desktopAppConfigImpl.provideRunLoopProvider, twMarketMetricQuoteSnapshotServiceProvider));
      this.twOrderUpdateHelperProvider = SingleCheck.provider(TwOrderUpdateHelper_Factory.create(twOrderStatusParserProvider, provideOrderStatusesMonitorProvider, twComplexOrderStatusServiceProvider));
      this.orderMessageHandlerProvider = SingleCheck.provider(OrderMessageHandler_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, provideDesktopTwSessionProvider, twOrderUpdateHelperProvider));
      this.complexOrderMessageHandlerProvider = SingleCheck.provider(ComplexOrderMessageHandler_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, provideDesktopTwSessionProvider, twComplexOrderStatusParserProvider));
      this.currentPositionMessageHandlerProvider = SingleCheck.provider(CurrentPositionMessageHandler_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, provideDesktopTwSessionProvider, accountStatisticsUpdateManagerProvider));
      this.twTradingStatusParserProvider = SingleCheck.provider(TwTradingStatusParser_Factory.create());
      this.tradingStatusMessageHandlerProvider = SingleCheck.provider(TradingStatusMessageHandler_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, provideDesktopTwSessionProvider, twTradingStatusParserProvider));
      this.twBalanceParserProvider = SingleCheck.provider(TwBalanceParser_Factory.create());
      this.accountBalanceMessageHandlerProvider = SingleCheck.provider(AccountBalanceMessageHandler_Factory.create(desktopAppConfigImpl.provideDoughLoggerFactoryProvider, provideDesktopTwSessionProvider, twBalanceParserProvider));
      this.lastAccountStateHandlerProvider = SingleCheck.provider(LastAccountStateHandler_Factory.create(provideDesktopTwSessionProvider));
      this.twPublicWatchlistServiceProvider = SingleCheck.provider(TwPublicWatchlistService_Factory.create(twHttpClientProvider, jsonBuilderFactoryImplProvider));
      this.twWatchlistServiceProvider = SingleCheck.provider(TwWatchlistService_Factory.create(twHttpClientProvider, jsonBuilderFactoryImplProvider));
      this.nestedWatchlistsManagerProvider = SingleCheck.provider(NestedWatchlistsManager_Factory.create(provideDesktopTwSessionProvider, twPublicWatchlistServiceProvider, twWatchlistServiceProvider, selectedAccountsManagerProvider, desktopAppConfigImpl.provideRunLoopProvider));
      this.providePublicWatchlistsManagerProvider = DoubleCheck.provider((Provider) nestedWatchlistsManagerProvider);
      this.publicWatchlistsMessageHandlerProvider = SingleCheck.provider(PublicWatchlistsMessageHandler_Factory.create(providePublicWatchlistsManagerProvider));
      this.twQuoteAlertStreamerProvider = SingleCheck.provider(TwQuoteAlertStreamer_Factory.create());
    }

  }
}
