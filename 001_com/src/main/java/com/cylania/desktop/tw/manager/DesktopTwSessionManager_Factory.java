/*
 * Creates `DesktopTwSessionManager` instances from eighteen providers, one for each constructor
 * argument. Each `get()` call reads a value from every provider and passes them to `newInstance`,
 * which calls the constructor directly. The static `create` method builds the factory from the
 * same eighteen providers in the same order, and that order must match the constructor's parameter
 * list. The factory keeps no instance of its own, so any sharing depends on what each provider
 * returns.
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
import com.cylania.tw.amargination.TwAmarginationService;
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

/**
 * This is the `Factory` that the dependency graph asks for whenever it needs a session manager.
 */
public final class DesktopTwSessionManager_Factory implements Factory<DesktopTwSessionManager> {
  /**
   * Each field holds a provider, not a value, so a dependency is resolved only when `get()` runs.
   */
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  private final Provider<TwAccountService> accountServiceProvider;

  private final Provider<TwSessionService> sessionServiceProvider;

  private final Provider<DesktopTwStreamerManager> streamerManagerProvider;

  private final Provider<TwQuoteStreamerTokenService> quoteStreamerTokenServiceProvider;

  private final Provider<TwInstrumentsService> instrumentsServiceProvider;

  /**
   * The provider is typed to the desktop session subtype because the subclass constructor requires
   * a `DesktopTwSession`, which it then passes upward as the base session type.
   */
  private final Provider<DesktopTwSession> appTwSessionProvider;

  private final Provider<DesktopEventBus> eventBusProvider;

  private final Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  private final Provider<DxQuoteStreamer> dxQuoteStreamerProvider;

  private final Provider<TwSessionKeepAliveManager> sessionKeepAliveManagerProvider;

  private final Provider<AccountPreferenceManager> accountPreferenceManagerProvider;

  private final Provider<UnifiedAccountsController> unifiedAccountsManagerProvider;

  /**
   * The follow-manager and analytics-tracker providers serve only the subclass constructor and are
   * not passed to the base class.
   */
  private final Provider<FollowManager> followManagerProvider;

  private final Provider<SnowPlowTracker> snowPlowTrackerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

  private final Provider<TwAmarginationService> amarginationServiceProvider;

  /**
   * The parameters are stored unchanged and in the constructor's order, with no null checks.
   */
  public DesktopTwSessionManager_Factory(Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TwAccountService> accountServiceProvider,
      Provider<TwSessionService> sessionServiceProvider,
      Provider<DesktopTwStreamerManager> streamerManagerProvider,
      Provider<TwQuoteStreamerTokenService> quoteStreamerTokenServiceProvider,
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
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<TwAmarginationService> amarginationServiceProvider) {
    // Storing the providers here keeps construction lazy: nothing is resolved until `get()` runs.
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.streamerManagerProvider = streamerManagerProvider;
    this.quoteStreamerTokenServiceProvider = quoteStreamerTokenServiceProvider;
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
    this.amarginationServiceProvider = amarginationServiceProvider;
  }

  @Override
  public DesktopTwSessionManager get() {
    // The providers are read left to right in constructor order. A provider that returns a fresh
    // object each time makes each manager receive its own instance of that dependency.
    return newInstance(loggerFactoryProvider.get(), accountServiceProvider.get(), sessionServiceProvider.get(), streamerManagerProvider.get(), quoteStreamerTokenServiceProvider.get(), instrumentsServiceProvider.get(), appTwSessionProvider.get(), eventBusProvider.get(), desktopPreferencesProvider.get(), dxQuoteStreamerProvider.get(), sessionKeepAliveManagerProvider.get(), accountPreferenceManagerProvider.get(), unifiedAccountsManagerProvider.get(), followManagerProvider.get(), snowPlowTrackerProvider.get(), preferenceManagerProvider.get(), selectedSecurityControllerProvider.get(), amarginationServiceProvider.get());
  }

  /**
   * This static entry point takes the same eighteen providers and only wraps them in a new
   * factory.
   */
  public static DesktopTwSessionManager_Factory create(
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TwAccountService> accountServiceProvider,
      Provider<TwSessionService> sessionServiceProvider,
      Provider<DesktopTwStreamerManager> streamerManagerProvider,
      Provider<TwQuoteStreamerTokenService> quoteStreamerTokenServiceProvider,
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
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<TwAmarginationService> amarginationServiceProvider) {
    // The argument order here must match the instance constructor, because every parameter is a
    // `Provider` and a swap between two providers of the same declared type would not be caught by
    // type checking.
    return new DesktopTwSessionManager_Factory(loggerFactoryProvider, accountServiceProvider, sessionServiceProvider, streamerManagerProvider, quoteStreamerTokenServiceProvider, instrumentsServiceProvider, appTwSessionProvider, eventBusProvider, desktopPreferencesProvider, dxQuoteStreamerProvider, sessionKeepAliveManagerProvider, accountPreferenceManagerProvider, unifiedAccountsManagerProvider, followManagerProvider, snowPlowTrackerProvider, preferenceManagerProvider, selectedSecurityControllerProvider, amarginationServiceProvider);
  }

  /**
   * This static method builds a manager from already-resolved values and bypasses the providers.
   */
  public static DesktopTwSessionManager newInstance(DoughLoggerFactory loggerFactory,
      TwAccountService accountService, TwSessionService sessionService,
      DesktopTwStreamerManager streamerManager, TwQuoteStreamerTokenService quoteStreamerTokenService,
      TwInstrumentsService instrumentsService, DesktopTwSession appTwSession,
      DesktopEventBus eventBus, LocalDesktopPreferences desktopPreferences,
      DxQuoteStreamer dxQuoteStreamer, TwSessionKeepAliveManager sessionKeepAliveManager,
      AccountPreferenceManager accountPreferenceManager,
      UnifiedAccountsController unifiedAccountsManager, FollowManager followManager,
      SnowPlowTracker snowPlowTracker, PreferenceManager preferenceManager,
      SelectedSecurityController selectedSecurityController,
      TwAmarginationService amarginationService) {
    // The eighteen values are passed straight to the constructor, which runs both constructors'
    // observer registrations before the instance is returned.
    return new DesktopTwSessionManager(loggerFactory, accountService, sessionService, streamerManager, quoteStreamerTokenService, instrumentsService, appTwSession, eventBus, desktopPreferences, dxQuoteStreamer, sessionKeepAliveManager, accountPreferenceManager, unifiedAccountsManager, followManager, snowPlowTracker, preferenceManager, selectedSecurityController, amarginationService);
  }
}
