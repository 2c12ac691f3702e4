/*
 * Supplies DesktopTwSessionManager instances to a Dagger component from twenty-two injected
 * dependencies. The component calls create with one Provider per constructor parameter, and the
 * factory only stores them. Each get() then asks every provider for a value, left to right in
 * parameter order, and hands the results to newInstance, which calls the manager's constructor.
 * The stored providers are the only state kept between calls, so nothing here caches a manager and
 * each get() builds a new one. newInstance can also be called directly with ready-made objects,
 * skipping the providers entirely.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.login.SnowPlowTracker;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.session.DesktopActivityMonitor;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.permission.FeatureFlagManager;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.preference.PreferenceManager;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.tw.service.TwQuoteStreamerTokenService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.ui.manager.DxFeedNativeQuoteStreamerManager;
import com.cylania.tw.ui.manager.TwSessionKeepAliveManager;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.analytics.AnalyticsClient;
import tasty.follow.ui.FollowManager;
import tasty.ui.account.AccountPreferenceManager;
import tasty.ui.account.UnifiedAccountsManager;

/**
 * The session scope is recorded here only as metadata; get() below constructs a fresh manager
 * every time, so keeping one manager per session relies on the component that wraps this factory,
 * not on this class. The empty qualifier metadata means no constructor parameter carries a
 * qualifier, so each dependency is matched by its type alone.
 */
@ScopeMetadata("com.cylania.util.SessionScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DesktopTwSessionManager_Factory implements Factory<DesktopTwSessionManager> {
  // Each field holds a Provider rather than an instance, so no dependency is resolved when the
  // factory is created and values are pulled only inside get(); whether repeated get() calls share
  // one dependency instance is decided by that provider, not here.
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  private final Provider<TwAccountService> accountServiceProvider;

  private final Provider<TwSessionService> sessionServiceProvider;

  // This type has no import because it lives in the same package as the manager.
  private final Provider<DesktopTwStreamerManager> streamerManagerProvider;

  private final Provider<TwQuoteStreamerTokenService> quoteStreamerTokenServiceProvider;

  private final Provider<TwInstrumentsService> instrumentsServiceProvider;

  private final Provider<DesktopTwSession> appTwSessionProvider;

  private final Provider<DesktopEventBus> eventBusProvider;

  private final Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  // This native quote streamer manager is a separate type from the DesktopTwStreamerManager above,
  // and the two are passed to the manager independently.
  private final Provider<DxFeedNativeQuoteStreamerManager> quoteStreamerManagerProvider;

  private final Provider<TwSessionKeepAliveManager> sessionKeepAliveManagerProvider;

  private final Provider<AccountPreferenceManager> accountPreferenceManagerProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<FollowManager> followManagerProvider;

  // PreferenceManager is distinct from LocalDesktopPreferences and AccountPreferenceManager; all
  // three reach the manager as separate arguments.
  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

  private final Provider<TwAmarginationService> amarginationServiceProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<SnowPlowTracker> snowPlowTrackerProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  private final Provider<DesktopActivityMonitor> activityMonitorProvider;

  // Only assigns the providers. None is checked for null, so a null provider surfaces as a
  // NullPointerException on the first get(), not here.
  public DesktopTwSessionManager_Factory(Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TwAccountService> accountServiceProvider,
      Provider<TwSessionService> sessionServiceProvider,
      Provider<DesktopTwStreamerManager> streamerManagerProvider,
      Provider<TwQuoteStreamerTokenService> quoteStreamerTokenServiceProvider,
      Provider<TwInstrumentsService> instrumentsServiceProvider,
      Provider<DesktopTwSession> appTwSessionProvider,
      Provider<DesktopEventBus> eventBusProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<DxFeedNativeQuoteStreamerManager> quoteStreamerManagerProvider,
      Provider<TwSessionKeepAliveManager> sessionKeepAliveManagerProvider,
      Provider<AccountPreferenceManager> accountPreferenceManagerProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<FollowManager> followManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<TwAmarginationService> amarginationServiceProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<SnowPlowTracker> snowPlowTrackerProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider,
      Provider<DesktopActivityMonitor> activityMonitorProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.streamerManagerProvider = streamerManagerProvider;
    this.quoteStreamerTokenServiceProvider = quoteStreamerTokenServiceProvider;
    this.instrumentsServiceProvider = instrumentsServiceProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.eventBusProvider = eventBusProvider;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.quoteStreamerManagerProvider = quoteStreamerManagerProvider;
    this.sessionKeepAliveManagerProvider = sessionKeepAliveManagerProvider;
    this.accountPreferenceManagerProvider = accountPreferenceManagerProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.followManagerProvider = followManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.selectedSecurityControllerProvider = selectedSecurityControllerProvider;
    this.amarginationServiceProvider = amarginationServiceProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.snowPlowTrackerProvider = snowPlowTrackerProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
    this.activityMonitorProvider = activityMonitorProvider;
  }

  // Builds and returns a new manager on every call, using whatever each provider hands back at
  // that moment.
  @Override
  public DesktopTwSessionManager get() {
    // Java evaluates arguments left to right, so providers are called in declaration order from
    // loggerFactoryProvider to activityMonitorProvider. If one throws, the later ones are never
    // called and no manager is built; for example, a failure in eventBusProvider, the eighth,
    // leaves the remaining fourteen providers untouched.
    return newInstance(loggerFactoryProvider.get(), accountServiceProvider.get(), sessionServiceProvider.get(), streamerManagerProvider.get(), quoteStreamerTokenServiceProvider.get(), instrumentsServiceProvider.get(), appTwSessionProvider.get(), eventBusProvider.get(), desktopPreferencesProvider.get(), quoteStreamerManagerProvider.get(), sessionKeepAliveManagerProvider.get(), accountPreferenceManagerProvider.get(), unifiedAccountsManagerProvider.get(), followManagerProvider.get(), preferenceManagerProvider.get(), selectedSecurityControllerProvider.get(), amarginationServiceProvider.get(), analyticsClientProvider.get(), snowPlowTrackerProvider.get(), platformConfigurationManagerProvider.get(), featureFlagManagerProvider.get(), activityMonitorProvider.get());
  }

  // Static entry point for the component; it is equivalent to the constructor and, like it,
  // touches no dependency, so creating the factory does no lookups.
  public static DesktopTwSessionManager_Factory create(
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TwAccountService> accountServiceProvider,
      Provider<TwSessionService> sessionServiceProvider,
      Provider<DesktopTwStreamerManager> streamerManagerProvider,
      Provider<TwQuoteStreamerTokenService> quoteStreamerTokenServiceProvider,
      Provider<TwInstrumentsService> instrumentsServiceProvider,
      Provider<DesktopTwSession> appTwSessionProvider, Provider<DesktopEventBus> eventBusProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<DxFeedNativeQuoteStreamerManager> quoteStreamerManagerProvider,
      Provider<TwSessionKeepAliveManager> sessionKeepAliveManagerProvider,
      Provider<AccountPreferenceManager> accountPreferenceManagerProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<FollowManager> followManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<TwAmarginationService> amarginationServiceProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<SnowPlowTracker> snowPlowTrackerProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider,
      Provider<DesktopActivityMonitor> activityMonitorProvider) {
    return new DesktopTwSessionManager_Factory(loggerFactoryProvider, accountServiceProvider, sessionServiceProvider, streamerManagerProvider, quoteStreamerTokenServiceProvider, instrumentsServiceProvider, appTwSessionProvider, eventBusProvider, desktopPreferencesProvider, quoteStreamerManagerProvider, sessionKeepAliveManagerProvider, accountPreferenceManagerProvider, unifiedAccountsManagerProvider, followManagerProvider, preferenceManagerProvider, selectedSecurityControllerProvider, amarginationServiceProvider, analyticsClientProvider, snowPlowTrackerProvider, platformConfigurationManagerProvider, featureFlagManagerProvider, activityMonitorProvider);
  }

  // Takes already-resolved objects instead of providers. All twenty-two parameter types are
  // distinct, so passing two arguments in swapped positions does not compile. Adding or reordering
  // a DesktopTwSessionManager constructor parameter needs matching changes to the fields,
  // constructor, create, get and this method.
  public static DesktopTwSessionManager newInstance(DoughLoggerFactory loggerFactory,
      TwAccountService accountService, TwSessionService sessionService,
      DesktopTwStreamerManager streamerManager,
      TwQuoteStreamerTokenService quoteStreamerTokenService,
      TwInstrumentsService instrumentsService, DesktopTwSession appTwSession,
      DesktopEventBus eventBus, LocalDesktopPreferences desktopPreferences,
      DxFeedNativeQuoteStreamerManager quoteStreamerManager,
      TwSessionKeepAliveManager sessionKeepAliveManager,
      AccountPreferenceManager accountPreferenceManager,
      UnifiedAccountsManager unifiedAccountsManager, FollowManager followManager,
      PreferenceManager preferenceManager,
      SelectedSecurityController selectedSecurityController,
      TwAmarginationService amarginationService, AnalyticsClient analyticsClient,
      SnowPlowTracker snowPlowTracker,
      PlatformConfigurationManager platformConfigurationManager,
      FeatureFlagManager featureFlagManager, DesktopActivityMonitor activityMonitor) {
    // Arguments pass through unchanged; this method does no null checks of its own.
    return new DesktopTwSessionManager(loggerFactory, accountService, sessionService, streamerManager, quoteStreamerTokenService, instrumentsService, appTwSession, eventBus, desktopPreferences, quoteStreamerManager, sessionKeepAliveManager, accountPreferenceManager, unifiedAccountsManager, followManager, preferenceManager, selectedSecurityController, amarginationService, analyticsClient, snowPlowTracker, platformConfigurationManager, featureFlagManager, activityMonitor);
  }
}
