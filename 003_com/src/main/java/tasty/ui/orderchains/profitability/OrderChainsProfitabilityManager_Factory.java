/*
 * Dagger factory for OrderChainsProfitabilityManager: it holds one provider per constructor
 * argument and, on get, pulls a value from each and passes them to the constructor in order. get
 * itself never caches, so every call builds and wires a new manager.
 */
package tasty.ui.orderchains.profitability;

import com.cylania.runloop.RunLoop;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds OrderChainsProfitabilityManager from its providers; each get() constructs a new instance.
 */
public final class OrderChainsProfitabilityManager_Factory implements Factory<OrderChainsProfitabilityManager> {
  private final Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider;
  private final Provider<OrderChainsProfitabilityState> orderChainsProfitabilityStateProvider;
  private final Provider<RunLoop> runLoopProvider;

  public OrderChainsProfitabilityManager_Factory(Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider, Provider<OrderChainsProfitabilityState> orderChainsProfitabilityStateProvider, Provider<RunLoop> runLoopProvider) {
    this.orderEntryStatisticsStateProvider = orderEntryStatisticsStateProvider;
    this.orderChainsProfitabilityStateProvider = orderChainsProfitabilityStateProvider;
    this.runLoopProvider = runLoopProvider;
  }

  /**
   * Every provider is asked again on each call, so a provider that creates values hands each
   * manager fresh ones.
   */
  @Override
  public OrderChainsProfitabilityManager get() {
    return newInstance(orderEntryStatisticsStateProvider.get(), orderChainsProfitabilityStateProvider.get(), runLoopProvider.get());
  }

  public static OrderChainsProfitabilityManager_Factory create(Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider, Provider<OrderChainsProfitabilityState> orderChainsProfitabilityStateProvider, Provider<RunLoop> runLoopProvider) {
    return new OrderChainsProfitabilityManager_Factory(orderEntryStatisticsStateProvider, orderChainsProfitabilityStateProvider, runLoopProvider);
  }

  /**
   * Builds the manager straight from values, without providers, for callers that already hold
   * them.
   */
  public static OrderChainsProfitabilityManager newInstance(OrderEntryStatisticsState orderEntryStatisticsState, OrderChainsProfitabilityState orderChainsProfitabilityState, RunLoop runLoop) {
    return new OrderChainsProfitabilityManager(orderEntryStatisticsState, orderChainsProfitabilityState, runLoop);
  }
}
