/*
 * Implements Dagger's Factory for the futures roll manager. It keeps one provider per constructor
 * argument; all of them are read on every get() and passed to newInstance, so each call builds a
 * manager with its own entry state and its own quote subscriptions. create() builds the factory
 * from providers, and newInstance() builds the manager from values already at hand. Most providers
 * are wildcard-typed, so they may supply subtypes of the session, trade session, quote service and
 * order entry service.
 */
package tasty.ui.orderentry.futuresroll;

import com.cylania.net.AppSession;
import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds FuturesRollEntryManager from its providers; each get() constructs a new instance.
 */
public final class FuturesRollEntryManager_Factory implements Factory<FuturesRollEntryManager> {
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<? extends AppSession> appSessionProvider;
  private final Provider<? extends TradeSession> tradeSessionProvider;
  private final Provider<? extends QuoteService> quoteServiceProvider;
  private final Provider<? extends OrderEntryService> orderEntryServiceProvider;

  public FuturesRollEntryManager_Factory(Provider<RunLoop> runLoopProvider, Provider<? extends AppSession> appSessionProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<? extends QuoteService> quoteServiceProvider, Provider<? extends OrderEntryService> orderEntryServiceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.appSessionProvider = appSessionProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
  }

  @Override
  public FuturesRollEntryManager get() {
    // The providers are read in constructor order, which newInstance passes straight to the
    // manager's constructor.
    return newInstance(runLoopProvider.get(), appSessionProvider.get(), tradeSessionProvider.get(), quoteServiceProvider.get(), orderEntryServiceProvider.get());
  }

  public static FuturesRollEntryManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<? extends AppSession> appSessionProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<? extends QuoteService> quoteServiceProvider, Provider<? extends OrderEntryService> orderEntryServiceProvider) {
    return new FuturesRollEntryManager_Factory(runLoopProvider, appSessionProvider, tradeSessionProvider, quoteServiceProvider, orderEntryServiceProvider);
  }

  public static FuturesRollEntryManager newInstance(RunLoop runLoop, AppSession appSession, TradeSession tradeSession, QuoteService quoteService, OrderEntryService orderEntryService) {
    return new FuturesRollEntryManager(runLoop, appSession, tradeSession, quoteService, orderEntryService);
  }
}
