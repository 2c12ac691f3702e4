/*
 * Supplies CurveTicksState instances to the injector by pulling each dependency from its provider
 * and calling the public constructor. The static create and newInstance methods give the same
 * construction, either without an existing factory object or with dependencies that are already
 * resolved.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.Quote;
import com.cylania.ui.orderEntry.curve.StrikeMeta;
import com.cylania.ui.orderEntry.curve.StrikeRulerUtil;
import com.cylania.ui.orderEntry.curve.StrikeTuple;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.util.NumberUtil;
import dagger.internal.Factory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CompletableFuture;
import javax.inject.Provider;

/**
 * Builds CurveTicksState from its providers; each get() constructs a new instance.
 */
public final class CurveTicksState_Factory implements Factory<CurveTicksState> {
  /**
   * Each provider is resolved only when get() runs, not when the factory is built.
   */
  private final Provider<OrderEntryLoadingState> loadingStateProvider;
  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<CurveColumnFactory> curveColumnFactoryProvider;

  public CurveTicksState_Factory(Provider<OrderEntryLoadingState> loadingStateProvider, Provider<OrderEntryOptionChainState> optionChainStateProvider, Provider<RunLoop> runLoopProvider, Provider<CurveColumnFactory> curveColumnFactoryProvider) {
    this.loadingStateProvider = loadingStateProvider;
    this.optionChainStateProvider = optionChainStateProvider;
    this.runLoopProvider = runLoopProvider;
    this.curveColumnFactoryProvider = curveColumnFactoryProvider;
  }

  /**
   * Every call runs the CurveTicksState constructor, which registers new observers on the loading
   * and option-chain states and, if loading is already ready, sets the zoom and schedules a build
   * at once.
   */
  @Override
  public CurveTicksState get() {
    return newInstance(loadingStateProvider.get(), optionChainStateProvider.get(), runLoopProvider.get(), curveColumnFactoryProvider.get());
  }

  /**
   * Only wraps the four providers; nothing is resolved here.
   */
  public static CurveTicksState_Factory create(Provider<OrderEntryLoadingState> loadingStateProvider, Provider<OrderEntryOptionChainState> optionChainStateProvider, Provider<RunLoop> runLoopProvider, Provider<CurveColumnFactory> curveColumnFactoryProvider) {
    return new CurveTicksState_Factory(loadingStateProvider, optionChainStateProvider, runLoopProvider, curveColumnFactoryProvider);
  }

  /**
   * Skips the providers entirely; the caller passes the RunLoop on which the new instance's
   * updates will be scheduled.
   */
  public static CurveTicksState newInstance(OrderEntryLoadingState loadingState, OrderEntryOptionChainState optionChainState, RunLoop runLoop, CurveColumnFactory curveColumnFactory) {
    return new CurveTicksState(loadingState, optionChainState, runLoop, curveColumnFactory);
  }
}
