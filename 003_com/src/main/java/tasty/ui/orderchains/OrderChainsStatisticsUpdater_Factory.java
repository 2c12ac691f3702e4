/*
 * Dagger factory for OrderChainsStatisticsUpdater. It stores four providers, and each get()
 * resolves all of them and passes them to newInstance(), which calls the updater's constructor.
 * Because every call builds a new updater, each caller of get() gets its own quote cache and its
 * own summary statistics.
 */
package tasty.ui.orderchains;

import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds OrderChainsStatisticsUpdater from its providers; each get() constructs a new instance.
 */
public final class OrderChainsStatisticsUpdater_Factory implements Factory<OrderChainsStatisticsUpdater> {
  /**
   * Providers are kept unresolved until get(); the wildcards accept a provider of any QuoteService
   * or TradeSession subtype.
   */
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<? extends QuoteService> quoteServiceProvider;
  private final Provider<? extends TradeSession> tradeSessionProvider;
  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  public OrderChainsStatisticsUpdater_Factory(Provider<RunLoop> runLoopProvider, Provider<? extends QuoteService> quoteServiceProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
  }

  @Override
  public OrderChainsStatisticsUpdater get() {
    // All four providers are asked on every call, in the order of the constructor parameters.
    return newInstance(runLoopProvider.get(), quoteServiceProvider.get(), tradeSessionProvider.get(), accountStatisticsUpdateManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor, used when the graph is wired.
   */
  public static OrderChainsStatisticsUpdater_Factory create(Provider<RunLoop> runLoopProvider, Provider<? extends QuoteService> quoteServiceProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider) {
    return new OrderChainsStatisticsUpdater_Factory(runLoopProvider, quoteServiceProvider, tradeSessionProvider, accountStatisticsUpdateManagerProvider);
  }

  /**
   * Builds an updater from dependencies that have already been resolved; get() uses it too, so
   * both paths construct the updater the same way.
   */
  public static OrderChainsStatisticsUpdater newInstance(RunLoop runLoop, QuoteService quoteService, TradeSession tradeSession, AccountStatisticsUpdateManager accountStatisticsUpdateManager) {
    return new OrderChainsStatisticsUpdater(runLoop, quoteService, tradeSession, accountStatisticsUpdateManager);
  }
}
