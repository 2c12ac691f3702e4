package com.cylania.desktop.config;
import com.cylania.config.OkHttpClientModule_ProvideNoOpInvalidSessionHandlerHttpClientFactory;
import com.cylania.config.OkHttpClientModule_ProvideOkHttpClientFactory;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.DesktopApp_MembersInjector;
import com.cylania.desktop.DesktopHttpExceptionHandler;
import com.cylania.desktop.DesktopHttpExceptionHandler_Factory;
import com.cylania.desktop.DesktopPlatformDetails;
import com.cylania.desktop.DesktopPlatformDetails_Factory;
import com.cylania.desktop.audio.AudioEffectsManager;
import com.cylania.desktop.audio.AudioEffectsManager_Factory;
import com.cylania.desktop.control.ExternalLink;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventBus_Factory;
import com.cylania.desktop.login.AuthTokenValidator;
import com.cylania.desktop.login.AuthTokenValidator_Factory;
import com.cylania.desktop.login.BrokerageLoginConfig;
import com.cylania.desktop.login.DesktopInvalidSessionHandler;
import com.cylania.desktop.login.DesktopInvalidSessionHandler_Factory;
import com.cylania.desktop.login.SnowPlowTracker;
import com.cylania.desktop.login.SnowPlowTracker_Factory;
import com.cylania.desktop.manager.SoundEffectsManager;
import com.cylania.desktop.manager.SoundEffectsManager_Factory;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.manager.WindowDimensionManager_Factory;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.session.ActivitySource;
import com.cylania.desktop.session.DesktopActivityMonitor;
import com.cylania.desktop.session.DesktopActivityMonitor_Factory;
import com.cylania.desktop.session.InactiveSessionRequestGate;
import com.cylania.desktop.session.InactiveSessionRequestGate_Factory;
import com.cylania.desktop.session.SessionResumeValidator;
import com.cylania.desktop.session.SessionResumeValidator_Factory;
import com.cylania.desktop.session.WebViewSessionGate;
import com.cylania.desktop.session.WebViewSessionGate_Factory;
import com.cylania.desktop.session.WindowActivitySource;
import com.cylania.desktop.session.WindowActivitySource_Factory;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.dxchart.DxChartEventBus;
import com.cylania.dxchart.DxChartEventBus_Factory;
import com.cylania.net.AppSession;
import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.HttpNetworkFailureTracker;
import com.cylania.net.HttpNetworkFailureTracker_Factory;
import com.cylania.net.JsonResponseConverter;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.runtime.net.JsonResponseConverterImpl_Factory;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.ui.net.UiHttpExceptionHandler;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.DoughLoggerFactory;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ExecutorService;

import javafx.application.HostServices;
import javafx.stage.Window;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import tasty.analytics.SnowplowApplicationId;
import tasty.desktop.util.ShutdownHooks;
import tasty.desktop.util.ShutdownHooks_Factory;
import com.cylania.runloop.RunLoop;
import tasty.tw.tradedeskadmin.AdminConfig;
import tasty.tw.tradedeskadmin.AdminModule;
import tasty.ui.MarketTimeManager;
import tasty.ui.MarketTimeManager_Factory;

@DaggerGenerated
public final class DaggerDesktopAppConfig {

  private static final class DesktopAppConfigImpl implements DesktopAppConfig {
    private final HostServices hostServices;

    private final DesktopAppConfigImpl desktopAppConfigImpl = this;

    private Provider<LocalDesktopPreferences> desktopPreferencesProvider;

    private Provider<DesktopEventBus> desktopEventBusProvider;

    private Provider<AppSession> provideAppSessionProvider;

    private Provider<Map<String, String>> namedParamsProvider;

    private Provider<TwEnvironment> providesTwEnvironmentProvider;

    private Provider<DesktopPlatformDetails> desktopPlatformDetailsProvider;

    private Provider<Optional<Interceptor>> namedOptionalOfInterceptorProvider;

    private Provider<RunLoop> provideRunLoopProvider;

    private Provider<WindowActivitySource> windowActivitySourceProvider;

    private Provider<DesktopActivityMonitor> desktopActivityMonitorProvider;

    private Provider<InactiveSessionRequestGate> inactiveSessionRequestGateProvider;

    private Provider<Optional<Interceptor>> namedOptionalOfInterceptorProvider2;

    private Provider<HttpNetworkFailureTracker> httpNetworkFailureTrackerProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<DoughLoggerFactory> provideDoughLoggerFactoryProvider;

    private Provider<HttpClient> provideNoOpInvalidSessionHandlerHttpClientProvider;

    private Provider<JsonResponseConverterImpl> jsonResponseConverterImplProvider;

    private Provider<DesktopInternetChecker> desktopInternetCheckerProvider;

    private Provider<UiHttpExceptionHandler.InternetChecker> bindInternetCheckerProvider;

    private Provider<DesktopHttpExceptionHandler> desktopHttpExceptionHandlerProvider;

    private Provider<AuthTokenValidator> authTokenValidatorProvider;

    private Provider<WebViewSessionGate> webViewSessionGateProvider;

    private Provider<DesktopInvalidSessionHandler> desktopInvalidSessionHandlerProvider;

    private Provider<SessionResumeValidator> sessionResumeValidatorProvider;

    private Provider<ShutdownHooks> shutdownHooksProvider;

    private Provider<SnowPlowTracker> snowPlowTrackerProvider;

    private Provider<HostServices> hostServicesProvider;

    private Provider<ExecutorService> provideBackgroundExecutorServiceProvider;

    private Provider<WindowDimensionManager> windowDimensionManagerProvider;

    private Provider<SnowplowApplicationId> provideSnowplowApplicationIdProvider;

    private Provider<AsyncErrorListener> asyncErrorListenerProvider;

    private Provider<AsyncTaskService.ErrorListener> bindErrorListenerProvider;

    private Provider<String> providesContentStackDeliveryTokenProvider;

    private Provider<DxChartEventBus> dxChartEventBusProvider;

    private Provider<Window> windowProvider;

    private Provider<AudioEffectsManager> audioEffectsManagerProvider;

    private Provider<SoundEffectsManager> soundEffectsManagerProvider;

    private Provider<String> provideTastyliveStreamsUrlProvider;

    private Provider<MarketTimeManager> marketTimeManagerProvider;

    private Provider<com.cylania.desktop.manager.MarketTimeManager> marketTimeManagerProvider2;

    private void initialize(final HostServices hostServicesParam, final Window windowParam,
        final Map<String, String> namedParamsParam) {
      this.desktopPreferencesProvider = DoubleCheck.provider(DesktopAppModule_DesktopPreferencesFactory.create());

      this.desktopEventBusProvider = DoubleCheck.provider(DesktopEventBus_Factory.create());

      this.provideAppSessionProvider = DoubleCheck.provider(DesktopAppModule_ProvideAppSessionFactory.create());

      this.namedParamsProvider = InstanceFactory.create(namedParamsParam);

      this.providesTwEnvironmentProvider = DoubleCheck.provider(DesktopAppModule_ProvidesTwEnvironmentFactory.create(namedParamsProvider));

      this.desktopPlatformDetailsProvider = DoubleCheck.provider(DesktopPlatformDetails_Factory.create(providesTwEnvironmentProvider));

      this.namedOptionalOfInterceptorProvider = DaggerDesktopAppConfig.absentJdkOptionalProvider();

      this.provideRunLoopProvider = DoubleCheck.provider(DesktopAppModule_ProvideRunLoopFactory.create());

      this.windowActivitySourceProvider = DoubleCheck.provider(WindowActivitySource_Factory.create());

      this.desktopActivityMonitorProvider = DoubleCheck.provider(DesktopActivityMonitor_Factory.create(provideRunLoopProvider, (Provider<ActivitySource>) (Provider) windowActivitySourceProvider));

      this.inactiveSessionRequestGateProvider = DoubleCheck.provider(InactiveSessionRequestGate_Factory.create(desktopActivityMonitorProvider, providesTwEnvironmentProvider));

      this.namedOptionalOfInterceptorProvider2 = PresentJdkOptionalInstanceProvider.of(inactiveSessionRequestGateProvider);

      this.httpNetworkFailureTrackerProvider = SingleCheck.provider((Provider) HttpNetworkFailureTracker_Factory.create(provideRunLoopProvider));

      this.provideOkHttpClientProvider = SingleCheck.provider((Provider) OkHttpClientModule_ProvideOkHttpClientFactory.create(desktopPlatformDetailsProvider, DesktopAppModule_ProvidesAppDnsFactory.create(), namedOptionalOfInterceptorProvider, namedOptionalOfInterceptorProvider2, httpNetworkFailureTrackerProvider));

      this.provideDoughLoggerFactoryProvider = DoubleCheck.provider(DesktopAppModule_ProvideDoughLoggerFactoryFactory.create());

      this.provideNoOpInvalidSessionHandlerHttpClientProvider = SingleCheck.provider((Provider) OkHttpClientModule_ProvideNoOpInvalidSessionHandlerHttpClientFactory.create(provideOkHttpClientProvider, provideRunLoopProvider, provideDoughLoggerFactoryProvider));

      this.jsonResponseConverterImplProvider = SingleCheck.provider((Provider) JsonResponseConverterImpl_Factory.create());

      this.desktopInternetCheckerProvider = SingleCheck.provider(DesktopInternetChecker_Factory.create(provideOkHttpClientProvider, provideAppSessionProvider));

      this.bindInternetCheckerProvider = DoubleCheck.provider((Provider) desktopInternetCheckerProvider);

      this.desktopHttpExceptionHandlerProvider = DoubleCheck.provider(DesktopHttpExceptionHandler_Factory.create(provideRunLoopProvider, bindInternetCheckerProvider));

      this.authTokenValidatorProvider = DoubleCheck.provider(AuthTokenValidator_Factory.create(provideNoOpInvalidSessionHandlerHttpClientProvider, providesTwEnvironmentProvider, (Provider<JsonResponseConverter>) (Provider) jsonResponseConverterImplProvider, (Provider<HttpExceptionHandler>) (Provider) desktopHttpExceptionHandlerProvider));

      this.webViewSessionGateProvider = DoubleCheck.provider(WebViewSessionGate_Factory.create(desktopActivityMonitorProvider, providesTwEnvironmentProvider));

      this.desktopInvalidSessionHandlerProvider = DoubleCheck.provider(DesktopInvalidSessionHandler_Factory.create(authTokenValidatorProvider, provideRunLoopProvider));

      this.sessionResumeValidatorProvider = DoubleCheck.provider(SessionResumeValidator_Factory.create(desktopActivityMonitorProvider, desktopInvalidSessionHandlerProvider));

      this.shutdownHooksProvider = DoubleCheck.provider(ShutdownHooks_Factory.create());

      this.snowPlowTrackerProvider = DoubleCheck.provider(SnowPlowTracker_Factory.create((Provider<PlatformDetails>) (Provider) desktopPlatformDetailsProvider, providesTwEnvironmentProvider, shutdownHooksProvider));

      this.hostServicesProvider = InstanceFactory.create(hostServicesParam);

      this.provideBackgroundExecutorServiceProvider = DoubleCheck.provider(DesktopAppModule_ProvideBackgroundExecutorServiceFactory.create());

      this.windowDimensionManagerProvider = WindowDimensionManager_Factory.create(desktopPreferencesProvider);

      this.provideSnowplowApplicationIdProvider = DoubleCheck.provider(DesktopAppModule_ProvideSnowplowApplicationIdFactory.create());

      this.asyncErrorListenerProvider = SingleCheck.provider(AsyncErrorListener_Factory.create());

      this.bindErrorListenerProvider = DoubleCheck.provider((Provider) asyncErrorListenerProvider);

      this.providesContentStackDeliveryTokenProvider = DesktopAppModule_ProvidesContentStackDeliveryTokenFactory.create(providesTwEnvironmentProvider);

      this.dxChartEventBusProvider = DoubleCheck.provider(DxChartEventBus_Factory.create());

      this.windowProvider = InstanceFactory.create(windowParam);

      this.audioEffectsManagerProvider = DoubleCheck.provider(AudioEffectsManager_Factory.create());

      this.soundEffectsManagerProvider = DoubleCheck.provider(SoundEffectsManager_Factory.create(audioEffectsManagerProvider, provideAppSessionProvider));

      this.provideTastyliveStreamsUrlProvider = DoubleCheck.provider(DesktopAppModule_ProvideTastyliveStreamsUrlFactory.create());

      this.marketTimeManagerProvider = SingleCheck.provider((Provider) MarketTimeManager_Factory.create(provideRunLoopProvider));

      this.marketTimeManagerProvider2 = DoubleCheck.provider(com.cylania.desktop.manager.MarketTimeManager_Factory.create(marketTimeManagerProvider, soundEffectsManagerProvider));

    }

    @Override
    public LocalDesktopPreferences getDesktopPreferences() {
      return desktopPreferencesProvider.get();
    }

    @Override
    public DesktopEventBus getDesktopEventBus() {
      return desktopEventBusProvider.get();
    }

    @Override
    public AppSession getAppSession() {
      return provideAppSessionProvider.get();
    }

    @Override
    public HostServices getHostServices() {
      return hostServices;
    }

    @Override
    public AuthTokenValidator getAuthTokenValidator() {
      return authTokenValidatorProvider.get();
    }

    @Override
    public DesktopActivityMonitor getActivityMonitor() {
      return desktopActivityMonitorProvider.get();
    }

    @Override
    public WebViewSessionGate getWebViewSessionGate() {
      return webViewSessionGateProvider.get();
    }

    @Override
    public SessionResumeValidator getSessionResumeValidator() {
      return sessionResumeValidatorProvider.get();
    }

    @Override
    public void inject(final DesktopApp desktopApp) {
      injectDesktopApp(desktopApp);
    }

    @Override
    public void inject(final ExternalLink externalLink) {

    }

    @Override
    public BrokerageLoginConfig createBrokerageLoginConfig() {
      return new BrokerageLoginConfigImpl(desktopAppConfigImpl);
    }

    @Override
    public TwConfig createTwConfig() {
      return new TwConfigImpl(desktopAppConfigImpl);
    }

    @Override
    public AdminConfig createAdminConfig(final AdminModule adminModule) {
      Preconditions.checkNotNull(adminModule);
      return new AdminConfigImpl(desktopAppConfigImpl, adminModule);
    }

    @CanIgnoreReturnValue
    private DesktopApp injectDesktopApp(final DesktopApp instance) {
      DesktopApp_MembersInjector.injectEventBus(instance, desktopEventBusProvider.get());
      DesktopApp_MembersInjector.injectWindowDimensionManager(instance, windowDimensionManager());
      DesktopApp_MembersInjector.injectSnowPlowTracker(instance, snowPlowTrackerProvider.get());
      DesktopApp_MembersInjector.injectShutdownHooks(instance, shutdownHooksProvider.get());
      return instance;
    }
  }
}
