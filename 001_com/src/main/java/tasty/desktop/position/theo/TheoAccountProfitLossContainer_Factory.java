/*
 * Dagger factory for TheoAccountProfitLossContainer. It keeps one provider per constructor
 * argument, and on each get it asks all three for a value and passes them to the constructor in
 * order: manager, chart, then info grid.
 */
package tasty.desktop.position.theo;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.profitability.TheoAccountProfitLossManager;

public final class TheoAccountProfitLossContainer_Factory implements Factory<TheoAccountProfitLossContainer> {
  private final Provider<TheoAccountProfitLossManager> managerProvider;

  private final Provider<TheoAccountProfitLossChart> chartProvider;

  private final Provider<TheoAccountProfitLossInfoGrid> infoGridProvider;

  public TheoAccountProfitLossContainer_Factory(Provider<TheoAccountProfitLossManager> managerProvider, Provider<TheoAccountProfitLossChart> chartProvider, Provider<TheoAccountProfitLossInfoGrid> infoGridProvider) {  
    this.managerProvider = managerProvider;
    this.chartProvider = chartProvider;
    this.infoGridProvider = infoGridProvider;
  }

  @Override
  public TheoAccountProfitLossContainer get() {  
    return newInstance(managerProvider.get(), chartProvider.get(), infoGridProvider.get());
  }

  /**
   * Static entry that wraps the three providers without calling them.
   */
  public static TheoAccountProfitLossContainer_Factory create(Provider<TheoAccountProfitLossManager> managerProvider, Provider<TheoAccountProfitLossChart> chartProvider, Provider<TheoAccountProfitLossInfoGrid> infoGridProvider) {  
    return new TheoAccountProfitLossContainer_Factory(managerProvider, chartProvider, infoGridProvider);
  }

  public static TheoAccountProfitLossContainer newInstance(TheoAccountProfitLossManager manager, TheoAccountProfitLossChart chart, TheoAccountProfitLossInfoGrid infoGrid) {  
    return new TheoAccountProfitLossContainer(manager, chart, infoGrid);
  }
}
