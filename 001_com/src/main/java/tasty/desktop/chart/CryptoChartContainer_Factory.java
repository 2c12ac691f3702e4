/*
 * Builds CryptoChartContainer instances for dependency injection by pulling a chart from its
 * provider on each get call and passing it to the container's constructor.
 */
package tasty.desktop.chart;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CryptoChartContainer_Factory implements Factory<CryptoChartContainer> {
  private final Provider<CryptoChart> chartProvider;

  public CryptoChartContainer_Factory(Provider<CryptoChart> chartProvider) {
    this.chartProvider = chartProvider;
  }

  @Override
  public CryptoChartContainer get() {
    return newInstance(chartProvider.get());
  }

  public static CryptoChartContainer_Factory create(Provider<CryptoChart> chartProvider) {
    return new CryptoChartContainer_Factory(chartProvider);
  }

  public static CryptoChartContainer newInstance(CryptoChart chart) {
    return new CryptoChartContainer(chart);
  }
}
