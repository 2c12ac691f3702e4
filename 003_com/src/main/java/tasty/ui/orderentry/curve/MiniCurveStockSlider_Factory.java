/*
 * Supplies MiniCurveStockSlider instances from four providers, resolving each one whenever a
 * slider is built.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.OrderEntryLeg;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds MiniCurveStockSlider from its providers; each get() constructs a new instance.
 */
public final class MiniCurveStockSlider_Factory implements Factory<MiniCurveStockSlider> {
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<CurveVisibleState> visibleStateProvider;
  private final Provider<CurveTicksState> ticksStateProvider;
  private final Provider<CurveStockSlider> curveStockSliderProvider;

  public MiniCurveStockSlider_Factory(Provider<RunLoop> runLoopProvider, Provider<CurveVisibleState> visibleStateProvider, Provider<CurveTicksState> ticksStateProvider, Provider<CurveStockSlider> curveStockSliderProvider) {
    this.runLoopProvider = runLoopProvider;
    this.visibleStateProvider = visibleStateProvider;
    this.ticksStateProvider = ticksStateProvider;
    this.curveStockSliderProvider = curveStockSliderProvider;
  }

  @Override
  public MiniCurveStockSlider get() {
    // get() never reuses an instance. Calling it twice gives two sliders that both add observers
    // to the stock slider and run their own updates.
    return newInstance(runLoopProvider.get(), visibleStateProvider.get(), ticksStateProvider.get(), curveStockSliderProvider.get());
  }

  /**
   * Static counterpart of the constructor; it keeps the providers unresolved until get() is
   * called.
   */
  public static MiniCurveStockSlider_Factory create(Provider<RunLoop> runLoopProvider, Provider<CurveVisibleState> visibleStateProvider, Provider<CurveTicksState> ticksStateProvider, Provider<CurveStockSlider> curveStockSliderProvider) {
    return new MiniCurveStockSlider_Factory(runLoopProvider, visibleStateProvider, ticksStateProvider, curveStockSliderProvider);
  }

  public static MiniCurveStockSlider newInstance(RunLoop runLoop, CurveVisibleState visibleState, CurveTicksState ticksState, CurveStockSlider curveStockSlider) {
    // Bypasses the providers. The visible and ticks states go to the slider constructor exactly as
    // given, next to the stock slider that the new instance will observe.
    return new MiniCurveStockSlider(runLoop, visibleState, ticksState, curveStockSlider);
  }
}
