/*
 * A Dagger factory for PairsChart. get() resolves both the trading controller and the wrapped
 * chart-factory request state, then constructs a new chart from them. The Named entry in the
 * qualifier metadata records that a dependency is chosen by name.
 */
package tasty.desktop.trade.pairs;

import com.cylania.dxchart.TwTradingChartFactory;
import com.cylania.util.WrappedRequestState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PairsChart_Factory implements Factory<PairsChart> {
  private final Provider<PairsTradingController> pairsTradingControllerProvider;

  /**
   * Despite the Lazy in its name, get() resolves this provider on every call; the laziness lives
   * in the WrappedRequestState value it yields.
   */
  private final Provider<WrappedRequestState<TwTradingChartFactory>> miniChartFactoryLazyProvider;

  public PairsChart_Factory(Provider<PairsTradingController> pairsTradingControllerProvider,
      Provider<WrappedRequestState<TwTradingChartFactory>> miniChartFactoryLazyProvider) {
    this.pairsTradingControllerProvider = pairsTradingControllerProvider;
    this.miniChartFactoryLazyProvider = miniChartFactoryLazyProvider;
  }

  @Override
  public PairsChart get() {
    // Each call constructs a new chart, so each popup that asks for one gets its own.
    return newInstance(pairsTradingControllerProvider.get(), miniChartFactoryLazyProvider.get());
  }

  public static PairsChart_Factory create(
      Provider<PairsTradingController> pairsTradingControllerProvider,
      Provider<WrappedRequestState<TwTradingChartFactory>> miniChartFactoryLazyProvider) {
    return new PairsChart_Factory(pairsTradingControllerProvider, miniChartFactoryLazyProvider);
  }

  public static PairsChart newInstance(PairsTradingController pairsTradingController,
      WrappedRequestState<TwTradingChartFactory> miniChartFactoryLazy) {
    return new PairsChart(pairsTradingController, miniChartFactoryLazy);
  }
}
