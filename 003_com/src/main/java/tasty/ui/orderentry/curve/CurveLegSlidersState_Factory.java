/*
 * Supplies CurveLegSlidersState for injection. The five providers are stored at construction and
 * read only in get, which takes one instance from each and builds a new state. That state
 * immediately subscribes to the structure tracker and builds sliders for the current order. The
 * class is marked @Singleton, but get itself caches nothing.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.util.ArrayProxy;
import dagger.internal.Factory;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Provider;

/**
 * Builds CurveLegSlidersState from its providers; each get() constructs a new instance.
 */
public final class CurveLegSlidersState_Factory implements Factory<CurveLegSlidersState> {
  /**
   * Held unresolved until get, so creating the factory builds none of the dependencies.
   */
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;
  private final Provider<CurveOptionSliderFactory> optionSliderFactoryProvider;
  private final Provider<MiniCurveOptionSliderFactory> miniOptionSliderFactoryProvider;
  private final Provider<CurveStockSlider> stockSliderProvider;
  private final Provider<MiniCurveStockSlider> miniStockSliderProvider;

  public CurveLegSlidersState_Factory(Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<CurveOptionSliderFactory> optionSliderFactoryProvider, Provider<MiniCurveOptionSliderFactory> miniOptionSliderFactoryProvider, Provider<CurveStockSlider> stockSliderProvider, Provider<MiniCurveStockSlider> miniStockSliderProvider) {
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.optionSliderFactoryProvider = optionSliderFactoryProvider;
    this.miniOptionSliderFactoryProvider = miniOptionSliderFactoryProvider;
    this.stockSliderProvider = stockSliderProvider;
    this.miniStockSliderProvider = miniStockSliderProvider;
  }

  @Override
  public CurveLegSlidersState get() {
    // Every call creates a separate state with its own observer on the structure tracker and its
    // own sliders.
    return newInstance(structureChangedTrackerProvider.get(), optionSliderFactoryProvider.get(), miniOptionSliderFactoryProvider.get(), stockSliderProvider.get(), miniStockSliderProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static CurveLegSlidersState_Factory create(Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<CurveOptionSliderFactory> optionSliderFactoryProvider, Provider<MiniCurveOptionSliderFactory> miniOptionSliderFactoryProvider, Provider<CurveStockSlider> stockSliderProvider, Provider<MiniCurveStockSlider> miniStockSliderProvider) {
    return new CurveLegSlidersState_Factory(structureChangedTrackerProvider, optionSliderFactoryProvider, miniOptionSliderFactoryProvider, stockSliderProvider, miniStockSliderProvider);
  }

  /**
   * Builds from ready instances without providers; the two stock sliders passed here are the ones
   * the state returns for its whole life.
   */
  public static CurveLegSlidersState newInstance(StructureChangedTracker structureChangedTracker, CurveOptionSliderFactory optionSliderFactory, MiniCurveOptionSliderFactory miniOptionSliderFactory, CurveStockSlider stockSlider, MiniCurveStockSlider miniStockSlider) {
    return new CurveLegSlidersState(structureChangedTracker, optionSliderFactory, miniOptionSliderFactory, stockSlider, miniStockSlider);
  }
}
