package com.cylania.desktop.config;

import com.cylania.desktop.control.ExternalLink;
import com.cylania.desktop.control.ExternalLink_Factory;
import com.cylania.desktop.control.WebViewFactory;
import com.cylania.desktop.control.WebViewFactory_Factory;
import com.cylania.desktop.login.ArtCardCarousel;
import com.cylania.desktop.login.ArtCardCarousel_Factory;
import com.cylania.desktop.login.BrokerageLoginConfig;
import com.cylania.desktop.login.BrokerageLoginContainerView;
import com.cylania.desktop.login.BrokerageLoginContainerView_Factory;
import com.cylania.desktop.login.BrokerageLoginHeaderView;
import com.cylania.desktop.login.BrokerageLoginStarter;
import com.cylania.desktop.login.TastyIgBrokerageLoginView;
import com.cylania.desktop.login.TastyIgBrokerageLoginView_Factory;
import com.cylania.desktop.login.TastytradeBrokerageLoginView;
import com.cylania.desktop.login.TastytradeBrokerageLoginView_Factory;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.SecurityQuestionDialog;
import com.cylania.desktop.tw.TwoFactorAuthenticationDialog;
import com.cylania.desktop.tw.TwoFactorChallengeVerificationDialog;
import com.cylania.desktop.tw.VerificationRequiredDialog;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.desktop.tw.manager.AtIGDesktopLoginManager;
import com.cylania.desktop.tw.manager.DesktopDeviceChallengeManager;
import com.cylania.desktop.tw.manager.DesktopOtpManager;
import com.cylania.desktop.tw.manager.DesktopTwLoginManager;
import com.cylania.dx.net.DxFeedNativeStreamer;
import com.cylania.dx.service.DxFeedNativeQuoteService;
import com.cylania.net.AppSession;
import com.cylania.net.StompStreamerFactory;
import com.cylania.net.WebSocketClientFactory;
import com.cylania.pop.PortfolioPopService;
import com.cylania.preference.PreferenceManager;
import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.account.AccountPreferencesPlugin;
import com.cylania.preference.trading.ActiveTraderPreferencesPlugin;
import com.cylania.preference.trading.PairsTradingPreferencesPlugin;
import com.cylania.preference.trading.TradingPreferencesPlugin;
import com.cylania.preference.ui.ActivityPreferencesPlugin;
import com.cylania.preference.ui.ChartSupportPreferencesPlugin;
import com.cylania.preference.ui.CommonAppsPreferencesPlugin;
import com.cylania.preference.ui.OrderEntryViewPreferencesPlugin;
import com.cylania.preference.ui.SoundPreferencesPlugin;
import com.cylania.preference.ui.TastyworksPreferencesPlugin;
import com.cylania.runtime.dxfeed.DxFeedNativeQuoteStreamerImpl;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.runtime.net.OkHttpClientImpl;
import com.cylania.runtime.net.OkHttpClientImpl_Factory;
import com.cylania.service.PlatformDetails;
import com.cylania.service.QuoteService;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.position.PositionStatisticsUpdater2;
import com.cylania.trade.service.AccountService;
import com.cylania.trade.service.OptionChainService;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.net.TwAncillaryStreamer;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwRunLoopWebSocketStreamer;
import com.cylania.tw.net.VastNoAuthHttpClient;
import com.cylania.tw.net.VastNoAuthHttpClient_Factory;
import com.cylania.tw.parser.TwBalanceParser;
import com.cylania.tw.parser.TwComplexOrderStatusParser;
import com.cylania.tw.parser.TwMarketMetricsParser;
import com.cylania.tw.parser.TwOrderStatusParser;
import com.cylania.tw.parser.TwTradingStatusParser;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwComplexOrderStatusService;
import com.cylania.tw.service.TwComplexOrderUpdateHelper;
import com.cylania.tw.service.TwDeviceChallengeService;
import com.cylania.tw.service.TwLastStateTimestampService;
import com.cylania.tw.service.TwMarketMetricQuoteSnapshotService;
import com.cylania.tw.service.TwMarketingService;
import com.cylania.tw.service.TwMarketingService_Factory;
import com.cylania.tw.service.TwNbboSnapshotService;
import com.cylania.tw.service.TwOptionChainService;
import com.cylania.tw.service.TwOrderStatusService;
import com.cylania.tw.service.TwOrderUpdateHelper;
import com.cylania.tw.service.TwPreferenceService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.service.TwUnderlyingQuoteSnapshotService;
import com.cylania.tw.streamer.AccountBalanceMessageHandler;
import com.cylania.tw.streamer.ComplexOrderMessageHandler;
import com.cylania.tw.streamer.CurrentPositionMessageHandler;
import com.cylania.tw.streamer.MarketMetricHandler;
import com.cylania.tw.streamer.OrderMessageHandler;
import com.cylania.tw.streamer.TradingStatusMessageHandler;
import com.cylania.tw.ui.ig.AtIGOAuthService;
import com.cylania.tw.ui.manager.TwDeviceChallengeDelegate;
import com.cylania.tw.ui.manager.TwOtpHandler;
import com.cylania.ui.manager.AccountOrderStatisticsManager;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.BetaQuoteManager;
import com.cylania.ui.manager.BrokerageLoginManager;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.AsyncTaskService_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import javafx.application.HostServices;
import javafx.stage.Window;

import javax.inject.Provider;
import tasty.desktop.control.IgFrontendHelperFactory;
import tasty.desktop.control.IgFrontendHelperFactory_Factory;
import tasty.desktop.ig.TastyIgPopup;
import tasty.desktop.ig.TastyIgPopup_Factory;
import tasty.desktop.ig.TastyIgView;
import tasty.desktop.ig.TastyIgView_Factory;
import tasty.desktop.preference.remote.RemoteDesktopPreferencesPlugin;
import tasty.follow.model.FollowPreferencesPlugin;
import tasty.follow.net.FollowSession;
import tasty.ui.account.BrokerageAlertManager;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisPreferencesPlugin;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager;
import tasty.ui.position.DeltaEtfEquivalentColumnRender;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

/**
 * Generated dependency-injection wiring for the desktop app: the builder, the provider
 * helpers and the login and TW configuration implementations.
 */
@DaggerGenerated
public final class DaggerDesktopAppConfig {
  private static final Provider ABSENT_JDK_OPTIONAL_PROVIDER = InstanceFactory.create(Optional.empty());

  private DaggerDesktopAppConfig() {
  }

  public static DesktopAppConfig.Builder builder() {
    return new Builder();
  }

  private static <T> Provider<Optional<T>> absentJdkOptionalProvider() {
    Provider<Optional<T>> provider = ABSENT_JDK_OPTIONAL_PROVIDER;
    return provider;
  }

  private static final class PresentJdkOptionalInstanceProvider<T> implements Provider<Optional<T>> {
    private final Provider<T> delegate;

    private PresentJdkOptionalInstanceProvider(Provider<T> delegate) {
      this.delegate = (Provider) Preconditions.checkNotNull(delegate);
    }

    @Override
    public Optional<T> get() {
      return Optional.of(delegate.get());
    }

    private static <T> Provider<Optional<T>> of(Provider<T> delegate) {
      return new PresentJdkOptionalInstanceProvider<>(delegate);
    }
  }

  private static final class Builder implements DesktopAppConfig.Builder {
    private HostServices hostServices;

    private Window window;

    private Map<String, String> namedParams;

    @Override
    public Builder hostServices(HostServices hostServices) {
      this.hostServices = (HostServices) Preconditions.checkNotNull(hostServices);
      return this;
    }

    @Override
    public Builder window(Window window) {
      this.window = (Window) Preconditions.checkNotNull(window);
      return this;
    }

    @Override
    public Builder namedParams(Map<String, String> namedParams) {
      this.namedParams = (Map) Preconditions.checkNotNull(namedParams);
      return this;
    }

    @Override
    public DesktopAppConfig build() {
      Preconditions.checkBuilderRequirement(hostServices, HostServices.class);
      Preconditions.checkBuilderRequirement(window, Window.class);
      Preconditions.checkBuilderRequirement(namedParams, Map.class);
      return new DesktopAppConfigImpl(hostServices, window, namedParams);
    }
  }

  private static final class BrokerageLoginConfigImpl implements BrokerageLoginConfig {
    private final DesktopAppConfigImpl desktopAppConfigImpl;

    private final BrokerageLoginConfigImpl brokerageLoginConfigImpl = this;

    private Provider<OkHttpClientImpl> okHttpClientImplProvider;

    private Provider<AsyncTaskService> asyncTaskServiceProvider;

    private Provider<VastNoAuthHttpClient> vastNoAuthHttpClientProvider;

    private Provider<TwMarketingService> twMarketingServiceProvider;

    private Provider<ArtCardCarousel> artCardCarouselProvider;

    private Provider<ExternalLink> externalLinkProvider;

    private Provider<TastytradeBrokerageLoginView> tastytradeBrokerageLoginViewProvider;

    private Provider<WebViewFactory> webViewFactoryProvider;

    private Provider<IgFrontendHelperFactory> igFrontendHelperFactoryProvider;

    private Provider<TastyIgView> tastyIgViewProvider;

    private Provider<TastyIgPopup> tastyIgPopupProvider;

    private Provider<TastyIgBrokerageLoginView> tastyIgBrokerageLoginViewProvider;

    private Provider<BrokerageLoginContainerView> brokerageLoginContainerViewProvider;

    private BrokerageLoginConfigImpl(DesktopAppConfigImpl desktopAppConfigImpl) {

      this.desktopAppConfigImpl = desktopAppConfigImpl;

      initialize();

    }

    private void initialize() {
      this.okHttpClientImplProvider = SingleCheck.provider((Provider) OkHttpClientImpl_Factory.create(desktopAppConfigImpl.provideOkHttpClientProvider, desktopAppConfigImpl.desktopInvalidSessionHandlerProvider, desktopAppConfigImpl.provideRunLoopProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.asyncTaskServiceProvider = SingleCheck.provider((Provider) AsyncTaskService_Factory.create(desktopAppConfigImpl.provideRunLoopProvider));
      this.vastNoAuthHttpClientProvider = SingleCheck.provider((Provider) VastNoAuthHttpClient_Factory.create(desktopAppConfigImpl.providesTwEnvironmentProvider, okHttpClientImplProvider, desktopAppConfigImpl.jsonResponseConverterImplProvider, asyncTaskServiceProvider, desktopAppConfigImpl.provideDoughLoggerFactoryProvider));
      this.twMarketingServiceProvider = SingleCheck.provider((Provider) TwMarketingService_Factory.create(vastNoAuthHttpClientProvider));
      this.artCardCarouselProvider = ArtCardCarousel_Factory.create(desktopAppConfigImpl.hostServicesProvider, twMarketingServiceProvider);
      this.externalLinkProvider = ExternalLink_Factory.create(desktopAppConfigImpl.hostServicesProvider);
      this.tastytradeBrokerageLoginViewProvider = TastytradeBrokerageLoginView_Factory.create(desktopAppConfigImpl.hostServicesProvider, desktopAppConfigImpl.desktopEventBusProvider, desktopAppConfigImpl.desktopPreferencesProvider, externalLinkProvider, desktopAppConfigImpl.providesTwEnvironmentProvider);
      this.webViewFactoryProvider = SingleCheck.provider(WebViewFactory_Factory.create(desktopAppConfigImpl.provideBackgroundExecutorServiceProvider, (Provider<PlatformDetails>) (Provider) desktopAppConfigImpl.desktopPlatformDetailsProvider));
      this.igFrontendHelperFactoryProvider = SingleCheck.provider(IgFrontendHelperFactory_Factory.create(webViewFactoryProvider, desktopAppConfigImpl.hostServicesProvider));
      this.tastyIgViewProvider = TastyIgView_Factory.create(igFrontendHelperFactoryProvider);
      this.tastyIgPopupProvider = TastyIgPopup_Factory.create(tastyIgViewProvider, desktopAppConfigImpl.windowDimensionManagerProvider, desktopAppConfigImpl.desktopEventBusProvider, desktopAppConfigImpl.provideRunLoopProvider);
      this.tastyIgBrokerageLoginViewProvider = TastyIgBrokerageLoginView_Factory.create(tastyIgPopupProvider);
      this.brokerageLoginContainerViewProvider = BrokerageLoginContainerView_Factory.create(desktopAppConfigImpl.hostServicesProvider, artCardCarouselProvider, tastytradeBrokerageLoginViewProvider, tastyIgBrokerageLoginViewProvider);
    }

    @Override
    public BrokerageLoginStarter getBrokerageLoginStarter() {
      return new BrokerageLoginStarter(brokerageLoginContainerViewProvider);
    }

    @Override
    public void inject(BrokerageLoginHeaderView view) {
      return;
    }
  }

  private static final class TwConfigImpl implements TwConfig {
    private final DesktopAppConfigImpl desktopAppConfigImpl;

    private final TwConfigImpl twConfigImpl = this;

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

    private Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

    private Provider<TwOrderStatusParser> twOrderStatusParserProvider;

    private Provider<TwComplexOrderStatusParser> twComplexOrderStatusParserProvider;

    private Provider<OrderStatusesMonitor> provideOrderStatusesMonitorProvider;

    private Provider<TwComplexOrderUpdateHelper> twComplexOrderUpdateHelperProvider;

    private Provider<WebSocketClientFactory> provideWebSocketFactoryProvider;

    private Provider<TwRunLoopWebSocketStreamer> twRunLoopWebSocketStreamerProvider;

    private Provider<TwOrderStatusService> twOrderStatusServiceProvider;

    private Provider<PortfolioPopService> portfolioPopServiceProvider;

    private Provider<PositionStatisticsUpdater2> positionStatisticsUpdater2Provider;

    private Provider<AccountOrderStatisticsManager> accountOrderStatisticsManagerProvider;

    private Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

    private Provider<BetaQuoteManager> betaQuoteManagerProvider;

    private Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

    private Provider<TwAmarginationService> twAmarginationServiceProvider;

    private Provider<TwComplexOrderStatusService> twComplexOrderStatusServiceProvider;

    private Provider<TwAccountService> twAccountServiceProvider;

    private Provider<AccountService> provideThrottledAccountServiceProvider;

    private Provider<TwOptionChainService> twOptionChainServiceProvider;

    private Provider<OptionChainService> provideOptionChainServiceProvider;

    private Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

    private Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

    private Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider;

    private Provider<UnderlyingPositionEntriesMapManager> provideUnderlyingPositionEntriesMapManagerProvider;

    private Provider<BrokerageAlertManager> brokerageAlertManagerProvider;

    private Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

    private Provider<TwLastStateTimestampService> twLastStateTimestampServiceProvider;

    private Provider<StompStreamerFactory> stompStreamerFactoryProvider;

    private Provider<MarketMetricHandler> marketMetricHandlerProvider;

    private Provider<TwAncillaryStreamer> twAncillaryStreamerProvider;

    private Provider<TwOrderUpdateHelper> twOrderUpdateHelperProvider;

    private Provider<OrderMessageHandler> orderMessageHandlerProvider;

    private Provider<ComplexOrderMessageHandler> complexOrderMessageHandlerProvider;

    private Provider<CurrentPositionMessageHandler> currentPositionMessageHandlerProvider;

    private Provider<TwTradingStatusParser> twTradingStatusParserProvider;

    private Provider<TradingStatusMessageHandler> tradingStatusMessageHandlerProvider;

    private Provider<TwBalanceParser> twBalanceParserProvider;

    private Provider<AccountBalanceMessageHandler> accountBalanceMessageHandlerProvider;

  }
}
