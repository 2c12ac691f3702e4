/*
 * Builds AdminSessionManager instances for Dagger's injection graph. The constructor, or the
 * static create method, stores one javax.inject.Provider per dependency of the manager and
 * resolves none of them. Each get() call asks every provider for its value, in the order the
 * manager's constructor declares its parameters, and hands the results to newInstance, which calls
 * that constructor directly. The class keeps no state beyond the providers and caches nothing, so
 * any reuse of one manager across a session must come from whatever wraps this factory.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.session.DesktopActivityMonitor;
import com.cylania.desktop.tw.manager.DesktopTwStreamerManager;
import com.cylania.permission.FeatureFlagManager;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.preference.PreferenceManager;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.tw.service.TwQuoteStreamerTokenService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.ui.TwQuoteStreamerManager;
import com.cylania.tw.ui.manager.TwSessionKeepAliveManager;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.account.AccountPreferenceManager;
import tasty.ui.account.UnifiedAccountsManager;

/**
 * Records that AdminSessionManager is bound in SessionScope and that none of its constructor
 * parameters carries a qualifier, so each dependency is matched by its type alone; the factory's
 * own code never reads this metadata.
 */
@ScopeMetadata("com.cylania.util.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class AdminSessionManager_Factory implements Factory<AdminSessionManager> {
  /**
   * Each final field holds the provider for one constructor argument of the manager; the nineteen
   * fields are only read in get() and never replaced, which lets one factory serve any number of
   * get() calls.
   */
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  private final Provider<TwAccountService> accountServiceProvider;

  private final Provider<TwSessionService> sessionServiceProvider;

  private final Provider<DesktopTwStreamerManager> streamerManagerProvider;

  private final Provider<TwQuoteStreamerTokenService> quoteStreamerTokenServiceProvider;

  private final Provider<TwInstrumentsService> instrumentsServiceProvider;

  private final Provider<AdminSession> adminSessionProvider;

  private final Provider<DesktopEventBus> eventBusProvider;

  private final Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  private final Provider<TwQuoteStreamerManager> quoteStreamerManagerProvider;

  private final Provider<TwSessionKeepAliveManager> sessionKeepAliveManagerProvider;

  private final Provider<AccountPreferenceManager> accountPreferenceManagerProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

  private final Provider<TwAmarginationService> amarginationServiceProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  private final Provider<DesktopActivityMonitor> activityMonitorProvider;

  /**
   * Only stores the providers; because none is called here, no dependency is created, and no
   * failure from one can surface, until get() runs. Arguments are positional, so callers must pass
   * them in exactly this order.
   */
  public AdminSessionManager_Factory(Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TwAccountService> accountServiceProvider,
      Provider<TwSessionService> sessionServiceProvider,
      Provider<DesktopTwStreamerManager> streamerManagerProvider,
      Provider<TwQuoteStreamerTokenService> quoteStreamerTokenServiceProvider,
      Provider<TwInstrumentsService> instrumentsServiceProvider,
      Provider<AdminSession> adminSessionProvider, Provider<DesktopEventBus> eventBusProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<TwQuoteStreamerManager> quoteStreamerManagerProvider,
      Provider<TwSessionKeepAliveManager> sessionKeepAliveManagerProvider,
      Provider<AccountPreferenceManager> accountPreferenceManagerProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<TwAmarginationService> amarginationServiceProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider,
      Provider<DesktopActivityMonitor> activityMonitorProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.streamerManagerProvider = streamerManagerProvider;
    this.quoteStreamerTokenServiceProvider = quoteStreamerTokenServiceProvider;
    this.instrumentsServiceProvider = instrumentsServiceProvider;
    this.adminSessionProvider = adminSessionProvider;
    this.eventBusProvider = eventBusProvider;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.quoteStreamerManagerProvider = quoteStreamerManagerProvider;
    this.sessionKeepAliveManagerProvider = sessionKeepAliveManagerProvider;
    this.accountPreferenceManagerProvider = accountPreferenceManagerProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.selectedSecurityControllerProvider = selectedSecurityControllerProvider;
    this.amarginationServiceProvider = amarginationServiceProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
    this.activityMonitorProvider = activityMonitorProvider;
  }

  /**
   * Produces a new AdminSessionManager on every call by resolving all nineteen providers left to
   * right, from the logger factory to the activity monitor, and passing the values to newInstance.
   * If a provider throws, the ones before it have already run and no manager is built. Every
   * provider type here is distinct, so moving an argument to the wrong position fails to compile
   * instead of wiring in the wrong service.
   */
  @Override
  public AdminSessionManager get() {
    return newInstance(loggerFactoryProvider.get(), accountServiceProvider.get(), sessionServiceProvider.get(), streamerManagerProvider.get(), quoteStreamerTokenServiceProvider.get(), instrumentsServiceProvider.get(), adminSessionProvider.get(), eventBusProvider.get(), desktopPreferencesProvider.get(), quoteStreamerManagerProvider.get(), sessionKeepAliveManagerProvider.get(), accountPreferenceManagerProvider.get(), unifiedAccountsManagerProvider.get(), preferenceManagerProvider.get(), selectedSecurityControllerProvider.get(), amarginationServiceProvider.get(), platformConfigurationManagerProvider.get(), featureFlagManagerProvider.get(), activityMonitorProvider.get());
  }

  /**
   * Static entry point that wraps the same nineteen providers in a new factory; it adds no checks
   * and no caching, so two create calls give two independent factories that each build their own
   * managers.
   */
  public static AdminSessionManager_Factory create(
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TwAccountService> accountServiceProvider,
      Provider<TwSessionService> sessionServiceProvider,
      Provider<DesktopTwStreamerManager> streamerManagerProvider,
      Provider<TwQuoteStreamerTokenService> quoteStreamerTokenServiceProvider,
      Provider<TwInstrumentsService> instrumentsServiceProvider,
      Provider<AdminSession> adminSessionProvider, Provider<DesktopEventBus> eventBusProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<TwQuoteStreamerManager> quoteStreamerManagerProvider,
      Provider<TwSessionKeepAliveManager> sessionKeepAliveManagerProvider,
      Provider<AccountPreferenceManager> accountPreferenceManagerProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<TwAmarginationService> amarginationServiceProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider,
      Provider<DesktopActivityMonitor> activityMonitorProvider) {
    return new AdminSessionManager_Factory(loggerFactoryProvider, accountServiceProvider, sessionServiceProvider, streamerManagerProvider, quoteStreamerTokenServiceProvider, instrumentsServiceProvider, adminSessionProvider, eventBusProvider, desktopPreferencesProvider, quoteStreamerManagerProvider, sessionKeepAliveManagerProvider, accountPreferenceManagerProvider, unifiedAccountsManagerProvider, preferenceManagerProvider, selectedSecurityControllerProvider, amarginationServiceProvider, platformConfigurationManagerProvider, featureFlagManagerProvider, activityMonitorProvider);
  }

  /**
   * Builds a manager straight from already resolved dependencies and skips the providers entirely;
   * get() routes through it so the constructor call lives in one place, and callers that already
   * hold the objects can use it without a factory.
   */
  public static AdminSessionManager newInstance(DoughLoggerFactory loggerFactory,
      TwAccountService accountService, TwSessionService sessionService,
      DesktopTwStreamerManager streamerManager,
      TwQuoteStreamerTokenService quoteStreamerTokenService,
      TwInstrumentsService instrumentsService, AdminSession adminSession, DesktopEventBus eventBus,
      LocalDesktopPreferences desktopPreferences, TwQuoteStreamerManager quoteStreamerManager,
      TwSessionKeepAliveManager sessionKeepAliveManager,
      AccountPreferenceManager accountPreferenceManager,
      UnifiedAccountsManager unifiedAccountsManager, PreferenceManager preferenceManager,
      SelectedSecurityController selectedSecurityController,
      TwAmarginationService amarginationService,
      PlatformConfigurationManager platformConfigurationManager,
      FeatureFlagManager featureFlagManager, DesktopActivityMonitor activityMonitor) {
    // Arguments go to the AdminSessionManager constructor in the exact order its parameters are
    // declared, which is also the order of this method's parameters and of the fields.
    return new AdminSessionManager(loggerFactory, accountService, sessionService, streamerManager, quoteStreamerTokenService, instrumentsService, adminSession, eventBus, desktopPreferences, quoteStreamerManager, sessionKeepAliveManager, accountPreferenceManager, unifiedAccountsManager, preferenceManager, selectedSecurityController, amarginationService, platformConfigurationManager, featureFlagManager, activityMonitor);
  }
}
