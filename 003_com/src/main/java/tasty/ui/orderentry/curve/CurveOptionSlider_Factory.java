/*
 * Builds CurveOptionSlider objects from injected dependencies plus a caller-supplied option leg.
 * The five providers are stored at construction and are not touched until get(optionLeg). get()
 * resolves each provider at call time and passes the results, with the leg last, to newInstance,
 * which calls the constructor directly.
 */
package tasty.ui.orderentry.curve;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.util.NumericFindingMode;
import javax.inject.Provider;

/**
 * Builds CurveOptionSlider from its providers and the assisted arguments given to get().
 */
public final class CurveOptionSlider_Factory {
  /**
   * Providers are read only inside get(), so each new slider receives whatever instance the
   * provider yields at that moment, not one captured when the factory was made.
   */
  private final Provider<OrderEntryManager> orderEntryManagerProvider;
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<CurveVisibleState> visibleStateProvider;
  private final Provider<CurveTicksState> ticksStateProvider;
  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;

  public CurveOptionSlider_Factory(Provider<OrderEntryManager> orderEntryManagerProvider, Provider<RunLoop> runLoopProvider, Provider<CurveVisibleState> visibleStateProvider, Provider<CurveTicksState> ticksStateProvider, Provider<OrderEntryOptionChainState> optionChainStateProvider) {
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.visibleStateProvider = visibleStateProvider;
    this.ticksStateProvider = ticksStateProvider;
    this.optionChainStateProvider = optionChainStateProvider;
  }

  /**
   * The provider order here must match the constructor's parameter order. The leg comes from no
   * provider and is passed through unchanged, null included.
   */
  public CurveOptionSlider get(OrderEntryLeg optionLeg) {
    return newInstance(orderEntryManagerProvider.get(), runLoopProvider.get(), visibleStateProvider.get(), ticksStateProvider.get(), optionChainStateProvider.get(), optionLeg);
  }

  /**
   * Static entry point that only wraps the five providers; none of them is called until get().
   */
  public static CurveOptionSlider_Factory create(Provider<OrderEntryManager> orderEntryManagerProvider, Provider<RunLoop> runLoopProvider, Provider<CurveVisibleState> visibleStateProvider, Provider<CurveTicksState> ticksStateProvider, Provider<OrderEntryOptionChainState> optionChainStateProvider) {
    return new CurveOptionSlider_Factory(orderEntryManagerProvider, runLoopProvider, visibleStateProvider, ticksStateProvider, optionChainStateProvider);
  }

  /**
   * Bypasses the providers entirely, for callers that already hold every dependency.
   */
  public static CurveOptionSlider newInstance(OrderEntryManager orderEntryManager, RunLoop runLoop, CurveVisibleState visibleState, CurveTicksState ticksState, OrderEntryOptionChainState optionChainState, OrderEntryLeg optionLeg) {
    return new CurveOptionSlider(orderEntryManager, runLoop, visibleState, ticksState, optionChainState, optionLeg);
  }
}
