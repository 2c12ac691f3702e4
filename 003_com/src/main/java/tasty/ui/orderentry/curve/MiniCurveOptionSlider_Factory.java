/*
 * Holds providers for the slider's injected arguments and combines them with the leg passed at
 * creation time.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleProperty;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.OrderEntryLeg;
import javax.inject.Provider;

/**
 * Builds MiniCurveOptionSlider from its providers and the assisted arguments given to get().
 */
public final class MiniCurveOptionSlider_Factory {
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<CurveVisibleState> visibleStateProvider;
  private final Provider<CurveTicksState> ticksStateProvider;

  public MiniCurveOptionSlider_Factory(Provider<RunLoop> runLoopProvider, Provider<CurveVisibleState> visibleStateProvider, Provider<CurveTicksState> ticksStateProvider) {
    this.runLoopProvider = runLoopProvider;
    this.visibleStateProvider = visibleStateProvider;
    this.ticksStateProvider = ticksStateProvider;
  }

  public MiniCurveOptionSlider get(OrderEntryLeg optionLeg) {
    // Asks every provider again on each call, so whether sliders share a visible or ticks state
    // depends on how those providers are scoped. The leg is passed through unchanged.
    return newInstance(runLoopProvider.get(), visibleStateProvider.get(), ticksStateProvider.get(), optionLeg);
  }

  /**
   * Static counterpart of the constructor; it keeps the providers without resolving them.
   */
  public static MiniCurveOptionSlider_Factory create(Provider<RunLoop> runLoopProvider, Provider<CurveVisibleState> visibleStateProvider, Provider<CurveTicksState> ticksStateProvider) {
    return new MiniCurveOptionSlider_Factory(runLoopProvider, visibleStateProvider, ticksStateProvider);
  }

  /**
   * Builds directly from already resolved arguments, without touching any provider.
   */
  public static MiniCurveOptionSlider newInstance(RunLoop runLoop, CurveVisibleState visibleState, CurveTicksState ticksState, OrderEntryLeg optionLeg) {
    return new MiniCurveOptionSlider(runLoop, visibleState, ticksState, optionLeg);
  }
}
