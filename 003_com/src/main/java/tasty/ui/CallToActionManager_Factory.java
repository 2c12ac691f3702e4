/*
 * Supplies CallToActionManager for dependency injection. It resolves the four constructor
 * arguments from their providers each time get() is called, so every call can see whatever the
 * providers return at that moment.
 */
package tasty.ui;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwSessionService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for CallToActionManager; each get() builds a new instance, scoping is left to the component.
 */
public final class CallToActionManager_Factory implements Factory<CallToActionManager> {
  private final Provider<TwSessionService> twSessionServiceProvider;

  /**
   * Wildcard so a provider of any TradeSession subtype can be passed; the value reaches the
   * manager typed as TradeSession.
   */
  private final Provider<? extends TradeSession> tradeSessionProvider;

  private final Provider<RunLoop> runLoopProvider;

  /**
   * Wildcard for the same reason, accepting a provider of any AppTwSession subtype.
   */
  private final Provider<? extends AppTwSession> appTwSessionProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public CallToActionManager_Factory(Provider<TwSessionService> twSessionServiceProvider,
      Provider<? extends TradeSession> tradeSessionProvider, Provider<RunLoop> runLoopProvider,
      Provider<? extends AppTwSession> appTwSessionProvider) {
    this.twSessionServiceProvider = twSessionServiceProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.runLoopProvider = runLoopProvider;
    this.appTwSessionProvider = appTwSessionProvider;
  }

  @Override
  public CallToActionManager get() {
    // Argument order matches the constructor: service, trade session, run loop, app session.
    return newInstance(twSessionServiceProvider.get(), tradeSessionProvider.get(), runLoopProvider.get(),
        appTwSessionProvider.get());
  }

  public static CallToActionManager_Factory create(Provider<TwSessionService> twSessionServiceProvider,
      Provider<? extends TradeSession> tradeSessionProvider, Provider<RunLoop> runLoopProvider,
      Provider<? extends AppTwSession> appTwSessionProvider) {
    // Static entry point for callers holding providers; equivalent to the constructor.
    return new CallToActionManager_Factory(twSessionServiceProvider, tradeSessionProvider, runLoopProvider,
        appTwSessionProvider);
  }

  public static CallToActionManager newInstance(TwSessionService twSessionService, TradeSession tradeSession,
      RunLoop runLoop, AppTwSession appTwSession) {
    // Builds directly from already resolved dependencies, bypassing the providers.
    return new CallToActionManager(twSessionService, tradeSession, runLoop, appTwSession);
  }
}
