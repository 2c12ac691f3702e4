/*
 * Dagger factory for PairsChart. On each get() it resolves the controller and the wrapped
 * chart-factory state from their providers, then passes both to the constructor.
 */
package tasty.desktop.trade.pairs;

import com.cylania.dxchart.TwTradingChartFactory;
import com.cylania.util.WrappedRequestState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairsChart_Factory implements Factory<PairsChart> {
  private final Provider<PairsTradingController> pairsTradingControllerProvider;

  private final Provider<WrappedRequestState<TwTradingChartFactory>> miniChartFactoryLazyProvider;

  public PairsChart_Factory(Provider<PairsTradingController> pairsTradingControllerProvider,
      Provider<WrappedRequestState<TwTradingChartFactory>> miniChartFactoryLazyProvider) {
    this.pairsTradingControllerProvider = pairsTradingControllerProvider;
    this.miniChartFactoryLazyProvider = miniChartFactoryLazyProvider;
  }

  @Override
  public PairsChart get() {
    // Both providers are queried on every call, so each chart receives whatever instances they
    // return at that moment.
    return newInstance(pairsTradingControllerProvider.get(), miniChartFactoryLazyProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static PairsChart_Factory create(Provider<PairsTradingController> pairsTradingControllerProvider,
      Provider<WrappedRequestState<TwTradingChartFactory>> miniChartFactoryLazyProvider) {
    return new PairsChart_Factory(pairsTradingControllerProvider, miniChartFactoryLazyProvider);
  }

  /**
   * Builds the chart directly from values already resolved.
   */
  public static PairsChart newInstance(PairsTradingController pairsTradingController,
      WrappedRequestState<TwTradingChartFactory> miniChartFactoryLazy) {
    return new PairsChart(pairsTradingController, miniChartFactoryLazy);
  }
}
