/*
 * Supplies CurveProfitabilityState to the injector. It holds providers for the three dependencies;
 * get() resolves them at call time and hands them to newInstance, which calls the constructor.
 * That constructor registers observers and runs update(), so every object from get() or
 * newInstance() is already listening and has computed its zones.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.trade.model.CostEffect;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import dagger.internal.Factory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.inject.Provider;

/**
 * Builds CurveProfitabilityState from its providers; each get() constructs a new instance.
 */
public final class CurveProfitabilityState_Factory implements Factory<CurveProfitabilityState> {
  /**
   * Fields follow the constructor's parameter order: statistics, ticks, then visible state.
   */
  private final Provider<OrderEntryStatisticsState> statisticsStateProvider;
  private final Provider<CurveTicksState> ticksStateProvider;
  private final Provider<CurveVisibleState> visibleStateProvider;

  public CurveProfitabilityState_Factory(Provider<OrderEntryStatisticsState> statisticsStateProvider, Provider<CurveTicksState> ticksStateProvider, Provider<CurveVisibleState> visibleStateProvider) {
    this.statisticsStateProvider = statisticsStateProvider;
    this.ticksStateProvider = ticksStateProvider;
    this.visibleStateProvider = visibleStateProvider;
  }

  /**
   * No caching happens here. Each call makes a separate object with its own observers on the
   * shared states.
   */
  @Override
  public CurveProfitabilityState get() {
    return newInstance(statisticsStateProvider.get(), ticksStateProvider.get(), visibleStateProvider.get());
  }

  /**
   * Only stores the providers; none of them is called here.
   */
  public static CurveProfitabilityState_Factory create(Provider<OrderEntryStatisticsState> statisticsStateProvider, Provider<CurveTicksState> ticksStateProvider, Provider<CurveVisibleState> visibleStateProvider) {
    return new CurveProfitabilityState_Factory(statisticsStateProvider, ticksStateProvider, visibleStateProvider);
  }

  /**
   * Skips the providers for callers that already hold the three states; the constructor still
   * registers its observers and computes the zones at once.
   */
  public static CurveProfitabilityState newInstance(OrderEntryStatisticsState statisticsState, CurveTicksState ticksState, CurveVisibleState visibleState) {
    return new CurveProfitabilityState(statisticsState, ticksState, visibleState);
  }
}
