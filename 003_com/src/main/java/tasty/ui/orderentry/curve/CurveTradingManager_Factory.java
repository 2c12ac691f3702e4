/*
 * Builds CurveTradingManager for the injector by resolving seven of its eight dependencies from
 * providers and passing them to the public constructor. The quote renderer provider is handed over
 * as it is, because the manager asks it for a renderer each time one is needed. create and
 * newInstance offer the same construction as static calls, one taking providers and the other
 * already resolved values.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds CurveTradingManager from its providers; each get() constructs a new instance.
 */
public final class CurveTradingManager_Factory implements Factory<CurveTradingManager> {
  /**
   * Resolved on every get(), so each manager receives whatever instance this provider yields at
   * that moment.
   */
  private final Provider<OrderEntryManager> orderEntryManagerProvider;
  private final Provider<CurveVisibleState> visibleStateProvider;
  private final Provider<CurveTicksState> ticksStateProvider;
  /**
   * Unlike the other providers, this one is never resolved here; it is passed on to the manager as
   * it is.
   */
  private final Provider<CurveCellQuoteRenderer> curveCellQuoteRendererProvider;
  private final Provider<CurveQuotePriceRangeState> quotePriceRangeStateProvider;
  private final Provider<CurveLegSlidersState> legSlidersStateProvider;
  private final Provider<CurveProfitabilityState> profitabilityStateProvider;
  private final Provider<CurveDistributionState> distributionStateProvider;

  /**
   * Stores the providers only; nothing is resolved until get().
   */
  public CurveTradingManager_Factory(Provider<OrderEntryManager> orderEntryManagerProvider, Provider<CurveVisibleState> visibleStateProvider, Provider<CurveTicksState> ticksStateProvider, Provider<CurveCellQuoteRenderer> curveCellQuoteRendererProvider, Provider<CurveQuotePriceRangeState> quotePriceRangeStateProvider, Provider<CurveLegSlidersState> legSlidersStateProvider, Provider<CurveProfitabilityState> profitabilityStateProvider, Provider<CurveDistributionState> distributionStateProvider) {
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.visibleStateProvider = visibleStateProvider;
    this.ticksStateProvider = ticksStateProvider;
    this.curveCellQuoteRendererProvider = curveCellQuoteRendererProvider;
    this.quotePriceRangeStateProvider = quotePriceRangeStateProvider;
    this.legSlidersStateProvider = legSlidersStateProvider;
    this.profitabilityStateProvider = profitabilityStateProvider;
    this.distributionStateProvider = distributionStateProvider;
  }

  @Override
  public CurveTradingManager get() {
    // curveCellQuoteRendererProvider is passed without .get(), matching the constructor's Provider
    // parameter, while the other seven are resolved in argument order.
    return newInstance(orderEntryManagerProvider.get(), visibleStateProvider.get(), ticksStateProvider.get(), curveCellQuoteRendererProvider, quotePriceRangeStateProvider.get(), legSlidersStateProvider.get(), profitabilityStateProvider.get(), distributionStateProvider.get());
  }

  /**
   * Static shortcut to the constructor, taking the same eight providers.
   */
  public static CurveTradingManager_Factory create(Provider<OrderEntryManager> orderEntryManagerProvider, Provider<CurveVisibleState> visibleStateProvider, Provider<CurveTicksState> ticksStateProvider, Provider<CurveCellQuoteRenderer> curveCellQuoteRendererProvider, Provider<CurveQuotePriceRangeState> quotePriceRangeStateProvider, Provider<CurveLegSlidersState> legSlidersStateProvider, Provider<CurveProfitabilityState> profitabilityStateProvider, Provider<CurveDistributionState> distributionStateProvider) {
    return new CurveTradingManager_Factory(orderEntryManagerProvider, visibleStateProvider, ticksStateProvider, curveCellQuoteRendererProvider, quotePriceRangeStateProvider, legSlidersStateProvider, profitabilityStateProvider, distributionStateProvider);
  }

  /**
   * Takes resolved states but still the renderer provider, because CurveTradingManager needs a
   * provider in that slot.
   */
  public static CurveTradingManager newInstance(OrderEntryManager orderEntryManager, CurveVisibleState visibleState, CurveTicksState ticksState, Provider<CurveCellQuoteRenderer> curveCellQuoteRendererProvider, CurveQuotePriceRangeState quotePriceRangeState, CurveLegSlidersState legSlidersState, CurveProfitabilityState profitabilityState, CurveDistributionState distributionState) {
    return new CurveTradingManager(orderEntryManager, visibleState, ticksState, curveCellQuoteRendererProvider, quotePriceRangeState, legSlidersState, profitabilityState, distributionState);
  }
}
