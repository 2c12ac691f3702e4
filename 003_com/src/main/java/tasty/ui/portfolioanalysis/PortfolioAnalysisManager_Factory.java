/*
 * Builds a PortfolioAnalysisManager from seven providers: the run loop, quote service, order entry
 * manager, capital requirements manager, paginated columns manager, beta quote manager and risk
 * calculator service. create wraps the providers in a factory without reading any of them. get
 * pulls one value from every provider and hands them to newInstance, which calls the manager's
 * constructor. Nothing is resolved until a manager is requested, and each request resolves all
 * seven again.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.tw.riskcalculator.TwRiskCalculatorService;
import com.cylania.ui.manager.BetaQuoteManager;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.ui.position.CapitalRequirementsManager;

/**
 * get itself builds a new manager on every call, and nothing here caches one, so any reuse is up
 * to whoever holds the factory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PortfolioAnalysisManager_Factory implements Factory<PortfolioAnalysisManager> {
  // Each provider is stored as given and read only in get; none is called while the factory is
  // built.
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<CapitalRequirementsManager> capitalRequirementsManagerProvider;

  private final Provider<PortfolioAnalysisPaginatedColumnsManager> paginatedColumnsManagerProvider;

  private final Provider<BetaQuoteManager> betaQuoteManagerProvider;

  private final Provider<TwRiskCalculatorService> riskCalculatorServiceProvider;

  public PortfolioAnalysisManager_Factory(Provider<RunLoop> runLoopProvider, Provider<QuoteService> quoteServiceProvider, Provider<OrderEntryManager> orderEntryManagerProvider, Provider<CapitalRequirementsManager> capitalRequirementsManagerProvider, Provider<PortfolioAnalysisPaginatedColumnsManager> paginatedColumnsManagerProvider, Provider<BetaQuoteManager> betaQuoteManagerProvider, Provider<TwRiskCalculatorService> riskCalculatorServiceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.capitalRequirementsManagerProvider = capitalRequirementsManagerProvider;
    this.paginatedColumnsManagerProvider = paginatedColumnsManagerProvider;
    this.betaQuoteManagerProvider = betaQuoteManagerProvider;
    this.riskCalculatorServiceProvider = riskCalculatorServiceProvider;
  }

  @Override
  public PortfolioAnalysisManager get() {
    // The providers are read in the constructor's parameter order, so each value reaches the
    // parameter of its type; any reordering here must follow newInstance's signature.
    return newInstance(runLoopProvider.get(), quoteServiceProvider.get(), orderEntryManagerProvider.get(), capitalRequirementsManagerProvider.get(), paginatedColumnsManagerProvider.get(), betaQuoteManagerProvider.get(), riskCalculatorServiceProvider.get());
  }

  public static PortfolioAnalysisManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<QuoteService> quoteServiceProvider, Provider<OrderEntryManager> orderEntryManagerProvider, Provider<CapitalRequirementsManager> capitalRequirementsManagerProvider, Provider<PortfolioAnalysisPaginatedColumnsManager> paginatedColumnsManagerProvider, Provider<BetaQuoteManager> betaQuoteManagerProvider, Provider<TwRiskCalculatorService> riskCalculatorServiceProvider) {
    return new PortfolioAnalysisManager_Factory(runLoopProvider, quoteServiceProvider, orderEntryManagerProvider, capitalRequirementsManagerProvider, paginatedColumnsManagerProvider, betaQuoteManagerProvider, riskCalculatorServiceProvider);
  }

  // Builds the manager directly from resolved values, so callers that already hold all seven
  // dependencies can skip the providers.
  public static PortfolioAnalysisManager newInstance(RunLoop runLoop, QuoteService quoteService, OrderEntryManager orderEntryManager, CapitalRequirementsManager capitalRequirementsManager, PortfolioAnalysisPaginatedColumnsManager paginatedColumnsManager, BetaQuoteManager betaQuoteManager, TwRiskCalculatorService riskCalculatorService) {
    return new PortfolioAnalysisManager(runLoop, quoteService, orderEntryManager, capitalRequirementsManager, paginatedColumnsManager, betaQuoteManager, riskCalculatorService);
  }
}
