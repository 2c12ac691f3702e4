/*
 * Dagger factory that builds AdminSessionManager from sixteen providers, one for each constructor
 * dependency. The constructor and create only store providers. get resolves every provider and
 * passes the results to newInstance, which calls the constructor directly.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.tw.manager.DesktopTwStreamerManager;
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

import tasty.ui.account.AccountPreferenceManager;

/**
 * Each get call builds a new AdminSessionManager. Nothing in this class caches the instance.
 */
public final class AdminSessionManager_Factory implements Factory<AdminSessionManager> {
  /**
   * One final provider field per constructor parameter, declared in the same order as the
   * AdminSessionManager constructor.
   */
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  private final Provider<TwAccountService> accountServiceProvider;

  private final Provider<TwSessionService> sessionServiceProvider;

  private final Provider<DesktopTwStreamerManager> streamerManagerProvider;

  private final Provider<TwQuoteStreamerTokenService> quoteStreamerTokenServiceProvider;

  private final Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider;

  private final Provider<TwInstrumentsService> instrumentsServiceProvider;

  /**
   * Resolved once per get. AdminSessionManager hands that single instance both to its base class
   * and to its own field.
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

  /**
   * Only stores the providers and calls none of them, so no dependency is created until get runs.
   */
  public AdminSessionManager_Factory(
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TwAccountService> accountServiceProvider,
      Provider<TwSessionService> sessionServiceProvider,
      Provider<DesktopTwStreamerManager> streamerManagerProvider,
      Provider<TwQuoteStreamerTokenService> quoteStreamerTokenServiceProvider,
      Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider,
      Provider<TwInstrumentsService> instrumentsServiceProvider,
      Provider<AdminSession> adminSessionProvider,
      Provider<DesktopEventBus> eventBusProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<DxQuoteStreamer> dxQuoteStreamerProvider,
      Provider<TwSessionKeepAliveManager> sessionKeepAliveManagerProvider,
      Provider<AccountPreferenceManager> accountPreferenceManagerProvider,
      Provider<UnifiedAccountsController> unifiedAccountsManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SelectedSecurityController> selectedSecurityControllerProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.streamerManagerProvider = streamerManagerProvider;
    this.quoteStreamerTokenServiceProvider = quoteStreamerTokenServiceProvider;
    this.futuresContractHelperProvider = futuresContractHelperProvider;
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
  }

  /**
   * Calls the providers in constructor-parameter order. What each call returns, a shared or a
   * fresh object, depends on that provider.
   */
  @Override
  public AdminSessionManager get() {
    return newInstance(loggerFactoryProvider.get(), accountServiceProvider.get(), sessionServiceProvider.get(), streamerManagerProvider.get(), quoteStreamerTokenServiceProvider.get(), futuresContractHelperProvider.get(), instrumentsServiceProvider.get(), adminSessionProvider.get(), eventBusProvider.get(), desktopPreferencesProvider.get(), dxQuoteStreamerProvider.get(), sessionKeepAliveManagerProvider.get(), accountPreferenceManagerProvider.get(), unifiedAccountsManagerProvider.get(), preferenceManagerProvider.get(), selectedSecurityControllerProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor, with the providers in the same
   * order.
   */
  public static AdminSessionManager_Factory create(
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TwAccountService> accountServiceProvider,
      Provider<TwSessionService> sessionServiceProvider,
      Provider<DesktopTwStreamerManager> streamerManagerProvider,
      Provider<TwQuoteStreamerTokenService> quoteStreamerTokenServiceProvider,
      Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider,
      Provider<TwInstrumentsService> instrumentsServiceProvider,
      Provider<AdminSession> adminSessionProvider,
      Provider<DesktopEventBus> eventBusProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<DxQuoteStreamer> dxQuoteStreamerProvider,
      Provider<TwSessionKeepAliveManager> sessionKeepAliveManagerProvider,
      Provider<AccountPreferenceManager> accountPreferenceManagerProvider,
      Provider<UnifiedAccountsController> unifiedAccountsManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SelectedSecurityController> selectedSecurityControllerProvider) {
    return new AdminSessionManager_Factory(loggerFactoryProvider, accountServiceProvider, sessionServiceProvider, streamerManagerProvider, quoteStreamerTokenServiceProvider, futuresContractHelperProvider, instrumentsServiceProvider, adminSessionProvider, eventBusProvider, desktopPreferencesProvider, dxQuoteStreamerProvider, sessionKeepAliveManagerProvider, accountPreferenceManagerProvider, unifiedAccountsManagerProvider, preferenceManagerProvider, selectedSecurityControllerProvider);
  }

  /**
   * Builds the manager from already-resolved dependencies without going through the providers. All
   * sixteen parameter types are different, so passing arguments in the wrong order fails to
   * compile instead of silently mixing up dependencies.
   */
  public static AdminSessionManager newInstance(DoughLoggerFactory loggerFactory,
      TwAccountService accountService, TwSessionService sessionService,
      DesktopTwStreamerManager streamerManager,
      TwQuoteStreamerTokenService quoteStreamerTokenService,
      FuturesContractHelper.Wrapped futuresContractHelper, TwInstrumentsService instrumentsService,
      AdminSession adminSession, DesktopEventBus eventBus,
      LocalDesktopPreferences desktopPreferences, DxQuoteStreamer dxQuoteStreamer,
      TwSessionKeepAliveManager sessionKeepAliveManager,
      AccountPreferenceManager accountPreferenceManager,
      UnifiedAccountsController unifiedAccountsManager, PreferenceManager preferenceManager,
      SelectedSecurityController selectedSecurityController) {
    return new AdminSessionManager(loggerFactory, accountService, sessionService, streamerManager, quoteStreamerTokenService, futuresContractHelper, instrumentsService, adminSession, eventBus, desktopPreferences, dxQuoteStreamer, sessionKeepAliveManager, accountPreferenceManager, unifiedAccountsManager, preferenceManager, selectedSecurityController);
  }
}
