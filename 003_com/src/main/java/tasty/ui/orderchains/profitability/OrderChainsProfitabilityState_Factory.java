/*
 * Dagger factory for OrderChainsProfitabilityState, with one provider per constructor argument,
 * held in constructor order. get pulls a value from every provider and passes them to newInstance,
 * which calls the constructor, and create wraps a set of providers in a new factory. The factory
 * keeps no instance of its own. Repeated get calls therefore each construct a new state, and each
 * of those states attaches its own observers to the trackers, the position groups and the trade
 * session it receives.
 */
package tasty.ui.orderchains.profitability;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import tasty.ui.orderchains.OrderChainsPositionGroupManager;

/**
 * Builds OrderChainsProfitabilityState from its providers; each get() constructs a new instance.
 */
public final class OrderChainsProfitabilityState_Factory implements Factory<OrderChainsProfitabilityState> {
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;
  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;
  private final Provider<OrderChainsPositionGroupManager> positionGroupManagerProvider;
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<OrderChainsProfitabilityCalculator> calculatorProvider;
  /**
   * The wildcard lets a provider of any TradeSession subtype be passed, and the value it returns
   * is handed on as a plain TradeSession.
   */
  private final Provider<? extends TradeSession> tradeSessionProvider;
  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  public OrderChainsProfitabilityState_Factory(Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<MarketChangedTracker> marketChangedTrackerProvider, Provider<OrderChainsPositionGroupManager> positionGroupManagerProvider, Provider<RunLoop> runLoopProvider, Provider<OrderChainsProfitabilityCalculator> calculatorProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<OrderEntryManager> orderEntryManagerProvider) {
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
    this.positionGroupManagerProvider = positionGroupManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.calculatorProvider = calculatorProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
  }

  /**
   * Every provider is asked on each call, in the order of the constructor's parameters.
   */
  @Override
  public OrderChainsProfitabilityState get() {
    return newInstance(structureChangedTrackerProvider.get(), marketChangedTrackerProvider.get(), positionGroupManagerProvider.get(), runLoopProvider.get(), calculatorProvider.get(), tradeSessionProvider.get(), orderEntryManagerProvider.get());
  }

  public static OrderChainsProfitabilityState_Factory create(Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<MarketChangedTracker> marketChangedTrackerProvider, Provider<OrderChainsPositionGroupManager> positionGroupManagerProvider, Provider<RunLoop> runLoopProvider, Provider<OrderChainsProfitabilityCalculator> calculatorProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<OrderEntryManager> orderEntryManagerProvider) {
    return new OrderChainsProfitabilityState_Factory(structureChangedTrackerProvider, marketChangedTrackerProvider, positionGroupManagerProvider, runLoopProvider, calculatorProvider, tradeSessionProvider, orderEntryManagerProvider);
  }

  /**
   * Builds the state directly from values, for callers that already hold them.
   */
  public static OrderChainsProfitabilityState newInstance(StructureChangedTracker structureChangedTracker, MarketChangedTracker marketChangedTracker, OrderChainsPositionGroupManager positionGroupManager, RunLoop runLoop, OrderChainsProfitabilityCalculator calculator, TradeSession tradeSession, OrderEntryManager orderEntryManager) {
    return new OrderChainsProfitabilityState(structureChangedTracker, marketChangedTracker, positionGroupManager, runLoop, calculator, tradeSession, orderEntryManager);
  }
}
