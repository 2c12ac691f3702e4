/*
 * Builds AdminSessionManager instances by holding one javax.inject Provider for each of its
 * sixteen dependencies and resolving them only when get() is called. The static create method
 * wraps the providers into a factory. get pulls one value from every provider and forwards them to
 * newInstance. newInstance calls the AdminSessionManager constructor directly. Nothing is cached
 * here, so whether two calls to get() share dependency objects depends entirely on how each
 * provider is bound.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.tw.manager.DesktopTwStreamerManager;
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

import tasty.ui.account.AccountPreferenceManager;

/**
 * Its only state is the final provider references, which are never reassigned. Each get() yields a
 * distinct AdminSessionManager, because newInstance always constructs with new.
 */
public final class AdminSessionManager_Factory implements Factory<AdminSessionManager> {
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  private final Provider<TwAccountService> accountServiceProvider;

  private final Provider<TwSessionService> sessionServiceProvider;

  private final Provider<DesktopTwStreamerManager> streamerManagerProvider;

  private final Provider<TwQuoteStreamerTokenService> quoteStreamerTokenServiceProvider;

  private final Provider<TwInstrumentsService> instrumentsServiceProvider;

  /**
   * AdminSessionStarter_Factory also requests the AdminSession type. The manager and the starter
   * only see one shared session object if the binding behind these providers returns the same
   * instance each time.
   */
  private final Provider<AdminSession> adminSessionProvider;

  private final Provider<DesktopEventBus> eventBusProvider;

  private final Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  private final Provider<DxQuoteStreamer> dxQuoteStreamerProvider;

  private final Provider<TwSessionKeepAliveManager> sessionKeepAliveManagerProvider;

  private final Provider<AccountPreferenceManager> accountPreferenceManagerProvider;

  private final Provider<UnifiedAccountsController> unifiedAccountsManagerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

  private final Provider<TwAmarginationService> amarginationServiceProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is created at construction
   * time. A provider that would fail only fails later, inside get(). Null providers are not
   * checked here and would surface as a NullPointerException on the first get().
   */
  public AdminSessionManager_Factory(Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TwAccountService> accountServiceProvider,
      Provider<TwSessionService> sessionServiceProvider,
      Provider<DesktopTwStreamerManager> streamerManagerProvider,
      Provider<TwQuoteStreamerTokenService> quoteStreamerTokenServiceProvider,
      Provider<TwInstrumentsService> instrumentsServiceProvider,
      Provider<AdminSession> adminSessionProvider, Provider<DesktopEventBus> eventBusProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<DxQuoteStreamer> dxQuoteStreamerProvider,
      Provider<TwSessionKeepAliveManager> sessionKeepAliveManagerProvider,
      Provider<AccountPreferenceManager> accountPreferenceManagerProvider,
      Provider<UnifiedAccountsController> unifiedAccountsManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<TwAmarginationService> amarginationServiceProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.streamerManagerProvider = streamerManagerProvider;
    this.quoteStreamerTokenServiceProvider = quoteStreamerTokenServiceProvider;
    this.instrumentsServiceProvider = instrumentsServiceProvider;
    this.adminSessionProvider = adminSessionProvider;
    this.eventBusProvider = eventBusProvider;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.dxQuoteStreamerProvider = dxQuoteStreamerProvider;
    this.sessionKeepAliveManagerProvider = sessionKeepAliveManagerProvider;
    this.accountPreferenceManagerProvider = accountPreferenceManagerProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.selectedSecurityControllerProvider = selectedSecurityControllerProvider;
    this.amarginationServiceProvider = amarginationServiceProvider;
  }

  @Override
  public AdminSessionManager get() {
    // Each provider is asked exactly once per call, in declaration order, which fixes the order in
    // which dependencies are resolved. If any provider throws, the exception propagates before the
    // constructor runs and no manager is returned. For example, a failure in
    // dxQuoteStreamerProvider happens after the first nine providers have already been resolved.
    return newInstance(
        loggerFactoryProvider.get(),
        accountServiceProvider.get(),
        sessionServiceProvider.get(),
        streamerManagerProvider.get(),
        quoteStreamerTokenServiceProvider.get(),
        instrumentsServiceProvider.get(),
        adminSessionProvider.get(),
        eventBusProvider.get(),
        desktopPreferencesProvider.get(),
        dxQuoteStreamerProvider.get(),
        sessionKeepAliveManagerProvider.get(),
        accountPreferenceManagerProvider.get(),
        unifiedAccountsManagerProvider.get(),
        preferenceManagerProvider.get(),
        selectedSecurityControllerProvider.get(),
        amarginationServiceProvider.get());
  }

  /**
   * Does the same as the constructor. Every provider here has a distinct type argument, so a call
   * that passes them in the wrong order is rejected at compile time rather than wiring the wrong
   * dependency.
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
      Provider<DxQuoteStreamer> dxQuoteStreamerProvider,
      Provider<TwSessionKeepAliveManager> sessionKeepAliveManagerProvider,
      Provider<AccountPreferenceManager> accountPreferenceManagerProvider,
      Provider<UnifiedAccountsController> unifiedAccountsManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<TwAmarginationService> amarginationServiceProvider) {
    return new AdminSessionManager_Factory(loggerFactoryProvider, accountServiceProvider, sessionServiceProvider, streamerManagerProvider, quoteStreamerTokenServiceProvider, instrumentsServiceProvider, adminSessionProvider, eventBusProvider, desktopPreferencesProvider, dxQuoteStreamerProvider, sessionKeepAliveManagerProvider, accountPreferenceManagerProvider, unifiedAccountsManagerProvider, preferenceManagerProvider, selectedSecurityControllerProvider, amarginationServiceProvider);
  }

  /**
   * Builds the manager from values that are already resolved, bypassing the providers entirely. It
   * passes all sixteen arguments straight to the AdminSessionManager constructor in the same order
   * they arrive. No checks or defaults are applied, so a null argument reaches the constructor
   * unchanged.
   */
  public static AdminSessionManager newInstance(DoughLoggerFactory loggerFactory,
      TwAccountService accountService, TwSessionService sessionService,
      DesktopTwStreamerManager streamerManager,
      TwQuoteStreamerTokenService quoteStreamerTokenService,
      TwInstrumentsService instrumentsService, AdminSession adminSession,
      DesktopEventBus eventBus, LocalDesktopPreferences desktopPreferences,
      DxQuoteStreamer dxQuoteStreamer, TwSessionKeepAliveManager sessionKeepAliveManager,
      AccountPreferenceManager accountPreferenceManager,
      UnifiedAccountsController unifiedAccountsManager, PreferenceManager preferenceManager,
      SelectedSecurityController selectedSecurityController,
      TwAmarginationService amarginationService) {
    return new AdminSessionManager(loggerFactory, accountService, sessionService, streamerManager, quoteStreamerTokenService, instrumentsService, adminSession, eventBus, desktopPreferences, dxQuoteStreamer, sessionKeepAliveManager, accountPreferenceManager, unifiedAccountsManager, preferenceManager, selectedSecurityController, amarginationService);
  }
}
