/*
 * Builds DesktopTwSessionManager instances for Dagger from eighteen providers, one per constructor
 * argument. The create method only wraps the providers, and nothing is resolved until get is
 * called. get pulls one value from every provider and forwards them through newInstance to the
 * constructor. newInstance is static and takes plain values, so it can also build a manager
 * directly without providers. get itself does no caching: each call yields a new object, and any
 * SessionScope sharing must be applied around this factory.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.login.SnowPlowTracker;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.preference.PreferenceManager;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.tw.service.TwQuoteStreamerTokenService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.ui.manager.TwSessionKeepAliveManager;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.follow.ui.FollowManager;
import tasty.ui.account.AccountPreferenceManager;

public final class DesktopTwSessionManager_Factory implements Factory<DesktopTwSessionManager> {
  /**
   * Each field holds a Provider, not a value, so every get call asks the provider afresh and the
   * provider decides whether to return a new or a shared instance.
   */
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  private final Provider<TwAccountService> accountServiceProvider;

  private final Provider<TwSessionService> sessionServiceProvider;

  /**
   * Yields the desktop streamer type, which the session manager passes on to its base class.
   */
  private final Provider<DesktopTwStreamerManager> streamerManagerProvider;

  private final Provider<TwQuoteStreamerTokenService> quoteStreamerTokenServiceProvider;

  private final Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider;

  private final Provider<TwInstrumentsService> instrumentsServiceProvider;

  private final Provider<DesktopTwSession> appTwSessionProvider;

  private final Provider<DesktopEventBus> eventBusProvider;

  private final Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  private final Provider<DxQuoteStreamer> dxQuoteStreamerProvider;

  private final Provider<TwSessionKeepAliveManager> sessionKeepAliveManagerProvider;

  private final Provider<AccountPreferenceManager> accountPreferenceManagerProvider;

  private final Provider<UnifiedAccountsController> unifiedAccountsManagerProvider;

  /**
   * followManager and snowPlowTracker sit between unifiedAccountsManager and preferenceManager
   * here, matching the subclass constructor's parameter order; the base-class call receives
   * neither of them.
   */
  private final Provider<FollowManager> followManagerProvider;

  private final Provider<SnowPlowTracker> snowPlowTrackerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

  /**
   * Stores the eighteen providers without calling any of them, so building the factory never
   * triggers construction of dependencies.
   */
  public DesktopTwSessionManager_Factory(
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TwAccountService> accountServiceProvider,
      Provider<TwSessionService> sessionServiceProvider,
      Provider<DesktopTwStreamerManager> streamerManagerProvider,
      Provider<TwQuoteStreamerTokenService> quoteStreamerTokenServiceProvider,
      Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider,
      Provider<TwInstrumentsService> instrumentsServiceProvider,
      Provider<DesktopTwSession> appTwSessionProvider,
      Provider<DesktopEventBus> eventBusProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<DxQuoteStreamer> dxQuoteStreamerProvider,
      Provider<TwSessionKeepAliveManager> sessionKeepAliveManagerProvider,
      Provider<AccountPreferenceManager> accountPreferenceManagerProvider,
      Provider<UnifiedAccountsController> unifiedAccountsManagerProvider,
      Provider<FollowManager> followManagerProvider,
      Provider<SnowPlowTracker> snowPlowTrackerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SelectedSecurityController> selectedSecurityControllerProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.streamerManagerProvider = streamerManagerProvider;
    this.quoteStreamerTokenServiceProvider = quoteStreamerTokenServiceProvider;
    this.futuresContractHelperProvider = futuresContractHelperProvider;
    this.instrumentsServiceProvider = instrumentsServiceProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.eventBusProvider = eventBusProvider;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.dxQuoteStreamerProvider = dxQuoteStreamerProvider;
    this.sessionKeepAliveManagerProvider = sessionKeepAliveManagerProvider;
    this.accountPreferenceManagerProvider = accountPreferenceManagerProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.followManagerProvider = followManagerProvider;
    this.snowPlowTrackerProvider = snowPlowTrackerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.selectedSecurityControllerProvider = selectedSecurityControllerProvider;
  }

  @Override
  public DesktopTwSessionManager get() {
    // Provider.get calls run in argument order, first the logger factory and last the
    // selected-security controller, so lazily built dependencies are created in that sequence. A
    // provider that throws stops construction before the manager exists.
    return newInstance(
        loggerFactoryProvider.get(),
        accountServiceProvider.get(),
        sessionServiceProvider.get(),
        streamerManagerProvider.get(),
        quoteStreamerTokenServiceProvider.get(),
        futuresContractHelperProvider.get(),
        instrumentsServiceProvider.get(),
        appTwSessionProvider.get(),
        eventBusProvider.get(),
        desktopPreferencesProvider.get(),
        dxQuoteStreamerProvider.get(),
        sessionKeepAliveManagerProvider.get(),
        accountPreferenceManagerProvider.get(),
        unifiedAccountsManagerProvider.get(),
        followManagerProvider.get(),
        snowPlowTrackerProvider.get(),
        preferenceManagerProvider.get(),
        selectedSecurityControllerProvider.get());
  }

  /**
   * Static entry point equivalent to the public constructor; it adds no checks, so a null provider
   * only surfaces as a NullPointerException when get later calls it.
   */
  public static DesktopTwSessionManager_Factory create(
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TwAccountService> accountServiceProvider,
      Provider<TwSessionService> sessionServiceProvider,
      Provider<DesktopTwStreamerManager> streamerManagerProvider,
      Provider<TwQuoteStreamerTokenService> quoteStreamerTokenServiceProvider,
      Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider,
      Provider<TwInstrumentsService> instrumentsServiceProvider,
      Provider<DesktopTwSession> appTwSessionProvider,
      Provider<DesktopEventBus> eventBusProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<DxQuoteStreamer> dxQuoteStreamerProvider,
      Provider<TwSessionKeepAliveManager> sessionKeepAliveManagerProvider,
      Provider<AccountPreferenceManager> accountPreferenceManagerProvider,
      Provider<UnifiedAccountsController> unifiedAccountsManagerProvider,
      Provider<FollowManager> followManagerProvider,
      Provider<SnowPlowTracker> snowPlowTrackerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SelectedSecurityController> selectedSecurityControllerProvider) {
    return new DesktopTwSessionManager_Factory(
        loggerFactoryProvider,
        accountServiceProvider,
        sessionServiceProvider,
        streamerManagerProvider,
        quoteStreamerTokenServiceProvider,
        futuresContractHelperProvider,
        instrumentsServiceProvider,
        appTwSessionProvider,
        eventBusProvider,
        desktopPreferencesProvider,
        dxQuoteStreamerProvider,
        sessionKeepAliveManagerProvider,
        accountPreferenceManagerProvider,
        unifiedAccountsManagerProvider,
        followManagerProvider,
        snowPlowTrackerProvider,
        preferenceManagerProvider,
        selectedSecurityControllerProvider);
  }

  /**
   * Takes already-resolved values in the same order as the DesktopTwSessionManager constructor;
   * they are passed positionally, so the two parameter lists must stay aligned.
   */
  public static DesktopTwSessionManager newInstance(DoughLoggerFactory loggerFactory,
      TwAccountService accountService, TwSessionService sessionService,
      DesktopTwStreamerManager streamerManager, TwQuoteStreamerTokenService quoteStreamerTokenService,
      FuturesContractHelper.Wrapped futuresContractHelper, TwInstrumentsService instrumentsService,
      DesktopTwSession appTwSession, DesktopEventBus eventBus,
      LocalDesktopPreferences desktopPreferences, DxQuoteStreamer dxQuoteStreamer,
      TwSessionKeepAliveManager sessionKeepAliveManager,
      AccountPreferenceManager accountPreferenceManager,
      UnifiedAccountsController unifiedAccountsManager, FollowManager followManager,
      SnowPlowTracker snowPlowTracker, PreferenceManager preferenceManager,
      SelectedSecurityController selectedSecurityController) {
    // Calls the constructor directly, so the sessionInitialized observer is registered on every
    // object made here, including ones built outside Dagger.
    return new DesktopTwSessionManager(loggerFactory, accountService, sessionService, streamerManager, quoteStreamerTokenService, futuresContractHelper, instrumentsService, appTwSession, eventBus, desktopPreferences, dxQuoteStreamer, sessionKeepAliveManager, accountPreferenceManager, unifiedAccountsManager, followManager, snowPlowTracker, preferenceManager, selectedSecurityController);
  }
}
