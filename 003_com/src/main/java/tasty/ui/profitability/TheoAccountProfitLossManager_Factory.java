/*
 * Supplies TheoAccountProfitLossManager instances to Dagger's object graph. The constructor only
 * stores the five providers, so none of the dependencies is resolved until get() runs. get() reads
 * one value from each provider and passes them to newInstance, which is the only place that calls
 * the manager's constructor. create is a static equivalent of the constructor and takes the same
 * arguments in the same order. newInstance can also be called directly by code that already holds
 * the five dependencies and has no providers.
 */
package tasty.ui.profitability;

import com.cylania.pop.PortfolioPopService;
import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.ui.manager.BetaQuoteManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import tasty.ui.position.PositionManager;

/**
 * Builds TheoAccountProfitLossManager from its providers; each get() constructs a new instance.
 */
public final class TheoAccountProfitLossManager_Factory implements Factory<TheoAccountProfitLossManager> {
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<PositionManager> positionManagerProvider;
  private final Provider<BetaQuoteManager> betaQuoteManagerProvider;
  private final Provider<PortfolioPopService> portfolioPopServiceProvider;
  /**
   * The wildcard accepts a provider of any QuoteService subtype. get() hands its value on as a
   * plain QuoteService, which is the type newInstance and the manager's constructor expect.
   */
  private final Provider<? extends QuoteService> quoteServiceProvider;

  public TheoAccountProfitLossManager_Factory(Provider<RunLoop> runLoopProvider, Provider<PositionManager> positionManagerProvider, Provider<BetaQuoteManager> betaQuoteManagerProvider, Provider<PortfolioPopService> portfolioPopServiceProvider, Provider<? extends QuoteService> quoteServiceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.betaQuoteManagerProvider = betaQuoteManagerProvider;
    this.portfolioPopServiceProvider = portfolioPopServiceProvider;
    this.quoteServiceProvider = quoteServiceProvider;
  }

  @Override
  public TheoAccountProfitLossManager get() {
    // Java evaluates arguments left to right, so the providers are read in this order: run loop,
    // positions, beta quotes, POP service, quotes. Any side effects of resolving them happen in
    // that order.
    return newInstance(runLoopProvider.get(), positionManagerProvider.get(), betaQuoteManagerProvider.get(), portfolioPopServiceProvider.get(), quoteServiceProvider.get());
  }

  public static TheoAccountProfitLossManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<PositionManager> positionManagerProvider, Provider<BetaQuoteManager> betaQuoteManagerProvider, Provider<PortfolioPopService> portfolioPopServiceProvider, Provider<? extends QuoteService> quoteServiceProvider) {
    return new TheoAccountProfitLossManager_Factory(runLoopProvider, positionManagerProvider, betaQuoteManagerProvider, portfolioPopServiceProvider, quoteServiceProvider);
  }

  public static TheoAccountProfitLossManager newInstance(RunLoop runLoop, PositionManager positionManager, BetaQuoteManager betaQuoteManager, PortfolioPopService portfolioPopService, QuoteService quoteService) {
    return new TheoAccountProfitLossManager(runLoop, positionManager, betaQuoteManager, portfolioPopService, quoteService);
  }
}
