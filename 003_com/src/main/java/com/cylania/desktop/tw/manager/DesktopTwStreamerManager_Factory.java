/*
 * Supplies DesktopTwStreamerManager instances to Dagger from ten providers, matching the
 * constructor's ten parameters. The constructor and create only store providers. get resolves all
 * ten in order and passes them through the static newInstance, the single place here that calls
 * the manager's constructor. Each get returns a new manager, because the Reusable caching named on
 * the manager class is not performed in this factory.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.trade.service.AccountService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwAncillaryStreamer;
import com.cylania.tw.net.TwRunLoopWebSocketStreamer;
import com.cylania.tw.service.TwLastStateTimestampService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.streamer.TwStreamerEventHandler;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

import com.cylania.runloop.RunLoop;
import tasty.ui.account.UnifiedAccountsManager;

public final class DesktopTwStreamerManager_Factory implements Factory<DesktopTwStreamerManager> {
  /**
   * Listed first because RunLoop is the first constructor parameter, even though the base class
   * receives it later in its own argument list.
   */
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  private final Provider<TwRunLoopWebSocketStreamer> webSocketStreamerProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<TwLastStateTimestampService> lastAccountStateServiceProvider;

  private final Provider<TwAncillaryStreamer> ancillaryStreamerProvider;

  private final Provider<TwSessionService> twSessionServiceProvider;

  /**
   * Resolves a whole Set of TwStreamerEventHandler in one call; the manager's constructor passes
   * that set straight through to its base class.
   */
  private final Provider<Set<TwStreamerEventHandler>> twStreamerEventHandlersProvider;


  /**
   * Holds the providers without resolving any, so dependency construction is deferred until get.
   */
  public DesktopTwStreamerManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TwRunLoopWebSocketStreamer> webSocketStreamerProvider,
      Provider<AppTwSession> appTwSessionProvider, Provider<AccountService> accountServiceProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<TwLastStateTimestampService> lastAccountStateServiceProvider,
      Provider<TwAncillaryStreamer> ancillaryStreamerProvider,
      Provider<TwSessionService> twSessionServiceProvider,
      Provider<Set<TwStreamerEventHandler>> twStreamerEventHandlersProvider) {
    this.runLoopProvider = runLoopProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.webSocketStreamerProvider = webSocketStreamerProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.lastAccountStateServiceProvider = lastAccountStateServiceProvider;
    this.ancillaryStreamerProvider = ancillaryStreamerProvider;
    this.twSessionServiceProvider = twSessionServiceProvider;
    this.twStreamerEventHandlersProvider = twStreamerEventHandlersProvider;
  }

  @Override
  public DesktopTwStreamerManager get() {
    // Resolves providers in parameter order; if one throws, no later provider is asked and no
    // manager is built.
    return newInstance(
        runLoopProvider.get(),
        loggerFactoryProvider.get(),
        webSocketStreamerProvider.get(),
        appTwSessionProvider.get(),
        accountServiceProvider.get(),
        unifiedAccountsManagerProvider.get(),
        lastAccountStateServiceProvider.get(),
        ancillaryStreamerProvider.get(),
        twSessionServiceProvider.get(),
        twStreamerEventHandlersProvider.get());
  }

  /**
   * Same as calling the public constructor; null providers are not rejected here and only fail
   * once get runs.
   */
  public static DesktopTwStreamerManager_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TwRunLoopWebSocketStreamer> webSocketStreamerProvider,
      Provider<AppTwSession> appTwSessionProvider, Provider<AccountService> accountServiceProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<TwLastStateTimestampService> lastAccountStateServiceProvider,
      Provider<TwAncillaryStreamer> ancillaryStreamerProvider,
      Provider<TwSessionService> twSessionServiceProvider,
      Provider<Set<TwStreamerEventHandler>> twStreamerEventHandlersProvider) {
    return new DesktopTwStreamerManager_Factory(runLoopProvider, loggerFactoryProvider, webSocketStreamerProvider, appTwSessionProvider, accountServiceProvider, unifiedAccountsManagerProvider, lastAccountStateServiceProvider, ancillaryStreamerProvider, twSessionServiceProvider, twStreamerEventHandlersProvider);
  }

  /**
   * Takes resolved values in the constructor's order; they are passed positionally, so the two
   * parameter lists must stay aligned.
   */
  public static DesktopTwStreamerManager newInstance(RunLoop runLoop,
      DoughLoggerFactory loggerFactory, TwRunLoopWebSocketStreamer webSocketStreamer,
      AppTwSession appTwSession, AccountService accountService,
      UnifiedAccountsManager unifiedAccountsManager,
      TwLastStateTimestampService lastAccountStateService, TwAncillaryStreamer ancillaryStreamer,
      TwSessionService twSessionService, Set<TwStreamerEventHandler> twStreamerEventHandlers) {
    // The adapter's target is set inside this constructor call, so a manager returned from here
    // can expose its JavaFX state at once.
    return new DesktopTwStreamerManager(runLoop, loggerFactory, webSocketStreamer, appTwSession, accountService, unifiedAccountsManager, lastAccountStateService, ancillaryStreamer, twSessionService, twStreamerEventHandlers);
  }
}
