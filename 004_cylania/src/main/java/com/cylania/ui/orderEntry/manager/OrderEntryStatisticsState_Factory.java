/*
 * Builds OrderEntryStatisticsState instances for dependency injection from nine providers, one per
 * constructor parameter of the state. The constructor only stores the providers. get resolves each
 * provider at call time and passes the results in the same order as the state's constructor
 * expects, so a reordering there must be mirrored here. create is a static wrapper around the
 * constructor for code that wires factories by method rather than by new.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.pop.PopService;
import com.cylania.pricing.ExtrinsicValueService;
import com.cylania.profitability.ProfitabilityService;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.BetaQuoteManager;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds the statistics state from providers; each get call constructs a new
 * instance.
 */
public final class OrderEntryStatisticsState_Factory implements Factory<OrderEntryStatisticsState> {
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;
  private final Provider<MarketChangedTracker> marketChangeTrackerProvider;
  /**
   * The wildcard accepts a provider of any TradeSession subtype, which get passes where a
   * TradeSession is expected.
   */
  private final Provider<? extends TradeSession> tradeSessionProvider;
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<ProfitabilityService> profitabilityServiceProvider;
  private final Provider<PopService> popServiceProvider;
  private final Provider<ExtrinsicValueService> extrinsicValueServiceProvider;
  private final Provider<BetaQuoteManager> betaQuoteManagerProvider;
  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  public OrderEntryStatisticsState_Factory(
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<MarketChangedTracker> marketChangeTrackerProvider,
      Provider<? extends TradeSession> tradeSessionProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<ProfitabilityService> profitabilityServiceProvider,
      Provider<PopService> popServiceProvider,
      Provider<ExtrinsicValueService> extrinsicValueServiceProvider,
      Provider<BetaQuoteManager> betaQuoteManagerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later with a NullPointerException inside get. The beta-quote and
    // order-entry-manager providers are assigned with no assertion.
    assert structureChangedTrackerProvider != null;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    assert marketChangeTrackerProvider != null;
    this.marketChangeTrackerProvider = marketChangeTrackerProvider;
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
    assert profitabilityServiceProvider != null;
    this.profitabilityServiceProvider = profitabilityServiceProvider;
    assert popServiceProvider != null;
    this.popServiceProvider = popServiceProvider;
    assert extrinsicValueServiceProvider != null;
    this.extrinsicValueServiceProvider = extrinsicValueServiceProvider;
    this.betaQuoteManagerProvider = betaQuoteManagerProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
  }

  @Override
  public OrderEntryStatisticsState get() {
    // Every provider's get is called on each invocation, and the arguments are evaluated left to
    // right, so providers are resolved in parameter order.
    return new OrderEntryStatisticsState(
        structureChangedTrackerProvider.get(),
        marketChangeTrackerProvider.get(),
        tradeSessionProvider.get(),
        runLoopProvider.get(),
        profitabilityServiceProvider.get(),
        popServiceProvider.get(),
        extrinsicValueServiceProvider.get(),
        betaQuoteManagerProvider.get(),
        orderEntryManagerProvider.get());
  }

  /**
   * Static entry point used to wire the factory; it only forwards the providers to the
   * constructor.
   */
  public static Factory<OrderEntryStatisticsState> create(
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<MarketChangedTracker> marketChangeTrackerProvider,
      Provider<? extends TradeSession> tradeSessionProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<ProfitabilityService> profitabilityServiceProvider,
      Provider<PopService> popServiceProvider,
      Provider<ExtrinsicValueService> extrinsicValueServiceProvider,
      Provider<BetaQuoteManager> betaQuoteManagerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider) {
    return new OrderEntryStatisticsState_Factory(
        structureChangedTrackerProvider,
        marketChangeTrackerProvider,
        tradeSessionProvider,
        runLoopProvider,
        profitabilityServiceProvider,
        popServiceProvider,
        extrinsicValueServiceProvider,
        betaQuoteManagerProvider,
        orderEntryManagerProvider);
  }
}
